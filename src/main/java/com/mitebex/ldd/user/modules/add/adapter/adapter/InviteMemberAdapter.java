/*
 * Binds MemberBean rows in contract_record_item_hint for the member invitation screen: membership
 * status at top end, name and mobile with keyword highlighted in green, a head photo chosen by
 * sex, and a promotion row when the member has one. The keyword field is read on every bind, so a
 * value set through setKeyword applies to rows bound afterwards.
 */
package com.mitebex.ldd.user.modules.add.adapter.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.modules.schedule.entry.MemberBean;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.view.ItemUserInfoView;

import java.util.List;

/**
 * 会员邀约界面adapter
 */
@SuppressWarnings("deprecation")
public class InviteMemberAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {



	/**
	 * Returned by getData and set only by setData, separate from the list the constructor hands to
	 * the base class.
	 */
	public List<MemberBean> data;

	@Override
	public List<MemberBean> getData() {
		return data;
	}

	public void setData(List<MemberBean> data) {
		this.data = data;
	}


	/**
	 * The keyword argument is stored for highlighting; setKeyword can replace it later.
	 */
	public InviteMemberAdapter(List<MemberBean> data,String keyword) {
		super(R.layout.contract_record_item_hint, data);
		this.keyword = keyword;
	}

	String keyword;

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	protected void convert(BaseViewHolder helper, MemberBean item) {
		ItemUserInfoView mUserInfo = helper.getView(R.id.item_user_info);

		mUserInfo.setTvEndTop(item.memberStatus);
		// The bottom-end text is hidden on every row of this list.
		mUserInfo.setTvEndBottomVisible(false);
		mUserInfo.setTvLeftBottom(item.getMobile(),keyword, Color.GREEN);
		mUserInfo.setTvLeftTop(item.getName(),keyword, Color.GREEN);

		mUserInfo.loadHeaderImg(UserConfig.getInstance().getUserinfo().getSaas(), item.headPhoto,
				!StringUtil.isEmpty(item.getSex()) && item.getSex().equals("男")?R.drawable.iv_boy : R.drawable.iv_girl);
		LinearLayout ll_promotion=helper.getView(R.id.ll_promotion);
		// Both branches set the promotion row's visibility, so a recycled row does not keep
		// another member's promotion.
		if (StringUtil.isEmpty(item.promotion)==false){


			ll_promotion.setVisibility(View.VISIBLE);
			// Fills the tv_active_detail format string with the promotion text, reading resources
			// through the application context.
			helper.setText(R.id.tv_active,String.format(ApplicationInfo.
					getmContext().getResources().getString(R.string.tv_active_detail),item.promotion));
		}else{
			ll_promotion.setVisibility(View.GONE);

		}



	}

}
