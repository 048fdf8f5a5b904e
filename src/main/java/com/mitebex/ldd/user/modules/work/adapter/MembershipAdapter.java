/*
 * Fills two-column rows from NewDataInfo left and right strings. The right text is coloured
 * according to which known status or day-count string it holds.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.BaseApp;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.work.bean.NewDataInfo;
import com.mitebex.ldd.user.view.ItemBarView;

import java.util.List;

public class MembershipAdapter extends BaseQuickAdapter<NewDataInfo, BaseViewHolder> {

    public MembershipAdapter(List<NewDataInfo> data) {
        super(R.layout.item_default_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewDataInfo item) {
        ItemBarView tvItemDetail = (ItemBarView) helper.getView(R.id.item_default_list);
        // The colour is changed only when the right text is non-empty; text that matches none of
        // the strings below gets no colour set here.
        if (!TextUtils.isEmpty(item.getRight())) {
            String right = item.getRight();
            // Day counts from "0天" to "6天" (0–6 days), "已退费" (refunded) and "即将到期" (expiring soon)
            // are shown in red.
            if (right.equals("6天") || right.equals("5天") || right.equals("4天") || right.equals("3天")
                    || right.equals("2天") || right.equals("1天") || right.equals("0天") || right.equals("已退费") || right.equals("即将到期")) {
                tvItemDetail.setTvRightColor(BaseApp.getmContext().getResources().getColor(R.color.c_red));
            }
            // "已到期" (expired) is grey, "未开卡" (not activated) is blue, and "请假"/"挂起"
            // (leave/suspended) are yellow.
            if (right.equals("已到期")) {
                tvItemDetail.setTvRightColor(BaseApp.getmContext().getResources().getColor(R.color.c_et_gray));
            }
            if (right.equals("未开卡")) {
                tvItemDetail.setTvRightColor(BaseApp.getmContext().getResources().getColor(R.color.c_blue));
            }
            if (right.equals("请假") || right.equals("挂起")) {
                tvItemDetail.setTvRightColor(BaseApp.getmContext().getResources().getColor(R.color.c_yellow));
            }
        }
        // The titles are set after the colour, including when the right text is empty.
        tvItemDetail.setLeftTitle(item.getLeft());
        tvItemDetail.setRightTitle(item.getRight());

    }

}
