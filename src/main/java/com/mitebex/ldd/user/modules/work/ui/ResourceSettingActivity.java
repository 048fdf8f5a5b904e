/*
 * Loads and saves a day count for one store, read from the intent's store and storeName extras.
 * initView picks the title by whether the type extra is "coach", then calls getData with setCode 1
 * to fetch the value. setData fills the field and sets day. Only then does it attach the text
 * watcher and the keyboard helper. The watcher copies the text into day and toggles the save
 * button, and closing the keyboard checks the entry. Save sets setCode to 2 and sends day through
 * the same getConfig call.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.modules.work.bean.ConfigBean;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.view.SoftKeyboardStateHelper;
import com.mitebex.ldd.user.view.TextDrawable;
import com.mitebex.ldd.user.view.TitleManager;

/**
 * 资源设置
 */
public class ResourceSettingActivity extends BaseActivity {

	/**
	 * Holds the title bar. Its right text is the save button, shown only while the day field holds
	 * text.
	 */
	private TitleManager titleManaget;

	/**
	 * Once save is tapped, setCode never returns to 1, so every later getData call is a save.
	 */
	private int setCode = 1;  //1获取 2 保存设置

	private String day = "";  //定时间天数
	/**
	 * Holds day as it was when the keyboard opened. The field goes back to this value when the
	 * closed-keyboard check rejects the entry.
	 */
	public String oldDay;

	private  String storeId,storeName,fromType;//门店id,门店name


	@BindView(R.id.tv_store_name)
	TextView tvStoreName;
	@BindView(R.id.et_days)
	EditText etDays;
	@BindView(R.id.rl_et_day)
	RelativeLayout rlIdCardInput;
	@BindView(R.id.activity_main_layout)
	LinearLayout mainLayout;
	@BindView(R.id.tv_unit)
	TextView tvUnit;
	@BindView(R.id.tv_set_time_title)
	TextView tvSetTimeTitle;


	@Override
	protected void initView() {
		titleManaget = new TitleManager(this, getResources().getString(R.string.tv_repository_setting), this);
		titleManaget.showTextView(TitleManager.RIGHT_INDEX, "保存");
		titleManaget.setRightTitleIsShow(false);

		// The intent must carry extras. Store name and id are taken only when non-empty; otherwise
		// they stay null.
		if (!StringUtil.isEmpty(getIntent().getExtras().getString("storeName"))) {
			storeName = getIntent().getExtras().getString("storeName");
		}
		if (!StringUtil.isEmpty(getIntent().getExtras().getString("store"))) {
			storeId = getIntent().getExtras().getString("store");
		}

		fromType = getIntent().getStringExtra("type");
		// Any type other than "coach", including a missing one, selects the member title.
		tvSetTimeTitle.setText(getResources().getString(!TextUtils.isEmpty(fromType) && fromType.equals("coach") ? R.string.tv_coach_set_time : R.string.tv_member_set_time));
		tvStoreName.setText(String.format(getResources().getString(R.string.tv_store_setting), storeName));
		// A limit of three characters caps the entry at 999, the top of the range the keyboard
		// check asks for.
		etDays.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
		// This runs before the watcher is attached, so clearing the field here leaves day
		// untouched.
		setUnit(false, 2);
		etDays.setText("");
		getData();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_resource_setting;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListener() {
	}


 	private SoftKeyboardStateHelper softKeyboardStateHelper;
 	private void  initKeyLisener(){
 		softKeyboardStateHelper = new SoftKeyboardStateHelper(mainLayout, true);
		softKeyboardStateHelper.setContext(this);
		softKeyboardStateHelper.addSoftKeyboardStateListener(softKeyboardStateListener);
	}



	private static final String TAG = ResourceSettingActivity.class.getName();
	SoftKeyboardStateHelper.SoftKeyboardStateListener softKeyboardStateListener = new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
		@Override
		public void onSoftKeyboardOpened(int keyboardHeight) {      //拉起
			if (StringUtil.isEmpty(etDays.getText().toString())){
				setUnit(false,1);
			}
			oldDay = day;
			Log.e(TAG, "onGlobalLayout: ---->弹出" );
		}

		@Override
		public void onSoftKeyboardClosed() {   //收起
			Log.e(TAG, "onGlobalLayout: ---->消失" );
			// Within three characters, zero can only be written as 0, 00 or 000. These and the
			// empty string are rejected, and the field reverts to oldDay.
			if (StringUtil.isEmpty(day) || day.equals("0") || day.equals("00") || day.equals("000")) {
				onFailOrError("输入错误", "请输入1-999的数字", "确定");
				etDays.setText(oldDay);
			} else {
				// For example, "05" parses to 5, so the field keeps "05" and the unit switches to
				// 天.
				Integer dayCount = Integer.valueOf(day);
				if (dayCount != null && dayCount > 0) {
					if (Integer.parseInt(day) > 0) {
						etDays.setText(day);
						setUnit(true, 2);
					}
					return;
				}else {
					etDays.setText(oldDay);
				}
			}
		}
	};


