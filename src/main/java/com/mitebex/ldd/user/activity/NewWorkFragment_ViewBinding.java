/*
 * Binds NewWorkFragment's eight view fields to views looked up by id in the given root view, and
 * clears them on unbind. Each lookup goes through findRequiredViewAsType, which uses the quoted
 * field text in its error when a required view is missing or has the wrong type.
 */
package com.mitebex.ldd.user.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitebex.ldd.user.R;

public class NewWorkFragment_ViewBinding implements Unbinder {
    private NewWorkFragment target;

    @UiThread
    public NewWorkFragment_ViewBinding(NewWorkFragment target, View source) {
        this.target = target;

        target.rvMembership = Utils.findRequiredViewAsType(source, R.id.rv_membership, "field 'rvMembership'", RecyclerView.class);
        target.rvCoach = Utils.findRequiredViewAsType(source, R.id.rv_coach, "field 'rvCoach'", RecyclerView.class);
        target.tvCoachTitle = Utils.findRequiredViewAsType(source, R.id.tv_coach_title, "field 'tvCoachTitle'", TextView.class);
        target.tvMemberTitle = Utils.findRequiredViewAsType(source, R.id.tv_member_title, "field 'tvMemberTitle'", TextView.class);
        target.llNoPemission = Utils.findRequiredViewAsType(source, R.id.ll_no_permission, "field 'llNoPemission'", LinearLayout.class);
        target.slv = Utils.findRequiredViewAsType(source, R.id.slv, "field 'slv'", NestedScrollView.class);
        target.tvOtherTitle = Utils.findRequiredViewAsType(source, R.id.tv_other_title, "field 'tvOtherTitle'", TextView.class);
        target.rvOther = Utils.findRequiredViewAsType(source, R.id.rv_other, "field 'rvOther'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewWorkFragment target = this.target;
        // The target is nulled before the fields are cleared, so a second unbind call throws
        // instead of touching a fragment that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMembership = null;
        target.rvCoach = null;
        target.tvCoachTitle = null;
        target.tvMemberTitle = null;
        target.llNoPemission = null;
        target.slv = null;
        target.tvOtherTitle = null;
        target.rvOther = null;
    }
}
