/*
 * Holds a total count and a list of InviteBean items on top of the inherited response fields;
 * toString includes the inherited errorCode along with the total and the list.
 */
package com.mitebex.ldd.user.modules.work.bean;

import com.mitebex.ldd.user.netservice.service.BaseResponse;

import java.util.ArrayList;

public class OfferManagerEntry extends BaseResponse {
    public int total;
    /**
     * Package-private; getDatas returns this same list reference, not a copy.
     */
    ArrayList<InviteBean> datas;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<InviteBean> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<InviteBean> datas) {
        this.datas = datas;
    }

    @Override
    public String toString() {
        return "OfferManngerEntry{" +
                "code='" + errorCode + '\'' +
                ", msg='39" +
                ", total=" + total +
                ", datas=" + datas +
                '}';
    }
}
