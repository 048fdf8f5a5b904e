/*
 * Serves a club's member-query requests from in-memory JSON collections held by the server.
 * `register` first turns each seed field ending in "DaysAgo" into a "yyyy-MM-dd" date counted back
 * from the day it runs, and only then binds the request paths. It rewrites those fields in five
 * collections, and any handler that reads a date depends on that step. Handlers compare those
 * dates with `LocalDate.now()` to derive card days left, visit and sport counts, and the member
 * types that `list` filters on through paired "min"/"max" arguments before paging. The alias,
 * birthday, note and tag handlers change the same shared collections, so later queries see those
 * changes. The body-measure report is returned as a raw HTML page rather than JSON.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.LongSupplier;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.StandInServer.ops;
import static standin.StandInServer.page;
import static standin.StandInServer.str;

/**
 * Member query: the club's members ("mqMembers": card, courses, visits), their
 * sport records ("mqSports": private, group, aerobic, anaerobic), body measures ("bodyMeasures"),
 * notes ("mqNotes"), staff aliases ("mqAliases"), tags ("mqTags": type 1 the club's, type 2 a staff
 * member's own) and the tags put on members ("mqMemberTags"). Seed dates are given as "xDaysAgo"
 * (negative = ahead) and become dates "x" when the server starts. Everything shown is computed from
 * these against today: days left on the card, visits and sport in the last 7 / 30 days, badges.
 */
final class QueryHandlers {
    static final String VALID = "7C160838-9341-45BD-9A8E-9E380113216C";
    static final String EXPIRED = "3E1F0C52-7B6A-4D19-A0C4-5B2E8F9D1A37";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private QueryHandlers() {
    }

    static void register(StandInServer s) {
        for (String c : List.of("mqMembers", "mqSports", "bodyMeasures", "mqNotes", "mqMemberTags")) {
            for (JsonElement e : s.coll(c)) datesFromDaysAgo(e.getAsJsonObject());
        }
        s.on("member/search_list", r -> list(s, r));
        s.on("member/search_memberlist", r -> search(s, r));
        s.on("member/queryMemberDetails", r -> details(s, r));
        s.on("member/memberPoints", r -> member(s, r.arg("id"), m -> points(m)));
        s.on("member/remarksInstall", r -> alias(s, r));
        s.on("member/remarks", r -> alias(s, r));
        s.on("member/modifyBirthday", r -> birthday(s, r));
        s.on("member/addNote", r -> addNote(s, r));
        s.on("member/otherNotesList", r -> ok(page(r, newestFirst(s.where("mqNotes", n -> r.arg("id").equals(str(n, "memberId"))), "regdate"))));
        s.on("member/memberTagList", r -> ok(page(r, newestFirst(s.where("mqMemberTags", t -> r.arg("memberId").equals(str(t, "memberId"))), "regdate"))));
        s.on("member/empTags", r -> ok(s.where("mqTags", t -> visible(t, r.arg("userid")))));
        s.on("member/addTag", r -> addTag(s, r));
        s.on("member/removeMemberTags", r -> removeTag(s, r));
        s.on("member/addMemberTags", r -> tagMember(s, r));
        s.on("member/sportsSunnary", r -> member(s, r.arg("id"), m -> sportSummary(s, r.arg("id"))));
        s.on("member/privateDetails", r -> ok(page(r, classes(s, r.arg("id"), "private"))));
        s.on("member/groupDetails", r -> ok(page(r, classes(s, r.arg("id"), "group"))));
        s.on("member/aerobicDetails", r -> ok(sports(s, r.arg("id"), "aerobic")));
        s.on("member/anaerobicDetails", r -> ok(sports(s, r.arg("id"), "anaerobic")));
        s.on("staff/findVisibleStore", r -> ok(stores(s, r.arg("userid"))));
        s.on("member/member_emplist", r -> ok(staffOf(s, r.arg("userid"), r.arg("store"))));
        // The body-measure host and its report page (ConfigVariable.DOMAING, DOMAIN_HTML).
        s.on("physicaltest/testHistroyList", r -> ops(page(r, measures(s, r.arg("userId")))));
        s.on("testDetails/inbodyDetails.html", r -> report(s, r));
    }

