package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;

import static standin.StandInServer.ok;
import static standin.StandInServer.page;
import static standin.StandInServer.str;

/**
 * The reports tab (notes/charts.md): every figure, curve and ranking is computed from the stored
 * collections, for the store ({@code storeid}) and period the request names ({@code type}: "0" today,
 * "1" yesterday, "2" this month, "3" {@code startdate}..{@code enddate}), narrowed to one person by
 * {@code userid} where the screen is a person's own.
 * <ul>
 * <li>orders: {id, type ("card" | "personal" | "experience"), voucherId, storeId, salerId, coachId?,
 * memberId, productName, amount (negative for a refund), voucherType ("退费" = refund), time,
 * quantity?, awardQuantity?, courseType?, salers? [{id, pernum}], payments [{recType, amount, time, cashierName}]}</li>
 * <li>lessons (classes taken): {storeId, coachId, memberId, courseName, orderType ("0" bought, "1" gifted),
 * classNum, price (per class), time}; a gifted class earns nothing</li>
 * <li>customers {id, name, sex, mobile, status, adviserId, storeId, createTime, remark, headPhoto},
 * invitations {customerId, adviserId, storeId, status ("1" invited, "2" visited), delstatus, remark, time},
 * contacts {customerId, staffId, storeId, content, result ("0" effective), time}</li>
 * <li>storeAccess {userid, storeId}: the stores a staff member may see in reports.</li>
 * </ul>
 * Times are "yyyy-MM-dd HH:mm:ss" (or epoch milliseconds); in seed-reports.json "@N HH:mm:ss" means
 * N days from the day the stand-in starts, so the seeded figures fall in today's periods.
 */
final class ReportsHandlers {
    private static final String[] COLLS = {"orders", "lessons", "customers", "invitations", "contacts"};
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private ReportsHandlers() {
    }

    private record Period(LocalDate from, LocalDate to) {
        boolean has(LocalDateTime t) {
            return t != null && !t.toLocalDate().isBefore(from) && !t.toLocalDate().isAfter(to);
        }
    }

    static void register(StandInServer s) {
        resolveSeedDates(s);
        s.on("memberShipData/findVisibleStore", r -> visibleStores(s, r));
        s.on("coachData/findVisibleStoreByEmployee", r -> visibleStores(s, r));
        s.on("memberShipData/findMemberShipStoreChart", r -> salesChart(s, r, "card"));
        s.on("coachData/findStoreCourseSaleChart", r -> salesChart(s, r, "personal", "experience"));
        s.on("memberShipData/performanceRanking", r -> salesRanking(s, r, "card"));
        s.on("coachData/findStoreCourseSaleRanking", r -> salesRanking(s, r, "personal", "experience"));
        s.on("coachData/findStoreCourseProfitChart", r -> lessonsChart(s, r));
        s.on("coachData/findStoreCourseProfitRanking", r -> lessonsRanking(s, r));
        s.on("memberShipData/getMembershipList", r -> ok(page(r, map(newestFirst(orders(s, r, "card")), o -> {
            JsonObject row = new JsonObject();
            row.addProperty("id", str(o, "id"));
            row.addProperty("voucherid", str(o, "voucherId"));
            row.addProperty("membershipname", str(o, "productName"));
            row.addProperty("membername", memberName(s, o));
            row.addProperty("vouchertype", voucherType(o));
            row.addProperty("amount", money(amount(o)));
            row.addProperty("time", str(o, "time"));
            return row;
        }))));
        s.on("coachData/findCourseSaleList", r -> ok(page(r, map(newestFirst(orders(s, r, "personal", "experience")), o -> {
            JsonObject row = new JsonObject();
            row.addProperty("id", str(o, "id"));
            row.addProperty("courseName", str(o, "productName"));
            row.addProperty("performance", money(amount(o)));
            row.addProperty("time", str(o, "time"));
            row.addProperty("voucherType", voucherType(o));
            return row;
        }))));
        s.on("coachData/findCourseProfitList", r -> ok(page(r, map(newestFirst(lessons(s, r)), l -> lessonRow(s, l, "performance")))));
        s.on("memberShipData/getTransactionFlowList", r -> ok(payments(s.find("orders", "id", arg(r, "id")))));
        s.on("coachData/findTransactionFlowList", r -> courseSaleDetail(s, r));
        s.on("memberShipData/findMemberShipStatSummary", r -> summary(s, r, false));
        s.on("coachData/findCoachStatSummary", r -> summary(s, r, true));
        s.on("memberShipData/findMemberShipStatRanking", r -> executionRanking(s, r, false));
        s.on("coachData/findCoachStatRanking", r -> executionRanking(s, r, true));
        s.on("memberShipData/findMemberShipStatDetail", r -> executionDetail(s, r, false));
        s.on("coachData/findCoachStatDetail", r -> executionDetail(s, r, true));
    }

