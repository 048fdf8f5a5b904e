/*
 * Connects CheckClassDetailActivity to its layout. The constructor finds each view by id under a
 * root view, casts it to the field's type and assigns it to the activity's field. The title's left
 * text and the change-coach text also get click listeners that forward to the activity's onClick.
 * unbind reverses this: it clears every field, detaches both listeners and drops the activity
 * reference. Calling unbind a second time throws.
 */
package com.mitebex.ldd.user.order.lave;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitebex.ldd.user.R;

public class CheckClassDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; nulled by unbind so that a second unbind is detected.
   */
  private CheckClassDetailActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners even after the
   * activity's fields have been cleared.
   */
  private View titleLeftTextView;
  private View tvPushOrderChangeSalespersonView;

  @UiThread
  public CheckClassDetailActivity_ViewBinding(CheckClassDetailActivity target) {
    // With only the activity given, lookups start from the window's decor view, so the layout must
    // already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckClassDetailActivity_ViewBinding(final CheckClassDetailActivity target,
                                              View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception that includes the description string if the id is
    // not in the layout, so a renamed or removed view id shows up here at bind time.
    view = Utils.findRequiredView(source, R.id.title_left_text, "field 'titleLeftText' and method 'onClick'");
    target.titleLeftText = Utils.castView(view, R.id.title_left_text, "field 'titleLeftText'", TextView.class);
    titleLeftTextView = view;
    // A debouncing listener drops a click that arrives while an earlier click is still being
    // handled. This keeps, for example, a double tap from opening two replace-coach fragments. It
    // forwards the view itself, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that only need a field use a single call that finds the view and checks it is of the
    // declared class.
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'titleRightText'", TextView.class);
    target.titleRightFrag = Utils.findRequiredViewAsType(source, R.id.title_right_frag, "field 'titleRightFrag'", FrameLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.clickImage = Utils.findRequiredViewAsType(source, R.id.click_image, "field 'clickImage'", ImageView.class);
    target.titleClickView = Utils.findRequiredViewAsType(source, R.id.title_click_view, "field 'titleClickView'", RelativeLayout.class);
    target.parentLayouts = Utils.findRequiredViewAsType(source, R.id.parent_layouts, "field 'parentLayouts'", RelativeLayout.class);
    target.tvCheckClassDetailClassType = Utils.findRequiredViewAsType(source, R.id.tv_check_class_detail_classType, "field 'tvCheckClassDetailClassType'", TextView.class);
    target.tvCheckClassDetailClassPrice = Utils.findRequiredViewAsType(source, R.id.tv_check_class_detail_classPrice, "field 'tvCheckClassDetailClassPrice'", TextView.class);
    target.tvCheckClassDetailReceivedPrice = Utils.findRequiredViewAsType(source, R.id.tv_check_class_detail_receivedPrice, "field 'tvCheckClassDetailReceivedPrice'", TextView.class);
    target.tvCheckClassDetailClassCoach = Utils.findRequiredViewAsType(source, R.id.tv_check_class_detail_classCoach, "field 'tvCheckClassDetailClassCoach'", TextView.class);
    target.tvCheckClassDetailClassData = Utils.findRequiredViewAsType(source, R.id.tv_check_class_detail_classData, "field 'tvCheckClassDetailClassData'", TextView.class);
    target.tvCheckClassDetailSurplusBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_check_class_detail_surplusBuyNum, "field 'tvCheckClassDetailSurplusBuyNum'", TextView.class);
    target.tvCheckClassDetailSurplusGivingNum = Utils.findRequiredViewAsType(source, R.id.tv_check_class_detail_surplusGivingNum, "field 'tvCheckClassDetailSurplusGivingNum'", TextView.class);
    target.tvCheckClassDetailValue = Utils.findRequiredViewAsType(source, R.id.tv_check_class_detail_value, "field 'tvCheckClassDetailValue'", TextView.class);
    target.tvCheckClassDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_check_class_detail_status, "field 'tvCheckClassDetailStatus'", TextView.class);
    target.tvPushOrderDetailBuyInfoBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_push_order_detail_buy_info_buyTime, "field 'tvPushOrderDetailBuyInfoBuyTime'", TextView.class);
    target.tvPushOrderDetailBuyInfoBuyStore = Utils.findRequiredViewAsType(source, R.id.tv_push_order_detail_buy_info_buyStore, "field 'tvPushOrderDetailBuyInfoBuyStore'", TextView.class);
    target.tvPushOrderDetailBuyInfoVoucherType = Utils.findRequiredViewAsType(source, R.id.tv_push_order_detail_buy_info_voucherType, "field 'tvPushOrderDetailBuyInfoVoucherType'", TextView.class);
    target.tvPushOrderDetailBuyInfoVoucherId = Utils.findRequiredViewAsType(source, R.id.tv_push_order_detail_buy_info_voucherId, "field 'tvPushOrderDetailBuyInfoVoucherId'", TextView.class);
    target.tvPushOrderDetailBuyInfoReceivable = Utils.findRequiredViewAsType(source, R.id.tv_push_order_detail_buy_info_receivable, "field 'tvPushOrderDetailBuyInfoReceivable'", TextView.class);
    target.tvPushOrderDetailBuyInfoRReceivable = Utils.findRequiredViewAsType(source, R.id.tv_push_order_detail_buy_info_rReceivable, "field 'tvPushOrderDetailBuyInfoRReceivable'", TextView.class);
    target.tvCheckClassDetailMemberName = Utils.findRequiredViewAsType(source, R.id.tv_check_class_detail_memberName, "field 'tvCheckClassDetailMemberName'", TextView.class);
    target.tvCheckClassDetailMemberPhone = Utils.findRequiredViewAsType(source, R.id.tv_check_class_detail_memberPhone, "field 'tvCheckClassDetailMemberPhone'", TextView.class);
    target.aiueRoot = Utils.findRequiredViewAsType(source, R.id.aiue_root, "field 'aiueRoot'", FrameLayout.class);
    // The change-coach text is bound like the title text: field, stored view and a debounced
    // forward to the same onClick.
    view = Utils.findRequiredView(source, R.id.tv_push_order_change_salesperson, "field 'tvPushOrderChangeSalesperson' and method 'onClick'");
    target.tvPushOrderChangeSalesperson = Utils.castView(view, R.id.tv_push_order_change_salesperson, "field 'tvPushOrderChangeSalesperson'", TextView.class);
    tvPushOrderChangeSalespersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Every other view the activity touches in setData, including the bottom button and the two
    // clickable rows, is bound here. The clickable rows get their listeners later, in setData.
    target.flCheckClassDetailBottomBtn = Utils.findRequiredViewAsType(source, R.id.fl_check_class_detail_bottom_btn, "field 'flCheckClassDetailBottomBtn'", FrameLayout.class);
    target.ivClassDetailIconMore = Utils.findRequiredViewAsType(source, R.id.iv_class_detail_icon_more, "field 'ivClassDetailIconMore'", LinearLayout.class);
    target.llClassOrderMember = Utils.findRequiredViewAsType(source, R.id.ll_class_order_member, "field 'llClassOrderMember'", LinearLayout.class);
    target.tvClassDetailClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_detail_className, "field 'tvClassDetailClassName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the work starts, so the
    // check below catches repeated calls.
    CheckClassDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding; any later use of
    // a field in the activity sees null.
    target.titleLeftText = null;
    target.rightImage = null;
    target.titleRightText = null;
    target.titleRightFrag = null;
    target.titleText = null;
    target.clickImage = null;
    target.titleClickView = null;
    target.parentLayouts = null;
    target.tvCheckClassDetailClassType = null;
    target.tvCheckClassDetailClassPrice = null;
    target.tvCheckClassDetailReceivedPrice = null;
    target.tvCheckClassDetailClassCoach = null;
    target.tvCheckClassDetailClassData = null;
    target.tvCheckClassDetailSurplusBuyNum = null;
    target.tvCheckClassDetailSurplusGivingNum = null;
    target.tvCheckClassDetailValue = null;
    target.tvCheckClassDetailStatus = null;
    target.tvPushOrderDetailBuyInfoBuyTime = null;
    target.tvPushOrderDetailBuyInfoBuyStore = null;
    target.tvPushOrderDetailBuyInfoVoucherType = null;
    target.tvPushOrderDetailBuyInfoVoucherId = null;
    target.tvPushOrderDetailBuyInfoReceivable = null;
    target.tvPushOrderDetailBuyInfoRReceivable = null;
    target.tvCheckClassDetailMemberName = null;
    target.tvCheckClassDetailMemberPhone = null;
    target.aiueRoot = null;
    target.tvPushOrderChangeSalesperson = null;
    target.flCheckClassDetailBottomBtn = null;
    target.ivClassDetailIconMore = null;
    target.llClassOrderMember = null;
    target.tvClassDetailClassName = null;

    // The listeners are removed because each one holds a reference to the activity through target.
    titleLeftTextView.setOnClickListener(null);
    titleLeftTextView = null;
    tvPushOrderChangeSalespersonView.setOnClickListener(null);
    tvPushOrderChangeSalespersonView = null;
  }
}
