/*
 * One step of an approval timeline, filled field by field by ApprovalDetail.getApprovalStepList.
 * getStatusS turns a null or empty label into "".
 */
package com.mitebex.ldd.user.modules.work.bean;

import android.text.TextUtils;

public class ApprovalStepBean {
	public String voucherId;
	//头像
	public String header;
	//时间
	public String time;
	//图标
	public int resId;
	//状态
	public int status;
	//名称
	public String name;
	//电话
	public String mobile;
	//销售头像
	public String salerAvatar;
	//审批人拒绝原因
	public String reason;
	//状态描述
	public String statusS;

	public String getStatusS() {
		return !TextUtils.isEmpty(statusS) ? statusS : "";
	}

	public int getStepIcon() {
		return resId;
	}
}
