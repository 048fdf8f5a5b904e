package standin;

import com.google.gson.JsonObject;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.StandInServer.str;

/**
 * The add menu's schedules: a work schedule (eventType 0) or a contact plan with a
 * customer (eventType 1), kept in "schedules" as sent, with a new id and status 0 (not started).
 */
final class AddMenuHandlers {
    private AddMenuHandlers() {
    }

    static void register(StandInServer s) {
        s.on("schedule/saveSchedule", r -> {
            JsonObject info = r.info();
            if (str(info, "eventTime") == null) return fail(1001, "时间不能为空");
            if ("1".equals(str(info, "eventType")) && s.find("customers", "id", str(info, "memberid")) == null) {
                return fail(1001, "客户不存在");
            }
            info.addProperty("id", s.newId());
            info.addProperty("status", 0);
            return ok(s.add("schedules", info));
        });
    }
}
