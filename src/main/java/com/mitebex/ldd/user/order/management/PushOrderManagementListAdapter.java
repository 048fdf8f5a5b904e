/*
 * Binds the payment breakdown of a push order, one PaymentDetailBean per row, into
 * item_push_order_detai_buy_info_list.
 */
package com.mitebex.ldd.user.order.management;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.work.bean.PushOrderManagementBean;

import java.util.List;

public class PushOrderManagementListAdapter extends
        BaseQuickAdapter<PushOrderManagementBean.PaymentDetailBean, BaseViewHolder> {
    private Context context;

    private int pushOrderType;

    public PushOrderManagementListAdapter(List<PushOrderManagementBean.PaymentDetailBean> list, Context context) {
        super(R.layout.item_push_order_detai_buy_info_list, list);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PushOrderManagementBean.PaymentDetailBean item) {
        // Each row shows only the payment name and its received amount prefixed with ¥. A null
        // amount prints as "null".
        helper.setText(R.id.tv_push_order_buy_info_type, item.getPaymentName())
                .setText(R.id.tv_push_order_buy_info_price, "¥" + item.getReceived());
    }
}
