/*
 * Binds a SchedulesDetailActivity to its layout. Each required widget is looked up by resource id
 * in the source view, cast to its declared type and stored in the activity's field. The call icon,
 * the process button and the title's left text also get click listeners that forward to the
 * activity's single onClick. The binder keeps the activity and those three views so that unbind
 * can null the fields and detach the listeners. Binding happens once on the UI thread after the
 * layout exists, and a second unbind throws.
 */
package com.mitebex.ldd.user.modules.schedule.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.view.ItemBarView;

public class SchedulesDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind runs; null means the bindings have already been
     * cleared.
     */
    private SchedulesDetailActivity target;

    /**
     * Kept so unbind can detach each listener; the title's left text has no field in the activity,
     * so this is its only reference.
     */
    private View viewIvCallPhone;
    private View viewBtnProcessDetail;
    private View viewTitleLeftText;

    @UiThread
    public SchedulesDetailActivity_ViewBinding(SchedulesDetailActivity target) {
        // Uses the window's decor view as the source, so ids are searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SchedulesDetailActivity_ViewBinding(final SchedulesDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.ivUserHeader = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'ivUserHeader'", SimpleDraweeView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tvUserType'", TextView.class);
        // The call icon needs both a typed field and a listener, so the raw view is found once,
        // cast for the field and kept untyped for the listener.
        view = Utils.findRequiredView(source, R.id.iv_call_phone, "field 'ivCallPhone' and method 'onClick'");
        target.ivCallPhone = Utils.castView(view, R.id.iv_call_phone, "field 'ivCallPhone'", ImageView.class);
        viewIvCallPhone = view;
        // DebouncingOnClickListener passes the click on to doClick; the activity's onClick then
        // tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The note gets no click listener here; the activity attaches its touch listener in
        // initListener.
        target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_process_detail, "field 'btnProcessDetail' and method 'onClick'");
        target.btnProcessDetail = Utils.castView(view, R.id.btn_process_detail, "field 'btnProcessDetail'", Button.class);
        viewBtnProcessDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The four cards are bound so the activity can show or hide them by eventType in initView.
        target.cvUserBaseMsg = Utils.findRequiredViewAsType(source, R.id.cv_user_base_msg, "field 'cvUserBaseMsg'", CardView.class);
        target.cvUserNo = Utils.findRequiredViewAsType(source, R.id.cv_user_no, "field 'cvUserNo'", CardView.class);
        target.cvUserEvent = Utils.findRequiredViewAsType(source, R.id.cv_user_event, "field 'cvUserEvent'", CardView.class);
        target.cvUserDetail = Utils.findRequiredViewAsType(source, R.id.cv_user_detail, "field 'cvUserDetail'", CardView.class);
        target.itemTheme = Utils.findRequiredViewAsType(source, R.id.item_theme, "field 'itemTheme'", ItemBarView.class);
        target.itemPlanTime = Utils.findRequiredViewAsType(source, R.id.item_plan_time, "field 'itemPlanTime'", ItemBarView.class);
        target.itemRemindTime = Utils.findRequiredViewAsType(source, R.id.item_remind_time, "field 'itemRemindTime'", ItemBarView.class);
        target.itemScheduleStatus = Utils.findRequiredViewAsType(source, R.id.item_schedule_status, "field 'itemScheduleStatus'", ItemBarView.class);
        target.itemCardNo = Utils.findRequiredViewAsType(source, R.id.item_card_no, "field 'itemCardNo'", ItemBarView.class);
        target.itemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'itemPhone'", ItemBarView.class);
        // Only a listener is bound; the activity keeps no field for this view, and its onClick
        // finishes the screen for this id.
        view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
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
        SchedulesDetailActivity target = this.target;
        // A second unbind fails here instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the check above rejects any later call.
        this.target = null;

        target.ivUserHeader = null;
        target.tvName = null;
        target.tvUserType = null;
        target.ivCallPhone = null;
        target.etNote = null;
        target.btnProcessDetail = null;
        target.cvUserBaseMsg = null;
        target.cvUserNo = null;
        target.cvUserEvent = null;
        target.cvUserDetail = null;
        target.itemTheme = null;
        target.itemPlanTime = null;
        target.itemRemindTime = null;
        target.itemScheduleStatus = null;
        target.itemCardNo = null;
        target.itemPhone = null;

        // Removing the listeners matters because each anonymous listener captures target and would
        // otherwise keep referring to the activity.
        viewIvCallPhone.setOnClickListener(null);
        viewIvCallPhone = null;
        viewBtnProcessDetail.setOnClickListener(null);
        viewBtnProcessDetail = null;
        viewTitleLeftText.setOnClickListener(null);
        viewTitleLeftText = null;
    }
}
