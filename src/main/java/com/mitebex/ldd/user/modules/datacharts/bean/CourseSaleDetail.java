package com.mitebex.ldd.user.modules.datacharts.bean;

/**
 * One course sale in a person's course sales list.
 */
public class CourseSaleDetail {

    public String id;
    public String courseName;
    public String performance;
    public String time;
    public String voucherType;
}
