package standin;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.MonthDay;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.StandInServer.page;
import static standin.StandInServer.str;

/**
 * Follow-ups, store visits, member dynamics, invitations, the public and coach resource pools with
 * their recycle settings, and execution management.
 * Customers are the shared "customers" collection (as CustomersHandlers keeps them: id, member, name,
 * mobile, sex, memberStatus, storeId, advisorId, promotionId, registerDate, contactDate; here also
 * coachId and birthday). Everything else the lists show is computed from "visits" {customer, time, status}, "memberCards" {customer, endDate},
 * "followUps" {customerId, advisorId, status, dueDate}, "invitations", "coachResources"
 * {customer, storeId, coach, resourceType, indate} and "poolConfigs" {storeId, kind, day}.
 */
final class FollowHandlers {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** A member not seen for this many days counts as "not in the store lately". */
    static final int ABSENT_DAYS = 14;
    /** A card ending within this many days counts as "about to expire". */
    static final int EXPIRING_DAYS = 30;
    private static final String STOP_INVITATION = "32d9e970-abcc-11e6-8c51-6e30a7b2878d";

    private FollowHandlers() {
    }

    static void register(StandInServer s) {
        s.on("work/followUp", r -> followUps(s, r));
        s.on("coach/memberTodayInStore", r -> todayVisitors(s, r));
        s.on("work/todayBirthday", r -> counted(r, memberStates(s, r, c -> birthdayIn(c, today(), today()), c -> null)));
        s.on("work/nearNoIntoStore", r -> counted(r, memberStates(s, r, c -> absentDays(s, c) >= ABSENT_DAYS, c -> {
            JsonObject o = new JsonObject();
            o.addProperty("lastDate", lastVisit(s, c).substring(0, 10));
            o.addProperty("days", absentDays(s, c));
            return o;
        })));
        s.on("work/memberAboutExpire", r -> counted(r, memberStates(s, r, c -> expiringEnd(s, c) != null, c -> {
            JsonObject o = new JsonObject();
            o.addProperty("expireDate", expiringEnd(s, c).toString());
            o.addProperty("days", ChronoUnit.DAYS.between(today(), expiringEnd(s, c)));
            return o;
        })));

        s.on("invitation/getInvitationList", r -> ok(page(r, invitations(s, r))));
        s.on("invitation/getCustomerByUserid", r -> ok(page(r, inviteCandidates(s, r))));
        s.on("invitation/invitationDetail", r -> {
            JsonObject inv = s.find("invitations", "id", r.arg("id"));
            return inv == null ? fail(10001, "邀约不存在") : ok(inviteDetail(s, inv));
        });
        s.on("invitation/saveInvitation", r -> saveInvitation(s, r));
        s.on("invitation/stopInvitation", r -> stopInvitation(s, r));

        s.on("public_resource/list", r -> ok(page(r, publicPool(s, r))));
        s.on("coach_resource/resource_types", r -> ok(s.coll("coachResourceTypes")));
        s.on("coach_resource/resource_pool", r -> ok(page(r, coachPool(s, r))));
        s.on("public_resource/batch_recycle", r -> assign(s, ids(r, "customerIds[]"), "customers", "advisorId", ""));
        s.on("coach_resource/batch_recycle", r -> assign(s, ids(r, "resourceIds[]"), "coachResources", "coach", ""));
        s.on("public_resource/batch_alloc", r -> assign(s, ids(r, "customerIds[]"), "customers", "advisorId", r.arg("advisorId")));
        s.on("coach_resource/batch_allocate", r -> assign(s, ids(r, "resourceIds[]"), "coachResources", "coach", r.arg("coachId")));
        s.on("public_resource/getConfig", r -> config(s, r, "public", false));
        s.on("public_resource/updateConfig", r -> config(s, r, "public", true));
        s.on("coach_resource/getConfig", r -> config(s, r, "coach", false));
        s.on("coach_resource/updateConfig", r -> config(s, r, "coach", true));

        s.on("advisor_manager/followUp", r -> execute(s, r, c -> !"正式会员".equals(str(c, "memberStatus"))));
        s.on("advisor_manager/birthdayList", r -> execute(s, r, c -> birthdayIn(c,
                date(r.arg("startDate"), today()), date(r.arg("endDate"), date(r.arg("startDate"), today())))));
        s.on("advisor_manager/comeBefore", r -> execute(s, r, c -> {
            long days = absentDays(s, c);
            return days >= num(r.arg("minDays"), 0) && days <= num(r.arg("maxDays"), Integer.MAX_VALUE);
        }));
        s.on("advisor_manager/willExpired", r -> execute(s, r, c -> expiringEnd(s, c) != null));
    }

