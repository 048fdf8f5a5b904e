/*
 * Carries the parsed parts of a transaction flow record: a list of courses, member info, a list of
 * flow entries and voucher info, each a public field with a getter and setter. The class extends
 * BaseResponse typed with itself. getData answers with a new instance that the nested builder
 * assembles from these four fields. The builder and setters only assign references, so the copy
 * shares the same list and bean objects as the original, and a change to a list through one is
 * visible through the other.
 */
package com.mitebex.ldd.user.modules.datacharts.bean;

import com.mitebex.ldd.user.netservice.service.BaseResponse;

import java.util.List;

public class TransactionFlowBean extends BaseResponse<TransactionFlowBean> {
    /**
     * Builds a new bean rather than returning this: the result holds only the four flow fields,
     * each the same reference as here, and null fields pass through unchanged.
     */
    @Override
    public TransactionFlowBean getData() {
        return TransactionFlowBeanBuilder.aTransactionFlowBean().withCourses(courses).withFlowinfo(flowinfo)
                .withMemberinfo(memberinfo).withVoucherinfo(voucherinfo).build();
    }

    public List<FlowCourseBean> courses;
    public FlowMemberBean memberinfo;
    public List<FlowInfoBean> flowinfo;
    public VoucherInfoBean voucherinfo;

    public List<FlowCourseBean> getCourses() {
        return courses;
    }

    public void setCourses(List<FlowCourseBean> courses) {
        this.courses = courses;
    }

    public FlowMemberBean getMemberinfo() {
        return memberinfo;
    }

    public void setMemberinfo(FlowMemberBean memberinfo) {
        this.memberinfo = memberinfo;
    }

    public List<FlowInfoBean> getFlowinfo() {
        return flowinfo;
    }

    public void setFlowinfo(List<FlowInfoBean> flowinfo) {
        this.flowinfo = flowinfo;
    }

    public VoucherInfoBean getVoucherinfo() {
        return voucherinfo;
    }

    public void setVoucherinfo(VoucherInfoBean voucherinfo) {
        this.voucherinfo = voucherinfo;
    }

    /**
     * Collects the four parts through chained with-calls, each returning the same builder, then
     * build copies them into a new bean; any part never set stays null.
     */
    public static final class TransactionFlowBeanBuilder {
        public List<FlowCourseBean> courses;
        public List<FlowInfoBean> flowinfo;
        public FlowMemberBean memberinfo;
        public VoucherInfoBean voucherinfo;

        private TransactionFlowBeanBuilder() {
        }

        public static TransactionFlowBeanBuilder aTransactionFlowBean() {
            return new TransactionFlowBeanBuilder();
        }

        public TransactionFlowBeanBuilder withCourses(
                List<FlowCourseBean> courses) {
            this.courses = courses;
            return this;
        }

        public TransactionFlowBeanBuilder withMemberinfo(
                FlowMemberBean memberinfo) {
            this.memberinfo = memberinfo;
            return this;
        }

        public TransactionFlowBeanBuilder withFlowinfo(
                List<FlowInfoBean> flowinfo) {
            this.flowinfo = flowinfo;
            return this;
        }

        public TransactionFlowBeanBuilder withVoucherinfo(
                VoucherInfoBean voucherinfo) {
            this.voucherinfo = voucherinfo;
            return this;
        }

        public TransactionFlowBean build() {
            TransactionFlowBean transactionFlowBean =
                    new TransactionFlowBean();
            transactionFlowBean.setCourses(courses);
            transactionFlowBean.setMemberinfo(memberinfo);
            transactionFlowBean.setFlowinfo(flowinfo);
            transactionFlowBean.setVoucherinfo(voucherinfo);
            return transactionFlowBean;
        }
    }
}
