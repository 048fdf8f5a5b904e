/*
 * Binds MembershipStatBean rows to the membership order item, writing the card type name,
 * performance, time, member name and voucher type into five text views. Like the sibling adapters,
 * it keeps a separate data list that getData returns and setData replaces.
 */
package com.mitebex.ldd.user.modules.datacharts.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.datacharts.ui.MembershipStatBean;

import java.util.List;

public class MemberShipOrderAdapter extends BaseQuickAdapter<MembershipStatBean,BaseViewHolder> {
    public List<MembershipStatBean> data;
    int flag;
    public MemberShipOrderAdapter(List<MembershipStatBean> data) {
        super(R.layout.item_membership_order_laout,data);
    }

    @Override
    public List<MembershipStatBean> getData() {
        return data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MembershipStatBean membershipStatBeans) {
        //让每一个控件显示自己对应的数据
        helper.setText(R.id.tv_card_name, membershipStatBeans.membershipTypeName);
        helper.setText(R.id.tv_account, membershipStatBeans.performance);
        helper.setText(R.id.tv_time, membershipStatBeans.time);
        helper.setText(R.id.tv_member_name,membershipStatBeans.memberName);
        helper.setText(R.id.tv_trade_type,membershipStatBeans.voucherType);
    }

    /**
     * Replaces only the list that getData returns; the base class's list and the rows on screen
     * are not touched here.
     */
    public void setData(List<MembershipStatBean> data) {
        this.data = data;
    }
}
