/*
 * Binds ApprovalManageActivity's view fields and click handling to views in its layout. The
 * constructor finds each required view by ID and casts it to its field's type. The sort, select
 * and back views each get a debouncing listener that forwards to target.onClick, and are kept in
 * fields so unbind can detach them. unbind clears the activity's view fields and listeners, and
 * can run only once.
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
import com.mitebex.ldd.user.view.EnhanceTabLayout;
import com.mitebex.ldd.user.view.TvDrawableCenter;

public class ApprovalManageActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and that null is how a second unbind call is detected.
   */
  private ApprovalManageActivity target;

  private View view2131362993;

  private View view2131363304;

  private View view2131363320;

  @UiThread
  public ApprovalManageActivity_ViewBinding(ApprovalManageActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApprovalManageActivity_ViewBinding(final ApprovalManageActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view makes the lookup fail with an error that includes this
    // description.
    target.mEnhanceTabLayout = Utils.findRequiredViewAsType(source, R.id.enhance_tab_layout, "field 'mEnhanceTabLayout'", EnhanceTabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sort_time, "field 'tvSortTime' and method 'onClick'");
    target.tvSortTime = Utils.castView(view, R.id.tv_sort_time, "field 'tvSortTime'", TvDrawableCenter.class);
    // Kept only so unbind can remove the listener.
    view2131363320 = view;
    // Debouncing drops rapid repeat clicks, so a double tap does not open the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onClick'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TvDrawableCenter.class);
    view2131363304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefresh'", SwipeToLoadLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecycleView'", RecyclerView.class);
    // The back view has no field in the activity, so this reference is the only one held.
    view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
    view2131362993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalManageActivity target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEnhanceTabLayout = null;
    target.tvSortTime = null;
    target.tvSelect = null;
    target.mSwipeRefresh = null;
    target.mRecycleView = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    view2131363320.setOnClickListener(null);
    view2131363320 = null;
    view2131363304.setOnClickListener(null);
    view2131363304 = null;
    view2131362993.setOnClickListener(null);
    view2131362993 = null;
  }
}
