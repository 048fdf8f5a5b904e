package standin;

import static standin.StandInServer.bool;
import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.StandInServer.page;
import static standin.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Order management: the bought orders are the sales records "orders"
 * (seed-reports.json; a negative amount is a refund voucher, not an order) and the pushed orders of
 * "pushOrders" that were paid (status 2). Orders taken at the front desk come from "saas" and are paid
 * there; pushed ones come from an "employee" and are paid in the member's "app", unless the record
 * says otherwise (platform, payPlatform). A salesperson change is not made at once: it waits in
 * "approvals" for the store's approver ("approvers"), as type 2 (card order), 3 (personal course) or
 * 4 (experience course), in the form ApprovalHandlers reads.
 */
final class OrdersHandlers {
    private static final String COACHES = "EB43871E-1E7C-48CB-B38D-9E3200D011F7";
    private static final String[] PAYMENT_NAMES = {"全款", "订金", "补余", "退款", "尾款"};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private OrdersHandlers() {
    }

    static void register(StandInServer s) {
        s.on("order/cardOrderList", r -> list(s, r, true));
        s.on("order/courseOrderList", r -> list(s, r, false));
        s.on("order/cardOrderDetail", r -> detail(s, r.arg("id"), true));
        s.on("order/courseOrderDetail", r -> detail(s, r.arg("id"), false));
        s.on("staff/selectionList", r -> {
            String key = r.arg("keywords");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject st : s.where("staff", st -> String.valueOf(r.arg("store")).equals(str(st, "store"))
                    && (!COACHES.equals(r.arg("type")) || "1".equals(str(st, "role")))
                    && (CoachHandlers.matches(key, str(st, "username")) || CoachHandlers.matches(key, str(st, "phone"))))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", str(st, "userid"));
                row.addProperty("empID", str(st, "userid"));
                row.addProperty("name", str(st, "username"));
                row.addProperty("pic", str(st, "headurl"));
                row.addProperty("sex", str(st, "sex"));
                row.addProperty("empType", str(st, "post"));
                row.addProperty("status", "在职");
                row.addProperty("isCurrentStaff", str(st, "userid").equals(r.arg("currentStaff")) ? 1 : 0);
                rows.add(row);
            }
            return ok(page(r, rows));
        });
        s.on("order/salerchange", r -> salerChange(s, r));
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    private static boolean is(String asked, String value) {
        return empty(asked) || asked.equals(value);
    }

    private static boolean card(JsonObject o) {
        return "card".equals(str(o, "type"));
    }

    private static boolean pushed(StandInServer s, JsonObject o) {
        return s.coll("pushOrders").contains(o);
    }

    /** The bought orders of one kind (cards, or courses). */
    private static List<JsonObject> bought(StandInServer s, boolean card) {
        List<JsonObject> out = s.where("orders", o -> money(str(o, "amount")).signum() >= 0);
        out.addAll(s.where("pushOrders", o -> "2".equals(str(o, "status"))));
        out.removeIf(o -> card != card(o) || !card && !List.of("personal", "experience").contains(str(o, "type")));
        return out;
    }

