/*
 * Holds one schedule entry together with the member it concerns. It exposes only getters, so its
 * fields are set from outside the class, not through setters. Times stay as strings and are not
 * parsed here.
 */
package com.mitebex.ldd.user.modules.schedule.entry;

/**
 * A planned work item or contact with a customer.
 */
public class ScheduleDetail {

    private String id;
    private String title;
    private String theme;
    private String eventTime;
    private String description;
    //0-3 日程状态
    private int status;
    //提醒时间 0-6
    private int advanceTimeType;
    /**
     * The member fields describe the linked customer; memberid keeps its lower-case spelling,
     * which getMemberid() mirrors.
     */
    private String memberid;
    private String memberName;
    private String memberPhoto;
    private String sex;
    private String memberCard;
    private String memberPhone;
    private String memberStatus;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTheme() {
        return theme;
    }

    public String getEventTime() {
        return eventTime;
    }

    public String getDescription() {
        return description;
    }

    public int getStatus() {
        return status;
    }

    public int getAdvanceTimeType() {
        return advanceTimeType;
    }

    public String getMemberid() {
        return memberid;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberPhoto() {
        return memberPhoto;
    }

    public String getSex() {
        return sex;
    }

    public String getMemberCard() {
        return memberCard;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public String getMemberStatus() {
        return memberStatus;
    }
}
