/*
 * Holds a date range, a performance total as a string, an integer count and a list of
 * MembershipStatBean rows; that row type is imported from the ui package. Response is typed by
 * that list and by this class. getData() assembles a fresh copy through
 * MemberShipStaticsBeanBuilder and fills the list from the inherited getContent() instead of from
 * the membershipStatBeans field. The builder stores values in any order, and build() applies them
 * through the public setters, so unset values stay null or zero.
 */
package com.mitebex.ldd.user.modules.datacharts.bean;

import com.mitebex.ldd.user.modules.datacharts.ui.MembershipStatBean;
import com.mitebex.ldd.user.netservice.service.Response;

import java.util.List;

public class MemberShipStaticsBean extends Response<List<MembershipStatBean>, MemberShipStaticsBean> {
    public String totalPerformance;
    public int expendNum;
    public String startDate;
    public String endDate;
    /**
     * Set only through its setter or the builder; getData() does not read it.
     */
    private List<MembershipStatBean> membershipStatBeans;

    public String getTotalPerformance() {
        return totalPerformance;
    }

    public void setTotalPerformance(String totalPerformance) {
        this.totalPerformance = totalPerformance;
    }

    public int getExpendNum() {
        return expendNum;
    }

    public void setExpendNum(int expendNum) {
        this.expendNum = expendNum;
    }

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

    public List<MembershipStatBean> getMembershipStatBeans() {
        return membershipStatBeans;
    }

    public void setMembershipStatBeans(List<MembershipStatBean> membershipStatBeans) {
        this.membershipStatBeans = membershipStatBeans;
    }

    @Override
    public MemberShipStaticsBean getData() {
        // The copy is a new object made with the no-argument constructor, so only these five
        // values are placed on it here. The list and strings are shared by reference with what
        // getContent() and this object hold.
        return MemberShipStaticsBeanBuilder.aMemberShipStaticsBean().withEndDate(endDate).withExpendNum(expendNum)
                .withMembershipStatBeans(getContent()).withStartDate(startDate).withTotalPerformance(totalPerformance)
                .build();
    }

    public static final class MemberShipStaticsBeanBuilder {
        public String totalPerformance;
        public int expendNum;
        public String startDate;
        public String endDate;
        private List<MembershipStatBean> membershipStatBeans;

        private MemberShipStaticsBeanBuilder() {
        }

        public static MemberShipStaticsBeanBuilder aMemberShipStaticsBean() {
            return new MemberShipStaticsBeanBuilder();
        }

        public MemberShipStaticsBeanBuilder withTotalPerformance(String totalPerformance) {
            this.totalPerformance = totalPerformance;
            return this;
        }

        public MemberShipStaticsBeanBuilder withExpendNum(int expendNum) {
            this.expendNum = expendNum;
            return this;
        }

        public MemberShipStaticsBeanBuilder withStartDate(String startDate) {
            this.startDate = startDate;
            return this;
        }

        public MemberShipStaticsBeanBuilder withEndDate(String endDate) {
            this.endDate = endDate;
            return this;
        }

        public MemberShipStaticsBeanBuilder withMembershipStatBeans(List<MembershipStatBean> membershipStatBeans) {
            this.membershipStatBeans = membershipStatBeans;
            return this;
        }

        /**
         * Going through the setters gives the same result as assigning the fields, because each
         * setter in this class is a plain assignment. If a setter gains logic, build() will run
         * it.
         */
        public MemberShipStaticsBean build() {
            MemberShipStaticsBean memberShipStaticsBean = new MemberShipStaticsBean();
            memberShipStaticsBean.setTotalPerformance(totalPerformance);
            memberShipStaticsBean.setExpendNum(expendNum);
            memberShipStaticsBean.setStartDate(startDate);
            memberShipStaticsBean.setEndDate(endDate);
            memberShipStaticsBean.setMembershipStatBeans(membershipStatBeans);
            return memberShipStaticsBean;
        }
    }
}
