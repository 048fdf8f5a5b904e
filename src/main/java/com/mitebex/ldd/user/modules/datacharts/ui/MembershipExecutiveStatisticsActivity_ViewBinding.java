/*
 * Looks up the activity's views under a root view by resource id, stores each in the matching
 * field of the activity, and sends clicks on three of those views to the activity's single onClick
 * handler. The one-argument constructor passes the window's decor view to the two-argument one,
 * which does all the work. unbind reverses everything: it nulls the activity's view fields and
 * removes the three click listeners. It can run only once per binding, and the activity's fields
 * are usable only between construction and unbind.
 */
package com.mitebex.ldd.user.modules.datacharts.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.view.SegmentedView;

public class MembershipExecutiveStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields receive the views; unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private MembershipExecutiveStatisticsActivity target;

  /**
   * Kept separately from the activity's rlNoData field because unbind nulls the activity fields
   * before it removes the listeners, and it still needs this view to do that.
   */
  private View rlNoDataView;

  /**
   * This view has no field on the activity, so this reference is the only one unbind has for
   * removing its click listener.
   */
  private View titleLeftTextView;

  private View titleClickView;

  @UiThread
  public MembershipExecutiveStatisticsActivity_ViewBinding(
      MembershipExecutiveStatisticsActivity target) {
    // The decor view covers the whole window, so the lookups only succeed after the activity has
    // set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MembershipExecutiveStatisticsActivity_ViewBinding(final MembershipExecutiveStatisticsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong class; the quoted text
    // names the field in that error.
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefresh'", SwipeToLoadLayout.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'tab'", TabLayout.class);
    target.mSwipTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipTarget'", CoordinatorLayout.class);
    target.nvSlide = Utils.findRequiredViewAsType(source, R.id.nv_slide, "field 'nvSlide'", NestedScrollView.class);
    target.alBarLayout = Utils.findRequiredViewAsType(source, R.id.al_bar_layout, "field 'alBarLayout'", AppBarLayout.class);
    // Stored as a plain View, so no class check is made for this id.
    target.middlePanel = Utils.findRequiredView(source, R.id.middlePanel, "field 'middlePanel'");
    target.tvSummaryTitle = Utils.findRequiredViewAsType(source, R.id.tv_summary_title, "field 'tvSummaryTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivBgData = Utils.findRequiredViewAsType(source, R.id.iv_bg_data, "field 'ivBgData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    // Looked up once as a plain View, then cast, so the same instance serves both as the rlNoData
    // field and as a click source.
    view = Utils.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData' and method 'onClick'");
    target.rlNoData = Utils.castView(view, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    rlNoDataView = view;
    // The debouncing listener ignores repeat clicks that come before its reset runs, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, which lets one onClick method handle all three
        // clickable views.
        target.onClick(p0);
      }
    });
    target.rlNoStaticData = Utils.findRequiredViewAsType(source, R.id.rl_no_statics_data, "field 'rlNoStaticData'", RelativeLayout.class);
    target.tvNoStaticData = Utils.findRequiredViewAsType(source, R.id.tv_no_statics_data, "field 'tvNoStaticData'", TextView.class);
    target.llNoMoreData = Utils.findRequiredViewAsType(source, R.id.ll_nomore_data, "field 'llNoMoreData'", LinearLayout.class);
    target.tvNoMoreData = Utils.findRequiredViewAsType(source, R.id.tv_no_more_data, "field 'tvNoMoreData'", TextView.class);
    target.rvHeader = Utils.findRequiredViewAsType(source, R.id.rv_header, "field 'rvHeader'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_membership_card, "field 'mRecyclerView'", RecyclerView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
    target.svTag = Utils.findRequiredViewAsType(source, R.id.sv_tag, "field 'svTag'", SegmentedView.class);
    // Bound for its click only; no activity field is set.
    view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
    titleLeftTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_click_view, "method 'onClick'");
    titleClickView = view;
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
    // A local copy lets the fields be cleared after this.target is set to null.
    MembershipExecutiveStatisticsActivity target = this.target;
    // A second unbind would find target null and throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefresh = null;
    target.tab = null;
    target.mSwipTarget = null;
    target.nvSlide = null;
    target.alBarLayout = null;
    target.middlePanel = null;
    target.tvSummaryTitle = null;
    target.tvTime = null;
    target.ivBgData = null;
    target.tvNoData = null;
    target.rlNoData = null;
    target.rlNoStaticData = null;
    target.tvNoStaticData = null;
    target.llNoMoreData = null;
    target.tvNoMoreData = null;
    target.rvHeader = null;
    target.mRecyclerView = null;
    target.progressbar = null;
    target.ivSuccess = null;
    target.tvLoadMore = null;
    target.svTag = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // keeping it reachable.
    rlNoDataView.setOnClickListener(null);
    rlNoDataView = null;
    titleLeftTextView.setOnClickListener(null);
    titleLeftTextView = null;
    titleClickView.setOnClickListener(null);
    titleClickView = null;
  }
}
