/*
 * Runs the customer-service chat screen: it connects or initialises the IM client, opens a robot
 * or agent chat, loads history in pages of ten, sends pictures and reacts to incoming MQTT events.
 * onCreate wires the views and listeners and calls checkConnect, which either validates and
 * initialises the SDK or resumes an existing session from the shared Status values. Incoming
 * events reach onEventMainThread, which changes the input bar, title and message list and may call
 * createChat or endChatOnOvertime. Much state is static and shared with other classes (Status,
 * MsgManager.msgList, MessageList.senddingPicture, MqttManager timing fields), so it outlives a
 * single activity instance. Each listener or receiver registered in onCreate or onResume is
 * released in onPause or onDestroy.
 */
package com.quanorel.service.sdk.ui.module.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quanorel.service.sdk.IngageIM;
import com.quanorel.service.sdk.IngageUtil;
import com.quanorel.service.sdk.OnMqttConnectedListener;
import com.quanorel.service.sdk.constants.Status;
import com.quanorel.service.sdk.interfaces.Interf;
import com.quanorel.service.sdk.model.out.CreateChat;
import com.quanorel.service.sdk.model.out.EmptyEntity;
import com.quanorel.service.sdk.model.out.InitSDk;
import com.quanorel.service.sdk.model.out.JsonDialogMsg;
import com.quanorel.service.sdk.model.out.JsonDialogMsgs;
import com.quanorel.service.sdk.model.out.PictureContent;
import com.quanorel.service.sdk.model.out.UploadImg;
import com.quanorel.service.sdk.model.out.User;
import com.quanorel.service.sdk.mqttmanager.MqttManager;
import com.quanorel.service.sdk.other.event.events.MqttMessageEvent;
import com.quanorel.service.sdk.ui.R;
import com.quanorel.service.sdk.ui.UIConsts;
import com.quanorel.service.sdk.ui.adapter.ChatAdapter;
import com.quanorel.service.sdk.ui.listener.ScreenListener;
import com.quanorel.service.sdk.ui.module.chatTitle.ChatTitle;
import com.quanorel.service.sdk.ui.module.inPutMenuNew.ChatInputMenuNew;
import com.quanorel.service.sdk.ui.module.messageList.MessageList;
import com.quanorel.service.sdk.ui.utils.MsgBroadcast;
import com.quanorel.service.sdk.ui.utils.NetStatus;
import com.quanorel.service.sdk.ui.utils.PictureUtil;
import com.quanorel.service.sdk.ui.utils.ProximitySensorUtil;
import com.quanorel.service.sdk.ui.utils.ToastUtil;
import com.quanorel.service.sdk.ui.utils.multiLan.MultiLanStringUtil;
import com.quanorel.service.sdk.utils.CrashLogHandler;
import com.quanorel.service.sdk.utils.LogUtils;
import com.quanorel.service.sdk.utils.MsgManager;
import com.quanorel.service.sdk.utils.SPUtils;
import com.quanorel.service.sdk.utils.UserControl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The chat activity
 */

public class ChatActivity extends AppCompatActivity implements SensorEventListener {

