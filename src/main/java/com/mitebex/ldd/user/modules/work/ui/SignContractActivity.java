/*
 * Shows a customer's signing details loaded from CustomerService and lets the user set the member
 * type, ID type, birthday and membership card, enter an ID number and a note, and submit them.
 * initData fetches a SignContractBean, and setData fills the rows and the fields that are sent on
 * submit. The picker callbacks, onActivityResult, the event bus handler and a layout listener then
 * update those fields, and several of them call checkParams, which enables the submit button only
 * once every required value is set. A successful submit sets a flag on ApplicationInfo, posts an
 * event bus event and closes the screen.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.eventbus.Event;
import com.mitebex.ldd.user.eventbus.EventBusUtil;
import com.mitebex.ldd.user.modules.add.entry.MemberListEntry;
import com.mitebex.ldd.user.modules.work.bean.MembershipCardBean;
import com.mitebex.ldd.user.modules.work.bean.SignContractBean;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.statistics.StatisticsUtils;
import com.mitebex.ldd.user.utils.DateUtil;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.view.BottomPopupWindow;
import com.mitebex.ldd.user.view.ItemBarView;
import com.mitebex.ldd.user.view.TitleManager;
import com.mitebex.ldd.user.view.timeview.DateChooseWheelViewDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the item callback for BottomPopupWindow. selectType tells dataCallBack which list
 * the chosen item belongs to.
 */
public class SignContractActivity extends BaseActivity implements BottomPopupWindow.ItemCallBack {

	private static final String TAG = "SignContractActivity";
	TextView tvMemberName;
	TextView tvMemberSex;
	TextView tvMemberPhone;
	TextView tvMemberResource;
	TextView tvMemberBirth;
	TextView tvMembershipTag;
	TextView tvMemberType;
	TextView tvIdCardType;
	EditText etIdCardNo;
	/**
	 * Submit button. checkParams controls whether it is enabled, and the layout listener hides it
	 * while the keyboard is up.
	 */
	@BindView(R.id.btn_process_detail) Button btnProcessDetail;
	@BindView(R.id.et_note) EditText etNote;
	@BindView(R.id.item_card_type) ItemBarView itemCardType;
	@BindView(R.id.item_member_type) ItemBarView itemMemberType;
	@BindView(R.id.item_membership_card) ItemBarView itemMembershipCard;
	@BindView(R.id.item_birth) ItemBarView itemBirth;
	@BindView(R.id.item_resource) ItemBarView itemResource;
	@BindView(R.id.item_phone) ItemBarView itemPhone;
	@BindView(R.id.item_card_no) ItemBarView itemCardNo;
	@BindView(R.id.item_name) ItemBarView itemName;
	@BindView(R.id.item_sex) ItemBarView itemSex;

	/**
	 * Application singleton, held as a field.
	 */
	ApplicationInfo entry = ApplicationInfo.getInstance();
	private TitleManager titleManaget;
	private String userId;
	private String id;
	private String remark;
	private String idtype;
	private String idcode;
	private MemberListEntry.DatasBean datasBean;
	private String storeId;
	private SignContractBean signContractBean;
	/**
	 * Backing list for the bottom popup. It is cleared and refilled with names before each popup
	 * is shown.
	 */
	private List<String> data = new ArrayList<>();
	/**
	 * 0 means the popup lists member types and 1 means it lists ID types. dataCallBack reads this
	 * to decide which fields to update.
	 */
	private int selectType;
	/**
	 * Date used as the upper bound when checking the birthday. showDateDiaLog refreshes it each
	 * time the picker opens.
	 */
	String today;
	private String birthday;
	private String memberType;
	private String memberShip;
	private String memberShipType;
	private String cardName;
    private BottomPopupWindow bottomPopupWindow;
	/**
	 * When true, the next layout pass with the keyboard down validates the ID number against
	 * cardName. That pass then clears it, so later passes skip validation until the keyboard opens
	 * again.
	 */
	private boolean idCheckPending = true;

	@Override protected int getLayoutId() {
		return R.layout.activity_sign_contract;
	}

	@Override protected boolean isRegisterEventBus() {
		return true;
	}

