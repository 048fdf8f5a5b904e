/*
 * Binds the push-order management screen into fields of PushOrderManagementActivity: the title bar
 * views, the search and filter controls, a tab layout and a swipe-to-load list. Seven clickable
 * views all forward to the activity's single onClick, which has to separate them by id. Each of
 * these is also kept in a field here so that unbind can detach its listener. The one-argument
 * constructor searches the whole window, and unbind must run only once, after which the activity's
 * view fields are null.
 */
package com.mitebex.ldd.user.order.management;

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
import com.mitebex.ldd.user.view.EnhanceTabLayout;

public class PushOrderManagementActivity_ViewBinding implements Unbinder {
  private PushOrderManagementActivity target;

  /**
   * The seven View fields mirror the clickable target fields, because unbind nulls those fields
   * before it removes the listeners from these views.
   */
  private View titleLeftTextView;

  private View titleClickLayoutView;

  private View searchBtnView;

  private View filterBtnView;

  private View orderSearch1View;

  private View filterBtnsView;

  private View orderSearch2View;

  @UiThread
  public PushOrderManagementActivity_ViewBinding(PushOrderManagementActivity target) {
    // Searches from the decor view, so the content view must already be set; a missing id throws
    // IllegalStateException naming the field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushOrderManagementActivity_ViewBinding(final PushOrderManagementActivity target,
      View source) {
    this.target = target;

    View view;
    // Fetched untyped first, so one instance serves as both the typed field and the view that
    // holds the listener.
    view = Utils.findRequiredView(source, R.id.title_left_text, "field 'titleLeftText' and method 'onClick'");
    target.titleLeftText = Utils.castView(view, R.id.title_left_text, "field 'titleLeftText'", TextView.class);
    titleLeftTextView = view;
    // Debouncing ignores a repeat click until the main thread re-enables clicks, which stops a
    // fast double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'titleRightText'", TextView.class);
    target.titleRightFrag = Utils.findRequiredViewAsType(source, R.id.title_right_frag, "field 'titleRightFrag'", FrameLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.clickImage = Utils.findRequiredViewAsType(source, R.id.click_image, "field 'clickImage'", ImageView.class);
    // Unlike in CheckClassTimeChangefilterActivity's binding, the same title_click_view id is
    // clickable here.
    view = Utils.findRequiredView(source, R.id.title_click_view, "field 'titleClickView' and method 'onClick'");
    target.titleClickView = Utils.castView(view, R.id.title_click_view, "field 'titleClickView'", RelativeLayout.class);
    titleClickLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.parentLayouts = Utils.findRequiredViewAsType(source, R.id.parent_layouts, "field 'parentLayouts'", RelativeLayout.class);
    // line, ivLine2 and line4 are bound as plain View, so no type check is made on them.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.ivLine2 = Utils.findRequiredView(source, R.id.iv_line_2, "field 'ivLine2'");
    // Here the search and filter buttons send their clicks to onClick, while the fragment binding
    // sends the same ids to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_push_order_heard_search_btn, "field 'llPushOrderHeardSearchBtn' and method 'onClick'");
    target.llPushOrderHeardSearchBtn = Utils.castView(view, R.id.ll_push_order_heard_search_btn, "field 'llPushOrderHeardSearchBtn'", LinearLayout.class);
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_push_order_heard_filter_btn, "field 'llPushOrderHeardFilterBtn' and method 'onClick'");
    target.llPushOrderHeardFilterBtn = Utils.castView(view, R.id.ll_push_order_heard_filter_btn, "field 'llPushOrderHeardFilterBtn'", LinearLayout.class);
    filterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // castView checks the class, so the view at this id must be an EnhanceTabLayout or a subclass
    // of it.
    target.enhanceTabLayout = Utils.findRequiredViewAsType(source, R.id.enhance_tab_layout, "field 'enhanceTabLayout'", EnhanceTabLayout.class);
    target.searchFilterImg = Utils.findRequiredViewAsType(source, R.id.search_filter_img, "field 'searchFilterImg'", ImageView.class);
    target.tvSearchFilterImg = Utils.findRequiredViewAsType(source, R.id.tv_search_filter_img, "field 'tvSearchFilterImg'", TextView.class);
    // ll_order_search_1 and ll_order_search_2 also forward their clicks to onClick.
    view = Utils.findRequiredView(source, R.id.ll_order_search_1, "field 'llOrderSearch1' and method 'onClick'");
    target.llOrderSearch1 = Utils.castView(view, R.id.ll_order_search_1, "field 'llOrderSearch1'", LinearLayout.class);
    orderSearch1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The fields ending in s use ids separate from their unsuffixed counterparts; of these, only
    // llPushOrderHeardFilterBtns gets a listener.
    target.llPushOrderHeardSearchBtns = Utils.findRequiredViewAsType(source, R.id.ll_push_order_heard_search_btns, "field 'llPushOrderHeardSearchBtns'", LinearLayout.class);
    target.searchFilterImgs = Utils.findRequiredViewAsType(source, R.id.search_filter_imgs, "field 'searchFilterImgs'", ImageView.class);
    target.tvSearchFilterImgs = Utils.findRequiredViewAsType(source, R.id.tv_search_filter_imgs, "field 'tvSearchFilterImgs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_push_order_heard_filter_btns, "field 'llPushOrderHeardFilterBtns' and method 'onClick'");
    target.llPushOrderHeardFilterBtns = Utils.castView(view, R.id.ll_push_order_heard_filter_btns, "field 'llPushOrderHeardFilterBtns'", LinearLayout.class);
    filterBtnsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_search_2, "field 'llOrderSearch2' and method 'onClick'");
    target.llOrderSearch2 = Utils.castView(view, R.id.ll_order_search_2, "field 'llOrderSearch2'", LinearLayout.class);
    orderSearch2View = view;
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
    PushOrderManagementActivity target = this.target;
    // Fails a second unbind before it can call setOnClickListener on the nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeat call hits the check above, even if a later step throws.
    this.target = null;

    // Clears all 29 bound view fields, including the seven clickable ones whose listeners are
    // removed below.
    target.titleLeftText = null;
    target.rightImage = null;
    target.titleRightText = null;
    target.titleRightFrag = null;
    target.titleText = null;
    target.clickImage = null;
    target.titleClickView = null;
    target.parentLayouts = null;
    target.line = null;
    target.ivLine2 = null;
    target.llPushOrderHeardSearchBtn = null;
    target.llPushOrderHeardFilterBtn = null;
    target.line4 = null;
    target.ivArrow = null;
    target.ivSuccess = null;
    target.progressbar = null;
    target.tvRefresh = null;
    target.swipeTarget = null;
    target.tvLoadMore = null;
    target.swipeToLoadLayout = null;
    target.enhanceTabLayout = null;
    target.searchFilterImg = null;
    target.tvSearchFilterImg = null;
    target.llOrderSearch1 = null;
    target.llPushOrderHeardSearchBtns = null;
    target.searchFilterImgs = null;
    target.tvSearchFilterImgs = null;
    target.llPushOrderHeardFilterBtns = null;
    target.llOrderSearch2 = null;

    // Each listener captures the activity, so removing the listeners from the views releases that
    // reference along with target.
    titleLeftTextView.setOnClickListener(null);
    titleLeftTextView = null;
    titleClickLayoutView.setOnClickListener(null);
    titleClickLayoutView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    filterBtnView.setOnClickListener(null);
    filterBtnView = null;
    orderSearch1View.setOnClickListener(null);
    orderSearch1View = null;
    filterBtnsView.setOnClickListener(null);
    filterBtnsView = null;
    orderSearch2View.setOnClickListener(null);
    orderSearch2View = null;
  }
}
