package com.mitebex.ldd.user.modules.work.bean;

import com.mitebex.ldd.user.modules.schedule.entry.MemberBean;

/**
 * A member to follow up: the member fields plus state, follow-up step and days left.
 */
public class FollowBean extends MemberBean {

    //0 新会员
    public int status;
    //0-3 跟进状态
    public int followUpStatus;
    public int days;
}
