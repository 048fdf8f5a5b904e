/*
 * Binds the fragment's grid and title views by id when constructed and sets both fields back to
 * null on unbind, so the fragment no longer holds those views.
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

public class ReplaceCoachListFragments_ViewBinding implements Unbinder {
  private ReplaceCoachListFragments target;

  @UiThread
  public ReplaceCoachListFragments_ViewBinding(ReplaceCoachListFragments target, View source) {
    this.target = target;

    target.rvAdviser = Utils.findRequiredViewAsType(source, R.id.rv_adviser, "field 'rvAdviser'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplaceCoachListFragments target = this.target;
    // The target is cleared just below, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAdviser = null;
    target.tvTitle = null;
  }
}
