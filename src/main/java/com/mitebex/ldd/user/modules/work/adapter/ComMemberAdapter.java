/*
 * Binds ExecuteMemberBean items into item_member_com_list rows, each drawn by an ItemUserInfoView.
 * convert puts the name and last contract time on the left. It shows both right-hand slots and
 * puts the advisor name bottom right. Last, it loads the head photo with a placeholder chosen by
 * gender.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.work.bean.ExecuteMemberBean;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.view.ItemUserInfoView;

import java.util.List;

public class ComMemberAdapter extends BaseQuickAdapter<ExecuteMemberBean, BaseViewHolder> {

    private String type;
    private Context mContext;

    public ComMemberAdapter(List<ExecuteMemberBean> data, String type) {
        super(R.layout.item_member_com_list, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExecuteMemberBean item) {
        ItemUserInfoView mItemView = helper.getView(R.id.item_user_info);
        mItemView.setTvLeftTop(item.getName());
        mItemView.setTvLeftBottom(item.getLastContractTime());
        mItemView.setTvEndBottomVisible(true);
        // The top-right slot is made visible but given no text here.
        mItemView.setTvEndTopVisible(true);
        mItemView.setTvEndBottom(item.getAdvisorName());
        // The saas value from the logged-in user's info is passed along with headPhoto. isMan
        // picks iv_boy or iv_girl as the fallback image.
        mItemView.loadHeaderImg(UserConfig.getInstance().getUserinfo().getSaas(), item.headPhoto, item.isMan() ? R.drawable.iv_boy : R.drawable.iv_girl);
    }
}
