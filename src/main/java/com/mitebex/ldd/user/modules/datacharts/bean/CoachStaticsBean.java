/*
 * Holds a date range, a performance total kept as a string, an integer count and a list of
 * CoachStatBean rows, on top of the inherited Response state typed by that list. getData() turns
 * the instance into a fresh CoachStaticsBean through the nested builder, and it fills the list
 * from the inherited getContent() rather than from the coachStatBeans field. The builder only
 * collects values and copies them into a new object on build(). Calls can come in any order, and
 * any value that is skipped stays null or zero.
 */
package com.mitebex.ldd.user.modules.datacharts.bean;

import com.mitebex.ldd.user.netservice.service.Response;

import java.util.List;

public class CoachStaticsBean extends Response<List<CoachStatBean>, CoachStaticsBean> {
    public String totalPerformance;
    public int expendNum;
    public String startDate;
    public String endDate;
    /**
     * Private, unlike the other four fields. It is filled by setCoachStatBeans or by the builder,
     * and getData() ignores it in favor of getContent().
     */
    private List<CoachStatBean> coachStatBeans;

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

    public List<CoachStatBean> getCoachStatBeans() {
        return coachStatBeans;
    }

    public void setCoachStatBeans(List<CoachStatBean> coachStatBeans) {
        this.coachStatBeans = coachStatBeans;
    }

    @Override
    public CoachStaticsBean getData() {
        // The copy carries only these five values. The new object is made with the no-argument
        // constructor, so this method sets none of this instance's inherited Response state on it.
        return CoachStaticsBeanBuilder.aCoachStaticsBean().withCoachStatBeans(getContent()).withEndDate(endDate)
                .withExpendNum(expendNum).withStartDate(startDate).withTotalPerformance(totalPerformance).build();
    }

    public static final class CoachStaticsBeanBuilder {
        public String totalPerformance;
        public int expendNum;
        public String startDate;
        public String endDate;
        private List<CoachStatBean> coachStatBeans;

        private CoachStaticsBeanBuilder() {
        }

        public static CoachStaticsBeanBuilder aCoachStaticsBean() {
            return new CoachStaticsBeanBuilder();
        }

        public CoachStaticsBeanBuilder withTotalPerformance(String totalPerformance) {
            this.totalPerformance = totalPerformance;
            return this;
        }

        public CoachStaticsBeanBuilder withExpendNum(int expendNum) {
            this.expendNum = expendNum;
            return this;
        }

        public CoachStaticsBeanBuilder withStartDate(String startDate) {
            this.startDate = startDate;
            return this;
        }

        public CoachStaticsBeanBuilder withEndDate(String endDate) {
            this.endDate = endDate;
            return this;
        }

        public CoachStaticsBeanBuilder withCoachStatBeans(List<CoachStatBean> coachStatBeans) {
            this.coachStatBeans = coachStatBeans;
            return this;
        }

        public CoachStaticsBean build() {
            // Assigns the fields directly. The nested builder can reach the private coachStatBeans
            // because it belongs to this class. The list reference is shared, not copied.
            CoachStaticsBean coachStaticsBean = new CoachStaticsBean();
            coachStaticsBean.expendNum = this.expendNum;
            coachStaticsBean.coachStatBeans = this.coachStatBeans;
            coachStaticsBean.endDate = this.endDate;
            coachStaticsBean.startDate = this.startDate;
            coachStaticsBean.totalPerformance = this.totalPerformance;
            return coachStaticsBean;
        }
    }
}
