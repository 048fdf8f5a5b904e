/*
 * Fills the activity's RecyclerView and SwipeToLoadLayout fields from views looked up by id, and
 * unbind nulls them again. Each lookup is required, so a layout missing either id fails while the
 * binding is built instead of leaving a null field.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mitebex.ldd.user.R;

public class HistoryOfferActivity_ViewBinding implements Unbinder {
    private HistoryOfferActivity target;

    @UiThread
    public HistoryOfferActivity_ViewBinding(HistoryOfferActivity target) {
        // With only an activity given, the window's decor view becomes the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HistoryOfferActivity_ViewBinding(HistoryOfferActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefresh'", SwipeToLoadLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryOfferActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes a second unbind call throw.
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefresh = null;
    }
}
