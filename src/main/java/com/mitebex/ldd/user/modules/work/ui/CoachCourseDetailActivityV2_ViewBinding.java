/*
 * Links CoachCourseDetailActivityV2's view fields to the views with matching ids under a root
 * view. It also sends clicks on the title's back text to the activity's onClick. unbind undoes
 * both: it clears every field and removes the listener. Bind once after the layout is set. Call
 * unbind at most once, because a second call throws.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.ldd.user.R;

public class CoachCourseDetailActivityV2_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the bindings as cleared.
     */
    private CoachCourseDetailActivityV2 target;

    /**
     * Kept so unbind can remove the click listener it attached.
     */
    private View viewTitleLeftText;

    @UiThread
    public CoachCourseDetailActivityV2_ViewBinding(CoachCourseDetailActivityV2 target) {
        // Uses the window's decor view as the root, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoachCourseDetailActivityV2_ViewBinding(final CoachCourseDetailActivityV2 target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view is not the expected type; the quoted text names
        // the field in the error.
        target.sdvCoachCourseImage = Utils.findRequiredViewAsType(source, R.id.sdv_coach_course_image, "field 'sdvCoachCourseImage'", SimpleDraweeView.class);
        target.tvCourseExciseName = Utils.findRequiredViewAsType(source, R.id.tv_course_excise_name, "field 'tvCourseExciseName'", TextView.class);
        target.tvCourseExcisePriceName = Utils.findRequiredViewAsType(source, R.id.tv_course_excise_price_name, "field 'tvCourseExcisePriceName'", TextView.class);
        target.tvCourseExcisePriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_course_excise_price_unit, "field 'tvCourseExcisePriceUnit'", TextView.class);
        target.tvCourseExciseAvalidTime = Utils.findRequiredViewAsType(source, R.id.tv_course_excise_avalid_time, "field 'tvCourseExciseAvalidTime'", TextView.class);
        target.tvCourseExciseMore = Utils.findRequiredViewAsType(source, R.id.tv_course_excise_more, "field 'tvCourseExciseMore'", TextView.class);
        target.rvCourseCardMsg = Utils.findRequiredViewAsType(source, R.id.rv_course_card_msg, "field 'rvCourseCardMsg'", RecyclerView.class);
        target.tvCourseCardUserProduce = Utils.findRequiredViewAsType(source, R.id.tv_course_card_user_produce, "field 'tvCourseCardUserProduce'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
        viewTitleLeftText = view;
        // The debouncing listener drops rapid repeat clicks, so the back action runs once per
        // burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CoachCourseDetailActivityV2 target = this.target;
        // A second unbind fails here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sdvCoachCourseImage = null;
        target.tvCourseExciseName = null;
        target.tvCourseExcisePriceName = null;
        target.tvCourseExcisePriceUnit = null;
        target.tvCourseExciseAvalidTime = null;
        target.tvCourseExciseMore = null;
        target.rvCourseCardMsg = null;
        target.tvCourseCardUserProduce = null;

        // Removing the listener stops the view from keeping a reference to the activity after
        // unbind.
        viewTitleLeftText.setOnClickListener(null);
        viewTitleLeftText = null;
    }
}
