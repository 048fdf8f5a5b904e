/*
 * Shows a membership product's detail: a card header, a usage text and a label/value list, fetched
 * by the type and id passed in the intent. initView builds the list, wires row clicks and renders
 * an empty ProductDetailBean at once, so views and the data field are set before the reply.
 * getProductDetailInfo then renders the fetched bean through the same setData. Clicks on the store
 * or entry-time row pass content from data to a dialog.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.modules.work.adapter.MembershipDetailAdapter;
import com.mitebex.ldd.user.modules.work.bean.NewDataInfo;
import com.mitebex.ldd.user.modules.work.bean.ProductDetailBean;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.view.TitleManager;
import com.mitebex.ldd.user.view.decoration.DividerItemDecoration;

public class MembershipDetailActivityV2 extends BaseActivity {

    private static final String TAG = MembershipDetailActivityV2.class.getName();
    private String productId;
    @BindView(R.id.tv_member_ship_card_detail_mark)
    TextView tvMemberShipCardDetailMark;
    @BindView(R.id.tv_member_ship_card_detail_head_price)
    TextView tvMemberShipCardDetailHeadPrice;
    @BindView(R.id.tv_member_ship_card_detail_head_name)
    TextView tvMemberShipCardDetailHeadName;
    @BindView(R.id.tv_check_detail)
    TextView tvCheckDetail;
    @BindView(R.id.tv_member_ship_card_detail_head_unit_price)
    TextView tvMemberShipCardDetailHeadUnitPrice;
    @BindView(R.id.rl_member_ship_card_detail_bg)
    RelativeLayout rlMemberShipCardDetailBg;
    @BindView(R.id.tv_membership_card_user_produce)
    TextView tvMembershipCardUserProduce;
    @BindView(R.id.rv_membership_card_msg)
    RecyclerView rvMembershipCardMsg;
    @BindView(R.id.nsv_view)
    NestedScrollView nsvView;
    @BindView(R.id.fl_header)
    FrameLayout flHeader;
    private MembershipDetailAdapter membershipDetaildapter;
    private TitleManager titleManaget;

    /**
     * The last bean given to setData. Row clicks read its stores and time limits, so it must be
     * set before any click.
     */
    private ProductDetailBean data;
    private String type;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_membership_card_detail;
    }

    @Override
    protected void initView() {
        // Type and id come from the extras "push_order_type" and "push_order_id" and are sent in
        // the detail request.
        type = getIntent().getStringExtra("push_order_type");
        productId = getIntent().getStringExtra("push_order_id");
        titleManaget = new TitleManager(this, getResources().getString(R.string.tv_customer_push_order_membership_title), this);
        // INVISIBLE hides the link but keeps its space in the layout.
        tvCheckDetail.setVisibility(View.INVISIBLE);
        rvMembershipCardMsg.setItemViewCacheSize(10);
        // Gives the header child focus within the scroll view, which keeps the view scrolled to
        // the header.
        nsvView.requestChildFocus(flHeader, flHeader);
        // The list never scrolls itself; with nested scrolling off below, it lays out all rows and
        // scrolling is left to the page.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMembershipCardMsg.setLayoutManager(linearLayoutManager);
        rvMembershipCardMsg.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Starts over an empty bean's list; setData swaps in the fetched list through setNewData.
        membershipDetaildapter = new MembershipDetailAdapter(new ProductDetailBean().getMembershipList());
        rvMembershipCardMsg.setAdapter(membershipDetaildapter);
        rvMembershipCardMsg.setHasFixedSize(true);
        rvMembershipCardMsg.setNestedScrollingEnabled(false);
        membershipDetaildapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewDataInfo data = (NewDataInfo) adapter.getData().get(position);
                final String left = data.getLeft();
                // The store row opens a dialog only when more than one store is listed, the same
                // test setSingle gets in setData. The time-limit row always opens one.
                if (left.equals("可用门店")) {
                    if (MembershipDetailActivityV2.this.data.getUsedStoresSize() <= 1) {
                        return;
                    }
                    onFailOrError("可用门店", MembershipDetailActivityV2.this.data.getUsedStores(), "知道了");
                } else if (left.equals("进离店时间限制")) {
                    onFailOrError("进离店时间", MembershipDetailActivityV2.this.data.getUsedLimited(), "知道了");
                }
            }
        });
        // Renders an empty bean right away so the header and list have a first state and data is
        // non-null before the reply.
        setData(new ProductDetailBean());
    }

    @Override
    protected void initData() {
        getProductDetailInfo();
    }

    @Override
    protected void initListener() {

    }

    @Override
    @OnClick({R.id.title_left_text})
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_text) {
            finish();
        }
    }

    @Override
    protected void otherViewClick(View v) {

    }

    /**
     * 获取商品详情
     */
    private void getProductDetailInfo() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        CustomerService.getCustomerPushOrderProductDetail(true, RequestParams.getProductDetail(type, productId, ""))
                .subscribe(new DefaultHttpSubscriber<ProductDetailBean>() {
                    @Override
                    public void onComplete(ProductDetailBean productDetailBean, ApiException e) {
                        // The dialog closes on both outcomes. An error is toasted and the empty
                        // render stays, as it also does for a null bean with no error.
                        super.onComplete(productDetailBean, e);
                        MembershipDetailActivityV2.this.dismissNetDialog();
                        if (e != null) {
                            MembershipDetailActivityV2.this.toast(e.getMessage());
                            return;
                        }
                        if (productDetailBean != null) {
                            MembershipDetailActivityV2.this.setData(productDetailBean);
                        }
                    }
                });
    }

    /**
     * 数据填充
     */
    private void setData(ProductDetailBean data) {
        // Stored first because the click listener reads it. The bean styles the header views
        // itself, and setNewData replaces the list rows.
        this.data = data;
        data.setCardTypeStyle(tvMemberShipCardDetailMark);
        data.setCardLeftValue(tvMemberShipCardDetailHeadPrice);
        tvMemberShipCardDetailHeadName.setText(data.getName());
        data.setCardDetailRightValue(tvMemberShipCardDetailHeadUnitPrice);
        data.setDetailCardBg(rlMemberShipCardDetailBg);
        tvMembershipCardUserProduce.setText(data.getUsedDetail(1));
        // Tells the adapter whether the bean has at most one store, the same condition the click
        // listener uses.
        membershipDetaildapter.setSingle(data.getUsedStoresSize() <= 1);
        membershipDetaildapter.setNewData(data.getMembershipList());

    }

}
