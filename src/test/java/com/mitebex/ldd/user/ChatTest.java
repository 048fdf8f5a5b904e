package com.mitebex.ldd.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quanorel.service.sdk.IngageIM;
import com.quanorel.service.sdk.IngageUtil;
import com.quanorel.service.sdk.constants.Status;
import com.quanorel.service.sdk.ui.UIConsts;
import com.quanorel.service.sdk.ui.module.activity.ChatActivity;
import com.mitebex.ldd.user.modules.servicecase.create.ServiceCaseCreateActivity;
import com.mitebex.ldd.user.modules.servicecase.im.ServiceCaseChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The support chat over HTTP and MQTT, with the stand-in as the support side. */
public class ChatTest extends AppTest {
    /**
     * Holds this test's chat controllers so that close can tear them down. It is an instance
     * field, so it starts empty for each test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void grant() {
        // Granting the permissions up front keeps the camera, storage and recording paths from
        // stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void close() {
        for (ActivityController<?> c : opened) {
            // Only controllers whose activity is not yet destroyed go through pause, stop and
            // destroy, in that order.
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        // The SDK's connection is a singleton, so it is closed here before the next test opens its
        // own.
        IngageIM.getInstance().disconnect();
        // The support side as the next test expects it: agents online, no chat open, no message left.
        server.coll("chatLeaveMessages").asList().clear();
        desk("desk/agent?agentId=A1&online=1");
        desk("desk/agent?agentId=A2&online=1");
        // Every session still open is ended through the desk, which leaves none open for toPerson
        // to mistake for the next chat.
        for (JsonObject open : server.where("chatSessions", x -> "open".equals(x.get("state").getAsString()))) {
            desk("desk/end?chatId=" + open.get("chatId").getAsString());
        }
        // These Status fields are static and last for the whole JVM, so without this reset one
        // test's chat state would carry into the next.
        Status.AgentChatCreateStatus = "-1";
        Status.currentChat = "empty";
        Status.DATA_ID = "";
        Status.isAgentChatCreate = Status.isAgentChatEnd = Status.isEvaluated = Status.isRobotOvertime = false;
        UIConsts.ROBOT_TO_MAN = false;
    }

    /** Opens the chat as the work tab's 在线客服 tile does and waits for the robot to take the chat. */
    private ChatActivity openChat() {
        MainActivity main = logIn("13800000001", "123456a");
        tapTile(main, R.id.rv_other, "在线客服");
        // nextController gives the controller rather than the bare activity, so waitOpen can
        // record it for close.
        return waitOpen(nextController(main, ServiceCaseChatActivity.class));
    }

    /** The chat SDK's own screen, whose leave-a-message link opens BoardActivity (the app's opens a ticket). */
    private ChatActivity openSdkChat() {
        return waitOpen(Robolectric.buildActivity(ChatActivity.class).setup());
    }

