// Stand-in for the com.jyq.android.common log helper: debug lines to logcat.
package com.jyq.android.common.log;

import android.util.Log;

public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
