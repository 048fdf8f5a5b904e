/*
 * Wires CoachExecutiveStatisticsActivity to its layout through Butter Knife. The constructor looks
 * up each view by id, stores it in the matching activity field, and attaches debounced click
 * listeners to three views that all forward to the activity's onClick. unbind reverses this by
 * nulling every field and detaching the listeners. The layout must already be set on the activity
 * before construction, because every lookup is required and fails on a missing id or a wrong view
 * type. The binding is single use, and a second unbind throws.
 */
package com.mitebex.ldd.user.modules.datacharts.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.view.SegmentedView;

public class CoachExecutiveStatisticsActivity_ViewBinding implements Unbinder {
    private CoachExecutiveStatisticsActivity target;

    /**
     * Hold the three click sources so unbind can remove their listeners; in order they are
     * rl_no_data, title_left_text and title_click_view.
     */
    private View view7f0a03f3;
    private View view7f0a04b1;
    private View view7f0a04ab;

    /**
     * Uses the window's decor view as the lookup root, so ids anywhere in the activity's content
     * are found.
     */
    @UiThread
    public CoachExecutiveStatisticsActivity_ViewBinding(CoachExecutiveStatisticsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoachExecutiveStatisticsActivity_ViewBinding(final CoachExecutiveStatisticsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException, naming the field from the quoted
        // text, when the id is absent or the view is not of the given class, so one bad id stops
        // every binding after it.
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefresh'", SwipeToLoadLayout.class);
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mHeader'", TabLayout.class);
        target.mSwipTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipTarget'", CoordinatorLayout.class);
        target.nvSlide = Utils.findRequiredViewAsType(source, R.id.nv_slide, "field 'nvSlide'", NestedScrollView.class);
        target.alBarLayout = Utils.findRequiredViewAsType(source, R.id.al_bar_layout, "field 'alBarLayout'", AppBarLayout.class);
        // No type is requested, so middlePanel stays a plain View.
        target.middlePanel = Utils.findRequiredView(source, R.id.middlePanel, "field 'middlePanel'");
        target.tvSummaryTitle = Utils.findRequiredViewAsType(source, R.id.tv_summary_title, "field 'tvSummaryTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.ivBgData = Utils.findRequiredViewAsType(source, R.id.iv_bg_data, "field 'ivBgData'", ImageView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        // rl_no_data is fetched once and then cast, so the same view serves as the rlNoData field
        // and as a click source; the description names both for error messages.
        view = Utils.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData' and method 'onClick'");
        target.rlNoData = Utils.castView(view, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
        view7f0a03f3 = view;
        // The debouncing listener drops repeat taps that arrive in quick succession and passes the
        // tapped view to onClick, so the activity can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlNoStaticData = Utils.findRequiredViewAsType(source, R.id.rl_no_statics_data, "field 'rlNoStaticData'", RelativeLayout.class);
        target.tvNoStaticData = Utils.findRequiredViewAsType(source, R.id.tv_no_statics_data, "field 'tvNoStaticData'", TextView.class);
        target.llNoMoreData = Utils.findRequiredViewAsType(source, R.id.ll_nomore_data, "field 'llNoMoreData'", LinearLayout.class);
        target.tvNoMoreData = Utils.findRequiredViewAsType(source, R.id.tv_no_more_data, "field 'tvNoMoreData'", TextView.class);
        target.rvHeader = Utils.findRequiredViewAsType(source, R.id.rv_header, "field 'rvHeader'", RecyclerView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_membership_card, "field 'mRecyclerView'", RecyclerView.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
        target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
        target.svTag = Utils.findRequiredViewAsType(source, R.id.sv_tag, "field 'svTag'", SegmentedView.class);
        // title_left_text and title_click_view get no field on the activity; they are looked up
        // only to receive clicks.
        view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
        view7f0a04b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_click_view, "method 'onClick'");
        view7f0a04ab = view;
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
        CoachExecutiveStatisticsActivity target = this.target;
        // A second unbind fails fast here instead of touching fields that were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped before the fields are cleared, so the binding no longer
        // keeps the activity reachable.
        this.target = null;

        // Nulling the fields lets the views be freed along with the old layout; the activity must
        // not use these fields after unbind.
        target.mSwipeRefresh = null;
        target.mHeader = null;
        target.mSwipTarget = null;
        target.nvSlide = null;
        target.alBarLayout = null;
        target.middlePanel = null;
        target.tvSummaryTitle = null;
        target.tvTime = null;
        target.ivBgData = null;
        target.tvNoData = null;
        target.rlNoData = null;
        target.rlNoStaticData = null;
        target.tvNoStaticData = null;
        target.llNoMoreData = null;
        target.tvNoMoreData = null;
        target.rvHeader = null;
        target.mRecyclerView = null;
        target.progressbar = null;
        target.ivSuccess = null;
        target.tvLoadMore = null;
        target.svTag = null;

        // Each listener captures the activity, so detaching it breaks the link from view to
        // activity; the saved view fields are then nulled.
        view7f0a03f3.setOnClickListener(null);
        view7f0a03f3 = null;
        view7f0a04b1.setOnClickListener(null);
        view7f0a04b1 = null;
        view7f0a04ab.setOnClickListener(null);
        view7f0a04ab = null;
    }
}
