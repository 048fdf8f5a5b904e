/*
 * Extends MemberBean with contact, registration and advisor fields, a selection flag and two
 * helpers that build labelled contact-time strings for display. Each helper puts a dash
 * placeholder in place of a missing value, so the label prefix is always present.
 */
package com.mitebex.ldd.user.modules.work.bean;

import android.text.TextUtils;

import com.mitebex.ldd.user.modules.schedule.entry.MemberBean;
import com.mitebex.ldd.user.utils.DateUtil;

public class CustomerBean extends MemberBean {

	//上次联系时间
	public String contactDate;
	//下次联系时间
	public String contactTime;
	//注册时间
	public String registerDate;
	//负责顾问id
	public String advisorId;
	//负责顾问
	public String advisorname;
	//微信
	public String weixin;
	// 我的跟进
	public String followUpTime;
	public boolean isSelect;
	/**
	 * Zero marks no next contact: getNextContractTime then shows "--" rather than formatting the
	 * value.
	 */
	public long nextContactTime;

	/**
	 * Reads nextContactTime, not the contactTime String; a non-zero value goes to
	 * DateUtil.getShowDatetime with "yyyy-MM-dd", while 0 yields "下次联系时间:--".
	 */
	public String getNextContractTime() {
		return "下次联系时间:" + (nextContactTime != 0 ? DateUtil.getShowDatetime(nextContactTime, "yyyy-MM-dd") : "--");
	}

	/**
	 * Null or empty contactDate gives "最近联系时间:--"; otherwise the stored string is shown as is,
	 * with no reformatting.
	 */
	public String getLastContractTime() {
		return "最近联系时间:" + (!TextUtils.isEmpty(contactDate) ? contactDate : "--");
	}

	public String getWeixin() {
		return weixin;
	}

	public void setWeixin(String weixin) {
		this.weixin = weixin;
	}

	public String getFollowUpTime() {
		return followUpTime;
	}

	public void setFollowUpTime(String followUpTime) {
		this.followUpTime = followUpTime;
	}

	public String getContactDate() {
		return contactDate;
	}

	public void setContactDate(String contactDate) {
		this.contactDate = contactDate;
	}

	public String getContactTime() {
		return contactTime;
	}

	public void setContactTime(String contactTime) {
		this.contactTime = contactTime;
	}

	public String getRegisterDate() {
		return registerDate;
	}

	public void setRegisterDate(String registerDate) {
		this.registerDate = registerDate;
	}

	public String getAdvisorId() {
		return advisorId;
	}

	public void setAdvisorId(String advisorId) {
		this.advisorId = advisorId;
	}

	public String getAdvisorname() {
		return advisorname;
	}

	public void setAdvisorname(String advisorname) {
		this.advisorname = advisorname;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean select) {
		isSelect = select;
	}
}
