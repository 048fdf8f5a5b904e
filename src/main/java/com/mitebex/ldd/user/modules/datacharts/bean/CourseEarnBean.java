package com.mitebex.ldd.user.modules.datacharts.bean;

/**
 * One consumed class in a coach's earnings list.
 */
public class CourseEarnBean {

    public String id;
    public String courseName;
    public String memberName;
    //0 使用购买课 1 使用赠送课
    public String orderType;
    public int classNum;
    public String performance;
    public String time;
}