    private ChatActivity waitOpen(ActivityController<? extends ChatActivity> c) {
        opened.add(c);
        ChatActivity chat = c.get();
        // The chat counts as open once its input menu is visible.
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
        // Views that are not VISIBLE, whether INVISIBLE or GONE, are skipped along with their
        // whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        // Any TextView subclass counts here, buttons and edit fields included, and each text is
        // followed by a newline.
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            // Children are walked depth-first in their drawing order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** The shown TextView whose text contains text, or null. */
    private static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            // Children are searched from last to first, so when several rows contain the text, the
            // one later in the group is returned.
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                TextView hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** Taps the link (clickable span) of a text, as a finger on it does. */
    private static void tapLink(TextView tv) {
        // The whole text is searched for clickable spans, and the last one found gets the click.
        ClickableSpan[] spans = ((Spanned) tv.getText()).getSpans(0, tv.length(), ClickableSpan.class);
        assertTrue("a link in " + tv.getText(), spans.length > 0);
        spans[spans.length - 1].onClick(tv);
        waitUntil("idle", () -> true);
    }

    /** What the support desk does (the stand-in's desk/* calls). */
    private static String desk(String pathAndQuery) {
        // A plain GET to the server's base URL, with the body read as UTF-8. Any failure becomes
        // an AssertionError, so a desk call that fails ends the test.
        try (InputStream in = new URL(server.baseUrl() + pathAndQuery).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static List<JsonObject> visitorMessages(int mt) {
        // type 2 marks messages from the visitor. The tests read mt 0 as text, 2 as picture and 4
        // as voice.
        return server.where("chatMessages", m -> m.get("type").getAsInt() == 2 && m.get("mt").getAsInt() == mt);
    }

    @Test
    public void theRobotAnswersFromItsQuestions() {
        ChatActivity chat = openChat();
        assertEquals("小乐", text(chat, R.id.title_name));
        say(chat, "怎么修改密码");
        // Matched as a substring, since the answer is a longer text.
        waitUntil("the robot's answer", () -> screen(chat).contains("修改密码”，输入原密码"));
        say(chat, "你好");
        waitUntil("the robot's question list", () -> screen(chat).contains("1.如何修改登录密码"));
        assertTrue(screen(chat).contains("转人工"));
    }

    /** From the robot to a person of the chosen skill group; returns the chat's id at the desk. */
    private static String toPerson(ChatActivity chat, String skill) {
        say(chat, "你好");
        // Saying hello brings the robot's question list, whose message holds the "转人工" link.
        waitUntil("the robot's question list", () -> find(chat.messageList, "转人工") != null);
        tapLink(find(chat.messageList, "转人工"));
        waitUntil("the skill groups", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog groups = ShadowDialog.getLatestDialog();
        tap(find(groups.getWindow().getDecorView(), skill));
        // Waits for both sides: an open session on the server and the SDK's agent-chat flag.
        waitUntil("an agent", () -> !server.where("chatSessions", x -> "open".equals(x.get("state").getAsString())).isEmpty()
                && Status.isAgentChatCreate);
        // close ends every open session, so the first open one is this test's chat.
        return server.where("chatSessions", x -> "open".equals(x.get("state").getAsString())).get(0).get("chatId").getAsString();
    }

    @Test
    public void aPersonTakesOverAndTheChatRunsToItsRating() {
        ChatActivity chat = openChat();
        String chatId = toPerson(chat, "会员与会籍");
        // The title changes from the robot's name to the agent's name.
        waitUntil("the agent in the title", () -> "客服林晓".equals(text(chat, R.id.title_name)));

        say(chat, "会员卡不显示");
        // Messages without a chatId are read as null, so they never match.
        waitUntil("the agent has it", () -> !server.where("chatMessages", m -> "会员卡不显示".equals(m.get("content").getAsString())
                && chatId.equals(m.has("chatId") ? m.get("chatId").getAsString() : null)).isEmpty());
        desk("desk/send?chatId=" + chatId + "&content=" + java.net.URLEncoder.encode("请退出后重新登录试试", StandardCharsets.UTF_8));
        waitUntil("the agent's reply", () -> screen(chat).contains("请退出后重新登录试试"));
        // The reply is JSON, and its data.msgId names the message to recall.
        String slip = desk("desk/send?chatId=" + chatId + "&content=" + java.net.URLEncoder.encode("发错了", StandardCharsets.UTF_8));
        waitUntil("the slip", () -> screen(chat).contains("发错了"));
        desk("desk/recall?chatId=" + chatId + "&msgId=" + com.google.gson.JsonParser.parseString(slip).getAsJsonObject()
                .getAsJsonObject("data").get("msgId").getAsString());
        waitUntil("the slip recalled", () -> !screen(chat).contains("发错了"));

        // A photo: the camera (the device) writes the file it was given, the chat uploads it and sends its URLs.
        tap(chat.findViewById(R.id.add_attach));
        // The label's parent is the cell that takes the tap.
        tap((View) find(chat.findViewById(R.id.viewpager_bottom), "拍照").getParent());
        // The camera intent is only recorded and not run, so the test has to write the photo
        // itself.
        android.content.Intent camera = shadowOf(chat).getNextStartedActivity();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        android.net.Uri out = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // The photo goes in the SDK's picture folder, under the last segment of the EXTRA_OUTPUT
        // uri.
        java.io.File photo = new java.io.File(com.quanorel.service.sdk.ui.utils.EasyIntent.pictureDir(chat), out.getLastPathSegment());
        writePng(photo);
        // Sending RESULT_OK back to the chat stands for the camera finishing.
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, new android.content.Intent());
        waitUntil("the picture sent", () -> !visitorMessages(2).isEmpty());
        JsonObject picture = visitorMessages(2).get(0);
        assertTrue(picture.get("tumbM").getAsString().startsWith(server.baseUrl() + "chat/file?id="));
        // The size stored on the server must equal the written file's length, so the upload sends
        // the file unchanged.
        assertEquals(photo.length(), server.where("chatFiles", f -> f.get("type").getAsString().startsWith("image")).get(0).get("size").getAsLong());

        // A voice message: hold to talk for three seconds (the recorder is the device's).
        tap(chat.findViewById(R.id.iv_voice_record));
        View talk = chat.findViewById(R.id.btn_touch_voice);
        // The press starts at time 0 and the release comes at 3000 ms, after the clock has moved 3
        // s, which gives a duration of "3".
        talk.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(3));
        talk.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 3000, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        waitUntil("the voice message sent", () -> !visitorMessages(4).isEmpty());
        JsonObject voice = visitorMessages(4).get(0);
        assertEquals("3", voice.get("duration").getAsString());
        assertTrue(voice.get("amrUrl").getAsString().contains("voice-"));
        assertTrue(screen(chat).contains("3\""));

        // The agent sends a file; it is downloaded and opened.
        desk("desk/sendFile?chatId=" + chatId + "&name=course.txt&text=" + java.net.URLEncoder.encode("周一 9:00 私教", StandardCharsets.UTF_8));
        waitUntil("the file", () -> find(chat.messageList, "course.txt") != null);
        // The parent of the file name is the card that takes the tap.
        tap((View) find(chat.messageList, "course.txt").getParent());
        com.quanorel.service.sdk.ui.module.activity.DownLoadActivity download =
                next(chat, com.quanorel.service.sdk.ui.module.activity.DownLoadActivity.class);
        tap(download.findViewById(R.id.btn_down));
        // Once the file is saved, the download screen opens it and finishes.
        waitUntil("downloaded and opened", download::isFinishing);
        android.content.Intent view = shadowOf(download).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, view.getAction());
        // The file is saved under filesDir/xsy_files with the last segment of the ACTION_VIEW uri,
        // and its content must be the text the agent sent.
        java.io.File got = new java.io.File(new java.io.File(chat.getFilesDir(), "xsy_files"), view.getData().getLastPathSegment());
        assertEquals("周一 9:00 私教", new String(readAll(got), StandardCharsets.UTF_8));

        // The agent asks for a rating; four stars.
        desk("desk/askRating?chatId=" + chatId);
        waitUntil("the rating card", () -> find(chat.messageList, "去评价") != null);
        tap(find(chat.messageList, "去评价"));
        com.quanorel.service.sdk.ui.module.activity.EvaluateActivity rate =
                next(chat, com.quanorel.service.sdk.ui.module.activity.EvaluateActivity.class);
        tap(rate.findViewById(R.id.star_4));
        ((TextView) rate.findViewById(R.id.evaluate_content)).setText("很耐心");
        tap(rate.findViewById(R.id.evaluate_submit));
        waitUntil("rated", rate::isFinishing);
        JsonObject rating = server.coll("chatEvaluations").get(0).getAsJsonObject();
        assertEquals(4, rating.get("star").getAsInt());
        assertEquals("很耐心", rating.get("content").getAsString());
        // The rating screen's OK result is delivered to the chat, which must then disable the
        // rating card.
        shadowOf(chat).receiveResult(new android.content.Intent(chat, com.quanorel.service.sdk.ui.module.activity.EvaluateActivity.class),
                Activity.RESULT_OK, null);
        assertTrue("rated once", !find(chat.messageList, "去评价").isEnabled());

        // Done: the chat ends.
        tap(chat.findViewById(R.id.confirm));
        waitUntil("the chat ended", chat::isFinishing);
        assertEquals("ended", server.find("chatSessions", "chatId", chatId).get("state").getAsString());
    }

    @Test
    public void withNobodyOnlineTheVisitorLeavesAMessage() {
        // With both agents offline, choosing a skill group brings the off-duty notice instead of
        // an agent.
        desk("desk/agent?agentId=A1&online=0");
        desk("desk/agent?agentId=A2&online=0");
        // This is the SDK's own chat, so the notice's link opens its message form.
        ChatActivity chat = openSdkChat();
        say(chat, "你好");
        waitUntil("the robot's question list", () -> find(chat.messageList, "转人工") != null);
        tapLink(find(chat.messageList, "转人工"));
        waitUntil("the skill groups", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "排课与预约"));
        waitUntil("the off-duty notice", () -> find(chat.messageList, "客服已下班") != null);
        tapLink(find(chat.messageList, "客服已下班"));
        com.quanorel.service.sdk.ui.module.activity.BoardActivity board =
                next(chat, com.quanorel.service.sdk.ui.module.activity.BoardActivity.class);
        ((TextView) board.findViewById(R.id.problem_content)).setText("明天上午约的私教课想改到下午");
        ((TextView) board.findViewById(R.id.et_name)).setText("王敏");
        tap(board.findViewById(R.id.btn_submit));
        // Without an e-mail or phone nothing is stored, and the wrong-phone mark stays hidden.
        assertEquals("an e-mail or a phone is asked for", View.GONE, board.findViewById(R.id.wrong_call).getVisibility());
        assertTrue(server.coll("chatLeaveMessages").isEmpty());
        ((TextView) board.findViewById(R.id.et_call)).setText("12345");
        tap(board.findViewById(R.id.btn_submit));
        // A five-digit number is refused as a phone, and the mark shows.
        assertEquals("a wrong phone is refused", View.VISIBLE, board.findViewById(R.id.wrong_call).getVisibility());
        ((TextView) board.findViewById(R.id.et_call)).setText("13800000001");
        tap(board.findViewById(R.id.btn_submit));
        waitUntil("the message left", board::isFinishing);
        JsonObject left = server.coll("chatLeaveMessages").get(0).getAsJsonObject();
        assertEquals("明天上午约的私教课想改到下午", left.get("content").getAsString());
        assertEquals("13800000001", left.get("phone").getAsString());
        // The form's OK result is delivered to the chat, which then finishes.
        shadowOf(chat).receiveResult(new android.content.Intent(chat, com.quanorel.service.sdk.ui.module.activity.BoardActivity.class),
                Activity.RESULT_OK, null);
        assertTrue("the chat closes", chat.isFinishing());
    }

