package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.StandInServer.page;
import static standin.StandInServer.str;

/**
 * Customer detail: one customer with its
 * profile, contact and invitation records, bought cards, experience cards, courses and store
 * visits; signing, unsigning, the head photo, contact records and coach changes.
 * A customer is named by its id or its member id; its records name it by id ("customer").
 */
final class DetailHandlers {
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private DetailHandlers() {
    }

    static void register(StandInServer s) {
        s.on("customer/memberDetailV120", r -> withCustomer(s, r.arg("member"), c -> memberDetail(s, c)));
        s.on("customer/memberShipCourse", r -> withCustomer(s, r.arg("customer"), c -> memberShipCourse(s, c)));
        s.on("customer/contactRecordList", r -> withCustomer(s, r.arg("member"), c -> ok(page(r, contacts(s, c)))));
        s.on("schedule/addContactRecord", r -> addContact(s, r));
        s.on("schedule/submitContactRecord", r -> addContact(s, r));
        s.on("customer/buyMembershipList", r -> withCustomer(s, r.arg("member"), c -> ok(page(r, cards(s, c)))));
        s.on("customer/buyMembershipDetail", r -> r.f("cardId") != null ? experienceDetail(s, r.f("cardId")) : cardDetail(s, r));
        s.on("customer/inStoreRecordList", r -> withCustomer(s, r.arg("member"), c -> ok(page(r, visits(s, c)))));
        s.on("customer/buyCourseList", r -> withCustomer(s, r.arg("member"), c -> ok(page(r, courses(s, c)))));
        s.on("customer/courseDetail", r -> courseDetail(s, r.arg("id")));
        s.on("coach/myCourseDetail", r -> {
            JsonObject p = s.find("courseProducts", "id", r.arg("id"));
            return p == null ? fail(1001, "课程不存在") : ok(p);
        });
        s.on("coach/storeCoachList", r -> ok(coaches(s, r.arg("storeId"), r.arg("priceId"))));
        s.on("coach/changeCoach", r -> changeCoach(s, r.arg("coachBuyId"), r.arg("coachId")));
        s.on("customer/surrender", r -> withCustomer(s, r.arg("id"), c -> surrender(c)));
        s.on("customer/toSign", r -> withCustomer(s, r.arg("member"), c -> toSign(s, c)));
        s.on("customer/getMemberShipTypeByStore", r -> ok(page(r, s.where("membershipTypes",
                t -> String.valueOf(r.arg("store")).equals(str(t, "store"))
                        && (empty(r.arg("keyword")) || str(t, "name").contains(r.arg("keyword")))))));
        s.on("customer/signing", r -> withCustomer(s, r.arg("id"), c -> sign(s, c, r.info())));
        s.on("customer/uploadAvatar", r -> withCustomer(s, r.arg("member"), c -> upload(s, c, r)));
    }

    // ---- the customer ----

    private static JsonObject customer(StandInServer s, String idOrMember) {
        if (empty(idOrMember)) return null;
        List<JsonObject> hit = s.where("customers",
                c -> idOrMember.equals(str(c, "id")) || idOrMember.equals(str(c, "member")));
        return hit.isEmpty() ? null : hit.get(0);
    }

    private static Object withCustomer(StandInServer s, String idOrMember, Function<JsonObject, Object> then) {
        JsonObject c = customer(s, idOrMember);
        return c == null ? fail(1001, "客户不存在") : then.apply(c);
    }

    private static List<JsonObject> of(StandInServer s, String coll, JsonObject c) {
        return s.where(coll, o -> str(c, "id").equals(str(o, "customer")));
    }

    private static String name(StandInServer s, String coll, String key, String id, String field) {
        JsonObject o = id == null ? null : s.find(coll, key, id);
        return o == null ? null : str(o, field);
    }

