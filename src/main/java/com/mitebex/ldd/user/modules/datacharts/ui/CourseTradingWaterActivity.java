/*
 * Shows the detail of one course transaction for a member. initView reads the "id" and
 * "performance" extras from the launching intent and sets up two vertical lists with their
 * adapters. It then calls getData, which requests the transaction flow for that id through
 * StatisticsService behind a loading dialog. On success, setData copies the courses and flow
 * entries into the lists behind the two adapters. It also fills the member header, the voucher
 * lines and up to two salesperson lines, and picks refund or new-performance styling from the
 * first flow entry. The phone icon gets its click listener only inside setData, so it does nothing
 * until a response has arrived.
 */
package com.mitebex.ldd.user.modules.datacharts.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.modules.datacharts.adapter.CourseInformationAdpter;
import com.mitebex.ldd.user.modules.datacharts.adapter.NewResultsAdpter;
import com.mitebex.ldd.user.modules.datacharts.bean.FlowCourseBean;
import com.mitebex.ldd.user.modules.datacharts.bean.FlowInfoBean;
import com.mitebex.ldd.user.modules.datacharts.bean.TransactionFlowBean;
import com.mitebex.ldd.user.netservice.dataservice.StatisticsService;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.FrescoUtils;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.Utils;
import com.mitebex.ldd.user.view.FloatingItemDecoration;
import com.mitebex.ldd.user.view.TitleManager;
import com.mitebex.ldd.user.view.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:课程交易流水详情
 */

