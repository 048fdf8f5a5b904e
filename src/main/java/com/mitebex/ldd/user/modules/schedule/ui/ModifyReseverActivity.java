/*
 * Shows a reserved class for rescheduling and submits a new class time for it. initView reads the
 * reservation id and the original start time from the launching intent, shows that time, and
 * requests the reservation detail. The reply fills the course, member and course-type views and
 * stores the member's phone for dialing. Picking a date in the wheel dialog sets classTime, which
 * onClick requires before submitCourseMsg sends the id and the new time. A TRUE reply shows a
 * success message and closes the screen.
 */
package com.mitebex.ldd.user.modules.schedule.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.modules.schedule.entry.ModifyReservedDetailBean;
import com.mitebex.ldd.user.netservice.dataservice.ScheduleService;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.DateUtil;
import com.mitebex.ldd.user.utils.FrescoUtils;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.ToastUtil;
import com.mitebex.ldd.user.view.ItemBarView;
import com.mitebex.ldd.user.view.TitleManager;
import com.mitebex.ldd.user.view.timeview.DateChooseWheelViewDialog;

import java.util.Date;

/**
 * 约课修改页面
 */
public class ModifyReseverActivity extends BaseActivity {

    private static final String TAG = ModifyReseverActivity.class.getSimpleName();
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.iv_user_header)
    SimpleDraweeView ivUserHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_user_type)
    TextView tvUserType;
    @BindView(R.id.iv_call_phone)
    ImageView ivCallPhone;
    @BindView(R.id.rl_user_info)
    RelativeLayout rlUserInfo;
    @BindView(R.id.tv_use_coursetype)
    TextView tvUseCoursetype;
    @BindView(R.id.item_course_store)
    ItemBarView itemCourseStore;
    @BindView(R.id.item_course_time)
    ItemBarView itemCourseTime;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.item_course_num)
    ItemBarView itemCourseNum;
    TitleManager titleManaget;

    /**
     * Reservation id taken from the "expendingId" intent extra; it is sent with both the detail
     * query and the update.
     */
    private String expendingId;
    private String classStartTime;
    /**
     * Filled only by a successful detail reply and null until then, which setIvCallPhone treats as
     * having no contact number.
     */
    private String userPhone;
    /**
     * New time chosen in the dialog. It is null until a pick passes checkDateIsOver, so the
     * original classStartTime alone never satisfies the submit check.
     */
    private String classTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_resever;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        titleManaget = new TitleManager(this, getResources().getString(R.string.tv_update_appoint), this);
        // The extras must be read before the detail request below, because getAppointDetail sends
        // expendingId.
        expendingId = getIntent().getStringExtra("expendingId");
        classStartTime = getIntent().getStringExtra("classStartTime");
        //设置原预约课程时间
        itemCourseTime.setRightTitle(classStartTime);

        //获取约课详情数据信息
        getAppointDetail();
    }

    @Override
    protected void initListener() {

    }

    /**
     * Besides this annotation, the binding class attaches listeners to these four views directly,
     * and each one calls this method with the tapped view.
     */
    @OnClick({R.id.title_left_text, R.id.iv_call_phone, R.id.item_course_time, R.id.btn_ok})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // Guards submission even when btnOk is enabled, since classTime is set only
                // through the time dialog.
                if (StringUtil.isEmpty(classTime)) {
                    ToastUtil.setToast("请选择上课时间");
                    return;
                }
                submitCourseMsg();
                break;
            case R.id.item_course_time:
                showTime();
                break;
            case R.id.iv_call_phone:
                setIvCallPhone();
                break;
            case R.id.title_left_text:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void otherViewClick(View view) {

    }

    /**
     * 显示时间选择框
     */
    private void showTime() {
        // The callback receives the formatted time string; an empty string is ignored and the
        // previous choice stays in place. The trailing 0 is passed straight to the dialog
        // constructor.
        DateChooseWheelViewDialog dateChooseDialog = new DateChooseWheelViewDialog(ModifyReseverActivity.this, new DateChooseWheelViewDialog.DateChooseInterface() {
            @Override
            public void getDateTime(String time, boolean longTimeChecked) {
                if (!StringUtil.isEmpty(time)) {
                    // A true result rejects the pick with a toast and leaves classTime unchanged.
                    // Otherwise the time is stored, shown in gray, and btnOk is enabled.
                    if (checkDateIsOver(time)) {
                        toast("当前日期只能选择前后30天");
                    } else {
                        classTime = time;
                        itemCourseTime.setRightTitle(classTime);
                        itemCourseTime.setTvRightColor(getResources().getColor(R.color.c_et_gray));
                        checkMustValue();

                    }

                }
            }
        }, 0);
        dateChooseDialog.showDateChooseDialog();
    }

    /**
     * 判断选中时间是否超出当前日期前后30天的范围
     *
     * @param time
     */
    private boolean checkDateIsOver(String time) {
        // Both bounds are built from today's date at day precision. Converting the "yyyy-MM-dd"
        // string back to a Date and shifting it by -30 and +30 days gives strings for thirty days
        // before and thirty days after today.
        String today = DateUtil.getNowDate();
        Date beforeDate = DateUtil.ConverToDate(today, "yyyy-MM-dd");
        String BeforeCurrentTime = DateUtil.ConverToString(DateUtil.addDay(beforeDate, -30), "yyyy-MM-dd");

        Date laterDate = DateUtil.ConverToDate(today, "yyyy-MM-dd");
        String LatterCurrentTime = DateUtil.ConverToString(DateUtil.addDay(laterDate, 30), "yyyy-MM-dd");

        // The window test itself is delegated to DateUtil.isDateOneBigger with the lower bound,
        // the picked time and the upper bound. showTime treats a true result as out of range.
        return DateUtil.isDateOneBigger(BeforeCurrentTime, time, LatterCurrentTime);
    }


    /**
     * 检查必填字段信息
     */
    private void checkMustValue() {
        // The only shown caller runs this right after storing a non-empty classTime, so there it
        // enables the button.
        if (StringUtil.isEmpty(classTime)) {
            btnOk.setEnabled(false);
        } else {
            btnOk.setEnabled(true);
        }

    }


    /**
     * 查询修改预约信息
     */
    private void getAppointDetail() {
        // The loading dialog is dismissed in onComplete for both success and error results.
        showNetDialog(getResources().getString(R.string.tv_loading));
        ScheduleService.getModifyReservedDetail(
                RequestParams.ModifyReseverDetails(expendingId))
                .subscribe(new DefaultHttpSubscriber<ModifyReservedDetailBean>() {
                    @Override
                    public void onComplete(ModifyReservedDetailBean modifyReservedDetailBean, ApiException ex) {
                        // The superclass handling runs first, before any view is touched.
                        super.onComplete(modifyReservedDetailBean, ex);
                        dismissNetDialog();
                        if (ex != null) {
                            toast(ex.getMessage());
                        } else if (modifyReservedDetailBean != null) {

                            tvCourseName.setText(modifyReservedDetailBean.courseDetailBean.courseName);
                            tvName.setText(modifyReservedDetailBean.member.name);
                            tvUserType.setText(modifyReservedDetailBean.member.memberStatus);
                            userPhone = modifyReservedDetailBean.member.mobile;
                            String headImg = modifyReservedDetailBean.member.headPhoto;
                            String sexil = modifyReservedDetailBean.member.sex;
                            // Three independent checks compare the course type against fixed
                            // identifiers. Because the identifiers differ, at most one sets the
                            // label, and an unmatched type leaves the layout's text.
                            if(modifyReservedDetailBean.courseDetailBean.ExpendcourseType.equals("71FF29CE-D2A5-4944-AC02-9E40010CF1DF")){//使用赠送课
                                tvUseCoursetype.setText("使用赠送课预约");
                            }
                            if(modifyReservedDetailBean.courseDetailBean.ExpendcourseType.equals("C131F662-7906-4740-82B3-9E40010CD82E")){//使用购买课
                                tvUseCoursetype.setText("使用购买课预约");
                            }
                            if (modifyReservedDetailBean.courseDetailBean.ExpendcourseType.equals("efa53028c5ca11e6b964f832e46e757b8617")) {
                                tvUseCoursetype.setText("使用免费课预约");
                            }
                            itemCourseStore.setRightTitle(modifyReservedDetailBean.courseDetailBean.classStore);
                            itemCourseNum.setRightTitle(modifyReservedDetailBean.courseDetailBean.classNum + "节");
                            // The fallback image is the boy drawable when sex equals the given
                            // value and the girl drawable otherwise. The SaaS value from the
                            // signed-in user's info is passed along with the photo path.
                            FrescoUtils.loadImageSetFailImg(UserConfig.getInstance().getUserinfo().getSaas(), headImg, ivUserHeader, sexil.equals("男") ? R.drawable.iv_boy : R.drawable.iv_girl, true);
                        }

                    }
                });

    }

    /**
     * 联系电话功能
     */
    private void setIvCallPhone() {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call, so
        // no call permission is requested here.
        if (!StringUtil.isEmpty(userPhone)) {
            Intent call_intent = new Intent();
            call_intent.setAction(Intent.ACTION_DIAL);// 调起Dial
            call_intent.setData(Uri.parse("tel:" + userPhone));
            startActivity(call_intent);
        } else {
            ToastUtil.setToast("暂无联系方式");
        }
    }


    /**
     * 提交预约修改信息
     */

    private void submitCourseMsg() {
        // Sends the reservation id with the newly chosen time, never the original start time.
        showNetDialog(getResources().getString(R.string.tv_uploading));
        ScheduleService.updateReserved(
                RequestParams.SumbmitCourceAppoint(expendingId, classTime))
                .subscribe(new DefaultHttpSubscriber<Boolean>() {
                    @Override
                    public void onComplete(Boolean aBoolean, ApiException ex) {
                        super.onComplete(aBoolean, ex);
                        dismissNetDialog();
                        if (ex != null) {
                            toast(ex.getMessage());
                        } else if (Boolean.TRUE.equals(aBoolean)) {
                            showSucessful(ModifyReseverActivity.this, getResources().getString(R.string.tv_success_update_reserved));
                            finish();
                        }

                    }
                });
    }

}
