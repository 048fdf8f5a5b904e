package com.mitebex.ldd.user.modules.datacharts.bean;

/**
 * One payment of a course sale.
 */
public class FlowInfoBean {

    public String recType;
    public String amount;
    public String time;
    public String cashiername;
}