    /** The message form takes a dotted, capitalised e-mail and a landline with its area code; spaces are no description; typing past 200 characters keeps 200. */
    @Test
    public void theMessageFormTakesCommonAddressesAndStopsAtTwoHundredCharacters() {
        com.quanorel.service.sdk.ui.module.activity.BoardActivity board =
                Robolectric.buildActivity(com.quanorel.service.sdk.ui.module.activity.BoardActivity.class).setup().get();
        android.widget.EditText content = board.findViewById(R.id.problem_content);
        content.setText("   ");
        assertFalse("spaces are no description", board.findViewById(R.id.btn_submit).isEnabled());
        String full = "约".repeat(200);
        content.setText(full);
        content.setSelection(200);
        // Inserting a 201st character is refused, and the text and cursor stay at 200.
        content.getText().insert(200, "课");
        assertEquals(full, content.getText().toString());
        assertEquals(200, content.getSelectionEnd());
        ((TextView) board.findViewById(R.id.et_email)).setText("Wang.Min@example.com");
        ((TextView) board.findViewById(R.id.et_call)).setText("010-62345678");
        // Both checks must pass here: the marks stay hidden and the form finishes.
        tap(board.findViewById(R.id.btn_submit));
        assertEquals(View.GONE, board.findViewById(R.id.wrong_email).getVisibility());
        assertEquals(View.GONE, board.findViewById(R.id.wrong_call).getVisibility());
        waitUntil("the message left", board::isFinishing);
        assertEquals("Wang.Min@example.com", server.coll("chatLeaveMessages").get(0).getAsJsonObject().get("email").getAsString());
    }

