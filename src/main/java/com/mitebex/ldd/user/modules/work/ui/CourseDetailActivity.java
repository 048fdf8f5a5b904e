/*
 * Shows one course record for a member, either bought or free: initView reads the purchase id and
 * member id from the intent and sets up two lists that do not scroll, initData fetches the record,
 * and setData turns the response into label/value rows. processData fills the value arrays rtop
 * and rmid to match the label arrays chosen by buyType. setState writes the status text into the
 * last top slot, and addItem pairs labels with values into mTop and mMid. Changing the coach opens
 * a bottom fragment, whose onRefreshData callback fetches the record again and posts an event bus
 * message.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.eventbus.Event;
import com.mitebex.ldd.user.eventbus.EventBusUtil;
import com.mitebex.ldd.user.modules.work.adapter.CourseDetailAdapter;
import com.mitebex.ldd.user.modules.work.bean.CourseDetail;
import com.mitebex.ldd.user.modules.work.bean.NewDataInfo;
import com.mitebex.ldd.user.modules.work.lisenter.OnRefreshRepository;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.statistics.StatisticsUtils;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.utils.UserPermissionsUtil;
import com.mitebex.ldd.user.view.FullyLinearLayoutManager;
import com.mitebex.ldd.user.view.ItemBarView;
import com.mitebex.ldd.user.view.ScorollEditText;
import com.mitebex.ldd.user.view.TitleManager;
import com.mitebex.ldd.user.view.decoration.DividerItemDecoration;
import com.mitebex.ldd.user.view.widget.CustomPopDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnTouchListener for the note field and OnRefreshRepository so the coach-change
 * fragment can report back.
 */
public class CourseDetailActivity extends BaseActivity implements View.OnTouchListener, OnRefreshRepository {
    private static final String TAG = CourseDetailActivity.class.getName();
    @BindView(R.id.et_note)
    ScorollEditText etNote;
    @BindView(R.id.rv_top_list)
    RecyclerView rvTopList;
    @BindView(R.id.rv_mid_list)
    RecyclerView rvMidList;
    @BindView(R.id.item_course_product)
    ItemBarView itemCourseProduct;
    /**
     * Row models behind mTopAdapter and mNextAdapter; addItem clears and refills these same list
     * objects, which are then passed to setNewData.
     */
    private List<NewDataInfo> mTop = new ArrayList<>();
    private List<NewDataInfo> mMid = new ArrayList<>();

    /**
     * Labels for a bought course (buyType 0); each index lines up with the same index of rtop,
     * which processData sizes to 9 for this case.
     */
    String[] topBuy = {"课程类型", "价位", "可授课门店", "教练等级", "教练", "有效期",
            "剩余购买课", "剩余赠送课", "课程状态"};
    /**
     * Middle labels for a bought course; rmid is sized 7 to match.
     */
    String[] midBuy = {"购买时间", "购买门店", "凭证类型", "实付金额",
            "销售员", "购买课节数", "赠送课节数"};

    /**
     * Labels for a free course: 8 top rows, where index 6 holds the free lessons left and index 7
     * the status.
     */
    String[] topFree = {"课程类型", "价位", "可授课门店", "教练等级", "教练", "有效期",
            "剩余免费课", "课程状态"};
    /**
     * Middle labels for a free course; rmid is sized 2 to match.
     */
    String[] midFree = {"分配时间", "免费课节数"};

    @BindView(R.id.cv_course_detail)
    CardView cvCourseDetail;
    @BindView(R.id.cv_user_event)
    CardView cvUserEvent;
    @BindView(R.id.cv_mid_layout)
    CardView cvMidLayout;
    @BindView(R.id.cv_store_layout)
    CardView cvStoreLayout;

    private TextView tvCourseName;
    //缓存当前的课程详情,用于点击显示素有门店详情
    private CourseDetail courseDetail;


    private TitleManager titleManaget;
    private String buyId;
    private CourseDetailAdapter mTopAdapter;
    private CourseDetailAdapter mNextAdapter;
    //数据解析后的显示值
    String[] rtop;
    String[] rmid;
    /**
     * Filled from each response and handed to ReplaceCoachFragment together with oldCoachId.
     */
    public String priceId;

