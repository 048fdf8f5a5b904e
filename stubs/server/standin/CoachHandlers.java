package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Stream;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.StandInServer.page;
import static standin.StandInServer.str;

/**
 * The coach's side: the coach's members
 * (customers whose "coachId" is the coach), follow-ups ("coachFollowUps" in a "followUpStates" state)
 * and class bookings ("bookings": course, store, start/end, status 0-5 as the app reads it,
 * member ids, lesson count, price and how the lesson is paid); the remaining lessons of the bought
 * courses ("courseOrders", as DetailHandlers keeps them) and their coach changes.
 */
final class CoachHandlers {
    private static final DateTimeFormatter SECOND = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter HOUR = DateTimeFormatter.ofPattern("HH:mm");

    private CoachHandlers() {
    }

    static void register(StandInServer s) {
        s.on("coach/memberList", r -> ok(page(r, members(s, r))));
        s.on("coach/getMembersByCoach", r -> ok(page(r, rows(s, s.where("customers", coached(r)
                .and(c -> matches(r.arg("keyword"), str(c, "name")) || matches(r.arg("keyword"), str(c, "mobile"))))))));
        s.on("coach/followUp", r -> followUps(s, r));

        s.on("v1/coach/getOrderList", r -> ok(page(r, s.where("bookings", mine(r).and(b -> Arrays.asList(
                String.valueOf(r.arg("status")).split(",")).contains(str(b, "status")))).stream()
                .sorted(Comparator.comparing((JsonObject b) -> str(b, "startTime")).thenComparing(b -> str(b, "id")))
                .map(b -> bookingRow(s, b)).toList())));
        s.on("v1/coach/getOrderCount", r -> ok(s.where("bookings", mine(r).and(b -> "5".equals(str(b, "status")))).size()));
        s.on("v1/coach/getOrderDetail", r -> booking(s, r.arg("orderid"), false));
        s.on("coach/courseOrderDetailForMessage", r -> booking(s, r.arg("id"), true));
        s.on("schedule/courseOrderDetail", r -> booking(s, r.arg("id"), true));
        s.on("v1/coach/confirmOrder", r -> withBooking(s, r.arg("orderid"), b -> {
            if (b.get("status").getAsInt() != 5) return fail(1001, "该预约已确认");
            return move(s, b, r.arg("appointment"), r.arg("endtime"), 0);
        }));
        s.on("v1/coach/cancelOrder", r -> withBooking(s, r.arg("orderid"), b -> {
            int status = b.get("status").getAsInt();
            if (status == 4) return fail(1001, "该预约已取消");
            if (status == 2 || status == 3) return fail(1001, "已上完的课不能取消");
            b.addProperty("status", 4);
            return ok(true);
        }));
        s.on("coach/coachDetail", r -> withBooking(s, r.arg("expendingId"), b -> {
            JsonObject course = new JsonObject();
            course.addProperty("courseName", str(b, "courseName"));
            course.addProperty("ExpendcourseType", str(b, "expendType"));
            course.addProperty("classStore", CoachHandlers.name(s, "stores", "id", str(b, "storeId"), "name"));
            course.add("classNum", b.get("lessons"));
            JsonObject o = ok(course);
            o.add("member", s.find("customers", "id", b.getAsJsonArray("members").get(0).getAsString()));
            return o;
        }));
        s.on("coach/getSurplusClassList", r -> ok(page(r, surplusList(s, r))));
        s.on("coach/getSurplusClassInfo", r -> {
            JsonObject k = s.find("courseOrders", "id", r.arg("buyId"));
            return k == null ? fail(1001, "课程不存在") : ok(surplus(s, k));
        });
        s.on("coach/courseChangeCoach", r -> DetailHandlers.changeCoach(s, r.arg("coachBuyId"), r.arg("coachId")));
        s.on("coach/beatchChangeCoach", r -> {
            JsonObject coach = s.find("staff", "userid", r.arg("coachId"));
            if (coach == null || !"1".equals(str(coach, "role"))) return fail(1001, "教练不存在");
            List<JsonObject> orders = new ArrayList<>();
            for (String id : String.valueOf(r.arg("coachBuyIds")).split(",")) {
                JsonObject k = s.find("courseOrders", "id", id);
                if (k == null) return fail(1001, "课程不存在");
                if (surplus(s, k).get("status").getAsInt() > 2) return fail(1001, "不能为过期的课程更换教练");
                orders.add(k);
            }
            orders.forEach(k -> k.addProperty("coachId", r.arg("coachId")));
            return ok(true);
        });
        s.on("coach/searchEmpList", r -> {
            JsonObject me = s.find("staff", "userid", r.arg("userid"));
            return ok(s.where("staff", p -> "1".equals(str(p, "role")) && (empty(r.arg("storeId"))
                    ? me != null && str(me, "clubId").equals(str(p, "clubId")) : r.arg("storeId").equals(str(p, "store")))).stream().map(p -> {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(p, "userid"));
                o.addProperty("empID", first(str(p, "workId"), str(p, "userid")));
                o.addProperty("name", str(p, "username"));
                o.addProperty("pic", str(p, "headurl"));
                o.addProperty("sex", str(p, "sex"));
                o.addProperty("empType", str(p, "post"));
                o.addProperty("status", "在职");
                return o;
            }).toList());
        });
        s.on("coach/updateCoach", r -> withBooking(s, r.arg("expendingId"), b -> {
            int status = b.get("status").getAsInt();
            if (b.get("courseType").getAsInt() != 0 || status != 0 && status != 1) return fail(1001, "该预约不能修改时间");
            LocalDateTime start = LocalDateTime.parse(r.arg("updateTime"), MINUTE);
            Duration length = Duration.between(time(str(b, "startTime")), time(str(b, "endTime")));
            return move(s, b, r.arg("updateTime"), start.plus(length).format(MINUTE), 0);
        }));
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

