package com.mitebex.ldd.user.modules.work.bean;

import com.google.gson.annotations.SerializedName;
import com.mitebex.ldd.user.netservice.service.Response;

import java.util.List;

/**
 * Response over today's visitors, with the total next to it; getData returns a new IntoStoreList
 * holding both.
 */
public class IntoStoreList extends Response<List<StoreMemberBean>, IntoStoreList> {

    @SerializedName("total")
    public int total;

    private List<StoreMemberBean> storeMemberBeans;

    public int getTotal() {
        return total;
    }

    public List<StoreMemberBean> getStoreMemberBeans() {
        return storeMemberBeans;
    }

    @Override
    public IntoStoreList getData() {
        IntoStoreList intoStoreList = new IntoStoreList();
        intoStoreList.total = total;
        intoStoreList.storeMemberBeans = getContent();
        return intoStoreList;
    }
}
