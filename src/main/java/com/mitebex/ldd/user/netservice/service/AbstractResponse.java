/*
 * Contract that OpsResponse and Response implement: a success flag, message, title, error code and
 * payload R.
 */
package com.mitebex.ldd.user.netservice.service;

/**
 * Description:项目抽象响应实体接口
 */
public interface AbstractResponse<R> {

    boolean isSuccess();


    String getMessage();

    String getTitle();

    int getErrorCode();

    /**
     * 获取返回数据
     * @return
     */
    R getData();
}
