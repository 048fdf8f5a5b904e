package com.mitebex.ldd.user.modules.datacharts.bean;

/**
 * One row of a coach's execution detail: a consumed class, an order or a contact.
 */
public class CoachStatBean {

    public String courseName;
    public String price;
    public String time;
    public String memberName;
    public String orderType;
    public int classNum;
    public String performance;
    public String mobile;
    public String customerName;
    public String customerStatus;
    public String contractContent;
    public String headPic;
    public String sex;
    public String contractResult;
}
