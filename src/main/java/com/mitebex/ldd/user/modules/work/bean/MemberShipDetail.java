/*
 * Serializable detail record of one membership card, held in public fields with getter and setter
 * pairs for most of them. remark and timeLimit have no accessors and are reachable only by direct
 * field access. Amounts such as par, received, expense and surplusAmount are doubles stored
 * independently; no method computes one from the others or checks dates against validity or days.
 */
package com.mitebex.ldd.user.modules.work.bean;

import java.io.Serializable;

public class MemberShipDetail implements Serializable{

    /**
     * par, received and expense start at 0.0 until assigned, so an unset amount reads as zero
     * rather than as missing.
     */
    public double par;
    public String endDate;
    /**
     * cardType is an int code while cardTypeId is a String; neither is derived from the other.
     */
    public int cardType;
    public String buyTime;
    /**
     * received is a double here, unlike the String received in CourseDetail.
     */
    public double received;
    public String membershiptypeid;
    public double expense;
    public String membershipName;
    public int times;
    public String voucherName;
    public String salesperson;
    /**
     * days and validity are separate ints with no relation enforced between them.
     */
    public int days;
    public String storeName;
    public String id;
    public int validity;
    /**
     * surplusAmount is set on its own; setExpense and setPar leave it unchanged.
     */
    public double surplusAmount;
    public String cardTypeId;
    /**
     * visibleStore is kept as one String; nothing here splits or parses it.
     */
    public String visibleStore;

    public int status;
    public String remark;

    /**
     * Reads startDate, which is declared further down; Java lets methods use fields declared later
     * in the class.
     */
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

    /**
     * startDate has accessors above; timeLimit has none.
     */
    public String startDate;
    public String timeLimit;

    public double getPar() {
        return par;
    }

    public void setPar(double par) {
        this.par = par;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public double getReceived() {
        return received;
    }

    public void setReceived(double received) {
        this.received = received;
    }

    public String getMembershiptypeid() {
        return membershiptypeid;
    }

    public void setMembershiptypeid(String membershiptypeid) {
        this.membershiptypeid = membershiptypeid;
    }

    public double getExpense() {
        return expense;
    }

    public void setExpense(double expense) {
        this.expense = expense;
    }

    public String getMembershipName() {
        return membershipName;
    }

    public void setMembershipName(String membershipName) {
        this.membershipName = membershipName;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public String getVoucherName() {
        return voucherName;
    }

    public void setVoucherName(String voucherName) {
        this.voucherName = voucherName;
    }

    public String getSalesperson() {
        return salesperson;
    }

    public void setSalesperson(String salesperson) {
        this.salesperson = salesperson;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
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

    public String getCardTypeId() {
        return cardTypeId;
    }

    public void setCardTypeId(String cardTypeId) {
        this.cardTypeId = cardTypeId;
    }

    public String getVisibleStore() {
        return visibleStore;
    }

    public void setVisibleStore(String visibleStore) {
        this.visibleStore = visibleStore;
    }
}
