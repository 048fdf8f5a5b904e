/*
 * Binds entries of the add menu, showing each item's title and an icon chosen from its type.
 */
package com.mitebex.ldd.user.modules.add.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.add.entry.AddItemBean;

import java.util.List;

public class MainAddItemAdapter extends BaseQuickAdapter<AddItemBean, BaseViewHolder> {

    public MainAddItemAdapter(List<AddItemBean> data) {
        super(R.layout.item_main_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddItemBean item) {
        helper.setText(R.id.tv_content, item.title);
        // Types 1 to 5 each map to one icon; any other type leaves the icon view's current
        // background.
        switch (item.type) {
            case 1:
                helper.setBackgroundRes(R.id.iv_content, R.drawable.ic_contract_record);
                break;
            case 2:
                helper.setBackgroundRes(R.id.iv_content, R.drawable.ic_appont_course);
                break;
            case 3:
                helper.setBackgroundRes(R.id.iv_content, R.drawable.ic_schedule_plan);
                break;
            case 4:
                helper.setBackgroundRes(R.id.iv_content, R.drawable.ic_add_user);
                break;
            case 5:
                helper.setBackgroundRes(R.id.iv_content, R.drawable.ic_proxy_course);
                break;
        }


    }
}
