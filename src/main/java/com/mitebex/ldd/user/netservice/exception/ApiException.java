/*
 * Carries a numeric error code with each network failure, taken either from a server response or
 * from mapping a thrown exception through exception(). The screens read getErrorCode to choose
 * between a no-network view and a toast of getMessage. getBaseResponse gives the server response
 * when there was one.
 */
package com.mitebex.ldd.user.netservice.exception;

import com.google.gson.JsonParseException;
import com.mitebex.ldd.user.netservice.service.AbstractResponse;

import org.json.JSONException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * Description:网络请求异常，携带错误码、描述和原响应
 */
public class ApiException extends Exception {

    private final int errorCode;
    /**
     * Set only by the response constructor; null for mapped exceptions.
     */
    private AbstractResponse baseResponse;

    public ApiException(int resultCode, String msg, Throwable cause) {
        super(msg, cause);
        this.errorCode = resultCode;
    }

    /**
     * The response's own code and message become this exception's, and there is no cause.
     */
    public ApiException(AbstractResponse response) {
        this(response.getErrorCode(), response.getMessage(), null);
        this.baseResponse = response;
    }

    /**
     * Wraps any failure: an ApiException passes through, others get the code of their kind.
     */
    public static ApiException exception(Throwable e) {
        // A failure that is already mapped passes through unchanged, so wrapping it twice keeps
        // the first code.
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        // Retrofit's HttpException stands for a non-2xx response, and its status goes into the
        // message: a 500 gives "网络错误(500)".
        if (e instanceof HttpException) {
            return new ApiException(ApiErrorCode.HTTP_ERROR, "网络错误(" + ((HttpException) e).code() + ")", e);
        }
        // IllegalStateException is grouped with the parse errors, so any such exception reaching
        // this point is reported as a parse error.
        if (e instanceof JsonParseException || e instanceof JSONException || e instanceof IllegalStateException) {
            return new ApiException(ApiErrorCode.PARSE_ERROR, "解析错误", e);
        }
        // SSLException is itself an IOException, so this check must come before the IOException
        // branch or certificate failures would be reported as network errors.
        if (e instanceof SSLException) {
            return new ApiException(ApiErrorCode.SSL_ERROR, "证书验证失败", e);
        }
        // IOException also covers the three types listed before it, so any other I/O failure
        // counts as a network error, which the screens show as having no network.
        if (e instanceof ConnectException || e instanceof SocketTimeoutException
                || e instanceof UnknownHostException || e instanceof IOException) {
            return new ApiException(ApiErrorCode.NETWORD_ERROR, "网络异常,请稍后重试", e);
        }
        // Anything else keeps its cause but gets the generic code.
        return new ApiException(ApiErrorCode.UNKNOWN, "未知错误", e);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public AbstractResponse getBaseResponse() {
        return baseResponse;
    }
}
