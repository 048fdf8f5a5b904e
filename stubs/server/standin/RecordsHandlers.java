package standin;

import static standin.StandInServer.ok;
import static standin.StandInServer.page;
import static standin.StandInServer.str;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/** Push records (notes/add.md J12): the logged-in staff's stored push orders, filtered by what the list sends, newest first. */
final class RecordsHandlers {
    private RecordsHandlers() {
    }

    static void register(StandInServer s) {
        s.on("push_order/order_list", r -> {
            List<JsonObject> list = s.where("pushOrders", o -> r.arg("creator").equals(str(o, "salerId"))
                    && matches(r.arg("storeId"), str(o, "storeId")) && matches(r.arg("status"), str(o, "status"))
                    && matches(r.arg("type"), str(o, "type")));
            list.sort(Comparator.comparing((JsonObject o) -> str(o, "regdate")).reversed());
            // the list reads regdate as epoch milliseconds; the store keeps it as the submit wrote it
            return ok(page(r, list.stream().map(o -> {
                JsonObject c = o.deepCopy();
                c.addProperty("regdate", java.sql.Timestamp.valueOf(str(o, "regdate")).getTime());
                return c;
            }).toList()));
        });
    }

    private static boolean matches(String asked, String value) {
        return asked == null || asked.isEmpty() || asked.equals(value);
    }
}
