/*
 * Binds member records to a list layout showing the name, the membership expiry date, the days
 * left and an avatar. The avatar loads through FrescoUtils, with a placeholder chosen by sex.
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

public class MemberExpAdapter extends BaseQuickAdapter<MemberStateBean, BaseViewHolder> {
    /**
     * Separate from the list given to the base class: the constructor does not set it, so getData
     * returns null until setData is called.
     */
    private List<MemberStateBean> data;

    @Override
    public List<MemberStateBean> getData() {
        return data;
    }

    public void setData(List<MemberStateBean> data) {
        // Only stores the reference; it neither notifies the adapter nor changes the list the base
        // class renders.
        this.data = data;
    }

    public MemberExpAdapter(List<MemberStateBean> data, Context mContext) {
        super(R.layout.member_due, data);
        // Assigns the base class's inherited mContext field.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberStateBean item) {
        String name = item.getName();
        helper.setText(R.id.member_due_list_name, name);// 用户名
        helper.setText(R.id.member_due_list_time, "会籍到期时间: " + item.getExpireDate());// 到期时间
        helper.setText(R.id.member_due_list_sky, item.getDays() + "天后");// 天数
        String headPhoto = item.getHeadPhoto();//头像
        SimpleDraweeView iv_head = helper.getView(R.id.iv_user_header);
        // "男" (male) picks the boy placeholder. Any other value, including null, picks the girl
        // placeholder, and "男".equals(null) does not throw.
        if ("男".equals(item.getSex())) {
            FrescoUtils.loadImageSetFailImg(UserConfig.getInstance().getUserinfo().getSaas(), headPhoto, iv_head, R.drawable.iv_boy, true);
        } else {
            FrescoUtils.loadImageSetFailImg(UserConfig.getInstance().getUserinfo().getSaas(), headPhoto, iv_head, R.drawable.iv_girl, true);
        }
    }
}
