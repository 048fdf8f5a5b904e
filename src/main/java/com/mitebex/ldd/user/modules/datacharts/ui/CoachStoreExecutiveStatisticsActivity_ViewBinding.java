/*
 * Connects CoachStoreExecutiveStatisticsActivity to its views with Butter Knife, using the same
 * layout ids and the same three click targets as the coach binding. The differences are that
 * layout_header fills a field named tab and that sv_tag is bound right after middlePanel.
 * Construction fills every field and installs debounced listeners that call the activity's onClick
 * with the tapped view; unbind nulls the fields and detaches the listeners. Construct the binding
 * only once the content view is set, since any missing or mistyped view throws, and call unbind
 * only once.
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

public class CoachStoreExecutiveStatisticsActivity_ViewBinding implements Unbinder {
    private CoachStoreExecutiveStatisticsActivity target;

    /**
     * Saved click sources for rl_no_data, title_left_text and title_click_view, kept only so
     * unbind can detach them.
     */
    private View view7f0a03f3;
    private View view7f0a04b1;
    private View view7f0a04ab;

    /**
     * Searches from the decor view, so the whole window's view hierarchy is in scope.
     */
    @UiThread
    public CoachStoreExecutiveStatisticsActivity_ViewBinding(CoachStoreExecutiveStatisticsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoachStoreExecutiveStatisticsActivity_ViewBinding(final CoachStoreExecutiveStatisticsActivity target, View source) {
        // Stored so unbind can reach the activity; a null here later means unbinding already
        // happened.
        this.target = target;

        View view;
        // Lookups run in order and the first failure throws, leaving later fields unset; the
        // quoted text names the field in the error.
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefresh'", SwipeToLoadLayout.class);
        // layout_header is the TabLayout that the other binding stores as mHeader; here the
        // activity field is tab.
        target.tab = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'tab'", TabLayout.class);
        target.mSwipTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipTarget'", CoordinatorLayout.class);
        target.nvSlide = Utils.findRequiredViewAsType(source, R.id.nv_slide, "field 'nvSlide'", NestedScrollView.class);
        target.alBarLayout = Utils.findRequiredViewAsType(source, R.id.al_bar_layout, "field 'alBarLayout'", AppBarLayout.class);
        target.middlePanel = Utils.findRequiredView(source, R.id.middlePanel, "field 'middlePanel'");
        target.svTag = Utils.findRequiredViewAsType(source, R.id.sv_tag, "field 'svTag'", SegmentedView.class);
        target.tvSummaryTitle = Utils.findRequiredViewAsType(source, R.id.tv_summary_title, "field 'tvSummaryTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.ivBgData = Utils.findRequiredViewAsType(source, R.id.iv_bg_data, "field 'ivBgData'", ImageView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        // One lookup supplies both the rlNoData field and a click source, so the cast and the
        // listener act on the same view.
        view = Utils.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData' and method 'onClick'");
        target.rlNoData = Utils.castView(view, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
        view7f0a03f3 = view;
        // Debounced so a burst of taps yields one onClick call; the listener holds the final
        // target captured from the constructor.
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
        // These two views are not stored on the activity; they are used here only as click
        // sources.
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
        CoachStoreExecutiveStatisticsActivity target = this.target;
        // Guards against a second unbind, which would otherwise call setOnClickListener on view
        // fields that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first marks the binding as spent even if a later step throws.
        this.target = null;

        // After this point the activity's view fields are null, so any late callback that reads
        // them must check for null.
        target.mSwipeRefresh = null;
        target.tab = null;
        target.mSwipTarget = null;
        target.nvSlide = null;
        target.alBarLayout = null;
        target.middlePanel = null;
        target.svTag = null;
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

        // Removing the listeners drops each view's hold on the activity through the captured
        // target.
        view7f0a03f3.setOnClickListener(null);
        view7f0a03f3 = null;
        view7f0a04b1.setOnClickListener(null);
        view7f0a04b1 = null;
        view7f0a04ab.setOnClickListener(null);
        view7f0a04ab = null;
    }
}
