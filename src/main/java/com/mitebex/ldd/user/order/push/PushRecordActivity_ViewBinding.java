/*
 * Binds the views of a PushRecordActivity layout to the activity's fields and sends clicks on four
 * of them to the activity's single onClick. The constructor looks up each view by id under a
 * source view, casts it to the field's type and stores it on the target. It also keeps its own
 * references to the four clickable views. unbind reverses all of this: it clears every bound field
 * on the activity and removes the four listeners. It may be called only once per binding.
 */
package com.mitebex.ldd.user.order.push;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mitebex.ldd.user.R;

public class PushRecordActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private PushRecordActivity target;

  /**
   * Kept only so unbind can remove the listener set on the title's left text. The other three view
   * fields below serve the same purpose for their own views.
   */
  private View viewTitleLeftText;

  private View viewTitleClickView;

  private View viewSearchBtn;

  private View viewFilterBtn;

  @UiThread
  public PushRecordActivity_ViewBinding(PushRecordActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushRecordActivity_ViewBinding(final PushRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException carrying this description when the id is
    // absent under source. Every lookup here is required, so a layout missing any of these ids
    // makes construction fail.
    view = Utils.findRequiredView(source, R.id.title_left_text, "field 'titleLeftText' and method 'onClick'");
    target.titleLeftText = Utils.castView(view, R.id.title_left_text, "field 'titleLeftText'", TextView.class);
    viewTitleLeftText = view;
    // The debouncing listener ignores clicks that arrive before the main thread re-enables
    // clicking after a handled one, so a rapid double tap reaches onClick once. All four clickable
    // views call the same onClick, which must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // findRequiredViewAsType does the required lookup and the type-checked cast in one call. These
    // views get no listener.
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'titleRightText'", TextView.class);
    target.titleRightFrag = Utils.findRequiredViewAsType(source, R.id.title_right_frag, "field 'titleRightFrag'", FrameLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.clickImage = Utils.findRequiredViewAsType(source, R.id.click_image, "field 'clickImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_click_view, "field 'titleClickView' and method 'onClick'");
    target.titleClickView = Utils.castView(view, R.id.title_click_view, "field 'titleClickView'", RelativeLayout.class);
    viewTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.parentLayouts = Utils.findRequiredViewAsType(source, R.id.parent_layouts, "field 'parentLayouts'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_push_order_heard_search_btn, "field 'llPushOrderHeardSearchBtn' and method 'onClick'");
    target.llPushOrderHeardSearchBtn = Utils.castView(view, R.id.ll_push_order_heard_search_btn, "field 'llPushOrderHeardSearchBtn'", LinearLayout.class);
    viewSearchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_push_order_heard_filter_btn, "field 'llPushOrderHeardFilterBtn' and method 'onClick'");
    target.llPushOrderHeardFilterBtn = Utils.castView(view, R.id.ll_push_order_heard_filter_btn, "field 'llPushOrderHeardFilterBtn'", LinearLayout.class);
    viewFilterBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llSearchFilter = Utils.findRequiredViewAsType(source, R.id.ll_search_filter, "field 'llSearchFilter'", LinearLayout.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.searchFilterImg = Utils.findRequiredViewAsType(source, R.id.search_filter_img, "field 'searchFilterImg'", ImageView.class);
    target.tvSearchFilterImg = Utils.findRequiredViewAsType(source, R.id.tv_search_filter_img, "field 'tvSearchFilterImg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushRecordActivity target = this.target;
    // A second call fails here instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding no longer holds the activity.
    this.target = null;

    // Nulling the fields lets the view hierarchy be collected while the activity object lives on.
    // Code that reads these fields after unbind sees null.
    target.titleLeftText = null;
    target.rightImage = null;
    target.titleRightText = null;
    target.titleRightFrag = null;
    target.titleText = null;
    target.clickImage = null;
    target.titleClickView = null;
    target.parentLayouts = null;
    target.llPushOrderHeardSearchBtn = null;
    target.llPushOrderHeardFilterBtn = null;
    target.llSearchFilter = null;
    target.ivArrow = null;
    target.ivSuccess = null;
    target.progressbar = null;
    target.tvRefresh = null;
    target.swipeTarget = null;
    target.tvLoadMore = null;
    target.swipeToLoadLayout = null;
    target.searchFilterImg = null;
    target.tvSearchFilterImg = null;

    // Removing each listener drops the anonymous instance, which captures the activity.
    viewTitleLeftText.setOnClickListener(null);
    viewTitleLeftText = null;
    viewTitleClickView.setOnClickListener(null);
    viewTitleClickView = null;
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
    viewFilterBtn.setOnClickListener(null);
    viewFilterBtn = null;
  }
}
