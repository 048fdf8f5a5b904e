/*
 * Binds AppointManagerActivity's list and refresh layout by view id and sends clicks on its two
 * title texts to the activity's onClick. unbind undoes all of this and can run only once per
 * binding.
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

public class AppointManagerActivity_ViewBinding implements Unbinder {
  private AppointManagerActivity target;

  private View titleLeftTextView;
  private View titleRightTextView;

  @UiThread
  public AppointManagerActivity_ViewBinding(AppointManagerActivity target) {
    // Without a source view, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointManagerActivity_ViewBinding(final AppointManagerActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing from the layout or the view has the wrong
    // type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefresh'", SwipeToLoadLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
    titleLeftTextView = view;
    // A debouncing listener ignores a rapid second tap before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_text, "method 'onClick'");
    titleRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * A second call throws because target is already null; otherwise the activity's fields are
   * nulled and both click listeners are detached.
   */
  @Override
  @CallSuper
  public void unbind() {
    AppointManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefresh = null;

    titleLeftTextView.setOnClickListener(null);
    titleLeftTextView = null;
    titleRightTextView.setOnClickListener(null);
    titleRightTextView = null;
  }
}
