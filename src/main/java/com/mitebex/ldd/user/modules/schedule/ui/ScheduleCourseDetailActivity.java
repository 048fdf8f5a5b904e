/*
 * Shows the detail of one booked course, lets staff confirm or cancel the booking, and lets them
 * pick a new start time. initView reads the intent extras and wires the views. onResume and
 * pull-to-refresh both call getData, which hands the loaded result to setCourseData. setCourseData
 * stores status, expendingId, classStartTime, classEndTime and lessonDuration in fields. The
 * confirm, cancel, reschedule-menu and date-picker paths read those fields later, so each action
 * uses whatever the last load or the last date pick left there. Status 5 is the only state that
 * shows the bottom buttons and makes the time editable.
 */
package com.mitebex.ldd.user.modules.schedule.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dinus.com.loadingdrawable.DensityUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.modules.schedule.adapter.SelectedMemberAdapter;
import com.mitebex.ldd.user.modules.schedule.entry.CourseOrderDetail;
import com.mitebex.ldd.user.modules.schedule.entry.MemberBean;
import com.mitebex.ldd.user.modules.work.ui.UserBaseInfoActivity;
import com.mitebex.ldd.user.netservice.dataservice.ScheduleService;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.statistics.StatisticsUtils;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.CommonDialogUtils;
import com.mitebex.ldd.user.utils.DateUtil;
import com.mitebex.ldd.user.utils.FrescoUtils;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.UserPermissionsUtil;
import com.mitebex.ldd.user.view.BottomPopupWindow;
import com.mitebex.ldd.user.view.ItemBarView;
import com.mitebex.ldd.user.view.TitleManager;
import com.mitebex.ldd.user.view.datepicker.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * 课程详情显示界面
 */
public class ScheduleCourseDetailActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, BottomPopupWindow.ItemCallBack {

