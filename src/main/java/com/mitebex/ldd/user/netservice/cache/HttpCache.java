/*
 * Singleton that saves the current server host in the "http_cache" shared preferences.
 */
package com.mitebex.ldd.user.netservice.cache;

import android.content.SharedPreferences;

import com.mitebex.ldd.user.application.ApplicationInfo;

/**
 * Description:网络配置缓存，记录当前服务器地址
 */
public class HttpCache {
    private static final HttpCache ourInstance = new HttpCache();
    private static final String KEY_APP_HOST = "app_host";

    public static HttpCache getInstance() {
        return ourInstance;
    }

    private HttpCache() {
    }

    /**
     * Looked up on every call through the application context, so the instance holds no context;
     * mode 0 keeps the file private to the app.
     */
    private SharedPreferences preferences() {
        return ApplicationInfo.getmContext().getSharedPreferences("http_cache", 0);
    }

    public void updateAppHost(String host) {
        // apply writes to disk in the background, while readers in the same process see the new
        // value at once.
        preferences().edit().putString(KEY_APP_HOST, host).apply();
    }
}
