/*
 * Lets staff push a private course order to a member: it loads the course's price options, shows
 * them as selectable tags, and lets the user set a quantity and either a discount or a fixed
 * total. initView reads the intent extras and wires the listeners, and initData starts the price
 * request. The price callback fills priceData and defaultData and builds the tags. The stepper,
 * radio-button, tag and fixed-price callbacks all write the shared quantity, discount, fixprice
 * and finalprice fields, then refresh the commit button and the total label. The discount and
 * fixprice fields use -1 to mean "not in use", and the commit request sends all of these fields.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.modules.work.bean.CoachListBean;
import com.mitebex.ldd.user.modules.work.bean.PrivateCourseBean;
import com.mitebex.ldd.user.modules.work.bean.PrivateCoursePriceBean;
import com.mitebex.ldd.user.netservice.dataservice.CoachService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.FrescoUtils;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.ToastUtil;
import com.mitebex.ldd.user.view.DelayTimeEditText;
import com.mitebex.ldd.user.view.TitleManager;
import com.mitebex.ldd.user.view.snappingstepper.SnappingStepper;
import com.mitebex.ldd.user.view.snappingstepper.listener.SnappingStepperValueChangeListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.List;

/**     
 * 店员推送课程，填写数量和价格
 *
 */
public class PushOrderCourseOkActivity extends BaseActivity implements SnappingStepperValueChangeListener,
        CompoundButton.OnCheckedChangeListener, DelayTimeEditText.EditTextLisener{

    private static final String TAG = "PushOrderCourseOkActivity";

    /** 标题 */
    private TitleManager titleManager;
    
    @BindView(R.id.iv_user_header)
	SimpleDraweeView ivUserHeader;
    
    @BindView(R.id.tv_start_top)
    TextView tvStartTop;
    
    @BindView(R.id.tv_start_bottom)
    TextView tvStartBottom;
    
    @BindView(R.id.tag_course_sort)
    TagFlowLayout mFlowLayout;
    
    @BindView(R.id.tv_end)
    TextView tvEnd;
    
    //实付额
    @BindView(R.id.tv_real_price)
    TextView totalPrice;
    
    @BindView(R.id.ss_buy_count)
    SnappingStepper ssBuyCount;
    
    @BindView(R.id.ss_discount)
    SnappingStepper ssDiscount;
    
    @BindView(R.id.rb_discount)
    RadioButton rbDiscount;
    
    @BindView(R.id.rb_fixed)
    RadioButton rbFixed;
    
    @BindView(R.id.tv_discount_title)
    TextView tv_discount_title;
    
    @BindView(R.id.et_fixed_price)
    DelayTimeEditText etFixedPrice;   //延时应该有延时的效果
    
    @BindView(R.id.btn_push_order_commit)
    Button btnPushOrderCommit;
    
    @BindView(R.id.tv_fixed_price)
    TextView tvFixedPrice;
    
    @BindView(R.id.tv_single_price)
    TextView tvSinglePrice;
    
    //数量
    private int quantity = 1;
    //折扣
    private double discount = -1;
    //定值
    private double fixprice = -1;
    //最终价格
    private double finalprice = -1;
    /**
     * Stays null when the intent carries no coach_data extra; it is then passed as null to both
     * the price request and the push request.
     */
    private String coach;
    private String course;
    /**
     * Id of the selected price option, taken from the first loaded option and replaced on each tag
     * click.
     */
    private String courseprice;

    private String store;
    private String member;
    /**
     * Price names in the same order as the response list, so a tag's position also indexes into
     * priceData.
     */
    private String[] mVals;
    /**
     * Price option currently selected. It is null until the price list loads, and onValueChange
     * ignores input until then.
     */
    private PrivateCoursePriceBean defaultData;
    
    /**
     * Per-session price of the selected option, used only for the discounted per-session label.
     */
    private double singlePrice;
    /**
     * 1 means discount mode and 2 means fixed-total mode. It stays 0 until a radio button is
     * chosen, and then setSinglePrice hides both per-session labels.
     */
    private int discountType;
    /**
     * A single request for page 1 with up to num (1000) price entries; no further pages are
     * fetched.
     */
    private int page = 1;
	private int num = 1000;
	
    /**
     * Holds the loaded options; the tag click handler reads this list by tag position.
     */
    List<PrivateCoursePriceBean> priceData = new ArrayList<PrivateCoursePriceBean>();

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
    	getCoachCoursePrice();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_push_order_course_detail;
    }

    @Override
    protected void initView() {
    	// store and member come from the launching screen and are sent unchanged with both
    	// requests.
    	store = getIntent().getStringExtra("store");
    	member = getIntent().getStringExtra("member");
        CoachListBean data = (CoachListBean) getIntent().getSerializableExtra("coach_data");
        PrivateCourseBean courseData = (PrivateCourseBean) getIntent().getSerializableExtra("course_data");
        if (data != null){
        	coach = data.id;
        }
    	// courseData is dereferenced without a check, so the launching screen must supply
    	// course_data.
    	course = courseData.id;
        
        // 初始化RadioButton点击事件的监听
        rbFixed.setOnCheckedChangeListener(this);
        rbDiscount.setOnCheckedChangeListener(this);
        etFixedPrice.setLisener(this);
        ssBuyCount.setOnValueChangeListener(this);
        ssDiscount.setOnValueChangeListener(this);
        titleManager = new TitleManager(this, getResources().getString(R.string.tv_customer_coach_course_push_order), this);
        FrescoUtils.loadImageSetFailImg(UserConfig.getInstance().getUserImageUrl(), courseData.getPic(), ivUserHeader, R.drawable.bg_course,false, true);
        tvStartTop.setText(courseData.getCoursename());
        String coname = data != null ? data.getCoachName() : UserConfig.getInstance().getNickName();
        tvStartBottom.setText("教练: " + coname);
        
        // The label starts at 0.00 paid and 0.00 saved until a price loads.
        totalPrice.setText(SpannableStringBuilder("0.00", "0.00"));
        ssDiscount.setViewEnable(false);
		// Switches the selected option and recomputes the total for the active mode. In discount
		// mode a 200 price at discount 8 for 3 sessions gives 200 × 8 × 0.1 × 3 = 480; fixed mode
		// keeps the entered total.
		mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

			@Override
			public boolean onTagClick(View view, int position, FlowLayout parent) {
				courseprice = priceData.get(position).id;
				defaultData = priceData.get(position);
				tvEnd.setText(defaultData.getPrice());
				singlePrice = defaultData.price;
				TagView tagView = (TagView) view;
				// Commit follows the tag's checked state after the click; when the tag is checked,
				// setBottomBtnSubmit then re-applies the min/max range check.
				btnPushOrderCommit.setEnabled(tagView.isChecked());
				if(discount != -1){
					finalprice = defaultData.price * discount * 0.1 * quantity;
				}else if(fixprice != -1){
					finalprice = fixprice;
				}else{
					finalprice = defaultData.price * quantity;
				}
				setSinglePrice(discountType);
				setBottomFinalValue(true);
				if(tagView.isChecked()){
					setBottomBtnSubmit(finalprice);
				}
				return false;
			}
		});
        // Discount stepper and fixed field start disabled until a mode radio is picked; commit
        // stays disabled until prices arrive.
        ssDiscount.setViewEnable(false);
        etFixedPrice.setEnabled(false);
        btnPushOrderCommit.setEnabled(false);
        ssBuyCount.setViewEnable(true);
        
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    @OnClick({R.id.title_left_text, R.id.btn_push_order_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_text:
                finish();
                break;
            case R.id.btn_push_order_commit:
            	customerOrderPushCourseSave();
                break;
        }
    }
    
    /**
     * 获取课程价格列表
     */
	private void getCoachCoursePrice() {
		showNetDialog(getResources().getString(R.string.tv_loading_data));
		CoachService.getCoachCoursePirce(RequestParams.paramsCoachCoursePrice(course,coach,store,page,num))
				.subscribe(new DefaultHttpSubscriber<List<PrivateCoursePriceBean>>() {
			@Override
			public void onComplete(List<PrivateCoursePriceBean> coursePriceList, ApiException e) {
				super.onComplete(coursePriceList, e);
				dismissNetDialog();
				if (null != e) {
					// Network failures show a generic string; any other error shows the server's
					// message.
					if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
						toast(getResources().getString(R.string.tv_net_error));
					}else {
						ToastUtil.setToast(e.getMessage());
					}
				}else{
					// A null or empty list leaves no price loaded.
					if(null == coursePriceList || coursePriceList.isEmpty()){
						return;
					}
					// The first option is preselected, matching setSelectedList(0) in
					// initTagAdapter.
					defaultData = coursePriceList.get(0);
					courseprice = coursePriceList.get(0).id;
					singlePrice = defaultData.price; //单节课价格
					priceData.addAll(coursePriceList);
					// With quantity 1 and no mode chosen, the starting total is one session's
					// price.
					finalprice = defaultData.price;
					tvEnd.setText(defaultData.getPrice());
					mVals = new String[coursePriceList.size()];
					for(int i =0;i<coursePriceList.size();i++){
						mVals[i] = coursePriceList.get(i).getPricename();
					}
					initTagAdapter();
					setBottomFinalValue(true);
					setBottomBtnSubmit(finalprice);
				}
			}
		});
	}
	
	private void initTagAdapter(){
		TagAdapter<String> mAdapter = new TagAdapter<String>(mVals) {
			@Override
			public View getView(FlowLayout parent, int position, String s) {
				TextView tv = (TextView) LayoutInflater.from(PushOrderCourseOkActivity.this).inflate(R.layout.tv_tag,
						mFlowLayout, false);
				tv.setText(s);
				return tv;
			}
		};
        // 设置默认选中
        mAdapter.setSelectedList(0);
        mFlowLayout.setAdapter(mAdapter);
	}

    /**
     * 		填写课程单价和数量，推送课程
     */
    private void customerOrderPushCourseSave() {
    	showNetDialog(getResources().getString(R.string.tv_saving));
    	// Only the value of the checked mode is sent; the other is reset to the -1 sentinel.
    	discount = rbDiscount.isChecked() ? discount : -1;
    	fixprice = rbFixed.isChecked() ? fixprice : -1;
		// The total is rounded half-up to two decimals before it is sent.
		finalprice = StringUtil.roundDoubleHalfUp(finalprice, 2);
    	DefaultHttpSubscriber<Boolean> subscribe = new DefaultHttpSubscriber<Boolean>() {
			@Override
			public void onComplete(Boolean b, ApiException e) {
				super.onComplete(b, e);
				dismissNetDialog();
				if(null != e){
					toast(e.getMessage());
					return;
				}
				// Only a true result shows the confirmation dialog; false shows nothing.
				if(b){
					onNotPermission("提醒通知","您已经成功推送订单", "确定");
				}
			}
    	};
    	CoachService.coachPushOrderCourseSave(RequestParams.paramsCoachCourseSave(coach,store,member,course,courseprice,quantity,discount,fixprice,finalprice)).subscribe(subscribe);
	}

	/**
	 * Guards the below-50%-discount toast so it shows once per dip under 5.
	 */
	private boolean isLowDiscount = true;
	/**
     * 数量或者 折扣改变 重新计算总额
     */
	@Override
	public void onValueChange(View view, int count, float newVal) {

		if(null == defaultData){
			return;
		}
		// In fixed mode the discount stepper has no effect on the total.
		if(rbFixed.isChecked() && view == ssDiscount){
			return;
		}else if (view == ssBuyCount) {
			// 单价*数量
			quantity = count;
			if(rbDiscount.isChecked()){
				discount = ssDiscount.getValue();
				// For example, price 300 at discount 7 for quantity 2 gives 300 × 7 × 0.1 × 2 =
				// 420.
				finalprice = defaultData.price * discount * 0.1 * quantity;
			}else if(rbFixed.isChecked()){
				// Fixed mode keeps the entered total whatever the quantity; only the per-session
				// label, total divided by quantity, changes.
				finalprice = etFixedPrice.getInputValue();
				setSinglePrice(2);
			}else{
				finalprice = defaultData.price * quantity;
			}
		
			// Out-of-range totals return early with commit disabled. A total of zero or below the
			// minimum shows zero.
			setBottomBtnSubmit(finalprice);
			if(StringUtil.comapreDouble(0, finalprice)){
				setBottomFinalValue(false);
				return;
			}
			if(StringUtil.comapreDouble(defaultData.miniprice * quantity,finalprice)){
				setBottomFinalValue(false);
				toast("已低于最低价格");
				return;
			}
			// An above-maximum total returns before the label refresh, so the label keeps its last
			// value.
			if(StringUtil.comapreDouble(finalprice,defaultData.price * quantity)){
				toast("已高于最高价格");
				return;
			}
		} else if (view == ssDiscount) {
			if (rbDiscount.isChecked()) {
				// This compares the new discount. isLowDiscount makes
				// the toast show once, and it is re-armed when the discount is back at 5 or more.
				discount = newVal;
				if (isLowDiscount && discount < 5) {
					toast("您选择已低于五折");
					isLowDiscount = false;
				}
				isLowDiscount = (discount >= 5) ? true : false;
				finalprice = defaultData.price * discount * 0.1 * quantity;
				setSinglePrice(1);
			}
		}
		// Shared tail reached by in-range quantity changes and by all discount changes.
		setBottomBtnSubmit(finalprice);
		//底部应付金额
		setBottomFinalValue(true);
	}
	/**
     * 格式化 实付金额 字符串
     *
     * @param orderTotalMoney 实付金额
     * @param savedAmount     已优惠金额
     * @return 格式化后的字符串
     */
    public SpannableStringBuilder SpannableStringBuilder(String orderTotalMoney, String savedAmount) {
        // Builds three spans: the prefix and the saved-amount note in size 12, and the paid amount
        // in size 20; the saved note uses the orange colour.
        return StringUtil.setThreeText(this, "实付金额:¥", orderTotalMoney + "\n", "(已优惠" + savedAmount + "元)", 12, 20, 12, R.color.c_title, R.color.c_title, R.color.color_orange_ff6042);
    }

	/**
	 * 选择定值和折扣
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		//标签选择方式
		if(buttonView == rbDiscount && isChecked){
			// The two radios are kept exclusive by hand. Unchecking the other radio calls this
			// listener again with isChecked false, which neither branch handles.
			rbFixed.setChecked(false);
			etFixedPrice.setEnabled(false);
			ssDiscount.setViewEnable(true);
			//折扣
			discount = ssDiscount.getValue();
			// Here the product is rounded after applying 0.1, for example 199 × 8 × 1 = 1592,
			// giving 159.2.
			finalprice = defaultData.price * discount * quantity;
			finalprice = StringUtil.roundDoubleHalfUp(finalprice * 0.1, 2);
			setBottomFinalValue(true);
			setBottomBtnSubmit(finalprice);
			setSinglePrice(1);
			// Remembered so that a tag click re-renders the matching per-session label.
			discountType = 1;
			fixprice = -1;
		}else if(buttonView == rbFixed && isChecked){
			rbDiscount.setChecked(false);
			etFixedPrice.setEnabled(true);
			ssDiscount.setViewEnable(false);
			setSinglePrice(2);
			//定值
			if(etFixedPrice.getInputValue() < 0 || (StringUtil.roundDoubleHalfUp(defaultData.price * quantity, 2) - StringUtil.roundDoubleHalfUp(etFixedPrice.getInputValue(), 2) < 0)){
				setBottomFinalValue(false);
				setBottomBtnSubmit(etFixedPrice.getInputValue());
				if(StringUtil.comapreDouble(0, etFixedPrice.getInputValue())){
					setBottomFinalValue(false);
					return;
				}
				if(StringUtil.comapreDouble(defaultData.miniprice * quantity,etFixedPrice.getInputValue())){
					toast("已低于最低价格");
					return;
				}
				if(StringUtil.comapreDouble(etFixedPrice.getInputValue(),defaultData.price * quantity)){
					toast("已高于最高价格");
					return;
				}
			}else{
				finalprice = etFixedPrice.getInputValue();
				fixprice = finalprice;
				setBottomFinalValue(true);
			}
			setBottomBtnSubmit(finalprice);
			discountType = 2;
			discount = -1;
		}
		
	}

	@Override
	public void onLisenerValue(double finalprice) {
		// Edits to the fixed-price field count only in fixed mode.
		if(!rbFixed.isChecked()){
			return;
		}
		setBottomBtnSubmit(finalprice);
		if(StringUtil.comapreDouble(0, finalprice)){
			setBottomFinalValue(false);
			return;
		}
		if(StringUtil.comapreDouble(defaultData.miniprice * quantity,finalprice)){
			toast("已低于最低价格");
			return;
		}
		if(StringUtil.comapreDouble(finalprice,defaultData.price * quantity)){
			toast("已高于最高价格");
			return;
		}
		// An accepted value is stored in both fields, so tag clicks and commit reuse it.
		this.finalprice = finalprice;
		fixprice = this.finalprice;
		setSinglePrice(2);
		setBottomFinalValue(true);
	}
	
	/**
	 * 设置单价
	 */
	private void setSinglePrice(int selectType){
		// Type 1 shows the discounted per-session price and type 2 shows the fixed total split per
		// session; any other value hides both labels.
		tvFixedPrice.setVisibility(selectType == 2 ? View.VISIBLE : View.GONE);
		tvSinglePrice.setVisibility(selectType == 1 ? View.VISIBLE : View.GONE);
		if(selectType == 1){
			double money = 0;
			if(discount != -1){
				// For example, a single price of 150 at discount 8 gives 120. With no discount
				// set, the label shows 0.
				money = singlePrice * discount * 0.1f;
			}
			tvSinglePrice.setText("每节课时 ¥"+StringUtil.roundDoubleHalfUp(money+"", 2));
		}else if(selectType == 2){
			double money = 0;
			if(etFixedPrice.getInputValue() > 0){
				// For example, 500 over quantity 4 gives 125; a zero or negative entry shows 0.
				money = etFixedPrice.getInputValue() / quantity;
			}
			tvFixedPrice.setText("每节课时 ¥"+StringUtil.roundDoubleHalfUp(money + "", 2));
		}
	}

	private void setBottomBtnSubmit(double total){
		// Commit is enabled only when the rounded total lies within the inclusive range miniprice
		// × quantity to price × quantity. For example, miniprice 100, price 150 and quantity 2
		// allow 200 to 300.
		boolean atLeastMin = (StringUtil.roundDoubleHalfUp(total,2) >= (StringUtil.roundDoubleHalfUp(defaultData.miniprice * quantity,2))) ? true : false;
		boolean atMostMax = (StringUtil.roundDoubleHalfUp(total,2) <= (StringUtil.roundDoubleHalfUp(defaultData.price*quantity,2))) ? true : false;
		btnPushOrderCommit.setEnabled(atLeastMin && atMostMax ? true : false);
	}
	
	private void setBottomFinalValue(boolean isValue){
		// Saved amount is price × quantity minus finalprice, for example 300 − 240 = 60. A false
		// flag or a finalprice of -1 shows zeros.
		if(isValue && finalprice != -1){
			totalPrice.setText(SpannableStringBuilder(
					StringUtil.roundDoubleHalfUp("" + finalprice + "", 2),
					StringUtil.roundDoubleHalfUp("" + (defaultData.price*quantity - finalprice) + "", 2)));
		}else{
			totalPrice.setText(SpannableStringBuilder(StringUtil.roundDoubleHalfUp("0", 2),StringUtil.roundDoubleHalfUp("0", 2)));
		}
	}

	

}
