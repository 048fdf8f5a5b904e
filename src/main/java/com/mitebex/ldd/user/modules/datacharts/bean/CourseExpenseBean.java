package com.mitebex.ldd.user.modules.datacharts.bean;

/**
 * One coach in the course consumption ranking.
 */
public class CourseExpenseBean {

    public String id;
    public String sales;
    public String performance;
    //消课节数
    public int expendNum;
}
