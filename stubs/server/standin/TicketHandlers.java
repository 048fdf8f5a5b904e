package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static standin.ChatHandlers.obj;
import static standin.StandInServer.ok;
import static standin.StandInServer.str;

/**
 * Service tickets: the app's "sell/*" calls (query parameters; the staff member
 * is the "userid" every request carries), the outside CRM they lean on (OAuth token, the field
 * descriptions, files, visitor records; an unknown or expired token is refused so that the app
 * refreshes it), and the function web page with its JS bridge calls. Store (seed-tickets.json):
 * ticketConfig, ticketTypes, ticketStates, tickets, ticketFiles (base64), crmClients, crmTokens, crmVisitors.
 */
final class TicketHandlers {
    /** The CRM's "invalid token" answer: code and error_code. */
    static final int TOKEN_INVALID_CODE = 401, TOKEN_INVALID_ERROR = 20000002;
    private static final long TOKEN_LIFE = 2 * 3600_000L;

    private TicketHandlers() {
    }

    static void register(StandInServer s) {
        s.on("sell/config", r -> ok(s.coll("ticketConfig").get(0).getAsJsonObject().get("enabled").getAsInt()));
        s.on("sell/type", r -> {
            JsonObject types = new JsonObject();
            for (String kind : new String[]{"workType", "productType"}) {
                JsonArray list = new JsonArray();
                s.where("ticketTypes", t -> kind.equals(str(t, "kind"))).forEach(t -> list.add(obj("label", str(t, "label"), "value", t.get("value").getAsInt())));
                types.add(kind, list);
            }
            return ok(types);
        });
        s.on("sell/uploadPic", r -> {
            Req.Part pic = r.part("pic");
            if (pic == null || pic.data().length == 0) return StandInServer.fail(400, "请选择图片");
            JsonObject f = s.add("ticketFiles", obj("fileName", pic.filename(), "contentType", pic.contentType(),
                    "updatedAt", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()),
                    "base64", Base64.getEncoder().encodeToString(pic.data()), "userid", r.q("userid")));
            return ok(str(f, "id"));
        });
        s.on("sell/addSell", r -> addSell(s, r));
        s.on("sell/list", r -> {
            List<JsonObject> mine = s.where("tickets", t -> String.valueOf(r.q("userid")).equals(str(t, "lddEmpId__c"))
                    && String.valueOf(r.q("status")).equals(str(t, "caseStatus")));
            mine.sort(Comparator.comparingLong((JsonObject t) -> Long.parseLong(str(t, "createdAt"))).reversed());
            JsonArray rows = new JsonArray();
            for (JsonElement t : StandInServer.page(r, mine)) {
                JsonObject row = t.getAsJsonObject().deepCopy();
                row.remove("pics");
                rows.add(row);
            }
            return ok(rows);
        });
        s.on("sell/info", r -> {
            JsonObject t = s.find("tickets", "id", r.q("id"));
            if (t == null) return StandInServer.fail(404, "工单不存在");
            JsonObject d = obj("createAt", Long.parseLong(str(t, "createdAt")), "contactName", str(t, "contactName"),
                    "contactPhoneNum", str(t, "contactPhoneNum"), "caseStatus", t.get("caseStatus").getAsInt(),
                    "workType", t.get("lddWorkType__c").getAsInt(), "productType", t.get("lddProductType__c").getAsInt(),
                    "name", str(t, "name"), "caseDescription", str(t, "caseDescription"), "kfReplay", str(t, "lddKFReply__c"));
            JsonArray pics = new JsonArray();
            for (JsonElement id : t.getAsJsonArray("pics")) {
                JsonObject f = s.find("ticketFiles", "id", id.getAsString());
                if (f != null) pics.add(obj("fileName", str(f, "fileName"), "id", str(f, "id"),
                        "fileLength", Base64.getDecoder().decode(str(f, "base64")).length, "updatedAt", str(f, "updatedAt")));
            }
            d.add("pics", pics);
            return ok(d);
        });

