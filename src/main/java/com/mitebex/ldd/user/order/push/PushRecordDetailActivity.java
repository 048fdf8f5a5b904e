/*
 * Shows the detail of one push record. initView reads the order id and name from the intent and
 * sets up the approval-step list and its adapter. initData starts the request, and the subscriber
 * passes a successful result to setData. setData fills the product part according to the record
 * type, fills the staff and member fields, then builds the approval timeline from the numeric
 * status and hands it to the adapter. Tapping the member mobile or a timeline step dials a number.
 * Tapping the member name opens the member's base info screen.
 */
package com.mitebex.ldd.user.order.push;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.bean.PushRecordDetailBean;
import com.mitebex.ldd.user.modules.work.adapter.ApprovalStepAdapter;
import com.mitebex.ldd.user.modules.work.bean.ApprovalStepBean;
import com.mitebex.ldd.user.modules.work.ui.UserBaseInfoActivity;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.utils.DateUtil;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.LddImgLoader;
import com.mitebex.ldd.user.utils.ViewUtils;
import com.mitebex.ldd.user.view.TitleManager;
import com.mitebex.ldd.user.wideget.CornerImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PushRecordDetailActivity extends BaseActivity {

    private static final String TAG = PushRecordDetailActivity.class.getName();
    @BindView(R.id.title_right_text)
    TextView titleRightText;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.tv_push_record_detail_coach)
    TextView tvPushRecordDetailCoach;
    @BindView(R.id.click_image)
    ImageView clickImage;
    @BindView(R.id.title_right_frag)
    FrameLayout titleRightFrag;
    @BindView(R.id.title_click_view)
    RelativeLayout titleClickView;
    @BindView(R.id.title_left_text)
    TextView titleLeftText;
    @BindView(R.id.parent_layouts)
    RelativeLayout parentLayouts;
    @BindView(R.id.item_base_my_order_list_iv_cover)
    CornerImageView itemBaseMyOrderListIvCover;
    @BindView(R.id.tv_push_record_detail_awardQuantity)
    TextView tvPushRecordDetailAwardQuantity;
    @BindView(R.id.tv_push_record_detail_quantity)
    TextView tvPushRecordDetailQuantity;
    @BindView(R.id.ll_push_record_detail_sijiao)
    LinearLayout llPushRecordDetailSijiao;
    @BindView(R.id.tv_push_record_detail_status)
    TextView tvPushRecordDetailStatus;
    @BindView(R.id.tv_push_record_detail_cardName)
    TextView tvPushRecordDetailCardName;
    @BindView(R.id.tv_push_record_detail_cardType)
    TextView tvPushRecordDetailCardType;
    @BindView(R.id.tv_push_record_detail_price)
    TextView tvPushRecordDetailPrice;
    @BindView(R.id.tv_push_record_detail_data)
    TextView tvPushRecordDetailData;
    @BindView(R.id.tv_push_record_detail_pushMixPrice)
    TextView tvPushRecordDetailPushMixPrice;
    @BindView(R.id.tv_push_record_detail_pushPrice)
    TextView tvPushRecordDetailPushPrice;
    @BindView(R.id.ll_push_order_detail_coach)
    LinearLayout llPushOrderDetailCoach;
    @BindView(R.id.tv_push_record_detail_guwen)
    TextView tvPushRecordDetailGuwen;
    @BindView(R.id.tv_push_record_detail_xiaoshou)
    TextView tvPushRecordDetailXiaoshou;
    @BindView(R.id.tv_push_record_detail_pushInfo)
    TextView tvPushRecordDetailPushInfo;
    @BindView(R.id.tv_push_record_detail_memberName)
    TextView tvPushRecordDetailMemberName;
    @BindView(R.id.tv_push_record_detail_memberMobile)
    TextView tvPushRecordDetailMemberMobile;
    /* 审批管理流程 控件*/
    @BindView(R.id.rv_approval_step)
    RecyclerView rvApprovalStep;
    /**
     * Read from the "record_detail_orderId" extra in initView. It is the only argument getData
     * sends to getPushRecordDetail.
     */
    private String orderId;
    /**
     * Shown as the card name for types "1" and "2". initView replaces the "" default with whatever
     * getStringExtra returns, which is null when the extra is missing.
     */
    private String orderName = "";
    /**
     * The adapter receives this list instance in its constructor, and setData later passes the
     * same list to setNewData. Each response clears and refills it in timeline order, with two or
     * three steps.
     */
    private List<ApprovalStepBean> approvalStepBeans = new ArrayList<>();

    /**
     * Created in initView and used by setData without a null check, so a response must not reach
     * setData before initView has run.
     */
    private ApprovalStepAdapter approvalStepAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_record_detail;
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * Sends orderId, read in initView, as the request parameter. The loading dialog is dismissed
     * first thing in onComplete, before the error check, so it closes on both outcomes.
     */
    private void getData() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        CustomerService.getPushRecordDetail(orderId)
                       .subscribe(new DefaultHttpSubscriber<PushRecordDetailBean>() {
                           @Override
                           public void onComplete(PushRecordDetailBean bean, ApiException e) {
                               super.onComplete(bean, e);
                               PushRecordDetailActivity.this.dismissNetDialog();
                               // On an ApiException only its message is toasted, and the views
                               // keep their layout defaults. A null bean with no error is ignored
                               // without any message.
                               if (e != null) {
                                   PushRecordDetailActivity.this.toast(e.getMessage());
                               } else {
                                   if (bean != null) {
                                       PushRecordDetailActivity.this.setData(bean);
                                   }
                               }
                           }
                       });
    }

    /**
     * The type string picks the product layout: "0" a card, "1" private lessons, "2" a trial
     * lesson, and any other value a store. getType must be non-null because equals is called on
     * it. After the branch, the status, validity, staff, member and timeline parts run the same
     * way for every type.
     */
    private void setData(final PushRecordDetailBean data) {
        if (data.getType().equals("0")) {
            tvPushRecordDetailCardName.setText(data.getProductName());
            // Card type ids are compared as exact strings, case included. An id that matches none
            // of the five leaves the card type view with whatever text it already had.
            if (data.getCardType().equals("2CB10501-B3D1-4E9B-A618-9EAF00ACA2D4")) {
                tvPushRecordDetailCardType.setText("非高峰次卡");
            } else if (data.getCardType().equals("9755AC61-6A18-4613-9858-9ECD01148DD2")) {
                tvPushRecordDetailCardType.setText("现金卡");
            } else if (data.getCardType().equals("99326A5F-8FF6-4C88-BD20-9EAF00ABFC91")) {
                tvPushRecordDetailCardType.setText("全日制次卡");
            } else if (data.getCardType().equals("F67FF901-8C0D-443B-A530-9EAF00AB8A25")) {
                tvPushRecordDetailCardType.setText("全日制卡");
            } else if (data.getCardType().equals("F9242CBF-80A1-4477-9A0F-9EAF00AC5658")) {
                tvPushRecordDetailCardType.setText("非高峰卡");
            }
            llPushRecordDetailSijiao.setVisibility(View.GONE);
            // getPrice must be numeric text, or parseDouble throws NumberFormatException. Here the
            // price is rounded to two decimals, while the minimum price on the next line is
            // appended unformatted.
            tvPushRecordDetailPrice.setText(String.format("原价 ¥%.2f", Double.parseDouble(data.getPrice())));
            llPushOrderDetailCoach.setVisibility(View.GONE);
            tvPushRecordDetailPushMixPrice.setText("推单最低价 ¥" + data.getMinPrice());
            String prompt = String.format("推单价 ¥%.2f", Double.parseDouble(data.getAmount()));
            SpannableString tip = new SpannableString(prompt);
            // Worked example: for an amount of 12.5, prompt is "推单价 ¥12.50" (10 chars), and
            // lastIndexOf returns 4. The size span then covers indices 0 to 5, which is the label
            // and the ¥ sign. The color span covers 5 to 10, which is "12.50".
            int zuiInde = prompt.lastIndexOf("¥");
            // AbsoluteSizeSpan(12, true) sets 12 dip for the label and currency sign. The figures
            // after the sign keep the view's own text size and only get the orange foreground
            // colour.
            tip.setSpan(new AbsoluteSizeSpan(12, true), 0, zuiInde + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //            传递一个 ForegroundColorSpan 对象，设置字体颜色  。
            tip.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_orange_ff6042)), zuiInde + 1, prompt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 前景色
            tvPushRecordDetailPushPrice.setText(tip);
            // isCommon equal to 1 selects one placeholder resource for the cover. Any other value,
            // including 0, selects the general one.
            if (data.getIsCommon() == 1) {
                LddImgLoader.instance().displayImgAsBitmap(this, null, itemBaseMyOrderListIvCover, R.mipmap.icon_class_detail_def_tongdian_bg);
            } else {
                LddImgLoader.instance().displayImgAsBitmap(this, null, itemBaseMyOrderListIvCover, R.mipmap.icon_class_detail_def_bg);
            }
        } else if (data.getType().equals("1")) {
            // Type "1" shows the private-lesson block with bought and bonus counts and the coach
            // row. Unlike type "0", its price is appended as raw text without rounding.
            tvPushRecordDetailCardType.setText("私教课 | " + data.getPriceName());
            // The card name comes from the intent, not the response, so it shows null when the
            // caller omitted the extra.
            tvPushRecordDetailCardName.setText(orderName);
            llPushRecordDetailSijiao.setVisibility(View.VISIBLE);
            tvPushRecordDetailPrice.setText("原价 ¥" + data.getPrice());
            llPushOrderDetailCoach.setVisibility(View.VISIBLE);
            tvPushRecordDetailQuantity.setText("购买课程: " + data.getQuantity());
            tvPushRecordDetailAwardQuantity.setText("赠送课程: " + data.getAwardQuantity());
            tvPushRecordDetailPushMixPrice.setText("推单最低价 ¥" + data.getMinPrice());
            String prompt = String.format("推单价 ¥%.2f", Double.parseDouble(data.getAmount()));
            SpannableString tip = new SpannableString(prompt);
            int zuiInde = prompt.lastIndexOf("¥");
            tip.setSpan(new AbsoluteSizeSpan(12, true), 0, zuiInde + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //            传递一个 ForegroundColorSpan 对象，设置字体颜色  。
            tip.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_orange_ff6042)), zuiInde + 1, prompt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 前景色
            tvPushRecordDetailPushPrice.setText(tip);

            tvPushRecordDetailCoach.setText(data.getCoachName());
            LddImgLoader.instance().displayImgAsBitmap(this, null, itemBaseMyOrderListIvCover, R.mipmap.icon_place_class_def_bg);
        } else if (data.getType().equals("2")) {
            // Type "2" reuses the views differently. The price view shows a fixed count of one
            // lesson, the minimum-price view shows the original price, and the highlighted view
            // shows the minimum price instead of the amount. Because of this, getMinPrice must be
            // numeric text here.
            tvPushRecordDetailCardType.setText("体验课 | " + data.getPriceName());
            tvPushRecordDetailCardName.setText(orderName);
            llPushRecordDetailSijiao.setVisibility(View.GONE);
            tvPushRecordDetailPrice.setText("购买课程: 1");
            llPushOrderDetailCoach.setVisibility(View.VISIBLE);
            tvPushRecordDetailCoach.setText(data.getCoachName());
            tvPushRecordDetailPushMixPrice.setText("原价 ¥" + data.getPrice());
            String prompt = String.format("推单最低价 ¥%.2f", Double.parseDouble(data.getMinPrice()));
            SpannableString tip = new SpannableString(prompt);
            int zuiInde = prompt.lastIndexOf("¥");
            tip.setSpan(new AbsoluteSizeSpan(12, true), 0, zuiInde + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //            传递一个 ForegroundColorSpan 对象，设置字体颜色  。
            tip.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_orange_ff6042)), zuiInde + 1, prompt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 前景色
            tvPushRecordDetailPushPrice.setText(tip);
            LddImgLoader.instance().displayImgAsBitmap(this, null, itemBaseMyOrderListIvCover, R.mipmap.icon_place_class_def_bg);
        } else {
            llPushOrderDetailCoach.setVisibility(View.GONE);
            llPushRecordDetailSijiao.setVisibility(View.GONE);
            tvPushRecordDetailCardName.setText(data.getStoreName());
            tvPushRecordDetailPushMixPrice.setText("推单最低价 ¥" + data.getMinPrice());
            String prompt = String.format("推单价 ¥%.2f", Double.parseDouble(data.getAmount()));
            SpannableString tip = new SpannableString(prompt);
            int zuiInde = prompt.lastIndexOf("¥");
            tip.setSpan(new AbsoluteSizeSpan(12, true), 0, zuiInde + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //            传递一个 ForegroundColorSpan 对象，设置字体颜色  。
            tip.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_orange_ff6042)), zuiInde + 1, prompt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 前景色
            tvPushRecordDetailPushPrice.setText(tip);
            LddImgLoader.instance().displayImgAsBitmap(this, null, itemBaseMyOrderListIvCover, R.mipmap.icon_class_detail_def_bg);
        }
        data.setTvStatus(tvPushRecordDetailStatus);
        // The validity value is concatenated as given, with a day-unit suffix.
        tvPushRecordDetailData.setText("有效期天数: " + data.getValidity() + "天");
        tvPushRecordDetailGuwen.setText(data.getAdvisorName());
        tvPushRecordDetailXiaoshou.setText(data.getSalerName());
        tvPushRecordDetailPushInfo.setText(data.getClaimReason());
        tvPushRecordDetailMemberName.setText(data.getMemberName());
        tvPushRecordDetailMemberMobile.setText(data.getMemberMobile());
        // The listener captures the final data parameter, so a tap dials the mobile from the most
        // recent response. Each new response replaces the listener.
        tvPushRecordDetailMemberMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.goCallPhone(PushRecordDetailActivity.this, data.getMemberMobile());
            }
        });

        // 推单 审批流流程
        approvalStepBeans.clear();
        // Step one, the seller's application, is added for every status. getRegdate must be a
        // numeric timestamp string, or Long.parseLong throws. The raw approval date becomes the
        // header only when it is non-null.
        ApprovalStepBean approvalStepBean1 = new ApprovalStepBean();
        if (data.getApprovalDate() != null) {
            approvalStepBean1.header = data.getApprovalDate();
        }
        approvalStepBean1.time = DateUtil.stampToDate(Long.parseLong(data.getRegdate()));
        approvalStepBean1.resId = R.mipmap.ic_approval_apply;
        approvalStepBean1.statusS = "发起申请";
        approvalStepBean1.status = data.getStatus();
        approvalStepBean1.name = data.getSalerName();
        approvalStepBean1.mobile = data.getSalerMobile();
        approvalStepBean1.salerAvatar = data.getSalerAvatar();
        approvalStepBeans.add(approvalStepBean1);
        ApprovalStepBean approvalStepBean2 = new ApprovalStepBean();
        if (data.getApprovalDate() != null) {
            // The last three characters are dropped before DateUtil.YearMon formats the value. For
            // example, a 19-character value keeps its first 16. A non-null value shorter than
            // three characters makes substring throw StringIndexOutOfBoundsException.
            approvalStepBean2.time = DateUtil.YearMon(data.getApprovalDate().substring(0, data.getApprovalDate().length() - 3));
        }
        approvalStepBean2.resId = R.mipmap.ic_approval_apply;
        approvalStepBean2.status = data.getStatus();
        approvalStepBean2.statusS = "审批通过";
        approvalStepBean2.name = data.getApproverName();
        approvalStepBean2.mobile = data.getApproverMobile();
        approvalStepBean2.reason = data.getRejectReason();
        // The avatar here is the seller's, even though name and mobile are the approver's.
        approvalStepBean2.salerAvatar = data.getSalerAvatar();
        // The approval step is added only for status 1, 2, 3 or 6 with a non-null approver name.
        // For status 0, 4 or 5 it is skipped, and the timeline holds just steps one and three.
        if ((data.getStatus() == 1 || data.getStatus() == 2 || data.getStatus() == 3 || data.getStatus() == 6)  && data.getApproverName()!=null){
            approvalStepBeans.add(approvalStepBean2);
        }
        ApprovalStepBean approvalStepBean3 = new ApprovalStepBean();
        // Icon choice for the final step: 0 and 1 show the loading icon, and 2 reuses the apply
        // icon. 4 shows the close icon, while 3, 5 and every other value show the cancel icon.
        if (data.getStatus() == 0 || data.getStatus() == 1) {
            approvalStepBean3.resId = R.mipmap.ic_approval_loading;
        } else if (data.getStatus() == 2) {
            approvalStepBean3.resId = R.mipmap.ic_approval_apply;
        } else if (data.getStatus() == 3) {
            approvalStepBean3.resId = R.mipmap.ic_approval_cancel;
        } else if (data.getStatus() == 4) {
            approvalStepBean3.resId = R.mipmap.ic_approval_close;
        } else if (data.getStatus() == 5) {
            approvalStepBean3.resId = R.mipmap.ic_approval_cancel;
        } else {
            approvalStepBean3.resId = R.mipmap.ic_approval_cancel;
        }
        approvalStepBean3.status = data.getStatus();
        // The final step's title is the server's pushStatus text, not a fixed label like the first
        // two steps.
        approvalStepBean3.statusS = data.getPushStatus();
        if (data.getStatus() == 0) {  // 审批中
            approvalStepBean3.name = data.getApproverName();
            if (data.getApprovalDate() != null) {
                approvalStepBean3.time = DateUtil.YearMon(data.getApprovalDate().substring(0, data.getApprovalDate().length() - 3));
            }
            approvalStepBean3.reason = data.getRejectReason();
        } else if (data.getStatus() == 4) {   // 拒绝
            approvalStepBean3.name = data.getApproverName();
            if (data.getApprovalDate() != null) {
                approvalStepBean3.time = DateUtil.YearMon(data.getApprovalDate().substring(0, data.getApprovalDate().length() - 3));
            }
            approvalStepBean3.reason = data.getRejectReason();
        } else if (data.getStatus() == 2) {
            if (data.getVoucherId() != null) {
                approvalStepBean3.reason = "凭证号:" + data.getVoucherId();
            }
            if (data.getPaymentDate() != null) {
                approvalStepBean3.time = DateUtil.YearMon(data.getPaymentDate().substring(0, data.getPaymentDate().length() - 3));
            }
            approvalStepBean3.name = data.getMemberName();
        } else if (data.getStatus() == 1) {
            approvalStepBean3.name = data.getMemberName();
            approvalStepBean3.reason = data.getRejectReason();
        } else if (data.getStatus() == 5) {   // 发起人撤回
            if (data.getApprovalDate() != null) {
                approvalStepBean3.time = DateUtil.YearMon(data.getApprovalDate().substring(0, data.getApprovalDate().length() - 3));
            }
            approvalStepBean3.name = data.getSalerName();
            approvalStepBean3.reason = "发起人撤回";
        } else if (data.getStatus() == 3) {   // 过期
            if (data.getApprovalDate() != null) {
                approvalStepBean3.time = DateUtil.YearMon(data.getApprovalDate().substring(0, data.getApprovalDate().length() - 3));
            }
            approvalStepBean3.name = data.getSalerName();
            approvalStepBean3.reason = "支付时间超时,订单取消";
        } else {
            if (data.getApprovalDate() != null) {
                approvalStepBean3.time = DateUtil.YearMon(data.getApprovalDate().substring(0, data.getApprovalDate().length() - 3));
            }
            approvalStepBean3.name = data.getMemberName();
            approvalStepBean3.reason = "会员手动取消";
        }
        // The mobile is always the approver's, whichever name the step shows. So tapping the final
        // step dials the approver even when it displays the member or seller.
        approvalStepBean3.mobile = data.getApproverMobile();
        approvalStepBean3.salerAvatar = data.getSalerAvatar();
        approvalStepBeans.add(approvalStepBean3);

        // The adapter gets the same list it already holds, refilled above.
        approvalStepAdapter.setNewData(approvalStepBeans);

        // Passes the member id under the key "id" in a Bundle to UserBaseInfoActivity through
        // JumpUtils.JumpTo.
        tvPushRecordDetailMemberName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", data.getMemberId());
                JumpUtils.JumpTo(PushRecordDetailActivity.this, UserBaseInfoActivity.class, bundle);
            }
        });

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        new TitleManager(this, getResources().getString(R.string.tv_push_detail), this);
        // Both extras are read before the adapter exists. getData relies on orderId having been
        // set here.
        orderId = getIntent().getStringExtra("record_detail_orderId");
        orderName = getIntent().getStringExtra("record_detail_orderName");

        // The layout manager below refuses vertical scrolling, and nested scrolling is turned off.
        // Together these keep the short step list laid out in full rather than scrolling inside
        // the page.
        rvApprovalStep.setItemViewCacheSize(10);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvApprovalStep.setLayoutManager(linearLayoutManager);
        rvApprovalStep.setHasFixedSize(true);
        rvApprovalStep.setNestedScrollingEnabled(false);
        // The adapter is built on approvalStepBeans, which is empty until setData fills it.
        approvalStepAdapter = new ApprovalStepAdapter(approvalStepBeans);
        rvApprovalStep.setAdapter(approvalStepAdapter);
        // A step's child click dials that step's mobile field. requireNonNull throws
        // NullPointerException if the adapter returns no item for the position.
        approvalStepAdapter.setOnItemChildClickListener((adapter, view, position) -> ViewUtils.goCallPhone(this, ((ApprovalStepBean) Objects.requireNonNull(adapter.getItem(position))).mobile));

    }

    /**
     * Both the left title text and the right title frame are bound here, but only the left text
     * has an action: it closes the screen. A tap on the right frame falls through and does
     * nothing.
     */
    @OnClick({R.id.title_left_text, R.id.title_right_frag})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_text) {
            finish();
        }
    }

    @Override
    protected void otherViewClick(View v) {

    }
}
