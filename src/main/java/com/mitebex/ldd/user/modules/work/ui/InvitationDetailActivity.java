/*
 * Shows the detail of one invitation, fetched by the id passed in the intent, and lets the user
 * dial the customer or open the invitation for editing. The data is loaded again on every
 * onResume. setData then maps the status and delstatus codes to texts, colours, stamps and which
 * views are visible. The title's right-hand "编辑" action is shown only for invitations that are
 * still active and in the invited state, and only to users who hold either of two permissions.
 * userPhone is filled by each successful load and read when the call icon is tapped.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.modules.work.bean.InviteDetailBean;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.utils.DateUtil;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.ToastUtil;
import com.mitebex.ldd.user.utils.UserPermissionsUtil;
import com.mitebex.ldd.user.view.TitleManager;

import java.util.Date;

public class InvitationDetailActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_select_date)
    TextView tvDate;
    @BindView(R.id.iv_call_phone)
    ImageView ivTell;
    @BindView(R.id.iv_stop)
    ImageView ivStop;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_club_name)
    TextView tvClubName;
    @BindView(R.id.tv_invite_status)
    TextView tvInviteStatus;
    @BindView(R.id.tv_visit_time_title)
    TextView tvVisitTimeTitle;
    @BindView(R.id.tv_visit_time)
    TextView tvVisitTime;
    @BindView(R.id.rl_visit_time_layout)
    RelativeLayout rlVisitTimeLayout;
    @BindView(R.id.tv_news)
    TextView tvNews;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_create_name)
    TextView tvCreateName;
    @BindView(R.id.iv_dash_line)
    ImageView ivDashLine;
    @BindView(R.id.tv_authenticator)
    TextView tvAuthenticator;
    @BindView(R.id.ll_top_layout)
    LinearLayout llTopLayout;
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;
    @BindView(R.id.oval)
    ImageView oval;
    @BindView(R.id.bc_middle)
    RelativeLayout bc_middle;


    /**
     * Id of the invitation to show; stays null when the extra is absent or empty, and is sent
     * unchanged to the detail request.
     */
    private String inviteId;
    private TitleManager title;
    /**
     * Mobile number from the last successful load; before any load it is null, so tapping the call
     * icon shows the no-contact toast.
     */
    private String userPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation;
    }

    @Override
    protected void initView() {
        if (!StringUtil.isEmpty(getIntent().getStringExtra("id"))) {
            inviteId = getIntent().getStringExtra("id");
        }

        // setData later switches this title's right text and header colour, so it must exist
        // before the first response arrives.
        title = new TitleManager(this,getResources().getString(R.string.tv_invite_detail),this);
        title.showImageViewLeft(R.drawable.ic_wihte_back);
        title.setTextColor(R.color.c_white);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Closes the screen when the title's left text is clicked through the base activity's click
     * path.
     */
    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()){
            case R.id.title_left_text:
                finish();
                break;
        }
    }

    /**
     * Reloading on every resume shows changes made in the edit screen as soon as the user comes
     * back from it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    /**
     * Binds the back text and the call icon to this method.
     */
    @OnClick({R.id.title_left_text, R.id.iv_call_phone})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_left_text:
                //返回
                finish();
                break;
            // Opens the invitation form with type 2 and this invitation's id.
            case R.id.title_right_text:
                //编辑
                Bundle bundle = new Bundle();
                bundle.putInt("type",2);
                bundle.putString("id",inviteId);
                JumpUtils.JumpTo(this,NewInvitationActivity.class,bundle);
                break;
            case R.id.iv_call_phone:
                //电话
                setIvCallPhone();
                break;
        }
    }

    /**
     * 获取邀约详情数据
     */
    private void getData() {
        // The loading dialog is dismissed in onComplete whether the request succeeds or fails.
        showNetDialog(getResources().getString(R.string.tv_loading));
        CustomerService.getInvitationDetail(RequestParams.invitationDetail(inviteId)).subscribe(new DefaultHttpSubscriber<InviteDetailBean>() {
            @Override
            public void onComplete(InviteDetailBean data, ApiException e) {
                super.onComplete(data, e);
                dismissNetDialog();
                // On error only a toast is shown and the views keep what they showed before; a
                // null body with no error changes nothing.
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

    /**
     * 设置数据
     */
    private void setData(InviteDetailBean data) {
        userPhone = data.mobile;

        // Edit is offered only when delstatus is "0" and status is "1", and the user holds one of
        // the two permissions; every other case hides the right title, e.g. delstatus "0" with
        // status "2".
        if (data.delstatus.equals("0") && data.status.equals("1")) {
            if (UserPermissionsUtil.isSamePermission("32d9e970-abcc-11e6-8c51-6e30a7b2878d") || UserPermissionsUtil.isSamePermission("207e84f0-abcc-11e6-8c51-6e30a7b2878d")) {
                title.showTextView(TitleManager.RIGHT_INDEX, "编辑");
            } else {
                title.hintRightTitle();
            }
        } else {
            title.hintRightTitle();
        }

        //客户名字
        tvName.setText(data.customername);
        //约访门店
        tvClubName.setText(data.invitestorename);
        //约访时间
        Date date = DateUtil.ConverToDate(data.invitedate);
        // The shown time is the friendly date, two spaces, then hour and minute, all taken from
        // the same parsed Date.
        String s = DateUtil.getFriendDateTwo(date);
        String hourAndMin = DateUtil.getHourAndMin(date);
        tvDate.setText(s + "  " + hourAndMin);

        // Status "1" only sets the text. Status "2" also shows the visit-time block, the dash line
        // and the authenticator, and turns the text green. Any other value leaves the status text
        // as the layout or an earlier load left it.
        if (data.status.equals("1")) {//已邀约
            tvInviteStatus.setText("已邀约");
        } else if (data.status.equals("2")) {//已到访
            tvInviteStatus.setText("已到访");
            oval.setBackgroundResource(R.drawable.invatoval);
            rlVisitTimeLayout.setVisibility(View.VISIBLE);

            ivDashLine.setVisibility(View.VISIBLE);
            tvAuthenticator.setText(data.authenticator);

            // The visit time is parsed and formatted the same way as the invite time.
            Date date1 = DateUtil.ConverToDate(data.visitdate);
            String s1 = DateUtil.getFriendDateTwo(date1);
            String hourAndMin1 = DateUtil.getHourAndMin(date1);
            tvVisitTime.setText(s1 + "  " + hourAndMin1);
            tvInviteStatus.setTextColor(getResources().getColor(R.color.c_btn_green_n));


        }

        // delstatus "1" shows the void stamp with a grey header and top area; any other value
        // hides the stamp and uses green. bc_middle's background is changed only in the voided
        // case.
        if (data.delstatus.equals("1")) {
            //已作废
            ivStop.setVisibility(View.VISIBLE);
            title.setHeaderBgColor(R.color.c_header_bg_gray);
            llTopLayout.setBackgroundColor(getResources().getColor(R.color.c_header_bg_gray));
            bc_middle.setBackgroundResource(R.drawable.stopback);
        } else {
            //未作废
            ivStop.setVisibility(View.GONE);
            title.setHeaderBgColor(R.color.c_btn_green_n);
            llTopLayout.setBackgroundColor(getResources().getColor(R.color.c_btn_green_n));

        }
        tvCreateTime.setText(data.createdate);
        tvCreateName.setText(data.creater);
        // An empty memo is replaced by a fixed "no remarks" text.
        if (StringUtil.isEmpty(data.getMemo())) {
            tvNews.setText("无备注信息");
        } else {
            tvNews.setText(data.getMemo());
        }

    }

    /**
     * 打电话
     */
    private void setIvCallPhone() {
        // 将需要拨打的号码传入
        if (!StringUtil.isEmpty(userPhone)) {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call
            // itself, so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + userPhone));
            startActivity(intent);

        }else{
            ToastUtil.setToast("暂无联系方式");
        }

    }
}
