package com.quanorel.service.sdk.model.out;

/**
 * The answer to creating a chat. status: "0" started, "2" queued, "1"/"-1"/"3"/"10" nobody online, "4" busy or off hours.
 */
public class CreateChat {
    public String status;
    public String agentId;
    public String chatId;
    public String dataId;
    public String visitorId;
    public String visitorNickName;
    public String userNickName;
    public String userIcon;
    public String serviceOffMsg;
}
