/*
 * Extends MemberBean with one extra value, the time a member came into the store, which Gson reads
 * from the JSON key inStoreTime.
 */
package com.mitebex.ldd.user.modules.work.bean;

import com.google.gson.annotations.SerializedName;
import com.mitebex.ldd.user.modules.schedule.entry.MemberBean;

public class StoreMemberBean extends MemberBean {

    @SerializedName("inStoreTime")
    public String inStoreTime;

    public String getInStoreTime() {
        return inStoreTime;
    }

    public void setInStoreTime(String inStoreTime) {
        this.inStoreTime = inStoreTime;
    }
}
