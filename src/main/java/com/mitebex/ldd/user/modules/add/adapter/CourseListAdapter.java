/*
 * Binds course cards showing the name, the type and a background image loaded with Fresco. A
 * non-empty courseImage is appended to the user's saas prefix to form the image address; otherwise
 * a local placeholder drawable is shown. getData and setData work on the adapter's own data field
 * rather than the list given to the constructor.
 */
package com.mitebex.ldd.user.modules.add.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.add.entry.CourseListEntry;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.FrescoUtils;
import com.mitebex.ldd.user.utils.StringUtil;

import java.util.List;

public class CourseListAdapter extends BaseQuickAdapter<CourseListEntry.DatasBean, BaseViewHolder> {

    public List<CourseListEntry.DatasBean> data;
    public String orderName;

    @Override
    public List<CourseListEntry.DatasBean> getData() {
        return data;
    }

    public void setData(List<CourseListEntry.DatasBean> data) {
        this.data = data;
    }

    public CourseListAdapter(List<CourseListEntry.DatasBean> data) {
        super(R.layout.item_course_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListEntry.DatasBean item) {
        helper.setText(R.id.tv_course_name, item.courseName)
                .setText(R.id.tv_course_type, item.courseType);
        String courseImage = item.courseImage;
        // Resets the alpha on every bind, so a recycled view whose alpha was changed still draws
        // fully opaque.
        helper.getView(R.id.iv_course_bg).setAlpha(1f);
        if (!StringUtil.isEmpty(courseImage)){
            // The image path is concatenated directly after getSaas(), so it must already carry
            // any separator needed.
            FrescoUtils.loadImage(UserConfig.getInstance().getUserinfo().getSaas()+item.courseImage, (SimpleDraweeView) helper.getView(R.id.iv_course_bg));
        }else {
            FrescoUtils.loadLocalImage(R.drawable.bg_course, (SimpleDraweeView) helper.getView(R.id.iv_course_bg));
        }
    }
}
