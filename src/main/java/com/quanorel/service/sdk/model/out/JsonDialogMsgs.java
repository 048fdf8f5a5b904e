/*
 * Fills msgList from a history page's JSON, parsing each entry as text through
 * JsonDialogMsg.fromJson.
 */
package com.quanorel.service.sdk.model.out;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A page of the chat history: {"msgList": [message, ...]}, oldest first.
 */
public class JsonDialogMsgs {
    public ArrayList<JsonDialogMsg> msgList = new ArrayList<>();

    public void setJson(JSONObject json) {
        // Clearing first makes setJson replace the list, not append; a missing msgList leaves it
        // empty.
        msgList.clear();
        JSONArray list = json.optJSONArray("msgList");
        for (int i = 0; list != null && i < list.length(); i++) {
            msgList.add(JsonDialogMsg.fromJson(list.optJSONObject(i).toString()));
        }
    }
}