    private static Object list(StandInServer s, Req r, boolean card) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : bought(s, card)) {
            if (!is(r.arg("store"), str(o, "storeId")) || !is(r.arg("employee"), str(o, "salerId")) || !is(r.arg("saler"), str(o, "salerId"))
                    || !is(r.arg("coach"), str(o, "coachId")) || !is(r.arg("platform"), platform(s, o)) || !is(r.arg("payPlatform"), payPlatform(s, o)))
                continue;
            JsonObject v = view(s, o);
            String key = r.arg("keywords");
            if (empty(key) || List.of("voucherID", "salerName", "memberName", "memberMobile", "coachName", "cardName", "courseName").stream()
                    .anyMatch(k -> String.valueOf(str(v, k)).contains(key)))
                rows.add(v);
        }
        rows.sort(Comparator.comparing((JsonObject v) -> str(v, "regdate")).reversed());
        return ok(page(r, rows));
    }

    private static String platform(StandInServer s, JsonObject o) {
        String p = str(o, "platform");
        return p != null ? p : pushed(s, o) ? "employee" : "saas";
    }

    private static String payPlatform(StandInServer s, JsonObject o) {
        String p = str(o, "payPlatform");
        return p != null ? p : pushed(s, o) ? "app" : "saas";
    }

    private static Object detail(StandInServer s, String id, boolean card) {
        JsonObject o = order(s, id);
        if (o == null || card != card(o)) return fail(1, "订单不存在");
        return ok(view(s, o));
    }

    private static JsonObject order(StandInServer s, String id) {
        for (JsonObject o : bought(s, true)) if (str(o, "id").equals(id)) return o;
        for (JsonObject o : bought(s, false)) if (str(o, "id").equals(id)) return o;
        return null;
    }

    private static BigDecimal money(String v) {
        return (empty(v) ? BigDecimal.ZERO : new BigDecimal(v)).setScale(2, RoundingMode.HALF_UP);
    }

    private static String staffName(StandInServer s, String userid) {
        JsonObject st = s.find("staff", "userid", userid);
        return st == null ? null : str(st, "username");
    }

    private static String storeName(StandInServer s, String storeId) {
        JsonObject st = s.find("stores", "id", storeId);
        return st == null ? null : str(st, "name");
    }

    private static boolean refunded(StandInServer s, JsonObject o) {
        return !s.where("orders", x -> money(str(x, "amount")).signum() < 0 && String.valueOf(str(o, "memberId")).equals(str(x, "memberId"))
                && String.valueOf(str(o, "productName")).equals(str(x, "productName")) && str(x, "regdate").compareTo(str(o, "regdate")) >= 0).isEmpty();
    }

    /** The order as the list rows and the detail read it. */
    private static JsonObject view(StandInServer s, JsonObject o) {
        JsonObject product = s.find("products", "id", str(o, "productId"));
        JsonObject member = s.find("customers", "member", str(o, "memberId"));
        boolean card = card(o), experience = "experience".equals(str(o, "type"));
        int quantity = card || str(o, "quantity") == null ? 1 : Integer.parseInt(str(o, "quantity"));
        BigDecimal amount = money(str(o, "amount"));
        BigDecimal discounts = money(str(o, "couponAmount")).add(money(str(o, "giftMoney")));
        BigDecimal price = str(o, "price") != null ? money(str(o, "price")) : amount.divide(BigDecimal.valueOf(quantity), 2, RoundingMode.HALF_UP);
        JsonArray payments = new JsonArray();
        BigDecimal received = BigDecimal.ZERO;
        if (o.has("payments")) for (JsonElement e : o.getAsJsonArray("payments")) {
            JsonObject p = e.getAsJsonObject(), row = new JsonObject();
            String paid = money(str(p, str(p, "received") != null ? "received" : "amount")).toPlainString();
            row.addProperty("paymentName", str(p, "paymentName") != null ? str(p, "paymentName") : PAYMENT_NAMES[Integer.parseInt(str(p, "recType"))]);
            row.addProperty("received", paid);
            payments.add(row);
            received = received.add(new BigDecimal(paid));
        }
        LocalDate start = LocalDate.parse(str(o, "regdate").substring(0, 10));
        String days = str(o, "validity") != null ? str(o, "validity") : product == null ? null : str(product, "validity");
        LocalDate end = days == null ? null : start.plusDays(Integer.parseInt(days));
        LocalDate today = LocalDate.now();
        // card: 1 normal, 4 expiring, 5 expired, 6 refunded; course: 1 normal, 5 expiring, 3 expired
        int status = end == null || end.isAfter(today.plusDays(30)) ? 1 : end.isBefore(today) ? (card ? 5 : 3) : card ? 4 : 5;
        if (card && refunded(s, o)) status = 6;
        JsonArray stores = product == null ? null : product.getAsJsonArray("storeLimits");
        List<String> storeNames = new ArrayList<>();
        if (stores != null) for (JsonElement e : stores) storeNames.add(str(e.getAsJsonObject(), "storeName"));

        JsonObject v = new JsonObject();
        v.addProperty("id", str(o, "id"));
        v.addProperty("storeName", storeName(s, str(o, "storeId")));
        v.addProperty("regdate", str(o, "regdate"));
        v.addProperty(card ? "cardName" : "courseName", str(o, "productName"));
        v.addProperty("productId", str(o, "productId"));
        v.addProperty("cardId", str(o, "productId"));
        v.addProperty("cardType", bool(o, "isCommon") || "1".equals(str(o, "isCommon")) ? "1" : "0");
        v.addProperty("cardTypeName", str(o, "cardTypeName"));
        v.addProperty("courseType", str(o, "courseType") != null ? str(o, "courseType") : experience ? "体验课" : "私教课");
        v.addProperty("isExp", experience ? 1 : 0);
        v.addProperty("picurl", product == null ? null : str(product, "picurl"));
        v.addProperty("memberId", str(o, "memberId"));
        v.addProperty("memberName", str(o, "memberName"));
        v.addProperty("memberMobile", member == null ? str(o, "memberMobile") : str(member, "mobile"));
        v.addProperty("advisorName", member == null ? null : staffName(s, str(member, "advisorId")));
        v.addProperty("salerId", str(o, "salerId"));
        v.addProperty("salerName", staffName(s, str(o, "salerId")));
        v.addProperty("coachId", str(o, "coachId"));
        v.addProperty("coachName", staffName(s, str(o, "coachId")));
        v.addProperty("quantity", quantity);
        v.addProperty("buyNumber", String.valueOf(quantity));
        v.addProperty("giveNumber", str(o, "awardQuantity") != null ? str(o, "awardQuantity") : "0");
        v.addProperty("price", price.toPlainString());
        v.addProperty("receivable", price.multiply(BigDecimal.valueOf(quantity)).toPlainString());
        v.addProperty("rReceivable", amount.toPlainString());
        v.addProperty("discounts", discounts.toPlainString());
        v.addProperty("received", received.toPlainString());
        v.add("paymentDetail", payments);
        v.addProperty("voucherType", str(o, "voucherType"));
        v.addProperty("voucherID", str(o, "voucherId") != null ? str(o, "voucherId") : str(o, "id"));
        v.addProperty("startDate", end == null ? null : start + " 00:00:00");
        v.addProperty("endDate", end == null ? null : end + " 00:00:00");
        v.addProperty("reLeave", str(product, "leave") != null ? str(product, "leave") : "0");
        v.addProperty("availableStores", stores == null ? storeName(s, str(o, "storeId")) : String.join("、", storeNames));
        v.addProperty("status", status);
        v.addProperty("memo", str(o, "memo"));
        return v;
    }

    /** A request to move an order to another salesperson: checked against the order, then left for the store's approver. */
    private static Object salerChange(StandInServer s, Req r) {
        JsonObject o = order(s, r.arg("voucherId"));
        if (o == null || card(o) != "0".equals(r.arg("type"))) return fail(1, "订单不存在");
        JsonObject target = s.find("staff", "userid", r.arg("target"));
        if (target == null || empty(r.arg("claimReason"))) return fail(100001, "销售员或申请原因为空");
        if (!str(o, "regdate").startsWith(LocalDate.now().toString().substring(0, 7)))
            return fail(900001, "本月购买且未退费的购买记录才可更换销售员");
        if (card(o) && refunded(s, o)) return fail(900002, "本月购买且未退费的购买记录才可更换销售员");
        JsonObject approver = s.find("approvers", "storeId", str(o, "storeId"));
        if (approver == null) return fail(800001, "未设置审批人，该订单无法提交");
        JsonObject v = view(s, o), a = new JsonObject();
        a.addProperty("type", card(o) ? 2 : "experience".equals(str(o, "type")) ? 4 : 3);
        a.addProperty("status", 0);
        a.addProperty("voucherId", str(o, "id"));
        a.addProperty("voucherSn", str(v, "voucherID"));
        a.addProperty("creatorId", r.arg("creator"));
        a.addProperty("creatorName", staffName(s, r.arg("creator")));
        a.addProperty("approverId", str(approver, "approverId"));
        a.addProperty("originId", str(o, "salerId"));
        a.addProperty("originName", str(v, "salerName"));
        a.addProperty("targetId", str(target, "userid"));
        a.addProperty("targetName", str(target, "username"));
        for (String k : new String[]{"productId", "storeId", "memberId", "memberName", "coachId"}) a.addProperty(k, str(o, k));
        a.addProperty("productName", str(o, "productName"));
        a.addProperty("storeName", str(v, "storeName"));
        a.addProperty("memberMobile", str(v, "memberMobile"));
        a.addProperty("amount", str(v, "rReceivable"));
        a.addProperty("claimReason", r.arg("claimReason"));
        a.addProperty("regdate", LocalDateTime.now().format(TIME));
        s.add("approvals", a);
        return ok(true);
    }
}
