/*
 * Holds shared string constants that name request fields such as token, request time, request
 * number and signature type, plus a header tag key; VALUE is a fixed string.
 */
package com.mitebex.ldd.user.url;

public class LinkURL {

    public static final String SAAS = "saas";
    public static final String SIGN = "sign";

    public static final String INFO = "info";

    public static final String FROM_TYPE = "from_type";
    public static final String VALUE = "1";// 固定值

    // 头部系统标记
    public static final String HEADER = "tag_sign";

    public static final String REQ_TOKEN = "req_token";
    public static final String TOKEN = "token";
    public static final String REQ_TIME = "req_time";
    public static final String REQ_NO = "req_no";
    public static final String SIGN_TYPE = "sign_type";
}
