/*
 * Integer error codes for API failures: 1000-series codes for parse, network, HTTP and certificate
 * problems, 3000x codes for token states, and 0 and -1 for IO cases.
 */
package com.mitebex.ldd.user.netservice.exception;

public final class ApiErrorCode {

    /**
     * Each value differs from every other constant here, so the codes can serve as distinct switch
     * cases.
     */
    public static final int UNKNOWN = 1000;
    /**
     * 解析异常
     */
    public static final int PARSE_ERROR = 1001;
    /**
     * 网络异常
     */
    public static final int NETWORD_ERROR = 1002;
    /**
     * 协议错误
     */
    public static final int HTTP_ERROR = 1003;
    /**
     * 证书出错
     */
    public static final int SSL_ERROR = 1005;

    /**
     * token refresh expired.
     */
    public static final int TOKEN_REFRESH_EXPIRED = 30006;

    /**
     * token 过期.
     */
    public static final int TOKEN_EXPIRED = 30002;

    /**
     * token invalid.
     */
    public static final int TOKEN_INVALID = 30003;

    /**
     *  IO exception 0
     */
    public static final int IOEXCEPITON_0 = 0;

    /**
     *  IO exception -1
     */
    public static final int IOEXCEPITON = -1;
}