        s.on("oauth2/token", r -> token(s, r));
        s.on("rest/data/v2/objects/serviceCase/description", r -> {
            if (!tokenValid(s, r)) return refused(401);
            JsonArray fields = new JsonArray();
            fields.add(field(s, "lddWorkType__c", "服务分类", s.where("ticketTypes", t -> "workType".equals(str(t, "kind")))));
            fields.add(field(s, "lddProductType__c", "产品分类", s.where("ticketTypes", t -> "productType".equals(str(t, "kind")))));
            fields.add(field(s, "caseStatus", "工单状态", s.where("ticketStates", t -> true)));
            JsonObject result = new JsonObject();
            result.add("fields", fields);
            JsonObject o = obj("code", 200, "msg", "OK");
            o.add("result", result);
            return o;
        });
        s.on("data/v1/objects/document/file/info", r -> {
            // This call answers an invalid token in its body (HTTP 200), the file as multipart/form-data.
            if (!tokenValid(s, r)) return refused(200);
            JsonObject f = s.find("ticketFiles", "id", r.q("id"));
            if (f == null) return obj("code", 404, "error_code", 404, "message", "file not found");
            // The body is only the file's stored bytes, with no boundary parameter, part headers
            // or delimiters, so unlike a real multipart/form-data body it cannot be split into
            // parts; a client that reads it must take the whole body as the file.
            return new StandInServer.Raw(200, "multipart/form-data", Base64.getDecoder().decode(str(f, "base64")));
        });
        s.on("rest/data/v2.0/xobjects/serviceVisitor/*", r -> {
            if (!tokenValid(s, r)) return refused(401);
            String id = r.path.substring(r.path.lastIndexOf('/') + 1);
            JsonObject data = r.json().getAsJsonObject().getAsJsonObject("data").deepCopy();
            s.coll("crmVisitors").forEach(v -> {
                if (id.equals(str(v.getAsJsonObject(), "id"))) data.entrySet().forEach(e -> v.getAsJsonObject().add(e.getKey(), e.getValue()));
            });
            if (s.find("crmVisitors", "id", id) == null) {
                data.addProperty("id", id);
                s.coll("crmVisitors").add(data);
            }
            return obj("code", 200, "msg", "OK");
        });
        s.on("homeFunc/index.html", r -> new StandInServer.Raw(200, "text/html; charset=utf-8", ("<html><head><title>更多功能</title></head><body>"
                + "<button onclick=\"window.android.clickChuangKit()\">海报设计</button>"
                + "<button onclick=\"window.android.clickInsure()\">运动保险</button></body></html>").getBytes(StandardCharsets.UTF_8)));
    }

    private static Object addSell(StandInServer s, Req r) {
        for (String k : new String[]{"name", "caseDescription", "productType", "workType", "contactName", "contactPhoneNum"}) {
            if (r.q(k) == null || r.q(k).isBlank()) return StandInServer.fail(400, "缺少参数: " + k);
        }
        JsonArray pics = new JsonArray();
        if (r.q("pics") != null) {
            for (String id : r.q("pics").split(",")) {
                if (id.isEmpty()) continue;
                if (s.find("ticketFiles", "id", id) == null) return StandInServer.fail(400, "图片不存在: " + id);
                pics.add(id);
            }
        }
        JsonObject t = s.add("tickets", obj("name", r.q("name"), "caseDescription", r.q("caseDescription"),
                "lddProductType__c", Integer.parseInt(r.q("productType")), "lddWorkType__c", Integer.parseInt(r.q("workType")),
                "caseStatus", 1, "createdAt", String.valueOf(System.currentTimeMillis()), "lddEmpId__c", r.q("userid"),
                "contactName", r.q("contactName"), "contactPhoneNum", r.q("contactPhoneNum"), "lddKFReply__c", ""));
        t.add("pics", pics);
        t.addProperty("caseNo", "GD-" + str(t, "id"));
        return ok();
    }

    private static Object token(StandInServer s, Req r) {
        List<JsonObject> client = s.where("crmClients", c -> c.entrySet().stream().allMatch(e -> e.getValue().getAsString().equals(r.f(e.getKey()))));
        if (!"password".equals(r.f("grant_type")) || client.isEmpty()) {
            return obj("error_code", 20000001, "message", "invalid client or user");
        }
        JsonObject token = obj("token_type", "Bearer", "access_token", "tk-" + s.newId(), "expiresAt", System.currentTimeMillis() + TOKEN_LIFE);
        s.coll("crmTokens").add(token);
        return obj("error_code", 0, "message", "", "token_type", "Bearer", "access_token", str(token, "access_token"));
    }

    /** The Authorization header holds "<token_type> <access_token>" of a token not yet expired. */
    private static boolean tokenValid(StandInServer s, Req r) {
        String auth = String.valueOf(r.header("Authorization")).trim();
        return !s.where("crmTokens", t -> auth.equals(str(t, "token_type") + " " + str(t, "access_token"))
                && t.get("expiresAt").getAsLong() > System.currentTimeMillis()).isEmpty();
    }

    private static Object refused(int httpStatus) {
        byte[] body = obj("code", TOKEN_INVALID_CODE, "error_code", TOKEN_INVALID_ERROR, "message", "invalid access token").toString()
                .getBytes(StandardCharsets.UTF_8);
        return new StandInServer.Raw(httpStatus, "application/json", body);
    }

    private static JsonObject field(StandInServer s, String apiKey, String label, List<JsonObject> items) {
        JsonArray select = new JsonArray();
        items.forEach(t -> select.add(obj("label", str(t, "label"), "value", t.get("value").getAsInt(), "isActive", true)));
        JsonObject f = obj("apiKey", apiKey, "label", label, "type", "picklist", "itemType", "select");
        f.add("selectitem", select);
        return f;
    }
}
