/*
 * Shows one schedule entry, either a work arrangement (eventType 0) or a contact plan (eventType
 * 1), with its id and type read from the launching intent. initView takes the right-hand text
 * views out of the ItemBarView rows and shows the cards and title bar that suit the type. Each
 * onResume then calls getScheduleDetail, which picks the endpoint by type and hands the reply to
 * setDetailData. setDetailData fills the views and keeps memberId, scheduleId and phoneNo. Those
 * saved values drive the click actions: dialing the member, marking a work item done through
 * completeSchedule, or opening AddContractRecordActivity for a contact plan. onTouch and
 * canVerticalScroll let the multi-line note scroll inside its parent.
 */
package com.mitebex.ldd.user.modules.schedule.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.modules.schedule.entry.ScheduleDetail;
import com.mitebex.ldd.user.netservice.dataservice.ScheduleService;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.FrescoUtils;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.view.ItemBarView;
import com.mitebex.ldd.user.view.TitleManager;

/**
 * @describe: 计划日程详情
 */
public class SchedulesDetailActivity extends BaseActivity implements View.OnTouchListener {

    private static final String TAG = "SchedulesDetailActivity";

    @BindView(R.id.iv_user_header)
    SimpleDraweeView ivUserHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_user_type)
    TextView tvUserType;
    @BindView(R.id.iv_call_phone)
    ImageView ivCallPhone;
    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.btn_process_detail)
    Button btnProcessDetail;
    @BindView(R.id.cv_user_base_msg)
    CardView cvUserBaseMsg;
    @BindView(R.id.cv_user_no)
    CardView cvUserNo;
    @BindView(R.id.cv_user_event)
    CardView cvUserEvent;
    @BindView(R.id.cv_user_detail)
    CardView cvUserDetail;
    @BindView(R.id.item_theme)
    ItemBarView itemTheme;
    @BindView(R.id.item_plan_time)
    ItemBarView itemPlanTime;
    @BindView(R.id.item_remind_time)
    ItemBarView itemRemindTime;
    @BindView(R.id.item_schedule_status)
    ItemBarView itemScheduleStatus;
    @BindView(R.id.item_card_no)
    ItemBarView itemCardNo;
    @BindView(R.id.item_phone)
    ItemBarView itemPhone;

    /**
     * Created in initView for eventType 0 or 1; any other type leaves it null.
     */
    private TitleManager titleManaget;
    //会员卡号
    private TextView tvUserCardNo;
    //联系电话
    private TextView tvUsePhone;
    /**
     * Right-hand text of itemTheme; setDetailData fills it with the title for type 0 or the theme
     * for type 1.
     */
    private TextView tvTitle;
    /**
     * Left-hand label of itemTheme, set to the row caption in initView.
     */
    private TextView tvTitleType;
    //计划联系时间
    private TextView tvPlanTime;
    //状态
    private TextView tvScheduleStatus;
    //提醒时间
    private TextView tvNotifyTime;

    /**
     * Photo URL from the most recently loaded detail, used as the image source for ivUserHeader.
     */
    private String headerUrl;
    /**
     * Schedule id read from the intent extra "id"; it is the key sent when the detail is loaded.
     */
    private String mDayId;
    /**
     * Filled from each loaded detail and null until the first successful load; onClick and
     * setIvCallPhone read them.
     */
    private String memberId, scheduleId, phoneNo;
    /**
     * Read from the intent with 1 as the default; it chooses the endpoint, the visible cards, the
     * labels and what the process button does.
     */
    private int eventType;//(0：工作安排；1：联系计划)

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_schedule;
    }


    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here, not in initData, fetches the detail again each time the screen returns to
        // the foreground, for example after AddContractRecordActivity closes.
        getScheduleDetail();
    }

    private void getScheduleDetail() {
        String url = null;
        // Type 2 uses the same endpoint as type 0; any other value leaves url null and still
        // passes it to the service.
        switch (eventType) {
            case 0:
                url = "schedule/workScheduleDetail";
                break;
            case 1:
                url = "schedule/contactPlanDetail";
                break;
            case 2:
                url = "schedule/workScheduleDetail";
                break;
        }
        showNetDialog(getResources().getString(R.string.tv_loading));
        // The second request argument is always 0, whatever the eventType.
        ScheduleService.getScheduleDetail(url, RequestParams.getSheduleDetail(mDayId, 0))
                .subscribe(new DefaultHttpSubscriber<ScheduleDetail>() {
                    @Override
                    public void onComplete(ScheduleDetail scheduleDetail, ApiException e) {
                        super.onComplete(scheduleDetail, e);
                        dismissNetDialog();
                        // On error the message is shown and the views keep their previous content.
                        if (e != null) {
                            toast(e.getMessage());
                            return;
                        }
                        // A null detail with no error leaves the screen unchanged.
                        if (scheduleDetail != null) {
                            setDetailData(scheduleDetail);
                            dismissNetDialog();
                        }
                    }
                });
    }

    /**
     * Expects the views assigned in initView; it overwrites every field it sets on each load.
     */
    private void setDetailData(ScheduleDetail scheduleDetail) {
        headerUrl = scheduleDetail.getMemberPhoto();
        // An empty sex skips the avatar load. Otherwise "男" selects the boy fallback image and any
        // other value selects the girl one, which appears if the photo fails to load.
        if (!StringUtil.isEmpty(scheduleDetail.getSex())) {
            if ("男".equals(scheduleDetail.getSex())) {
                FrescoUtils.loadImageSetFailImg(UserConfig.getInstance().getUserinfo().getSaas(), headerUrl, ivUserHeader, R.drawable.iv_boy, true);
            } else {
                FrescoUtils.loadImageSetFailImg(UserConfig.getInstance().getUserinfo().getSaas(), headerUrl, ivUserHeader, R.drawable.iv_girl, true);
            }
        }
        tvPlanTime.setText(scheduleDetail.getEventTime());
        etNote.setText(scheduleDetail.getDescription());
        // An empty card number shows a placeholder instead of a blank.
        if (StringUtil.isEmpty(scheduleDetail.getMemberCard())) {
            tvUserCardNo.setText("- -");
        } else {
            tvUserCardNo.setText(scheduleDetail.getMemberCard());
        }
        tvUsePhone.setText(scheduleDetail.getMemberPhone());
        tvName.setText(scheduleDetail.getMemberName());
        tvUserType.setText(scheduleDetail.getMemberStatus());
        // Only types 0 and 1 set the title text and button caption; any other type keeps what the
        // layout holds.
        if (eventType == 0) {
            tvTitle.setText(scheduleDetail.getTitle());
            btnProcessDetail.setText("标记为完成");
        } else if (eventType == 1) {
            tvTitle.setText(scheduleDetail.getTheme());
            btnProcessDetail.setText("添加联系记录");
        }

        // Status 2 hides the process button, while statuses 0, 1 and 3 show it, and only 3 is
        // drawn in red. Any other status leaves the text, color and visibility as they were.
        if (scheduleDetail.getStatus() == 0) {
            tvScheduleStatus.setText("未开始");
            tvScheduleStatus.setTextColor(getResources().getColor(R.color.c_et_gray));
            btnProcessDetail.setVisibility(View.VISIBLE);
        } else if (scheduleDetail.getStatus() == 1) {
            tvScheduleStatus.setText("进行中");
            tvScheduleStatus.setTextColor(getResources().getColor(R.color.c_et_gray));
            btnProcessDetail.setVisibility(View.VISIBLE);
        } else if (scheduleDetail.getStatus() == 2) {
            tvScheduleStatus.setText("已完成");
            tvScheduleStatus.setTextColor(getResources().getColor(R.color.c_et_gray));
            btnProcessDetail.setVisibility(View.GONE);
        } else if (scheduleDetail.getStatus() == 3) {
            tvScheduleStatus.setText("未完成");
            tvScheduleStatus.setTextColor(getResources().getColor(R.color.c_red));
            btnProcessDetail.setVisibility(View.VISIBLE);
        }
        // Maps reminder codes 0 to 6 to their labels; an unknown code keeps the previous text.
        if (scheduleDetail.getAdvanceTimeType() == 0) {
            tvNotifyTime.setText("不提醒");
        } else if (scheduleDetail.getAdvanceTimeType() == 1) {
            tvNotifyTime.setText("到时提醒");
        } else if (scheduleDetail.getAdvanceTimeType() == 2) {
            tvNotifyTime.setText("提前10分钟");
        } else if (scheduleDetail.getAdvanceTimeType() == 3) {
            tvNotifyTime.setText("提前15分钟");
        } else if (scheduleDetail.getAdvanceTimeType() == 4) {
            tvNotifyTime.setText("提前30分钟");
        } else if (scheduleDetail.getAdvanceTimeType() == 5) {
            tvNotifyTime.setText("提前1小时");
        } else if (scheduleDetail.getAdvanceTimeType() == 6) {
            tvNotifyTime.setText("提前1天");
        }

        // Stored after the views are filled, for later use by onClick and setIvCallPhone.
        memberId = scheduleDetail.getMemberid();
        scheduleId = scheduleDetail.getId();
        phoneNo = scheduleDetail.getMemberPhone();
    }

    @Override
    protected void initView() {
        // These TextViews belong to the ItemBarView rows and must be assigned here before
        // setDetailData writes to them.
        tvUserCardNo = itemCardNo.getTvRight();
        tvUsePhone = itemPhone.getTvRight();
        tvTitle = itemTheme.getTvRight();
        tvPlanTime = itemPlanTime.getTvRight();
        tvNotifyTime = itemRemindTime.getTvRight();
        tvScheduleStatus = itemScheduleStatus.getTvRight();
        tvTitleType = itemTheme.getTvLeft();

        mDayId = getIntent().getStringExtra("id");
        // A missing extra counts as a contact plan.
        eventType = getIntent().getIntExtra("eventType", 1);
        LOG.INFO(TAG, "mDayId=" + mDayId + ",eventType=" + eventType);
        btnProcessDetail.setEnabled(true);
        etNote.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Puts the cursor after whatever text the note holds now, before any detail is loaded.
        etNote.setSelection(etNote.getText().length(), etNote.getText().length());

        // Work items hide the member number and basic info cards, and contact plans show all four
        // cards. Other types change no card and create no title bar.
        if (eventType == 0) {
            cvUserEvent.setVisibility(View.VISIBLE);
            cvUserDetail.setVisibility(View.VISIBLE);
            cvUserNo.setVisibility(View.GONE);
            cvUserBaseMsg.setVisibility(View.GONE);
            tvTitleType.setText("标题");
            titleManaget = new TitleManager(this, getResources().getString(R.string.tv_work_schedule_detail), this);

        } else if (eventType == 1) {
            cvUserEvent.setVisibility(View.VISIBLE);
            cvUserDetail.setVisibility(View.VISIBLE);
            cvUserNo.setVisibility(View.VISIBLE);
            cvUserBaseMsg.setVisibility(View.VISIBLE);
            tvTitleType.setText("主题");
            titleManaget = new TitleManager(this, getResources().getString(R.string.tv_contract_plan_detail), this);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        etNote.setOnTouchListener(this);
    }

    /**
     * One handler serves the three bound views, dispatched by view id; the binding class routes
     * each click here.
     */
    @OnClick({R.id.iv_call_phone, R.id.title_left_text, R.id.btn_process_detail})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_text:
                finish();
                break;

            case R.id.iv_call_phone:
                setIvCallPhone();
                break;

            case R.id.btn_process_detail:
                // Type 0 marks the schedule complete on the server, and type 1 opens the contact
                // record screen with the schedule and member ids. Other types do nothing.
                if (eventType == 0) {
                    completeSchedule();
                } else if (eventType == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("scheduleid", scheduleId);
                    bundle.putString("memberid", memberId);
                    JumpUtils.JumpTo(this, AddContractRecordActivity.class, bundle);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Opens the dialer with the number filled in rather than placing the call; nothing happens
     * until a detail with a phone number has loaded.
     */
    private void setIvCallPhone() {
        if (!StringUtil.isEmpty(phoneNo)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phoneNo);
            intent.setData(data);
            startActivity(intent);
        }
    }

    /**
     * Sends scheduleId to be marked complete and closes the screen once the server replies true;
     * an error shows a toast and keeps the screen open.
     */
    private void completeSchedule() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        ScheduleService.markScheduleStatus(RequestParams.getSheduleComplete(scheduleId))
                .subscribe(new DefaultHttpSubscriber<Boolean>() {
                    @Override
                    public void onComplete(Boolean aBoolean, ApiException e) {
                        super.onComplete(aBoolean, e);
                        dismissNetDialog();
                        if (e != null) {
                            toast(e.getMessage());
                            return;
                        }
                        if (aBoolean) {
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // initListener attaches this listener only to etNote, and the id check limits the handling
        // to it.
        if (v.getId() == R.id.et_note) {
            if (canVerticalScroll(etNote)) {
                //说明当前是一个多行的EditText 设置scrollView要释放掉这个事件不然显示不全
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Once the finger lifts, the parent may intercept again, so later gestures outside
                // a scrollable note still reach it.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }

        }
        // Returning false leaves the event to the EditText itself, so cursor placement and text
        // scrolling still happen.
        return false;
    }

    //如果返回true 表示可以上下滑动
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度和实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;
        // Content exactly as tall as the visible area cannot scroll.
        if (scrollDifference == 0) {
            return false;
        }
        // Example: a layout height of 500, a view height of 220 and paddings of 10 and 10 give an
        // extent of 200 and a difference of 300, so scrollY 0 returns true through 0 < 299. With
        // short content, say a difference of -50, scrollY 0 returns false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }
}