    // ---- stores ----

    /**
     * The stores the user may see; with {@code employeeid}, only those among them where that employee
     * works. The default is the user's own store when visible, else the first one.
     */
    private static JsonObject visibleStores(StandInServer s, Req r) {
        String userid = arg(r, "userid");
        JsonObject employee = staff(s, arg(r, "employeeid"));
        JsonArray stores = new JsonArray();
        for (JsonObject a : s.where("storeAccess", a -> String.valueOf(userid).equals(str(a, "userid")))) {
            JsonObject store = s.find("stores", "id", str(a, "storeId"));
            if (store == null || employee != null && !str(store, "id").equals(str(employee, "store"))) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", str(store, "id"));
            row.addProperty("storeName", str(store, "name"));
            stores.add(row);
        }
        JsonObject own = staff(s, userid);
        JsonObject chosen = null;
        for (JsonElement e : stores) {
            if (chosen == null || own != null && str(own, "store").equals(str(e.getAsJsonObject(), "id"))) {
                chosen = e.getAsJsonObject();
            }
        }
        JsonObject reply = ok(stores);
        reply.addProperty("storeId", chosen == null ? "" : str(chosen, "id"));
        reply.addProperty("storeName", chosen == null ? "" : str(chosen, "storeName"));
        return reply;
    }

    // ---- sales (orders) and lessons ----

    private static List<JsonObject> orders(StandInServer s, Req r, String... types) {
        Period p = period(r);
        String userid = arg(r, "userid");
        return s.where("orders", o -> List.of(types).contains(str(o, "type")) && inStore(o, r) && p.has(time(o))
                && (userid == null || userid.equals(str(o, "salerId"))));
    }

    private static List<JsonObject> lessons(StandInServer s, Req r) {
        Period p = period(r);
        String userid = arg(r, "userid");
        return s.where("lessons", l -> inStore(l, r) && p.has(time(l))
                && (userid == null || userid.equals(str(l, "coachId"))));
    }

    /** A class taken earns its price times the classes, a gifted one nothing. */
    private static BigDecimal earned(JsonObject lesson) {
        return "1".equals(str(lesson, "orderType")) ? BigDecimal.ZERO
                : amount(lesson, "price").multiply(BigDecimal.valueOf(classNum(lesson)));
    }

    /** The period's total and, when anything was sold, one point a day from its first to its last day. */
    private static JsonObject salesChart(StandInServer s, Req r, String... types) {
        return chart(r, orders(s, r, types), ReportsHandlers::amount, null);
    }

    private static JsonObject lessonsChart(StandInServer s, Req r) {
        return chart(r, lessons(s, r), ReportsHandlers::earned, ReportsHandlers::classNum);
    }

    private static JsonObject chart(Req r, List<JsonObject> items, Function<JsonObject, BigDecimal> value,
                                    ToDoubleFunction<JsonObject> count) {
        Period p = period(r);
        JsonArray points = new JsonArray();
        for (LocalDate d = p.from; !items.isEmpty() && !d.isAfter(p.to); d = d.plusDays(1)) {
            LocalDate day = d;
            List<JsonObject> ofDay = items.stream().filter(o -> time(o).toLocalDate().equals(day)).toList();
            JsonObject point = new JsonObject();
            point.addProperty("date", DAY.format(day));
            point.addProperty("performance", money(sum(ofDay, value)));
            if (count != null) point.addProperty("expendNum", (int) ofDay.stream().mapToDouble(count).sum());
            points.add(point);
        }
        JsonObject reply = ok(points);
        reply.addProperty("startDate", DAY.format(p.from));
        reply.addProperty("endDate", DAY.format(p.to));
        reply.addProperty("total", String.valueOf(items.size()));
        reply.addProperty("totalPerformance", money(sum(items, value)));
        if (count != null) reply.addProperty("expendNum", (int) items.stream().mapToDouble(count).sum());
        return reply;
    }

