/*
 * The first instance becomes the process-wide default handler and remembers the one it replaced.
 * The static fields are shared by all instances, so later constructions leave the handler alone
 * until removeSDKUncaughtExceptionHandler puts the previous one back.
 */
package com.quanorel.service.sdk.utils;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Writes an uncaught exception to cacheDir/xsy_crash.log, then hands it to the handler that was there before.
 */
public class CrashLogHandler implements Thread.UncaughtExceptionHandler {
    private static Thread.UncaughtExceptionHandler previous;
    private static boolean installed;
    private final File log;

    public CrashLogHandler(Context context) {
        log = new File(context.getCacheDir(), "xsy_crash.log");
        // Later instances still get a log file, but only the installed one is ever called by the
        // runtime.
        if (!installed) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
            installed = true;
        }
    }

    public static void removeSDKUncaughtExceptionHandler() {
        if (installed) {
            Thread.setDefaultUncaughtExceptionHandler(previous);
            installed = false;
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Opened in append mode, so earlier crashes stay in the file. A write failure is swallowed
        // so the exception still reaches the previous handler.
        try (PrintWriter out = new PrintWriter(new FileWriter(log, true))) {
            e.printStackTrace(out);
        } catch (Exception ignored) {
        }
        if (previous != null) previous.uncaughtException(t, e);
    }
}
