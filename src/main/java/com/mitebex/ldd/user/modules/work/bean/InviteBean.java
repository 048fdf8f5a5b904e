/*
 * Invitation record whose fields are public and also have getters; status and delstatus stay
 * strings, so callers compare text, not numbers.
 */
package com.mitebex.ldd.user.modules.work.bean;

/**
 * One invitation of a customer to a store.
 */
public class InviteBean {

    public String id;
    public String name;
    //1 已邀约 2 已到访
    public String status;
    //1 已作废
    public String delstatus;
    public String memo;
    public String invitedate;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returned as text such as "1" or "2", and null if the field was never set.
     */
    public String getStatus() {
        return status;
    }

    public String getDelstatus() {
        return delstatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getInvitedate() {
        return invitedate;
    }
}
