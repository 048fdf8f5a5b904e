/*
 * Carries a membership sales chart: dates, an integer total, a performance total as a string and a
 * list of MembershipSaleBean rows, with Response typed by that list. Gson maps the four scalar
 * fields to JSON keys of the same names. getData() builds a new instance through
 * MembershipChartBeanBuilder and takes the list from the inherited getContent(). Unlike
 * CourseChartBean, this class has no expendNum field.
 */
package com.mitebex.ldd.user.modules.datacharts.bean;

import com.google.gson.annotations.SerializedName;
import com.mitebex.ldd.user.netservice.service.Response;

import java.util.List;

public class MembershipChartBean extends Response<List<MembershipSaleBean>, MembershipChartBean> {

    @SerializedName("startDate")
    public String startDate;
    @SerializedName("endDate")
    public String endDate;
    @SerializedName("total")
    public int total;
    @SerializedName("totalPerformance")
    public String totalPerformance;
    private List<MembershipSaleBean> membershipSaleBeans;

    public String getTotalPerformance() {
        return totalPerformance;
    }

    public void setTotalPerformance(String totalPerformance) {
        this.totalPerformance = totalPerformance;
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

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<MembershipSaleBean> getMembershipSaleBeans() {
        return membershipSaleBeans;
    }

    public void setMembershipSaleBeans(List<MembershipSaleBean> membershipSaleBeans) {
        this.membershipSaleBeans = membershipSaleBeans;
    }

    @Override
    public MembershipChartBean getData() {
        // Only the five listed values reach the copy. The new instance comes from the no-argument
        // constructor, so this call sets nothing else this object holds on it, including inherited
        // state.
        return MembershipChartBeanBuilder.aMembershipChartBean().withEndDate(endDate)
                .withMembershipSaleBeans(getContent()).withStartDate(startDate).withTotal(total)
                .withTotalPerformance(totalPerformance).build();
    }

    public static final class MembershipChartBeanBuilder {
        public String totalPerformance;
        public String startDate;
        public String endDate;
        public int total;
        /**
         * Null until withMembershipSaleBeans is called; if it is never called, build() passes null
         * on to the chart.
         */
        private List<MembershipSaleBean> membershipSaleBeans;

        private MembershipChartBeanBuilder() {
        }

        public static MembershipChartBeanBuilder aMembershipChartBean() {
            return new MembershipChartBeanBuilder();
        }

        public MembershipChartBeanBuilder withTotalPerformance(String totalPerformance) {
            this.totalPerformance = totalPerformance;
            return this;
        }

        public MembershipChartBeanBuilder withStartDate(String startDate) {
            this.startDate = startDate;
            return this;
        }

        public MembershipChartBeanBuilder withEndDate(String endDate) {
            this.endDate = endDate;
            return this;
        }

        public MembershipChartBeanBuilder withTotal(int total) {
            this.total = total;
            return this;
        }

        public MembershipChartBeanBuilder withMembershipSaleBeans(List<MembershipSaleBean> membershipSaleBeans) {
            this.membershipSaleBeans = membershipSaleBeans;
            return this;
        }

        /**
         * Writes straight into the fields and bypasses the setters, which the nested class may do
         * because it belongs to MembershipChartBean. References are shared, not copied.
         */
        public MembershipChartBean build() {
            MembershipChartBean membershipChartBean = new MembershipChartBean();
            membershipChartBean.membershipSaleBeans = this.membershipSaleBeans;
            membershipChartBean.totalPerformance = this.totalPerformance;
            membershipChartBean.total = this.total;
            membershipChartBean.endDate = this.endDate;
            membershipChartBean.startDate = this.startDate;
            return membershipChartBean;
        }
    }
}
