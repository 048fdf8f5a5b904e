package com.mitebex.ldd.user.modules.schedule.entry;

/**
 * The booked course of a class booking that is being moved.
 */
public class CourseDetailBean {

    public String courseName;
    //使用购买课/赠送课/免费课
    public String ExpendcourseType;
    public String classStore;
    public int classNum;
}
