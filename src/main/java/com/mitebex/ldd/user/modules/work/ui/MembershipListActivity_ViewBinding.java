/*
 * Connects MembershipListActivity to its layout: it looks up the swipe layout and the recycler
 * view by id into the activity's fields, and routes taps on the title's left text to the
 * activity's onClick through a debouncing listener. unbind clears those fields and the click
 * listener, and may run only once; a second call throws IllegalStateException.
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

public class MembershipListActivity_ViewBinding implements Unbinder {
  private MembershipListActivity target;

  private View viewTitleLeftText;

  @UiThread
  public MembershipListActivity_ViewBinding(MembershipListActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MembershipListActivity_ViewBinding(final MembershipListActivity target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefresh'", SwipeToLoadLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
    // Kept so unbind can remove the listener later.
    viewTitleLeftText = view;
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
    MembershipListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind fails at the check above.
    this.target = null;

    target.mSwipeRefresh = null;
    target.mRecyclerView = null;

    viewTitleLeftText.setOnClickListener(null);
    viewTitleLeftText = null;
  }
}
