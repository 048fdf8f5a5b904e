/*
 * Response for saving a customer. Gson fills the advisor and member objects from JSON keys of the
 * same names. getData returns a fresh CustomerSaveBean that carries those two objects plus the
 * inherited errorCode and message. The copy is made through the nested builder, which sets the
 * values through setters or direct field writes. The advisor and member objects are shared with
 * the source, not cloned.
 */
package com.mitebex.ldd.user.modules.add.entry;

import com.google.gson.annotations.SerializedName;
import com.mitebex.ldd.user.modules.schedule.entry.MemberBean;
import com.mitebex.ldd.user.netservice.service.BaseResponse;

public class CustomerSaveBean extends BaseResponse<CustomerSaveBean> {

    @SerializedName("advisor")
    public AdvisorBean advisor;

    /**
     * The builder's default errorCode of -1 is always replaced here by this instance's errorCode,
     * so the copy matches the source on all four values.
     */
    @Override
    public CustomerSaveBean getData() {
        return new CustomerSaveBeanBuilder()
                .withAdvisor(advisor)
                .withMember(member)
                .withErrorCode(errorCode)
                .withMessage(message)
                .build();
    }

    @SerializedName("member")
    public MemberBean member;

    public MemberBean getMember() {
        return member;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    public AdvisorBean getAdvisor() {
        return advisor;
    }

    public void setAdvisor(AdvisorBean advisor) {
        this.advisor = advisor;
    }


    public final static class CustomerSaveBeanBuilder {
        public AdvisorBean advisor;
        public MemberBean member;
        /**
         * The -1 remains only when a builder from aCustomerSaveBean is built without calling
         * withErrorCode.
         */
        private int errorCode = -1;
        private String message;

        private CustomerSaveBeanBuilder() {
        }

        public static CustomerSaveBeanBuilder aCustomerSaveBean() {
            return new CustomerSaveBeanBuilder();
        }

        public CustomerSaveBeanBuilder withMember(MemberBean member) {
            this.member = member;
            return this;
        }

        public CustomerSaveBeanBuilder withAdvisor(AdvisorBean advisor) {
            this.advisor = advisor;
            return this;
        }

        public CustomerSaveBeanBuilder withErrorCode(int errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public CustomerSaveBeanBuilder withMessage(String message) {
            this.message = message;
            return this;
        }

        public CustomerSaveBean build() {
            CustomerSaveBean customerSaveBean = new CustomerSaveBean();
            customerSaveBean.setMember(member);
            customerSaveBean.setAdvisor(advisor);
            customerSaveBean.errorCode = this.errorCode;
            customerSaveBean.message = this.message;
            return customerSaveBean;
        }
    }
}
