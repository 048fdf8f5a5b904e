/*
 * Profile holder with public fields, of which only some have getters; memberId, headPhoto,
 * advisorId, the id partners of infosource and customerType, and several others are read directly
 * from the fields.
 */
package com.mitebex.ldd.user.modules.work.bean;

/**
 * The profile of a customer or member as the detail screen shows and edits it.
 */
public class MemberInfoBean {

    public String id;
    public String memberId;
    public String name;
    public String sex;
    public String mobile;
    public String weixin;
    public String headPhoto;
    public String birthday;
    //会员状态
    public String status;
    public String membershipstatus;
    public String membershiptype;
    //会籍有效期 天
    public int validity;
    public String cardid;
    public String storeName;
    public String advisor;
    public String advisorId;
    public String joinTime;
    public String promotion;
    public String infosource;
    public String infosourceid;
    public String customerType;
    public String customerTypeid;
    public String memberType;
    public String remark;
    //是否电话到访
    public Boolean isTellIn;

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

    public String getWeixin() {
        return weixin;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getStatus() {
        return status;
    }

    public String getMembershiptype() {
        return membershiptype;
    }

    public int getValidity() {
        return validity;
    }

    public String getInfosource() {
        return infosource;
    }

    public String getCustomerType() {
        return customerType;
    }

    public String getMemberType() {
        return memberType;
    }

    public String getRemark() {
        return remark;
    }
}
