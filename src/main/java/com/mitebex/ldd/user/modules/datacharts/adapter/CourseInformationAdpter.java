/*
 * Binds each FlowCourseBean to a row with course name, bought count, given count and course type.
 * courseslist is only kept for callers through its getter and setter, and convert reads the base
 * adapter's items.
 */
package com.mitebex.ldd.user.modules.datacharts.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.datacharts.bean.FlowCourseBean;

import java.util.List;

public class CourseInformationAdpter extends BaseQuickAdapter<FlowCourseBean, BaseViewHolder> {


    List<FlowCourseBean> courseslist;

    @Override
    protected void convert(BaseViewHolder helper, FlowCourseBean item) {
        TextView courseName = helper.getView(R.id.tv_courseName);
        TextView buyNum = helper.getView(R.id.buyNum_two);
        TextView givingNum = helper.getView(R.id.givingNum_two);
        TextView courseType = helper.getView(R.id.courseType_two);
         courseName.setText(item.courseName);
        // Joining with "" hands setText a String whatever the field's type, so a numeric value is
        // shown as text and not taken as a resource id.
        buyNum.setText(""+item.buyNum);
        givingNum.setText(""+item.givingNum);
       courseType.setText(""+item.courseType);
    }



    public List<FlowCourseBean> getCourseslist() {
        return courseslist;
    }

    public void setCourseslist(List<FlowCourseBean> courseslist) {
        this.courseslist = courseslist;
    }

    public CourseInformationAdpter(List<FlowCourseBean> data) {
        super(R.layout.courseinformation_adpter_layout, data);
    }
}
