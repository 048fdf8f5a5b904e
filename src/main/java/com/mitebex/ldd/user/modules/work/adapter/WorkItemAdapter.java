/*
 * Builds one cell per work entry: the entry's title, with a badge drawable above it that is built
 * from the entry's background resource.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.add.entry.AddItemBean;
import com.mitebex.ldd.user.utils.WorkItemBadgeDrawable;

import java.util.List;

public class WorkItemAdapter extends BaseQuickAdapter<AddItemBean, BaseViewHolder> {


    public WorkItemAdapter(List<AddItemBean> data) {
        super(R.layout.item_new_work, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddItemBean item) {
        WorkItemBadgeDrawable badgeDrawable = new WorkItemBadgeDrawable(mContext,item.mBgResourse);
        // The drawable only learns whether badgeNum is positive. So 0 or a negative count draws no
        // badge, and a count of 5 draws the same badge as 1.
        badgeDrawable.setDrawBadge(item.badgeNum > 0);
        TextView textView = helper.getView(R.id.tv_content);
        textView.setText(item.title);
        textView.setCompoundDrawables(null, badgeDrawable, null, null);
    }
}
