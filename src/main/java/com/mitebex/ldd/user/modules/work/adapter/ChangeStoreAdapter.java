/*
 * Binds a list of stores into rows of R.layout.item_store_select that show only the store name;
 * any selection behaviour has to come from listeners attached to the adapter.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.datacharts.bean.StoreSelectBean;

import java.util.List;

public class ChangeStoreAdapter extends BaseQuickAdapter<StoreSelectBean, BaseViewHolder> {

    public ChangeStoreAdapter(List<StoreSelectBean> data) {
        super(R.layout.item_store_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreSelectBean item) {
        helper.setText(R.id.tv_store_name, item.getStoreName());

    }
}
