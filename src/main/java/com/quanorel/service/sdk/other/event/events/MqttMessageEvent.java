package com.quanorel.service.sdk.other.event.events;

import com.quanorel.service.sdk.model.out.JsonDialogMsg;

/**
 * What the MQTT side tells the chat screen. flag: 1 connected (isConnected), 2 an agent can be asked
 * for (isAagent), 3 a chat was created (chatCreateFalg), 4 offline too long, 5 reload the history,
 * 6 refresh the title, 7 the chat ended; 0 a message (its JSON).
 */
public class MqttMessageEvent {
    public int flag;
    public boolean isConnected;
    public boolean isAagent;
    public boolean chatCreateFalg;
    private String json;

    public MqttMessageEvent(int flag, boolean value) {
        this.flag = flag;
        isConnected = flag == 1 && value;
        isAagent = flag == 2 && value;
        chatCreateFalg = flag == 3 && value;
    }

    public MqttMessageEvent(String json) {
        this.json = json;
    }

    /** The message this event carries, or null for a state event. */
    public JsonDialogMsg getJsonDialogMsg() {
        return json == null ? null : JsonDialogMsg.fromJson(json);
    }
}
