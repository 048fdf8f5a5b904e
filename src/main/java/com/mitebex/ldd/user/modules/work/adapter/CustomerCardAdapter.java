/*
 * Binds customer card beans to a card layout, writing the name, leave days, validity and a styled
 * price, and giving the cards one of four backgrounds in turn.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.bean.Constants;
import com.mitebex.ldd.user.modules.work.bean.CustomerCardBean;

import java.util.List;

public class CustomerCardAdapter extends BaseQuickAdapter<CustomerCardBean, BaseViewHolder> {


    public CustomerCardAdapter(@Nullable List<CustomerCardBean> data) {
        super(R.layout.item_customer_card, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CustomerCardBean item) {
        helper.setText(R.id.tv_card_name,item.getName());
        helper.setText(R.id.tv_customer_holiday_day,item.getFormatLeaveDay());
        helper.setText(R.id.tv_customer_card_valid_day,item.getFormatValidity());
        // The bean builds the styled price itself from the two numbers and two colour resources
        // passed here.
        helper.setText(R.id.tv_customer_card_price,item.getFormatStytlePrice(13,24, R.color.color_white,R.color.color_white));
        // Backgrounds cycle by position modulo 4, so position 5 uses entry 1; the array needs at
        // least four entries.
        helper.setBackgroundRes(R.id.item_layout, Constants.mMembershipTypeResId[helper.getAdapterPosition() % 4]);
    }
}
