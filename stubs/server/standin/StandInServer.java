package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

/**
 * The stand-in backend: an HTTP server on 127.0.0.1 holding an in-memory store
 * seeded from seed.json beside this file. Requests are dispatched by path only (no leading "/"),
 * whatever host the app meant, so the outside hosts' paths are served here too.
 * Handlers are registered per module in {@link #registerAll()}; each returns a JSON envelope
 * ({@link #ok}, {@link #fail}, {@link #ops}), any other object (sent as JSON) or a {@link Raw} body.
 * Requests are handled one at a time on the server's thread, so handlers need no locking.
 */
public final class StandInServer {
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A non-JSON answer (pages, files, status-only replies). */
    public record Raw(int status, String contentType, byte[] body) {
    }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String SEED = "stubs/server/standin/seed.json";

    /** The store: one JSON array per collection name (clubs, stores, staff, messages, ...). */
    public final JsonObject db;
    private final HttpServer http;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final List<Req> received = new CopyOnWriteArrayList<>();
    private final AtomicInteger answering = new AtomicInteger();
    private final List<Runnable> stops = new CopyOnWriteArrayList<>();
    private int nextId = 1000;

    private StandInServer(int port) throws IOException {
        db = loadSeed();
        registerAll();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", ex -> {
            answering.incrementAndGet();
            try {
                serve(ex);
            } finally {
                answering.decrementAndGet();
            }
        });
        http.start();
    }

    /** Each module's handlers, registered from this one place. */
    private void registerAll() {
        CoreHandlers.register(this);
        PushHandlers.register(this);
        RecordsHandlers.register(this);
        FollowHandlers.register(this);
        DetailHandlers.register(this);
        CustomersHandlers.register(this);
        QueryHandlers.register(this);
        ReportsHandlers.register(this);
        AccountHandlers.register(this);
        CoachHandlers.register(this);
        TicketHandlers.register(this);
        ChatHandlers.register(this);
        AddMenuHandlers.register(this);
        OrdersHandlers.register(this);
        ApprovalHandlers.register(this);
        BookingHandlers.register(this);
        ScheduleHandlers.register(this);
    }

    /** Starts a server with a fresh store on a free port. */
    public static StandInServer start() {
        return start(0);
    }

    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        stops.forEach(Runnable::run);
    }

    /** Runs {@code r} when the server stops (e.g. to stop a broker a module started). */
    public void onStop(Runnable r) {
        stops.add(r);
    }

    /** Serves {@code path} (without leading "/", e.g. "account/login") with {@code handler}; a path ending in "*" serves every path it begins. */
    public StandInServer on(String path, Handler handler) {
        handlers.put(path, handler);
        return this;
    }

    // ---- store ----

    /** The live array of a collection, created empty when absent. */
    public JsonArray coll(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    public List<JsonObject> where(String coll, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : coll(coll)) if (test.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    /** The first object of {@code coll} whose {@code key} equals {@code value} as a string, or null. */
    public JsonObject find(String coll, String key, String value) {
        List<JsonObject> hit = where(coll, o -> value != null && value.equals(str(o, key)));
        return hit.isEmpty() ? null : hit.get(0);
    }

    /** Adds {@code o} to {@code coll}, giving it a fresh string "id" when it has none. */
    public JsonObject add(String coll, JsonObject o) {
        if (!o.has("id")) o.addProperty("id", newId());
        coll(coll).add(o);
        return o;
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    // ---- requests received ----

    /** Every request received for {@code path}, oldest first. */
    public List<Req> received(String path) {
        List<Req> out = new ArrayList<>();
        for (Req r : received) if (r.path.equals(path)) out.add(r);
        return out;
    }

    /** How many requests have come in and how many are still being answered (the app's traffic). */
    public List<Integer> traffic() {
        return List.of(received.size(), answering.get());
    }

    public Req lastReceived(String path) {
        List<Req> all = received(path);
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    // ---- envelopes and paging ----

    /** {"code":200,"msg":"success","content":content}: the app's success envelope. */
    public static JsonObject ok(Object content) {
        JsonObject o = envelope("code", 200, "success");
        o.add("content", content == null ? JsonNull.INSTANCE : GSON.toJsonTree(content));
        return o;
    }

    public static JsonObject ok() {
        return ok(null);
    }

    /** A refusal with the server's own code (not 200) and message. */
    public static JsonObject fail(int code, String msg) {
        return envelope("code", code, msg);
    }

    /** The OpsResponse form used by the outside hosts: status 0 = success. */
    public static JsonObject ops(Object content) {
        JsonObject o = envelope("status", 0, "success");
        o.add("content", content == null ? JsonNull.INSTANCE : GSON.toJsonTree(content));
        return o;
    }

    public static JsonObject opsFail(int status, String msg) {
        return envelope("status", status, msg);
    }

    private static JsonObject envelope(String codeKey, int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty(codeKey, code);
        o.addProperty("msg", msg);
        return o;
    }

    /**
     * The page the request asks for (1-based "page", "pageNum" or "pageNo"; size "num" or "pageSize",
     * default 20); all items when it names no page.
     */
    public static JsonArray page(Req r, Iterable<? extends JsonElement> items) {
        String p = first(r.arg("page"), r.arg("pageNum"), r.arg("pageNo"));
        String n = first(r.arg("num"), r.arg("pageSize"), "20");
        int size = Integer.parseInt(n.trim());
        int from = p == null ? 0 : (Integer.parseInt(p.trim()) - 1) * size;
        int to = p == null ? Integer.MAX_VALUE : from + size;
        JsonArray out = new JsonArray();
        int i = 0;
        for (JsonElement e : items) {
            if (i >= from && i < to) out.add(e);
            i++;
        }
        return out;
    }

    private static String first(String... values) {
        for (String v : values) if (v != null && !v.isEmpty()) return v;
        return null;
    }

    // ---- serving ----

    private void serve(HttpExchange ex) throws IOException {
        Object answer;
        int status = 200;
        try (InputStream in = ex.getRequestBody()) {
            Req req = new Req(ex, in.readAllBytes());
            received.add(req);
            Handler h = handlers.get(req.path);
            for (Map.Entry<String, Handler> e : handlers.entrySet()) {
                String k = e.getKey();
                if (h == null && k.endsWith("*") && req.path.startsWith(k.substring(0, k.length() - 1))) h = e.getValue();
            }
            String user = req.query.get("userid");
            if (user != null && find("staff", "userid", user) == null) {
                // The signed-in account no longer exists: the app must log in again (code 100).
                answer = fail(100, "账号已失效，请重新登录");
            } else if (h == null) {
                status = 404;
                answer = fail(404, "no stand-in handler for path: " + req.path);
            } else {
                answer = h.handle(req);
                if (answer == null) answer = ok();
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = fail(500, e.toString());
        }
        Raw raw = answer instanceof Raw r ? r : new Raw(status, "application/json; charset=utf-8",
                GSON.toJson(answer instanceof JsonElement j ? j : GSON.toJsonTree(answer)).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.contentType());
        ex.sendResponseHeaders(raw.status(), raw.body().length == 0 ? -1 : raw.body().length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.body());
        }
    }

    /** seed.json, plus each part's seed-*.json beside it: their collections are joined. */
    private static JsonObject loadSeed() throws IOException {
        Path file = Path.of(SEED);
        if (!Files.exists(file)) {
            try (InputStream in = StandInServer.class.getResourceAsStream("/standin/seed.json")) {
                if (in == null) throw new IOException("seed data not found: " + file.toAbsolutePath());
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }
        JsonObject db = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        try (var parts = Files.newDirectoryStream(file.getParent(), "seed-*.json")) {
            for (Path part : parts) {
                JsonParser.parseString(Files.readString(part)).getAsJsonObject().entrySet().forEach(e -> {
                    if (db.has(e.getKey())) db.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                    else db.add(e.getKey(), e.getValue());
                });
            }
        }
        return db;
    }

    /** Starts the server (on the port given as the first argument, else a free one) and prints its URL. */
    public static void main(String[] args) {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in server: " + server.baseUrl());
    }
}
