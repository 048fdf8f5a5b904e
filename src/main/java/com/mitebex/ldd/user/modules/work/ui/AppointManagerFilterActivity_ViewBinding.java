/*
 * Binds AppointManagerFilterActivity's menu grid and its confirm and reset buttons by view id.
 * unbind clears them once and throws if it is called again.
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

public class AppointManagerFilterActivity_ViewBinding implements Unbinder {
  private AppointManagerFilterActivity target;

  @UiThread
  public AppointManagerFilterActivity_ViewBinding(AppointManagerFilterActivity target) {
    // Lookups run against the activity window's decor view when no other source is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointManagerFilterActivity_ViewBinding(AppointManagerFilterActivity target, View source) {
    this.target = target;

    // Each lookup is required and throws if the id is missing or the view is not of the expected
    // class.
    target.apmfMenuList = Utils.findRequiredViewAsType(source, R.id.apmf_menu_list, "field 'apmfMenuList'", RecyclerView.class);
    target.apmfBottomBtnConfirm = Utils.findRequiredViewAsType(source, R.id.apmf_bottom_btn_confirm, "field 'apmfBottomBtnConfirm'", TextView.class);
    target.apmfBottomBtnReset = Utils.findRequiredViewAsType(source, R.id.apmf_bottom_btn_reset, "field 'apmfBottomBtnReset'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointManagerFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apmfMenuList = null;
    target.apmfBottomBtnConfirm = null;
    target.apmfBottomBtnReset = null;
  }
}
