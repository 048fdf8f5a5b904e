package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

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
import java.util.function.ToIntFunction;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.StandInServer.page;
import static standin.StandInServer.str;

/**
 * The reports tab: every figure, curve and ranking is computed from the stored
 * records of the store ({@code storeid}) and period the request names ({@code type}: "0" today,
 * "1" yesterday, "2" this month, "3" {@code startdate}..{@code enddate}), narrowed to one person by
 * {@code userid} where the screen is a person's own; a store's figures are those of its advisers
 * (role "0") or coaches (role "1"). Records read:
 * <ul>
 * <li>sales: "orders" and the pushed orders "pushOrders", {id, type ("card" | "personal" | "experience"),
 * storeId, salerId, coachId, memberId (the customer's member number), memberName, productName, amount
 * (negative for a refund), regdate, quantity, awardQuantity; voucherId, voucherType ("退费" = refund),
 * courseType, salers [{id, pernum}], payments [{recType, amount, time, cashierName}] where known}</li>
 * <li>"lessons", classes taken: {storeId, coachId, customer, courseName, orderType ("0" bought, "1" gifted),
 * classNum, price (a class), time}; a gifted class earns nothing</li>
 * <li>"customers" (new ones by registerDate and advisorId), "invitations" (by creater and inviteStore;
 * status "2" = visited), "contactRecords" (by userid, at the customer's store)</li>
 * </ul>
 * The stores a user may see are those of the user's club. Times are "yyyy-MM-dd[ HH:mm[:ss]]" or epoch
 * milliseconds; in seed-reports.json "@N" stands for the date N days from the day the stand-in starts.
 */
final class ReportsHandlers {
    private static final String[] SALES = {"orders", "pushOrders"};
    private static final String[] SEEDED = {"orders", "lessons", "customers", "invitations", "contactRecords"};
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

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
        s.on("memberShipData/findMemberShipStoreChart", r -> chart(r, sales(s, r, arg(r, "userid"), false, "card"), ReportsHandlers::amount, null));
        s.on("coachData/findStoreCourseSaleChart", r -> chart(r, sales(s, r, arg(r, "userid"), false, "personal", "experience"), ReportsHandlers::amount, null));
        s.on("coachData/findStoreCourseProfitChart", r -> chart(r, lessons(s, r), ReportsHandlers::earned, ReportsHandlers::classNum));
        s.on("memberShipData/performanceRanking", r -> ranking(s, r, sales(s, r, arg(r, "userid"), false, "card"), o -> str(o, "salerId"), ReportsHandlers::amount, false));
        s.on("coachData/findStoreCourseSaleRanking", r -> ranking(s, r, sales(s, r, arg(r, "userid"), false, "personal", "experience"), o -> str(o, "salerId"), ReportsHandlers::amount, false));
        s.on("coachData/findStoreCourseProfitRanking", r -> ranking(s, r, lessons(s, r), l -> str(l, "coachId"), ReportsHandlers::earned, true));
        s.on("memberShipData/getMembershipList", r -> ok(page(r, map(newestFirst(sales(s, r, arg(r, "userid"), false, "card")), o -> {
            JsonObject row = new JsonObject();
            row.addProperty("id", str(o, "id"));
            row.addProperty("voucherid", voucherId(o));
            row.addProperty("membershipname", str(o, "productName"));
            row.addProperty("membername", str(o, "memberName"));
            row.addProperty("vouchertype", voucherType(o));
            row.addProperty("amount", money(amount(o)));
            row.addProperty("time", str(o, "regdate"));
            return row;
        }))));
        s.on("coachData/findCourseSaleList", r -> ok(page(r, map(newestFirst(sales(s, r, arg(r, "userid"), false, "personal", "experience")), o -> {
            JsonObject row = new JsonObject();
            row.addProperty("id", str(o, "id"));
            row.addProperty("courseName", str(o, "productName"));
            row.addProperty("performance", money(amount(o)));
            row.addProperty("time", str(o, "regdate"));
            row.addProperty("voucherType", voucherType(o));
            return row;
        }))));
        s.on("coachData/findCourseProfitList", r -> ok(page(r, map(newestFirst(lessons(s, r)), l -> lessonRow(s, l, "performance")))));
        s.on("memberShipData/getTransactionFlowList", r -> ok(payments(sale(s, arg(r, "id")))));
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
     * The stores of the club of the employee named ({@code employeeid}), else of the user; by default
     * the user's own store when it is among them, else the first.
     */
    private static JsonObject visibleStores(StandInServer s, Req r) {
        JsonObject user = staff(s, arg(r, "userid"));
        JsonObject employee = staff(s, arg(r, "employeeid"));
        JsonObject of = employee != null ? employee : user;
        JsonArray stores = new JsonArray();
        JsonObject chosen = null;
        for (JsonObject store : s.where("stores", st -> of != null && String.valueOf(str(of, "clubId")).equals(str(st, "clubId")))) {
            JsonObject row = new JsonObject();
            row.addProperty("id", str(store, "id"));
            row.addProperty("storeName", str(store, "name"));
            stores.add(row);
            if (chosen == null || user != null && str(store, "id").equals(str(user, "store"))) chosen = row;
        }
        JsonObject reply = ok(stores);
        reply.addProperty("storeId", chosen == null ? "" : str(chosen, "id"));
        reply.addProperty("storeName", chosen == null ? "" : str(chosen, "storeName"));
        return reply;
    }

