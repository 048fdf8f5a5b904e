package com.mitebex.ldd.user.modules.work.bean;

/**
 * An id document type offered when signing up.
 */
public class SignIdTypesBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
