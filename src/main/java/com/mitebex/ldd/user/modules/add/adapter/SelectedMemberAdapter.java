/*
 * Binds each selected membership entry to a row of item_membership_isselected, showing its name
 * and loading its head photo through FrescoUtils with the current user's Saas value. The fallback
 * image is chosen by sex: only the exact string "男" gives the boy image, so a null, empty or any
 * other value gives the girl image.
 */
package com.mitebex.ldd.user.modules.add.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.add.entry.AppointMembershipEntry;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.FrescoUtils;

import java.util.List;

/**
 * 多选会籍或者运动顾问的adapter
 */
public class SelectedMemberAdapter extends BaseQuickAdapter<AppointMembershipEntry.DatasBean, BaseViewHolder> {


    /**
     * Read by getData and written only by setData; the list given to the constructor goes to the
     * base class and does not set this field.
     */
    public List<AppointMembershipEntry.DatasBean> data;

    @Override
    public  List<AppointMembershipEntry.DatasBean> getData() {
        return data;
    }

    public void setData(List<AppointMembershipEntry.DatasBean> data) {
        this.data = data;
    }

    public SelectedMemberAdapter(List<AppointMembershipEntry.DatasBean> data) {
        super(R.layout.item_membership_isselected, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointMembershipEntry.DatasBean item) {


        helper.setText(R.id.tv_user_name, item.name);
        String url=item.headPhoto;
        // Constant-first equals, so a null sex falls to the else branch instead of throwing.
        if ("男".equals(item.sex)){
            FrescoUtils.loadImageSetFailImg(UserConfig.getInstance().getUserinfo().getSaas(),url,(SimpleDraweeView) helper.getView(R.id.iv_user_header), R.drawable.iv_boy,true);
        }else{
            FrescoUtils.loadImageSetFailImg(UserConfig.getInstance().getUserinfo().getSaas(),url,(SimpleDraweeView) helper.getView(R.id.iv_user_header), R.drawable.iv_girl,true);
        }    }
}
