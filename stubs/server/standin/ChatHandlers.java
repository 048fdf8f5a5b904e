package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import static standin.StandInServer.str;

/**
 * The support side of the chat: the chat channel's HTTP calls ("chat/*", answers
 * {"code":0,"msg","data"}; uploads answer their payload alone) and an MQTT broker (Moquette, on
 * 127.0.0.1, started with the first tenant check). The visitor publishes on "visitor/{id}/out"; the
 * robot answers from chatQuestions on "visitor/{id}/in"; an agent chat that chat/create opens (or
 * queues while its agents are busy) is answered from the agents' desk ("desk/*": send, file, recall,
 * ask for a rating, end, agents on or off line, broker down or up) on "chat/{chatId}/visitor".
 * Store: chatTenants, chatSkills, chatAgents, chatQuestions (seed-chat.json), chatVisitors,
 * chatSessions, chatMessages, chatLeaveMessages, chatEvaluations, chatFiles.
 */
final class ChatHandlers {
    private final StandInServer s;
    private final Map<String, byte[]> files = new HashMap<>();
    private Server broker;
    private int brokerPort;

    private ChatHandlers(StandInServer s) {
        this.s = s;
    }

    static void register(StandInServer s) {
        ChatHandlers c = new ChatHandlers(s);
        s.onStop(c::brokerDown);
        c.on("chat/validateTenant", c::validateTenant);
        c.on("chat/init", c::init);
        c.on("chat/history", c::history);
        c.on("chat/skillGroups", r -> {
            JsonObject d = new JsonObject();
            d.add("skills", arr(s.where("chatSkills", k -> true)));
            return d;
        });
        c.on("chat/create", c::create);
        c.on("chat/end", r -> c.end(c.session("dataId", r.arg("dataId")), r.arg("reason")));
        c.on("chat/cancelQueue", c::cancelQueue);
        c.on("chat/robotEnd", r -> {
            s.add("chatEvaluations", obj("visitorId", r.arg("visitorId"), "robot", "1", "evaluate", r.arg("evaluate")));
            return obj("msg", "感谢您的评价");
        });
        c.on("chat/evaluate", c::evaluate);
        c.on("chat/leaveMessage", r -> {
            JsonObject m = obj("visitorId", r.arg("visitorId"), "content", r.arg("content"), "type", r.arg("type"),
                    "email", r.arg("email"), "name", r.arg("name"), "phone", r.arg("phone"));
            s.add("chatLeaveMessages", m);
            return obj("status", "0", "msg", "留言成功");
        });
        c.on("chat/state", r -> {
            JsonObject session = c.session("dataId", r.arg("dataId"));
            return obj("state", session == null ? "none" : str(session, "state"));
        });
        c.on("chat/transfer", r -> {
            JsonObject session = c.openSession(r.arg("visitorId"));
            JsonObject agent = session == null ? null : s.find("chatAgents", "agentId", str(session, "agentId"));
            return agent == null ? new JsonObject() : obj("agentId", str(agent, "agentId"), "nickName", str(agent, "nickName"), "icon", str(agent, "icon"));
        });
        s.on("chat/uploadPic", r -> c.upload(r, false));
        s.on("chat/uploadVoice", r -> c.upload(r, true));
        s.on("chat/file", c::file);
        c.on("desk/send", r -> c.agentSays(r.arg("chatId"), message(1, 0, r.arg("content"))));
        c.on("desk/sendFile", c::deskFile);
        c.on("desk/recall", c::recall);
        c.on("desk/askRating", r -> {
            JsonObject m = message(1, 7, "");
            m.addProperty("nt", 10);
            return c.agentSays(r.arg("chatId"), m);
        });
        c.on("desk/end", r -> c.end(c.session("chatId", r.arg("chatId")), "agent"));
        c.on("desk/agent", r -> {
            JsonObject agent = s.find("chatAgents", "agentId", r.arg("agentId"));
            agent.addProperty("online", "1".equals(r.arg("online")));
            return agent;
        });
        c.on("desk/broker", r -> {
            if ("1".equals(r.arg("up"))) c.brokerUp();
            else c.brokerDown();
            return null;
        });
    }

    /** Serves path under the store's lock (the broker's threads use the store too), in the chat envelope. */
    private void on(String path, StandInServer.Handler h) {
        s.on(path, r -> {
            synchronized (s) {
                Object data = h.handle(r);
                if (data instanceof Refusal f) return obj("code", f.code, "msg", f.msg);
                JsonObject o = obj("code", 0, "msg", "success");
                if (data != null) o.add("data", StandInServer.GSON.toJsonTree(data));
                return o;
            }
        });
    }

    private record Refusal(int code, String msg) {
    }

    // ---- tenant, visitor, history

