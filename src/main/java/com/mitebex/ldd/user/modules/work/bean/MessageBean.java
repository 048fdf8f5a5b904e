package com.mitebex.ldd.user.modules.work.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One message of the message list; targetType tells which screen it opens, masterId its subject.
 */
public class MessageBean {

    @SerializedName("title")
    public String titleX;
    //yyyy-MM-dd HH:mm:ss
    public String time;
    public String content;
    //0 会员 1 支付 2 系统 3 课程
    public int type;
    private int targetType;
    public String masterId;

    public int getTargetType() {
        return targetType;
    }
}
