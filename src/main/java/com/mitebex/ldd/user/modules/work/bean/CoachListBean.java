/*
 * Serializable coach list item whose getters turn raw fields into display values: a styled minimum
 * price, a duration label, defaulted name and picture, and a placeholder avatar chosen by sex.
 */
package com.mitebex.ldd.user.modules.work.bean;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.mitebex.ldd.user.BaseApp;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.bean.SpannableBean;
import com.mitebex.ldd.user.utils.StringUtil;

import java.io.Serializable;

public class CoachListBean implements Serializable {

	public String id;

	//时长 duration 单位分钟
	private int duration;

	//头像 avatar
	private String avatar;

	//最低价格 price
	private String price;

	//性别 sex  女   男
	private String sex;

	//名字 name
	private String name;

	/**
	 * 获取最低价格
	 */
	public SpannableStringBuilder getCoursePriceValue() {
		SpannableBean spannableBean = new SpannableBean();
		spannableBean.context = BaseApp.getmContext();
		// An empty price becomes "0" before formatting. The spans are ¥, the price and 起, all red,
		// with the price at 16 and the two labels at 11.
		spannableBean.secondT = StringUtil.getParseDoublePrice(getMinPrice());
		spannableBean.firstT = "¥";
		spannableBean.thirdT = "起";
		int color = Color.parseColor("#FF6042");
		spannableBean.thirdColor = color;
		spannableBean.secondColor = color;
		spannableBean.firstColor = color;
		spannableBean.firstSize = 11;
		spannableBean.secondSize = 16;
		spannableBean.thirdSize = 11;
		spannableBean.fTypeFace = Typeface.NORMAL;
		spannableBean.sTypeFace = Typeface.NORMAL;
		spannableBean.tTypeFace = Typeface.NORMAL;
		return StringUtil.getSP_3_Style(spannableBean);
	}

	/**
	 * 课程时长/单位分钟
	 */
	public String getDuration() {
		// Minutes plus a per-lesson suffix: 45 gives "45分钟/节".
		return duration + "分钟/节";
	}

	public String getId() {
		return id;
	}

	public String getCoachName() {
		return !TextUtils.isEmpty(name) ? name : "--";
	}

	public String getPic() {
		return !TextUtils.isEmpty(avatar) ? avatar : "";
	}

	/**
	 * 女生判断，返回true，表示是女生，则显示默认女生头像
	 */
	public boolean getIsGirl() {
		// Only the exact value "女" counts; null, empty or any other value gives false and so the
		// boy avatar in getDefaultHeader.
		return !TextUtils.isEmpty(sex) && sex.equals("女");
	}

	public String getMinPrice() {
		return !TextUtils.isEmpty(price) ? price : "0";
	}

	public int getDefaultHeader() {
		return getIsGirl() ? R.drawable.iv_girl : R.drawable.iv_boy;
	}
}
