/*
 * Shows store entry records in the user-info row, with the time top-left, the status top-right and
 * the store name bottom-left. The context argument is not used.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.work.bean.IntoStoreBean;
import com.mitebex.ldd.user.view.ItemUserListView;

import java.util.List;

public class InStoreAdapter extends BaseQuickAdapter<IntoStoreBean, BaseViewHolder> {

    public InStoreAdapter(List<IntoStoreBean> data, Context context) {
        super(R.layout.item_user_info_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntoStoreBean item) {
        ItemUserListView itemParent = helper.getView(R.id.item_parent);
        itemParent.setTopLeft(item.time);
        itemParent.setTopRight(item.status);
        itemParent.setLeftBottom(item.storeName);
    }
}
