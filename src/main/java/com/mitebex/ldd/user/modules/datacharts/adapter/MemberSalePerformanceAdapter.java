/*
 * Binds each MemberShipRankBean to one row of the membersare_perform_adpter_layout item;
 * BaseQuickAdapter calls convert once per row it shows. A row shows the membership name, the time
 * reduced to hour and minute, the member name, the voucher type and the amount, plus a label
 * chosen from the voucher type. Beside the base class's list, the adapter keeps its own data
 * field, and only that field is read by getData.
 */
package com.mitebex.ldd.user.modules.datacharts.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.datacharts.bean.MemberShipRankBean;
import com.mitebex.ldd.user.utils.DateUtil;

import java.util.List;

public class MemberSalePerformanceAdapter extends BaseQuickAdapter<MemberShipRankBean, BaseViewHolder> {

    String membershipname;

    public String getMembershipname() {
        return membershipname;
    }

    public void setMembershipname(String membershipname) {
        this.membershipname = membershipname;
    }

    public List<MemberShipRankBean> data;

    public MemberSalePerformanceAdapter(List<MemberShipRankBean> data) {
        super(R.layout.membersare_perform_adpter_layout, data);
    }

    @Override
    public List<MemberShipRankBean> getData() {
        return data;
    }

    public void setData(List<MemberShipRankBean> data) {
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MemberShipRankBean item) {
        TextView tv_youyong = helper.getView(R.id.tv_youyong);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_drawback = helper.getView(R.id.tv_drawback);
        TextView tv_huiyuan_name = helper.getView(R.id.tv_huiyuan_name);
        TextView tv_shouyin_type = helper.getView(R.id.tv_shouyin_type);
        TextView tv_running_account = helper.getView(R.id.tv_running_account);
        TextView tv_huiyuantuika = helper.getView(R.id.tv_huiyuantuika);
        TextView tv_member_name = helper.getView(R.id.tv_member_name);
        tv_youyong.setText(item.membershipname);
        // The time string goes through DateUtil twice: first into a Date, then into its
        // hour-and-minute text.
        tv_time.setText(DateUtil.getHourAndMin(DateUtil.ConverToDate(item.time)));
        // vouchertype must be non-null because equals is called on it. Only the refund type "退费"
        // labels the row as a member refund; every other type labels it as new performance.
        if (item.vouchertype.equals("退费")) {
            tv_huiyuantuika.setText("会员退款");
        } else {
            tv_huiyuantuika.setText("新增业绩");
        }
        tv_huiyuan_name.setText(item.membername);
        tv_shouyin_type.setText(item.vouchertype);
        tv_drawback.setText(item.amount);
    }


}
