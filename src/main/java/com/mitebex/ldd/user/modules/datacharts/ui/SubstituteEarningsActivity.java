/*
 * Shows earnings statistics for one user in one store: per-period performance totals, lesson
 * counts, an optional line chart and a paged list of records. The period comes from four tabs
 * (today, yesterday, this month, custom range) or from the intent at startup, and is held in
 * count, which is sent to the server and also picks the chart layout. Every refresh or load-more
 * goes through getData, which sends two independent requests: a summary that setChartData renders,
 * and a page of rows that setRankData merges into mDataList for the adapter. The ids, names and
 * date range come from intent extras, with the logged-in user's values as fallback. The store list
 * is loaded once to fill the title-bar popup used to switch stores, and the date popup supplies
 * custom ranges.
 */
package com.mitebex.ldd.user.modules.datacharts.ui;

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

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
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
import com.mitebex.ldd.user.modules.datacharts.adapter.SubstituteEarningsAdpter;
import com.mitebex.ldd.user.modules.datacharts.bean.CourseChartBean;
import com.mitebex.ldd.user.modules.datacharts.bean.CourseEarnBean;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 代课和收益统计
 *
 */
public class SubstituteEarningsActivity extends BaseActivity implements OnChartGestureListener, OnChartValueSelectedListener,OnRefreshListener, OnLoadMoreListener {


    /**
     * Shown only for the month and custom-range periods; setChartData hides it for today and
     * yesterday.
     */
    @BindView(R.id.chart1)
    LineChart mChart;

    @BindView(R.id.swipe_target)
    ScrollView mSwipTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    @BindView(R.id.ll_nomore_data)
    LinearLayout llNoMoreData;

