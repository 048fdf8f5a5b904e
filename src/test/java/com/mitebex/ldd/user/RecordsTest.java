package com.mitebex.ldd.user;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mitebex.ldd.user.order.push.PushOrderRecordAdapter;
import com.mitebex.ldd.user.order.push.PushRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest extends AppTest {

    private static void order(String id, String saler, String product, String regdate) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("type", "1");
        o.addProperty("status", 0);
        o.addProperty("salerId", saler);
        o.addProperty("productName", product);
        o.addProperty("amount", "100");
        o.addProperty("storeId", "S01");
        o.addProperty("storeName", "东城店");
        o.addProperty("regdate", regdate);
        server.coll("pushOrders").add(o);
    }

    /** P3: the tile 推单记录 starts PushRecordActivity with no extras; it lists the user's own push orders, newest first. */
    @Test
    public void pushRecordsListOwnOrders() {
        order("PR1", "E1001", "年卡", "2026-12-01 10:00:00");
        order("PR2", "E1001", "次卡", "2026-12-02 10:00:00");
        order("PR3", "E1002", "私教课", "2026-12-03 10:00:00");
        logIn("13800000001", "123456a");
        PushRecordActivity a = Robolectric.buildActivity(PushRecordActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.swipe_target);
        waitUntil("the records", () -> rv.getAdapter() != null && ((PushOrderRecordAdapter) rv.getAdapter()).getData().size() >= 2);
        PushOrderRecordAdapter rows = (PushOrderRecordAdapter) rv.getAdapter();
        assertEquals(2, rows.getData().size());
        assertEquals("PR2", rows.getData().get(0).getId());
        assertEquals("E1001", server.lastReceived("push_order/order_list").arg("creator"));
    }
}
