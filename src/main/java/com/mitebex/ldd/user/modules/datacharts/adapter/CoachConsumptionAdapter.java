/*
 * Binds each CoachStatBean to a row of the coach consumption list: course name, price, time,
 * member name, a fixed heading, a label chosen by orderType and the class count with the "节"
 * suffix. The list given to the constructor feeds the base adapter, while getData and setData work
 * on the separate public data field.
 */
package com.mitebex.ldd.user.modules.datacharts.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.datacharts.bean.CoachStatBean;

import java.util.List;

public class CoachConsumptionAdapter extends BaseQuickAdapter<CoachStatBean, BaseViewHolder> {

    public List<CoachStatBean> data;

    public CoachConsumptionAdapter(List<CoachStatBean> data) {
        super(R.layout.item_coach_consumption_laout, data);
    }

    @Override
    public List<CoachStatBean> getData() {
        return data;
    }

    @Override
    protected void convert(BaseViewHolder helper, CoachStatBean item) {
        helper.setText(R.id.tv_card_name, item.courseName);
        helper.setText(R.id.tv_account, item.price);
        helper.setText(R.id.tv_time, item.time);
        helper.setText(R.id.tv_member_name, item.memberName);
        helper.setText(R.id.tv_grade_title, "课程收益");
        // orderType "0" and "1" each set their own label into tv_appoint_type, and other values
        // set no label.
        if (item.orderType.equals("0")) {
            helper.setText(R.id.tv_appoint_type, "使用购买课");
        }
        if (item.orderType.equals("1")) {
            helper.setText(R.id.tv_appoint_type, "使用赠送课");
        }
        helper.setText(R.id.tv_course_num, item.classNum + "节");
    }

    public void setData(List<CoachStatBean> data) {
        this.data = data;
    }
}
