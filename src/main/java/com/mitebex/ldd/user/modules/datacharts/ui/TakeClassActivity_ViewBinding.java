/*
 * Binds the views that TakeClassActivity needs into its fields by resource id, and nulls them
 * again on unbind. Every lookup happens during construction, so the activity's content must be set
 * first. ButterKnife's findRequiredViewAsType casts each view to its field's class and raises an
 * error quoting the field description when an id is missing. unbind works once only.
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

public class TakeClassActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound, and null once unbind has run.
   */
  private TakeClassActivity target;

  @UiThread
  public TakeClassActivity_ViewBinding(TakeClassActivity target) {
    // Uses the window's decor view as the search root for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeClassActivity_ViewBinding(TakeClassActivity target, View source) {
    this.target = target;

    // Names differ from ids for some fields: rv_membership_card fills mRecyclerView, chart1 fills
    // mChart, and layout_header fills tab.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_membership_card, "field 'mRecyclerView'", RecyclerView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mChart'", LineChart.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'tab'", TabLayout.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefresh'", SwipeToLoadLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_statics_data, "field 'tvNoData'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_statics_data, "field 'rlNoData'", RelativeLayout.class);
    target.mSwipTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipTarget'", ScrollView.class);
    target.sale_money = Utils.findRequiredViewAsType(source, R.id.sale_money, "field 'sale_money'", TextView.class);
    target.tv_count_sum = Utils.findRequiredViewAsType(source, R.id.tv_count_sum, "field 'tv_count_sum'", TextView.class);
    target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
    target.tv_count_class = Utils.findRequiredViewAsType(source, R.id.tv_count_class, "field 'tv_count_class'", TextView.class);
    target.wave = Utils.findRequiredViewAsType(source, R.id.wave, "field 'wave'", ImageView.class);
    target.tv_yuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tv_yuan'", TextView.class);
    // rl_no_data_two comes from rl_no_net, and ll_no_chart_data is looked up as a RelativeLayout.
    target.rl_no_data_two = Utils.findRequiredViewAsType(source, R.id.rl_no_net, "field 'rl_no_data_two'", RelativeLayout.class);
    target.iv_bg_data_net = Utils.findRequiredViewAsType(source, R.id.iv_bg_data_net, "field 'iv_bg_data_net'", ImageView.class);
    target.tv_no_data_net = Utils.findRequiredViewAsType(source, R.id.tv_no_data_net, "field 'tv_no_data_net'", TextView.class);
    target.ll_no_chart_data = Utils.findRequiredViewAsType(source, R.id.ll_no_chart_data, "field 'll_no_chart_data'", RelativeLayout.class);
    target.llNoMoreData = Utils.findRequiredViewAsType(source, R.id.ll_nomore_data, "field 'llNoMoreData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets the null check reject a repeated unbind.
    this.target = null;

    // Every bound field is reset so the activity does not keep the views alive after unbinding.
    target.mRecyclerView = null;
    target.mChart = null;
    target.tab = null;
    target.mSwipeRefresh = null;
    target.tvNoData = null;
    target.rlNoData = null;
    target.mSwipTarget = null;
    target.sale_money = null;
    target.tv_count_sum = null;
    target.tv_data = null;
    target.tv_count_class = null;
    target.wave = null;
    target.tv_yuan = null;
    target.rl_no_data_two = null;
    target.iv_bg_data_net = null;
    target.tv_no_data_net = null;
    target.ll_no_chart_data = null;
    target.llNoMoreData = null;
  }
}
