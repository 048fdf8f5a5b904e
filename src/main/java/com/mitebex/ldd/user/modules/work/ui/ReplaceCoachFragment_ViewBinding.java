/*
 * Keeps the ReplaceCoachFragment from construction until unbind, which nulls its two view fields
 * and then forgets the fragment, so the fragment no longer holds the view.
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
 * Binds rvAdviser and tvTitle of ReplaceCoachFragment. A missing view fails at bind time.
 */
public class ReplaceCoachFragment_ViewBinding implements Unbinder {
  private ReplaceCoachFragment target;

  @UiThread
  public ReplaceCoachFragment_ViewBinding(ReplaceCoachFragment target, View source) {
    this.target = target;

    // The lookup also casts to the given class, so a view of the wrong type fails here too.
    target.rvAdviser = Utils.findRequiredViewAsType(source, R.id.rv_adviser, "field 'rvAdviser'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplaceCoachFragment target = this.target;
    // A repeated unbind sees the cleared target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAdviser = null;
    target.tvTitle = null;
  }
}