    /** Salespeople by the sum of their sales in the period, highest first. */
    private static JsonObject salesRanking(StandInServer s, Req r, String... types) {
        Map<String, List<JsonObject>> bySaler = group(orders(s, r, types), o -> str(o, "salerId"));
        List<JsonObject> rows = new ArrayList<>();
        bySaler.forEach((id, sales) -> rows.add(rankRow(s, id, sum(sales, ReportsHandlers::amount))));
        return ok(page(r, byPerformance(rows)));
    }

    /** Coaches by what their classes earned in the period, with the number of classes. */
    private static JsonObject lessonsRanking(StandInServer s, Req r) {
        Map<String, List<JsonObject>> byCoach = group(lessons(s, r), l -> str(l, "coachId"));
        List<JsonObject> rows = new ArrayList<>();
        byCoach.forEach((id, taken) -> {
            JsonObject row = rankRow(s, id, sum(taken, ReportsHandlers::earned));
            row.addProperty("expendNum", (int) taken.stream().mapToDouble(ReportsHandlers::classNum).sum());
            rows.add(row);
        });
        return ok(page(r, byPerformance(rows)));
    }

    private static JsonObject rankRow(StandInServer s, String staffId, BigDecimal performance) {
        JsonObject row = new JsonObject();
        row.addProperty("id", staffId);
        row.addProperty("sales", staffName(s, staffId));
        row.addProperty("performance", money(performance));
        row.addProperty("value", performance);
        return row;
    }

    private static List<JsonObject> byPerformance(List<JsonObject> rows) {
        rows.sort(Comparator.comparing((JsonObject o) -> o.get("value").getAsBigDecimal()).reversed());
        rows.forEach(o -> o.remove("value"));
        return rows;
    }

    private static JsonArray payments(JsonObject order) {
        JsonArray rows = new JsonArray();
        if (order == null || !order.has("payments")) return rows;
        for (JsonElement e : order.getAsJsonArray("payments")) {
            JsonObject pay = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("recType", str(pay, "recType"));
            row.addProperty("amount", money(amount(pay)));
            row.addProperty("time", str(pay, "time"));
            row.addProperty("cashiername", str(pay, "cashierName"));
            rows.add(row);
        }
        return rows;
    }

    /** One course sale: its courses, member, payments and voucher with each salesperson's share. */
    private static JsonObject courseSaleDetail(StandInServer s, Req r) {
        JsonObject o = s.find("orders", "id", arg(r, "id"));
        if (o == null) return StandInServer.fail(1004, "该订单不存在");
        JsonObject reply = ok();
        JsonArray courses = new JsonArray();
        JsonObject course = new JsonObject();
        course.addProperty("courseName", str(o, "productName"));
        course.addProperty("buyNum", num(o, "quantity"));
        course.addProperty("givingNum", num(o, "awardQuantity"));
        course.addProperty("courseType", str(o, "courseType"));
        courses.add(course);
        reply.add("courses", courses);
        JsonObject member = s.find("customers", "id", str(o, "memberId"));
        JsonObject memberinfo = new JsonObject();
        memberinfo.addProperty("sex", str(member, "sex"));
        memberinfo.addProperty("headPic", str(member, "headPhoto"));
        memberinfo.addProperty("memberName", memberName(s, o));
        memberinfo.addProperty("memberStatus", str(member, "status"));
        memberinfo.addProperty("mobile", str(member, "mobile"));
        reply.add("memberinfo", memberinfo);
        JsonArray flow = payments(o);
        reply.add("flowinfo", flow);
        JsonObject voucher = new JsonObject();
        voucher.addProperty("time", str(o, "time"));
        voucher.addProperty("voucherid", str(o, "voucherId"));
        voucher.addProperty("voucherType", voucherType(o));
        voucher.addProperty("cashiername", flow.isEmpty() ? "" : str(flow.get(0).getAsJsonObject(), "cashiername"));
        JsonArray salers = new JsonArray();
        JsonArray shares = o.has("salers") ? o.getAsJsonArray("salers") : new JsonArray();
        if (shares.isEmpty()) {
            JsonObject only = new JsonObject();
            only.addProperty("id", str(o, "salerId"));
            only.addProperty("pernum", 100);
            shares.add(only);
        }
        for (JsonElement e : shares) {
            JsonObject saler = new JsonObject();
            saler.addProperty("saler", staffName(s, str(e.getAsJsonObject(), "id")));
            saler.addProperty("pernum", e.getAsJsonObject().get("pernum").getAsFloat());
            salers.add(saler);
        }
        voucher.add("salerinfo", salers);
        reply.add("voucherinfo", voucher);
        return reply;
    }