    // ---- sales and classes ----

    /**
     * The sales of the kinds given in the store and period: of the person the request names, else of
     * everyone ({@code byRole} false) or of the store's advisers or coaches ({@code byRole} true).
     */
    private static List<JsonObject> sales(StandInServer s, Req r, String named, boolean byRole, String... types) {
        Period p = period(r);
        List<JsonObject> out = new ArrayList<>();
        for (String coll : SALES) {
            out.addAll(s.where(coll, o -> List.of(types).contains(str(o, "type")) && inStore(str(o, "storeId"), r)
                    && p.has(parse(str(o, "regdate"))) && (byRole ? who(s, named, str(o, "salerId"), !"card".equals(str(o, "type")))
                    : named == null || named.equals(str(o, "salerId")))));
        }
        return out;
    }

    private static JsonObject sale(StandInServer s, String id) {
        for (String coll : SALES) {
            JsonObject o = s.find(coll, "id", id);
            if (o != null) return o;
        }
        return null;
    }

    private static List<JsonObject> lessons(StandInServer s, Req r) {
        Period p = period(r);
        return s.where("lessons", l -> inStore(str(l, "storeId"), r) && p.has(time(l))
                && (arg(r, "userid") == null || arg(r, "userid").equals(str(l, "coachId"))));
    }

    /** A class taken earns its price times the classes, a gifted one nothing. */
    private static BigDecimal earned(JsonObject lesson) {
        return "1".equals(str(lesson, "orderType")) ? BigDecimal.ZERO
                : amount(lesson, "price").multiply(BigDecimal.valueOf(classNum(lesson)));
    }

    /** The period's total and, when it holds anything, one point a day from its first to its last day. */
    private static JsonObject chart(Req r, List<JsonObject> items, Function<JsonObject, BigDecimal> value,
                                    ToIntFunction<JsonObject> count) {
        Period p = period(r);
        JsonArray points = new JsonArray();
        for (LocalDate d = p.from; !items.isEmpty() && !d.isAfter(p.to); d = d.plusDays(1)) {
            LocalDate day = d;
            List<JsonObject> ofDay = items.stream().filter(o -> when(o).toLocalDate().equals(day)).toList();
            JsonObject point = new JsonObject();
            point.addProperty("date", DAY.format(day));
            point.addProperty("performance", money(sum(ofDay, value)));
            if (count != null) point.addProperty("expendNum", ofDay.stream().mapToInt(count).sum());
            points.add(point);
        }
        JsonObject reply = ok(points);
        reply.addProperty("startDate", DAY.format(p.from));
        reply.addProperty("endDate", DAY.format(p.to));
        reply.addProperty("total", String.valueOf(items.size()));
        reply.addProperty("totalPerformance", money(sum(items, value)));
        if (count != null) reply.addProperty("expendNum", items.stream().mapToInt(count).sum());
        return reply;
    }

