/*
 * Binds the views of a push-order record selection screen to its activity's fields and connects
 * three of them to the activity's single onClick handler. The constructor looks up each view by id
 * inside a source view, and fails if a view is missing or has another type. The three clickable
 * views are also held here so that unbind can remove their listeners. unbind must be called
 * exactly once after binding; it clears the activity's fields and this object's own references.
 */
package com.mitebex.ldd.user.order.push;

import android.view.View;
import android.widget.Button;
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

import com.afollestad.dragselectrecyclerview.DragSelectRecyclerView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.view.ItemBarView;

public class PushOrderRecordSelectActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, and that null is how a second unbind call
     * is detected.
     */
    private PushOrderRecordSelectActivity target;
    /**
     * This field and the next two keep the clickable views, so unbind can remove their listeners
     * after it has already nulled the matching activity fields.
     */
    private View viewBtnOk;
    private View viewTitleLeftText;
    private View viewItemSelectStore;


    /**
     * Searches from the window's decor view, so any view anywhere in the activity's layout can be
     * found.
     */
    @UiThread
    public PushOrderRecordSelectActivity_ViewBinding(PushOrderRecordSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is absent from source or the view has a different
     * type; the quoted text names the field in that error.
     */
    @UiThread
    public PushOrderRecordSelectActivity_ViewBinding(final PushOrderRecordSelectActivity target, View source) {
        this.target = target;

        View view;
        target.btnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btnReset'", Button.class);
        // For a clickable view, the view is first found untyped and then cast, so the same
        // reference can be both stored here and given a listener.
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
        viewBtnOk = view;
        // Forwards to the activity's shared onClick, which tells its sources apart by view id; the
        // debouncing base class drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.dsrRangeTime = Utils.findRequiredViewAsType(source, R.id.dsr_range_time, "field 'dsrRangeTime'", DragSelectRecyclerView.class);
        target.rvApprovalType = Utils.findRequiredViewAsType(source, R.id.rv_approval_type, "field 'rvApprovalType'", DragSelectRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.title_left_text, "field 'titleLeftText' and method 'onClick'");
        target.titleLeftText = Utils.castView(view, R.id.title_left_text, "field 'titleLeftText'", TextView.class);
        viewTitleLeftText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
        target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'titleRightText'", TextView.class);
        target.titleRightFrag = Utils.findRequiredViewAsType(source, R.id.title_right_frag, "field 'titleRightFrag'", FrameLayout.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.clickImage = Utils.findRequiredViewAsType(source, R.id.click_image, "field 'clickImage'", ImageView.class);
        target.titleClickView = Utils.findRequiredViewAsType(source, R.id.title_click_view, "field 'titleClickView'", RelativeLayout.class);
        target.parentLayouts = Utils.findRequiredViewAsType(source, R.id.parent_layouts, "field 'parentLayouts'", RelativeLayout.class);
        target.tvApprovalStatus = Utils.findRequiredViewAsType(source, R.id.tv_approval_status, "field 'tvApprovalStatus'", TextView.class);
        target.tvMemberSex = Utils.findRequiredViewAsType(source, R.id.tv_member_sex, "field 'tvMemberSex'", TextView.class);
        target.tvApprovalStore = Utils.findRequiredViewAsType(source, R.id.tv_approval_store, "field 'tvApprovalStore'", TextView.class);
        target.llBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'llBottomLayout'", LinearLayout.class);
        // The view with id rv_approval_store is bound to the field itemSelectStore as an
        // ItemBarView and is made clickable.
        view = Utils.findRequiredView(source, R.id.rv_approval_store, "field 'itemSelectStore' and method 'onClick'");
        target.itemSelectStore = Utils.castView(view, R.id.rv_approval_store, "field 'itemSelectStore'", ItemBarView.class);
        viewItemSelectStore = view;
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
        PushOrderRecordSelectActivity target = this.target;
        // A second unbind fails at once instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnReset = null;
        target.btnOk = null;
        target.dsrRangeTime = null;
        target.rvApprovalType = null;
        target.titleLeftText = null;
        target.rightImage = null;
        target.titleRightText = null;
        target.titleRightFrag = null;
        target.titleText = null;
        target.clickImage = null;
        target.titleClickView = null;
        target.parentLayouts = null;
        target.tvApprovalStatus = null;
        target.tvMemberSex = null;
        target.tvApprovalStore = null;
        target.llBottomLayout = null;
        target.itemSelectStore = null;

        // Removing the anonymous listeners stops the views from holding them, because each
        // listener refers to the activity.
        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;
        viewTitleLeftText.setOnClickListener(null);
        viewTitleLeftText = null;
        viewItemSelectStore.setOnClickListener(null);
        viewItemSelectStore = null;

    }
}
