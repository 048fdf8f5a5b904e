/*
 * Links a BottomMenuFragment to its view: the constructor keeps the fragment and sets its list and
 * title fields, and unbind nulls both fields and releases the fragment.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitebex.ldd.user.R;

/**
 * Fills the fragment's view fields by id. The required lookups throw if an id is absent from the
 * inflated view.
 */
public class BottomMenuFragment_ViewBinding implements Unbinder {
  private BottomMenuFragment target;

  @UiThread
  public BottomMenuFragment_ViewBinding(BottomMenuFragment target, View source) {
    this.target = target;

    // Besides the id, the lookup checks the class given here, so a mismatched view type also fails
    // during binding.
    target.rvAdviser = Utils.findRequiredViewAsType(source, R.id.rv_adviser, "field 'rvAdviser'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomMenuFragment target = this.target;
    // Calling unbind again hits the null target and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAdviser = null;
    target.tvTitle = null;
  }
}
