// Stand-in for OkGo 3 (com.lzy.okgo): a Callback whose result is the response body as text; non-2xx is an error.
package com.lzy.okgo.callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class StringCallback implements Callback<String> {
    @Override
    public String convertResponse(Response response) throws IOException {
        if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
        return response.body().string();
    }

    @Override
    public void onError(Throwable error) {
    }
}
