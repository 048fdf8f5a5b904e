/*
 * Response carrying summary figures for a work screen: today's store visits, follow-up counts for
 * advisors and coaches, and several performance figures. The follow-up counts are ints, while the
 * other figures are Strings, as in the sample values below. The fields are public and also have
 * getters and setters.
 */
package com.mitebex.ldd.user.modules.work.bean;

import com.mitebex.ldd.user.netservice.service.BaseResponse;

public class WorkTopEntry extends BaseResponse {
    /**
     * As ints, this and coachFollowUp read 0 when not supplied, which cannot be told apart from a
     * real zero.
     */
    public int advisorFollowUp;        //顾问带回访量

    public String payCoursePerformance;      //卖课业绩

    public int coachFollowUp;    //教练带回访量


    /**
     * todayInStore : 5
     * advisorPerformance : 6
     * todayStat : 7
     * coachPerformance : 4
     * payCoursePerformance : 1
     */

    public String todayInStore;       //今日进店人数
    public String advisorPerformance;   //私教卖课业绩
    /**
     * Kept as text, so any numeric use or percentage formatting is up to the code that reads it.
     */
    public String todayStat;               //转化率
    public String coachPerformance;    //总课节


    public int getAdvisorFollowUp() {
        return advisorFollowUp;
    }

    public void setAdvisorFollowUp(int advisorFollowUp) {
        this.advisorFollowUp = advisorFollowUp;
    }

    public String getPayCoursePerformance() {
        return payCoursePerformance;
    }

    public void setPayCoursePerformance(String payCoursePerformance) {
        this.payCoursePerformance = payCoursePerformance;
    }

    public int getCoachFollowUp() {
        return coachFollowUp;
    }

    public void setCoachFollowUp(int coachFollowUp) {
        this.coachFollowUp = coachFollowUp;
    }

    public String getTodayInStore() {
        return todayInStore;
    }

    public void setTodayInStore(String todayInStore) {
        this.todayInStore = todayInStore;
    }

    public String getAdvisorPerformance() {
        return advisorPerformance;
    }

    public void setAdvisorPerformance(String advisorPerformance) {
        this.advisorPerformance = advisorPerformance;
    }

    public String getCoachPerformance() {
        return coachPerformance;
    }

    public void setCoachPerformance(String coachPerformance) {
        this.coachPerformance = coachPerformance;
    }


    public String getTodayStat() {
        return todayStat;
    }

    public void setTodayStat(String todayStat) {
        this.todayStat = todayStat;
    }

}
