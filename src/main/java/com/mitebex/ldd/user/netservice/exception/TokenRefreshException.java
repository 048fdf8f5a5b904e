/*
 * An ApiException subtype for failed token refresh; code, message and cause pass unchanged to
 * ApiException.
 */
package com.mitebex.ldd.user.netservice.exception;

public class TokenRefreshException extends ApiException {

    public TokenRefreshException(int resultCode, String msg, Throwable cause) {
        super(resultCode, msg, cause);
    }
}
