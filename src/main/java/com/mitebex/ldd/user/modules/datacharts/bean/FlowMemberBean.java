package com.mitebex.ldd.user.modules.datacharts.bean;

/**
 * The member of a course sale.
 */
public class FlowMemberBean {

    public String sex;
    public String headPic;
    public String memberName;
    public String memberStatus;
    public String mobile;
}
