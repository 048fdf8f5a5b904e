/*
 * Holds one approval request as received from the server and turns its raw fields into display
 * text, colors, drawables and a two-step timeline for approval screens. The int status drives most
 * of the output: the two label methods, the color and border lookups and the approver step icon
 * all switch on it, with a fallback for values outside 0 to 3. setTvStatus applies the header
 * label, color and border from those lookups to one TextView, and getApprovalStepList builds the
 * timeline from the getters. Most string getters replace empty values with "--" or "", and price
 * getters add a ¥ sign and format through StringUtil.
 */
package com.mitebex.ldd.user.modules.work.bean;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import com.mitebex.ldd.user.BaseApp;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.bean.SpannableBean;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.DateUtil;
import com.mitebex.ldd.user.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ApprovalDetail {

	/**
	 * Raw approval state, 0 pending, 1 approved, 2 withdrawn, 3 rejected as noted below; any other
	 * value yields "--" labels and the default gray styling.
	 */
	private int status;
	private String salerAvatar;
	public String voucherId;
	//代表会籍顾问
	private String advisorId;
	//授权课程原课程产品id
	private String productId;
	//操作人 id
	private String creatorId;
	//操作人名 Name
	private String creatorName;
	//操作人照片 Pic
	private String creatorPic;
	//操作人联系方式 Mobile
	private String creatorMobile;
	//审批人 id
	private String approverId;
	//审批人姓名 approverName
	private String approverName;
	//审批人照片 approverPic
	private String approverPic;
	//审批人联系方式 approveMobile
	private String approverMobile;
	//操作时间 time
	private String creatorTime;
	//审批时间 time
	private String approverTime;
	//状态 status   0 审批中  1 审批通过  2 已撤回 3 已拒绝
	//产品名称  productName
	private String productName;
	//申领名称  claimReason
	private String claimReason;
	//申领数量  quantity
	private int quantity;
	//申领金额  amount
	private String amount;
	//低价  lowprice
	private String lowprice;
	//申领类型描述  typeName
	private String typeName;
	//门店id  storeId
	private String storeId;
	//门店名称  storeName
	private String storeName;
	//申领类型 type
	public int type;
	//拒绝原因 rejectReason
	private String rejectReason;
	//赠送课时 giving
	private int giving;
	//代表会籍顾问 名字advisorName
	private String advisorName;
	//教练id coachId
	private String coachId;
	//教练名称 coachName
	private String coachName;
	//原产品真实名称 originName
	private String originName;
	//目标产品真实名称 targetName
	private String targetName;
	//会员ID memberId
	private String memberId;
	//会员名称 memberName
	private String memberName;
	//会员手机号 memberMobile
	private String memberMobile;
	//课程分类 courseType
	private String courseType;
	//代金券编号
	private String voucherSn;
	//授权申领原价
	private String productPrice;
	//审批价格 approverPrice
	private String approverPrice;
	//申请时间
	private String regdate;
	//优惠券
	public boolean isUseCoupon;
	/**
	 * The use and can-use coupon and gift-money flags are public and read directly; no method in
	 * this class reads or changes them.
	 */
	public boolean canUseCoupon;
	//抵用金
	public boolean isUseGiftMoney;
	public boolean canUseGiftMoney;


	/**
	 * Compares the logged-in user id with creatorId and approverId: 3 when it matches both, 1 for
	 * creator only, 2 for approver only, 0 for neither. Example: user "u1", creator "u1", approver
	 * "u2" gives 1. An empty id never matches.
	 */
	public int getApprovalRole() {
		String userId = UserConfig.getInstance().getUserID();
		//既是操作人又是审批人
		if (!TextUtils.isEmpty(approverId) && !TextUtils.isEmpty(creatorId) && userId.equals(approverId) && userId.equals(creatorId)) {
			return 3;
		}
		//操作人
		if (!TextUtils.isEmpty(creatorId) && userId.equals(creatorId)) {
			return 1;
		}
		//审批人
		if (!TextUtils.isEmpty(approverId) && userId.equals(approverId)) {
			return 2;
		}
		//都不是
		return 0;
	}

	/**
	 * 如果不为空，返回"拒绝原因:"+rejectReason
	 */
	public String getRejectReason() {
		// The empty result is what the approver step's reason receives when there was no
		// rejection, so nothing is shown there.
		return !TextUtils.isEmpty(rejectReason) ? "拒绝原因:" + rejectReason : "";
	}

	public String getMemberName() {
		return !TextUtils.isEmpty(memberName) ? memberName : "--";
	}

	/**
	 * Builds "origin 一> target" from three spans: a gray origin, a green arrow and a dark target,
	 * all at size 14. A missing name shows as "--" through the getters.
	 */
	public SpannableStringBuilder getOToTName() {
		SpannableBean spannableBean = new SpannableBean();
		spannableBean.context = BaseApp.getmContext();
		spannableBean.firstT = getOriginName();
		spannableBean.secondT = " 一> ";
		spannableBean.thirdT = getTargetName();
		spannableBean.firstColor = Color.parseColor("#A5A5A5");
		spannableBean.secondColor = Color.parseColor("#1CAE74");
		spannableBean.thirdColor = Color.parseColor("#333333");
		spannableBean.firstSize = 14.0f;
		spannableBean.secondSize = 14.0f;
		spannableBean.thirdSize = 14.0f;
		return StringUtil.getSP_3_Style(spannableBean);
	}

	public boolean isApproval() {
		// True only while the request is still pending.
		return status == 0;
	}

	/**
	 * 获取推送状态
	 */
	public String getPushStatus() {
		// Same mapping as getPushHeaderStatus but with longer wording for 1 and 3; this text
		// becomes the approver step label in getApprovalStepList.
		switch (status) {
			case 0:
				return "审批中";
			case 1:
				return "审批通过";
			case 2:
				return "已撤回";
			case 3:
				return "审批拒绝";
		}
		return "--";
	}

	public String getPushHeaderStatus() {
		// Short status label, which setTvStatus shows in the header.
		switch (status) {
			case 0:
				return "审批中";
			case 1:
				return "已通过";
			case 2:
				return "已撤回";
			case 3:
				return "已拒绝";
		}
		return "--";
	}

	private int getStatusColor() {
		int color;
		// Colors are looked up through the app context on each call; any status outside 0 to 3
		// gets R.color.c_c9.
		switch (status) {
			case 0:
				//审批中
				color = BaseApp.getmContext().getResources().getColor(R.color.color_orange_f7b500);
				break;
			case 1:
				//通过
				color = BaseApp.getmContext().getResources().getColor(R.color.color_green_1cae74);
				break;
			case 2:
				//已撤回
				color = BaseApp.getmContext().getResources().getColor(R.color.c_9);
				break;
			case 3:
				//拒绝
				color = BaseApp.getmContext().getResources().getColor(R.color.color_brown_ff6042);
				break;
			default:
				color = BaseApp.getmContext().getResources().getColor(R.color.c_c9);
				break;
		}
		return color;
	}

	private int getStatusB() {
		int resStatusB;
		// Withdrawn and any unknown status share the gray border shape.
		switch (status) {
			case 0:
				//审批中
				resStatusB = R.drawable.shape_bg_btn_border_orange;
				break;
			case 1:
				//通过
				resStatusB = R.drawable.shape_bg_btn_border_green;
				break;
			case 2:
				//已撤回
				resStatusB = R.drawable.shape_bg_btn_border_gray;
				break;
			case 3:
				//拒绝
				resStatusB = R.drawable.shape_bg_btn_border_brown;
				break;
			default:
				resStatusB = R.drawable.shape_bg_btn_border_gray;
				break;
		}
		return resStatusB;
	}

	/**
	 * Text, text color and background all come from status, so the label and its styling always
	 * agree. Call this again after changing status.
	 */
	public void setTvStatus(TextView tvStatus) {
		tvStatus.setText(getPushHeaderStatus());
		tvStatus.setTextColor(getStatusColor());
		tvStatus.setBackgroundResource(getStatusB());
	}

	/**
	 * 获取审批步骤列表
	 */
	public List<ApprovalStepBean> getApprovalStepList() {
		// Always returns exactly two steps in this order: the creator's application first, then
		// the approver's decision.
		List<ApprovalStepBean> approvalStepBeans = new ArrayList<>();
		ApprovalStepBean start = new ApprovalStepBean();
		start.header = getCreatorPic();
		start.time = getCreatorTime();
		start.resId = R.mipmap.ic_approval_apply;
		start.statusS = "发起申请";
		// The first step carries the overall request status, not a status of its own.
		start.status = getStatus();
		start.salerAvatar = getSalerAvatar();
		start.name = getCreatorName();
		start.mobile = getCreatorMobile();
		approvalStepBeans.add(start);
		ApprovalStepBean approverStep = new ApprovalStepBean();
		approverStep.header = getApproverPic();
		approverStep.time = getApproverTime();
		// Picks the icon: 0 shows loading, 1 reuses the apply icon, 2 shows cancel, and 3 or any
		// other value shows close.
		approverStep.resId = getStatus() == 0 ? R.mipmap.ic_approval_loading : (getStatus() == 1 ? R.mipmap.ic_approval_apply : (getStatus() == 2 ? R.mipmap.ic_approval_cancel : R.mipmap.ic_approval_close));
		approverStep.status = getStatus();
		approverStep.statusS = getPushStatus();
		approverStep.name = getApproverName();
		approverStep.mobile = getApproverMobile();
		// Empty unless a reject reason exists, in which case it already carries the "拒绝原因:"
		// prefix.
		approverStep.reason = getRejectReason();
		approvalStepBeans.add(approverStep);
		return approvalStepBeans;
	}

	public String getSalerAvatar() {
		return salerAvatar;
	}

	public void setSalerAvatar(String salerAvatar) {
		this.salerAvatar = salerAvatar;
	}

	public String getAdvisorId() {
		return advisorId;
	}

	public void setAdvisorId(String advisorId) {
		this.advisorId = advisorId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getCreatorId() {
		return creatorId;
	}

	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}

	public String getCreatorPic() {
		// An empty picture becomes "", so callers always get a non-null string.
		return !TextUtils.isEmpty(creatorPic) ? creatorPic : "";
	}

	public void setCreatorPic(String creatorPic) {
		this.creatorPic = creatorPic;
	}

	public String getCreatorName() {
		return !TextUtils.isEmpty(creatorName) ? creatorName : "--";
	}

	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}

	public String getTypeName() {
		return !TextUtils.isEmpty(typeName) ? typeName : "--";
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getClaimReason() {
		return !TextUtils.isEmpty(claimReason) ? claimReason : "";
	}

	public void setClaimReason(String claimReason) {
		this.claimReason = claimReason;
	}

	public String getAdvisorName() {
		return !TextUtils.isEmpty(advisorName) ? advisorName : "--";
	}

	public void setAdvisorName(String advisorName) {
		this.advisorName = advisorName;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getProductName() {
		return !TextUtils.isEmpty(productName) ? productName : "--";
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getLowprice() {
		// Empty gives "¥0.00"; otherwise StringUtil.getParseDoublePrice formats the raw text after
		// the ¥ sign. The product price and amount getters follow the same pattern.
		return "¥" + (!TextUtils.isEmpty(lowprice) ? StringUtil.getParseDoublePrice(lowprice) : "0.00");
	}

	public void setLowprice(String lowprice) {
		this.lowprice = lowprice;
	}

	public String getApproverPrice() {
		// Same formatting as getSApproverPrice but without the ¥ prefix, for callers that need the
		// bare number.
		return !TextUtils.isEmpty(approverPrice) ? StringUtil.getParseDoublePrice(approverPrice) : "0.00";
	}

	public String getSApproverPrice() {
		return "¥" + (!TextUtils.isEmpty(approverPrice) ? StringUtil.getParseDoublePrice(approverPrice) : "0.00");
	}

	public void setApproverPrice(String approverPrice) {
		this.approverPrice = approverPrice;
	}

	public String getStoreName() {
		return !TextUtils.isEmpty(storeName) ? storeName : "--";
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getCreatorMobile() {
		return !TextUtils.isEmpty(creatorMobile) ? creatorMobile : "";
	}

	public void setCreatorMobile(String operatorMobile) {
		this.creatorMobile = operatorMobile;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getProductPrice() {
		return "¥" + (!TextUtils.isEmpty(productPrice) ? StringUtil.getParseDoublePrice(productPrice) : "0.00");
	}

	public void setProductPrice(String price) {
		this.productPrice = price;
	}

	public String getMemberMobile() {
		return !TextUtils.isEmpty(memberMobile) ? memberMobile : "";
	}

	public void setMemberMobile(String memberMobile) {
		this.memberMobile = memberMobile;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getApproverName() {
		return !TextUtils.isEmpty(approverName) ? approverName : "";
	}

	public void setApproverName(String approverName) {
		this.approverName = approverName;
	}

	public String getApproverMobile() {
		return !TextUtils.isEmpty(approverMobile) ? approverMobile : "";
	}

	public void setApproverMobile(String approverMobile) {
		this.approverMobile = approverMobile;
	}

	public String getApproverPic() {
		return !TextUtils.isEmpty(approverPic) ? approverPic : "";
	}

	public void setApproverPic(String approverPic) {
		this.approverPic = approverPic;
	}

	public int getGiving() {
		return giving;
	}

	public void setGiving(int giving) {
		this.giving = giving;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public String getOriginName() {
		return !TextUtils.isEmpty(originName) ? originName : "--";
	}

	public void setOriginName(String originName) {
		this.originName = originName;
	}

	public String getTargetName() {
		return !TextUtils.isEmpty(targetName) ? targetName : "--";
	}

	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}

	public String getVoucherSn() {
		return !TextUtils.isEmpty(voucherSn) ? voucherSn : "--";
	}

	public String getCoachName() {
		return !TextUtils.isEmpty(coachName) ? coachName : "--";
	}

	public String getCourseType() {
		// Returns "-1" rather than "--" when empty, unlike the other text getters here.
		return !TextUtils.isEmpty(courseType) ? courseType : "-1";
	}

	public void setCourseType(String courseType) {
		this.courseType = courseType;
	}

	public String getRegdate() {
		// Reformats between the dotted and dashed patterns via DateUtil, keeping seconds. The
		// approver and creator time getters use the same pattern pair without seconds.
		return !TextUtils.isEmpty(regdate) ? DateUtil.getStrDate(regdate, "yyyy.MM.dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss") : "";
	}

	public void setRegdate(String regdate) {
		this.regdate = regdate;
	}

	public String getApproverTime() {
		return !TextUtils.isEmpty(approverTime) ? DateUtil.getStrDate(approverTime, "yyyy.MM.dd HH:mm", "yyyy-MM-dd HH:mm") : "";
	}

	public String getCreatorTime() {
		return !TextUtils.isEmpty(creatorTime) ? DateUtil.getStrDate(creatorTime, "yyyy.MM.dd HH:mm", "yyyy-MM-dd HH:mm") : "";
	}

	public String getAmount() {
		return "¥" + (!TextUtils.isEmpty(amount) ? StringUtil.getParseDoublePrice(amount) : "0.00");
	}

	public String getCoachId() {
		return !TextUtils.isEmpty(coachId) ? coachId : "";
	}

	public String getProductStartName(int type) {
		// Reads only its argument, not the type field: 2 gives the membership card label, 3 and 4
		// the course label, anything else "--".
		switch (type) {
			case 2:
				return "会籍卡名称";
			case 3:
			case 4:
				return "课程名称";
		}
		return "--";
	}
}
