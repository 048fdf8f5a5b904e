package com.mitebex.ldd.user.modules.datacharts.bean;

/**
 * One card sale in an adviser's membership sales list.
 */
public class MemberShipRankBean {

    public String id;
    public String voucherid;
    public String membershipname;
    public String membername;
    public String vouchertype;
    public String amount;
    public String time;
}
