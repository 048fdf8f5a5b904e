package com.mitebex.ldd.user.modules.datacharts.bean;

/**
 * One salesperson in a sales ranking.
 */
public class SaleRankBean {

    public String id;
    public String sales;
    public String performance;
}
