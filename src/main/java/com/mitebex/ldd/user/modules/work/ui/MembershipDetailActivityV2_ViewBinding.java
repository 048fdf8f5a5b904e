/*
 * Binds the views of a membership card detail screen into the fields of MembershipDetailActivityV2
 * and routes taps on the title's left text to its onClick. The one-argument constructor looks the
 * views up in the activity's window decor view, while the two-argument one accepts any root view.
 * Binding happens entirely inside the constructor. unbind must then be called once: it clears
 * every bound field and the click listener, and a second call throws IllegalStateException.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitebex.ldd.user.R;

public class MembershipDetailActivityV2_ViewBinding implements Unbinder {
  /**
   * Holds a value from construction until unbind. unbind relies on it being null afterwards to
   * detect a repeated call.
   */
  private MembershipDetailActivityV2 target;

  /**
   * Kept only so that unbind can detach the click listener set in the constructor.
   */
  private View titleLeftTextView;

  @UiThread
  public MembershipDetailActivityV2_ViewBinding(MembershipDetailActivityV2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MembershipDetailActivityV2_ViewBinding(final MembershipDetailActivityV2 target,
      View source) {
    this.target = target;

    View view;
    // If an id is missing from the layout or its view has the wrong type, each lookup fails right
    // here and uses its text label in the error message. This way a layout change breaks binding
    // at once instead of leaving a null field to fail later.
    target.tvMemberShipCardDetailMark = Utils.findRequiredViewAsType(source, R.id.tv_member_ship_card_detail_mark, "field 'tvMemberShipCardDetailMark'", TextView.class);
    target.tvMemberShipCardDetailHeadName = Utils.findRequiredViewAsType(source, R.id.tv_member_ship_card_detail_head_name, "field 'tvMemberShipCardDetailHeadName'", TextView.class);
    target.tvMemberShipCardDetailHeadPrice = Utils.findRequiredViewAsType(source, R.id.tv_member_ship_card_detail_head_price, "field 'tvMemberShipCardDetailHeadPrice'", TextView.class);
    target.tvMemberShipCardDetailHeadUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_member_ship_card_detail_head_unit_price, "field 'tvMemberShipCardDetailHeadUnitPrice'", TextView.class);
    target.rlMemberShipCardDetailBg = Utils.findRequiredViewAsType(source, R.id.rl_member_ship_card_detail_bg, "field 'rlMemberShipCardDetailBg'", RelativeLayout.class);
    target.rvMembershipCardMsg = Utils.findRequiredViewAsType(source, R.id.rv_membership_card_msg, "field 'rvMembershipCardMsg'", RecyclerView.class);
    target.tvMembershipCardUserProduce = Utils.findRequiredViewAsType(source, R.id.tv_membership_card_user_produce, "field 'tvMembershipCardUserProduce'", TextView.class);
    target.tvCheckDetail = Utils.findRequiredViewAsType(source, R.id.tv_check_detail, "field 'tvCheckDetail'", TextView.class);
    target.nsvView = Utils.findRequiredViewAsType(source, R.id.nsv_view, "field 'nsvView'", NestedScrollView.class);
    target.flHeader = Utils.findRequiredViewAsType(source, R.id.fl_header, "field 'flHeader'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
    titleLeftTextView = view;
    // The debouncing listener filters out rapid repeated taps and forwards a single one to
    // target.onClick, passing the tapped view.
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
    MembershipDetailActivityV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so any later unbind call hits the check above and
    // throws.
    this.target = null;

    target.tvMemberShipCardDetailMark = null;
    target.tvMemberShipCardDetailHeadName = null;
    target.tvMemberShipCardDetailHeadPrice = null;
    target.tvMemberShipCardDetailHeadUnitPrice = null;
    target.rlMemberShipCardDetailBg = null;
    target.rvMembershipCardMsg = null;
    target.tvMembershipCardUserProduce = null;
    target.tvCheckDetail = null;
    target.nsvView = null;
    target.flHeader = null;

    titleLeftTextView.setOnClickListener(null);
    titleLeftTextView = null;
  }
}
