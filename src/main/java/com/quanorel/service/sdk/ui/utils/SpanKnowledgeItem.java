/*
 * Makes a knowledge-base item in chat text clickable, coloured and optionally underlined. Clicking
 * an item that carries an answer posts a visitor question and a robot reply as local message
 * events. An item with no answer sends its content and id as a real message through
 * MsgManager.sendMsg instead.
 */
package com.quanorel.service.sdk.ui.utils;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.quanorel.service.sdk.interfaces.Interf;
import com.quanorel.service.sdk.model.out.JsonDialogMsg;
import com.quanorel.service.sdk.other.event.EventBus;
import com.quanorel.service.sdk.other.event.events.MqttMessageEvent;
import com.quanorel.service.sdk.utils.MsgManager;

public class SpanKnowledgeItem extends ClickableSpan {

    private Context context;
    private int color;
    private boolean isUnderLine;
    private String id;
    private String content;
    private String answer;

    public SpanKnowledgeItem(Context context, int color, boolean isUnderLine, String id, String content, String answer) {
        this.context = context;
        this.color = color;
        this.isUnderLine = isUnderLine;
        this.id = id;
        this.content = content;
        this.answer = answer;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Colour and underline come from the constructor and apply to the whole span.
        ds.setColor(color);
        ds.setUnderlineText(isUnderLine);
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(answer)) {
            // Known answer: post the visitor question and the robot answer locally
            long currentTime = System.currentTimeMillis();
            JsonDialogMsg out = new JsonDialogMsg();
            out.bt = 8;
            out.mt = 0;
            out.type = 2;
            out.sId = "chat/visitor";
            out.content = content;
            out.sTime = currentTime + "";
            out.fromMqtt = true;
            // Each message is serialised to JSON, wrapped in an MqttMessageEvent and posted on the
            // default EventBus.
            MqttMessageEvent mqttMessageEvent = new MqttMessageEvent(out.objectToJson());
            EventBus.getDefault().post(mqttMessageEvent);

            JsonDialogMsg in = new JsonDialogMsg();
            in.bt = 8;
            in.mt = 0;
            in.type = 1;
            in.sId = "chat/robot";
            in.content = answer;
            in.sTime = (currentTime + 2) + "";
            in.fromMqtt = true;
            MqttMessageEvent mqttMessageEvent1 = new MqttMessageEvent(in.objectToJson());
            EventBus.getDefault().post(mqttMessageEvent1);

        } else {
            // A null or empty answer lands here. The listener callbacks are empty, so neither
            // success nor failure changes anything from this span.
            MsgManager.sendMsg(content, id, new Interf.OnSendMessageListener() {
                @Override
                public void onSuccess(JsonDialogMsg out) {

                }

                @Override
                public void onFailure(int errId, String errMsg) {

                }

                @Override
                public void onNotify(JsonDialogMsg in) {

                }
            });
        }
    }


}
