/*
 * Models the reply for one class booking: the course arrives as the Response content, and the
 * member list is a field of its own. getData() copies both into a fresh CourseOrderDetail. On that
 * object, getCourseData() and getMembers() return them.
 */
package com.mitebex.ldd.user.modules.schedule.entry;

import com.google.gson.annotations.SerializedName;
import com.mitebex.ldd.user.netservice.service.Response;

import java.util.List;

/**
 * A class booking: the course as the response content, its members next to it. getData() returns
 * a new CourseOrderDetail holding both.
 */
public class CourseOrderDetail extends Response<CourseOrderDetail.CourseData, CourseOrderDetail> {

    private CourseData courseData;

    @SerializedName("members")
    private List<MemberBean> members;

    public CourseData getCourseData() {
        return courseData;
    }

    public List<MemberBean> getMembers() {
        return members;
    }

    @Override
    public CourseOrderDetail getData() {
        CourseOrderDetail courseOrderDetail = new CourseOrderDetail();
        // courseData is only filled here, from getContent(); on the object Gson fills,
        // getCourseData() stays null.
        courseOrderDetail.courseData = getContent();
        // The new object shares the same list reference, not a copy.
        courseOrderDetail.members = members;
        return courseOrderDetail;
    }

    public static class CourseData {
        public String id;
        public String courseImage;
        public String courseName;
        public String classStore;
        public int classNum;
        //开始时间~结束时间
        public String classTime;
        public String startTime;
        public String endTime;
        public String price;
        public int status;
    }
}
