/*
 * Response holder that pairs a course detail with a member. Gson fills member from the "member"
 * key, while getData assembles a fresh instance through the nested builder, taking the course
 * detail from getContent() of the Response base and the member from this object.
 */
package com.mitebex.ldd.user.modules.schedule.entry;

import com.google.gson.annotations.SerializedName;
import com.mitebex.ldd.user.netservice.service.Response;

public class ModifyReservedDetailBean extends Response<CourseDetailBean,ModifyReservedDetailBean> {



    public CourseDetailBean getCourseDetailBean() {
        return courseDetailBean;
    }

    public void setCourseDetailBean(CourseDetailBean courseDetailBean) {
        this.courseDetailBean = courseDetailBean;
    }

    public MemberBean getMember() {
        return member;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    /**
     * Has no SerializedName; getData does not read this field but takes the course detail from
     * getContent() instead.
     */
    public CourseDetailBean courseDetailBean;

    @SerializedName("member")
    public MemberBean member;

    @Override
    public ModifyReservedDetailBean getData() {
        // Returns a new object, not this one, so setters called on the result do not change this
        // instance.
        return ModifyReservedDetailBeanBuilder.aModifyReservedDetailBean().withCourseDetailBean(getContent()).withMember(member).build();
    }

    public static final class ModifyReservedDetailBeanBuilder {

        public CourseDetailBean courseDetailBean;
        public MemberBean member;

        private ModifyReservedDetailBeanBuilder() {
        }

        public static ModifyReservedDetailBeanBuilder aModifyReservedDetailBean() {
            return new ModifyReservedDetailBeanBuilder();
        }

        public ModifyReservedDetailBeanBuilder withCourseDetailBean(CourseDetailBean courseDetailBean) {
            this.courseDetailBean = courseDetailBean;
            return this;
        }

        public ModifyReservedDetailBeanBuilder withMember(MemberBean member) {
            this.member = member;
            return this;
        }

        /**
         * Any field left unset on the builder stays null in the built object.
         */
        public ModifyReservedDetailBean build() {
            ModifyReservedDetailBean modifyReservedDetailBean = new ModifyReservedDetailBean();
            modifyReservedDetailBean.setCourseDetailBean(courseDetailBean);
            modifyReservedDetailBean.setMember(member);
            return modifyReservedDetailBean;
        }
    }
}
