/*
 * Binds a ScheduleCourseDetailActivity to its layout. Each required widget is looked up by
 * resource id in the source view, cast to its declared type and stored in the activity's field.
 * Three of those views also get click listeners that forward to the activity's onClick. The binder
 * keeps the activity and those three clickable views so that unbind can later null the fields and
 * detach the listeners. Binding runs on the UI thread once the layout exists, and unbind may
 * succeed only once per binding.
 */
package com.mitebex.ldd.user.modules.schedule.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.view.ItemBarView;

public class ScheduleCourseDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind runs; a null value here marks the bindings as already
     * cleared.
     */
    private ScheduleCourseDetailActivity target;

    /**
     * Kept only so unbind can remove the listener from each of these views; the title's left text
     * has no field in the activity, so this is its only reference.
     */
    private View viewAscdBottomBtnConfirm;
    private View viewAscdBottomBtnCancelReserve;
    private View viewTitleLeftText;

    @UiThread
    public ScheduleCourseDetailActivity_ViewBinding(ScheduleCourseDetailActivity target) {
        // Uses the window's decor view as the source, so every id is searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScheduleCourseDetailActivity_ViewBinding(final ScheduleCourseDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has another type; the quoted text
        // names the field in that error.
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefresh'", SwipeToLoadLayout.class);
        target.mSwipTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipTarget'", ScrollView.class);
        target.ivCourseBg = Utils.findRequiredViewAsType(source, R.id.iv_course_bg, "field 'ivCourseBg'", SimpleDraweeView.class);
        target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
        target.tvCourseType = Utils.findRequiredViewAsType(source, R.id.tv_course_type, "field 'tvCourseType'", TextView.class);
        target.tvCourseStore = Utils.findRequiredViewAsType(source, R.id.tv_course_store, "field 'tvCourseStore'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_course_detail, "field 'mRecyclerView'", RecyclerView.class);
        target.itemCoursePrice = Utils.findRequiredViewAsType(source, R.id.item_course_price, "field 'itemCoursePrice'", ItemBarView.class);
        target.itemCourseTime = Utils.findRequiredViewAsType(source, R.id.item_course_time, "field 'itemCourseTime'", ItemBarView.class);
        target.itemCourseState = Utils.findRequiredViewAsType(source, R.id.item_course_state, "field 'itemCourseState'", ItemBarView.class);
        target.ascdBottomLayout = Utils.findRequiredViewAsType(source, R.id.ascd_bottom_layout, "field 'ascdBottomLayout'", FrameLayout.class);
        // The confirm button needs both a typed field and a listener, so the raw view is found
        // once, cast for the field and kept untyped for the listener.
        view = Utils.findRequiredView(source, R.id.ascd_bottom_btn_confirm, "field 'ascdBottomBtnConfirm' and method 'onClick'");
        target.ascdBottomBtnConfirm = Utils.castView(view, R.id.ascd_bottom_btn_confirm, "field 'ascdBottomBtnConfirm'", TextView.class);
        viewAscdBottomBtnConfirm = view;
        // DebouncingOnClickListener passes the click on to doClick; every bound view routes to the
        // same target.onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ascd_bottom_btn_cancel_reserve, "field 'ascdBottomBtnCancelReserve' and method 'onClick'");
        target.ascdBottomBtnCancelReserve = Utils.castView(view, R.id.ascd_bottom_btn_cancel_reserve, "field 'ascdBottomBtnCancelReserve'", TextView.class);
        viewAscdBottomBtnCancelReserve = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only a listener is bound here; the activity keeps no field for this view.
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
        ScheduleCourseDetailActivity target = this.target;
        // A second unbind fails fast here instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the check above rejects any later call.
        this.target = null;

        target.mSwipeRefresh = null;
        target.mSwipTarget = null;
        target.ivCourseBg = null;
        target.tvCourseName = null;
        target.tvCourseType = null;
        target.tvCourseStore = null;
        target.mRecyclerView = null;
        target.itemCoursePrice = null;
        target.itemCourseTime = null;
        target.itemCourseState = null;
        target.ascdBottomLayout = null;
        target.ascdBottomBtnConfirm = null;
        target.ascdBottomBtnCancelReserve = null;

        // Detaching the listeners matters because each anonymous listener captures target and
        // would otherwise keep referring to the activity.
        viewAscdBottomBtnConfirm.setOnClickListener(null);
        viewAscdBottomBtnConfirm = null;
        viewAscdBottomBtnCancelReserve.setOnClickListener(null);
        viewAscdBottomBtnCancelReserve = null;
        viewTitleLeftText.setOnClickListener(null);
        viewTitleLeftText = null;
    }
}
