/*
 * Shows the detail of one remaining-class-hours order and lets the user replace its coach.
 * initView reads the order and store ids from the Intent, then initData starts getData, which
 * loads the order through CustomerService behind a loading dialog. setData writes the result into
 * the bound views, stores the coach id and wires the course and member rows to their detail
 * screens. The change-coach button opens ReplaceCoachFragments with storeId, oldCoachId and
 * orderId, so oldCoachId is only filled once a load has succeeded. The fragment calls back into
 * onRefreshData, which reloads the same order.
 */
package com.mitebex.ldd.user.order.lave;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.bean.CheckClassDetailBean;
import com.mitebex.ldd.user.eventbus.Event;
import com.mitebex.ldd.user.eventbus.EventBusUtil;
import com.mitebex.ldd.user.modules.work.lisenter.OnRefreshRepository;
import com.mitebex.ldd.user.modules.work.ui.CoachCourseDetailActivityV2;
import com.mitebex.ldd.user.modules.work.ui.ReplaceCoachFragments;
import com.mitebex.ldd.user.modules.work.ui.UserBaseInfoActivity;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.statistics.StatisticsUtils;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.view.TitleManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:  课程库存详情
 */

public class CheckClassDetailActivity extends BaseActivity implements OnRefreshRepository {

    private static final String TAG = CheckClassDetailActivity.class.getName();
    @BindView(R.id.title_left_text)
    TextView titleLeftText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.title_right_text)
    TextView titleRightText;
    @BindView(R.id.title_right_frag)
    FrameLayout titleRightFrag;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.click_image)
    ImageView clickImage;
    @BindView(R.id.title_click_view)
    RelativeLayout titleClickView;
    @BindView(R.id.parent_layouts)
    RelativeLayout parentLayouts;
    @BindView(R.id.tv_check_class_detail_classType)
    TextView tvCheckClassDetailClassType;
    @BindView(R.id.tv_check_class_detail_classPrice)
    TextView tvCheckClassDetailClassPrice;
    @BindView(R.id.tv_check_class_detail_receivedPrice)
    TextView tvCheckClassDetailReceivedPrice;
    @BindView(R.id.tv_check_class_detail_classCoach)
    TextView tvCheckClassDetailClassCoach;
    @BindView(R.id.tv_check_class_detail_classData)
    TextView tvCheckClassDetailClassData;
    @BindView(R.id.tv_check_class_detail_surplusBuyNum)
    TextView tvCheckClassDetailSurplusBuyNum;
    @BindView(R.id.tv_check_class_detail_surplusGivingNum)
    TextView tvCheckClassDetailSurplusGivingNum;
    @BindView(R.id.tv_check_class_detail_value)
    TextView tvCheckClassDetailValue;
    @BindView(R.id.tv_check_class_detail_status)
    TextView tvCheckClassDetailStatus;
    @BindView(R.id.tv_push_order_detail_buy_info_buyTime)
    TextView tvPushOrderDetailBuyInfoBuyTime;
    @BindView(R.id.tv_push_order_detail_buy_info_buyStore)
    TextView tvPushOrderDetailBuyInfoBuyStore;
    @BindView(R.id.tv_push_order_detail_buy_info_voucherType)
    TextView tvPushOrderDetailBuyInfoVoucherType;
    @BindView(R.id.tv_push_order_detail_buy_info_voucherId)
    TextView tvPushOrderDetailBuyInfoVoucherId;
    @BindView(R.id.tv_push_order_detail_buy_info_receivable)
    TextView tvPushOrderDetailBuyInfoReceivable;
    @BindView(R.id.tv_push_order_detail_buy_info_rReceivable)
    TextView tvPushOrderDetailBuyInfoRReceivable;
    @BindView(R.id.tv_check_class_detail_memberName)
    TextView tvCheckClassDetailMemberName;
    @BindView(R.id.tv_check_class_detail_memberPhone)
    TextView tvCheckClassDetailMemberPhone;
    @BindView(R.id.aiue_root)
    FrameLayout aiueRoot;
    @BindView(R.id.tv_push_order_change_salesperson)
    TextView tvPushOrderChangeSalesperson;
    @BindView(R.id.fl_check_class_detail_bottom_btn)
    FrameLayout flCheckClassDetailBottomBtn;
    @BindView(R.id.iv_class_detail_icon_more)
    LinearLayout ivClassDetailIconMore;
    @BindView(R.id.ll_class_order_member)
    LinearLayout llClassOrderMember;
    @BindView(R.id.tv_class_detail_className)
    TextView tvClassDetailClassName;

    /**
     * Built in initView with this activity as both context and click listener, so the title bar's
     * left text is handled by onClick below.
     */
    private TitleManager titleManaget;
    /**
     * Order id from the "orderBuyId" extra; getData and the replace-coach fragment both use it, so
     * a missing extra makes both work with null.
     */
    private String orderId;
    private List<CheckClassDetailBean> list = new ArrayList<CheckClassDetailBean>();
    public String storeId;
    /**
     * Set from the loaded order in setData and handed to ReplaceCoachFragments as the coach being
     * replaced.
     */
    public String oldCoachId;
    public String priceId;

    @Override
    @OnClick({R.id.title_left_text, R.id.tv_push_order_change_salesperson})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_text:
                finish();
                break;
            case R.id.tv_push_order_change_salesperson:
                ChangeCoach();
                break;
            default:
                break;
        }
    }

    private void ChangeCoach() {
        showAdivserList();
    }

    private void showAdivserList() {
        // Registers this activity as the refresh listener so the fragment can reach onRefreshData
        // once it is done.
        ReplaceCoachFragments menuFragment = new ReplaceCoachFragments(storeId, oldCoachId, orderId);
        menuFragment.setOnRefreshRepository(this);
        // Uses the platform FragmentManager, not a support one, and shows the fragment under the
        // tag "BottomMenuFragment".
        menuFragment.show(getFragmentManager(), "BottomMenuFragment");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_class_order_detail;
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected void initView() {
        titleManaget = new TitleManager(this, "剩余课时详情", this);
        // Both ids are read once here, before initData runs, so getData always sees the values
        // from the launching Intent.
        orderId = getIntent().getStringExtra("orderBuyId");
        storeId = getIntent().getStringExtra("orderStoreId");
        LOG.ERROR(TAG, "订单购买 Id =" + orderId);
    }

    @Override
    protected void initData() {
        getData();

    }


    @Override
    protected void initListener() {

    }

    private void getData() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        // The loading dialog is shown before subscribing, and each outcome in onComplete dismisses
        // it.
        CustomerService.getCheckClassOrderDetail(orderId)
                .subscribe(new DefaultHttpSubscriber<CheckClassDetailBean>() {
                    @Override
                    public void onComplete(CheckClassDetailBean model, ApiException e) {
                        // The base subscriber handles the result first; then an error is shown as
                        // a toast. A null model with no error only closes the dialog and leaves
                        // the views unchanged.
                        super.onComplete(model, e);
                        dismissNetDialog();
                        if (e != null) {
                            toast(e.getMessage());
                        } else if (model != null) {
                            setData(model);
                        }
                    }
                });
    }

    private void setData(final CheckClassDetailBean data) {

        tvClassDetailClassName.setText(data.getCourseName());//课程名称
        tvCheckClassDetailClassType.setText(data.getCourseType());//课程类型
        // Prices come as strings or doubles and are formatted with two decimals using the default
        // locale, e.g. a product price "199.5" is shown as "¥199.50".
        tvCheckClassDetailClassPrice.setText("¥" + String.format("%.2f", Double.parseDouble(data.getProductPrice())));//课程原价
        tvCheckClassDetailReceivedPrice.setText("¥" + String.format("%.2f", data.getPrice()));//单价价格
        tvCheckClassDetailClassCoach.setText(data.getCoachName());//合同教练

        String startDate = data.getStartDate();
        String expiryDate = data.getExpiryDate();
        // The two dates are joined as text with no parsing, e.g. "2020-01-01 - 2020-12-31".
        tvCheckClassDetailClassData.setText(startDate + " - " + expiryDate);//合同日期

        tvCheckClassDetailSurplusBuyNum.setText(data.getSurplusBuyNum() + "节");//课程节数
        tvCheckClassDetailSurplusGivingNum.setText(data.getSurplusGivingNum() + "节");//赠送节数
        // Remaining value is remaining bought sessions times the unit price, e.g. "5" sessions at
        // 120.0 is 600.0, shown as "¥600.00"; gift sessions are not counted.
        tvCheckClassDetailValue.setText("¥" + String.format("%.2f", Integer.valueOf(data.getSurplusBuyNum()) * data.getPrice())); //剩余价值


        // Only status 1 keeps the bottom button (the change-coach action) visible; 2, 3 and 4 hide
        // it. Any other value leaves both the label and the button as they were.
        if (data.getStatus() == 1) {
            tvCheckClassDetailStatus.setText("正常");//状态
            flCheckClassDetailBottomBtn.setVisibility(View.VISIBLE);
        } else if (data.getStatus() == 2) {
            tvCheckClassDetailStatus.setText("未开始");//状态
            flCheckClassDetailBottomBtn.setVisibility(View.GONE);
        } else if (data.getStatus() == 3) {
            tvCheckClassDetailStatus.setText("已过期");//状态
            flCheckClassDetailBottomBtn.setVisibility(View.GONE);
        } else if (data.getStatus() == 4) {
            tvCheckClassDetailStatus.setText("已完结");//状态
            flCheckClassDetailBottomBtn.setVisibility(View.GONE);
        }

        data.getRegdate();
        tvPushOrderDetailBuyInfoBuyTime.setText(data.getRegdate());//购买时间

        tvPushOrderDetailBuyInfoBuyStore.setText(data.getStoreName());//购买门店
        tvPushOrderDetailBuyInfoVoucherType.setText(data.getVoucerType());//凭证类型
        tvPushOrderDetailBuyInfoVoucherId.setText(data.getVoucherID());//凭证号
        tvPushOrderDetailBuyInfoReceivable.setText("¥" + String.format("%.2f", Double.parseDouble(data.getReceived())));//应收款
        tvPushOrderDetailBuyInfoRReceivable.setText("¥" + String.format("%.2f", Double.parseDouble(data.getAmount())));//实收款
        // Captured here so a later coach change sends the coach of the most recently loaded order.
        oldCoachId = data.getCoachId();
        tvCheckClassDetailMemberName.setText(data.getMemberName());//会员名称
        tvCheckClassDetailMemberPhone.setText(data.getMemberMobile());//会员电话
        //课程详情
        ivClassDetailIconMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The course screen receives the product id, coach id and course type under these
                // keys.
                bundle.putString("push_order_id", data.getProductId());
                bundle.putString("coach", data.getCoachId());
                bundle.putString("checkClassType", data.getCourseType());
                JumpUtils.JumpTo(CheckClassDetailActivity.this, CoachCourseDetailActivityV2.class, bundle);
            }
        });
        //会员详情
        llClassOrderMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", data.getMemberId());
                JumpUtils.JumpTo(CheckClassDetailActivity.this, UserBaseInfoActivity.class, bundle);
            }
        });

    }

    @Override
    public void onRefreshData(boolean isRefresh) {
        Log.i(TAG, "isRefresh:" + isRefresh);
        showSucessful(this, getResources().getString(R.string.tv_changecoach_successful));
        StatisticsUtils.setComEnvent("更换教练");
        getData();
        EventBusUtil.sendEvent(new Event<Integer>(7829367, 0));
    }
}
