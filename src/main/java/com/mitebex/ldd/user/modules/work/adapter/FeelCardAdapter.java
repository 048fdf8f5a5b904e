/*
 * Fills a two-text bar row from NewDataInfo, colouring the right text red when it reads "已失效" and
 * grey for any other non-empty value.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.BaseApp;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.work.bean.NewDataInfo;
import com.mitebex.ldd.user.view.ItemBarView;

import java.util.List;

public class FeelCardAdapter extends BaseQuickAdapter<NewDataInfo, BaseViewHolder> {
    public FeelCardAdapter(List<NewDataInfo> data) {
        super(R.layout.item_default_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewDataInfo item) {
        ItemBarView itemDefaultList = helper.getView(R.id.item_default_list);
        // TextUtils.isEmpty also covers null, so equals is never called on null. Empty right text
        // skips the colour step and leaves the colour the view last had.
        if (!TextUtils.isEmpty(item.getRight())) {
            if (item.getRight().equals("已失效")) {
                itemDefaultList.setTvRightColor(BaseApp.getmContext().getResources().getColor(R.color.c_red));
            } else {
                itemDefaultList.setTvRightColor(BaseApp.getmContext().getResources().getColor(R.color.c_et_gray));
            }

        }
        itemDefaultList.setLeftTitle(item.getLeft());
        itemDefaultList.setRightTitle(item.getRight());
    }
}
