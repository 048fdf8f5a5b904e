/*
 * Shows course sales performance for one store and one person: a line chart or a single total at
 * the top, and a paged list of sale records below. initView reads the launch extras, sets up the
 * chart, list and tabs, then starts the store-list request (getStoreName) and the data requests
 * (getData). Every getData call sends two parallel requests built from the shared fields userid,
 * storeid, count, startdate, enddate and page: one renders the chart through setChartData, the
 * other fills the list through setRankData. Tab selection, the store popup, pull-to-refresh and
 * load-more all change those shared fields and then call onRefresh or onLoadMore. The custom tab
 * opens a date-range popup instead of refreshing at once.
 */
package com.mitebex.ldd.user.modules.datacharts.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.tabs.TabLayout;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.modules.datacharts.adapter.FindCourseSaleAdpter;
import com.mitebex.ldd.user.modules.datacharts.bean.CourseSaleDetail;
import com.mitebex.ldd.user.modules.datacharts.bean.FindVisibleStore;
import com.mitebex.ldd.user.modules.datacharts.bean.MembershipChartBean;
import com.mitebex.ldd.user.modules.datacharts.bean.StoreSelectBean;
import com.mitebex.ldd.user.netservice.dataservice.CoachService;
import com.mitebex.ldd.user.netservice.dataservice.StatisticsService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.DateUtil;
import com.mitebex.ldd.user.utils.PackageUtils;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.Utils;
import com.mitebex.ldd.user.view.FloatingItemDecoration;
import com.mitebex.ldd.user.view.StoreNamePopwindow;
import com.mitebex.ldd.user.view.TitleManager;
import com.mitebex.ldd.user.view.dateview.view.ChangeDatePopwindow;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程销售业绩
 */

