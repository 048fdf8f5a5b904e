/*
 * Binds PushOrderManagementBean rows into the same membership-list layout as the main push-order
 * adapter, but as plain text: no styled amount, no course tag and no cover image. noMoreData and
 * setEmptyView give the owning screen the same footer and empty-view handling.
 */
package com.mitebex.ldd.user.order.management;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.work.bean.PushOrderManagementBean;
import com.mitebex.ldd.user.view.ItemNoDataView;
import com.mitebex.ldd.user.view.ItemNoMoreDataView;

import java.util.List;

public class PushOrderManagementClassAdapter extends BaseQuickAdapter<PushOrderManagementBean, BaseViewHolder> {
    private Context context;

    private int pushOrderType;

    public PushOrderManagementClassAdapter(List<PushOrderManagementBean> list, Context context) {
        super(R.layout.item_push_order_management_membership_list, list);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PushOrderManagementBean item) {
        // pushOrderType 1 shows card fields (card name, receivable), and any other value shows
        // course fields (course name, price). Dates print as stored, with no DateUtil formatting,
        // and member and saler names carry no label prefix.
        if (pushOrderType == 1) {
            helper.setText(R.id.tv_order_management_storeName, item.getStoreName())
                    .setText(R.id.tv_push_order_management_date, item.getRegdate())
                    .setText(R.id.tv_push_order_management_cardName, item.getCardName())
                    .setText(R.id.tv_push_order_management_memberName, item.getMemberName())
                    .setText(R.id.tv_push_order_management_receivable, "¥" + item.getReceivable())
                    .setText(R.id.tv_push_order_management_salerName, item.getSalerName())
                    .setText(R.id.tv_push_order_management_quantity, "×" + item.getQuantity())
                    .setText(R.id.tv_push_order_management_received, "实收额 ¥" + item.getReceived());
        } else {
            helper.setText(R.id.tv_order_management_storeName, item.getStoreName())
                    .setText(R.id.tv_push_order_management_date, item.getRegdate())
                    .setText(R.id.tv_push_order_management_cardName, item.getCourseName())
                    .setText(R.id.tv_push_order_management_memberName, item.getMemberName())
                    .setText(R.id.tv_push_order_management_receivable, "¥" + item.getPrice())
                    .setText(R.id.tv_push_order_management_salerName, item.getSalerName())
                    .setText(R.id.tv_push_order_management_quantity, "×" + item.getQuantity())
                    .setText(R.id.tv_push_order_management_received, "实收额 ¥" + item.getReceived());
        }

    }

    /**
     * Clears any footer, then adds the no-more-data footer when pageSize is below 20. For example,
     * 5 adds it and 20 does not.
     */
    public void noMoreData(int pageSize) {
        if (getFooterLayout() != null) {
            removeAllFooterView();
        }
        if (20 > pageSize) {
            ItemNoMoreDataView view = new ItemNoMoreDataView(context);
            view.setBackgroundColor(context.getResources().getColor(R.color.c_f4));
            addFooterView(view);
        }
    }

    /**
     * Wraps the image and text in an ItemNoDataView, passes it to the library's View overload and
     * refreshes the list.
     */
    public void setEmptyView(int resImg, String content) {
        ItemNoDataView view = new ItemNoDataView(context);
        view.setEmptyView(resImg, content, 1, true);
        setEmptyView(view);
        notifyDataSetChanged();
    }
}
