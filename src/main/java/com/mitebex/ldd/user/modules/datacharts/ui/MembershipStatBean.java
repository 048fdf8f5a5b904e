package com.mitebex.ldd.user.modules.datacharts.ui;

/**
 * One row of an adviser's execution detail: a new customer, an invitation, an order or a contact.
 */
public class MembershipStatBean {

    public String mobile;
    public String customerName;
    public String customerStatus;
    public String time;
    public String remark;
    public String membershipTypeName;
    public String performance;
    public String memberName;
    public String voucherType;
    public String status;
    public String delstatus;
    public String contractContent;
    public String headPic;
    public String sex;
    public String contractResult;
}
