/*
 * Binds each CoachStatBean to an order row showing course name, performance and time, with no
 * conditions. The constructor's list feeds the base adapter, and getData returns the public data
 * field, which only setData assigns.
 */
package com.mitebex.ldd.user.modules.datacharts.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.datacharts.bean.CoachStatBean;

import java.util.List;

public class CoachOrderAdapter extends BaseQuickAdapter<CoachStatBean, BaseViewHolder> {

    public List<CoachStatBean> data;

    public CoachOrderAdapter(List<CoachStatBean> data) {
        super(R.layout.item_coach_order_laout, data);
    }

    @Override
    public List<CoachStatBean> getData() {
        return data;
    }

    @Override
    protected void convert(BaseViewHolder helper, CoachStatBean item) {
        helper.setText(R.id.tv_card_name, item.courseName);
        // Here the amount view shows performance, not price.
        helper.setText(R.id.tv_account, item.performance);
        helper.setText(R.id.tv_time, item.time);
    }

    public void setData(List<CoachStatBean> data) {
        this.data = data;
    }
}
