package com.mitebex.ldd.user.modules.datacharts.bean;

/**
 * One point of the course sales or consumption curve.
 */
public class CourseSaleBean {

    public String date;
    public String performance;
    //消课节数
    public int expendNum;
}
