/*
 * Shows the detail screen for one pushed order, which is either a membership card order or a
 * course order. initView reads the order id, type, store and entry mode from the launching intent
 * and attaches the payment list. initData then fetches the matching detail. setData fills the card
 * section and setData1 fills the class section; each also fills the shared purchase, member and
 * remarks fields, records the salesperson id, and shows the change button only for an order
 * registered in the current month when the user holds the right permission. A click on the
 * change-salesperson text passes that salesperson id, the order id and the store on to the
 * reassignment screen.
 */
package com.mitebex.ldd.user.order.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.modules.work.bean.PushOrderManagementBean;
import com.mitebex.ldd.user.modules.work.ui.CoachCourseDetailActivityV2;
import com.mitebex.ldd.user.modules.work.ui.MembershipDetailActivityV2;
import com.mitebex.ldd.user.modules.work.ui.UserBaseInfoActivity;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.order.management.PushOrderManagementListAdapter;
import com.mitebex.ldd.user.order.seller.PushOrderChangeSalespersonActivity;
import com.mitebex.ldd.user.utils.DateUtil;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.utils.UserPermissionsUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PushOrderDetailMemberShipActivity extends BaseActivity {
    private static final String TAG = PushOrderDetailMemberShipActivity.class.getName();
    /**
     * Order id taken from the "pushOrderMagCardId" extra; it is passed to both detail requests and
     * forwarded when changing the salesperson.
     */
    private String orderId;
    /**
     * 1 selects the card request, card layout and "0" order type for reassignment; any other
     * value, including the default 0 when the extra is absent, selects the class path.
     */
    private int pushOrderType;
    private String pushOrderStoreId;// 门店ID
    /**
     * Filled only by setData or setData1, so it is still null if the change-salesperson screen is
     * opened before a detail response has arrived.
     */
    private String orderSalerId; // 业务员id
    private String store;
    /**
     * Read from "pushOrderIntoType"; the value 1 hides the change-salesperson entry in initView.
     */
    private int intoType;
    @BindView(R.id.title_left_text)
    TextView titleLeftText;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right_text)
    TextView titleRightText;
    @BindView(R.id.click_image)
    ImageView clickImage;
    @BindView(R.id.title_click_view)
    RelativeLayout titleClickView;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.title_right_frag)
    FrameLayout titleRightFrag;
    @BindView(R.id.parent_layouts)
    RelativeLayout parentLayouts;
    @BindView(R.id.aiue_root)
    FrameLayout aiueRoot;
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
    @BindView(R.id.tv_push_order_detail_buy_info_discounts)
    TextView tvPushOrderDetailBuyInfoDiscounts;
    @BindView(R.id.tv_push_order_detail_buy_info_received)
    TextView tvPushOrderDetailBuyInfoReceived;
    @BindView(R.id.tv_push_order_detail_buy_info_salerName)
    TextView tvPushOrderDetailBuyInfoSalerName;
    @BindView(R.id.tv_push_order_detail_remarks)
    TextView tvPushOrderDetailRemarks;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.fl_push_order_change_btn)
    FrameLayout flPushOrderChangeBtn;
    @BindView(R.id.ll_card)
    LinearLayout llCard;
    @BindView(R.id.tv_push_order_detail_member_card_cardName)
    TextView tvPushOrderDetailMemberCardCardName;
    @BindView(R.id.tv_push_order_detail_member_card_cardType)
    TextView tvPushOrderDetailMemberCardCardType;
    @BindView(R.id.tv_push_order_detail_member_card_expiration_data)
    TextView tvPushOrderDetailMemberCardExpirationData;
    @BindView(R.id.tv_push_order_detail_member_card_reLeave)
    TextView tvPushOrderDetailMemberCardReLeave;
    @BindView(R.id.tv_push_order_detail_member_card_store)
    TextView tvPushOrderDetailMemberCardStore;
    @BindView(R.id.tv_push_order_detail_member_class_card_status)
    TextView tvPushOrderDetailMemberClassCardStatus;
    @BindView(R.id.tv_push_order_detail_member_card_card_status)
    TextView tvPushOrderDetailMemberCardCardStatus;
    @BindView(R.id.tv_push_order_detail_member_class_cardType)
    TextView tvPushOrderDetailMemberClassCardType;
    @BindView(R.id.ll_class)
    LinearLayout llClass;
    @BindView(R.id.lv_push_order_buy_info_list)
    RecyclerView lvPushOrderBuyInfoList;
    @BindView(R.id.tv_push_order_detail_member_class_className)
    TextView tvPushOrderDetailMemberClassClassName;
    @BindView(R.id.tv_push_order_detail_member_class_expiration_data)
    TextView tvPushOrderDetailMemberClassExpirationData;
    @BindView(R.id.tv_push_order_detail_member_class_coach)
    TextView tvPushOrderDetailMemberClassCoach;
    @BindView(R.id.tv_push_order_detail_member_class_expiration_class)
    TextView tvPushOrderDetailMemberClassExpirationClass;
    @BindView(R.id.tv_push_order_detail_member_class_reLeave)
    TextView tvPushOrderDetailMemberClassReLeave;
    @BindView(R.id.tv_push_order_detail_member_class_store)
    TextView tvPushOrderDetailMemberClassStore;
    @BindView(R.id.tv_push_order_change_salesperson)
    TextView tvPushOrderChangeSalesperson;
    @BindView(R.id.tv_push_order_member_name)
    TextView tvPushOrderMemberName;
    @BindView(R.id.tv_push_order_member_phone)
    TextView tvPushOrderMemberPhone;
    @BindView(R.id.tv_push_order_member_advisor)
    TextView tvPushOrderMemberAdvisor;
    /**
     * Cleared and refilled in place on each response instead of being replaced, because the
     * adapter was built over this list.
     */
    private List<PushOrderManagementBean.PaymentDetailBean> list = new ArrayList<>();
    private PushOrderManagementListAdapter arrayAdapter;

    @Override
    protected void initData() {
        getData();
    }

    /**
     * Opens the loading dialog and then branches on pushOrderType. Both callbacks close the dialog
     * before anything else, so it also closes on failure. An error is shown as a toast, and a null
     * result without an error leaves the screen as it was.
     */
    private void getData() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        if (pushOrderType == 1) {
            CustomerService.getPushOrderCardDetail(orderId).subscribe(new DefaultHttpSubscriber<PushOrderManagementBean>() {
                @Override
                public void onComplete(PushOrderManagementBean rObj, ApiException e) {
                    super.onComplete(rObj, e);
                    dismissNetDialog();
                    if (e != null) {
                        toast(e.getMessage());
                    } else if (rObj != null) {
                        setData(rObj);
                    }
                }
            });
        } else {
            CustomerService.getPushOrderClassDetail(orderId).subscribe(new DefaultHttpSubscriber<PushOrderManagementBean>() {
                @Override
                public void onComplete(PushOrderManagementBean rObj, ApiException e) {
                    super.onComplete(rObj, e);
                    dismissNetDialog();
                    if (e != null) {
                        toast(e.getMessage());
                    } else if (rObj != null) {
                        setData1(rObj);
                    }
                }
            });
        }
    }

    /**
     * Renders a card order. Shared state: orderSalerId is overwritten and the payment list is
     * replaced, so a later reload fully replaces what an earlier one showed.
     */
    private void setData(final PushOrderManagementBean data) {
        if (list != null) {
            list.clear();
        }
        orderSalerId = data.getSalerId();
        // A null payment detail list from the response throws a NullPointerException here, before
        // any field of the card section is filled.
        list.addAll(data.getPaymentDetail());
        // initView normally creates the adapter already, so this usually takes the refresh branch;
        // the create branch only covers an adapter that does not exist yet.
        if (arrayAdapter == null) {
            arrayAdapter = new PushOrderManagementListAdapter(list, this);
            lvPushOrderBuyInfoList.setAdapter(arrayAdapter);
        } else {
            arrayAdapter.notifyDataSetChanged();
        }
        // Only one of the two product sections is visible at a time; setData1 flips the same two
        // layouts the other way.
        llClass.setVisibility(View.GONE);
        llCard.setVisibility(View.VISIBLE);
        tvPushOrderDetailMemberCardCardName.setText(data.getCardName());
        tvPushOrderDetailMemberCardCardType.setText(data.getCardTypeName());
        // The range is skipped only when both dates are null, leaving the layout's text. If just
        // one is null, that null value still reaches DateUtil.Hourmin.
        if (!(data.getStartDate() == null && data.getEndDate() == null)) {
            String startTime = DateUtil.Hourmin(data.getStartDate());
            String endTime = DateUtil.Hourmin(data.getEndDate());
            tvPushOrderDetailMemberCardExpirationData.setText(startTime + " - " + endTime);
        }
        tvPushOrderDetailMemberCardReLeave.setText(data.getReLeave() + "天");
        tvPushOrderDetailMemberCardStore.setText(data.getAvailableStores());
        // Maps status codes 0 to 8 to card status labels. Any other code sets nothing, so the
        // label keeps whatever text it had before.
        if (data.getStatus() == 0) {
            tvPushOrderDetailMemberCardCardStatus.setText("未开卡");
        } else if (data.getStatus() == 1) {
            tvPushOrderDetailMemberCardCardStatus.setText("正常");
        } else if (data.getStatus() == 2) {
            tvPushOrderDetailMemberCardCardStatus.setText("请假");
        } else if (data.getStatus() == 3) {
            tvPushOrderDetailMemberCardCardStatus.setText("挂起");
        } else if (data.getStatus() == 4) {
            tvPushOrderDetailMemberCardCardStatus.setText("即将过期");
        } else if (data.getStatus() == 5) {
            tvPushOrderDetailMemberCardCardStatus.setText("已过期");
        } else if (data.getStatus() == 6) {
            tvPushOrderDetailMemberCardCardStatus.setText("已退费");
        } else if (data.getStatus() == 7) {
            tvPushOrderDetailMemberCardCardStatus.setText("已转让");
        } else if (data.getStatus() == 8) {
            tvPushOrderDetailMemberCardCardStatus.setText("已转卡");
        }
        // Drops the last three characters of regdate before formatting it. A null regdate throws a
        // NullPointerException, and one shorter than three characters throws
        // StringIndexOutOfBoundsException.
        tvPushOrderDetailBuyInfoBuyTime.setText(DateUtil.YearMon(data.getRegdate().substring(0, data.getRegdate().length() - 3)));
        tvPushOrderDetailBuyInfoBuyStore.setText(data.getStoreName());
        tvPushOrderDetailBuyInfoVoucherType.setText(data.getVoucherType());
        tvPushOrderDetailBuyInfoVoucherId.setText(data.getVoucherID());
        tvPushOrderDetailBuyInfoReceivable.setText("¥" + data.getReceivable());
        tvPushOrderDetailBuyInfoRReceivable.setText("¥" + data.getrReceivable());
        tvPushOrderDetailBuyInfoDiscounts.setText("¥" + data.getDiscounts());
        tvPushOrderDetailBuyInfoReceived.setText("¥" + data.getReceived());
        tvPushOrderDetailBuyInfoSalerName.setText(data.getSalerName());

        /*********************判断条件*********************/
        String nowMonth = DateUtil.getDateMonthString();
        // The formatted registration date feeds three getStrDate calls with the "yyyy.MM" pattern.
        // The month comes from index 5 onward and the year from the first four characters; for a
        // result of the form "yyyy.07", regMonth is "07" and parses to 7.
        String regDate = DateUtil.formatDatesPro(data.getRegdate());
        String regMonth = DateUtil.getStrDate(regDate, "yyyy.MM").substring(5, DateUtil.getStrDate(regDate, "yyyy.MM").length());
        // Both parseInt calls throw NumberFormatException if the date helpers return non-numeric
        // text, which would stop the rest of setData, including the member fields and click
        // handlers below.
        int nowMonthValue = Integer.parseInt(nowMonth);
        int regMonthValue = Integer.parseInt(regMonth);
        boolean sameYear = Integer.parseInt(DateUtil.getStrDate(regDate, "yyyy.MM").substring(0, 4)) == Calendar.getInstance().get(Calendar.YEAR);
        // Hides the change button whenever the registration year differs from the calendar year or
        // the two month numbers differ. The else branch therefore runs only when year and month
        // both match.
        if (!sameYear || nowMonthValue > regMonthValue || nowMonthValue < regMonthValue) {
            flPushOrderChangeBtn.setVisibility(View.GONE);
        } else if (nowMonthValue <= regMonthValue && nowMonthValue >= regMonthValue) {
            // Permission code checked for card orders; setData1 checks a different code for class
            // orders, so the two order kinds are gated separately.
            String code = "b03347ce4da111e69cd7ac853dbdfb4d6001";
            boolean result = UserPermissionsUtil.isSamePermission(code);
            if (!result) {
                flPushOrderChangeBtn.setVisibility(View.GONE);
            } else {
                // The button is shown only when both checks pass: the order was registered in the
                // current month and the user has the card permission.
                flPushOrderChangeBtn.setVisibility(View.VISIBLE);
            }
        }
        tvPushOrderMemberName.setText(data.getMemberName());
        tvPushOrderMemberPhone.setText(data.getMemberMobile());
        tvPushOrderMemberAdvisor.setText(data.getAdvisorName());
        tvPushOrderDetailRemarks.setText(data.getMemo());
        /*********************跳转页面**********************/
        tvPushOrderMemberName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", data.getMemberId());
                JumpUtils.JumpTo(PushOrderDetailMemberShipActivity.this, UserBaseInfoActivity.class, bundle);
            }
        });
        // Opens the card detail screen as a child screen, passing the fixed type "card" and the
        // card id under "push_order_id".
        tvPushOrderDetailMemberCardCardName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("push_order_type", "card");
                bundle.putString("push_order_id", data.getCardId());
                JumpUtils.JumpToChild(PushOrderDetailMemberShipActivity.this,
                        MembershipDetailActivityV2.class, bundle);
            }
        });
    }

    /**
     * Renders a course order using the same steps as setData, but it fills the class section and
     * uses a different status table and permission code.
     */
    private void setData1(final PushOrderManagementBean data) {
        if (list != null) {
            list.clear();
        }
        orderSalerId = data.getSalerId();
        // As in setData, a null payment detail list throws here before the class section is
        // filled.
        list.addAll(data.getPaymentDetail());
        if (arrayAdapter == null) {
            arrayAdapter = new PushOrderManagementListAdapter(list, this);
            lvPushOrderBuyInfoList.setAdapter(arrayAdapter);
        } else {
            arrayAdapter.notifyDataSetChanged();
        }
        llClass.setVisibility(View.VISIBLE);
        llCard.setVisibility(View.GONE);
        tvPushOrderDetailMemberClassClassName.setText(data.getCourseName());
        tvPushOrderDetailMemberClassCardType.setText(data.getCourseType());
        // Same rule as the card range: it is skipped only when both dates are null.
        if (!(data.getStartDate() == null && data.getEndDate() == null)) {
            String startTime = DateUtil.Hourmin(data.getStartDate());
            String endTime = DateUtil.Hourmin(data.getEndDate());
            tvPushOrderDetailMemberClassExpirationData.setText(startTime + " - " + endTime);
        }
        tvPushOrderDetailMemberClassCoach.setText(data.getCoachName());
        // Shows the number of lessons bought and the number given, each followed by the lesson
        // unit character. A numeric count of 10 displays as "10节".
        tvPushOrderDetailMemberClassExpirationClass.setText(data.getBuyNumber() + "节");
        tvPushOrderDetailMemberClassReLeave.setText(data.getGiveNumber() + "节");
        tvPushOrderDetailMemberClassStore.setText(data.getAvailableStores());
        // The class status table starts at 1 and ends at 5. A code of 0 or any other unlisted
        // value leaves the label unchanged, unlike the card table, which includes 0.
        if (data.getStatus() == 1) {
            tvPushOrderDetailMemberClassCardStatus.setText("正常");
        } else if (data.getStatus() == 2) {
            tvPushOrderDetailMemberClassCardStatus.setText("未开始");
        } else if (data.getStatus() == 3) {
            tvPushOrderDetailMemberClassCardStatus.setText("已过期");
        } else if (data.getStatus() == 4) {
            tvPushOrderDetailMemberClassCardStatus.setText("已完成");
        } else if (data.getStatus() == 5) {
            tvPushOrderDetailMemberClassCardStatus.setText("即将过期");
        }
        // Uses the same regdate trimming as setData, with the same failure cases for a null or
        // very short value.
        tvPushOrderDetailBuyInfoBuyTime.setText(DateUtil.YearMon(data.getRegdate().substring(0, data.getRegdate().length() - 3)));
        tvPushOrderDetailBuyInfoBuyStore.setText(data.getStoreName());
        tvPushOrderDetailBuyInfoVoucherType.setText(data.getVoucherType());
        tvPushOrderDetailBuyInfoVoucherId.setText(data.getVoucherID());
        tvPushOrderDetailBuyInfoReceivable.setText("¥" + data.getReceivable());
        tvPushOrderDetailBuyInfoRReceivable.setText("¥" + data.getrReceivable());
        tvPushOrderDetailBuyInfoDiscounts.setText("¥" + data.getDiscounts());
        tvPushOrderDetailBuyInfoReceived.setText("¥" + data.getReceived());
        tvPushOrderDetailBuyInfoSalerName.setText(data.getSalerName());

        /*********************判断条件*********************/
        String nowMonth = DateUtil.getDateMonthString();
        String regDate = DateUtil.formatDatesPro(data.getRegdate());
        String regMonth = DateUtil.getStrDate(regDate, "yyyy.MM").substring(5, DateUtil.getStrDate(regDate, "yyyy.MM").length());
        int nowMonthValue = Integer.parseInt(nowMonth);
        int regMonthValue = Integer.parseInt(regMonth);
        boolean sameYear = Integer.parseInt(DateUtil.getStrDate(regDate, "yyyy.MM").substring(0, 4)) == Calendar.getInstance().get(Calendar.YEAR);
        // Uses the same current-year and current-month gate as the card path. Only the permission
        // code checked afterwards differs.
        if (!sameYear || nowMonthValue > regMonthValue || nowMonthValue < regMonthValue) {
            flPushOrderChangeBtn.setVisibility(View.GONE);
        } else if (nowMonthValue <= regMonthValue && nowMonthValue >= regMonthValue) {
            // Permission code for class orders; only when it matches is the change button made
            // visible.
            String code = "07922d6fb84f11e5b84ff03a4fdd6a7a8001";
            boolean result = UserPermissionsUtil.isSamePermission(code);
            if (!result) {
                flPushOrderChangeBtn.setVisibility(View.GONE);
            } else {
                flPushOrderChangeBtn.setVisibility(View.VISIBLE);
            }
        }
        tvPushOrderMemberName.setText(data.getMemberName());
        tvPushOrderMemberPhone.setText(data.getMemberMobile());
        tvPushOrderMemberAdvisor.setText(data.getAdvisorName());
        tvPushOrderDetailRemarks.setText(data.getMemo());
        tvPushOrderMemberName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", data.getMemberId());
                JumpUtils.JumpTo(PushOrderDetailMemberShipActivity.this, UserBaseInfoActivity.class, bundle);
            }
        });
        // Opens the course detail screen with the product id under "push_order_id" and the coach
        // id under "coach", both taken from this response.
        tvPushOrderDetailMemberClassClassName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("push_order_id", data.getProductId());
                bundle.putString("coach", data.getCoachId());
                JumpUtils.JumpTo(PushOrderDetailMemberShipActivity.this, CoachCourseDetailActivityV2.class, bundle);
            }
        });
    }

    /**
     * Reads the intent extras that getData and onViewClicked later rely on, so any request built
     * from the order id depends on these values having been read here first.
     */
    @Override
    protected void initView() {
        titleText.setText("订单详情");
        orderId = getIntent().getStringExtra("pushOrderMagCardId");
        pushOrderType = getIntent().getIntExtra("pushOrderType", 0);
        pushOrderStoreId = getIntent().getStringExtra("pushOrderStoreId");
        intoType = getIntent().getIntExtra("pushOrderIntoType", 0);
        // An entry mode of 1 hides only the change-salesperson text view. The separate change
        // button frame is still governed by the month and permission check in setData and
        // setData1.
        if (intoType == 1) {
            tvPushOrderChangeSalesperson.setVisibility(View.GONE);
        }
        LOG.ERROR(TAG, "会籍订单详情 Id =" + orderId);
        // A vertical LinearLayoutManager is set so the payment rows stack one per line. The
        // adapter is attached over the still-empty list, and setData or setData1 later refresh it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvPushOrderBuyInfoList.setLayoutManager(linearLayoutManager);
        if (arrayAdapter == null) {
            arrayAdapter = new PushOrderManagementListAdapter(list, this);
            lvPushOrderBuyInfoList.setAdapter(arrayAdapter);
        } else {
            arrayAdapter.notifyDataSetChanged();
        }
    }


    /**
     * The back title finishes the screen. The change-salesperson entry forwards the current
     * salesperson, order and store ids to the reassignment screen.
     */
    @OnClick({R.id.title_left_text, R.id.tv_push_order_change_salesperson})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_text:
                finish();
                break;
            case R.id.tv_push_order_change_salesperson:
                Bundle bundle = new Bundle();
                bundle.putString("detailSalerId", orderSalerId);
                bundle.putString("detailOrderId", orderId);
                bundle.putString("pushOrderStoreId", pushOrderStoreId);
                // The forwarded type code runs the other way from pushOrderType. A card order
                // (type 1) sends "0", and every other type sends "1".
                if (pushOrderType == 1) {
                    bundle.putString("detailOrderType", "0");
                } else {
                    bundle.putString("detailOrderType", "1");
                }
                JumpUtils.JumpTo(PushOrderDetailMemberShipActivity.this, PushOrderChangeSalespersonActivity.class, bundle);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_oreder_membership_detail;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void otherViewClick(View v) {

    }

    /**
     * Payment row adapter built on BaseQuickAdapter with the buy-info item layout. Each row shows
     * one payment entry.
     */
    public static class CustomGenericAdapter extends BaseQuickAdapter<PushOrderManagementBean.PaymentDetailBean, BaseViewHolder> {
        public CustomGenericAdapter(List<PushOrderManagementBean.PaymentDetailBean> list) {
            super(R.layout.item_push_order_detai_buy_info_list, list);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, PushOrderManagementBean.PaymentDetailBean item) {
            helper.setText(R.id.tv_push_order_buy_info_type, item.getPaymentName());
            helper.setText(R.id.tv_push_order_buy_info_price, "¥" + item.getReceived());
        }
    }
}
