package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static standin.StandInServer.bool;
import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.StandInServer.page;
import static standin.StandInServer.str;

/**
 * Membership customers: the adviser's customer
 * list with its sorts and filters, the pickers of the filter, moving customers to another adviser or
 * store, and adding a customer. Customers live in "customers" (status label, store and adviser ids);
 * advisers and coaches are the "staff" whose role holds "0" or "1".
 */
final class CustomersHandlers {
    private CustomersHandlers() {
    }

    static void register(StandInServer s) {
        s.on("memberShipData/findVisibleStore", r -> ok(stores(s, staff(s, first(r.arg("employeeid"), r.arg("userid"))))));
        s.on("coach/businessStore", r -> ok(page(r, stores(s, staff(s, r.arg("userid"))))));
        s.on("public_resource/enable_cross_store", r -> {
            JsonObject club = s.find("clubSettings", "clubId", str(staff(s, r.arg("userid")), "clubId"));
            JsonObject o = ok();
            o.addProperty("enable", club != null && bool(club, "enableCrossStore"));
            return o;
        });
        s.on("customer/memberStatus", r -> ok(s.coll("customerStatuses")));
        s.on("customer/LatentPromotionList", r -> ok(s.where("promotions", p -> matches(r.arg("keywords"), str(p, "name")))));
        s.on("public_resource/advisor_list", r -> ok(people(s, "0", r.arg("store"), r.arg("keywords"))));
        s.on("coach_resource/coachList", r -> ok(people(s, "1", r.arg("storeId"), r.arg("keyword"))));
        s.on("customer/memberList", r -> ok(page(r, memberList(s, r))));
        for (String path : new String[]{"schedule/getMembersByAdviser", "schedule/getMembersByUserid"})
            s.on(path, r -> ok(page(r, s.where("customers", mine(r).and(
                    c -> matches(r.arg("keyword"), str(c, "name")) || matches(r.arg("keyword"), str(c, "mobile"))))
                    .stream().map(c -> row(s, c)).toList())));
        s.on("public_resource/batch_change_advisor", r -> move(s, r.arg("customerIds[]").split(","), r.arg("advisorId"), null));
        s.on("customer/change_store", r -> move(s, new String[]{r.arg("customerId")}, r.arg("advisorId"), r.arg("storeId")));
        s.on("customer/infosourceAndCustomerTypeList", r -> {
            JsonObject o = ok();
            for (String k : new String[]{"infosources", "customerTypes", "idTypes"}) o.add(k, s.coll(k));
            return o;
        });
        s.on("customer/save", r -> save(s, r.info()));
    }

