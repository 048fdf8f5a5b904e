/*
 * Binds store entry records into the user-info row, with the time top-left, the status top-right
 * and the store name bottom-left. It then chooses each row's background from its position, so the
 * first and last rows differ from the inner ones.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.work.bean.IntoStoreBean;
import com.mitebex.ldd.user.view.ItemUserListView;

import java.util.List;

public class InStoreListAdapter extends BaseQuickAdapter<IntoStoreBean, BaseViewHolder> {

    public InStoreListAdapter(List<IntoStoreBean> data, Context context) {
        super(R.layout.item_user_info_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntoStoreBean item) {
        ItemUserListView itemParent = helper.getView(R.id.item_parent);
        itemParent.setTopLeft(item.time);
        itemParent.setTopRight(item.status);
        itemParent.setLeftBottom(item.storeName);

        int position = helper.getAdapterPosition();
        // With two rows, position 0 takes shape_bg_white_bottom_radius and position 1 takes
        // shape_bg_white_bottom_shadow. A lone row takes the shadow shape, and inner rows take
        // shape_bg_white_no_radius.
        if (position == 0 || (getData() != null && getData().size() > 0 && getData().size() - 1 == position)) {
            int drawable = R.drawable.shape_bg_white_bottom_shadow;
            if(position == 0){
                if(getData() != null && getData().size() > 1){
                    drawable =  R.drawable.shape_bg_white_bottom_radius;
                }
            }
            itemParent.setBackgroundResource(drawable);
        } else {
            itemParent.setBackgroundResource(R.drawable.shape_bg_white_no_radius);
        }
    }
}
