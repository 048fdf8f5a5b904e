/*
 * Binds the fragment's RecyclerView field from the swipe_target view under a given root, and
 * clears it again on unbind.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitebex.ldd.user.R;

public class HealthRecordFragment_ViewBinding implements Unbinder {
    private HealthRecordFragment target;

    /**
     * Only the (target, source) constructor exists, so the caller must pass the fragment's
     * inflated root view.
     */
    @UiThread
    public HealthRecordFragment_ViewBinding(HealthRecordFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthRecordFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a second unbind throws instead of silently doing nothing.
        this.target = null;

        target.mRecyclerView = null;
    }
}
