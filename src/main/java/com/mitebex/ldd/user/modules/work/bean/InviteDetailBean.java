package com.mitebex.ldd.user.modules.work.bean;

/**
 * One invitation with its customer, store, visit and creator.
 */
public class InviteDetailBean {

    public String id;
    public String customer;
    public String customername;
    public String mobile;
    public String invitestore;
    public String invitestorename;
    public String invitedate;
    //1 已邀约 2 已到访
    public String status;
    //1 已作废
    public String delstatus;
    //到访确认人
    public String authenticator;
    public String visitdate;
    public String createdate;
    public String creater;
    public String memo;

    public String getMemo() {
        return memo;
    }
}
