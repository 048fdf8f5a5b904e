/*
 * Shows a store's course sales performance for a chosen period: a summary total, a line chart of
 * performance per date for month and custom ranges, and a paged ranking list below. The period
 * tabs and the custom-date popup set the period code and date range. onRefresh then resets paging,
 * and getData sends the chart and ranking requests side by side; each reply stops the refresh
 * spinners and feeds setCourseChartData or setRankingData. The store list fetched at startup
 * drives the title, the store picker popup and the permission dialog, and a picked store replaces
 * storeid for every later request. Fields such as count, page, storeid and the chart label arrays
 * are shared state between the listeners and the response handlers.
 */
package com.mitebex.ldd.user.modules.datacharts.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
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
import com.github.mikephil.charting.components.Legend;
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
import com.mitebex.ldd.user.modules.datacharts.adapter.StoreSalesRankingAdapter;
import com.mitebex.ldd.user.modules.datacharts.bean.FindVisibleStore;
import com.mitebex.ldd.user.modules.datacharts.bean.MembershipChartBean;
import com.mitebex.ldd.user.modules.datacharts.bean.SaleRankBean;
import com.mitebex.ldd.user.modules.datacharts.bean.StoreSelectBean;
import com.mitebex.ldd.user.netservice.dataservice.CoachService;
import com.mitebex.ldd.user.netservice.dataservice.StatisticsService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.DateUtil;
import com.mitebex.ldd.user.utils.LOG;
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
import java.util.List;

/**
 * Implements the chart gesture and value listeners and the swipe layout's refresh and load-more
 * callbacks. The chart callbacks are empty, and the value listener registered in initEvents is
 * replaced each time chart data is drawn.
 */
public class StoreSalesRankingActivity extends BaseActivity implements OnChartGestureListener, OnChartValueSelectedListener, OnRefreshListener, OnLoadMoreListener {
    public static final String TAG = StoreSalesRankingActivity.class.getName();
    /**
     * Comma-stripped performance strings, one per chart point in the same order as the entries;
     * the whole array is handed to the marker when a point is picked.
     */
    String[] arr;
    private List<StoreSelectBean> mTitleList;
    /**
     * Starts true and is updated by the date popup's cancel callback; while true, closing the
     * popup without an applied custom range goes back to the last preset period tab.
     */
    private boolean iscancel;
    private String mainTitle;
    private String mTitle;
    private TitleManager titleManaget;
    String userid;
    private StoreNamePopwindow storeNamePopwindow;

    @Override
    protected void initListener() {

    }


    @BindView(R.id.swipe_target)
    ScrollView mSwipTarget;
    @BindView(R.id.rv_membership_card)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    @BindView(R.id.rl_no_statics_data)
    RelativeLayout rlNoData;
    @BindView(R.id.rl_no_net)
    RelativeLayout rl_no_data_two;
    @BindView(R.id.tv_no_statics_data)
    TextView tvNoData;
    @BindView(R.id.tv_no_data_net)
    TextView tv_no_data_net;
    @BindView(R.id.iv_bg_data_net)
    ImageView iv_bg_data_net;
    @BindView(R.id.ll_nomore_data)
    LinearLayout llNoMoreData;
    @BindView(R.id.layout_header)
    TabLayout tab;
    @BindView(R.id.tv_count_sum)
    TextView tv_count_sum;
    @BindView(R.id.sale_money)
    TextView sale_money;
    @BindView(R.id.wave)
    ImageView wave;
    @BindView(R.id.tv_yuan)
    TextView tv_yuan;
    @BindView(R.id.tv_sale)
    TextView tv_sale;
    @BindView(R.id.tv_no_statics_chart_data)
    TextView tv_no_statics_chart_data;
    StoreSalesRankingAdapter mAdapter;
    private List<SaleRankBean> mDataList;
    /**
     * Index of the last period tab that loaded data: 0 today, 1 yesterday, 2 this month, or 3 once
     * a custom range has been chosen. canCelCenlender uses it directly as a tab index.
     */
    private int tempType = 0;

