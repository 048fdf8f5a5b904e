/*
 * Serializable private-course item with a public id and private fields behind accessors, where the
 * getters for name and picture substitute "--" and "" for missing values. getPriceDuration builds
 * a three-part price line through StringUtil.setThreeText and returns only its text.
 */
package com.mitebex.ldd.user.modules.work.bean;

import android.text.TextUtils;

import com.mitebex.ldd.user.BaseApp;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.utils.StringUtil;

import java.io.Serializable;

public class PrivateCourseBean implements Serializable{

    /**
     * motiontype : string
     * miniprice : 0
     * coursename : string
     * duration : 0
     */

    public String id;
    private String motiontype;
    private float miniprice;
    private String coursename;
    private int duration;

    private String pic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMotiontype() {
        return motiontype;
    }

    public void setMotiontype(String motiontype) {
        this.motiontype = motiontype;
    }

    public float getMiniprice() {
        return miniprice;
    }

    public void setMiniprice(float miniprice) {
        this.miniprice = miniprice;
    }

    public String getCoursename() {
        return !TextUtils.isEmpty(coursename) ? coursename : "--";
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getPic() {
        return !TextUtils.isEmpty(pic) ? pic : "";
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPriceDuration() {
        // The parts are "¥", miniprice passed as a string with 2 places to
        // StringUtil.roundDoubleHalfUp, and "起/" plus duration plus "分钟", e.g. duration 60 gives
        // "起/60分钟"; sizes 13, 18, 12 and the white colors go to setThreeText, and toString on the
        // result hands callers a plain String.
        return StringUtil.setThreeText(BaseApp.mContext, "¥", "" + StringUtil.roundDoubleHalfUp(miniprice + "", 2), "起/" + duration + "分钟", 13, 18, 12, R.color.color_white, R.color.color_white,R.color.color_white).toString();
    }


}