    private static Predicate<JsonObject> mine(Req r) {
        return b -> String.valueOf(r.arg("userid")).equals(str(b, "coachId"));
    }

    private static LocalDateTime time(String text) {
        return LocalDateTime.parse(text.length() == 16 ? text + ":00" : text, SECOND);
    }

    private static Object withBooking(StandInServer s, String id, Function<JsonObject, Object> then) {
        JsonObject b = id == null ? null : s.find("bookings", "id", id);
        return b == null ? fail(1001, "预约不存在") : then.apply(b);
    }

    /** A booking row: its store's name and how many members it holds. */
    private static JsonObject bookingRow(StandInServer s, JsonObject b) {
        JsonObject o = b.deepCopy();
        o.addProperty("classStore", CoachHandlers.name(s, "stores", "id", str(b, "storeId"), "name"));
        o.addProperty("classNum", b.getAsJsonArray("members").size());
        return o;
    }

    /**
     * One booking (CourseOrderDetail: the course as content, its members beside it); the lesson
     * count as classNum, and for the message and schedule forms the time as "start~end".
     */
    private static Object booking(StandInServer s, String id, boolean classTime) {
        return withBooking(s, id, b -> {
            JsonObject course = bookingRow(s, b);
            course.add("classNum", b.get("lessons"));
            course.remove("members");
            if (classTime) {
                course.addProperty("classTime", time(str(b, "startTime")).format(MINUTE) + "~" + time(str(b, "endTime")).format(HOUR));
            }
            JsonObject o = ok(course);
            JsonArray members = new JsonArray();
            b.getAsJsonArray("members").forEach(m -> members.add(s.find("customers", "id", m.getAsString())));
            o.add("members", members);
            return o;
        });
    }

    /** Moves a booking to start–end (refused when it meets another of the coach's bookings) and sets its status. */
    private static Object move(StandInServer s, JsonObject b, String start, String end, int status) {
        LocalDateTime from = time(start), to = time(end);
        for (JsonObject o : s.where("bookings", o -> str(o, "coachId").equals(str(b, "coachId")) && o != b && !"4".equals(str(o, "status")))) {
            if (from.isBefore(time(str(o, "endTime"))) && time(str(o, "startTime")).isBefore(to)) {
                return fail(1001, "该时间已有其他预约");
            }
        }
        b.addProperty("startTime", from.format(SECOND));
        b.addProperty("endTime", to.format(SECOND));
        b.addProperty("status", status);
        return ok(true);
    }

