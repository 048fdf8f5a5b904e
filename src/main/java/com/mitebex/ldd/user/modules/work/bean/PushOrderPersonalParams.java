/*
 * Adds the course count and an extra award count to the shared push-order fields; both are ints
 * with plain accessors and default to 0 until set.
 */
package com.mitebex.ldd.user.modules.work.bean;

/**
 * The form of a course push order (push_order/personal_submit or push_order/experience_submit).
 */
public class PushOrderPersonalParams extends PushOrderParams {

    private int quantity;
    private int awardQuantity;

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getAwardQuantity() {
        return awardQuantity;
    }

    public void setAwardQuantity(int awardQuantity) {
        this.awardQuantity = awardQuantity;
    }
}
