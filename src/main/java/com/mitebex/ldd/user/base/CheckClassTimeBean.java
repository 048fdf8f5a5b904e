package com.mitebex.ldd.user.base;

/**
 * One bought course with classes left (remaining class hours list).
 */
public class CheckClassTimeBean {

    //购课记录id
    private String id;
    private String storeName;
    private String regdate;
    private String courseName;
    private String coachName;
    private String memberName;
    private String memberMobile;
    private int surplusBuyNum;
    private int surplusGivingNum;
    //单节价格
    private double price;

    public String getId() {
        return id;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getRegdate() {
        return regdate;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCoachName() {
        return coachName;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public int getSurplusBuyNum() {
        return surplusBuyNum;
    }

    public int getSurplusGivingNum() {
        return surplusGivingNum;
    }

    public double getPrice() {
        return price;
    }
}