    /**
     * Per-point date labels built from the same dates, sized to the number of points: quarters
     * supplies the marker text and quarters_two supplies the X-axis labels.
     */
    String[] quarters, quarters_two;

    @BindView(R.id.chart1)
    LineChart mChart;

    @BindView(R.id.ll_no_chart_data)
    RelativeLayout ll_no_chart_data;
    MyMarkerView mv;
    XAxis xAxis;
    /**
     * Ranking page number, starting at 1, and page size; a page shorter than num means the list
     * has no more rows.
     */
    int page;
    int num;
    ArrayList<ILineDataSet> dataSets;
    ArrayList<Entry> values;
    LineDataSet set1;
    /**
     * Period code sent with both requests and passed on to the detail screen: "0" today, "1"
     * yesterday, "2" this month, "3" custom range. setCourseChartData draws the chart only for
     * codes other than "0" and "1".
     */
    String count;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_sales_ranking;
    }

    @BindView(R.id.tv_data)
    TextView tv_data;
    /**
     * Custom range bounds set by the date popup; they are passed to the request builders with
     * every request, whatever the period code.
     */
    String startdate;
    String enddate;
    private String type;
    FloatingItemDecoration floatingItemDecoration;

    /**
     * Sets the defaults (today, page 1 of 20 rows, the store from the user's profile), wires the
     * list, chart, tabs and listeners, and then starts the store-list request and the first data
     * load. The first data requests therefore use the profile store, not the one that getStoreName
     * returns later.
     */
    @Override
    protected void initView() {
        mDataList = new ArrayList<>();
        mainTitle = getResources().getString(R.string.tv_course_sales);
        mTitleList = new ArrayList<>();
        iscancel = true;
        titleManaget = new TitleManager(this, mainTitle, this);//设置标题
        titleManaget.setTitleIsClick(false);
        userid = UserConfig.getInstance().getUserID();
        storeid = UserConfig.getInstance().getUserinfo().store;
        mTitle = UserConfig.getInstance().getUserinfo().storename;
        values = new ArrayList<Entry>();
        quarters = new String[]{};
        quarters_two = new String[]{};
        arr = new String[]{};
        page = 1;
        num = 20;
        type = "coach";
        count = "0";
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        floatingItemDecoration = new FloatingItemDecoration(this, getResources().getColor(R.color.c_white), Utils.getScreenWidth(this), 6.0f);
        floatingItemDecoration.setShowFloatingHeaderOnScrolling(false);
        mRecyclerView.addItemDecoration(floatingItemDecoration);
        mAdapter = new StoreSalesRankingAdapter(mDataList);
        mAdapter.setContext(StoreSalesRankingActivity.this);
        mRecyclerView.setAdapter(mAdapter);
        mTitle = UserConfig.getInstance().getUserinfo().storename;
        titleManaget.setTitleText(String.valueOf(new StringBuffer(mainTitle).append("-").append(mTitle)));
        mChart.setDrawGridBackground(false);
        mChart.setEnabled(false);
        // enable touch gestures
        mChart.setTouchEnabled(true);
        // enable scaling and dragging
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setPinchZoom(true);
        // Only horizontal zoom is allowed, so pinching stretches the date axis while the
        // performance scale stays fixed; double-tap zoom is off.
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setScaleYEnabled(false);
        mChart.getXAxis().setAvoidFirstLastClipping(true);
        mv = new MyMarkerView(this, R.layout.custom_marker_view);
        mChart.getDescription().setEnabled(false);
        xAxis = mChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Chart entries sit at x positions 0..n-1, so keeping labels on whole steps lets the
        // formatter map each label straight to an array index.
        xAxis.setGranularity(1f); // minimum axis-step (interval) is 1
        xAxis.setLabelCount(1);
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(10f, 10f, 0);
        mChart.getAxisRight().setEnabled(false);
        leftAxis.setGridColor(getResources().getColor(R.color.heng_line));
        leftAxis.setAxisLineColor(getResources().getColor(R.color.heng_line));
        xAxis.setAxisLineColor(getResources().getColor(R.color.heng_line));

        // Registers the activity as gesture and value listener; setCourseChartData later swaps in
        // its own value listener.
        initEvents();
        Legend l = mChart.getLegend();
        l.setEnabled(false);
        // Tapping the sales caption shows a toast saying the performance summary counts
        // private-coaching class data only.
        tv_sale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(StoreSalesRankingActivity.this, "课程销售业绩汇总只统计是私教课数据", Toast.LENGTH_SHORT).show();
            }
        });
        // Opens the detail screen for the tapped row with its id and sales, the current store, the
        // period code and the custom range; the title is added only when it is non-empty.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent;
                intent = new Intent(StoreSalesRankingActivity.this, TakeClassSarePerformanceActivity.class);
                // position indexes mDataList directly; this is the same list the adapter receives
                // through setmDataList.
                String memID = mDataList.get(position).id;
                LOG.INFO("mem_id", memID);
                String sales = mDataList.get(position).sales;
                if (!StringUtil.isEmpty(mTitle)) {
                    intent.putExtra("mytitle", mTitle);
                }
                intent.putExtra("mem_id", memID);
                intent.putExtra("srtoreid", storeid);
                intent.putExtra("count_id", count);
                intent.putExtra("start_time", startdate);
                intent.putExtra("end_time", enddate);
                intent.putExtra("srtoreid", storeid);
                intent.putExtra("sales", sales);
                intent.putExtra("page", 2);
                startActivity(intent);
            }
        });
        // When scrolling stops and the list cannot scroll any further down, the swipe layout is
        // put into its loading-more state.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //     加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    mSwipeRefresh.setLoadingMore(true);
                }
            }
        });
        // Maps tab text to a period. Today, yesterday and this month set count and tempType and
        // reload from page 1. The custom tab sets count to "3" and only opens the date popup, so
        // its data loads once a range is chosen.
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Matching uses the displayed tab text, so these strings must equal the tab labels
                // defined in the layout.
                if (tab.getText().equals("今日")) {
                    count = "0";
                    tempType = 0;
                    onRefresh();
                } else if (tab.getText().equals("昨日")) {
                    count = "1";
                    tempType = 1;
                    onRefresh();
                } else if (tab.getText().equals("本月")) {
                    count = "2";
                    tempType = 2;
                    onRefresh();
                } else if (tab.getText().equals("自定义")) {
                    count = "3";
                    selectDate();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Tapping the current tab again runs the same mapping, so a preset period reloads and
            // the custom tab reopens the date popup; here the custom branch also sets tempType to
            // 3.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getText().equals("今日")) {
                    count = "0";
                    tempType = 0;
                    onRefresh();
                } else if (tab.getText().equals("昨日")) {
                    count = "1";
                    tempType = 1;
                    onRefresh();
                } else if (tab.getText().equals("本月")) {
                    count = "2";
                    tempType = 2;
                    onRefresh();
                } else if (tab.getText().equals("自定义")) {
                    count = "3";
                    tempType = 3;
                    selectDate();
                }
            }
        });
        // Both requests start together, and the store list does not trigger a reload when it
        // arrives.
        getStoreName();
        getData();
    }

    /**
     * Advances to the next page. If that page comes back null, the ranking handler steps page
     * back, so the next attempt asks for the same page again.
     */
    @Override
    public void onLoadMore() {
        //     加载更多
        page++;
        getData();
    }


    /**
     * Restarts paging at page 1 with load-more re-enabled and reloads both chart and ranking. Tab
     * changes, store changes and a chosen custom range all come through here. Load-more stays
     * enabled only if the first page comes back full.
     */
    @Override
    public void onRefresh() {
        mSwipeRefresh.setLoadMoreEnabled(true);
        page = 1;
        //设置开始刷新了
        getData();
        //获取数据
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void otherViewClick(View v) {
    }

    /**
     * initializes the event listeners
     */
    protected void initEvents() {
        mChart.setOnChartGestureListener(this);
        mChart.setOnChartValueSelectedListener(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * For month and custom periods, rebuilds the line chart from the per-date beans and shows the
     * total in tv_count_sum. For today and yesterday, hides the chart and shows the total in the
     * large sale_money view, with the start date alone. An empty bean list in the chart branch
     * shows the no-chart placeholder with only the date range.
     */
    private void setCourseChartData(MembershipChartBean bean) {
        if (!count.equals("0") && !count.equals("1")) {
            wave.setVisibility(View.GONE);
            sale_money.setVisibility(View.GONE);
            tv_yuan.setVisibility(View.GONE);
            if (bean.getMembershipSaleBeans().size() > 0) {
                // On a redraw, the previous points, labels and datasets are dropped and the marker
                // is removed, so no marker from the old data shows until a point is selected
                // again.
                if (values.size() > 0) {
                    mChart.removeAllViews();
                    if (mv != null) {
                        mChart.setMarker(null);
                    }
                    quarters = null;
                    quarters_two = null;
                    arr = null;
                    values.clear();
                    dataSets.clear();
                    quarters = new String[bean.getMembershipSaleBeans().size()];
                    quarters_two = new String[bean.getMembershipSaleBeans().size()];

                } else {
                    quarters = new String[bean.getMembershipSaleBeans().size()];
                    quarters_two = new String[bean.getMembershipSaleBeans().size()];
                }

                // Range label: when start and end fall in the same year, both dates use
                // ConverToStringDateStringTwo; across years, the end date uses
                // ConverToStringDateString instead.
                Date dayStart = DateUtil.transToDate(bean.startDate);
                Date dayEnd = DateUtil.transToDate(bean.endDate);
                //判断日期是不是同一年
                boolean isSame = DateUtil.isSameDate(dayStart, dayEnd, "yyyy");
                String startDate_one = DateUtil.ConverToStringDateStringTwo(dayStart);
                String enDate_one = DateUtil.ConverToStringDateStringTwo(dayEnd);
                String enDate_two = DateUtil.ConverToStringDateString(dayEnd);
                if (isSame) {
                    //同一年
                    tv_data.setText(startDate_one + "-" + enDate_one);

                } else {
                    //不是同一年
                    tv_data.setText(startDate_one + "-" + enDate_two);
                }


                ll_no_chart_data.setVisibility(View.GONE);
                mChart.setVisibility(View.VISIBLE);
                // A missing or empty total shows "0.00"; the same font asset is loaded on both
                // paths.
                if (!StringUtil.isEmpty(bean.totalPerformance)) {
                    tv_count_sum.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/AlternateGothicNo2BT-Regular.otf"));
                    tv_count_sum.setText(bean.totalPerformance);
                } else {
                    tv_count_sum.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/AlternateGothicNo2BT-Regular.otf"));
                    tv_count_sum.setText("0.00");
                }
                arr = new String[bean.getMembershipSaleBeans().size()];

                // Each bean becomes one entry at x = i. Its performance string loses its commas
                // and is rounded half-up to two decimals, e.g. "12,345.678" becomes 12345.678 and
                // then 12345.68. A non-numeric string makes Double.valueOf throw
                // NumberFormatException.
                for (int i = 0; i < bean.getMembershipSaleBeans().size(); i++) {
                    String date = bean.getMembershipSaleBeans().get(i).date;
                    String con = StringUtil.deleteCharString(bean.getMembershipSaleBeans().get(i).performance, ",");
                    BigDecimal bg = new BigDecimal(Double.valueOf(con));
                    double f1 = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    // The chart gets the two-decimal float, while arr keeps the unrounded
                    // comma-free string for the marker.
                    float value1 = (float) ((Math.round(f1 * 100)) / 100.0);
                    values.add(new Entry(i, value1));
                    Date dayStart_one = DateUtil.transToDate(date);
                    String date_two = DateUtil.ConverToStringDateString(dayStart_one);
                    String date_one = DateUtil.ConverToStringDateStringTwo(dayStart_one);
                    quarters[i] = date_one;
                    quarters_two[i] = date_two;
                    arr[i] = con;
                    LOG.INFO(TAG, "quarters_two=" + quarters_two[i]);

                }
                // Maps an axis position to its date label by truncating it to int; positions
                // outside 0..length-1, such as axis padding beyond the last point, get an empty
                // label.
                IAxisValueFormatter formatter = new IAxisValueFormatter() {

                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        int value_temp = (int) value;
                        if (quarters_two.length > value_temp && value_temp >= 0) {
                            return quarters_two[(int) value];
                        }
                        return "";
                    }
                };
                xAxis.setValueFormatter(formatter);

                // When the chart already holds a dataset, it is reused with the new values so its
                // styling carries over; only the first draw creates and styles set1.
                if (mChart.getData() != null &&
                        mChart.getData().getDataSetCount() > 0) {
                    set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
                    set1.setValues(values);
                    mChart.getData().notifyDataChanged();
                    mChart.notifyDataSetChanged();

                } else {
                    // create a dataset and give it a type
                    set1 = new LineDataSet(values, "");
                    set1.setColor(getResources().getColor(R.color.c_btn_green_n));
                    set1.setLineWidth(1f);
                    set1.setDrawCircles(true);
                    set1.setCircleColor(getResources().getColor(R.color.c_btn_green_n));
                    set1.setCircleColorHole(Color.WHITE);
                    set1.setDrawFilled(true);
                    set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);//设置曲线效果
                    set1.setDrawHighlightIndicators(false);
                    set1.setFillColor(getResources().getColor(R.color.heng_chart_back));

                }
                // A fresh LineData holding only set1 is always set, so the chart redraws with that
                // single dataset.
                dataSets = new ArrayList<>();
                dataSets.add(set1);
                LineData data = new LineData(dataSets);
                data.setDrawValues(false);
                mChart.setData(data);
                // Replaces the listener from initEvents. Picking a point sets the marker's date
                // from quarters at the entry's x, gives it the whole arr and attaches the marker,
                // so no marker shows before the first selection.
                mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                    @Override
                    public void onValueSelected(Entry e, Highlight h) {
                        int x = (int) e.getX();
                        String des = quarters[x];
                        mv.setTime(des);
                        mv.setArr(arr);
                        mv.setChartView(mChart); // For bounds control
                        mChart.setMarker(mv); // Set the marker to the chart
                    }

                    @Override
                    public void onNothingSelected() {

                    }
                });
            } else {
                Date dayStart = DateUtil.transToDate(bean.startDate);
                Date dayEnd = DateUtil.transToDate(bean.endDate);
                //判断日期是不是同一年
                boolean isSame = DateUtil.isSameDate(dayStart, dayEnd, "yyyy");
                String startDate_one = DateUtil.ConverToStringDateStringTwo(dayStart);
                String enDate_one = DateUtil.ConverToStringDateStringTwo(dayEnd);
                String enDate_two = DateUtil.ConverToStringDateString(dayEnd);
                if (isSame) {
                    //同一年
                    tv_data.setText(startDate_one + "-" + enDate_one);
                } else {
                    //不是同一年
                    tv_data.setText(startDate_one + "-" + enDate_two);
                }
                mChart.setVisibility(View.GONE);
                ll_no_chart_data.setVisibility(View.VISIBLE);
            }
        } else {
            // Today and yesterday: neither the chart nor its placeholder is shown, and the total
            // goes to both sale_money and tv_count_sum; an empty total shows "0.00" in both.
            mChart.setVisibility(View.GONE);
            ll_no_chart_data.setVisibility(View.GONE);
            wave.setVisibility(View.VISIBLE);
            sale_money.setVisibility(View.VISIBLE);
            tv_yuan.setVisibility(View.VISIBLE);
            Date dayStart = DateUtil.transToDate(bean.startDate);
            String startDate_one = DateUtil.ConverToStringDateStringTwo(dayStart);
            tv_data.setText(startDate_one);
            if (!StringUtil.isEmpty(bean.totalPerformance)) {
                sale_money.setText(bean.totalPerformance);
                tv_count_sum.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/AlternateGothicNo2BT-Regular.otf"));
                tv_count_sum.setText(bean.totalPerformance);
            } else {
                sale_money.setText("0.00");
                tv_count_sum.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/AlternateGothicNo2BT-Regular.otf"));
                tv_count_sum.setText("0.00");
            }

        }
    }

    /**
     * Sends the chart and ranking requests with the current store, period code and range. They
     * complete independently, and each one stops the spinners and dismisses the loading dialog, so
     * the dialog closes on the first reply. Only the ranking request carries page and num.
     */
    private void getData() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        StatisticsService.getStoreSalesData("coachData/findStoreCourseSaleChart",
                RequestParams.findStoreCourseSaleChart(userid, storeid, count, startdate, enddate, ""))
                .subscribe(new DefaultHttpSubscriber<MembershipChartBean>() {
                    @Override
                    public void onComplete(MembershipChartBean data, ApiException e) {
                        super.onComplete(data, e);
                        onStopRefresh();
                        // A network error switches to the no-network view and skips the chart; any
                        // other error shows its message and still draws whatever data came back.
                        if (e != null) {
                            if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                                netErrorOrException();
                                return;
                            } else {
                                toast(e.getMessage());
                            }
                        }
                        if (data != null) {
                            setCourseChartData(data);
                        }
                    }
                });
        StatisticsService.getSaleRankData("coachData/findStoreCourseSaleRanking",
                RequestParams.findStoreCourseSaleRanking(storeid, count, startdate, enddate, page, num))
                .subscribe(new DefaultHttpSubscriber<List<SaleRankBean>>() {
                    @Override
                    public void onComplete(List<SaleRankBean> data, ApiException e) {
                        super.onComplete(data, e);
                        onStopRefresh();
                        // Rolls back a failed load-more so that page again names the last page
                        // shown; page 1 is never decremented.
                        if (data == null && page > 1) {
                            page--;
                        }
                        if (e != null) {
                            if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                                netErrorOrException();
                                return;
                            } else {
                                toast(e.getMessage());
                            }
                        }
                        if (data != null) {
                            setRankingData(data);
                        }
                    }
                });
    }

    private String storeid;

    /**
     * Fetches the stores visible to the user; on error it shows the message and leaves the title,
     * picker and storeid as they were.
     */
    private void getStoreName() {
        CoachService.getStoreList("memberShipData/findVisibleStore", RequestParams.findVisibleStore(""))
                .subscribe(new DefaultHttpSubscriber<FindVisibleStore>() {
                    @Override
                    public void onComplete(FindVisibleStore data, ApiException e) {
                        super.onComplete(data, e);
                        if (e != null) {
                            toast(e.getMessage());
                            return;
                        }
                        if (data != null) {
                            setStoreMsg(data);
                        }
                    }
                });
    }

    StoreNamePopwindow storePopwindow;

    /**
     * Appends the returned stores to mTitleList, the same list the picker popup is built on, and
     * adopts the server's store name and id. Then it sets up the title arrow, marks the selected
     * store, and shows the no-permission dialog when the list is empty for employee type 0.
     */
    private void setStoreMsg(FindVisibleStore msg) {
        mTitleList.addAll(msg.getStoreSelectBeans());
        mTitle = msg.storeName;
        storeid = msg.storeId;
        if (!StringUtil.isEmpty(mTitle)) {
            titleManaget.setTitleText(String.valueOf(new StringBuffer(mainTitle).append("-").append(mTitle)));
        }
        setTitleOnclick();
        setDeafultStore();
        if (isNotPermission()) {
            onNotPermission(getResources().getString(R.string.tv_not_permission_title),
                    getResources().getString(R.string.tv_not_permission_content),
                    getResources().getString(R.string.tv_not_permission_ok));
        }
    }

    /**
     * The title becomes clickable only when there is a choice to make: more than one store, or a
     * single store that differs from the user's profile store.
     */
    private void setTitleOnclick() {
        if (mTitleList.size() > 1) {//大于一显示箭头，并可以点击。
            titleManaget.setTitleIamge(R.drawable.ic_arrow_down_s);
            titleManaget.setTitleIsClick(true);
        } else if (mTitleList.size() == 1) {//等于一时，看是否为用户当前门店
            if (mTitleList.get(0).id.equals(UserConfig.getInstance().getUserinfo().store)) {//如果等于用户当前门店，不可以点击
                titleManaget.setTitleIamgeGone();
                titleManaget.setTitleIsClick(false);
            } else {
                titleManaget.setTitleIamge(R.drawable.ic_arrow_down_s);
                titleManaget.setTitleIsClick(true);
            }
        } else {//等于空不显示箭头，并不可以点击。
            titleManaget.setTitleIamgeGone();
            titleManaget.setTitleIsClick(false);
        }
    }

    /**
     * 判断是有无权限
     */
    private boolean isNotPermission() {
        // True only when no store is visible and the employee type is 0; an empty list by itself
        // is not enough.
        return (mTitleList == null || mTitleList.size() == 0) && UserConfig.getInstance().getUserinfo().getEmployeeType() == 0;
    }

    /**
     * Called first by every response handler, whether the request succeeded or failed.
     */
    private void onStopRefresh() {
        stopRefresh();
        dismissNetDialog();
    }

    private void stopRefresh() {
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoadingMore(false);
    }

    /**
     * Clears the ranking list and hides the whole swipe layout behind the no-network view. Only a
     * later successful ranking reply, through noData or dataIsNoEmpty, makes the swipe layout
     * visible again.
     */
    private void netErrorOrException() {
        if (mDataList != null) {
            mDataList.clear();
        }
        mAdapter.setmDataList(mDataList);
        mAdapter.notifyDataSetChanged();
        rl_no_data_two.setEnabled(true);
        rl_no_data_two.setVisibility(View.VISIBLE);
        rlNoData.setVisibility(View.GONE);
        mSwipeRefresh.setVisibility(View.GONE);
        tv_no_data_net.setText(getResources().getString(R.string.tv_no_net));
        iv_bg_data_net.setBackgroundResource(R.drawable.ic_no_net);
    }

    /**
     * Empty first page: the placeholder shows inside a visible swipe layout so pull-to-refresh
     * still works, while the list and the no-more footer are hidden.
     */
    private void noData() {
        rlNoData.setVisibility(View.VISIBLE);
        llNoMoreData.setVisibility(View.GONE);
        rl_no_data_two.setVisibility(View.GONE);
        mSwipeRefresh.setVisibility(View.VISIBLE);
        tvNoData.setText(getResources().getString(R.string.tv_no_data_member));
        mRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Pushes mDataList to the adapter and brings the list back after an empty or no-network state.
     */
    private void dataIsNoEmpty() {
        mAdapter.setmDataList(mDataList);
        mAdapter.notifyDataSetChanged();
        mRecyclerView.setVisibility(View.VISIBLE);
        rlNoData.setVisibility(View.GONE);
        rl_no_data_two.setVisibility(View.GONE);
        mSwipeRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the end-of-list footer when a page holds fewer than num rows, e.g. 13 rows with num
     * 20; a full page of 20 hides it.
     */
    private void noMoreData(List<SaleRankBean> data) {
        if (num > data.size()) {
            llNoMoreData.setVisibility(View.VISIBLE);
        } else {
            llNoMoreData.setVisibility(View.GONE);
        }
    }

    /**
     * Load-more stays on only after a full page, e.g. 20 of 20. Page 1 replaces the list and later
     * pages append to it. An empty first page also sets tv_count_sum to "0.00", replacing any
     * total the chart reply wrote earlier.
     */
    private void setRankingData(List<SaleRankBean> data) {
        mSwipeRefresh.setLoadMoreEnabled(num == data.size());
        if (page == 1) {
            if (mDataList != null) {
                mDataList.clear();
            }
            int length = data.size();
            mDataList.addAll(data);
            if (length == 0) {
                tv_count_sum.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/AlternateGothicNo2BT-Regular.otf"));
                tv_count_sum.setText("0.00");
                noData();
            } else {
                noMoreData(data);
                dataIsNoEmpty();
            }

        } else {
            mDataList.addAll(data);
            noMoreData(data);
            dataIsNoEmpty();
        }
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
     * Empty because setCourseChartData installs its own value listener in place of this one.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }


    /**
     * Creates the store picker once, over mTitleList, and reuses it afterwards. A non-empty pick
     * closes the picker, switches storeid and the title, and reloads page 1 for the current
     * period. Dismissing it restores the down arrow that onClick flipped to up.
     */
    private void showStoreDiaLog() {

        if (storePopwindow == null) {
            storePopwindow = new StoreNamePopwindow(StoreSalesRankingActivity.this, new StoreNamePopwindow.ChooseInterface() {
                @Override
                public void getTitleData(String mTitle_one, String storeId) {
                    if (!StringUtil.isEmpty(mTitle_one)) {
                        storePopwindow.dismiss();
                        storeid = storeId;
                        mTitle = mTitle_one;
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
        // Anchored at the top centre, offset down by Utils.px(45.0f) plus the status bar height.
        storePopwindow.showAtLocation(mSwipTarget, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, Utils.px(45.0f) + PackageUtils.getStateBarHeigh());
    }


    /**
     * The back text closes the screen; the title area flips the arrow up and opens the store
     * picker.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_left_text:
                finish();
                break;
            case R.id.title_click_view:
                titleManaget.setTitleIamge(R.drawable.ic_arrow_up);
                showStoreDiaLog();
                break;
            default:
                break;
        }
    }

    private ChangeDatePopwindow mChangeBirthDialog;

    private String start;
    private String end;

    /**
     * Creates the range popup once, seeded with the current startdate and enddate, and shows it
     * below the tabs. Choosing a range stores it, marks tempType as custom and reloads; cancelling
     * or dismissing goes through canCelCenlender.
     */
    private String[] selectDate() {
        final String[] date = new String[10];
        if (mChangeBirthDialog == null) {
            mChangeBirthDialog = new ChangeDatePopwindow(this, startdate, enddate);
            mChangeBirthDialog.setBirthdayListener(new ChangeDatePopwindow.OnBirthListener() {
                @Override
                public void onClick(String year, String month, String day) {
                    date[0] = year + "-" + month + "-" + day;
                    date[1] = year + "-" + month + "-" + day;
                }

                @Override
                public void selectStartAndEndTime(String start_time, String end_time) {
                    //获取到时间开始时间和结束事件
                    startdate = start_time;
                    enddate = end_time;
                    tempType = 3;
                    onRefresh();


                }

                // Stores the cancel flag; when it is true, the screen returns to the last preset
                // tab at once, and when it is false, the next dismiss leaves the custom tab
                // selected.
                @Override
                public void cancelSelect(boolean cancel) {
                    if (cancel) {
                        iscancel = cancel;
                        canCelCenlender();
                    } else {
                        iscancel = cancel;
                    }
                }
            });
            mChangeBirthDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    canCelCenlender();

                }
            });

        }
        mChangeBirthDialog.showAtLocation(tab, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, Utils.px(90.0f) + PackageUtils.getStateBarHeigh());
        return date;
    }


    /**
     * Marks each entry whose id equals storeid as selected and clears the rest; storeid must be
     * non-null whenever the list is non-empty.
     */
    private void setDeafultStore() {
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

    /**
     * When cancelling is allowed and no custom range has been applied, selects the tab at index
     * tempType (0..2). That runs the tab listener, which reloads that preset period. This relies
     * on the tabs being ordered today, yesterday, this month.
     */
    private void canCelCenlender() {
        if (iscancel && tempType != 3) {
            LOG.INFO(TAG, "onDismiss1" + tempType);
            type = String.valueOf(tempType);
            tab.getTabAt(tempType).select();
        }
    }
}
