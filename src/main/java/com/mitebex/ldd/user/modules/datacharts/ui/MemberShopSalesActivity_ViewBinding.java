/*
 * Connects seventeen view fields of MemberShopSalesActivity to views in its layout, and clears
 * them on unbind. It looks up the same IDs as MemberSalePerformanceActivity_ViewBinding except
 * tv_shape_name, and names the TabLayout field mHeader instead of tab. findRequiredViewAsType
 * throws if an ID is not found under the root or the view has the wrong type. unbind can run once;
 * the second call throws because target is already null.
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

public class MemberShopSalesActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null and uses that to refuse a second call.
   */
  private MemberShopSalesActivity target;

  @UiThread
  public MemberShopSalesActivity_ViewBinding(MemberShopSalesActivity target) {
    // Searches from the window's decor view, so the activity's layout must be inflated before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberShopSalesActivity_ViewBinding(MemberShopSalesActivity target, View source) {
    this.target = target;

    // Field names differ from several IDs: mRecyclerView uses rv_membership_card, mChart uses
    // chart1 and mHeader uses layout_header.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_membership_card, "field 'mRecyclerView'", RecyclerView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mChart'", LineChart.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mHeader'", TabLayout.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefresh'", SwipeToLoadLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_statics_data, "field 'rlNoData'", RelativeLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_statics_data, "field 'tvNoData'", TextView.class);
    // rl_no_data_two is looked up under rl_no_net.
    target.rl_no_data_two = Utils.findRequiredViewAsType(source, R.id.rl_no_net, "field 'rl_no_data_two'", RelativeLayout.class);
    // The ll_no_chart_data field is typed RelativeLayout, so the view with that ID must be a
    // RelativeLayout.
    target.ll_no_chart_data = Utils.findRequiredViewAsType(source, R.id.ll_no_chart_data, "field 'll_no_chart_data'", RelativeLayout.class);
    target.iv_bg_data_net = Utils.findRequiredViewAsType(source, R.id.iv_bg_data_net, "field 'iv_bg_data_net'", ImageView.class);
    target.tv_no_data_net = Utils.findRequiredViewAsType(source, R.id.tv_no_data_net, "field 'tv_no_data_net'", TextView.class);
    // The ScrollView that SwipeToLoadLayout scrolls, looked up under swipe_target.
    target.mSwipTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipTarget'", ScrollView.class);
    target.tv_count_sum = Utils.findRequiredViewAsType(source, R.id.tv_count_sum, "field 'tv_count_sum'", TextView.class);
    target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
    target.sale_money = Utils.findRequiredViewAsType(source, R.id.sale_money, "field 'sale_money'", TextView.class);
    target.wave = Utils.findRequiredViewAsType(source, R.id.wave, "field 'wave'", ImageView.class);
    target.tv_yuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tv_yuan'", TextView.class);
    // llNoMoreData comes from the ll_nomore_data ID and must be a LinearLayout.
    target.llNoMoreData = Utils.findRequiredViewAsType(source, R.id.ll_nomore_data, "field 'llNoMoreData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberShopSalesActivity target = this.target;
    // A repeated unbind throws here, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here; a field added above must be added to
    // this list as well.
    target.mRecyclerView = null;
    target.mChart = null;
    target.mHeader = null;
    target.mSwipeRefresh = null;
    target.rlNoData = null;
    target.tvNoData = null;
    target.rl_no_data_two = null;
    target.ll_no_chart_data = null;
    target.iv_bg_data_net = null;
    target.tv_no_data_net = null;
    target.mSwipTarget = null;
    target.tv_count_sum = null;
    target.tv_data = null;
    target.sale_money = null;
    target.wave = null;
    target.tv_yuan = null;
    target.llNoMoreData = null;
  }
}
