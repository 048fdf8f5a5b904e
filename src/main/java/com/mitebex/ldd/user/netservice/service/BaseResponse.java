/*
 * Response whose content type and data type are the same, so getData returns the parsed content as
 * is.
 */
package com.mitebex.ldd.user.netservice.service;

/**
 * Description:网络请求响应基类
 */
public class BaseResponse<T> extends Response<T, T> {

    public BaseResponse() {
        super();
    }

    @Override
    public T getData() {
        return getContent();
    }

}
