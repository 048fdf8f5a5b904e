package com.mitebex.ldd.user.modules.work.bean;

/**
 * An experience card of a customer.
 */
public class ExperienceCardDetail {

    public String id;
    public String name;
    //2 次卡
    public int type;
    //-1 不限次数
    public int times;
    //-1 活动未开始
    public int days;
    //1 正常 2 已失效
    public int status;
    public String startDate;
    public String endDate;
    public String regdate;
    public String storeName;
    public String promotion;
}
