/*
 * Holds only the nested row type; unlike the paid-list row, expendCourseType is an int here, and
 * paymentType and courseNum are added.
 */
package com.mitebex.ldd.user.modules.work.bean;

/**
 * 教练业绩列表
 */
public class WorkPerList {

    public static class DatasBean {
        private String time;
        public String memberName;
        public String buyCourseType;
        public String courseName;
        public double amount;
        public int expendCourseType;
        public int paymentType;
        public int courseNum;

        public String getTime() {
            return time;
        }
    }
}