    // ---- dates ----

    /** Turns every "xDaysAgo" (a number or a list of numbers) into "x" (dates "yyyy-MM-dd"). */
    private static void datesFromDaysAgo(JsonObject o) {
        for (Map.Entry<String, JsonElement> e : new ArrayList<>(o.entrySet())) {
            if (!e.getKey().endsWith("DaysAgo")) continue;
            String key = e.getKey().substring(0, e.getKey().length() - "DaysAgo".length());
            if (e.getValue().isJsonArray()) {
                JsonArray dates = new JsonArray();
                for (JsonElement n : e.getValue().getAsJsonArray()) dates.add(daysAgo(n.getAsInt()));
                o.add(key, dates);
            } else {
                o.addProperty(key, daysAgo(e.getValue().getAsInt()));
            }
            o.remove(e.getKey());
        }
    }

    private static String daysAgo(int n) {
        return LocalDate.now().minusDays(n).format(DAY);
    }

    /** Days from the date (a "yyyy-MM-dd…" string) to today; null when there is no date. */
    private static Long age(String date) {
        return date == null || date.length() < 10 ? null : ChronoUnit.DAYS.between(LocalDate.parse(date.substring(0, 10)), LocalDate.now());
    }

    private static List<JsonObject> newestFirst(List<JsonObject> items, String dateKey) {
        items.sort(Comparator.comparing((JsonObject o) -> String.valueOf(str(o, dateKey))).reversed());
        return items;
    }

    // ---- members ----

    /** One of "mqMembers", or a customer who is a member, found by its member id. */
    private static JsonObject member(StandInServer s, String id) {
        JsonObject m = s.find("mqMembers", "id", id);
        return m != null || id == null || id.isEmpty() ? m : s.find("customers", "member", id);
    }

    private static Object member(StandInServer s, String id, Function<JsonObject, Object> answer) {
        JsonObject m = member(s, id);
        return m == null ? fail(1001, "会员不存在") : ok(answer.apply(m));
    }

    private static int num(JsonObject o, String key) {
        String v = str(o, key);
        return v == null ? 0 : (int) Double.parseDouble(v);
    }

    /** Days left on the card (negative once it has ended); null for a member who never had one. */
    private static Long cardDays(JsonObject m) {
        Long age = age(str(m, "cardEnd"));
        return age == null ? null : -age;
    }

    /** Visits in the last `days` days. */
    private static long visits(JsonObject m, int days) {
        long n = 0;
        for (JsonElement v : m.has("visits") ? m.getAsJsonArray("visits") : new JsonArray()) if (age(v.getAsString()) < days) n++;
        return n;
    }

    /** Days since the last visit (a long time when there was none). */
    private static long leaveDays(JsonObject m) {
        long least = 9999;
        for (JsonElement v : m.has("visits") ? m.getAsJsonArray("visits") : new JsonArray()) least = Math.min(least, age(v.getAsString()));
        return least;
    }

    private static String lastVisit(JsonObject m) {
        String last = "";
        for (JsonElement v : m.has("visits") ? m.getAsJsonArray("visits") : new JsonArray()) if (v.getAsString().compareTo(last) > 0) last = v.getAsString();
        return last;
    }

    /** The member types of the filter conf: 1 未成交, 2 新会员, 3 沉睡, 4-7 by visits in the last 30 days. */
    private static Set<String> types(JsonObject m) {
        Set<String> t = new LinkedHashSet<>();
        Long left = cardDays(m);
        if (left == null) {
            t.add("1");
            return t;
        }
        if (left >= 0 && age(str(m, "cardStart")) <= 90) t.add("2");
        if (leaveDays(m) >= 30) t.add("3");
        long v = visits(m, 30);
        t.add(v <= 3 ? "4" : v <= 7 ? "5" : v <= 11 ? "6" : "7");
        return t;
    }

    private static String status(JsonObject m) {
        Long left = cardDays(m);
        return left == null ? "" : left >= 0 ? VALID : EXPIRED;
    }

