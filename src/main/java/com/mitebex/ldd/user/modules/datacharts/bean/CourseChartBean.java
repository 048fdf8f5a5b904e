/*
 * Carries a course sales chart: start and end dates, an integer total, a performance total as a
 * string, an integer count and a list of CourseSaleBean rows, with Response typed by that list.
 * Gson binds the five scalar fields to JSON keys named exactly like them, and the list field has
 * no annotation. getData() rebuilds the object through CourseChartBeanBuilder and takes the list
 * from the inherited getContent(). build() passes each value through the public setters.
 */
package com.mitebex.ldd.user.modules.datacharts.bean;

import com.google.gson.annotations.SerializedName;
import com.mitebex.ldd.user.netservice.service.Response;

import java.util.List;

public class CourseChartBean extends Response<List<CourseSaleBean>, CourseChartBean> {
    @SerializedName("startDate")
    public String startDate;
    @SerializedName("endDate")
    public String endDate;
    @SerializedName("total")
    public int total;
    @SerializedName("totalPerformance")
    public String totalPerformance;
    @SerializedName("expendNum")
    public int expendNum;
    public List<CourseSaleBean> courseSaleBeans;

    @Override
    public CourseChartBean getData() {
        // Returns a new instance, so changing it leaves this one untouched, apart from the list
        // and string references the two share. A field that was never assigned arrives as null or
        // 0; for example, if expendNum was never set, it is 0 both here and in the copy.
        return CourseChartBeanBuilder.aCourseChartBean().withEndDate(endDate).withCourseSaleBeans(getContent())
                .withStartDate(startDate).withTotal(total).withTotalPerformance(totalPerformance)
                .withExpendNum(expendNum).build();
    }

    public List<CourseSaleBean> getCourseSaleBeans() {
        return courseSaleBeans;
    }

    public void setCourseSaleBeans(List<CourseSaleBean> courseSaleBeans) {
        this.courseSaleBeans = courseSaleBeans;
    }

    public int getExpendNum() {
        return expendNum;
    }

    public void setExpendNum(int expendNum) {
        this.expendNum = expendNum;
    }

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

    public static final class CourseChartBeanBuilder {
        public String startDate;
        public String endDate;
        public int total;
        public String totalPerformance;
        public int expendNum;
        /**
         * Public like the other builder fields, so a caller can also assign them directly before
         * build(). build() reads whatever they hold at that moment.
         */
        public List<CourseSaleBean> courseSaleBeans;

        private CourseChartBeanBuilder() {
        }

        public static CourseChartBeanBuilder aCourseChartBean() {
            return new CourseChartBeanBuilder();
        }

        public CourseChartBeanBuilder withExpendNum(int expendNum) {
            this.expendNum = expendNum;
            return this;
        }

        public CourseChartBeanBuilder withTotalPerformance(String totalPerformance) {
            this.totalPerformance = totalPerformance;
            return this;
        }

        public CourseChartBeanBuilder withStartDate(String startDate) {
            this.startDate = startDate;
            return this;
        }

        public CourseChartBeanBuilder withEndDate(String endDate) {
            this.endDate = endDate;
            return this;
        }

        public CourseChartBeanBuilder withTotal(int total) {
            this.total = total;
            return this;
        }

        public CourseChartBeanBuilder withCourseSaleBeans(List<CourseSaleBean> courseSaleBeans) {
            this.courseSaleBeans = courseSaleBeans;
            return this;
        }

        public CourseChartBean build() {
            CourseChartBean courseChartBean = new CourseChartBean();
            courseChartBean.setExpendNum(expendNum);
            courseChartBean.setTotalPerformance(totalPerformance);
            courseChartBean.setStartDate(startDate);
            courseChartBean.setEndDate(endDate);
            courseChartBean.setTotal(total);
            courseChartBean.setCourseSaleBeans(courseSaleBeans);
            return courseChartBean;
        }
    }
}
