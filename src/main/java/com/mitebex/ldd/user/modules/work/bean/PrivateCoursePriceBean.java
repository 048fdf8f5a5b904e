/*
 * Holds one private-course price option: an id, a display name that falls back to "--" when empty,
 * a minimum price and a price. getPrice rounds the price half-up to two decimals and returns it as
 * plain text between a "¥" prefix and a per-lesson suffix.
 */
package com.mitebex.ldd.user.modules.work.bean;

import android.text.TextUtils;

import com.mitebex.ldd.user.BaseApp;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.utils.StringUtil;

public class PrivateCoursePriceBean {

	public String id;
	public double miniprice;
	private String pricename;
	
	public double getMiniprice() {
		return miniprice;
	}

	public void setMiniprice(float miniprice) {
		this.miniprice = miniprice;
	}
	public double price;
	
	public void setPrice(float price) {
		this.price = price;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPricename() {
		if(!TextUtils.isEmpty(pricename)) return pricename;
		return "--";
	}

	public void setPricename(String pricename) {
		this.pricename = pricename;
	}
	public String getPrice(){
		// setThreeText is given three segments with sizes 12/18/12 and three colours, but the
		// result goes through toString, so callers get a String with no styling.
		return StringUtil.setThreeText(BaseApp.mContext, "¥", StringUtil.roundDoubleHalfUp(price+"", 2), "/节", 12, 18, 12, R.color.color_orange_ff6042, R.color.color_orange_ff6042, R.color.c_et_gray).toString();
	}
}
