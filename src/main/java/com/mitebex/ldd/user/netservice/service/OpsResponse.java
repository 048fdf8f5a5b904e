/*
 * Gson-mapped response in which status 0 means success. The payload is read from content, list,
 * datas or data, and getData returns it without change.
 */
package com.mitebex.ldd.user.netservice.service;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class OpsResponse<R> implements AbstractResponse<R> {
    // 返回响应码，0表示成功，非0表示失败
    @SerializedName("status")
    private int status;
    // 返回码信息
    @SerializedName("msg")
    private String msg;
    // 返回内容
    @SerializedName(alternate = {"list", "datas", "data"}, value = "content")
    private R content;

    @Override
    public boolean isSuccess() {
        return status == 0;
    }

    @Override
    public String getMessage() {
        // When msg is null or empty, a fixed retry-later text is returned instead.
        if (!TextUtils.isEmpty(msg)) {
            return msg;
        } else {
            return "服务异常,请稍后重试";
        }
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public R getData() {
        return content;
    }

    @Override
    public int getErrorCode() {
        // Returns 0 whatever the status is, and status has no getter.
        return 0;
    }

}
