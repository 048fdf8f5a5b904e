/*
 * Lists members who entered a store, showing the name, the entry time in hours and minutes, the
 * store name, an optional member status, and a head photo whose fallback image depends on sex.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.work.bean.StoreMemberBean;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.DateUtil;
import com.mitebex.ldd.user.utils.FrescoUtils;
import com.mitebex.ldd.user.utils.StringUtil;

import java.util.List;

public class IntoStoredAdapter extends BaseQuickAdapter<StoreMemberBean,  BaseViewHolder>{


    public IntoStoredAdapter(List<StoreMemberBean> data) {
        super(R.layout.contract_record_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreMemberBean item) {
        // The phone text view carries the entry time, prefixed with "进店时间:".
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_user_phone,new StringBuffer("进店时间:").append(DateUtil.getHM(item.getInStoreTime())));
        helper.setText(R.id.tv_user_type, item.storeName);
        // The state view is hidden explicitly when the status is empty, so a recycled row does not
        // show another member's status.
        if(!StringUtil.isEmpty(item.memberStatus)){
            helper.setVisible(R.id.tv_user_state, true);
            helper.setText(R.id.tv_user_state,item.memberStatus);
        }else{
            helper.setVisible(R.id.tv_user_state,false);
        }
        // Needs UserConfig to hold user info, whose getSaas value goes to the loader with the
        // photo. "男" picks the boy fallback, and any other or null sex picks the girl one.
        FrescoUtils.loadImageSetFailImg(UserConfig.getInstance().getUserinfo().getSaas(), item.headPhoto,(SimpleDraweeView) helper.getView(R.id.iv_user_header),"男".equals(item.getSex()) ? R.drawable.iv_boy : R.drawable.iv_girl,true);


    }
}
