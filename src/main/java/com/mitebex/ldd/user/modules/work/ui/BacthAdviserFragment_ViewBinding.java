/*
 * Binds the adviser dialog's views for ButterKnife: the constructor finds each required view in
 * source, casts it and stores it on the target, and routes taps on the back button through a
 * debouncing listener to target.onClick. unbind clears those fields and the listener; a second
 * call throws, since target is nulled on the first.
 */
package com.mitebex.ldd.user.modules.work.ui;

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

public class BacthAdviserFragment_ViewBinding implements Unbinder {
  private BacthAdviserFragment target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View viewIvBack;

  @UiThread
  public BacthAdviserFragment_ViewBinding(final BacthAdviserFragment target, View source) {
    this.target = target;

    View view;
    target.rvAdviser = Utils.findRequiredViewAsType(source, R.id.rv_adviser, "field 'rvAdviser'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BacthAdviserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAdviser = null;
    target.ivBack = null;
    target.tvTitle = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
