/*
 * Store picker row whose clone() returns a shallow copy, so the copy's isSelect can change without
 * touching the original; the String fields stay shared.
 */
package com.mitebex.ldd.user.modules.datacharts.bean;

/**
 * A store in a store picker; isSelect marks the chosen one.
 */
public class StoreSelectBean implements Cloneable {

    public String id;
    public String storeName;
    public boolean isSelect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    @Override
    public StoreSelectBean clone() {
        try {
            return (StoreSelectBean) super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable because the class implements Cloneable, so super.clone() cannot throw
            // here.
            throw new AssertionError(e);
        }
    }
}
