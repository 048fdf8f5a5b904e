/*
 * Shows the details of one course product. initView reads the product type, id, optional coach id
 * and class type from the intent and picks a title from the class type. It then sets up a list of
 * course entries that does not scroll itself and fills every view from a new, empty
 * ProductDetailBean as a placeholder. initData requests the real details and, on success, setData
 * fills the same views again. The only click handled is the title's back text, which closes the
 * screen.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.modules.work.adapter.CoachCourseDetailAdapter;
import com.mitebex.ldd.user.modules.work.bean.ProductDetailBean;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.FrescoUtils;
import com.mitebex.ldd.user.view.TitleManager;
import com.mitebex.ldd.user.view.decoration.DividerItemDecoration;

public class CoachCourseDetailActivityV2 extends BaseActivity {
    private static final String TAG = CoachCourseDetailActivityV2.class.getName();
    @BindView(R.id.sdv_coach_course_image)
    SimpleDraweeView sdvCoachCourseImage;
    @BindView(R.id.tv_course_excise_name)
    TextView tvCourseExciseName;
    @BindView(R.id.tv_course_excise_price_name)
    TextView tvCourseExcisePriceName;
    @BindView(R.id.tv_course_excise_price_unit)
    TextView tvCourseExcisePriceUnit;
    @BindView(R.id.tv_course_excise_avalid_time)
    TextView tvCourseExciseAvalidTime;
    @BindView(R.id.tv_course_excise_more)
    TextView tvCourseExciseMore;
    @BindView(R.id.rv_course_card_msg)
    RecyclerView rvCourseCardMsg;
    @BindView(R.id.tv_course_card_user_produce)
    TextView tvCourseCardUserProduce;
    /**
     * type and productId select the product in the request; coachId may be absent, and that
     * changes the request.
     */
    private String type,coachId;
    private String productId;
    private CoachCourseDetailAdapter courseDetailAdapter;
    private TitleManager titleManaget;
    /**
     * Chooses the title: either of two specific values gives the group class title, anything else
     * the default.
     */
    private String checkClassType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coach_course_detail;
    }

    @Override
    protected void initView() {
        // getExtras() is null when the intent carries no extras, so the launching intent must
        // include some.
        type = getIntent().getExtras().getString("push_order_type");
        productId = getIntent().getExtras().getString("push_order_id");
        coachId = getIntent().getStringExtra("coach");
        checkClassType = getIntent().getStringExtra("checkClassType");

        // The "more" view is hidden in every case.
        tvCourseExciseMore.setVisibility(View.GONE);
        // A null or empty class type falls through to the default title.
        if (!TextUtils.isEmpty(checkClassType) && (checkClassType.equals("团操课") || checkClassType.equals("group"))) {
            titleManaget = new TitleManager(this, "团操课", this);
        } else {
            titleManaget = new TitleManager(this, getResources().getString(R.string.tv_customer_coach_course), this);
        }
        //设置item缓存
        rvCourseCardMsg.setItemViewCacheSize(10);
        //创建线性布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            // The list never scrolls by itself, and nested scrolling is off below, so scroll
            // gestures are left to the surrounding layout.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        //垂直方向
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCourseCardMsg.setLayoutManager(linearLayoutManager);
        rvCourseCardMsg.setHasFixedSize(true);
        rvCourseCardMsg.setNestedScrollingEnabled(false);
        rvCourseCardMsg.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // Starts with the course list of an empty bean; it is replaced when real data arrives.
        courseDetailAdapter = new CoachCourseDetailAdapter(new ProductDetailBean().getCourseList());
        rvCourseCardMsg.setAdapter(courseDetailAdapter);
        // Fills the views with placeholder values until the request returns; it needs the adapter
        // created just above.
        setData(new ProductDetailBean());

    }

    @Override
    protected void initListener() {

    }

    @Override
    @OnClick(R.id.title_left_text)
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_left_text) {
            finish();
        }
    }

    @Override
    protected void initData() {
        getUserDetailInfo();
    }


    /**
     * 获取课程详情信息
     */
    private void getUserDetailInfo() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        // Passes whether coachId is null or empty as a flag, together with params built from type,
        // productId and coachId.
        CustomerService.getCustomerPushOrderProductDetail(TextUtils.isEmpty(coachId), RequestParams.getProductDetail(type, productId, coachId))
                .subscribe(new DefaultHttpSubscriber<ProductDetailBean>() {
                    @Override
                    public void onComplete(ProductDetailBean data, ApiException e) {
                        super.onComplete(data, e);
                        // The loading dialog closes before either branch, so it also closes on
                        // errors.
                        dismissNetDialog();
                        if (e != null) {
                            toast(e.getMessage());
                        } else {
                            // A null body leaves the placeholder content on screen.
                            if (data != null) {
                                setData(data);
                            }
                        }
                    }
                });
    }


    private void setData(ProductDetailBean data) {
        tvCourseCardUserProduce.setText(data.getUsedDetail(2));
        tvCourseExciseName.setText(data.getName());
        tvCourseExcisePriceName.setText(data.getPriceName());
        tvCourseExcisePriceUnit.setText(data.getCourseLeftValue());
        tvCourseExciseAvalidTime.setText(data.getAvalidDays());

        String headUrl = data.getCourseAvatar();
        FrescoUtils.loadImageSetFailImg(UserConfig.getInstance().getUserImageUrl(), headUrl, sdvCoachCourseImage, R.mipmap.icon_bg_ldd_course_big, false, false);
        // Single mode is on when the product has 0 or 1 used stores: a count of 2 turns it off.
        courseDetailAdapter.setSingle(data.getUsedStoresSize() > 1 ? false : true);
        // Replaces the adapter's rows with the course list from the response.
        courseDetailAdapter.setNewData(data.getCourseList());
    }

    @Override
    protected void otherViewClick(View v) {

    }
}
