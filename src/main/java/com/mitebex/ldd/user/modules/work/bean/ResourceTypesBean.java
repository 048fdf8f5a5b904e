package com.mitebex.ldd.user.modules.work.bean;

/**
 * A resource type of the public resource pool.
 */
public class ResourceTypesBean {

    public String id;
    public String name;
}