    /** The response whose fields sit beside "code" (beans that are the response). */
    private static JsonObject beside(JsonObject fields) {
        JsonObject o = ok();
        o.remove("content");
        fields.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    private static Object memberDetail(StandInServer s, JsonObject c) {
        JsonObject info = new JsonObject();
        for (String k : new String[]{"id", "name", "sex", "mobile", "weixin", "headPhoto", "birthday", "remark", "cardid", "infosource", "customerType"}) {
            info.add(k, c.get(k));
        }
        info.addProperty("memberId", str(c, "member"));
        info.addProperty("status", str(c, "memberStatus"));
        info.addProperty("infosourceid", str(c, "infosource"));
        info.addProperty("infosource", name(s, "infosources", "id", str(c, "infosource"), "name"));
        info.addProperty("customerTypeid", str(c, "customerType"));
        info.addProperty("customerType", name(s, "customerTypes", "id", str(c, "customerType"), "name"));
        info.addProperty("isTellIn", "1".equals(str(c, "isTellin")));
        info.addProperty("memberType", name(s, "memberTypes", "id", str(c, "memberType"), "name"));
        info.addProperty("membershiptype", name(s, "membershipTypes", "id", str(c, "membershipType"), "name"));
        info.addProperty("storeName", name(s, "stores", "id", str(c, "storeId"), "name"));
        info.addProperty("advisorId", str(c, "advisorId"));
        info.addProperty("advisor", name(s, "staff", "userid", str(c, "advisorId"), "username"));
        info.addProperty("promotion", name(s, "promotions", "id", str(c, "promotionId"), "name"));
        List<JsonObject> cards = cards(s, c);
        JsonObject current = cards.stream().filter(k -> k.get("status").getAsInt() == 8 || k.get("status").getAsInt() == 4)
                .findFirst().orElse(null);
        info.addProperty("validity", current == null ? 0 : current.get("days").getAsInt());
        info.addProperty("membershipstatus", current == null ? "无有效会籍" : "有效");
        info.addProperty("joinTime", cards.stream().map(k -> str(k, "startDate")).min(Comparator.naturalOrder())
                .orElse(str(c, "registerDate")));
        JsonObject detail = new JsonObject();
        detail.add("memberInfo", info);
        detail.add("contactRecord", first(contacts(s, c), 3));
        JsonArray invites = new JsonArray();
        s.where("invitations", i -> str(c, "id").equals(str(i, "customer"))).stream()
                .sorted(Comparator.comparing((JsonObject i) -> str(i, "invitedate")).reversed()).limit(3).forEach(i -> {
                    JsonObject o = i.deepCopy();
                    o.addProperty("name", str(c, "name"));
                    invites.add(o);
                });
        detail.add("inviteRecord", invites);
        return beside(detail);
    }

    private static Object memberShipCourse(StandInServer s, JsonObject c) {
        JsonObject o = new JsonObject();
        o.add("membership", first(cards(s, c), 3));
        JsonArray experience = new JsonArray();
        of(s, "experienceCards", c).forEach(e -> experience.add(experience(s, e)));
        o.add("Experience", experience);
        o.add("course", first(courses(s, c), 3));
        o.add("inStoreRecord", first(visits(s, c), 3));
        return beside(o);
    }

    private static JsonArray first(List<JsonObject> rows, int n) {
        JsonArray out = new JsonArray();
        rows.stream().limit(n).forEach(out::add);
        return out;
    }

    // ---- contact records ----

    private static List<JsonObject> contacts(StandInServer s, JsonObject c) {
        return of(s, "contactRecords", c).stream().sorted(Comparator.comparing((JsonObject k) -> str(k, "contactTime")).reversed())
                .map(k -> {
                    JsonObject o = k.deepCopy();
                    o.addProperty("contactPerson", name(s, "staff", "userid", str(k, "userid"), "username"));
                    return o;
                }).toList();
    }

    private static Object addContact(StandInServer s, Req r) {
        JsonObject info = r.info();
        JsonObject c = customer(s, str(info, "memberid"));
        if (c == null) return fail(1001, "客户不存在");
        String text = str(info, "contactRecord");
        if (empty(text)) return fail(1001, "请填写联系记录");
        if (text.length() > 500) return fail(1001, "超出限制字数");
        String now = LocalDateTime.now().format(MINUTE);
        JsonObject k = new JsonObject();
        k.addProperty("customer", str(c, "id"));
        k.addProperty("userid", str(info, "userid"));
        k.addProperty("scheduleid", str(info, "scheduleid"));
        k.addProperty("contactTime", now);
        k.addProperty("result", str(info, "contactRsult"));
        k.addProperty("contactContent", text);
        s.add("contactRecords", k);
        c.addProperty("contactDate", now);
        return ok(true);
    }

    // ---- cards ----

    /** Days from today to the date (negative when it has passed). */
    private static long daysTo(String date) {
        return ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(date.substring(0, 10)));
    }

    /** A bought card as the rows read it, its status computed: 7 not opened, 3 expired, 4 ending within 30 days, else 8. */
    private static JsonObject card(StandInServer s, JsonObject k) {
        JsonObject o = k.deepCopy();
        long left = daysTo(str(k, "endDate"));
        int status = !StandInServer.bool(k, "opened") ? 7 : left < 0 ? 3 : left <= 30 ? 4 : 8;
        o.addProperty("status", status);
        o.addProperty("days", Math.max(0, left));
        o.addProperty("validity", ChronoUnit.DAYS.between(LocalDate.parse(str(k, "startDate")), LocalDate.parse(str(k, "endDate"))));
        o.addProperty("expiryDate", str(k, "endDate"));
        o.addProperty("storeName", name(s, "stores", "id", str(k, "storeId"), "name"));
        if (!o.has("times")) o.addProperty("times", 0);
        if (!o.has("surplusAmount")) o.addProperty("surplusAmount", 0);
        return o;
    }

