package com.mitebex.ldd.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitebex.ldd.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The sort/filter bar above a list: three menu texts (tv_default_sort, tv_sort_time, tv_select),
 * each with an icon on its right. Declared empty in a layout, it brings these three itself.
 */
public class TabMenuTopSelectView extends LinearLayout {

    public TabMenuTopSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 0) {
            LayoutInflater.from(getContext()).inflate(R.layout.view_tab_menu_top_select, this, true);
        }
    }

    private List<TextView> menus() {
        List<TextView> menus = new ArrayList<>();
        collect(this, menus);
        return menus;
    }

    private static void collect(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Puts the icon res on the right of menu index (0 to 2). */
    public void setTvDrawable(int index, int res) {
        List<TextView> menus = menus();
        if (index < menus.size()) {
            menus.get(index).setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
        }
    }

    public void setTvTitle(TextView menu, String title) {
        menu.setText(title);
    }

    public void setMenuTitle(String... titles) {
        List<TextView> menus = menus();
        for (int i = 0; i < titles.length && i < menus.size(); i++) {
            menus.get(i).setText(titles[i]);
        }
    }
}
