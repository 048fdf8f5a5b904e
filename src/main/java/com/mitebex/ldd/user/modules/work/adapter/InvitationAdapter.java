/*
 * Shows invitations in the user-info row with the invitee name, a top-right state chosen from
 * delstatus and status, and the invite date reformatted.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.work.bean.InviteBean;
import com.mitebex.ldd.user.utils.DateUtil;
import com.mitebex.ldd.user.view.ItemUserListView;

import java.util.List;

public class InvitationAdapter extends BaseQuickAdapter<InviteBean,BaseViewHolder> {
    public InvitationAdapter(List<InviteBean> data, Context context) {
        super(R.layout.item_user_info_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteBean item) {
        ItemUserListView vParent = helper.getView(R.id.item_parent);
        vParent.setTopLeft(item.name);
        // A null delstatus throws here. "0" maps status "1" to "已邀约" and status "2" to "已到访", "1"
        // always shows "已停用", and any other value leaves the text untouched.
        switch (item.delstatus){

            case "0":
                if (item.status.equals("1")){
                   vParent.setTopRight("已邀约");
                }
                if (item.status.equals("2")){
                   vParent.setTopRight("已到访");
                }
                break;
            case "1":
               vParent.setTopRight("已停用");
                break;
        }
        // The date string is parsed to a Date and formatted back to a string through DateUtil.
        vParent.setLeftBottom("邀约时间："+DateUtil.ConverToString(DateUtil.ConverToDate(item.invitedate)));
    }
}
