/*
 * Binds private course records into rows showing the course name, a price and duration text, and a
 * cover image. The image is loaded through FrescoUtils from the item's picture together with the
 * user's image URL from UserConfig. R.drawable.bg_course is the fallback image.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.work.bean.PrivateCourseBean;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.FrescoUtils;

import java.util.List;

public class CoachCourseAdapter extends BaseQuickAdapter<PrivateCourseBean, BaseViewHolder> {


    public CoachCourseAdapter(@Nullable List<PrivateCourseBean> data) {
        super(R.layout.item_pri_course_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PrivateCourseBean item) {
        helper.setText(R.id.tv_course_excise_name, item.getCoursename());
        helper.setText(R.id.tv_course_excise_type_price, item.getPriceDuration());
        // UserConfig is queried on every bind, so a changed image URL applies to any row bound
        // after the change.
        FrescoUtils.loadImageSetFailImg(UserConfig.getInstance().getUserImageUrl(),item.getPic(), helper.getView(R.id.sdv_coach_course_image),R.drawable.bg_course,true,false);

    }
}
