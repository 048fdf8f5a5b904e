/*
 * A pair of public values, a store id and a type, with no accessors or logic.
 */
package com.mitebex.ldd.user.modules.work.bean;

public class TabStoreBean {
    public String mStoreId;
    public String type;
}
