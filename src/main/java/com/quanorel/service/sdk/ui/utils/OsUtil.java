/*
 * Compares Build.MANUFACTURER with one fixed maker name, ignoring case.
 */
package com.quanorel.service.sdk.ui.utils;

import android.os.Build;

public class OsUtil {
    public static boolean isMIUI() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
