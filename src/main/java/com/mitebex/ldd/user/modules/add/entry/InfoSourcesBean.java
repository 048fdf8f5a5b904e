package com.mitebex.ldd.user.modules.add.entry;

/**
 * One option of a customer's information source (also used for id types).
 */
public class InfoSourcesBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
