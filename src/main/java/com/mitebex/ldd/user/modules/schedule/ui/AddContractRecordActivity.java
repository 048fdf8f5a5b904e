/*
 * Screen where the user types a contact record, marks it valid or not with two radio buttons, and
 * submits it with the member and schedule ids from the intent. The text watcher keeps mContent and
 * the submit button state in step with the input and disables submit above 500 characters, the
 * radio listener sets contactRsult, and onClick checks both before subMitRecord posts them. The
 * intent's "flag" extra chooses both the title string and the endpoint. The touch listener lets
 * the note field scroll inside a scrolling parent.
 */
package com.mitebex.ldd.user.modules.schedule.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.view.ItemBarView;
import com.mitebex.ldd.user.view.TitleManager;
import com.mitebex.ldd.user.view.timeview.DateChooseWheelViewDialog;

public class AddContractRecordActivity extends BaseActivity implements View.OnTouchListener {

    private static final String TAG = "SchedulesDetailActivity";
    @BindView(R.id.et_record)
    EditText etNote;
    @BindView(R.id.item_select_time)
    ItemBarView itemSelectTime;
    @BindView(R.id.btn_process_detail)
    Button btnProcessDetail;
    @BindView(R.id.rb_contract_val)
    RadioButton rbContractVal;
    @BindView(R.id.rb_contract_noval)
    RadioButton rbContractNoval;
    @BindView(R.id.rg_layout)
    RadioGroup rgLayout;
    private String memberId;
    private String scheduleId;
    private TitleManager mTitleManager;
    private String mContent;
    private String nextTime;
    /**
     * Null or empty selects the submit variant; any non-empty value switches the title and
     * endpoint to the add variant.
     */
    private String flag;
    private String contactRsult;
    /**
     * Maps the checked radio id to the contact result that is sent: "1" for the valid button, "0"
     * for the other; any other id leaves the last value unchanged.
     */
    private RadioGroup.OnCheckedChangeListener radiogpchange = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            if (checkedId == rbContractVal.getId()){
                contactRsult = "1";
            }else if (checkedId == rbContractNoval.getId()){
                contactRsult = "0";
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_contract_record;
    }

    @Override
    protected void initView() {
        memberId = getIntent().getStringExtra("memberid");
        scheduleId = getIntent().getStringExtra("scheduleid");
        flag = getIntent().getStringExtra("flag");
        if (StringUtil.isEmpty(flag)){
            mTitleManager = new TitleManager(this, getResources().getString(R.string.tv_add_contract_record), this);
        }else {
            mTitleManager = new TitleManager(this, getResources().getString(R.string.tv_new_add_contract_record), this);
        }
        etNote.addTextChangedListener(watcher);
        etNote.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Places the cursor at the end of any text already in the field.
        etNote.setSelection(etNote.getText().length(),etNote.getText().length());
    }



    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        etNote.setOnTouchListener(this);
        rgLayout.setOnCheckedChangeListener(radiogpchange);
    }

    @Override
    protected void otherViewClick(View v) {
    }

    @OnClick({R.id.btn_process_detail, R.id.item_select_time, R.id.title_left_text})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_process_detail:
                // These checks run on every click, since the button can be enabled by text alone
                // before a radio is chosen.
                if (StringUtil.isEmpty(mContent)){
                    toast("请填写联系记录");
                    return;
                }
                if (StringUtil.isEmpty(contactRsult)){
                    toast("请选择联系是否有效");
                    return;
                }
                subMitRecord();
                break;
            case R.id.item_select_time:
                break;
            case R.id.title_left_text:
                // Unsent text brings up a confirm dialog instead of closing straight away.
                if (!StringUtil.isEmpty(mContent)){
                    showBackDialog(getResources().getString(R.string.tv_back_edit));
                }else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId()== R.id.et_record){
            if (canVerticalScroll(etNote)){
                // While the note can scroll, the parent is told not to take the gesture, and the
                // request is lifted again on ACTION_UP so later touches behave normally.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP){
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        // Returning false leaves the event to the EditText itself, so typing, selection and
        // scrolling still work.
        return false;
    }

    /**
     * 监听输入框
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            mContent = etNote.getText().toString();
            if (!StringUtil.isEmpty(mContent)&&mContent.length() >= 1){
                btnProcessDetail.setEnabled(true);
            }else {
                btnProcessDetail.setEnabled(false);
            }
            // Runs after the enable step, so 501 characters show the toast and leave the button
            // disabled, while 500 still allow submit.
            if (mContent.length() > 500){
                toast("超出限制字数");
                btnProcessDetail.setEnabled(false);
            }
        }
    };

    /**
     * 判断是否可以滚动
     *
     * @param editText 滑动view
     * @return 是否可以滚动
     */
    private boolean canVerticalScroll(EditText editText) {

        // 滑动的距离
        int scrollY = editText.getScrollY();
        // 控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        // 控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        // 控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // Content exactly as tall as the visible area cannot scroll. For example, a 300 px layout
        // in a 200 px area gives a difference of 100, and the field counts as scrollable when
        // scrollY is above 0 or below 99; shorter content gives a negative difference, so at
        // scrollY 0 both tests fail.
        if (scrollDifference == 0) {
            return false;
        }
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * Opens the date wheel dialog; a non-empty picked time is shown on the time row and kept in
     * nextTime, while an empty one changes nothing.
     */
    private void showTime(){
        DateChooseWheelViewDialog dateChooseWheelViewDialog = new DateChooseWheelViewDialog(
                AddContractRecordActivity.this,
                new DateChooseWheelViewDialog.DateChooseInterface() {
                    @Override
                    public void getDateTime(String time, boolean longTimeChecked) {
                        LOG.INFO(TAG, "time=" + time);
                        if (!StringUtil.isEmpty(time)) {
                            itemSelectTime.setRightTitle(time);
                            nextTime = time;
                        }
                    }
                }, 1);
        dateChooseWheelViewDialog.showDateChooseDialog();
    }

    private void subMitRecord(){
        showNetDialog(getResources().getString(R.string.tv_loading));
        // The submit path is used when flag is empty; a non-empty flag selects the add path,
        // matching the title chosen in initView.
        String urlPath = "schedule/submitContactRecord";
        if (!StringUtil.isEmpty(flag)){
            urlPath = "schedule/addContactRecord";
        }
        CustomerService.addNewContractRecord(urlPath, RequestParams.submitRecord(scheduleId,memberId,mContent,contactRsult)).subscribe(new DefaultHttpSubscriber<Boolean>() {
            @Override
            public void onComplete(Boolean aBoolean, ApiException e) {
                super.onComplete(aBoolean, e);
                // The loading dialog is dismissed before any outcome is handled, so error and
                // success paths both close it.
                dismissNetDialog();
                if (e != null) {
                    // Network failures get a dialog, other API errors only a toast with the server
                    // message; the screen stays open in both cases.
                    if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                        onFailOrError(getResources().getString(R.string.tv_net_error), getResources().getString(R.string.tv_net_check), getResources().getString(R.string.btn_net_ok));
                        return;
                    }
                    toast(e.getMessage());
                    return;
                }

                // A false result with no error leaves the screen open without a message.
                if (aBoolean) {
                    toast(getResources().getString(R.string.tv_success_add_record));
                    finish();
                }
            }
        });
    }
}
