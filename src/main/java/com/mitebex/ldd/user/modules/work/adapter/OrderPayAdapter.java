/*
 * Shows OrderPayDetail entries in item_dialog_approval_red_msg rows, one text line per entry.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.work.ui.OrderPayDetail;

import java.util.List;

/**
 * 在线订单
 */
public class OrderPayAdapter extends BaseQuickAdapter<OrderPayDetail, BaseViewHolder> {

    public OrderPayAdapter(List<OrderPayDetail> data) {
        super(R.layout.item_dialog_approval_red_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderPayDetail item) {

        // All formatting of the row text is left to OrderPayDetail.itemData, so changes to what a
        // row says belong there.
        helper.setText(R.id.tv_price_type, item.itemData());
    }
}
