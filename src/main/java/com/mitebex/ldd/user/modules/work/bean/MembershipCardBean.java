package com.mitebex.ldd.user.modules.work.bean;

/**
 * A membership card type a store sells.
 */
public class MembershipCardBean {

    private String id;
    private String name;
    private String type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
