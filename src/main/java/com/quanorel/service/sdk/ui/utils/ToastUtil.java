/*
 * Shows short toasts through the SDK instance's stored context, so callers need no context of
 * their own; the int form resolves the string resource first.
 */
package com.quanorel.service.sdk.ui.utils;

import android.widget.Toast;

import com.quanorel.service.sdk.IngageIM;

public class ToastUtil {
    public static void showShort(String text) {
        Toast.makeText(IngageIM.getInstance().context(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int resId) {
        showShort(IngageIM.getInstance().context().getString(resId));
    }
}
