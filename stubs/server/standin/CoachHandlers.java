package standin;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static standin.StandInServer.ok;
import static standin.StandInServer.page;
import static standin.StandInServer.str;

/**
 * The coach's side (notes/workA.md J5-J7, add.md J8-J11, workB.md J28-J29): the coach's members
 * (customers whose "coachId" is the coach).
 */
final class CoachHandlers {
    private CoachHandlers() {
    }

    static void register(StandInServer s) {
        s.on("coach/memberList", r -> ok(page(r, members(s, r))));
        s.on("coach/getMembersByCoach", r -> ok(page(r, rows(s, s.where("customers", coached(r)
                .and(c -> matches(r.arg("keyword"), str(c, "name")) || matches(r.arg("keyword"), str(c, "mobile"))))))));
        s.on("coach/followUp", r -> followUps(s, r));
    }

    static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    static boolean matches(String keyword, String value) {
        return empty(keyword) || (value != null && value.contains(keyword));
    }

    private static Predicate<JsonObject> coached(Req r) {
        return c -> String.valueOf(r.arg("userid")).equals(str(c, "coachId"));
    }

    /** The coach's members of the store, sex and promotion asked for, by follow-up or last contact time. */
    private static List<JsonObject> members(StandInServer s, Req r) {
        String sex = r.arg("sex"), store = r.arg("store"), promotion = r.arg("promotionId");
        String key = "contactTime".equals(r.arg("orderName")) ? "contactDate" : "followUpTime";
        Comparator<JsonObject> order = Comparator.comparing(c -> String.valueOf(str(c, key)));
        if ("desc".equals(r.arg("orderType"))) order = order.reversed();
        return rows(s, s.where("customers", coached(r).and(c -> empty(sex) || sex.equals(str(c, "sex")))
                .and(c -> empty(store) || store.equals(str(c, "storeId")))
                .and(c -> empty(promotion) || promotion.equals(str(c, "promotionId"))))
                .stream().sorted(order.thenComparing(c -> str(c, "id"))).toList());
    }

    /**
     * The coach's follow-ups of members of the store, of the state asked for, by days left (orderType):
     * FollowBean rows with the total beside them (FollowupList has no wrapper of its own).
     */
    private static Object followUps(StandInServer s, Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : s.where("coachFollowUps", f -> String.valueOf(r.arg("userid")).equals(str(f, "coachId"))
                && (empty(r.arg("status")) || r.arg("status").equals(str(f, "state"))))) {
            JsonObject c = s.find("customers", "id", str(f, "customerId"));
            if (c == null || !empty(r.arg("store")) && !r.arg("store").equals(str(c, "storeId"))) continue;
            JsonObject row = c.deepCopy();
            row.addProperty("status", f.get("status").getAsInt());
            row.addProperty("followUpStatus", s.find("followUpStates", "id", str(f, "state")).get("step").getAsInt());
            row.addProperty("days", ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(str(f, "dueDate"))));
            rows.add(row);
        }
        Comparator<JsonObject> order = Comparator.comparingLong(o -> o.get("days").getAsLong());
        rows.sort("desc".equals(r.arg("orderType")) ? order.reversed() : order);
        JsonObject answer = ok(page(r, rows));
        answer.addProperty("total", rows.size());
        return answer;
    }

    /** Customers as the list rows read them, with their adviser's, store's and promotion's names. */
    private static List<JsonObject> rows(StandInServer s, List<JsonObject> customers) {
        return customers.stream().map(c -> {
            JsonObject o = c.deepCopy();
            o.addProperty("advisorname", name(s, "staff", "userid", str(c, "advisorId"), "username"));
            o.addProperty("storeName", name(s, "stores", "id", str(c, "storeId"), "name"));
            o.addProperty("promotion", name(s, "promotions", "id", str(c, "promotionId"), "name"));
            return o;
        }).toList();
    }

    static String name(StandInServer s, String coll, String key, String id, String field) {
        JsonObject o = id == null ? null : s.find(coll, key, id);
        return o == null ? null : str(o, field);
    }
}
