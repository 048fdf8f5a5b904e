/*
 * Mutable parameter holder in which every field has a plain getter and setter with no checks.
 * Price and amount are kept as strings, so no parsing or rounding happens here; the three flags
 * default to false and the string fields to null until set. The card and course order subclasses
 * add their own fields on top, so both order forms carry these ten values.
 */
package com.mitebex.ldd.user.modules.work.bean;

/**
 * What a card and a course push order both send.
 */
public class PushOrderParams {

    private String productId;
    private String memberId;
    private String storeId;
    /**
     * Held as text, not a number, so whatever format the caller writes is passed on unchanged.
     */
    private String price;
    private String amount;
    /**
     * False by default; only setConfirm changes it.
     */
    private boolean confirm;
    private boolean canUseGiftMoney;
    private boolean canUseCoupon;
    private String claimReason;
    private String type;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public boolean isConfirm() {
        return confirm;
    }

    public void setConfirm(boolean confirm) {
        this.confirm = confirm;
    }

    public boolean isCanUseGiftMoney() {
        return canUseGiftMoney;
    }

    public void setCanUseGiftMoney(boolean canUseGiftMoney) {
        this.canUseGiftMoney = canUseGiftMoney;
    }

    public boolean isCanUseCoupon() {
        return canUseCoupon;
    }

    public void setCanUseCoupon(boolean canUseCoupon) {
        this.canUseCoupon = canUseCoupon;
    }

    public String getClaimReason() {
        return claimReason;
    }

    public void setClaimReason(String claimReason) {
        this.claimReason = claimReason;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