	@Override protected void receiveEvent(Event event) {
		// Only events with this code are handled. Their data is treated as a MembershipCardBean.
		if (event.getCode() == 3355443) {
			Log.d("EventBus", "接收到A类型的Event=" + event.getData().toString());
			// Sets the same card fields as onActivityResult but does not call checkParams, so the
			// button state stays as it was until the next check.
			MembershipCardBean bean = (MembershipCardBean) event.getData();
			if (bean != null) {
				memberShip = bean.getName();
				memberShipType = bean.getId();
				setPurCardMsg();
			}
		}
	}

	@Override protected void initView() {
		tvMemberName = itemName.getTvRight();
		tvMemberSex = itemSex.getTvRight();
		tvMemberPhone = itemPhone.getTvRight();
		tvMemberResource = itemResource.getTvRight();
		tvMemberBirth = itemBirth.getTvRight();
		tvMembershipTag = itemMembershipCard.getTvRight();
		tvMemberType = itemMemberType.getTvRight();
		tvIdCardType = itemCardType.getTvRight();
		etIdCardNo = itemCardNo.getEtRight();
		// Records a statistics event for entering this screen.
		StatisticsUtils.setComEnvent("进入客户签约");
		titleManaget = new TitleManager(this, getResources().getString(R.string.tv_customer_signing), this);
		today = DateUtil.getNowDate();
		// Restricts the ID number field to the digits 0-9 and the ASCII letters a-z and A-Z.
		etIdCardNo.setKeyListener(DigitsKeyListener.getInstance("1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM"));
		if (getIntent() != null) {
			// "id" is the customer id sent to the detail request, and "store" is passed on to the
			// membership card list.
			userId = getIntent().getStringExtra("id");
			storeId = getIntent().getStringExtra("store");
		}
	}

	@Override protected void initListener() {
		// Re-reads the note text into remark after each change to the ID number field.
		etIdCardNo.addTextChangedListener(watcher);
	}

	@Override protected void initData() {
		showNetDialog(getResources().getString(R.string.tv_loading));
		// The loading dialog is dismissed in onComplete whether the request succeeded or failed.
		// On an error only a toast is shown and the fields are left empty.
		CustomerService.getSigningDetail(RequestParams.getCustomerToSign(userId)).subscribe(new DefaultHttpSubscriber<SignContractBean>() {
			@Override public void onComplete(SignContractBean signBean, ApiException e) {
				super.onComplete(signBean, e);
				dismissNetDialog();
				if (e != null) {
					toast(e.getMessage());
					return;
				}
				if (signBean != null) {
					setData(signBean);
				}
			}
		});
	}

	private void setData(SignContractBean signBean) {
		signContractBean = signBean;
		// Assumes getMemberInfo() returns a value. Each row below reads from it without a null
		// check.
		tvMemberName.setText(signBean.getMemberInfo().getName());
		tvMemberSex.setText(signBean.getMemberInfo().getSex());
		tvMemberPhone.setText(signBean.getMemberInfo().getMobile());
		tvMemberResource.setText(signBean.getMemberInfo().getInfosource());
		id = signBean.getMemberInfo().getId();
		if (!StringUtil.isEmpty(signBean.getMemberInfo().birthday)) {
			tvMemberBirth.setText(signBean.getMemberInfo().birthday);
			birthday = signBean.getMemberInfo().birthday;
			tvMemberBirth.setTextColor(getResources().getColor(R.color.c_et_gray));
		}
		if (!StringUtil.isEmpty(signBean.getMemberInfo().memberType)) {
			tvMemberType.setText(signBean.getMemberInfo().memberType);
			tvMemberType.setTextColor(getResources().getColor(R.color.c_et_gray));
			// Maps the member's type name to its id. The loop does not break, so if several
			// entries share the name, the last one wins.
			for (int i = 0; i < signBean.getMembertypes().size(); i++) {
				if (signBean.getMemberInfo().memberType.equals(signBean.getMembertypes().get(i).getName())) {
					memberType = signBean.getMembertypes().get(i).getId();
				}
			}
		} else {
			// If the member has no type, it defaults to the entry named "普通会员" when one exists.
			// Otherwise memberType stays unset and checkParams keeps the button disabled.
			for (int i = 0; i < signContractBean.getMembertypes().size(); i++) {
				if ("普通会员".equals(signContractBean.getMembertypes().get(i).getName())) {
					tvMemberType.setText("普通会员");
					tvMemberType.setTextColor(getResources().getColor(R.color.c_et_gray));
					memberType = signContractBean.getMembertypes().get(i).getId();
				}
			}
		}
		if (!StringUtil.isEmpty(signBean.getMemberInfo().idType)) {
			idtype = signBean.getMemberInfo().idType;
			// Finds the display name for the stored idType. cardName is what the layout listener
			// later uses to pick a validator.
			for (int i = 0; i < signBean.getIdtypes().size(); i++) {
				if (idtype.equals(signBean.getIdtypes().get(i).getId())) {
					tvIdCardType.setText(signBean.getIdtypes().get(i).getName());
					cardName = signBean.getIdtypes().get(i).getName();
				}
			}
			etIdCardNo.setText(signBean.getMemberInfo().idCode);
		} else {
			// If the member has no ID type, the first ID type is used. This needs getIdtypes() to
			// be non-empty, otherwise get(0) throws.
			tvIdCardType.setText(signBean.getIdtypes().get(0).getName());
			cardName = signBean.getIdtypes().get(0).getName();
			idtype = signBean.getIdtypes().get(0).getId();
		}
		// Caps the ID number at 18 characters whatever ID type was loaded. dataCallBack changes
		// the cap when the user picks a type.
		setEditTextLength(18);
		// The stored remark is copied into the note only when the member has a name.
		if (!StringUtil.isEmpty(signBean.getMemberInfo().getName())) {
			remark = signBean.getMemberInfo().remark;
			etNote.setText(remark);
		}
		// Overwrites the birthday again, even when it is empty. In that case checkParams will fail
		// until a date is picked.
		birthday = signBean.getMemberInfo().birthday;
		// Starts the keyboard and validation listener only after the fields are filled, so the
		// first layout pass checks the loaded ID number.
		checkCardNo();
	}

