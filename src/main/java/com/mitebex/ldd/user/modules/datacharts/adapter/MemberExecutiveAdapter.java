/*
 * Binds each MembershipStatBean to a row with customer name, status, time and remark, and shows a
 * fixed placeholder when the remark is empty. getData returns the public data field, which only
 * setData assigns, and the constructor's list goes to the base adapter.
 */
package com.mitebex.ldd.user.modules.datacharts.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.datacharts.ui.MembershipStatBean;
import com.mitebex.ldd.user.utils.StringUtil;

import java.util.List;

public class MemberExecutiveAdapter extends BaseQuickAdapter<MembershipStatBean, BaseViewHolder> {

    int flag;
    public List<MembershipStatBean> data;

    public MemberExecutiveAdapter(List<MembershipStatBean> data) {
        super(R.layout.member_excecu_adpter, data);

    }

    @Override
    public List<MembershipStatBean> getData() {
        return data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MembershipStatBean item) {
        helper.setText(R.id.tv_name, item.customerName);
        helper.setText(R.id.tv_member_type, item.customerStatus);
        helper.setText(R.id.tv_time, item.time);
        // The placeholder is set in the else branch so that a recycled row never keeps the remark
        // of the item it showed before.
        if (!StringUtil.isEmpty(item.remark))
            helper.setText(R.id.tv_remark, item.remark);
        else
            helper.setText(R.id.tv_remark, "无备注信息");
    }

    public void setData(List<MembershipStatBean> data) {
        this.data = data;
    }
}
