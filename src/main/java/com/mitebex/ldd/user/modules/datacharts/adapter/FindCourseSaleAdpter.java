/*
 * Binds each CourseSaleDetail to a sale row: the time cut to hour and minute, a label chosen by
 * voucherType, the performance amount and the course name. getData and setData work on the public
 * data field.
 */
package com.mitebex.ldd.user.modules.datacharts.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.datacharts.bean.CourseSaleDetail;
import com.mitebex.ldd.user.utils.DateUtil;

import java.util.List;

public class FindCourseSaleAdpter extends BaseQuickAdapter<CourseSaleDetail, BaseViewHolder> {

    /**
     * The constructor fills this field with the base adapter's list, and setData replaces it.
     */
    public List<CourseSaleDetail> data;

    public FindCourseSaleAdpter(List<CourseSaleDetail> data) {
        super(R.layout.find_share_coust_list_adpter_layout, data);
        this.data = super.getData();
    }

    @Override
    public List<CourseSaleDetail> getData() {
        return data;
    }

    public void setData(List<CourseSaleDetail> data) {
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseSaleDetail item) {
        TextView tv_kecheng = helper.getView(R.id.tv_youyong);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_drawback = helper.getView(R.id.tv_drawback);
        TextView tv_huiyuantuika = helper.getView(R.id.tv_huiyuantuika);
        // item.time is first parsed to a Date by ConverToDate, then formatted by getHourAndMin.
        tv_time.setText(DateUtil.getHourAndMin(DateUtil.ConverToDate(item.time)));
        // Only an exact match on "退费" selects "会员退款", and every other voucherType shows "新增业绩".
        if (item.voucherType.equals("退费")) {
            tv_huiyuantuika.setText("会员退款");
        } else {
            tv_huiyuantuika.setText("新增业绩");
        }
        tv_drawback.setText(item.performance);
        tv_kecheng.setText(item.courseName);
    }


}
