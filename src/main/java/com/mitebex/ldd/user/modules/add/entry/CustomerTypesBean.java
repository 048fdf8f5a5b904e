package com.mitebex.ldd.user.modules.add.entry;

/**
 * One option of the customer type.
 */
public class CustomerTypesBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
