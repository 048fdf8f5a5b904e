/*
 * Binds chat messages to three row layouts (agent messages on the left, user messages on the
 * right, system prompts in the middle) and handles taps and long presses on those rows. Before
 * each bind, beforeShow moves the connect-button, transfer-link and leave-message flags onto the
 * newest MQTT-delivered message of each kind, so older rows lose those controls when they are
 * redrawn. Taps open picture previews, files, the evaluation screen, resend dialogs and voice
 * playback through one shared MediaPlayer. A transfer to a human agent runs through
 * showConsuPopFormBottom, goToChat and createChat. The createChat response updates the static
 * Status fields and the current user, and may append a system prompt to MsgManager.msgList. Shared
 * state lives in static Status, UIConsts and MsgManager fields and in instance fields such as
 * playingMessage and the three tracked flag-holder messages.
 */
package com.quanorel.service.sdk.ui.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quanorel.service.sdk.IngageIM;
import com.quanorel.service.sdk.IngageUtil;
import com.quanorel.service.sdk.OnMqttConnectedListener;
import com.quanorel.service.sdk.constants.Status;
import com.quanorel.service.sdk.interfaces.Interf;
import com.quanorel.service.sdk.model.out.CreateChat;
import com.quanorel.service.sdk.model.out.InitSDk;
import com.quanorel.service.sdk.model.out.JsonDialogMsg;
import com.quanorel.service.sdk.model.out.JsonResource;
import com.quanorel.service.sdk.model.out.PictureContent;
import com.quanorel.service.sdk.model.out.SkillGroup;
import com.quanorel.service.sdk.model.out.UploadImg;
import com.quanorel.service.sdk.model.out.UploadVoice;
import com.quanorel.service.sdk.model.out.User;
import com.quanorel.service.sdk.other.event.EventBus;
import com.quanorel.service.sdk.other.event.events.MqttMessageEvent;
import com.quanorel.service.sdk.ui.R;
import com.quanorel.service.sdk.ui.UIConsts;
import com.quanorel.service.sdk.ui.glide.LoadImageUtils;
import com.quanorel.service.sdk.ui.module.activity.BoardActivity;
import com.quanorel.service.sdk.ui.module.activity.ChatActivity;
import com.quanorel.service.sdk.ui.module.activity.DownLoadActivity;
import com.quanorel.service.sdk.ui.module.activity.EvaluateActivity;
import com.quanorel.service.sdk.ui.module.messageList.MessageList;
import com.quanorel.service.sdk.ui.module.messageList.file.ResFileHelper;
import com.quanorel.service.sdk.ui.module.picture.PreviewActivityGlide;
import com.quanorel.service.sdk.ui.utils.ChatUtils;
import com.quanorel.service.sdk.ui.utils.DialogUtil;
import com.quanorel.service.sdk.ui.utils.EmojiUtil;
import com.quanorel.service.sdk.ui.utils.SpanKnowledgeItem;
import com.quanorel.service.sdk.ui.utils.SpanUtils;
import com.quanorel.service.sdk.ui.utils.SpanWithSpecial;
import com.quanorel.service.sdk.ui.utils.TimeUtils;
import com.quanorel.service.sdk.ui.utils.ToastUtil;
import com.quanorel.service.sdk.ui.utils.multiLan.MultiLanStringUtil;
import com.quanorel.service.sdk.ui.widgets.PopupCreaterNew;
import com.quanorel.service.sdk.utils.LogUtils;
import com.quanorel.service.sdk.utils.MsgManager;
import com.quanorel.service.sdk.utils.SPUtils;
import com.quanorel.service.sdk.utils.UserControl;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Multi-item adapter whose view types 1, 2 and 3 pick the left, right and system layouts; it
 * registers itself for its own item, child-click and child-long-click events.
 */
public class ChatAdapter extends BaseMultiItemQuickAdapter<JsonDialogMsg, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemChildLongClickListener {
    private static final String TAG = "ChatAdapter";
    private Context context;
    private MessageList mMessageList;

    /**
     * Extra width in pixels a voice bubble can gain from its duration, on top of mMinWidth; the
     * value comes from 200dp.
     */
    private int mMaxWidth;
    private int mMinWidth;// 语音最小宽度
    /**
     * Evaluate button the user last tapped; it is stored in onItemChildClick and greyed out later
     * by evaluateFinish.
     */
    private View evaluate_btn;
    private ChatActivity activity;

    /**
     * Largest sTime among the MQTT messages beforeShow has processed. Messages at or below it are
     * ignored, so rebinding older rows cannot move the flags back to them.
     */
    private Long sTimeTem = new Long(0);
    /**
     * Message that currently carries showConnectView (mt 9); beforeShow and createChat clear its
     * flag when a newer holder appears or a chat starts.
     */
    private JsonDialogMsg msgConnectView;
    /**
     * Message that currently carries showConnectTv (mt 8), kept so its transfer link can be
     * switched off from elsewhere.
     */
    private JsonDialogMsg msgConnectTv;
    /**
     * Leave-message prompt (bt 100) that currently carries showNoServiceTv.
     */
    private JsonDialogMsg msgNoServiceTv;

    /**
     * One player is shared by all voice rows, so starting a clip stops whatever was playing
     * before.
     */
    public MediaPlayer player;
    /**
     * Message whose clip is playing, or null; stopPlaying uses it to reset that row.
     */
    public JsonDialogMsg playingMessage;
    /**
     * Skill group last chosen through goToChat.
     */
    public SkillGroup.Skill selectedSkill;

    /***
     * 转人工简答题留言
     */
    private View.OnClickListener listenerOnClickLeaveWordSpan;

