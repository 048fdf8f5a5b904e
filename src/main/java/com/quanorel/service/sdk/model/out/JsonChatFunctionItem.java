package com.quanorel.service.sdk.model.out;

/**
 * A cell of the chat's function panel: its name, icon and what a tap does ("take_a_photo", "photo_album").
 */
public class JsonChatFunctionItem {
    private final String name;
    private final int drawableId;
    private final String clickFlag;

    public JsonChatFunctionItem(String name, int drawableId, String clickFlag) {
        this.name = name;
        this.drawableId = drawableId;
        this.clickFlag = clickFlag;
    }

    public String getName() {
        return name;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getClickFlag() {
        return clickFlag;
    }
}
