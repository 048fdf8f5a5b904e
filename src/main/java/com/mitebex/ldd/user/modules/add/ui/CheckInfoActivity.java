/*
 * Confirms and submits a course appointment for one member. initView reads the course and member
 * objects passed as intent extras, fills the header and builds the JSON members payload, then asks
 * the server for the stores where this member can book this price. The user picks a store (through
 * a wheel dialog, only when there is more than one), a class time within thirty days of today and,
 * in the proxy flow, a coach that comes back through getItemDataBean. Each pick calls
 * checkMustValue, which enables or disables the confirm button. Submitting sends every collected
 * field in one request, and on success a delayed handler message opens the main screen.
 */
package com.mitebex.ldd.user.modules.add.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.modules.add.entry.AdvisorBean;
import com.mitebex.ldd.user.modules.add.entry.AppointCourseBean;
import com.mitebex.ldd.user.modules.add.entry.MembersBean;
import com.mitebex.ldd.user.modules.add.entry.StoreBean;
import com.mitebex.ldd.user.modules.schedule.entry.MemberBean;
import com.mitebex.ldd.user.modules.work.lisenter.ItemDataCallback;
import com.mitebex.ldd.user.netservice.dataservice.CoachService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.statistics.StatisticsUtils;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.DateUtil;
import com.mitebex.ldd.user.utils.FrescoUtils;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.ToastUtil;
import com.mitebex.ldd.user.utils.Utils;
import com.mitebex.ldd.user.view.ItemBarView;
import com.mitebex.ldd.user.view.SegmentedView;
import com.mitebex.ldd.user.view.TitleManager;
import com.mitebex.ldd.user.view.WheelView;
import com.mitebex.ldd.user.view.timeview.DateChooseWheelViewDialog;
import com.rey.material.app.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

/**
 *  预约课程-信息确认页
 *
 */

public class CheckInfoActivity extends BaseActivity implements SegmentedView.OnItemSelectedListener, ItemDataCallback<AdvisorBean> {
    public static final String TAG = "CheckInfoActivity";

    TitleManager titleManaget;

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
    TextView tvUseCourseType;
    @BindView(R.id.item_course_store)
    ItemBarView itemCourseStore;
    @BindView(R.id.item_course_time)
    ItemBarView itemCourseTime;
    @BindView(R.id.item_coach)
    ItemBarView itemCoach;
    @BindView(R.id.v_coach_div)
    View vCoachDiv;
    @BindView(R.id.sv_tag)
    SegmentedView svTag;
    @BindView(R.id.btn_ok)
    Button btnOk;

    private String course;   //课程id
    private String member;  // 会员id
    private String priceId; // 课程金额表
    /**
     * Set once in setHeaderMsg to the JSON of mCourseMsg: an array holding one object with
     * buyType, coachBuy and member.
     */
    private String members; // 课程id和会员id
    private String userType;
    private String price;
    /**
     * Copied from the app-wide ApplicationInfo singleton in setHeaderMsg, not from the intent, and
     * sent unchanged with the order.
     */
    private String orderType;
    /**
     * Set only by getItemDataBean; it stays null until a coach is picked, and checkMustValue
     * requires it only in the proxy flow.
     */
    private String coachId;
    private List<MembersBean> mCourseMsg = new ArrayList<>();
    private List<StoreBean> mClubList = new ArrayList<>(); // 门店列表
    private String storeId; // 门店id
    private BottomSheetDialog storeDialog;
    private View outerView;
    private TextView tvClubName;
    private TextView tvTimeClass;
    private String classTime;
    private String storeName;
    /**
     * mStoreId and mStoreName hold the pending wheel choice. They are copied to storeId and
     * storeName only when the dialog's confirm button is pressed, so closing the dialog keeps the
     * earlier store.
     */
    private String mStoreId;
    private String mStoreName;
    private String headerUrl;
    /**
     * Kept in the same order as mClubList, so a wheel position maps back to the matching
     * StoreBean.
     */
    private List<String> storeNames = new ArrayList<>();
    private boolean isProxy;
    private String fromType;
    /**
     * One-based count taken from the segmented view; segment position 0 gives 1.
     */
    private int classesNum;
    private AppointCourseBean courseData;
    private MemberBean memberData;