    private String oldCoachId;

    private String userId;

    private String courseId;
    /**
     * Status codes 0 to 4 are turned into text by setState; ChangeCoach lets the user change the
     * coach only for 0, 1 and 2.
     */
    private int status;
    /**
     * 0 selects the bought layout and 1 the free layout; for any other value addItem adds no rows.
     */
    private int buyType;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_membership_detail;
    }

    @Override
    protected void initData() {
        // The request uses buyId, which initView reads from the intent extras.
        getUserDetailInfo();

    }

    @Override
    protected void initListener() {
        etNote.setOnTouchListener(this);
    }

    @Override
    protected void initView() {
        cvCourseDetail.setVisibility(View.VISIBLE);
        // The activity must be started with an extras bundle; the "buyid" and "id" values are read
        // from it here.
        buyId = getIntent().getExtras().getString("buyid");
        LOG.INFO(TAG, "buyId=" + buyId);
        userId = getIntent().getExtras().getString("id");
        titleManaget = new TitleManager(this, getResources().getString(R.string.tv_course_detail), this);
        // The change-coach title action is shown only when the app-wide jump marker equals
        // "replace_coach" and the user holds the given permission id; otherwise the right slot is
        // hidden.
        boolean isReplaceCoach = !TextUtils.isEmpty(ApplicationInfo.getInstance().jumpReplaceCoach)
                && ApplicationInfo.getInstance().jumpReplaceCoach.equals("replace_coach")
                && UserPermissionsUtil.isSamePermission("2EB5F4E9B5AE11E5B84FF03A4FDD6A7A9541");
        if (isReplaceCoach) {
            titleManaget.showTextView(TitleManager.RIGHT_INDEX, getResources().getString(R.string.tv_change_coach));
        } else {
            titleManaget.hideImageView(TitleManager.RIGHT_INDEX);
        }
        tvCourseName = itemCourseProduct.getTvLeft();
        cvUserEvent.setVisibility(View.GONE);
        cvMidLayout.setVisibility(View.GONE);
        cvStoreLayout.setVisibility(View.GONE);
        rvTopList.setItemViewCacheSize(10);
        // Vertical scrolling is turned off so that the outer page scrolls and this list lays out
        // all of its rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTopList.setLayoutManager(layoutManager);
        rvTopList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        mTopAdapter = new CourseDetailAdapter(mTop);
        mTopAdapter.courseType = "0";
        rvTopList.setAdapter(mTopAdapter);
        mTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row 2 is the teaching-stores row in both topBuy and topFree, so tapping it lists
                // the stores.
                if (position == 2) {
                    showCustome();
                }
            }
        });
        rvMidList.setHasFixedSize(true);
        rvTopList.setHasFixedSize(true);
        rvMidList.setNestedScrollingEnabled(false);
        rvTopList.setNestedScrollingEnabled(false);
        FullyLinearLayoutManager layoutManager1 = new FullyLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvMidList.setItemViewCacheSize(10);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMidList.setLayoutManager(layoutManager1);
        rvMidList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        mNextAdapter = new CourseDetailAdapter(mMid);
        rvMidList.setAdapter(mNextAdapter);
    }

    /**
     * 弹出可授课门店列表
     */
    private void showCustome() {
        CustomPopDialog.Builder builder = new CustomPopDialog.Builder(this);
        builder.setTitle("授课门店");
        // courseDetail is set in setData; before that the top list is empty, so row 2 cannot be
        // tapped and this dialog cannot open.
        builder.setContent(courseDetail.salesStores);
        CustomPopDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    /**
     * ButterKnife binds clicks only for these two ids; the title_right_text case runs only when
     * that view's click is passed to onClick by other code.
     */
    @OnClick({R.id.title_left_text, R.id.item_course_product})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_text:
                finish();
                break;
            case R.id.title_right_text:
                ChangeCoach();
                break;
            case R.id.item_course_product:
                Bundle bundle = new Bundle();
                // The next screen gets the course id under the "buyid" key, not this screen's
                // buyId.
                bundle.putString("buyid", courseId);
                JumpUtils.JumpTo(this, CourseProduceActivity.class, bundle);
                break;
            default:
                break;
        }

    }

    private void getUserDetailInfo() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        // The loading dialog is dismissed on every result. An error shows its message and leaves
        // the screen as it was, and a null detail without an error also changes nothing.
        CustomerService.getUserCourseDetail(RequestParams.getCourseDetail(buyId))
                .subscribe(new DefaultHttpSubscriber<CourseDetail>() {
                    @Override
                    public void onComplete(CourseDetail detail, ApiException e) {
                        super.onComplete(detail, e);
                        dismissNetDialog();
                        if (e != null) {
                            toast(e.getMessage());
                            return;
                        }
                        if (detail != null) {
                            setData(detail);
                        }
                    }
                });
    }

    /**
     * 处理后台返回的值，兼容
     *
     * @param detail
     */
    private void setData(CourseDetail detail) {
        // The fields are cached before processData runs because processData reads buyType,
        // setState reads status and courseDetail, and showCoachList reads priceId and oldCoachId.
        tvCourseName.setText(detail.courseName);
        status = detail.status;
        buyType = detail.buyType;
        courseDetail = detail;
        //课程id
        courseId = detail.courseId;
        //价位ID
        priceId = detail.priceId;
        oldCoachId = detail.coachId;

        Log.i(TAG, "priceId:" + priceId);
        // The event and middle cards, which initView hides, are shown once there is data.
        cvUserEvent.setVisibility(View.VISIBLE);
        cvMidLayout.setVisibility(View.VISIBLE);
        //数据处理
        processData(detail);

        // addItem copies rtop and rmid by index, so it must run after processData.
        addItem();
        mTopAdapter.setNewData(mTop);
        mNextAdapter.setNewData(mMid);
        etNote.setText(detail.remark);

    }

    private void processData(CourseDetail resultBean) {
        // Array sizes match the label arrays: 9 and 7 for a bought course, and 8 and 2 for any
        // other buyType.
        if (buyType == 0) {
            rtop = new String[9];
            rmid = new String[7];
        } else {
            rtop = new String[8];
            rmid = new String[2];
        }

        // A group class gets a charged prefix, so "团操课" is shown as "收费团操课"; other types are shown
        // as they come.
        rtop[0] = resultBean.courseType.equals("团操课") ? "收费" + resultBean.courseType : resultBean.courseType;
        rtop[1] = "￥" + resultBean.price + "元";
        rtop[2] = resultBean.salesStoreNum + "个门店";
        rtop[3] = resultBean.levelName;

        rtop[4] = resultBean.coachName;
        // The validity period is shown as start~end.
        rtop[5] = resultBean.getStartDate() + "~" + resultBean.getEndDate();
        // For a free course, slot 6 holds the free lessons left and slot 7 is left for setState.
        if (buyType == 1) {
            rtop[6] = resultBean.givingcourseNum + "节";
        }
        // For a bought course, slots 6 and 7 hold the bought and given lessons left, and slot 8 is
        // left for setState.
        if (buyType == 0) {
            rtop[6] = resultBean.buycourseNum + "节";
            rtop[7] = resultBean.givingcourseNum + "节";
        }
        setState();

        if (buyType == 1) {

            //免费课专用
            rmid[0] = resultBean.buyTime;//分配时间
            rmid[1] = resultBean.givingNum + "节";//赠送节数

        }

        if (buyType == 0) {
            //购买的名称不一样
            rmid[0] = resultBean.buyTime;
            rmid[1] = resultBean.storeName;
            rmid[2] = resultBean.voucherType;
            rmid[3] = "￥" + resultBean.received;
            rmid[4] = resultBean.salesperson;
            rmid[5] = resultBean.buyNum + "节";
            rmid[6] = resultBean.givingNum + "节";

        }

    }

    private void setState() {
        // Writes the last top slot: index 8 when buyType is 0, otherwise index 7. Status 0 shows
        // the days left (an expiryday of 5 gives "5天后到期"), 1 normal, 2 not started, 3 expired, 4
        // finished. Any other status leaves the slot null.
        switch (status) {
            case 0:
                if (buyType == 0) {
                    rtop[8] = courseDetail.expiryday + "天后到期";
                } else {
                    rtop[7] = courseDetail.expiryday + "天后到期";
                }
                break;
            case 1:
                if (buyType == 0) {
                    rtop[8] = "正常";
                } else {
                    rtop[7] = "正常";
                }
                break;
            case 2:
                if (buyType == 0) {
                    rtop[8] = "未开始";
                } else {
                    rtop[7] = "未开始";
                }
                break;
            case 3:
                if (buyType == 0) {
                    rtop[8] = "已过期";
                } else {
                    rtop[7] = "已过期";
                }
                break;
            case 4:
                if (buyType == 0) {
                    rtop[8] = "已完成";
                } else {
                    rtop[7] = "已完成";
                }
                break;
            default:
                break;
        }

    }

    private void addItem() {
        // Clearing in place means that fetching again after a coach change replaces the rows
        // instead of adding to them.
        if (mTop.size() > 0) {
            mTop.clear();
        }
        if (mMid.size() > 0) {
            mMid.clear();
        }
        // buyType 0 copies 9 top and 7 middle rows, and buyType 1 copies 8 and 2.
        if (buyType == 0) {
            for (int i = 0; i < topBuy.length; i++) {
                NewDataInfo info = new NewDataInfo();
                info.left = topBuy[i];
                info.right = rtop[i];
                mTop.add(info);
            }

            for (int i = 0; i < midBuy.length; i++) {
                NewDataInfo info = new NewDataInfo();
                info.left = midBuy[i];
                info.right = rmid[i];
                mMid.add(info);
            }
        } else if (buyType == 1) {
            for (int i = 0; i < topFree.length; i++) {
                NewDataInfo info = new NewDataInfo();
                info.left = topFree[i];
                info.right = rtop[i];
                mTop.add(info);
            }

            for (int i = 0; i < midFree.length; i++) {
                NewDataInfo info = new NewDataInfo();
                info.left = midFree[i];
                info.right = rmid[i];
                mMid.add(info);
            }
        }

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (view.getId()) {
            case R.id.et_note:
                // While the note field is being touched the parent may not intercept, so the field
                // can scroll its own text; on ACTION_UP the parent may intercept again.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }


        // Returning false lets the edit text still handle the touch itself.
        return false;
    }

    @Override
    protected void otherViewClick(View v) {

    }

    /**
     * 点击更改教练
     */
    public void ChangeCoach() {
        // Nothing to change until a detail response has been shown.
        if (courseDetail == null) {
            return;
        }
        // Statuses 0 to 2 (expiring, normal, not started) allow a change; expired, finished or
        // unknown statuses show a message dialog instead.
        if (status == 0 || status == 1 || status == 2) {
            showCoachList();
        } else {
            onFailOrError("更换教练", "不能为过期的课程更换教练", "确定");
        }

    }

    private void showCoachList() {
        // The fragment gets the logged-in user's store, the price and current coach from the last
        // response, and this screen's buyId.
        ReplaceCoachFragment replaceCoachFragment = new ReplaceCoachFragment(UserConfig.getInstance().getUserinfo().store,
                priceId, oldCoachId, buyId);
        // Registering this activity lets the fragment call onRefreshData after a change.
        replaceCoachFragment.setOnRefreshRepository(this);
        replaceCoachFragment.show(this.getFragmentManager(), "BottomMenuFragment");
    }

    @Override
    public void onRefreshData(boolean isRefresh) {
        // Called by ReplaceCoachFragment. It shows a success notice, records a statistics event,
        // fetches the record again so the new coach appears, then posts an event bus event for
        // other screens.
        Log.i(TAG, "isRefresh:" + isRefresh);
        showSucessful(this, getResources().getString(R.string.tv_changecoach_successful));
        StatisticsUtils.setComEnvent("更换教练");
        //刷新页面
        getUserDetailInfo();
        //发送事件
        EventBusUtil.sendEvent(new Event<>(7829367, 0));
    }

}