    private static long sportsCount(StandInServer s, String memberId, String kind, int days) {
        return s.where("mqSports", x -> memberId.equals(str(x, "memberId")) && kind.equals(str(x, "kind")) && age(str(x, "date")) < days).size();
    }

    /** Days since the last private class (a long time when there was none). */
    private static long courseDays(StandInServer s, String memberId) {
        long least = 9999;
        for (JsonObject x : s.where("mqSports", x -> memberId.equals(str(x, "memberId")) && "private".equals(str(x, "kind")))) least = Math.min(least, age(str(x, "date")));
        return least;
    }

    /** min/max query parameters: an empty bound is open. */
    private static boolean within(Req r, String name, LongSupplier value) {
        String min = r.arg("min" + name), max = r.arg("max" + name);
        if ((min == null || min.isEmpty()) && (max == null || max.isEmpty())) return true;
        long v = value.getAsLong();
        return (min == null || min.isEmpty() || v >= Long.parseLong(min)) && (max == null || max.isEmpty() || v <= Long.parseLong(max));
    }

    private static boolean is(Req r, String name, String actual) {
        String want = r.arg(name);
        return want == null || want.isEmpty() || want.equals(actual);
    }

    private static Object list(StandInServer s, Req r) {
        List<JsonObject> hits = s.where("mqMembers", m -> {
            String id = str(m, "id");
            Long left = cardDays(m);
            return is(r, "storeId", str(m, "storeId")) && is(r, "empId", str(m, "empId")) && is(r, "status", status(m))
                    && is(r, "sex", str(m, "sex")) && is(r, "instoreStatus", StandInServer.bool(m, "inStore") ? "1" : "0")
                    && (r.arg("memberType") == null || r.arg("memberType").isEmpty() || types(m).contains(r.arg("memberType")))
                    && within(r, "InstoreTimes", () -> visits(m, 30)) && within(r, "LeaveDay", () -> leaveDays(m))
                    && within(r, "CardDay", () -> left == null ? -1 : left) && within(r, "CourseDay", () -> courseDays(s, id))
                    && within(r, "CourseTimes", () -> num(m, "courseQuantity")) && within(r, "GroupTimes", () -> num(m, "groupQuantity"))
                    && within(r, "Aerobic", () -> sportsCount(s, id, "aerobic", 30)) && within(r, "Anaerobic", () -> sportsCount(s, id, "anaerobic", 30));
        });
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : page(r, hits).asList().stream().map(JsonElement::getAsJsonObject).toList()) {
            JsonObject row = new JsonObject();
            Long left = cardDays(m);
            Set<String> types = types(m);
            for (String k : List.of("id", "name", "sex", "pic", "courseQuantity", "totalCourseQuantity")) row.add(k, m.get(k));
            row.addProperty("memRemark", alias(s, str(m, "id"), r.arg("userid")));
            row.addProperty("instoreDate", lastVisit(m));
            row.addProperty("followUpDate", str(m, "followUp"));
            row.addProperty("regMem", left == null ? 1 : 0);
            row.addProperty("cardValidity", left == null ? 0 : Math.max(0, left));
            row.addProperty("newMem", types.contains("2") ? 1 : 0);
            row.addProperty("expiring", left != null && left >= 0 && left <= 30 ? 1 : 0);
            row.addProperty("sleep", left != null && types.contains("3") ? 1 : 0);
            rows.add(row);
        }
        JsonObject answer = ok(rows);
        answer.addProperty("total", hits.size());
        return answer;
    }

    private static Object search(StandInServer s, Req r) {
        String key = r.arg("keyword");
        if (key == null || key.isBlank()) return fail(1002, "请输入姓名或手机号");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : s.where("mqMembers", m -> str(m, "name").contains(key) || str(m, "mobile").contains(key))) {
            JsonObject row = new JsonObject();
            for (String k : List.of("id", "name", "mobile")) row.add(k, m.get(k));
            rows.add(row);
        }
        return ok(page(r, rows));
    }

    /** The alias the staff member gave the member, or "". */
    private static String alias(StandInServer s, String memberId, String staffId) {
        List<JsonObject> a = s.where("mqAliases", x -> memberId.equals(str(x, "memberId")) && String.valueOf(staffId).equals(str(x, "staffId")));
        return a.isEmpty() ? "" : str(a.get(0), "remarks");
    }

    private static Object details(StandInServer s, Req r) {
        String viewer = r.arg("userid");
        return member(s, r.arg("id"), m -> {
            String id = r.arg("id");
            JsonObject out = new JsonObject();
            JsonObject basic = new JsonObject();
            basic.add("birthday", m.get("birthday"));
            basic.addProperty("Remarks", alias(s, id, viewer));
            basic.add("CHNName", m.get("name"));
            basic.add("Pic", m.get("pic"));
            basic.add("Mobile", m.get("mobile"));
            basic.add("sex", m.get("sex"));
            out.add("member", basic);
            Set<String> tags = new LinkedHashSet<>();
            for (JsonObject t : newestFirst(s.where("mqMemberTags", t -> id.equals(str(t, "memberId"))), "regdate")) {
                tags.addAll(List.of(str(t, "tagName").split("√")));
            }
            if (!tags.isEmpty()) {
                JsonObject label = new JsonObject();
                label.addProperty("id", id);
                label.addProperty("tagName", String.join("√", tags));
                label.addProperty("memberid", id);
                out.add("label", label);
            }
            JsonArray notes = new JsonArray();
            for (JsonObject n : newestFirst(s.where("mqNotes", n -> id.equals(str(n, "memberId"))), "regdate")) {
                if (notes.size() < 3) notes.add(n);
            }
            out.add("remarks", notes);
            Long left = cardDays(m);
            out.addProperty("membership", left == null ? 0 : Math.max(0, left));
            out.add("privateLessons", m.get("courseQuantity"));
            out.add("groupExercises", m.get("groupQuantity"));
            out.addProperty("workoutWeek", sportDays(s, id, 7));
            out.addProperty("educationWeek", sportsCount(s, id, "private", 7));
            out.addProperty("exerciseWeek", sportsCount(s, id, "group", 7));
            List<JsonObject> measures = measures(s, id);
            if (!measures.isEmpty()) {
                JsonObject last = measures.get(0), body = new JsonObject();
                for (String k : List.of("pbf", "weight", "ffm")) body.add(k, last.get(k));
                body.add("id", last.get("testid"));
                out.add("physicalData", body);
            }
            return out;
        });
    }

    private static JsonObject points(JsonObject m) {
        JsonObject p = new JsonObject();
        for (String k : List.of("Vitality", "vitalityNum", "balance")) p.add(k, m.get(k));
        return p;
    }

    private static Object alias(StandInServer s, Req r) {
        String memberId = r.arg("memberId"), staffId = r.arg("staffId"), remarks = r.arg("remarks");
        if (remarks == null || remarks.isBlank()) return fail(1002, "备注不能为空");
        if (member(s, memberId) == null) return fail(1001, "会员不存在");
        List<JsonObject> a = s.where("mqAliases", x -> memberId.equals(str(x, "memberId")) && String.valueOf(staffId).equals(str(x, "staffId")));
        JsonObject entry = a.isEmpty() ? s.add("mqAliases", new JsonObject()) : a.get(0);
        entry.addProperty("memberId", memberId);
        entry.addProperty("staffId", staffId);
        entry.addProperty("remarks", remarks);
        return ok();
    }

    private static Object birthday(StandInServer s, Req r) {
        JsonObject m = member(s, r.arg("memberId"));
        if (m == null) return fail(1001, "会员不存在");
        try {
            if (LocalDate.parse(r.arg("birthday"), DAY).isAfter(LocalDate.now())) return fail(1002, "生日不能晚于今天");
        } catch (DateTimeParseException | NullPointerException e) {
            return fail(1002, "生日格式不正确");
        }
        m.addProperty("birthday", r.arg("birthday"));
        return ok();
    }

    private static Object addNote(StandInServer s, Req r) {
        String memo = r.arg("memo");
        JsonObject staff = s.find("staff", "userid", r.arg("empId"));
        if (memo == null || memo.isBlank()) return fail(1002, "备注不能为空");
        if (staff == null || member(s, r.arg("memberId")) == null) return fail(1001, "会员或员工不存在");
        JsonObject n = new JsonObject();
        n.addProperty("memberId", r.arg("memberId"));
        n.addProperty("empId", r.arg("empId"));
        n.add("CHNName", staff.get("username"));
        n.add("EmpType", staff.get("post"));
        n.addProperty("regdate", LocalDateTime.now().format(MINUTE));
        n.addProperty("memo", memo);
        s.add("mqNotes", n);
        return ok();
    }

    // ---- tags ----

    private static boolean visible(JsonObject tag, String staffId) {
        return "1".equals(str(tag, "type")) || String.valueOf(staffId).equals(str(tag, "empId"));
    }

    private static Object addTag(StandInServer s, Req r) {
        String name = r.arg("tagName"), staffId = r.arg("userid");
        if (name == null || name.isBlank() || name.length() > 10) return fail(1002, "标签为1-10个字符");
        if (!s.where("mqTags", t -> visible(t, staffId) && name.equals(str(t, "tagName"))).isEmpty()) return fail(1003, "标签已存在");
        JsonObject t = new JsonObject();
        t.addProperty("tagName", name);
        t.addProperty("type", "2");
        t.addProperty("empId", staffId);
        return ok(s.add("mqTags", t));
    }

    private static Object removeTag(StandInServer s, Req r) {
        JsonObject t = s.find("mqTags", "id", r.arg("tagId"));
        if (t == null || !"2".equals(str(t, "type")) || !String.valueOf(r.arg("userid")).equals(str(t, "empId"))) return fail(1004, "只能删除自己的自定义标签");
        s.coll("mqTags").remove(t);
        return ok();
    }

    private static Object tagMember(StandInServer s, Req r) {
        String memberId = r.arg("memberId"), staffId = r.arg("userid");
        JsonObject staff = s.find("staff", "userid", staffId);
        List<String> names = new ArrayList<>();
        for (String id : String.valueOf(r.arg("tagIds")).split(",")) {
            if (id.isEmpty()) continue;
            JsonObject t = s.find("mqTags", "id", id);
            if (t == null || !visible(t, staffId)) return fail(1005, "标签不存在");
            names.add(str(t, "tagName"));
        }
        if (names.isEmpty() || names.size() > 10) return fail(1002, "请选择1-10个标签");
        if (staff == null || member(s, memberId) == null) return fail(1001, "会员或员工不存在");
        JsonObject e = new JsonObject();
        e.addProperty("memberId", memberId);
        e.addProperty("empId", staffId);
        e.add("emptype", staff.get("post"));
        e.add("empName", staff.get("username"));
        e.addProperty("regdate", LocalDateTime.now().format(MINUTE));
        e.addProperty("tagName", String.join("√", names));
        s.add("mqMemberTags", e);
        return ok();
    }

    // ---- sport and body measures ----

    private static List<JsonObject> sportsOf(StandInServer s, String memberId, String kind) {
        return newestFirst(s.where("mqSports", x -> String.valueOf(memberId).equals(str(x, "memberId")) && kind.equals(str(x, "kind"))), "date");
    }

    /** Days with any sport record in the last `days` days. */
    private static int sportDays(StandInServer s, String memberId, int days) {
        Set<String> d = new LinkedHashSet<>();
        for (JsonObject x : s.where("mqSports", x -> memberId.equals(str(x, "memberId")) && age(str(x, "date")) < days)) d.add(str(x, "date"));
        return d.size();
    }

    private static JsonObject sportSummary(StandInServer s, String id) {
        JsonObject out = new JsonObject();
        out.addProperty("workoutWeek", sportDays(s, id, 7));
        out.addProperty("workoutMonth", sportDays(s, id, 30));
        out.addProperty("education", sportsCount(s, id, "private", 30));
        out.addProperty("exercise", sportsCount(s, id, "group", 30));
        double distance = 0, strength = 0;
        int runs = 0, lifts = 0;
        for (JsonObject x : sportsOf(s, id, "aerobic")) if (age(str(x, "date")) < 30) { distance += Double.parseDouble(str(x, "distance")); runs++; }
        for (JsonObject x : sportsOf(s, id, "anaerobic")) if (age(str(x, "date")) < 30) { strength += Double.parseDouble(str(x, "strength")); lifts++; }
        JsonObject aerobic = new JsonObject(), anaerobic = new JsonObject();
        aerobic.addProperty("distance", distance);
        aerobic.addProperty("Fitness", runs);
        anaerobic.addProperty("strength", strength);
        anaerobic.addProperty("times", lifts);
        out.add("aerobic", aerobic);
        out.add("anaerobic", anaerobic);
        return out;
    }

    private static List<JsonObject> classes(StandInServer s, String memberId, String kind) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : sportsOf(s, memberId, kind)) {
            JsonObject row = new JsonObject();
            row.addProperty("StartTime", str(x, "date") + " " + str(x, "start"));
            row.addProperty("EndTime", str(x, "date") + " " + str(x, "end"));
            row.add("CourseName", x.get("course"));
            row.add("DepartmentName", x.get("store"));
            row.add("CHNName", x.get("coach"));
            rows.add(row);
        }
        return rows;
    }

    private static List<JsonObject> sports(StandInServer s, String memberId, String kind) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : sportsOf(s, memberId, kind)) {
            JsonObject row = x.deepCopy();
            row.add("statDate", x.get("date"));
            for (String k : List.of("memberId", "kind", "date", "id")) row.remove(k);
            rows.add(row);
        }
        return rows;
    }

    private static List<JsonObject> measures(StandInServer s, String memberId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : newestFirst(s.where("bodyMeasures", b -> String.valueOf(memberId).equals(str(b, "memberId"))), "date")) {
            JsonObject row = b.deepCopy();
            row.add("testId", b.get("testid"));
            row.addProperty("showDate", true);
            rows.add(row);
        }
        return rows;
    }

    /** The report page of one body measure. */
    private static Object report(StandInServer s, Req r) {
        List<JsonObject> hit = s.where("bodyMeasures", b -> String.valueOf(r.arg("memberId")).equals(str(b, "memberId")) && String.valueOf(r.arg("testId")).equals(str(b, "testid")));
        if (hit.isEmpty()) return new StandInServer.Raw(404, "text/html; charset=utf-8", "<html><body>未找到体测报告</body></html>".getBytes(StandardCharsets.UTF_8));
        JsonObject b = hit.get(0);
        String html = "<html><head><title>体测报告 " + str(b, "date") + "</title></head><body><h1>体测报告 " + str(b, "date") + "</h1><ul>"
                + "<li>体重(kg): " + str(b, "weight") + "</li><li>骨骼肌(kg): " + str(b, "gslm") + "</li><li>体脂率(%): " + str(b, "pbf")
                + "</li><li>BMI: " + str(b, "bmi") + "</li><li>去脂体重(kg): " + str(b, "ffm") + "</li></ul></body></html>";
        return new StandInServer.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- stores and staff ----

    private static List<JsonObject> stores(StandInServer s, String staffId) {
        JsonObject me = s.find("staff", "userid", staffId);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject st : s.where("stores", st -> me != null && String.valueOf(str(me, "clubId")).equals(str(st, "clubId")))) {
            JsonObject row = new JsonObject();
            row.add("storeName", st.get("name"));
            row.add("id", st.get("id"));
            rows.add(row);
        }
        return rows;
    }

    /** Staff of the store, or of the requester's whole club when store is empty. */
    private static List<JsonObject> staffOf(StandInServer s, String staffId, String store) {
        JsonObject me = s.find("staff", "userid", staffId);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject st : s.where("staff", st -> me != null && String.valueOf(str(me, "clubId")).equals(str(st, "clubId"))
                && (store == null || store.isEmpty() || store.equals(str(st, "store"))))) {
            JsonObject row = new JsonObject();
            row.add("sex", st.get("sex"));
            row.add("name", st.get("username"));
            row.add("id", st.get("userid"));
            row.add("workId", st.get("userid"));
            rows.add(row);
        }
        return rows;
    }
}
