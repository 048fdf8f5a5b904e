/*
 * Robolectric tests that drive the push-order record screens against a server whose collections
 * the tests fill themselves. Each test stores its own orders in "pushOrders" (and approvals where
 * needed), logs in, opens the 推单记录 tile, and then checks one of these: the list, paging after a
 * failure, the filter, the search or the detail screen. The @Before method empties both
 * collections before every test. It saves the first seeded orders in a static field so the detail
 * test can add them back. The `order` helpers build and store rows, and `ids` reads back the
 * listed record ids.
 */
package com.mitebex.ldd.user;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mitebex.ldd.user.bean.PushRecordBean;
import com.mitebex.ldd.user.modules.work.bean.ApprovalStepBean;
import com.mitebex.ldd.user.modules.work.ui.PushOrderRecordListSearchActivity;
import com.mitebex.ldd.user.order.push.PushOrderRecordAdapter;
import com.mitebex.ldd.user.order.push.PushOrderRecordSelectActivity;
import com.mitebex.ldd.user.order.push.PushRecordActivity;
import com.mitebex.ldd.user.order.push.PushRecordDetailActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest extends AppTest {

    /** The seeded orders, put back by the test that opens one. */
    private static JsonArray seeded;

    /** Each test lists only the orders it stores. */
    @Before
    public void noOrders() {
        // The copy is taken only once, before the first clear. It is deep so that clearing the
        // stored list, which asList exposes as a live view in Gson, cannot empty it. The field is
        // static because JUnit makes a new test instance for each test, and an instance field
        // would already see the cleared collection.
        if (seeded == null) seeded = server.coll("pushOrders").deepCopy();
        server.coll("pushOrders").asList().clear();
        server.coll("approvals").asList().clear();
    }

    /**
     * Shorthand for a plain order: type "personal" and status 0.
     */
    private static JsonObject order(String id, String saler, String product, String regdate) {
        return order(id, saler, "personal", 0, product, regdate);
    }

    /**
     * Fills the fields every listed row reads and adds the object to "pushOrders". It then returns
     * that same object. The array keeps the reference rather than a copy, so properties a caller
     * adds afterwards (memberMobile, a new status) reach the stored order too.
     */
    private static JsonObject order(String id, String saler, String type, int status, String product, String regdate) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("type", type);
        o.addProperty("status", status);
        o.addProperty("salerId", saler);
        o.addProperty("productName", product);
        o.addProperty("amount", "100");
        o.addProperty("storeId", "S01");
        o.addProperty("storeName", "东城店");
        o.addProperty("regdate", regdate);
        server.coll("pushOrders").add(o);
        return o;
    }

    /**
     * Logs in as the first user and taps the 推单记录 tile, which is the same path the first test
     * spells out in full.
     */
    private static PushRecordActivity records() {
        return tile(logIn("13800000001", "123456a"), "推单记录", PushRecordActivity.class);
    }

    /**
     * Maps the rows that CoachTest.rows reads from the swipe_target list to their ids, in the
     * order they are shown.
     */
    private static List<String> ids(android.app.Activity a) {
        return CoachTest.<PushRecordBean>rows(a, R.id.swipe_target).stream().map(PushRecordBean::getId).toList();
    }

    /** The tile 推单记录 starts PushRecordActivity with no extras; it lists the user's own push orders, newest first. */
    @Test
    public void pushRecordsListOwnOrders() {
        // Two orders belong to E1001 and one to E1002. Only the first two should be listed, and
        // PR2 should come first because its regdate is later.
        order("PR1", "E1001", "年卡", "2026-12-01 10:00:00");
        order("PR2", "E1001", "次卡", "2026-12-02 10:00:00");
        order("PR3", "E1002", "私教课", "2026-12-03 10:00:00");
        PushRecordActivity a = tile(logIn("13800000001", "123456a"), "推单记录", PushRecordActivity.class);
        RecyclerView rv = a.findViewById(R.id.swipe_target);
        // The wait accepts two or more rows, and the exact count is checked next, so a third row
        // from another salesperson would still fail the test.
        waitUntil("the records", () -> rv.getAdapter() != null && ((PushOrderRecordAdapter) rv.getAdapter()).getData().size() >= 2);
        PushOrderRecordAdapter rows = (PushOrderRecordAdapter) rv.getAdapter();
        assertEquals(2, rows.getData().size());
        assertEquals("PR2", rows.getData().get(0).getId());
        // The list request must name the logged-in user as creator. The list is filtered on the
        // server side.
        assertEquals("E1001", server.lastReceived("push_order/order_list").arg("creator"));
    }

    /** A load-more that fails is asked again for the same page, so no record is skipped. */
    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() {
        // Adds 25 orders, i = 10..34, so the minute field is always two digits and every regdate
        // differs. The first page shows 20, which leaves 5 for the second page.
        for (int i = 10; i < 35; i++) order("PL" + i, "E1001", "年卡", "2026-12-01 10:" + i + ":00");
        PushRecordActivity list = records();
        waitUntil("the first page", () -> ids(list).size() == 20);
        // A record the stand-in cannot read makes the next request fail.
        JsonObject broken = order("PLX", "E1001", "年卡", "not a date");
        SwipeToLoadLayout more = list.findViewById(R.id.swipeToLoadLayout);
        // The request count is taken before the load-more, so the wait below can tell a new
        // request from the earlier one.
        int asked = server.received("push_order/order_list").size();
        more.setLoadingMore(true);
        // The test waits for both the request and the end of loading, so the retry below starts
        // from an idle layout.
        waitUntil("the failed page", () -> server.received("push_order/order_list").size() > asked && !more.isLoadingMore());
        // The order that cannot be read is removed before the retry. If the failed page had been
        // counted as loaded, the next request would ask for the page after it, and the list would
        // stay at 20 instead of reaching 20 + 5 = 25.
        server.coll("pushOrders").remove(broken);
        more.setLoadingMore(true);
        waitUntil("the second page", () -> ids(list).size() == 25);
    }

    /** The filter: type 会籍卡 and status 已取消 (every ended order) list only those, and the filter shows as on. */
    @Test
    public void filterPushRecords() {
        // Three orders cover the filter's cases: card with status 1, card with status 4, and
        // personal with status 5.
        order("PF1", "E1001", "card", 1, "年卡", "2026-12-01 10:00:00");
        order("PF2", "E1001", "card", 4, "次卡", "2026-12-02 10:00:00");
        order("PF3", "E1001", "personal", 5, "私教课", "2026-12-03 10:00:00");
        PushRecordActivity list = records();
        // With no filter set, all three are listed, newest regdate first.
        waitUntil("the records", () -> ids(list).equals(List.of("PF3", "PF2", "PF1")));
        tap(list.findViewById(R.id.ll_push_order_heard_filter_btn));
        PushOrderRecordSelectActivity filter = next(list, PushOrderRecordSelectActivity.class);
        // Options are picked by row position, so reordering the filter's choices changes what
        // these taps select.
        CoachTest.tapRow(filter, R.id.rv_approval_type, 2);
        CoachTest.tapRow(filter, R.id.dsr_range_time, 4);
        tap(filter.findViewById(R.id.btn_ok));
        CoachTest.returnTo(list, filter);
        // Only PF2 matches: PF1 is a card but has status 1, and PF3 has the wrong type.
        waitUntil("the ended card orders", () -> ids(list).equals(List.of("PF2")));
        assertEquals("card", server.lastReceived("push_order/order_list").arg("type"));
        // The filter label turns the green colour while a filter is applied.
        assertEquals(list.getResources().getColor(R.color.color_green_1cae74),
                ((TextView) list.findViewById(R.id.tv_search_filter_img)).getCurrentTextColor());
    }

    /** The search: a member's mobile finds that member's push orders. */
    @Test
    public void searchPushRecords() {
        // memberMobile is added to the object already stored, so the server can match the search
        // on it.
        order("PS1", "E1001", "年卡", "2026-12-01 10:00:00").addProperty("memberMobile", "13900000201");
        order("PS2", "E1001", "次卡", "2026-12-02 10:00:00").addProperty("memberMobile", "13900000202");
        PushRecordActivity list = records();
        tap(list.findViewById(R.id.ll_push_order_heard_search_btn));
        PushOrderRecordListSearchActivity search = next(list, PushOrderRecordListSearchActivity.class);
        EditText input = search.findViewById(R.id.search_et_input);
        input.setText("13900000201");
        // Sending IME_ACTION_SEARCH to the field starts the search the way the keyboard's search
        // key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the found order", () -> ids(search).equals(List.of("PS1")));
    }

    /** The detail: a row opens its order with the approval it passed (applied, approved by the store's approver, to pay). */
    @Test
    public void pushRecordDetailWithApproval() {
        JsonObject o = order("PD1", "E1001", "私教减脂课", "2026-12-01 10:00:00");
        // The status set at creation is overwritten on the stored object. The detail then shows
        // the 待支付 step.
        o.addProperty("status", 1);
        o.addProperty("priceName", "高级私教");
        o.addProperty("price", "300");
        o.addProperty("minPrice", "240");
        o.addProperty("quantity", "10");
        o.addProperty("awardQuantity", "1");
        o.addProperty("coachName", "李强");
        o.addProperty("memberId", "MB201");
        o.addProperty("memberName", "张伟");
        // The approval points at the order through voucherId, with type 1 and status 1. The detail
        // builds its middle step from this record.
        JsonObject a = new JsonObject();
        a.addProperty("type", 1);
        a.addProperty("status", 1);
        a.addProperty("voucherId", "PD1");
        a.addProperty("approverId", "E1002");
        a.addProperty("approverTime", "2026-12-01 11:30:00");
        server.add("approvals", a);
        PushRecordActivity list = records();
        waitUntil("the record", () -> ids(list).equals(List.of("PD1")));
        CoachTest.tapRow(list, R.id.swipe_target, 0);
        PushRecordDetailActivity detail = next(list, PushRecordDetailActivity.class);
        // The wait is on the status text, because the detail fills its views only after its answer
        // arrives.
        waitUntil("the detail", () -> text(detail, R.id.tv_push_record_detail_status).equals("待支付"));
        assertEquals("私教减脂课", text(detail, R.id.tv_push_record_detail_cardName));
        assertEquals("李强", text(detail, R.id.tv_push_record_detail_coach));
        List<ApprovalStepBean> steps = CoachTest.rows(detail, R.id.rv_approval_step);
        assertEquals(List.of("发起申请", "审批通过", "待支付"), steps.stream().map(st -> st.statusS).toList());
        assertEquals(List.of("王敏", "李强", "张伟"), steps.stream().map(st -> st.name).toList());
        // The approval time is shown reshaped: dashes become dots and the seconds are dropped.
        assertEquals("2026.12.01 11:30", steps.get(1).time);

        // A seeded card push, in its salesperson's (李强's) records.
        server.coll("pushOrders").addAll(seeded);
        // A second account logs in after the seeded orders have been put back. They stay in the
        // collection until the next @Before clears it.
        PushRecordActivity coach = tile(logIn("13800000002", "123456a"), "推单记录", PushRecordActivity.class);
        waitUntil("the seeded records", () -> ids(coach).contains("PO901"));
        // The row is found by its id, because its position depends on the seeded data's order.
        CoachTest.tapRow(coach, R.id.swipe_target, ids(coach).indexOf("PO901"));
        PushRecordDetailActivity card = next(coach, PushRecordDetailActivity.class);
        waitUntil("the card", () -> text(card, R.id.tv_push_record_detail_cardType).equals("全日制卡"));
        // The detail shows the card's validity as a label followed by the day count.
        assertEquals("有效期天数: 365天", text(card, R.id.tv_push_record_detail_data));
    }
}
