/*
 * Builds its rows inside the parent constructor, which calls generateCustomView. A row's click
 * first dismisses, which restores the dimmed screen, and then passes the row's text to the
 * callback; the cancel row only dismisses.
 */
package com.mitebex.ldd.user.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitebex.ldd.user.R;

import java.util.List;

/**
 * Bottom menu: one row per entry and a cancel row. A tap on an entry reports its text and closes
 * the menu.
 */
public class BottomPopupWindow extends BottomPushPopupWindow<List<String>> {
    private ItemCallBack itemCallBack;

    public BottomPopupWindow(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    protected View generateCustomView(List<String> items) {
        // context is already assigned here, because the parent constructor sets it before calling
        // this method.
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.view_bottom_popup, null);
        ViewGroup list = root.findViewById(R.id.view_bottom_popup_items);
        for (final String item : items) {
            TextView row = (TextView) inflater.inflate(R.layout.view_bottom_popup_item, list, false);
            row.setText(item);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (itemCallBack != null) {
                        // The field is read at click time, so a callback set after construction
                        // still takes effect; with none set, a tap just closes the menu.
                        itemCallBack.dataCallBack(item);
                    }
                }
            });
            list.addView(row);
        }
        root.findViewById(R.id.view_bottom_popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return root;
    }

    public void setItemLisener(ItemCallBack itemCallBack) {
        this.itemCallBack = itemCallBack;
    }

    public interface ItemCallBack {
        void dataCallBack(String item);
    }
}
