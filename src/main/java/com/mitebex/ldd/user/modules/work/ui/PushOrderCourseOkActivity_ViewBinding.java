/*
 * Binds fifteen views of the PushOrderCourseOkActivity layout into the activity's fields, and
 * routes clicks on the commit button and title_left_text to its onClick. The constructor runs
 * every lookup in one pass and throws on any missing or mistyped id. unbind clears the fields and
 * both listeners, and may run only once.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.view.DelayTimeEditText;
import com.mitebex.ldd.user.view.snappingstepper.SnappingStepper;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Lifetime is from construction to a single unbind call. It holds the activity and the two click
 * views in between.
 */
public class PushOrderCourseOkActivity_ViewBinding implements Unbinder {
  private PushOrderCourseOkActivity target;

  /**
   * Kept only so unbind can remove the listeners. The title view has no field on the activity, so
   * this is its only reference.
   */
  private View btnPushOrderCommitClick;
  private View titleLeftTextClick;

  @UiThread
  public PushOrderCourseOkActivity_ViewBinding(PushOrderCourseOkActivity target) {
    // The decor view is the root for every lookup, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushOrderCourseOkActivity_ViewBinding(final PushOrderCourseOkActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivUserHeader = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'ivUserHeader'", SimpleDraweeView.class);
    target.tvStartTop = Utils.findRequiredViewAsType(source, R.id.tv_start_top, "field 'tvStartTop'", TextView.class);
    target.tvStartBottom = Utils.findRequiredViewAsType(source, R.id.tv_start_bottom, "field 'tvStartBottom'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_course_sort, "field 'mFlowLayout'", TagFlowLayout.class);
    target.ssBuyCount = Utils.findRequiredViewAsType(source, R.id.ss_buy_count, "field 'ssBuyCount'", SnappingStepper.class);
    // The field is named tv_discount_title but the description says tvDiscountTitle. The string
    // only affects the exception text.
    target.tv_discount_title = Utils.findRequiredViewAsType(source, R.id.tv_discount_title, "field 'tvDiscountTitle'", TextView.class);
    target.rbDiscount = Utils.findRequiredViewAsType(source, R.id.rb_discount, "field 'rbDiscount'", RadioButton.class);
    target.ssDiscount = Utils.findRequiredViewAsType(source, R.id.ss_discount, "field 'ssDiscount'", SnappingStepper.class);
    target.tvSinglePrice = Utils.findRequiredViewAsType(source, R.id.tv_single_price, "field 'tvSinglePrice'", TextView.class);
    target.rbFixed = Utils.findRequiredViewAsType(source, R.id.rb_fixed, "field 'rbFixed'", RadioButton.class);
    target.etFixedPrice = Utils.findRequiredViewAsType(source, R.id.et_fixed_price, "field 'etFixedPrice'", DelayTimeEditText.class);
    target.tvFixedPrice = Utils.findRequiredViewAsType(source, R.id.tv_fixed_price, "field 'tvFixedPrice'", TextView.class);
    // totalPrice is filled from tv_real_price, and the message calls it tvRealPrice.
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_push_order_commit, "field 'btnPushOrderCommit' and method 'onClick'");
    target.btnPushOrderCommit = Utils.castView(view, R.id.btn_push_order_commit, "field 'btnPushOrderCommit'", Button.class);
    btnPushOrderCommitClick = view;
    // The debouncing listener ignores repeat taps until the main thread re-enables clicks, which
    // guards the commit button against double submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both click bindings call the same onClick, which receives the tapped view to tell them
        // apart.
        target.onClick(clickedView);
      }
    });
    // Bound for its click only; nothing is stored on the activity.
    view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
    titleLeftTextClick = view;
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
    PushOrderCourseOkActivity target = this.target;
    // Repeated unbind throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserHeader = null;
    target.tvStartTop = null;
    target.tvStartBottom = null;
    target.tvEnd = null;
    target.mFlowLayout = null;
    target.ssBuyCount = null;
    target.tv_discount_title = null;
    target.rbDiscount = null;
    target.ssDiscount = null;
    target.tvSinglePrice = null;
    target.rbFixed = null;
    target.etFixedPrice = null;
    target.tvFixedPrice = null;
    target.totalPrice = null;
    target.btnPushOrderCommit = null;

    // Removing the listeners releases the activity they capture. Then the retained click fields
    // are cleared.
    btnPushOrderCommitClick.setOnClickListener(null);
    btnPushOrderCommitClick = null;
    titleLeftTextClick.setOnClickListener(null);
    titleLeftTextClick = null;
  }
}
