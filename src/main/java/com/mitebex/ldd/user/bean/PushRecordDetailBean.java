/*
 * Holds the full detail of one push record: member, seller, approver, product, price and payment
 * data as strings, plus integer status and isCommon values. It maps the status to display text,
 * text color and a border for a TextView. There are two label mappings: getPushStatusP knows codes
 * 0 to 3 and is the one setTvStatus uses, while getPushStatus knows 0 to 4, words code 0
 * differently and adds a rejected label. Color and border mapping covers only codes 0 to 2, so
 * every other code shares the gray look. The seller name and mobile getters substitute a
 * placeholder for missing values.
 */
package com.mitebex.ldd.user.bean;

import android.text.TextUtils;
import android.widget.TextView;

import com.mitebex.ldd.user.BaseApp;
import com.mitebex.ldd.user.R;

public class PushRecordDetailBean {
    /**
     * This is a boxed Boolean, so it is null until set, and unboxing a null from getField_3 into a
     * boolean throws.
     */
    private Boolean field_3;
    private String cardType;
    /**
     * Amount, price, minPrice, quantity and awardQuantity are kept as strings, so any arithmetic
     * needs parsing by the caller.
     */
    private String amount;
    private String regdate;
    private String storeName;
    private String id;
    /**
     * This is a plain int, so it reads 0 when never set.
     */
    private int isCommon;
    private String memberName;
    private String productName;

    private String advisorName;
    private String approvalDate;
    private String validity;
    private String memberMobile;
    private String cardTimes;
    private String claimReason;
    private String minPrice;
    private String paymentDate;
    private String coachName;
    private String awardQuantity;
    private String memberId;
    private String salerMobile;
    private String approverAvatar;
    private String approverMobile;
    private String productImage;
    /**
     * The default of 0 means a fresh bean reads as applying in getPushStatusP, or awaiting
     * approval in getPushStatus, not as cancelled.
     */
    private int status;
    private String salerAvatar;
    private String salerName;
    private String type;
    private String price;
    private String priceName;
    private String approverName;
    private String quantity;
    private String voucherId;
    private String rejectReason;
    private String memberAvatar;

    public int getIsCommon() {
        return isCommon;
    }

    public void setIsCommon(int isCommon) {
        this.isCommon = isCommon;
    }

    public String getPriceName() {
        return priceName;
    }

    public void setPriceName(String priceName) {
        this.priceName = priceName;
    }

    public Boolean getField_3() {
        return field_3;
    }