    private static List<JsonObject> cards(StandInServer s, JsonObject c) {
        return of(s, "memberCards", c).stream().sorted(Comparator.comparing((JsonObject k) -> str(k, "buyTime")).reversed())
                .map(k -> card(s, k)).toList();
    }

    private static Object cardDetail(StandInServer s, Req r) {
        JsonObject c = customer(s, r.arg("member"));
        JsonObject k = s.find("memberCards", "id", r.arg("id"));
        if (c == null || k == null || !str(c, "id").equals(str(k, "customer"))) return fail(1001, "会籍卡不存在");
        JsonObject o = card(s, k);
        o.addProperty("membershiptypeid", str(k, "membershipType"));
        o.addProperty("cardTypeId", str(k, "cardType"));
        return ok(o);
    }

    /** An experience card with days left (-1 before it starts) and status 2 once it has ended, else 1. */
    private static JsonObject experience(StandInServer s, JsonObject e) {
        JsonObject o = e.deepCopy();
        long left = daysTo(str(e, "endDate"));
        o.addProperty("days", daysTo(str(e, "startDate")) > 0 ? -1 : Math.max(0, left));
        o.addProperty("status", left < 0 ? 2 : 1);
        o.addProperty("storeName", name(s, "stores", "id", str(e, "storeId"), "name"));
        return o;
    }

    private static Object experienceDetail(StandInServer s, String cardId) {
        JsonObject e = s.find("experienceCards", "id", cardId);
        return e == null ? fail(1001, "体验卡不存在") : ok(experience(s, e));
    }

    // ---- visits ----

    private static List<JsonObject> visits(StandInServer s, JsonObject c) {
        return of(s, "visits", c).stream().sorted(Comparator.comparing((JsonObject v) -> str(v, "time")).reversed())
                .map(v -> {
                    JsonObject o = v.deepCopy();
                    o.addProperty("storeName", name(s, "stores", "id", str(v, "storeId"), "name"));
                    return o;
                }).toList();
    }

    // ---- courses ----

    /** A bought course with lessons left and status: 4 used up, 2 not started, 3 expired, 0 ending within 30 days, else 1. */
    private static JsonObject course(StandInServer s, JsonObject k) {
        JsonObject o = k.deepCopy();
        JsonObject product = s.find("courseProducts", "id", str(k, "courseId"));
        int total = k.get("buyNum").getAsInt() + k.get("givingNum").getAsInt();
        int left = total - k.get("usedNum").getAsInt();
        long days = daysTo(str(k, "endDate"));
        int status = left <= 0 ? 4 : daysTo(str(k, "startDate")) > 0 ? 2 : days < 0 ? 3 : days <= 30 ? 0 : 1;
        o.addProperty("courseName", str(product, "courseName"));
        o.addProperty("courseType", str(product, "courseType"));
        o.addProperty("coachName", name(s, "staff", "userid", str(k, "coachId"), "username"));
        o.addProperty("status", status);
        o.addProperty("courseNum", left);
        o.addProperty("totalCourseNum", total);
        o.addProperty("buycourseNum", k.get("buyNum").getAsInt());
        o.addProperty("givingcourseNum", k.get("givingNum").getAsInt());
        o.addProperty("expiryday", Math.max(0, days));
        o.addProperty("storeName", name(s, "stores", "id", str(k, "storeId"), "name"));
        JsonObject price = s.find("coursePrices", "id", str(k, "priceId"));
        o.addProperty("levelName", price == null ? null : str(price, "levelName"));
        List<JsonObject> stores = s.where("stores", st -> "C01".equals(str(st, "clubId")));
        o.addProperty("salesStoreNum", stores.size());
        o.addProperty("salesStores", String.join(",", stores.stream().map(st -> str(st, "name")).toList()));
        return o;
    }

    private static List<JsonObject> courses(StandInServer s, JsonObject c) {
        return of(s, "courseOrders", c).stream().sorted(Comparator.comparing((JsonObject k) -> str(k, "buyTime")).reversed())
                .map(k -> course(s, k)).toList();
    }