    /**
     * Converts the voice-bubble widths from dp to pixels once, maps each view type to its layout
     * and wires this adapter as its own click handler.
     */
    public ChatAdapter(Context context, List<JsonDialogMsg> data, MessageList messageList){
        super(data);
        this.context =  context;
        mMessageList = messageList;
        mMaxWidth = (int) ChatUtils.dp2px(context, 200);
        mMinWidth = (int) ChatUtils.dp2px(context, 50);
        // These numbers must match the cases in convert: 1 for agent rows, 2 for user rows and 3
        // for system prompts.
        addItemType(1, R.layout.xsy_item_service_chat_left);
        addItemType(2, R.layout.xsy_item_service_chat_right);
        addItemType(3, R.layout.xsy_item_service_chat_system);
        setOnItemClickListener(this);
        setOnItemChildClickListener(this);
        setOnItemChildLongClickListener(this);
        // Created up front; onItemChildClick creates a new one if the field has been set to null.
        player = new MediaPlayer();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, JsonDialogMsg message) {
        // Runs before any view is filled, so a flag that this message gains or loses is already
        // set when the branches below read showConnectTv, showConnectView or showNoServiceTv.
        beforeShow(message);

        int itemViewType = baseViewHolder.getItemViewType();
        switch (itemViewType) {
            case 1:

                // setData first hides the shared text, file and picture views and then shows only
                // the one that fits mt; recycled rows need this reset.
                setData(baseViewHolder, message);
                // Agent rows: mt 0 is plain text, 7 the evaluation card, 8 the robot's list of
                // candidate questions and 9 the transfer status. Any other mt only gets what
                // setData draws.
                switch (message.mt) {
                    case 0: // 客服左侧文字
                        if (!TextUtils.isEmpty(message.content)) {
                            TextView view = baseViewHolder.getView(R.id.tv_text);
                            SpannableString spannableString = EmojiUtil.getExpressionString(mContext, message.content);
                            // Emoji codes are turned into image spans first, then SpanUtils gets
                            // the result along with the blue link colour. The movement method is
                            // needed so clickable spans receive taps.
                            view.setText(SpanUtils.getSpannableContent(mContext, spannableString, ContextCompat.getColor(mContext, com.mitebex.ldd.user.R.color.xsy_common_blue)));
                            view.setMovementMethod(LinkMovementMethod.getInstance());
                            view.setVisibility(View.VISIBLE);

                            baseViewHolder.setGone(R.id.connect_service_layout, false);
                            baseViewHolder.setGone(R.id.item_line_up_single, false);
                            baseViewHolder.setGone(R.id.goto_evaluate_service, false);
                        }
                        break;
                    case 7: //会话评价
                        // When nt is not 10 this leaves convert entirely, so the row keeps only
                        // what setData drew.
                        if (message.nt != 10) return;

                        baseViewHolder.setVisible(R.id.goto_evaluate_service, true);
                        TextView goto_evaluate = baseViewHolder.getView(R.id.goto_evaluate);
                        goto_evaluate.setText(MultiLanStringUtil.getString(R.string.xsycscsdk_To_evaluate));
                        TextView tv_evaluate_des = baseViewHolder.getView(R.id.tv_evaluate_des);
                        tv_evaluate_des.setText(MultiLanStringUtil.getString(com.mitebex.ldd.user.R.string.xsycscsdk_Please_comment_on_this_service));

                        baseViewHolder.setGone(R.id.connect_service_layout, false);
                        baseViewHolder.setGone(R.id.tv_name_time, true);
                        baseViewHolder.setGone(R.id.item_line_up_single, false);
                        baseViewHolder.addOnClickListener(R.id.goto_evaluate);
                        // Status.isEvaluated is static, so once it is set, every rebind of an
                        // evaluation row shows the button greyed and disabled.
                        if (Status.isEvaluated) {
                            baseViewHolder.getView(R.id.goto_evaluate).setBackgroundResource(R.drawable.xsy_goto_evaluate_clicked);
                            baseViewHolder.getView(R.id.goto_evaluate).setEnabled(false);
                        }
                        // indexOf returns the first data entry equal to this message; the result
                        // is exposed through the public evaluate_index field.
                        evaluate_index = getData().indexOf(message);
                        break;
                    case 8: // 问题答案
                        // The answer list is used only when content is empty; message.data must
                        // hold JSON with a "content" array of objects with title, id and answer.
                        if (TextUtils.isEmpty(message.content)) {
                            SpannableString spannableString = null;
                            try {
                                JSONObject jsonObject = new JSONObject(message.data);
                                JSONArray content_json = jsonObject.optJSONArray("content");
                                String content = "";
                                // The prompt header is added only when the array has items. For
                                // titles "A" and "B" the text becomes header + "\n\n" + "1.A\n\n"
                                // + "2.B\n": the last item ends with a single newline and the
                                // others with two.
                                if (content_json != null && content_json.length() > 0) {
                                    content = MultiLanStringUtil.getString(R.string.xsycscsdk_please_select_right_question) + "\n\n";
                                }

                                // When the "content" array is missing, content_json is null and
                                // this call throws. The catch below then leaves spannableString
                                // null, so the text view is set to null.
                                for (int i = 0; i < content_json.length(); i++) {
                                    JSONObject item = content_json.getJSONObject(i);
                                    String title = item.optString("title");
                                    content = content + (i == content_json.length() - 1 ? (i + 1) + "." + title + "\n" : (i + 1) + "." + title + "\n\n");
                                }
                                spannableString = new SpannableString(content);
                                for (int i = 0; i < content_json.length(); i++) {
                                    JSONObject item = content_json.getJSONObject(i);
                                    String title = item.optString("title");
                                    String id = item.optString("id");
                                    String answer = item.optString("answer");
                                    String itemText = (i + 1) + "." + title + "\n";
                                    // Each span carries the item's id, title and answer and is
                                    // drawn in the common blue colour.
                                    SpanKnowledgeItem spanWithTag = new SpanKnowledgeItem(context, context.getResources().getColor(com.mitebex.ldd.user.R.color.xsy_common_blue), true, id, title, answer);
                                    // The span range comes from the first occurrence of
                                    // "n.title\n" in the full text. For "2.B\n" in the example
                                    // above that is the start of the last line through its
                                    // newline.
                                    spannableString.setSpan(spanWithTag, content.indexOf(itemText), content.indexOf(itemText) + itemText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                    LogUtils.e(TAG, "start= "+content.indexOf(itemText) + "   end=="+(content.indexOf(itemText) + itemText.length()));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.e(TAG, "Exception= "+e.toString());
                            }
                            TextView view = baseViewHolder.getView(R.id.tv_text);

                            view.setText(spannableString);
                            view.setMovementMethod(LinkMovementMethod.getInstance());
                            view.setVisibility(View.VISIBLE);

                            baseViewHolder.setGone(R.id.connect_service_layout, false);
                            baseViewHolder.setGone(R.id.goto_evaluate_service, false);
                            //转人工菜单
                            if (message.showConnectTv) {//是否需要显示转人工
                                baseViewHolder.setVisible(R.id.item_line_up_single, true);
                                // A create status of "2" means the visitor is queued (see
                                // createChat), so the link stays visible but cannot be tapped.
                                if (!"2".equals(Status.AgentChatCreateStatus)) {// 排队中则不能点击
                                    baseViewHolder.getView(R.id.tv_test).setEnabled(true);
                                } else {
                                    baseViewHolder.getView(R.id.tv_test).setEnabled(false);
                                }
                                // Replaces the tv_test text with the clickable "consult / human
                                // help" span.
                                spanMatchPersonHelp(baseViewHolder, message);
                            } else {
                                baseViewHolder.setGone(R.id.item_line_up_single, false);
                            }
                        }
                        break;
                    case 9: // 转接客服状态
                        // Only the message holding showConnectView shows the connect button;
                        // tapping it is routed to onItemChildClick through addOnClickListener.
                        if (message.showConnectView) {
                            baseViewHolder.setGone(R.id.connect_service_layout, true);
                            baseViewHolder.addOnClickListener(R.id.tv_connect_service);
                            TextView reconnect_service =baseViewHolder.getView(R.id.tv_connect_service);
                            reconnect_service.setText(MultiLanStringUtil.getString(R.string.xsycscsdk_Connection_customer_service));

                            // The button is greyed and disabled while Status.AgentChatCreateStatus
                            // is "2" (queued), and clickable otherwise.
                            if (!"2".equals(Status.AgentChatCreateStatus)) {
                                baseViewHolder.getView(R.id.tv_connect_service).setBackgroundResource(R.drawable.xsy_goto_evaluate);
                                baseViewHolder.getView(R.id.tv_connect_service).setEnabled(true); //可点击
                            } else {
                                baseViewHolder.getView(R.id.tv_connect_service).setBackgroundResource(R.drawable.xsy_goto_evaluate_clicked);
                                baseViewHolder.getView(R.id.tv_connect_service).setEnabled(false); //不可点击
                            }
                        } else {
                            baseViewHolder.setGone(R.id.connect_service_layout, false);
                        }
                        baseViewHolder.setGone(R.id.goto_evaluate_service, false);
                        baseViewHolder.setGone(R.id.item_line_up_single, false);
                        if (!TextUtils.isEmpty(message.content)) {
                            TextView view = baseViewHolder.getView(R.id.tv_text);
                            SpannableString spannableString = EmojiUtil.getExpressionString(mContext, message.content);
                            // 显示对应的内容
                            view.setText(SpanUtils.getSpannableContent(mContext, spannableString, ContextCompat.getColor(mContext, com.mitebex.ldd.user.R.color.xsy_common_blue)));
                            view.setMovementMethod(LinkMovementMethod.getInstance());
                            view.setVisibility(View.VISIBLE);
                        }
                        break;
                }
                break;
            case 2: // 用户右侧内容
                // User rows reuse setData, then hide the voice bubble; a recycled row may still
                // show it from a voice message.
                setData(baseViewHolder, message);
                LinearLayout ll_voice_right = baseViewHolder.getView(R.id.ll_voice_right);
                ll_voice_right.setVisibility(View.GONE);
                if (message.mt == 0 && !TextUtils.isEmpty(message.content)) {
                    TextView view = baseViewHolder.getView(R.id.tv_text);
                    SpannableString spannableString = EmojiUtil.getExpressionString(mContext, message.content);
                    // User text uses the white link colour because it is drawn on the right-hand
                    // bubble.
                    view.setText(SpanUtils.getSpannableContent(mContext, spannableString, ContextCompat.getColor(mContext, com.mitebex.ldd.user.R.color.xsy_white_fff)));
                    view.setMovementMethod(LinkMovementMethod.getInstance());
                    view.setVisibility(View.VISIBLE);
                }
                if (message.mt == 4) {//语音


                    ll_voice_right.setVisibility(View.VISIBLE);
                    // An empty duration is written back into the message as "0", so parseInt below
                    // gets a number and the bubble gets its minimum width.
                    if (TextUtils.isEmpty(message.duration)) {
                        message.duration = "0";
                    }
                    int duration = Integer.parseInt(message.duration);
                    int voice_width = 0;
                    // Width grows linearly up to 20 seconds. With mMaxWidth at 400 px and a 5 s
                    // clip, 400*5/20 = 100, so the bubble is mMinWidth + 100 px; any clip of 20 s
                    // or longer gets the full 400.
                    if (duration < 20) {
                        voice_width = mMaxWidth * duration / 20;
                    } else {
                        voice_width = mMaxWidth;
                    }

                    LinearLayout ll_voice_play = baseViewHolder.getView(R.id.ll_voice_play);
                    ViewGroup.LayoutParams lp = ll_voice_play.getLayoutParams();
                    lp.width = mMinWidth + voice_width;
                    ll_voice_play.setLayoutParams(lp);

                    // The duration is shown followed by a double-quote sign as the seconds mark.
                    baseViewHolder.setText(R.id.tv_duration, message.duration + "\"");
                    baseViewHolder.addOnClickListener(R.id.ll_voice_play);
                    ImageView voice_playing = baseViewHolder.getView(R.id.voice_playing);

                    LogUtils.e("playing", "convert index =="+mData.indexOf(message));
                    LogUtils.e("playing", "convert isPlaying =="+message.isPlaying);

                    // Redraws the icon from message.isPlaying, so a recycled row shows the correct
                    // playing or idle state.
                    setPlaying(voice_playing, message.isPlaying, message);
                }
                break;
            case 3:
                // System rows read their prompt from the JSON in data. optString returns "" for a
                // missing key, so the equals call below cannot see null.
                String msgPrompt = "";
                try {
                    if (!TextUtils.isEmpty(message.data)) {
                        JSONObject json = new JSONObject(message.data);
                        msgPrompt = json.optString("content");
                        String content_resourceKey = json.optString("content_resourceKey");
                        if (content_resourceKey.equals("chat.transfer.success")) {
                            // A "chat.transfer.success" key replaces the prompt with the transfer
                            // notice followed by the agent's nickName.
                            msgPrompt = "已转接给" + json.optString("nickName");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // When there is no prompt, the row shows only the date from systemTime, and only
                // if systemTime is set. Long.valueOf throws on a non-numeric value.
                if (TextUtils.isEmpty(msgPrompt)) {// 消息提示为空，显示时间
                    if (!TextUtils.isEmpty(message.systemTime)) {
                        long date = Long.valueOf(message.systemTime);
                        baseViewHolder.setGone(R.id.item_line_up_single, false);
                        baseViewHolder.setVisible(R.id.system_time, true);
                        baseViewHolder.setText(R.id.system_time, TimeUtils.millis2String(date, new SimpleDateFormat("yyyy-MM-dd")));
                    }
                } else {
                    baseViewHolder.setVisible(R.id.system_time, true);
                    baseViewHolder.setGone(R.id.item_line_up_single, false);
                    // The prompt is followed by the message's sTime formatted as HH:mm:ss.
                    baseViewHolder.setText(R.id.system_time, msgPrompt + " " + TimeUtils.millis2String(Long.valueOf(message.sTime), new SimpleDateFormat("HH:mm:ss")));
                }
                // bt 100 rows hide the time and show the leave-message text in the line-up area
                // instead. Queue prompts (create_status "2") also record their position for
                // queueSuccess.
                if (message.bt == 100) {// 提示类消息，显示留言入口
                    baseViewHolder.setGone(R.id.system_time, false);
                    spanMatchLeaveWords(baseViewHolder, message);

                    if (message.create_status.equals("2")) {
                        line_up_index = getData().indexOf(message);
                    }
                } else {
                    // setGone with true makes the view visible, so ordinary system rows show their
                    // time or date text.
                    baseViewHolder.setGone(R.id.system_time, true);
                }
                break;
        }
    }

    /**
     * Only messages with a numeric sTime newer than sTimeTem and with fromMqtt set update the
     * flags; the others return unchanged.
     */
    private void beforeShow(JsonDialogMsg message) {
        if (message.sTime==null){
            return;
        }
        if (Long.valueOf(message.sTime)<=sTimeTem){
          return;
        }


        // For each pair, the hide step runs before the show step. Hide clears the flag on the old
        // holder, then show marks this message. Showing a connect view also clears the transfer
        // link and the reverse, so whichever arrived last wins.
        if (message.fromMqtt) {
            sTimeTem = Long.valueOf(message.sTime);
            hideConnectView(message);
            showConnectView(message);
            hideConnectTv(message);
            showConnectTv(message);

            hideNoServiceTv(message);
            showNoServiceTv(message);

        }

    }

    /**
     * Marks a bt 100 prompt as the holder of the leave-message link, even when no holder existed
     * before.
     */
    private void showNoServiceTv(JsonDialogMsg message) {

        // bt==100 为留言提示
        if (message.bt == 100) {
            msgNoServiceTv = message;
            msgNoServiceTv.showNoServiceTv = true;
        }

    }

    /**
     * Clears the link on the previous bt 100 holder; it only reassigns when a holder already
     * exists, and showNoServiceTv covers the first case.
     */
    private void hideNoServiceTv(JsonDialogMsg message) {
        if (message.bt == 100) {
            if (msgNoServiceTv != null) {
                msgNoServiceTv.showNoServiceTv = false;

                msgNoServiceTv = message;
            }
        }
    }

    /**
     * Makes an mt 8 answer the transfer-link holder and removes the connect button from the
     * current mt 9 holder.
     */
    private void showConnectTv(JsonDialogMsg message) {
        if (message.mt == 8) {
            msgConnectTv = message;
            msgConnectTv.showConnectTv = true;
            if (msgConnectView != null) {
                msgConnectView.showConnectView = false;
            }
        }

    }

    /**
     * Removes the transfer link from the previous mt 8 holder before showConnectTv marks the new
     * one.
     */
    private void hideConnectTv(JsonDialogMsg message) {
        if (message.mt == 8) {
            if (msgConnectTv != null) {
                msgConnectTv.showConnectTv = false;

                msgConnectTv = message;
            }
        }
    }

    /**
     * Makes an mt 9 message the connect-button holder and removes the transfer link from the
     * current mt 8 holder.
     */
    private void showConnectView(JsonDialogMsg message) {
        if (message.mt == 9) {
            msgConnectView = message;
            msgConnectView.showConnectView = true;
            if (msgConnectTv != null) {
                msgConnectTv.showConnectTv = false;
            }
        }
    }

    /**
     * Removes the connect button from the previous mt 9 holder before showConnectView marks the
     * new one.
     */
    private void hideConnectView(JsonDialogMsg message) {
        if (message.mt == 9) {
            if (msgConnectView != null) {
                msgConnectView.showConnectView = false;

                msgConnectView = message;
            }
        }
    }

    /**
     * Builds the leave-message span on tv_test. Tapping it runs the listener from
     * setOnClickLeaveWordSpan if one was set, and otherwise opens BoardActivity with request code
     * 4. That path requires mContext to be a ChatActivity.
     */
    private void spanMatchLeaveWords(BaseViewHolder baseViewHolder, JsonDialogMsg message) {
        SpanWithSpecial spanWithSpecial = new SpanWithSpecial(context, ContextCompat.getColor(mContext, com.mitebex.ldd.user.R.color.xsy_common_blue), false) {
            @Override
            public void onClick(View v) {
                if (listenerOnClickLeaveWordSpan == null) {
                    Intent intent = new Intent(mContext, BoardActivity.class);
                    ((ChatActivity) mContext).startActivityForResult(intent, 4);
                } else {
                    listenerOnClickLeaveWordSpan.onClick(v);
                }
            }
        };

        SpannableString spannableString = SpanUtils.getSpannableContent(context, (SpannableString) null, message.content, 0, spanWithSpecial);
        TextView view = baseViewHolder.getView(R.id.tv_test);

        // Only the prompt holding showNoServiceTv shows the line-up area, so older leave-message
        // prompts collapse.
        if (message.showNoServiceTv) {
            baseViewHolder.setVisible(R.id.item_line_up_single, true);
        } else {
            baseViewHolder.setGone(R.id.item_line_up_single, false);
        }
        view.setText(spannableString);
        view.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * The span's click tags tv_test with 1 so later handlers know the request came from the text
     * link, not the button (tag 2). It sets ROBOT_TO_MAN, which makes createChat send robot flag
     * "1", then opens the skill-group chooser.
     */
    private void spanMatchPersonHelp(BaseViewHolder baseViewHolder, JsonDialogMsg message) {
        SpanWithSpecial spanWithSpecial = new SpanWithSpecial(context, ContextCompat.getColor(mContext, com.mitebex.ldd.user.R.color.xsy_common_blue), false) {
            @Override
            public void onClick(View v) {
                View view = baseViewHolder.getView(R.id.tv_test);
                view.setTag(1);
                UIConsts.ROBOT_TO_MAN = true;
                showConsuPopFormBottom(view);

            }
        };

        SpannableString spannableString = SpanUtils.getSpannableContent(context, (SpannableString) null, MultiLanStringUtil.getString(R.string.xsycscsdk_to_consultation) + " " + MultiLanStringUtil.getString(com.mitebex.ldd.user.R.string.xsycscsdk_Artificial_help), 0, spanWithSpecial);
        TextView view = baseViewHolder.getView(R.id.tv_test);

        view.setText(spannableString);
        view.setMovementMethod(LinkMovementMethod.getInstance());

    }


    /***
     * 设置图文布局，下载布局，图片布局
     * @param viewHolder
     * @param message
     */
    private void setData(BaseViewHolder viewHolder, JsonDialogMsg message) {

        // Registers the child views whose taps and long presses reach onItemChildClick and
        // onItemChildLongClick.
        viewHolder.addOnClickListener(R.id.picture);
        viewHolder.addOnClickListener(R.id.tv_text);
        viewHolder.addOnClickListener(R.id.file);
        viewHolder.addOnLongClickListener(R.id.tv_text);
        String TimeStr;
        SimpleDateFormat sf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        // sTime is read as epoch milliseconds; Long.valueOf throws when it is null or non-numeric.
        TimeStr = TimeUtils.millis2String(Long.valueOf(message.sTime), sf);
        viewHolder.setText(R.id.tv_name_time, TimeStr);
        TextView view_content = viewHolder.getView(R.id.tv_text);
        view_content.setVisibility(View.GONE);
        RelativeLayout ll_file = viewHolder.getView(R.id.file);
        ll_file.setVisibility(View.GONE);

        RelativeLayout ll_picture = viewHolder.getView(R.id.picture);
        ll_picture.setBackgroundColor(ContextCompat.getColor(mContext, com.mitebex.ldd.user.R.color.xsy_accept_back));
        ll_picture.setVisibility(View.GONE);

        // The thumbnail is loaded for every row before the type switch; picture rows load it again
        // below with a colour placeholder.
        LoadImageUtils.loadImageViewDefaultDontAnimate(context, message.tumbS, (ImageView) viewHolder.getView(R.id.iv_picture), com.mitebex.ldd.user.R.drawable.xsy_default_img);

        switch (message.mt) {
            case 1://客服消息图文
                if (!TextUtils.isEmpty(message.fPath)) {
                    ll_file.setVisibility(View.VISIBLE);
                    viewHolder.setGone(R.id.goto_evaluate_service, false);
                    // File rows pick an icon from the file name and show a size string from fSize,
                    // which must parse as a number.
                    int resourcesId = ChatUtils.getNewResourceId(message.fName);
                    viewHolder.getView(R.id.file_image).setBackgroundResource(resourcesId);
                    viewHolder.setText(R.id.file_name, message.fName);
                    viewHolder.setText(R.id.file_size, JsonResource.getSizeString(Double.valueOf(message.fSize)));
                    JsonResource item = new JsonResource();
                    item.name = message.fName;
                    item.url = message.fPath;
                    item.id = Long.valueOf(message.sTime);

                    item.size = Long.parseLong(message.fSize);
                    // "Click to view" is shown only when the local file size equals fSize exactly,
                    // and "download" otherwise. onItemChildClick instead opens the file whenever
                    // the local size is at least fSize.
                    if (ResFileHelper.getFileSize(item) == item.size) {
                        viewHolder.setText(R.id.file_save, MultiLanStringUtil.getString(R.string.xsycscsdk_click_view));
                    } else {
                        viewHolder.setText(R.id.file_save, MultiLanStringUtil.getString(R.string.xsycscsdk_download_file));
                    }

                }
                break;
            case 2: // 客服消息图片

                if (!TextUtils.isEmpty(message.tumbS)) {
                    ll_picture.setVisibility(View.VISIBLE);
                    // Sizes the picture frame from the message's own width and height in pixels;
                    // setViewWH ignores values of zero or less.
                    setViewWH(context, ll_picture, message.width, message.height);
                    if (message.type == 1) {
                        viewHolder.setGone(R.id.goto_evaluate_service, false);
                    }

                    LoadImageUtils.loadImageViewDefaultDontAnimate(context, message.tumbS, (ImageView) viewHolder.getView(R.id.iv_picture), com.mitebex.ldd.user.R.color.xsy_tv_8899a6);
                } else {
                    ll_picture.setVisibility(View.GONE);
                }

                View rl_upload_percent = viewHolder.getView(R.id.rl_upload_percent);

                // A sendState of 2 means sending. The overlay is shown when the upload has not
                // started (-1 is shown as 0%) or the message is still in the upload list.
                // Registering the tagged layout lets the transferred callback in showResend find
                // it by msgId.
                if (message.sendState == 2) {

                    // 未开始上传或仍在上传列表中时显示进度
                    if (message.uploadingPercent < 0 || mMessageList.contains(message)) {
                        rl_upload_percent.setVisibility(View.VISIBLE);
                        rl_upload_percent.setTag("" + message.msgId);
                        mMessageList.registerLayout(rl_upload_percent);
                        TextView tv_progress = rl_upload_percent.findViewById(R.id.tv_progress);
                        tv_progress.setText((message.uploadingPercent == -1 ? 0 : message.uploadingPercent) + "%");
                        // For backPicture messages, a timer refreshes the percent every 500 ms
                        // after a 500 ms delay and cancels itself once sendState leaves 2. It
                        // posts to the UI thread, so mContext must be an Activity.
                        if (message.backPicture) {
                            // 定时刷新上传进度，发送成功后停止
                            final Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    ((Activity) mContext).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            TextView tv_progress = rl_upload_percent.findViewById(R.id.tv_progress);
                                            tv_progress.setText((message.uploadingPercent == -1 ? 0 : message.uploadingPercent) + "%");
                                            if (message.sendState != 2) {
                                                timer.cancel();
                                            }
                                        }
                                    });
                                }
                            }, 500, 500);
                        }
                    } else {

                        // A sending message that has started uploading but is no longer in the
                        // list loses its overlay and its registration.
                        rl_upload_percent.setTag(null);
                        rl_upload_percent.setVisibility(View.GONE);
                        mMessageList.unregisterLayout(rl_upload_percent);
                        viewHolder.setVisible(R.id.message_failed, true);
                    }
                } else {
                    // Any other state removes the overlay and unregisters it, so a recycled layout
                    // is not updated by another upload.
                    if (rl_upload_percent != null) {
                        rl_upload_percent.setTag(null);
                        mMessageList.unregisterLayout(rl_upload_percent);

                        rl_upload_percent.setVisibility(View.GONE);
                    }

                }
                break;
        }

        TextView viewById = (TextView) viewHolder.getView(R.id.message_failed);
        // State 0 (failed) shows the clickable failure marker, which leads to showResend; state 2
        // shows the sending spinner; any other state shows neither.
        if (message.sendState == 0) {
            viewHolder.addOnClickListener(R.id.message_failed);
            viewById.setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.sending).setVisibility(View.GONE);
        } else if (message.sendState == 2) {
            viewHolder.getView(R.id.sending).setVisibility(View.VISIBLE);
            viewById.setVisibility(View.GONE);
        } else {
            viewById.setVisibility(View.GONE);
            viewHolder.getView(R.id.sending).setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        LogUtils.e(TAG, "itemChild被点击了" + view.getId());
        // position is used directly as an index into mData.
        JsonDialogMsg message = mData.get(position);
        // Collects every mt 2 message that has a path, preferring tumbL when it contains "http"
        // over tumbS. i becomes the 1-based place of the tapped picture, matched by sTime. With
        // three pictures where the second is tapped, i is 2; it stays 1 when nothing matches.
        if (view.getId() == R.id.picture) {
            int i = 1;
            ArrayList<PictureContent> pictureList = new ArrayList<>();
            for (JsonDialogMsg mMessage : mData) {
                if (mMessage.mt == 2) {
                    PictureContent it = new PictureContent();
                    it.id = Long.valueOf(mMessage.sTime);
                    if (mMessage.tumbS != null) {
                        it.path = mMessage.tumbS;
                    }
                    if (mMessage.tumbL != null && mMessage.tumbL.contains("http")) {
                        it.path = mMessage.tumbL;
                    }
                    LogUtils.e("pictureUrl1", it.path);


                    if(!TextUtils.isEmpty(it.path)){
                        pictureList.add(it);

                    }


                    if (it.id == Long.valueOf(message.sTime).longValue()) {
                        i = pictureList.size();
                    }

                }
            }

            PreviewActivityGlide.goToPreviewPictures(mContext, pictureList, i, PreviewActivityGlide.CAN_SHOW, new ArrayList<>(), false);
        } else if (view.getId() == R.id.goto_evaluate) {
            // Opens the evaluation screen with request code 3 and remembers the button so
            // evaluateFinish can disable it.
            Intent intent = new Intent(mContext, EvaluateActivity.class);
            ((ChatActivity) mContext).startActivityForResult(intent, 3);
            evaluate_btn = view;
        } else if (view.getId() == R.id.tv_connect_service) {
            // The button is greyed and disabled at once to block repeat taps. Tag 2 lets the
            // chooser's cancel path and createChat's failure path re-enable it with the right
            // background.
            view.setBackgroundResource(R.drawable.xsy_goto_evaluate_clicked);
            view.setEnabled(false);

            TextView view1 = (TextView) view;
            view1.setTag(2);// 标记来自转人工按钮
            UIConsts.ROBOT_TO_MAN = true;
            showConsuPopFormBottom(view1);

        } else if (view.getId() == R.id.message_failed) {
            showResend(message);
        } else if (view.getId() == R.id.file) {//点击文件打开
            JsonResource item = new JsonResource();
            item.name = message.fName;
            item.url = message.fPath;
            item.id = Long.valueOf(message.sTime);
            item.size = Long.valueOf(message.fSize);

            // The file opens when the local copy is at least fSize bytes; otherwise
            // DownLoadActivity gets the whole message as the "data" extra. Any exception here is
            // only printed, so the tap does nothing.
            try {
                if (ResFileHelper.getFileSize(item) >= Long.valueOf(message.fSize)) {
                    ResFileHelper.openFile(mContext, item);
                } else {
                    Intent intent = new Intent(mContext, DownLoadActivity.class);
                    intent.putExtra("data", message);
                    mContext.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (view.getId() == R.id.ll_voice_play) {
            ImageView voice_playing = view.findViewById(R.id.voice_playing);
            if (player == null) {
                player = new MediaPlayer();
            }
            // The completion listener is set again on each tap; when a clip ends, stopPlaying
            // resets its row and playingMessage.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    //播放完成 复位
                    try {
                        stopPlaying();
                    } catch (Exception e) {
                    }
                }
            });

            // There are three cases. Tapping the clip that is playing stops it. Tapping another
            // row while one plays resets the old row through stopPlaying and starts the new clip.
            // With nothing playing, the tapped clip just starts.
            if (player.isPlaying()) {
                player.stop();
                if (message.isPlaying) {
                    message.isPlaying = false;
                    playingMessage = null;
                    setPlaying(voice_playing, false, message);
                    LogUtils.e("playing", "点击正在播放的语音，语音关闭");
                } else {

                    LogUtils.e("playing", "关闭当前的，播放被点击的那条(playingMessage != null)===" + (playingMessage != null));

                    stopPlaying();
                    if (checkVoiceExistAndPlay(message)) {
                        LogUtils.e("playing", "checkVoiceExistAndPlay == 111");

                        playingMessage = message;
                        setPlaying(voice_playing, true, message);
                    }
                }
            } else {

                LogUtils.e("playing", "之前没有播放，播放点击语音");

                if (checkVoiceExistAndPlay(message)) {
                    playingMessage = message;
                    setPlaying(voice_playing, true, message);
                }
            }
        }
    }

