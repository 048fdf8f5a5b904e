/*
 * Title bar for the chat screen: it inflates its own layout, closes the host activity from the
 * back button, and shows either a progress bar or the avatar and name row. The done button picks
 * one of several ways to leave the chat by reading the shared Status flags. It can end a robot
 * chat through a choice dialog, end an agent chat remotely, open EvaluateActivity, or finish and
 * disconnect. Any branch can also cancel a pending queue request. Every path casts the context to
 * ChatActivity, so the view must be hosted there. initIconAndName should run before the done
 * button is used, because it fills in nickName for the robot dialog text.
 */
package com.quanorel.service.sdk.ui.module.chatTitle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanorel.service.sdk.IngageIM;
import com.quanorel.service.sdk.constants.Status;
import com.quanorel.service.sdk.interfaces.Interf;
import com.quanorel.service.sdk.model.out.EmptyEntity;
import com.quanorel.service.sdk.model.out.User;
import com.quanorel.service.sdk.ui.R;
import com.quanorel.service.sdk.ui.glide.LoadImageUtils;
import com.quanorel.service.sdk.ui.module.activity.ChatActivity;
import com.quanorel.service.sdk.ui.module.activity.EvaluateActivity;
import com.quanorel.service.sdk.ui.utils.DialogUtil;
import com.quanorel.service.sdk.ui.utils.ToastUtil;
import com.quanorel.service.sdk.ui.utils.multiLan.MultiLanStringUtil;
import com.quanorel.service.sdk.utils.LogUtils;
import com.quanorel.service.sdk.utils.UserControl;

public class ChatTitle extends LinearLayout {
    private static final String TAG = "ChatTitle";
    private Context mContext;
    private TextView tv_name;

    private TextView confirm;
    private ProgressBar loading;
    private LinearLayout ll_chat_title;
    private ImageView iv_icon;
    private String nickName;

    public ChatTitle(Context context) {
        super(context);
    }

