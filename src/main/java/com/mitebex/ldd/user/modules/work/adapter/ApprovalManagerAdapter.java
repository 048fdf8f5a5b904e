/*
 * Binds approval request rows from ApprovalBean values: creator avatar, store name, approval
 * detail, time and bottom price text.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseAdapter;
import com.mitebex.ldd.user.modules.work.bean.ApprovalBean;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.FrescoUtils;

import java.util.List;

public class ApprovalManagerAdapter extends BaseAdapter<ApprovalBean, BaseViewHolder> {

    public ApprovalManagerAdapter(List<ApprovalBean> data, Context context) {
        super(R.layout.item_push_order_approval, data, context);
    }

    @Override
    public void itemConvert(BaseViewHolder helper, ApprovalBean item) {
        // The avatar is loaded with the current user's saas value from UserConfig, passing the
        // ic_defualt_header mipmap as the failure image.
        FrescoUtils.loadImageSetFailImg(UserConfig.getInstance().getUserinfo().getSaas(), item.getCreatorPic(), (SimpleDraweeView) helper.getView(R.id.sv_header), R.mipmap.ic_defualt_header,true);
        helper.setText(R.id.tv_store_name, item.getStoreName());
        helper.setText(R.id.tv_approval_msg, item.getApprovalDetail());
        helper.setText(R.id.tv_approval_time, item.getTimeS());
        helper.setText(R.id.tv_bottom_price, item.getBottomPrice());
        // The status text is not set here; instead, the row's status TextView is handed to the
        // bean.
        item.setTvStatus((TextView) helper.getView(R.id.tv_approval_status));
    }
}
