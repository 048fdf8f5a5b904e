/*
 * Connects CoachFollowActivity to its layout by finding the swipe layout and the recycler view and
 * storing them in the activity's fields. It also routes taps on the back text and the title view
 * to the activity's onClick. The one-argument constructor searches the window's decor view, and
 * unbind clears the fields and listeners and may run only once.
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

public class CoachFollowActivity_ViewBinding implements Unbinder {
    private CoachFollowActivity target;

    private View titleLeftTextView;
    private View titleClickView;

    @UiThread
    public CoachFollowActivity_ViewBinding(CoachFollowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoachFollowActivity_ViewBinding(final CoachFollowActivity target, View source) {
        this.target = target;

        View view;
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefresh'", SwipeToLoadLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
        // The description string appears only in the exception thrown when the view is missing
        // from the layout.
        view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
        titleLeftTextView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession after one it has
        // accepted, so a double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_click_view, "method 'onClick'");
        titleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CoachFollowActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefresh = null;
        target.mRecyclerView = null;

        titleLeftTextView.setOnClickListener(null);
        titleLeftTextView = null;
        titleClickView.setOnClickListener(null);
        titleClickView = null;
    }
}
