/*
 * Binds approval steps as a list of step rows, each with an icon, time, status, name and refusal
 * reason.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseAdapter;
import com.mitebex.ldd.user.modules.work.bean.ApprovalStepBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ApprovalStepAdapter extends BaseAdapter<ApprovalStepBean, BaseViewHolder> {
    public ApprovalStepAdapter(List<ApprovalStepBean> data) {
        super(R.layout.item_approval_detail_step, data);
    }

    @Override
    public void itemConvert(@NotNull BaseViewHolder helper, ApprovalStepBean item) {
        // The divider shows on every row except the last: with 3 steps, position 2 gives 3 == 3
        // and hides it.
        helper.setGone(R.id.v_div,getData().size()!=(helper.getAdapterPosition()+1));
        helper.setBackgroundRes(R.id.iv_step_icon,item.getStepIcon());
        helper.setText(R.id.tv_approval_time,item.time);
        helper.setText(R.id.tv_approval_type,item.statusS);
        helper.setText(R.id.tv_approval_name,item.name);
        helper.setText(R.id.tv_approval_refused_reason,item.reason);
        // Registers btn_coach_select so taps on it reach the adapter's child click listener,
        // separate from the row click.
        helper.addOnClickListener(R.id.btn_coach_select);
    }
}
