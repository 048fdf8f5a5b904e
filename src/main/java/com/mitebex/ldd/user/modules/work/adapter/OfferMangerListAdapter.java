/*
 * Fills offermanger_list rows from an InviteBean: the name, a status label, the stop icon, a
 * remark line and the invite time. Status "1" reads as invited and "2" as visited.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.work.bean.InviteBean;
import com.mitebex.ldd.user.utils.DateUtil;

import java.util.Date;
import java.util.List;

/**
 * Description: 邀约管理列表适配器
 */

public class OfferMangerListAdapter extends BaseQuickAdapter<InviteBean, BaseViewHolder> {

    public OfferMangerListAdapter(List<InviteBean> data) {
        super(R.layout.offermanger_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteBean item) {
        helper.setText(R.id.tv_offer_name, item.getName());
        // A status other than "1" or "2" sets neither the label nor the stop icon.
        switch (item.getStatus()) {
            case "1":
                helper.setText(R.id.tv_yaoyue, "已邀约");
                // The second argument is the visibility flag, so for invited entries the stop icon
                // appears only when delstatus is "1".
                helper.setGone(R.id.iv_stop, !TextUtils.isEmpty(item.getDelstatus())
                        && item.getDelstatus().equals("1"));
                break;
            case "2":
                helper.setText(R.id.tv_yaoyue, "已到访");
                helper.setGone(R.id.iv_stop, false);
                break;
        }

        // Shown when the memo is null or empty; otherwise the memo is prefixed with "备注: ".
        String remarks = "无备注信息";
        if (!TextUtils.isEmpty(item.getMemo())) {
            StringBuffer buffer = new StringBuffer("备注: ");
            buffer.append(item.getMemo());
            remarks = buffer.toString();
        }
        helper.setText(R.id.tv_beizhu, remarks);

        Date date = DateUtil.ConverToDate(item.getInvitedate());


        StringBuffer time = new StringBuffer();
        // Month-day from getFriendDate, two spaces, then hour and minute, both taken from the same
        // parsed invite date.
        time.append(DateUtil.getFriendDate(date, "MM-dd")).append("  ")
                .append(DateUtil.getHourAndMin(date));
        helper.setText(R.id.tv_time, time);

    }


}
