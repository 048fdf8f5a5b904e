/*
 * Binds BaseStoreBean items into item_customer_store_layout rows that show the formatted store
 * name, the address and a store picture loaded through Fresco.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.work.bean.BaseStoreBean;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.FrescoUtils;

import java.util.List;

public class CommonStoreAdapter extends BaseQuickAdapter<BaseStoreBean, BaseViewHolder> {

    public CommonStoreAdapter(@Nullable List<BaseStoreBean> data) {
        super(R.layout.item_customer_store_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BaseStoreBean item) {
        helper.setText(R.id.tv_store_name, item.getFormatStoreName());
        helper.setText(R.id.tv_store_location, item.getAddress());
        // The picture is requested with the saas value from the current user's info and the item's
        // pic. bg_course is shown when loading fails, and the two trailing booleans are passed to
        // FrescoUtils as given.
        FrescoUtils.loadImageSetFailImg(UserConfig.getInstance().getUserinfo().getSaas(),item.getPic(), (SimpleDraweeView) helper.getView(R.id.sdv_store_image), R.drawable.bg_course, true,false);
    }
}
