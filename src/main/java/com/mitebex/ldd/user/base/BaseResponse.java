package com.mitebex.ldd.user.base;

/**
 * The plain envelope of the older beans: code and message next to their own fields.
 */
public class BaseResponse {

    public String code;
    public String msg;
}
