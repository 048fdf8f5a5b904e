/*
 * Edits a customer profile held in the shared ApplicationInfo member record and sends the edits to
 * the server. initView copies the record into working fields and form rows, then starts a fetch of
 * the info-source and customer-type lists. The sex and phone-visit rows open a fixed two-item
 * popup, whose pick arrives in dataCallBack. The source and type rows open a wheel in a bottom
 * sheet, filled from the fetched lists. On submit, the typed text is read into the fields and
 * written back to the record, then sent; on success a label/value list is rebuilt into
 * ApplicationInfo, an update event is posted and the screen closes.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.eventbus.Event;
import com.mitebex.ldd.user.eventbus.EventBusUtil;
import com.mitebex.ldd.user.modules.add.entry.CustomerSaveBean;
import com.mitebex.ldd.user.modules.add.entry.CustomerTypesBean;
import com.mitebex.ldd.user.modules.add.entry.InfoSourcesBean;
import com.mitebex.ldd.user.modules.add.entry.ResourceSortsBean;
import com.mitebex.ldd.user.modules.work.bean.MemberInfoBean;
import com.mitebex.ldd.user.modules.work.bean.NewDataInfo;
import com.mitebex.ldd.user.netservice.dataservice.ScheduleService;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.FrescoUtils;
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.Utils;
import com.mitebex.ldd.user.view.BottomPopupWindow;
import com.mitebex.ldd.user.view.ItemBarView;
import com.mitebex.ldd.user.view.TitleManager;
import com.mitebex.ldd.user.view.WheelView;
import com.rey.material.app.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the popup's item callback, so the two-choice popup reports its pick straight to
 * dataCallBack.
 */