    private Object validateTenant(Req r) {
        JsonObject tenant = s.find("chatTenants", "appkey", r.arg("appkey"));
        if (tenant == null) return new Refusal(1, "租户不存在");
        return obj("mqttUri", "tcp://127.0.0.1:" + brokerUp(), "hasRobot", tenant.get("hasRobot").getAsBoolean(),
                "canLeaveMsg", tenant.get("canLeaveMsg").getAsBoolean());
    }

    private Object init(Req r) {
        JsonObject tenant = s.find("chatTenants", "appkey", r.arg("appkey"));
        if (tenant == null) return new Refusal(1, "租户不存在");
        List<JsonObject> known = s.where("chatVisitors", v -> r.arg("appkey").equals(str(v, "appkey")) && String.valueOf(r.arg("deviceId")).equals(str(v, "deviceId")));
        JsonObject visitor = known.isEmpty()
                ? s.add("chatVisitors", obj("appkey", r.arg("appkey"), "deviceId", r.arg("deviceId"), "userName", "访客"))
                : known.get(0);
        JsonObject d = obj("status", "0", "visitorId", str(visitor, "id"), "hasRobot", tenant.get("hasRobot").getAsBoolean(),
                "robotName", str(tenant, "robotName"), "robotIcon", str(tenant, "robotIcon"));
        d.add("config", tenant.get("config"));
        return d;
    }

    /** The visitor's messages before "time" (0: all), the newest "num" of them, oldest first. */
    private Object history(Req r) {
        long before = Long.parseLong(r.arg("time"));
        List<JsonObject> all = s.where("chatMessages", m -> String.valueOf(r.arg("visitorId")).equals(str(m, "visitorId"))
                && (before == 0 || Long.parseLong(str(m, "sTime")) < before));
        all.sort(Comparator.comparingLong(m -> Long.parseLong(str(m, "sTime"))));
        int num = Integer.parseInt(r.arg("num"));
        JsonObject d = new JsonObject();
        d.add("msgList", arr(all.subList(Math.max(0, all.size() - num), all.size())));
        return d;
    }

    // ---- agent chats

    private Object create(Req r) {
        String visitorId = r.arg("visitorId");
        JsonObject open = openSession(visitorId);
        if (open != null) return started(open);
        String skillId = r.arg("skillId");
        List<JsonObject> agents = s.where("chatAgents", a -> StandInServer.bool(a, "online")
                && (skillId.isEmpty() || a.getAsJsonArray("skills").contains(new com.google.gson.JsonPrimitive(skillId))));
        if (agents.isEmpty()) {
            JsonObject tenant = s.coll("chatTenants").get(0).getAsJsonObject();
            return obj("status", "3", "serviceOffMsg", str(tenant, "serviceOffMsg"));
        }
        for (JsonObject agent : agents) {
            long busy = s.where("chatSessions", x -> "open".equals(str(x, "state")) && str(agent, "agentId").equals(str(x, "agentId"))).size();
            if (busy < agent.get("maxChats").getAsInt()) {
                JsonObject session = s.add("chatSessions", obj("visitorId", visitorId, "agentId", str(agent, "agentId"), "skillId", skillId,
                        "robotFlag", r.arg("robotFlag"), "state", "open"));
                session.addProperty("chatId", "CH" + str(session, "id"));
                session.addProperty("dataId", "D" + str(session, "id"));
                s.coll("chatSessions").forEach(x -> {
                    JsonObject q = x.getAsJsonObject();
                    if ("queued".equals(str(q, "state")) && visitorId.equals(str(q, "visitorId"))) q.addProperty("state", "assigned");
                });
                return started(session);
            }
        }
        if (s.where("chatSessions", x -> "queued".equals(str(x, "state")) && visitorId.equals(str(x, "visitorId"))).isEmpty()) {
            s.add("chatSessions", obj("visitorId", visitorId, "skillId", skillId, "state", "queued"));
        }
        return obj("status", "2");
    }

    private JsonObject started(JsonObject session) {
        JsonObject agent = s.find("chatAgents", "agentId", str(session, "agentId"));
        JsonObject visitor = s.find("chatVisitors", "id", str(session, "visitorId"));
        return obj("status", "0", "agentId", str(agent, "agentId"), "chatId", str(session, "chatId"), "dataId", str(session, "dataId"),
                "visitorId", str(session, "visitorId"), "visitorNickName", str(visitor, "userName"),
                "userNickName", str(agent, "nickName"), "userIcon", str(agent, "icon"));
    }

