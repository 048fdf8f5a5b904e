package com.quanorel.service.sdk.utils;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.quanorel.service.sdk.IngageIM;
import com.quanorel.service.sdk.interfaces.Interf;
import com.quanorel.service.sdk.model.out.JsonDialogMsg;
import com.quanorel.service.sdk.mqttmanager.MqttManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The messages of the open chat (msgList, in time order, the chat list's data) and the visitor's
 * messages on their way out (sendingMsgList). Every listener is called on the main thread.
 */
public class MsgManager {
    public static ArrayList<JsonDialogMsg> msgList = new ArrayList<>();
    public static List<JsonDialogMsg> sendingMsgList = new ArrayList<>();
    /** A message still sending after this long (ms) is marked failed. */
    static final long SEND_TIMEOUT = 15_000;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<Long, Interf.OnSendMessageListener> voiceListeners = new HashMap<>();
    private static Runnable detector;
    private static long lastId;

    /** A new message of the visitor: a picture when localPath is given, else text (to a robot question when knowledgeId is given). */
    public static JsonDialogMsg generateMsg(String content, String knowledgeId, String localPath) {
        JsonDialogMsg msg = new JsonDialogMsg();
        long now = System.currentTimeMillis();
        msg.msgId = nextId(now);
        msg.type = 2;
        msg.sId = "chat/visitor";
        msg.content = content;
        msg.sTime = now + "";
        msg.sendLocalTime = now;
        msg.sendState = 2;
        if (!TextUtils.isEmpty(localPath)) {
            msg.mt = 2;
            msg.urlLocal = localPath;
            msg.tumbS = localPath;
        }
        if (!TextUtils.isEmpty(knowledgeId)) {
            try {
                msg.data = new JSONObject().put("knowledgeId", knowledgeId).toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return msg;
    }

    private static synchronized long nextId(long now) {
        lastId = Math.max(now, lastId + 1);
        return lastId;
    }

    public static void sendMsg(String content, Interf.OnSendMessageListener listener) {
        sendMsg(content, "", listener);
    }

    public static void sendMsg(String content, String knowledgeId, Interf.OnSendMessageListener listener) {
        JsonDialogMsg msg = generateMsg(content, knowledgeId, null);
        mergeNewMsg(msgList, msg, listener);
        sendMsgByMqtt(msg, listener);
        if (IngageIM.getInstance().context() != null) {
            IngageIM.getInstance().context().sendBroadcast(new Intent("com.ingage.USER_SEND_MSG"));
        }
    }

    /** Sends a message again. */
    public static void sendMsg(JsonDialogMsg msg, Interf.OnSendMessageListener listener) {
        sendMsgByMqtt(msg, listener);
    }

    /** A voice message of seconds length recorded at path, added to the list; it is sent by sendVoiceMsg once uploaded. */
    public static JsonDialogMsg generateVoiceMsg(String content, String seconds, String path, Interf.OnSendMessageListener listener) {
        JsonDialogMsg msg = generateMsg(content, "", null);
        msg.mt = 4;
        msg.duration = seconds;
        msg.urlLocal = path;
        voiceListeners.put(msg.msgId, listener);
        mergeNewMsg(msgList, msg, listener);
        return msg;
    }

    public static void sendVoiceMsg(JsonDialogMsg msg) {
        Interf.OnSendMessageListener listener = voiceListeners.get(msg.msgId);
        sendMsgByMqtt(msg, listener != null ? listener : new Interf.OnSendMessageListener() {
            @Override
            public void onSuccess(JsonDialogMsg m) {
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
            }

            @Override
            public void onNotify(JsonDialogMsg m) {
            }
        });
    }

    /** Puts msg into list: in place of the message with its id, else in time order. */
    public static void mergeNewMsg(List<JsonDialogMsg> list, JsonDialogMsg msg, Interf.OnSendMessageListener listener) {
        int at = -1;
        for (int i = 0; i < list.size(); i++) {
            if (msg.msgId != 0 && list.get(i).msgId == msg.msgId) at = i;
        }
        if (at >= 0) {
            list.set(at, msg);
        } else {
            int i = list.size();
            while (i > 0 && time(list.get(i - 1)) > time(msg)) i--;
            list.add(i, msg);
        }
        if (listener != null) listener.onNotify(msg);
    }

    private static long time(JsonDialogMsg msg) {
        try {
            return Long.parseLong(msg.sTime);
        } catch (NumberFormatException e) {
            return Long.MAX_VALUE;
        }
    }

    /** Publishes msg to the chat it belongs to; it is sent once the broker has it. */
    public static void sendMsgByMqtt(JsonDialogMsg msg, Interf.OnSendMessageListener listener) {
        msg.sendState = 2;
        msg.sendLocalTime = System.currentTimeMillis();
        if (!sendingMsgList.contains(msg)) sendingMsgList.add(msg);
        MqttManager.getInstance().publish(IngageIM.getInstance().outTopic(), msg.objectToJson(), (delivered, error) -> MAIN.post(() -> {
            if (msg.sendState != 2) return;
            sendingMsgList.remove(msg);
            msg.sendState = delivered ? 1 : 0;
            if (delivered) voiceListeners.remove(msg.msgId);
            if (delivered) listener.onSuccess(msg);
            else listener.onFailure(-1, error);
            listener.onNotify(msg);
        }));
    }

    /** Takes out of msgList the message a recall notice names (data.msgId). */
    public static void recallMsg(JsonDialogMsg notice) {
        try {
            long id = new JSONObject(notice.data).optLong("msgId");
            for (int i = msgList.size() - 1; i >= 0; i--) {
                if (msgList.get(i).msgId == id) msgList.remove(i);
            }
        } catch (JSONException | NullPointerException e) {
            LogUtils.e("MsgManager", "recall without msgId: " + notice.data);
        }
    }

    /** The time of the oldest message from the server in the list, 0 when there is none. */
    public static long getOldestTimeOfList() {
        long oldest = 0;
        for (JsonDialogMsg msg : msgList) {
            if (msg.bt == 100) continue;
            long t = time(msg);
            if (t != Long.MAX_VALUE && (oldest == 0 || t < oldest)) oldest = t;
        }
        return oldest;
    }

    /** Every second, marks failed (and reports) the messages that have been sending too long. */
    public static void detectFailedMsg(Interf.sendFail sendFail) {
        closeDetectFailedMsg();
        detector = new Runnable() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();
                for (JsonDialogMsg msg : new ArrayList<>(sendingMsgList)) {
                    if (msg.sendState == 2 && now - msg.sendLocalTime > SEND_TIMEOUT) {
                        msg.sendState = 0;
                        sendingMsgList.remove(msg);
                        sendFail.onFail(msg);
                    }
                }
                MAIN.postDelayed(this, 1000);
            }
        };
        MAIN.postDelayed(detector, 1000);
    }

    public static void closeDetectFailedMsg() {
        if (detector != null) MAIN.removeCallbacks(detector);
        detector = null;
    }
}
