/*
 * Serializable row holding an id, a coach name, an adviser name and six integer counts. Gson binds
 * each field to a JSON key spelled exactly like it. Each field also has a plain getter and setter,
 * so direct access and the accessors read the same value.
 */
package com.mitebex.ldd.user.modules.datacharts.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StoreSumRankBean implements Serializable {

    /**
     * The annotation fixes the key, so renaming a field here keeps its JSON key unchanged. A key
     * missing from the input leaves the String fields null and the int fields 0.
     */
    @SerializedName("id")
    public String id;
    @SerializedName("coachName")
    public String coachName;
    /**
     * All six int counts have the same names as the six counters of SummaryDataBean.
     */
    @SerializedName("expendCourseNum")
    public int expendCourseNum;
    @SerializedName("orderNum")
    public int orderNum;
    @SerializedName("adviserName")
    public String adviserName;
    @SerializedName("contactNum")
    public int contactNum;
    @SerializedName("newCustomerNum")
    public int newCustomerNum;
    @SerializedName("visitNum")
    public int visitNum;
    @SerializedName("invitationNum")
    public int invitationNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoachName() {
        return coachName;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public int getExpendCourseNum() {
        return expendCourseNum;
    }

    public void setExpendCourseNum(int expendCourseNum) {
        this.expendCourseNum = expendCourseNum;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getAdviserName() {
        return adviserName;
    }

    public void setAdviserName(String adviserName) {
        this.adviserName = adviserName;
    }

    public int getContactNum() {
        return contactNum;
    }

    public void setContactNum(int contactNum) {
        this.contactNum = contactNum;
    }

    public int getNewCustomerNum() {
        return newCustomerNum;
    }

    public void setNewCustomerNum(int newCustomerNum) {
        this.newCustomerNum = newCustomerNum;
    }

    public int getVisitNum() {
        return visitNum;
    }

    public void setVisitNum(int visitNum) {
        this.visitNum = visitNum;
    }

    public int getInvitationNum() {
        return invitationNum;
    }

    public void setInvitationNum(int invitationNum) {
        this.invitationNum = invitationNum;
    }
}
