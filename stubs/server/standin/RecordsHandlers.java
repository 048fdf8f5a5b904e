package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.StandInServer.page;
import static standin.StandInServer.str;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * Push records: the logged-in staff's stored push orders, filtered by what the list, its filter
 * (status "3" is every ended order: expired, refused, withdrawn, cancelled) and its search send, newest first; and one
 * order with its approval from "approvals" (voucherId = the order's id).
 */
final class RecordsHandlers {
    private RecordsHandlers() {
    }

    static void register(StandInServer s) {
        s.on("push_order/order_list", r -> {
            List<JsonObject> list = s.where("pushOrders", o -> r.arg("creator").equals(str(o, "salerId"))
                    && matches(r.arg("storeId"), str(o, "storeId")) && matches(r.arg("type"), str(o, "type"))
                    && ("3".equals(r.arg("status")) ? o.get("status").getAsInt() >= 3 : matches(r.arg("status"), str(o, "status")))
                    && found(s, o, r.arg("keywords")));
            list.sort(Comparator.comparing((JsonObject o) -> str(o, "regdate")).reversed());
            // the list reads regdate as epoch milliseconds; the store keeps it as the submit wrote it
            return ok(page(r, list.stream().map(o -> {
                JsonObject c = o.deepCopy();
                c.addProperty("regdate", epoch(o));
                return c;
            }).toList()));
        });
        s.on("push_order/order_detail", r -> {
            JsonObject o = s.find("pushOrders", "id", r.arg("orderId"));
            if (o == null) return fail(1, "订单不存在");
            JsonObject d = o.deepCopy();
            // the detail reads type "0" card, "1" course, "2" trial
            d.addProperty("type", String.valueOf(List.of("card", "personal", "experience").indexOf(str(o, "type"))));
            d.addProperty("regdate", String.valueOf(epoch(o)));
            person(s, d, "saler", str(o, "salerId"));
            JsonObject member = s.find("customers", "member", str(o, "memberId"));
            JsonObject advisor = member == null ? null : s.find("staff", "userid", str(member, "advisorId"));
            if (advisor != null) d.addProperty("advisorName", str(advisor, "username"));
            JsonObject a = s.where("approvals", x -> str(o, "id").equals(str(x, "voucherId")) && x.get("type").getAsInt() < 2)
                    .stream().findFirst().orElse(null);
            if (a != null) {
                person(s, d, "approver", str(a, "approverId"));
                if (str(a, "approverTime") != null) d.addProperty("approvalDate", str(a, "approverTime"));
                if (str(a, "rejectReason") != null) d.addProperty("rejectReason", str(a, "rejectReason"));
            }
            return ok(d);
        });
    }

    /** regdate as epoch milliseconds (the store keeps it as the submit wrote it). */
    private static long epoch(JsonObject o) {
        return java.sql.Timestamp.valueOf(str(o, "regdate")).getTime();
    }

    private static void person(StandInServer s, JsonObject d, String role, String userid) {
        JsonObject st = s.find("staff", "userid", userid);
        if (st == null) return;
        d.addProperty(role + "Name", str(st, "username"));
        d.addProperty(role + "Mobile", str(st, "phone"));
        d.addProperty(role + "Avatar", str(st, "headurl"));
    }

    /** The search: the product, the member's name or mobile, or the salesperson's name or phone holds the keywords. */
    private static boolean found(StandInServer s, JsonObject o, String key) {
        if (key == null || key.isEmpty()) return true;
        JsonObject saler = s.find("staff", "userid", str(o, "salerId"));
        for (String v : new String[]{str(o, "productName"), str(o, "memberName"), str(o, "memberMobile"), str(o, "salerName"),
                saler == null ? null : str(saler, "phone")})
            if (v != null && v.contains(key)) return true;
        return false;
    }

    private static boolean matches(String asked, String value) {
        return asked == null || asked.isEmpty() || asked.equals(value);
    }
}
