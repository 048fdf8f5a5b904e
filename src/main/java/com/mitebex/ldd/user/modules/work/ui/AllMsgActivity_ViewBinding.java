/*
 * Binds AllMsgActivity's swipe layout and recycler view fields by view id, and sends clicks on the
 * title's left text to the activity's onClick through a debouncing listener. Both constructors are
 * marked for the UI thread, and the one-argument form looks views up in the window's decor view.
 * unbind nulls the fields and removes the listener, and it may run only once, since a second call
 * throws IllegalStateException.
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

public class AllMsgActivity_ViewBinding implements Unbinder {
    private AllMsgActivity target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View titleLeftTextView;

    @UiThread
    public AllMsgActivity_ViewBinding(AllMsgActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllMsgActivity_ViewBinding(final AllMsgActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the exception thrown when the view is missing
        // or of the wrong type.
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefresh'", SwipeToLoadLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
        titleLeftTextView = view;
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
        AllMsgActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefresh = null;
        target.mRecyclerView = null;

        titleLeftTextView.setOnClickListener(null);
        titleLeftTextView = null;
    }
}
