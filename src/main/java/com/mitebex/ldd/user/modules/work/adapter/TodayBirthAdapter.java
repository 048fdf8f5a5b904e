/*
 * Shows members as rows with their name, mobile number and avatar. The avatar loads through
 * FrescoUtils, using the current user's SaaS value from UserConfig. If the photo fails, the
 * member's sex picks the placeholder: the boy image for the male marker, and the girl image for
 * anything else.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.add.entry.MemberStateBean;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.FrescoUtils;

import java.util.List;

public class TodayBirthAdapter extends BaseQuickAdapter<MemberStateBean, BaseViewHolder> {


    @Override
    public List<MemberStateBean> getData() {
        return data;
    }

    /**
     * getData and setData use this class's own list field, which the constructor does not fill.
     * The rows are drawn from the list passed to the super constructor.
     */
    public void setData(List<MemberStateBean> data) {
        this.data = data;
    }

    private List<MemberStateBean> data;

    public TodayBirthAdapter(List<MemberStateBean> data, Context mContext) {
        super(R.layout.member_due, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberStateBean item) {
        helper.setText(R.id.member_due_list_name, item.getName());
        helper.setText(R.id.member_due_list_time, item.getMobile());
        final String headPhoto = item.getHeadPhoto();
        SimpleDraweeView view = helper.getView(R.id.iv_user_header);
        // Putting the constant first means a null sex does not throw and falls through to the girl
        // placeholder.
        if ("男".equals(item.getSex())) {
            FrescoUtils.loadImageSetFailImg(UserConfig.getInstance().getUserinfo().getSaas(), headPhoto, view, R.drawable.iv_boy, true);
        } else {
            FrescoUtils.loadImageSetFailImg(UserConfig.getInstance().getUserinfo().getSaas(), headPhoto, view, R.drawable.iv_girl, true);
        }
    }
}
