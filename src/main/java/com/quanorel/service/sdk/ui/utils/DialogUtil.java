/*
 * Builds and shows AlertDialogs whose buttons or list items run View.OnClickListener callbacks,
 * and finds the Activity behind a view. Each dialog method shows its dialog before returning it.
 */
package com.quanorel.service.sdk.ui.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.quanorel.service.sdk.ui.R;
import com.quanorel.service.sdk.ui.utils.multiLan.MultiLanStringUtil;

import java.util.ArrayList;

public class DialogUtil {
    /** A question with cancel and ok; ok runs right. */
    public static AlertDialog dialogWithActions(Context context, String title, String message, String ok, String cancel, View.OnClickListener right) {
        // Cancel has no listener, so tapping it only dismisses the dialog.
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setNegativeButton(cancel, null).create();
        // The positive button is added after create so the lambda can refer to dialog. right
        // receives that button as its view.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, ok, (d, which) -> right.onClick(dialog.getButton(which)));
        dialog.show();
        return dialog;
    }

    /** A list of actions; a tap runs the action of its label. */
    public static AlertDialog dialogWechatLongClick(Context context, ArrayList<String> labels, ArrayList<View.OnClickListener> actions) {
        // A one-element array lets the item lambda reach the dialog before the variable is
        // assigned.
        AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = new AlertDialog.Builder(context).setItems(labels.toArray(new String[0]),
                (d, which) -> actions.get(which).onClick(dialog[0].getListView())).create();
        dialog[0].show();
        return dialog[0];
    }

    /** Asks whether the robot helped: satisfied runs satisfied, unsatisfied the other. */
    public static AlertDialog dialogEndRobotChat(Context context, String message, View.OnClickListener satisfied, View.OnClickListener unsatisfied) {
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage(message).create();
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, MultiLanStringUtil.getString(R.string.xsycscsdk_satisfied),
                (d, which) -> satisfied.onClick(dialog.getButton(which)));
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, MultiLanStringUtil.getString(R.string.xsycscsdk_unsatisfied),
                (d, which) -> unsatisfied.onClick(dialog.getButton(which)));
        dialog.show();
        return dialog;
    }

    public static Activity getActivityFromView(View view) {
        Context context = view.getContext();
        // Unwraps ContextWrapper layers until an Activity turns up. A chain with no Activity, such
        // as the application context, returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