public class CourseTradingWaterActivity extends BaseActivity {
    @BindView(R.id.iv_call_phone)
    ImageView iv_call_phone;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.myRecycle)
    RecyclerView myRecycle;
    @BindView(R.id.iv_user_header)
    SimpleDraweeView iv_user_header;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_user_type)
    TextView tv_user_type;
    @BindView(R.id.tv_member_name)
    TextView tv_member_name;
    @BindView(R.id.tv_voucher_number)
    TextView tv_voucher_number;
    @BindView(R.id.tv_voucher_number_type)
    TextView tv_voucher_number_type;
    @BindView(R.id.number_name_one)
    TextView number_name_one;
    @BindView(R.id.number_name_two)
    TextView number_name_two;
    @BindView(R.id.tv_new_add)
    TextView tv_new_add;
    @BindView(R.id.tv_new_add_two)
    TextView tv_new_add_two;
    /**
     * Adapter for the course entries; it is attached to myRecycle, not mRecyclerView.
     */
    CourseInformationAdpter courseInformationAdpter;
    /**
     * Adapter for the flow entries, attached to mRecyclerView.
     */
    NewResultsAdpter newResultsAdpter;
    /**
     * Backing list for courseInformationAdpter; setData appends the response's courses to it.
     */
    List<FlowCourseBean> courseslist = new ArrayList<>();
    /**
     * Backing list for newResultsAdpter; setData appends the response's flowinfo to it.
     */
    List<FlowInfoBean> flowinfolist = new ArrayList<>();
    TitleManager titleManaget;
    FloatingItemDecoration floatingItemDecoration;
    /**
     * Transaction id from the intent extra "id"; getData passes it to
     * RequestParams.getTransactionFlowList.
     */
    String id;
    /**
     * Amount text from the intent extra "performance", not from the server; setData shows it after
     * "￥" in both the refund and the non-refund case.
     */
    String performance;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_trading_water;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // Builds the title bar with a string-resource title and this activity as the third
        // argument; onClick handles title_left_text from it.
        titleManaget = new TitleManager(this, getResources().getString(R.string.tv_grade_detail), this);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        performance = intent.getStringExtra("performance");
        // Lets mRecyclerView keep up to 10 off-screen item views before recycling them.
        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        LinearLayoutManager mLinearLayoutManager_fresh = new LinearLayoutManager(this);
        mLinearLayoutManager_fresh.setOrientation(LinearLayoutManager.VERTICAL);
        myRecycle.setLayoutManager(mLinearLayoutManager_fresh);

        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The floating decoration on myRecycle is given a colour resource, the screen width and
        // the value 10.
        floatingItemDecoration = new FloatingItemDecoration(this, getResources().getColor(R.color.c_f4), Utils.getScreenWidth(this), 10);
        floatingItemDecoration.setShowFloatingHeaderOnScrolling(false);
        myRecycle.addItemDecoration(floatingItemDecoration);
        courseInformationAdpter = new CourseInformationAdpter(courseslist);
        newResultsAdpter = new NewResultsAdpter(flowinfolist);
        newResultsAdpter.setContext(this);
        // The course list goes into myRecycle and the flow list into mRecyclerView, the reverse of
        // the order in which they were laid out above.
        myRecycle.setAdapter(courseInformationAdpter);
        mRecyclerView.setAdapter(newResultsAdpter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ViewCompat.canScrollVertically(recyclerView, 1);
                }
            }
        });
        // Requested last so that both adapters and layout managers exist before the asynchronous
        // result reaches setData.
        getData();
    }

    /**
     * Fills every view from one response. The lists are appended to, and each adapter is then
     * given its list and told to redraw. The header, voucher and salesperson texts are read
     * straight from memberinfo and voucherinfo.
     */
    private void setData(final TransactionFlowBean result) {
        String tel_num = "";  //电话号码
        // Kept in the result field so the rest of the method and later code can read the last
        // response.
        this.result = result;
        // A missing courses or flowinfo section is skipped, leaving that list as it was.
        if (this.result.courses != null) {
            courseslist.addAll(this.result.courses);
        }
        if (this.result.flowinfo != null) {
            flowinfolist.addAll(this.result.flowinfo);
        }
        courseInformationAdpter.setCourseslist(courseslist);
        newResultsAdpter.setData(flowinfolist);
        courseInformationAdpter.notifyDataSetChanged();
        newResultsAdpter.notifyDataSetChanged();
        String sex = this.result.memberinfo.sex;
        // "-1" is the fallback when there are no flow entries; it never equals "3", so an empty
        // flow list gets the non-refund styling.
        String recType = "-1";
        String headPic = this.result.memberinfo.headPic;
        boolean isRefund = false;
        // Only the first flow entry decides the styling. For example, a first entry with recType
        // "3" gives red texts and the label "会员退款".
        if (this.result.flowinfo != null && this.result.flowinfo.size() != 0) {
            recType = this.result.flowinfo.get(0).recType;
        }
        if (!TextUtils.isEmpty(recType)) {
            if (recType.equals("3")) {
                isRefund = true;
            }
        }

        // Both branches show the same "￥" + performance amount; only the colour and the label text
        // differ.
        if (isRefund) {
            tv_new_add.setTextColor(Color.RED);
            tv_new_add_two.setTextColor(Color.RED);
            tv_new_add_two.setText("￥" + performance);
            tv_new_add.setText("会员退款");
        } else {
            tv_new_add.setTextColor(getResources().getColor(R.color.c_time_t));
            tv_new_add_two.setTextColor(getResources().getColor(R.color.c_time_t));
            tv_new_add_two.setText("￥" + performance);
            tv_new_add.setText("新增业绩");
        }

        // Sex "男" uses the boy drawable as the fallback image if the head picture fails to load;
        // any other value uses the girl drawable.
        if (sex.equals("男")) {
            FrescoUtils.loadImageSetFailImg(UserConfig.getInstance()
                            .getUserinfo().getSaas(), headPic, iv_user_header, R.drawable.iv_boy,
                    true);
        } else {
            FrescoUtils.loadImageSetFailImg(UserConfig.getInstance()
                            .getUserinfo().getSaas(), headPic, iv_user_header, R.drawable.iv_girl,
                    true);
        }


        tv_name.setText(this.result.memberinfo.memberName);
        tv_user_type.setText(this.result.memberinfo.memberStatus);
        tv_member_name.setText("购买时间:" + this.result.voucherinfo.time);
        tv_voucher_number.setText("凭证号:" + this.result.voucherinfo.voucherid);
        tv_voucher_number_type.setText("凭证类型:" + this.result.voucherinfo.voucherType);
        // With two or more salespeople only the first two are shown, each as "销售员N:" plus name and
        // share, e.g. saler "A" with pernum "60" gives "销售员1:A(60%)".
        if (this.result.voucherinfo.salerinfo.size() > 1) {
            number_name_one.setText("销售员1:" + this.result.voucherinfo.salerinfo.get(0).saler + "("
                    + this.result.voucherinfo.salerinfo.get(0).pernum + "%)");
            number_name_two.setText("销售员2:" + this.result.voucherinfo.salerinfo.get(1).saler + "("
                    + this.result.voucherinfo.salerinfo.get(1).pernum + "%)");
            number_name_two.setVisibility(View.VISIBLE);

        } else if (!this.result.voucherinfo.salerinfo.isEmpty()) {
            number_name_one.setText("销售员1:" + this.result.voucherinfo.salerinfo.get(0).saler + "("
                    + this.result.voucherinfo.salerinfo.get(0).pernum + "%)");
        }
        tel_num = this.result.memberinfo.mobile;
        // A final copy is needed because the anonymous click listener captures it.
        final String finalTel_num = tel_num;
        iv_call_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in and places no call;
                // an empty number shows the "暂无联系方式" toast instead.
                if (!StringUtil.isEmpty(finalTel_num)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + finalTel_num);
                    intent.setData(data);
                    startActivity(intent);
                } else {
                    toast("暂无联系方式");
                }
            }
        });
    }

    /**
     * Last response handed to setData; it stays null until a request succeeds.
     */
    TransactionFlowBean result;

    /**
     * Shows the loading dialog, then subscribes to the course transaction-flow request for id.
     */
    private void getData() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        StatisticsService.getCourseTransactionFlowList(RequestParams.getTransactionFlowList(id))
                .subscribe(new DefaultHttpSubscriber<TransactionFlowBean>() {
            @Override
            public void onComplete(TransactionFlowBean mResult, ApiException e) {
                super.onComplete(mResult, e);
                // The dialog is dismissed on both outcomes, before the result is checked.
                dismissNetDialog();
                // An error only shows its message, and a null result without an error leaves the
                // screen unfilled.
                if (e != null) {
                    toast(e.getMessage());
                } else {
                    if (mResult != null) {
                        setData(mResult);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        // Only title_left_text is handled here, by closing the screen; other ids are left to the
        // superclass.
        switch (view.getId()) {
            case R.id.title_left_text:
                finish();
                break;
        }

    }

    @Override
    protected void otherViewClick(View v) {

    }
}
