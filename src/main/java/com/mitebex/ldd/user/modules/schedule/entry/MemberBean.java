/*
 * Holds a member's identity, contact and store fields as plain public strings. Serializable, so it
 * can travel in a Bundle or Intent extra.
 */
package com.mitebex.ldd.user.modules.schedule.entry;

import java.io.Serializable;

/**
 * A member or customer as the lists send it; the list beans extend it.
 */
public class MemberBean implements Serializable {

    public String id;
    public String member;
    public String name;
    public String mobile;
    public String sex;
    public String headPhoto;
    /**
     * These last four fields have no getters and are read directly.
     */
    public String memberStatus;
    public String promotion;
    public String storeId;
    public String storeName;

    public String getId() {
        return id;
    }

    public String getMember() {
        return member;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSex() {
        return sex;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }
}