    public ChatTitle(final Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Inflating with this as the root attaches the layout's children directly under this
        // LinearLayout, so view.findViewById and this.findViewById find the same views.
        View view = LayoutInflater.from(context).inflate(R.layout.xsy_chat_title,
                this);
        tv_name = (TextView) view.findViewById(R.id.title_name);
        confirm = (TextView) view.findViewById(R.id.confirm);
        loading = (ProgressBar) view.findViewById(R.id.loading);
        ll_chat_title = (LinearLayout) view.findViewById(R.id.ll_chat_title);
        confirm.setText(MultiLanStringUtil.getString(R.string.xsycscsdk_chat_done));
        iv_icon = (ImageView) view.findViewById(R.id.title_icon);
        view.findViewById(R.id.back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branches are tested in order, so a robot chat is handled first, even when
                // agent flags are also set.
                if (Status.isHasRobot && "robot".equals(Status.currentChat)) {
                    //有机器人且当前是机器人对话
                    endAndEvaluateRobot();
                } else if ("agent".equals(Status.currentChat) && Status.AgentChatCreateStatus.equals("0")) {//已经建立资源连接
                    // Once evaluated, the activity finishes only when endChat succeeds. On failure
                    // the user sees a toast and stays in the chat.
                    if (Status.isEvaluated) {//调 接口 结束会话
                        IngageIM.getInstance().endChat(new Interf.OnEndChatListener() {
                            @Override
                            public void onResponse(EmptyEntity emptyEntity) {
                                ((ChatActivity) mContext).finish();
                            }

                            @Override
                            public void onFailure(int code, String errerMsg) {
                                LogUtils.e("endchat", "end failed" + errerMsg);
                                ToastUtil.showShort(MultiLanStringUtil.getString(R.string.xsycscsdk_Submission_failure));
                            }
                        });
                    } else {
                        // Without an evaluation, ChatActivity opens the rating screen and receives
                        // its result under request code 2.
                        Intent intent = new Intent(mContext, EvaluateActivity.class);
                        (((ChatActivity) mContext)).startActivityForResult(intent, 2);

                    }
                } else if (Status.isAgentChatCreate && !Status.isEvaluated) {//如果没有评价先进行评价
                    Intent intent = new Intent(mContext, EvaluateActivity.class);
                    (((ChatActivity) mContext)).startActivityForResult(intent, 2);
                } else {
                    // A robot chat that has timed out still goes through the robot end dialog,
                    // even though currentChat is not "robot".
                    if (Status.isRobotOvertime) {
                        endAndEvaluateRobot();
                    } else {
                        ((ChatActivity) mContext).finish();
                        // The activity is finished first and the IM connection is dropped right
                        // after, with no evaluation step.
                        IngageIM.getInstance().disconnect();
                    }
                }
                // This runs after whichever branch above was taken. A success sets the status to
                // "-1", so later clicks skip the cancel call. A failure is ignored and leaves the
                // status at "2".
                if ("2".equals(Status.AgentChatCreateStatus)) {
                    IngageIM.getInstance().cancelQueueUp(new Interf.OnCancelQueueUpListener() {
                        @Override
                        public void onResponse(EmptyEntity emptyEntity) {
                            Status.AgentChatCreateStatus = "-1";
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {

                        }
                    });
                }

            }
        });
    }

    /**
     * 结束 机器人会话 并且评价
     */
    private void endAndEvaluateRobot() {
        // The dialog's first and second buttons map to endRobotChat("1") and endRobotChat("2").
        OnClickListener listener1 = new OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击超出关闭
                endRobotChat("1");
            }
        };

        OnClickListener listener2 = new OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击无需评价
                endRobotChat("2");
            }
        };

        // The message is formatted with nickName. If initIconAndName has not run yet,
        // String.format inserts the text "null".
        DialogUtil.dialogEndRobotChat(mContext, String.format(
                MultiLanStringUtil.getString(R.string.xsycscsdk_robot_evaluate_result), nickName), listener1, listener2);
    }

    public void initIconAndName() {
        User user = UserControl.getCurrentUser();
        String imgUrl = user.getIcon();
        nickName = user.getNickName();
        // When the robot has no icon URL, nothing is loaded and iv_icon keeps its layout image.
        // Agent chats always load something, either the URL with the service drawable as
        // placeholder or the service drawable alone.
        if (Status.currentChat.equals("robot") && !TextUtils.isEmpty(imgUrl)) {
            //当前是机器人会话并且有头像url
            LoadImageUtils.loadImageViewCircle(mContext, imgUrl, iv_icon, R.drawable.xsy_icon_robot);
        } else if (Status.currentChat.equals("agent")) {
            //当前是客服会话
            if (TextUtils.isEmpty(imgUrl)) {
                //没有头像url 加载默认头像
                LoadImageUtils.loadImageViewCircle(mContext, R.drawable.xsy_icon_service, iv_icon);
            } else {
                //有头像url 加载头像
                LoadImageUtils.loadImageViewCircle(mContext, imgUrl, iv_icon, R.drawable.xsy_icon_service);
            }
        }
        // The name is set whatever the chat type. A chat type other than "robot" or "agent"
        // updates only the name.
        tv_name.setText(nickName);
    }

    /**
     * 结束机器人会话和评价
     *
     * @param isAuto 1是点击超出  2是点击无需评价
     */
    public void endRobotChat(String isAuto) {
        // Both callbacks finish ChatActivity, so leaving the chat never depends on the server call
        // succeeding. A failure is only logged.
        IngageIM.getInstance().endRobotChatAndEvaluate(isAuto,
                new Interf.onEndRobotChatAndEvaluateListener() {

                    @Override
                    public void onFailure(int code, String errerMsg) {
                        LogUtils.e(TAG, "endRobotChat  onFailure errerMsg==" + errerMsg);
                        ((ChatActivity) mContext).finish();
                    }

                    @Override
                    public void onSuccess(String msg) {
                        ((ChatActivity) mContext).finish();
                    }
                });
    }


    /**
     * Exactly one of the two views is visible after each call.
     */
    public void showLoadingOrTitle(boolean isLoading) {
        if (isLoading) {
            loading.setVisibility(VISIBLE);
            ll_chat_title.setVisibility(GONE);
        } else {
            loading.setVisibility(GONE);
            ll_chat_title.setVisibility(VISIBLE);
        }
    }
}