    private static String first(String a, String b) {
        return a != null && !a.isEmpty() ? a : b;
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    private static boolean matches(String keyword, String value) {
        return empty(keyword) || (value != null && value.contains(keyword));
    }

    private static JsonObject staff(StandInServer s, String userid) {
        return s.find("staff", "userid", userid);
    }

    /** The stores of the staff member's club, as {id, storeName}. */
    private static List<JsonObject> stores(StandInServer s, JsonObject staff) {
        return s.where("stores", st -> staff != null && str(staff, "clubId").equals(str(st, "clubId"))).stream().map(st -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(st, "id"));
            o.addProperty("storeName", str(st, "name"));
            return o;
        }).toList();
    }

    /** Staff of a store whose role holds {@code role}, found by name or work number. */
    private static List<JsonObject> people(StandInServer s, String role, String store, String keyword) {
        return s.where("staff", p -> Arrays.asList(String.valueOf(str(p, "role")).split(",")).contains(role)
                && str(p, "store").equals(store) && (matches(keyword, str(p, "username")) || matches(keyword, workId(p))))
                .stream().map(p -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", str(p, "userid"));
                    o.addProperty("name", str(p, "username"));
                    o.addProperty("workId", workId(p));
                    o.addProperty("sex", str(p, "sex"));
                    o.addProperty("headUrl", str(p, "headurl"));
                    return o;
                }).toList();
    }

    private static String workId(JsonObject staff) {
        return first(str(staff, "workId"), str(staff, "userid"));
    }

    /** A store's customers when the request names a store, else the requesting adviser's own. */
    private static Predicate<JsonObject> mine(Req r) {
        String store = r.arg("store");
        return empty(store) ? c -> String.valueOf(r.arg("userid")).equals(str(c, "advisorId")) : c -> store.equals(str(c, "storeId"));
    }

    private static List<JsonObject> memberList(StandInServer s, Req r) {
        List<String> statuses = empty(r.arg("customerStatus")) ? null : s.where("customerStatuses",
                st -> Arrays.asList(r.arg("customerStatus").split(",")).contains(str(st, "id"))).stream().map(st -> str(st, "name")).toList();
        String sex = r.arg("sex"), promotion = r.arg("promotionId"), advisor = r.arg("advisorId");
        String orderName = first(r.arg("orderName"), "followUpTime");
        String key = orderName.equals("contactTime") ? "contactDate" : orderName;
        Comparator<JsonObject> order = orderName.equals("nextContactTime")
                ? Comparator.comparingLong(c -> c.has(key) ? c.get(key).getAsLong() : 0L)
                : Comparator.comparing(c -> String.valueOf(first(str(c, key), "")));
        if ("desc".equals(r.arg("orderType"))) order = order.reversed();
        return s.where("customers", mine(r).and(c -> statuses == null || statuses.contains(str(c, "memberStatus")))
                        .and(c -> empty(sex) || sex.equals(str(c, "sex")))
                        .and(c -> empty(promotion) || promotion.equals(str(c, "promotionId")))
                        .and(c -> empty(advisor) || advisor.equals(str(c, "advisorId"))))
                .stream().sorted(order.thenComparing(c -> str(c, "id"))).map(c -> row(s, c)).toList();
    }

    /** A customer as the list rows read it, with the adviser's, store's and promotion's names. */
    static JsonObject row(StandInServer s, JsonObject c) {
        JsonObject o = c.deepCopy();
        JsonObject adviser = staff(s, str(c, "advisorId"));
        if (adviser != null) o.addProperty("advisorname", str(adviser, "username"));
        JsonObject store = s.find("stores", "id", str(c, "storeId"));
        if (store != null) o.addProperty("storeName", str(store, "name"));
        JsonObject promotion = s.find("promotions", "id", str(c, "promotionId"));
        if (promotion != null) o.addProperty("promotion", str(promotion, "name"));
        return o;
    }

    /** Gives the customers to the adviser, in the adviser's store unless another store is named. */
    private static Object move(StandInServer s, String[] ids, String advisorId, String storeId) {
        JsonObject adviser = staff(s, advisorId);
        if (adviser == null) return fail(1001, "会籍顾问不存在");
        String store = first(storeId, str(adviser, "store"));
        if (s.find("stores", "id", store) == null) return fail(1001, "门店不存在");
        for (String id : ids) {
            JsonObject c = s.find("customers", "id", id);
            if (c == null) return fail(1001, "客户不存在");
            c.addProperty("advisorId", advisorId);
            c.addProperty("storeId", store);
            c.addProperty("storeName", str(s.find("stores", "id", store), "name"));
        }
        return ok(true);
    }

    /**
     * Adds a customer (or edits the one "id" names). A mobile already in the club is refused: in the
     * same store outright; in another store with 1160 when the requester is its adviser, else 1159,
     * both naming the customer and its adviser so that the app can offer a transfer.
     */
    private static Object save(StandInServer s, JsonObject info) {
        String userid = str(info, "userid"), mobile = str(info, "mobile"), id = str(info, "id");
        JsonObject user = staff(s, userid);
        if (user == null) return fail(1001, "员工不存在");
        if (empty(str(info, "customerName")) || empty(mobile)) return fail(1001, "姓名和手机号不能为空");
        JsonObject club = s.find("clubs", "id", str(user, "clubId"));
        for (JsonElement e : s.coll("customers")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject store = s.find("stores", "id", str(c, "storeId"));
            if (!mobile.equals(str(c, "mobile")) || str(c, "id").equals(id) || store == null
                    || club == null || !str(club, "id").equals(str(store, "clubId"))) continue;
            if (str(c, "storeId").equals(str(info, "store"))) return fail(1001, "该手机号已在本店录入");
            JsonObject o = StandInServer.fail(userid.equals(str(c, "advisorId")) ? 1160 : 1159, "手机号重复");
            JsonObject member = new JsonObject();
            member.addProperty("id", str(c, "id"));
            member.addProperty("storeId", str(c, "storeId"));
            member.addProperty("name", str(c, "name"));
            member.addProperty("mobile", mobile);
            o.add("member", member);
            JsonObject advisor = new JsonObject();
            advisor.addProperty("id", str(c, "advisorId"));
            JsonObject adviser = staff(s, str(c, "advisorId"));
            advisor.addProperty("name", adviser == null ? null : str(adviser, "username"));
            o.add("advisor", advisor);
            return o;
        }
        JsonObject c = id == null ? null : s.find("customers", "id", id);
        if (c == null) {
            String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
            c = new JsonObject();
            c.addProperty("member", "");
            c.addProperty("memberStatus", str(s.coll("customerStatuses").get(0).getAsJsonObject(), "name"));
            c.addProperty("storeId", str(info, "store"));
            c.addProperty("advisorId", userid);
            c.addProperty("registerDate", now.substring(0, 10));
            c.addProperty("followUpTime", now);
            c.addProperty("headPhoto", "");
            s.add("customers", c);
        }
        c.addProperty("name", str(info, "customerName"));
        c.addProperty("mobile", mobile);
        for (String k : new String[]{"sex", "weixin", "infosource", "isTellin", "customerType", "remark", "birthday", "idtype", "idcode"}) {
            if (info.has(k)) c.add(k, info.get(k));
        }
        JsonObject o = ok();
        JsonObject member = new JsonObject();
        member.addProperty("id", str(c, "id"));
        member.addProperty("storeId", str(c, "storeId"));
        o.add("member", member);
        return o;
    }
}
