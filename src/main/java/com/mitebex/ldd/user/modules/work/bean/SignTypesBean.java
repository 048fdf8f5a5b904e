package com.mitebex.ldd.user.modules.work.bean;

/**
 * A member type offered when signing up.
 */
public class SignTypesBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
