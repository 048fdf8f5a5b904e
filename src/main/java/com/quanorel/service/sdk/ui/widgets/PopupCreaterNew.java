/*
 * Builds pop-up dialogs in code. The list constructor feeds showBottomDialog, which stacks an
 * optional grey title, one black row per item and a cancel row into a full-width dialog at the
 * bottom of the window. The layout constructor feeds showCenterDialog, which inflates that layout
 * into a centred dialog. Both keep their dialog in one field, which dismiss closes if it is
 * showing.
 */
package com.quanorel.service.sdk.ui.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.service.sdk.ui.R;
import com.quanorel.service.sdk.ui.utils.ChatUtils;
import com.quanorel.service.sdk.ui.utils.multiLan.MultiLanStringUtil;

import java.util.ArrayList;

/**
 * Pop-ups of the chat: a bottom sheet of choices with a cancel row, or a layout shown centred.
 */
public class PopupCreaterNew {
    public interface CancleListener {
        void onCancle();
    }

    private final Context context;
    private String title;
    private ArrayList<String> items;
    private ArrayList<View.OnClickListener> listeners;
    private CancleListener cancleListener;
    private int layout;
    private Dialog dialog;

    /**
     * items and listeners are paired by index, so listeners needs at least as many entries as
     * items.
     */
    public PopupCreaterNew(Context context, String title, ArrayList<String> items, ArrayList<View.OnClickListener> listeners, CancleListener cancleListener) {
        this.context = context;
        this.title = title;
        this.items = items;
        this.listeners = listeners;
        this.cancleListener = cancleListener;
    }

    /** rootId: the root view of the screen the pop-up stands over. */
    public PopupCreaterNew(Activity activity, int layout, int rootId) {
        this.context = activity;
        // Title and items stay null here, so showCenterDialog is the only show method that fits
        // this constructor.
        this.layout = layout;
    }

    public void showBottomDialog() {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        if (title != null) list.addView(row(title, Color.GRAY, null));
        for (int i = 0; i < items.size(); i++) {
            // The lambda needs an effectively final copy of this row's listener, because i changes
            // on each pass.
            View.OnClickListener l = listeners.get(i);
            list.addView(row(items.get(i), Color.BLACK, v -> {
                // The dialog closes before the item's action runs; dismiss, unlike cancel, does
                // not call the cancel listener.
                dialog.dismiss();
                l.onClick(v);
            }));
        }
        // Uses cancel rather than dismiss, so cancelListener runs, as it does when the back key
        // cancels the dialog.
        list.addView(row(MultiLanStringUtil.getString(R.string.xsycscsdk_common_title_cancel), Color.BLACK, v -> dialog.cancel()));
        // Created after the rows; the row handlers read the field only when tapped, by which time
        // it is set.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(list);
        dialog.setOnCancelListener(d -> {
            if (cancleListener != null) cancleListener.onCancle();
        });
        Window w = dialog.getWindow();
        w.setGravity(Gravity.BOTTOM);
        // Clearing the window background removes the default dialog frame, and the MATCH_PARENT
        // width stretches the list across the window.
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private TextView row(String text, int color, View.OnClickListener l) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        // 14 dp converted to pixels, used on all four sides of every row.
        int pad = (int) ChatUtils.dp2px(context, 14);
        tv.setPadding(pad, pad, pad, pad);
        tv.setOnClickListener(l);
        return tv;
    }

    /** Shows the layout centred, over anchor's screen, until dismiss. */
    public void showCenterDialog(View anchor) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with a null parent, so the layout's root keeps no layout params from a
        // container.
        dialog.setContentView(LayoutInflater.from(context).inflate(layout, null));
        // Not cancelable: the back key and outside taps leave it open.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void dismiss() {
        // Does nothing when no dialog was built or it is already closed.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
