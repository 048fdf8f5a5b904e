/*
 * Shows a short toast through BaseApp's application context; a null or empty message shows
 * nothing.
 */
package com.mitebex.ldd.user.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.mitebex.ldd.user.BaseApp;

/**
 * 全局Toast，使用应用上下文
 */
public class ToastUtil {

    public static void setToast(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        Toast.makeText(BaseApp.getmContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
