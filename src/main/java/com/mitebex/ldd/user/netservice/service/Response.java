/*
 * Gson-mapped base response in which T is the parsed content and R is the type that getData
 * exposes. Subclasses such as BaseResponse map one to the other. The code is read from code or
 * status and defaults to -1, so a body with neither counts as a failure. Content is read from
 * content or any of several alternate keys.
 */
package com.mitebex.ldd.user.netservice.service;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Description:网络请求响应基类
 * T实体数据
 * R内容用来代理T的内容对象
 */
public abstract class Response<T, R> implements AbstractResponse<R> {

    //返回响应码，200、1159、1160表示成功，其它表示失败
    @SerializedName(alternate = "status", value = "code")
    public int errorCode = -1;
    //返回码描述
    @SerializedName("msg")
    public String message;

    //返回标题
    @SerializedName("title")
    private String title;

    // 返回内容
    @SerializedName(alternate = {"list", "vcodeid", "number", "datas", "events", "data", "detail" }, value = "content")
    private T content;

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setContent(T content) {
        this.content = content;
    }

    @Override
    public String getTitle() {
        if (!TextUtils.isEmpty(title)) {
            return title;
        } else {
            return "服务异常";
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public T getContent() {
        return content;
    }

    @Override
    public boolean isSuccess() {
        // Only 200, 1159 and 1160 count as success, so 201 or the default -1 is a failure.
        return errorCode == 200 || errorCode == 1159 || errorCode == 1160;
    }

    @Override
    public String getMessage() {
        if (!TextUtils.isEmpty(message)) {
            return message;
        } else {
            return "服务异常,请稍后重试";
        }
    }


    @Override
    public int getErrorCode() {
        return errorCode;
    }

}
