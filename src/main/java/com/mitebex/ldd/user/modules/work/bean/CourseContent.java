package com.mitebex.ldd.user.modules.work.bean;

/**
 * The description of a course product.
 */
public class CourseContent {

    public String courseImage;
    public String courseName;
    public String memo;
    //时长 单位分钟
    public int duration;
    public String calorie;
    public String motionType;
    public String strength;
    public String courseType;
}
