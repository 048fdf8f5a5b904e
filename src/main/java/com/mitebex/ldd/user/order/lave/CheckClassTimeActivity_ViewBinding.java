/*
 * Connects CheckClassTimeActivity to its layout by looking up each required view by resource id,
 * casting it to the field's type and storing it on the activity. Six clickable views (title left
 * text, title click area, search button, filter button, reset and OK) also get a debouncing
 * listener that forwards to target.onClick. These six views are kept in fields of this object as
 * well, so unbind can detach their listeners. unbind must run after the constructor and at most
 * once: it nulls every injected field and every kept view, and a second call throws
 * IllegalStateException.
 */
package com.mitebex.ldd.user.order.lave;

import android.view.View;
import android.widget.Button;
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
import com.mitebex.ldd.user.view.EnhanceTabLayout;

public class CheckClassTimeActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private CheckClassTimeActivity target;

  /**
   * These clickable views are kept only so unbind can remove their listeners. Each one is the same
   * object that is assigned to the matching activity field.
   */
  private View titleLeftTextBound;
  private View titleClickViewBound;
  private View searchBtnBound;
  private View filterBtnBound;
  private View resetBtnBound;
  private View okBtnBound;

  @UiThread
  public CheckClassTimeActivity_ViewBinding(CheckClassTimeActivity target) {
    // The window's decor view is the lookup root, so every id below must exist somewhere in the
    // activity's whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckClassTimeActivity_ViewBinding(final CheckClassTimeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found. The description string goes into that error
    // message to name the field and the method that needed the view.
    view = Utils.findRequiredView(source, R.id.title_left_text, "field 'titleLeftText' and method 'onClick'");
    // castView throws if the found view is not a TextView, so a layout change to another widget
    // type fails here at bind time rather than later.
    target.titleLeftText = Utils.castView(view, R.id.title_left_text, "field 'titleLeftText'", TextView.class);
    titleLeftTextBound = view;
    // The debouncing listener drops a click that arrives before the library's shared flag is
    // re-enabled on the main thread, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view shares target.onClick, which has to tell them apart by view id.
        target.onClick(clicked);
      }
    });
    // Views with no click handling are found and cast in one step by findRequiredViewAsType, which
    // throws on a missing id or a wrong type.
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'titleRightText'", TextView.class);
    target.titleRightFrag = Utils.findRequiredViewAsType(source, R.id.title_right_frag, "field 'titleRightFrag'", FrameLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.clickImage = Utils.findRequiredViewAsType(source, R.id.click_image, "field 'clickImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_click_view, "field 'titleClickView' and method 'onClick'");
    target.titleClickView = Utils.castView(view, R.id.title_click_view, "field 'titleClickView'", RelativeLayout.class);
    titleClickViewBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.parentLayouts = Utils.findRequiredViewAsType(source, R.id.parent_layouts, "field 'parentLayouts'", RelativeLayout.class);
    target.enhanceTabLayout = Utils.findRequiredViewAsType(source, R.id.enhance_tab_layout, "field 'enhanceTabLayout'", EnhanceTabLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_push_order_heard_search_btn, "field 'llPushOrderHeardSearchBtn' and method 'onClick'");
    target.llPushOrderHeardSearchBtn = Utils.castView(view, R.id.ll_push_order_heard_search_btn, "field 'llPushOrderHeardSearchBtn'", LinearLayout.class);
    searchBtnBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.searchFilterImg = Utils.findRequiredViewAsType(source, R.id.search_filter_img, "field 'searchFilterImg'", ImageView.class);
    target.tvSearchFilterImg = Utils.findRequiredViewAsType(source, R.id.tv_search_filter_img, "field 'tvSearchFilterImg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_push_order_heard_filter_btn, "field 'llPushOrderHeardFilterBtn' and method 'onClick'");
    target.llPushOrderHeardFilterBtn = Utils.castView(view, R.id.ll_push_order_heard_filter_btn, "field 'llPushOrderHeardFilterBtn'", LinearLayout.class);
    filterBtnBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llOrderSearch1 = Utils.findRequiredViewAsType(source, R.id.ll_order_search_1, "field 'llOrderSearch1'", LinearLayout.class);
    target.llPushOrderHeardSearchBtns = Utils.findRequiredViewAsType(source, R.id.ll_push_order_heard_search_btns, "field 'llPushOrderHeardSearchBtns'", LinearLayout.class);
    target.searchFilterImgs = Utils.findRequiredViewAsType(source, R.id.search_filter_imgs, "field 'searchFilterImgs'", ImageView.class);
    target.tvSearchFilterImgs = Utils.findRequiredViewAsType(source, R.id.tv_search_filter_imgs, "field 'tvSearchFilterImgs'", TextView.class);
    target.llPushOrderHeardFilterBtns = Utils.findRequiredViewAsType(source, R.id.ll_push_order_heard_filter_btns, "field 'llPushOrderHeardFilterBtns'", LinearLayout.class);
    target.llOrderSearch2 = Utils.findRequiredViewAsType(source, R.id.ll_order_search_2, "field 'llOrderSearch2'", LinearLayout.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // The reset and OK buttons are routed to the same onClick as the title bar, so the activity's
    // onClick must handle R.id.btn_reset and R.id.btn_ok.
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onClick'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
    resetBtnBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    okBtnBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llSelectLayout = Utils.findRequiredViewAsType(source, R.id.ll_select_layout, "field 'llSelectLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckClassTimeActivity target = this.target;
    // A second unbind finds target already null and fails at once instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field writes, so from this point the binding no longer refers
    // to the activity.
    this.target = null;

    // After unbind, activity code that reads any of these fields sees null.
    target.titleLeftText = null;
    target.rightImage = null;
    target.titleRightText = null;
    target.titleRightFrag = null;
    target.titleText = null;
    target.clickImage = null;
    target.titleClickView = null;
    target.parentLayouts = null;
    target.enhanceTabLayout = null;
    target.llPushOrderHeardSearchBtn = null;
    target.searchFilterImg = null;
    target.tvSearchFilterImg = null;
    target.llPushOrderHeardFilterBtn = null;
    target.llOrderSearch1 = null;
    target.llPushOrderHeardSearchBtns = null;
    target.searchFilterImgs = null;
    target.tvSearchFilterImgs = null;
    target.llPushOrderHeardFilterBtns = null;
    target.llOrderSearch2 = null;
    target.ivArrow = null;
    target.ivSuccess = null;
    target.progressbar = null;
    target.tvRefresh = null;
    target.swipeTarget = null;
    target.tvLoadMore = null;
    target.swipeToLoadLayout = null;
    target.btnReset = null;
    target.btnOk = null;
    target.llSelectLayout = null;

    // Listeners are removed through the kept view references because the activity fields were just
    // set to null. Each listener refers to the activity through target.
    titleLeftTextBound.setOnClickListener(null);
    titleLeftTextBound = null;
    titleClickViewBound.setOnClickListener(null);
    titleClickViewBound = null;
    searchBtnBound.setOnClickListener(null);
    searchBtnBound = null;
    filterBtnBound.setOnClickListener(null);
    filterBtnBound = null;
    resetBtnBound.setOnClickListener(null);
    resetBtnBound = null;
    okBtnBound.setOnClickListener(null);
    okBtnBound = null;
  }
}