    private static final String TAG = ScheduleCourseDetailActivity.class.getName();
    @BindView(R.id.iv_course_bg)
    SimpleDraweeView ivCourseBg;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_course_type)
    TextView tvCourseType;
    @BindView(R.id.tv_course_store)
    TextView tvCourseStore;
    @BindView(R.id.item_course_price)
    ItemBarView itemCoursePrice;
    @BindView(R.id.item_course_time)
    ItemBarView itemCourseTime;
    @BindView(R.id.item_course_state)
    ItemBarView itemCourseState;
    @BindView(R.id.rv_course_detail)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_target)
    ScrollView mSwipTarget;
    /**
     * Booking id from the "id" extra. It is sent by the cancel, confirm and update requests and by
     * the "appoint" and "msg" detail requests.
     */
    private String id;
    /**
     * Read in initView and used only when type is empty, to pick the course-type label; -1 matches
     * no label case.
     */
    private int eventType = -1;
    /**
     * Status of the last loaded course. lessonState maps 0 to 5 to text, and 5 also enables time
     * editing and the bottom bar.
     */
    private int status;
    private int courseType = -1;
    private int targetType = -1;
    /**
     * "appoint", "msg" or empty. It chooses the detail endpoint, how the time fields are parsed
     * and which extra picks the type label.
     */
    private String type;

    /**
     * Course data id from the last load, passed to the reschedule screen.
     */
    String expendingId;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place on
     * every load.
     */
    private List<MemberBean> mDataList = new ArrayList<>();
    private SelectedMemberAdapter selectedMemberAdapter;

    //App的标题栏
    private TitleManager titleManaget;
    @BindView(R.id.ascd_bottom_layout)
    FrameLayout ascdBottomLayout;
    @BindView(R.id.ascd_bottom_btn_confirm)
    TextView ascdBottomBtnConfirm;
    @BindView(R.id.ascd_bottom_btn_cancel_reserve)
    TextView ascdBottomBtnCancelReserve;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;

    private TextView tvCourseStatusValue;
    /**
     * Captured before any red recolouring so lessonState can restore the original colour.
     */
    private ColorStateList defaultStatusColor;
    private TextView tvPriceValue;
    private TextView tvOnlineCourseTime;

    /**
     * Start string split on "~". Index 0 always holds the start as "yyyy-MM-dd HH:mm" and is what
     * confirm, update, reschedule and the date picker read or overwrite.
     */
    String[] classStartTime;
    String classEndTime;
    String classExpiryDate;//课程过期时间

    /**
     * Minutes between start and end. classTimeConvert adds it to a start to derive classEndTime.
     */
    private int lessonDuration = 0;// 上课时长

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, rather than in initData, refreshes the screen each time it returns to
        // the front, including after the reschedule screen closes.
        getData();
    }

    @Override
    protected void initView() {
        titleManaget = new TitleManager(this, getResources().getString(R.string.tv_appoint_course_detail), this);

        id = getIntent().getExtras().getString("id");
        type = getIntent().getExtras().getString("type");
        LOG.INFO(TAG, "buyId=" + id);
        // Bundle.getInt returns 0 for a missing key, so an absent "courseType" reads as 0.
        courseType = getIntent().getExtras().getInt("courseType");
        targetType = getIntent().getExtras().getInt("targetType");

        tvPriceValue = itemCoursePrice.getTvRight();
        tvOnlineCourseTime = itemCourseTime.getTvRight();
        tvCourseStatusValue = itemCourseState.getTvRight();
        defaultStatusColor = tvCourseStatusValue.getTextColors();

        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        // Load-more is disabled, but the scroll listener below still calls setLoadingMore when the
        // grid is idle at its bottom; onLoadMore does nothing.
        mSwipeRefresh.setLoadMoreEnabled(false);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // canScrollVertically with direction 1 being false means the list cannot move
                // further down.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1))
                    mSwipeRefresh.setLoadingMore(true);
            }
        });
        mRecyclerView.setItemViewCacheSize(10);
        // Members are laid out five per row.
        GridLayoutManager manager = new GridLayoutManager(ScheduleCourseDetailActivity.this, 5);
        mRecyclerView.setLayoutManager(manager);

        selectedMemberAdapter = new SelectedMemberAdapter(mDataList);
        mRecyclerView.setAdapter(selectedMemberAdapter);

        selectedMemberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The source flag is set before the jump so the member screen can read it; id and
                // member come from the tapped row of mDataList.
                ApplicationInfo.getInstance().customerDetailSource = 2;
                Bundle bundle = new Bundle();
                bundle.putString("id", mDataList.get(position).getId());
                bundle.putString("member", mDataList.get(position).getMember());
                JumpUtils.JumpTo(ScheduleCourseDetailActivity.this, UserBaseInfoActivity.class, bundle);
            }
        });

        eventType = getIntent().getExtras().getInt("eventType");

    }

    /**
     * 停止刷新
     */
    private void stopRefresh() {
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a pull-to-refresh spinner that is still running when the screen goes to the
        // background.
        if (mSwipeRefresh.isRefreshing()){
            mSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    protected void initData() {
    }

    private void getData() {
        Map<String, Object> map = null;
        String url = "";
        // Endpoint choice: "appoint" sends id with courseType, "msg" sends id with targetType, and
        // an empty type sends the "itemId" extra with targetType. Any other non-empty type leaves
        // map null and url empty.
        if (!StringUtil.isEmpty(type)) {
            if (type.equals("appoint")) {
                map = RequestParams.getAppointManagerDetail(id,courseType);
                url = "v1/coach/getOrderDetail";
            } else if (type.equals("msg")) {
                map = RequestParams.getSheduleDetail(id,targetType);
                url = "coach/courseOrderDetailForMessage";
            }
        } else {
            map = RequestParams.getSheduleDetail(getIntent().getStringExtra("itemId"),targetType);
            url = "schedule/courseOrderDetail";
        }

        showNetDialog(getResources().getString(R.string.tv_loading));
        ScheduleService.getScheduleCourseDetail(url, map)
                .subscribe(new DefaultHttpSubscriber<CourseOrderDetail>() {
                    @Override
                    public void onComplete(CourseOrderDetail courseDetail, ApiException e) {
                        // The loading dialog and refresh spinner are cleared on both success and
                        // error. An error only shows a toast, and a null result leaves the screen
                        // unchanged.
                        super.onComplete(courseDetail, e);
                        dismissNetDialog();
                        stopRefresh();
                        if (e != null) {
                            toast(e.getMessage());
                            return;
                        }
                        if (courseDetail != null) {
                            setCourseData(courseDetail);
                        }
                    }
                });
    }

    private void setCourseData(CourseOrderDetail courseDetail) {
        // 课程数据
        String url = courseDetail.getCourseData().courseImage;
        int placeImage = R.drawable.bg_course;
        FrescoUtils.loadImageSetFailImg(UserConfig.getInstance().getUserinfo().getSaas(), url, ivCourseBg, placeImage, true,
                false);
        // Stored before setCourseStatus because lessonState reads this field.
        status = courseDetail.getCourseData().status;
        expendingId = courseDetail.getCourseData().id;

        String classStartTimeStr = "";
        // For "appoint" the server sends start and end separately. The duration comes from them,
        // then classTimeConvert re-derives classEndTime from the start. Its result has no "~", so
        // the split gives a one-element array holding the start.
        if (!StringUtil.isEmpty(type) && type.equals("appoint")) {
            classEndTime = courseDetail.getCourseData().endTime;
            lessonDuration = DateUtil.obtainBothDateMinuteOffset(courseDetail.getCourseData().startTime,classEndTime);
            classStartTimeStr = classTimeConvert(courseDetail.getCourseData().startTime);
            if (!StringUtil.isEmpty(classStartTimeStr)) {
                classStartTime = classStartTimeStr.split("~");
            }
        } else {

            // Example: "yyyy-MM-dd 09:00~10:00" splits into "yyyy-MM-dd 09:00" and "10:00". The
            // date part before the first space plus "10:00" gives classEndTime "yyyy-MM-dd 10:00",
            // and the duration becomes 60.
            String str = courseDetail.getCourseData().classTime;
            if (!StringUtil.isEmpty(str)) {
                // 格式为 开始时间~结束时间
                if (str.contains("~")) {
                    classStartTime = str.split("~");
                    // Without a space classEndTime keeps its value from an earlier load, or null
                    // on the first. Without "~" neither time field is touched.
                    if (str.contains(" ")) {
                        classEndTime = (str.split(" ")[0] + " " + classStartTime[1]);
                    }
                    lessonDuration = DateUtil.obtainBothDateMinuteOffset(classStartTime[0],classEndTime);
                    classStartTimeStr = classStartTime[0];
                }
            }
        }
        Log.e(TAG, "课程名称: " + courseDetail.getCourseData().courseName + " startTime: " + (classStartTime == null ? "" : classStartTime[0]) + " endTime: " + classEndTime + " duration: " +lessonDuration);

        setCourseStatus();

        // Clearing first makes a refresh replace the members instead of appending a second copy.
        if (mDataList != null) {
            mDataList.clear();
        }

        mDataList.addAll(courseDetail.getMembers());
        selectedMemberAdapter.setNewData(mDataList);
        tvCourseName.setText(courseDetail.getCourseData().courseName);               // 课程名
        tvCourseStore.setText(courseDetail.getCourseData().classStore + "/" + courseDetail.getCourseData().classNum
                + "节");

        tvOnlineCourseTime.setText(classStartTimeStr);

        // An empty price is shown as "免费".
        if(!StringUtil.isEmpty(courseDetail.getCourseData().price)){
            tvPriceValue.setText("￥" + courseDetail.getCourseData().price);   // 课程价格
        }else {
            tvPriceValue.setText("免费");
        }

        // 设置可编辑状态
        Drawable drawable = null;
        // Only status 5 adds the arrow and the click handler. The handler checks status again
        // because it stays attached after a later load changes the status.
        if(status == 5){
            drawable = getResources().getDrawable(R.drawable.ic_into);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvOnlineCourseTime.setCompoundDrawablePadding((int) DensityUtil.dip2px(this,5.0F));
            tvOnlineCourseTime.setOnClickListener(v -> {
                if(status == 5){
                    showDatePicker();
                }
            });
        }
        // For any other status drawable is null, which removes an arrow left from an earlier load.
        tvOnlineCourseTime.setCompoundDrawables(null, null, drawable, null);

        // 待确认状态下显示
        ascdBottomLayout.setVisibility(status == 5 ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置课程状态（待确认、待评价、取消了等）
     */
    private void setCourseStatus() {
        // The label comes from courseType for "appoint", from targetType for "msg", and from
        // eventType otherwise. Values with no case leave the previous label in place.
        if (!StringUtil.isEmpty(type)) {
            if (type.equals("appoint")) {
                switch (courseType) {
                    case 0:
                        tvCourseType.setText("私教课");
                        break;
                    case 1:
                        tvCourseType.setText("免费团操课");
                        break;
                    case 2:
                        tvCourseType.setText("收费团操课");
                        break;
                }
                // The "more" icon appears only for a type-0 booking in status 0 or 1 when the user
                // holds at least one of the two menu permissions. Nothing here hides it again.
                if(courseType == 0){
                    if(status == 0 || status == 1){
                        if( UserPermissionsUtil.isSamePermission("395d0601-d3be-11e6-aeb9-390c91b1c7cf")
                                ||UserPermissionsUtil.isSamePermission("579d95e4-d3be-11e6-aeb9-390c91b1c7cf")){
                            titleManaget.showImageView(TitleManager.RIGHT_INDEX, R.drawable.more);
                        }
                    }
                }
            }
            if (type.equals("msg")) {
                switch (targetType) {
                    case 7:
                        tvCourseType.setText("私教课");
                        break;
                    case 8:
                        tvCourseType.setText("收费团操课");
                        break;
                }
            }
        } else {
            switch (eventType) {
                case 2:
                    tvCourseType.setText("私教课");
                    break;
                case 3:
                    tvCourseType.setText("团体课");
                    break;
                case 4:
                    tvCourseType.setText("免费团操课");
                    break;
                case 5:
                    tvCourseType.setText("收费团操课");
                    break;
            }
        }

        // Set last so status text and colour match the status stored by setCourseData.
        tvCourseStatusValue.setText(lessonState());
    }

    @Override
    @OnClick({R.id.ascd_bottom_btn_confirm, R.id.ascd_bottom_btn_cancel_reserve, R.id.right_image})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ascd_bottom_btn_confirm:
                // The prompt quotes the displayed time and course name. That time may already
                // reflect a date-picker choice that confirmReserve will send.
                cancelAppoint("提示","您确定预约" + "\n" + tvOnlineCourseTime.getText()
                        + "\n" + "的" + tvCourseName.getText() + "吗",
                        "取消", "确定", new CommonDialogUtils.DialogListener() {
                            @Override
                            public void confirm() {
                                confirmReserve();
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                break;
            case R.id.ascd_bottom_btn_cancel_reserve:
                cancelAppoint("提示","继续操作，这次预约将被取消，并发送\n" +
                        "消息通知会员。是否继续？", "取消", "确定",new CommonDialogUtils.DialogListener() {
                    @Override
                    public void confirm() {
                        // The statistics event is recorded before the request, so it is counted
                        // even if the cancel fails.
                        StatisticsUtils.setComEnvent("提交取消预约");
                        cancelReserve();
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            case R.id.right_image:
                // 显示右上角更多操作菜单
                showComBottomDialog();
                break;
            case R.id.title_left_text:
                finish();
                break;
        }
    }

    @Override
    protected void otherViewClick(View v) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_course_detail;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    //刷新数据
    @Override
    public void onRefresh() {
        getData();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Shared two-button dialog used for both confirming and cancelling. Only the listener's
     * confirm callback triggers an action.
     */
    public void cancelAppoint(String title,String content,String btnLeft,String btnRight,CommonDialogUtils.DialogListener listener) {
        CommonDialogUtils.getInstance().complexDialog(this,listener, title,
                content, btnLeft, btnRight);
    }

    // 取消预约
    private void cancelReserve() {
        showNetDialog(getResources().getString(R.string.tv_canceling));
        ScheduleService.cancelReserve(RequestParams.CancelReserve(id))
                .subscribe(new DefaultHttpSubscriber<Boolean>() {
                    @Override
                    public void onComplete(Boolean param, ApiException e) {
                        super.onComplete(param, e);
                        dismissNetDialog();
                        if (e != null) {
                            toast(e.getMessage());
                            return;
                        }
                        // A true result shows a toast and closes the screen. A false result only
                        // dismisses the dialog.
                        if (param) {
                            toast(getResources().getString(R.string.tv_success_cancel));
                            finish();
                        }
                    }
                });

    }

    // 确认预约
    private void confirmReserve() {
        showNetDialog(getResources().getString(R.string.tv_uploading));
        // Sends the current start and classEndTime, which the date picker may have changed since
        // the load. On success the detail is reloaded to show the new status.
        ScheduleService.confirmReserve(RequestParams.confirmReserve(id,classStartTime[0],classEndTime))
                .subscribe(new DefaultHttpSubscriber<Boolean>() {
                    @Override
                    public void onComplete(Boolean param, ApiException e) {
                        super.onComplete(param, e);
                        dismissNetDialog();
                        if (e != null) {
                            toast(e.getMessage());
                            return;
                        }
                        if (param) {
                            toast("确认成功");
                            getData();
                        }
                    }
                });

    }
    private void updateCourseDate(){
        showNetDialog(getResources().getString(R.string.tv_uploading));
        // Sends only the start time. Any non-null result counts as success and triggers a reload.
        ScheduleService.updateReserved(RequestParams.SumbmitCourceAppoint(id, classStartTime[0]))
                .subscribe(new DefaultHttpSubscriber<Boolean>() {
                    @Override
                    public void onComplete(Boolean data, ApiException e) {
                        super.onComplete(data, e);
                        dismissNetDialog();
                        if (e != null) {
                            toast(e.getMessage());
                            return;
                        }
                        if (data != null) {
                            showSucessful(ScheduleCourseDetailActivity.this, getResources().getString(R.string.tv_success_update_reserved));
                            getData();
                        }
                    }
                });
    }
    //右上角菜单
    private void showComBottomDialog() {
        // The selected item's text comes back through dataCallBack, registered here as the
        // ItemCallBack.
        BottomPopupWindow bottomPopupWindow = new BottomPopupWindow(this, getMenuItemData());
        bottomPopupWindow.show(this);
        bottomPopupWindow.setItemLisener(this);
    }

    private List<String> getMenuItemData(){
        List<String> data = new ArrayList<>();
        // These are the same two permission checks that decide whether setCourseStatus shows the
        // menu icon.
        if(UserPermissionsUtil.isSamePermission("395d0601-d3be-11e6-aeb9-390c91b1c7cf")){
            data.add("修改预约时间");
        }
        if(UserPermissionsUtil.isSamePermission("579d95e4-d3be-11e6-aeb9-390c91b1c7cf")){
            data.add("取消预约");
        }
        return data;
    }

    @Override
    public void dataCallBack(String msg) {
        // The item is matched by its text, so these strings must equal those added in
        // getMenuItemData.
        if (msg.equals("修改预约时间")) {
            Intent intent = new Intent(this, ModifyReseverActivity.class);
            // expendingId holds the course data id from the last load. onResume
            // reloads the detail when this screen comes back.
            intent.putExtra("expendingId",expendingId);
            // Passes the start as last loaded, or as last picked in the date picker.
            intent.putExtra("classStartTime",classStartTime[0]);
            startActivity(intent);
            StatisticsUtils.setComEnvent("提交修改预约时间");
        } else if (msg.equals("取消预约")) {
            cancelAppoint("取消预约", "继续操作，这次预约将被取消，并发消息通知会员是否继续？", "取消", "继续",new CommonDialogUtils.DialogListener() {
                @Override
                public void confirm() {
                    StatisticsUtils.setComEnvent("提交取消预约");
                    cancelReserve();
                }

                @Override
                public void cancel() {

                }
            });
        }
    }

    private String lessonState() {
        String text = "";
        // Resetting first matters because the same TextView is reused across reloads. Statuses 1
        // and 5 turn red, and values outside 0 to 5 give empty text.
        tvCourseStatusValue.setTextColor(defaultStatusColor);
        switch (status) {
            case 0:
                text = "待上课";
                break;
            case 1:
                text = "待消课";
                tvCourseStatusValue.setTextColor(getResources().getColor(R.color.c_red));
                break;
            case 2:
                text = "待评价";
                break;
            case 3:
                text = "已评价";
                break;
            case 4:
                text = "已取消";
                break;
            case 5:
                tvCourseStatusValue.setTextColor(getResources().getColor(R.color.c_red));
                text = "待确认";
                break;
        }
        return text;
    }

    private String classTimeConvert(String startStr) {
        // A null start becomes empty. Parsing it then throws, so the method returns "" and
        // classEndTime keeps its old value.
        if (StringUtil.isEmpty(startStr)) startStr = "";
        Log.e(TAG, "上课时长: " + lessonDuration);
        try {
            // 根据开始时间和上课时长计算结束时间
            String timeZoneStr = "Asia/Shanghai";
            TimeZone timeZone = TimeZone.getTimeZone(timeZoneStr);
            // Start times are parsed and written as "yyyy-MM-dd HH:mm" in the Asia/Shanghai zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            format.setTimeZone(timeZone);

            Date date = format.parse(startStr);
            // Example: a start of "yyyy-MM-dd 09:00" with a 90-minute duration adds 5,400,000 ms,
            // giving an end of "yyyy-MM-dd 10:30". The product is computed in int, so it is exact
            // only up to 35,791 minutes.
            Long endDate = (date == null ? 0 : date.getTime()) + ((long) (lessonDuration * 60 * 1000));
            classEndTime = format.format(new Date(endDate));
            // Returns the parsed start reformatted in the same pattern, not the raw input.
            String startTimeStr = format.format((date == null ? "" : date));

            return startTimeStr;
        } catch (Exception e) {
            return "";
        }

    }

    private void showDatePicker() {
        String timeZoneStr = "Asia/Shanghai";
        TimeZone timeZone = TimeZone.getTimeZone(timeZoneStr);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone(timeZoneStr));
        SimpleDateFormat writeFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        writeFormat.setTimeZone(timeZone);

        // The range is 29 days either side of now: 1000L*60*60*24*29 = 2,505,600,000 ms. The long
        // literal keeps this from overflowing int.
        long now = Calendar.getInstance(timeZone).getTime().getTime();
        // 可选范围为前后29天
        CustomDatePicker customDatePicker = new CustomDatePicker(this, timeInMillis -> {
            // Only overwrites index 0 and recomputes the end from the unchanged lessonDuration.
            // Nothing is sent until the booking is confirmed.
            classStartTime[0] = format.format(timeInMillis);
            tvOnlineCourseTime.setText(classTimeConvert(classStartTime[0]));
        }, writeFormat.format(now - 1000L * 60 * 60 * 24 * 29) + " 00:00",
                writeFormat.format(now + 1000L * 60 * 60 * 24 * 29) + " 23:59");
        customDatePicker.setScrollLoop(false); // 不允许循环滚动
        customDatePicker.setCanShowPreciseTime(true); // 显示时和分
        // The picker opens positioned at DateUtil.getNow(), not at the current start time.
        customDatePicker.show(DateUtil.getNow());
    }

}
