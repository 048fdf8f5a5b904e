/*
 * Shows one store's membership sales for a chosen period: a total figure or a line chart of
 * per-day performance, plus a paged ranking list whose rows open a detail screen. Start-up loads
 * the visible stores first; setStoreMsg then picks the default store, sets the period code count
 * to "0" and calls getData, which sends a chart request and a ranking request that complete
 * independently. Period tabs, the store popup, the date-range popup, pull-to-refresh and load-more
 * all go through onRefresh or onLoadMore, which set page before getData. storeid, count,
 * startdate, enddate and page are the shared request state, so callers must set them before a
 * reload.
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

public class MemberShopSalesActivity extends BaseActivity implements OnChartGestureListener, OnChartValueSelectedListener,OnRefreshListener,OnLoadMoreListener {
    /**
     * Ranking rows shown by the adapter; page 1 replaces its contents and later pages append to
     * it, and a network error empties it.
     */
    private List<SaleRankBean> mDataList = new ArrayList<>();
    public static final String TAG = MemberShopSalesActivity.class.getCanonicalName();
    @BindView(R.id.layout_header)
    TabLayout mHeader;

    @BindView(R.id.rl_no_statics_data)
    RelativeLayout rlNoData;
    @BindView(R.id.tv_no_statics_data)
    TextView tvNoData;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    @BindView(R.id.swipe_target)
    ScrollView mSwipTarget;

    @BindView(R.id.ll_nomore_data)
    LinearLayout llNoMoreData;

    @BindView(R.id.rv_membership_card)
    RecyclerView mRecyclerView;

    @BindView(R.id.rl_no_net)
    RelativeLayout rl_no_data_two;
    @BindView(R.id.iv_bg_data_net)
    ImageView iv_bg_data_net;
    @BindView(R.id.tv_no_data_net)
    TextView tv_no_data_net;


    @BindView(R.id.ll_no_chart_data)
    RelativeLayout ll_no_chart_data;
    /**
     * Store chooser, created once on the first title tap and reused after that.
     */
    StoreNamePopwindow storePopwindow;
    /**
     * Index of the last preset period tab (0, 1 or 2), or 3 after a custom range is applied;
     * canCelCenlender reselects the tab at this index when the date popup is cancelled.
     */
    private int tempType = 0;
    private TitleManager titleManaget;
    private String mTitle;
    /**
     * Ranking page number, 1-based; onRefresh resets it to 1 and onLoadMore advances it.
     */
    int page = 1;
    /**
     * Ranking page size; a response shorter than this means the last page was reached.
     */
    int num = 10;
    boolean flag = false;

    @BindView(R.id.tv_data)
    TextView tv_data;
    @BindView(R.id.tv_count_sum)
    TextView tv_count_sum;
    @BindView(R.id.wave)
    ImageView wave;
    @BindView(R.id.sale_money)
    TextView sale_money;
    @BindView(R.id.tv_yuan)
    TextView tv_yuan;
    List<SaleRankBean> result;
    PerformanceRankingAdpter mAdapter;
    FloatingItemDecoration floatingItemDecoration;

    private String type = "coach";//分析类型
    String userid;


    /**
     * Stores the user may view, filled once in setStoreMsg and handed to the store popup, which
     * keeps using this same list.
     */
    private List<StoreSelectBean> mTitleList = new ArrayList<>();//门店list
    private String storeid;
    @BindView(R.id.chart1)
    LineChart mChart;
    /**
     * Chart points, x being the index in the server's per-day list; it is cleared and refilled on
     * each chart rebuild.
     */
    ArrayList<Entry> values = new ArrayList<>();
    /**
     * Period code sent with both requests: "0" and "1" are single-day views without a chart, "2"
     * is the month view and "3" is the custom range from startdate and enddate.
     */
    String count;
    /**
     * Custom-range bounds, set only by the date popup and sent with every request.
     */
    String enddate, startdate;
    /**
     * Marker shown on a tapped chart point; it is attached only when a value is selected and
     * detached when the chart is rebuilt.
     */
    MyMarkerView mv;
    /**
     * Full-format date per chart index, shown in the marker for the tapped point.
     */
    String[] quarters = new String[]{
    };
    /**
     * Short-format date per chart index, used as the x-axis label.
     */
    String[] quarters_two = new String[]{
    };
    /**
     * Comma-free performance strings per chart index, handed to the marker.
     */
    String[] arr = new String[]{
    };
    /**
     * Holds only set1; it is rebuilt on every chart update.
     */
    ArrayList<ILineDataSet> dataSets;
    LineDataSet set1;
    XAxis xAxis;
    private StoreNamePopwindow storeNamePopwindow;
    /**
     * Date-range popup, created once and reused, so the start and end dates passed to its
     * constructor are only those current on the first open.
     */
    private ChangeDatePopwindow mChangeBirthDialog;

    /**
     * title
     */
    private String mainTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_shop_sales;
    }

    @Override
    protected void initView() {
        // The base title is kept so the selected store name can be appended to it later as
        // "title-store".
        mainTitle = getResources().getString(R.string.tv_adviser_sales);
        titleManaget = new TitleManager(this, mainTitle, this);
        titleManaget.setTitleIsClick(false);
        userid = UserConfig.getInstance().getUserID();
        mChart.setDrawGridBackground(false);
        // Touch stays on with drag and horizontal scaling only, so a long month series can be
        // panned and stretched sideways while the y range stays fixed.
        mChart.setEnabled(false);
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);
        mChart.setPinchZoom(true);
        mChart.setScaleXEnabled(true);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setScaleYEnabled(false);
        mChart.getXAxis().setAvoidFirstLastClipping(true);

        mChart.getDescription().setEnabled(false);
        xAxis = mChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps labels on whole indexes, which is what the label formatter expects
        // since x values are list positions.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(1);
        xAxis.setAxisLineColor(getResources().getColor(R.color.heng_line));
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        mv = new MyMarkerView(this, R.layout.custom_marker_view);
        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setGridColor(getResources().getColor(R.color.heng_line));
        leftAxis.setAxisLineColor(getResources().getColor(R.color.heng_line));
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
        // Registers this activity for chart gestures and value selection; setChartData later
        // replaces the value listener with its own.
        initEvents();

        mChart.getLegend().setEnabled(false);

        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);
        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的
        mRecyclerView.setLayoutManager(layoutManager);
        // The decoration gets white as its colour, the screen width and 6; the floating header is
        // turned off while scrolling.
        floatingItemDecoration = new FloatingItemDecoration(this, getResources().getColor(R.color.c_white), Utils.getScreenWidth(this), 6);
        floatingItemDecoration.setShowFloatingHeaderOnScrolling(false);
        mRecyclerView.addItemDecoration(floatingItemDecoration);
        mAdapter = new PerformanceRankingAdpter(mDataList);
        mAdapter.setContext(this);
        mRecyclerView.setAdapter(mAdapter);
        // The row click opens the per-member detail screen with the current store, period code,
        // date range and the row's id and sales. The extra keys, including "srtoreid", must match
        // what the detail screen reads.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
                Intent intent = new Intent(MemberShopSalesActivity.this,MemberSalePerformanceActivity.class);
                String  mem_id = mDataList.get(position).id;
                String sales = mDataList.get(position).sales;
                if( !StringUtil.isEmpty(mTitle)){
                    intent.putExtra("mytitle", mTitle);
                }
                intent.putExtra("srtoreid", storeid);
                intent.putExtra("mem_id", mem_id);
                intent.putExtra("count_id", count);
                intent.putExtra("start_time", startdate);
                intent.putExtra("end_time", enddate);
                intent.putExtra("sales", sales);
                intent.putExtra("page", 2);
                startActivity(intent);
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops and the list cannot move further down, load-more is started
                // on the swipe layout, which calls onLoadMore.
                if(newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)){
                    //滚动到底部
                    mSwipeRefresh.setLoadingMore(true);
                }
            }

        });
        // Both select and reselect handle tabs the same way, so tapping the current tab again
        // reloads it or reopens the date popup. Each preset tab sets count and tempType and
        // refreshes; the custom tab sets only count "3" and waits for the date popup to refresh,
        // leaving tempType on the last preset.
        mHeader.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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


            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        // Nothing is requested for data here; getData first runs after the store list arrives,
        // because the requests need storeid.
        getStoreName();
    }
    @Override
    public void onLoadMore() {
        // page is advanced before the request and is stepped back when the request fails.
        page++;
        getData();
    }

    @Override
    public void onRefresh() {
        // Re-enabled because setRankData disables load-more after a short page, and a new first
        // page may again be full.
        mSwipeRefresh.setLoadMoreEnabled(true);
        page = 1;
        getData();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void otherViewClick(View view) {

    }
    protected void initEvents() {
        mChart.setOnChartGestureListener(MemberShopSalesActivity.this);
        mChart.setOnChartValueSelectedListener(MemberShopSalesActivity.this);
    }
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {}
    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {}
    @Override
    public void onChartLongPressed(MotionEvent me) {}
    @Override
    public void onChartDoubleTapped(MotionEvent me) {}
    @Override
    public void onChartSingleTapped(MotionEvent me) {}
    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {}
    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {}
    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {}
    @Override
    public void onValueSelected(Entry e, Highlight h) {}
    @Override
    public void onNothingSelected() {}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    /**
     * Chooses the layout by count: "0" or "1" show a single total with the start date, any other
     * code draws a chart from the per-day list or shows the empty-chart panel. Reads count when
     * the response arrives, so a period change made while a request is in flight affects how the
     * older response is drawn.
     */
    private void setChartData(MembershipChartBean chartBean) {
        // count must be non-null here; setStoreMsg sets it to "0" before the first getData.
        if(count.equals("0")||count.equals("1")){
            mChart.setVisibility(View.GONE);
            ll_no_chart_data.setVisibility(View.GONE);
            wave.setVisibility(View.VISIBLE);
            sale_money.setVisibility(View.VISIBLE);
            tv_yuan.setVisibility(View.VISIBLE);
            String currentDate="";
            Date date = DateUtil.transToDate(chartBean.startDate);
            currentDate = DateUtil.ConverToStringDateStringTwo(date);
            tv_data.setText(currentDate);

            // An empty total is shown as "0.00" in both text views; the total uses a font loaded
            // from assets.
            if (!StringUtil.isEmpty(chartBean.totalPerformance)) {
                sale_money.setText(chartBean.totalPerformance);
                tv_count_sum.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/AlternateGothicNo2BT-Regular.otf"));
                tv_count_sum.setText(chartBean.totalPerformance);
            } else if(StringUtil.isEmpty(chartBean.totalPerformance)){
                sale_money.setText("0.00");
                tv_count_sum.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/AlternateGothicNo2BT-Regular.otf"));
                tv_count_sum.setText("0.00");
            }
        } else {
            wave.setVisibility(View.GONE);
            sale_money.setVisibility(View.GONE);
            tv_yuan.setVisibility(View.GONE);
            if(chartBean.getMembershipSaleBeans().size()>0){
                // A non-empty values list means a chart was built before, so dataSets also exists;
                // the old marker is removed so it cannot point at indexes of the previous series.
                if(values.size()>0){
                    mChart.removeAllViews();
                    if(mv != null){
                       mChart.setMarker(null);
                    }
                    quarters=null;
                    quarters_two=null;
                    arr=null;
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
                    tv_count_sum.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/AlternateGothicNo2BT-Regular.otf"));
                    tv_count_sum.setText(chartBean.totalPerformance);

                } else if(StringUtil.isEmpty(chartBean.totalPerformance)){
                    tv_count_sum.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/AlternateGothicNo2BT-Regular.otf"));
                    tv_count_sum.setText("0.00");
                }
                //设置曲线值
                mChart.setVisibility(View.VISIBLE);
                Date sdate = DateUtil.transToDate(chartBean.startDate);
                Date edate = DateUtil.transToDate(chartBean.endDate);
                // When start and end fall in the same year, both ends use the same formatter;
                // otherwise the end date uses the other formatter.
                boolean flag = DateUtil.isSameDate(sdate,edate,"yyyy");
                String csdate = DateUtil.ConverToStringDateStringTwo(sdate);
                String cedate = DateUtil.ConverToStringDateStringTwo(edate);
                String pedate = DateUtil.ConverToStringDateString(edate);

                if(flag==true){
                    tv_data.setText(csdate+ "-"+ cedate);
                } else {
                    tv_data.setText(csdate+ "-"+ pedate);
                }

                arr = new String[chartBean.getMembershipSaleBeans().size()];
                for (int i = 0; i < chartBean.getMembershipSaleBeans().size();i++) {
                    String datetime= chartBean.getMembershipSaleBeans().get(i).date;
                    String performance = chartBean.getMembershipSaleBeans().get(i).performance;
                    // performance must be a numeric string once thousands separators are removed;
                    // Double.valueOf throws NumberFormatException otherwise.
                    String intStr = StringUtil.deleteCharString(performance,",");
                    BigDecimal   b   =   new   BigDecimal(Double.valueOf(intStr));
                    // The y value is rounded to two decimals. For example, "1,234.56" becomes
                    // 1234.56 and is plotted as 1234.56. The exact comma-free string is kept in
                    // arr for the marker.
                    float   f1   =  (float) (Math.round(b.setScale(2,   BigDecimal.ROUND_HALF_UP).doubleValue()*100.0) / 100.0);
                    LOG.INFO(TAG, f1+"转换后的数据");
                    values.add(new Entry(i, f1));
                    arr[i] = intStr;
                    Date time = DateUtil.transToDate(datetime);
                    String shortDate = DateUtil.ConverToStringDateString(time);
                    String fullDate = DateUtil.ConverToStringDateStringTwo(time);
                    quarters[i] =fullDate;
                    quarters_two[i] = shortDate;
                    LOG.INFO(TAG,"performance_two="+quarters_two[i]);
                    LOG.INFO(TAG,"performance_three="+quarters[i]);
                }
                // Axis values are cast to int and used as indexes into quarters_two; anything
                // outside the array gives an empty label. With 3 points, 1.0 gives
                // quarters_two[1], while 3.0 and -1.0 give "".
                IAxisValueFormatter formatter = new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        int valueInt =(int) value;
                        if(( quarters_two.length > valueInt) && (valueInt >= 0)){
                            return quarters_two[valueInt];
                        } else {
                            return "";
                        }
                    }
                };
                xAxis.setValueFormatter(formatter);
                // An existing data set is reused so its colours and fill stay; only its points are
                // swapped and the chart is told its data changed.
                if (mChart.getData() != null &&
                        mChart.getData().getDataSetCount() > 0) {
                    set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
                    set1.setValues(values);
                    mChart.getData().notifyDataChanged();
                    mChart.notifyDataSetChanged();
                } else {
                    // First build: green line with white-centred dots, a filled area and a cubic
                    // curve, with highlight lines off.
                    set1 = new LineDataSet(values, "");
                    set1.setColor(getResources().getColor(R.color.c_btn_green_n));//折线变色
                    set1.setLineWidth(1f);//折线宽度
                    set1.setDrawCircles(true);//设置有圆点
                    set1.setCircleColor(getResources().getColor(R.color.c_btn_green_n));//设置曲线值的圆点颜色
                    set1.setCircleColorHole(Color.WHITE);//设置曲线值的空心圆的颜色
                    set1.setDrawFilled(true);
                    set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                    set1.setDrawHighlightIndicators(false);
                    set1.setFillColor(getResources().getColor(R.color.heng_chart_back));//填充颜色
                }

                dataSets = new ArrayList<>();
                dataSets.add(set1);
                LineData data = new LineData(dataSets);
                data.setDrawValues(false);
                mChart.setData(data);
                // Selecting a point looks up its date by x index and only then attaches the
                // marker, so no marker shows until the first tap.
                mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                    @Override
                    public void onValueSelected(Entry e, Highlight h) {
                        int  position = (int) e.getX();
                        String str = quarters[position];
                        mv.setTime(str);
                        mv.setArr(arr);
                        mv.setChartView(mChart); // For bounds control
                        mChart.setMarker(mv); // Set the marker to the chart
                    }
                    @Override
                    public void onNothingSelected() {

                    }
                });
            } else {
                // An empty per-day list still shows the date range, but swaps the chart for the
                // empty-chart panel.
                String currentDate="";//初始日期
                Date sdate = DateUtil.transToDate(chartBean.startDate);
                Date edate = DateUtil.transToDate(chartBean.endDate);
                boolean flag = DateUtil.isSameDate(sdate,edate,"yyyy");
                String csdate = DateUtil.ConverToStringDateStringTwo(sdate);
                String cedate = DateUtil.ConverToStringDateStringTwo(edate);
                String pedate = DateUtil.ConverToStringDateString(edate);
                if(flag == true){
                    tv_data.setText(csdate + "-"+ cedate);
                } else {
                    tv_data.setText(csdate + "-"+ pedate);
                }
                mChart.setVisibility(View.GONE);
                ll_no_chart_data.setVisibility(View.VISIBLE);
            }

        }


    }
    /**
     * Sends the chart request and the ranking request for the current store, period, dates and
     * page. Each response stops the refresh and dismisses the loading dialog on its own, so
     * whichever arrives first clears them.
     */
    private void getData() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        StatisticsService.getStoreSalesData("memberShipData/findMemberShipStoreChart",RequestParams.findMemberShipStoreChart(
                "",storeid,count,startdate,enddate,"")).subscribe(new DefaultHttpSubscriber<MembershipChartBean>(){

            @Override
            public void onComplete(MembershipChartBean bean, ApiException e) {
                super.onComplete(bean, e);
                onStopRefresh();
                // A network error swaps in the no-network panel and skips the response; other
                // errors show a toast and still use a non-null bean.
                if (e != null) {
                    if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                        netErrorOrException();
                        return;
                    } else {
                        toast(e.getMessage());
                    }
                }
                if (bean != null) {
                    setChartData(bean);
                }
            }
        });

        StatisticsService.getSaleRankData("memberShipData/performanceRanking",RequestParams.performanceRanking(
                storeid,count,startdate,enddate,page,num)).subscribe(new DefaultHttpSubscriber<List<SaleRankBean>>(){
            @Override
            public void onComplete(List<SaleRankBean> bean, ApiException e) {
                super.onComplete(bean, e);
                onStopRefresh();
                if (e != null) {
                    // Undoes the page step from onLoadMore so the next load-more asks for the same
                    // page again; page 1 is never lowered.
                    if (page > 1) {
                        page--;
                    }
                    if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                        netErrorOrException();
                        return;
                    } else {
                        toast(e.getMessage());
                    }
                }
                if (bean != null) {
                    setRankData(bean);
                }
            }
        });
    }

    /**
     * Loads the stores the user may view; only a successful response leads on to setStoreMsg and
     * so to the first data load.
     */
    private void getStoreName(){
        showNetDialog(getResources().getString(R.string.tv_loading));
        CoachService.getStoreList("memberShipData/findVisibleStore",RequestParams.findVisibleStore("")).subscribe(new DefaultHttpSubscriber<FindVisibleStore>() {
            @Override
            public void onComplete(FindVisibleStore bean, ApiException e) {
                super.onComplete(bean, e);
                dismissNetDialog();
                // On error, a toast is shown and nothing else loads.
                if(e!=null){
                    toast(e.getMessage());
                    return;
                }
                if(bean!=null){
                   setStoreMsg(bean);
                }
            }
        });
    }
    /**
     * The store returned by the server becomes the default filter, and the first load uses period
     * "0". storeid must be set before setDeafultStore, which calls equals on it.
     */
    private void setStoreMsg(FindVisibleStore bean) {
        storeid = bean.storeId;//默认门店id
        mTitle = bean.storeName;
        titleManaget.setTitleText(String.valueOf(new StringBuffer(mainTitle).append("-").append(mTitle)));
        mTitleList.addAll(bean.getStoreSelectBeans());
        count="0";
        getData();
        setTitleOnclick();
        setDeafultStore();

        if (isNotPermission()) {
            onNotPermission(getResources().getString(R.string.tv_not_permission_title), getResources().getString(R.string.tv_not_permission_content), getResources().getString(R.string.tv_not_permission_ok));
        }

    }
    /**
     * Two or more stores make the title a clickable chooser; a single store is clickable only when
     * it is not the user's own store; no stores leave it plain.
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
        // No permission means no visible stores and an employee type of 0; both must hold.
        return (mTitleList == null || mTitleList.size() == 0) && (UserConfig.getInstance().getUserinfo().getEmployeeType() == 0);
    }


    private void onStopRefresh() {
        stopRefresh();
        dismissNetDialog();
    }

    /**
     * 关闭刷新或者加载
     */
    private void stopRefresh() {
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoadingMore(false);
    }

    /**
     * Empties the list and shows the no-network panel, hiding the whole swipe layout, so
     * pull-to-refresh is not available from this state.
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
     * Unlike the network-error state, the swipe layout stays visible, so the user can still pull
     * to refresh.
     */
    private void noData() {
        rlNoData.setVisibility(View.VISIBLE);
        rl_no_data_two.setVisibility(View.GONE);
        llNoMoreData.setVisibility(View.GONE);
        mSwipeRefresh.setVisibility(View.VISIBLE);
        tvNoData.setText(getResources().getString(R.string.tv_no_data_member));
        mRecyclerView.setVisibility(View.GONE);
    }
    private void dataIsNoEmpty() {
        mAdapter.setmDataList(mDataList);
        mAdapter.notifyDataSetChanged();
        mRecyclerView.setVisibility(View.VISIBLE);
        rlNoData.setVisibility(View.GONE);
        rl_no_data_two.setVisibility(View.GONE);
        mSwipeRefresh.setVisibility(View.VISIBLE);

    }
    /**
     * The footer shows whenever a page comes back shorter than num: 7 rows with num 10 show it,
     * exactly 10 hide it and keep load-more on.
     */
    private void noMoreData(List<SaleRankBean> bean) {
        if (num > bean.size()) {
            llNoMoreData.setVisibility(View.VISIBLE);
        } else {
            llNoMoreData.setVisibility(View.GONE);

        }
    }
    /**
     * Load-more stays enabled only after a full page. An empty first page resets the total text to
     * "0.00", writing over any total the chart response set; an empty later page appends nothing
     * and shows the no-more footer.
     */
    private void setRankData(List<SaleRankBean> bean) {
            result = bean;
            mSwipeRefresh.setLoadMoreEnabled(num== result.size());
            if(page==1){
                if(mDataList!=null){
                    mDataList.clear();
                }
                mDataList.addAll(bean);
                if(bean.size()==0){
                    tv_count_sum.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/AlternateGothicNo2BT-Regular.otf"));
                    tv_count_sum.setText("0.00");
                    noData();
                }else {
                    noMoreData(bean);
                    dataIsNoEmpty();
                }
            }else {
                mDataList.addAll(bean);
                noMoreData(bean);
                dataIsNoEmpty();
            }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        // The title view turns its arrow up while the store popup is open; the popup's dismiss
        // listener turns it back down.
        switch (view.getId()) {
            case R.id.title_left_text:
                finish();
                break;
            case R.id.title_click_view:
                titleManaget.setTitleIamge(R.drawable.ic_arrow_up);
                showStoreDiaLog();

                break;
        }
    }
    private void showStoreDiaLog() {
        if (storePopwindow == null) {
            storePopwindow = new StoreNamePopwindow(MemberShopSalesActivity.this, new StoreNamePopwindow.ChooseInterface() {
                @Override
                public void getTitleData(String title, String id) {
                    if( !StringUtil.isEmpty(title)){
                        storePopwindow.dismiss();
                        storeid = id;
                        mTitle = title;
                        mSwipeRefresh.setLoadMoreEnabled(true);
                        onRefresh();
                        if( !StringUtil.isEmpty(mTitle)){
                            titleManaget.setTitleText(String.valueOf(new StringBuffer(mainTitle).append("-").append(mTitle)));
                        }
                    }
                }
            }, mTitleList);
            storePopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    titleManaget.setTitleIamge(R.drawable.ic_arrow_down_s);//调用显示DrawableTop图片
                }
            });
        }
        // Anchored below the title bar: 45 units converted by Utils.px plus the status bar height.
        storePopwindow.showAtLocation(mSwipTarget, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, Utils.px(45) + PackageUtils.getStateBarHeigh());
    }

    private boolean iscancel = true;
    private String start, end;
    /**
     * Opens the custom-range popup. Applying a range sets the dates and tempType 3 and reloads; a
     * cancel or a dismiss goes through canCelCenlender.
     */
    private String[] selectDate() {
        String[] strings = new String[10];
        if (mChangeBirthDialog == null) {
            mChangeBirthDialog = new ChangeDatePopwindow(MemberShopSalesActivity.this, startdate, enddate);
            mChangeBirthDialog.setBirthdayListener(new ChangeDatePopwindow.OnBirthListener() {

                @Override
                public void onClick(String year, String month, String day) {
                    String birthday = year + "-" + month + "-" + day;
                    strings[0] = birthday;
                    strings[1] = birthday;
                }

                @Override
                public void selectStartAndEndTime(String getstart, String getend) {
                    startdate = getstart;
                    enddate = getend;
                    tempType = 3;
                    onRefresh();

                }

                @Override
                public void cancelSelect(boolean flag) {
                    // iscancel records whether the popup was cancelled; false stops the later
                    // dismiss from reselecting a preset tab.
                    if(flag){
                        iscancel = flag;
                        canCelCenlender();
                    } else {
                        iscancel = flag;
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
        // Shown below the tab row: 90 units converted by Utils.px plus the status bar height.
        mChangeBirthDialog.showAtLocation(mHeader, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,Utils.px(90)+ PackageUtils.getStateBarHeigh());

        return strings;
    }


    /**
     * 标记筛选列表中默认选中的门店
     */
    private void setDeafultStore() {
        // Marks only the store whose id equals storeid as selected, so the chooser opens with the
        // current store ticked.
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
     * Reselects the last preset tab, which fires the tab listener and reloads with that tab's
     * period. This relies on tab indexes 0, 1 and 2 matching tempType. With tempType 3, from a
     * range applied earlier, nothing is reselected and the previous custom range stays.
     */
    private void canCelCenlender() {
        if(iscancel&&(tempType!=3)){
            LOG.INFO(TAG, "onDismiss1" + tempType);
            this.type = String.valueOf(tempType);
            mHeader.getTabAt(tempType).select();
        }
    }
}