    @BindView(R.id.tv_no_statics_data)
    TextView tvNoData;
    @BindView(R.id.rl_no_statics_data)
    RelativeLayout rlNoData;
    @BindView(R.id.rl_no_net)
    RelativeLayout rl_no_data_two;
    @BindView(R.id.tv_no_data_net)
    TextView tv_no_data_net;
    @BindView(R.id.iv_bg_data_net)
    ImageView iv_bg_data_net;
    /**
     * Lists every row loaded since the last refresh, backed by mDataList, which is handed to the
     * adapter again after each change.
     */
    @BindView(R.id.rv_membership_card)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_shape_name)
    TextView tv_shape_name;
    @BindView(R.id.wave)
    ImageView wave;
    @BindView(R.id.sale_money)
    TextView sale_money;
    @BindView(R.id.tv_yuan)
    TextView tv_yuan;
    @BindView(R.id.tv_count_class)
    TextView tv_count_class;
    /**
     * Receives totalPerformance for every period, while sale_money is only shown for the
     * single-day periods.
     */
    @BindView(R.id.tv_count_sum)
    TextView tv_count_sum;


    @BindView(R.id.layout_header)
    TabLayout tab;
    @BindView(R.id.tv_data)
    TextView tv_data;


    //图表
    XAxis xAxis;
    /**
     * Accumulates the rows of all pages loaded since the last refresh; cleared when page 1 arrives
     * or on a network error.
     */
    private  List<CourseEarnBean> mDataList = new ArrayList<>();
    SubstituteEarningsAdpter mAdapter;
    /**
     * Tab index of the last period actually loaded: 0 to 2 for the preset tabs, 3 once a custom
     * range has been applied; canCelCenlender reselects this tab when the date popup closes
     * without a range.
     */
    private int tempType = 0;
    MyMarkerView mv;
    //图表
    ArrayList<Entry> values = new ArrayList<>();
    LineDataSet set1;
    ArrayList<ILineDataSet> dataSets;

    /**
     * Per-point date labels, indexed by each entry's x value: quarters holds the
     * ConverToStringDateStringTwo form used by the marker, quarters_two the
     * ConverToStringDateString form used on the x axis.
     */
    String[] quarters = new String[0];
    String[] quarters_two = new String[0];

    /**
     * Per-point raw performance strings and expendNum counts, both handed whole to the marker on
     * every selection.
     */
    String [] arr = new String[0];
    int [] enpendmun = new int[0];


    String  userid;
    String storeid;

    /**
     * One-based page number and page size; a page with fewer than num rows is treated as the last
     * one.
     */
    int page=1;
    int num=20;
    /**
     * Period code sent to both requests: "0" today, "1" yesterday, "2" this month, "3" custom. At
     * startup it is also parsed as the tab index, so it must be a number from 0 to 3.
     */
    String count = "0";
    String userName;
    String mTitle;
    private String start;
    private String end;
    /**
     * Custom range bounds, read from the intent and replaced by the date popup; they are passed to
     * every request whatever count holds.
     */
    String startdate;
    String enddate;
    List<CourseEarnBean> result;
    @BindView(R.id.ll_no_chart_data)
    RelativeLayout ll_no_chart_data;
    private String type = "coach";
    /**
     * Filled by setStoreMsg; the isSelect flags mark the entry whose id matches storeid.
     */
    private List<StoreSelectBean> mTitleList = new ArrayList<>();
    StoreNamePopwindow storePopwindow;
    private TitleManager titleManaget;
    private String mainTitle;
    //从那个页面进入
    private int fromPage = 1;
    private String fromType;
    /**
     * Last value reported by the date popup's cancelSelect; canCelCenlender acts only while it is
     * true, and it starts true so a plain dismiss restores the tab.
     */
    private boolean iscancel =true;
    private ChangeDatePopwindow mChangeBirthDialog;
    /**
     * Maps the list position of the first row of each distinct day to that day's string; rebuilt
     * by filterTitle and given to floatingItemDecoration.
     */
    private Map<Integer, String> keys = new HashMap<Integer, String>();
    FloatingItemDecoration floatingItemDecoration;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_substitute_earnings;
    }

    @Override
    protected void initView() {
        mainTitle = getResources().getString(R.string.tv_course_earning);
        titleManaget = new TitleManager(this, mainTitle, this);
        titleManaget.setTitleIsClick(false);
        // Must run first, because it supplies mTitle, count, userName and the ids that the title,
        // the tab selection and the requests use.
        getLastPageParams();

        titleManaget.setTitleText(String.valueOf(new StringBuffer(mainTitle).append("-").append(mTitle)));
        // The selection happens before the tab listener is attached further down, so it fires
        // neither a request nor the date popup; the first load comes from getData at the end of
        // this method. A count_id of "2" opens on the third tab.
        if(!StringUtil.isEmpty(count)){
            int inttemp = Integer.parseInt(count);
            tab.getTabAt(inttemp).select();
        }
        tv_shape_name.setText(userName);
        // 图表初始化
        mChart.setDrawGridBackground(false);
        mChart.setEnabled(false);
        // 可否点击
        mChart.setTouchEnabled(true);

        // 可否拖拽
        mChart.setDragEnabled(true);

        // 可否缩放
        mChart.setScaleEnabled(true);
        mChart.setPinchZoom(true);
        mChart.setDoubleTapToZoomEnabled(false);
        // Only horizontal zoom is allowed, so a pinch stretches the day axis while the amount axis
        // keeps its scale.
        mChart.setScaleYEnabled(false);
        mChart.getXAxis().setAvoidFirstLastClipping(true);

        // 加入标点
        mv = new MyMarkerView(this, R.layout.custom_marker_view);

        mChart.getDescription().setEnabled(false);

        xAxis = mChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A granularity of 1 keeps axis labels on whole x values, which are the entry indexes that
        // the formatter in setChartData maps to dates.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(1);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        leftAxis.setGridColor(getResources().getColor(R.color.heng_line));
        leftAxis.setAxisLineColor(getResources().getColor(R.color.heng_line));
        xAxis.setAxisLineColor(getResources().getColor(R.color.heng_line));
        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        mChart.getAxisRight().setEnabled(false);
        initEvents();
        mChart.getLegend().setEnabled(false);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);
        mRecyclerView.setItemViewCacheSize(10);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        intDecodeItemDecoration();
        mAdapter = new SubstituteEarningsAdpter(mDataList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged (RecyclerView recyclerView,int newState){
                // Once scrolling stops and the list cannot scroll further down, the swipe layout
                // is put into its loading-more state, the same state a pull-up reaches, and the
                // layout then calls onLoadMore.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)){
                    mSwipeRefresh.setLoadingMore(true);
                }
            }
        });

        // Tabs are matched by their visible text, so a label matching none of the four strings
        // does nothing. The preset tabs store the period code and tab index and reload from page
        // one. The custom tab only sets count to "3" and opens the date popup, leaving tempType
        // unchanged so a cancelled popup can return to the previous tab.
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tabs) {
                if (tabs.getText().equals("今日")) {
                    count = "0";
                    tempType = 0;
                    onRefresh();
                } else if (tabs.getText().equals("昨日")) {
                    count = "1";
                    tempType = 1;
                    onRefresh();
                } else if (tabs.getText().equals("本月")) {
                    count = "2";
                    tempType = 2;
                    onRefresh();
                } else if(tabs.getText().equals("自定义")){
                    count = "3";
                    selectDate();
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tabs) {


            }
            @Override
            public void onTabReselected(TabLayout.Tab tabs) {
                // Reselection is handled like selection, so tapping the current tab reloads it,
                // and tapping the custom tab again reopens the date popup.
                if(tabs.getText().equals("今日")){
                    count = "0";
                    tempType = 0;
                    onRefresh();

                }else if(tabs.getText().equals("昨日")){
                    count = "1";
                    tempType = 1;
                    onRefresh();

                }else if(tabs.getText().equals("本月")){
                    count = "2";
                    tempType = 2;
                    onRefresh();
                }else if(tabs.getText().equals("自定义")){
                    count = "3";
                    selectDate();
                }
            }
        });

        // The store list and the first data load start together, and neither waits for the other.
        getStoreName();
        getData();

    }

    @Override
    public void onLoadMore() {
        // Advances the page before requesting; the list subscriber steps it back on failure.
        // getData also requests the chart summary again, which is not paged.
        page++;
        getData();
    }

    @Override
    public void onRefresh() {
        // Load-more is re-enabled because setRankData turns it off after a short page; page 1
        // makes setRankData replace the list rather than append to it.
        mSwipeRefresh.setLoadMoreEnabled(true);
        page=1;
        getData();
    }

    //设置图表的总数
    private void setChartData(CourseChartBean bean) {
        // Today and yesterday show a single-day summary: the chart and its placeholder are hidden,
        // the large amount, currency label and lesson count are shown, and the date comes from
        // startDate alone. Every other count shows a date range together with the chart or its
        // placeholder.
        if(count.equals("0")||count.equals("1")){
            mChart.setVisibility(View.GONE);
            ll_no_chart_data.setVisibility(View.GONE);
            wave.setVisibility(View.VISIBLE);
            sale_money.setVisibility(View.VISIBLE);
            tv_yuan.setVisibility(View.VISIBLE);
            tv_count_class.setVisibility(View.VISIBLE);
            String yestery =DateUtil.ConverToStringDateStringTwo(DateUtil.transToDate(bean.startDate));
            tv_data.setText(yestery);
            tv_count_class.setText(bean.expendNum+"节");
            // An empty totalPerformance is shown as 0.00 in both amount fields; the font is loaded
            // from assets again on every call.
            if (!StringUtil.isEmpty(bean.totalPerformance)){
                sale_money.setText(bean.totalPerformance);
                tv_count_sum.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/AlternateGothicNo2BT-Regular.otf"));
                tv_count_sum.setText(bean.totalPerformance);
            }else {
                sale_money.setText("0.00");
                tv_count_sum.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/AlternateGothicNo2BT-Regular.otf"));
                tv_count_sum.setText("0.00");
            }
        }else{
            // For ranges the day-summary views are hidden; only tv_count_sum keeps showing the
            // total.
            wave.setVisibility(View.GONE);
            sale_money.setVisibility(View.GONE);
            tv_yuan.setVisibility(View.GONE);
            tv_count_class.setVisibility(View.GONE);
            // A non-empty point list draws the chart; an empty one goes to the last branch, which
            // shows only the range and the no-chart placeholder.
            if(bean.getCourseSaleBeans().size()>0){
                // When an earlier range was drawn, the old marker is detached and values and
                // dataSets are emptied so no stale points remain; the label arrays are reallocated
                // to the new point count in both branches.
                if (values.size() > 0) {
                    mChart.removeAllViews();
                    if (mv != null) {
                        mChart.setMarker(null);
                    }
                    quarters = null;
                    arr= null;
                    enpendmun =null;

                    values.clear();
                    dataSets.clear();
                    quarters = new String[bean.getCourseSaleBeans().size()];
                    quarters_two = new String[bean.getCourseSaleBeans().size()];
                } else {
                    quarters = new String[bean.getCourseSaleBeans().size()];
                    quarters_two = new String[bean.getCourseSaleBeans().size()];
                }
                ll_no_chart_data.setVisibility(View.GONE);
                mChart.setVisibility(View.VISIBLE);
                if (!StringUtil.isEmpty(bean.totalPerformance)){
                    tv_count_sum.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/AlternateGothicNo2BT-Regular.otf"));
                    tv_count_sum.setText(bean.totalPerformance);
                }else {
                    tv_count_sum.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/AlternateGothicNo2BT-Regular.otf"));
                    tv_count_sum.setText("0.00");
                }
                Date start = DateUtil.transToDate(bean.startDate);
                Date end = DateUtil.transToDate(bean.endDate);
                // When start and end fall in the same year, both ends are formatted with
                // ConverToStringDateStringTwo; otherwise the end uses ConverToStringDateString.
                // The empty-list branch below repeats this logic.
                boolean oneYear = DateUtil.isSameDate(start, end, "yyyy");
                String startStr = DateUtil.ConverToStringDateStringTwo(start);
                String startEnd = DateUtil.ConverToStringDateStringTwo(end);
                String startEndNoYear = DateUtil.ConverToStringDateString(end);
                if(oneYear){
                    tv_data.setText(startStr+"-"+startEnd);
                }else{
                    tv_data.setText(startStr+"-"+startEndNoYear);
                }
                arr = new String[bean.getCourseSaleBeans().size()];
                enpendmun = new int[bean.getCourseSaleBeans().size()];
                // Point i gets x = i, so the x value doubles as the index into quarters,
                // quarters_two, arr and enpendmun. The performance string passes through
                // StringUtil.deleteCharString with "," before parsing, and a string Double.valueOf
                // cannot parse throws NumberFormatException out of this method.
                for (int i = 0; i < bean.getCourseSaleBeans().size(); i++) {
                    String date = bean.getCourseSaleBeans().get(i).date;
                    String	usedprice =StringUtil.deleteCharString(bean.getCourseSaleBeans().get(i).performance,",");
                    BigDecimal bg = new BigDecimal(Double.valueOf(usedprice));
                    // The value is rounded half-up to two places and then through Math.round
                    // again: 12.3456 becomes 12.35 from setScale, then 1235 / 100f gives the y
                    // value 12.35f. arr keeps the unrounded string.
                    double f1 = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    // 保留两位小数
                    float dm = Math.round(f1 * 100) / 100f;
                    Date time = DateUtil.transToDate(date);
                    String shortDate = DateUtil.ConverToStringDateString(time);
                    values.add(new Entry(i, dm));
                    String fullDate = DateUtil.ConverToStringDateStringTwo(time);
                    quarters[i] = fullDate;
                    quarters_two[i] = shortDate;
                    arr[i] = usedprice;
                    enpendmun[i] = bean.getCourseSaleBeans().get(i).expendNum;
                }
                IAxisValueFormatter formatter = new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        // The float x is truncated to an index: 2.0 gives quarters_two[2], and any
                        // value outside 0 to length-1, such as -1, gives an empty label.
                        int temp = (int) value;
                        if (quarters_two.length > temp && temp >= 0) {
                            return quarters_two[temp];
                        }
                        return "";
                    }
                };
                xAxis.setValueFormatter(formatter);

                // 创建集合对象
                //  判断图表中原来是否有数据
                if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
                    // 获取数据1
                    set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);

                    // The styled set from an earlier draw is reused and only its values are
                    // replaced; the data object and the chart are then both told that the data
                    // changed.
                    set1.setValues(values);

                    // 刷新
                    mChart.getData().notifyDataChanged();
                    mChart.notifyDataSetChanged();

                } else {
                    // 创建LineDataSet（点集合）对象 设置参数并赋值
                    set1 = new LineDataSet(values, "");

                    // 设置线的颜色
                    set1.setColor(getResources().getColor(R.color.c_btn_green_n));
                    // On the first draw only, the set is created with an empty label, which goes
                    // unseen because the legend is disabled, and styled once; later draws reuse
                    // this styling.
                    set1.setLineWidth(1f);
                    // 点的设置
                    set1.setDrawCircles(true);
                    set1.setCircleColor(getResources().getColor(R.color.c_btn_green_n));
                    set1.setCircleColorHole(Color.WHITE);

                    // 图表填充
                    set1.setDrawFilled(true);
                    // 是否为曲线
                    set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);


                    // 取消十字交叉线
                    set1.setDrawHighlightIndicators(false);

                    set1.setFillColor(getResources().getColor(R.color.heng_chart_back));

                }

                // 创建点集合（类型接口）
                dataSets = new ArrayList<ILineDataSet>();
                // A new LineData wrapping the single set is installed on every draw, even when
                // set1 was reused.
                dataSets.add(set1);

                // 创建折线数据集合
                LineData data = new LineData(dataSets);
                data.setDrawValues(false);
                // 设置值
                mChart.setData(data);
                // This listener replaces the one registered in initEvents, so the activity's own
                // onValueSelected stops running once a chart has been drawn. A tap looks up the
                // point's full date by its x index, gives the marker the complete arr and
                // enpendmun arrays, and attaches the marker, which stays detached until the first
                // tap.
                mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

                    @Override
                    public void onValueSelected(Entry entry, Highlight highlight) {
                        String str = quarters[(int) entry.getX()];
                        mv.setTime(str);
                        mv.setArr(arr);
                        mv.setEnpendmun(enpendmun);
                        mv.setChartView(mChart);
                        mChart.setMarker(mv);
                    }

                    @Override
                    public void onNothingSelected() {

                    }
                });
            }else{
                // With no points, only the range text changes and the placeholder takes the
                // chart's place; the values list keeps whatever it held.
                Date start = DateUtil.transToDate(bean.startDate);
                Date end = DateUtil.transToDate(bean.endDate);
                boolean oneYear = DateUtil.isSameDate(start, end, "yyyy");
                String startStr = DateUtil.ConverToStringDateStringTwo(start);
                String startEnd = DateUtil.ConverToStringDateStringTwo(end);
                String startEndNoYear = DateUtil.ConverToStringDateString(end);
                if(oneYear){
                    tv_data.setText(startStr+"-"+startEnd);
                }else{
                    tv_data.setText(startStr+"-"+startEndNoYear);
                }
                mChart.setVisibility(View.GONE);
                ll_no_chart_data.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void initEvents() {
        // Registers the activity for gestures and selections before any data arrives; setChartData
        // later replaces the selection listener.
        mChart.setOnChartGestureListener(this);
        mChart.setOnChartValueSelectedListener(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The arrow set for the title click is reset to point down by the store popup's
            // dismiss listener.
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

    @Override
    protected void otherViewClick(View v) {

    }

    /**
     * All activity-level chart callbacks are empty, so they add nothing to the chart's built-in
     * behavior.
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

    //选择门店弹出窗口
    private void showStoreDiaLog() {
        // The popup is built once with mTitleList and reused. Choosing a store with a non-empty
        // name switches storeid and mTitle and reloads from page one; an empty name leaves the
        // popup open and changes nothing.
        if (storePopwindow == null) {
            storePopwindow = new StoreNamePopwindow(SubstituteEarningsActivity.this, new StoreNamePopwindow.ChooseInterface() {
                @Override
                public void getTitleData(String titleName, String id) {
                    if (!StringUtil.isEmpty(titleName)) {
                        storePopwindow.dismiss();
                        storeid = id;
                        mTitle = titleName;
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
        // Placed below the title bar, offset by Utils.px(45) plus the status bar height from
        // PackageUtils.
        storePopwindow.showAtLocation(mSwipTarget, Gravity.TOP | Gravity.CENTER, 0, Utils.px(45) + PackageUtils.getStateBarHeigh());
    }

    private void getLastPageParams() {
        // Each value comes from an intent extra, or from the logged-in user in UserConfig when
        // that extra is null or empty; count falls back to "0", the today tab.
        mTitle = TextUtils.isEmpty(getIntent().getStringExtra("mytitle")) ? UserConfig.getInstance().getUserinfo().storename : getIntent().getStringExtra("mytitle");
        storeid = TextUtils.isEmpty(getIntent().getStringExtra("srtoreid")) ? UserConfig.getInstance().getUserinfo().store : getIntent().getStringExtra("srtoreid");
        userid = TextUtils.isEmpty(getIntent().getStringExtra("mem_id")) ? UserConfig.getInstance().getUserID() : getIntent().getStringExtra("mem_id");
        userName = TextUtils.isEmpty(getIntent().getStringExtra("sales")) ? UserConfig.getInstance().getUserinfo().getUsername() : getIntent().getStringExtra("sales");
        count =TextUtils.isEmpty(getIntent().getStringExtra("count_id")) ? "0" : getIntent().getStringExtra("count_id");
        // The remaining fields are read only when the intent carries extras; with none, fromPage
        // stays 1 and startdate and enddate stay null.
        if (getIntent().getExtras() != null) {
            fromPage = getIntent().getIntExtra("page", 0);
            fromType = getIntent().getExtras().getString("type");
            this.startdate = getIntent().getStringExtra("start_time");

            // A type of "msg" takes both range ends from start_time, giving a one-day range; any
            // other or missing type uses end_time for the end.
            if(StringUtil.isEmpty(fromType)||!fromType.equals("msg")){
                this.enddate = getIntent().getStringExtra("end_time");
            }else{
                this.enddate = getIntent().getStringExtra("start_time");
            }
        }
    }

    private  void  getData() {
        // Both requests share the loading dialog, and each completion calls onStopRefresh, so the
        // dialog and indicators close as soon as either request finishes.
        showNetDialog(getResources().getString(R.string.tv_loading));
        DefaultHttpSubscriber<CourseChartBean> statisticSubscriber=new DefaultHttpSubscriber<CourseChartBean>(){
            @Override
            public void onComplete(CourseChartBean courseChartBean, ApiException e) {
                super.onComplete(courseChartBean, e);
                onStopRefresh();
                // A network error switches to the no-network view and skips the chart. Any other
                // error is toasted, and a bean that still arrived is drawn anyway.
                if (e != null) {
                    if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                        netErrorOrException();
                        return;
                    }
                    toast(e.getMessage());
                }
                if(courseChartBean!=null){
                    setChartData(courseChartBean);

                }
            }
        };
        // The summary request passes a fixed "1" as its last argument and carries no paging.
        StatisticsService.getCourseExpenseData(RequestParams.findStoreCourseProfitChart(userid,storeid,count,startdate,enddate,"1"))
                .subscribe(statisticSubscriber);

        DefaultHttpSubscriber<List<CourseEarnBean>> allStaticSubscriber=new DefaultHttpSubscriber<List<CourseEarnBean>>(){
            @Override
            public void onComplete(List<CourseEarnBean> bean, ApiException e) {
                super.onComplete(bean, e);
                onStopRefresh();
                if (e != null) {
                    // A page that was not applied is requested again by the next load-more.
                    if (page > 1 && (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR || bean == null)) {
                        page--;
                    }
                    if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                        netErrorOrException();
                        return;
                    }
                    toast(e.getMessage());
                }
                if(bean!=null){
                    setRankData(bean);
                }
            }
        };
        // Only this request carries page and num, so only the list grows with load-more.
        StatisticsService.getCourseProfitList(RequestParams.findCourseProfitList(userid,storeid,count,startdate,enddate,page,num))
                .subscribe(allStaticSubscriber);


    }

    //设置下面数据
    private void setRankData(List<CourseEarnBean> results) {
        result = results ;
        // Load-more stays on only for a full page: 20 rows with num 20 keeps it on, while 7 rows
        // turns it off.
        mSwipeRefresh.setLoadMoreEnabled(num == result.size());
        // Page 1 replaces the list contents and later pages append. An empty first page shows the
        // no-data view and zeroes tv_count_sum; an empty later page appends nothing and shows the
        // no-more footer.
        if (page == 1) {
            if (mDataList != null)
                mDataList.clear();
            mDataList.addAll(result);
            if (result.size() == 0) {
                tv_count_sum.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/AlternateGothicNo2BT-Regular.otf"));
                tv_count_sum.setText("0.00");
                noData();
            } else {
                noMoreData(result);
                dataIsNoEmpty();
            }
        } else {
            mDataList.addAll(result);
            noMoreData(result);
            dataIsNoEmpty();
        }

    }

    private void onStopRefresh() {
        // Both subscribers call this whatever the outcome; it ends the pull-down and load-more
        // indicators and hides the loading dialog.
        stopRefresh();
        dismissNetDialog();
    }

    private void stopRefresh() {
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoadingMore(false);
    }

    private void netErrorOrException() {
        // Empties the list and the adapter, then hides the whole swipe layout behind the
        // no-network view.
        if (mDataList != null)
            mDataList.clear();

        mAdapter.setmDataList(mDataList);
        mAdapter.notifyDataSetChanged();

        rl_no_data_two.setEnabled(true);
        rl_no_data_two.setVisibility(View.VISIBLE);
        rlNoData.setVisibility(View.GONE);
        mSwipeRefresh.setVisibility(View.GONE);
        tv_no_data_net.setText(getResources().getString(R.string.tv_no_net));
        iv_bg_data_net.setBackgroundResource(R.drawable.ic_no_net);

    }

    private void noData() {
        // The swipe layout stays visible here, while the list and the no-more footer are hidden
        // behind the no-data message.
        rlNoData.setVisibility(View.VISIBLE);
        llNoMoreData.setVisibility(View.GONE);
        rl_no_data_two.setVisibility(View.GONE);
        mSwipeRefresh.setVisibility(View.VISIBLE);
        tvNoData.setText(getResources().getString(R.string.tv_no_data_member_details));
        mRecyclerView.setVisibility(View.GONE);
    }

    private void dataIsNoEmpty() {
        // Rebuilds the date keys, then removes and re-adds the decoration so exactly one instance
        // stays registered and draws with the new keys. Only after that is mDataList handed to the
        // adapter and the list revealed.
        filterTitle();
        mRecyclerView.removeItemDecoration(floatingItemDecoration);
        floatingItemDecoration.setKeys(keys);
        mRecyclerView.addItemDecoration(floatingItemDecoration);
        mAdapter.setmDataList(mDataList);
        mAdapter.notifyDataSetChanged();
        mRecyclerView.setVisibility(View.VISIBLE);
        rlNoData.setVisibility(View.GONE);
        rl_no_data_two.setVisibility(View.GONE);
        mSwipeRefresh.setVisibility(View.VISIBLE);
    }

    //不加载更多
    private void noMoreData(List<CourseEarnBean> result) {
        // A page shorter than num is the last one and shows the footer; a full page hides it and
        // keeps load-more on. With num 20, 20 rows hide it and 19 rows show it.
        if (num > result.size()) {
            llNoMoreData.setVisibility(View.VISIBLE);
        } else {
            mSwipeRefresh.setLoadMoreEnabled(true);
            llNoMoreData.setVisibility(View.GONE);
        }
    }

    //请求门店名称
    private void getStoreName(){
        // fromPage 2 selects the membership-data store endpoint; every other value, including the
        // default 1, uses the coach-data one.
        String path = fromPage == 2 ? "memberShipData/findVisibleStore" : "coachData/findVisibleStoreByEmployee";
        DefaultHttpSubscriber<FindVisibleStore> subscriber =
                new DefaultHttpSubscriber<FindVisibleStore>() {
                    @Override
                    public void onComplete(FindVisibleStore storesBean, ApiException e) {
                        super.onComplete(storesBean,e);
                        // Errors are only toasted; no store list is set and no permission check
                        // runs.
                        if (e != null) {
                            toast(e.getMessage());
                            return;
                        }
                        if (storesBean!= null) {
                            setStoreMsg(storesBean);
                        }
                    }
                };
        CoachService.getStoreList(path,RequestParams.findVisibleStore(userid)).subscribe(subscriber);

    }
    private void setStoreMsg( FindVisibleStore findvisiblestore) {
        // Appends to mTitleList without clearing it; getStoreName is called only once, from
        // initView. The permission check comes last so it sees the filled list.
        mTitleList.addAll(findvisiblestore.getStoreSelectBeans());
        setTitleOnclick();
        setDeafultStore();

        if (isNotPermission()) {
            onNotPermission(getResources().getString(R.string.tv_not_permission_title), getResources().getString(R.string.tv_not_permission_content), getResources().getString(R.string.tv_not_permission_ok));
        }
    }

    //设置头部标题是否可点击
    private void setTitleOnclick(){
        // Several stores make the title clickable. A single store makes it clickable only when
        // that store's id differs from the user's own store id, and no stores leave it plain.
        if(mTitleList.size()>1){
            //当列表数据大于1时
            titleManaget.setTitleIamge(R.drawable.ic_arrow_down_s);
            titleManaget.setTitleIsClick(true);

        }else if(mTitleList.size()==1){
            if(mTitleList.get(0).id.equals(UserConfig.getInstance().getUserinfo().store)){
                //唯一门店即当前用户所在门店
                titleManaget.setTitleIamgeGone();
                titleManaget.setTitleIsClick(false);

            }else{
                titleManaget.setTitleIamge(R.drawable.ic_arrow_down_s);
                titleManaget.setTitleIsClick(true);

            }
        }else{
            //当列表为0时
            titleManaget.setTitleIamgeGone();
            titleManaget.setTitleIsClick(false);

        }
    }
    //设置默认门店
    private void setDeafultStore(){
        // Sets isSelect on every entry whose id equals storeid and clears it on the rest, so
        // duplicate ids are all marked. storeid must be non-null here, because storeid.equals is
        // called on it.
        if(mTitleList.size()>0){
            for(int j = 0; j < mTitleList.size(); j++){
                if(storeid.equals( mTitleList.get(j).id)){
                    mTitleList.get(j).isSelect=true;
                }else{
                    mTitleList.get(j).isSelect=false;
                }
            }

        }
    }
    //无可见门店且员工类型为0时无权限
    private boolean isNotPermission() {
        // Access is denied only when no store is visible and the user's employee type is 0; any
        // other employee type with no stores still gets the screen.
        if ((mTitleList == null || mTitleList.size() == 0) && UserConfig.getInstance().getUserinfo().getEmployeeType() == 0) {
            return true;
        } else {
            return false;
        }
    }
    //日历选择弹出窗口
    private String[] selectDate() {
        final String[] dates = new String[10];
        // Created on first use with the range current at that moment and reused afterwards.
        // Applying a range sets tempType to 3 and reloads page one with the new startdate and
        // enddate; count is already "3" from the tab handler.
        if (mChangeBirthDialog == null) {
            mChangeBirthDialog = new ChangeDatePopwindow(SubstituteEarningsActivity.this, startdate, enddate);
            mChangeBirthDialog.setBirthdayListener(new ChangeDatePopwindow.OnBirthListener() {

                @Override
                public void onClick(String year, String month, String day) {
                    dates[0] = year + "-" + month + "-" + day;
                    dates[1] = year + "-" + month + "-" + day;
                }

                @Override
                public void selectStartAndEndTime(String mstart, String mend) {
                    startdate = mstart;
                    enddate = mend;
                    tempType = 3;
                    onRefresh();
                }

                @Override
                public void cancelSelect(boolean isCanel) {
                    // A true value counts the close as a cancel and restores the earlier tab at
                    // once; false makes the later dismiss leave the tabs alone.
                    if(isCanel){
                        iscancel = isCanel;
                        canCelCenlender();
                    }else{
                        iscancel =isCanel;
                    }

                }
            });
            // Every dismissal, including one after a range was applied, goes through
            // canCelCenlender, where a tempType of 3 keeps the custom tab.
            mChangeBirthDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    canCelCenlender();
                }
            });
        }
        // Anchored below the tab strip, offset by Utils.px(90) plus the status bar height.
        mChangeBirthDialog.showAtLocation(tab,
                Gravity.TOP | Gravity.CENTER, 0, Utils.px(90) + PackageUtils.getStateBarHeigh());
        return dates;
    }

    // 日历取消选择
    private void  canCelCenlender(){
        // Example: on the this-month tab tempType is 2. Opening the custom tab and dismissing
        // without a range reselects tab 2, whose listener sets count back to "2" and reloads. Once
        // a custom range has been applied, tempType is 3 and the custom tab stays selected.
        if(iscancel==true){
            if(tempType!=3){
                type = String.valueOf(tempType);
                tab.getTabAt(tempType).select();
            }
        }
    }

    private void intDecodeItemDecoration() {
        // Created once and kept for the screen's lifetime; it shares the keys map, and its header
        // height is 40 dp converted to pixels for the current display.
        floatingItemDecoration = new FloatingItemDecoration(SubstituteEarningsActivity.this, getResources().getColor(R.color.c_f4), 1f, 8);
        floatingItemDecoration.setDefultLinePosion(2);
        floatingItemDecoration.setKeys(keys);
        floatingItemDecoration.setShowFloatingHeaderOnScrolling(false);
        floatingItemDecoration.setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                40, getResources().getDisplayMetrics()));
        mRecyclerView.addItemDecoration(floatingItemDecoration);
    }
    private void  filterTitle(){
        // Keys the first position of each distinct day string that DateUtil.getYearMonthDay
        // derives from a row's time: days A, A, B give {0: A, 2: B}. Because the check uses
        // containsValue, a day that reappears later, as in A, B, A, keeps only its first position.
        // An empty list leaves the old keys untouched.
        if (mDataList.size() > 0) {
            keys.clear();
            for (int i = 0; i < mDataList.size(); i++) {
                String date =  DateUtil.getYearMonthDay(mDataList.get(i).time, "yyyy-MM-dd");
                if (!keys.containsValue(date)) {
                    keys.put(i, date);
                }
            }
        }
    }
}
