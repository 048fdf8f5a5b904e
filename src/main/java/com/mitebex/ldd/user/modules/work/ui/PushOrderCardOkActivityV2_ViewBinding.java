/*
 * Binds the views of PushOrderCardOkActivityV2 by resource id and wires its click handlers. The
 * constructors look up each required view, cast it to the declared type and store it in the
 * activity's fields. Six clickable views get a DebouncingOnClickListener that forwards to
 * target.onClick, and those views are kept here so unbind can detach them. unbind nulls the
 * activity's view fields and clears the listeners; a second call throws IllegalStateException.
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

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.view.DelayTimeEditText;
import com.mitebex.ldd.user.view.ItemBarView;
import com.mitebex.ldd.user.view.snappingstepper.SnappingStepper;

public class PushOrderCardOkActivityV2_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private PushOrderCardOkActivityV2 target;

  /**
   * Each clickable view is kept only so unbind can remove its listener; title_left_text and
   * iv_fixed_tip have no field in the activity, so these are their only handles.
   */
  private View viewItemMemberPhone;

  private View viewTvCouponsMore;

  private View viewBtnPushOrderCommit;

  private View viewTvCheckDetail;

  private View viewTitleLeftText;

  private View viewIvFixedTip;

  @UiThread
  public PushOrderCardOkActivityV2_ViewBinding(PushOrderCardOkActivityV2 target) {
    // Binds against the window's decor view, so the activity's layout must already be set; every
    // findRequired call throws if its id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushOrderCardOkActivityV2_ViewBinding(final PushOrderCardOkActivityV2 target, View source) {
    this.target = target;

    View view;
    // The quoted field description only appears in the exception message when a lookup fails or
    // the cast does not match.
    target.tvMemberShipCardDetailMark = Utils.findRequiredViewAsType(source, R.id.tv_member_ship_card_detail_mark, "field 'tvMemberShipCardDetailMark'", TextView.class);
    target.tvMemberShipCardDetailHeadName = Utils.findRequiredViewAsType(source, R.id.tv_member_ship_card_detail_head_name, "field 'tvMemberShipCardDetailHeadName'", TextView.class);
    target.tvMemberShipCardDetailHeadPrice = Utils.findRequiredViewAsType(source, R.id.tv_member_ship_card_detail_head_price, "field 'tvMemberShipCardDetailHeadPrice'", TextView.class);
    target.tvMemberShipCardDetailHeadUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_member_ship_card_detail_head_unit_price, "field 'tvMemberShipCardDetailHeadUnitPrice'", TextView.class);
    target.rlMemberShipCardDetailBg = Utils.findRequiredViewAsType(source, R.id.rl_member_ship_card_detail_bg, "field 'rlMemberShipCardDetailBg'", RelativeLayout.class);
    target.itemMemberName = Utils.findRequiredViewAsType(source, R.id.item_member_name, "field 'itemMemberName'", ItemBarView.class);
    // The same view is both stored in the activity field and given the click listener, so the
    // field and the handler refer to one object.
    view = Utils.findRequiredView(source, R.id.item_member_phone, "field 'itemMemberPhone' and method 'onClick'");
    target.itemMemberPhone = Utils.castView(view, R.id.item_member_phone, "field 'itemMemberPhone'", ItemBarView.class);
    viewItemMemberPhone = view;
    // The debouncing listener drops a click that arrives before the main thread re-enables clicks,
    // so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_price_title, "field 'tvPriceTitle'", TextView.class);
    target.rbDiscount = Utils.findRequiredViewAsType(source, R.id.rb_discount, "field 'rbDiscount'", RadioButton.class);
    target.ssDiscount = Utils.findRequiredViewAsType(source, R.id.ss_discount, "field 'ssDiscount'", SnappingStepper.class);
    // Lookup is by id alone; the field name and the id it binds need not match.
    target.tvSinglePrice = Utils.findRequiredViewAsType(source, R.id.tv_single_coupons_price, "field 'tvSinglePrice'", TextView.class);
    target.rbSinglePrice = Utils.findRequiredViewAsType(source, R.id.rb_single_price, "field 'rbSinglePrice'", RadioButton.class);
    target.etFixedPrice = Utils.findRequiredViewAsType(source, R.id.et_fixed_price, "field 'etFixedPrice'", DelayTimeEditText.class);
    target.tvFixedPrice = Utils.findRequiredViewAsType(source, R.id.tv_fixed_price, "field 'tvFixedPrice'", TextView.class);
    target.tvCouponsTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupons_title, "field 'tvCouponsTitle'", TextView.class);
    target.tvCoupons = Utils.findRequiredViewAsType(source, R.id.tv_coupons, "field 'tvCoupons'", TextView.class);
    // Views bound with "and method 'onClick'" must exist in the layout both for the field and for
    // the handler.
    view = Utils.findRequiredView(source, R.id.tv_coupons_more, "field 'tvCouponsMore' and method 'onClick'");
    target.tvCouponsMore = Utils.castView(view, R.id.tv_coupons_more, "field 'tvCouponsMore'", TextView.class);
    viewTvCouponsMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.swCouponsNormal = Utils.findRequiredViewAsType(source, R.id.sw_coupons_normal, "field 'swCouponsNormal'", Switch.class);
    target.tvCouponsLucky = Utils.findRequiredViewAsType(source, R.id.tv_coupons_lucky, "field 'tvCouponsLucky'", TextView.class);
    target.swCouponsLucky = Utils.findRequiredViewAsType(source, R.id.sw_coupons_lucky, "field 'swCouponsLucky'", Switch.class);
    target.nsvCoursePush = Utils.findRequiredViewAsType(source, R.id.nsv_course_push, "field 'nsvCoursePush'", NestedScrollView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_push_order_commit, "field 'btnPushOrderCommit' and method 'onClick'");
    target.btnPushOrderCommit = Utils.castView(view, R.id.btn_push_order_commit, "field 'btnPushOrderCommit'", Button.class);
    viewBtnPushOrderCommit = view;
    // Push button clicks go through the same debouncing, which guards against sending the order
    // twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlPushOrderLayout = Utils.findRequiredViewAsType(source, R.id.rl_push_order_layout, "field 'rlPushOrderLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_check_detail, "field 'tvCheckDetail' and method 'onClick'");
    target.tvCheckDetail = Utils.castView(view, R.id.tv_check_detail, "field 'tvCheckDetail'", TextView.class);
    viewTvCheckDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view and iv_fixed_tip are bound only for their clicks; onClick must tell them apart by
    // id.
    view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
    viewTitleLeftText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fixed_tip, "method 'onClick'");
    viewIvFixedTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must run on the same thread as binding and at most once; afterwards the activity's view fields
   * are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    PushOrderCardOkActivityV2 target = this.target;
    // Reading and clearing target first makes a repeated unbind fail fast instead of touching
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity holds no references to the old views.
    target.tvMemberShipCardDetailMark = null;
    target.tvMemberShipCardDetailHeadName = null;
    target.tvMemberShipCardDetailHeadPrice = null;
    target.tvMemberShipCardDetailHeadUnitPrice = null;
    target.rlMemberShipCardDetailBg = null;
    target.itemMemberName = null;
    target.itemMemberPhone = null;
    target.tvPriceTitle = null;
    target.rbDiscount = null;
    target.ssDiscount = null;
    target.tvSinglePrice = null;
    target.rbSinglePrice = null;
    target.etFixedPrice = null;
    target.tvFixedPrice = null;
    target.tvCouponsTitle = null;
    target.tvCoupons = null;
    target.tvCouponsMore = null;
    target.swCouponsNormal = null;
    target.tvCouponsLucky = null;
    target.swCouponsLucky = null;
    target.nsvCoursePush = null;
    target.tvRealPrice = null;
    target.btnPushOrderCommit = null;
    target.rlPushOrderLayout = null;
    target.tvCheckDetail = null;

    // Removing the listeners stops the old views from calling target.onClick once the bindings are
    // cleared.
    viewItemMemberPhone.setOnClickListener(null);
    viewItemMemberPhone = null;
    viewTvCouponsMore.setOnClickListener(null);
    viewTvCouponsMore = null;
    viewBtnPushOrderCommit.setOnClickListener(null);
    viewBtnPushOrderCommit = null;
    viewTvCheckDetail.setOnClickListener(null);
    viewTvCheckDetail = null;
    viewTitleLeftText.setOnClickListener(null);
    viewTitleLeftText = null;
    viewIvFixedTip.setOnClickListener(null);
    viewIvFixedTip = null;
  }
}
