/*
 * Plain holder of the current chat's ids, the name and icon shown in the title, and a skill id,
 * each behind a getter and setter. No setter checks its argument, so any field stays null until it
 * is set and can be overwritten at any time.
 */
package com.quanorel.service.sdk.model.out;

/**
 * The visitor and the chat it is in: the agent (cs), chat, data and visitor ids, and the name and icon the title shows.
 */
public class User {
    private String csId;
    private String chatId;
    private String dataId;
    private String visitorId;
    private String nickName;
    private String icon;
    private String skillId;

    public String getCsId() {
        return csId;
    }

    public void setCsId(String csId) {
        this.csId = csId;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSkillId() {
        return skillId;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }
}
