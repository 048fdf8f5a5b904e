/*
 * Single-method callback, so callers may pass a lambda for it.
 */
package com.mitebex.ldd.user.utils.dialog;

import android.view.View;

/**
 * 工单类型选择：点击的条目、条目数据与其下标
 */
public interface IDialogServiceCaseCreateTypeListener {
    void onDialogInput(View v, Object data, int checked);
}