    /** Paused and resumed twice, the chat holds one of each of its receivers (a second pause had stopped unregistering them). */
    @Test
    public void aChatLeftTwiceListensOnce() {
        // The SDK chat is built directly, with no login or tile.
        ActivityController<ChatActivity> c = Robolectric.buildActivity(ChatActivity.class).setup();
        waitOpen(c);
        c.pause().resume().pause().resume();
        // Each receiver action must appear on exactly one registered receiver after the two pause
        // and resume cycles.
        for (String action : new String[]{"com.ingage.USER_SEND_MSG", android.content.Intent.ACTION_SCREEN_OFF}) {
            assertEquals(action, 1, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                    .filter(w -> w.intentFilter.hasAction(action)).count());
        }
    }

    /** A download that the server answers with an error saves and opens nothing. */
    @Test
    public void aDownloadAnsweredWithAnErrorOpensNothing() {
        ChatActivity chat = openChat();
        String chatId = toPerson(chat, "会员与会籍");
        desk("desk/sendFile?chatId=" + chatId + "&name=plan.txt&text=" + java.net.URLEncoder.encode("周三 18:00 团课", StandardCharsets.UTF_8));
        waitUntil("the file", () -> find(chat.messageList, "plan.txt") != null);
        tap((View) find(chat.messageList, "plan.txt").getParent());
        com.quanorel.service.sdk.ui.module.activity.DownLoadActivity download =
                next(chat, com.quanorel.service.sdk.ui.module.activity.DownLoadActivity.class);
        // The download url is read before the failure is set, because the file record is kept
        // under it.
        String url = download.getIntent().<com.quanorel.service.sdk.model.out.JsonDialogMsg>getParcelableExtra("data").fPath;
        // The server's next chat/file request gets a 500 with a plain-text body.
        failOnce("chat/file", new StandInServer.Raw(500, "text/plain", "服务器内部错误，请稍后再试".getBytes(StandardCharsets.UTF_8)));
        tap(download.findViewById(R.id.btn_down));
        com.quanorel.service.sdk.ui.module.messageList.file.DbFileHelper files =
                new com.quanorel.service.sdk.ui.module.messageList.file.DbFileHelper(download);
        // The file record's stop value of 0 is what this wait takes as the download being over.
        waitUntil("the download over", () -> files.queryData(url).stop == 0);
        assertFalse("nothing opened", download.isFinishing());
        // No activity was started, so nothing was opened.
        assertEquals(null, shadowOf(download).getNextStartedActivity());
    }

