/*
 * Binds CoachListBean items into item_customer_coach rows through the project's BaseAdapter, whose
 * itemConvert hook fills each row with the coach photo, name, duration and price. Taps on
 * btn_coach_select are registered per row, so they reach the adapter's child-click listener rather
 * than the item-click listener.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseAdapter;
import com.mitebex.ldd.user.modules.work.bean.CoachListBean;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.FrescoUtils;

import java.util.List;

public class CoachListAdapter extends BaseAdapter<CoachListBean, BaseViewHolder> {


    public CoachListAdapter(@Nullable List<CoachListBean> data, Context mContext) {
        super(R.layout.item_customer_coach, data, mContext);
    }

    @Override
    public void itemConvert(@NonNull BaseViewHolder helper, CoachListBean item) {
        // Registered on every bind so that recycled views also forward select-button taps.
        helper.addOnClickListener(R.id.btn_coach_select);
        // Passes the user image URL from UserConfig and the item's pic to FrescoUtils, with
        // ic_defualt_header as the image shown when loading fails.
        FrescoUtils.loadImageSetFailImg(UserConfig.getInstance().getUserImageUrl(), item.getPic(), (SimpleDraweeView) helper.getView(R.id.sv_coach_header), R.mipmap.ic_defualt_header, true);
        helper.setText(R.id.tv_coach_name, item.getCoachName());
        helper.setText(R.id.tv_time_unit_m, item.getDuration());
        helper.setText(R.id.tv_price, item.getCoursePriceValue());
    }
}