    // ---- execution (new customers, contacts, invitations and visits, orders, classes) ----

    private static List<JsonObject> newCustomers(StandInServer s, Req r, String adviser) {
        Period p = period(r);
        return s.where("customers", c -> inStore(c, r) && p.has(parse(str(c, "createTime")))
                && (adviser == null || adviser.equals(str(c, "adviserId"))));
    }

    /** One person's contacts, or those of the store's advisers (coaches) when nobody is named. */
    private static List<JsonObject> contacts(StandInServer s, Req r, String staffId, boolean coach) {
        Period p = period(r);
        return s.where("contacts", c -> inStore(c, r) && p.has(time(c)) && (staffId == null
                ? String.valueOf(str(staff(s, str(c, "staffId")), "role")).contains(coach ? "1" : "0")
                : staffId.equals(str(c, "staffId"))));
    }

    private static List<JsonObject> invitations(StandInServer s, Req r, String adviser) {
        Period p = period(r);
        return s.where("invitations", i -> inStore(i, r) && p.has(time(i))
                && (adviser == null || adviser.equals(str(i, "adviserId"))));
    }

    private static List<JsonObject> cardSales(StandInServer s, Req r, String adviser) {
        Period p = period(r);
        return s.where("orders", o -> "card".equals(str(o, "type")) && !isRefund(o) && inStore(o, r)
                && p.has(time(o)) && (adviser == null || adviser.equals(str(o, "salerId"))));
    }

    private static List<JsonObject> courseSales(StandInServer s, Req r, String coach) {
        Period p = period(r);
        return s.where("orders", o -> !"card".equals(str(o, "type")) && !isRefund(o) && inStore(o, r)
                && p.has(time(o)) && (coach == null || coach.equals(str(o, "salerId"))));
    }

    private static List<JsonObject> classesOf(StandInServer s, Req r, String coach) {
        Period p = period(r);
        return s.where("lessons", l -> inStore(l, r) && p.has(time(l))
                && (coach == null || coach.equals(str(l, "coachId"))));
    }

    /** The figures of one person, or of the store when the request names nobody. */
    private static JsonObject figures(StandInServer s, Req r, String who, boolean coach) {
        JsonObject f = new JsonObject();
        List<JsonObject> contacts = contacts(s, r, who, coach);
        f.addProperty("contactNum", contacts.size());
        if (coach) {
            f.addProperty("expendCourseNum", (int) classesOf(s, r, who).stream().mapToDouble(ReportsHandlers::classNum).sum());
            f.addProperty("orderNum", courseSales(s, r, who).size());
        } else {
            List<JsonObject> invited = invitations(s, r, who);
            f.addProperty("newCustomerNum", newCustomers(s, r, who).size());
            f.addProperty("invitationNum", invited.size());
            f.addProperty("visitNum", (int) invited.stream().filter(i -> "2".equals(str(i, "status"))).count());
            f.addProperty("orderNum", cardSales(s, r, who).size());
        }
        return f;
    }

    private static JsonObject summary(StandInServer s, Req r, boolean coach) {
        JsonObject reply = ok();
        figures(s, r, arg(r, "userid"), coach).entrySet().forEach(e -> reply.add(e.getKey(), e.getValue()));
        Period p = period(r);
        reply.addProperty("startDate", DAY.format(p.from));
        reply.addProperty("endDate", DAY.format(p.to));
        return reply;
    }

