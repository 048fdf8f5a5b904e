// Stand-in for OkGo 3 (com.lzy.okgo): what a request reports to. onSuccess/onError run on the main thread.
package com.lzy.okgo.callback;

import okhttp3.Response;

public interface Callback<T> {
    /** Turns the HTTP response into the result (on the network thread). */
    T convertResponse(Response response) throws Throwable;

    void onSuccess(T body);

    void onError(Throwable error);
}