	/**
	 * Once the watcher is attached, writing the field here also rewrites day, so showDay false
	 * clears it. Type 1 hides the unit label and type 2 shows it.
	 */
	private void setUnit(boolean showDay, int type) {
		TextDrawable textDrawable = new TextDrawable(this);
		if (showDay) {
			etDays.setText(day);
			tvUnit.setText("天");
		}else {
			etDays.setText("");
			tvUnit.setText("无");
		}
		tvUnit.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
	}

	private void getData() {
		// && binds tighter than ||. A load (setCode not 2) always runs, while a save needs day
		// non-empty and not zero written with one, two or three digits.
		if (!StringUtil.isEmpty(day) && !day.equals("0") && !day.equals("00") && !day.equals("000") || setCode != 2) {
			showNetDialog(getResources().getString(R.string.tv_loading));
			// The boolean selects the coach config. The same call loads the value with setCode 1
			// and saves day with setCode 2.
			CustomerService.getConfig(!TextUtils.isEmpty(fromType) && fromType.equals("coach"), storeId, setCode, day).subscribe(new DefaultHttpSubscriber<ConfigBean>() {
				@Override
				public void onComplete(ConfigBean data, ApiException e) {
					super.onComplete(data, e);
					dismissNetDialog();
					if (e != null) {
						toast(e.getMessage());
					} else {
						if (data != null) {
							setData(data);
						}
					}
				}
			});
		}
	}

	/**
	 * On a load, a day of 0 or less shows an empty field with unit 无. day is set from the server
	 * value before the watcher is attached, so these writes don't reach it.
	 */
	private void setData(ConfigBean data) {
		if (setCode == 1) {
			if (data.day > 0) {
				setUnit(true, 2);
				etDays.setText(String.valueOf(data.day));
			}else {
				setUnit(false,2);
				etDays.setText("");
			}
			day = data.day + "";
			etDays.addTextChangedListener(watcher);
			initKeyLisener();
		} else if (setCode == 2) {
			// A save only confirms and hides the save button; the field keeps what the user typed.
			toast(getResources().getString(R.string.tv_success_save));
			titleManaget.setRightTitleIsShow(false);
		}

	}


	@OnClick({R.id.et_days, R.id.title_left_text, R.id.title_right_text})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_left_text:
				finish();
				break;
			case R.id.title_right_text:
				setCode = 2;
				getData();
				break;
			case R.id.et_days:
				// Tapping the field moves the cursor to the end of its text.
				etDays.setSelection(etDays.getText().length());
				break;
		}
	}



	private TextWatcher watcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Every edit updates day, including programmatic setText calls from setUnit and the
			// keyboard listener.
			day = etDays.getText().toString();
			if (!StringUtil.isEmpty(etDays.getText().toString())){
				titleManaget.setRightTitleIsShow(true);
			}else {
				titleManaget.setRightTitleIsShow(false);
			}
			Log.e(TAG, "afterTextChanged: --->"+day );
		}
	};

	@Override
	protected void otherViewClick(View v) {

	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			// Back closes the screen and returns false, so the key event is not reported as
			// handled.
			case KeyEvent.KEYCODE_BACK:
				finish();
				return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// the helper only exists once the configuration has been loaded
		if (softKeyboardStateHelper != null) {
			softKeyboardStateHelper.removeSoftKeyboardStateListener(softKeyboardStateListener);
		}
	}
}