    /**
     * 清除当前语音状态，如果在播放
     */
    public void stopPlaying() {
        // Does nothing when no clip is tracked. Otherwise it clears the message's flag and redraws
        // its row; the row position passed is one past the data index, the same offset the other
        // notify calls in this adapter use.
        if (playingMessage != null) {
            playingMessage.isPlaying = false;
            int index = mData.indexOf(playingMessage);
            notifyItemChanged(index + 1);
            playingMessage = null;
            player.stop();
            LogUtils.e("playing", "notifyItemChanged index ==" + (index + 1));
        }


    }


    /**
     * 检测语音存在并且播放
     *
     * @param message
     * @return
     */
    public boolean checkVoiceExistAndPlay(JsonDialogMsg message) {

        // Plays the recorded local file when it exists. Otherwise it looks in the cache directory
        // for a file named after the part of amrUrl after its last '-'. For "x-y.amr" that is
        // "y.amr"; with no '-' the whole URL is used.
        String urlLocal = message.urlLocal;
        LogUtils.e("playing url", urlLocal);


        if (!TextUtils.isEmpty(urlLocal) && new File(urlLocal).exists()) {
            return playVoice(urlLocal);
        } else {//不存在下载到本地再播
            String substring = message.amrUrl.substring(message.amrUrl.lastIndexOf("-") + 1);
            String path = mContext.getCacheDir().getPath() + "/" + substring;
            LogUtils.e("path url", "" + new File(path).exists());
            LogUtils.e("getExternalCacheDir url", "" + mContext.getExternalCacheDir().exists());
            boolean exists = new File(path).exists();
            // When the file is not cached, it downloads and plays on success, but returns true at
            // once, so the caller marks the row playing before any audio starts.
            if (!exists) {
                IngageIM.getInstance().downloadVoice(message.amrUrl, mContext, new Interf.OnDownloadVoiceListener() {
                    @Override
                    public void onSuccess(String pathDownload) {
                        playVoice(pathDownload);
                    }
                });

                return true;
            } else {
                return playVoice(path);

            }
        }
    }

