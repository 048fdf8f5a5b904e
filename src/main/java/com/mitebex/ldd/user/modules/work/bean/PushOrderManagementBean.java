/*
 * Holds one purchase or order record for a member: the card or course bought, its dates, the
 * people involved, the amounts, and a list of payment lines kept in nested PaymentDetailBean
 * objects. The class has no logic, and every method just reads or writes one field, so any
 * checking or formatting happens in the code that fills or reads it. Money and dates are kept as
 * text, while quantity, status and the flag fields are ints that read 0 until set. The expiry flag
 * can be reached through two accessor pairs that share one field.
 */
package com.mitebex.ldd.user.modules.work.bean;

import java.util.List;

public class PushOrderManagementBean {

    /**
     * buyId, buyNumber, id and voucherID are independent String fields, and nothing here links
     * them or checks them against each other.
     */
    private String buyId;                  //合同Id
    private String cardName;               //卡名
    private String endDate;                //结束时间
    private String memo;                   //备注信息
    /**
     * quantity, status, isExp, isType and isTypes are primitive ints, so an unset value reads as 0
     * rather than null, and callers cannot tell a value that was never supplied from an explicit
     * 0.
     */
    private int quantity;                  //数量
    private String cardId;                 //卡Id
    private String startDate;             //开始时间
    private String memberMobile;         //会员手机号
    private int status;                     //状态
    private String buyNumber;              //购买单号
    private String giveNumber;              //赠送
    private String storeName;              //门店名字
    private String coachId;                 //教练
    private String coachName;             //教练名字
    private String productId;            //产品
    private String cardTypeName;             //卡类型名字
    private String salerName;             //销售名字
    private String memberName;             //会员名字
    /**
     * received, receivable, rReceivable, price and discounts are all Strings, so any arithmetic on
     * them needs parsing first, and the caller must handle a null or non-numeric value.
     */
    private String received;                 //已收
    private String receivable;         //需要收到
    private String regdate;             //注册日期
    private String id;                   //id
    private String price;                 //价格
    private String salerId;               //销售id
    private String voucherType;          //券类型
    private String reLeave;
    private String picurl;              //图片地址
    /**
     * Both getIsExp/setIsExp and isExp/setExp read and write this one field, so a value written
     * through either pair is seen by both getters.
     */
    private int isExp;              //  卡是否过期  1 代表 没过期
    /**
     * Its accessors are named getrReceivable and setrReceivable, with a lower-case r after get and
     * set, so any lookup of the property by name has to use that spelling.
     */
    private String rReceivable;              //  应该收到
    private String availableStores;                 //可用门店   ---ID
    /**
     * Stays null until setPaymentDetail is called, so readers should check for null before
     * iterating.
     */
    private List<PaymentDetailBean> paymentDetail;
    private String discounts;                  //  优惠
    private String voucherID;


    /**
     * isType and isTypes are separate fields with separate accessors, and writing one never
     * changes the other.
     */
    private int isType;                         //网课
    private String courseId;                      //课程
    private String courseName;


    private String advisorName;  //顾问名称


    private String cardType;
    private int isTypes;

    public String getCoachId() {
        return coachId;
    }

    public void setCoachId(String coachId) {
        this.coachId = coachId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public int getIsTypes() {
        return isTypes;
    }

    public void setIsTypes(int isTypes) {
        this.isTypes = isTypes;
    }

    public int getIsType() {
        return isType;
    }

    public void setIsType(int isType) {
        this.isType = isType;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getIsExp() {
        return isExp;
    }

    public void setIsExp(int isExp) {
        this.isExp = isExp;
    }

    /**
     * Returns the stored list reference itself, so changes the caller makes to that list are
     * changes to this bean's payment details.
     */
    public List<PaymentDetailBean> getPaymentDetail() {
        return paymentDetail;
    }

    /**
     * Keeps the given list reference as it is, so later changes to that list by the caller show up
     * here.
     */
    public void setPaymentDetail(List<PaymentDetailBean> paymentDetail) {
        this.paymentDetail = paymentDetail;
    }

    public String getAdvisorName() {
        return advisorName;
    }

    public void setAdvisorName(String advisorName) {
        this.advisorName = advisorName;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getrReceivable() {
        return rReceivable;
    }

    public void setrReceivable(String rReceivable) {
        this.rReceivable = rReceivable;
    }

    public String getDiscounts() {
        return discounts;
    }

    public void setDiscounts(String discounts) {
        this.discounts = discounts;
    }

    public String getBuyId() {
        return buyId;
    }

    public void setBuyId(String buyId) {
        this.buyId = buyId;
    }

    /**
     * The memberId field these accessors use is declared below them, which Java allows for fields.
     */
    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    private String memberId;

    public String getVoucherType() {
        return voucherType;
    }

    public void setVoucherType(String voucherType) {
        this.voucherType = voucherType;
    }

    public String getAvailableStores() {
        return availableStores;
    }

    public void setAvailableStores(String availableStores) {
        this.availableStores = availableStores;
    }

    public String getVoucherID() {
        return voucherID;
    }

    public void setVoucherID(String voucherID) {
        this.voucherID = voucherID;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getReLeave() {
        return reLeave;
    }

    public void setReLeave(String reLeave) {
        this.reLeave = reLeave;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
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

    public String getBuyNumber() {
        return buyNumber;
    }

    public void setBuyNumber(String buyNumber) {
        this.buyNumber = buyNumber;
    }

    public String getGiveNumber() {
        return giveNumber;
    }

    public void setGiveNumber(String giveNumber) {
        this.giveNumber = giveNumber;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getCoachName() {
        return coachName;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    /**
     * courseType is declared just below, after its accessors.
     */
    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    private String courseType;                      //课程id

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getSalerName() {
        return salerName;
    }

    public void setSalerName(String salerName) {
        this.salerName = salerName;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getReceived() {
        return received;
    }

    public void setReceived(String received) {
        this.received = received;
    }

    public String getReceivable() {
        return receivable;
    }

    public void setReceivable(String receivable) {
        this.receivable = receivable;
    }

    /**
     * A second read path for the isExp field, returning the same int as getIsExp.
     */
    public int isExp() {
        return isExp;
    }

    /**
     * Writes the same field as setIsExp, and because the parameter has a different name, no this
     * prefix is needed.
     */
    public void setExp(int exp) {
        isExp = exp;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getSalerId() {
        return salerId;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRegdate() {
        return regdate;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * One payment line within paymentDetail: the amount received by one payment method and the
     * voucher amount, both kept as decimal text as in the sample above.
     */
    public static class PaymentDetailBean {

        /**
         * received : 1.00
         * voucher : 0.00
         * paymentName : 术业专攻
         */

        private String received;
        private String voucher;
        private String paymentName;

        public String getVoucher() {
            return voucher;
        }

        public void setVoucher(String voucher) {
            this.voucher = voucher;
        }

        public String getReceived() {
            return received;
        }

        public void setReceived(String received) {
            this.received = received;
        }

        public String getPaymentName() {
            return paymentName;
        }

        public void setPaymentName(String paymentName) {
            this.paymentName = paymentName;
        }
    }
}
