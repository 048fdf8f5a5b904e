/*
 * Binds product records into course rows with the name, price name, remaining value, validity days
 * and a cover image. It implements itemConvert of the project's BaseAdapter, whose constructor
 * also receives the caller's Context. The "more" view in each row is registered as a child click
 * target.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseAdapter;
import com.mitebex.ldd.user.modules.work.bean.ProductDetailBean;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.FrescoUtils;

import java.util.List;

public class CoachCourseAdapterV2 extends BaseAdapter<ProductDetailBean, BaseViewHolder> {


    public CoachCourseAdapterV2(@Nullable List<ProductDetailBean> data, Context context) {
        super(R.layout.item_push_order_course, data,context);
    }

    @Override
    public void itemConvert(@NonNull BaseViewHolder helper, ProductDetailBean item) {
        helper.setText(R.id.tv_course_excise_name, item.getName());
        helper.setText(R.id.tv_course_excise_price_name, item.getPriceName());
        helper.setText(R.id.tv_course_excise_price_unit, item.getCourseLeftValue());
        helper.setText(R.id.tv_course_excise_avalid_time,item.getAvalidDays());
        // Clicks on this view reach the adapter's item-child click listener, not the row click
        // listener, so whoever handles "more" must register that listener.
        helper.addOnClickListener(R.id.tv_course_excise_more);
        // Falls back to R.mipmap.icon_bg_ldd_course_big when the course image cannot be loaded.
        FrescoUtils.loadImageSetFailImg(UserConfig.getInstance().getUserImageUrl(),item.getCourseAvatar(), helper.getView(R.id.sdv_coach_course_image),
                R.mipmap.icon_bg_ldd_course_big,true,false);
    }


}
