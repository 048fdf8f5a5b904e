/*
 * Routes tagged messages to android.util.Log at one of four levels, dropping any message whose
 * level is below the shared, mutable logLevel threshold.
 */
package com.mitebex.ldd.user.utils;

import android.util.Log;

public class LOG {

    private static final int L_DEBUG = Log.DEBUG;// 3;
    private static final int L_INFO = Log.INFO;// 4;
    private static final int L_WARN = Log.WARN;// 5;
    private static final int L_ERROR = Log.ERROR;// 6;

    // Log level switch: messages below this level are dropped.
    public static int logLevel = L_DEBUG;

    public static void DEBUG(String tag, String text) {
        logFilter(L_DEBUG, tag, text);
    }

    public static void INFO(String tag, String text) {
        logFilter(L_INFO, tag, text);
    }

    public static void WARN(String tag, String text) {
        logFilter(L_WARN, tag, text);
    }

    public static void ERROR(String tag, String text) {
        logFilter(L_ERROR, tag, text);
    }

    public static void ERROR(String tag, String text, Throwable e) {
        // The stack trace follows the message on a new line, so the whole error goes out as one
        // ERROR entry.
        logFilter(L_ERROR, tag, text + '\n' + Log.getStackTraceString(e));
    }

    private static void logFilter(int level, String tag, String text) {
        // Levels order as DEBUG < INFO < WARN < ERROR; for example, with logLevel set to L_WARN
        // (5), DEBUG (3) and INFO (4) return here.
        if (level < logLevel)
            return;

        log(level, tag, text);
    }

    private static void log(int level, String tag, String text) {

        // A level outside the four cases matches nothing and is dropped without output.
        switch (level) {
            case L_DEBUG:
                Log.d(tag, text);
                break;
            case L_INFO:
                Log.i(tag, text);
                break;
            case L_WARN:
                Log.w(tag, text);
                break;
            case L_ERROR:
                Log.e(tag, text);
                break;
        }
    }
}
