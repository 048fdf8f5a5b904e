package standin;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.StandInServer.str;

/**
 * A saved schedule's detail, from "schedules" as schedule/saveSchedule keeps them:
 * work items (eventType 0, 2) and contact plans (1, with the customer's name, photo, card and phone).
 * Status is 2 (done) once marked done or, for a contact plan, once a contact record names it; else
 * 3 (not done) when its time has passed, else 0 (not started).
 */
final class ScheduleHandlers {
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private ScheduleHandlers() {
    }

    static void register(StandInServer s) {
        s.on("schedule/workScheduleDetail", r -> detail(s, r, false));
        s.on("schedule/contactPlanDetail", r -> detail(s, r, true));
        s.on("schedule/completeWorkSchedule", r -> {
            JsonObject e = s.find("schedules", "id", str(r.info(), "id"));
            if (e == null || "1".equals(str(e, "eventType"))) return fail(1001, "日程不存在");
            e.addProperty("status", 2);
            return ok(true);
        });
    }

    private static Object detail(StandInServer s, Req r, boolean plan) {
        JsonObject info = r.info();
        JsonObject e = s.find("schedules", "id", str(info, "id"));
        if (e == null || !str(e, "userid").equals(str(info, "userid")) || plan != "1".equals(str(e, "eventType"))) {
            return fail(1001, "日程不存在");
        }
        JsonObject d = e.deepCopy();
        d.addProperty("status", status(s, e));
        JsonObject c = plan ? s.find("customers", "id", str(e, "memberid")) : null;
        if (c != null) {
            d.addProperty("memberName", str(c, "name"));
            d.addProperty("memberPhoto", str(c, "headPhoto"));
            d.addProperty("sex", str(c, "sex"));
            d.addProperty("memberCard", str(c, "cardid"));
            d.addProperty("memberPhone", str(c, "mobile"));
            d.addProperty("memberStatus", str(c, "memberStatus"));
        }
        return ok(d);
    }

    private static int status(StandInServer s, JsonObject e) {
        if ("2".equals(str(e, "status"))) return 2;
        if (!s.where("contactRecords", k -> str(e, "id").equals(str(k, "scheduleid"))).isEmpty()) return 2;
        return LocalDateTime.parse(str(e, "eventTime"), MINUTE).isBefore(LocalDateTime.now()) ? 3 : 0;
    }
}
