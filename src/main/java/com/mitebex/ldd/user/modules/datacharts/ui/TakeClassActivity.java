/*
 * Shows course earnings statistics for one store, with a tab bar picking the period and a title
 * dropdown picking the store. Each refresh sends two independent requests built from the same
 * shared state (storeid, count, startdate, enddate, page). The chart response either fills a
 * one-day summary or draws a line chart, and the ranking response fills a paged list. The
 * visible-store list arrives separately; if it names a different store, the page switches to it
 * and refreshes. The date picker's cancel path re-selects the last preset tab, which triggers a
 * fresh load through the tab listener.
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
import com.mitebex.ldd.user.modules.datacharts.adapter.TakeClassAdapter;
import com.mitebex.ldd.user.modules.datacharts.bean.CourseChartBean;
import com.mitebex.ldd.user.modules.datacharts.bean.CourseExpenseBean;
import com.mitebex.ldd.user.modules.datacharts.bean.CourseSaleBean;
import com.mitebex.ldd.user.modules.datacharts.bean.FindVisibleStore;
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
import java.util.List;

/**
 * Listens to its own chart gestures and value selections and to the swipe layout's refresh and
 * load-more callbacks; most chart callbacks are left empty.
 */
public class TakeClassActivity extends BaseActivity implements OnChartGestureListener
        , OnChartValueSelectedListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.chart1)
    LineChart mChart;
    @BindView(R.id.layout_header)
    TabLayout tab;
    @BindView(R.id.wave)
    ImageView wave;
    @BindView(R.id.tv_count_sum)
    TextView tv_count_sum;
    @BindView(R.id.tv_count_class)
    TextView tv_count_class;
    @BindView(R.id.ll_no_chart_data)
    RelativeLayout ll_no_chart_data;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    @BindView(R.id.rv_membership_card)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_no_statics_data)
    RelativeLayout rlNoData;
    @BindView(R.id.rl_no_net)
    RelativeLayout rl_no_data_two;
    @BindView(R.id.tv_no_statics_data)
    TextView tvNoData;
    @BindView(R.id.ll_nomore_data)
    LinearLayout llNoMoreData;
    @BindView(R.id.tv_data)
    TextView tv_data;
    @BindView(R.id.sale_money)
    TextView sale_money;
    @BindView(R.id.tv_yuan)
    TextView tv_yuan;
    @BindView(R.id.iv_bg_data_net)
    ImageView iv_bg_data_net;
    @BindView(R.id.tv_no_data_net)
    TextView tv_no_data_net;
    @BindView(R.id.swipe_target)
    ScrollView mSwipTarget;
    /**
     * Fixed page title prefix; the shown title is always this text, a dash, then the current store
     * name.
     */
    private String mainTitle;
    private ChangeDatePopwindow mChangeBirthDialog;
    FloatingItemDecoration floatingItemDecoration;
    private TitleManager titleManaget;
    StoreNamePopwindow storePopwindow;
    private StoreNamePopwindow storeNamePopwindow;
    /**
     * Backing list of the ranking adapter: page 1 replaces its contents, later pages append to it.
     */
    private List<CourseExpenseBean> mDataList = new ArrayList<>();
    TakeClassAdapter mAdapter;
    /**
     * Last period index applied: 0, 1 or 2 for the preset tabs, 3 once a custom range is
     * confirmed; canCelCenlender uses it to choose the tab to return to.
     */
    private int tempType = 0;
    /**
     * Period code sent to both requests and passed on from list clicks: "0" today, "1" yesterday,
     * "2" this month, "3" custom, as set by the tab listener.
     */
    String count = "0";

    String userid;
    private String storeid;
    /**
     * The range is assigned only when a custom range is confirmed, so preset tabs still send the
     * last picked range, or null before any pick.
     */
    String enddate;
    String startdate;

    /**
     * One-based ranking page; num is the page size, and a page with exactly num rows is taken to
     * mean more may follow.
     */
    int page = 1;
    int num = 10;
    boolean flag = false;
    MyMarkerView mv;
    private String mTitle;
    ArrayList<ILineDataSet> dataSets;
    /**
     * Chart points, where entry x equals the row index i, so index i also selects quarters[i],
     * quarters_two[i], arr[i] and enpendmun[i] for labels and the marker.
     */
    ArrayList<Entry> values = new ArrayList<>();
    private List<StoreSelectBean> mTitleList = new ArrayList<>();
    String[] quarters=new String[]{};
    String[] quarters_two=new String[]{};
    String[] arr=new String[]{};
    private String start;
    private String end;
    private String type="coach";
    XAxis xAxis;
    int[] enpendmun=new int[]{};
    /**
     * Set by the date picker's cancel callback; canCelCenlender reverts the tab only while it is
     * true, and it starts true.
     */
    private boolean iscancel=true;
    LineDataSet set1;
    List<CourseExpenseBean> result;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_class;
    }

    @Override
    protected void initView() {
        // Title reads "<course earnings>-<store name>" from the logged-in user's store until the
        // store list or the dropdown changes it.
        mainTitle = getResources().getString(R.string.tv_course_earning) ;
        titleManaget = new TitleManager(this, mainTitle, this);
        titleManaget.setTitleIsClick(false);
        userid = UserConfig.getInstance().getUserID();
        storeid = UserConfig.getInstance().getUserinfo().store;
        mTitle = UserConfig.getInstance().getUserinfo().storename;
        titleManaget.setTitleText(String.valueOf(new StringBuffer(mainTitle).append("-").append(mTitle)));
        ///---------------------------------------------------------     图表
        mChart.setDrawGridBackground(false);
        mChart.setEnabled(false);
        // enable touch gestures
        mChart.setTouchEnabled(true);

        // enable scaling and dragging
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setPinchZoom(true);
        // Double-tap zoom and vertical scaling are off, so a pinch only stretches the time axis.
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setScaleYEnabled(false);
        // Keeps the first and last x labels inside the chart instead of clipping them at the
        // edges.
        mChart.getXAxis().setAvoidFirstLastClipping(true);

        // The marker is created once; it is attached only after a point is tapped and removed when
        // a new series replaces the old one.
        mv=new MyMarkerView(this,R.layout.custom_marker_view);
        mChart.getDescription().setEnabled(false);
        xAxis = mChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps the axis on whole steps, which matches the integer x index of each
        // entry that the formatter looks up.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(1);

        YAxis leftAxis = mChart.getAxisLeft();
        // Limit lines are cleared before styling so none stack up on the left axis.
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        leftAxis.setGridColor(getResources().getColor(R.color.heng_line));
        leftAxis.setAxisLineColor(getResources().getColor(R.color.heng_line));
        xAxis.setAxisLineColor(getResources().getColor(R.color.heng_line));

        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);

        // Only the left axis is drawn.
        mChart.getAxisRight().setEnabled(false);
        // Registers this activity as the chart's listeners; setChartData later replaces the
        // value-selected listener with one that drives the marker.
        initEvents();
        Legend legend = mChart.getLegend();
        legend.setEnabled(false);
        ///---------------------------------------------------------     下拉刷新 上拉加载
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);
        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //item分割线
        floatingItemDecoration = new FloatingItemDecoration(this, getResources().getColor(R.color.c_white), Utils.getScreenWidth(this), 6.0f);
        floatingItemDecoration.setShowFloatingHeaderOnScrolling(false);
        mRecyclerView.addItemDecoration(floatingItemDecoration);
        //adapter
        mAdapter = new TakeClassAdapter(mDataList);
        mAdapter.setContext(this);
        mRecyclerView.setAdapter(mAdapter);
        //item点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(TakeClassActivity.this, SubstituteEarningsActivity.class);
                String mem_id = mDataList.get(position).id;
                String sales = mDataList.get(position).sales;
                if (!StringUtil.isEmpty(mTitle)) {
                    intent.putExtra("mytitle", mTitle);
                }
                intent.putExtra("srtoreid", storeid);
                intent.putExtra("mem_id", mem_id);
                intent.putExtra("count_id", count);
                intent.putExtra("start_time", startdate);
                intent.putExtra("end_time", enddate);
                intent.putExtra("sales", sales);
                intent.putExtra("page",2);
                startActivity(intent);
            }
        });

         //动态判断 加载更多
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    mSwipeRefresh.setLoadingMore(true);
                }
            }
        });
        // Tabs are matched by their visible text, so renaming a tab label breaks this mapping.
        // Selecting and reselecting run the same code, so tapping the current tab again also
        // reloads. The custom tab only opens the picker; nothing loads until a range is confirmed.
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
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
        });
        // Both loads start together; if the store list then names another store, setStoreMsg
        // triggers a second refresh for it.
        getStoreName();
        getData();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // getData resends the chart request on every page as well; if the ranking request fails,
        // its callback steps page back so the next attempt asks for the same page.
        page++;
        getData();
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Every refresh restarts paging at page 1, so setRankData replaces the list rather than
        // appending to it.
        mSwipeRefresh.setLoadMoreEnabled(true);
        page = 1;
        getData();
    }

    /**
     * 刷新成功
     */
    private void onStopRefresh() {
        // Both request callbacks call this, so the first response to arrive stops the swipe
        // indicators and closes the loading dialog.
        stopRefresh();
        dismissNetDialog();
    }

    /**
     * 刷新
     */
    private void stopRefresh() {
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoadingMore(false);
    }


    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Attaches this activity to the chart's gesture and value-selection callbacks.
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
     * 设置chart数据
     * @param chartBean
     */
    private void setChartData(CourseChartBean chartBean) {
        // Today and yesterday show a single-day summary (amount, lesson count and the start date)
        // in place of the chart; this month and custom draw the line chart.
        if(count.equals("0")||count.equals("1")){
            mChart.setVisibility(View.GONE);
            ll_no_chart_data.setVisibility(View.GONE);
            wave.setVisibility(View.VISIBLE);
            sale_money.setVisibility(View.VISIBLE);
            tv_yuan.setVisibility(View.VISIBLE);
            tv_count_class.setVisibility(View.VISIBLE);
            Date startDate = DateUtil.transToDate(chartBean.startDate);
            String showDateStart = DateUtil.ConverToStringDateStringTwo(startDate);
            tv_data.setText(showDateStart);
            sale_money.setText(chartBean.totalPerformance);
            // The lesson count is shown with the unit "节" appended.
            tv_count_class.setText( chartBean.expendNum+"节");
            // An empty total shows as "0.00" in both the summary and the header total.
            if (!StringUtil.isEmpty(chartBean.totalPerformance)) {
                sale_money.setText(chartBean.totalPerformance);
                tv_count_sum.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/AlternateGothicNo2BT-Regular.otf"));
                tv_count_sum.setText(chartBean.totalPerformance);
            } else {
                sale_money.setText("0.00");
                tv_count_sum.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/AlternateGothicNo2BT-Regular.otf"));
                tv_count_sum.setText("0.00");
            }
        }else{
            wave.setVisibility(View.GONE);
            sale_money.setVisibility(View.GONE);
            tv_yuan.setVisibility(View.GONE);
            tv_count_class.setVisibility(View.GONE);
            // A non-empty series draws the chart; an empty one shows the no-chart layout with only
            // the date range.
            if (chartBean.getCourseSaleBeans().size() > 0) {
                // When a previous series exists, its marker, label arrays and entries are dropped
                // and the arrays resized, so stale points never mix with the new ones.
                if(values.size()>0){
                    mChart.removeAllViews();
                    if(mv!=null){
                        mChart.setMarker(null);
                    }
                    quarters=null;
                    arr=null;
                    enpendmun=null;
                    values.clear();
                    dataSets.clear();
                    quarters=new String[chartBean.getCourseSaleBeans().size()];
                    quarters_two=new String[chartBean.getCourseSaleBeans().size()];

                }else{
                    quarters=new String[chartBean.getCourseSaleBeans().size()];
                    quarters_two=new String[chartBean.getCourseSaleBeans().size()];
                }

                Date startDate = DateUtil.transToDate(chartBean.startDate);
                Date endDate = DateUtil.transToDate(chartBean.endDate);
                // If start and end fall in the same year, both ends use the same formatter;
                // otherwise the end date uses the other formatter.
                boolean sameDate = DateUtil.isSameDate(startDate, endDate, "yyyy");
                String showDateStart = DateUtil.ConverToStringDateStringTwo(startDate);
                String showDateEnd = DateUtil.ConverToStringDateStringTwo(endDate);
                String showDateEnds = DateUtil.ConverToStringDateString(endDate);

                if (sameDate == true) {
                    tv_data.setText(showDateStart + "-" + showDateEnd);
                } else {

                    tv_data.setText(showDateStart + "-" + showDateEnds);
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
                // Per-point arrays sized to the series for the marker: arr keeps the
                // comma-stripped amount string and enpendmun the lesson count.
                arr=new String[chartBean.getCourseSaleBeans().size()];
                enpendmun=new int[chartBean.getCourseSaleBeans().size()];
                for (int i = 0; i < chartBean.getCourseSaleBeans().size(); i++) {
                    String date=   chartBean.getCourseSaleBeans().get(i).date;
                    String performance=chartBean.getCourseSaleBeans().get(i).performance;
                    // Example: "1,234.567" loses its commas to give 1234.567, rounds half-up to
                    // 1234.57, and is stored as float 1234.57. A value that still does not parse
                    // after comma removal makes Double.valueOf throw NumberFormatException.
                    String sales = StringUtil.deleteCharString(performance, ",");
                    double total_sales=Double.valueOf(sales).doubleValue();
                    BigDecimal bl = new BigDecimal(total_sales);
                    double salesTotal = bl.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//保留两位小数
                    float total=(float) (Math.round(salesTotal * 100.0) / 100.0);
                    Date date1 = DateUtil.transToDate(date);
                    String date_time = DateUtil.ConverToStringDateString(date1);//转换月日
                    values.add(new Entry(i,total));
                    String date_times = DateUtil.ConverToStringDateStringTwo(date1);//转换年月日日
                    quarters[i]=date_times;
                    quarters_two[i]=date_time;
                    arr[i]=sales;
                    enpendmun[i]=chartBean.getCourseSaleBeans().get(i).expendNum;
                }
                // Turns an axis position into its short date label by truncating it to an int
                // index. Example: 2.0 gives quarters_two[2]. Positions outside 0..length-1, which
                // can appear while zooming or panning, get an empty label.
                IAxisValueFormatter formatter = new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        int i = (int) value;
                        if(quarters_two.length > i && i >= 0){
                            return quarters_two[i];
                        }else{
                            return "";
                        }
                    }
                };
                xAxis.setValueFormatter(formatter);
                // An existing data set keeps its styling and only gets new entries; otherwise a
                // green cubic line with filled area, hollow circles and no highlight lines is
                // built once.
                if (mChart.getData() != null &&mChart.getData().getDataSetCount() > 0) {
                    set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
                    set1.setValues(values);
                    mChart.getData().notifyDataChanged();
                    mChart.notifyDataSetChanged();
                } else {
                    //如果没创建,创建新的数据集
                    set1 = new LineDataSet(values, "");
                    set1.setColor(getResources().getColor(R.color.c_btn_green_n));
                    set1.setLineWidth(1f);
                    set1.setDrawCircles(true);
                    set1.setCircleColor(getResources().getColor(R.color.c_btn_green_n));
                    set1.setCircleColorHole(Color.WHITE);
                    set1.setDrawFilled(true);
                    //设置显示的Mode，有阶梯，有圆滑的曲线，默认为有棱角的线，这里设置为圆滑的线
                    set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                    set1.setDrawHighlightIndicators(false);
                    set1.setFillColor(getResources().getColor(R.color.heng_chart_back));
                }
                // Whichever set1 was chosen is wrapped in a new LineData, and the chart always
                // receives new data here; value text on points is turned off.
                dataSets = new ArrayList<ILineDataSet>();
                dataSets.add(set1);
                //设置数据
                LineData mLineData = new LineData(dataSets);
                mLineData.setDrawValues(false);
                mChart.setData(mLineData);
                // Replaces the activity's own value listener. The tapped entry's x is used as the
                // index into quarters, and the marker gets that date plus the amount and lesson
                // arrays before being attached.
                mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                    @Override
                    public void onValueSelected(Entry e, Highlight h) {
                        int index=(int) e.getX();
                        String time=quarters[index];
                        mv.setTime(time);
                        mv.setArr(arr);
                        mv.setEnpendmun(enpendmun);
                        mv.setChartView(mChart);
                        mChart.setMarker(mv);
                    }
                    @Override
                    public void onNothingSelected() {

                    }
                });
            } else {
                // An empty series still shows the requested range using the same year rule, but it
                // leaves the previous entries in values.
                Date startDate = DateUtil.transToDate(chartBean.startDate);
                Date endDate = DateUtil.transToDate(chartBean.endDate);
                boolean sameDate = DateUtil.isSameDate(startDate, endDate, "yyyy");
                String showDateStart = DateUtil.ConverToStringDateStringTwo(startDate);
                String showDateEnd = DateUtil.ConverToStringDateStringTwo(endDate);
                String showDateEnds = DateUtil.ConverToStringDateString(endDate);
                if (sameDate == true) {
                    tv_data.setText(showDateStart + "-" + showDateEnd);
                } else {
                    tv_data.setText(showDateStart + "-" + showDateEnds);
                }
                mChart.setVisibility(View.GONE);
                ll_no_chart_data.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * 获取数据列表
     */
    private void getData() {
        // The loading dialog is closed by whichever of the two callbacks below finishes first.
        showNetDialog(getResources().getString(R.string.tv_loading)); //请求各种数据
        StatisticsService
                .getCourseExpenseData(RequestParams.findStoreCourseProfitChart(userid, storeid, count, startdate, enddate,""))
                .subscribe(new DefaultHttpSubscriber<CourseChartBean>() {
                    @Override
                    public void onComplete(CourseChartBean chartBean, ApiException e) {
                        // A network error switches to the no-network layout and skips the rest.
                        // Other errors show a toast, and a non-null chart body is still applied.
                        super.onComplete(chartBean, e);
                        onStopRefresh();
                        if(e != null) {
                            if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                                netErrorOrException(); //显示无网络, 或网络故障
                                return;
                            }
                            toast(e.getMessage()); //错误提示
                        }
                        if(chartBean!=null){
                            setChartData(chartBean);
                        }
                    }
                });

        //排行榜
  StatisticsService
                .getStoreCourseProfitRanking(RequestParams.findStoreCourseProfitRanking(storeid,count, startdate, enddate,page,num))
                .subscribe(new DefaultHttpSubscriber<List<CourseExpenseBean>>() {
                    @Override
                    public void onComplete(List<CourseExpenseBean> courseExpenseBeans, ApiException e) {
                        super.onComplete(courseExpenseBeans, e);
                        onStopRefresh();
                        if(e != null) {
                            // Undoes the page++ from onLoadMore so a retry asks for the same page;
                            // page 1 stays at 1.
                            if (page > 1) page--;
                            if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                                netErrorOrException(); //显示无网络, 或网络故障
                                return;
                            }
                            toast(e.getMessage()); //错误提示
                        }
                        if(courseExpenseBeans!=null){
                            setRankData(courseExpenseBeans);
                        }
                    }
                });
    }

    private void getStoreName() {
        // Loads the stores this user can see; an error shows a toast and leaves the title and
        // dropdown as they were.
        CoachService.getStoreList("memberShipData/findVisibleStore", RequestParams.findVisibleStore(""))
                .subscribe(new DefaultHttpSubscriber<FindVisibleStore>() {
                    @Override
                    public void onComplete(FindVisibleStore visibleStore, ApiException e) {
                        super.onComplete(visibleStore, e);
                        if(e != null) {
                            toast(e.getMessage()); //错误提示
                            return;
                        }
                        if(visibleStore!=null){
                            setStoreMsg(visibleStore);
                        }
                    }
                });

    }

    private void setStoreMsg(FindVisibleStore visibleStore) {
        // The store list is appended rather than replaced; it is loaded once from initView.
        mTitleList.addAll(visibleStore.getStoreSelectBeans());
        mTitle = visibleStore.storeName;
        // A store id from the response that differs from the current one becomes the active store
        // and causes a reload.
        if (!StringUtil.isEmpty(visibleStore.storeId) && !visibleStore.storeId.equals(storeid)) {
            storeid = visibleStore.storeId;
            onRefresh();
        }
        if (!StringUtil.isEmpty(mTitle)) {
            titleManaget.setTitleText(String.valueOf(new StringBuffer(mainTitle).append("-").append(mTitle)));
        }
        setTitleOnclick();
        // Marks the active store as selected in the list before the permission check, which may
        // open the no-permission dialog.
        setDeafultStore(); //设置默认门店
        if(isNotPermission()){
            onNotPermission(getResources().getString(R.string.tv_not_permission_title),getResources().getString(R.string.tv_not_permission_content)
                    ,getResources().getString(R.string.tv_not_permission_ok));
            return;
        }
    }

    /**
     * The title dropdown is enabled for more than one store, or for a single store that is not the
     * user's own store; with no stores, or only the own store, the arrow is hidden and the title
     * cannot be tapped.
     */
    private void setTitleOnclick() {
        if (mTitleList.size() > 1) { //数据大于1
            titleManaget.setTitleIamge(R.drawable.ic_arrow_down_s); //显示新图片
            titleManaget.setTitleIsClick(true);
        } else if (mTitleList.size() == 1) { //等于1
            if(mTitleList.get(0).id.equals(UserConfig.getInstance().getUserinfo().store)) { //等于本门店id
                titleManaget.setTitleIamgeGone(); //隐藏图片
                titleManaget.setTitleIsClick(false); //不可点击
            }else{ //不是本门店id
                titleManaget.setTitleIamge(R.drawable.ic_arrow_down_s); //显示新图片
                titleManaget.setTitleIsClick(true);
            }
        } else { //等于0
            titleManaget.setTitleIamgeGone(); //隐藏图片
            titleManaget.setTitleIsClick(false); //不可点击
        }
    }

    private boolean isNotPermission() {
        // Permission is refused only when no store is visible and the user's employee type is 0.
        if((mTitleList==null || mTitleList.size()==0)&&UserConfig.getInstance().getUserinfo().getEmployeeType()==0){
            return true;
        }else{
            return false;
        }
    }


    /**
     * 显示无网络
     */
    private void netErrorOrException() {
        // Empties the list and hides the whole swipe layout behind the no-network view; only a
        // later successful ranking response, through noData or dataIsNoEmpty, shows it again.
        if (mDataList != null) mDataList.clear();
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
     * 没数据
     */
    private void noData() {
        // Empty first page: shows the empty-data message inside the swipe layout and hides the
        // list and the "no more" footer.
        rlNoData.setVisibility(View.VISIBLE);
        llNoMoreData.setVisibility(View.GONE);
        rl_no_data_two.setVisibility(View.GONE);
        mSwipeRefresh.setVisibility(View.VISIBLE);
        tvNoData.setText(getResources().getString(R.string.tv_no_data_member));
        mRecyclerView.setVisibility(View.GONE);
    }

    /**
     * 显示数据页面
     */
    private void dataIsNoEmpty() {
        // Hands the current list to the adapter and shows it, hiding both empty-state views.
        mAdapter.setmDataList(mDataList);
        mAdapter.notifyDataSetChanged(); //列表
        mRecyclerView.setVisibility(View.VISIBLE);

        rlNoData.setVisibility(View.GONE);
        rl_no_data_two.setVisibility(View.GONE);
        mSwipeRefresh.setVisibility(View.VISIBLE);

    }
    /**
     * 显示没有更多数据
     */
    private void noMoreData(List<CourseExpenseBean> result) {
        // A short page means the end is reached. Example: with num 10, a page of 7 rows shows the
        // "no more" footer, while 10 rows hides it and keeps load-more on.
        if (num > result.size()) {
            llNoMoreData.setVisibility(View.VISIBLE);
        } else {
            mSwipeRefresh.setLoadMoreEnabled(true);
            llNoMoreData.setVisibility(View.GONE);
        }
    }
    /**
     * set排行数据
     *
     */
    private void setRankData(List<CourseExpenseBean> result) {
        this.result=result;
        // Load-more stays enabled only when a full page of num rows came back, so an empty or
        // short page stops further paging.
        mSwipeRefresh.setLoadMoreEnabled(num == result.size());
        if (page == 1) {
            if (mDataList != null) {
                mDataList.clear();
            }
            mDataList.addAll(result);
            // An empty first page also resets the header total to "0.00", which overrides the
            // chart's total.
            if (result.size() == 0) {
                tv_count_sum.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/AlternateGothicNo2BT-Regular.otf"));
                tv_count_sum.setText("0.00");
                noData();//显示无数据

            } else {
                noMoreData(result); //显示沒更多数据
                dataIsNoEmpty(); //显示数据
            }
        } else {
            // Later pages append; an empty later page adds nothing and shows the "no more" footer.
            mDataList.addAll(result);
            noMoreData(result); //显示沒更多数据
            dataIsNoEmpty(); //显示数据
        }
    }
    /**
     * 点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The title's left text closes the screen; tapping the title flips the arrow up and
            // opens the store picker, and dismissing the picker turns the arrow back down.
            case R.id.title_left_text:
                this.finish(); //关闭当前页面
                break;
            case R.id.title_click_view: //点击标题
                titleManaget.setTitleIamge(R.drawable.ic_arrow_up);
                showStoreDiaLog();
                break;
        }
    }

    /**
     * 选择门店
     */
    private void showStoreDiaLog() {
        // The picker is built once, using mTitleList as it is at the first tap.
        if (storePopwindow == null) { //弹框名字
            storePopwindow = new StoreNamePopwindow(TakeClassActivity.this, new StoreNamePopwindow.ChooseInterface() {
                @Override
                public void getTitleData(String store_name, String store_id) {
                    // An empty store name is ignored. Otherwise the picker closes, the store
                    // becomes active, paging resets and both requests reload before the title is
                    // updated.
                    if (!StringUtil.isEmpty(store_name)) { //不为空
                        storePopwindow.dismiss(); //关闭弹框
                        storeid = store_id; //门店ID
                        mTitle = store_name; //设置门店名
                        mSwipeRefresh.setLoadMoreEnabled(true);
                        onRefresh(); //网络请求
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
        // Placed at the top, centred, with a vertical offset of Utils.px(45) plus the status bar
        // height.
        storePopwindow.showAtLocation(mSwipTarget, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, Utils.px(45.0f)+ PackageUtils.getStateBarHeigh()); //设置位置
    }
    /**
     * 自定义日期
     *
     */
    private String[] selectDate() {
        // The returned array is not read by the tab listener; onClick only writes the same
        // year-month-day text into its first two slots.
        final String[] dates = new String[10];
        if (mChangeBirthDialog == null) {
            // The picker is created once and seeded with the range current at that moment; later
            // opens reuse it.
            mChangeBirthDialog = new ChangeDatePopwindow(this,startdate,enddate);
            mChangeBirthDialog.setBirthdayListener(new ChangeDatePopwindow.OnBirthListener() {

                @Override
                public void onClick(String year, String month, String day) {
                    dates[0] = year + "-" + month + "-" + day;
                    dates[1] = year + "-" + month + "-" + day;

                }

                @Override
                public void selectStartAndEndTime(String start, String end) {
                    // A confirmed range is stored, tempType becomes 3 and both requests reload
                    // with count "3".
                    startdate=start;
                    enddate=end;
                    tempType = 3;
                    onRefresh();
                }

                @Override
                public void cancelSelect(boolean isclick) {
                    // The cancel flag is recorded in either case, but only a true value reverts
                    // the tab right away; every dismiss also calls canCelCenlender, which checks
                    // the same flag.
                    if(isclick){
                        iscancel=isclick;
                        canCelCenlender();
                    }else{
                        iscancel=isclick;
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
        // Placed below the tab bar with a vertical offset of Utils.px(90) plus the status bar
        // height.
        mChangeBirthDialog.showAtLocation(tab, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,Utils.px(90.0f)+PackageUtils.getStateBarHeigh()); //设置位置
        return dates;
    }
    private void setDeafultStore() {
        if (mTitleList.size() > 0) { //门店数大于0
            for (int i = 0; i < mTitleList.size(); i++) { //循环门店id
                // Exactly the entries whose id equals storeid are marked selected, and all others
                // are cleared.
                if (storeid.equals(mTitleList.get(i).id)) {  //如果是默认门店
                    mTitleList.get(i).isSelect = true; //设置为选中
                } else {
                    mTitleList.get(i).isSelect = false; //设置为未选中
                }
            }
        }
    }
    private void canCelCenlender() {
        // After a cancel, the previous preset tab is selected again, which runs the tab listener
        // and reloads that period. This relies on tab positions 0, 1 and 2 matching tempType. If
        // the last applied period was a custom range (tempType 3), the tab is left as it is.
        if(iscancel){
            if(tempType!=3){
                type=String.valueOf(tempType);
                tab.getTabAt(tempType).select();
            }
        }
    }
    /**
     * The gesture callbacks are registered by initEvents but do nothing.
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
     * Active only until setChartData installs its own value listener, and does nothing itself.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

}