    private static String first(String a, String b) {
        return empty(a) ? b : a;
    }

    /**
     * The remaining lessons of a bought course (bought ones are used first) and its state: 4 used
     * up, 2 not started, 3 expired, else 1.
     */
    private static JsonObject surplus(StandInServer s, JsonObject k) {
        int buy = k.get("buyNum").getAsInt(), giving = k.get("givingNum").getAsInt(), used = k.get("usedNum").getAsInt();
        int buyLeft = Math.max(0, buy - used), givingLeft = Math.max(0, giving - Math.max(0, used - buy));
        LocalDate today = LocalDate.now();
        int status = buyLeft + givingLeft == 0 ? 4 : LocalDate.parse(str(k, "startDate")).isAfter(today) ? 2
                : LocalDate.parse(str(k, "endDate")).isBefore(today) ? 3 : 1;
        JsonObject product = s.find("courseProducts", "id", str(k, "courseId"));
        JsonObject member = s.find("customers", "id", str(k, "customer"));
        double price = Double.parseDouble(str(k, "price"));
        JsonObject o = new JsonObject();
        o.addProperty("id", str(k, "id"));
        o.addProperty("status", status);
        o.addProperty("surplusBuyNum", buyLeft);
        o.addProperty("surplusGivingNum", givingLeft);
        o.addProperty("price", price);
        o.addProperty("productPrice", first(str(k, "listPrice"), str(k, "price")));
        o.addProperty("productId", str(k, "courseId"));
        o.addProperty("courseName", str(product, "courseName"));
        o.addProperty("courseType", str(product, "courseType"));
        o.addProperty("coachId", str(k, "coachId"));
        o.addProperty("coachName", name(s, "staff", "userid", str(k, "coachId"), "username"));
        o.addProperty("startDate", str(k, "startDate"));
        o.addProperty("expiryDate", str(k, "endDate"));
        o.addProperty("regdate", str(k, "buyTime"));
        o.addProperty("storeName", name(s, "stores", "id", str(k, "storeId"), "name"));
        o.addProperty("voucerType", str(k, "voucherType"));
        o.addProperty("voucherID", first(str(k, "voucherId"), str(k, "id")));
        o.addProperty("received", String.valueOf(price * buy));
        o.addProperty("amount", str(k, "received"));
        o.addProperty("memberId", str(member, "id"));
        o.addProperty("memberName", str(member, "name"));
        o.addProperty("memberMobile", str(member, "mobile"));
        o.addProperty("platform", str(k, "platform"));
        o.addProperty("storeId", str(k, "storeId"));
        return o;
    }

    /**
     * Bought courses of the store asked for (else the coach's own) in the state asked for (3 valid,
     * 1 expired, 2 used up), of the source, course kind and coach chosen, matching the keyword;
     * newest first.
     */
    private static List<JsonObject> surplusList(StandInServer s, Req r) {
        String store = r.arg("store"), platform = r.arg("platform"), kind = r.arg("courseType"), coach = r.arg("coachId");
        String keyword = r.arg("keyword");
        List<Integer> states = switch (String.valueOf(r.arg("status"))) {
            case "1" -> List.of(3);
            case "2" -> List.of(4);
            default -> List.of(1, 2);
        };
        return s.where("courseOrders", k -> empty(store) ? String.valueOf(r.arg("userId")).equals(str(k, "coachId")) : store.equals(str(k, "storeId")))
                .stream().sorted(Comparator.comparing((JsonObject k) -> str(k, "buyTime")).reversed()).map(k -> surplus(s, k))
                .filter(o -> states.contains(o.get("status").getAsInt()) && (empty(platform) || platform.equals(str(o, "platform")))
                        && (empty(kind) || kind.equals("私教课".equals(str(o, "courseType")) ? "personal" : "group"))
                        && (empty(coach) || coach.equals(str(o, "coachId")))
                        && (empty(keyword) || Stream.of("voucherID", "memberName", "memberMobile", "coachName", "courseName")
                        .anyMatch(f -> matches(keyword, str(o, f)))))
                .toList();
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
