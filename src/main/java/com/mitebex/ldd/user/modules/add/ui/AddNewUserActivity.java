/*
 * Collects a new customer's details in a form, sends them to the server, and handles
 * duplicate-phone replies by offering to move the customer to another store or advisor. initView
 * wires the input fields and calls getResourceSorts. transToDatas turns that reply into the name
 * lists used by the wheel dialog (info sources, customer types) and the bottom popup (ID types).
 * Each picker writes its choice into shared fields, and checkMustValue enables submit only when
 * name, a valid mobile, sex and info source are set. After reply codes 1159 or 1160 from
 * submitNewUserMsg, okDispatchAdviser leads either through the store and advisor fragments or
 * straight to getBatchAllocData, which calls changeStore and opens ContractRecordActivity on
 * success.
 */
package com.mitebex.ldd.user.modules.add.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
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
import com.mitebex.ldd.user.modules.add.entry.AdvisorBean;
import com.mitebex.ldd.user.modules.add.entry.CustomerSaveBean;
import com.mitebex.ldd.user.modules.add.entry.CustomerTypesBean;
import com.mitebex.ldd.user.modules.add.entry.InfoSourcesBean;
import com.mitebex.ldd.user.modules.add.entry.ResourceSortsBean;
import com.mitebex.ldd.user.modules.datacharts.bean.StoreSelectBean;
import com.mitebex.ldd.user.modules.work.lisenter.ItemDataCallback;
import com.mitebex.ldd.user.modules.work.ui.BacthAdviserFragment;
import com.mitebex.ldd.user.modules.work.ui.BacthStoreFragment;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.dataservice.ScheduleService;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.CommonDialogUtils;
import com.mitebex.ldd.user.utils.DateUtil;
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.UserPermissionsUtil;
import com.mitebex.ldd.user.utils.Utils;
import com.mitebex.ldd.user.view.BottomPopupWindow;
import com.mitebex.ldd.user.view.ItemBarView;
import com.mitebex.ldd.user.view.TitleManager;
import com.mitebex.ldd.user.view.WheelView;
import com.mitebex.ldd.user.view.timeview.DateChooseWheelViewDialog;
import com.rey.material.app.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description : 添加新用户
 */
