/*
 * Connects IntoStoredActivity to its layout. It looks up the swipe layout and the RecyclerView by
 * id and stores them in the activity's fields, and it routes taps on the title's left text to the
 * activity's onClick through a debouncing listener. unbind reverses this by nulling the fields and
 * the listener; a second unbind throws because the target has already been cleared.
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

public class IntoStoredActivity_ViewBinding implements Unbinder {
  private IntoStoredActivity target;

  private View titleLeftTextView;

  @UiThread
  public IntoStoredActivity_ViewBinding(IntoStoredActivity target) {
    // Without an explicit root, views are searched in the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntoStoredActivity_ViewBinding(final IntoStoredActivity target, View source) {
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
    IntoStoredActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefresh = null;
    target.mRecyclerView = null;

    titleLeftTextView.setOnClickListener(null);
    titleLeftTextView = null;
  }
}
