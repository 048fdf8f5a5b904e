package com.mitebex.ldd.user.modules.add.entry;

import java.io.Serializable;

/**
 * A course a member has bought and can book a class from.
 */
public class AppointCourseBean implements Serializable {

    //购课记录id
    public String id;
    public String courseId;
    public String priceId;
    public String courseName;
    public String buyDate;
    //0 购买 1 赠送 2 免费
    public int buyType;
    //0 可约 1 过期 2 未开始
    public int status;
    public int surplusNum;
    public double price;
    public boolean isSelected;
}
