/*
 * Binds ApprovalSalesmanDetailOkActivity's annotated fields to views in its window and sends
 * clicks to its onClick. The constructor looks up each view by id and assigns the matching
 * activity field. For nine ids it also keeps the view and attaches a DebouncingOnClickListener
 * that forwards to target.onClick. unbind reverses this: it nulls the activity fields, detaches
 * the listeners and drops the kept views. A second call to unbind throws.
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

public class ApprovalSalesmanDetailOkActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is null after unbind, which is how a repeated unbind is
     * detected.
     */
    private ApprovalSalesmanDetailOkActivity target;

    /**
     * Each click target is kept here so unbind can detach its listener. title_left_text is kept
     * only in viewTitleLeftText, because the activity has no field for it.
     */
    private View viewItemApprovalSalesmanVoucherNo;
    private View viewItemApprovalSalesmanName;
    private View viewItemApprovalSalesmanRealPrice;
    private View viewItemApprovalSalesmanApplyReason;
    private View viewItemApprovalCustomerName;
    private View viewTvApprovalCancel;
    private View viewTvApprovalRefused;
    private View viewTvApprovalAgree;
    private View viewTitleLeftText;

    @UiThread
    public ApprovalSalesmanDetailOkActivity_ViewBinding(ApprovalSalesmanDetailOkActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set. A missing id makes the lookup fail during construction.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public ApprovalSalesmanDetailOkActivity_ViewBinding(ApprovalSalesmanDetailOkActivity target, View source) {
        this.target = target;
        // Reused for each clickable view: it is found untyped first, then cast into the field and
        // stored for unbind.
        View view;

        // findRequiredViewAsType fails when the id is absent or the view has another type. The
        // description string names the field in that error.
        target.svHeader = Utils.findRequiredViewAsType(source,R.id.sv_header,"field 'svHeader'",SimpleDraweeView.class);
        target.tvApprovalName = Utils.findRequiredViewAsType(source,R.id.tv_approval_name,"field 'tvApprovalName'",TextView.class);
        target.tvApprovalStore = Utils.findRequiredViewAsType(source,R.id.tv_approval_store,"field 'tvApprovalStore'",TextView.class);
        target.tvApprovalStatus = Utils.findRequiredViewAsType(source,R.id.tv_approval_status,"field 'tvApprovalStatus'",TextView.class);
        // The description names both the field and the click method, so a failure message shows
        // both uses of this id.
        view = Utils.findRequiredView(source,R.id.item_approval_salesman_voucher_no,"field 'itemApprovalSalesmanVoucherNo' and method 'onClick'");
        target.itemApprovalSalesmanVoucherNo = Utils.castView(view,R.id.item_approval_salesman_voucher_no,"field 'itemApprovalSalesmanVoucherNo'",ItemBarView.class);
        viewItemApprovalSalesmanVoucherNo = view;
        // DebouncingOnClickListener drops clicks that follow too quickly; the clicks it lets
        // through reach the activity's switch on view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The replace row is display-only, so it is bound as a field with no listener.
        target.itemApprovalSalesmanReplace = Utils.findRequiredViewAsType(source,R.id.item_approval_salesman_replace,"field 'itemApprovalSalesmanReplace'",ItemBarView.class);
        view = Utils.findRequiredView(source,R.id.item_approval_salesman_name,"field 'itemApprovalSalesmanName' and method 'onClick'");
        target.itemApprovalSalesmanName = Utils.castView(view,R.id.item_approval_salesman_name,"field 'itemApprovalSalesmanName'",ItemBarView.class);
        viewItemApprovalSalesmanName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source,R.id.item_approval_salesman_real_price,"field 'itemApprovalSalesmanRealPrice' and method 'onClick'");
        target.itemApprovalSalesmanRealPrice = Utils.castView(view,R.id.item_approval_salesman_real_price,"field 'itemApprovalSalesmanRealPrice'",ItemBarView.class);
        viewItemApprovalSalesmanRealPrice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The buy-time row is display-only, like the phone, membership and step views below.
        target.itemApprovalSalesmanBuyTime = Utils.findRequiredViewAsType(source,R.id.item_approval_salesman_buy_time,"field 'itemApprovalSalesmanBuyTime'",ItemBarView.class);
        view = Utils.findRequiredView(source,R.id.item_approval_salesman_apply_reason,"field 'itemApprovalSalesmanApplyReason' and method 'onClick'");
        target.itemApprovalSalesmanApplyReason = Utils.castView(view,R.id.item_approval_salesman_apply_reason,"field 'itemApprovalSalesmanApplyReason'",ItemBarView.class);
        viewItemApprovalSalesmanApplyReason = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source,R.id.item_approval_customer_name,"field 'itemApprovalCustomerName' and method 'onClick'");
        target.itemApprovalCustomerName = Utils.castView(view,R.id.item_approval_customer_name,"field 'itemApprovalCustomerName'",ItemBarView.class);
        viewItemApprovalCustomerName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.itemApprovalCustomerPhone = Utils.findRequiredViewAsType(source,R.id.item_approval_customer_phone,"field 'itemApprovalCustomerPhone'",ItemBarView.class);
        target.itemApprovalMembershipName = Utils.findRequiredViewAsType(source,R.id.item_approval_membership_name,"field 'itemApprovalMembershipName'",ItemBarView.class);
        target.rvApprovalStep = Utils.findRequiredViewAsType(source,R.id.rv_approval_step,"field 'rvApprovalStep'",RecyclerView.class);
        // The three bottom buttons are bound both as fields and as click targets, because
        // setBottomBtn changes their visibility and layout params.
        view = Utils.findRequiredView(source,R.id.tv_approval_cancel,"field 'tvApprovalCancel' and method 'onClick'");
        target.tvApprovalCancel = Utils.castView(view,R.id.tv_approval_cancel,"field 'tvApprovalCancel'",TextView.class);
        viewTvApprovalCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source,R.id.tv_approval_refused,"field 'tvApprovalRefused' and method 'onClick'");
        target.tvApprovalRefused = Utils.castView(view,R.id.tv_approval_refused,"field 'tvApprovalRefused'",TextView.class);
        viewTvApprovalRefused = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source,R.id.tv_approval_agree,"field 'tvApprovalAgree' and method 'onClick'");
        target.tvApprovalAgree = Utils.castView(view,R.id.tv_approval_agree,"field 'tvApprovalAgree'",TextView.class);
        viewTvApprovalAgree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llApprovalBtnLayout = Utils.findRequiredViewAsType(source,R.id.ll_approval_btn_layout,"field 'llApprovalBtnLayout'",LinearLayout.class);
        // title_left_text has only a click binding, so the view is not cast or stored on the
        // activity.
        view = Utils.findRequiredView(source,R.id.title_left_text,"method 'onClick'");
        viewTitleLeftText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        // Reads the target into a local before clearing the field, so the fields can still be
        // nulled afterwards.
        ApprovalSalesmanDetailOkActivity target = this.target;
        if(target==null)
            throw new IllegalStateException("Bindings already cleared.");

        // Cleared before anything else, so a repeated unbind hits the exception above instead of
        // touching detached views.
        this.target = null;

        // Nulling these fields drops the activity's references to its views; the activity must not
        // touch them after unbind.
        target.svHeader = null;
        target.tvApprovalName = null;
        target.tvApprovalStore = null;
        target.tvApprovalStatus = null;
        target.itemApprovalSalesmanVoucherNo = null;
        target.itemApprovalSalesmanReplace = null;
        target.itemApprovalSalesmanName = null;
        target.itemApprovalSalesmanRealPrice = null;
        target.itemApprovalSalesmanBuyTime = null;
        target.itemApprovalSalesmanApplyReason = null;
        target.itemApprovalCustomerName = null;
        target.itemApprovalCustomerPhone = null;
        target.itemApprovalMembershipName = null;
        target.rvApprovalStep = null;
        target.tvApprovalCancel = null;
        target.tvApprovalRefused = null;
        target.tvApprovalAgree = null;
        target.llApprovalBtnLayout = null;

        // Each listener is removed before its view reference is dropped, so no view can call
        // onClick on the activity after unbind.
        viewItemApprovalSalesmanVoucherNo.setOnClickListener(null);
        viewItemApprovalSalesmanVoucherNo = null;
        viewItemApprovalSalesmanName.setOnClickListener(null);
        viewItemApprovalSalesmanName = null;
        viewItemApprovalSalesmanRealPrice.setOnClickListener(null);
        viewItemApprovalSalesmanRealPrice = null;
        viewItemApprovalSalesmanApplyReason.setOnClickListener(null);
        viewItemApprovalSalesmanApplyReason = null;
        viewItemApprovalCustomerName.setOnClickListener(null);
        viewItemApprovalCustomerName = null;
        viewTvApprovalCancel.setOnClickListener(null);
        viewTvApprovalCancel = null;
        viewTvApprovalRefused.setOnClickListener(null);
        viewTvApprovalRefused = null;
        viewTvApprovalAgree.setOnClickListener(null);
        viewTvApprovalAgree = null;
        viewTitleLeftText.setOnClickListener(null);
        viewTitleLeftText = null;

    }
}
