/*
 * Sends each line from OkHttp's logging interceptor to LogUtil as a debug entry under the tag
 * Http.
 */
package com.mitebex.ldd.user.netservice.log;

import com.jyq.android.common.log.LogUtil;

import okhttp3.logging.HttpLoggingInterceptor;

public class FileLogger implements HttpLoggingInterceptor.Logger {

    private static final String TAG = "Http";

    public FileLogger() {

    }

    @Override
    public void log(String message) {
        LogUtil.d(TAG, message);
    }

}
