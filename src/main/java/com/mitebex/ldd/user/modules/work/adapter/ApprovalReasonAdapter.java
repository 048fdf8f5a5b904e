/*
 * Shows each approval reason's text in an item_textview row; it adds no click handling and keeps
 * no state of its own.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.work.bean.ApprovalReasonBean;

import java.util.List;

public class ApprovalReasonAdapter extends BaseQuickAdapter<ApprovalReasonBean, BaseViewHolder> {
    public ApprovalReasonAdapter(List<ApprovalReasonBean> data) {
        super(R.layout.item_textview, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ApprovalReasonBean item) {
        helper.setText(R.id.tv_reason,item.reason);
    }
}
