/*
 * Holds the Authorization and Branch-Authorization header values in the private shared preferences
 * file http_auth behind one static instance; the getters return "" when nothing was stored.
 */
package com.mitebex.ldd.user.netservice.storage;

import android.content.SharedPreferences;

import com.mitebex.ldd.user.application.ApplicationInfo;

/**
 * Description:请求鉴权信息的存储
 */
public class HttpPreference {
    private static final HttpPreference ourInstance = new HttpPreference();
    private static final String AUTH_KEY = "Authorization";
    private static final String AUTH_BRANCH_KEY = "Branch-Authorization";

    public static HttpPreference getInstance() {
        return ourInstance;
    }

    private HttpPreference() {
    }

    private SharedPreferences preferences() {
        // Fetched on every call, so each read or write depends on ApplicationInfo.getmContext()
        // returning a context at that moment; mode 0 is Context.MODE_PRIVATE.
        return ApplicationInfo.getmContext().getSharedPreferences("http_auth", 0);
    }

    public String getAuthKey() {
        return AUTH_KEY;
    }

    public String getAuthValue() {
        return preferences().getString(AUTH_KEY, "");
    }

    public String getAuthBranchKey() {
        return AUTH_BRANCH_KEY;
    }

    public String getAuthBranchValue() {
        return preferences().getString(AUTH_BRANCH_KEY, "");
    }

    public void updateAuthValue(String value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // getAuthValue right after returns the new value.
        preferences().edit().putString(AUTH_KEY, value).apply();
    }

    public void updateAuthBranchValue(String value) {
        preferences().edit().putString(AUTH_BRANCH_KEY, value).apply();
    }
}