    public void setField_3(Boolean field_3) {
        this.field_3 = field_3;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Returns "--" when salerName is null or empty, so an absent name shows as a dash. The stored
     * field is left unchanged.
     */
    public String getSalerName() {
        return TextUtils.isEmpty(salerName) ? "--" : salerName;
    }

    public void setSalerName(String salerName) {
        this.salerName = salerName;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getSalerAvatar() {
        return salerAvatar;
    }

    public void setSalerAvatar(String salerAvatar) {
        this.salerAvatar = salerAvatar;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getClaimReason() {
        return claimReason;
    }

    public void setClaimReason(String claimReason) {
        this.claimReason = claimReason;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getAdvisorName() {
        return advisorName;
    }

    public void setAdvisorName(String advisorName) {
        this.advisorName = advisorName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCardTimes() {
        return cardTimes;
    }

    public void setCardTimes(String cardTimes) {
        this.cardTimes = cardTimes;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Follows the same placeholder rule as getSalerName: null or empty gives "--", while a string
     * of only spaces is returned as it is.
     */
    public String getSalerMobile() {
        return TextUtils.isEmpty(salerMobile) ? "--" : salerMobile;
    }

    public void setSalerMobile(String salerMobile) {
        this.salerMobile = salerMobile;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getRegdate() {
        return regdate;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getAwardQuantity() {
        return awardQuantity;
    }

    public void setAwardQuantity(String awardQuantity) {
        this.awardQuantity = awardQuantity;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getApproverAvatar() {
        return approverAvatar;
    }

    public void setApproverAvatar(String approverAvatar) {
        this.approverAvatar = approverAvatar;
    }

    public String getApproverName() {
        return approverName;
    }

    public void setApproverName(String approverName) {
        this.approverName = approverName;
    }

    public String getApproverMobile() {
        return approverMobile;
    }

    public void setApproverMobile(String approverMobile) {
        this.approverMobile = approverMobile;
    }

    public String getMemberAvatar() {
        return memberAvatar;
    }

    public void setMemberAvatar(String memberAvatar) {
        this.memberAvatar = memberAvatar;
    }

    public String getApprovalDate() {
        return approvalDate;
    }

    public void setApprovalDate(String approvalDate) {
        this.approvalDate = approvalDate;
    }

    public String getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }

    public String getCoachName() {
        return coachName;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    /**
     * This is the label set used by setTvStatus: 0 applying, 1 awaiting payment, 2 paid, 3
     * expired. Any other code, including 4, gets cancelled.
     */
    public String getPushStatusP() {
        // Starts at the cancelled label so any code without a case keeps it; for example, status 7
        // returns 已取消.
        String itemStatus = "已取消";
        switch (status) {
            case 0:
                itemStatus = "申请中";
                break;
            case 1:
                itemStatus = "待支付";
                break;
            case 2:
                itemStatus = "已支付";
                break;
            case 3:
                itemStatus = "已过期";
                break;
        }
        return itemStatus;
    }

    /**
     * Covers codes 0 to 2 only. Code 3, which getPushStatusP shows as expired, keeps the c_9
     * default just like cancelled.
     */
    private int getStatusColor() {

        // Every call resolves colors through the context returned by BaseApp.getmContext().
        int color = BaseApp.getmContext().getResources().getColor(R.color.c_9);
        switch (status) {
            case 0:
                color = BaseApp.getmContext().getResources().getColor(R.color.color_orange_f7b500);
                break;
            case 1:
                color = BaseApp.getmContext().getResources().getColor(R.color.color_brown_ff6042);
                break;
            case 2:
                color = BaseApp.getmContext().getResources().getColor(R.color.color_green_1cae74);
                break;
        }
        return color;
    }


    /**
     * Returns the drawable resource id for the border. Codes 3 and 4, and all unknown codes, get
     * the gray border.
     */
    private int getStatusB() {
        int back = R.drawable.shape_bg_btn_border_gray;
        switch (status) {
            case 0:
                back = R.drawable.shape_bg_btn_border_orange;
                break;
            case 1:
                back = R.drawable.shape_bg_btn_border_brown;
                break;
            case 2:
                back = R.drawable.shape_bg_btn_border_green;
                break;
        }
        return back;
    }


    /**
     * Takes the text from getPushStatusP, so status 4 displays as cancelled with the gray border
     * here. getPushStatus is the mapping that names code 4 rejected.
     */
    public void setTvStatus(TextView mTvStatus) {
        mTvStatus.setText(getPushStatusP());
        mTvStatus.setTextColor(getStatusColor());
        mTvStatus.setBackgroundResource(getStatusB());
    }

    /**
     * Gives the alternative labels: 0 awaiting approval, 1 awaiting payment, 2 paid, 3 expired, 4
     * rejected, and anything else cancelled. Unlike getPushStatusP, code 0 reads as awaiting
     * approval rather than applying.
     */
    public String getPushStatus() {
        // The default covers negative and unknown codes; for example, status -1 returns 已取消.
        String itemStatus = "已取消";
        switch (status) {
            case 0:
                itemStatus = "待审批";
                break;
            case 1:
                itemStatus = "待支付";
                break;
            case 2:
                itemStatus = "已支付";
                break;
            case 3:
                itemStatus = "已过期";
                break;
            case 4:
                itemStatus = "已拒绝";
                break;
        }
        return itemStatus;
    }
}
