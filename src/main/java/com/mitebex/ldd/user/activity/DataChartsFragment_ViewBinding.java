/*
 * Connects `DataChartsFragment`'s list and no-permission panel fields to views found by id in the
 * inflated layout, and clears them again on unbind. The constructor fails if either view is
 * missing or of the wrong type.
 */
package com.mitebex.ldd.user.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitebex.ldd.user.R;

public class DataChartsFragment_ViewBinding implements Unbinder {
  private DataChartsFragment target;

  @UiThread
  public DataChartsFragment_ViewBinding(DataChartsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_data_charts, "field 'mRecyclerView'", RecyclerView.class);
    target.llNoPemission = Utils.findRequiredViewAsType(source, R.id.ll_no_permission, "field 'llNoPemission'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataChartsFragment target = this.target;
    // `target` is nulled on the first call, so any second `unbind` throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.llNoPemission = null;
  }
}
