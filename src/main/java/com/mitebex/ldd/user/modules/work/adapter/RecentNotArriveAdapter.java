/*
 * Fills member_due rows from MemberStateBean with the name, the last exercise date, the days since
 * then, and an avatar with a fallback image by sex. The data field mirrors the base adapter's
 * list. setData stores the list and also passes it to setNewData, so the rows redraw.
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

/**
 * 最近未到适配器
 */
public class RecentNotArriveAdapter extends BaseQuickAdapter<MemberStateBean, BaseViewHolder>{


    private List<MemberStateBean> data;


    @Override
    public List<MemberStateBean> getData() {
        return data;
    }

    public void setData(List<MemberStateBean> data) {
        this.data = data;
        setNewData(data);
    }

    public RecentNotArriveAdapter(List<MemberStateBean> data,Context context) {
        super(R.layout.member_due, data);
        this.data = data;
        // mContext is the base adapter's context field, filled here from the constructor argument.
        this.mContext=context;
    }


    @Override
    protected void convert(BaseViewHolder holder, MemberStateBean item) {


        holder.setText(R.id.member_due_list_name,item.getName());
        holder.setText(R.id.member_due_list_time,"最近锻炼时间: "+item.getLastDate());
        // The day count is followed by "天前", so 5 shows as "5天前".
        holder.setText(R.id.member_due_list_sky,item.getDays()+"天前");

        String avatarUrl = item.getHeadPhoto();

        SimpleDraweeView header = holder.getView(R.id.iv_user_header) ;


        // Calling equals on the literal gives false for a null sex without throwing; anything but
        // "男" gets the girl placeholder.
        boolean male = "男".equals(item.getSex());

        // The two branches differ only in the fallback drawable.
        if (male) {
            FrescoUtils.loadImageSetFailImg(
                    UserConfig.getInstance().getUserinfo().getSaas(),
                    avatarUrl, header, R.drawable.iv_boy,true);
        } else {
            FrescoUtils.loadImageSetFailImg(
                    UserConfig.getInstance().getUserinfo().getSaas(),
                    avatarUrl, header, R.drawable.iv_girl,true);
        }

    }






}
