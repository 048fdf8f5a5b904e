/*
 * Binds membership detail rows to ItemBarView items. The right text is green only for the
 * available-stores row, and only when single mode is off. The arrow comes from each item's isMore
 * flag.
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

public class MembershipDetailAdapter extends BaseQuickAdapter<NewDataInfo, BaseViewHolder> {
    public MembershipDetailAdapter(List<NewDataInfo> data) {
        super(R.layout.item_push_course_membership_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewDataInfo item) {
        ItemBarView itemBar = helper.getView(R.id.item_bar);
        boolean isColor = false;
        if (!TextUtils.isEmpty(item.getLeft())) {
            // "可用门店" (available stores) is the only row that can be green.
            if (item.getLeft().equals("可用门店")) {
                isColor = true;
            }
        }
        // For example, the available-stores row with isSingle false is green; with isSingle true
        // it falls back to c_3.
        itemBar.setTvRightColor(BaseApp.getmContext().getResources().getColor(isColor && !isSingle ? R.color.c_btn_green_n : R.color.c_3));
        itemBar.setRightInto(item.isMore);
        itemBar.setLeftTitle(item.getLeft());
        // Rows labelled "进离店时间限制" (entry/exit time limit) keep the right title their layout
        // already has.
        if (!item.getLeft().equals("进离店时间限制")) {
            itemBar.setRightTitle(item.getRight());
        }
    }

    /**
     * Set through setSingle and read on the next bind; setting it does not trigger a rebind.
     */
    private boolean isSingle;

    public void setSingle(boolean single) {
        isSingle = single;
    }
}
