package com.mitebex.ldd.user.bean;

/**
 * A bought course with classes left, with its order and member.
 */
public class CheckClassDetailBean {

    private String courseName;
    private String courseType;
    private String productId;
    //课程原价
    private String productPrice;
    //单节价格
    private double price;
    private String coachId;
    private String coachName;
    private String startDate;
    private String expiryDate;
    private int surplusBuyNum;
    private int surplusGivingNum;
    //1-4 课程状态
    private int status;
    private String regdate;
    private String storeName;
    private String voucerType;
    private String voucherID;
    //应收款
    private String received;
    //实收款
    private String amount;
    private String memberId;
    private String memberName;
    private String memberMobile;

    public String getCourseName() {
        return courseName;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public double getPrice() {
        return price;
    }

    public String getCoachId() {
        return coachId;
    }

    public String getCoachName() {
        return coachName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public int getSurplusBuyNum() {
        return surplusBuyNum;
    }

    public int getSurplusGivingNum() {
        return surplusGivingNum;
    }

    public int getStatus() {
        return status;
    }

    public String getRegdate() {
        return regdate;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getVoucerType() {
        return voucerType;
    }

    public String getVoucherID() {
        return voucherID;
    }

    public String getReceived() {
        return received;
    }

    public String getAmount() {
        return amount;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberMobile() {
        return memberMobile;
    }
}
