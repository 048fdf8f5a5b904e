/*
 * Click callback that also passes the dialog, so a handler can dismiss it.
 */
package com.mitebex.ldd.user.utils;

import android.app.Dialog;
import android.view.View;

public interface GzDialogClickListener {

    void onClick(Dialog dialog, View view);

}
