/*
 * Chat input bar with a text field, a send button that swaps places with the attach button, a
 * ViewPager holding an emoji page and a function page, and a hold-to-record voice button. Required
 * call order: setMessageList, then setFragmentManager, because the FooterViewManager captures
 * messageList when it is built and hideFooter uses that manager. Typed text is sent through
 * MsgManager, and each message it reports is pushed to messageList. A finished recording is first
 * uploaded. Only if the upload reply has status "0" and both audio URLs is the voice message
 * filled in and sent.
 */
package com.quanorel.service.sdk.ui.module.inPutMenuNew;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.quanorel.service.sdk.IngageIM;
import com.quanorel.service.sdk.interfaces.Interf;
import com.quanorel.service.sdk.model.out.JsonDialogMsg;
import com.quanorel.service.sdk.model.out.UploadVoice;
import com.quanorel.service.sdk.ui.R;
import com.quanorel.service.sdk.ui.adapter.CommonFragmentPagerAdapter;
import com.quanorel.service.sdk.ui.module.activity.ChatActivity;
import com.quanorel.service.sdk.ui.module.inPutMenuNew.fragment.ChatEmotionFragment;
import com.quanorel.service.sdk.ui.module.inPutMenuNew.fragment.ChatFunctionFragment;
import com.quanorel.service.sdk.ui.module.messageList.MessageList;
import com.quanorel.service.sdk.ui.widgets.AudioRecorderButton;
import com.quanorel.service.sdk.ui.widgets.MultiLineEditText;
import com.quanorel.service.sdk.utils.LogUtils;
import com.quanorel.service.sdk.utils.MsgManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天输入菜单
 */
public class ChatInputMenuNew extends LinearLayout implements View.OnClickListener, AudioRecorderButton.AudioFinishRecorderListener, AudioRecorderButton.StartRecordingListener {
    private static final String TAG = "ChatInputMenuNew";
    TextWatcher mMessageEditWatcher;
    boolean connected = false;
    boolean sending = false;
    private Context mContext;
    public EditText message_content;
    private ImageView emoji_button, add_attach, button_message;
    private LinearLayout ll_reply_layout;
    private ViewPager viewpager;
    private ImageView ivVoiceRecord;
    public AudioRecorderButton btnTouchVoice;
    private ArrayList<Fragment> fragments;
    private FragmentManager manager;
    private ChatEmotionFragment chatEmotionFragment;
    private ChatFunctionFragment chatFunctionFragment;
    private FooterViewManager footerViewManager;
    private MessageList messageList;
    private CommonFragmentPagerAdapter bottomFragmentPageradapter;

    public ChatInputMenuNew(Context context) {
        super(context);
    }

    public ChatInputMenuNew(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        this.mContext = mContext;

        LayoutInflater.from(mContext).inflate(R.layout.xsy_inputmenu_layout_new, this);
        // The layout's field is a MultiLineEditText but is held as a plain EditText.
        message_content = (MultiLineEditText) findViewById(R.id.message_content);
        emoji_button = (ImageView) findViewById(R.id.emoji_button);
        add_attach = (ImageView) findViewById(R.id.add_attach);
        button_message = (ImageView) findViewById(R.id.button_message);
        ll_reply_layout = (LinearLayout) findViewById(R.id.ll_reply_layout);
        viewpager = (ViewPager) findViewById(R.id.viewpager_bottom);
        ivVoiceRecord = (ImageView) findViewById(R.id.iv_voice_record);
        btnTouchVoice = (AudioRecorderButton) findViewById(R.id.btn_touch_voice);
        // This view receives both the recording-finished and recording-started callbacks, onFinish
        // and onStart below.
        btnTouchVoice.setAudioFinishRecorderListener(this);
        btnTouchVoice.setStartRecordingListener(this);
        button_message.setOnClickListener(this);

        // Page order matters: index 0 is the emoji fragment and index 1 the function fragment, and
        // setCurrentItem(0) later opens on emoji.
        fragments = new ArrayList<>();
        chatEmotionFragment = new ChatEmotionFragment();
        chatEmotionFragment.bindEditText(message_content);
        fragments.add(chatEmotionFragment);

        chatFunctionFragment = new ChatFunctionFragment();
        fragments.add(chatFunctionFragment);
        initTextWatcher();
    }