    /** Ends the chat; the next visitor queued for the freed agent's skills is told an agent is ready (nt 6). */
    private Object end(JsonObject session, String reason) {
        if (session == null) return new Refusal(2, "会话不存在");
        session.addProperty("state", "ended");
        session.addProperty("endReason", reason);
        JsonObject notice = message(3, 7, "");
        notice.addProperty("nt", 12);
        notice.addProperty("data", obj("content", "会话已结束").toString());
        agentSays(str(session, "chatId"), notice);
        JsonObject agent = s.find("chatAgents", "agentId", str(session, "agentId"));
        for (JsonObject q : s.where("chatSessions", x -> "queued".equals(str(x, "state")))) {
            if (agent.getAsJsonArray("skills").contains(q.get("skillId"))) {
                JsonObject ready = message(3, 7, "");
                ready.addProperty("nt", 6);
                ready.addProperty("data", obj("agentId", str(agent, "agentId")).toString());
                publish("visitor/" + str(q, "visitorId") + "/in", store(str(q, "visitorId"), null, ready));
                break;
            }
        }
        return obj("status", "0", "msg", "会话已结束");
    }

    private Object cancelQueue(Req r) {
        List<JsonObject> queued = s.where("chatSessions", x -> "queued".equals(str(x, "state")) && String.valueOf(r.arg("visitorId")).equals(str(x, "visitorId")));
        if (queued.isEmpty()) return new Refusal(3, "未在排队");
        queued.forEach(q -> q.addProperty("state", "cancelled"));
        return obj("status", "0", "msg", "已取消排队");
    }

    private Object evaluate(Req r) {
        JsonObject session = session("dataId", r.arg("dataId"));
        if (session == null) return new Refusal(2, "会话不存在");
        int star = Integer.parseInt(r.arg("star"));
        if (star < 1 || star > 5) return new Refusal(4, "星级无效");
        session.addProperty("star", star);
        s.add("chatEvaluations", obj("dataId", r.arg("dataId"), "agentId", str(session, "agentId"), "star", star, "content", r.arg("content")));
        return obj("status", "0", "msg", "评价成功");
    }

    private JsonObject session(String key, String value) {
        return s.find("chatSessions", key, value);
    }

    private JsonObject openSession(String visitorId) {
        List<JsonObject> open = s.where("chatSessions", x -> "open".equals(str(x, "state")) && String.valueOf(visitorId).equals(str(x, "visitorId")));
        return open.isEmpty() ? null : open.get(0);
    }

    // ---- messages

    /** A message of the support side (type 1 left, 3 system) or the robot, stamped now. */
    private static JsonObject message(int type, int mt, String content) {
        JsonObject m = obj("type", type, "mt", mt, "content", content, "sId", "chat/agent", "sendState", 1);
        return m;
    }

    private JsonObject store(String visitorId, String chatId, JsonObject m) {
        long now = System.currentTimeMillis();
        m.addProperty("sTime", String.valueOf(now));
        m.addProperty("systemTime", String.valueOf(now));
        m.addProperty("msgId", Long.parseLong(s.newId()));
        m.addProperty("visitorId", visitorId);
        if (chatId != null) m.addProperty("chatId", chatId);
        s.coll("chatMessages").add(m);
        return m;
    }

    private Object agentSays(String chatId, JsonObject m) {
        JsonObject session = session("chatId", chatId);
        if (session == null) return new Refusal(2, "会话不存在");
        publish("chat/" + chatId + "/visitor", store(str(session, "visitorId"), chatId, m));
        return m;
    }

    private Object deskFile(Req r) {
        byte[] data = r.arg("text").getBytes(StandardCharsets.UTF_8);
        String id = s.newId();
        files.put(id, data);
        s.add("chatFiles", obj("id", id, "name", r.arg("name"), "size", data.length, "type", "application/octet-stream"));
        JsonObject m = message(1, 1, "[文件]");
        m.addProperty("fPath", s.baseUrl() + "chat/file?id=" + id);
        m.addProperty("fName", r.arg("name"));
        m.addProperty("fSize", String.valueOf(data.length));
        return agentSays(r.arg("chatId"), m);
    }

    private Object recall(Req r) {
        JsonObject m = s.find("chatMessages", "msgId", r.arg("msgId"));
        if (m == null) return new Refusal(5, "消息不存在");
        m.addProperty("retraceFlag", 1);
        JsonObject notice = message(3, 7, "");
        notice.addProperty("nt", 18);
        notice.addProperty("data", obj("msgId", Long.parseLong(r.arg("msgId"))).toString());
        return agentSays(r.arg("chatId"), notice);
    }

    /** What the visitor sent: kept; in an agent chat it waits for the agent, else the robot answers. */
    private void fromVisitor(String visitorId, JsonObject m) {
        synchronized (s) {
            JsonObject session = openSession(visitorId);
            m.addProperty("visitorId", visitorId);
            m.addProperty("type", 2);
            if (session != null) m.addProperty("chatId", str(session, "chatId"));
            s.coll("chatMessages").add(m);
            JsonObject visitor = s.find("chatVisitors", "id", visitorId);
            JsonObject tenant = visitor == null ? null : s.find("chatTenants", "appkey", str(visitor, "appkey"));
            if (session != null || tenant == null || !tenant.get("hasRobot").getAsBoolean() || m.get("mt").getAsInt() != 0) return;
            publish("visitor/" + visitorId + "/in", store(visitorId, null, robotAnswer(m)));
        }
    }

