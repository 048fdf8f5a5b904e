/*
 * Serializable member card record with private fields, each paired with a getter and setter that
 * only read or write it. Expiry date, validity, days, times and remaining amount are stored
 * independently; nothing here derives one from another.
 */
package com.mitebex.ldd.user.modules.work.bean;

import java.io.Serializable;

public class MemberCardBean implements Serializable {

    private String expiryDate;
    private String id;
    private int times;
    private int cardType;
    /**
     * surplusAmount is a double and reads 0.0 until set.
     */
    private double surplusAmount;
    private String membershipName;
    /**
     * The field name starts with a capital V while its accessors are getVoucherType and
     * setVoucherType, so anything that matches on field names sees "VoucherType".
     */
    private String VoucherType;
    private int validity;
    private int days;
    private int status;

    public String getExpiryDate() {
        return expiryDate;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }



    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getValidity() {
        return validity;
    }

    public void setValidity(int validity) {
        this.validity = validity;
    }

    public double getSurplusAmount() {
        return surplusAmount;
    }

    public void setSurplusAmount(double surplusAmount) {
        this.surplusAmount = surplusAmount;
    }

    public String getMembershipName() {
        return membershipName;
    }

    public void setMembershipName(String membershipName) {
        this.membershipName = membershipName;
    }

    public String getVoucherType() {
        return VoucherType;
    }

    public void setVoucherType(String voucherType) {
        // No this. is needed because the parameter voucherType differs in case from the field
        // VoucherType.
        VoucherType = voucherType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
