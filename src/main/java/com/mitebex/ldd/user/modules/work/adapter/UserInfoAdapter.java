/*
 * Renders label/value rows for a member's details, where the first row differs from the rest. Row
 * 0 hides the value text and shows an avatar instead. The avatar loads from the row's right-hand
 * value, with a fallback image chosen by sex. Every later row hides the avatar and shows the value
 * text.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.work.bean.NewDataInfo;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.FrescoUtils;

import java.util.List;

public class UserInfoAdapter extends BaseQuickAdapter<NewDataInfo, BaseViewHolder> {


    public UserInfoAdapter(List<NewDataInfo> data) {
        super(R.layout.item_base_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewDataInfo item) {
        helper.setGone(R.id.iv_user_header,helper.getLayoutPosition()==0);
        helper.setGone(R.id.tv_title_value,helper.getLayoutPosition()!=0);

        // Checking the visibility set just above means only the first row triggers an image load.
        if (helper.getView(R.id.iv_user_header).getVisibility()==View.VISIBLE){
            FrescoUtils.loadImageSetFailImg(UserConfig.getInstance().getUserinfo().getSaas(),item.getRight(), (SimpleDraweeView) helper.getView(R.id.iv_user_header),"男".equals(item.headerUrl)?R.drawable.iv_boy:R.drawable.iv_girl,true);
        }
        helper.setText(R.id.tv_title_type, item.getLeft())
                .setText(R.id.tv_title_value, item.getRight());
    }
}
