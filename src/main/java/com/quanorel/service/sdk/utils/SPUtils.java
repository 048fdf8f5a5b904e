/*
 * Uses one shared instance over a private preferences file. init must run first; until then reads
 * return the default and writes are dropped.
 */
package com.quanorel.service.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's settings (keys "host", "appkey", "skillId", "user"), kept in the app's preferences.
 */
public class SPUtils {
    private static final SPUtils INSTANCE = new SPUtils();
    private SharedPreferences preferences;

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        // The application context keeps the preferences from holding on to an activity.
        INSTANCE.preferences = context.getApplicationContext().getSharedPreferences("xsy_sdk", Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return preferences == null ? def : preferences.getString(key, def);
    }

    public void putString(String key, String value) {
        // apply saves to disk in the background without blocking the caller.
        if (preferences != null) preferences.edit().putString(key, value).apply();
    }
}
