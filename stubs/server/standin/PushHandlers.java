package standin;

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

import static standin.StandInServer.bool;
import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.StandInServer.ops;
import static standin.StandInServer.page;
import static standin.StandInServer.str;

/**
 * Push orders: products, coaches, the coupons host and the
 * three submits. A submitted order goes to "pushOrders" (status 1 待支付, or 0 申请中 with an entry in
 * "approvals" when its amount is below the product's minimum price); the coupon it uses is marked used.
 */
final class PushHandlers {
    private PushHandlers() {
    }

    static void register(StandInServer s) {
        s.on("push_order/productList", r -> ok(page(r, s.where("products", p -> bool(p, "onShop")
                && r.arg("type").equals(str(p, "type")) && sells(p, r.arg("storeId"))
                && (empty(r.arg("coachId")) || r.arg("coachId").equals(str(p, "coachId")))
                && (empty(r.arg("search")) || str(p, "name").contains(r.arg("search")))).stream().map(p -> view(s, p, null)).toList())));
        s.on("push_order/productDetail", r -> detail(s, r.arg("productId"), null));
        s.on("course/detail", r -> detail(s, r.arg("productId"), r.arg("coachId")));
        s.on("push_order/coachList", r -> ok(page(r, coaches(s, r))));
        s.on("buyList/placeOrderNew", r -> couponBase(s, r));
        s.on("coach/placeOrderNew", r -> couponBase(s, r));
        s.on("coupons/getIsAvailableCoupons", r -> {
            String forType = r.arg("type");
            List<JsonObject> usable = usableCoupons(s, r.arg("userId"), forType, -1);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : usable) rows.add(couponRow(c));
            return ops(page(r, rows));
        });
        s.on("push_order/card_submit", r -> submit(s, r, "card"));
        s.on("push_order/personal_submit", r -> submit(s, r, "personal"));
        s.on("push_order/experience_submit", r -> submit(s, r, "experience"));
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    private static String or0(String v) {
        return v == null ? "0" : v;
    }

    private static boolean sells(JsonObject product, String storeId) {
        for (JsonElement e : product.getAsJsonArray("storeLimits"))
            if (String.valueOf(storeId).equals(str(e.getAsJsonObject(), "id"))) return true;
        return false;
    }

    private static String staffName(StandInServer s, String userid) {
        JsonObject st = s.find("staff", "userid", userid);
        return st == null ? null : str(st, "username");
    }

    /** The product as the app reads it, with the name of its coach (or of the coach asked about). */
    private static JsonObject view(StandInServer s, JsonObject p, String coachId) {
        JsonObject v = p.deepCopy();
        String coach = coachId != null ? coachId : str(p, "coachId");
        if (coach != null) v.addProperty("coachName", staffName(s, coach));
        v.addProperty("storeNum", p.getAsJsonArray("storeLimits").size());
        return v;
    }

    private static Object detail(StandInServer s, String productId, String coachId) {
        JsonObject p = s.find("products", "id", productId);
        if (p == null) return fail(700001, "该商品不存在");
        return ok(view(s, p, coachId));
    }

    /** The store's coaches with the lowest price (and its duration) of the personal courses they sell there. */
    private static List<JsonObject> coaches(StandInServer s, Req r) {
        String store = r.arg("storeId"), key = r.arg("searchKey");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.where("staff", st -> "1".equals(str(st, "role")) && String.valueOf(store).equals(str(st, "store"))
                && (empty(key) || str(st, "username").contains(key)))) {
            JsonObject row = new JsonObject();
            row.addProperty("id", str(c, "userid"));
            row.addProperty("name", str(c, "username"));
            row.addProperty("sex", str(c, "sex"));
            row.addProperty("avatar", str(c, "headurl"));
            s.where("products", p -> "personal".equals(str(p, "type")) && bool(p, "onShop") && sells(p, store)
                    && str(c, "userid").equals(str(p, "coachId"))).stream()
                    .min(Comparator.comparing(p -> new BigDecimal(str(p, "price")))).ifPresent(p -> {
                        row.addProperty("price", str(p, "price"));
                        row.addProperty("duration", p.get("duration").getAsInt());
                    });
            out.add(row);
        }
        return out;
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    /** The member's unused coupons for card ("0") or course ("1") orders that are valid today and reach no higher than amount (-1: any). */
    private static List<JsonObject> usableCoupons(StandInServer s, String member, String forType, double amount) {
        String day = today();
        List<JsonObject> out = s.where("coupons", c -> String.valueOf(member).equals(str(c, "userId")) && !bool(c, "used")
                && String.valueOf(forType).equals(str(c, "forType")) && str(c, "starttime").compareTo(day) <= 0
                && str(c, "endtime").compareTo(day) >= 0 && (amount < 0 || c.get("threshold").getAsDouble() <= amount));
        out.sort(Comparator.comparing((JsonObject c) -> c.get("amount").getAsDouble()).reversed());
        return out;
    }

