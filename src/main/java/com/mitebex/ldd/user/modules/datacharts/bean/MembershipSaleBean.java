package com.mitebex.ldd.user.modules.datacharts.bean;

/**
 * One point of the membership sales curve.
 */
public class MembershipSaleBean {

    public String date;
    public String performance;
}