public class AddNewUserActivity extends BaseActivity implements BottomPopupWindow.ItemCallBack,
        ItemDataCallback<StoreSelectBean>, BacthAdviserFragment.ItemDataBeanCallback {
    private static final String TAG = "AddNewUserActivity";
    @BindView(R.id.item_input_name)
    ItemBarView itemInputName;
    @BindView(R.id.item_select_sex)
    ItemBarView itemSelectSex;
    @BindView(R.id.item_select_resource)
    ItemBarView itemSelectResource;
    @BindView(R.id.item_input_wx)
    ItemBarView itemInputWx;
    @BindView(R.id.item_select_is_tel)
    ItemBarView itemSelectIsTel;
    @BindView(R.id.item_select_sort)
    ItemBarView itemSelectSort;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.item_input_phone)
    ItemBarView itemInputPhone;
    @BindView(R.id.item_card_type)
    ItemBarView itemCardType;
    @BindView(R.id.item_card_no)
    ItemBarView itemCardNo;
    @BindView(R.id.item_birth)
    ItemBarView itemBirth;
    /**
     * Set only by the date dialog, after the pick passes the date check; stays null if never
     * chosen and is then sent as null in the submit request.
     */
    private String birthday;
    private TitleManager titleManaget;
    private TextView tvUserSex;
    private EditText etName;
    private EditText etWx;
    private TextView tvInfoResource;
    private TextView tvCusSort;
    private TextView tvIsTellIn;
    /**
     * Rebuilt on each showComDialog and set back to null by dismissBottomDialog, so a dialog is
     * never reused.
     */
    private BottomSheetDialog chooseDialog;
    private View outerView;
    /**
     * customerName and mobile are refreshed by the shared text watcher, not read at submit time;
     * mobile must pass StringUtil.isMobile before submit is enabled.
     */
    private String customerName;
    private String mobile;
    private String sex;
    /**
     * infosource and customerType hold the display names shown in the form; infosourceId and
     * customerTypeId hold the matching ids that the submit request actually sends.
     */
    private String infosource;
    private String infosourceId;
    private String customerType;
    private String customerTypeId;
    /**
     * Marks which wheel list is open: 0 for info sources, 1 for customer types. The sure button
     * and the wheel listener read it to decide which field to fill.
     */
    private int resAndSort;
    /**
     * Stays -1 until the yes/no picker is used; it then becomes 1 for "是" and 0 for any other
     * non-empty choice, and is sent as is in the submit request.
     */
    private int isTellin = -1;
    private ResourceSortsBean resourceSortsBean;
    private EditText etPhone;
    private BottomPopupWindow bottomPopupWindow;
    /**
     * Filled by appending in transToDatas, which runs once per screen from getResourceSorts; it is
     * the item source when selectType is 2.
     */
    private List<String> PLANETIDCARDTYPES = new ArrayList<>();
    /**
     * Marks which bottom popup is open: 0 sex, 1 the yes/no tell-in choice, 2 card type.
     * dataCallBack reads it to route the chosen item.
     */
    private int selectType;
    /**
     * A single list reused by every bottom popup; setData clears it and fills it again before each
     * show.
     */
    private List<String> data = new ArrayList<>();
    /**
     * Keeps the raw yes/no text. It is read only by isExitEdit, while the request sends isTellin
     * instead.
     */
    private String isTellCall;
    private EditText etIdCardNo;
    /**
     * idtype defaults to the first ID type in transToDatas. idcode is captured only when
     * checkCardNo sees the keyboard close, not at submit.
     */
    private String idtype;
    private String idcode;
    private String weixin;
    private String id = "";//证件ID 新建后留空
    private String customerId;//用户id
    /**
     * Overwritten by each submit reply. The confirm button of okDispatchAdviser reads it again to
     * choose the transfer path.
     */
    private int mCode = 1;//邀约返回码
    private String originid;//转本人id
    /**
     * Holds the current user's own id on the 1160 path, or the advisor picked in
     * BacthAdviserFragment through callBackData; getBatchAllocData sends it.
     */
    private String advisorId;//同意转本人id
    private String mStoreId; // 目标门店ID
    private String mTitle; // 目标门店名称
    private String cardName;
    /**
     * Attached only to the name field. Enter hides the keyboard and returns true so the key is
     * consumed; every other key returns false and gets default handling.
     */
    View.OnKeyListener onKey = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                // 隐藏输入法
                InputMethodManager imm = (InputMethodManager) view.getContext()
                        .getSystemService(INPUT_METHOD_SERVICE);
                // The keyboard is hidden only when the input method reports it is active, so an
                // Enter press with no active keyboard just gets consumed.
                boolean isActive = imm.isActive();
                if (isActive) {
                    imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                }
                return true;
            }
            return false;
        }
    };
    /**
     * Shared by the name, phone and weixin fields. Whichever field changed, afterTextChanged
     * re-reads name and phone and reruns checkMustValue; weixin is read separately when submit is
     * pressed.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            //after: 即将被替换的字符的长度
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            //count: 即将替换进来的字符的长度
        }

        @Override
        public void afterTextChanged(Editable s) {
            customerName = etName.getText().toString();
            mobile = etPhone.getText().toString();
            checkMustValue();
        }

    };
    /**
     * Application-wide singleton. It supplies datasBeenTitleList for the store picker and receives
     * mId and jumpCustomer after a successful transfer.
     */
    private ApplicationInfo app = ApplicationInfo.getInstance();
    /**
     * Never reassigned in this class, so the adviser fragment always receives 1.
     */
    private int multType = 1; // 客户批量分配（必传！）
    /**
     * Created on first use in showStoreList and kept, so later transfers reuse the same store
     * fragment.
     */
    private BacthStoreFragment storeFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_new_user;
    }

    @Override
    protected void initView() {
        titleManaget = new TitleManager(this, getResources().getString(R.string.tv_add_new_user), this);
        // The right-hand text views of the picker rows show the chosen values; the handlers switch
        // their color between c_et_gray for a set value and c_de for an empty one.
        tvUserSex = itemSelectSex.getTvRight();
        tvInfoResource = itemSelectResource.getTvRight();
        tvIsTellIn = itemSelectIsTel.getTvRight();
        tvCusSort = itemSelectSort.getTvRight();

        //输入框设置监听
        etName = itemInputName.getEtRight();
        etPhone = itemInputPhone.getEtRight();
        etWx = itemInputWx.getEtRight();
        etName.addTextChangedListener(watcher);
        // Only the name field gets the Enter handler; phone and weixin use the default key
        // behavior.
        etName.setOnKeyListener(onKey);
        etPhone.addTextChangedListener(watcher);
        etWx.addTextChangedListener(watcher);
        etIdCardNo = itemCardNo.getEtRight();
        // Limits the ID number to ASCII letters and digits. setRawInputType afterwards switches
        // the keyboard class to text without replacing the key listener, so the character filter
        // stays in place.
        etIdCardNo.setKeyListener(DigitsKeyListener.getInstance("1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM"));
        etIdCardNo.setRawInputType(InputType.TYPE_CLASS_TEXT);
        itemInputName.getEtRight().requestFocus();
        // Runs on every layout pass of the window. If root height minus visible bottom is 200 or
        // less, the keyboard counts as closed. For example, root 1920 with visible bottom 1900
        // gives 20, so a non-empty phone that fails isMobile then triggers the toast.
        itemInputPhone.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                itemInputPhone.getWindowVisibleDisplayFrame(r);
                int screenHeight = itemInputPhone.getRootView().getHeight();
                //r.bottom是状态栏高度+标题栏(toolbar)高度+键盘顶部到屏幕顶部的高度
                int heightDifference = screenHeight - r.bottom;
                // 边界处理
                if (heightDifference <= 200) {//键盘收起的处理
                    if (!StringUtil.isEmpty(etPhone.getText().toString()) && !StringUtil.isMobile(etPhone.getText().toString())) {
                        toast("您输入的手机号有误！");
                    }
                }
            }
        });

        // checkCardNo adds a second keyboard listener for the ID field. getResourceSorts loads the
        // picker lists; until it succeeds the source and type taps are ignored and the card-type
        // popup is empty.
        checkCardNo();
        getResourceSorts();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    @OnClick({R.id.title_left_text, R.id.btn_submit, R.id.item_birth,
            R.id.item_select_resource, R.id.item_select_sort, R.id.item_select_sex, R.id.item_select_is_tel,
            R.id.item_card_type})
    public void onClick(View v) {
        // One handler serves every @OnClick id. The picker cases set selectType or resAndSort
        // before opening a dialog, because the dialog code reads that value to choose its items.
        switch (v.getId()) {
            case R.id.title_left_text://返回
                editBack();
                break;
            case R.id.item_select_sex:
                selectType = 0;
                setData();
                showComBottomDialog();
                break;
            case R.id.btn_submit:
                // weixin is read only here, so its value is whatever the field holds when submit
                // is pressed.
                weixin = etWx.getText().toString();
                submitNewUserMsg();
                break;
            case R.id.item_select_resource:
                resAndSort = 0;
                // PLANETSRESOURCE stays null until the resource request succeeds, so taps before
                // that, or with an empty list, open nothing.
                if (PLANETSRESOURCE != null && PLANETSRESOURCE.length > 0) {
                    showComDialog();
                }
                break;
            case R.id.item_select_is_tel:
                selectType = 1;
                setData();
                showComBottomDialog();
                break;
            case R.id.item_select_sort:
                resAndSort = 1;
                if (PLANETSSORTS != null && PLANETSSORTS.length > 0) {
                    showComDialog();
                }
                break;
            case R.id.item_card_type:
                selectType = 2;
                setData();
                showComBottomDialog();
                break;
            case R.id.item_birth:
                showDateDiaLog();
                break;
            default:
                break;
        }
    }

    /**
     * Decides whether leaving should ask for confirmation. A phone counts only when it is a valid
     * mobile, and the ID type, ID number and birthday are not considered.
     */
    private boolean isExitEdit() {
        if (!StringUtil.isEmpty(customerName) || StringUtil.isMobile(mobile) || !StringUtil.isEmpty(sex)
                || !StringUtil.isEmpty(infosource) || !StringUtil.isEmpty(weixin) || !StringUtil.isEmpty(isTellCall) || !StringUtil.isEmpty(customerType)) {
            return true;
        }
        return false;
    }

    /**
     * Shared by the title back button and the hardware back key. It asks before discarding entered
     * data, and finishes directly otherwise.
     */
    private void editBack() {
        if (isExitEdit()) {
            String dialogContent = "返回后，本次内容将会丢失，确定返回？";
            showBackDialog(dialogContent);
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * A new popup is built each time over the shared data list, and its selection comes back
     * through dataCallBack.
     */
    private void showComBottomDialog() {
        bottomPopupWindow = new BottomPopupWindow(AddNewUserActivity.this, data);
        bottomPopupWindow.show(AddNewUserActivity.this);
        bottomPopupWindow.setItemLisener(this);
    }

    /**
     * Clears the shared list and refills it for the current selectType. For type 2 it copies
     * PLANETIDCARDTYPES, which is empty if the resource request has not succeeded.
     */
    private void setData() {
        if (data != null) {
            data.clear();
        }
        if (selectType == 0) {
            data.add("男");
            data.add("女");
        }
        if (selectType == 1) {
            data.add("是");
            data.add("否");
        }
        if (selectType == 2) {
            data.addAll(PLANETIDCARDTYPES);
        }

    }

    /**
     * Routes the popup choice by selectType. For sex it stores the text directly; for tell-in it
     * maps "是" to 1 and any other value to 0; for card type it looks up the id by name and adjusts
     * the ID field.
     */
    @Override
    public void dataCallBack(String item) {
        LOG.INFO(TAG, "item=" + item);
        if (selectType == 0) {
            sex = item;
            if (!StringUtil.isEmpty(sex)) {
                tvUserSex.setText(sex);
                tvUserSex.setTextColor(getResources().getColor(R.color.c_et_gray));
            } else {
                tvUserSex.setTextColor(getResources().getColor(R.color.c_de));
            }
        } else if (selectType == 1) {
            if (!StringUtil.isEmpty(item)) {
                if (item.equals("是")) {
                    isTellin = 1;
                } else {
                    isTellin = 0;
                }
                tvIsTellIn.setTextColor(getResources().getColor(R.color.c_et_gray));
                tvIsTellIn.setText(item);
            } else {
                tvIsTellIn.setTextColor(getResources().getColor(R.color.c_de));
            }
            isTellCall = item;
        } else if (selectType == 2) {
            cardName = item;
            // Matches the chosen name against the loaded ID types to get its id. If no name
            // matches, idtype and the row title keep their previous values.
            for (InfoSourcesBean data : resourceSortsBean.getIdTypes()) {
                if (item.equals(data.getName())) {
                    itemCardType.setRightTitle(item);
                    idtype = data.getId();
                    break;
                }
            }
            // Changes the hint and length limit of the ID number field to suit the chosen type.
            processIdCard(item);

        }
        // Called after every popup choice, because sex is one of the fields submit requires.
        checkMustValue();
    }


    /**
     * 是否提交按钮可点
     */
    private void checkMustValue() {
        // Only name, a valid mobile, sex and info source are needed. Customer type, tell-in,
        // weixin, ID and birthday are optional for enabling the button.
        btnSubmit.setEnabled(!StringUtil.isEmpty(customerName) && StringUtil.isMobile(mobile) && !StringUtil.isEmpty(sex)
                && !StringUtil.isEmpty(infosource));
    }

    /**
     * Each array holds names in the same order as its list in resourceSortsBean, so a wheel
     * position maps straight to the id at that index.
     */
    private String[] PLANETSRESOURCE;
    private String[] PLANETSSORTS;

    /**
     * 初始化Fragment的WheelView
     */

    private void initWheelView() {
        // A fresh layout is inflated for each dialog, so listeners and items from a previous
        // opening are not carried over.
        outerView = LayoutInflater.from(this).inflate(R.layout.dialog_com_choose, null);
        WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
        Button sureBtn = (Button) outerView.findViewById(R.id.sure_btn);
        Button dateChooseCloseBtn = (Button) outerView.findViewById(R.id.date_choose_close_btn);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sure button only copies into the row text what onSelected has already
                // stored. The close button just dismisses, so a value scrolled to before closing
                // stays in the fields while the row text is left unchanged.
                if (resAndSort == 0) {
                    if (!StringUtil.isEmpty(infosource)) {
                        tvInfoResource.setText(infosource);
                        tvInfoResource.setTextColor(getResources().getColor(R.color.c_et_gray));
                    } else {
                        tvInfoResource.setTextColor(getResources().getColor(R.color.c_de));
                    }
                }
                if (resAndSort == 1) {
                    if (!StringUtil.isEmpty(customerType)) {
                        tvCusSort.setText(customerType);
                        tvCusSort.setTextColor(getResources().getColor(R.color.c_et_gray));
                    } else {
                        tvCusSort.setTextColor(getResources().getColor(R.color.c_de));
                    }
                }
                // Rechecked here because info source is one of the required fields.
                checkMustValue();
                dismissBottomDialog();
            }
        });
        dateChooseCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissBottomDialog();
            }
        });
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.e(TAG, "[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);
                if (resAndSort == 0) {
                    infosource = item;
                    // The code subtracts one from selectedIndex to reach the list entry, pairing
                    // with setOffset(1) below. For example, index 1 maps to
                    // getInfosources().get(0).
                    infosourceId = resourceSortsBean.getInfosources().get(selectedIndex - 1).getId();
                }
                if (resAndSort == 1) {
                    customerType = item;
                    customerTypeId = resourceSortsBean.getCustomerTypes().get(selectedIndex - 1).getId();
                    Log.d(TAG, "[Dialog]selectedIndex: " + selectedIndex + ", item: " + item + ",customerTypeId=" + customerTypeId);
                }

            }
        });
        // setOffset and setItems must run before setSeletion(0), and the items are chosen by the
        // resAndSort value set in onClick.
        wv.setOffset(1);
        if (resAndSort == 0) {
            wv.setItems(Arrays.asList(PLANETSRESOURCE));
        }
        if (resAndSort == 1) {
            wv.setItems(Arrays.asList(PLANETSSORTS));
        }
        wv.setSeletion(0);
    }

    //信息隐藏
    public void dismissBottomDialog() {
        // The reference is cleared even when the dialog was already hidden, so the next
        // showComDialog always builds a new one.
        if (chooseDialog != null && chooseDialog.isShowing()) {
            chooseDialog.dismiss();
        }
        chooseDialog = null;
    }

    //信息获取对话框
    private void showComDialog() {
        // initWheelView must run first because it creates the outerView that the sheet shows.
        initWheelView();
        chooseDialog = new BottomSheetDialog(this);
        chooseDialog.contentView(outerView).heightParam(Utils.px(245))
                .inDuration(250).outDuration(250)
                .inInterpolator(new DecelerateInterpolator())
                .outInterpolator(new DecelerateInterpolator())
                .cancelable(true).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is not passed to super, so leaving happens only through editBack and its
        // confirmation dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            editBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 请求资源
     */
    private void getResourceSorts() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        ScheduleService.getInfoResource()
                .subscribe(new DefaultHttpSubscriber<ResourceSortsBean>() {
                    @Override
                    public void onComplete(ResourceSortsBean resourceSortsBean, ApiException e) {
                        super.onComplete(resourceSortsBean, e);
                        // The loading dialog is dismissed on both success and error. On error the
                        // lists stay null and the source and type pickers stay inert.
                        dismissNetDialog();
                        if (e != null) {
                            toast(e.getMessage());
                        } else {
                            if (resourceSortsBean != null) {
                                transToDatas(resourceSortsBean);
                            }
                        }
                    }
                });
    }

    /**
     * 提交新添加用户信息
     */
    private void submitNewUserMsg() {
        showNetDialog(getResources().getString(R.string.tv_uploading));
        // Arguments go positionally to RequestParams.submitNewUserMsg. isTellin is -1 if the
        // yes/no picker was never used, birthday and idcode may be null, and id is the empty
        // string set at its declaration.
        ScheduleService.addNewUser(RequestParams.submitNewUserMsg(customerName, mobile, weixin,
                sex, infosourceId, isTellin, customerTypeId, id, "", idtype
                , birthday, idcode))
                .subscribe(new DefaultHttpSubscriber<CustomerSaveBean>() {
                    @Override
                    public void onComplete(final CustomerSaveBean customerSaveBean, ApiException e) {
                        super.onComplete(customerSaveBean, e);
                        dismissNetDialog();
                        if (e != null) {
                            toast(e.getMessage());
                        } else {
                            if (customerSaveBean != null) {
                                // The new customer's id and store id are kept for a possible
                                // transfer: getBatchAllocData sends customerId, and
                                // getItemDataBean compares the store id.
                                customerId = customerSaveBean.member.id;
                                incomingCustomerStoreid = customerSaveBean.member.storeId;
                                mCode = customerSaveBean.getErrorCode();
                                // 200 broadcasts the update and closes the screen. 1160 and 1159
                                // open the transfer dialog only when the user has the matching
                                // permission. Any other code only dismisses the loading dialog.
                                switch (mCode) {
                                    case 200: // 添加成功
                                        sendUserMsgHasUpdate();
                                        finish();
                                        break;
                                    case 1160: // 本人转本人
                                        if (UserPermissionsUtil.isSamePermission("7c25ed51ca2511e5b156001d7d447cf44405")) {
                                            okDispatchAdviser("手机号重复", "手机号在其他门店已录入是否把客户转到本店？", "关闭", "转店");
                                            // originid is taken from the reply's advisor and later
                                            // handed to BacthAdviserFragment.
                                            originid = customerSaveBean.advisor.id;
                                        }
                                        break;
                                    case 1159: // 门店重复
                                        if (UserPermissionsUtil.isSamePermission("7c25ed51ca2511e5b156001d7d447cf33305")) {
                                            okDispatchAdviser("手机号重复", "手机号在其他门店已录入是否要为客户转店？", "关闭", "转店");
                                            originid = customerSaveBean.advisor.id;
                                        }
                                        break;
                                }
                            }
                        }
                    }
                });
    }

    private void sendUserMsgHasUpdate() {
        // Posts an event with this fixed code and true to the app's event bus, for any screen
        // listening for customer updates.
        EventBusUtil.sendEvent(new Event<>(2236962, true));
    }

    /**
     * 数据赋值
     *
     * @param resourceSortsBean
     */
    private void transToDatas(ResourceSortsBean resourceSortsBean) {
        this.resourceSortsBean = resourceSortsBean;
        // The default card type below takes get(0) of idTypes, so that list must not be empty.
        if (!resourceSortsBean.getInfosources().isEmpty()) {
            LOG.INFO(TAG, resourceSortsBean.getInfosources().get(0).toString());
        }
        // Each array is sized to its list and filled by index, keeping wheel positions aligned
        // with the ids that onSelected reads.
        PLANETSRESOURCE = new String[resourceSortsBean.getInfosources().size()];
        PLANETSSORTS = new String[resourceSortsBean.getCustomerTypes().size()];
        for (int i = 0; i < resourceSortsBean.getInfosources().size(); i++) {
            PLANETSRESOURCE[i] = resourceSortsBean.getInfosources().get(i).getName();
        }
        for (int i = 0; i < resourceSortsBean.getCustomerTypes().size(); i++) {
            PLANETSSORTS[i] = resourceSortsBean.getCustomerTypes().get(i).getName();
        }
        // Appends rather than replaces, which stays consistent because transToDatas runs once per
        // activity from initView.
        for (int j = 0; j < resourceSortsBean.getIdTypes().size(); j++) {
            PLANETIDCARDTYPES.add(resourceSortsBean.getIdTypes().get(j).getName());
        }
        // The first ID type becomes the default selection. The length limit of 18 is set
        // regardless of which type comes first.
        cardName = resourceSortsBean.getIdTypes().get(0).getName();
        idtype = resourceSortsBean.getIdTypes().get(0).getId();
        itemCardType.setRightTitle(cardName);
        setEditTextLength(18);
    }

    /**
     * 手机号重复时的转店确认对话框
     */
    public void okDispatchAdviser(String title, String message,
                                  String negativeText, String positiveText) {
        // confirm checks mCode and the permission again to pick a path; cancel does nothing, so
        // the customer stays as the server left it.
        CommonDialogUtils.getInstance().complexDialog(this, new CommonDialogUtils.DialogListener() {
            @Override
            public void confirm() {
                if (mCode == 1159 && UserPermissionsUtil.isSamePermission("7c25ed51ca2511e5b156001d7d447cf33305")) { // 门店重复
                    setCustomerTransStore();
                } else if (mCode == 1160 && UserPermissionsUtil.isSamePermission("7c25ed51ca2511e5b156001d7d447cf44405")) { // 本人转本人
                    // On the 1160 path the target store and advisor are the signed-in user's own,
                    // so no picker is shown.
                    mStoreId = UserConfig.getInstance().getUserinfo().getStore();
                    advisorId = UserConfig.getInstance().getUserinfo().getUserid();
                    getBatchAllocData();
                }
            }

            @Override
            public void cancel() {

            }
        }, title, message, negativeText, positiveText);
    }

    /**
     * Sends customerId, advisorId and mStoreId. On a true result it sets app.mId and
     * app.jumpCustomer, broadcasts the update, opens ContractRecordActivity with type "sort",
     * shows a success message and finishes; a false result does nothing further.
     */
    public void getBatchAllocData() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        CustomerService.changeStore(RequestParams.getChangeStore(customerId, advisorId, mStoreId))
                .subscribe(new DefaultHttpSubscriber<Boolean>() {
                    @Override
                    public void onComplete(Boolean success, ApiException e) {
                        super.onComplete(success, e);
                        dismissNetDialog();
                        if (e != null) {
                            toast(e.getMessage());
                        } else {
                            if (success) { // 转店完成
                                app.mId = customerId;
                                app.jumpCustomer = "customer";
                                Intent intent = new Intent(AddNewUserActivity.this, ContractRecordActivity.class);
                                intent.putExtra("type", "sort");
                                sendUserMsgHasUpdate();
                                startActivity(intent);
                                showSucessful(AddNewUserActivity.this, getResources().getString(R.string.tv_success_change_store));
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * 转店
     */
    private void setCustomerTransStore() {
        // With more than one entry in datasBeenTitleList, the user picks a store first; otherwise
        // the adviser list opens directly for mStoreId or the user's own store.
        if (app.datasBeenTitleList != null && app.datasBeenTitleList.size() > 1) {
            showStoreList();
        } else {
            showAdviserList();
        }
    }

    /**
     * 管理员多门店查询
     */

    private void showAdviserList() {
        // The store is kept for the transfer request, which sends it (it was left null here).
        String storeId = mStoreId = !TextUtils.isEmpty(mStoreId) ? mStoreId : UserConfig.getInstance().getUserinfo().store;
        // The adviser fragment gets the resolved store, the mode value 3, originid and multType,
        // and it reports its choice through callBackData.
        BacthAdviserFragment mBatchAllocFragment = new BacthAdviserFragment(storeId, null, null,
                3, originid, multType);
        mBatchAllocFragment.setItemDataCallback(AddNewUserActivity.this);
        mBatchAllocFragment.setmTitle(this.mTitle);
        mBatchAllocFragment.show(getFragmentManager(), "BacthAdviserFragment");
    }

    private void showStoreList() {
        // Built once with the current datasBeenTitleList and reused on later transfers, so later
        // changes to that list are not picked up.
        if (storeFragment == null) {
            storeFragment = new BacthStoreFragment(app.datasBeenTitleList);
            storeFragment.setItemDataCallback(AddNewUserActivity.this);
        }
        storeFragment.show(getFragmentManager(), "BacthStoreFragment");
    }

    /**
     * 管理员门店获取回调
     */
    private String incomingCustomerStoreid;

    @Override
    public void getItemDataBean(StoreSelectBean itdata) {
        if (itdata != null) {
            if (itdata.id.equals(incomingCustomerStoreid)) {
                toast("不能转到客户当前所在门店");
                return;
            }
            mStoreId = itdata.id;
            mTitle = itdata.storeName;
            showAdviserList();
        }
    }

    /**
     * 管理员多门店转店
     *
     * @param data
     */
    @Override
    public void callBackData(AdvisorBean data) {
        // A null advisor is ignored. Otherwise the chosen advisor id completes mStoreId and
        // customerId, and the transfer request is sent.
        if (data != null) {
            advisorId = data.id;
            getBatchAllocData();
        }
    }

    /*
    适度固定证件类型： 身份证 18位， 护照 0~21位，驾驶证18位，军官证0~21位，士官证0~21位，其他 无限制
    */
    private void processIdCard(String cardTypeName) {
        // Matches on the display name text. Any name not listed leaves both the hint and the
        // current length filter unchanged.
        switch (cardTypeName) {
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
    }

    private void setEditTextLength(int count) {
        // Replaces every filter on the ID field with a single length filter, so each call
        // overrides the previous limit.
        etIdCardNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
    }

    private void checkCardNo() {
        // Same keyboard test as the phone listener. A difference above 200 means the keyboard is
        // open and the submit button is hidden. For example, root 1920 with visible bottom 1100
        // gives 820, so submit is hidden. Once the keyboard closes, the button comes back and the
        // ID number is read and checked.
        itemCardNo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                itemCardNo.getWindowVisibleDisplayFrame(rect);
                int screenHeight = itemCardNo.getRootView().getHeight();
                //r.bottom是状态栏高度+标题栏(toolbar)高度+键盘顶部到屏幕顶部的高度
                int heightDifference = screenHeight - rect.bottom;
                // 边界处理
                if (heightDifference > 200) {//键盘弹出的处理
                    btnSubmit.setVisibility(View.GONE);
                } else {//键盘收起的处理
                    btnSubmit.setVisibility(View.VISIBLE);
                    // Without a chosen card type there is nothing to check, and idcode keeps its
                    // last value.
                    if (TextUtils.isEmpty(cardName)) {
                        return;
                    }
                    idcode = etIdCardNo.getText().toString();
                    // Turns the card type name into a check code. An unlisted name keeps -1, and
                    // "其他" maps to 5; neither has a case below, so no check runs.
                    int operation = -1;
                    switch (cardName) {
                        case "身份证":
                            operation = 0;
                            break;
                        case "护照":
                            operation = 1;
                            break;
                        case "驾驶证":
                            operation = 2;
                            break;
                        case "军官证":
                            operation = 3;
                            break;
                        case "士官证":
                            operation = 4;
                            break;
                        case "其他":
                            operation = 5;
                            break;
                    }
                    switch (operation) {
                        case 0:
                            // An empty number is allowed; a non-empty one must pass
                            // StringUtil.isIdNo or the toast is shown.
                            if (!StringUtil.isEmpty(idcode) && !StringUtil.isIdNo(idcode)) {
                                toast("您输入的身份证号码有误");
                            }
                            break;
                        case 1:
                            // The passport toast is shown only when the number fails isIdPassNo
                            // and is also longer than 21 characters.
                            if (!StringUtil.isEmpty(idcode) && !StringUtil.isIdPassNo(idcode)) {
                                if (idcode.length() > 21) {
                                    toast("您输入的护照编号有误");
                                }
                            }
                            break;
                        case 2:
                            if (!StringUtil.isEmpty(idcode) && !StringUtil.isDriveCardNo(idcode)) {
                                toast("您输入的驾驶证号码有误");
                            }
                            break;
                        case 3:
                            if (!StringUtil.isEmpty(idcode) && idcode.length() > 21) {
                                toast("您输入的军官证编号有误");
                            }
                            break;
                        case 4:
                            if (!StringUtil.isEmpty(idcode) && idcode.length() > 21) {
                                toast("您输入的士官证编号有误");
                            }
                            break;
                    }
                }
            }
        });
    }

    private void showDateDiaLog() {
        // today is captured once when the dialog opens and used as the upper bound for the pick.
        final String today = DateUtil.getNowDate();
        DateChooseWheelViewDialog dateChooseWheelViewDialog = new DateChooseWheelViewDialog(
                this, new DateChooseWheelViewDialog.DateChooseInterface() {
            @Override
            public void getDateTime(String time, boolean longTime) {
                LOG.INFO(TAG, "time=" + time);
                if (time != null) {
                    // When DateUtil.isDate2Bigger(time, today) returns false, the pick is rejected
                    // with a toast and birthday keeps its previous value.
                    if (!DateUtil.isDate2Bigger(time, today)) {
                        toast("生日不能晚于当前日期");
                        return;
                    }
                    birthday = time;
                    itemBirth.setRightTitle(birthday);
                    itemBirth.setTvRightColor(getResources().getColor(R.color.c_et_gray));
                }
            }
        }
        );
        dateChooseWheelViewDialog.setTimePickerGone(true);
        dateChooseWheelViewDialog.showDateChooseDialog();
    }
}
