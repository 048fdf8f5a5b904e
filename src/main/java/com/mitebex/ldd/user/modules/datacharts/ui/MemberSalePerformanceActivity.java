/*
 * Shows the sales performance of one salesperson in one store for a chosen period, as a headline
 * total, a single-day figure or a line chart of daily amounts, and a paged list of membership sale
 * records grouped by day. getLastPageParams reads the store, user, name, period index and optional
 * date range from the launching intent, falling back to the logged-in user's values. getData sends
 * a chart request and a list request without waiting between them, and their callbacks render
 * through setChartData and setRankData. The tabs, the store popup and the date popup each change
 * the shared fields count, storeid, startdate or enddate and then call onRefresh, which restarts
 * paging at page 1. The visible-store list is fetched once and decides whether the title opens the
 * store popup and whether the no-permission screen is shown.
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
import com.mitebex.ldd.user.modules.datacharts.adapter.MemberSalePerformanceAdapter;
import com.mitebex.ldd.user.modules.datacharts.bean.FindVisibleStore;
import com.mitebex.ldd.user.modules.datacharts.bean.MemberShipRankBean;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own chart gesture and value listener and as the swipe layout's refresh and load-more
 * listener.
 */
public class MemberSalePerformanceActivity extends BaseActivity implements OnChartGestureListener, OnChartValueSelectedListener, OnRefreshListener, OnLoadMoreListener {
    public static final String TAG = MemberSalePerformanceActivity.class.getCanonicalName();

    @BindView(R.id.layout_header)
    TabLayout tab;
    @BindView(R.id.chart1)
    LineChart mChart;
    @BindView(R.id.tv_count_sum)
    TextView tv_count_sum;
    @BindView(R.id.tv_data)
    TextView tv_data;
    @BindView(R.id.tv_shape_name)
    TextView tv_shape_name;
    @BindView(R.id.wave)
    ImageView wave;
    @BindView(R.id.tv_yuan)
    TextView tv_yuan;
    @BindView(R.id.sale_money)
    TextView sale_money;

    /**
     * Store id sent with both data requests; replaced when a store is picked in the popup, and
     * matched by setDeafultStore to mark the selected row.
     */
    private String storeid;
    String userid;
    String userName;
    private String mTitle;
    private String mainTitle;
    private String type = "coach";
    /**
     * Stores offered in the title popup, filled once from the visible-store response; its size
     * decides whether the title is clickable and whether permission is refused.
     */
    private List<StoreSelectBean> mTitleList = new ArrayList<>();
    private TitleManager titleManaget;
    private int fromPage = 1;
    StoreNamePopwindow storePopwindow;
    @BindView(R.id.tv_no_data_net)
    TextView tv_no_data_net;
    @BindView(R.id.rl_no_net)
    RelativeLayout rl_no_data_two;
    @BindView(R.id.iv_bg_data_net)
    ImageView iv_bg_data_net;
    /*---------折线图--------*/
    MyMarkerView mv;
    /**
     * The only line data set in the chart; reused on later loads when the chart already holds
     * data.
     */
    LineDataSet set1;
    /**
     * Chart points with x as the day index 0..n-1 and y as the rounded amount; cleared before
     * every rebuild.
     */
    ArrayList<Entry> values = new ArrayList<>();

    /**
     * Per-index labels: quarters holds the long date shown by the marker, quarters_two the short
     * date on the x axis, arr the comma-free amount strings passed to the marker.
     */
    String[] quarters = new String[0];
    String[] quarters_two = new String[0];
    String[] arr = new String[0];

    ArrayList<ILineDataSet> dataSets;
    /*-----------------*/

    @BindView(R.id.ll_no_chart_data)
    RelativeLayout ll_no_chart_data;


    @BindView(R.id.rv_membership_card)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    @BindView(R.id.ll_nomore_data)
    LinearLayout llNoMoreData;
    @BindView(R.id.rl_no_statics_data)
    RelativeLayout rlNoData;
    @BindView(R.id.tv_no_statics_data)
    TextView tvNoData;

