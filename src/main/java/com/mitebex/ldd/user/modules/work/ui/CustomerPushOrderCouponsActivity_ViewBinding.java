/*
 * Binds CustomerPushOrderCouponsActivity's recycler view and swipe layout for ButterKnife, and
 * forwards title back-text taps to its onClick through a debouncing listener. unbind nulls the
 * fields and removes the listener, and it throws if called a second time.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mitebex.ldd.user.R;

public class CustomerPushOrderCouponsActivity_ViewBinding implements Unbinder {
  private CustomerPushOrderCouponsActivity target;

  private View titleLeftTextView;

  @UiThread
  public CustomerPushOrderCouponsActivity_ViewBinding(CustomerPushOrderCouponsActivity target) {
    // The lookup root is the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerPushOrderCouponsActivity_ViewBinding(CustomerPushOrderCouponsActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the quoted field, when the id is absent or of another
    // class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source,
        R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source,
        R.id.swipeToLoadLayout, "field 'mSwipeRefresh'", SwipeToLoadLayout.class);
    view = Utils.findRequiredView(source,
        R.id.title_left_text, "method 'onClick'");
    titleLeftTextView = view;
    // A tap arriving before the previous one is handled is dropped, so rapid taps reach onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper @Override public void unbind() {
    CustomerPushOrderCouponsActivity target = this.target;
    // target is null after the first unbind, so a repeat call fails here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefresh = null;

    // Clearing the click listener lets the view stop referencing the released activity.
    titleLeftTextView.setOnClickListener(null);
    titleLeftTextView = null;
  }
}
