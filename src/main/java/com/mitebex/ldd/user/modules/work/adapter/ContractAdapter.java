/*
 * Binds ContractRecordBean contact records into item_user_info_list rows drawn by
 * ItemUserListView. The contact person goes top left, the contact time top right, and the contact
 * content bottom left, prefixed with [无效] when result is "0".
 */
package com.mitebex.ldd.user.modules.work.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.work.bean.ContractRecordBean;
import com.mitebex.ldd.user.view.ItemUserListView;

import java.util.List;

public class ContractAdapter extends BaseQuickAdapter<ContractRecordBean, BaseViewHolder> {
    public ContractAdapter(List<ContractRecordBean> data, Context context) {
        super(R.layout.item_user_info_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContractRecordBean item) {
        // item_parent is the ItemUserListView in item_user_info_list that holds every text slot
        // written below.
        ItemUserListView view = helper.getView(R.id.item_parent);
        view.setTopLeft(item.contactPerson);
        view.setTopRight(item.contactTime);
        // "0" prefixes the content with [无效] and "1" shows it plain. Any other result, null
        // included, also shows the content plain.
        if ("0".equals(item.result)) {//无效
            view.setLeftBottom("[无效]" + item.contactContent);
        } else if ("1".equals(item.result)) {//有效
            view.setLeftBottom(item.contactContent);
        } else {
            view.setLeftBottom(item.contactContent);
        }
    }
}
