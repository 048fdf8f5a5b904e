/*
 * Binds MemberBean rows in item_member_com_list through an ItemUserInfoView, showing name and
 * mobile with keyWord highlighted in green and loading the head photo with a fallback picked by
 * sex. keyWord is a public field read on every bind, so a new value applies to rows bound after it
 * is set.
 */
package com.mitebex.ldd.user.modules.add.adapter.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.schedule.entry.MemberBean;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.view.ItemUserInfoView;

import java.util.List;

/**
 * 单选会籍或者运动顾问的adpter
 */
public class AppointMembershipNewAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {

    private MeasureAdapterCallBack callback;

    public List<MemberBean> data;


    public String orderName;

    public AppointMembershipNewAdapter(List<MemberBean> data) {
        super(R.layout.item_member_com_list, data);
    }

    public MeasureAdapterCallBack getCallback() {
        return callback;
    }

    public void setCallback(MeasureAdapterCallBack callback) {
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberBean item) {
        ItemUserInfoView mUserInfo = helper.getView(R.id.item_user_info);
        mUserInfo.setTvLeftBottom(item.mobile, keyWord, Color.GREEN);
        mUserInfo.setTvLeftTop(item.name, keyWord, Color.GREEN);
        // The boy image is used only when sex is non-empty and equals "男"; a null or "女" sex, for
        // example, gives the girl image.
        mUserInfo.loadHeaderImg(UserConfig.getInstance().getUserinfo().getSaas(),item.headPhoto,
                StringUtil.isEmpty(item.sex) == false && item.sex.equals("男") ? R.drawable.iv_boy
                        : R.drawable.iv_girl);

    }

    /**
     * Callback type held through setCallback; it receives a row position, the member and the state
     * TextView.
     */
    public interface MeasureAdapterCallBack {
        void changeState(int position, MemberBean member, TextView tvState);
    }

    public String keyWord;

}
