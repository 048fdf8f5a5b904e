/*
 * Binds CourseDetailActivity's annotated fields to views found under a root view. Clicks on the
 * course product row and the title back button are passed to the activity's onClick through
 * debouncing listeners. unbind clears those fields and listeners and may run only once; a second
 * call throws IllegalStateException.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.view.ItemBarView;
import com.mitebex.ldd.user.view.ScorollEditText;

public class CourseDetailActivity_ViewBinding implements Unbinder {
    private CourseDetailActivity target;

    private View viewTitleLeftText;
    private View viewItemCourseProduct;

    @UiThread
    public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
        // The one-argument form searches the activity's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if the id is missing or has the wrong view type, and the
        // message names the field.
        target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", ScorollEditText.class);
        target.rvTopList = Utils.findRequiredViewAsType(source, R.id.rv_top_list, "field 'rvTopList'", RecyclerView.class);
        target.rvMidList = Utils.findRequiredViewAsType(source, R.id.rv_mid_list, "field 'rvMidList'", RecyclerView.class);
        // The product row is both bound to its field and given a click handler; the view is kept
        // so that unbind can remove the handler.
        view = Utils.findRequiredView(source, R.id.item_course_product, "field 'itemCourseProduct' and method 'onClick'");
        target.itemCourseProduct = Utils.castView(view, R.id.item_course_product, "field 'itemCourseProduct'", ItemBarView.class);
        viewItemCourseProduct = view;
        // The debouncing listener ignores clicks that arrive in rapid succession, so a quick
        // double tap opens the product screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.cvCourseDetail = Utils.findRequiredViewAsType(source, R.id.cv_course_detail, "field 'cvCourseDetail'", CardView.class);
        target.cvUserEvent = Utils.findRequiredViewAsType(source, R.id.cv_user_event, "field 'cvUserEvent'", CardView.class);
        target.cvMidLayout = Utils.findRequiredViewAsType(source, R.id.cv_mid_layout, "field 'cvMidLayout'", CardView.class);
        target.cvStoreLayout = Utils.findRequiredViewAsType(source, R.id.cv_store_layout, "field 'cvStoreLayout'", CardView.class);
        // The title back button has no field, only a click handler.
        view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
        viewTitleLeftText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseDetailActivity target = this.target;
        // Clearing target first makes a second unbind fail here instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etNote = null;
        target.rvTopList = null;
        target.rvMidList = null;
        target.itemCourseProduct = null;
        target.cvCourseDetail = null;
        target.cvUserEvent = null;
        target.cvMidLayout = null;
        target.cvStoreLayout = null;

        // The handlers are removed because their anonymous classes keep a reference to the
        // activity.
        viewItemCourseProduct.setOnClickListener(null);
        viewItemCourseProduct = null;
        viewTitleLeftText.setOnClickListener(null);
        viewTitleLeftText = null;
    }
}
