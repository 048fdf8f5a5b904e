/*
 * Personal-centre screen that shows the stored user's name, post and avatar and routes taps to the
 * account screens or to a logout confirmation. `initView` reads the user from `UserConfig` once,
 * and `onClick` dispatches by view id. Logout goes through `backDialog`, which is built lazily,
 * reused while it exists and dropped when dismissed. Because `isRegisterEventBus` returns true,
 * `receiveEvent` gets unread-count events and `updateUnReadMsg` redraws the message icon and badge
 * from them.
 */
package com.mitebex.ldd.user.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitebex.ldd.user.MainActivity;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.base.BaseFragment;
import com.mitebex.ldd.user.eventbus.Event;
import com.mitebex.ldd.user.modules.login.entry.UserData;
import com.mitebex.ldd.user.modules.my.AboutActivity;
import com.mitebex.ldd.user.modules.my.ChangePassActivity;
import com.mitebex.ldd.user.modules.my.ChangeTelActivity;
import com.mitebex.ldd.user.modules.my.OpinionActivity;
import com.mitebex.ldd.user.modules.work.ui.AllMsgActivity;
import com.mitebex.ldd.user.statistics.StatisticsUtils;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.FrescoUtils;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.view.ItemBarView;
import com.mitebex.ldd.user.view.ItemUserInfoView;
import com.mitebex.ldd.user.view.widget.BackDialog;

/**
 * 描述  个人中心
 */

public class MyFragment extends BaseFragment {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_exit)
    Button btnExit;
    @BindView(R.id.item_update_pwd)
    ItemBarView itemUpdatePwd;
    @BindView(R.id.item_update_phone)
    ItemBarView itemUpdatePhone;
    @BindView(R.id.item_feedback)
    ItemBarView itemFeedback;
    @BindView(R.id.item_about)
    ItemBarView itemAbout;
    @BindView(R.id.item_user_info)
    ItemUserInfoView itemUserInfoView;

    private BackDialog backDialog;
    private static final String TAG = MyFragment.class.getSimpleName();
    private String userName;
    private String userPost;
    /**
     * Snapshot of the stored user taken in `initView`; it is not refreshed later.
     */
    UserData userDataInfo;
    private String headerUrl;

    @BindView(R.id.fl_msg)
    FrameLayout flMsg;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.tv_msg_no)
    TextView tvMsgNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        // When no stored user is returned, the whole block below is skipped and the header keeps
        // its layout defaults.
        userDataInfo = UserConfig.getInstance().getUserinfo();
        title.setText(getResources().getString(R.string.tv_title_setting));
        if (userDataInfo != null) {
            userName = userDataInfo.getUsername();
            userPost = userDataInfo.getPost();
            headerUrl = userDataInfo.getHeadurl();
            itemUserInfoView.setTvLeftTop(userName);
            itemUserInfoView.setTvLeftBottom(userPost);
            // Placeholder choice: an empty `sex`, or `sex` equal to the literal compared here,
            // gives `iv_boy`; any other value gives `iv_girl`. The first argument is read again
            // from `UserConfig` rather than from `userDataInfo`.
            FrescoUtils.loadImageSetFailImg(UserConfig.getInstance().getUserinfo().getSaas(), headerUrl, itemUserInfoView.getIvHeader(), TextUtils.isEmpty(userDataInfo.sex) ? R.drawable.iv_boy : userDataInfo.sex.equals("男") ? R.drawable.iv_boy : R.drawable.iv_girl, true);
        }
    }

    /**
     * Overrides `BaseFragment`'s `onClick` and is also bound to six view ids, so the `switch` on
     * `v.getId()` picks the action. An id not listed does nothing.
     */
    @Override
    @OnClick({R.id.btn_exit, R.id.item_update_pwd, R.id.item_update_phone, R.id.item_feedback, R.id.item_about, R.id.fl_msg})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_msg:
                JumpUtils.JumpTo(getActivity(), AllMsgActivity.class);
                break;
            case R.id.btn_exit:
                // Exit does not log out at once; it asks for confirmation first.
                showBackDialog("退出当前账号");
                break;
            case R.id.item_update_pwd:
                StatisticsUtils.setComEnvent("进入更改密码");
                JumpUtils.JumpTo(getActivity(),ChangePassActivity.class);
                break;
            case R.id.item_update_phone:
                StatisticsUtils.setComEnvent("进入更改手机号");
                JumpUtils.JumpTo(getActivity(),ChangeTelActivity.class);
                break;
            case R.id.item_feedback:
                StatisticsUtils.setComEnvent("进入意见反馈");
                JumpUtils.JumpTo(getActivity(),OpinionActivity.class);
                break;
            case R.id.item_about:
                JumpUtils.JumpTo(getActivity(),AboutActivity.class);
                break;
        }
    }

    /**
     * The dialog is created only when none exists, with an empty title and cancel/confirm labels.
     * It is made non-cancelable so only its buttons close it. `setTip` runs after `show` on every
     * call so a reused dialog also gets the new text, and the listener is replaced each time.
     */
    public void showBackDialog(String tip) {
        if (backDialog == null) {
            backDialog = new BackDialog(getActivity(), "", tip, "取消", "确认");
            backDialog.setCancelable(false);
        }
        backDialog.show();
        backDialog.setTip(tip);
        backDialog.setDialogListener(new BackDialog.DialogListener() {//监听处理
            @Override
            public void onClick(boolean confirm) {
                if (confirm) {
                    // Order matters: `exitLogin` runs first, then the host activity is finished,
                    // then the dialog is dismissed and released.
                    ApplicationInfo.getInstance().exitLogin();
                    getActivity().finish();
                    dismissBackDialog();
                } else {
                    dismissBackDialog();
                }
            }
        });
    }

    /**
     * 取消dialog
     */
    public void dismissBackDialog() {
        // Dismisses only if the dialog is still showing. Nulling the field afterwards makes the
        // next `showBackDialog` build a fresh dialog.
        if (backDialog.isShowing()) {
            backDialog.dismiss();
        }
        backDialog = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void receiveEvent(Event event) {
        // Only the unread-count code is handled. Its payload is cast to `Integer` and unboxed, so
        // it must be a non-null `Integer`.
        if (event.getCode() == MainActivity.EVENT_UNREAD_COUNT) {
            Log.d("EventBus", "接收到A类型的EventW=" + event.getData());
            updateUnReadMsg((Integer) event.getData());
        }
    }

    /**
     * A count of 3 shows the notify icon and a visible badge reading "3". A count of 0 or below
     * shows the normal icon and hides and empties the badge.
     */
    private void updateUnReadMsg(int unReadMsg) {
        ivMsg.setImageResource(unReadMsg > 0 ? R.drawable.ic_notify_msg : R.drawable.ic_notify_nomal);
        tvMsgNo.setVisibility(unReadMsg > 0 ? View.VISIBLE : View.GONE);
        tvMsgNo.setText(unReadMsg > 0 ? unReadMsg + "" : "");
    }

    /**
     * Nothing to fetch; the header is filled in `initView` and the badge through events.
     */
    @Override
    protected void loadData() {

    }

}
