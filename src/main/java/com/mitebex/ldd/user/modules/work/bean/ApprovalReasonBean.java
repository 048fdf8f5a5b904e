/*
 * Wraps one reason string in a public field set by the constructor.
 */
package com.mitebex.ldd.user.modules.work.bean;

public class ApprovalReasonBean {
	public String reason;

	public ApprovalReasonBean(String reason) {
		this.reason = reason;
	}
}
