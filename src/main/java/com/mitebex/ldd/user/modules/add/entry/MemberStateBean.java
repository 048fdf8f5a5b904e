/*
 * Extends MemberBean with three values that Gson reads from the keys lastDate, expireDate and
 * days. The dates stay as raw strings and are never parsed here.
 */
package com.mitebex.ldd.user.modules.add.entry;

import com.google.gson.annotations.SerializedName;
import com.mitebex.ldd.user.modules.schedule.entry.MemberBean;

public class MemberStateBean extends MemberBean {

    @SerializedName("lastDate")
    private String lastDate;

    public String getLastDate() {
        return lastDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    @SerializedName("expireDate")
    private String expireDate;

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    /**
     * Declared after its accessors. Because it is an int, a response without days leaves it at 0.
     */
    @SerializedName("days")
    private int days;

}
