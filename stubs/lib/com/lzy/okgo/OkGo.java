// Stand-in for OkGo 3 (com.lzy.okgo): builds GET/POST requests and runs them on OkHttp 3, reporting to a Callback
// on the main thread; requests can be cancelled by tag.
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private final OkHttpClient okHttpClient = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<Call> calls = ConcurrentHashMap.newKeySet();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public void cancelTag(Object tag) {
        for (Call call : calls) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    /** Runs the request on client (null: the shared client); the callback hears on the main thread. */
    public <T> void execute(OkHttpClient client, Request request, Callback<T> callback) {
        Call call = (client != null ? client : okHttpClient).newCall(request);
        calls.add(call);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                calls.remove(call);
                mainHandler.post(() -> callback.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                calls.remove(call);
                try (Response r = response) {
                    T body = callback.convertResponse(r);
                    mainHandler.post(() -> callback.onSuccess(body));
                } catch (Throwable e) {
                    mainHandler.post(() -> callback.onError(e));
                }
            }
        });
    }
}