    /**
     * Text of the last robot message to resend after history reloads; getHistory sends it only
     * while shouldRepeatRobot is true, then clears it to "".
     */
    public static String lastMessage = "";
    /**
     * One-shot switch read by getHistory: when true, the stored lastMessage or lastPictureContent
     * is resent once and the switch is reset to false.
     */
    public static boolean shouldRepeatRobot;
    /**
     * Set by sendPicture to each picture as it is queued, so after a batch it holds the last one;
     * getHistory resends it when shouldRepeatRobot is set and lastMessage is empty.
     */
    public static PictureContent lastPictureContent;
    private static final String TAG = "ChatActivity";
    /**
     * True until the end of the first onResume; that call treats the screen listener and the
     * chat-state query differently from later resumes.
     */
    public boolean isFirstCome = true;
    /**
     * Single-shot timer that shows the idle reminder bar; null whenever no reminder is pending.
     */
    public Timer userIdleTimer;
    public MessageList messageList;
    public ChatTitle title;
    NetStatus netStatus = null;
    /**
     * Kept in a field so onDestroy can remove this exact handler from the application-wide
     * NetStatus listener.
     */
    NetStatus.NetStatusHandler handler = null;
    MsgBroadcast msgBroadcast = null;
    /**
     * Set once a chat has been created from a picture pick, so later picks send straight away
     * instead of creating another chat.
     */
    boolean connected = false;
    private ChatInputMenuNew inputMenu;
    private ProximitySensorUtil proximitySensorUtil;
    private SharedPreferences sharedPreferences;
    private ScreenListener screenListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xsy_activity_chat);
        // Paired with unRegister in onDestroy; while registered this instance receives the
        // MqttMessageEvent callbacks handled by onEventMainThread.
        IngageUtil.getInstance().register(this);
        initView();
        // Pull-to-refresh pages backwards: it asks for history older than the oldest message
        // already in the list, without scrolling to the bottom.
        messageList.setOnRefreshListener(new Interf.OnRefreshListener() {
            @Override
            public void onRefresh() {
                long oldestTimeOfList = MsgManager.getOldestTimeOfList();
                getHistory(oldestTimeOfList, false);
            }
        });

        // The USER_SEND_MSG receiver (idle reminder) is registered in onResume, which always follows.

        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            // 动态注册网络监听广播
            netStatus = new NetStatus();
            // Registration may throw; the error is logged and the screen continues without the
            // connectivity receiver.
            registerReceiver(netStatus, filter);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // On reconnect, if a chat id exists and the agent chat has status "0", asks the server for
        // the chat state and transfer info so the UI catches up on what changed while offline;
        // with no chat id nothing is sent.
        handler = new NetStatus.NetStatusHandler() {

            @Override
            public void onNetworkOn() {
                // 因为网络变成可连接，所以去通知服务是否还处于连接中断时的会话中
                if (!TextUtils.isEmpty(Status.DATA_ID)) { //有chatid
                    // 判断聊天状态
                    if("0".equals(Status.AgentChatCreateStatus)){//聊天已经开始
                        IngageIM.getInstance().getChatState(SPUtils.getInstance().getString("host",""), Status.DATA_ID, SPUtils.getInstance().getString("appkey",""));
                        String visitorId = UserControl.getCurrentUser().getVisitorId();
                        IngageIM.getInstance().getTransferInfo(SPUtils.getInstance().getString("host",""), visitorId, SPUtils.getInstance().getString("appkey",""));
                    }
                }
            }

            @Override
            public void onNetworkOff() {
            }

        };
        // The listener is application-scoped, so the handler holds this activity until onDestroy
        // removes it.
        NetStatus.getNetStatusListener(getApplicationContext()).addNetStatusHandler(handler);

        checkConnect();

        // The sensor listener itself is registered in onResume and unregistered in onPause; here
        // the helper is only built and initialised.
        proximitySensorUtil = new ProximitySensorUtil(this);
        proximitySensorUtil.init();

        new CrashLogHandler(getApplicationContext());

        screenListener = new ScreenListener(this);
        // Only onHomePress acts: it stops voice playback and ends a recording in progress so
        // neither keeps running after Home; a RuntimeException from either step is ignored.
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                //开屏
            }

            @Override
            public void onScreenOff() {
                //锁屏
            }

            @Override
            public void onUserPresent() {
                //解锁
            }

            @Override
            public void onHomePress() {
                //home键
                //停止播放
                //停止录音
                try {
                    messageList.chatAdapter.stopPlaying();
                    if (inputMenu.btnTouchVoice.isRecording()) {
                        inputMenu.btnTouchVoice.recordOnFinish();
                    }
                } catch (RuntimeException e) {
                }
            }

        });
    }

    /**
     * Two start-up paths: with no live connection the tenant is validated and then initSDK runs,
     * and any failure shows a toast and closes the screen; with a live connection the stored
     * offline timeout is restored and the current robot or agent chat is shown without creating a
     * new one.
     */
    private void checkConnect() {
        if (!IngageUtil.getInstance().isConnected()) {
            IngageIM.getInstance().validateTenant(new Interf.ValidateTenantListener() {
                @Override
                public void onResponse() {
                    initSDK();
                }

                @Override
                public void onFailure(int errorCode, String errerMsg) {
                    ToastUtil.showShort(MultiLanStringUtil.getString(R.string.xsycscsdk_initialization_failed));
                    LogUtils.e(TAG, "IngageIM validateTenant failed errorMsg: " + errerMsg);
                    finish();
                }
            });
        } else {
            sharedPreferences = getSharedPreferences("offlineTime", MODE_PRIVATE);
            // Timeout in seconds saved by initSDK; when nothing was saved yet the default
            // Integer.MAX_VALUE makes the offline check in onResume never trigger in practice.
            MqttManager.TOTAL_TIME = sharedPreferences.getInt("total_time", Integer.MAX_VALUE);

            //点击通知栏进入，重新刷新离线时间
            MqttManager.getInstance().refreshOfflineTime();
            // -1 turns off the offline-timeout check in onResume until some other code sets a
            // start time again.
            MqttManager.RERESH_OFFLINE_SYSTEM_TIME = -1;


            // Only "robot" and "agent" are handled; any other value leaves the title loading and
            // the input menu untouched.
            if (Status.currentChat.equals("robot")) {
                getHistory(0, false);
                showInput(true);
                title.initIconAndName();
                title.showLoadingOrTitle(false);

            } else if (Status.currentChat.equals("agent")) {
                // An agent chat with status "0" is resumed from history; any other status starts a
                // new chat through createChat with type "1".
                if (Status.AgentChatCreateStatus.equals("0")) {//聊天已经开始
                    showInput(true);
                    title.initIconAndName();
                    title.showLoadingOrTitle(false);
                    getHistory(0, false);
                } else {
                    createChat("1");
                }
            }
        }
    }

    // 用户长时间未发消息时，显示黄色横条提示语
    public void setUserIdleNotificationBar() {
        // Reads the static config filled by initSDK, so this must run after a successful init; the
        // reminder only runs when customerReminderFlag is "1".
        final InitSDk.ConfigInfo configInfo = InitSDk.configInfo;
        if (configInfo.customerReminderFlag.equals("1")) {
            // A running timer means the reminder is being restarted: the old timer is cancelled,
            // the bar hidden, and the recursive call then finds a null timer and schedules a fresh
            // one.
            if (userIdleTimer != null) {
                userIdleTimer.cancel();
                userIdleTimer = null;
                findViewById(R.id.userIdleNotification).setVisibility(View.GONE);
                setUserIdleNotificationBar();
                return;
            }
            userIdleTimer = new Timer();
            // The config gives minutes; for example "3" gives 3 * 60 * 1000 = 180000 ms before the
            // bar appears.
            int delayTime = Integer.parseInt(configInfo.customerReminderTime) * 60 * 1000;
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the timer's own thread, so the view changes are posted to
                    // the UI thread.
                    ChatActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((TextView) findViewById(R.id.userIdleNotificationText)).setText(configInfo.customerReminderMsg);
                            findViewById(R.id.userIdleNotification).setVisibility(View.VISIBLE);
                        }
                    });

                }
            };
            // Scheduled once with no period; the bar appears a single time unless the reminder is
            // restarted.
            userIdleTimer.schedule(timerTask, delayTime);
        }
    }

    private void initSDK() {
        IngageIM.getInstance().initSDK(new Interf.InitSDkListener() {
            @Override
            public void onResponse(InitSDk response) {
                if (InitSDk.configInfo != null) {
                    if (!TextUtils.isEmpty(InitSDk.configInfo.customerOutTimes)) {
                        // Saves the timeout so a later checkConnect, taking the already-connected
                        // path, can restore MqttManager.TOTAL_TIME without calling init again.
                        sharedPreferences = getSharedPreferences("offlineTime", MODE_PRIVATE);
                        //配置表的单位是分钟，转换成秒
                        sharedPreferences.edit().putInt("total_time", Integer.valueOf(InitSDk.configInfo.customerOutTimes) * 60).commit();
                        MqttManager.TOTAL_TIME = Integer.valueOf(InitSDk.configInfo.customerOutTimes) * 60;
                    }

                }
                //点击通知栏进入，重新刷新离线时间
                MqttManager.getInstance().refreshOfflineTime();
                MqttManager.RERESH_OFFLINE_SYSTEM_TIME = -1;
                // Starts the idle reminder only after init, because it reads InitSDk.configInfo.
                setUserIdleNotificationBar();

            }

            @Override
            public void onFailure(int errorCode, String errerMsg) {
                ToastUtil.showShort(MultiLanStringUtil.getString(R.string.xsycscsdk_initialization_failed));
                LogUtils.e(TAG, "IngageIM initSDK failed errorMsg: " + errerMsg);
                finish();
            }
        });
    }

    // 拉取历史记录
    private void getHistory(long oldestTime, final boolean showBottom) {
        // Requests up to 10 entries older than oldestTime; 0 asks for the newest page, and refresh
        // passes the oldest time already shown.
        IngageIM.getInstance().queryChatLogByIdAndTime(oldestTime, 10, new Interf.OnQueryChatListener() {
            @Override
            public void onResponse(String response) {
                JsonDialogMsgs dialogMsgs = new JsonDialogMsgs();
                try {
                    dialogMsgs.setJson(new JSONObject(response));
                    ArrayList<JsonDialogMsg> arrayList = new ArrayList<>();


                    // Pictures still uploading are not on the server yet, so they are flagged and
                    // put first in the list to keep them visible after a reload.
                    for (JsonDialogMsg msg : MessageList.senddingPicture) {
                        msg.backPicture = true;
                    }
                    arrayList.addAll(MessageList.senddingPicture);
                    for (JsonDialogMsg msg : dialogMsgs.msgList) {
                        // 过滤已撤回的
                        if (msg.retraceFlag != 1) {
                            arrayList.add(msg);
                        }
                    }

                    //注册入MsgList
                    for (JsonDialogMsg msg : arrayList) {
                        messageList.registerMessage(msg);
                    }

                    // With showBottom the same entries go through addMessageListBottom and, as a
                    // separate copy, through updateMessageList, and the view then scrolls down;
                    // otherwise addMessageList alone is used and the scroll position is kept.
                    if (showBottom) {
                        ArrayList<JsonDialogMsg> temp = new ArrayList<>();
                        temp.addAll(arrayList);
                        // 更新数据并滑动到底
                        messageList.addMessageListBottom(arrayList);
                        messageList.updateMessageList(temp);
                    } else {
                        messageList.addMessageList(arrayList);
                    }
                    // A full page means more may exist; for example 7 returned entries turn paging
                    // off. Pending pictures and dropped recalled entries do not count towards
                    // this.
                    messageList.setIsMore(dialogMsgs.msgList.size() == 10);
                    messageList.hideLoadingView();

                    if (showBottom) {
                        messageList.listScrollToBottom();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtils.e("ChatActivityJSONException==", e.toString());
                }
                // 根据是否有上一条机器人消息进行重发
                if (!TextUtils.isEmpty(lastMessage) && shouldRepeatRobot) {
                    shouldRepeatRobot = false;
                    MsgManager.sendMsg(lastMessage, new Interf.OnSendMessageListener() {
                        @Override
                        public void onSuccess(JsonDialogMsg jsonDialogMsg) {

                        }

                        @Override
                        public void onFailure(int errorCode, String errerMsg) {

                        }

                        @Override
                        public void onNotify(JsonDialogMsg jsonDialogMsg) {
                            messageList.notifyChange(jsonDialogMsg);
                        }
                    });
                    lastMessage = "";
                } else if (lastPictureContent != null && shouldRepeatRobot) {
                    shouldRepeatRobot = false;
                    ArrayList<PictureContent> arrayList = new ArrayList<>();
                    arrayList.add(lastPictureContent);
                    sendPicture(arrayList);
                }
            }

            @Override
            public void onFailure(int errorCode, String errerMsg) {
                // A failed history request is only logged, so the loading view stays as it was.
                LogUtils.e("ChatActivityJSONException==", errerMsg.toString());
            }
        });
    }

    private void initView() {
        // Both views come from the layout set in onCreate; this must run after setContentView or
        // the lookups fail.
        inputMenu = (ChatInputMenuNew) findViewById(R.id.inputMenu);
        messageList = (MessageList) findViewById(R.id.messageList);

        Log.e(TAG, "inin.view inputMenu: " + inputMenu);
        Log.e(TAG, "inin.view messageList: " + messageList);

        // The input menu and message list hold references to each other, so both setters must run
        // before either is used.
        inputMenu.setMessageList(messageList);
        messageList.setInputMenu(inputMenu);

        inputMenu.setFragmentManager(getSupportFragmentManager());

        inputMenu.setOnPhotoUriGetListener((list) -> {
            LogUtils.e(TAG, "onGetUri: " + String.valueOf(list));
            try {
                // With neither the local flag nor the client connected, a chat is created with the
                // adapter's selected skill first and the picked pictures are sent from its
                // callback on the UI thread.
                if (!connected && !IngageUtil.getInstance().isConnected()) {
                    messageList.chatAdapter.createChat(messageList.chatAdapter.selectedSkill, (View) null, new ChatAdapter.CreateListener() {
                        @Override
                        public void onCreated() {
                            connected = true;
                            Log.e("shitshit", "new ChatAdapter.CreateListener");
                            runOnUiThread(() -> sendPicture(list));
                        }
                    });
                    return;
                }

                sendPicture(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        title = (ChatTitle) findViewById(com.mitebex.ldd.user.R.id.chat_title);
        // The title shows a loading state until a chat is resumed or created.
        title.showLoadingOrTitle(true);

    }

    /**
     * For each picture: a pending message is built, added to senddingPicture and the shared
     * message queue, then uploaded; only after a successful upload is the message sent over MQTT.
     */
    public void sendPicture(ArrayList<PictureContent> pictureContents) {

        Iterator<PictureContent> iterator = pictureContents.iterator();
        while (iterator.hasNext()) {
            // Assigns lastPictureContent inside the call, so it always points at the picture
            // currently being processed.
            final JsonDialogMsg jsonDialogMsg = MsgManager.generateMsg("[图片]", "", (lastPictureContent = iterator.next()).path.toString());

            // 先加入等待发送列表
            PictureUtil.dealPictureSize(jsonDialogMsg, ChatActivity.this);
            // Adding to the pending list before the upload starts lets a history reload during the
            // upload still show the picture.
            MessageList.senddingPicture.add(jsonDialogMsg);
            // 将消息对象存入消息队列
            MsgManager.mergeNewMsg(MsgManager.msgList, jsonDialogMsg, new Interf.OnSendMessageListener() {
                @Override
                public void onSuccess(JsonDialogMsg jsonDialogMsg) {
                    messageList.notifyChange(jsonDialogMsg);
                }

                @Override
                public void onFailure(int errorCode, String errerMsg) {

                }

                @Override
                public void onNotify(JsonDialogMsg jsonDialogMsg) {
                    messageList.notifyChange(jsonDialogMsg);
                }
            });
            //注册入MsgList
            messageList.registerMessage(jsonDialogMsg);

            IngageIM.upLoadPic(jsonDialogMsg, ChatActivity.this, new Interf.UpLoadListener() {


                @Override
                public void onFail(String errorMsg) {
                    // 图片上传失败


                    jsonDialogMsg.sendState = 0;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int index = messageList.chatAdapter.getData().indexOf(jsonDialogMsg);
                            messageList.chatAdapter.notifyItemChanged(index + 1);
                        }
                    });

                }

                @Override
                public void transferred(final String progress) {
                    LogUtils.e("图片上传进度", progress + "--id" + jsonDialogMsg.msgId);
                    // Progress arrives as text and must parse as an integer; the matching row is
                    // found by comparing its view tag with the message id as a string, and only
                    // the first match is updated.
                    jsonDialogMsg.uploadingPercent = Integer.parseInt(progress);
                    for (final View view : messageList.layouts) {
                        if (view.getTag() != null && TextUtils.equals((CharSequence) view.getTag(), "" + jsonDialogMsg.msgId)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ((TextView) view.findViewById(R.id.tv_progress)).setText(jsonDialogMsg.uploadingPercent + "%");
                                }
                            });
                            break;
                        }

                    }
                }

                @Override
                public void onResponse(String s) {
                    // 图片上传成功

                    MessageList.senddingPicture.remove(jsonDialogMsg);

                    UploadImg uploadImg = new UploadImg();

                    try {
                        // A parse failure marks the message failed, as a failed upload does; it is
                        // not sent.
                        uploadImg.setJson(new JSONObject(s));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.e("onResponse", e.toString());
                        onFail(e.toString());
                        return;
                    }

                    // The URLs from the upload reply are copied into the message before it is
                    // published, so the sent message refers to the uploaded files.
                    jsonDialogMsg.tumbS = uploadImg.fileSUrl;
                    jsonDialogMsg.tumbM = uploadImg.fileUrl;
                    jsonDialogMsg.tumbL = uploadImg.fileLUrl;
                    LogUtils.e("onResponse", uploadImg.fileUrl);
                    // 图片上传成功，发送图片消息类型
                    MsgManager.sendMsgByMqtt(jsonDialogMsg, new Interf.OnSendMessageListener() {

                        @Override
                        public void onSuccess(JsonDialogMsg jsonDialogMsg) {

                        }

                        @Override
                        public void onFailure(int errorCode, String errerMsg) {
                            // A failed MQTT send marks the message failed the same way a failed
                            // upload does.
                            jsonDialogMsg.sendState = 0;
                            int index = messageList.chatAdapter.getData().indexOf(jsonDialogMsg);
                            messageList.chatAdapter.notifyItemChanged(index + 1);
                        }

                        @Override
                        public void onNotify(JsonDialogMsg jsonDialogMsg) {
                        }
                    });


                }
            });
        }
    }

    // 接收MQTT返回的消息


    public void onEventMainThread(MqttMessageEvent messageEvent) {
        // Events are dispatched by flag; only the final branch, reached by flag 7 and by any flag
        // without its own branch, reads the event's message and merges it into the list.
        LogUtils.e("LEAVE_MESSAGE", "onEventMainThread==onEventMainThread");
        // Flag 1 opens the chat view only when the event says it is connected and the agent chat
        // status is not "2".
        if (messageEvent.flag == 1 && messageEvent.isConnected && !Status.AgentChatCreateStatus.equals("2")) {
            //进入聊天界面，先显示消息
            showInput(true);
            title.initIconAndName();
            title.showLoadingOrTitle(false);
            Status.isAgentChatEnd = false;
            getHistory(0, false);
        } else if (messageEvent.flag == 2 && messageEvent.isAagent) {
            messageList.createAgentChat();
        } else if (messageEvent.flag == 5) {
            // Flag 5 reloads the newest page and scrolls to the bottom.
            getHistory(0, true);
        } else if (messageEvent.flag == 3) {
            // 创建机器人聊天返回结果
            if (messageEvent.chatCreateFalg) {
                title.initIconAndName();
                showInput(true);
                onCreateChatRobotToKFSuccess(UserControl.getCurrentUser().getVisitorId(), UserControl.getCurrentUser().getCsId(), UserControl.getCurrentUser().getChatId(), UserControl.getCurrentUser().getDataId());
            } else {
                ToastUtil.showShort(MultiLanStringUtil.getString(R.string.xsycscsdk_chat_create_failed));
                finish();
            }
        } else if (messageEvent.flag == 4) {
            // 后台定时任务时间到
            endChatOnOvertime();
        } else if (messageEvent.flag == 6) {
            title.initIconAndName();
        } else {
            // Flag 7 ends the chat locally before its message is merged: the reminder is
            // cancelled, input hidden, the chat marked ended, a robot chat marked overtime, and
            // the client disconnected.
            if (messageEvent.flag == 7) {
                cancleRemind();
                showInput(false);
                LogUtils.e(TAG, "MqttMessageEvent  showInput  false");
                Status.isAgentChatEnd = true;
                if (Status.currentChat.equals("robot"))
                    Status.isRobotOvertime = true;

                IngageIM.getInstance().disconnect();

            }

            if (messageEvent.flag != 6) {
                LogUtils.e(TAG, "onEventMainThread  messageEvent");
                JsonDialogMsg jsonDialogMsg = messageEvent.getJsonDialogMsg();
                // Events without a message stop here, after any flag-7 handling above.
                if (jsonDialogMsg == null)
                    return;
                // Keeps sysTime at the latest server time, so local notices stamped sysTime + 1
                // sort after it.
                MessageList.sysTime = Long.valueOf(jsonDialogMsg.sTime);

                if (jsonDialogMsg.mt == 7 && jsonDialogMsg.nt == 1) {
                    showInput(true);
                    LogUtils.e(TAG, "MqttMessageEvent  showInput true");
                }


                // Message type 7 with nt 12 or 13 closes the chat the same way flag 7 does;
                // dealWithMessageLocal uses the same pair to decide whether to hide input.
                if (jsonDialogMsg.mt == 7 && (jsonDialogMsg.nt == 12 || jsonDialogMsg.nt == 13)) {
                    cancleRemind();
                    showInput(false);
                    LogUtils.e(TAG, "MqttMessageEvent  showInput  false");
                    Status.isAgentChatEnd = true;
                    if (Status.currentChat.equals("robot"))
                        Status.isRobotOvertime = true;

                    IngageIM.getInstance().disconnect();

                }

                if (jsonDialogMsg.mt == 7 && jsonDialogMsg.nt == 3) {
                    title.initIconAndName();
                }

                if (jsonDialogMsg.mt == 7 && jsonDialogMsg.nt == 15) {
                    // 所有人员都不在线，请关闭当前窗口，进入自助页面留言
                    JsonDialogMsg message = new JsonDialogMsg();
                    message.bt = 100;
                    message.content = MultiLanStringUtil.getString(R.string.xsycscsdk_there_is_no_service_on_the_line) + " " + (Status.canLeaveMsg ? MultiLanStringUtil.getString(com.mitebex.ldd.user.R.string.xsycscsdk_leave_a_message) : "");
                    message.create_status = "3";
                    // The addition happens before the string is formed; for example sysTime 1000
                    // gives "1001".
                    message.sTime = MessageList.sysTime + 1 + "";
                    message.fromMqtt = true;
                    MsgManager.msgList.add(message);
                    messageList.notifyChange();
                    messageList.listScrollToBottom();
                    return;
                }

                if (jsonDialogMsg.mt == 7 && jsonDialogMsg.nt == 6) {
                    // 机器人转人工
                    String agentId = "";
                    try {
                        // optString yields "" when the key is absent, and a JSON error leaves
                        // agentId "", so both cases end with the toast and no new chat.
                        agentId = new JSONObject(jsonDialogMsg.data).optString("agentId");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (TextUtils.isEmpty(agentId)) {
                        ToastUtil.showShort("agentId 为空");
                        return;
                    }
                    // A transfer starts a new chat of type "2" and returns without merging the
                    // transfer message.
                    createChat("2");
                    return;
                }

                if (jsonDialogMsg.mt == 7 && jsonDialogMsg.nt == 18) {
                    // 撤回消息
                    MsgManager.recallMsg(jsonDialogMsg);
                    messageList.notifyChange();
                    return;
                }

                if (10 == jsonDialogMsg.nt) {
                    // Removes by position, using the index the adapter recorded for the evaluation
                    // entry.
                    MsgManager.msgList.remove(messageList.chatAdapter.evaluate_index);
                }
                if (jsonDialogMsg != null) {
                    // Marked as coming from MQTT and not a resend before being merged, so the
                    // merge treats it as a new incoming message.
                    jsonDialogMsg.fromMqtt = true;
                    jsonDialogMsg.isReSend = false;
                    IngageUtil.getInstance().mergeNewMsg(jsonDialogMsg, new Interf.OnSendMessageListener() {
                        @Override
                        public void onSuccess(JsonDialogMsg jsonDialogMsg) {
                            LogUtils.e(TAG, "onEventMainThread  onSuccess");
                            messageList.notifyChange(jsonDialogMsg);
                        }

                        @Override
                        public void onFailure(int errorCode, String errerMsg) {

                        }

                        @Override
                        public void onNotify(JsonDialogMsg jsonDialogMsg) {
                            LogUtils.e(TAG, "onEventMainThread  onNotify");
                            messageList.notifyChange(jsonDialogMsg);
                        }
                    });
                }
            }
        }


    }

    /**
     * 客户进入会话 1：机器人 2：人工
     */
    private void createChat(String createType) {
        // robotFlag is "1" only for the first call after UIConsts.ROBOT_TO_MAN was set, because
        // the flag is cleared here.
        String robotFlag = "0";
        LogUtils.e(TAG, "createChat incoming createType: " + createType);
        if (UIConsts.ROBOT_TO_MAN) {
            robotFlag = "1";
            UIConsts.ROBOT_TO_MAN = false;
        }
        IngageIM.getInstance().createChat(robotFlag, createType, UserControl.getCurrentUser().getSkillId(), new Interf.OnCreateChatListener() {
            @Override
            public void onResponse(final CreateChat createChat) {
                // 创建聊天
                LogUtils.e(TAG, "createChat onResponse status: " + createChat.status);
                title.showLoadingOrTitle(false);
                // The status is stored before the switch, so other code sees it even for statuses
                // no case handles; these only stop the title loading.
                Status.AgentChatCreateStatus = createChat.status;
                switch (createChat.status) {
                    // Status "0": the server's ids are stored on the current user, the client
                    // subscribes to the visitor topic, input opens, the subclass hook runs and a
                    // broadcast carries the visitorId.
                    case "0":
                        LogUtils.e(TAG, "createChat onResponse visitorNickName: " + createChat.visitorNickName + "  visitorId: " + createChat.visitorId);
                        Status.isEvaluated = false;
                        Status.isAgentChatCreate = true;
                        Status.isAgentChatEnd = false;
                        User user = UserControl.getCurrentUser();
                        user.setCsId(createChat.agentId);
                        user.setChatId(createChat.chatId);
                        user.setDataId(createChat.dataId);
                        user.setVisitorId(createChat.visitorId);
                        user.setNickName(createChat.userNickName);
                        user.setIcon(createChat.userIcon);
                        UserControl.updateUser(user);
                        IngageUtil.getInstance().subscribeToTopic(UserControl.getChatVisitorTid());
                        showInput(true);
                        title.initIconAndName();


                        messageList.queueSuccess();
                        onCreateChatRobotToKFSuccess(createChat.visitorId, createChat.agentId, createChat.chatId, createChat.dataId);
                        sendBroadcast(new Intent("xsy.sc.im.action_robot_to_kf").putExtra("visitorId", createChat.visitorId));
                        break;

                    // Status "2" only adds a queue notice and keeps the connection open, so later
                    // MQTT events can still start the chat.
                    case "2":
                        JsonDialogMsg jsonDialogMsg = new JsonDialogMsg();
                        jsonDialogMsg.bt = 100;
                        jsonDialogMsg.content = MultiLanStringUtil.getString(R.string.xsycscsdk_in_the_queue_please_later) + " " + (Status.canLeaveMsg ? MultiLanStringUtil.getString(com.mitebex.ldd.user.R.string.xsycscsdk_leave_a_message) : "");
                        jsonDialogMsg.create_status = "2";
                        jsonDialogMsg.sTime = MessageList.sysTime + 1 + "";
                        jsonDialogMsg.fromMqtt = true;
                        MsgManager.msgList.add(jsonDialogMsg);
                        messageList.notifyChange();
                        break;
                    case "1":
                    case "-1":
                    case "3"://所有人详都不在线，请关闭当前窗口，进入自助页面留言
                    // These four statuses add the server's off-line text, or a default when it is
                    // empty, then disconnect.
                    case "10":

                        JsonDialogMsg message = new JsonDialogMsg();
                        message.bt = 100;
                        if (!TextUtils.isEmpty(createChat.serviceOffMsg))
                            message.content = createChat.serviceOffMsg + " " + (Status.canLeaveMsg ? MultiLanStringUtil.getString(com.mitebex.ldd.user.R.string.xsycscsdk_leave_a_message) : "");
                        else
                            message.content = MultiLanStringUtil.getString(R.string.xsycscsdk_there_is_no_service_on_the_line) + " " + (Status.canLeaveMsg ? MultiLanStringUtil.getString(com.mitebex.ldd.user.R.string.xsycscsdk_leave_a_message) : "");
                        message.create_status = "2";
                        message.sTime = MessageList.sysTime + 1 + "";
                        message.fromMqtt = true;
                        MsgManager.msgList.add(message);
                        messageList.notifyChange();
                        messageList.listScrollToBottom();
                        IngageIM.getInstance().disconnect();
                        break;
                    // Status "4" adds a busy notice and disconnects, without scrolling to the
                    // bottom.
                    case "4":
                        JsonDialogMsg dialogMsg = new JsonDialogMsg();
                        dialogMsg.bt = 100;
                        dialogMsg.content = MultiLanStringUtil.getString(R.string.xsycscsdk_agent_time_busy) + " " + (Status.canLeaveMsg ? MultiLanStringUtil.getString(com.mitebex.ldd.user.R.string.xsycscsdk_leave_a_message) : "");
                        dialogMsg.create_status = "2";
                        dialogMsg.sTime = MessageList.sysTime + 1 + "";
                        dialogMsg.fromMqtt = true;
                        MsgManager.msgList.add(dialogMsg);
                        messageList.notifyChange();
                        IngageIM.getInstance().disconnect();
                        break;
                }

            }

            @Override
            public void onFailure(int errorCode, String errerMsg) {
                ToastUtil.showShort(MultiLanStringUtil.getString(R.string.xsycscsdk_chat_create_failed));
                // A failure closes the screen only when no connection exists, so a failure during
                // an open session keeps the screen.
                if (!IngageUtil.getInstance().isConnected()) {
                    finish();
                }
            }

        }, (OnMqttConnectedListener) null);
    }


    /**
     * 转人工会话创建成功后的回调，子类可重写
     */
    public void onCreateChatRobotToKFSuccess(final String visitorId, final String agentId, final String chatId, final String dataId) {
    }

    /**
     * 显示输入框或者隐藏输入框
     *
     * @param flag 是否显示
     */
    public void showInput(boolean flag) {
        // Showing the input also scrolls the list to the bottom; hiding it leaves the scroll
        // position unchanged.
        if (flag) {
            inputMenu.setVisibility(View.VISIBLE);
            listScrollToBottom();
        } else
            inputMenu.setVisibility(View.GONE);

    }

    // 结束聊天
    private void endChatOnOvertime() {
        // Only an agent chat with status "0" is ended; input is hidden only after the server
        // confirms, and a failure is only logged.
        if ("agent".equals(Status.currentChat)) {
            if (Status.AgentChatCreateStatus.equals("0")) {
                IngageIM.getInstance().endChatOnOvertime(new Interf.OnEndChatListener() {
                    @Override
                    public void onResponse(EmptyEntity emptyEntity) {
                        showInput(false);
                        Status.isAgentChatEnd = true;
                    }

                    @Override
                    public void onFailure(int errorCode, String errerMsg) {
                        LogUtils.e("ChatActivity", "endChat  onFailure errerMsg==" + errerMsg);
                    }
                });
            }
        }
    }

    public void listScrollToBottom() {
        messageList.listScrollToBottom();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Failed messages are reported from a worker and redrawn on the UI thread without
        // scrolling; the detection is stopped in onDestroy.
        MsgManager.detectFailedMsg(new Interf.sendFail() {
            @Override
            public void onFail(final JsonDialogMsg jsonDialogMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageList.notifyChangeNoScro(jsonDialogMsg);
                    }
                });

            }
        });
        messageList.notifyChange();

        proximitySensorUtil.registerListener(this);

        // The listener started in onCreate is replaced on the first resume; on later resumes the
        // previous one was already unregistered in onPause.
        if (isFirstCome && screenListener != null) {
            screenListener.unregisterListener();
        }
        screenListener = new ScreenListener(this);
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                //开屏
            }

            @Override
            public void onScreenOff() {
                //锁屏
            }

            @Override
            public void onUserPresent() {
                //解锁
            }

            @Override
            public void onHomePress() {
                //home键
                //停止播放
                //停止录音
                try {
                    messageList.chatAdapter.stopPlaying();
                    if (inputMenu.btnTouchVoice.isRecording()) {
                        inputMenu.btnTouchVoice.recordOnFinish();
                    }
                } catch (RuntimeException e) {
                }
            }

        });

        // 检测是否定时调用，调用长时间后，提示用户，是否需要继续聊天
        try {
            // Each broadcast restarts the idle reminder, so the bar appears only after the
            // configured time with no such broadcast.
            IntentFilter filter = new IntentFilter("com.ingage.USER_SEND_MSG");

            msgBroadcast = new MsgBroadcast() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    setUserIdleNotificationBar();
                }
            };
            registerReceiver(msgBroadcast, filter);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        //回到聊天界面，离线超时则结束会话
        if (MqttManager.RERESH_OFFLINE_SYSTEM_TIME > -1 && Status.currentChat.equals("agent")) {
            // TOTAL_TIME is in seconds and 1000L keeps the product in long arithmetic; for example
            // 300 s gives 300000 ms, so a gap of 300000 ms or more ends the chat. The default
            // Integer.MAX_VALUE also fits without overflow.
            long diff = System.currentTimeMillis() - MqttManager.RERESH_OFFLINE_SYSTEM_TIME;
            if (diff >= MqttManager.TOTAL_TIME * 1000L) {
                endChatOnOvertime();
                // Reset so the same offline period does not end the chat again on a later resume.
                MqttManager.RERESH_OFFLINE_SYSTEM_TIME = -1;
            }
        }
        if (!TextUtils.isEmpty(Status.DATA_ID)) {
            // On later resumes the chat state and transfer info are always refreshed when a chat
            // id exists; on the first resume only for an agent chat with status "0".
            if (!isFirstCome) {
                IngageIM.getInstance().getChatState(SPUtils.getInstance().getString("host", ""), Status.DATA_ID, SPUtils.getInstance().getString("appkey", ""));
                String visitorId = UserControl.getCurrentUser().getVisitorId();
                IngageIM.getInstance().getTransferInfo(SPUtils.getInstance().getString("host", ""), visitorId, SPUtils.getInstance().getString("appkey", ""));
            } else if ("0".equals(Status.AgentChatCreateStatus)) {
                IngageIM.getInstance().getChatState(SPUtils.getInstance().getString("host", ""), Status.DATA_ID, SPUtils.getInstance().getString("appkey", ""));
                String visitorId = UserControl.getCurrentUser().getVisitorId();
                IngageIM.getInstance().getTransferInfo(SPUtils.getInstance().getString("host", ""), visitorId, SPUtils.getInstance().getString("appkey", ""));
            }
        }
        if (isFirstCome) {
            isFirstCome = false;
        }
    }

    /**
     * Sets the input bar from the last message in the shared list; an empty list makes get throw,
     * which is caught, and the input stays unchanged.
     */
    public void dealWithMessageLocal() {
        try {
            ArrayList<JsonDialogMsg> list = MsgManager.msgList;
            JsonDialogMsg jsonDialogMsg = list.get(list.size() - 1);
            if (jsonDialogMsg.mt == 7 && (jsonDialogMsg.nt == 12 || jsonDialogMsg.nt == 13)) {
                showInput(false);
            } else {
                showInput(true);
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each unregister sits in a try block because the receiver may not be registered, and the
        // error is only logged.
        proximitySensorUtil.unRegisterListener(this);
        try {
            unregisterReceiver(netStatus);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {

            unregisterReceiver(msgBroadcast);

            screenListener.unregisterListener();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IngageUtil.getInstance().unRegister(this);
        // Clears the shared message state and stops failure detection, so a new chat screen starts
        // with an empty list.
        IngageUtil.getInstance().clearMsg();
        MsgManager.closeDetectFailedMsg();
        messageList.chatAdapter.stopPlaying();
        // Removes the crash handler installed through CrashLogHandler in onCreate, but only while
        // a default handler is set.
        if (Thread.getDefaultUncaughtExceptionHandler() != null)
            CrashLogHandler.removeSDKUncaughtExceptionHandler();
        // Turns off the offline-timeout check so a later screen does not act on an old start time.
        MqttManager.RERESH_OFFLINE_SYSTEM_TIME = -1;

        NetStatus.getNetStatusListener(getApplicationContext()).removeNetStatusHandler(handler);
        try {
            // Cancelling the timer stops a pending reminder from touching views of a destroyed
            // activity; unregister errors are caught and logged.
            if (userIdleTimer != null) {
                userIdleTimer.cancel();
                userIdleTimer = null;
            }
            unregisterReceiver(netStatus);
            unregisterReceiver(msgBroadcast);

            screenListener.unregisterListener();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored; requestCode 2 ends an open chat and closes on
        // success, 3 completes the evaluation, 4 cancels queueing or ends the chat and then
        // closes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    // An already ended chat closes at once; otherwise the screen closes only after
                    // the server confirms, and a failure keeps it open with a toast.
                    if (!Status.isAgentChatEnd) {
                        IngageIM.getInstance().endChat(new Interf.OnEndChatListener() {
                            @Override
                            public void onResponse(EmptyEntity emptyEntity) {
                                finish();
                            }

                            @Override
                            public void onFailure(int errorCode, String errerMsg) {
                                LogUtils.e("endchat", "end failed" + errerMsg);
                                ToastUtil.showShort(MultiLanStringUtil.getString(com.mitebex.ldd.user.R.string.xsycscsdk_Submission_failure));

                            }
                        }); // 结束对话

                    } else {
                        finish();
                    }
                    break;
                case 3:
                    messageList.chatAdapter.evaluateFinish();
                    break;

                case 4:
                    // Status "2" cancels queueing and sets status "-1" on success; status "0" ends
                    // the chat instead; any other status makes no request.
                    if ("2".equals(Status.AgentChatCreateStatus)) {//客户在排队时候留言
                        IngageIM.getInstance().cancelQueueUp(new Interf.OnCancelQueueUpListener() {
                            @Override
                            public void onResponse(EmptyEntity emptyEntity) {
                                LogUtils.e("cancelQueueUp", "onResponse==" + emptyEntity.msg);
                                Status.AgentChatCreateStatus = "-1";
                            }

                            @Override
                            public void onFailure(int errorCode, String errerMsg) {
                                LogUtils.e("cancelQueueUp", "onFailure==" + errerMsg);
                            }
                        });
                    } else {
                        if ("0".equals(Status.AgentChatCreateStatus)) //客服离开导致查询不到，留言并关闭会话
                            IngageIM.getInstance().endChat(new Interf.OnEndChatListener() {
                                @Override
                                public void onResponse(EmptyEntity emptyEntity) {
                                    Status.AgentChatCreateStatus = "-1";
                                }

                                @Override
                                public void onFailure(int errorCode, String errerMsg) {

                                }
                            });
                    }
                    LogUtils.e("LEAVE_MESSAGE", "Status.AgentChatCreateStatus==" + Status.AgentChatCreateStatus);
                    // Runs right away, not after either request returns, so the screen closes
                    // while the request may still be pending.
                    Status.currentChat = "empty";

                    finish();
                    break;

            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When the input menu closes its footer, the key press stops here and the activity
            // stays open; otherwise the normal back action runs.
            if (inputMenu.hideFooter())
                return false;
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        // A wired headset leaves the audio mode unchanged; otherwise a non-zero reading selects
        // normal mode, and a zero reading selects in-call mode only while a voice message is
        // playing.
        if (!proximitySensorUtil.isWiredHeadsetOn()) {
            if (event.values[0] != 0) {
                // 没有被遮挡是扬声器播放
                proximitySensorUtil.setModeNormal();
            } else if (messageList.chatAdapter.playingMessage != null) {
                // 0时候话筒模式
                proximitySensorUtil.setModeInCall();
            }
        }

    }

    /**
     * Hides the idle bar and cancels the timer, so no reminder appears after the chat has ended.
     */
    private void cancleRemind() {
        findViewById(R.id.userIdleNotification).setVisibility(View.GONE);
        if (userIdleTimer != null) {
            userIdleTimer.cancel();
            userIdleTimer = null;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


}