    /** The people behind the items, highest sum first: {id, sales (name), performance[, expendNum]}. */
    private static JsonObject ranking(StandInServer s, Req r, List<JsonObject> items, Function<JsonObject, String> person,
                                      Function<JsonObject, BigDecimal> value, boolean classes) {
        Map<String, List<JsonObject>> byPerson = new LinkedHashMap<>();
        for (JsonObject item : items) byPerson.computeIfAbsent(person.apply(item), k -> new ArrayList<>()).add(item);
        List<Map.Entry<String, BigDecimal>> sums = new ArrayList<>();
        byPerson.forEach((id, own) -> sums.add(Map.entry(id, sum(own, value))));
        sums.sort(Map.Entry.<String, BigDecimal>comparingByValue().reversed());
        return ok(page(r, map(sums, e -> {
            JsonObject row = new JsonObject();
            row.addProperty("id", e.getKey());
            row.addProperty("sales", staffName(s, e.getKey()));
            row.addProperty("performance", money(e.getValue()));
            if (classes) row.addProperty("expendNum", byPerson.get(e.getKey()).stream().mapToInt(ReportsHandlers::classNum).sum());
            return row;
        })));
    }

    private static JsonArray payments(JsonObject sale) {
        JsonArray rows = new JsonArray();
        if (sale == null || !sale.has("payments")) return rows;
        for (JsonElement e : sale.getAsJsonArray("payments")) {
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

    /** One course sale: its course, member, payments and voucher with each salesperson's share. */
    private static JsonObject courseSaleDetail(StandInServer s, Req r) {
        JsonObject o = sale(s, arg(r, "id"));
        if (o == null) return fail(1004, "该订单不存在");
        JsonObject reply = ok();
        JsonObject course = new JsonObject();
        course.addProperty("courseName", str(o, "productName"));
        course.addProperty("buyNum", num(o, "quantity"));
        course.addProperty("givingNum", num(o, "awardQuantity"));
        course.addProperty("courseType", str(o, "courseType"));
        JsonArray courses = new JsonArray();
        courses.add(course);
        reply.add("courses", courses);
        JsonObject member = s.find("customers", "member", str(o, "memberId"));
        JsonObject memberinfo = new JsonObject();
        memberinfo.addProperty("sex", str(member, "sex"));
        memberinfo.addProperty("headPic", str(member, "headPhoto"));
        memberinfo.addProperty("memberName", str(o, "memberName"));
        memberinfo.addProperty("memberStatus", str(member, "memberStatus"));
        memberinfo.addProperty("mobile", str(member, "mobile"));
        reply.add("memberinfo", memberinfo);
        JsonArray flow = payments(o);
        reply.add("flowinfo", flow);
        JsonObject voucher = new JsonObject();
        voucher.addProperty("time", str(o, "regdate"));
        voucher.addProperty("voucherid", voucherId(o));
        voucher.addProperty("voucherType", voucherType(o));
        voucher.addProperty("cashiername", flow.isEmpty() ? "" : str(flow.get(0).getAsJsonObject(), "cashiername"));
        JsonArray shares = o.has("salers") ? o.getAsJsonArray("salers") : new JsonArray();
        if (shares.isEmpty()) {
            JsonObject only = new JsonObject();
            only.addProperty("id", str(o, "salerId"));
            only.addProperty("pernum", 100);
            shares.add(only);
        }
        JsonArray salers = new JsonArray();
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

    // ---- execution: new customers, contacts, invitations and visits, orders, classes ----

    /** {@code person} is the one the request names, or (naming nobody) one of the store's advisers or coaches. */
    private static boolean who(StandInServer s, String named, String person, boolean coach) {
        return named != null ? named.equals(person) : String.valueOf(str(staff(s, person), "role")).contains(coach ? "1" : "0");
    }

    private static List<JsonObject> newCustomers(StandInServer s, Req r, String named) {
        Period p = period(r);
        return s.where("customers", c -> inStore(str(c, "storeId"), r) && p.has(parse(str(c, "registerDate")))
                && who(s, named, str(c, "advisorId"), false));
    }

    private static List<JsonObject> contacts(StandInServer s, Req r, String named, boolean coach) {
        Period p = period(r);
        return s.where("contactRecords", k -> inStore(str(s.find("customers", "id", str(k, "customer")), "storeId"), r)
                && p.has(time(k)) && who(s, named, str(k, "userid"), coach));
    }

    private static List<JsonObject> invitations(StandInServer s, Req r, String named) {
        Period p = period(r);
        return s.where("invitations", i -> inStore(str(i, "inviteStore"), r) && p.has(time(i))
                && who(s, named, inviter(i), false));
    }

    private static List<JsonObject> classesOf(StandInServer s, Req r, String named) {
        Period p = period(r);
        return s.where("lessons", l -> inStore(str(l, "storeId"), r) && p.has(time(l)) && who(s, named, str(l, "coachId"), true));
    }

    /** The figures of the person the request names, or of the store. */
    private static JsonObject figures(StandInServer s, Req r, String named, boolean coach) {
        JsonObject f = new JsonObject();
        f.addProperty("contactNum", contacts(s, r, named, coach).size());
        if (coach) {
            f.addProperty("expendCourseNum", classesOf(s, r, named).stream().mapToInt(ReportsHandlers::classNum).sum());
            f.addProperty("orderNum", paidSales(sales(s, r, named, true, "personal", "experience")).size());
        } else {
            List<JsonObject> invited = invitations(s, r, named);
            f.addProperty("newCustomerNum", newCustomers(s, r, named).size());
            f.addProperty("invitationNum", invited.size());
            f.addProperty("visitNum", (int) invited.stream().filter(i -> "2".equals(str(i, "status"))).count());
            f.addProperty("orderNum", paidSales(sales(s, r, named, true, "card")).size());
        }
        return f;
    }

    private static List<JsonObject> paidSales(List<JsonObject> sales) {
        sales.removeIf(o -> "退费".equals(str(o, "voucherType")));
        return sales;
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
     * the figure the {@code lable} names (advisers: "0" new customers, "1" visits per invitation,
     * "2" orders, "3" contacts; coaches: "0" classes, "1" orders, "2" contacts).
     */
    private static JsonObject executionRanking(StandInServer s, Req r, boolean coach) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject person : s.where("staff", p -> String.valueOf(arg(r, "storeid")).equals(str(p, "store"))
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
        String lable = String.valueOf(arg(r, "lable")), named = arg(r, "userid");
        List<JsonObject> rows;
        if (coach) {
            rows = switch (lable) {
                case "1" -> map(newestFirst(paidSales(sales(s, r, named, true, "personal", "experience"))), o -> {
                    JsonObject row = new JsonObject();
                    row.addProperty("courseName", str(o, "productName"));
                    row.addProperty("performance", money(amount(o)));
                    row.addProperty("time", str(o, "regdate"));
                    return row;
                });
                case "2" -> map(newestFirst(contacts(s, r, named, true)), k -> contactRow(s, k));
                default -> map(newestFirst(classesOf(s, r, named)), l -> lessonRow(s, l, "price"));
            };
        } else {
            rows = switch (lable) {
                case "1" -> map(newestFirst(invitations(s, r, named)), i -> {
                    JsonObject row = new JsonObject();
                    row.addProperty("customerName", customerName(s, str(i, "customer")));
                    row.addProperty("status", str(i, "status"));
                    row.addProperty("delstatus", str(i, "delstatus"));
                    row.addProperty("remark", str(i, "memo"));
                    row.addProperty("time", firstOf(str(i, "inviteDate"), str(i, "invitedate")));
                    return row;
                });
                case "2" -> map(newestFirst(paidSales(sales(s, r, named, true, "card"))), o -> {
                    JsonObject row = new JsonObject();
                    row.addProperty("membershipTypeName", str(o, "productName"));
                    row.addProperty("performance", money(amount(o)));
                    row.addProperty("time", str(o, "regdate"));
                    row.addProperty("memberName", str(o, "memberName"));
                    row.addProperty("voucherType", voucherType(o));
                    return row;
                });
                case "3" -> map(newestFirst(contacts(s, r, named, false)), k -> contactRow(s, k));
                default -> map(newestFirst(newCustomers(s, r, named)), c -> {
                    JsonObject row = new JsonObject();
                    row.addProperty("customerName", str(c, "name"));
                    row.addProperty("customerStatus", str(c, "memberStatus"));
                    row.addProperty("time", str(c, "registerDate"));
                    row.addProperty("remark", str(c, "remark"));
                    row.addProperty("mobile", str(c, "mobile"));
                    return row;
                });
            };
        }
        return ok(page(r, rows));
    }

    private static JsonObject lessonRow(StandInServer s, JsonObject l, String amountKey) {
        JsonObject row = new JsonObject();
        row.addProperty("id", str(l, "id"));
        row.addProperty("courseName", str(l, "courseName"));
        row.addProperty("memberName", customerName(s, str(l, "customer")));
        row.addProperty("orderType", str(l, "orderType"));
        row.addProperty("classNum", classNum(l));
        row.addProperty(amountKey, money(earned(l)));
        row.addProperty("time", str(l, "time"));
        return row;
    }

    private static JsonObject contactRow(StandInServer s, JsonObject k) {
        JsonObject customer = s.find("customers", "id", str(k, "customer"));
        JsonObject row = new JsonObject();
        row.addProperty("customerName", str(customer, "name"));
        row.addProperty("customerStatus", str(customer, "memberStatus"));
        row.addProperty("time", str(k, "contactTime"));
        row.addProperty("contractContent", str(k, "contactContent"));
        row.addProperty("headPic", str(customer, "headPhoto"));
        row.addProperty("sex", str(customer, "sex"));
        row.addProperty("contractResult", str(k, "result"));
        row.addProperty("mobile", str(customer, "mobile"));
        return row;
    }

    // ---- helpers ----

    /** A value of the request's info JSON (the query carries the caller's own userid on every request). */
    private static String arg(Req r, String key) {
        return str(r.info(), key);
    }

    /** The period the request names; "3" without both dates counts as today. */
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

    private static boolean inStore(String storeId, Req r) {
        String asked = arg(r, "storeid");
        return asked == null || asked.isEmpty() || asked.equals(storeId);
    }

    /** When a record happened: a sale's regdate, an invitation's creation (else its date), else its time. */
    private static LocalDateTime when(JsonObject o) {
        return o.has("regdate") ? parse(str(o, "regdate")) : time(o);
    }

    private static LocalDateTime time(JsonObject o) {
        return parse(firstOf(str(o, "time"), str(o, "contactTime"), str(o, "createdate"), str(o, "inviteDate"),
                str(o, "invitedate"), str(o, "registerDate"), str(o, "regdate")));
    }

    private static LocalDateTime parse(String t) {
        if (t == null || t.isEmpty()) return null;
        if (t.matches("\\d{10,}")) return LocalDateTime.ofInstant(Instant.ofEpochMilli(Long.parseLong(t)), ZoneId.systemDefault());
        String[] parts = t.split(" ");
        LocalDateTime day = LocalDate.parse(parts[0], DAY).atStartOfDay();
        if (parts.length == 1) return day;
        String[] hms = parts[1].split(":");
        return day.withHour(Integer.parseInt(hms[0])).withMinute(Integer.parseInt(hms[1]))
                .withSecond(hms.length > 2 ? Integer.parseInt(hms[2]) : 0);
    }

    private static String firstOf(String... values) {
        for (String v : values) if (v != null && !v.isEmpty()) return v;
        return null;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> items) {
        items.sort(Comparator.comparing(ReportsHandlers::when).reversed());
        return items;
    }

    private static <T> List<JsonObject> map(List<T> items, Function<T, JsonObject> f) {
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

    private static int classNum(JsonObject lesson) {
        return num(lesson, "classNum");
    }

    private static int num(JsonObject o, String key) {
        String v = str(o, key);
        return v == null || v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    private static String money(BigDecimal v) {
        return new DecimalFormat("#,##0.00").format(v);
    }

    private static String voucherId(JsonObject sale) {
        return firstOf(str(sale, "voucherId"), str(sale, "id"));
    }

    private static String voucherType(JsonObject sale) {
        return firstOf(str(sale, "voucherType"), "新购");
    }

    private static String inviter(JsonObject invitation) {
        return firstOf(str(invitation, "creater"), str(invitation, "userid"));
    }

    private static JsonObject staff(StandInServer s, String userid) {
        return userid == null || userid.isEmpty() ? null : s.find("staff", "userid", userid);
    }

    private static String staffName(StandInServer s, String userid) {
        return String.valueOf(str(staff(s, userid), "username"));
    }

    private static String customerName(StandInServer s, String id) {
        return String.valueOf(str(s.find("customers", "id", id), "name"));
    }

    /** Seed values written "@N" or "@N HH:mm[:ss]" become the date N days from today. */
    private static void resolveSeedDates(StandInServer s) {
        Predicate<String> relative = v -> v.matches("@-?\\d+( .*)?");
        for (String coll : SEEDED) {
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
                    String day = DAY.format(LocalDate.now().plusDays(Integer.parseInt(parts[0])));
                    field.setValue(new JsonPrimitive(parts.length > 1 ? day + " " + parts[1] : day));
                } else {
                    resolve(v, relative);
                }
            }
        }
    }
}
