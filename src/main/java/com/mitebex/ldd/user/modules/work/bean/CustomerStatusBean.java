package com.mitebex.ldd.user.modules.work.bean;

/**
 * A customer state offered as a filter.
 */
public class CustomerStatusBean {

    public String id;
    public String name;
}
