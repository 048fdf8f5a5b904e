package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import static standin.StandInServer.bool;
import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.StandInServer.str;

/** Account, messages and usage tracking. */
final class CoreHandlers {
    private CoreHandlers() {
    }

    static void register(StandInServer s) {
        s.on("account/login", r -> login(s, r));
        s.on("message/unreadCount", r -> ok(s.where("messages",
                m -> !bool(m, "read") && String.valueOf(str(m, "userid")).equals(r.arg("userid"))).size()));
        // The tracker's URL (ConfigVariable.STRACKER_URL) has the path "/".
        s.on("", r -> track(s, r));
    }

    /** info={"phone","password"} → the staff member without the password, with functions as {id, functionName}. */
    private static Object login(StandInServer s, Req r) {
        JsonObject info = r.info();
        JsonObject staff = s.find("staff", "phone", str(info, "phone"));
        if (staff == null) return fail(1001, "该手机号未注册");
        if (!String.valueOf(str(staff, "password")).equals(str(info, "password"))) return fail(1002, "密码错误");
        JsonObject user = staff.deepCopy();
        user.remove("password");
        JsonArray functions = new JsonArray();
        for (JsonElement id : staff.getAsJsonArray("functions")) {
            JsonObject f = s.find("functions", "id", id.getAsString());
            if (f != null) functions.add(f);
        }
        user.add("functions", functions);
        return ok(user);
    }

    /** Records each event as its parameters: one per request, or one per entry of a bulk {"requests":[...]} body. */
    private static Object track(StandInServer s, Req r) {
        JsonElement body = r.json();
        if (body != null && body.isJsonObject() && body.getAsJsonObject().has("requests")) {
            for (JsonElement q : body.getAsJsonObject().getAsJsonArray("requests")) {
                Map<String, String> params = new LinkedHashMap<>();
                Req.parseQuery(q.getAsString().replaceFirst("^\\?", ""), params);
                s.add("trackEvents", StandInServer.GSON.toJsonTree(params).getAsJsonObject());
            }
        } else {
            Map<String, String> params = new LinkedHashMap<>(r.query);
            params.putAll(r.form);
            s.add("trackEvents", StandInServer.GSON.toJsonTree(params).getAsJsonObject());
        }
        return ok();
    }
}