    private static JsonObject couponRow(JsonObject c) {
        JsonObject row = new JsonObject();
        row.addProperty("grantId", str(c, "grantId"));
        row.addProperty("couponsId", str(c, "id"));
        row.addProperty("couponName", str(c, "couponName"));
        row.addProperty("category", c.get("category").getAsInt());
        row.addProperty("productDetail", str(c, "amount"));
        row.addProperty("starttime", str(c, "starttime"));
        row.addProperty("endtime", str(c, "endtime"));
        return row;
    }

    private static boolean storeTakesCoupons(StandInServer s, String storeId) {
        return s.find("couponStores", "storeId", storeId) != null;
    }

    private static double balance(StandInServer s, String member) {
        JsonObject b = s.find("giftBalances", "userId", member);
        return b == null ? 0 : b.get("balance").getAsDouble();
    }

    /** The coupons host's summary for a member and a product: gift-money balance, coupon counts, and whether coupons apply. */
    private static Object couponBase(StandInServer s, Req r) {
        String member = r.arg("userId");
        JsonObject p = s.find("products", "id", r.arg("productId"));
        JsonObject customer = s.find("customers", "member", member);
        if (p == null || customer == null) return StandInServer.opsFail(1, "会员或商品不存在");
        String forType = "card".equals(str(p, "type")) ? "0" : "1";
        JsonObject o = ops(null);
        o.addProperty("balance", balance(s, member));
        o.addProperty("couponsNum", usableCoupons(s, member, forType, -1).size());
        o.addProperty("unCouponsNum", s.where("coupons", c -> member.equals(str(c, "userId")) && bool(c, "used")).size());
        o.addProperty("isUsed", storeTakesCoupons(s, str(customer, "storeId")) ? 0 : 1);
        o.addProperty("isUsedType", bool(p, "couponUse") ? 1 : 0);
        return o;
    }