    //预约成功后延时进入主页
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is acted on. submitCourseMsg posts it 1200 ms after a successful
            // booking, and onDestroy removes it so a closed screen cannot still navigate.
            if (msg.what == 1) {
                JumpUtils.JumpToMainActivity(CheckInfoActivity.this);
            }
        }
    };
    private String userName;
    private String userPhone;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_cheak_inform;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titleManaget = new TitleManager(this, getResources().getString(R.string.tv_check_course_info), this);
        // The chosen store and time are shown in the right-hand text of their item bars, so these
        // references are kept for later updates.
        tvClubName = itemCourseStore.getTvRight();
        tvTimeClass = itemCourseTime.getTvRight();
        svTag.setOnItemSelectedListener(this);
        courseData = (AppointCourseBean) getIntent().getSerializableExtra("courseData");
        memberData = (MemberBean) getIntent().getSerializableExtra("memberData");
        fromType = getIntent().getStringExtra("type");
        // True only when the "type" extra equals "proxy"; a missing or different value means the
        // normal flow.
        isProxy=!TextUtils.isEmpty(fromType) && fromType.equals("proxy");//预约流程是从帮教约课过来的
        // setHeaderMsg must run before getStoreList because it copies member and priceId from the
        // extras, and the store request is built from those two fields.
        setHeaderMsg();
        classesNum=1;
        getStoreList();
    }


    @Override
    protected void initListener() {

    }

    /**
     * 头部摘要组设置值
     */

    private void setHeaderMsg() {
        // The coach row and its divider are shown only in the proxy flow, the only flow where
        // checkMustValue demands a coach.
        if(isProxy){
            vCoachDiv.setVisibility(View.VISIBLE);
            itemCoach.setVisibility(View.VISIBLE);
        }else {
            vCoachDiv.setVisibility(View.GONE);
            itemCoach.setVisibility(View.GONE);
        }
        orderType = ApplicationInfo.getInstance().orderType;
        course = courseData.courseId;
        member = memberData.member;
        priceId = courseData.priceId;
        price = String.valueOf(courseData.price);
        // The payload carries courseData.id as coachBuy, which is a different field from courseId.
        MembersBean membersBean = new MembersBean();
        membersBean.buyType = courseData.buyType;
        membersBean.coachBuy = courseData.id;
        membersBean.member = member;
        mCourseMsg.add(membersBean);
        Gson gson = new Gson();
        // Serialized once here, so anything added to mCourseMsg later does not reach the members
        // string.
        members = gson.toJson(mCourseMsg).toString();

        tvCourseName.setText(courseData.courseName); //设置课程title
        headerUrl = memberData.headPhoto;
        // The fallback avatar is the boy drawable only when sex equals "男"; any other value,
        // including null, gets the girl drawable.
        FrescoUtils.loadImageSetFailImg(UserConfig.getInstance().getUserinfo().getSaas(), headerUrl, ivUserHeader,"男".equals(memberData.sex)?
                R.drawable.iv_boy : R.drawable.iv_girl, true);
        tvName.setText(memberData.name);
        tvUserType.setText(memberData.memberStatus);
        userPhone= memberData.mobile;
        // buyType 0, 1 and 2 pick the bought, gifted and free labels; any other value leaves the
        // text from the layout.
        if (courseData.buyType == 0) {
            tvUseCourseType.setText("使用购买课预约");
        } else if (courseData.buyType == 1) {
            tvUseCourseType.setText("使用赠送课预约");
        } else if (courseData.buyType == 2) {
            tvUseCourseType.setText("使用免费课预约");
        }
    }

    @Override
    protected void otherViewClick(View view) {
        // Back is also handled in onClick, so either path finishes the screen.
        if (view.getId() == R.id.title_left_text )
            finish();
    }

    @Override
    @OnClick({R.id.btn_ok, R.id.item_course_store, R.id.item_course_time, R.id.title_left_text, R.id.iv_call_phone,R.id.item_coach})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_call_phone: //联系会员
                setIvCallPhone();
                break;
            case R.id.item_coach: //选择教练
                showAdviserList();
                break;
            case R.id.item_course_store: //选择门店
                // With exactly one store getStoreList has already selected it, and with none there
                // is nothing to pick, so the dialog opens only for two or more.
                if (mClubList.size() > 1) {
                    showComDialog();
                }
                break;
            case R.id.item_course_time: //选择日期
                showTime();
                break;
            case R.id.title_left_text: //返回
                finish();
                break;
            case R.id.btn_ok: //预约课程
                // Store and time are validated again here with a toast each, before any request is
                // sent.
                if (StringUtil.isEmpty(storeId)) { // 门店必填
                    ToastUtil.setToast("请选择门店");
                    return;
                }
                if (StringUtil.isEmpty(classTime)) {// 日期必填
                    ToastUtil.setToast("请选择上课时间");
                    return;
                }
                // The statistics event is recorded only in the proxy flow, just before submitting.
                if(isProxy){ //帮教预约统计
                    StatisticsUtils.setComEnvent("新增(帮私教约课-提交)");
                }

                submitCourseMsg();
                break;

        }
    }

    /**
     *  查看教练列表
     */
    private void showAdviserList() {
        // The coach list is scoped to the chosen store, or to the logged-in user's own store from
        // UserConfig when none is chosen yet, and to the current priceId.
        String store = !TextUtils.isEmpty(storeId)? storeId :UserConfig.getInstance().getUserinfo().store;
        CoachSelectFragment coachSelectFragment= new CoachSelectFragment(store,priceId);
        coachSelectFragment.setItemDataCallback(this);
        // The picked coach comes back through getItemDataBean, because this activity is passed as
        // the ItemDataCallback.
        coachSelectFragment.show(getFragmentManager(), "CoachSelectFragment");

    }

    private void initWheelView() {
        // A new view is inflated on every showComDialog call, so the wheel always starts at the
        // first store.
        outerView = LayoutInflater.from(this).inflate(R.layout.dialog_com_choose, null);
        WheelView wheelView = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
        Button sureButton = (Button) outerView.findViewById(R.id.sure_btn);
        Button closeButton = (Button) outerView.findViewById(R.id.date_choose_close_btn);


        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm commits the pending choice, greys the text, re-checks the button and
                // closes the dialog.
                storeId = mStoreId;
                storeName = mStoreName;
                tvClubName.setText(storeName);
                tvClubName.setTextColor(getResources().getColor(R.color.c_et_gray));
                checkMustValue();
                dismissBottomDialog();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissBottomDialog();
            }
        });


        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d(TAG, "[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);
                mStoreName = item;
                // The listener's index counts the offset of 2 set below, so it is reduced by 2 to
                // reach mClubList: selectedIndex 2 gives store 0 and 3 gives store 1.
                mStoreId = mClubList.get(selectedIndex -2).id;
            }
        });
        wheelView.setOffset(2);
        wheelView.setItems(storeNames);
        wheelView.setSeletion(0);
        // The pending store is seeded with the first entry so that pressing confirm without
        // scrolling selects store 0.
        if (mClubList.size() != 0) {
            mStoreName = mClubList.get(0).storeName;
            mStoreId = mClubList.get(0).id;
        }
    }

    /**
     * 检查必填数据是否有值
     * 如果是帮教约课，还需要选择教练
     */

    private void checkMustValue() {
         // The condition is the same test as !isProxy. For example, a proxy booking with a store
         // and a time but no coach keeps the button disabled.
         if (TextUtils.isEmpty(fromType) || !fromType.equals("proxy")) {
            if (TextUtils.isEmpty(storeId) || TextUtils.isEmpty(classTime)) {
                btnOk.setEnabled(false);
            } else {
                btnOk.setEnabled(true);
            }
        }else{
             if (TextUtils.isEmpty(storeId) || TextUtils.isEmpty(classTime) || TextUtils.isEmpty(coachId)) {
                 btnOk.setEnabled(false);
             } else {
                 btnOk.setEnabled(true);
             }
         }
    }

    public void dismissBottomDialog() {
        // The field is cleared after dismissal, and showComDialog always builds a fresh dialog.
        if (storeDialog.isShowing()) {
            storeDialog.dismiss();
        }
        storeDialog = null;

    }

    private void showComDialog() {
        // initWheelView must run first because the dialog takes outerView as its content.
        initWheelView();
        storeDialog = new BottomSheetDialog(this);
        storeDialog.contentView(outerView)
                .heightParam(Utils.px(245))
                .inDuration(250).outDuration(250)
                .inInterpolator(new DecelerateInterpolator())
                .outInterpolator(new DecelerateInterpolator())
                .cancelable(true)
                .show();
    }

    private void showTime() {
        new DateChooseWheelViewDialog(CheckInfoActivity.this, new DateChooseWheelViewDialog.DateChooseInterface() {

            @Override
            public void getDateTime(String time, boolean longTimeChecked) {
                LOG.INFO(TAG, "time=" + time);
                // An empty time is ignored. A time that checkDateIsOver flags is rejected with a
                // toast and not stored. An accepted time is stored, shown and the button is
                // re-checked.
                if (StringUtil.isEmpty(time)) {
                    return;
                }
                if (checkDateIsOver(time)) {
                    toast("当前日期只能选择前后30天");
                    return;
                }
                classTime = time;
                tvTimeClass.setText(classTime);
                tvTimeClass.setTextColor(getResources().getColor(R.color.c_et_gray));
                checkMustValue();
            }
        },0).showDateChooseDialog();
    }

    /**
     * 查看日期是否超过前后30天
     * @param date
     * @return
     */
    private boolean checkDateIsOver(String date){
        // The bounds are today minus 30 and plus 30 days in yyyy-MM-dd form. A true result from
        // DateUtil.isDateOneBigger with (lastTime, date, endTime) makes showTime reject the date.
        String nowDate = DateUtil.getNowDate();
        // 前30天
        String lastTime = DateUtil.ConverToString(DateUtil.addDay(DateUtil.ConverToDate(nowDate, "yyyy-MM-dd"), -30), "yyyy-MM-dd");
        // 后30天
        String endTime = DateUtil.ConverToString(DateUtil.addDay(DateUtil.ConverToDate(nowDate, "yyyy-MM-dd"), 30), "yyyy-MM-dd");
        LOG.INFO(TAG, "lastTime=" + lastTime + ",endTime=" + endTime);
       return DateUtil.isDateOneBigger(lastTime, date, endTime);
    }

    /**
     *获取可供输入的门店列表
     */
    private void getStoreList() {
        // The loading dialog is dismissed in onComplete on both the error and the success path.
        showNetDialog(getResources().getString(R.string.tv_loading));
        // fromType is sent with member and priceId, so the proxy flow can receive a different
        // store list.
        CoachService.getMemberClassStores(
                RequestParams.memberClub(member, priceId,fromType)) //是否是帮教约课流程
                .subscribe(new DefaultHttpSubscriber<List<StoreBean>>() {
            @Override
            public void onComplete(List<StoreBean> result, ApiException e) {
                super.onComplete(result, e);
                dismissNetDialog();
                if (e != null) {
                    toast(e.getMessage());
                    return;
                }
                if(result != null){
                    // Stores are appended to mClubList, while storeNames is cleared and rebuilt
                    // from the same result in the same order; this method runs only from initView.
                    mClubList.addAll(result);
                    if (storeNames != null) {
                        storeNames.clear();
                    }

                    for(int i = 0; i < result.size(); i++){
                        storeNames.add(result.get(i).storeName);
                    }
                    // A single store is selected automatically, so the user never needs the store
                    // dialog.
                    if(mClubList.size() == 1){
                        tvClubName.setText(mClubList.get(0).storeName);
                        tvClubName.setTextColor(getResources().getColor(R.color.c_et_gray));
                        storeId = mClubList.get(0).id; // 只有一个门店，写死传参数
                        setStoreIconEmptry();
                    }
                    // With no stores, storeId stays empty, and pressing confirm shows the "select
                    // a store" toast.
                    if(mClubList.size() == 0){
                        tvClubName.setText("没有可预约门店");
                        tvClubName.setTextColor(getResources().getColor(R.color.c_red));
                        setStoreIconEmptry();
                    }
                }
            }
        });
    }

    /**
     * 设置no store icon 为空，用来修改颜色和使能
     */
    private void setStoreIconEmptry(){
        // All four compound drawables of the store text are removed.
        tvClubName.setCompoundDrawables(null, null, null,
                null);
    }

    @Override
    public void onSelected(int position, String option) {
        // Segments are zero-based and classesNum is one-based: position 2 gives 3.
        classesNum = position+1;
        Log.e(TAG, "onSelected: --->"+classesNum);
    }

    /**
     *  联系方式
     */

    private void setIvCallPhone() {
        // With a number, ACTION_DIAL opens the dialer with the number filled in and places no
        // call; an empty number shows a toast.
        if (!StringUtil.isEmpty(userPhone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + userPhone);
            intent.setData(data);
            startActivity(intent);
        } else {
            ToastUtil.setToast("暂无联系方式");
        }
    }
    /**
     * 提交购课信息
     */
    private void submitCourseMsg() {
        showNetDialog(getResources().getString(R.string.tv_uploading));
        // The request carries store, priceId, fromType, classTime, the members JSON, coachId
        // (still null if no coach was picked), classesNum, orderType and the course id.
        CoachService
                .submitCourseMsg(RequestParams.submitOrderCourse(storeId, priceId, fromType, classTime, members,coachId,classesNum,orderType,course))
                .subscribe(new DefaultHttpSubscriber<Boolean>() {
                    @Override
                    public void onComplete(Boolean result, ApiException e) {
                        super.onComplete(result, e);
                        dismissNetDialog();
                        if (e != null) {
                            // A network error gets the generic network strings; any other error
                            // shows the server's message under a failure title.
                            if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                                onFailOrError(getResources().getString(R.string.tv_net_error),
                                        getResources().getString(R.string.tv_net_check),
                                        getResources().getString(R.string.btn_net_ok));
                                return;
                            }
                            onFailOrError("预约失败", e.getMessage(), "确定");
                            return;
                        }
                        // A false result shows nothing further, since the upload dialog is already
                        // dismissed.
                        if (result) {
                            showSucessful(CheckInfoActivity.this, "预约成功");
                            Message msg = new Message();
                            msg.what = 1;
                            // The 1200 ms delay leaves the success message visible before the main
                            // screen opens.
                            handler.sendMessageDelayed(msg, 1200);

                        }
                    }
                }
        );
    }

    @Override
    public void getItemDataBean(AdvisorBean bean) {
        // The coach name is shown in the coach row, and the id is kept for checkMustValue and the
        // submit request.
        coachId=bean.id;
        itemCoach.setRightTitle(bean.name);
        itemCoach.setTvRightColor(getResources().getColor(R.color.c_et_gray));
        checkMustValue();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A pending what == 1 message is removed so navigation cannot fire after the activity is
        // destroyed.
        handler.removeMessages(1);
    }
}
