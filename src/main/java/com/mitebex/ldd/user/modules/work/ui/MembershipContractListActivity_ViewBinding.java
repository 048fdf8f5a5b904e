/*
 * Binds the activity's refresh layout and list into its fields, and routes clicks on the two title
 * texts to its onClick. The views and listeners are released again on unbind. Each view is looked
 * up by id and must exist.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mitebex.ldd.user.R;

public class MembershipContractListActivity_ViewBinding implements Unbinder {
    private MembershipContractListActivity target;

    private View titleLeftTextView;
    private View titleRightTextView;

    @UiThread
    public MembershipContractListActivity_ViewBinding(MembershipContractListActivity target) {
        // With no explicit root, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MembershipContractListActivity_ViewBinding(final MembershipContractListActivity target, View source) {
        this.target = target;

        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefresh'", SwipeToLoadLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        // The description only appears in the error raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
        titleLeftTextView = view;
        // The debouncing listener passes only the first of several rapid clicks to onClick, so a
        // double tap cannot start two add-record screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_right_text, "method 'onClick'");
        titleRightTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MembershipContractListActivity target = this.target;
        // A second unbind throws, because the first call has already nulled the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefresh = null;
        target.mRecyclerView = null;

        // Removing the click listeners breaks the views' references back to the activity, which
        // the anonymous listeners hold.
        titleLeftTextView.setOnClickListener(null);
        titleLeftTextView = null;
        titleRightTextView.setOnClickListener(null);
        titleRightTextView = null;
    }
}
