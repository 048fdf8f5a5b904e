/*
 * Serializable record of one purchased course, carrying counts, dates, prices and names as public
 * fields. Only some fields have getter and setter pairs; the rest, such as salesperson, coachId,
 * storeName, remark, price and courseType, are reachable only by direct field access. The
 * accessors just read or write the field, so nothing is derived or checked here: a date, count or
 * price holds whatever was last assigned, including null for Strings and 0 for ints.
 */
package com.mitebex.ldd.user.modules.work.bean;

import java.io.Serializable;

public class CourseDetail implements Serializable {

    /**
     * Every int count starts at 0 and every String field at null until assigned; no getter
     * substitutes a placeholder for either.
     */
    public int salesStoreNum;
    public int status;
    public int buyType;
    public int courseNum;
    public String salesperson;
    public String id;
    public String startDate;
    public String priceId;
    public String buyTime;
    /**
     * totalCourseNum is kept apart from courseNum, buyNum and the giving counts; no method adds
     * them up or checks one against another.
     */
    public int totalCourseNum;
    public String coachId;
    public String courseId;
    /**
     * received and price are Strings here, unlike the double amounts in MemberShipDetail, so any
     * arithmetic on them needs parsing first.
     */
    public String received;
    public String levelName;
    public String coachName;
    /**
     * expiryday is an int while startDate and endDate are Strings, and no method computes endDate
     * from startDate plus expiryday.
     */
    public int expiryday;
    public String salesStores;
    public String voucherType;
    public String endDate;
    public String storeName;

    public int givingcourseNum;
    public int givingNum;
    public String remark;
    public String courseName;
    public int buycourseNum;
    public int buyNum;
    public String price;
    public String courseType;

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getTotalCourseNum() {
        return totalCourseNum;
    }

    public void setTotalCourseNum(int totalCourseNum) {
        this.totalCourseNum = totalCourseNum;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getGivingcourseNum() {
        return givingcourseNum;
    }

    public void setGivingcourseNum(int givingcourseNum) {
        this.givingcourseNum = givingcourseNum;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(int courseNum) {
        this.courseNum = courseNum;
    }

    public int getGivingNum() {
        return givingNum;
    }

    public void setGivingNum(int givingNum) {
        this.givingNum = givingNum;
    }

    public int getBuycourseNum() {
        return buycourseNum;
    }

    public void setBuycourseNum(int buycourseNum) {
        this.buycourseNum = buycourseNum;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getExpiryday() {
        return expiryday;
    }

    public void setExpiryday(int expiryday) {
        this.expiryday = expiryday;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
