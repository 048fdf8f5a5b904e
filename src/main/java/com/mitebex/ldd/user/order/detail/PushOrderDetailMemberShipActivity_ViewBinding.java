/*
 * Binds the views of a push-order detail screen to the fields of a
 * PushOrderDetailMemberShipActivity and routes two of its views' clicks back to the activity. The
 * constructor looks up each layout id under a source view, casts it to the field's widget type and
 * writes it into the activity. Two clickable views are also kept here, so that unbind can later
 * detach their listeners. unbind must run at most once after construction; it nulls every field
 * the constructor set and clears both click listeners.
 */
package com.mitebex.ldd.user.order.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitebex.ldd.user.R;

public class PushOrderDetailMemberShipActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value is the marker that the bindings were already
   * cleared.
   */
  private PushOrderDetailMemberShipActivity target;

  /**
   * Kept only so that unbind can remove the click listener from this view; the activity's own
   * field is nulled separately.
   */
  private View titleLeftTextView;

  private View tvPushOrderChangeSalespersonView;

  @UiThread
  public PushOrderDetailMemberShipActivity_ViewBinding(
      PushOrderDetailMemberShipActivity target) {
    // Uses the window's decor view as the lookup root, so the search covers the whole content
    // view; setContentView must already have run, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushOrderDetailMemberShipActivity_ViewBinding(
      final PushOrderDetailMemberShipActivity target, View source) {
    // The target is stored before any lookup, so unbind can only reach the activity if the
    // constructor finished without throwing.
    this.target = target;

    View view;
    // The description string only feeds the exception message that findRequiredView throws when
    // the id is absent from the source view's tree.
    view = Utils.findRequiredView(source, R.id.title_left_text, "field 'titleLeftText' and method 'onViewClicked'");
    // castView fails with an exception naming the field if the found view is not a TextView; the
    // raw view is still reused below for the listener.
    target.titleLeftText = Utils.castView(view, R.id.title_left_text, "field 'titleLeftText'", TextView.class);
    titleLeftTextView = view;
    // Butter Knife's DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap
    // on the title does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both bound clicks go to the same onViewClicked method, which must tell them apart by the
        // clicked view, for example by its id.
        target.onViewClicked(clickedView);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, for views that need no
    // listener and so no retained reference.
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'titleRightText'", TextView.class);
    target.titleRightFrag = Utils.findRequiredViewAsType(source, R.id.title_right_frag, "field 'titleRightFrag'", FrameLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.clickImage = Utils.findRequiredViewAsType(source, R.id.click_image, "field 'clickImage'", ImageView.class);
    target.titleClickView = Utils.findRequiredViewAsType(source, R.id.title_click_view, "field 'titleClickView'", RelativeLayout.class);
    // Second clickable view; it follows the same find, cast, retain and listen pattern as the
    // title text above.
    view = Utils.findRequiredView(source, R.id.tv_push_order_change_salesperson, "field 'tvPushOrderChangeSalesperson' and method 'onViewClicked'");
    target.tvPushOrderChangeSalesperson = Utils.castView(view, R.id.tv_push_order_change_salesperson, "field 'tvPushOrderChangeSalesperson'", TextView.class);
    tvPushOrderChangeSalespersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.parentLayouts = Utils.findRequiredViewAsType(source, R.id.parent_layouts, "field 'parentLayouts'", RelativeLayout.class);
    // Bound as a plain View with no cast, so the layout may use any view type for this id.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.aiueRoot = Utils.findRequiredViewAsType(source, R.id.aiue_root, "field 'aiueRoot'", FrameLayout.class);
    target.tvPushOrderDetailMemberCardCardName = Utils.findRequiredViewAsType(source, R.id.tv_push_order_detail_member_card_cardName, "field 'tvPushOrderDetailMemberCardCardName'", TextView.class);
    target.tvPushOrderDetailMemberCardCardType = Utils.findRequiredViewAsType(source, R.id.tv_push_order_detail_member_card_cardType, "field 'tvPushOrderDetailMemberCardCardType'", TextView.class);
    target.tvPushOrderDetailMemberCardExpirationData = Utils.findRequiredViewAsType(source, R.id.tv_push_order_detail_member_card_expiration_data, "field 'tvPushOrderDetailMemberCardExpirationData'", TextView.class);
    target.tvPushOrderDetailMemberCardReLeave = Utils.findRequiredViewAsType(source, R.id.tv_push_order_detail_member_card_reLeave, "field 'tvPushOrderDetailMemberCardReLeave'", TextView.class);
    target.tvPushOrderDetailMemberCardCardStatus = Utils.findRequiredViewAsType(source, R.id.tv_push_order_detail_member_card_card_status, "field 'tvPushOrderDetailMemberCardCardStatus'", TextView.class);
    target.tvPushOrderDetailMemberCardStore = Utils.findRequiredViewAsType(source, R.id.tv_push_order_detail_member_card_store, "field 'tvPushOrderDetailMemberCardStore'", TextView.class);
    target.tvPushOrderDetailBuyInfoBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_push_order_detail_buy_info_buyTime, "field 'tvPushOrderDetailBuyInfoBuyTime'", TextView.class);
    target.tvPushOrderDetailBuyInfoBuyStore = Utils.findRequiredViewAsType(source, R.id.tv_push_order_detail_buy_info_buyStore, "field 'tvPushOrderDetailBuyInfoBuyStore'", TextView.class);
    target.tvPushOrderDetailBuyInfoVoucherType = Utils.findRequiredViewAsType(source, R.id.tv_push_order_detail_buy_info_voucherType, "field 'tvPushOrderDetailBuyInfoVoucherType'", TextView.class);
    target.tvPushOrderDetailBuyInfoVoucherId = Utils.findRequiredViewAsType(source, R.id.tv_push_order_detail_buy_info_voucherId, "field 'tvPushOrderDetailBuyInfoVoucherId'", TextView.class);
    target.tvPushOrderDetailBuyInfoReceivable = Utils.findRequiredViewAsType(source, R.id.tv_push_order_detail_buy_info_receivable, "field 'tvPushOrderDetailBuyInfoReceivable'", TextView.class);
    target.tvPushOrderDetailBuyInfoRReceivable = Utils.findRequiredViewAsType(source, R.id.tv_push_order_detail_buy_info_rReceivable, "field 'tvPushOrderDetailBuyInfoRReceivable'", TextView.class);
    target.tvPushOrderDetailBuyInfoDiscounts = Utils.findRequiredViewAsType(source, R.id.tv_push_order_detail_buy_info_discounts, "field 'tvPushOrderDetailBuyInfoDiscounts'", TextView.class);
    target.tvPushOrderDetailBuyInfoReceived = Utils.findRequiredViewAsType(source, R.id.tv_push_order_detail_buy_info_received, "field 'tvPushOrderDetailBuyInfoReceived'", TextView.class);
    target.tvPushOrderDetailBuyInfoSalerName = Utils.findRequiredViewAsType(source, R.id.tv_push_order_detail_buy_info_salerName, "field 'tvPushOrderDetailBuyInfoSalerName'", TextView.class);
    target.tvPushOrderMemberName = Utils.findRequiredViewAsType(source, R.id.tv_push_order_member_name, "field 'tvPushOrderMemberName'", TextView.class);
    target.tvPushOrderMemberPhone = Utils.findRequiredViewAsType(source, R.id.tv_push_order_member_phone, "field 'tvPushOrderMemberPhone'", TextView.class);
    target.tvPushOrderMemberAdvisor = Utils.findRequiredViewAsType(source, R.id.tv_push_order_member_advisor, "field 'tvPushOrderMemberAdvisor'", TextView.class);
    target.tvPushOrderDetailRemarks = Utils.findRequiredViewAsType(source, R.id.tv_push_order_detail_remarks, "field 'tvPushOrderDetailRemarks'", TextView.class);
    // The buy-info list is a RecyclerView; the activity still has to attach an adapter and layout
    // manager itself.
    target.lvPushOrderBuyInfoList = Utils.findRequiredViewAsType(source, R.id.lv_push_order_buy_info_list, "field 'lvPushOrderBuyInfoList'", RecyclerView.class);
    target.tvPushOrderDetailMemberClassClassName = Utils.findRequiredViewAsType(source, R.id.tv_push_order_detail_member_class_className, "field 'tvPushOrderDetailMemberClassClassName'", TextView.class);
    target.tvPushOrderDetailMemberClassCardType = Utils.findRequiredViewAsType(source, R.id.tv_push_order_detail_member_class_cardType, "field 'tvPushOrderDetailMemberClassCardType'", TextView.class);
    target.tvPushOrderDetailMemberClassExpirationData = Utils.findRequiredViewAsType(source, R.id.tv_push_order_detail_member_class_expiration_data, "field 'tvPushOrderDetailMemberClassExpirationData'", TextView.class);
    target.tvPushOrderDetailMemberClassCoach = Utils.findRequiredViewAsType(source, R.id.tv_push_order_detail_member_class_coach, "field 'tvPushOrderDetailMemberClassCoach'", TextView.class);
    target.tvPushOrderDetailMemberClassExpirationClass = Utils.findRequiredViewAsType(source, R.id.tv_push_order_detail_member_class_expiration_class, "field 'tvPushOrderDetailMemberClassExpirationClass'", TextView.class);
    target.tvPushOrderDetailMemberClassReLeave = Utils.findRequiredViewAsType(source, R.id.tv_push_order_detail_member_class_reLeave, "field 'tvPushOrderDetailMemberClassReLeave'", TextView.class);
    target.tvPushOrderDetailMemberClassCardStatus = Utils.findRequiredViewAsType(source, R.id.tv_push_order_detail_member_class_card_status, "field 'tvPushOrderDetailMemberClassCardStatus'", TextView.class);
    target.tvPushOrderDetailMemberClassStore = Utils.findRequiredViewAsType(source, R.id.tv_push_order_detail_member_class_store, "field 'tvPushOrderDetailMemberClassStore'", TextView.class);
    // llCard and llClass are two separate containers, one for card fields and one for class
    // fields, that the activity can show or hide as whole sections.
    target.llCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    target.llClass = Utils.findRequiredViewAsType(source, R.id.ll_class, "field 'llClass'", LinearLayout.class);
    // Last lookup; if any earlier id is missing, the constructor throws before this line and none
    // of the later fields are assigned.
    target.flPushOrderChangeBtn = Utils.findRequiredViewAsType(source, R.id.fl_push_order_change_btn, "field 'flPushOrderChangeBtn'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local so it can be cleared from this binding first and still used to
    // null the activity's fields.
    PushOrderDetailMemberShipActivity target = this.target;
    // A second call to unbind finds the target already null and throws, instead of silently
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means a later unbind call fails fast at the check above.
    this.target = null;

    // Nulling each view field drops the activity's references to the view tree; any code that
    // reads these fields after unbind, such as a late callback, gets null.
    target.titleLeftText = null;
    target.rightImage = null;
    target.titleRightText = null;
    target.titleRightFrag = null;
    target.titleText = null;
    target.clickImage = null;
    target.titleClickView = null;
    target.tvPushOrderChangeSalesperson = null;
    target.parentLayouts = null;
    target.line = null;
    target.aiueRoot = null;
    target.tvPushOrderDetailMemberCardCardName = null;
    target.tvPushOrderDetailMemberCardCardType = null;
    target.tvPushOrderDetailMemberCardExpirationData = null;
    target.tvPushOrderDetailMemberCardReLeave = null;
    target.tvPushOrderDetailMemberCardCardStatus = null;
    target.tvPushOrderDetailMemberCardStore = null;
    target.tvPushOrderDetailBuyInfoBuyTime = null;
    target.tvPushOrderDetailBuyInfoBuyStore = null;
    target.tvPushOrderDetailBuyInfoVoucherType = null;
    target.tvPushOrderDetailBuyInfoVoucherId = null;
    target.tvPushOrderDetailBuyInfoReceivable = null;
    target.tvPushOrderDetailBuyInfoRReceivable = null;
    target.tvPushOrderDetailBuyInfoDiscounts = null;
    target.tvPushOrderDetailBuyInfoReceived = null;
    target.tvPushOrderDetailBuyInfoSalerName = null;
    target.tvPushOrderMemberName = null;
    target.tvPushOrderMemberPhone = null;
    target.tvPushOrderMemberAdvisor = null;
    target.tvPushOrderDetailRemarks = null;
    target.lvPushOrderBuyInfoList = null;
    target.tvPushOrderDetailMemberClassClassName = null;
    target.tvPushOrderDetailMemberClassCardType = null;
    target.tvPushOrderDetailMemberClassExpirationData = null;
    target.tvPushOrderDetailMemberClassCoach = null;
    target.tvPushOrderDetailMemberClassExpirationClass = null;
    target.tvPushOrderDetailMemberClassReLeave = null;
    target.tvPushOrderDetailMemberClassCardStatus = null;
    target.tvPushOrderDetailMemberClassStore = null;
    target.llCard = null;
    target.llClass = null;
    target.flPushOrderChangeBtn = null;

    // Removing the listeners drops the anonymous listeners, which capture the activity, so the
    // retained views no longer keep it reachable.
    titleLeftTextView.setOnClickListener(null);
    titleLeftTextView = null;
    tvPushOrderChangeSalespersonView.setOnClickListener(null);
    // Both retained views are nulled last; calling unbind again would fail at the target check
    // before reaching these lines.
    tvPushOrderChangeSalespersonView = null;
  }
}
