/*
 * Binds product detail beans to a membership row through the project's BaseAdapter, whose
 * itemConvert hook does the per-row work. The bean styles the type and price TextViews itself, and
 * the row shows the name, usage and validity text. The card image is loaded from the bean's card
 * background through FrescoUtils.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseAdapter;
import com.mitebex.ldd.user.modules.work.bean.ProductDetailBean;
import com.mitebex.ldd.user.utils.FrescoUtils;

import java.util.List;

public class CustomerCardAdapterV2 extends BaseAdapter<ProductDetailBean, BaseViewHolder> {

    public CustomerCardAdapterV2(@Nullable List<ProductDetailBean> data, Context context) {
        super(R.layout.item_push_order_membership, data, context);
    }

    @Override
    public void itemConvert(@NonNull BaseViewHolder helper, ProductDetailBean bean) {

        // The bean, not the adapter, sets the look of the type and price views, so changes to
        // their style belong in ProductDetailBean.
        bean.setCardTypeStyle((TextView) helper.getView(R.id.tv_membership_type));
        helper.setText(R.id.tv_membership_name, bean.getName());
        helper.setText(R.id.tv_membership_par_times, bean.getListCardSType());
        helper.setText(R.id.tv_membership_avalid_time, bean.getAvalidDays());
        bean.setCardRightValue((TextView) helper.getView(R.id.tv_membership_price));
        // Registers the "more" view as a child click, so taps on it reach the host's
        // item-child-click listener rather than the row click.
        helper.addOnClickListener(R.id.tv_membership_more);

        SimpleDraweeView sdv_membership_image = (SimpleDraweeView) helper.getView(R.id.sdv_membership_image);
        FrescoUtils.loadLocalImage(bean.getCardBg(), sdv_membership_image);
    }
}
