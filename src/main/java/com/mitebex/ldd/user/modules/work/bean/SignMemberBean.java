/*
 * Sign-up data in which id, name, sex, mobile and infosource are private with getters only, while
 * birthday, member type, id type, id code and remark are public fields written directly.
 */
package com.mitebex.ldd.user.modules.work.bean;

/**
 * The customer being signed up as a member.
 */
public class SignMemberBean {

    private String id;
    private String name;
    private String sex;
    private String mobile;
    private String infosource;
    public String birthday;
    public String memberType;
    public String idType;
    public String idCode;
    public String remark;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getMobile() {
        return mobile;
    }

    public String getInfosource() {
        return infosource;
    }
}
