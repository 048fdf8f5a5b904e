/*
 * Gathers system helpers that mostly forward to Android services: network type name, ROM fields,
 * dp conversion, soft keyboard control and visibility, and saving a bitmap as a JPEG file.
 */
package com.mitebex.ldd.user.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 系统相关：点击防抖、网络类型、ROM、键盘、尺寸
 */
public class SysUtils {

    public static boolean isFastDoubleClick() {
        return FastClickManager.isFastDoubleClick();
    }

    /** 当前网络类型名（WIFI / MOBILE ...），无网络时为 "NONE" */
    public static String networdConnectTypeName(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // getTypeName gives names such as "WIFI" or "MOBILE"; no service, no active network or a
        // disconnected one all give "NONE".
        return info != null && info.isConnected() ? info.getTypeName() : "NONE";
    }

    /** {厂商, ROM 版本} */
    public static String[] getRomInfo() {
        return new String[]{Build.MANUFACTURER, Build.DISPLAY};
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static String formatDateWithPattern(Date date, String pattern) {
        // Unlike DateUtil.format, a null date is passed straight to the formatter rather than
        // mapped to "".
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static void showKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput toggles, so calling this while the keyboard is shown hides it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isKeyboardShowing(Context context) {
        // Non-Activity contexts, such as the application context, always give false.
        if (!(context instanceof Activity)) return false;
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(((Activity) context).getWindow().getDecorView());
        // getRootWindowInsets is null until the decor view is attached, which also gives false.
        return insets != null && insets.isVisible(WindowInsetsCompat.Type.ime());
    }

    /** 把 bitmap 以 JPEG 存为 dir/name，返回该文件；保存失败时该文件不存在 */
    public static File copyBitmap2LocPosition(Bitmap bitmap, String dir, String name) {
        File file = new File(dir, name);
        // The mkdirs result is not checked, so a missing directory shows up as an IOException when
        // the stream opens.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("compress failed");
            }
        } catch (IOException e) {
            LOG.ERROR("SysUtils", "copyBitmap2LocPosition: " + e.getMessage());
            // try-with-resources has already closed the stream when this runs, so the partial file
            // can be deleted; callers should check exists() on the returned file.
            file.delete();
        }
        return file;
    }
}