    /** The stored question the text (or the chosen knowledge id) names: its answer; else a list of likely questions. */
    private JsonObject robotAnswer(JsonObject asked) {
        String knowledgeId = null;
        if (asked.has("data") && !asked.get("data").isJsonNull()) {
            knowledgeId = str(JsonParser.parseString(asked.get("data").getAsString()).getAsJsonObject(), "knowledgeId");
        }
        String text = String.valueOf(str(asked, "content")).toLowerCase(Locale.ROOT);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject q : s.where("chatQuestions", q -> true)) {
            boolean hit = q.get("id").getAsString().equals(knowledgeId);
            for (JsonElement k : q.getAsJsonArray("keywords")) hit |= knowledgeId == null && text.contains(k.getAsString());
            if (hit) hits.add(q);
        }
        JsonObject answer = message(1, 0, "");
        answer.addProperty("sId", "chat/robot");
        if (hits.size() == 1) {
            answer.addProperty("content", str(hits.get(0), "answer"));
            return answer;
        }
        JsonArray list = new JsonArray();
        for (JsonObject q : hits.isEmpty() ? s.where("chatQuestions", q -> true) : hits) {
            list.add(obj("id", str(q, "id"), "title", str(q, "title"), "answer", ""));
        }
        JsonObject data = new JsonObject();
        data.add("content", list);
        answer.addProperty("mt", 8);
        answer.addProperty("data", data.toString());
        return answer;
    }

    // ---- files

    private Object upload(Req r, boolean voice) {
        Req.Part part = r.part("file");
        if (part == null) return StandInServer.fail(400, "no file");
        String id = s.newId();
        synchronized (s) {
            files.put(id, part.data());
            s.add("chatFiles", obj("id", id, "name", part.filename(), "size", part.data().length, "type", part.contentType(), "visitorId", r.arg("visitorId")));
        }
        String url = s.baseUrl() + "chat/file?id=" + id;
        if (voice) return obj("status", "0", "remoteAmrUrl", url + "&name=voice-" + id + ".amr", "remoteMp3Url", url + "&name=voice-" + id + ".mp3", "tanslation", "");
        return obj("fileSUrl", url + "&size=s", "fileUrl", url, "fileLUrl", url + "&size=l");
    }

    private Object file(Req r) {
        synchronized (s) {
            JsonObject f = s.find("chatFiles", "id", r.arg("id"));
            if (f == null) return new StandInServer.Raw(404, "text/plain", new byte[0]);
            return new StandInServer.Raw(200, str(f, "type"), files.get(r.arg("id")));
        }
    }

    // ---- broker

    /** Starts the broker (same port as before, if it ran already); its port. */
    private synchronized int brokerUp() {
        if (broker != null) return brokerPort;
        try {
            if (brokerPort == 0) {
                try (ServerSocket free = new ServerSocket(0)) {
                    brokerPort = free.getLocalPort();
                }
            }
            Properties p = new Properties();
            p.setProperty("host", "127.0.0.1");
            p.setProperty("port", String.valueOf(brokerPort));
            p.setProperty("websocket_port", "disabled");
            p.setProperty("persistence_enabled", "false");
            p.setProperty("allow_anonymous", "true");
            p.setProperty("netty.epoll", "false");
            Server server = new Server();
            server.startServer(new MemoryConfig(p), List.of(new AbstractInterceptHandler() {
                @Override
                public String getID() {
                    return "standin-chat";
                }

                @Override
                public void onSessionLoopError(Throwable error) {
                    error.printStackTrace();
                }

                @Override
                public void onPublish(InterceptPublishMessage msg) {
                    String[] topic = msg.getTopicName().split("/");
                    if (topic.length != 3 || !topic[0].equals("visitor") || !topic[2].equals("out")) return;
                    String json = msg.getPayload().toString(StandardCharsets.UTF_8);
                    fromVisitor(topic[1], JsonParser.parseString(json).getAsJsonObject());
                }
            }));
            broker = server;
            return brokerPort;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private synchronized void brokerDown() {
        if (broker != null) broker.stopServer();
        broker = null;
    }

    private synchronized void publish(String topic, JsonObject m) {
        if (broker == null) return;
        byte[] payload = m.toString().getBytes(StandardCharsets.UTF_8);
        broker.internalPublish(MqttMessageBuilders.publish().topicName(topic).retained(false).qos(MqttQoS.AT_LEAST_ONCE)
                .payload(Unpooled.copiedBuffer(payload)).build(), "standin");
    }

    // ---- JSON

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], StandInServer.GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static JsonArray arr(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }
}