    @Test
    public void aMessageSentWhileTheBrokerIsDownFailsAndIsSentAgain() {
        ChatActivity chat = openChat();
        // The broker goes down, and the wait holds until the SDK reports the connection lost.
        desk("desk/broker?up=0");
        waitUntil("the connection lost", () -> !IngageUtil.getInstance().isConnected());
        say(chat, "怎么修改密码");
        waitUntil("the failed mark", () -> find(chat.messageList, "!") != null);
        // The failed text was never stored on the server.
        assertTrue(visitorMessages(0).isEmpty());
        desk("desk/broker?up=1");
        waitUntil("connected again", () -> IngageUtil.getInstance().isConnected());
        tap(find(chat.messageList, "!"));
        Dialog resend = ShadowDialog.getLatestDialog();
        // The positive button of the resend dialog sends the message again.
        tap(((android.app.AlertDialog) resend).getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        // Exactly one stored text message shows that it was sent once, after the broker came back.
        waitUntil("sent", () -> visitorMessages(0).size() == 1);
        assertEquals("怎么修改密码", visitorMessages(0).get(0).get("content").getAsString());
        waitUntil("the failed mark gone", () -> find(chat.messageList, "!") == null);
    }

    /**
     * The app's chat (ServiceCaseChatActivity, as the work tab's 在线客服 tile opens it): the staff member is
     * told to the CRM's visitor record once a person takes the chat, and with nobody online the
     * leave-a-message link opens the ticket form; a ticket sent ends the chat.
     */
    @Test
    public void theAppsChatTellsTheCrmWhoIsAskingAndLeavesATicket() throws Exception {
        ChatActivity chat = openChat();
        String chatId = toPerson(chat, "会员与会籍");
        // The visitor id comes from the session the server opened for this chat.
        String visitorId = server.find("chatSessions", "chatId", chatId).get("visitorId").getAsString();
        waitUntil("the CRM's visitor record", () -> server.find("crmVisitors", "id", visitorId) != null);
        JsonObject record = server.find("crmVisitors", "id", visitorId);
        // The CRM record carries the login account and the club name.
        assertEquals("13800000001", record.get("lddEmpAccount__c").getAsString());
        assertEquals("城市健身", record.get("lddClubName__c").getAsString());
        desk("desk/end?chatId=" + chatId);
        waitUntil("the chat ended", () -> Status.isAgentChatEnd);

        desk("desk/agent?agentId=A1&online=0");
        desk("desk/agent?agentId=A2&online=0");
        // A new chat is started with the same skill group, now with every agent offline.
        chat.messageList.chatAdapter.createChat(chat.messageList.chatAdapter.selectedSkill, null, null);
        waitUntil("the off-duty notice", () -> find(chat.messageList, "客服已下班") != null);
        tapLink(find(chat.messageList, "客服已下班"));
        Activity form = next(chat, ServiceCaseCreateActivity.class);
        // originalType 1 tells the ticket form it was opened from the chat.
        assertEquals(1, form.getIntent().getIntExtra("originalType", 0));
        // The product and service types load from sell/type, so the pickers are used only after
        // that request.
        waitUntil("the types", () -> !server.received("sell/type").isEmpty());
        ServiceCaseTest.pick(form, R.id.ascc_btn_select_product_type, "会员管理");
        ServiceCaseTest.pick(form, R.id.ascc_btn_select_service_type, "功能咨询");
        ((TextView) form.findViewById(R.id.ascc_et_content)).setText("会员卡冻结后如何恢复");
        ((TextView) form.findViewById(R.id.ascc_et_contact_name)).setText("王敏");
        ((TextView) form.findViewById(R.id.ascc_et_contact_phone)).setText("13800000001");
        tap(form.findViewById(R.id.ascc_btn_submit));
        waitUntil("the ticket sent", form::isFinishing);
        // A ticket made from the chat gets a name that starts with "【留言】".
        assertTrue(server.find("tickets", "caseDescription", "会员卡冻结后如何恢复").get("name").getAsString().startsWith("【留言】"));
        // The ticket form's OK result is delivered to the chat, which then closes.
        shadowOf(chat).receiveResult(form.getIntent(), Activity.RESULT_OK, null);
        assertTrue("the chat closes", chat.isFinishing());
    }

    private static void writePng(java.io.File file) {
        // A 40×30 bitmap in one colour. For PNG the quality argument 100 has no effect, since PNG
        // is lossless.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static byte[] readAll(java.io.File file) {
        try {
            // Reads the whole file, and an IOException becomes an AssertionError.
            return java.nio.file.Files.readAllBytes(file.toPath());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
