/*
 * Wraps the support channel behind one shared instance. init stores the host, app key and a device
 * id in SPUtils, and every request reads them back from there, so init has to run first.
 * validateTenant then stores the MQTT address that initSDK's connect uses, and initSDK stores the
 * visitor id that the later calls send. Form posts and queries go through send, which parses the
 * answer on the HTTP thread and hands the data object over on the main thread. Chat state is
 * shared through the Status static fields and the current User.
 */
package com.quanorel.service.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quanorel.service.sdk.constants.Status;
import com.quanorel.service.sdk.interfaces.Interf;
import com.quanorel.service.sdk.model.out.CreateChat;
import com.quanorel.service.sdk.model.out.EmptyEntity;
import com.quanorel.service.sdk.model.out.InitSDk;
import com.quanorel.service.sdk.model.out.JsonDialogMsg;
import com.quanorel.service.sdk.model.out.SkillGroup;
import com.quanorel.service.sdk.model.out.User;
import com.quanorel.service.sdk.mqttmanager.MqttManager;
import com.quanorel.service.sdk.other.event.EventBus;
import com.quanorel.service.sdk.other.event.events.MqttMessageEvent;
import com.quanorel.service.sdk.utils.SPUtils;
import com.quanorel.service.sdk.utils.UserControl;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * The chat SDK's entry: the HTTP calls to the support channel (paths under "chat/" of the host set by
 * {@link #init}) and the MQTT connection they open. Answers are {"code": 0 (else refused), "msg", "data": payload};
 * uploads answer with the payload alone.
 * Every listener is called on the main thread.
 */
public class IngageIM {
    private static final IngageIM INSTANCE = new IngageIM();
    private static final Gson GSON = new Gson();
    /**
     * OkHttp calls its callbacks on its own threads, so every result is posted through this
     * main-looper handler.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * One client serves every call, uploads included: 10 s to connect and 30 s between reads.
     */
    private final OkHttpClient http = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    private Context context;

    public static IngageIM getInstance() {
        return INSTANCE;
    }

    /** Sets the channel host and the tenant's app key; the visitor is this installation (a device id kept in the settings). */
    public void init(Context context, String host, String appkey) {
        // Keeps the application context, so the singleton does not hold on to the caller's screen.
        this.context = context.getApplicationContext();
        SPUtils.init(this.context);
        SPUtils sp = SPUtils.getInstance();
        // A host "x" is stored as "x/", so host() + "chat/init" gives "x/chat/init".
        sp.putString("host", host.endsWith("/") ? host : host + "/");
        sp.putString("appkey", appkey);
        // An id is generated only when none is stored yet, so a later init keeps the same visitor
        // device.
        if (sp.getString("deviceId", "").isEmpty()) sp.putString("deviceId", java.util.UUID.randomUUID().toString());
    }

    public Context context() {
        return context;
    }

    /** The topic the visitor's messages go out on. */
    public String outTopic() {
        return "visitor/" + UserControl.getCurrentUser().getVisitorId() + "/out";
    }

    // ---- tenant, SDK, history

    public void validateTenant(Interf.ValidateTenantListener l) {
        post("chat/validateTenant", json -> {
            // connect reads this address, so validateTenant has to succeed before initSDK
            // connects; a missing key stores "".
            SPUtils.getInstance().putString("mqtt", json.optString("mqttUri"));
            Status.isHasRobot = json.optBoolean("hasRobot");
            Status.canLeaveMsg = json.optBoolean("canLeaveMsg");
            l.onResponse();
        }, l::onFailure, "appkey", appkey());
    }

    /** Starts the visitor's session and connects MQTT; with a robot the chat starts with it, else an agent is offered (flag 2). */
    public void initSDK(Interf.InitSDkListener l) {
        SPUtils sp = SPUtils.getInstance();
        post("chat/init", json -> {
            InitSDk init = GSON.fromJson(json.toString(), InitSDk.class);
            // A response without config leaves the config kept from an earlier init.
            if (init.config != null) InitSDk.configInfo = init.config;
            User user = UserControl.getCurrentUser();
            user.setVisitorId(init.visitorId);
            Status.isHasRobot = init.hasRobot;
            Status.currentChat = init.hasRobot ? "robot" : "agent";
            if (init.hasRobot) {
                user.setNickName(init.robotName);
                user.setIcon(init.robotIcon);
            }
            // The user is saved before connect, which reads the visitor id from the current user.
            UserControl.updateUser(user);
            connect(() -> {
                // Without a robot, flag 2 is posted only once MQTT reports it is connected.
                if (!init.hasRobot) EventBus.getDefault().post(new MqttMessageEvent(2, true));
            });
            // The listener hears the result as soon as the connect has started, not when MQTT is
            // up.
            l.onResponse(init);
        }, l::onFailure, "appkey", appkey(), "deviceId", sp.getString("deviceId", ""));
    }

    private void connect(OnMqttConnectedListener listener) {
        String visitorId = UserControl.getCurrentUser().getVisitorId();
        // The client id is "visitor-" plus the id, and the topic is "visitor/<id>/in", the
        // counterpart of outTopic's "/out".
        MqttManager.getInstance().connect(SPUtils.getInstance().getString("mqtt", ""), "visitor-" + visitorId,
                "visitor/" + visitorId + "/in", listener);
    }

    /** The chat messages before oldestTime (0: the newest), num at most, as {"msgList": [...]}. */
    public void queryChatLogByIdAndTime(long oldestTime, int num, Interf.OnQueryChatListener l) {
        get("chat/history", json -> l.onResponse(json.toString()), l::onFailure,
                "visitorId", visitorId(), "time", String.valueOf(oldestTime), "num", String.valueOf(num));
    }

    // ---- agent chats

    public void getSkillGroup(Interf.OnGetSkillGroupListener l) {
        get("chat/skillGroups", json -> l.onResponse(GSON.fromJson(json.toString(), SkillGroup.class)), l::onFailure, "appkey", appkey());
    }

    /**
     * Asks for an agent of skillId (robotFlag "1": handed over by the robot). Once started ("0") or
     * queued ("2") the chat is an agent chat; connectedListener hears when MQTT is up.
     */
    public void createChat(String robotFlag, String createType, String skillId, Interf.OnCreateChatListener l, OnMqttConnectedListener connectedListener) {
        post("chat/create", json -> {
            CreateChat chat = GSON.fromJson(json.toString(), CreateChat.class);
            // Any other status leaves Status as it was and opens no connection, but the listener
            // still gets the chat.
            if ("0".equals(chat.status) || "2".equals(chat.status)) {
                Status.currentChat = "agent";
                // Only a started chat sets DATA_ID, which endChat, endChatOnOvertime and evaluate
                // send.
                if ("0".equals(chat.status)) Status.DATA_ID = chat.dataId;
                // An open connection is reused, and the listener is called at once instead of
                // reconnecting.
                if (MqttManager.getInstance().isConnected()) {
                    if (connectedListener != null) connectedListener.onMqttConnected();
                } else {
                    connect(connectedListener);
                }
            }
            l.onResponse(chat);
        }, l::onFailure, "visitorId", visitorId(), "robotFlag", robotFlag, "createType", createType, "skillId", skillId == null ? "" : skillId);
    }

    public void endChat(Interf.OnEndChatListener l) {
        post("chat/end", json -> {
            // The end flag is set only when the server accepts the request; a refusal leaves it
            // unchanged.
            Status.isAgentChatEnd = true;
            l.onResponse(GSON.fromJson(json.toString(), EmptyEntity.class));
        }, l::onFailure, "dataId", Status.DATA_ID, "reason", "visitor");
    }

    public void endChatOnOvertime(Interf.OnEndChatListener l) {
        // Same request as endChat except for the reason "overtime".
        post("chat/end", json -> {
            Status.isAgentChatEnd = true;
            l.onResponse(GSON.fromJson(json.toString(), EmptyEntity.class));
        }, l::onFailure, "dataId", Status.DATA_ID, "reason", "overtime");
    }

    public void cancelQueueUp(Interf.OnCancelQueueUpListener l) {
        post("chat/cancelQueue", json -> l.onResponse(GSON.fromJson(json.toString(), EmptyEntity.class)), l::onFailure,
                "visitorId", visitorId());
    }

    /** Ends the robot chat; isAuto "1" or "2" is the visitor's verdict on the robot. */
    public void endRobotChatAndEvaluate(String isAuto, Interf.onEndRobotChatAndEvaluateListener l) {
        post("chat/robotEnd", json -> {
            // The chat state is cleared and MQTT closed before the listener hears of it.
            Status.currentChat = "empty";
            disconnect();
            // json is the data object, so this reads a "msg" inside data, not the answer's
            // top-level msg.
            l.onSuccess(json.optString("msg"));
        }, l::onFailure, "visitorId", visitorId(), "evaluate", isAuto);
    }

    /** Rates the agent chat: star 1..5 and a comment. */
    public void evaluate(int star, String content, Interf.OnEvaluateListener l) {
        post("chat/evaluate", json -> {
            Status.isEvaluated = true;
            l.onResponse(GSON.fromJson(json.toString(), EmptyEntity.class));
        }, l::onFailure, "dataId", Status.DATA_ID, "star", String.valueOf(star), "content", content);
    }

    /** Leaves a message for the support team (type 3: from the chat). */
    public void messageToServicecase(String content, int type, String email, String name, String phone, Interf.OnMessageToServicecaseListener l) {
        post("chat/leaveMessage", json -> l.onResponse(GSON.fromJson(json.toString(), EmptyEntity.class)), l::onFailure,
                "visitorId", visitorId(), "content", content, "type", String.valueOf(type), "email", email, "name", name, "phone", phone);
    }

    /** Asks whether the chat dataId still runs; one that ended meanwhile is reported (flag 7). */
    public void getChatState(String host, String dataId, String appkey) {
        get(host, "chat/state", json -> {
            // Any other state is ignored, and failures are dropped by the empty refusal handler.
            if ("ended".equals(json.optString("state"))) EventBus.getDefault().post(new MqttMessageEvent(7, true));
        }, (code, msg) -> {
        }, "dataId", dataId, "appkey", appkey);
    }

    /** Asks which agent now serves the visitor; a new one is put in the title (flag 6). */
    public void getTransferInfo(String host, String visitorId, String appkey) {
        get(host, "chat/transfer", json -> {
            String agentId = json.optString("agentId");
            User user = UserControl.getCurrentUser();
            // An empty agent id, or the agent already shown, changes nothing and posts no event.
            if (!TextUtils.isEmpty(agentId) && !agentId.equals(user.getCsId())) {
                user.setCsId(agentId);
                user.setNickName(json.optString("nickName"));
                user.setIcon(json.optString("icon"));
                UserControl.updateUser(user);
                EventBus.getDefault().post(new MqttMessageEvent(6, true));
            }
        }, (code, msg) -> {
        }, "visitorId", visitorId, "appkey", appkey);
    }

    public void disconnect() {
        MqttManager.getInstance().disconnect();
    }

    // ---- files

    /** Fetches a voice message to cacheDir (named by the part of the URL after its last '-'). */
    public void downloadVoice(String url, Context ctx, Interf.OnDownloadVoiceListener l) {
        // For a URL ending "a-b-c.amr" the file is "c.amr" in the cache directory; a URL without
        // '-' keeps the whole string.
        File file = new File(ctx.getCacheDir(), url.substring(url.lastIndexOf("-") + 1));
        // The URL is used as given, not resolved against the stored host.
        http.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closing the response and its stream here frees the connection whether the copy
                // works or not.
                try (Response r = response; InputStream in = r.body().byteStream()) {
                    // An HTTP error returns without calling the listener.
                    if (!r.isSuccessful()) return;
                    // A file of the same name from an earlier download is overwritten.
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                main.post(() -> l.onSuccess(file.getPath()));
            }
        });
    }

    /** Uploads the recorded voice at localPath; the answer has status "0" and the stored URLs. */
    public void voiceUpload(JsonDialogMsg msg, String localPath, Context ctx, Interf.UpLoadVoiceListener l) {
        upload("chat/uploadVoice", new File(localPath), "audio/amr", new Interf.UpLoadListener() {
            @Override
            public void onFail(String errorMsg) {
                // The message is marked unsent before the caller hears of the failure.
                msg.sendState = 0;
                l.onFail(errorMsg);
            }

            @Override
            public void transferred(String progress) {
                l.transferred(progress);
            }

            @Override
            public void onResponse(String response) {
                // The message goes back with the answer, so the caller can tell which message was
                // uploaded.
                l.onResponse(response, msg);
            }
        }, "duration", msg.duration == null ? "0" : msg.duration);
    }

    /** Uploads the picture of msg (its local file); the answer has the small, middle and large URLs. */
    public static void upLoadPic(JsonDialogMsg msg, Context ctx, Interf.UpLoadListener l) {
        INSTANCE.upload("chat/uploadPic", new File(msg.urlLocal), "image/*", l);
    }

    private void upload(String path, File file, String type, Interf.UpLoadListener l, String... fields) {
        if (!file.exists()) {
            // A missing file is reported on the main thread and nothing is sent.
            main.post(() -> l.onFail("no file: " + file));
            return;
        }
        RequestBody fileBody = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse(type);
            }

            @Override
            public long contentLength() {
                // Giving the file length lets the body go out with a fixed length.
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // A total of at least 1 avoids dividing by zero for an empty file; 8192 of 20000
                // bytes gives 40 percent.
                long total = Math.max(1, file.length()), sent = 0;
                int last = -1;
                try (Source source = Okio.source(file)) {
                    long n;
                    while ((n = source.read(sink.buffer(), 8192)) != -1) {
                        sent += n;
                        // Flushing after each read makes progress follow the bytes handed to the
                        // connection, not the bytes buffered.
                        sink.flush();
                        int percent = (int) (sent * 100 / total);
                        // Progress is posted only when the whole percent changes, so each value is
                        // sent once.
                        if (percent != last) {
                            last = percent;
                            String p = String.valueOf(percent);
                            main.post(() -> l.transferred(p));
                        }
                    }
                }
                // Makes sure 100 is always reported; an empty file reads nothing, leaves last at
                // -1, and only "100" is sent.
                if (last != 100) main.post(() -> l.transferred("100"));
            }
        };
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("visitorId", visitorId())
                .addFormDataPart("file", file.getName(), fileBody);
        // Extra fields come as name and value pairs; an odd trailing name is ignored.
        for (int i = 0; i + 1 < fields.length; i += 2) body.addFormDataPart(fields[i], fields[i + 1]);
        http.newCall(new Request.Builder().url(host() + path).post(body.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> l.onFail(e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text;
                try (Response r = response) {
                    // The body is read before the status check, inside the block that closes the
                    // response.
                    text = r.body().string();
                    // A non-2xx answer fails with its status code only; the body text is not
                    // passed on.
                    if (!r.isSuccessful()) {
                        main.post(() -> l.onFail("HTTP " + r.code()));
                        return;
                    }
                }
                // Upload answers go to the caller as raw text, with no check of a "code" field.
                main.post(() -> l.onResponse(text));
            }
        });
    }

    // ---- HTTP

    private interface Answer {
        /**
         * A JSONException thrown here is turned into a refusal with code -1 by send.
         */
        void on(JSONObject json) throws JSONException;
    }

    private interface Refusal {
        /**
         * Code -1 stands for a local failure (network, unreadable answer, bad URL); any other code
         * is the server's.
         */
        void on(int code, String msg);
    }

    private static String appkey() {
        return SPUtils.getInstance().getString("appkey", "");
    }

    private static String visitorId() {
        String id = UserControl.getCurrentUser().getVisitorId();
        // A missing id becomes "", so forms and queries never carry null.
        return id == null ? "" : id;
    }

    private static String host() {
        return SPUtils.getInstance().getString("host", "");
    }

    private void post(String path, Answer ok, Refusal refused, String... form) {
        FormBody.Builder body = new FormBody.Builder();
        // Values come in name and value pairs; a null value is sent as an empty field.
        for (int i = 0; i + 1 < form.length; i += 2) body.add(form[i], form[i + 1] == null ? "" : form[i + 1]);
        send(new Request.Builder().url(host() + path).post(body.build()).build(), ok, refused);
    }

    private void get(String path, Answer ok, Refusal refused, String... query) {
        get(host(), path, ok, refused, query);
    }

    private void get(String host, String path, Answer ok, Refusal refused, String... query) {
        // The trailing slash makes resolve append the path: "x/api" plus "chat/state" gives
        // "x/api/chat/state" instead of replacing "api".
        HttpUrl url = HttpUrl.get(host.endsWith("/") ? host : host + "/").resolve(path);
        // resolve gives null when the result is not a well-formed URL; that is reported as a
        // refusal.
        if (url == null) {
            main.post(() -> refused.on(-1, "bad host: " + host));
            return;
        }
        HttpUrl.Builder b = url.newBuilder();
        for (int i = 0; i + 1 < query.length; i += 2) b.addQueryParameter(query[i], query[i + 1] == null ? "" : query[i + 1]);
        send(new Request.Builder().url(b.build()).build(), ok, refused);
    }

    private void send(Request request, Answer ok, Refusal refused) {
        http.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure reaches the caller as code -1 with the exception text.
                main.post(() -> refused.on(-1, e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                JSONObject json;
                try (Response r = response) {
                    // The body is read and parsed on the HTTP thread, and the response is closed
                    // there.
                    json = new JSONObject(r.body().string());
                } catch (IOException | JSONException e) {
                    // An unreadable body or one that is not JSON counts as a refusal with code -1.
                    main.post(() -> refused.on(-1, e.toString()));
                    return;
                }
                main.post(() -> {
                    // An answer with no "code" field counts as -1 and is refused.
                    if (json.optInt("code", -1) != 0) {
                        refused.on(json.optInt("code", -1), json.optString("msg"));
                        return;
                    }
                    try {
                        JSONObject data = json.optJSONObject("data");
                        // A missing or non-object "data" is passed on as an empty object, so no
                        // Answer gets null.
                        ok.on(data != null ? data : new JSONObject());
                    } catch (JSONException e) {
                        // The handler may already have changed state before it threw; the caller
                        // then hears a refusal only.
                        refused.on(-1, e.toString());
                    }
                });
            }
        });
    }
}
