package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.StandInServer.page;
import static standin.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;

/**
 * Approvals: the "approvals" collection, one entry per request that waits for a
 * store's approver. Card (type 0) and course (type 1) pushes below the minimum price are added by
 * PushHandlers.submit; a salesperson change (type 2 card order, 3/4 course order) is stored as
 * {id, type, status 0, voucherId (the order's id), voucherSn, creatorId, creatorName, approverId,
 * originId, originName, targetId, targetName, productId, productName, storeId, storeName, memberId,
 * memberName, memberMobile, amount, claimReason, coachId, regdate "yyyy-MM-dd HH:mm:ss"}.
 * Status: 0 pending, 1 passed, 2 withdrawn by its creator, 3 refused (rejectReason). Deciding a push
 * sets its order's status (1 payable, 4 refused, 5 withdrawn); passing a salesperson change moves the
 * order (in "pushOrders" or "orders") to the target salesperson.
 */
final class ApprovalHandlers {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private ApprovalHandlers() {
    }

    static void register(StandInServer s) {
        s.on("approval/getApprovalList", r -> {
            String creator = r.arg("creatorId"), approver = r.arg("approverId"), key = r.arg("keyword");
            List<JsonObject> list = s.where("approvals", a -> is(creator, str(a, "creatorId")) && is(approver, str(a, "approverId"))
                    && is(r.arg("type"), a.get("type").getAsInt() < 2 ? "1" : "2") && is(r.arg("status"), str(a, "status"))
                    && is(r.arg("store"), str(a, "storeId")) && (empty(key) || hits(s, a, key)));
            list.sort(Comparator.comparing((JsonObject a) -> str(a, "regdate")).reversed());
            return ok(page(r, list.stream().map(a -> view(s, a)).toList()));
        });
        s.on("approval/getApprovalInfo", r -> {
            JsonObject a = s.find("approvals", "id", r.arg("id"));
            if (a == null || !String.valueOf(Math.min(a.get("type").getAsInt(), 2)).equals(r.arg("type")))
                return fail(1, "审批不存在");
            return ok(view(s, a));
        });
        s.on("approval/approval", r -> decide(s, r, false));
        s.on("approval/approval_changeSales", r -> decide(s, r, true));
        s.on("approval/balanceDetail", r -> {
            JsonObject o = order(s, r.arg("voucherId"));
            if (o == null) return fail(1, "凭证不存在");
            JsonArray rows = new JsonArray();
            if (o.has("payments")) for (JsonElement e : o.getAsJsonArray("payments")) {
                JsonObject p = e.getAsJsonObject();
                rows.add(pay(str(p, "paymentName"), str(p, p.has("received") ? "received" : "amount")));
            }
            if (o.has("couponAmount")) rows.add(pay("优惠券", str(o, "couponAmount")));
            if (o.has("giftMoney")) rows.add(pay("抵用金", str(o, "giftMoney")));
            return ok(rows);
        });
        s.on("push_order/allStore_list", r -> {
            JsonObject user = s.find("staff", "userid", r.arg("userid"));
            return ok(s.where("stores", st -> user != null && str(user, "clubId").equals(str(st, "clubId"))).stream().map(st -> {
                JsonObject row = new JsonObject();
                row.addProperty("id", str(st, "id"));
                row.addProperty("storeName", str(st, "name"));
                return row;
            }).toList());
        });
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    /** True when nothing is asked for, or the value is the one asked for. */
    private static boolean is(String asked, String value) {
        return empty(asked) || asked.equals(value);
    }

    /** The search of the list: applicant's name or phone, member's name or phone, or the product. */
    private static boolean hits(StandInServer s, JsonObject a, String key) {
        JsonObject creator = s.find("staff", "userid", str(a, "creatorId"));
        for (String v : new String[]{str(a, "creatorName"), creator == null ? null : str(creator, "phone"), str(a, "memberName"),
                str(a, "memberMobile"), str(a, "productName")})
            if (v != null && v.contains(key)) return true;
        return false;
    }

    private static JsonObject order(StandInServer s, String id) {
        JsonObject o = s.find("pushOrders", "id", id);
        return o != null ? o : s.find("orders", "id", id);
    }

    private static JsonObject pay(String name, String received) {
        JsonObject p = new JsonObject();
        p.addProperty("paymentName", name);
        p.addProperty("received", Double.parseDouble(received));
        return p;
    }

    /** The approval as the list and the detail read it, with the people's names, phones and photos, and the product's type. */
    private static JsonObject view(StandInServer s, JsonObject a) {
        JsonObject v = a.deepCopy();
        person(s, v, "creator", str(a, "creatorId"));
        person(s, v, "approver", str(a, "approverId"));
        JsonObject member = s.find("customers", "member", str(a, "memberId"));
        JsonObject advisor = member == null ? null : s.find("staff", "userid", str(member, "advisorId"));
        if (advisor != null) v.addProperty("advisorName", str(advisor, "username"));
        JsonObject product = s.find("products", "id", str(a, "productId"));
        if (product != null) {
            String kind = str(product, "type");
            JsonObject name = s.find("approvalTypeNames", "key", "card".equals(kind) ? str(product, "cardType") : kind);
            v.addProperty("typeName", name == null ? null : str(name, "name"));
            v.addProperty("productType", name == null ? null : str(name, "name"));
            v.addProperty("courseType", kind);
        }
        v.addProperty("regDate", str(a, "regdate"));
        v.addProperty("creatorTime", str(a, "regdate"));
        v.addProperty("eoPrice", str(a, "amount"));
        v.addProperty("approverPrice", str(a, "amount"));
        return v;
    }

    private static void person(StandInServer s, JsonObject v, String role, String userid) {
        JsonObject st = s.find("staff", "userid", userid);
        if (st == null) return;
        v.addProperty(role + "Name", str(st, "username"));
        v.addProperty(role + "Mobile", str(st, "phone"));
        v.addProperty(role + "Pic", str(st, "headurl"));
    }

    /** Passes ("1") or refuses ("3", with a reason) as the approver, or withdraws ("2") as the creator, a pending approval. */
    private static Object decide(StandInServer s, Req r, boolean sales) {
        JsonObject a = s.find("approvals", "id", r.arg("approvalId"));
        if (a == null || sales != a.get("type").getAsInt() >= 2) return fail(1, "审批不存在");
        if (a.get("status").getAsInt() != 0) return fail(1, "该审批已处理");
        String status = String.valueOf(r.arg("status")), user = r.arg("userid"), reason = r.arg("reason");
        if (status.equals("2") ? !user.equals(str(a, "creatorId")) : !user.equals(str(a, "approverId")) || !List.of("1", "3").contains(status))
            return fail(1, "无权处理该审批");
        if (status.equals("3") && empty(reason)) return fail(1, "请填写拒绝理由");
        JsonObject o = order(s, str(a, "voucherId"));
        if (o == null) return fail(1, "订单不存在");
        a.addProperty("status", Integer.parseInt(status));
        a.addProperty("approverTime", LocalDateTime.now().format(TIME));
        if (status.equals("3")) a.addProperty("rejectReason", reason);
        if (sales && status.equals("1")) {
            o.addProperty("salerId", str(a, "targetId"));
            o.addProperty("salerName", str(a, "targetName"));
        } else if (!sales) {
            // the push record's detail reads the approver, time and reason from this approval
            o.addProperty("status", status.equals("1") ? 1 : status.equals("3") ? 4 : 5);
        }
        return ok(true);
    }
}
