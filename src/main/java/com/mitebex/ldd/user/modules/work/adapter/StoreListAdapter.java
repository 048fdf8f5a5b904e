/*
 * Binds each store in a selection list to one row. The store name becomes the text of a checkable
 * view, and the bean's isSelect flag sets whether that view is checked.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseAdapter;
import com.mitebex.ldd.user.modules.datacharts.bean.StoreSelectBean;

import java.util.List;

public class StoreListAdapter extends BaseAdapter<StoreSelectBean, BaseViewHolder> {


    public StoreListAdapter(List<StoreSelectBean> data, Context mContext) {
        // The context goes into the field inherited from the base adapter, because the super
        // constructor takes only the layout and the data.
        super(R.layout.item_store_layout, data);
        this.mContext = mContext;
    }

    @Override
    public void itemConvert(BaseViewHolder helper, StoreSelectBean item) {
        helper.setText(R.id.rb_store_select, item.storeName)
                .setChecked(R.id.rb_store_select, item.isSelect);
    }
}
