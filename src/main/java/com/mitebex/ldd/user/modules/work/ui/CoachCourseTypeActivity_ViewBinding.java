/*
 * Connects CoachCourseTypeActivity's list and refresh layout to its layout views, and forwards
 * clicks on the title's left text to that activity's onClick. The constructor assigns the
 * looked-up views into the activity's fields. unbind releases them together with the click
 * listener and may only be called once.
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

public class CoachCourseTypeActivity_ViewBinding implements Unbinder {
  private CoachCourseTypeActivity target;

  private View view7f0a04b1;

  @UiThread
  public CoachCourseTypeActivity_ViewBinding(CoachCourseTypeActivity target) {
    // The decor view of the activity's window serves as the search root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoachCourseTypeActivity_ViewBinding(final CoachCourseTypeActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type fails here, and the message names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefresh'", SwipeToLoadLayout.class);
    view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
    view7f0a04b1 = view;
    // DebouncingOnClickListener filters rapid repeated taps before forwarding them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachCourseTypeActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefresh = null;

    // Clearing the listener drops the view's reference to the activity after unbinding.
    view7f0a04b1.setOnClickListener(null);
    view7f0a04b1 = null;
  }
}
