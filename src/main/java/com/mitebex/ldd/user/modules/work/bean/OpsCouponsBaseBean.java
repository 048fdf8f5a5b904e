/*
 * Coupon balance summary carried in an OpsResponse: a float balance and four int counters or
 * flags. getData returns a fresh instance built through the nested builder with all five values
 * copied, and getSBalance turns the balance into display text through
 * StringUtil.roundDoubleHalfUp.
 */
package com.mitebex.ldd.user.modules.work.bean;

import com.mitebex.ldd.user.netservice.service.OpsResponse;
import com.mitebex.ldd.user.utils.StringUtil;

public class OpsCouponsBaseBean extends OpsResponse<OpsCouponsBaseBean> {


    /**
     * balance : 0
     * unCouponsNum : 0
     * couponsNum : 0
     * isUsed : 0
     * isUsedType : 0
     */

    public float balance;
    /**
     * The int fields start at 0, matching the sample values listed above.
     */
    public int unCouponsNum;
    public int couponsNum;
    public int isUsed;
    public int isUsedType;

    @Override
    public String toString() {
        return "OpsCouponsBaseBean{" +
                "balance=" + balance +
                ", unCouponsNum=" + unCouponsNum +
                ", couponsNum=" + couponsNum +
                ", isUsed=" + isUsed +
                ", isUsedType=" + isUsedType +
                '}';
    }

    @Override
    public OpsCouponsBaseBean getData() {
        // Each field must go through its with* call here; a field added to the class but left out
        // of this chain and the builder would come back as its default in the copy.
        return new OpsCouponsBaseBeanBuilder().withBalance(balance).withCouponsNum(couponsNum).withIsUsed(isUsed).withIsUsedType(isUsedType).withUnCouponsNum(unCouponsNum).build();
    }

    public String getSBalance() {
        // The float is first turned into text, e.g. 12.5f becomes "12.5", and that string goes
        // with 2 places to StringUtil.roundDoubleHalfUp.
        return StringUtil.roundDoubleHalfUp(balance + "", 2);
    }

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public int getUnCouponsNum() {
        return unCouponsNum;
    }

    public void setUnCouponsNum(int unCouponsNum) {
        this.unCouponsNum = unCouponsNum;
    }

    public int getCouponsNum() {
        return couponsNum;
    }

    public void setCouponsNum(int couponsNum) {
        this.couponsNum = couponsNum;
    }

    public int getIsUsed() {
        return isUsed;
    }

    public void setIsUsed(int isUsed) {
        this.isUsed = isUsed;
    }

    public int getIsUsedType() {
        return isUsedType;
    }

    public void setIsUsedType(int isUsedType) {
        this.isUsedType = isUsedType;
    }

    /**
     * Private constructor plus a static anOpsCouponsBaseBean() entry point; the builder's fields
     * are private and stay 0 until a with* call sets them.
     */
    public static final class OpsCouponsBaseBeanBuilder {
        private float balance;
        private int unCouponsNum;
        private int couponsNum;
        private int isUsed;
        private int isUsedType;

        private OpsCouponsBaseBeanBuilder() {
        }

        public static OpsCouponsBaseBeanBuilder anOpsCouponsBaseBean() {
            return new OpsCouponsBaseBeanBuilder();
        }

        public OpsCouponsBaseBeanBuilder withBalance(float balance) {
            this.balance = balance;
            return this;
        }

        public OpsCouponsBaseBeanBuilder withUnCouponsNum(int unCouponsNum) {
            this.unCouponsNum = unCouponsNum;
            return this;
        }

        public OpsCouponsBaseBeanBuilder withCouponsNum(int couponsNum) {
            this.couponsNum = couponsNum;
            return this;
        }

        public OpsCouponsBaseBeanBuilder withIsUsed(int isUsed) {
            this.isUsed = isUsed;
            return this;
        }

        public OpsCouponsBaseBeanBuilder withIsUsedType(int isUsedType) {
            this.isUsedType = isUsedType;
            return this;
        }

        /**
         * Copies through the public setters, so the result holds exactly the values given to the
         * builder and 0 for any not given.
         */
        public OpsCouponsBaseBean build() {
            OpsCouponsBaseBean opsCouponsBaseBean = new OpsCouponsBaseBean();
            opsCouponsBaseBean.setBalance(balance);
            opsCouponsBaseBean.setUnCouponsNum(unCouponsNum);
            opsCouponsBaseBean.setCouponsNum(couponsNum);
            opsCouponsBaseBean.setIsUsed(isUsed);
            opsCouponsBaseBean.setIsUsedType(isUsedType);
            return opsCouponsBaseBean;
        }
    }
}
