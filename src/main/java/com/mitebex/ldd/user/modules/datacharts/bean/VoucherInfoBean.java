/*
 * Holds one voucher's time, id, type, cashier name and list of SaleBean entries as public fields
 * with plain getters and setters; the time is kept as text and never parsed here.
 */
package com.mitebex.ldd.user.modules.datacharts.bean;

import java.io.Serializable;
import java.util.List;

public class VoucherInfoBean implements Serializable {
    public String time;
    public String voucherid;
    public String voucherType;
    public String cashiername;
    /**
     * The class is Serializable, so serializing a bean whose list is non-null requires that list
     * and every SaleBean in it to be serializable, or Java throws NotSerializableException.
     */
    public List<SaleBean> salerinfo;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getVoucherid() {
        return voucherid;
    }

    public void setVoucherid(String voucherid) {
        this.voucherid = voucherid;
    }

    public String getVoucherType() {
        return voucherType;
    }

    public void setVoucherType(String voucherType) {
        this.voucherType = voucherType;
    }

    public String getCashiername() {
        return cashiername;
    }

    public void setCashiername(String cashiername) {
        this.cashiername = cashiername;
    }

    public List<SaleBean> getSalerinfo() {
        return salerinfo;
    }

    public void setSalerinfo(List<SaleBean> salerinfo) {
        this.salerinfo = salerinfo;
    }
}
