/*
 * Binds three views from the fragment's layout into its fields when constructed, and clears them
 * again on unbind. Each view is looked up by id in the source view and must exist with the
 * expected type.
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
import com.mitebex.ldd.user.view.ClearEditText;

public class MembershipCardFragment_ViewBinding implements Unbinder {
    private MembershipCardFragment target;

    @UiThread
    public MembershipCardFragment_ViewBinding(MembershipCardFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefresh'", SwipeToLoadLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MembershipCardFragment target = this.target;
        // A second unbind throws, because the first call has already nulled the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to views of a layout that may since
        // have been destroyed.
        target.mRecyclerView = null;
        target.mSwipeRefresh = null;
        target.etSearch = null;
    }
}
