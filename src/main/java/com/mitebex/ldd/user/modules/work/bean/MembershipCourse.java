package com.mitebex.ldd.user.modules.work.bean;

import com.google.gson.annotations.SerializedName;
import com.mitebex.ldd.user.netservice.service.BaseResponse;

import java.util.List;

/**
 * A customer's cards, experience cards, courses and store visits decoded straight from the
 * response next to the code. getData returns a new MembershipCourse holding the four lists.
 */
public class MembershipCourse extends BaseResponse<MembershipCourse> {

    private List<MemberCardBean> membership;
    @SerializedName("Experience")
    public List<ExperienceCardDetail> Experience;
    private List<CourseOrderBean> course;
    private List<IntoStoreBean> inStoreRecord;

    public List<MemberCardBean> getMembership() {
        return membership;
    }

    public List<CourseOrderBean> getCourse() {
        return course;
    }

    public List<IntoStoreBean> getInStoreRecord() {
        return inStoreRecord;
    }

    @Override
    public MembershipCourse getData() {
        MembershipCourse membershipCourse = new MembershipCourse();
        membershipCourse.membership = membership;
        membershipCourse.Experience = Experience;
        membershipCourse.course = course;
        membershipCourse.inStoreRecord = inStoreRecord;
        return membershipCourse;
    }
}
