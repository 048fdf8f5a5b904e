package standin;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import static standin.StandInServer.bool;
import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.StandInServer.str;

/**
 * The account ("me") part: forgotten password, password and phone changes with SMS codes, feedback,
 * the message list, the privacy page. Codes "sent" by SMS are kept in the "vcodes" collection
 * ({vcodeid, phone, vcode, checked}); feedback goes to "feedback".
 */
final class AccountHandlers {
    private AccountHandlers() {
    }

    static void register(StandInServer s) {
        s.on("account/forgetPassword/validateMobileAndSendVcode", r -> {
            String phone = r.arg("phone");
            return s.find("staff", "phone", phone) == null ? fail(1001, "该手机号未注册") : ok(sendCode(s, phone));
        });
        s.on("account/forgetPassword/validateVcode", r -> {
            JsonObject code = code(s, r.arg("vcodeid"), r.arg("phone"), r.arg("vcode"));
            if (code == null) return fail(1003, "验证码错误");
            code.addProperty("checked", true);
            return ok(true);
        });
        s.on("account/forgetPassword/save", r -> {
            String phone = r.arg("phone");
            List<JsonObject> checked = s.where("vcodes", c -> bool(c, "checked") && phone != null && phone.equals(str(c, "phone")));
            if (checked.isEmpty()) return fail(1003, "请先验证手机号");
            if (!validPassword(r.arg("password"))) return fail(1004, "密码需为6-24位");
            s.coll("vcodes").remove(checked.get(0));
            s.find("staff", "phone", phone).addProperty("password", r.arg("password"));
            return ok(true);
        });
        s.on("account/updatePassword", r -> {
            JsonObject staff = s.find("staff", "userid", r.arg("userid"));
            if (!String.valueOf(str(staff, "password")).equals(r.arg("oldpassword"))) return fail(1002, "原密码错误");
            if (!validPassword(r.arg("newpassword"))) return fail(1004, "密码需为6-24位");
            staff.addProperty("password", r.arg("newpassword"));
            return ok(true);
        });
        s.on("account/updateMobile/validatePassword", r -> {
            JsonObject staff = s.find("staff", "userid", r.arg("userid"));
            return String.valueOf(str(staff, "password")).equals(r.arg("password")) ? ok(true) : fail(1002, "密码错误");
        });
        s.on("account/updateMobile/validateMobileAndSendVcode", r -> {
            String phone = r.arg("newphone");
            return s.find("staff", "phone", phone) != null ? fail(1005, "该手机号已被使用") : ok(sendCode(s, phone));
        });
        s.on("account/updateMobile/save", r -> {
            JsonObject code = code(s, r.arg("vcodeid"), r.arg("phone"), r.arg("vcode"));
            if (code == null) return fail(1003, "验证码错误");
            s.coll("vcodes").remove(code);
            s.find("staff", "userid", r.arg("userid")).addProperty("phone", r.arg("phone"));
            return ok(true);
        });
        s.on("account/saveFeedback", r -> {
            JsonObject info = r.info();
            if (str(info, "content") == null || str(info, "content").isBlank()) return fail(1006, "请填写反馈内容");
            info.addProperty("userid", r.arg("userid"));
            s.add("feedback", info);
            return ok(true);
        });
        // Newest first; the page sent is read by the user.
        s.on("message/messageList", r -> {
            List<JsonObject> mine = s.where("messages", m -> String.valueOf(str(m, "userid")).equals(r.arg("userid")));
            mine.sort(Comparator.comparing((JsonObject m) -> str(m, "time")).reversed());
            var page = StandInServer.page(r, mine);
            page.forEach(m -> m.getAsJsonObject().addProperty("read", true));
            return ok(page);
        });
        s.on("service/service_personnel.html", r -> new StandInServer.Raw(200, "text/html; charset=utf-8",
                "<html><body><h1>隐私政策</h1><p>我们仅为提供服务收集必要的信息，并妥善保护您的个人信息。</p></body></html>"
                        .getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }

    /** "Sends" a 4-digit code to the phone: stored, and its id answered. */
    private static String sendCode(StandInServer s, String phone) {
        JsonObject code = new JsonObject();
        code.addProperty("vcodeid", s.newId());
        code.addProperty("phone", phone);
        code.addProperty("vcode", String.valueOf(ThreadLocalRandom.current().nextInt(1000, 10000)));
        s.add("vcodes", code);
        return str(code, "vcodeid");
    }

    private static JsonObject code(StandInServer s, String vcodeid, String phone, String vcode) {
        JsonObject c = s.find("vcodes", "vcodeid", vcodeid);
        return c != null && String.valueOf(phone).equals(str(c, "phone")) && String.valueOf(vcode).equals(str(c, "vcode")) ? c : null;
    }

    private static boolean validPassword(String p) {
        return p != null && p.length() >= 6 && p.length() <= 24;
    }
}
