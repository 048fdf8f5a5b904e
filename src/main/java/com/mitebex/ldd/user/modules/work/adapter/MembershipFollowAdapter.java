/*
 * Binds follow-up records to rows with a name, phone number, avatar and status text. The status
 * text and the new-member badge depend on the record's status value. The avatar placeholder is
 * picked by sex.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.work.bean.FollowBean;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.FrescoUtils;

import java.util.List;

/**
 * @describe:客户跟进记录adapter
 */
public class MembershipFollowAdapter extends BaseQuickAdapter<FollowBean, BaseViewHolder> {

    public MembershipFollowAdapter(List<FollowBean> data) {
        super(R.layout.contract_record_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowBean item) {
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_user_phone, item.mobile);
        // The new-member badge shows only for status 0.
        helper.setVisible(R.id.iv_new_member, item.status == 0);
        String type = "";
        switch (item.status) {
            case 0:
                // Shows "还剩N天" (N days left) only for 1 ≤ days ≤ 7. For example, days 3 gives
                // "还剩3天", while days 0 or 10 give an empty string.
                type = item.days <= 7 && item.days > 0 ? "还剩" + item.days + "天" : "";
                helper.setText(R.id.tv_user_type, type);
                break;
            case 1:
                // Status 1 shows "新客户" (new customer).
                helper.setText(R.id.tv_user_type, "新客户");
                break;
            case 2:
                // Status 2 always shows the day count, with no range check; status 3 clears the
                // text. Any other status leaves the text unchanged.
                helper.setText(R.id.tv_user_type, "还剩" + item.days + "天");
                break;
            case 3:
                helper.setText(R.id.tv_user_type, "");

                break;

        }
        // An empty or non-"男" sex uses the girl placeholder; "男" uses the boy placeholder.
        FrescoUtils.loadImageSetFailImg(UserConfig.getInstance().getUserinfo().getSaas(), item.headPhoto,
                (SimpleDraweeView) helper.getView(R.id.iv_user_header)
                , !TextUtils.isEmpty(item.getSex()) && item.getSex().equals("男") ? R.drawable.iv_boy : R.drawable.iv_girl, true);
    }

}
