/*
 * Binds message list rows: title, time and content text, plus a local icon in the Fresco image
 * view chosen by the message type.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.work.bean.MessageBean;
import com.mitebex.ldd.user.utils.FrescoUtils;

import java.util.List;

public class AllMsgAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    public AllMsgAdapter(List<MessageBean> data, Context mContext) {
        super(R.layout.item_all_msg, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        // The three text fields are set on every bind, so reused rows do not show another
        // message's text.
        helper.setText(R.id.tv_title_type, item.titleX)
                .setText(R.id.tv_time, item.time)
                .setText(R.id.tv_msg, item.content);
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) helper.getView(R.id.iv_title_img);
        // Types 0 to 3 select the member, pay, system and course icons. Any other type loads
        // nothing, so a reused row keeps the image it showed before.
        switch (item.type) {
            case 3:
                FrescoUtils.loadLocalImage(R.drawable.ic_msg_course,simpleDraweeView);
                break;
            case 2:
                FrescoUtils.loadLocalImage(R.drawable.ic_msg_sys,simpleDraweeView);
                break;
            case 1:
                FrescoUtils.loadLocalImage(R.drawable.ic_msg_pay,simpleDraweeView);
                break;
            case 0:
                FrescoUtils.loadLocalImage(R.drawable.ic_msg_member,simpleDraweeView);
                break;
        }
    }
}
