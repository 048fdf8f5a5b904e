/*
 * Response body for a paged contact list, made of a total count and that page's ContactClientDatas
 * items, layered on BaseResponse.
 */
package com.mitebex.ldd.user.modules.add.entry;

import com.mitebex.ldd.user.netservice.service.BaseResponse;

import java.util.ArrayList;

public class ContactClientEntry extends BaseResponse {

    int total;
    /**
     * Stays null until setDatas assigns it or a deserializer fills it, so getDatas can return
     * null.
     */
    ArrayList<ContactClientDatas> datas;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<ContactClientDatas> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<ContactClientDatas> datas) {
        this.datas = datas;
    }

    @Override
    public String toString() {
        return "ContactClientAdapter{" +
                "total=" + total +
                ", data=" + datas +
                '}';
    }


}
