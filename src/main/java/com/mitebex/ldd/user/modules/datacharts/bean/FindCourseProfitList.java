/*
 * Wraps a list of rows, each holding an id, a course name and a member name, an order type, an
 * integer class count, a performance value as a string and a time string.
 */
package com.mitebex.ldd.user.modules.datacharts.bean;

import com.mitebex.ldd.user.netservice.service.BaseResponse;

import java.util.List;

/**
 * 课程业绩列表页面
 */

public class FindCourseProfitList extends BaseResponse {

    public List<DatasBean> datas;

    public static class DatasBean {
        public String id;
        public String courseName;
        public String memberName;
        public String orderType;
        public int classNum;
        public String performance;
        public String time;

        @Override
        public String toString() {
            // Prints every field. String fields are quoted, and a null one appears as null inside
            // the quotes.
            return "DatasBean{" +
                    "id='" + id + '\'' +
                    ", courseName='" + courseName + '\'' +
                    ", memberName='" + memberName + '\'' +
                    ", orderType='" + orderType + '\'' +
                    ", classNum=" + classNum +
                    ", performance='" + performance + '\'' +
                    ", time='" + time + '\'' +
                    '}';
        }
    }
}
