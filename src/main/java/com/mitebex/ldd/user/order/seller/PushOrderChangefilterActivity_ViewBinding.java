/*
 * Binds the activity's layout views to its annotated fields by id and routes clicks on four of
 * them to its onClick(View). The constructor looks up each view under the given root, casts it to
 * the field's type and stores it on the activity. Views that have a click handler are also kept in
 * fields of this class so that unbind can detach their listeners. unbind may run only once, and
 * afterwards the activity's view fields are null.
 */
package com.mitebex.ldd.user.order.seller;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public class PushOrderChangefilterActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null value is how a second unbind is detected.
     */
    private PushOrderChangefilterActivity target;

    /**
     * References to the four clickable views, kept only so that unbind can remove their listeners.
     */
    private View view7f0a00f6;
    private View view7f0a04b1;
    private View view7f0a0299;
    private View view7f0a029a;

    @UiThread
    public PushOrderChangefilterActivity_ViewBinding(PushOrderChangefilterActivity target) {
        // Uses the window's decor view as the root, so each id is searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PushOrderChangefilterActivity_ViewBinding(final PushOrderChangefilterActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with the quoted description if the id is missing from the
        // layout or the view has a different type.
        target.btnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btnReset'", Button.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
        view7f0a00f6 = view;
        // The listener drops clicks that arrive in quick succession, then passes the view to the
        // activity's onClick(View), which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.dsrRangeTime = Utils.findRequiredViewAsType(source, R.id.dsr_range_time, "field 'dsrRangeTime'", DragSelectRecyclerView.class);
        target.rvApprovalType = Utils.findRequiredViewAsType(source, R.id.rv_approval_type, "field 'rvApprovalType'", DragSelectRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.title_left_text, "field 'titleLeftText' and method 'onClick'");
        target.titleLeftText = Utils.castView(view, R.id.title_left_text, "field 'titleLeftText'", TextView.class);
        view7f0a04b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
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
        target.tvActiveSelect = Utils.findRequiredViewAsType(source, R.id.tv_active_select, "field 'tvActiveSelect'", TextView.class);
        // The salesperson and coach rows are bound the same way as the OK button, and both go to
        // the one onClick(View).
        view = Utils.findRequiredView(source, R.id.item_select_active, "field 'itemSelectActive' and method 'onClick'");
        target.itemSelectActive = Utils.castView(view, R.id.item_select_active, "field 'itemSelectActive'", ItemBarView.class);
        view7f0a0299 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvItemSelectActivityClassCoach = Utils.findRequiredViewAsType(source, R.id.tv_item_select_activity_class_coach, "field 'tvItemSelectActivityClassCoach'", TextView.class);
        view = Utils.findRequiredView(source, R.id.item_select_active_coach, "field 'itemSelectActiveCoach' and method 'onClick'");
        target.itemSelectActiveCoach = Utils.castView(view, R.id.item_select_active_coach, "field 'itemSelectActiveCoach'", ItemBarView.class);
        view7f0a029a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PushOrderChangefilterActivity target = this.target;
        // A second call finds target already null and throws instead of touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so the binding no longer holds the activity.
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
        target.tvActiveSelect = null;
        target.itemSelectActive = null;
        target.tvItemSelectActivityClassCoach = null;
        target.itemSelectActiveCoach = null;

        // Removing the listeners stops these views from calling into the activity after unbinding.
        view7f0a00f6.setOnClickListener(null);
        view7f0a00f6 = null;
        view7f0a04b1.setOnClickListener(null);
        view7f0a04b1 = null;
        view7f0a0299.setOnClickListener(null);
        view7f0a0299 = null;
        view7f0a029a.setOnClickListener(null);
        view7f0a029a = null;
    }
}
