package com.mitebex.ldd.user.modules.datacharts.bean;

/**
 * One payment of a membership sale.
 */
public class TradingFlowBean {

    public String recType;
    public String amount;
    public String time;
    public String cashiername;
}
