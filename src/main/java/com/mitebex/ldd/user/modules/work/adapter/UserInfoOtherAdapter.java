/*
 * Binds each label/value row by putting the item's left text in the title view and its right text
 * in the value view, with no avatar handling.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.work.bean.NewDataInfo;

import java.util.List;

public class UserInfoOtherAdapter extends BaseQuickAdapter<NewDataInfo, BaseViewHolder> {


    public UserInfoOtherAdapter(List<NewDataInfo> data) {
        super(R.layout.item_base_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewDataInfo item) {
        helper.setText(R.id.tv_title_type, item.getLeft())
        .setText(R.id.tv_title_value, item.getRight());
    }
}
