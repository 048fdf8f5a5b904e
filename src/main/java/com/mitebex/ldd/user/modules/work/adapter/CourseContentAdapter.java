/*
 * Binds NewDataInfo label/value pairs into item_default_list rows, writing left into the
 * ItemBarView's left title and right into its right title.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.work.bean.NewDataInfo;
import com.mitebex.ldd.user.view.ItemBarView;

import java.util.List;

public class CourseContentAdapter extends BaseQuickAdapter<NewDataInfo, BaseViewHolder> {
    public CourseContentAdapter(List<NewDataInfo> data) {
        super(R.layout.item_default_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewDataInfo item) {
        // item_default_list names both the row layout and the ItemBarView id inside it.
        ItemBarView defaultView = helper.getView(R.id.item_default_list);
        defaultView.setLeftTitle(item.left);
        defaultView.setRightTitle(item.right);
    }
}
