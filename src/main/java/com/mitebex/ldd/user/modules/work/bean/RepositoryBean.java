/*
 * Describes one member entry in a list and extends MemberBean with type, dates, advisor, coach,
 * customer and follow-up fields. Each field carries a Gson SerializedName, so JSON keys are
 * matched exactly as written, including capitalised ones such as CHNName, Regdate and
 * FollowUpDate. The fields are public and also have getters and setters, so code can set them
 * either way with the same effect.
 */
package com.mitebex.ldd.user.modules.work.bean;

import com.google.gson.annotations.SerializedName;
import com.mitebex.ldd.user.modules.schedule.entry.MemberBean;

public class RepositoryBean extends MemberBean {
    /**
     * Has no SerializedName and no accessors, so Gson would match it by its own field name, and
     * code reaches it only as a public field.
     */
    public boolean isSelected;

    @SerializedName("type")
    public String type;

    @SerializedName("indate")
    public String indate;

    @SerializedName("typename")
    public String typename;

    @SerializedName("advisorId")
    public String advisorId;

    @SerializedName("CHNName")
    public String CHNName;

    @SerializedName("advisorName")
    public String advisorName;

    @SerializedName("customer")
    public String customer;

    @SerializedName("ContactDateTime")
    public String ContactDateTime;

    @SerializedName("ContractRecord")
    public String ContractRecord;


    @SerializedName("FollowUpDate")
    public String FollowUpDate;


    @SerializedName("indateStr")
    public String indateStr;
    /**
     * The JSON key keeps the capital R, so a payload that spells the key "regdate" in lower case
     * would not fill this field. getRegdate and setRegdate wrap it.
     */
    @SerializedName("Regdate")
    public String Regdate;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIndate() {
        return indate;
    }

    public void setIndate(String indate) {
        this.indate = indate;
    }

    public String getCoachname() {
        return coachname;
    }

    public void setCoachname(String coachname) {
        this.coachname = coachname;
    }

    /**
     * Declared after its accessors, this is a separate field and JSON key from coach below.
     */
    @SerializedName("coachname")
    public String coachname;


    public String getCoach() {
        return coach;
    }

    public void setCoach(String coach) {
        this.coach = coach;
    }

    @SerializedName("coach")
    public String coach;

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getIndateStr() {
        return indateStr;
    }

    public void setIndateStr(String indateStr) {
        this.indateStr = indateStr;
    }

    public String getRegdate() {
        return Regdate;
    }

    public void setRegdate(String regdate) {
        this.Regdate = regdate;
    }

    public String getAdvisorId() {
        return advisorId;
    }

    public void setAdvisorId(String advisorId) {
        this.advisorId = advisorId;
    }

    public String getCHNName() {
        return CHNName;
    }

    public void setCHNName(String CHNName) {
        this.CHNName = CHNName;
    }

    public String getAdvisorName() {
        return advisorName;
    }

    public void setAdvisorName(String advisorName) {
        this.advisorName = advisorName;
    }

    public String getFollowUpDate() {
        return FollowUpDate;
    }

    /**
     * The parameter starts with a lower-case letter while the field starts with a capital, so the
     * assignment needs no this prefix. The same holds for the two setters below.
     */
    public void setFollowUpDate(String followUpDate) {
        FollowUpDate = followUpDate;
    }

    public String getContactDateTime() {
        return ContactDateTime;
    }

    public void setContactDateTime(String contactDateTime) {
        ContactDateTime = contactDateTime;
    }

    public String getContractRecord() {
        return ContractRecord;
    }

    public void setContractRecord(String contractRecord) {
        ContractRecord = contractRecord;
    }
}
