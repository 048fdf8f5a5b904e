/*
 * Plain data holder filled field by field, with a getter only for the start time and a toString
 * that prints just id, course type, start time, course name and status.
 */
package com.mitebex.ldd.user.modules.work.bean;

/**
 * One class booking in the coach's booking list.
 */
public class AppointManagerBean {

    public String id;
    //0 私教课 1 免费团课 2 付费团课
    public int courseType;
    //yyyy-MM-dd HH:mm:ss
    public String startTime;
    public String endTime;
    public String courseName;
    public String classStore;
    public int classNum;
    public int maxClassNum;
    //0-5 预约状态
    public int status;

    public String getStartTime() {
        return startTime;
    }

    @Override
    public String toString() {
        // endTime, store and both class counts are left out, so two bookings that differ only in
        // those fields print the same text.
        return "AppointManagerBean{" +
                "id='" + id + '\'' +
                ", courseType=" + courseType +
                ", startTime='" + startTime + '\'' +
                ", courseName='" + courseName + '\'' +
                ", status=" + status +
                '}';
    }
}