    //回调刷新的页面的数据
    String startdate;
    String enddate;

    private String fromType;
    private ChangeDatePopwindow mChangeBirthDialog;

    /**
     * Backing list shared with the adapter; a first page replaces its content and later pages
     * append to it.
     */
    private List<MemberShipRankBean> mDataList = new ArrayList<>();
    XAxis xAxis;
    /**
     * Last period index taken from a fixed tab (0 to 2), or 3 once a custom range is applied;
     * canCelCenlender reselects this tab when the date popup closes without a new range.
     */
    private int tempType = 0;
    /**
     * One-based page number, advanced by onLoadMore and rolled back when a later page fails.
     */
    int page = 1;
    /**
     * Page size; a response shorter than this ends load-more.
     */
    int num = 20;
    MemberSalePerformanceAdapter mAdapter;
    /**
     * Period index as text, "0" to "3", sent with both requests and parsed in initView as the tab
     * index; "0" and "1" make setChartData show a single figure instead of the chart.
     */
    String count = "0";
    FloatingItemDecoration floatingItemDecoration;
    /**
     * Maps a list position to the date of the first record on that date; rebuilt by filterTitle
     * and handed to the floating decoration as group titles.
     */
    private Map<Integer, String> keys = new HashMap<>();

    @BindView(R.id.swipe_target)
    ScrollView mSwipTarget;

    private String end;
    private String start;

