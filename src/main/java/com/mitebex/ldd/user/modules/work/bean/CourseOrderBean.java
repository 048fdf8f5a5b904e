package com.mitebex.ldd.user.modules.work.bean;

/**
 * One course a customer has bought.
 */
public class CourseOrderBean {

    private String id;
    public String courseName;
    public String coachName;
    //私教课/团体课/团操课
    public String courseType;
    //0 即将到期 1 进行中 2 未开始 3 已过期 4 已结束
    public int status;
    //剩余节数
    public int courseNum;
    //剩余天数
    public int expiryday;
    public boolean isGroupFree;

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }
}
