/*
 * Binds views from FmMemberShipPrivateClass's layout into the fragment's fields and sends clicks
 * on the search and filter header buttons to onViewClicked. It takes an explicit source root,
 * which for this fragment is the rootView that initFm passes to ButterKnife.bind. unbind clears
 * every field and both listeners once; calling it again throws.
 */
package com.mitebex.ldd.user.order.management;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mitebex.ldd.user.R;

public class FmMemberShipPrivateClass_ViewBinding implements Unbinder {
  private FmMemberShipPrivateClass target;

  /**
   * Held here because unbind nulls target.llPushOrderHeardSearchBtn before it removes this view's
   * listener.
   */
  private View searchBtnView;

  private View filterBtnView;

  @UiThread
  public FmMemberShipPrivateClass_ViewBinding(FmMemberShipPrivateClass target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field and the method, so a missing id in the fragment layout fails
    // with a readable message.
    view = Utils.findRequiredView(source, R.id.ll_push_order_heard_search_btn, "field 'llPushOrderHeardSearchBtn' and method 'onViewClicked'");
    target.llPushOrderHeardSearchBtn = Utils.castView(view, R.id.ll_push_order_heard_search_btn, "field 'llPushOrderHeardSearchBtn'", LinearLayout.class);
    searchBtnView = view;
    // Debouncing drops a repeated tap until the main thread re-enables clicks, so a quick double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both buttons share onViewClicked, which checks the view id to choose the action.
    view = Utils.findRequiredView(source, R.id.ll_push_order_heard_filter_btn, "field 'llPushOrderHeardFilterBtn' and method 'onViewClicked'");
    target.llPushOrderHeardFilterBtn = Utils.castView(view, R.id.ll_push_order_heard_filter_btn, "field 'llPushOrderHeardFilterBtn'", LinearLayout.class);
    filterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // line is bound as a plain View with no cast, so a view of any type with this id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FmMemberShipPrivateClass target = this.target;
    // A second unbind would call setOnClickListener on views already nulled; this check fails
    // first with a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeat call hits the check above, even if a later step throws.
    this.target = null;

    target.llPushOrderHeardSearchBtn = null;
    target.llPushOrderHeardFilterBtn = null;
    target.line = null;
    target.ivArrow = null;
    target.ivSuccess = null;
    target.progressbar = null;
    target.tvRefresh = null;
    target.swipeTarget = null;
    target.tvLoadMore = null;
    target.swipeToLoadLayout = null;

    // Each anonymous listener captures the fragment, so removing the listeners drops that
    // reference from the views.
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    filterBtnView.setOnClickListener(null);
    filterBtnView = null;
  }
}
