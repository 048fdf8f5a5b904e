/*
 * Binds MembershipFollowActivity's SwipeToLoadLayout and RecyclerView fields from the layout, and
 * forwards taps on the title's left text to onClick through a debouncing listener. unbind nulls
 * both fields, removes the listener, and throws if it is called twice.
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

public class MembershipFollowActivity_ViewBinding implements Unbinder {
  private MembershipFollowActivity target;

  private View titleLeftTextView;

  @UiThread
  public MembershipFollowActivity_ViewBinding(MembershipFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MembershipFollowActivity_ViewBinding(final MembershipFollowActivity target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefresh'", SwipeToLoadLayout.class);
    // The RecyclerView is bound by swipe_target, the id the swipe layout uses to find its
    // scrolling child.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
    titleLeftTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MembershipFollowActivity target = this.target;
    // A second unbind ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefresh = null;
    target.mRecyclerView = null;

    titleLeftTextView.setOnClickListener(null);
    titleLeftTextView = null;
  }
}
