/*
 * Binds ContractRecordBean contact records into item_user_info_list rows. It writes the person,
 * the time and the content, prefixing the content with [无效] when result is "0". It also picks each
 * row's background from its adapter position, so the first and last rows get shaped drawables and
 * middle rows a plain one.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.work.bean.ContractRecordBean;
import com.mitebex.ldd.user.view.ItemUserListView;

import java.util.List;

public class ContractListAdapter extends BaseQuickAdapter<ContractRecordBean, BaseViewHolder> {
    public ContractListAdapter(List<ContractRecordBean> data, Context context) {
        super(R.layout.item_user_info_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContractRecordBean item) {
        ItemUserListView view = helper.getView(R.id.item_parent);
        view.setTopLeft(item.contactPerson);
        view.setTopRight(item.contactTime);
        // isEmpty guards against a null result before equals is called. Any result other than "0"
        // shows the content plain.
        if (!TextUtils.isEmpty(item.result) && item.result.equals("0")) {//无效
            view.setLeftBottom("[无效]" + item.contactContent);
        } else{
            view.setLeftBottom(item.contactContent);
        }
        // The position is read from the holder at bind time, and the background choice below
        // depends on it together with the current getData size.
        int position = helper.getAdapterPosition();
        // Example with 3 items: position 0 gets bottom_radius because the size is above 1,
        // position 2 (the last) gets bottom_shadow, and position 1 gets no_radius. With a single
        // item, position 0 is also the last, so it gets bottom_shadow.
        if (position == 0 || (getData() != null && getData().size() > 0 &&
                getData().size() - 1 == position)) {
            int drawable = R.drawable.shape_bg_white_bottom_shadow;
            if (position == 0 && getData() != null && getData().size() > 1)
                drawable = R.drawable.shape_bg_white_bottom_radius;
            view.setBackgroundResource(drawable);
        } else {
            if (helper.getAdapterPosition()!= 0 )
                view.setBackgroundResource(R.drawable.shape_bg_white_no_radius);
        }
    }
}
