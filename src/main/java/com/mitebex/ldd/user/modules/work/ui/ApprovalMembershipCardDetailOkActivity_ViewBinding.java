/*
 * Connects the approval detail activity to its layout. The constructor looks up eighteen views by
 * id and stores each in a field of the target activity. It routes clicks on eight views, including
 * the title's left text, to the activity's single onClick(View), which must branch on the view id.
 * unbind() reverses this by clearing those fields and detaching the listeners, and it may run only
 * once per instance. The constructor must run on the UI thread after the activity's content view
 * is set, because every lookup is required and throws if an id is absent from the hierarchy.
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

public class ApprovalMembershipCardDetailOkActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind sets it to null, which is how a second unbind call
     * is detected.
     */
    private ApprovalMembershipCardDetailOkActivity target;

    /**
     * Each viewXxx field keeps a clicked view so unbind can remove its listener later, even for a
     * view like the title text that has no field in the activity.
     */
    private View viewItemApprovalCardName;

    private View viewItemApprovalCardApplyPrice;

    private View viewItemApprovalCardApplyReason;

    private View viewItemApprovalCustomerName;

    private View viewTvApprovalCancel;

    private View viewTvApprovalRefused;

    private View viewTvApprovalAgree;

    private View viewTitleLeftText;

    /**
     * Searches the whole window through the decor view, so the layout must already be inflated
     * into the activity.
     */
    @UiThread
    public ApprovalMembershipCardDetailOkActivity_ViewBinding(ApprovalMembershipCardDetailOkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Accepts any root view to search from; the lookups are the same and only the starting point
     * differs.
     */
    @UiThread
    public ApprovalMembershipCardDetailOkActivity_ViewBinding(final ApprovalMembershipCardDetailOkActivity target,
                                                              View source) {
        this.target = target;

        // Reused for each view that needs both a field and a listener, so its value matters only
        // right after each findRequiredView.
        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is missing and a cast
        // error when the view has another type. The quoted text names the member in that message.
        target.svHeader = Utils.findRequiredViewAsType(source, R.id.sv_header, "field 'svHeader'", SimpleDraweeView.class);
        target.tvApprovalName = Utils.findRequiredViewAsType(source, R.id.tv_approval_name, "field 'tvApprovalName'", TextView.class);
        target.tvApprovalStore = Utils.findRequiredViewAsType(source, R.id.tv_approval_store, "field 'tvApprovalStore'", TextView.class);
        target.tvApprovalStatus = Utils.findRequiredViewAsType(source, R.id.tv_approval_status, "field 'tvApprovalStatus'", TextView.class);
        // Found once and then cast, so the same View object serves both the activity field and the
        // click binding.
        view = Utils.findRequiredView(source, R.id.item_approval_card_name, "field 'itemApprovalCardName' and method 'onClick'");
        target.itemApprovalCardName = Utils.castView(view, R.id.item_approval_card_name, "field 'itemApprovalCardName'", ItemBarView.class);
        viewItemApprovalCardName = view;
        // The debouncing listener ignores a click that arrives while an earlier debounced click is
        // still being handled, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view shares this call, and the activity tells them apart by
                // v.getId().
                target.onClick(v);
            }
        });
        // Display-only rows and the step list below get fields but no listeners.
        target.itemApprovalCardType = Utils.findRequiredViewAsType(source, R.id.item_approval_card_type, "field 'itemApprovalCardType'", ItemBarView.class);
        target.itemApprovalCardPrice = Utils.findRequiredViewAsType(source, R.id.item_approval_card_price, "field 'itemApprovalCardPrice'", ItemBarView.class);
        target.itemApprovalCardMinPrice = Utils.findRequiredViewAsType(source, R.id.item_approval_card_min_price, "field 'itemApprovalCardMinPrice'", ItemBarView.class);
        view = Utils.findRequiredView(source, R.id.item_approval_card_apply_price, "field 'itemApprovalCardApplyPrice' and method 'onClick'");
        target.itemApprovalCardApplyPrice = Utils.castView(view, R.id.item_approval_card_apply_price, "field 'itemApprovalCardApplyPrice'", ItemBarView.class);
        viewItemApprovalCardApplyPrice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_approval_card_apply_reason, "field 'itemApprovalCardApplyReason' and method 'onClick'");
        target.itemApprovalCardApplyReason = Utils.castView(view, R.id.item_approval_card_apply_reason, "field 'itemApprovalCardApplyReason'", ItemBarView.class);
        viewItemApprovalCardApplyReason = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_approval_customer_name, "field 'itemApprovalCustomerName' and method 'onClick'");
        target.itemApprovalCustomerName = Utils.castView(view, R.id.item_approval_customer_name, "field 'itemApprovalCustomerName'", ItemBarView.class);
        viewItemApprovalCustomerName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.itemApprovalCustomerPhone = Utils.findRequiredViewAsType(source, R.id.item_approval_customer_phone, "field 'itemApprovalCustomerPhone'", ItemBarView.class);
        target.itemApprovalMembershipName = Utils.findRequiredViewAsType(source, R.id.item_approval_membership_name, "field 'itemApprovalMembershipName'", ItemBarView.class);
        // Only the lookup happens here; the step list's adapter and layout manager are left to the
        // activity.
        target.rvApprovalStep = Utils.findRequiredViewAsType(source, R.id.rv_approval_step, "field 'rvApprovalStep'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_approval_cancel, "field 'tvApprovalCancel' and method 'onClick'");
        target.tvApprovalCancel = Utils.castView(view, R.id.tv_approval_cancel, "field 'tvApprovalCancel'", TextView.class);
        viewTvApprovalCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_approval_refused, "field 'tvApprovalRefused' and method 'onClick'");
        target.tvApprovalRefused = Utils.castView(view, R.id.tv_approval_refused, "field 'tvApprovalRefused'", TextView.class);
        viewTvApprovalRefused = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_approval_agree, "field 'tvApprovalAgree' and method 'onClick'");
        target.tvApprovalAgree = Utils.castView(view, R.id.tv_approval_agree, "field 'tvApprovalAgree'", TextView.class);
        viewTvApprovalAgree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llApprovalBtnLayout = Utils.findRequiredViewAsType(source, R.id.ll_approval_btn_layout, "field 'llApprovalBtnLayout'", LinearLayout.class);
        // Bound for its click only, so the description names just the method and no activity field
        // is written.
        view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
        viewTitleLeftText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * CallSuper requires any subclass that overrides this to call it, so the fields and listeners
     * are still released.
     */
    @Override
    @CallSuper
    public void unbind() {
        ApprovalMembershipCardDetailOkActivity target = this.target;
        // A second call throws because the first call cleared target, and this check runs before
        // any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the guard above trips on any later call, even if a line below throws.
        this.target = null;

        // Nulls each of the eighteen fields the constructor set, so the activity stops holding
        // these views after unbinding.
        target.svHeader = null;
        target.tvApprovalName = null;
        target.tvApprovalStore = null;
        target.tvApprovalStatus = null;
        target.itemApprovalCardName = null;
        target.itemApprovalCardType = null;
        target.itemApprovalCardPrice = null;
        target.itemApprovalCardMinPrice = null;
        target.itemApprovalCardApplyPrice = null;
        target.itemApprovalCardApplyReason = null;
        target.itemApprovalCustomerName = null;
        target.itemApprovalCustomerPhone = null;
        target.itemApprovalMembershipName = null;
        target.rvApprovalStep = null;
        target.tvApprovalCancel = null;
        target.tvApprovalRefused = null;
        target.tvApprovalAgree = null;
        target.llApprovalBtnLayout = null;

        // Removing each listener drops the view's reference to the anonymous listener, which
        // captures the target activity.
        viewItemApprovalCardName.setOnClickListener(null);
        viewItemApprovalCardName = null;
        viewItemApprovalCardApplyPrice.setOnClickListener(null);
        viewItemApprovalCardApplyPrice = null;
        viewItemApprovalCardApplyReason.setOnClickListener(null);
        viewItemApprovalCardApplyReason = null;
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
