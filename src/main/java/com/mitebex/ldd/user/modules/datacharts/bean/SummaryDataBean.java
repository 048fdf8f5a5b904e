/*
 * Holds a date range and six integer counters, with BaseResponse parameterized by this class
 * itself. getData() returns a new SummaryDataBean assembled through the nested builder from the
 * current field values, and toString() renders all eight fields on one line. The builder collects
 * values in any order, and build() applies them through the public setters. Any value that is not
 * supplied stays null for the dates or 0 for the counters.
 */
package com.mitebex.ldd.user.modules.datacharts.bean;

import com.mitebex.ldd.user.netservice.service.BaseResponse;

/**
 * Unlike the chart beans in this package, getData() here reads only this class's own fields and
 * calls no getContent().
 */
public class SummaryDataBean extends BaseResponse<SummaryDataBean> {

    /**
     * Both dates are kept as plain strings; nothing here parses them, checks their format or
     * checks that the start comes before the end.
     */
    public String startDate;
    public String endDate;
    public int newCustomerNum;
    public int visitNum;
    public int invitationNum;
    public int orderNum;
    public int contactNum;
    public int expendCourseNum;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getNewCustomerNum() {
        return newCustomerNum;
    }

    public void setNewCustomerNum(int newCustomerNum) {
        this.newCustomerNum = newCustomerNum;
    }

    public int getVisitNum() {
        return visitNum;
    }

    public void setVisitNum(int visitNum) {
        this.visitNum = visitNum;
    }

    public int getInvitationNum() {
        return invitationNum;
    }

    public void setInvitationNum(int invitationNum) {
        this.invitationNum = invitationNum;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getContactNum() {
        return contactNum;
    }

    public void setContactNum(int contactNum) {
        this.contactNum = contactNum;
    }

    public int getExpendCourseNum() {
        return expendCourseNum;
    }

    public void setExpendCourseNum(int expendCourseNum) {
        this.expendCourseNum = expendCourseNum;
    }

    @Override
    public String toString() {
        // Date strings are quoted and counters are not; a null date prints as null inside the
        // quotes.
        return "SummaryDataBean{" +
                "startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", newCustomerNum=" + newCustomerNum +
                ", visitNum=" + visitNum +
                ", invitationNum=" + invitationNum +
                ", orderNum=" + orderNum +
                ", contactNum=" + contactNum +
                ", expendCourseNum=" + expendCourseNum +
                '}';
    }

    @Override
    public SummaryDataBean getData() {
        // Copies all eight fields into a fresh instance, sharing the strings by reference. For
        // example, visitNum 3 and orderNum 0 give a copy with visitNum 3 and orderNum 0, and later
        // changes to one object's counters do not affect the other's. This method sets none of
        // this object's inherited state on the copy.
        return SummaryDataBeanBuilder.aSummaryDataBean().withContactNum(contactNum).withEndDate(endDate)
                .withExpendCourseNum(expendCourseNum).withNewCustomerNum(newCustomerNum)
                .withInvitationNum(invitationNum).withOrderNum(orderNum).withStartDate(startDate)
                .withVisitNum(visitNum).build();
    }

    public static final class SummaryDataBeanBuilder {
        public String startDate;
        public String endDate;
        public int newCustomerNum;
        public int visitNum;
        public int invitationNum;
        public int orderNum;
        public int contactNum;
        /**
         * Builder fields are public, so they can also be set directly before build(). Like the
         * class fields, they start as null and 0.
         */
        public int expendCourseNum;

        private SummaryDataBeanBuilder() {
        }

        /**
         * Each call returns a new, independent builder, so two builders never share values.
         */
        public static SummaryDataBeanBuilder aSummaryDataBean() {
            return new SummaryDataBeanBuilder();
        }

        public SummaryDataBeanBuilder withStartDate(String startDate) {
            this.startDate = startDate;
            return this;
        }

        public SummaryDataBeanBuilder withEndDate(String endDate) {
            this.endDate = endDate;
            return this;
        }

        public SummaryDataBeanBuilder withNewCustomerNum(int newCustomerNum) {
            this.newCustomerNum = newCustomerNum;
            return this;
        }

        public SummaryDataBeanBuilder withVisitNum(int visitNum) {
            this.visitNum = visitNum;
            return this;
        }

        public SummaryDataBeanBuilder withInvitationNum(int invitationNum) {
            this.invitationNum = invitationNum;
            return this;
        }

        public SummaryDataBeanBuilder withOrderNum(int orderNum) {
            this.orderNum = orderNum;
            return this;
        }

        public SummaryDataBeanBuilder withContactNum(int contactNum) {
            this.contactNum = contactNum;
            return this;
        }

        public SummaryDataBeanBuilder withExpendCourseNum(int expendCourseNum) {
            this.expendCourseNum = expendCourseNum;
            return this;
        }

        /**
         * Runs each setter once, in declaration order. Each setter is a plain assignment, so the
         * order does not change the result.
         */
        public SummaryDataBean build() {
            SummaryDataBean summaryDataBean = new SummaryDataBean();
            summaryDataBean.setStartDate(startDate);
            summaryDataBean.setEndDate(endDate);
            summaryDataBean.setNewCustomerNum(newCustomerNum);
            summaryDataBean.setVisitNum(visitNum);
            summaryDataBean.setInvitationNum(invitationNum);
            summaryDataBean.setOrderNum(orderNum);
            summaryDataBean.setContactNum(contactNum);
            summaryDataBean.setExpendCourseNum(expendCourseNum);
            return summaryDataBean;
        }
    }
}
