/*
 * Adds city, district and picture to StoreBean and builds store labels from them. getAddress
 * abbreviates long city and district parts and getFormatStoreName abbreviates the inherited
 * storeName. getScaleStoreName joins those two with a dot, while getAllStoreName joins the
 * unabbreviated parts.
 */
package com.mitebex.ldd.user.modules.work.bean;

import android.text.TextUtils;

import com.mitebex.ldd.user.modules.add.entry.StoreBean;

import java.io.Serializable;

public class BaseStoreBean extends StoreBean implements Serializable {
	//门店地址1
	private String city;
	//门店地址2
	private String district;
	//门店pic
	private String pic;

	public String getCity() {
		return !TextUtils.isEmpty(city) ? city : "--";
	}

	public String getDistrict() {
		return !TextUtils.isEmpty(district) ? district : "--";
	}

	public String getPic() {
		return !TextUtils.isEmpty(pic) ? pic : "";
	}

	public String getAddress() {
		String allAddress = "";
		String city = "";
		if(!TextUtils.isEmpty(this.city)){
			// Parts over five characters keep the first three and the last, with ".." between
			// them: "ABCDEFG" becomes "ABC..G".
			city = this.city.length()>5 ? getReplaceStr(this.city, 3, this.city.length()-1,"..") : this.city;
		}
		String district = "";
		if(!TextUtils.isEmpty(this.district)){
			district = this.district.length()>5 ? getReplaceStr(this.district, 3, this.district.length()-1,"..") : this.district;
		}
		// Both parts give "city.district", only a district gives the district, neither gives "--",
		// and only a city gives the city.
		if(!TextUtils.isEmpty(city) && !TextUtils.isEmpty(district)){
			allAddress = new StringBuffer(city).append(".").append(district).toString();
		}else if(TextUtils.isEmpty(city)){
			allAddress = !TextUtils.isEmpty(district) ? district : "--";
		}else{
			allAddress = city;
		}
		return allAddress;
	}

	/**
	 * 拼接完整的门店地址
	 */
	public String getAllStoreName() {
		String address = "";
		if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(district)) {
			address = new StringBuffer(city).append(".").append(district).toString();
		} else if (!TextUtils.isEmpty(city)) {
			address = city;
		} else if (!TextUtils.isEmpty(district)) {
			address = district;
		}
		// storeName is appended even when both address parts are empty, so the result then starts
		// with ".".
		return address + "." + storeName;
	}

	public String getScaleStoreName() {
		return getAddress() + "." + getFormatStoreName();
	}

	public String getFormatStoreName() {
		// Names over eleven characters keep the first ten and the last: for a 13-character name,
		// indexes 10 to 11 become "..".
		return !TextUtils.isEmpty(storeName) ? (storeName.length() > 11 ? getReplaceStr(storeName, 10, storeName.length() - 1, "..") : storeName) : "--";
	}

	/**
	 * The callers' length checks keep start below end and within the string, which
	 * StringBuilder.replace requires.
	 */
	public String getReplaceStr(String s, int start, int end, String str) {
		return new StringBuilder(s).replace(start, end, str).toString();
	}
}
