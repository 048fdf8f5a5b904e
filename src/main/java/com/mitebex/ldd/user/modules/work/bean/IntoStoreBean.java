package com.mitebex.ldd.user.modules.work.bean;

/**
 * One store visit of a customer.
 */
public class IntoStoreBean {

    public String time;
    public String status;
    public String storeName;
}
