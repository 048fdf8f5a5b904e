/*
 * Binds AdvisorBean rows in item_adviser, showing a checkbox only on selected advisers, a marker
 * on the one whose id matches originId, plus name, a work-number label and head photo. Selection
 * comes from each item's isSelect flag, so changing the flag and rebinding the row updates the
 * checkbox.
 */
package com.mitebex.ldd.user.modules.add.adapter.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.add.entry.AdvisorBean;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.FrescoUtils;
import com.mitebex.ldd.user.utils.StringUtil;

import java.util.List;

/**
 * 多选会籍或者运动顾问的adapter
 */
public class CoachPriceAdapter extends BaseQuickAdapter<AdvisorBean, BaseViewHolder> {

	public List<AdvisorBean> data;

	@Override
	public List<AdvisorBean> getData() {
		return data;
	}

	public void setData(List<AdvisorBean> data) {
		this.data = data;
	}

	public CoachPriceAdapter(List<AdvisorBean> data) {
		super(R.layout.item_adviser, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, AdvisorBean item) {
		CheckBox cb_item_select = helper.getView(R.id.cb_item_select);
		// Visibility and checked state are both set from isSelect on every bind, so a recycled row
		// never keeps the previous item's state.
		cb_item_select.setVisibility(item.isSelect? View.VISIBLE : View.GONE);
		cb_item_select.setChecked(item.isSelect);

		ImageView imgold = helper.getView(R.id.ormembership);

		// INVISIBLE keeps the marker's space in the layout; while originId is null or empty no row
		// shows the marker.
		imgold.setVisibility(StringUtil.isEmpty(originId) == false && originId.equals(item.id)
				? View.VISIBLE : View.INVISIBLE);
		helper.setText(R.id.tv_name, item.name);
		// The work number follows the "工号:" label; a null workId prints as "null".
		helper.setText(R.id.tv_work_num, "工号:" + item.workId);
		FrescoUtils.loadImageSetFailImg(UserConfig.getInstance().getUserinfo().getSaas(),
				item.headUrl, (SimpleDraweeView) helper.getView(R.id.iv_user_header),
				StringUtil.isEmpty(item.sex) == false && item.sex.equals("男") ? R.drawable.iv_boy
						: R.drawable.iv_girl, true);
	}

	public String originId;

	public String getOriginId() {
		return originId;
	}

	public void setOriginId(String originId) {
		this.originId = originId;
	}
}
