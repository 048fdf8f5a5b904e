/*
 * Runs OkHttp downloads keyed by URL. addTask registers and saves a JsonResource, start fetches
 * its URL into the file ResFileHelper names for it, and stop cancels the download. Each finish is
 * posted to the main Handler after every progress post of the same download, so the record saved
 * at the end holds the last progress.
 */
package com.quanorel.service.sdk.ui.module.messageList.file;

import android.os.Handler;
import android.os.Looper;

import com.quanorel.service.sdk.IngageIM;
import com.quanorel.service.sdk.model.out.JsonResource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the chat's files, one task per URL; progress goes to the listener on the main thread and
 * the state to the file records. Stopping cancels the download (a new start fetches the file anew).
 */
public class DownLoaderManger {
    private static DownLoaderManger instance;
    private final DbFileHelper helper;
    private final OkHttpClient http = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, JsonResource> tasks = new HashMap<>();
    private final Map<String, Call> running = new HashMap<>();

    private DownLoaderManger(DbFileHelper helper) {
        this.helper = helper;
    }

    /**
     * The helper from the first call is kept, and later arguments are ignored.
     */
    public static synchronized DownLoaderManger getInstance(DbFileHelper helper) {
        if (instance == null) instance = new DownLoaderManger(helper);
        return instance;
    }

    public void addTask(JsonResource r) {
        tasks.put(r.url, r);
        helper.updateData(r);
    }

    public void start(String url, OnProgressListener listener) {
        JsonResource r = tasks.get(url);
        // Unknown URLs are ignored, and so is a second start while that URL is still downloading.
        if (r == null || running.containsKey(url)) return;
        // stop = 1 marks the download as running in the record. finished restarts at 0 because the
        // file is written over from its first byte.
        r.stop = 1;
        r.finished = 0;
        helper.updateData(r);
        File file = ResFileHelper.file(IngageIM.getInstance().context(), r);
        Call call = http.newCall(new Request.Builder().url(url).build());
        running.put(url, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                main.post(() -> finish(c, r));
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    main.post(() -> finish(c, r));
                    return;
                }
                try (Response res = response; InputStream in = res.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    // The known size is used first; otherwise the response's Content-Length is
                    // used, which OkHttp reports as -1 when it is unknown.
                    long total = r.size > 0 ? r.size : res.body().contentLength();
                    byte[] buf = new byte[8192];
                    int n, got = 0;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        got += n;
                        // The lambda needs an effectively final copy of got.
                        int cur = got;
                        main.post(() -> {
                            r.finished = cur;
                            listener.updateProgress((int) total, cur);
                        });
                    }
                } finally {
                    // This is also posted when reading fails, for example after stop cancels the
                    // call.
                    main.post(() -> finish(c, r));
                }
            }
        });
    }

    public void stop(String url) {
        Call call = running.remove(url);
        if (call != null) call.cancel();
        JsonResource r = tasks.get(url);
        if (r != null) done(r);
    }

    private void done(JsonResource r) {
        running.remove(r.url);
        r.stop = 0;
        helper.updateData(r);
    }

    private void finish(Call c, JsonResource r) {
        // Only the call still registered for the URL may end it. After a stop, or after a newer
        // start, an older call's finish does nothing, so it neither saves twice nor drops the
        // newer call.
        if (running.get(r.url) == c) done(r);
    }
}
