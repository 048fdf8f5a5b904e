/*
 * Sits in front of the HTTP setup: it exposes the base URL stored in ApplicationInfo, reads and
 * writes the auth header key/value pairs kept in HttpPreference, and creates Retrofit service
 * proxies from HttpManager's current Retrofit. init only forwards a new host to HttpCache.
 */
package com.mitebex.ldd.user.netservice;

import android.util.Pair;

import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.netservice.cache.HttpCache;
import com.mitebex.ldd.user.netservice.storage.HttpPreference;

public class HttpKit {

    private static final HttpKit ourInstance = new HttpKit();

    public static HttpKit getInstance() {
        return ourInstance;
    }

    public static void init(String baseUrl) {
        HttpCache.getInstance().updateAppHost(baseUrl);
    }

    public String getBaseUrl() {
        return ApplicationInfo.getInstance().baseUrl;
    }

    private HttpKit() {
    }

    public Pair<String, String> getAuthenticator() {
        return Pair.create(HttpPreference.getInstance().getAuthKey(), HttpPreference.getInstance().getAuthValue());
    }

    public Pair<String, String> getBranchAuthenticator() {
        return Pair.create(HttpPreference.getInstance().getAuthBranchKey(), HttpPreference.getInstance().getAuthBranchValue());
    }

    /**
     * The value is stored with a Bearer prefix: token "abc" is saved as "Bearer abc".
     */
    public void updateAuthenticator(String token) {
        HttpPreference.getInstance().updateAuthValue(String.format("Bearer %s", token));
    }

    public void updateBranchAuthenticator(String token) {
        HttpPreference.getInstance().updateAuthBranchValue(String.format("Bearer %s", token));
    }

    /**
     * Each call builds a proxy on whatever Retrofit HttpManager holds at that moment; a proxy
     * created before changeHost keeps using the old instance.
     */
    public <S> S getService(Class<S> cls) {
        return HttpManager.getInstance().getRetrofit().create(cls);
    }


}
