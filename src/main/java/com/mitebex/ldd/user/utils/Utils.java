/*
 * Shortcuts to DensityUtils; px converts dp with BaseApp's application context so callers need no
 * Context.
 */
package com.mitebex.ldd.user.utils;

import android.content.Context;

import com.mitebex.ldd.user.BaseApp;

/**
 * dp 转 px（应用上下文）与屏幕宽度
 */
public class Utils {

    public static int px(float dp) {
        return DensityUtils.dp2px(BaseApp.getmContext(), dp);
    }

    public static int getScreenWidth(Context context) {
        return DensityUtils.getScreenWidth(context);
    }
}