    private boolean playVoice(String filePath) {
        LogUtils.e("playing filePath", filePath);

        // reset returns the player to its idle state, which setDataSource requires even after a
        // stop or a finished clip.
        if (player.isPlaying()) {
            player.stop();
        }
        try {
            player.reset();
            File file = new File(filePath);
            // MediaPlayer takes its own reference to the descriptor, so closing the stream when
            // the try block ends does not cut off playback.
            try (FileInputStream time_fis = new FileInputStream(file)) {//获取FileInputStream对象
                player.setDataSource(time_fis.getFD());//将音乐添加到MediaPlayer对象中
            }
            player.setLooping(false);//设置不循环播放
            player.prepare();//预加载音频
            player.seekTo(0);
            player.start();
        } catch (Exception e) {
            // 播放失败则删除该文件
            if (!TextUtils.isEmpty(filePath)) {
                File temp = new File(filePath);
                if (temp.exists()) {
                    temp.getAbsoluteFile().delete();
                }

            }
            LogUtils.e("IOException", e.toString(), e);
            return false;
        }
        return true;
    }

    /**
     * Keeps the icon and message.isPlaying in step. The playing drawable must be an
     * AnimationDrawable for the cast, and the idle state shows the static speaker image.
     */
    public void setPlaying(ImageView imageView, boolean isPlaying, JsonDialogMsg msg) {
        if (msg == null || imageView == null) {
            LogUtils.e("setPlaying", "message == null || view == null");
            return;
        }
        LogUtils.e("playing", "playing == " + isPlaying);
        if (isPlaying) {
            imageView.setImageResource(R.drawable.xsy_voice_playing_left);
            AnimationDrawable ad = (AnimationDrawable) imageView.getDrawable();
            ad.start();
            msg.isPlaying = true;
        } else {
            imageView.setImageResource(R.drawable.xsy_laba_right_02);
            msg.isPlaying = false;
        }


    }