    /**
     * The pager adapter can only be created once a FragmentManager is supplied, so the footer
     * panel is unusable before this call.
     */
    public void setFragmentManager(FragmentManager manager) {
        this.manager = manager;
        bottomFragmentPageradapter = new CommonFragmentPagerAdapter(manager, fragments);
        viewpager.setAdapter(bottomFragmentPageradapter);
        viewpager.setCurrentItem(0);
        // messageList is read here, so it must already have been set through setMessageList.
        footerViewManager = new FooterViewManager()
                .with((Activity) mContext)
                .setEmotionView(ll_reply_layout)
                .setViewPager(viewpager)
                .bindToContent(messageList)
                .bindToEditText(message_content)
                .bindToEmotionButton(emoji_button)
                .bindToAddButton(add_attach)
                .bindToSendButton(button_message)
                .bindToIvVoiceRecord(ivVoiceRecord)
                .bindToBtnTouchVoice(btnTouchVoice)
                .build();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_message) {
            //替换 上一次输入的内容
            ChatActivity.lastMessage = message_content.getText().toString();
            add_attach.setVisibility(View.VISIBLE);
            button_message.setVisibility(View.GONE);
            // The send button is shown only while the field is non-empty, because of the text
            // watcher, so this normally sends non-empty text.
            MsgManager.sendMsg(message_content.getText().toString(), new Interf.OnSendMessageListener() {

                @Override
                public void onNotify(JsonDialogMsg msg) {
                    // Only onNotify is used, to insert or refresh the message in the list. Success
                    // and failure are not acted on here.
                    messageList.notifyChange(msg);
                }

                @Override
                public void onFailure(int code, String errerMsg) {
                }

                @Override
                public void onSuccess(JsonDialogMsg msg) {

                }

            });

            // Clearing the field triggers afterTextChanged, which sees empty text and keeps the
            // attach button shown and the send button hidden.
            message_content.setText("");
        }
    }

    /**
     * The listener is assigned straight into the function fragment's field, so it takes effect as
     * soon as this is called.
     */
    public void setOnPhotoUriGetListener(OnGetPhotoUriListener onPhotoUriGetListener) {
        chatFunctionFragment.onGetPhotoUriListener = onPhotoUriGetListener;
    }


    protected void initTextWatcher() {
        mMessageEditWatcher = new TextWatcher() {
            int textCount = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                textCount = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text shows the attach button. Any text, even one character, swaps it for
                // the send button.
                if (TextUtils.isEmpty(s)) {
                    ChatInputMenuNew.this.findViewById(R.id.button_message).setVisibility(View.GONE);
                    ChatInputMenuNew.this.findViewById(R.id.add_attach).setVisibility(View.VISIBLE);
                } else {
                    ChatInputMenuNew.this.findViewById(R.id.button_message).setVisibility(View.VISIBLE);
                    ChatInputMenuNew.this.findViewById(R.id.add_attach).setVisibility(View.GONE);
                }
            }
        };
        message_content.addTextChangedListener(mMessageEditWatcher);
    }


    public void setMessageList(MessageList messageList) {
        this.messageList = messageList;
    }


    /**
     * The result is whatever FooterViewManager.interceptBackPress reports. This needs
     * setFragmentManager to have run.
     */
    public boolean hideFooter() {
        return footerViewManager.interceptBackPress();
    }


    @Override
    //录音完成的回调
    public void onFinish(final float seconds, String filePath) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //生成发送的 消息实体类
                final JsonDialogMsg msg = MsgManager.generateVoiceMsg("", "" + (int) seconds, filePath, new Interf.OnSendMessageListener() {

                    @Override
                    public void onNotify(JsonDialogMsg msg) {
                        messageList.notifyChange(msg);
                    }

                    @Override
                    public void onFailure(int code, String errerMsg) {

                    }

                    @Override
                    public void onSuccess(JsonDialogMsg msg) {

                    }

                });
                //上传
                IngageIM.getInstance().voiceUpload(msg, filePath, mContext,
                        new Interf.UpLoadVoiceListener() {

                            @Override
                            public void transferred(String progress) {

                            }

                            @Override
                            public void onResponse(String result) {

                            }

                            @Override
                            public void onResponse(String result, JsonDialogMsg jsonDialogMsg) {
                                // Of the three upload callbacks, only this one acts. It parses the
                                // JSON reply into UploadVoice.
                                LogUtils.e(TAG, "voiceUpload onResponse: " + result);
                                UploadVoice uploadVoice = new UploadVoice();
                                try {
                                    uploadVoice.setJson(new JSONObject(result));
                                    // If the status is not "0" or either URL is empty, nothing
                                    // further happens and the voice message is never sent.
                                    if ("0".equals(uploadVoice.status) && !TextUtils.isEmpty(uploadVoice.remoteAmrUrl) && !TextUtils.isEmpty(uploadVoice.remoteMp3Url)) {
                                        // The message content becomes the reply's tanslation
                                        // value, alongside the remote AMR and MP3 URLs.
                                        jsonDialogMsg.content = uploadVoice.tanslation;
                                        jsonDialogMsg.amrUrl = uploadVoice.remoteAmrUrl;
                                        jsonDialogMsg.mp3Url = uploadVoice.remoteMp3Url;
                                        MsgManager.sendVoiceMsg(jsonDialogMsg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    LogUtils.e("onResponse", e.toString());
                                }

                            }

                            @Override
                            public void onFail(String error) {
                                LogUtils.e(TAG, "IngageIM initSDK failed errorMsg: " + error);
                            }
                        });
            }
        });
    }


    @Override
    //开始录音 停止语音播放
    public void onStart() {
        // Any playing voice message in the list is stopped when a new recording starts.
        messageList.chatAdapter.stopPlaying();
    }
}
