/*
 * Links CoachSelectFragment's annotated fields to its layout and unlinks them again. The
 * constructor looks up rv_adviser, iv_back and tv_title in source, which fails if any of them is
 * missing or has the wrong type, and it sends iv_back clicks to the fragment's onClick through a
 * debouncing listener. unbind clears those fields and that listener.
 */
package com.mitebex.ldd.user.modules.add.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitebex.ldd.user.R;

public class CoachSelectFragment_ViewBinding implements Unbinder {
  private CoachSelectFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View ivBackView;

  @UiThread
  public CoachSelectFragment_ViewBinding(final CoachSelectFragment target, View source) {
    this.target = target;

    View view;
    target.rvAdviser = Utils.findRequiredViewAsType(source, R.id.rv_adviser, "field 'rvAdviser'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachSelectFragment target = this.target;
    // target is set to null on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAdviser = null;
    target.ivBack = null;
    target.tvTitle = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
