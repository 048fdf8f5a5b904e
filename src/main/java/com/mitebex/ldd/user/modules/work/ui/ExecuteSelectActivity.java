/*
 * A filter screen where the user picks a consultant plus either a date range on a month calendar
 * or one of three preset duration brackets, then returns the choice to the caller. The caller's
 * intent sets the mode: "2" shows the calendar and anything else shows the bracket grid. The
 * intent also carries the previous adviser, dates and bracket, which initView applies to the
 * widgets. Taps on the calendar and the grid update calendarStart, calendarEnd and rangeTimeType
 * as the user goes, and the adviser comes back from AdviserListActivity through onActivityResult.
 * OK packs these fields into a result with code 1000 and finishes; reset restores the defaults for
 * the current mode.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.dragselectrecyclerview.DragSelectRecyclerView;
import com.afollestad.dragselectrecyclerview.DragSelectRecyclerViewAdapter;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.modules.work.adapter.MainAdapter;
import com.mitebex.ldd.user.modules.work.bean.CustomerStatusBean;
import com.mitebex.ldd.user.utils.DateUtil;
import com.mitebex.ldd.user.utils.DrawableUtil;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.view.ItemBarView;
import com.mitebex.ldd.user.view.TitleManager;

import java.util.ArrayList;
import java.util.List;

public class ExecuteSelectActivity extends BaseActivity implements MainAdapter.ClickListener, DragSelectRecyclerViewAdapter.SelectionListener, CalendarView.OnCalendarInterceptListener, CalendarView.OnCalendarRangeSelectListener, CalendarView.OnMonthChangeListener {


    private static final String TAG = ExecuteSelectActivity.class.getSimpleName();
    @BindView(R.id.tv_time_title)
    TextView tvTimeTitle;
    @BindView(R.id.dsr_range_time)
    DragSelectRecyclerView dsrRangeTime;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.item_select_adviser)
    ItemBarView itemSelectAdviser;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.tv_select_date)
    TextView tvDate;
    @BindView(R.id.ll_date_layout)
    LinearLayout llDateLayout;

    /**
     * Mode from the intent: "2" for calendar dates and "3" for brackets. It is also forwarded to
     * the adviser list.
     */
    private String fromType;
    private TitleManager titleManaget;
    /**
     * Labels for the bracket grid. A cell's position in this array is the value stored in
     * rangeTimeType, so "31天~60天" is 1.
     */
    private String[] ALPHABET_TYPE = "14天~30天 31天~60天 60天以上".split(" ");
    private MainAdapter mAdapter;
    private String adviserId;
    /**
     * Default label meaning no adviser restriction. getIntentParams replaces it with the intent's
     * extra, which may be null, so initView only shows it when it is non-empty.
     */
    private String adviserName = "不限制";
    /**
     * Index of the selected bracket in ALPHABET_TYPE. It is sent back only in mode "3".
     */
    private int rangeTimeType = 0;
    private List<CustomerStatusBean> userTypeList = new ArrayList<>();
    private String mStoreId;//门店id
    /**
     * Start and end of the calendar range. Both null means no date is chosen; a start alone means
     * a single day.
     */
    private Calendar calendarStart = null;
    private Calendar calendarEnd = null;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_excute_manager_select;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }


    @Override
    protected void initView() {
        // The header shows the current month until onMonthChange replaces it.
        tvDate.setText(DateUtil.getNowFormat("yyyy年MM月"));
        // Must run before the selection steps below, because it loads the previous dates, bracket
        // and adviser name that they apply.
        getIntentParams();
        mCalendarView.setOnCalendarRangeSelectListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.scrollToCurrent();

        mCalendarView.setOnCalendarInterceptListener(this);
        // The earliest selectable day is the first of the current month. The last selectable month
        // and day come from DateUtil helpers and stay within the current year.
        mCalendarView.setRange(mCalendarView.getCurYear(), mCalendarView.getCurMonth(), 1,
                mCalendarView.getCurYear(), DateUtil.getSomeMonthLater(2, 3), DateUtil.getSomeMonthLater(3, 3));

        // Tapping the arrow drawables on either side of the month header pages the calendar back
        // or forward.
        new DrawableUtil(tvDate, new DrawableUtil.OnDrawableListener() {
            @Override
            public void onLeft(View v, Drawable left) {
                mCalendarView.scrollToPre();
            }

            @Override
            public void onRight(View v, Drawable right) {
                mCalendarView.scrollToNext();
            }
        });
        itemSelectAdviser.setLeftTitle("所有会籍顾问");
        titleManaget = new TitleManager(this, getResources().getString(R.string.tv_select), this);
        mAdapter = new MainAdapter(this, ALPHABET_TYPE, 0);
        mAdapter.setSelectionListener(this);
        mAdapter.restoreInstanceState(savedInstanceState);
        dsrRangeTime.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.grid_width)));
        dsrRangeTime.setAdapter(mAdapter);
        // Preselects the bracket passed in by the caller, or the first one when the extra is
        // absent.
        mAdapter.setSelected(rangeTimeType, true);

        // Restores the caller's earlier range. With only a start, that one day is used for both
        // ends.
        if (calendarStart != null && calendarEnd != null) {//有选择
            mCalendarView.setSelectCalendarRange(calendarStart, calendarEnd);
        } else if (calendarStart != null) {//只选中一个
            mCalendarView.setSelectCalendarRange(calendarStart, calendarStart);
        }
        if (!TextUtils.isEmpty(adviserName)) {
            itemSelectAdviser.setRightTitle(adviserName);
        }

    }

    private void getIntentParams() {
        fromType = getIntent().getStringExtra("type");
        mStoreId = getIntent().getStringExtra("store");
        calendarStart = (Calendar) getIntent().getSerializableExtra("calendarStart");
        calendarEnd = (Calendar) getIntent().getSerializableExtra("calendarEnd");
        adviserName = getIntent().getStringExtra("adviserName");
        adviserId = getIntent().getStringExtra("adviserId");
        rangeTimeType = getIntent().getIntExtra("rangeTimeType", 0);
        boolean isDateType = false;
        // Only "2" switches to calendar mode; null, empty or any other type keeps the bracket
        // grid.
        if (!TextUtils.isEmpty(fromType) && fromType.equals("2")) {
            isDateType = true;
        }
        tvTimeTitle.setText(isDateType ? getResources().getString(R.string.tv_excute_range_date) : getResources().getString(R.string.tv_excute_range_time));
        llDateLayout.setVisibility(isDateType ? View.VISIBLE : View.GONE);
        dsrRangeTime.setVisibility(isDateType ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    @OnClick({R.id.title_left_text, R.id.btn_ok, R.id.btn_reset, R.id.item_select_adviser})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_text://标题返回
                finish();
                break;
            case R.id.btn_ok://过滤按钮
                setSelectData();
                break;
            case R.id.btn_reset://重置
                resetData();
                break;
            case R.id.item_select_adviser://选择顾问
                Bundle param = new Bundle();
                param.putString("store", mStoreId);
                param.putString("type", fromType);
                param.putString("adviserId", adviserId);
                // Passes the current adviser id so the list can mark it. The reply arrives in
                // onActivityResult.
                JumpUtils.JumpToForResult(this, AdviserListActivity.class, 1002, param);
                break;
            default:
                break;
        }
    }

    /**
     * Clears only the controls of the active mode: the calendar dates for "2", or the bracket back
     * to the first cell for "3". The adviser id is emptied in every mode.
     */
    private void resetData() {
        itemSelectAdviser.setRightTitle("不限制");
        adviserId = "";
        if ("2".equals(fromType)) {
            mCalendarView.clearSelectRange();
            calendarStart = null;
            calendarEnd = null;
        } else if ("3".equals(fromType)) {
            rangeTimeType = 0;
            mAdapter.clearSelected();
            mAdapter.setSelected(rangeTimeType, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on the result code, not the request code, so the adviser list must finish with
        // 1002 to be accepted.
        if (resultCode == 1002 && null != data) {
            adviserId = data.getStringExtra("adviserId");
            adviserName = data.getStringExtra("adviserName");
            itemSelectAdviser.setRightTitle(adviserName);
            Log.e(TAG, "onActivityResult: -->" + adviserId + ",adviserName-->" + adviserName);
        }
    }

    /**
     * Replaces the grid labels with the names of the given statuses in list order, then reselects
     * the rows whose id is in the app-wide userType list. An empty list leaves an empty grid.
     */
    private void setData(List<CustomerStatusBean> result) {
        userTypeList = result;
        ALPHABET_TYPE = new String[result.size()];
        for (int i = 0; i < result.size(); i++) {
            ALPHABET_TYPE[i] = result.get(i).name;
        }
        mAdapter.setALPHABET(ALPHABET_TYPE);
        mAdapter.notifyDataSetChanged();
        setIsSelectData();
    }

    private void setIsSelectData() {
        if (ApplicationInfo.getInstance().userType != null && ApplicationInfo.getInstance().userType.size() > 0) {
            for (int i = 0; i < userTypeList.size(); i++) {
                for (String type : ApplicationInfo.getInstance().userType) {
                    if (type.equals(userTypeList.get(i).id)) {
                        mAdapter.setSelected(i, true);
                    }
                }
            }
        }

    }


    /**
     * The caller receives result code 1000 with the adviser, plus either the bracket index (mode
     * "3") or the two dates (mode "2"). Other modes return only the adviser.
     */
    private void setSelectData() {
        Intent intent = new Intent();
        intent.putExtra("adviserId", adviserId);
        intent.putExtra("adviserName", adviserName);
        if ("3".equals(fromType)) {
            intent.putExtra("rangeTimeType", rangeTimeType);
        } else if ("2".equals(fromType)) {
            intent.putExtra("calendarStart", calendarStart);
            intent.putExtra("calendarEnd", calendarEnd);
        }
        setResult(1000, intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: --->");
    }

    private void setTempSaveData() {
    }

    /**
     * Without a call to super, the system back key does not close this screen. Leaving goes
     * through the title back view or OK.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the grid's selection across recreation; initView reads it back through
        // restoreInstanceState.
        mAdapter.saveInstanceState(outState);
    }


    /**
     * Example: tapping the third cell clears the grid, selects index 2 and stores rangeTimeType 2.
     * Other modes are ignored.
     */
    @Override
    public void onClick(int index, int mode) {
        // Single selection: only the tapped range stays selected
        if (mode == 0) {
            mAdapter.clearSelected();
            mAdapter.toggleSelected(index);
            rangeTimeType = index;
        }
    }

    /**
     * Drag changes are not reported back, because onDragSelectionChanged does nothing, so only
     * taps change rangeTimeType.
     */
    @Override
    public void onLongClick(int index, int mode) {
        // Start selection mode
        if (mode == 0)
            dsrRangeTime.setDragSelectActive(true, index);
    }

    @Override
    public void onDragSelectionChanged(int count) {
    }

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        // Returning false lets every date in range be selected.
        return false;
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

    }

    /**
     * The first tap of a range arrives with isEnd false and starts a new range, dropping any old
     * end; the second tap arrives with isEnd true. When the end falls in a different month from
     * the start, the calendar is reset to a one-day selection on that end date.
     */
    @Override
    public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {
        Log.e(TAG, "onCalendarRangeSelect: --->" + calendar + ",isEnd--->" + isEnd);
        if (isEnd) {
            calendarEnd = calendar;
            if (calendarStart != null && calendarEnd != null && !calendarEnd.isSameMonth(calendarStart)) {
                mCalendarView.setSelectCalendarRange(calendar, calendar);//直接选中
            }
        } else {
            if (calendarEnd != null) {
                calendarEnd = null;
            }
            calendarStart = calendar;
        }
    }

    @Override
    public void onCalendarSelectOutOfRange(Calendar calendar) {

    }

    @Override
    public void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange) {

    }

    @Override
    public void onMonthChange(int year, int month) {
        setCenterTitle(year, month);
    }

    private void setCenterTitle(int year, int month) {
        // Pads the month to two digits, so month 3 reads "03月".
        tvDate.setText(year + "年" + String.format("%02d", month) + "月");
    }
}
