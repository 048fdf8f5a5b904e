/*
 * Reuses the card approval screen's loading, buttons and submit flow, swapping in a course layout
 * and title and overriding two hooks. setProduct fills the course rows from the loaded detail and
 * keeps its course type, and showProduct opens the course detail screen with the coach, the
 * product id and that type. The parent's onClick handles the course row ids beside the card ones.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.os.Bundle;

import butterknife.BindView;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.work.bean.ApprovalDetail;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.view.ItemBarView;

/**
 * 推课审批详情 (type 1): the card push screen with the course's rows.
 */
public class ApprovalCourseDetailOkActivity extends ApprovalMembershipCardDetailOkActivity {

    @BindView(R.id.item_approval_course_name)
    ItemBarView itemApprovalCourseName;
    @BindView(R.id.item_approval_course_type)
    ItemBarView itemApprovalCourseType;
    @BindView(R.id.item_approval_course_num)
    ItemBarView itemApprovalCourseNum;
    @BindView(R.id.item_approval_course_give_num)
    ItemBarView itemApprovalCourseGiveNum;
    @BindView(R.id.item_approval_course_price)
    ItemBarView itemApprovalCoursePrice;
    @BindView(R.id.item_approval_course_min_price)
    ItemBarView itemApprovalCourseMinPrice;
    @BindView(R.id.item_approval_course_apply_price)
    ItemBarView itemApprovalCourseApplyPrice;
    @BindView(R.id.item_approval_course_apply_reason)
    ItemBarView itemApprovalCourseApplyReason;

    /**
     * Set only in setProduct, so it stays null until the detail has loaded; showProduct would then
     * pass null as the order type.
     */
    private String courseType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approval_course_detail;
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.tv_approval_course_detail);
    }

    @Override
    protected void setProduct(ApprovalDetail approvalDetail) {
        courseType = approvalDetail.getCourseType();
        itemApprovalCourseName.setRightTitle(approvalDetail.getProductName());
        itemApprovalCourseType.setRightTitle(approvalDetail.getTypeName());
        // Quantity and giving are ints turned into text here, while the prices arrive as strings
        // and are shown as received.
        itemApprovalCourseNum.setRightTitle(String.valueOf(approvalDetail.getQuantity()));
        itemApprovalCourseGiveNum.setRightTitle(String.valueOf(approvalDetail.getGiving()));
        itemApprovalCoursePrice.setRightTitle(approvalDetail.getProductPrice());
        itemApprovalCourseMinPrice.setRightTitle(approvalDetail.getLowprice());
        itemApprovalCourseApplyPrice.setRightTitle(approvalDetail.getSApproverPrice());
        itemApprovalCourseApplyReason.setRightTitle(approvalDetail.getClaimReason());
    }

    @Override
    protected void showProduct() {
        Bundle bundle = new Bundle();
        // coachId and productId are parent fields that setData fills before it calls setProduct.
        bundle.putString("coach", coachId);
        bundle.putString("push_order_id", productId);
        bundle.putString("push_order_type", courseType);
        JumpUtils.JumpTo(this, CoachCourseDetailActivityV2.class, bundle);
    }
}
