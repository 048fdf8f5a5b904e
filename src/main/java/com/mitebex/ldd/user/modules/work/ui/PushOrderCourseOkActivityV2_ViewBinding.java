/*
 * Wires the views of the PushOrderCourseOkActivityV2 layout into that activity's fields and sends
 * clicks on five of them to its onClick, then undoes all of it in unbind. The constructor looks up
 * each id under a root view and casts it to the field's type. ButterKnife's Utils throws if an id
 * is missing or has the wrong type. The five clickable views are also kept in this object's own
 * fields so that unbind can detach their listeners. unbind can succeed only once, because it
 * clears the target first.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.view.DelayTimeEditText;
import com.mitebex.ldd.user.view.ItemBarView;
import com.mitebex.ldd.user.view.snappingstepper.SnappingStepper;

/**
 * Keeps the activity and the clickable views between binding and unbind, so their lifetimes are
 * tied to this object.
 */
public class PushOrderCourseOkActivityV2_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how a repeated unbind is
   * detected.
   */
  private PushOrderCourseOkActivityV2 target;

  /**
   * Each of these holds the same View that received a listener. For title_left_text and
   * iv_fixed_tip this is the only reference, since the activity has no field for them.
   */
  private View itemMemberPhoneClick;
  private View tvCouponsMoreClick;
  private View btnPushOrderCommitClick;
  private View titleLeftTextClick;
  private View ivFixedTipClick;

  @UiThread
  public PushOrderCourseOkActivityV2_ViewBinding(PushOrderCourseOkActivityV2 target) {
    // Uses the window's decor view as the search root, so every id in the content is reachable.
    // This must run after the activity's content view is set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushOrderCourseOkActivityV2_ViewBinding(final PushOrderCourseOkActivityV2 target,
      View source) {
    this.target = target;

    View view;
    // The quoted description only feeds the exception message, which names the field when the id
    // is absent or its type does not match.
    target.ivCourseHeader = Utils.findRequiredViewAsType(source, R.id.iv_course_header, "field 'ivCourseHeader'", SimpleDraweeView.class);
    target.tvCouponsLimited = Utils.findRequiredViewAsType(source, R.id.tv_coupons_limited, "field 'tvCouponsLimited'", TextView.class);
    target.tvCouponsName = Utils.findRequiredViewAsType(source, R.id.tv_coupons_name, "field 'tvCouponsName'", TextView.class);
    target.tvCouponsAvalid = Utils.findRequiredViewAsType(source, R.id.tv_coupons_avalid, "field 'tvCouponsAvalid'", TextView.class);
    target.tvCouponsSelected = Utils.findRequiredViewAsType(source, R.id.tv_coupons_selected, "field 'tvCouponsSelected'", TextView.class);
    target.itemMemberName = Utils.findRequiredViewAsType(source, R.id.item_member_name, "field 'itemMemberName'", ItemBarView.class);
    // Clickable views are first fetched as a plain View, so one reference serves the cast into the
    // field, the listener and the retained field.
    view = Utils.findRequiredView(source, R.id.item_member_phone, "field 'itemMemberPhone' and method 'onClick'");
    target.itemMemberPhone = Utils.castView(view, R.id.item_member_phone, "field 'itemMemberPhone'", ItemBarView.class);
    itemMemberPhoneClick = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on debounced views until the
    // main thread re-enables them, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five listeners call the same onClick with the tapped view, so the activity must tell
        // them apart by view id.
        target.onClick(clickedView);
      }
    });
    target.tvCourseMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_msg_title, "field 'tvCourseMsgTitle'", TextView.class);
    target.tvCourseBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_course_buy_num, "field 'tvCourseBuyNum'", TextView.class);
    target.ssBuyCount = Utils.findRequiredViewAsType(source, R.id.ss_buy_count, "field 'ssBuyCount'", SnappingStepper.class);
    target.tvCourseGiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_give_title, "field 'tvCourseGiveTitle'", TextView.class);
    target.ssBuyGiveCount = Utils.findRequiredViewAsType(source, R.id.ss_buy_give_count, "field 'ssBuyGiveCount'", SnappingStepper.class);
    target.tvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_price_title, "field 'tvPriceTitle'", TextView.class);
    target.rbDiscount = Utils.findRequiredViewAsType(source, R.id.rb_discount, "field 'rbDiscount'", RadioButton.class);
    target.ssDiscount = Utils.findRequiredViewAsType(source, R.id.ss_discount, "field 'ssDiscount'", SnappingStepper.class);
    // Field names and ids do not line up here: tvSinglePrice reads tv_single_coupons_price, while
    // tvSingleDPrice below reads tv_single_price. Layout edits must follow the ids, not the names.
    target.tvSinglePrice = Utils.findRequiredViewAsType(source, R.id.tv_single_coupons_price, "field 'tvSinglePrice'", TextView.class);
    target.rbSinglePrice = Utils.findRequiredViewAsType(source, R.id.rb_single_price, "field 'rbSinglePrice'", RadioButton.class);
    target.etFixedPrice = Utils.findRequiredViewAsType(source, R.id.et_fixed_price, "field 'etFixedPrice'", DelayTimeEditText.class);
    target.tvCouponsTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupons_title, "field 'tvCouponsTitle'", TextView.class);
    target.tvCoupons = Utils.findRequiredViewAsType(source, R.id.tv_coupons, "field 'tvCoupons'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_coupons_more, "field 'tvCouponsMore' and method 'onClick'");
    target.tvCouponsMore = Utils.castView(view, R.id.tv_coupons_more, "field 'tvCouponsMore'", TextView.class);
    tvCouponsMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvCouponsLucky = Utils.findRequiredViewAsType(source, R.id.tv_coupons_lucky, "field 'tvCouponsLucky'", TextView.class);
    target.swCouponsLucky = Utils.findRequiredViewAsType(source, R.id.sw_coupons_lucky, "field 'swCouponsLucky'", Switch.class);
    target.swCouponsNormal = Utils.findRequiredViewAsType(source, R.id.sw_coupons_normal, "field 'swCouponsNormal'", Switch.class);
    target.tvFixedCouponsPrice = Utils.findRequiredViewAsType(source, R.id.tv_fixed_coupons_price, "field 'tvFixedCouponsPrice'", TextView.class);
    target.nsvCoursePush = Utils.findRequiredViewAsType(source, R.id.nsv_course_push, "field 'nsvCoursePush'", NestedScrollView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_push_order_commit, "field 'btnPushOrderCommit' and method 'onClick'");
    target.btnPushOrderCommit = Utils.castView(view, R.id.btn_push_order_commit, "field 'btnPushOrderCommit'", Button.class);
    btnPushOrderCommitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rlPriceLayout = Utils.findRequiredViewAsType(source, R.id.rl_price_layout, "field 'rlPriceLayout'", RelativeLayout.class);
    target.rlCouponsLayout = Utils.findRequiredViewAsType(source, R.id.rl_coupons_layout, "field 'rlCouponsLayout'", RelativeLayout.class);
    // vDiv needs no cast because its field type is plain View.
    target.vDiv = Utils.findRequiredView(source, R.id.v_line_div, "field 'vDiv'");
    target.tvSingleDPrice = Utils.findRequiredViewAsType(source, R.id.tv_single_price, "field 'tvSingleDPrice'", TextView.class);
    target.tvFixedPrice = Utils.findRequiredViewAsType(source, R.id.tv_fixed_price, "field 'tvFixedPrice'", TextView.class);
    // title_left_text and iv_fixed_tip are bound only for clicks, so nothing is assigned on the
    // target for them.
    view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
    titleLeftTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fixed_tip, "method 'onClick'");
    ivFixedTipClick = view;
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
    PushOrderCourseOkActivityV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field work means a second call is rejected even if this one later
    // failed partway through.
    this.target = null;

    // Drops the activity's references to its views, so it no longer points at views that belong to
    // a torn-down layout.
    target.ivCourseHeader = null;
    target.tvCouponsLimited = null;
    target.tvCouponsName = null;
    target.tvCouponsAvalid = null;
    target.tvCouponsSelected = null;
    target.itemMemberName = null;
    target.itemMemberPhone = null;
    target.tvCourseMsgTitle = null;
    target.tvCourseBuyNum = null;
    target.ssBuyCount = null;
    target.tvCourseGiveTitle = null;
    target.ssBuyGiveCount = null;
    target.tvPriceTitle = null;
    target.rbDiscount = null;
    target.ssDiscount = null;
    target.tvSinglePrice = null;
    target.rbSinglePrice = null;
    target.etFixedPrice = null;
    target.tvCouponsTitle = null;
    target.tvCoupons = null;
    target.tvCouponsMore = null;
    target.tvCouponsLucky = null;
    target.swCouponsLucky = null;
    target.swCouponsNormal = null;
    target.tvFixedCouponsPrice = null;
    target.nsvCoursePush = null;
    target.tvRealPrice = null;
    target.btnPushOrderCommit = null;
    target.rlPriceLayout = null;
    target.rlCouponsLayout = null;
    target.vDiv = null;
    target.tvSingleDPrice = null;
    target.tvFixedPrice = null;

    // The anonymous listeners capture the activity, so removing them breaks the link from the
    // views back to it. Each retained field is then nulled.
    itemMemberPhoneClick.setOnClickListener(null);
    itemMemberPhoneClick = null;
    tvCouponsMoreClick.setOnClickListener(null);
    tvCouponsMoreClick = null;
    btnPushOrderCommitClick.setOnClickListener(null);
    btnPushOrderCommitClick = null;
    titleLeftTextClick.setOnClickListener(null);
    titleLeftTextClick = null;
    ivFixedTipClick.setOnClickListener(null);
    ivFixedTipClick = null;
  }
}
