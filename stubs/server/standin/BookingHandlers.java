package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.StandInServer.page;
import static standin.StandInServer.str;

/**
 * Private-class bookings from the add menu: for a member of mine (coach or
 * adviser), or, with type "proxy", for a member of my store on behalf of one of its coaches. A
 * member's bookable courses are the private courses they bought ("courseOrders"), one line per kind
 * of lessons left (bought ones, then given ones; a free course as such). A saved booking is added to
 * "bookings" in the form CoachHandlers serves to the coach's list, waiting for the coach (status 5).
 */
final class BookingHandlers {
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter SECOND = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** How a booking is paid (Constants.COURSE_BUY_ID, _GIVE_ID, _FREE_ID), by buyType 0, 1, 2. */
    private static final String[] EXPEND = {"C131F662-7906-4740-82B3-9E40010CD82E",
            "71FF29CE-D2A5-4944-AC02-9E40010CF1DF", "efa53028c5ca11e6b964f832e46e757b8617"};

    private BookingHandlers() {
    }

    static void register(StandInServer s) {
        s.on("coach/getOrderCoachMemberList", r -> ok(page(r, members(s, r))));
        s.on("coach/getMemberBuyCourseList", r -> {
            JsonObject c = s.find("customers", "member", r.arg("member"));
            return c == null ? fail(1001, "会员不存在") : ok(courses(s, c, store(r)));
        });
        s.on("coach/getMemberClassStores", r -> ok(stores(s, r)));
        s.on("coach/saveOrderCourse", r -> save(s, r));
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    private static boolean proxy(Req r) {
        return "proxy".equals(r.arg("type"));
    }

    /** The store a proxy booking is made in (the user's), else null. */
    private static String store(Req r) {
        return proxy(r) ? String.valueOf(r.arg("storeId")) : null;
    }

    /** Members (of my store for proxy, else mine as coach or adviser) with courses to book, matching the keyword. */
    private static List<JsonObject> members(StandInServer s, Req r) {
        String me = String.valueOf(r.arg("userid"));
        return s.where("customers", c -> !empty(str(c, "member"))
                && (proxy(r) ? store(r).equals(str(c, "storeId")) : me.equals(str(c, "coachId")) || me.equals(str(c, "advisorId")))
                && (CoachHandlers.matches(r.arg("keyword"), str(c, "name")) || CoachHandlers.matches(r.arg("keyword"), str(c, "mobile")))
                && !courses(s, c, store(r)).isEmpty()).stream().sorted(Comparator.comparing(c -> str(c, "id"))).toList();
    }

    /** The member's private-course lines, newest purchase first (those bought at the store, when one is given). */
    private static List<JsonObject> courses(StandInServer s, JsonObject c, String store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : s.where("courseOrders", k -> str(c, "id").equals(str(k, "customer"))
                && (store == null || store.equals(str(k, "storeId")))).stream()
                .sorted(Comparator.comparing((JsonObject k) -> str(k, "buyTime")).reversed()).toList()) {
            JsonObject product = s.find("courseProducts", "id", str(k, "courseId"));
            if (product == null || !"私教课".equals(str(product, "courseType"))) continue;
            int[] left = left(k);
            if (k.get("buyType").getAsInt() == 2) {
                line(out, k, product, 2, left[0] + left[1]);
            } else {
                line(out, k, product, 0, left[0]);
                line(out, k, product, 1, left[1]);
            }
        }
        return out;
    }

    /** Bought and given lessons left (bought ones are used first). */
    private static int[] left(JsonObject k) {
        int buy = k.get("buyNum").getAsInt(), giving = k.get("givingNum").getAsInt(), used = k.get("usedNum").getAsInt();
        return new int[]{Math.max(0, buy - used), Math.max(0, giving - Math.max(0, used - buy))};
    }

    /** A bookable line (AppointCourseBean): status 2 not started, 1 expired, else 0. */
    private static void line(List<JsonObject> out, JsonObject k, JsonObject product, int buyType, int left) {
        if (left <= 0) return;
        LocalDate today = LocalDate.now();
        JsonObject o = new JsonObject();
        o.addProperty("id", str(k, "id"));
        o.addProperty("courseId", str(k, "courseId"));
        o.addProperty("priceId", str(k, "priceId"));
        o.addProperty("courseName", str(product, "courseName"));
        o.addProperty("buyDate", str(k, "buyTime"));
        o.addProperty("buyType", buyType);
        o.addProperty("status", LocalDate.parse(str(k, "startDate")).isAfter(today) ? 2
                : LocalDate.parse(str(k, "endDate")).isBefore(today) ? 1 : 0);
        o.addProperty("surplusNum", left);
        o.addProperty("price", buyType == 0 ? Double.parseDouble(str(k, "price")) : 0);
        out.add(o);
    }