public class EditUserDetailMsgActivity extends BaseActivity implements
		BottomPopupWindow.ItemCallBack {

	private static final String TAG = "EditUserDetailMsgActivity";

	private TitleManager titleManaget;

	@BindView(R.id.iv_user_header)
	SimpleDraweeView ivUserHeader;
	@BindView(R.id.item_edit_name)
	ItemBarView itemEditName;
	@BindView(R.id.item_edit_phone)
	ItemBarView itemEditPhone;
	@BindView(R.id.item_edit_wx)
	ItemBarView itemEditWx;
	@BindView(R.id.item_edit_sex)
	ItemBarView itemEditSex;
	@BindView(R.id.item_edit_resource)
	ItemBarView itemEditResource;
	@BindView(R.id.item_edit_visit)
	ItemBarView itemEditVisit;
	@BindView(R.id.item_edit_sort)
	ItemBarView itemEditSort;
	@BindView(R.id.et_note)
	EditText etNote;

	EditText etName, etPhone, etWx;
	TextView tvIsTellIn, tvCusSort;
	TextView tvUserSex, tvInfoResource;

	/**
	 * Names of the info sources and customer types, at the same indexes as the lists in
	 * resourceSortsBean; both stay null until a fetch succeeds, which showComDialog checks.
	 */
	private String PLANETSRESOURCE[];
	private String PLANETSSORTS[];

	private BottomSheetDialog chooseDialog;
	private ResourceSortsBean resourceSortsBean;
	private BottomPopupWindow bottomPopupWindow;
	/**
	 * The wheel's current pick, committed to the real fields only when the sure button is pressed;
	 * this class never resets them.
	 */
	private String tempInfoResource, tempCustomerType, tempInfoResourceId, tempCustomerTypeId;
	
	/**
	 * One-shot flag: packageNewData sets it and the first setItem call clears it.
	 */
	private boolean isSex ;
	private boolean isTell;
	
	/**
	 * The two labels shown by the popup, refilled by setData before each showing.
	 */
	private List<String> data = new ArrayList<>();
	private MemberInfoBean memberInfoBean;
	
	private	int selectType ;//0: 性别 1：电话是否来访  
	private	int resAndSort ;//0：信息来源 1：客户分类  
	/**
	 * Working copies of the record's values; the request is built from these, not from the
	 * widgets. id is empty until initView copies the record's id.
	 */
	private String customerName , mobile , weixin , 	sex , infosourceId , infosource ,customerTypeId ,customerType,
					id="" , remark , isTellCall;
	/**
	 * The 1 or 0 form of isTell that goes into the request; stays 0 when the record has no
	 * isTellIn value.
	 */
	private int isTellin ;
	private String headerUrl ;
	/**
	 * Label/value rows rebuilt after a successful save and handed to ApplicationInfo.
	 */
	private List<NewDataInfo> mListData = new ArrayList<>() ; 
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_user_detail_edit;
	}

	@Override
	protected void initListener() {
	}	
	
	@Override
	protected void initView() {
		etName = itemEditName.getEtRight();
		etPhone = itemEditPhone.getEtRight();
		etWx = itemEditWx.getEtRight();
		tvUserSex = itemEditSex.getTvRight();
		tvInfoResource = itemEditResource.getTvRight();
		tvIsTellIn = itemEditVisit.getTvRight();
		tvCusSort = itemEditSort.getTvRight();

        titleManaget = new TitleManager(this, getResources().getString(R.string.tv_edit_base_user_massage), this);
        
        // The record is read without a null check, so it must already be set; saveTempData later
        // writes into this same object.
        memberInfoBean = ApplicationInfo.getInstance().memberInfoBean ;

        String headPhoto = memberInfoBean.headPhoto ;
        headerUrl = headPhoto ;
        sex = memberInfoBean.sex ;
        // Only the exact value "男" selects the boy fallback image; any other value, null included,
        // gets the girl image.
        if ("男".equals(sex)){
        	FrescoUtils.loadImageSetFailImg(UserConfig.getInstance().getUserinfo().getSaas(), headPhoto, ivUserHeader, R.drawable.iv_boy , true);
        }else{
        	FrescoUtils.loadImageSetFailImg(UserConfig.getInstance().getUserinfo().getSaas(), headPhoto, ivUserHeader, R.drawable.iv_girl , true);
        }
        customerName = memberInfoBean.name ;
        mobile = memberInfoBean.mobile ;
        weixin = memberInfoBean.weixin ;
        infosource = memberInfoBean.infosource ;
        infosourceId = memberInfoBean.infosourceid ;
        customerType = memberInfoBean.customerType ;
        customerTypeId = memberInfoBean.customerTypeid ;
        remark = memberInfoBean.remark ;
        
        // isTellIn is a nullable Boolean; the check avoids unboxing null and leaves isTell false
        // and isTellin 0.
        if (memberInfoBean.isTellIn != null){
        	 isTell = memberInfoBean.isTellIn ;
        	 isTellin = isTell ? 1 : 0 ;
        }

        etName.setText(memberInfoBean.name);
        etPhone.setText(memberInfoBean.mobile);
        etWx.setText(memberInfoBean.weixin);
        setRightValue(tvUserSex, memberInfoBean.sex);
       
        setRightValue(tvInfoResource, infosource);
        if (memberInfoBean.isTellIn != null && memberInfoBean.isTellIn){
        	isTellCall = "是";
    	} else {
    		isTellCall = "否";
    	}
    	setRightValue(tvIsTellIn, isTellCall);
        
        setRightValue(tvCusSort, customerType);
        etNote.setText(memberInfoBean.remark);
        id = memberInfoBean.id ;
        remark = memberInfoBean.getRemark();
        
        LOG.INFO(TAG, "id=" + id);
        // Started here so the wheel lists are ready; a tap before they arrive makes showComDialog
        // fetch again instead of opening.
        getResourceSorts() ;
        customerType = memberInfoBean.getCustomerType() ;
        infosource = memberInfoBean.getInfosource() ;
	}
	
	/**
	 * Writes the working fields into the shared record so holders of that object see the edits;
	 * infosourceId and customerTypeId are not written here and reach only the request.
	 */
	private void saveTempData(){
		memberInfoBean.name = customerName;
		memberInfoBean.infosource = infosource ;
		memberInfoBean.mobile = mobile ;
		memberInfoBean.weixin = weixin ;
		memberInfoBean.sex = sex ;
		memberInfoBean.isTellIn = isTell ;
		memberInfoBean.customerType = customerType ;
		memberInfoBean.remark = remark ;
	}
	
	/**
	 * Empty or null values leave text and color unchanged, so a row keeps its placeholder.
	 */
	private void setRightValue(TextView tv, String value) {
		if (!TextUtils.isEmpty(value)) {
			tv.setText(value);
			tv.setTextColor(getResources().getColor(R.color.c_et_gray));
		}

	}

	@OnClick({ R.id.item_edit_sex, R.id.item_edit_resource, R.id.item_edit_visit, R.id.item_edit_sort, R.id.btn_submit, R.id.title_left_text})
	@Override
	public void onClick(View v) {
		// Sex and visit share the popup, with selectType telling dataCallBack which field to set;
		// source and sort share the wheel, keyed by resAndSort.
		switch (v.getId()) {
		case R.id.title_left_text:
			finish();
			break;
		case R.id.item_edit_sex:
			selectType = 0 ;
			setData();
			showComBottomDialog();
			break;
		case R.id.item_edit_resource:
			resAndSort = 0 ;
			showComDialog();
			break;
		case R.id.item_edit_visit:
			selectType = 1 ;
			setData();
			showComBottomDialog();
			break;
		case R.id.item_edit_sort:
			resAndSort = 1 ;
			showComDialog();
			break;
		// Order matters: widgets are read into fields, fields are copied to the record, then the
		// fields are sent.
		case R.id.btn_submit:
			getInputText() ;
			saveTempData();
			submitNewUserMsg() ;
			break;
		default:
			break;
		}
	}
	
	private void getInputText(){
		weixin = etWx.getText().toString() ;
		remark = etNote.getText().toString() ;
		customerName = etName.getText().toString() ;
		mobile = etPhone.getText().toString() ;
	}
	
	/**
	 * A new popup is built on each tap over the shared data list.
	 */
	private void showComBottomDialog() {
		bottomPopupWindow = new BottomPopupWindow(this, data);
		bottomPopupWindow.show(this);
		bottomPopupWindow.setItemLisener(this);
	}

	/**
	 * A selectType other than 0 or 1 leaves the list empty.
	 */
	private void setData() {
		if (data != null){
			data.clear();
		}
		if (selectType == 0){
			data.add("男");
			data.add("女");
		}
		if (selectType == 1){
			data.add("是");
			data.add("否");
		}
	}
	
	private void submitNewUserMsg(){
		showNetDialog(getResources().getString(R.string.tv_uploading)) ;
		// Sends the working fields, including the ids committed from the wheel and the record id
		// copied in initView.
		ScheduleService.addNewUser(RequestParams.submitNewUserMsg(customerName, mobile, weixin, sex , infosourceId ,isTellin,customerTypeId , id , remark , "" , "" , ""))
		.subscribe(new DefaultHttpSubscriber<CustomerSaveBean>() {

			@Override
			public void onComplete(CustomerSaveBean bean, ApiException e) {
				super.onComplete(bean, e);
				dismissNetDialog() ;
				// On error the screen stays open with the edits kept; a null bean with no error
				// only closes the progress dialog.
				if (e != null) {
					toast(e.getMessage());
				} else if (bean != null) {
					packageNewData() ;
					// The same list object is cleared and refilled by each packageNewData call.
					ApplicationInfo.getInstance().setmListData(mListData);
					sendUserMsgHasUpdate() ;
					finish() ;
				}
			}

		});
	}

	/**
	 * 封装数据
	 */
	private void packageNewData() {
		if (mListData != null){
			mListData.clear();
		}
		// Makes the first row also carry sex: after a save, row 0 is label 照片 with right =
		// headerUrl and headerUrl = sex, while the other eight rows set only left and right.
		isSex = true ;
		setItem("照片" , headerUrl);
		setItem("姓名" , customerName);
		setItem("性别" , sex);
		setItem("电话" , mobile);
		setItem("微信" , weixin);
		setItem("信息来源" , infosource);
		setItem("电话来访" , isTellCall);
		setItem("客户分类" , customerType);
		setItem("会员状态" , memberInfoBean.getStatus()) ;
		ApplicationInfo.getInstance().setId(memberInfoBean.getId());
		ApplicationInfo.getInstance().setRemark(remark);
	}
	
	/**
	 * Appends one row; while isSex is set, the row's headerUrl gets sex and the flag is cleared,
	 * so this happens for one row only.
	 */
	private void setItem(String left , String right){
		NewDataInfo info = new NewDataInfo() ;
		if (isSex){
			info.headerUrl = sex ;
			isSex = !isSex ;
		}
		info.right = right ;
		info.left = left ;
		mListData.add(info) ;
	}
	
	private void sendUserMsgHasUpdate() {
		// Broadcasts through EventBusUtil with a true payload under this integer event code.
		EventBusUtil.sendEvent(new Event<Object>(2236962, true));
	}

	/**
	 * On failure the arrays stay null, so the next tap on a source or type row retries the fetch.
	 */
	private void getResourceSorts() {
		showNetDialog(getResources().getString(R.string.tv_loading));
		ScheduleService.getInfoResource().subscribe(new DefaultHttpSubscriber<ResourceSortsBean>() {

			@Override
			public void onComplete(ResourceSortsBean bean, ApiException e) {
				super.onComplete(bean, e);
				dismissNetDialog();
				if (e != null) {
					toast(e.getMessage());
				} else if (bean != null) {
					transToDatas(bean);
				}
			}
		});
	}

	/**
	 * Arrays are sized from the bean lists so a wheel index maps back to the entry and its id;
	 * e.g. three info sources give PLANETSRESOURCE length 3.
	 */
	private void transToDatas(ResourceSortsBean resourceSortsBean) {
		this.resourceSortsBean = resourceSortsBean;
		if (!resourceSortsBean.getInfosources().isEmpty()) {
			LOG.INFO(TAG, resourceSortsBean.getInfosources().get(0).toString());
		}
		PLANETSRESOURCE = new String[resourceSortsBean.getInfosources().size()];
		PLANETSSORTS = new String[resourceSortsBean.getCustomerTypes().size()];
		for (int i = 0; i < resourceSortsBean.getInfosources().size(); i++) {
			PLANETSRESOURCE[i] = resourceSortsBean.getInfosources().get(i).getName();
		}
		for (int i = 0; i < resourceSortsBean.getCustomerTypes().size(); i++) {
			PLANETSSORTS[i] = resourceSortsBean.getCustomerTypes().get(i).getName();
		}
		if (PLANETSSORTS.length > 0) {
			LOG.INFO(TAG, PLANETSSORTS[0]);
		}
		if (PLANETSRESOURCE.length > 0) {
			LOG.INFO(TAG, PLANETSRESOURCE[0]);
		}
	}
	
	/**
	 * selectType, set in onClick before the popup opened, chooses which field the item updates;
	 * empty items are ignored.
	 */
	@Override
	public void dataCallBack(String item) {
		LOG.INFO(TAG, "item=" + item);
		if (selectType == 0){
			if (!StringUtil.isEmpty(item)){
				sex = item ;
				setRightValue(tvUserSex, sex);
			}
		}
		if (selectType == 1){
			if (!StringUtil.isEmpty(item)){
				// Any label other than "是" counts as no, giving isTellin 0.
				if (item.equals("是")){
					isTellin = 1 ;
					isTell = true ;
				}else{
					isTellin = 0 ;
					isTell = false ;
				}
				setRightValue(tvIsTellIn, item);
				isTellCall = item ;
			}
		}
	}

	/**
	 * Builds the bottom-sheet content; resAndSort is read both here and inside the listeners when
	 * they fire.
	 */
	private View initWheelView() {
		View v = LayoutInflater.from(this).inflate(
				R.layout.dialog_com_choose, null);
		WheelView wheelView = (WheelView) v
				.findViewById(R.id.wheel_view_wv);
		Button sureBtn = (Button) v.findViewById(R.id.sure_btn);
		Button closeBtn = (Button) v.findViewById(R.id.date_choose_close_btn);
		sureBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Commits only if a pick was made, updating the shown text, the id and the name
				// together.
				if (resAndSort == 0) {
					if (!StringUtil.isEmpty(tempInfoResource)) {
						setRightValue(tvInfoResource, tempInfoResource);
						infosourceId = tempInfoResourceId ;
						infosource = tempInfoResource ;
					}
				}
				if (resAndSort == 1) {
					if (!StringUtil.isEmpty(tempCustomerType)) {
						setRightValue(tvCusSort, tempCustomerType);
						customerTypeId = tempCustomerTypeId ;
						customerType = tempCustomerType ;
					}
				}
				dismissBottomDialog();
			}
		});

		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissBottomDialog();
			}
		});
		// With an offset of 2, the first real item reports selectedIndex 2 below, so get(2 - 2)
		// reads entry 0.
		wheelView.setOffset(2);

		if (resAndSort == 0) {
			wheelView.setItems(Arrays.asList(PLANETSRESOURCE));
		}
		if (resAndSort == 1) {
			wheelView.setItems(Arrays.asList(PLANETSSORTS));
		}

		wheelView.setSeletion(0);
		wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				LOG.INFO(TAG, "[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);
				if (!TextUtils.isEmpty(item)) {
					// selectedIndex includes the wheel's offset of 2
					if (resAndSort == 0) {
						tempInfoResource = item;
						tempInfoResourceId = resourceSortsBean.getInfosources().get(selectedIndex - 2).getId();
					}
					if (resAndSort == 1) {
						tempCustomerType = item;
						tempCustomerTypeId = resourceSortsBean.getCustomerTypes().get(selectedIndex - 2).getId() ;
					}
				}

			}
		});
		return v;
	}

	/**
	 * Expects chooseDialog to be set, as showComDialog does before the wheel's buttons can be
	 * pressed.
	 */
	public void dismissBottomDialog() {
		if (chooseDialog.isShowing()) {
			chooseDialog.dismiss();
		}
		chooseDialog = null;
	}

	@SuppressWarnings("deprecation")
	private void showComDialog() {
		// If the lists have not arrived, starts another fetch and returns; the user must tap again
		// once loading finishes.
		if (PLANETSRESOURCE == null || PLANETSSORTS == null) {
			getResourceSorts();
			return;
		}
		// A new dialog and wheel are built on every opening, so the wheel starts from selection 0
		// each time.
		chooseDialog = new BottomSheetDialog(this);
		chooseDialog
				.contentView(initWheelView())
				.heightParam(Utils.px(245))
				.inDuration(250)
				.outDuration(250)
				.inInterpolator(new DecelerateInterpolator())
				.outInterpolator(new DecelerateInterpolator())
				.cancelable(true).show();
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void otherViewClick(View v) {
	}
}
