/*
 * Connects the activity's views to its fields by resource id and sends clicks on the search field
 * and the left title text to its onClick. Both click listeners debounce taps. unbind clears those
 * fields and listeners, and after that the binding cannot be used again.
 */
package com.mitebex.ldd.user.modules.add.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.view.ClearEditText;

public class AppointMembershipSelectNewActivity_ViewBinding implements Unbinder {
    private AppointMembershipSelectNewActivity target;

    private View etSearchClickView;
    private View titleLeftTextClickView;

    @UiThread
    public AppointMembershipSelectNewActivity_ViewBinding(AppointMembershipSelectNewActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppointMembershipSelectNewActivity_ViewBinding(final AppointMembershipSelectNewActivity target, View source) {
        this.target = target;

        View view;
        // A missing view throws, and the message names the field and method that needed it.
        view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClick'");
        target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", ClearEditText.class);
        // The clicked views are kept so unbind can remove their listeners later.
        etSearchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
              target.onClick(v);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefresh'", SwipeToLoadLayout.class);
        view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
        titleLeftTextClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
              target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AppointMembershipSelectNewActivity target = this.target;
        // A second unbind throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.mRecyclerView = null;
        target.mSwipeRefresh = null;

        etSearchClickView.setOnClickListener(null);
        etSearchClickView = null;
        titleLeftTextClickView.setOnClickListener(null);
        titleLeftTextClickView = null;
    }
}
