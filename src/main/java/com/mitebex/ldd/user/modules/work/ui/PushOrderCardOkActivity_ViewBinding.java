/*
 * Wires a PushOrderCardOkActivity to its layout: the constructor looks up each view by resource
 * id, stores it in the activity's fields, and gives three views debounced click listeners that all
 * forward to the activity's single onClick. The activity's content must already be set when the
 * constructor runs, since each required lookup throws if its id is absent or of the wrong type.
 * unbind reverses this once: it nulls the fields, detaches the listeners and drops the target, so
 * a second call throws.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.ldd.user.view.DelayTimeEditText;
import com.mitebex.ldd.user.view.snappingstepper.SnappingStepper;

import static com.mitebex.ldd.user.R.id.*;

public class PushOrderCardOkActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterward marks the bindings as cleared.
     */
    private PushOrderCardOkActivity target;

    /**
     * These three are the only views given click listeners, and they are kept so unbind can remove
     * those listeners.
     */
    private View viewBtnPushOrderCommit;
    private View viewTvStartBottom;
    private View viewTitleLeftText;

    @UiThread
    public PushOrderCardOkActivity_ViewBinding(PushOrderCardOkActivity target) {
        // Binds against the window's decor view, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PushOrderCardOkActivity_ViewBinding(final PushOrderCardOkActivity target, View source) {
        this.target = target;

        View view;
        target.ivCardHeader = Utils.findRequiredViewAsType(source, iv_card_header, "field 'ivCardHeader'", SimpleDraweeView.class);
        target.tvStartTop = Utils.findRequiredViewAsType(source, tv_start_top, "field 'tvStartTop'", TextView.class);
        // Fetched as a plain View first so the same object can be both cast into the field and
        // given a listener.
        view = Utils.findRequiredView(source, tv_start_bottom, "field 'tvStartBottom' and method 'onClick'");
        target.tvStartBottom = Utils.castView(view, tv_start_bottom, "field 'tvStartBottom'", TextView.class);
        viewTvStartBottom = view;
        // Debouncing drops further clicks that arrive right after one already handled, so a fast
        // double tap triggers onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three listeners call the same onClick, which must tell them apart by the
                // view passed in.
                target.onClick(v);
            }
        });
        target.tvEnd = Utils.findRequiredViewAsType(source, tv_end, "field 'tvEnd'", TextView.class);
        target.rbDiscount = Utils.findRequiredViewAsType(source, rb_discount, "field 'rbDiscount'", RadioButton.class);
        target.ssDiscount = Utils.findRequiredViewAsType(source, ss_discount, "field 'ssDiscount'", SnappingStepper.class);
        target.tvSinglePrice = Utils.findRequiredViewAsType(source, tv_single_price, "field 'tvSinglePrice'", TextView.class);
        // rbFixed is looked up by the tv_coupons_lucky id, so that id must resolve to a
        // RadioButton in the layout.
        target.rbFixed = Utils.findRequiredViewAsType(source, tv_coupons_lucky, "field 'rbFixed'", RadioButton.class);
        target.etFixedPrice = Utils.findRequiredViewAsType(source, et_fixed_price, "field 'etFixedPrice'", DelayTimeEditText.class);
        target.tvFixedPrice = Utils.findRequiredViewAsType(source, tv_fixed_price, "field 'tvFixedPrice'", TextView.class);
        target.nsvCoursePush = Utils.findRequiredViewAsType(source, nsv_course_push, "field 'nsvCoursePush'", NestedScrollView.class);
        target.tvRealPrice = Utils.findRequiredViewAsType(source, tv_real_price, "field 'tvRealPrice'", TextView.class);
        view = Utils.findRequiredView(source, btn_push_order_commit, "field 'btnPushOrderCommit' and method 'onClick'");
        target.btnPushOrderCommit = Utils.castView(view, btn_push_order_commit, "field 'btnPushOrderCommit'", Button.class);
        viewBtnPushOrderCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlPushOrderLayout = Utils.findRequiredViewAsType(source, rl_push_order_layout, "field 'rlPushOrderLayout'", RelativeLayout.class);
        // This view has no field on the activity; only its click is bound, so the reference is
        // kept here alone.
        view = Utils.findRequiredView(source, title_left_text, "method 'onClick'");
        viewTitleLeftText = view;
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
        PushOrderCardOkActivity target = this.target;
        // The first unbind nulls target, so any later call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled so the guard still holds even if a later step
        // throws.
        this.target = null;

        target.ivCardHeader = null;
        target.tvStartTop = null;
        target.tvStartBottom = null;
        target.tvEnd = null;
        target.rbDiscount = null;
        target.ssDiscount = null;
        target.tvSinglePrice = null;
        target.rbFixed = null;
        target.etFixedPrice = null;
        target.tvFixedPrice = null;
        target.nsvCoursePush = null;
        target.tvRealPrice = null;
        target.btnPushOrderCommit = null;
        target.rlPushOrderLayout = null;

        // The listeners capture the activity, so they are removed here; leaving them would keep
        // the activity reachable through these views.
        viewTvStartBottom.setOnClickListener(null);
        viewTvStartBottom = null;
        viewBtnPushOrderCommit.setOnClickListener(null);
        viewBtnPushOrderCommit = null;
        viewTitleLeftText.setOnClickListener(null);
        viewTitleLeftText = null;
    }
}