    /**
     * Last cancel flag reported by the date popup; starts true, so a plain dismiss restores the
     * earlier tab.
     */
    private boolean iscancel = true;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_sare_performance;
    }

    @Override
    protected void initView() {
        mainTitle = getResources().getString(R.string.tv_adviser_sales);
        titleManaget = new TitleManager(this, mainTitle, this);
        titleManaget.setTitleIsClick(false);
        // Must run before the title and tab setup below, which read mTitle and count from it.
        getLastPageParams();

        titleManaget.setTitleText(String.valueOf(new StringBuffer(mainTitle).append("-").append(mTitle)));
        // count is the tab index, e.g. "2" selects the third tab; the tab listener is attached
        // later, so this selection does not trigger a load, and the first load is the getData call
        // at the end.
        if (!StringUtil.isEmpty(count)) {
            int i = Integer.parseInt(count);
            tab.getTabAt(i).select();
        }
        tv_shape_name.setText(userName);
        //-----------折线图----------
        mChart.setDrawGridBackground(false);

        //折线图不可用
        mChart.setEnabled(false);

        // Touch, drag and X scaling are on while Y scaling and double-tap zoom are off, so the
        // chart can only be stretched and panned horizontally.
        mChart.setTouchEnabled(true);

        // enable scaling and dragging
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);

        // if disabled, scaling can be done on x- and y-axis separately
        mChart.setPinchZoom(true);

        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setScaleYEnabled(false);
        //避免图表边缘一半数据
        mChart.getXAxis().setAvoidFirstLastClipping(true);
        //添加节点上markerView
        mv = new MyMarkerView(this, R.layout.custom_marker_view);

        mChart.getDescription().setEnabled(false);

        xAxis = mChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps axis values on whole indexes, so the formatter below can map each
        // one to a date label.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(1);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines

        leftAxis.setGridColor(getResources().getColor(R.color.heng_line));
        leftAxis.setAxisLineColor(getResources().getColor(R.color.heng_line));
        xAxis.setAxisLineColor(getResources().getColor(R.color.heng_line));

        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);

        mChart.getAxisRight().setEnabled(false);
        // Registers this activity for chart events; setChartData later replaces the value-selected
        // listener with its own.
        initEvents();
        //-----------------------
        //是否显示左下脚数据标签
        mChart.getLegend().setEnabled(false);

        //----------------下拉刷新----------------
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);
        // Vertical list; the decoration is added before the adapter so group titles apply from the
        // first draw.
        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MemberSalePerformanceActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        intDecodeItemDecoration();
        //显示的数据
        mAdapter = new MemberSalePerformanceAdapter(mDataList);
        mRecyclerView.setAdapter(mAdapter);

        // Opens the transaction flow for the tapped record, passing its voucherid, id and
        // membershipname.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MemberSalePerformanceActivity.this, TransactionFlowingActivity.class);
                String voucherid = mDataList.get(position).voucherid;
                String id = mDataList.get(position).id;
                String membershipname = mDataList.get(position).membershipname;
                intent.putExtra("voucherid", voucherid);
                intent.putExtra("id", id);
                intent.putExtra("membershipname", membershipname);
                startActivity(intent);

            }
        });
        // When scrolling stops and the list cannot move further down (direction 1), load-more is
        // started, which leads to onLoadMore.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //判断滑动和滑动的状态
                if (RecyclerView.SCROLL_STATE_IDLE == newState && !recyclerView.canScrollVertically(1)) {
                    //自定义的刷新状态
                    mSwipeRefresh.setLoadingMore(true);
                }
            }
        });
        // The first three labels set count and tempType to 0, 1 or 2 and reload; the fourth sets
        // count to "3" but leaves tempType and only opens the date popup, so data reloads once a
        // range is chosen.
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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

            // Same handling as selection, so tapping the current tab again reloads it or reopens
            // the date popup.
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
                    selectDate();

                }
            }
        });
        // Store list and first data load; both use the user and store set by getLastPageParams.
        getStoreName();
        getData();


    }

    /**
     * Sets up the floating group-title decoration over the list, using the shared keys map.
     */
    private void intDecodeItemDecoration() {
        // 悬停分组标题
         floatingItemDecoration = new FloatingItemDecoration(this,
                getResources().getColor(R.color.c_f4)
                , 1.0f, 8);
        floatingItemDecoration.setDefultLinePosion(2);
        floatingItemDecoration.setKeys(keys);
        floatingItemDecoration.setShowFloatingHeaderOnScrolling(false);
        // Title height of 40 dp converted to pixels for the current screen density.
        floatingItemDecoration.setmTitleHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
        mRecyclerView.addItemDecoration(floatingItemDecoration);
    }

    /**
     * Two modes: for count "0" or "1" the chart is hidden and the total is shown large with the
     * start date; otherwise the daily entries are drawn as a line chart, or a no-chart placeholder
     * is shown when there are none.
     */
    private void setChartData(MembershipChartBean membershipChartBean) {
        if (count.equals("0") || count.equals("1")) {
            mChart.setVisibility(View.GONE);
            ll_no_chart_data.setVisibility(View.GONE);
            wave.setVisibility(View.VISIBLE);
            sale_money.setVisibility(View.VISIBLE);
            tv_yuan.setVisibility(View.VISIBLE);
            // In single-day mode only the start date is shown.
            Date date = DateUtil.transToDate(membershipChartBean.startDate);
            String date_start = DateUtil.ConverToStringDateStringTwo(date);
            tv_data.setText(date_start);
            if (!StringUtil.isEmpty(membershipChartBean.totalPerformance)) {
                sale_money.setText(membershipChartBean.totalPerformance);
                tv_count_sum.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/AlternateGothicNo2BT-Regular.otf"));
                tv_count_sum.setText(membershipChartBean.totalPerformance);
            } else {
                sale_money.setText("0.00");
                tv_count_sum.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/AlternateGothicNo2BT-Regular.otf"));
                tv_count_sum.setText("0.00");
            }
        } else {
            wave.setVisibility(View.GONE);
            sale_money.setVisibility(View.GONE);
            tv_yuan.setVisibility(View.GONE);
            // Daily entries exist, so the chart is rebuilt from them.
            if (membershipChartBean.getMembershipSaleBeans().size() > 0) {
                // values is non-empty only after an earlier build, which also created dataSets;
                // the old marker, entries and data sets are dropped and the label arrays resized
                // to the new day count.
                if (values.size() > 0) {
                    mChart.removeAllViews();
                    if (mv != null) {
                        mChart.setMarker(null);
                    }
                    quarters = null;
                    arr = null;
                    values.clear();
                    dataSets.clear();
                    quarters = new String[membershipChartBean.getMembershipSaleBeans().size()];
                    quarters_two = new String[membershipChartBean.getMembershipSaleBeans().size()];
                } else {
                    quarters = new String[membershipChartBean.getMembershipSaleBeans().size()];
                    quarters_two = new String[membershipChartBean.getMembershipSaleBeans().size()];
                }
                ll_no_chart_data.setVisibility(View.GONE);
                mChart.setVisibility(View.VISIBLE);
                if (!StringUtil.isEmpty(membershipChartBean.totalPerformance)) {
                    tv_count_sum.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/AlternateGothicNo2BT-Regular.otf"));
                    tv_count_sum.setText(membershipChartBean.totalPerformance);
                } else {
                    tv_count_sum.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/AlternateGothicNo2BT-Regular.otf"));
                    tv_count_sum.setText("0.00");
                }
                Date date = DateUtil.transToDate(membershipChartBean.startDate);
                Date date1 = DateUtil.transToDate(membershipChartBean.endDate);
                // Checks whether both dates fall in the same year; this decides which format the
                // end date takes in the range text.
                boolean sameDate = DateUtil.isSameDate(date, date1, "yyyy");
                String starttime = DateUtil.ConverToStringDateStringTwo(date);
                String endtime = DateUtil.ConverToStringDateStringTwo(date1);
                String endtime_short_date = DateUtil.ConverToStringDateString(date1);
                if (sameDate) {
                    tv_data.setText(starttime + "-" + endtime);
                } else
                    tv_data.setText(starttime + "-" + endtime_short_date);

                arr = new String[membershipChartBean.getMembershipSaleBeans().size()];
                //初始化数据
                for (int i = 0; i < membershipChartBean.getMembershipSaleBeans().size(); i++) {
                    String date_one = membershipChartBean.getMembershipSaleBeans().get(i).date;
                    String s = membershipChartBean.getMembershipSaleBeans().get(i).performance;
                    // Commas are removed so Double.valueOf can parse the amount, e.g. "1,234.50"
                    // becomes "1234.50"; any other non-numeric text would throw
                    // NumberFormatException.
                    s = StringUtil.deleteCharString(s, ",");

                    BigDecimal b = new BigDecimal(Double.valueOf(s));
                    // Rounds the day's amount to two decimals for the plot. For example
                    // "1,234.567" loses its comma, setScale(2, ROUND_HALF_UP) gives 1234.57, and
                    // that is plotted. The exact string is kept in arr for the marker.
                    float value = (float) (Math.round(b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() * 100.0) / 100.0);
                    Date transToDate = DateUtil.transToDate(date_one);
                    String shortDate = DateUtil.ConverToStringDateString(transToDate);
                    values.add(new Entry(i, value));
                    String fullDate = DateUtil.ConverToStringDateStringTwo(transToDate);
                    quarters[i] = fullDate;
                    quarters_two[i] = shortDate;
                    arr[i] = s;
                }
                // Turns an axis value into the short date at that index; out-of-range or negative
                // values get an empty label, e.g. 7 with seven entries returns "".
                IAxisValueFormatter formatter = new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        int intValue = (int) value;
                        if (quarters_two.length > intValue && intValue >= 0) {
                            return quarters_two[intValue];
                        } else return "";

                    }
                };
                xAxis.setValueFormatter(formatter);

                // When the chart already holds a data set, only its values are swapped and the
                // chart notified; otherwise a new set is created and styled.
                if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
                    set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
                    set1.setValues(values);
                    mChart.getData().notifyDataChanged();
                    mChart.notifyDataSetChanged();
                } else {
                    //创建数据集
                    set1 = new LineDataSet(values, "");


                    //创建线条的样式
                    set1.setColor(getResources().getColor(R.color.c_btn_green_n));
                    //设置线宽
                    set1.setLineWidth(1f);
                    //拐点的样式
                    set1.setDrawCircles(true);
                    set1.setCircleColor(getResources().getColor(R.color.c_btn_green_n));
                    set1.setCircleColorHole(Color.WHITE);
                    //线条填充区域
                    set1.setDrawFilled(true);

                    //线条模式为平滑曲线,　默认折线
                    set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);//三次贝塞尔曲线
                    set1.setDrawHighlightIndicators(false);
                    set1.setFillColor(getResources().getColor(R.color.heng_chart_back));

                }


                // A fresh list wraps set1 and setData installs it, so the chart always ends up
                // with exactly this one set.
                dataSets = new ArrayList<>();
                dataSets.add(set1);

                LineData lineData = new LineData(dataSets);
                // Point labels are hidden; amounts appear through the marker on selection instead.
                lineData.setDrawValues(false);
                //设置显示数据
                mChart.setData(lineData);
                // The selected entry's x is used as an index into quarters for the marker time;
                // the marker is attached only after the first selection.
                mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                    @Override
                    public void onValueSelected(Entry e, Highlight h) {
                        int currentIndex = (int) e.getX();
                        String s = quarters[currentIndex];
                        mv.setTime(s);
                        mv.setArr(arr);
                        mv.setChartView(mChart);
                        mChart.setMarker(mv);

                    }

                    @Override
                    public void onNothingSelected() {

                    }
                });
            } else {
                // No daily entries: the date range is still shown, with the placeholder in place
                // of the chart.
                Date date = DateUtil.transToDate(membershipChartBean.startDate);
                Date date1 = DateUtil.transToDate(membershipChartBean.endDate);
                boolean sameDate = DateUtil.isSameDate(date, date1, "yyyy");
                String starttime = DateUtil.ConverToStringDateStringTwo(date);
                String endtime = DateUtil.ConverToStringDateStringTwo(date1);
                String endtime_short_date = DateUtil.ConverToStringDateString(date1);
                if (sameDate) {
                    tv_data.setText(starttime + "-" + endtime);
                } else
                    tv_data.setText(starttime + "-" + endtime_short_date);
                mChart.setVisibility(View.GONE);
                ll_no_chart_data.setVisibility(View.VISIBLE);

            }

        }
        // Applies in both modes, so a non-empty total is always shown in both the large figure and
        // the header.
        if (!StringUtil.isEmpty(membershipChartBean.totalPerformance)) {
            sale_money.setText(membershipChartBean.totalPerformance);
            tv_count_sum.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/AlternateGothicNo2BT-Regular.otf"));
            tv_count_sum.setText(membershipChartBean.totalPerformance);
        }
    }

    /**
     * Points chart gestures and value selection at this activity's callbacks.
     */
    protected void initEvents() {

        mChart.setOnChartGestureListener(this);
        mChart.setOnChartValueSelectedListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Each value takes its intent extra when not empty, else the logged-in user's store name,
     * store, id or username; the period index defaults to "0".
     */
    private void getLastPageParams() {
        mTitle = !TextUtils.isEmpty(getIntent().getStringExtra("mytitle")) ? getIntent().getStringExtra("mytitle") : UserConfig.getInstance().getUserinfo().storename;
        storeid = !TextUtils.isEmpty(getIntent().getStringExtra("srtoreid")) ? getIntent().getStringExtra("srtoreid") : UserConfig.getInstance().getUserinfo().store;
        userid = !TextUtils.isEmpty(getIntent().getStringExtra("mem_id")) ? getIntent().getStringExtra("mem_id") : UserConfig.getInstance().getUserID();
        userName = !TextUtils.isEmpty(getIntent().getStringExtra("sales")) ? getIntent().getStringExtra("sales") : UserConfig.getInstance().getUserinfo().getUsername();
        count = !TextUtils.isEmpty(getIntent().getStringExtra("count_id")) ? getIntent().getStringExtra("count_id") : "0";
        // When extras exist the date range is read from them; for type "msg" the end date is the
        // start date, giving a single-day range.
        if (getIntent().getExtras() != null) {
            fromPage = getIntent().getIntExtra("page", 0);
            fromType = getIntent().getExtras().getString("type");
            startdate = getIntent().getStringExtra("start_time");
            if (!StringUtil.isEmpty(fromType) && fromType.equals("msg")) {
                enddate = getIntent().getStringExtra("start_time");
            } else enddate = getIntent().getStringExtra("end_time");
        }

    }

    /**
     * The page advances before the request; the list callback steps it back if the request fails.
     */
    @Override
    public void onLoadMore() {
        page++;
        getData();
    }

    /**
     * Reloads the chart as well as the first list page, since getData always sends both requests.
     */
    @Override
    public void onRefresh() {
        mSwipeRefresh.setLoadMoreEnabled(true);
        page = 1;
        getData();
    }

    /**
     * Tapping the title flips its arrow up and opens the store popup; the left text closes the
     * screen.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_click_view:
                titleManaget.setTitleIamge(R.drawable.ic_arrow_up);
                showStoreDiaLog();
                break;
            case R.id.title_left_text:
                finish();
                break;
        }
    }

    /**
     * 获取要展示的店铺的名称
     */
    private void showStoreDiaLog() {
        // The popup is built once and reused; its callback ignores an empty title, otherwise
        // switches store, reloads and updates the title text.
        if (null == storePopwindow) {
            storePopwindow = new StoreNamePopwindow(this, new StoreNamePopwindow.ChooseInterface() {
                @Override
                public void getTitleData(String title, String store_id) {
                    if (!StringUtil.isEmpty(title)) {
                        storePopwindow.dismiss();
                        storeid = store_id;
                        mTitle = title;
                        mSwipeRefresh.setLoadMoreEnabled(true);
                        onRefresh();
                        if (!StringUtil.isEmpty(mTitle))
                            titleManaget.setTitleText(String.valueOf(new StringBuffer(mainTitle).append("-").append(mTitle)));

                    }
                }
            }, mTitleList);
            // Returns the title arrow to its down state however the popup closes.
            storePopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    titleManaget.setTitleIamge(R.drawable.ic_arrow_down_s);
                }
            });
        }
        // Placed below the top by Utils.px(45) plus the status bar height.
        storePopwindow.showAtLocation(mSwipTarget, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, Utils.px(45) + PackageUtils
                .getStateBarHeigh());
    }

    /**
     * 获取会员卡销售业绩的图表和列表数据
     */
    private void getData() {
        // Both callbacks call onStopRefresh, so the dialog closes when the first of the two
        // requests finishes.
        showNetDialog(getResources().getString(R.string.tv_loading));

        //获取图表数据
        StatisticsService.getStoreSalesData("memberShipData/findMemberShipStoreChart", RequestParams.findMemberShipStoreChart(userid, storeid, count, startdate, enddate, "1")).subscribe(new DefaultHttpSubscriber<MembershipChartBean>() {
            @Override
            public void onComplete(MembershipChartBean membershipChartBean, ApiException e) {
                super.onComplete(membershipChartBean, e);
                onStopRefresh();
                // A network error switches to the offline view and skips rendering; any other
                // error is toasted but a non-null result is still drawn.
                if (e != null) {
                    if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                        netErrorOrException();
                        return;
                    } else toast(e.getMessage());
                }
                if (membershipChartBean != null)
                    setChartData(membershipChartBean);

            }
        });

        //获取列表数据
        StatisticsService.getMembershipSales(RequestParams.getMembershipList(userid, storeid, count, startdate, enddate, page, num)).subscribe(new DefaultHttpSubscriber<List<MemberShipRankBean>>() {
            @Override
            public void onComplete(List<MemberShipRankBean> memberShipRankBeans, ApiException e) {
                super.onComplete(memberShipRankBeans, e);
                onStopRefresh();
                if (e != null) {
                    // A failed later page rolls page back so the next load-more asks for the same
                    // page again.
                    if (page > 1) {
                        page--;
                    }
                    if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                        netErrorOrException();
                        return;
                    } else toast(e.getMessage());
                }
                if (memberShipRankBeans != null)
                    setRankData(memberShipRankBeans);

            }
        });


    }

    /**
     * 获取门店名字
     */
    private void getStoreName() {
        // On error the message is toasted and the title stays unclickable, as set in initView.
        CoachService.getStoreList("memberShipData/findVisibleStore", RequestParams.findVisibleStore(userid)).subscribe(new DefaultHttpSubscriber<FindVisibleStore>() {
            @Override
            public void onComplete(FindVisibleStore findVisibleStore, ApiException e) {
                super.onComplete(findVisibleStore, e);
                if (e != null) {
                    toast(e.getMessage());
                    return;
                }
                if (findVisibleStore != null)
                    setStoreMsg(findVisibleStore);

            }
        });

    }

    /**
     * Appends the visible stores, then configures the title, marks the current store and checks
     * permission; it runs once, from the store callback.
     */
    private void setStoreMsg(FindVisibleStore findVisibleStore) {
        mTitleList.addAll(findVisibleStore.getStoreSelectBeans());
        setTitleOnclick();
        setDeafultStore();
        // The no-permission screen appears only when no stores are visible and the employee type
        // is 0.
        if (isNotPermission()) {
            // 无权限界面
            onNotPermission(getResources().getString(R.string.tv_not_permission_title), getResources().getString(R.string.tv_not_permission_content), getResources().getString(R.string.tv_not_permission_ok));
        }
    }

    /**
     * More than one store makes the title clickable; a single store does so only when it differs
     * from the user's own store; none leaves it plain.
     */
    private void setTitleOnclick() {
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

    /**
     * 是否无权限
     */
    private boolean isNotPermission() {
        return (mTitleList == null || mTitleList.size() == 0) && UserConfig.getInstance().getUserinfo().getEmployeeType() == 0;
    }

    /**
     * Load-more stays enabled only when a full page came back, e.g. 20 of 20 keeps it on, 12 of 20
     * turns it off.
     */
    private void setRankData(List<MemberShipRankBean> memberShipRankBeans) {
        mSwipeRefresh.setLoadMoreEnabled(num == memberShipRankBeans.size());
        if (page == 1) {
            if (mDataList != null) mDataList.clear();
            mDataList.addAll(memberShipRankBeans);
            // An empty first page shows a zero header total and the empty-list view.
            if (memberShipRankBeans.size() == 0) {
                tv_count_sum.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/AlternateGothicNo2BT-Regular.otf"));
                tv_count_sum.setText("0.00");
                noData();
            } else {
                noMoreData(memberShipRankBeans);
                dataIsNoEmpty();
            }
        } else {
            // Later pages append, then the group titles and list are rebuilt over the whole list.
            mDataList.addAll(memberShipRankBeans);
            noMoreData(memberShipRankBeans);
            dataIsNoEmpty();
        }

    }

    /**
     * 停止刷新
     */
    private void onStopRefresh() {
        stopRefresh();
        dismissNetDialog();
    }

    /**
     * 设置停止刷新
     */
    private void stopRefresh() {
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoadingMore(false);
    }

    /**
     * Clears the list and swaps the whole swipe layout for the network-error view.
     */
    private void netErrorOrException() {
        if (mDataList != null) mDataList.clear();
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
     * Shows the empty-data message inside the swipe layout and hides the list and the no-more
     * footer.
     */
    private void noData() {
        rlNoData.setVisibility(View.VISIBLE);
        llNoMoreData.setVisibility(View.GONE);
        rl_no_data_two.setVisibility(View.GONE);
        mSwipeRefresh.setVisibility(View.VISIBLE);
        tvNoData.setText(getResources().getString(R.string.tv_no_data_member_details));
        mRecyclerView.setVisibility(View.GONE);


    }

    /**
     * The decoration is removed and added again so it picks up the keys rebuilt by filterTitle.
     */
    private void dataIsNoEmpty() {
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
     * Rebuilds keys from scratch, keeping the first position of each distinct day; e.g. records 0
     * and 1 on one day and record 2 on another give {0: first day, 2: second day}.
     */
    private void filterTitle() {
        if (mDataList.size() > 0) {
            keys.clear();
            for (int i = 0; i < mDataList.size(); i++) {
                String secondTime = DateUtil.getYearMonthDay(mDataList.get(i).time, "yyyy-MM-dd");
                // containsValue checks the whole map, so a day that appears again after another
                // day gets no second title.
                if (!keys.containsValue(secondTime)) {
                    keys.put(i, secondTime);
                    LOG.INFO(TAG, "不存在当前值");
                }
                LOG.INFO(TAG, "secondTimedd==" + keys.toString());

            }
        }
    }

    /**
     * Shows the no-more footer when the page came back shorter than num.
     */
    private void noMoreData(List<MemberShipRankBean> memberShipRankBeans) {
        if (num > memberShipRankBeans.size()) {
            llNoMoreData.setVisibility(View.VISIBLE);
        } else {
            mSwipeRefresh.setLoadMoreEnabled(true);
            llNoMoreData.setVisibility(View.GONE);
        }
    }

    /**
     * The date popup is built once with the range held at first opening and reused after that;
     * applying a range stores it, sets tempType to 3 and reloads.
     */
    private String[] selectDate() {
        final String[] dates = new String[10];
        if (null == mChangeBirthDialog) {
            mChangeBirthDialog = new ChangeDatePopwindow(this,startdate,enddate);
            //设置日期简单选择框监听
            mChangeBirthDialog.setBirthdayListener(new ChangeDatePopwindow.OnBirthListener() {

                @Override
                public void onClick(String year, String month, String day) {
                    dates[0] = year + "-" + month + "-" + day;
                    dates[1] = year + "-" + month + "-" + day;
                }

                @Override
                public void selectStartAndEndTime(String start, String end) {
                    startdate=start;
                    enddate=end;
                    tempType = 3;
                    onRefresh();
                }

                // A reported cancel restores the previous tab straight away; either way the flag
                // is kept for the dismiss handler.
                @Override
                public void cancelSelect(boolean iscancel) {
                    if (iscancel) {
                        MemberSalePerformanceActivity.this.iscancel = iscancel;
                        canCelCenlender();
                    }
                    else MemberSalePerformanceActivity.this.iscancel = iscancel;
                }
            });
            // Dismissing also tries the restore, which canCelCenlender allows only while the last
            // cancel flag is true.
            mChangeBirthDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    canCelCenlender();
                }
            });

        }
        // Placed below the top by Utils.px(90) plus the status bar height.
        mChangeBirthDialog.showAtLocation(tab, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, Utils.px(90) + PackageUtils
                .getStateBarHeigh());

        return dates;

    }

    /**
     * 设置默认的店铺
     */
    private void setDeafultStore() {
        if (mTitleList.size() > 0) {
            for (int i = 0; i < mTitleList.size(); i++) {
                if (storeid.equals(mTitleList.get(i).id)) {
                    mTitleList.get(i).isSelect = true;
                } else mTitleList.get(i).isSelect = false;
            }
        }
    }

    /**
     * 处理日期选择框消失时标签切换的问题
     */
    private void canCelCenlender() {
        // Runs only when the last cancel flag is true and no custom range is active; e.g. tempType
        // 2 selects the third tab, whose listener sets count back to "2" and reloads.
        if (iscancel && tempType != 3) {
            LOG.INFO(TAG, "onDismiss1" + tempType);
            type = tempType + "";
            tab.getTabAt(tempType).select();
        }

    }

    @Override
    protected void initData() {

    }

    /**
     * The chart gesture callbacks from here on do nothing.
     */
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
     * Does nothing, and stops being called once setChartData installs its own value-selected
     * listener.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {


    }

    @Override
    public void onNothingSelected() {

    }
}
