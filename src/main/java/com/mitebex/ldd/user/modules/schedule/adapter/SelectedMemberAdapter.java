/*
 * BaseQuickAdapter over a list of MemberBean; convert binds each row of item_membership_isselected
 * with the member's name and head photo.
 */
package com.mitebex.ldd.user.modules.schedule.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.schedule.entry.MemberBean;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.FrescoUtils;

import java.util.List;

/**
 * The members booked into a class: head photo and name.
 */
public class SelectedMemberAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {

    public SelectedMemberAdapter(List<MemberBean> data) {
        super(R.layout.item_membership_isselected, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberBean item) {
        helper.setText(R.id.tv_user_name, item.name);
        // The head photo is loaded with the current user's saas value. The fallback image depends
        // on sex: "男" gives iv_boy, and any other value, null included, gives iv_girl. Calling
        // equals on the literal avoids a null dereference.
        FrescoUtils.loadImageSetFailImg(UserConfig.getInstance().getUserinfo().getSaas(), item.headPhoto,
                (SimpleDraweeView) helper.getView(R.id.iv_user_header), "男".equals(item.sex) ? R.drawable.iv_boy : R.drawable.iv_girl, true);
    }
}
