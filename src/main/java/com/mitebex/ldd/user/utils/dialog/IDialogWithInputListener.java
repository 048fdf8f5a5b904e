/*
 * Single-method callback, usable as a lambda for the confirm action.
 */
package com.mitebex.ldd.user.utils.dialog;

import android.view.View;

/**
 * 输入对话框确认：点击的按钮与输入内容
 */
public interface IDialogWithInputListener {
    void onDialogInput(View v, String s);
}