    private static BigDecimal money(String v) {
        return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP);
    }

    /** One of the three submits: checks the order against the stored product, member and store, then stores it. */
    private static Object submit(StandInServer s, Req r, String kind) {
        JsonObject p = s.find("products", "id", r.arg("productId"));
        if (p == null || !bool(p, "onShop") || !kind.equals(str(p, "type")) || !sells(p, r.arg("storeId")))
            return fail(700001, "该商品已下架");
        JsonObject member = s.find("customers", "member", r.arg("memberId"));
        if (member == null) return fail(700002, "该用户不符合推单要求");
        if (kind.equals("experience") && !s.where("pushOrders", o -> "experience".equals(str(o, "type"))
                && str(member, "member").equals(str(o, "memberId")) && str(p, "id").equals(str(o, "productId"))).isEmpty())
            return fail(700002, "该会员已体验过该课程");
        if (!"true".equals(r.arg("confirm"))) return fail(700004, "未二次确认");
        boolean card = kind.equals("card");
        int quantity = card ? 1 : Integer.parseInt(r.arg("quantity"));
        BigDecimal price = money(r.arg("price"));
        if (price.compareTo(money(str(p, "price"))) != 0 || quantity < 1 || (card && (!String.valueOf(p.get("validity")).equals(r.arg("validity"))
                || !or0(str(p, "times")).equals(r.arg("times")) || !or0(str(p, "par")).equals(r.arg("par")))))
            return fail(700003, "商品信息有变");
        String coachId = str(p, "coachId");
        JsonObject coach = coachId == null ? null : s.find("staff", "userid", coachId);
        if (!card && (coach == null || !"1".equals(str(coach, "role")) || !String.valueOf(r.arg("storeId")).equals(str(coach, "store"))))
            return fail(700006, "该教练已变更");
        BigDecimal amount = money(r.arg("amount")), full = price.multiply(BigDecimal.valueOf(quantity));
        if (amount.signum() < 0 || amount.compareTo(full) > 0) return fail(1, "应收金额不可高于原价");
        if (kind.equals("experience") && amount.compareTo(full) != 0) return fail(700003, "体验课价格不可修改");
        boolean approval = amount.compareTo(money(str(p, "minPrice"))) < 0;
        JsonObject approver = s.find("approvers", "storeId", r.arg("storeId"));
        if (approval && empty(r.arg("claimReason"))) return fail(700005, "审批原因未填写");
        if (approval && approver == null) return fail(800001, "未设置审批人");
        boolean coupon = "true".equals(r.arg("canUseCoupon")), gift = "true".equals(r.arg("canUseGiftMoney"));
        if ((coupon || gift) && amount.signum() == 0) return fail(1, "0元单不可使用其他优惠");
        if ((coupon || gift) && !bool(p, "couponUse")) return fail(1, "该商品不支持使用该优惠");
        if (coupon && !storeTakesCoupons(s, r.arg("storeId"))) return fail(1, "该门店不支持使用该优惠");

        String saler = r.arg("userid");
        JsonObject store = s.find("stores", "id", r.arg("storeId"));
        JsonObject o = new JsonObject();
        o.addProperty("id", s.newId());
        o.addProperty("type", kind);
        o.addProperty("productId", str(p, "id"));
        o.addProperty("productName", str(p, "name"));
        o.addProperty("cardType", str(p, "cardType"));
        o.addProperty("isCommon", bool(p, "isCommon") ? 1 : 0);
        o.addProperty("validity", str(p, "validity"));
        o.addProperty("cardTimes", str(p, "times"));
        o.addProperty("priceName", str(p, "priceName"));
        o.addProperty("price", price.toPlainString());
        o.addProperty("minPrice", str(p, "minPrice"));
        o.addProperty("amount", amount.toPlainString());
        o.addProperty("quantity", String.valueOf(quantity));
        o.addProperty("awardQuantity", card ? "0" : r.arg("awardQuantity"));
        o.addProperty("memberId", str(member, "member"));
        o.addProperty("memberName", str(member, "name"));
        o.addProperty("memberMobile", str(member, "mobile"));
        o.addProperty("storeId", r.arg("storeId"));
        o.addProperty("storeName", store == null ? null : str(store, "name"));
        o.addProperty("salerId", saler);
        o.addProperty("salerName", staffName(s, saler));
        o.addProperty("coachId", coachId);
        o.addProperty("coachName", coachId == null ? null : staffName(s, coachId));
        o.addProperty("canUseCoupon", coupon);
        o.addProperty("canUseGiftMoney", gift);
        o.addProperty("claimReason", approval ? r.arg("claimReason") : null);
        o.addProperty("status", approval ? 0 : 1);
        o.addProperty("regdate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        // What the member will pay: the best coupon that fits, then gift money, both taken from the member's account.
        BigDecimal payable = amount;
        List<JsonObject> fit = coupon ? usableCoupons(s, str(member, "member"), card ? "0" : "1", amount.doubleValue()) : List.of();
        if (!fit.isEmpty()) {
            JsonObject c = fit.get(0);
            c.addProperty("used", true);
            c.addProperty("orderId", str(o, "id"));
            BigDecimal off = money(str(c, "amount")).min(payable);
            payable = payable.subtract(off);
            o.addProperty("couponId", str(c, "id"));
            o.addProperty("couponAmount", off.toPlainString());
        }
        if (gift) {
            JsonObject b = s.find("giftBalances", "userId", str(member, "member"));
            BigDecimal use = BigDecimal.valueOf(balance(s, str(member, "member"))).min(payable).setScale(2, RoundingMode.HALF_UP);
            if (b != null) b.addProperty("balance", BigDecimal.valueOf(b.get("balance").getAsDouble()).subtract(use));
            payable = payable.subtract(use);
            o.addProperty("giftMoney", use.toPlainString());
        }
        o.addProperty("payable", payable.toPlainString());
        s.add("pushOrders", o);
        if (approval) s.add("approvals", approvalOf(s, o, str(approver, "approverId"), card));
        return ok(true);
    }

    /** The approval a below-minimum order waits for (type 0 card push, 1 course push; status 0 pending). */
    private static JsonObject approvalOf(StandInServer s, JsonObject order, String approverId, boolean card) {
        JsonObject a = new JsonObject();
        a.addProperty("type", card ? 0 : 1);
        a.addProperty("status", 0);
        a.addProperty("voucherId", str(order, "id"));
        a.addProperty("creatorId", str(order, "salerId"));
        a.addProperty("creatorName", str(order, "salerName"));
        a.addProperty("creatorTime", str(order, "regdate"));
        a.addProperty("approverId", approverId);
        a.addProperty("approverName", staffName(s, approverId));
        for (String k : new String[]{"productId", "productName", "storeId", "storeName", "memberId", "memberName", "memberMobile",
                "claimReason", "amount", "coachId", "coachName", "regdate", "canUseCoupon", "canUseGiftMoney"})
            a.add(k, order.get(k));
        a.addProperty("productType", str(order, "type"));
        a.addProperty("productPrice", str(order, "price"));
        a.addProperty("eoPrice", str(order, "amount"));
        a.addProperty("lowprice", str(order, "minPrice"));
        a.addProperty("quantity", Integer.parseInt(str(order, "quantity")));
        a.addProperty("giving", Integer.parseInt(str(order, "awardQuantity")));
        a.addProperty("regDate", str(order, "regdate"));
        return a;
    }
}
