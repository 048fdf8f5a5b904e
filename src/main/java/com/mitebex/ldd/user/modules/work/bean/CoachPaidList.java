/*
 * Holds only the nested row type; time is private and read through getTime, while every other row
 * field is public.
 */
package com.mitebex.ldd.user.modules.work.bean;

/**
 * 教练消课列表
 */
public class CoachPaidList {

    public static class DatasBean {
        private String time;
        public String memberName;
        public String buyCourseType;
        public String courseName;
        public double amount;
        public String expendCourseType;
        public int expendNum;

        public String getTime() {
            return time;
        }
    }
}