    private static Object courseDetail(StandInServer s, String id) {
        JsonObject k = s.find("courseOrders", "id", id);
        return k == null ? fail(1001, "课程不存在") : ok(course(s, k));
    }

    /** The store's coaches; for a price, those who teach at that price. */
    private static JsonArray coaches(StandInServer s, String storeId, String priceId) {
        JsonObject price = empty(priceId) ? null : s.find("coursePrices", "id", priceId);
        JsonArray out = new JsonArray();
        for (JsonObject st : s.where("staff", st -> "1".equals(str(st, "role")) && String.valueOf(storeId).equals(str(st, "store")))) {
            if (price != null && !price.getAsJsonArray("coaches").toString().contains("\"" + str(st, "userid") + "\"")) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", str(st, "userid"));
            o.addProperty("name", str(st, "username"));
            o.addProperty("workId", str(st, "workId"));
            o.addProperty("sex", str(st, "sex"));
            o.addProperty("headUrl", str(st, "headurl"));
            out.add(o);
        }
        return out;
    }

    static Object changeCoach(StandInServer s, String orderId, String coachId) {
        JsonObject k = s.find("courseOrders", "id", orderId);
        if (k == null) return fail(1001, "课程不存在");
        JsonObject coach = s.find("staff", "userid", coachId);
        if (coach == null || !"1".equals(str(coach, "role"))) return fail(1001, "教练不存在");
        if (coachId.equals(str(k, "coachId"))) return fail(1001, "不能选择当前的教练");
        int status = course(s, k).get("status").getAsInt();
        if (status == 3 || status == 4) return fail(1001, "不能为过期的课程更换教练");
        k.addProperty("coachId", coachId);
        return ok(true);
    }

    // ---- signing ----

    private static Object surrender(JsonObject c) {
        if (!"签约客户".equals(str(c, "memberStatus"))) return fail(10001, "该客户不是签约客户，不能解约");
        c.addProperty("memberStatus", "新客户");
        return ok(true);
    }

    private static Object toSign(StandInServer s, JsonObject c) {
        JsonObject m = new JsonObject();
        for (String k : new String[]{"id", "name", "sex", "mobile", "birthday", "remark"}) m.add(k, c.get(k));
        m.addProperty("infosource", name(s, "infosources", "id", str(c, "infosource"), "name"));
        m.addProperty("memberType", name(s, "memberTypes", "id", str(c, "memberType"), "name"));
        m.addProperty("idType", str(c, "idtype"));
        m.addProperty("idCode", str(c, "idcode"));
        JsonObject o = new JsonObject();
        o.add("memberInfo", m);
        o.add("idtypes", s.coll("idTypes"));
        o.add("membertypes", s.coll("memberTypes"));
        return beside(o);
    }

    private static Object sign(StandInServer s, JsonObject c, JsonObject info) {
        if (!"新客户".equals(str(c, "memberStatus"))) return fail(1001, "只有新客户可以签约");
        for (String k : new String[]{"birthday", "memberShipType", "memberType", "idtype", "idcode"}) {
            if (empty(str(info, k))) return fail(1001, "签约信息不完整");
        }
        if (LocalDate.parse(str(info, "birthday")).isAfter(LocalDate.now())) return fail(1001, "生日不能晚于当前日期");
        if (s.find("membershipTypes", "id", str(info, "memberShipType")) == null) return fail(1001, "会籍卡不存在");
        c.addProperty("memberStatus", "签约客户");
        c.addProperty("birthday", str(info, "birthday"));
        c.addProperty("membershipType", str(info, "memberShipType"));
        c.addProperty("memberType", str(info, "memberType"));
        c.addProperty("idtype", str(info, "idtype"));
        c.addProperty("idcode", str(info, "idcode"));
        if (info.has("remark")) c.addProperty("remark", str(info, "remark"));
        return ok(true);
    }

    // ---- head photo ----

    /** Keeps the photo under a new name, served from then on at that path, and makes it the customer's head photo. */
    private static Object upload(StandInServer s, JsonObject c, Req r) {
        Req.Part avatar = r.part("avatar");
        if (avatar == null || avatar.data().length == 0) return fail(1001, "请选择照片");
        String file = "avatar_" + str(c, "id") + "_" + s.newId() + ".jpg";
        JsonObject photo = new JsonObject();
        photo.addProperty("path", file);
        photo.addProperty("customer", str(c, "id"));
        photo.addProperty("data", Base64.getEncoder().encodeToString(avatar.data()));
        s.add("photos", photo);
        byte[] data = avatar.data();
        s.on(file, q -> new StandInServer.Raw(200, "image/jpeg", data));
        c.addProperty("headPhoto", file);
        return ok(true);
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }
}
