/*
 * Reads app and device information: status bar height, version and package name through BaseApp's
 * application context, Build fields, a carrier code from the SIM operator, and the active network
 * type. Lookups that may find nothing return 0, "" or -1 instead of throwing.
 */
package com.mitebex.ldd.user.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.mitebex.ldd.user.BaseApp;

/**
 * 应用与设备信息（使用应用上下文）
 */
public class PackageUtils {

    public static int getStateBarHeigh() {
        Context c = BaseApp.getmContext();
        int id = c.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimen, which gives 0 here.
        return id > 0 ? c.getResources().getDimensionPixelSize(id) : 0;
    }

    public static String getVersionName() {
        Context c = BaseApp.getmContext();
        try {
            // The app looks up its own package with flags 0; a caught NameNotFoundException gives
            // "".
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getPackageName() {
        return BaseApp.getmContext().getPackageName();
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getBuildVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getSystemVersionNo() {
        return Build.VERSION.SDK_INT;
    }

    /** 运营商：0 移动，1 联通，3 电信，其它 -1 */
    public static int getMobileType() {
        TelephonyManager tm = (TelephonyManager) BaseApp.getmContext().getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getSimOperator();
        // No telephony service gives null here and so -1.
        if (op == null) return -1;
        switch (op) {
            // Codes are matched as exact strings; anything else, including an empty string, falls
            // to default. Return value 2 is never produced.
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return 0;
            case "46001": case "46006": case "46009":
                return 1;
            case "46003": case "46005": case "46011":
                return 3;
            default:
                return -1;
        }
    }

    /** 网络：1 WiFi，2 移动网络，0 无 */
    public static int checkNetworkConnection() {
        ConnectivityManager cm = (ConnectivityManager) BaseApp.getmContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return 0;
        // Connected types other than WiFi and mobile, such as ethernet, also give 0, the same as
        // no connection.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : info.getType() == ConnectivityManager.TYPE_MOBILE ? 2 : 0;
    }
}
