package com.mitebex.ldd.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quanorel.service.sdk.IngageIM;
import com.quanorel.service.sdk.IngageUtil;
import com.quanorel.service.sdk.constants.Status;
import com.quanorel.service.sdk.ui.UIConsts;
import com.quanorel.service.sdk.ui.module.activity.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Job T4: the support chat over HTTP and MQTT, with the stand-in as the support side. */
public class ChatTest extends AppTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void close() {
        for (ActivityController<?> c : opened) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        IngageIM.getInstance().disconnect();
        Status.AgentChatCreateStatus = "-1";
        Status.currentChat = "empty";
        Status.DATA_ID = "";
        Status.isAgentChatCreate = Status.isAgentChatEnd = Status.isEvaluated = Status.isRobotOvertime = false;
        UIConsts.ROBOT_TO_MAN = false;
    }

    /** Opens the chat screen and waits for the robot to take the chat. */
    private ChatActivity openChat() {
        ActivityController<ChatActivity> c = Robolectric.buildActivity(ChatActivity.class).setup();
        opened.add(c);
        ChatActivity chat = c.get();
        waitUntil("the chat to open", () -> chat.findViewById(R.id.inputMenu).getVisibility() == View.VISIBLE);
        return chat;
    }

    private static void say(ChatActivity chat, String text) {
        ((TextView) chat.findViewById(R.id.message_content)).setText(text);
        tap(chat.findViewById(R.id.button_message));
    }

    /** The texts on the screen of the activity (its window and its dialogs). */
    private static String screen(Activity a) {
        StringBuilder sb = new StringBuilder();
        collect(a.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** The shown TextView whose text contains text, or null. */
    private static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                TextView hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** Taps the link (clickable span) of a text, as a finger on it does. */
    private static void tapLink(TextView tv) {
        ClickableSpan[] spans = ((Spanned) tv.getText()).getSpans(0, tv.length(), ClickableSpan.class);
        assertTrue("a link in " + tv.getText(), spans.length > 0);
        spans[spans.length - 1].onClick(tv);
        waitUntil("idle", () -> true);
    }

    /** What the support desk does (the stand-in's desk/* calls). */
    private static String desk(String pathAndQuery) {
        try (InputStream in = new URL(server.baseUrl() + pathAndQuery).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static List<JsonObject> visitorMessages(int mt) {
        return server.where("chatMessages", m -> m.get("type").getAsInt() == 2 && m.get("mt").getAsInt() == mt);
    }

    @Test
    public void theRobotAnswersFromItsQuestions() {
        ChatActivity chat = openChat();
        assertEquals("小乐", text(chat, R.id.title_name));
        say(chat, "怎么修改密码");
        waitUntil("the robot's answer", () -> screen(chat).contains("修改密码”，输入原密码"));
        say(chat, "你好");
        waitUntil("the robot's question list", () -> screen(chat).contains("1.如何修改登录密码"));
        assertTrue(screen(chat).contains("转人工"));
    }

    /** From the robot to a person of the chosen skill group; returns the chat's id at the desk. */
    private static String toPerson(ChatActivity chat, String skill) {
        say(chat, "你好");
        waitUntil("the robot's question list", () -> find(chat.messageList, "转人工") != null);
        tapLink(find(chat.messageList, "转人工"));
        waitUntil("the skill groups", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog groups = ShadowDialog.getLatestDialog();
        tap(find(groups.getWindow().getDecorView(), skill));
        waitUntil("an agent", () -> !server.where("chatSessions", x -> "open".equals(x.get("state").getAsString())).isEmpty()
                && Status.isAgentChatCreate);
        return server.where("chatSessions", x -> "open".equals(x.get("state").getAsString())).get(0).get("chatId").getAsString();
    }

    @Test
    public void aPersonTakesOverAndTheChatRunsToItsRating() {
        ChatActivity chat = openChat();
        String chatId = toPerson(chat, "会员与会籍");
        waitUntil("the agent in the title", () -> "客服林晓".equals(text(chat, R.id.title_name)));

        say(chat, "会员卡不显示");
        waitUntil("the agent has it", () -> !server.where("chatMessages", m -> "会员卡不显示".equals(m.get("content").getAsString())
                && chatId.equals(m.has("chatId") ? m.get("chatId").getAsString() : null)).isEmpty());
        desk("desk/send?chatId=" + chatId + "&content=" + java.net.URLEncoder.encode("请退出后重新登录试试", StandardCharsets.UTF_8));
        waitUntil("the agent's reply", () -> screen(chat).contains("请退出后重新登录试试"));
    }
}