	private void checkCardNo() {
		// Runs on every global layout of the row. The listener is never removed and keeps tracking
		// the keyboard for the life of the view.
		itemCardNo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override public void onGlobalLayout() {
				Rect r = new Rect();
				itemCardNo.getWindowVisibleDisplayFrame(r);
				int screenHeight = itemCardNo.getRootView().getHeight();
				// Height covered below the visible frame. For example, a 1920 px root with a
				// visible bottom of 1100 gives 820, which counts as keyboard up. A visible bottom
				// of 1920 gives 0, which counts as keyboard down.
				int heightDifference = screenHeight - (r.bottom);
				//键盘弹起时隐藏提交按钮
				//键盘收起时显示提交按钮，验证证件号码，不合法给予提示，并更新按钮状态
				if (heightDifference > 200) {
					btnProcessDetail.setVisibility(View.GONE);
					idCheckPending = true;
				} else {
					btnProcessDetail.setVisibility(View.VISIBLE);
					// idcode only takes the field's text here, so a typed number counts for
					// checkParams only after the keyboard closes.
					idcode = etIdCardNo.getText().toString();
					// Once idCheckPending is false, the switch falls to "其他", which does nothing.
					// This stops repeat layout passes from repeating the toast. A null cardName
					// would make this switch throw.
					switch (idCheckPending ? cardName : "其他") {
						case "身份证":
							if (!StringUtil.isEmpty(idcode)) {
								if (!StringUtil.isIdNo(idcode)) {
									toast("您输入的身份证号码有误");
								}
							}
							break;
						case "护照":
							if (!StringUtil.isEmpty(idcode)) {
								// A passport number must pass isIdPassNo and be at most 21
								// characters long.
								if (!StringUtil.isIdPassNo(idcode) || idcode.length() > 21) {
									toast("您输入的护照编号有误");
								}
							}
							break;
						case "驾驶证":
							if (!StringUtil.isEmpty(idcode)) {
								if (!StringUtil.isDriveCardNo(idcode)) {
									toast("您输入的驾驶证号码有误");
								}
							}
							break;
						case "军官证":
							if (!StringUtil.isEmpty(idcode)) {
								// Officer and sergeant cards are checked only for length. Anything
								// up to 21 characters passes.
								if (idcode.length() > 21) {
									toast("您输入的军官证编号有误");
								}
							}
							break;
						case "士官证":
							if (!StringUtil.isEmpty(idcode)) {
								if (idcode.length() > 21) {
									toast("您输入的士官证编号有误");
								}
							}
							break;
						case "其他":
							break;
					}
					// Cleared after validating so that only the first pass after the keyboard
					// closes shows a toast.
					idCheckPending = false;
					checkParams();
				}
			}
		});
	}

	@Override protected void onResume() {
		super.onResume();
	}

	@Override protected void otherViewClick(View view) {
	}

	@Override protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	@OnClick({R.id.btn_process_detail, R.id.item_member_type, R.id.item_card_type, R.id.item_membership_card, R.id.item_birth, 2131362993, 2131362996})
	public void onClick(View view) {
		switch (view.getId()) {
			// Handles the title's left text, which is wired through the TitleManager created with
			// this activity as its listener.
			case R.id.title_left_text:
				finish();
				break;
			case R.id.item_membership_card:
				Bundle bundle = new Bundle();
				bundle.putString("store", storeId);
				// Opens the membership card list for the current store. The chosen card comes back
				// through onActivityResult.
				JumpUtils.JumpToForResult(this, MembershipPurposeListActivity.class, 1000, bundle);
				break;
			case R.id.item_birth://生日
				showDateDiaLog();
				break;
			case R.id.item_card_type:
				// setData() reads selectType, so it must be set first.
				selectType = 1;
				setData();
				showComBottomDialog();
				break;
			case R.id.item_member_type:
				selectType = 0;
				setData();
				showComBottomDialog();
				break;
			case R.id.btn_process_detail:
				// Re-reads the note right before submitting, so the latest text is sent.
				remark = etNote.getText().toString();
				toSigning();
				break;
		}
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The branch depends on the result code, not the request code. It assumes data is non-null
		// and carries the extras "id" and "memberShip".
		if (resultCode == 1000) {
			memberShipType = data.getStringExtra("id");
			memberShip = data.getStringExtra("memberShip");
			setPurCardMsg();
			checkParams();
		}
	}

	private void setPurCardMsg() {
		tvMembershipTag.setText(memberShip);
		tvMembershipTag.setTextColor(getResources().getColor(R.color.c_et_gray));
	}

	private void checkParams() {
		// Every listed value must be present. The date check isDate2Bigger(birthday, today) must
		// also pass, which it does not for a future birthday.
		if (!StringUtil.isEmpty(birthday) && DateUtil.isDate2Bigger(birthday, today) && !StringUtil.isEmpty(memberShipType) && !StringUtil.isEmpty(memberType) && !StringUtil.isEmpty(idtype) && !StringUtil.isEmpty(idcode)) {
			btnProcessDetail.setEnabled(true);
		} else {
			btnProcessDetail.setEnabled(false);
		}
	}

	private void toSigning() {
		showNetDialog(getResources().getString(R.string.tv_loading));
		CustomerService.submitSigning(RequestParams.toCustomerSigning(id, birthday, memberShipType, memberType, idtype, idcode, remark)).subscribe(new DefaultHttpSubscriber<Boolean>() {
			@Override public void onComplete(Boolean success, ApiException e) {
				super.onComplete(success, e);
				dismissNetDialog();
				if (e != null) {
					// A network error gets a dialog with retry-style texts. Any other error shows
					// its message in a toast.
					if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
						onFailOrError(
								getResources().getString(R.string.tv_net_error),
								getResources().getString(R.string.tv_net_check),
								getResources().getString(R.string.btn_net_ok)
						);
					} else {
						toast(e.getMessage());
					}
					return;
				}
				// When the call reports false without an error, the screen stays open and nothing
				// is shown.
				if (success) {
					// Sets a global flag, which is set here and never cleared in this code.
					ApplicationInfo.getInstance().isSignSucessful = true;
					sendUserMsgHasUpdate();
					toast(getResources().getString(R.string.tv_success_save));
					finish();
				}
			}
		});
	}

	/**
	 * 刷新
	 */
	private void sendUserMsgHasUpdate() {
		// Posts an event with this code and true as its data to tell other listeners that the user
		// data changed.
		Event eventA = new Event<>(6710886, true);
		EventBusUtil.sendEvent(eventA);
	}

	/**
	 * Rebuilds the popup list from the loaded bean. It needs signContractBean to be set, so it
	 * fails if the detail request did not complete.
	 */
	private void setData() {
		if (data != null) {
			data.clear();
		}
		if (selectType == 0) {//会员
			for (int i = 0; i < signContractBean.getMembertypes().size(); i++) {
				data.add(signContractBean.getMembertypes().get(i).getName());
			}
		}
		if (selectType == 1) {//证件类型
			for (int i = 0; i < signContractBean.getIdtypes().size(); i++) {
				data.add(signContractBean.getIdtypes().get(i).getName());
			}
		}
	}

	private void showComBottomDialog() {
		// Creates a new popup each time. The item listener is attached right after it is shown.
		bottomPopupWindow = new BottomPopupWindow(this, data);
		bottomPopupWindow.show(this);
		bottomPopupWindow.setItemLisener(this);
	}

	@Override public void dataCallBack(String item) {
		LOG.INFO(TAG, "item=" + item);
		if (item != null) {
			if (selectType == 0) {//会员
				tvMemberType.setText(item);
				tvMemberType.setTextColor(getResources().getColor(R.color.c_et_gray));
				for (int i = 0; i < signContractBean.getMembertypes().size(); i++) {
					// Maps the chosen member type name to its id and stops at the first match.
					if (signContractBean.getMembertypes().get(i).getName().equals(item)) {
						memberType = signContractBean.getMembertypes().get(i).getId();
						LOG.INFO(TAG, "memberType=" + memberType);
						break;
					}
				}
				// Member-type picks return here without calling checkParams and without touching
				// the ID hint or length.
				return;
			}
			if (selectType == 1) {//证件
				tvIdCardType.setText(item);
				for (int i = 0; i < signContractBean.getIdtypes().size(); i++) {
					// Maps the chosen ID type name to its id. It keeps going past a match, so the
					// last entry with that name wins.
					if (signContractBean.getIdtypes().get(i).getName().equals(item)) {
						idtype = signContractBean.getIdtypes().get(i).getId();
						cardName = item;
					}
				}
			}
			// Sets the hint and length cap for the chosen ID type. For "其他" only the hint changes,
			// so the previous cap stays. For example, after 护照 the cap is still 21.
			switch (item) {
				case "身份证":
					etIdCardNo.setHint(getResources().getString(R.string.tv_hint_id_card));
					setEditTextLength(18);
					break;
				case "护照":
					etIdCardNo.setHint(getResources().getString(R.string.tv_hint_passport));
					setEditTextLength(21);
					break;
				case "驾驶证":
					etIdCardNo.setHint(getResources().getString(R.string.tv_hint_driving_licence));
					setEditTextLength(18);
					break;
				case "军官证":
					etIdCardNo.setHint(getResources().getString(R.string.tv_hint_wardroom_card));
					setEditTextLength(21);
					break;
				case "士官证":
					etIdCardNo.setHint(getResources().getString(R.string.tv_hint_sergeant_card));
					setEditTextLength(21);
					break;
				case "其他":
					etIdCardNo.setHint(getResources().getString(R.string.tv_hint_other_card));
					break;
			}
			checkParams();
		}
	}

	private void setEditTextLength(int maxLength) {
		// Replaces every filter on the field with a single length filter. Text that is already
		// longer is not trimmed, but new input is capped.
		InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
		etIdCardNo.setFilters(filters);
	}

	private void showDateDiaLog() {
		// Refreshed so the birthday is compared with the date on which it is picked.
		today = DateUtil.getNowDate();
		DateChooseWheelViewDialog dateChooseDialog = new DateChooseWheelViewDialog(SignContractActivity.this, new DateChooseWheelViewDialog.DateChooseInterface() {
			@Override public void getDateTime(String time, boolean longTimeChecked) {
				LOG.INFO(TAG, "time=" + time);
				if (time != null) {
					birthday = time;
					tvMemberBirth.setText(birthday);
					tvMemberBirth.setTextColor(getResources().getColor(R.color.c_et_gray));
					// A future date is still stored and shown. The toast warns the user, and
					// checkParams then disables the button.
					if (!DateUtil.isDate2Bigger(birthday, today)) {
						toast("生日不能晚于当前日期");
					}
					checkParams();
				}
			}
		});
		// Shows only the date wheels, without time selection.
		dateChooseDialog.setTimePickerGone(true);
		dateChooseDialog.showDateChooseDialog();
	}

	private TextWatcher watcher = new TextWatcher() {
		@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		/**
		 * 备注
		 */
		@Override public void afterTextChanged(Editable s) {
			// Reads the note field, not the field this watcher is attached to.
			remark = etNote.getText().toString();
		}
	};
}
