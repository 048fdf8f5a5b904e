/*
 * Adds validity, times and par to the shared push-order fields, each with a plain getter and
 * setter; validity is an int that defaults to 0, while times and par are strings that stay null
 * until set.
 */
package com.mitebex.ldd.user.modules.work.bean;

/**
 * The form of a card push order (push_order/card_submit).
 */
public class PushOrderCardParams extends PushOrderParams {

    private int validity;
    private String times;
    private String par;

    public int getValidity() {
        return validity;
    }

    public void setValidity(int validity) {
        this.validity = validity;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getPar() {
        return par;
    }

    public void setPar(String par) {
        this.par = par;
    }
}
