/*
 * An ApiException subtype for expired tokens; code, message and cause pass unchanged to
 * ApiException.
 */
package com.mitebex.ldd.user.netservice.exception;

public class TokenExpiredException extends ApiException{

    public TokenExpiredException(int resultCode, String msg, Throwable cause) {
        super(resultCode, msg, cause);
    }
}
