package com.mitebex.ldd.user.modules.work.bean;

import com.google.gson.annotations.SerializedName;
import com.mitebex.ldd.user.netservice.service.Response;

import java.util.List;

/**
 * Response whose list payload comes from getContent, with the total next to it; getData returns a
 * new FollowupList holding both.
 */
public class FollowupList extends Response<List<FollowBean>, FollowupList> {

    @SerializedName("total")
    public int total;

    private List<FollowBean> followBeans;

    public int getTotal() {
        return total;
    }

    public List<FollowBean> getFollowBeans() {
        return followBeans;
    }

    @Override
    public FollowupList getData() {
        FollowupList followupList = new FollowupList();
        followupList.total = total;
        followupList.followBeans = getContent();
        return followupList;
    }
}
