/*
 * Serializable holder for one course's name, a courseType string and two integer counts, buyNum
 * and givingNum. Every field is public and also has a getter and setter, so both access paths read
 * and write the same value.
 */
package com.mitebex.ldd.user.modules.datacharts.bean;

import java.io.Serializable;

public class FlowCourseBean implements Serializable {
    public String courseName;
    public int buyNum;
    public int givingNum;
    public String courseType;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public int getGivingNum() {
        return givingNum;
    }

    public void setGivingNum(int givingNum) {
        this.givingNum = givingNum;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }
}