    /**
     * Every adviser (role "0") or coach (role "1") of the store with their figures, highest first by
     * the figure the {@code lable} names (advisers: "0" new, "1" visits per invitation, "2" orders,
     * "3" contacts; coaches: "0" classes, "1" orders, "2" contacts).
     */
    private static JsonObject executionRanking(StandInServer s, Req r, boolean coach) {
        String storeId = arg(r, "storeid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject person : s.where("staff", p -> String.valueOf(storeId).equals(str(p, "store"))
                && String.valueOf(str(p, "role")).contains(coach ? "1" : "0"))) {
            JsonObject row = figures(s, r, str(person, "userid"), coach);
            row.addProperty("id", str(person, "userid"));
            row.addProperty(coach ? "coachName" : "adviserName", str(person, "username"));
            rows.add(row);
        }
        String lable = String.valueOf(arg(r, "lable"));
        String key = coach ? switch (lable) {
            case "1" -> "orderNum";
            case "2" -> "contactNum";
            default -> "expendCourseNum";
        } : switch (lable) {
            case "1" -> "visitNum";
            case "2" -> "orderNum";
            case "3" -> "contactNum";
            default -> "newCustomerNum";
        };
        Comparator<JsonObject> order = !coach && "1".equals(lable)
                ? Comparator.comparingDouble(ReportsHandlers::visitRate).thenComparingInt(o -> o.get("invitationNum").getAsInt())
                : Comparator.comparingInt(o -> o.get(key).getAsInt());
        rows.sort(order.reversed());
        return ok(page(r, rows));
    }

    private static double visitRate(JsonObject row) {
        int invited = row.get("invitationNum").getAsInt();
        return invited == 0 ? -1 : row.get("visitNum").getAsDouble() / invited;
    }

    /** One person's records behind the figure the {@code lable} names, newest first. */
    private static JsonObject executionDetail(StandInServer s, Req r, boolean coach) {
        String who = arg(r, "userid");
        String lable = String.valueOf(arg(r, "lable"));
        List<JsonObject> rows;
        if (coach) {
            rows = switch (lable) {
                case "1" -> map(newestFirst(courseSales(s, r, who)), o -> {
                    JsonObject row = new JsonObject();
                    row.addProperty("courseName", str(o, "productName"));
                    row.addProperty("performance", money(amount(o)));
                    row.addProperty("time", str(o, "time"));
                    return row;
                });
                case "2" -> map(newestFirst(contacts(s, r, who, true)), c -> contactRow(s, c));
                default -> map(newestFirst(classesOf(s, r, who)), l -> lessonRow(s, l, "price"));
            };
        } else {
            rows = switch (lable) {
                case "1" -> map(newestFirst(invitations(s, r, who)), i -> {
                    JsonObject row = new JsonObject();
                    row.addProperty("customerName", customerName(s, str(i, "customerId")));
                    row.addProperty("status", str(i, "status"));
                    row.addProperty("delstatus", str(i, "delstatus"));
                    row.addProperty("remark", str(i, "remark"));
                    row.addProperty("time", str(i, "time"));
                    return row;
                });
                case "2" -> map(newestFirst(cardSales(s, r, who)), o -> {
                    JsonObject row = new JsonObject();
                    row.addProperty("membershipTypeName", str(o, "productName"));
                    row.addProperty("performance", money(amount(o)));
                    row.addProperty("time", str(o, "time"));
                    row.addProperty("memberName", memberName(s, o));
                    row.addProperty("voucherType", voucherType(o));
                    return row;
                });
                case "3" -> map(newestFirst(contacts(s, r, who, false)), c -> contactRow(s, c));
                default -> {
                    List<JsonObject> joined = newCustomers(s, r, who);
                    joined.sort(Comparator.comparing((JsonObject c) -> parse(str(c, "createTime"))).reversed());
                    yield map(joined, c -> {
                        JsonObject row = new JsonObject();
                        row.addProperty("customerName", str(c, "name"));
                        row.addProperty("customerStatus", str(c, "status"));
                        row.addProperty("time", str(c, "createTime"));
                        row.addProperty("remark", str(c, "remark"));
                        row.addProperty("mobile", str(c, "mobile"));
                        return row;
                    });
                }
            };
        }
        return ok(page(r, rows));
    }

    private static JsonObject lessonRow(StandInServer s, JsonObject l, String amountKey) {
        JsonObject row = new JsonObject();
        row.addProperty("id", str(l, "id"));
        row.addProperty("courseName", str(l, "courseName"));
        row.addProperty("memberName", customerName(s, str(l, "memberId")));
        row.addProperty("orderType", str(l, "orderType"));
        row.addProperty("classNum", (int) classNum(l));
        row.addProperty(amountKey, money(earned(l)));
        row.addProperty("time", str(l, "time"));
        return row;
    }

    private static JsonObject contactRow(StandInServer s, JsonObject c) {
        JsonObject customer = s.find("customers", "id", str(c, "customerId"));
        JsonObject row = new JsonObject();
        row.addProperty("customerName", str(customer, "name"));
        row.addProperty("customerStatus", str(customer, "status"));
        row.addProperty("time", str(c, "time"));
        row.addProperty("contractContent", str(c, "content"));
        row.addProperty("headPic", str(customer, "headPhoto"));
        row.addProperty("sex", str(customer, "sex"));
        row.addProperty("contractResult", str(c, "result"));
        row.addProperty("mobile", str(customer, "mobile"));
        return row;
    }

    // ---- helpers ----

    /** The period the request names; "3" without a complete range counts as today. */
    private static Period period(Req r) {
        LocalDate today = LocalDate.now();
        String type = String.valueOf(arg(r, "type"));
        if ("1".equals(type)) return new Period(today.minusDays(1), today.minusDays(1));
        if ("2".equals(type)) return new Period(today.withDayOfMonth(1), today);
        if ("3".equals(type) && arg(r, "startdate") != null && arg(r, "enddate") != null) {
            LocalDate a = LocalDate.parse(arg(r, "startdate"), DAY), b = LocalDate.parse(arg(r, "enddate"), DAY);
            return a.isAfter(b) ? new Period(b, a) : new Period(a, b);
        }
        return new Period(today, today);
    }

    /** A value of the request's info JSON (the query carries the caller's own userid on every request). */
    private static String arg(Req r, String key) {
        return str(r.info(), key);
    }

    private static boolean inStore(JsonObject o, Req r) {
        String storeId = arg(r, "storeid");
        return storeId == null || storeId.isEmpty() || storeId.equals(str(o, "storeId"));
    }

    private static LocalDateTime time(JsonObject o) {
        return parse(str(o, "time"));
    }

    private static LocalDateTime parse(String t) {
        if (t == null || t.isEmpty()) return null;
        if (t.matches("\\d{10,}")) return LocalDateTime.ofInstant(Instant.ofEpochMilli(Long.parseLong(t)), ZoneId.systemDefault());
        return t.length() == 10 ? LocalDate.parse(t, DAY).atStartOfDay() : LocalDateTime.parse(t, TIME);
    }

    private static <T> Map<String, List<T>> group(List<T> items, Function<T, String> key) {
        Map<String, List<T>> out = new LinkedHashMap<>();
        for (T item : items) out.computeIfAbsent(key.apply(item), k -> new ArrayList<>()).add(item);
        return out;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> items) {
        items.sort(Comparator.comparing(ReportsHandlers::time).reversed());
        return items;
    }

    private static List<JsonObject> map(List<JsonObject> items, Function<JsonObject, JsonObject> f) {
        return new ArrayList<>(items.stream().map(f).toList());
    }

    private static BigDecimal sum(List<JsonObject> items, Function<JsonObject, BigDecimal> value) {
        return items.stream().map(value).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    private static BigDecimal amount(JsonObject o) {
        return amount(o, "amount");
    }

    private static BigDecimal amount(JsonObject o, String key) {
        String v = str(o, key);
        return v == null || v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v.replace(",", ""));
    }

    private static double classNum(JsonObject lesson) {
        return num(lesson, "classNum");
    }

    private static int num(JsonObject o, String key) {
        String v = str(o, key);
        return v == null || v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    private static String money(BigDecimal v) {
        return new DecimalFormat("#,##0.00").format(v);
    }

    private static boolean isRefund(JsonObject order) {
        return "退费".equals(str(order, "voucherType"));
    }

    private static String voucherType(JsonObject order) {
        String v = str(order, "voucherType");
        return v == null ? "新购" : v;
    }

    private static JsonObject staff(StandInServer s, String userid) {
        return userid == null || userid.isEmpty() ? null : s.find("staff", "userid", userid);
    }

    private static String staffName(StandInServer s, String userid) {
        JsonObject p = staff(s, userid);
        return p == null ? "" : str(p, "username");
    }

    private static String customerName(StandInServer s, String id) {
        return String.valueOf(str(s.find("customers", "id", id), "name"));
    }

    private static String memberName(StandInServer s, JsonObject order) {
        String name = str(order, "memberName");
        return name != null ? name : customerName(s, str(order, "memberId"));
    }

    /** Seed times written "@N HH:mm:ss" become dates N days from today. */
    private static void resolveSeedDates(StandInServer s) {
        Predicate<String> relative = v -> v.matches("@-?\\d+ .*");
        for (String coll : COLLS) {
            for (JsonElement e : s.coll(coll)) resolve(e, relative);
        }
    }

    private static void resolve(JsonElement e, Predicate<String> relative) {
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) resolve(item, relative);
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                JsonElement v = field.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && relative.test(v.getAsString())) {
                    String[] parts = v.getAsString().substring(1).split(" ", 2);
                    field.setValue(new com.google.gson.JsonPrimitive(
                            DAY.format(LocalDate.now().plusDays(Integer.parseInt(parts[0]))) + " " + parts[1]));
                } else {
                    resolve(v, relative);
                }
            }
        }
    }
}
