/*
 * Serializable pair of a string named saler and a float named pernum, each public and also exposed
 * through a getter and setter.
 */
package com.mitebex.ldd.user.modules.datacharts.bean;

import java.io.Serializable;

public class SaleBean implements Serializable {
    public String saler;
    public float pernum;

    public String getSaler() {
        return saler;
    }

    public void setSaler(String saler) {
        this.saler = saler;
    }

    public float getPernum() {
        return pernum;
    }

    public void setPernum(float pernum) {
        this.pernum = pernum;
    }
}