    // ---- follow-ups, visits, member dynamics ----

    /** The adviser's due follow-ups, by days left (orderType asc|desc): FollowBean rows + total. */
    private static Object followUps(StandInServer s, Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : s.where("followUps", f -> r.arg("userid").equals(str(f, "advisorId")))) {
            JsonObject c = s.find("customers", "id", str(f, "customerId"));
            if (c == null || r.arg("store") != null && !r.arg("store").equals(str(c, "storeId"))) continue;
            JsonObject row = c.deepCopy();
            row.addProperty("status", f.get("status").getAsInt());
            row.addProperty("days", ChronoUnit.DAYS.between(today(), LocalDate.parse(str(f, "dueDate"))));
            rows.add(row);
        }
        rows.sort(Comparator.comparingInt(o -> o.get("days").getAsInt()));
        if ("desc".equals(r.arg("orderType"))) Collections.reverse(rows);
        return counted(r, rows);
    }

    /** Today's visits of the user's customers: as their adviser (role "0") or their coach (role "1"). */
    private static Object todayVisitors(StandInServer s, Req r) {
        String owner = "1".equals(r.arg("role")) ? "coachId" : "advisorId";
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : s.where("visits", v -> str(v, "time").startsWith(today().toString()) && !"离店".equals(str(v, "status")))) {
            JsonObject c = s.find("customers", "id", str(v, "customer"));
            if (c == null || !r.arg("userid").equals(str(c, owner))) continue;
            JsonObject row = c.deepCopy();
            row.addProperty("inStoreTime", str(v, "time"));
            JsonObject store = s.find("stores", "id", str(v, "storeId"));
            row.addProperty("storeName", store == null ? null : str(store, "name"));
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject o) -> str(o, "inStoreTime")).reversed());
        return counted(r, rows);
    }

    /** The user's customers that pass the test, each with the extra fields computed for it. */
    private static List<JsonObject> memberStates(StandInServer s, Req r, Predicate<JsonObject> test,
                                                 Function<JsonObject, JsonObject> extra) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : s.where("customers", c -> r.arg("userid").equals(str(c, "advisorId")) && test.test(c))) {
            JsonObject row = c.deepCopy();
            JsonObject more = extra.apply(c);
            if (more != null) more.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
            rows.add(row);
        }
        return rows;
    }

    // ---- invitations ----

    /** By the fields sent: creator (userid), customerid, status, delstatus; querytype 1 = the closed ones. */
    private static List<JsonObject> invitations(StandInServer s, Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject i : s.where("invitations", i -> true)) {
            if (!matches(i, "creater", r.arg("userid")) || !matches(i, "customer", r.arg("customerid"))
                    || !matches(i, "status", r.arg("status")) || !matches(i, "delstatus", r.arg("delstatus"))
                    || !matches(i, "inviteType", r.arg("type"))) continue;
            boolean closed = "2".equals(str(i, "status")) || "1".equals(str(i, "delstatus"));
            if ("1".equals(r.arg("querytype")) && !closed) continue;
            JsonObject row = i.deepCopy();
            JsonObject c = s.find("customers", "id", str(i, "customer"));
            row.addProperty("name", c == null ? null : str(c, "name"));
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject o) -> str(o, "invitedate")).reversed());
        return rows;
    }

    /** Who can be invited: one given customer, else the user's customers matching the keyword. */
    private static List<JsonObject> inviteCandidates(StandInServer s, Req r) {
        String id = r.arg("customerid"), key = r.arg("keyword");
        return s.where("customers", c -> id != null ? id.equals(str(c, "id"))
                : r.arg("userid").equals(str(c, "advisorId")) && (key == null || contains(c, key)))
                .stream().map(c -> CustomersHandlers.row(s, c)).toList();
    }

    private static JsonObject inviteDetail(StandInServer s, JsonObject inv) {
        JsonObject d = inv.deepCopy();
        JsonObject c = s.find("customers", "id", str(inv, "customer"));
        JsonObject store = s.find("stores", "id", str(inv, "inviteStore"));
        JsonObject creator = s.find("staff", "userid", str(inv, "creater"));
        d.addProperty("customername", c == null ? null : str(c, "name"));
        d.addProperty("mobile", c == null ? null : str(c, "mobile"));
        d.addProperty("invitestore", str(inv, "inviteStore"));
        d.addProperty("invitestorename", store == null ? null : str(store, "name"));
        d.addProperty("creater", creator == null ? str(inv, "creater") : str(creator, "username"));
        return d;
    }

    /** Creates an open invitation, or (with id) changes an open one. */
    private static Object saveInvitation(StandInServer s, Req r) {
        JsonObject info = r.info();
        if (isBlank(str(info, "inviteDate"))) return fail(1, "请选择邀约时间");
        if (s.find("customers", "id", str(info, "customer")) == null) return fail(1, "被邀约人不存在");
        if (s.find("stores", "id", str(info, "inviteStore")) == null) return fail(1, "邀约门店不存在");
        JsonObject inv;
        if (!isBlank(str(info, "id"))) {
            inv = s.find("invitations", "id", str(info, "id"));
            if (inv == null || !isOpen(inv)) return fail(10001, "该邀约已结束，不能修改");
        } else {
            inv = new JsonObject();
            inv.addProperty("status", "1");
            inv.addProperty("delstatus", "0");
            inv.addProperty("creater", str(info, "userid"));
            inv.addProperty("createdate", LocalDateTime.now().format(TIME));
            s.add("invitations", inv);
        }
        for (String k : new String[]{"customer", "inviteStore", "inviteType", "inviteDate", "memo"}) {
            inv.addProperty(k, str(info, k));
        }
        inv.addProperty("invitedate", str(info, "inviteDate"));
        return ok(true);
    }

    /** Stops an open invitation; only staff holding the stop permission may. */
    private static Object stopInvitation(StandInServer s, Req r) {
        JsonObject staff = s.find("staff", "userid", r.arg("userid"));
        JsonObject inv = s.find("invitations", "id", r.arg("id"));
        if (staff == null || !staff.getAsJsonArray("functions").toString().contains(STOP_INVITATION)) {
            return fail(10001, "没有停用邀约的权限");
        }
        if (inv == null || !isOpen(inv)) return fail(10001, "该邀约已结束");
        inv.addProperty("delstatus", "1");
        return ok(true);
    }

    private static boolean isOpen(JsonObject inv) {
        return "1".equals(str(inv, "status")) && "0".equals(str(inv, "delstatus"));
    }

    // ---- stores and the resource pools ----

    /** The store's customers as pool rows, filtered, then ordered by Regdate or ContactDateTime. */
    private static List<JsonObject> publicPool(StandInServer s, Req r) {
        String sex = r.arg("sex"), advisor = r.arg("advisor"), promotion = r.arg("promotionId"), key = r.arg("keywords");
        List<String> status = r.arg("status[]") == null ? null : s.where("customerStatuses", st -> Arrays.asList(
                r.arg("status[]").split(",")).contains(str(st, "id"))).stream().map(st -> str(st, "name")).toList();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : s.where("customers", c -> matches(c, "storeId", r.arg("store")) && matches(c, "sex", sex)
                && matches(c, "advisorId", advisor) && matches(c, "promotionId", promotion)
                && (status == null || status.contains(str(c, "memberStatus"))) && (key == null || contains(c, key)))) {
            rows.add(poolRow(s, c, c));
        }
        String order = "ContactDateTime".equals(r.arg("order")) ? "ContactDateTime" : "Regdate";
        rows.sort(Comparator.comparing((JsonObject o) -> str(o, order), Comparator.nullsFirst(Comparator.naturalOrder())));
        if (!"asc".equals(r.arg("desc"))) Collections.reverse(rows);
        return rows;
    }

    /** The store's coach resources of one type, filtered, ordered by when they entered the pool. */
    private static List<JsonObject> coachPool(StandInServer s, Req r) {
        String key = r.arg("keyword");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject res : s.where("coachResources", x -> matches(x, "storeId", r.arg("storeId"))
                && matches(x, "resourceType", r.arg("resourceType")) && matches(x, "coach", r.arg("coachId")))) {
            JsonObject c = s.find("customers", "id", str(res, "customer"));
            if (c == null || !matches(c, "sex", r.arg("sex")) || key != null && !contains(c, key)) continue;
            rows.add(poolRow(s, c, res));
        }
        rows.sort(Comparator.comparing((JsonObject o) -> str(o, "indateStr")));
        if (!"asc".equals(r.arg("order"))) Collections.reverse(rows);
        return rows;
    }

    /** A RepositoryBean row: the customer's fields, with the pool entry's id, owner and dates. */
    private static JsonObject poolRow(StandInServer s, JsonObject c, JsonObject entry) {
        JsonObject o = c.deepCopy();
        o.addProperty("id", str(entry, "id"));
        o.addProperty("customer", str(c, "id"));
        o.addProperty("CHNName", str(c, "name"));
        o.addProperty("Regdate", str(c, "registerDate"));
        o.addProperty("ContactDateTime", str(c, "contactDate"));
        o.addProperty("advisorName", staffName(s, str(c, "advisorId")));
        JsonObject promotion = s.find("promotions", "id", str(c, "promotionId"));
        o.addProperty("promotion", promotion == null ? null : str(promotion, "name"));
        if (entry != c) {
            o.addProperty("coach", str(entry, "coach"));
            o.addProperty("coachname", staffName(s, str(entry, "coach")));
            o.addProperty("type", str(entry, "resourceType"));
            o.addProperty("indateStr", str(entry, "indate"));
        }
        return o;
    }

    /**
     * Sets (or with "" clears: gives back to the pool) the owner of each entry. Refused as a whole
     * with 10001 when one is gone, or is already in the pool when giving it up.
     */
    private static Object assign(StandInServer s, List<String> ids, String coll, String owner, String to) {
        if (ids.isEmpty()) return fail(1, "请选择资源");
        if (!to.isEmpty() && s.find("staff", "userid", to) == null) return fail(1, "请选择负责人");
        List<JsonObject> entries = new ArrayList<>();
        for (String id : ids) {
            JsonObject e = s.find(coll, "id", id);
            if (e == null || to.isEmpty() && isBlank(str(e, owner))) return fail(10001, "资源状态已变化");
            entries.add(e);
        }
        for (JsonObject e : entries) {
            e.addProperty(owner, to);
        }
        return ok(true);
    }

    /** The store's auto-recycle days of the pool; a change must be 1-999. */
    private static Object config(StandInServer s, Req r, String kind, boolean update) {
        String store = r.arg("storeId");
        JsonObject conf = null;
        for (JsonObject c : s.where("poolConfigs", c -> matches(c, "storeId", store) && kind.equals(str(c, "kind")))) conf = c;
        if (update) {
            int days = num(r.arg("days"), 0);
            if (days < 1 || days > 999) return fail(1, "请输入1-999的数字");
            if (conf == null) {
                conf = new JsonObject();
                conf.addProperty("storeId", store);
                conf.addProperty("kind", kind);
                s.add("poolConfigs", conf);
            }
            conf.addProperty("day", days);
        }
        JsonObject answer = ok();
        answer.addProperty("day", conf == null ? 0 : conf.get("day").getAsInt());
        return answer;
    }

    // ---- execution management ----

    /** ExecuteMemberBean rows of the store's customers passing the test (optionally one adviser's). */
    private static Object execute(StandInServer s, Req r, Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : s.where("customers", c -> matches(c, "storeId", r.arg("storeId"))
                && matches(c, "advisorId", r.arg("advisorId")) && test.test(c))) {
            JsonObject o = c.deepCopy();
            o.addProperty("lastContractTime", str(c, "contactDate"));
            o.addProperty("advisorName", staffName(s, str(c, "advisorId")));
            rows.add(o);
        }
        rows.sort(Comparator.comparing((JsonObject o) -> str(o, "lastContractTime"), Comparator.nullsFirst(Comparator.naturalOrder())));
        if (!"asc".equals(r.arg("orderType"))) Collections.reverse(rows);
        return counted(r, rows);
    }

    // ---- computed customer facts ----

    static LocalDate today() {
        return LocalDate.now();
    }

    private static boolean birthdayIn(JsonObject c, LocalDate from, LocalDate to) {
        if (isBlank(str(c, "birthday"))) return false;
        MonthDay b = MonthDay.from(LocalDate.parse(str(c, "birthday")));
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            if (MonthDay.from(d).equals(b)) return true;
        }
        return false;
    }

    /** The customer's latest visit time, or "" when never seen. */
    private static String lastVisit(StandInServer s, JsonObject c) {
        String last = "";
        for (JsonObject v : s.where("visits", v -> str(c, "id").equals(str(v, "customer")))) {
            if (str(v, "time").compareTo(last) > 0) last = str(v, "time");
        }
        return last;
    }

    /** Days since a member's last visit; -1 for someone who is not a member or was never seen. */
    private static long absentDays(StandInServer s, JsonObject c) {
        String last = lastVisit(s, c);
        if (last.isEmpty() || !"正式会员".equals(str(c, "memberStatus"))) return -1;
        return ChronoUnit.DAYS.between(LocalDate.parse(last.substring(0, 10)), today());
    }

    /** The end of the customer's card that ends within EXPIRING_DAYS from today, if any. */
    private static LocalDate expiringEnd(StandInServer s, JsonObject c) {
        LocalDate soonest = null;
        for (JsonObject card : s.where("memberCards", k -> str(c, "id").equals(str(k, "customer")))) {
            LocalDate end = LocalDate.parse(str(card, "endDate"));
            if (!end.isBefore(today()) && !end.isAfter(today().plusDays(EXPIRING_DAYS))
                    && (soonest == null || end.isBefore(soonest))) soonest = end;
        }
        return soonest;
    }

    // ---- small helpers ----

    /** The page the request asks for, next to the total of all rows (the list beans' form). */
    private static JsonObject counted(Req r, List<JsonObject> rows) {
        JsonObject answer = ok(page(r, rows));
        answer.addProperty("total", rows.size());
        return answer;
    }

    /** True when the request did not filter on this (nothing sent) or the value is equal. */
    private static boolean matches(JsonObject o, String key, String wanted) {
        return isBlank(wanted) || wanted.equals(str(o, key));
    }

    private static boolean contains(JsonObject c, String key) {
        return String.valueOf(str(c, "name")).contains(key) || String.valueOf(str(c, "mobile")).contains(key);
    }

    private static String staffName(StandInServer s, String userid) {
        JsonObject st = isBlank(userid) ? null : s.find("staff", "userid", userid);
        return st == null ? null : str(st, "username");
    }

    private static List<String> ids(Req r, String name) {
        String v = r.arg(name);
        return isBlank(v) ? List.of() : Arrays.asList(v.split(","));
    }

    private static LocalDate date(String v, LocalDate fallback) {
        return isBlank(v) ? fallback : LocalDate.parse(v.substring(0, 10));
    }

    private static int num(String v, int fallback) {
        return isBlank(v) ? fallback : Integer.parseInt(v.trim());
    }

    private static boolean isBlank(String v) {
        return v == null || v.trim().isEmpty();
    }
}