    /**
     * Asks for confirmation, then resends according to type. Files and pictures (mt 1 or 2) are
     * uploaded again and sent over MQTT, voice (mt 4) is uploaded again only when a remote URL is
     * missing, and anything else goes back through sendMsg.
     */
    private void showResend(JsonDialogMsg message) {
        String EvaluateSkillRating = MultiLanStringUtil.getString(R.string.xsycscsdk_common_btn_resend);
        String askForReview = MultiLanStringUtil.getString(R.string.xsycscsdk_resend_confirm);
        String ok = MultiLanStringUtil.getString(com.mitebex.ldd.user.R.string.xsycscsdk_OK);
        String cancel = MultiLanStringUtil.getString(com.mitebex.ldd.user.R.string.xsycscsdk_common_title_cancel);
        View.OnClickListener rightListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (message.mt == 2 || message.mt == 1) {//图片
                    // Setting state 2 and registering the message before the upload makes setData
                    // show the progress overlay while the upload runs.
                    message.sendState = 2;
                    mMessageList.notifyChangeNoScro(message);
                    mMessageList.registerMessage(message);
                    IngageIM.upLoadPic(message, mContext, new Interf.UpLoadListener() {
                        @Override
                        public void onResponse(String response) {
                            // Leaving the sending-picture list on response makes setData stop
                            // showing the progress overlay on the next bind.
                            MessageList.senddingPicture.remove(message);
                            UploadImg upLoadBack = new UploadImg();
                            try {
                                upLoadBack.setJson(new JSONObject(response));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                LogUtils.e("onResponse", e.toString());
                                // Invalid response JSON is handled as an upload failure, so the
                                // row is marked failed.
                                onFail(e.toString());
                                return;
                            }
                            // The upload result supplies the small, medium and large image URLs,
                            // which are sent with the message.
                            message.tumbS = upLoadBack.fileSUrl;
                            message.tumbM = upLoadBack.fileUrl;
                            message.tumbL = upLoadBack.fileLUrl;
                            LogUtils.e("onResponse", upLoadBack.fileUrl);
                            MsgManager.sendMsgByMqtt(message, new Interf.OnSendMessageListener() {
                                @Override
                                public void onSuccess(JsonDialogMsg msg) {

                                }

                                @Override
                                public void onFailure(int errorCode, String msg) {
                                    // A failed MQTT send marks the message failed again and
                                    // redraws its row.
                                    message.sendState = 0;
                                    int index = mMessageList.chatAdapter.getData().indexOf(message);
                                    mMessageList.chatAdapter.notifyItemChanged(index + 1);
                                }

                                @Override
                                public void onNotify(JsonDialogMsg msg) {

                                }
                            });
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            message.sendState = 0;
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    int index = mMessageList.chatAdapter.getData().indexOf(message);
                                    mMessageList.chatAdapter.notifyItemChanged(index + 1);
                                }
                            });
                        }

                        @Override
                        public void transferred(String progress) {
                            LogUtils.e("图片上传进度", progress + "--id" + message.msgId);

                            // Progress must be an integer string. The first registered layout
                            // whose tag equals this msgId is updated and the search stops there.
                            message.uploadingPercent = Integer.parseInt(progress);
                            for (View rl_upload_percent : mMessageList.layouts) {
                                if (rl_upload_percent.getTag() != null && TextUtils.equals((CharSequence) rl_upload_percent.getTag(), "" + message.msgId)) {
                                    ((Activity) mContext).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            TextView tv_progress = rl_upload_percent.findViewById(R.id.tv_progress);
                                            tv_progress.setText(message.uploadingPercent + "%");
                                        }
                                    });
                                    break;
                                }

                            }
                        }
                    });
                } else if (message.mt == 4) {
                    // The voice resend records the local send time, flags the message as a resend
                    // and adds it to MsgManager.sendingMsgList.
                    long sendMiliseconds = System.currentTimeMillis();

                    message.sendState = 2;
                    message.sendLocalTime = sendMiliseconds;
                    message.isReSend = true;
                    MsgManager.sendingMsgList.add(message);
                    //重新发送先判断amrUrl和mp3Url有没有一个为空，有一个为空意味着语音留言上传失败，需重新上传
                    if (TextUtils.isEmpty(message.amrUrl) || TextUtils.isEmpty(message.mp3Url)) {
                        IngageIM.getInstance().voiceUpload(message, message.urlLocal, mContext, new Interf.UpLoadVoiceListener() {
                            @Override
                            public void onResponse(String response, JsonDialogMsg message) {
                                LogUtils.e(TAG, "voiceUpload onResponse: " + response);
                                UploadVoice uploadVoice = new UploadVoice();
                                try {
                                    uploadVoice.setJson(new JSONObject(response));
                                    // The upload counts only when status is "0" and both remote
                                    // URLs are present; the returned transcription then replaces
                                    // the message content before sending.
                                    if ("0".equals(uploadVoice.status) && !TextUtils.isEmpty(uploadVoice.remoteAmrUrl) && !TextUtils.isEmpty(uploadVoice.remoteMp3Url)) {
                                        message.content = uploadVoice.tanslation;
                                        message.amrUrl = uploadVoice.remoteAmrUrl;
                                        message.mp3Url = uploadVoice.remoteMp3Url;
                                        MsgManager.sendVoiceMsg(message);
                                    } else {
                                        message.sendState = 0;
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    LogUtils.e("onResponse", e.toString());
                                }
                            }

                            @Override
                            public void onResponse(String response) {

                            }

                            @Override
                            public void transferred(String progress) {

                            }

                            @Override
                            public void onFail(String errorMsg) {
                                message.sendState = 0;
                                LogUtils.e(TAG, "IngageIM initSDK failed errorMsg: " + errorMsg);
                            }
                        });
                    } else {
                        MsgManager.sendVoiceMsg(message);

                    }

                    // The row is redrawn right away to show the sending state, before the upload
                    // or send completes.
                    int index = mMessageList.chatAdapter.getData().indexOf(message);
                    mMessageList.chatAdapter.notifyItemChanged(index + 1);
                } else {
                    // Text and other types repeat the same bookkeeping and go straight to sendMsg.
                    long sendMiliseconds = System.currentTimeMillis();
                    message.sendState = 2;
                    message.sendLocalTime = sendMiliseconds;
                    message.isReSend = true;
                    MsgManager.sendingMsgList.add(message);
                    MsgManager.sendMsg(message, new Interf.OnSendMessageListener() {
                        @Override
                        public void onSuccess(JsonDialogMsg msg) {

                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {

                        }

                        @Override
                        public void onNotify(JsonDialogMsg msg) {

                        }
                    });
                    int index = mMessageList.chatAdapter.getData().indexOf(message);
                    mMessageList.chatAdapter.notifyItemChanged(index + 1);
                }
            }
        };

        // The confirm button runs rightListener; cancelling leaves the message as it is.
        DialogUtil.dialogWithActions(mContext, EvaluateSkillRating, askForReview, ok, cancel, rightListener);
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the text bubble has a long-press action. Returning true in every case marks the
        // long press as consumed, so a tap is not also delivered.
        if (view.getId() == R.id.tv_text) {
            final TextView tvText = (TextView) view;
            CharSequence c = tvText.getText();
            // 含可点击链接时不弹出复制
            if ((((Spannable) c).getSpans(0, c.length(), ClickableSpan.class)).length > 0) {
                LogUtils.e(TAG, "links.length > 0");
                return true;
            }
            //显示长按复制功能
            ArrayList<String> labels = new ArrayList<>();
            ArrayList<View.OnClickListener> actions = new ArrayList<>();
            String copy =MultiLanStringUtil.getString(com.mitebex.ldd.user.R.string.xsycscsdk_copy);
            View.OnClickListener copyListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The full bubble text is used both as the clip label and as the copied text.
                    cmb.setPrimaryClip(ClipData.newPlainText(tvText.getText().toString(), tvText.getText().toString()));
                }
            };
            labels.add(copy);
            actions.add(copyListener);

            // The list always holds the single copy entry here, so the menu is always shown.
            if (!labels.isEmpty()) {
                DialogUtil.dialogWechatLongClick(mContext, labels, actions);
            }
        }
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LogUtils.e(TAG, "item被点击了");
    }


    /**
     * Hides the input footer, fetches the skill groups and then either starts a chat at once or
     * shows a chooser. The view passed in must be tagged 1 (text link) or 2 (connect button),
     * because the callbacks unbox its tag as an Integer.
     */
    public void showConsuPopFormBottom(View view) {
        mMessageList.hideFooter();
        if (mContext instanceof ChatActivity) {
            ChatAdapter.this.activity = (ChatActivity) this.context;
        }
        IngageIM.getInstance().getSkillGroup(new Interf.OnGetSkillGroupListener() {
            @Override
            public void onResponse(SkillGroup skillGroup) {
                ArrayList<View.OnClickListener> clickListeners = new ArrayList<>();
                ArrayList<String> skillList = new ArrayList<>();
                ArrayList<SkillGroup.Skill> unDispatchSkills = new ArrayList<>();

                SkillGroup.Skill defaultSkill = null;
                String spSkill = SPUtils.getInstance().getString("skillId", "");
                // Type 1 is the default group and type 2 groups are selectable. A skill matching
                // the saved "skillId" preference starts the chat immediately and returns from
                // onResponse, skipping the rest of the list.
                for (SkillGroup.Skill skill : skillGroup.skills) {

                    //skillGroupType==1,默认的；skillGroupType==2，会话分配的
                    if (skill.skillGroupType==1){
                        defaultSkill=skill;
                    }
                    if (skill.skillGroupType == 2) {
                        unDispatchSkills.add(skill);
                    }

                    // 与缓存的技能组id一样，直接创建会话而不弹窗
                    if (!TextUtils.isEmpty(spSkill)) {
                        if (TextUtils.equals("" + skill.skillId, spSkill)) {
                            goToChat(skill, view);
                            return;
                        }
                    }

                }

                // For types [1, 2, 2] with no saved id, two names go into the popup. For [1, 2]
                // the single type 2 skill is used directly. For [1] the default is used, and with
                // no default nothing is started.
                if (unDispatchSkills.size() == 0) //没有可选的技能组，但是有默认的技能组，则使用默认的
                {
                    if (defaultSkill!=null){
                    SkillGroup.Skill skill = defaultSkill;

                    goToChat(skill, view);
                    }
                } else if (unDispatchSkills.size() == 1) //如果技能组只有一个，直接发请求来创建会话，而不需要弹窗；
                {
                    SkillGroup.Skill skill = unDispatchSkills.get(0);

                    goToChat(skill, view);
                } else if (unDispatchSkills.size() >= 2) //弹窗展示技能组
                {
                    for (SkillGroup.Skill dispatchSkill : unDispatchSkills) {
                        skillList.add(dispatchSkill.skillName);

                        clickListeners.add(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (view != null) {
                                    // Choosing a skill disables the originating view first; tag 2
                                    // also greys its background. createChat's failure path turns
                                    // it back on.
                                    if ((Integer) view.getTag() == 2) {

                                        view.setBackgroundResource(R.drawable.xsy_goto_evaluate_clicked);
                                        view.setEnabled(false);
                                    } else if ((Integer) view.getTag() == 1) {

                                        view.setEnabled(false);
                                    }

                                }
                                goToChat(dispatchSkill, view);
                            }
                        });
                    }


                    String back = MultiLanStringUtil.getString(R.string.xsycscsdk_choose_content);
                    new PopupCreaterNew(mContext,
                            back,
                            skillList,
                            clickListeners,
                            new PopupCreaterNew.CancleListener() {
                                @Override
                                public void onCancle() {
                                    // Cancelling re-enables the originating view. If the client is
                                    // not connected, the ChatActivity is also closed.
                                    if (view != null) {


                                        if ((Integer) view.getTag() == 2) {

                                            view.setEnabled(true); //可点击
                                            view.setBackgroundResource(R.drawable.xsy_goto_evaluate);
                                        } else if ((Integer) view.getTag() == 1) {

                                            view.setEnabled(true); //可点击
                                        }

                                    }

                                    if (!IngageUtil.getInstance().isConnected()) {
                                        if (mContext instanceof ChatActivity) {
                                            ChatActivity activity = (ChatActivity) mContext;
                                            activity.finish();
                                        }
                                    }
                                }
                            }).showBottomDialog();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    /**
     * Remembers the chosen skill and hands it to createChat with no completion listener; mContext
     * must be a ChatActivity.
     */
    private void goToChat(SkillGroup.Skill skill, View view) {
        selectedSkill = skill;
        ((ChatActivity) mContext).showInput(true);
        createChat(skill, view, null);
    }


    /**
     * Hides the input and shows the loading title while the request runs. ROBOT_TO_MAN is cleared
     * here, so robot flag "1" applies to one request only, and ChatActivity.shouldRepeatRobot is
     * set for that case.
     */
    public void createChat(SkillGroup.Skill skill, View view, CreateListener listener) {

        ((ChatActivity) mContext).showInput(false);
        ((ChatActivity) mContext).title.showLoadingOrTitle(false);
        String skillId = skill.skillId;
        String robotFlag = "0";
        // 机器人转人工重置客服队列信息
        if (UIConsts.ROBOT_TO_MAN) {
            UIConsts.ROBOT_TO_MAN = false;
            ChatActivity.shouldRepeatRobot = true;
            robotFlag = "1";
        }

        IngageIM.getInstance().createChat(robotFlag, "1", skillId, new Interf.OnCreateChatListener() {
            @Override
            public void onResponse(CreateChat createChat) {
                User currentUser = UserControl.getCurrentUser();
                // The chosen skill id is stored on the current user before the status is checked,
                // whatever the outcome.
                currentUser.setSkillId(skill.skillId);
                User item = currentUser;

                // The status is stored globally; convert reads "2" from it to disable the transfer
                // link and the connect button.
                Status.AgentChatCreateStatus = createChat.status;
                switch (createChat.status) {
                    // Status "0" means an agent accepted. Evaluation is reset, the agent and chat
                    // ids are copied into the saved user and the visitor topic is subscribed. Both
                    // transfer flags are cleared and every row is redrawn, since the flags sit on
                    // other messages.
                    case "0":// 接入客服状态
                        Status.isEvaluated = false;
                        Status.isAgentChatCreate = true;
                        Status.isAgentChatEnd = false;
                        Status.DATA_ID = createChat.dataId;

                        item.setCsId(createChat.agentId);
                        item.setChatId(createChat.chatId);
                        item.setDataId(createChat.dataId);
                        item.setVisitorId(createChat.visitorId);
                        item.setNickName(createChat.userNickName);
                        item.setIcon(createChat.userIcon);

                        UserControl.updateUser(item);
                        IngageUtil.getInstance().subscribeToTopic(UserControl.getChatVisitorTid());

                        if (msgConnectView != null) {
                            msgConnectView.showConnectView = false;
                        }
                        if (msgConnectTv != null) {
                            msgConnectTv.showConnectTv = false;
                        }
                        EventBus.getDefault().post(new MqttMessageEvent(3, true));
                        notifyDataSetChanged();
                        break;
                    case "2":// 排队状态
                        // A queued request adds a local bt 100 prompt. The leave-message text is
                        // added only when Status.canLeaveMsg is set; otherwise the content ends
                        // with a space.
                        JsonDialogMsg message = new JsonDialogMsg();
                        message.bt = 100;
                        message.content = MultiLanStringUtil.getString(R.string.xsycscsdk_in_the_queue_please_later) + " " + (Status.canLeaveMsg ? MultiLanStringUtil.getString(com.mitebex.ldd.user.R.string.xsycscsdk_leave_a_message) : "");
                        message.create_status = "2";
                        //如果是排队状态，sTime应该设为当前时间+1毫秒，跟其他的留言提示区分开来
                        message.sTime = (MessageList.sysTime + 1) + "";
                        // fromMqtt makes beforeShow treat this prompt as the newest leave-message
                        // holder when it is bound, because its sTime is one past
                        // MessageList.sysTime.
                        message.fromMqtt = true;
                        MsgManager.msgList.add(message);
                        mMessageList.notifyChange();
                        break;
                    case "3":
                    case "1":
                    case "10":
                    // These four statuses all mean no agent is available. The server's
                    // serviceOffMsg is used when present, otherwise the built-in text. Transfer
                    // flags are cleared, the list scrolls to the end and the connection is closed.
                    case "-1": // 无客服在线
                        JsonDialogMsg message2 = new JsonDialogMsg();
                        message2.bt = 100;
                        if (!TextUtils.isEmpty(createChat.serviceOffMsg)) {
                            message2.content = createChat.serviceOffMsg + " " + (Status.canLeaveMsg ? MultiLanStringUtil.getString(com.mitebex.ldd.user.R.string.xsycscsdk_leave_a_message) : "");
                        } else {
                            message2.content = MultiLanStringUtil.getString(R.string.xsycscsdk_there_is_no_service_on_the_line) + " " + (Status.canLeaveMsg ? MultiLanStringUtil.getString(com.mitebex.ldd.user.R.string.xsycscsdk_leave_a_message) : "");
                        }
                        message2.create_status = "2";
                        // sTime设为系统时间+1毫秒
                        message2.sTime = (MessageList.sysTime + 1) + "";
                        message2.fromMqtt = true;
                        if (msgConnectView != null) {
                            msgConnectView.showConnectView = false;
                        }
                        if (msgConnectTv != null) {
                            msgConnectTv.showConnectTv = false;
                        }

                        MsgManager.msgList.add(message2);
                        if (msgConnectView != null) {
                            msgConnectView.showConnectView = false;
                        }
                        if (msgConnectTv != null) {
                            msgConnectTv.showConnectTv = false;
                        }

                        mMessageList.notifyChange();
                        mMessageList.listScrollToBottom();
                        IngageIM.getInstance().disconnect();
                        break;
                    case "4": //客服繁忙，时段分配
                        JsonDialogMsg message3 = new JsonDialogMsg();
                        message3.bt = 100;
                        message3.content = MultiLanStringUtil.getString(R.string.xsycscsdk_agent_time_busy) + " " + (Status.canLeaveMsg ? MultiLanStringUtil.getString(com.mitebex.ldd.user.R.string.xsycscsdk_leave_a_message) : "");
                        // A non-null outOffWorkingTimeMsg from the SDK config replaces the
                        // built-in busy text.
                        if (InitSDk.configInfo.outOffWorkingTimeMsg != null) {
                            message3.content = InitSDk.configInfo.outOffWorkingTimeMsg + " " + (Status.canLeaveMsg ? MultiLanStringUtil.getString(com.mitebex.ldd.user.R.string.xsycscsdk_leave_a_message) : "");
                        }
                        message3.create_status = "2";
                        // sTime设为系统时间+1毫秒
                        message3.sTime = (MessageList.sysTime + 1) + "";
                        message3.fromMqtt = true;
                        MsgManager.msgList.add(message3);
                        mMessageList.notifyChange();

                        IngageIM.getInstance().disconnect();
                        break;
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {

                // A failed request re-enables whichever control started it, using the tag set by
                // its caller, and shows a short toast.
                if (view != null) {
                    if ((Integer) view.getTag() == 2) {

                        view.setBackgroundResource(R.drawable.xsy_goto_evaluate);
                        view.setEnabled(true);
                    } else if ((Integer) view.getTag() == 1) {

                        view.setEnabled(true);
                    }

                }
                ToastUtil.showShort(MultiLanStringUtil.getString(R.string.xsycscsdk_chat_create_failed));
            }
        }, new OnMqttConnectedListener() {
            @Override
            public void onMqttConnected() {
                // The listener fires when MQTT connects, not when the create response arrives; a
                // null listener is skipped.
                if (listener != null) {
                    listener.onCreated();
                }
            }
        });
    }

    /**
     * Callback that createChat runs once the MQTT connection is up.
     */
    public interface CreateListener {
        public void onCreated();
    }

    /*转人工时，展示机器人提供的选项*/
    private void robotResultShow(BaseViewHolder viewHolder, JsonDialogMsg message) {
        // Reads the same "content" array as the mt 8 branch in convert and renders each option as
        // its own inflated TextView.
        if (TextUtils.isEmpty(message.content)) {
            List<String> options = new ArrayList<>();
            String title = "";
            try {
                JSONObject jsonObject = new JSONObject(message.data);
                JSONArray content_json = jsonObject.optJSONArray("content");
                title = MultiLanStringUtil.getString(R.string.xsycscsdk_please_select_right_question);
                for (int i = 0; i < content_json.length(); i++) {
                    JSONObject item = content_json.getJSONObject(i);
                    String name_j = item.optString("title");
                    options.add((i + 1) + "." + name_j);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            LinearLayout conversation_linear = viewHolder.getView(R.id.conversation_linear);
            TextView tv_choose_content = viewHolder.getView(R.id.tv_choose_content);
            tv_choose_content.setText(title);
            conversation_linear.setVisibility(View.VISIBLE);

            LinearLayout conversation_linear_inner = viewHolder.getView(R.id.conversation_linear_inner);
            // Clears option views left over from a recycled row before adding the new ones.
            conversation_linear_inner.removeAllViews();

            for (int i = 0; i < options.size(); i++) {
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.xsy_linear_child_conversation, null);
                textView.setText((i + 1) + "." + options.get(i));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                conversation_linear_inner.addView(textView);
            }
        }
    }

    /**
     * Data index of the bound queue prompt; it stays 0 until a prompt with create_status "2" has
     * been bound.
     */
    private int line_up_index;

    public void queueSuccess() {
        // line_up_index is an int, so remove(int) deletes by position from MsgManager.msgList.
        // Both transfer flags are then cleared and all rows redrawn.
        MsgManager.msgList.remove(line_up_index);
        if (msgConnectView != null) {
            msgConnectView.showConnectView = false;
        }
        if (msgConnectTv != null) {
            msgConnectTv.showConnectTv = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Data index of the last bound evaluation row, set in convert.
     */
    public int evaluate_index;

    public void evaluateFinish() {

        // Greys out and disables the evaluate button the user last tapped.
        evaluate_btn.setEnabled(false);
        evaluate_btn.setBackgroundResource(R.drawable.xsy_goto_evaluate_clicked);


    }


    public static void setViewWH(Context context, View view, int width, int height) {
        LogUtils.e("ChatAdapter", "width= "+width + "  height=" +height);
        // Zero or negative sizes leave the view's current layout size unchanged.
        if (width <= 0 || height <= 0  ) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = width;
        lp.height = height;
        view.setLayoutParams(lp);
    }

    /**
     * Replaces the default BoardActivity launch when the leave-message span is tapped; passing
     * null restores the default.
     */
    public void setOnClickLeaveWordSpan(View.OnClickListener listener) {
        this.listenerOnClickLeaveWordSpan = listener;

    }

}
