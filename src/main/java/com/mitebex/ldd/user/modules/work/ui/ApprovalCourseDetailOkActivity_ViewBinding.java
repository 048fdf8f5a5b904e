/*
 * Binds the views of ApprovalCourseDetailOkActivity's layout into that activity's fields and sends
 * clicks on eight of those views to its single onClick method. The constructor looks up each view
 * by id under a root view and casts it to the field's type; a missing or mistyped view makes
 * ButterKnife's Utils throw, with the quoted description in the message. Each clickable view is
 * also kept in a private field of this binding, so unbind can later detach its listener. Create
 * the binding while the activity is set up and call unbind exactly once when it is torn down; a
 * second call throws.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.view.ItemBarView;

public class ApprovalCourseDetailOkActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind, which is also how a repeated
   * unbind is detected.
   */
  private ApprovalCourseDetailOkActivity target;

  /**
   * This field and the seven after it each keep one clickable view, so unbind can clear its
   * listener after the target's own fields are nulled.
   */
  private View viewCourseName;

  private View viewApplyPrice;

  private View viewApplyReason;

  private View viewCustomerName;

  private View viewCancel;

  private View viewRefused;

  private View viewAgree;

  private View viewTitleLeft;

  @UiThread
  public ApprovalCourseDetailOkActivity_ViewBinding(ApprovalCourseDetailOkActivity target) {
    // With no root given, the window's decor view is used, so ids are searched across the whole
    // window rather than one subtree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApprovalCourseDetailOkActivity_ViewBinding(final ApprovalCourseDetailOkActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped, cast into the target field, stored in
    // this binding and given a listener.
    View view;
    target.svHeader = Utils.findRequiredViewAsType(source, R.id.sv_header, "field 'svHeader'", SimpleDraweeView.class);
    target.tvApprovalName = Utils.findRequiredViewAsType(source, R.id.tv_approval_name, "field 'tvApprovalName'", TextView.class);
    target.tvApprovalStore = Utils.findRequiredViewAsType(source, R.id.tv_approval_store, "field 'tvApprovalStore'", TextView.class);
    target.tvApprovalStatus = Utils.findRequiredViewAsType(source, R.id.tv_approval_status, "field 'tvApprovalStatus'", TextView.class);
    // Views that also take clicks are found with findRequiredView and then cast with castView,
    // rather than the one-step findRequiredViewAsType used for display-only views.
    view = Utils.findRequiredView(source, R.id.item_approval_course_name, "field 'itemApprovalCourseName' and method 'onClick'");
    target.itemApprovalCourseName = Utils.castView(view, R.id.item_approval_course_name, "field 'itemApprovalCourseName'", ItemBarView.class);
    // The view is stored here as well as in the target, because unbind nulls the target's field
    // before it removes the listeners.
    viewCourseName = view;
    // Every click listener here forwards to the same target.onClick(v), so the activity must tell
    // the views apart by the clicked view itself, such as its id. DebouncingOnClickListener drops
    // further clicks that arrive before it is re-enabled, which limits double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.itemApprovalCourseType = Utils.findRequiredViewAsType(source, R.id.item_approval_course_type, "field 'itemApprovalCourseType'", ItemBarView.class);
    target.itemApprovalCourseNum = Utils.findRequiredViewAsType(source, R.id.item_approval_course_num, "field 'itemApprovalCourseNum'", ItemBarView.class);
    target.itemApprovalCourseGiveNum = Utils.findRequiredViewAsType(source, R.id.item_approval_course_give_num, "field 'itemApprovalCourseGiveNum'", ItemBarView.class);
    target.itemApprovalCoursePrice = Utils.findRequiredViewAsType(source, R.id.item_approval_course_price, "field 'itemApprovalCoursePrice'", ItemBarView.class);
    target.itemApprovalCourseMinPrice = Utils.findRequiredViewAsType(source, R.id.item_approval_course_min_price, "field 'itemApprovalCourseMinPrice'", ItemBarView.class);
    view = Utils.findRequiredView(source, R.id.item_approval_course_apply_price, "field 'itemApprovalCourseApplyPrice' and method 'onClick'");
    target.itemApprovalCourseApplyPrice = Utils.castView(view, R.id.item_approval_course_apply_price, "field 'itemApprovalCourseApplyPrice'", ItemBarView.class);
    viewApplyPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_approval_course_apply_reason, "field 'itemApprovalCourseApplyReason' and method 'onClick'");
    target.itemApprovalCourseApplyReason = Utils.castView(view, R.id.item_approval_course_apply_reason, "field 'itemApprovalCourseApplyReason'", ItemBarView.class);
    viewApplyReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_approval_customer_name, "field 'itemApprovalCustomerName' and method 'onClick'");
    target.itemApprovalCustomerName = Utils.castView(view, R.id.item_approval_customer_name, "field 'itemApprovalCustomerName'", ItemBarView.class);
    viewCustomerName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.itemApprovalCustomerPhone = Utils.findRequiredViewAsType(source, R.id.item_approval_customer_phone, "field 'itemApprovalCustomerPhone'", ItemBarView.class);
    target.itemApprovalMembershipName = Utils.findRequiredViewAsType(source, R.id.item_approval_membership_name, "field 'itemApprovalMembershipName'", ItemBarView.class);
    target.rvApprovalStep = Utils.findRequiredViewAsType(source, R.id.rv_approval_step, "field 'rvApprovalStep'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_approval_cancel, "field 'tvApprovalCancel' and method 'onClick'");
    target.tvApprovalCancel = Utils.castView(view, R.id.tv_approval_cancel, "field 'tvApprovalCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_approval_refused, "field 'tvApprovalRefused' and method 'onClick'");
    target.tvApprovalRefused = Utils.castView(view, R.id.tv_approval_refused, "field 'tvApprovalRefused'", TextView.class);
    viewRefused = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_approval_agree, "field 'tvApprovalAgree' and method 'onClick'");
    target.tvApprovalAgree = Utils.castView(view, R.id.tv_approval_agree, "field 'tvApprovalAgree'", TextView.class);
    viewAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llApprovalBtnLayout = Utils.findRequiredViewAsType(source, R.id.ll_approval_btn_layout, "field 'llApprovalBtnLayout'", LinearLayout.class);
    // The title's left text is bound only for its click; no field on the activity holds it.
    view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
    viewTitleLeft = view;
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
    ApprovalCourseDetailOkActivity target = this.target;
    // A binding can be cleared only once; the null target left by the first unbind makes any later
    // call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are reset, so the binding no longer points at the
    // activity even if a later step fails.
    this.target = null;

    target.svHeader = null;
    target.tvApprovalName = null;
    target.tvApprovalStore = null;
    target.tvApprovalStatus = null;
    target.itemApprovalCourseName = null;
    target.itemApprovalCourseType = null;
    target.itemApprovalCourseNum = null;
    target.itemApprovalCourseGiveNum = null;
    target.itemApprovalCoursePrice = null;
    target.itemApprovalCourseMinPrice = null;
    target.itemApprovalCourseApplyPrice = null;
    target.itemApprovalCourseApplyReason = null;
    target.itemApprovalCustomerName = null;
    target.itemApprovalCustomerPhone = null;
    target.itemApprovalMembershipName = null;
    target.rvApprovalStep = null;
    target.tvApprovalCancel = null;
    target.tvApprovalRefused = null;
    target.tvApprovalAgree = null;
    target.llApprovalBtnLayout = null;

    // Removing each listener stops the anonymous listener, which captures target, from keeping the
    // activity reachable through a view that outlives it.
    viewCourseName.setOnClickListener(null);
    viewCourseName = null;
    viewApplyPrice.setOnClickListener(null);
    viewApplyPrice = null;
    viewApplyReason.setOnClickListener(null);
    viewApplyReason = null;
    viewCustomerName.setOnClickListener(null);
    viewCustomerName = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewRefused.setOnClickListener(null);
    viewRefused = null;
    viewAgree.setOnClickListener(null);
    viewAgree = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
