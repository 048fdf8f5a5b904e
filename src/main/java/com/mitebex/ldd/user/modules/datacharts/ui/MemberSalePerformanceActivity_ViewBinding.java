/*
 * Connects eighteen view fields of MemberSalePerformanceActivity to views in its layout, and nulls
 * them again on unbind. The views include a RecyclerView, a LineChart, a TabLayout, a
 * SwipeToLoadLayout with its ScrollView target, and several no-data panels and labels. Each field
 * is found under the decor view or a given root with findRequiredViewAsType, which throws if the
 * ID is absent or the view is of another type. Several field names differ from their layout IDs,
 * so both names must be kept in step when either side changes.
 */
package com.mitebex.ldd.user.modules.datacharts.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.mitebex.ldd.user.R;

public class MemberSalePerformanceActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which rejects a second call.
   */
  private MemberSalePerformanceActivity target;

  @UiThread
  public MemberSalePerformanceActivity_ViewBinding(MemberSalePerformanceActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberSalePerformanceActivity_ViewBinding(MemberSalePerformanceActivity target, View source) {
    this.target = target;

    // The field mRecyclerView is looked up under the ID rv_membership_card, not under its own
    // name.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_membership_card, "field 'mRecyclerView'", RecyclerView.class);
    // The chart field mChart comes from the ID chart1, and the layout element there must be a
    // LineChart or a subclass of it.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mChart'", LineChart.class);
    // The tab field is bound to the layout_header ID and must be a TabLayout.
    target.tab = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'tab'", TabLayout.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefresh'", SwipeToLoadLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_statics_data, "field 'tvNoData'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_statics_data, "field 'rlNoData'", RelativeLayout.class);
    // The ScrollView under the swipe_target ID is what SwipeToLoadLayout pulls; it is kept as
    // mSwipTarget.
    target.mSwipTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipTarget'", ScrollView.class);
    target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
    target.tv_shape_name = Utils.findRequiredViewAsType(source, R.id.tv_shape_name, "field 'tv_shape_name'", TextView.class);
    target.tv_count_sum = Utils.findRequiredViewAsType(source, R.id.tv_count_sum, "field 'tv_count_sum'", TextView.class);
    target.sale_money = Utils.findRequiredViewAsType(source, R.id.sale_money, "field 'sale_money'", TextView.class);
    target.wave = Utils.findRequiredViewAsType(source, R.id.wave, "field 'wave'", ImageView.class);
    target.tv_yuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tv_yuan'", TextView.class);
    // rl_no_data_two is bound to the rl_no_net ID, not to an ID of its own name.
    target.rl_no_data_two = Utils.findRequiredViewAsType(source, R.id.rl_no_net, "field 'rl_no_data_two'", RelativeLayout.class);
    target.iv_bg_data_net = Utils.findRequiredViewAsType(source, R.id.iv_bg_data_net, "field 'iv_bg_data_net'", ImageView.class);
    target.tv_no_data_net = Utils.findRequiredViewAsType(source, R.id.tv_no_data_net, "field 'tv_no_data_net'", TextView.class);
    // Although named ll_, this field is cast to RelativeLayout, so the view with that ID must be a
    // RelativeLayout.
    target.ll_no_chart_data = Utils.findRequiredViewAsType(source, R.id.ll_no_chart_data, "field 'll_no_chart_data'", RelativeLayout.class);
    // llNoMoreData comes from ll_nomore_data and must be a LinearLayout.
    target.llNoMoreData = Utils.findRequiredViewAsType(source, R.id.ll_nomore_data, "field 'llNoMoreData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberSalePerformanceActivity target = this.target;
    // Throws on a repeated unbind, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound above is set back to null in the same set, so the activity holds no view
    // references after this.
    target.mRecyclerView = null;
    target.mChart = null;
    target.tab = null;
    target.mSwipeRefresh = null;
    target.tvNoData = null;
    target.rlNoData = null;
    target.mSwipTarget = null;
    target.tv_data = null;
    target.tv_shape_name = null;
    target.tv_count_sum = null;
    target.sale_money = null;
    target.wave = null;
    target.tv_yuan = null;
    target.rl_no_data_two = null;
    target.iv_bg_data_net = null;
    target.tv_no_data_net = null;
    target.ll_no_chart_data = null;
    target.llNoMoreData = null;
  }
}
