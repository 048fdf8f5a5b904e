/*
 * Shows OpsCouponsBean entries in item_push_order_coupons rows: type, price, name and validity
 * text. noMoreData and setEmptyView let the screen add a footer or an empty view built with the
 * stored context.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.work.bean.OpsCouponsBean;
import com.mitebex.ldd.user.view.ItemNoDataView;
import com.mitebex.ldd.user.view.ItemNoMoreDataView;

import java.util.List;

/**
 * 课券 推单
 */
public class PushOrderCouponsAdapter extends BaseQuickAdapter<OpsCouponsBean, BaseViewHolder> {

    /**
     * Set only by the two-argument constructor and passed to the footer and empty views this
     * adapter builds.
     */
    private Context context;

    public PushOrderCouponsAdapter(@Nullable List<OpsCouponsBean> data, Context context) {
        super(R.layout.item_push_order_coupons, data);
        this.context = context;
    }

    public PushOrderCouponsAdapter(@Nullable List<OpsCouponsBean> data) {
        super(R.layout.item_push_order_coupons, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OpsCouponsBean item) {

        helper.setText(R.id.tv_coupons_type, item.getCouponsType());
        helper.setText(R.id.tv_coupons_price, item.getCouponsPrice());
        helper.setText(R.id.tv_coupons_name, item.getCouponName());
        helper.setText(R.id.tv_coupons_avalid, item.getAvalidTime());
    }


    /**
     * Replaces any existing footer, then adds a no-more-data footer when totalNum is below 20. For
     * example, 12 adds the footer, while 20 or more leaves the list without one.
     */
    public void noMoreData(int totalNum) {
        if (getFooterLayout() != null) {
            removeAllFooterView();
        }
        if (20 > totalNum) {
            addFooterView(new ItemNoMoreDataView(context));
        }
    }

    /**
     * Builds an ItemNoDataView from type and tab plus the fixed arguments 1 and true, installs it
     * as the empty view, and refreshes so it shows at once.
     */
    public void setEmptyView(int type, String tab) {
        ItemNoDataView itemNoData = new ItemNoDataView(context);
        itemNoData.setEmptyView(type, tab, 1, true);
        setEmptyView(itemNoData);
        notifyDataSetChanged();
    }
}
