package com.quanorel.service.sdk;

import com.quanorel.service.sdk.interfaces.Interf;
import com.quanorel.service.sdk.model.out.JsonDialogMsg;
import com.quanorel.service.sdk.mqttmanager.MqttManager;
import com.quanorel.service.sdk.other.event.EventBus;
import com.quanorel.service.sdk.utils.MsgManager;

/**
 * What the chat screens ask of the SDK besides its calls: their event subscription, the connection,
 * the topic of an agent chat, and the message list.
 */
public class IngageUtil {
    private static final IngageUtil INSTANCE = new IngageUtil();

    public static IngageUtil getInstance() {
        return INSTANCE;
    }

    /** Subscribes the screen's onEvent* methods (e.g. onEventMainThread(MqttMessageEvent)). */
    public void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void unRegister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public boolean isConnected() {
        return MqttManager.getInstance().isConnected();
    }

    public void subscribeToTopic(String topic) {
        MqttManager.getInstance().subscribe(topic);
    }

    public void mergeNewMsg(JsonDialogMsg msg, Interf.OnSendMessageListener listener) {
        MsgManager.mergeNewMsg(MsgManager.msgList, msg, listener);
    }

    public void clearMsg() {
        MsgManager.msgList.clear();
        MsgManager.sendingMsgList.clear();
    }
}
