/*
 * Connects IntoStoredListActivity to its layout. It assigns the swipe layout and the RecyclerView,
 * found by id, to the activity's fields and sends taps on the title's left text to the activity's
 * onClick through a debouncing listener. unbind nulls those fields and removes the listener;
 * calling it a second time throws because the target reference is already gone.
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

public class IntoStoredListActivity_ViewBinding implements Unbinder {
  private IntoStoredListActivity target;

  private View titleLeftTextView;

  @UiThread
  public IntoStoredListActivity_ViewBinding(IntoStoredListActivity target) {
    // With no root given, views are looked up in the window's decor view, so the content view must
    // be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntoStoredListActivity_ViewBinding(final IntoStoredListActivity target, View source) {
    this.target = target;

    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefresh'", SwipeToLoadLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    titleLeftTextView = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
    titleLeftTextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntoStoredListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefresh = null;
    target.mRecyclerView = null;

    titleLeftTextView.setOnClickListener(null);
    titleLeftTextView = null;
  }
}