public class TakeClassSarePerformanceActivity extends BaseActivity implements OnChartGestureListener,
        OnChartValueSelectedListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.ll_nomore_data)
    LinearLayout llNoMoreData;
    @BindView(R.id.chart1)
    LineChart mChart;
    @BindView(R.id.tv_no_data_net)
    TextView tv_no_data_net;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    @BindView(R.id.rv_membership_card)
    RecyclerView mRecyclerView;
    @BindView(R.id.sale_money)
    TextView sale_money;
    @BindView(R.id.swipe_target)
    ScrollView mSwipTarget;
    @BindView(R.id.rl_no_statics_data)
    RelativeLayout rlNoData;
    @BindView(R.id.rl_no_net)
    RelativeLayout rl_no_data_two;
    @BindView(R.id.ll_no_chart_data)
    RelativeLayout ll_no_chart_data;
    @BindView(R.id.tv_no_statics_data)
    TextView tvNoData;
    @BindView(R.id.iv_bg_data_net)
    ImageView iv_bg_data_net;
    @BindView(R.id.wave)
    ImageView wave;
    @BindView(R.id.layout_header)
    TabLayout tab;
    @BindView(R.id.tv_shape_name)
    TextView tv_shape_name;
    @BindView(R.id.tv_count_sum)
    TextView tv_count_sum;
    @BindView(R.id.tv_yuan)
    TextView tv_yuan;
    @BindView(R.id.tv_data)
    TextView tv_data;
    /**
     * Id of the person whose figures are requested; it is sent with both data requests and with
     * the store-list request.
     */
    String userid;
    String userName;
    /**
     * Short date label for each chart point, indexed by the entry's x value; the x-axis formatter
     * reads it.
     */
    String[] quarters_two = {};
    /**
     * Comma-stripped performance strings, one per chart point, in the same order as the entries;
     * the whole array is handed to the marker.
     */
    String[] arr = {};
    MyMarkerView mv;
    ArrayList<ILineDataSet> dataSets;
    XAxis xAxis;
    /**
     * 1-based list page. onRefresh resets it to 1, onLoadMore increments it, and a failed list
     * request rolls it back.
     */
    int page = 1;
    /**
     * Page size sent to the server, and also the threshold for load-more: a page shorter than this
     * ends paging.
     */
    int num = 20;
    FindCourseSaleAdpter mAdapter;
    LineDataSet set1;
    /**
     * Period code sent to the server and also the index of the selected tab: "0" today, "1"
     * yesterday, "2" this month, "3" custom.
     */
    String count = "0";
    StoreNamePopwindow storePopwindow;
    private String mTitle;
    /**
     * Only written in canCelCenlender, as the string form of tempType.
     */
    private String type = "coach";
    private List<StoreSelectBean> mTitleList = new ArrayList<>();
    /**
     * Range bounds for the custom period; they come from the launch extras or from the date popup,
     * and stay null when neither supplies them.
     */
    String startdate;
    String enddate;
    /**
     * Chooses the store-list endpoint in getStoreName; only the value 2 picks the membership path.
     */
    private int fromPage = 1;
    private String fromType;
    private String start, end;
    FloatingItemDecoration floatingItemDecoration;
    private String mainTitle;
    private TitleManager titleManaget;
    private String storeid;
    /**
     * 自定义弹出框
     */
    private ChangeDatePopwindow mChangeBirthDialog;
    /**
     * Last cancel flag reported by the date popup; canCelCenlender acts only while it is true, and
     * it starts true.
     */
    private boolean iscancel = true;
    /**
     * Maps list position to a day string, marking where each day's group starts; shared with
     * floatingItemDecoration and rebuilt by filterTitle.
     */
    private Map<Integer, String> keys = new HashMap<>();
    /**
     * Chart entries for the current series; it is cleared and refilled on each setChartData call
     * that has points.
     */
    ArrayList<Entry> values = new ArrayList<>();
    /**
     * Full date text for each chart point, indexed by the entry's x value; the value-selected
     * listener reads it for the marker.
     */
    String[] quarters = {};
    private List<CourseSaleDetail> mDataList = new ArrayList<>();
    /**
     * 0 今日;  1 昨日;  2 本月;  3 自定义
     */
    private int tempType = 0;

    /**
     * 读取上一页传入的参数
     */
    private void getLastPageParams() {
        // Each value falls back to the logged-in user's data when the extra is missing or empty,
        // so every field here is set after this call. "srtoreid" is the key as the caller spells
        // it.
        mTitle = TextUtils.isEmpty(getIntent().getStringExtra("mytitle"))
                ? UserConfig.getInstance().getUserinfo().storename : getIntent().getStringExtra("mytitle");
        storeid = TextUtils.isEmpty(getIntent().getStringExtra("srtoreid"))
                ? UserConfig.getInstance().getUserinfo().store : getIntent().getStringExtra("srtoreid");
        userid = TextUtils.isEmpty(getIntent().getStringExtra("mem_id"))
                ? UserConfig.getInstance().getUserID() : getIntent().getStringExtra("mem_id");
        userName = TextUtils.isEmpty(getIntent().getStringExtra("sales"))
                ? UserConfig.getInstance().getUserinfo().getUsername() : getIntent().getStringExtra("sales");
        count = TextUtils.isEmpty(getIntent().getStringExtra("count_id"))
                ? "0" : getIntent().getStringExtra("count_id");
        // Without any extras, fromPage keeps its default of 1 and both dates stay null.
        if (getIntent().getExtras() != null) {
            // When extras exist but have no "page" key, fromPage becomes 0. That still selects the
            // coach store endpoint, because only 2 differs.
            fromPage = getIntent().getIntExtra("page", 0);
            fromType = getIntent().getExtras().getString("type");
            startdate = getIntent().getStringExtra("start_time");

            // For "msg" launches the end date is the start date, so the range covers that single
            // day.
            if (!StringUtil.isEmpty(fromType) && fromType.equals("msg")) {
                enddate = getIntent().getStringExtra("start_time");
            } else {
                enddate = getIntent().getStringExtra("end_time");
            }

        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_class_sare_performance;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {

        mainTitle = getResources().getString(R.string.tv_course_sales);
        titleManaget = new TitleManager(this, mainTitle, this);
        titleManaget.setTitleIsClick(false);
        // Must run before the title text is set, because the title reads mTitle, and before the
        // tab selection, which reads count.
        getLastPageParams();
        titleManaget.setTitleText(String.valueOf(new StringBuffer(mainTitle).append("-").append(mTitle)));
        // count must be a numeric tab index here. The tab listener is attached further down, so
        // this selection sends no request; the first load comes from getData at the end of
        // initView.
        if (!StringUtil.isEmpty(count)) {
            int i = Integer.parseInt(count);
            tab.getTabAt(i).select();
        }
        tv_shape_name.setText(userName);
        mChart.setDrawGridBackground(false);
        mChart.setEnabled(false);
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setPinchZoom(true);
        mChart.setDoubleTapToZoomEnabled(false);
        // Zooming works only along the x axis, since Y scaling is turned off while pinch zoom
        // stays on.
        mChart.setScaleYEnabled(false);
        mChart.getXAxis().setAvoidFirstLastClipping(true);
        mv = new MyMarkerView(this, R.layout.custom_marker_view);

        mChart.getDescription().setEnabled(false);
        xAxis = mChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 with one requested label keeps axis labels on whole entry indices, which
        // the formatter maps to dates.
        xAxis.setGranularity(1f); // only intervals of 1 day
        xAxis.setLabelCount(1);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        leftAxis.setGridColor(getResources().getColor(R.color.heng_line));
        leftAxis.setAxisLineColor(getResources().getColor(R.color.heng_line));
        xAxis.setAxisLineColor(getResources().getColor(R.color.heng_line));
        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);//虚线

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
        // Registers this activity as the chart's gesture and value listener. setChartData later
        // replaces the value listener with one that drives the marker.
        initEvents();

        mChart.getLegend().setEnabled(false);

        //设置下拉刷新
        mSwipeRefresh.setOnRefreshListener(this);
        //设置上拉加载更多
        mSwipeRefresh.setOnLoadMoreListener(this);
        // Load-more starts enabled; setRankData turns it off once a short page arrives.
        mSwipeRefresh.setLoadMoreEnabled(true);

        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The decoration must exist before the first list response, because dataIsNoEmpty removes
        // it and adds it again.
        intDecodeItemDecoration();

        mAdapter = new FindCourseSaleAdpter(mDataList);
        mRecyclerView.setAdapter(mAdapter);
        tv_shape_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(TakeClassSarePerformanceActivity.this, "课程销售业绩汇总只统计是私教课数据", Toast.LENGTH_SHORT).show();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到上课流水
                Intent intent = new Intent(TakeClassSarePerformanceActivity.this, CourseTradingWaterActivity.class);
                // The position indexes mDataList directly, which is the list the adapter was built
                // with.
                String id = mDataList.get(position).id;
                intent.putExtra("performance", mDataList.get(position).performance);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops and the list cannot move further down, the swipe layout is
                // put into its loading-more state.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    mSwipeRefresh.setLoadingMore(true);
                }
            }
        });
        // Tabs are matched by their visible text. A preset tab sets count and tempType, then
        // reloads from page 1. The custom tab sets only count and leaves tempType at the last
        // preset, so canCelCenlender can return to that preset.
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tabs) {
                if (tabs.getText().equals("今日")) {
                    count = "0";
                    tempType=0;
                    onRefresh();
                } else if (tabs.getText().equals("昨日")) {
                    count = "1";
                    tempType=1;
                    onRefresh();
                } else if (tabs.getText().equals("本月")) {
                    count = "2";
                    tempType=2;
                    onRefresh();
                } else if (tabs.getText().equals("自定义")) {
                    count = "3";
                    selectDate();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting a tab repeats the same action, so tapping the current tab reloads it or
            // reopens the date popup.
            @Override
            public void onTabReselected(TabLayout.Tab tabs) {
                if (tabs.getText().equals("今日")) {
                    count = "0";
                    tempType=0;
                    onRefresh();
                } else if (tabs.getText().equals("昨日")) {
                    count = "1";
                    tempType=1;
                    onRefresh();
                } else if (tabs.getText().equals("本月")) {
                    count = "2";
                    tempType=2;
                    onRefresh();
                } else if (tabs.getText().equals("自定义")) {
                    count = "3";
                    selectDate();
                }
            }
        });
        // The store list and the data load start together; the data request uses the storeid from
        // getLastPageParams, not one chosen from the store list.
        getStoreName();
        getData();
    }

    /**
     * 设置图表数据
     */
    private void setChartData(MembershipChartBean chartBean) {
        /**
         * 今日和昨日 展示模式 特殊处理
         */
        if (count.equals("0") || count.equals("1")) {
            mChart.setVisibility(View.GONE);
            ll_no_chart_data.setVisibility(View.GONE);
            wave.setVisibility(View.VISIBLE);
            sale_money.setVisibility(View.VISIBLE);
            tv_yuan.setVisibility(View.VISIBLE);
            Date startdate = DateUtil.transToDate(chartBean.startDate);
            String startDay = DateUtil.ConverToStringDateStringTwo(startdate);
            tv_data.setText(startDay);
            // An empty total is shown as "0.00" in both the big figure and the summary.
            if (!StringUtil.isEmpty(chartBean.totalPerformance)) {
                sale_money.setText(chartBean.totalPerformance);
                tv_count_sum.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/AlternateGothicNo2BT-Regular.otf"));
                tv_count_sum.setText(chartBean.totalPerformance);
            } else {
                sale_money.setText("0.00");
                tv_count_sum.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/AlternateGothicNo2BT-Regular.otf"));
                tv_count_sum.setText("0.00");
            }
            return;
        }
        wave.setVisibility(View.GONE);
        sale_money.setVisibility(View.GONE);
        tv_yuan.setVisibility(View.GONE);
        // A series with points draws the chart; an empty series shows the no-chart placeholder in
        // the else branch.
        if (chartBean.getMembershipSaleBeans().size() > 0) {
            // Entries left from an earlier load mean a chart is already on screen. Its marker is
            // detached and the old entries and datasets are cleared before the arrays are resized
            // to the new point count.
            if (values.size() > 0) {
                mChart.removeAllViews();
                if (mv != null) {
                    mChart.setMarker(null);
                }
                quarters = null;
                arr = null;
                values.clear();
                dataSets.clear();
                quarters = new String[chartBean.getMembershipSaleBeans().size()];
                quarters_two = new String[chartBean.getMembershipSaleBeans().size()];
            } else {
                quarters = new String[chartBean.getMembershipSaleBeans().size()];
                quarters_two = new String[chartBean.getMembershipSaleBeans().size()];
            }
            ll_no_chart_data.setVisibility(View.GONE);
            mChart.setVisibility(View.VISIBLE);
            if (!StringUtil.isEmpty(chartBean.totalPerformance)) {
                tv_count_sum.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/AlternateGothicNo2BT-Regular.otf"));
                tv_count_sum.setText(chartBean.totalPerformance);
            } else {
                tv_count_sum.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/AlternateGothicNo2BT-Regular.otf"));
                tv_count_sum.setText("0.00");
            }
            /**
             * 数据日期展示
             */
            Date startdate = DateUtil.transToDate(chartBean.startDate);
            Date enddate = DateUtil.transToDate(chartBean.endDate);
            // The end date is formatted with one of two formatters, chosen by whether both dates
            // fall in the same year.
            boolean sameDate = DateUtil.isSameDate(startdate, enddate, "yyyy");
            String startDay = DateUtil.ConverToStringDateStringTwo(startdate);
            String endDay = DateUtil.ConverToStringDateStringTwo(enddate);
            String endDayShort = DateUtil.ConverToStringDateString(enddate);
            if (sameDate) {
                tv_data.setText(startDay + "-" + endDay);
            } else {
                tv_data.setText(startDay + "-" + endDayShort);
            }
            // arr, quarters and quarters_two are all sized to the point count, so each loop index
            // i fills slot i of each array.
            arr = new String[chartBean.getMembershipSaleBeans().size()];
            for (int i = 0; i < chartBean.getMembershipSaleBeans().size(); i++) {
                String strDate = chartBean.getMembershipSaleBeans().get(i).date;
                //有千分位逗号转化
                String saled = StringUtil.deleteCharString(chartBean.getMembershipSaleBeans().get(i).performance, ",");
                // The BigDecimal is built from the double's exact binary value, so a half-way
                // decimal such as 2.345 (stored as slightly less) rounds to 2.34, not 2.35.
                BigDecimal b = new BigDecimal(Double.valueOf(saled));
                double v = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                // The plotted value keeps two decimals, for example 1234.56 is plotted as 1234.56.
                // The marker shows the exact string from arr.
                float sale = (float) (Math.round(v * 100) / 100.0);
                Date date = DateUtil.transToDate(strDate);
                String shortDate = DateUtil.ConverToStringDateString(date);
                // The x value is the loop index, not a date, so axis labels and the marker look
                // dates up by this index.
                values.add(new Entry(i, sale));
                String fullDate = DateUtil.ConverToStringDateStringTwo(date);
                // quarters keeps the full date for the marker; quarters_two keeps the short date
                // for axis labels.
                quarters[i] = fullDate;
                quarters_two[i] = shortDate;
                arr[i] = saled;
            }
            IAxisValueFormatter formatter = new IAxisValueFormatter() {

                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // The axis value is truncated to an index. Values outside the array yield an
                    // empty label, so with 5 points, -1 or 5 prints nothing.
                    int va = (int) value;
                    if (quarters_two.length > va && va >= 0) {
                        return quarters_two[va];
                    } else {
                        return "";
                    }
                }
            };

            xAxis.setValueFormatter(formatter);

            // create a dataset and give it a type
            if (mChart.getData() != null &&
                    mChart.getData().getDataSetCount() > 0) {
                set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
                set1.setValues(values);
                mChart.getData().notifyDataChanged();
                mChart.notifyDataSetChanged();

            } else {
                set1 = new LineDataSet(values, "");
                //颜色
                set1.setColor(getResources().getColor(R.color.c_btn_green_n));
                //设置线宽
                set1.setLineWidth(1f);
                set1.setDrawCircles(true);
                set1.setCircleColor(getResources().getColor(R.color.c_btn_green_n));
                set1.setCircleColorHole(Color.WHITE);
                set1.setDrawFilled(true);

                // 直线贝塞尔曲线 CUBIC_BEZIER 格式化
                set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                //高亮
                set1.setDrawHighlightIndicators(false);
                set1.setFillColor(getResources().getColor(R.color.heng_chart_back));
            }
            // A new list is made on each call; this is the list that the next call clears.
            dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1);
            LineData lineData = new LineData(dataSets);
            // Point values are not drawn on the line; they appear only through the marker when a
            // point is selected.
            lineData.setDrawValues(false);
            mChart.setData(lineData);
            //查看数据时
            mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    // The entry's x value is its loop index, so quarters at that index is the
                    // matching full date.
                    String s = quarters[(int) e.getX()];
                    mv.setTime(s);
                    mv.setArr(arr);
                    mv.setChartView(mChart); // For bounds control
                    mChart.setMarker(mv);
                }

                @Override
                public void onNothingSelected() {

                }
            });
        } else {
            /**
             * 数据日期展示
             */
            Date startdate = DateUtil.transToDate(chartBean.startDate);
            Date enddate = DateUtil.transToDate(chartBean.endDate);
            boolean sameDate = DateUtil.isSameDate(startdate, enddate, "yyyy");
            String startDay = DateUtil.ConverToStringDateStringTwo(startdate);
            String endDay = DateUtil.ConverToStringDateStringTwo(enddate);
            String endDayShort = DateUtil.ConverToStringDateString(enddate);
            if (sameDate) {
                tv_data.setText(startDay + "-" + endDay);
            } else {
                tv_data.setText(startDay + "-" + endDayShort);
            }
            mChart.setVisibility(View.GONE);
            ll_no_chart_data.setVisibility(View.VISIBLE);
            return;
        }

    }


    /**
     * 图表Listener注册
     */
    protected void initEvents() {
        // These registrations must happen before setChartData, which then replaces the value
        // listener.
        mChart.setOnChartGestureListener(this);
        mChart.setOnChartValueSelectedListener(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; the list callback steps it back if the request
        // fails.
        page++;
        getData();
    }

    @Override
    public void onRefresh() {
        // A refresh always starts again from page 1 with load-more enabled; the response then
        // decides whether load-more stays on.
        mSwipeRefresh.setLoadMoreEnabled(true);
        page = 1;
        getData();
    }

    @Override
    protected void initListener() {
    }


    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.title_left_text:
                finish();
                break;
            // The title is clickable only when setTitleOnclick allowed it. The arrow points up
            // while the store popup is open and is reset by the popup's dismiss listener.
            case R.id.title_click_view:
                titleManaget.setTitleIamge(R.drawable.ic_arrow_up);
                showStoreDiaLog();
                break;
        }
    }

    /**
     * 选择门店
     */
    private void showStoreDiaLog() {
        // The popup is built once, on first use, around mTitleList and its selection callback;
        // later taps reuse it.
        if (storePopwindow == null) {
            storePopwindow = new StoreNamePopwindow(this,
                    new StoreNamePopwindow.ChooseInterface() {

                        @Override
                        public void getTitleData(String mTitleName, String mTitleId) {
                            // An empty store name is ignored and the popup stays open. Otherwise
                            // the new store id and name are stored, the data reload from page 1,
                            // and the title shows the new name.
                            if (!StringUtil.isEmpty(mTitleName)) {
                                storePopwindow.dismiss();
                                storeid = mTitleId;
                                mTitle = mTitleName;
                                mSwipeRefresh.setLoadMoreEnabled(true);
                                onRefresh();
                                if (!StringUtil.isEmpty(mTitle)) {
                                    titleManaget.setTitleText(String.valueOf(new StringBuffer(mainTitle).append("-").append(mTitle)));
                                }
                            }
                        }

                    }, mTitleList);
            storePopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    titleManaget.setTitleIamge(R.drawable.ic_arrow_down_s);
                }
            });
        }
        // Shown under the title bar, offset by Utils.px(45) plus the status bar height.
        storePopwindow.showAtLocation(mSwipTarget, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
                Utils.px(45.0f) + PackageUtils.getStateBarHeigh());
    }

    private void getStoreName() {
        // fromPage 2 uses the membership store endpoint; every other value uses the employee-based
        // coach endpoint.
        String path = fromPage == 2 ? "memberShipData/findVisibleStore" : "coachData/findVisibleStoreByEmployee";
        CoachService.getStoreList(path, RequestParams.findVisibleStore(userid))
                .subscribe(new DefaultHttpSubscriber<FindVisibleStore>() {
                    @Override
                    public void onComplete(FindVisibleStore findVisibleStore, ApiException exception) {
                        super.onComplete(findVisibleStore, exception);
                        // On error the store list stays empty, so the title is never made
                        // clickable.
                        if (exception != null) {
                            toast(exception.getMessage());
                            return;
                        }
                        if (findVisibleStore != null) {
                            setStoreMsg(findVisibleStore);
                        }
                    }
                });
    }

    /**
     * 设置所属门店
     */
    private void setStoreMsg(FindVisibleStore findVisibleStore) {
        // Stores are appended, not replaced, which relies on getStoreName running once per screen.
        mTitleList.addAll(findVisibleStore.getStoreSelectBeans());
        setTitleOnclick();
        setDeafultStore();
        // The no-permission dialog appears only when no store came back and the user's employee
        // type is 0.
        if (isNotPermission()) {
            onNotPermission(getResources().getString(R.string.tv_not_permission_title),
                    getResources().getString(R.string.tv_not_permission_content),
                    getResources().getString(R.string.tv_not_permission_ok));
        }
    }

    /**
     * 设置默认门店
     */
    private void setDeafultStore() {
        // Marks exactly the stores whose id equals storeid as selected, so the popup opens with
        // the current store ticked.
        if (mTitleList.size() > 0) {
            for (int i = 0; i < mTitleList.size(); i++) {
                if (storeid.equals(mTitleList.get(i).id)) {
                    mTitleList.get(i).isSelect = true;
                } else {
                    mTitleList.get(i).isSelect = false;
                }
            }
        }
    }

    private void setTitleOnclick() {
        // More than one store makes the title a picker. With exactly one, the title is a picker
        // only if that store is not the user's own. With none, it is plain.
        if (mTitleList.size() > 1) {
            titleManaget.setTitleIamge(R.drawable.ic_arrow_down_s);
            titleManaget.setTitleIsClick(true);
        } else if (mTitleList.size() == 1) {
            if (mTitleList.get(0).id.equals(UserConfig.getInstance().getUserinfo().store)) {
                titleManaget.setTitleIamgeGone();
                titleManaget.setTitleIsClick(false);
            } else {
                titleManaget.setTitleIamge(R.drawable.ic_arrow_down_s);
                titleManaget.setTitleIsClick(true);
            }
        } else {
            titleManaget.setTitleIamgeGone();
            titleManaget.setTitleIsClick(false);
        }

    }

    private boolean isNotPermission() {
        return ((mTitleList == null) || (mTitleList.size() == 0)) &&
                (UserConfig.getInstance().getUserinfo().getEmployeeType() == 0);
    }

    private void getData() {
        // Both requests below call onStopRefresh when they finish, so the first response to arrive
        // dismisses the loading dialog.
        showNetDialog(getResources().getString(R.string.tv_loading));
        StatisticsService.getStoreCourseSaleChart(RequestParams.findStoreCourseSaleChart(
                userid, storeid, count, startdate, enddate, "1"))
                .subscribe(new DefaultHttpSubscriber<MembershipChartBean>() {

                    @Override
                    public void onComplete(MembershipChartBean chartBean, ApiException exception) {
                        super.onComplete(chartBean, exception);
                        onStopRefresh();
                        if (exception != null) {
                            // A network error swaps the screen to the no-network view and skips
                            // chart rendering. Other errors only show a toast, and any returned
                            // chartBean is still drawn.
                            if (exception.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                                netErrorOrException();
                                return;
                            }
                            toast(exception.getMessage());
                        }
                        if (chartBean != null) {
                            setChartData(chartBean);
                        }
                    }
                });

        StatisticsService.getCourseSaleList(RequestParams.findCourseSaleList(
                userid, storeid, count, startdate, enddate, page, num))
                .subscribe(new DefaultHttpSubscriber<List<CourseSaleDetail>>() {

                    @Override
                    public void onComplete(List<CourseSaleDetail> list, ApiException exception) {
                        super.onComplete(list, exception);
                        onStopRefresh();
                        if (exception != null) {
                            // Stepping the page back means the next load-more asks for the same
                            // page again.
                            if (page > 1) {
                                page--;
                            }
                            if (exception.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                                netErrorOrException();
                                return;
                            }
                            toast(exception.getMessage());
                        }
                        if (list != null) {
                            setRankData(list);
                        }
                    }
                });
    }

    /**
     * 设置更多
     */
    private void setRankData(List<CourseSaleDetail> list) {
        // Load-more stays on only for a full page: with num 20, a page of 20 rows keeps it on and
        // a page of 13 turns it off. noMoreData then repeats this decision and also sets the
        // footer.
        mSwipeRefresh.setLoadMoreEnabled(num == list.size());
        // Page 1 replaces the list contents; later pages are appended.
        if (page == 1) {
            if (mDataList != null) {
                mDataList.clear();
            }
            mDataList.addAll(list);
            // An empty first page resets the summary total to "0.00", overwriting any total that
            // setChartData has already written.
            if (list.size() == 0) {
                tv_count_sum.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/AlternateGothicNo2BT-Regular.otf"));
                tv_count_sum.setText("0.00");
                noData();
            } else {
                noMoreData(list);
                dataIsNoEmpty();
            }
        } else {
            mDataList.addAll(list);
            noMoreData(list);
            dataIsNoEmpty();
        }
    }

    private void onStopRefresh() {
        stopRefresh();
        dismissNetDialog();
    }

    private void stopRefresh() {
        // Clears both swipe states, since either a refresh or a load-more may have started the
        // request.
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }

        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    /**
     * 加载异常
     */
    private void netErrorOrException() {
        // The list is emptied and the whole swipe area is hidden, leaving only the no-network
        // view.
        if (mDataList != null) {
            mDataList.clear();
        }
        mAdapter.setData(mDataList);
        mAdapter.notifyDataSetChanged();
        rl_no_data_two.setEnabled(true);
        rl_no_data_two.setVisibility(View.VISIBLE);
        rlNoData.setVisibility(View.GONE);
        mSwipeRefresh.setVisibility(View.GONE);
        tv_no_data_net.setText(getResources().getString(R.string.tv_no_net));
        iv_bg_data_net.setBackgroundResource(R.drawable.ic_no_net);

    }

    /**
     * 无 数据
     */
    private void noData() {
        // The swipe area stays visible so pull-to-refresh still works over the empty-data view,
        // while the list itself is hidden.
        rlNoData.setVisibility(View.VISIBLE);
        llNoMoreData.setVisibility(View.GONE);
        rl_no_data_two.setVisibility(View.GONE);
        mSwipeRefresh.setVisibility(View.VISIBLE);
        tvNoData.setText(getResources().getString(R.string.tv_no_data_member_details));
        mRecyclerView.setVisibility(View.GONE);
    }

    /**
     * 数据不为空
     */
    private void dataIsNoEmpty() {
        // keys is rebuilt first. The decoration is then removed and added again so that it redraws
        // with the new group starts.
        filterTitle();
        mRecyclerView.removeItemDecoration(floatingItemDecoration);
        floatingItemDecoration.setKeys(keys);
        mRecyclerView.addItemDecoration(floatingItemDecoration);
        mAdapter.setData(mDataList);
        mAdapter.notifyDataSetChanged();
        mRecyclerView.setVisibility(View.VISIBLE);
        rlNoData.setVisibility(View.GONE);
        rl_no_data_two.setVisibility(View.GONE);
        mSwipeRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * 无更多数据
     *
     * @param list
     */
    private void noMoreData(List<CourseSaleDetail> list) {

        // A page shorter than num disables load-more and shows the footer that says there is no
        // more data.
        if (num > list.size()) {
            mSwipeRefresh.setLoadMoreEnabled(false);
            llNoMoreData.setVisibility(View.VISIBLE);
        } else {
            mSwipeRefresh.setLoadMoreEnabled(true);
            llNoMoreData.setVisibility(View.GONE);
        }
    }

    /**
     * 自定义日期选择
     */
    private String[] selectDate() {
        // dates is filled only inside the popup's click callback, after this method has returned,
        // and the caller ignores the returned array.
        final String[] dates = new String[10];
        if (mChangeBirthDialog == null) {
            // The popup is built once with the range known at that time; later calls reuse it as
            // is.
            mChangeBirthDialog = new ChangeDatePopwindow(
                    TakeClassSarePerformanceActivity.this,
                    startdate, enddate);
            mChangeBirthDialog
                    .setBirthdayListener(new ChangeDatePopwindow.OnBirthListener() {
                        @Override
                        public void onClick(String year, String month, String day) {
                            dates[0] = year + "-" + month + "-" + day;
                            dates[1] = year + "-" + month + "-" + day;
                        }

                        @Override
                        public void selectStartAndEndTime(String startdates, String enddates) {
                            // The picked range becomes the custom period. tempType 3 tells
                            // canCelCenlender to leave the custom tab selected, and the reload
                            // uses count "3" from the tab listener.
                            startdate = startdates;
                            enddate = enddates;
                            tempType=3;
                            onRefresh();
                        }

                        @Override
                        public void cancelSelect(boolean isCancel) {
                            // Only a true flag resets the tabs at once; a false flag is stored so
                            // that the dismiss listener below also leaves the tabs alone.
                            if (isCancel) {
                                iscancel = isCancel;
                                canCelCenlender();
                            } else {
                                iscancel = isCancel;
                            }
                        }
                    });
            // Every dismiss runs canCelCenlender, which reads the last stored cancel flag; before
            // any cancel report that flag is true.
            mChangeBirthDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    canCelCenlender();

                }
            });
        }
        mChangeBirthDialog.showAtLocation(tab, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
                Utils.px(90.0f) + PackageUtils.getStateBarHeigh());
        return dates;
    }

    /**
     * RecyclerView 顶部 悬停分割线
     */
    private void intDecodeItemDecoration() {
        // Draws a thin c_f4 divider and day headers 40dp tall. Headers do not float while
        // scrolling, and the group starts come from the shared keys map.
        floatingItemDecoration = new FloatingItemDecoration(this,
                getResources().getColor(R.color.c_f4), (float) 1, (float) 8);
        floatingItemDecoration.setDefultLinePosion(2);
        floatingItemDecoration.setKeys(keys);
        floatingItemDecoration.setShowFloatingHeaderOnScrolling(false);
        floatingItemDecoration.setmTitleHeight(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        40.0f, getResources().getDisplayMetrics()));
        mRecyclerView.addItemDecoration(floatingItemDecoration);
    }

    /**
     * 处理日期分割栏 起始标志
     */
    private void filterTitle() {
        // Records only the first position of each distinct day. Days A, A, B give keys {0: A, 2:
        // B}. An empty list leaves the old keys in place.
        if (mDataList.size() > 0) {
            keys.clear();
            for (int i = 0; i < mDataList.size(); i++) {
                String start = DateUtil.getYearMonthDay(mDataList.get(i).time, "yyyy-MM-dd");
                if (!keys.containsValue(start)) {
                    keys.put(i, start);
                }
            }
        }
    }

    /**
     * Empty on purpose: setChartData replaces this value listener with its own.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    /**
     * 当未保存并点击了自定义 取消时 操作
     */
    private void canCelCenlender() {
        // After a cancelled custom pick, the last preset tab is selected again, which triggers
        // onTabSelected and reloads that period. For example, tempType 2 reselects "本月" with count
        // "2". If a custom range was already applied (tempType 3), the custom tab stays selected.
        if (iscancel) {
            if (tempType != 3) {
                this.type = String.valueOf(tempType);
                tab.getTabAt(tempType).select();
            }
        }

    }
}