    /**
     * The stores of the clubs where the member bought courses at this price (for proxy, only my own
     * store among them).
     */
    private static List<JsonObject> stores(StandInServer s, Req r) {
        JsonObject c = s.find("customers", "member", r.arg("member"));
        String priceId = r.arg("priceId") == null ? "" : r.arg("priceId");
        Set<String> clubs = new LinkedHashSet<>();
        for (JsonObject k : s.where("courseOrders", k -> c != null && str(c, "id").equals(str(k, "customer"))
                && priceId.equals(String.valueOf(str(k, "priceId"))))) {
            clubs.add(CoachHandlers.name(s, "stores", "id", str(k, "storeId"), "clubId"));
        }
        String mine = CoachHandlers.name(s, "staff", "userid", r.arg("userid"), "store");
        return s.where("stores", st -> clubs.contains(str(st, "clubId")) && (!proxy(r) || str(st, "id").equals(mine)))
                .stream().map(st -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", str(st, "id"));
                    o.addProperty("storeName", str(st, "name"));
                    return o;
                }).toList();
    }

    /**
     * Books classesNum lessons of each member's course line at classTime, with the course's coach (for
     * proxy, the coach sent); the class lasts the course's length per lesson.
     */
    private static Object save(StandInServer s, Req r) {
        if (s.find("stores", "id", r.arg("store")) == null) return fail(1001, "请选择门店");
        if (empty(r.arg("classTime"))) return fail(1001, "请选择上课时间");
        int lessons = Integer.parseInt(r.arg("classesNum"));
        JsonArray sent = JsonParser.parseString(r.arg("members")).getAsJsonArray();
        if (sent.isEmpty()) return fail(1001, "请选择会员");
        JsonArray members = new JsonArray();
        JsonObject order = null;
        int buyType = 0;
        for (JsonElement e : sent) {
            JsonObject m = e.getAsJsonObject();
            JsonObject c = s.find("customers", "member", str(m, "member"));
            JsonObject k = s.find("courseOrders", "id", str(m, "coachBuy"));
            if (c == null || k == null || !str(c, "id").equals(str(k, "customer"))) return fail(1001, "会员没有该课程");
            buyType = m.get("buyType").getAsInt();
            List<JsonObject> usable = courses(s, c, null).stream().filter(o -> str(o, "id").equals(str(k, "id"))
                    && str(o, "buyType").equals(str(m, "buyType")) && "0".equals(str(o, "status"))).toList();
            if (usable.isEmpty()) return fail(1001, "该课程不可预约");
            if (usable.get(0).get("surplusNum").getAsInt() < lessons) return fail(1001, "剩余课时不足");
            members.add(str(c, "id"));
            order = k;
        }
        String coachId = proxy(r) ? r.arg("coachId") : str(order, "coachId");
        JsonObject coach = empty(coachId) ? null : s.find("staff", "userid", coachId);
        if (coach == null || !"1".equals(str(coach, "role"))) return fail(1001, "请选择教练");
        JsonObject product = s.find("courseProducts", "id", str(order, "courseId"));
        LocalDateTime start = LocalDateTime.parse(r.arg("classTime"), MINUTE);
        LocalDateTime end = start.plusMinutes((product.has("duration") ? product.get("duration").getAsLong() : 60) * lessons);
        for (JsonObject o : s.where("bookings", o -> coachId.equals(str(o, "coachId")) && !"4".equals(str(o, "status")))) {
            if (start.isBefore(LocalDateTime.parse(str(o, "endTime"), SECOND))
                    && LocalDateTime.parse(str(o, "startTime"), SECOND).isBefore(end)) {
                return fail(1001, "该时间已有其他预约");
            }
        }
        JsonObject b = new JsonObject();
        b.addProperty("coachId", coachId);
        b.addProperty("courseType", 0);
        b.addProperty("courseName", str(product, "courseName"));
        b.addProperty("courseImage", str(product, "courseImage"));
        b.addProperty("storeId", r.arg("store"));
        b.addProperty("startTime", start.format(SECOND));
        b.addProperty("endTime", end.format(SECOND));
        b.addProperty("status", 5);
        b.add("members", members);
        b.addProperty("maxClassNum", members.size());
        b.addProperty("lessons", lessons);
        b.addProperty("price", buyType == 0 ? new BigDecimal(str(order, "price")).multiply(BigDecimal.valueOf(lessons))
                .stripTrailingZeros().toPlainString() : "");
        b.addProperty("expendType", EXPEND[buyType]);
        b.addProperty("orderType", r.arg("orderType"));
        s.add("bookings", b);
        return ok(true);
    }
}
