/*
 * Holds one entry of a body history list as a plain bean: string ids, type and date text, a
 * showDate flag, a flag_empty int and six double readings (weight, ffm, gslm, bmi, pbf, fslm).
 * Each value is read and written through its own getter and setter, with no checks or conversions.
 */
package com.mitebex.ldd.user.modules.usrquery.entity;

public class BodyHistoryDataListBean {
    /**
     * testId and testid are two separate fields with separate accessors (getTestId and getTestid),
     * so setting one leaves the other unchanged.
     */
    private String testId;
    private String type;
    private String date;
    private boolean showDate;
    private double weight;
    private double ffm;
    private double gslm;
    private double bmi;
    private double pbf;
    private double fslm;
    /**
     * A plain int with no range enforced; nothing in this bean reads it.
     */
    private int flag_empty;
    private String testid;
    public double getPbf() {
        return pbf;
    }

    public void setPbf(double pbf) {
        this.pbf = pbf;
    }

    public double getGslm() {
        return gslm;
    }

    public void setGslm(double gslm) {
        this.gslm = gslm;
    }

    public String getTestid() {
        return testid;
    }

    public void setTestid(String testid) {
        this.testid = testid;
    }

    public double getBmi() {
        return bmi;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public boolean isShowDate() {
        return showDate;
    }

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }

    public int getFlag_empty() {
        return flag_empty;
    }

    public void setFlag_empty(int flag_empty) {
        this.flag_empty = flag_empty;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getFfm() {
        return ffm;
    }

    public void setFfm(double ffm) {
        this.ffm = ffm;
    }

    public double getFslm() {
        return fslm;
    }

    public void setFslm(double fslm) {
        this.fslm = fslm;
    }
    /**
     * Prints only date, weight, ffm, gslm and bmi, so pbf, fslm, both ids, type and both flags
     * never appear. For example, date d and weight 60.5 produce a string starting {date: d,
     * weight: 60.5.
     */
    @Override
    public String toString() {
        return "{" +
                "date: " + date +
                ", weight: " + weight +
                ", ffm: " + ffm +
                ", gslm: " + gslm +
                ",bmi: "+ bmi +
                '}';
    }
}
