/*
 * Drives the app's order-management screens under Robolectric against a test server whose
 * collections the tests seed, read and clean up. Each test logs in, opens the order list from the
 * work tab's tile through open, and waits for rows to arrive. It then moves into the filter,
 * search, detail, staff-picker or salesperson-change screens and asserts on their views and on the
 * requests the server recorded. Controllers started by open go into the shared opened list and are
 * destroyed after every test. Tests that add staff or pushes remove them in finally blocks, and
 * closeList removes the paid push.
 */
package com.mitebex.ldd.user;

import static com.mitebex.ldd.user.CoachTest.choose;
import static com.mitebex.ldd.user.CoachTest.recycler;
import static com.mitebex.ldd.user.CoachTest.returnTo;
import static com.mitebex.ldd.user.CoachTest.rows;
import static com.mitebex.ldd.user.CoachTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.StandInServer.str;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitebex.ldd.user.bean.PustOrderChangeSelectSalespersonBean;
import com.mitebex.ldd.user.modules.work.bean.PushOrderManagementBean;
import com.mitebex.ldd.user.modules.work.ui.ChangeSelectListSearchActivity;
import com.mitebex.ldd.user.modules.work.ui.PushOrderManagementListSearchActivity;
import com.mitebex.ldd.user.order.detail.PushOrderDetailMemberShipActivity;
import com.mitebex.ldd.user.order.management.PushOrderManagementActivity;
import com.mitebex.ldd.user.order.seller.PushOrderChangeSalespersonActivity;
import com.mitebex.ldd.user.order.seller.PushOrderChangeSelectSalespersonActivity;
import com.mitebex.ldd.user.order.seller.PushOrderChangefilterActivity;
import com.mitebex.ldd.user.view.EnhanceTabLayout;
import com.mitebex.ldd.user.view.ItemBarView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Order management and a salesperson change, from the work tab's 订单管理 tile.
 */
public class OrdersTest extends AppTest {
    /**
     * Holds the controllers created by open so closeList can destroy them after each test. It is
     * static because open and myOrders are static. Screens reached through next are not tracked
     * here.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Taps NewWorkFragment's 订单管理 tile (other grid type 3). */
    static PushOrderManagementActivity open(MainActivity main) {
        // The tile sits in the rv_other grid and is found by its label. The controller is taken
        // for the activity this tap started.
        tapTile(main, R.id.rv_other, "订单管理");
        ActivityController<PushOrderManagementActivity> c = nextController(main, PushOrderManagementActivity.class);
        // The controller is recorded before the activity is handed back, so closeList destroys it
        // even if the test then fails.
        opened.add(c);
        return c.get();
    }

    /** Closes the list, which leaves its stores in ApplicationInfo, and drops an order a test added. */
    @After
    public void closeList() {
        // Every controller is destroyed first and the list is cleared afterwards, so the next test
        // starts with no controllers from earlier tests.
        opened.forEach(ActivityController::destroy);
        opened.clear();
        // This runs after every test, whether or not the test added the paid push.
        server.coll("pushOrders").remove(PAID_PUSH);
    }

    /** A card the adviser pushed and the member paid in the app. */
    private static final JsonObject PAID_PUSH = JsonParser.parseString("{\"id\":\"PO801\",\"type\":\"card\",\"productId\":\"PC02\","
            + "\"productName\":\"通店次卡\",\"isCommon\":1,\"price\":\"1200\",\"amount\":\"1100\",\"quantity\":\"1\",\"memberId\":\"MB201\","
            + "\"memberName\":\"张伟\",\"storeId\":\"S01\",\"salerId\":\"E1001\",\"status\":2,\"regdate\":\"2025-11-20 10:00:00\","
            + "\"couponAmount\":\"100.00\",\"payments\":[{\"paymentName\":\"微信支付\",\"received\":1000}]}").getAsJsonObject();

    /**
     * The number of cardOrderList requests is counted before logging in, so the wait only counts
     * requests made by this opening. For example, with 4 earlier requests it waits for at least 6
     * and for the ids to equal expected in that order.
     */
    private static PushOrderManagementActivity myOrders(String... expected) {
        int asked = server.received("order/cardOrderList").size();
        PushOrderManagementActivity list = open(logIn("13800000001", "123456a"));
        // The list asks twice as it opens; an answer that came after a tab switch would be shown under the new tab.
        waitUntil("my card orders", () -> ids(list).equals(List.of(expected)) && server.received("order/cardOrderList").size() >= asked + 2);
        // This is a fixed half second of wall-clock time after both answers have arrived, so their
        // handling has finished before the caller switches tab or filter.
        long answered = System.currentTimeMillis() + 500;
        waitUntil("the second answer", () -> System.currentTimeMillis() > answered);
        return list;
    }

    /**
     * Maps the adapter's rows to order ids in display order, so tests can compare them against an
     * ordered list.
     */
    private static List<String> ids(Activity list) {
        return CoachTest.<PushOrderManagementBean>rows(list, R.id.swipe_target).stream().map(PushOrderManagementBean::getId).toList();
    }

    /**
     * Only laid-out positions have a view holder, so callers use rows near the top of the list.
     */
    private static View row(Activity list, int position) {
        return recycler(list.getWindow().getDecorView(), R.id.swipe_target).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The name must be among the loaded rows, or the index passed to tapRow is -1. The wait makes
     * sure the staff list has been answered before the names are read.
     */
    private static void pick(Activity picker, String name) {
        waitUntil("the staff", () -> !rows(picker, R.id.swipe_target).isEmpty());
        List<String> names = CoachTest.<PustOrderChangeSelectSalespersonBean>rows(picker, R.id.swipe_target).stream()
                .map(PustOrderChangeSelectSalespersonBean::getName).toList();
        tapRow(picker, R.id.swipe_target, names.indexOf(name));
    }

    /** Twenty more coaches at 东城店, so that a picker of its staff fills more than a screen. */
    private static List<JsonObject> moreCoaches() {
        // The new ids run from E1810 to E1829 and the names from 教练10 to 教练29, all at store S01.
        // The added objects are returned so that the caller can remove exactly these objects
        // afterwards.
        List<JsonObject> added = new ArrayList<>();
        for (int i = 10; i < 30; i++) {
            added.add(server.add("staff", JsonParser.parseString("{\"userid\":\"E18" + i + "\",\"username\":\"教练" + i + "\",\"sex\":\"男\","
                    + "\"post\":\"私人教练\",\"role\":\"1\",\"store\":\"S01\",\"clubId\":\"C01\",\"headurl\":\"\"}").getAsJsonObject()));
        }
        return added;
    }

    /** The names on the rows whose choose button is greyed out or disabled, seen while the picker's first page is scrolled down row by row. */
    private static List<String> greyWhileScrolled(Activity picker) {
        // Waits for exactly 20 rows, the size of the picker's first page with the extra coaches
        // added.
        waitUntil("the staff", () -> rows(picker, R.id.swipe_target).size() == 20);
        List<PustOrderChangeSelectSalespersonBean> staff = rows(picker, R.id.swipe_target);
        RecyclerView list = picker.findViewById(R.id.swipe_target);
        // The green state is recognised by the class of its drawable, not by its colour value. Any
        // background of another class counts as grey.
        Class<?> green = picker.getDrawable(R.color.c_btn_green_n).getClass();
        List<String> grey = new ArrayList<>();
        // Each row is inspected before scrolling, so the unscrolled screen is checked first. The
        // 40 steps of 40 pixels cover 1600 pixels, which makes the picker reuse item views for
        // rows further down.
        for (int step = 0; step < 40; step++, list.scrollBy(0, 40)) {
            for (int i = 0; i < list.getChildCount(); i++) {
                int position = list.getChildAdapterPosition(list.getChildAt(i));
                View button = list.getChildAt(i).findViewById(R.id.tv_select_salesperson_btn);
                // The position bound leaves out any child beyond the loaded staff. A row counts if
                // its background is not green or its button is disabled. The contains check keeps
                // each name once, so a row seen on several steps is listed a single time.
                if (position < staff.size() && (!button.getBackground().getClass().equals(green) || !button.isEnabled())
                        && !grey.contains(staff.get(position).getName())) {
                    grey.add(staff.get(position).getName());
                }
            }
        }
        return grey;
    }

    // ---- order management ----

    /** The list shows my card orders (not refunds), newest first; the course tab and a store show theirs. */
    @Test
    public void theListShowsMyOrdersThenAStoresCourses() {
        // These are the logged-in adviser's card orders in the expected display order.
        PushOrderManagementActivity list = myOrders("RO2", "RO1", "RO3");
        // The card list is requested for the logged-in adviser, E1001.
        assertEquals("E1001", server.lastReceived("order/cardOrderList").arg("employee"));
        assertEquals("季卡", text(row(list, 0), R.id.tv_push_order_management_cardName));
        assertEquals("会员：刘洋", text(row(list, 0), R.id.tv_push_order_management_memberName));
        assertEquals("实收额¥1200.00", text(row(list, 0), R.id.tv_push_order_management_received));

        ((EnhanceTabLayout) list.findViewById(R.id.enhance_tab_layout)).getTabLayout().getTabAt(1).select();
        waitUntil("my course orders", () -> ids(list).equals(List.of("RO7")));
        assertEquals("教练：李强", text(row(list, 0), R.id.tv_push_order_management_memberName));

        // The title opens a chooser of scopes, and choose picks the store-wide entry.
        tap(list.findViewById(R.id.title_click_view));
        choose("东城店 所有订单");
        // Only the first three ids are compared, because the store's list can hold more rows than
        // these.
        waitUntil("the store's course orders, newest first", () -> ids(list).subList(0, 3).equals(List.of("RO8", "RO7", "RO6")));
        assertEquals("体验课", text(row(list, 0), R.id.tv_push_order_mag_text_classType));
        assertEquals("S01", server.lastReceived("order/courseOrderList").arg("store"));
    }

    /** Order source 员工推单 leaves only the pushed order. */
    @Test
    public void theFilterKeepsTheChosenSource() {
        // The push is added before the list opens, so it is expected as the fourth id.
        server.coll("pushOrders").add(PAID_PUSH);
        PushOrderManagementActivity list = myOrders("RO2", "RO1", "RO3", "PO801");
        tap(list.findViewById(R.id.ll_push_order_heard_filter_btn));
        PushOrderChangefilterActivity filter = next(list, PushOrderChangefilterActivity.class);
        // Row 1 of the dsr_range_time list sets the source, and the assertion below shows it is
        // sent as platform employee.
        tapRow(filter, R.id.dsr_range_time, 1);
        tap(filter.findViewById(R.id.btn_ok));
        returnTo(list, filter);
        waitUntil("the pushed order", () -> ids(list).equals(List.of("PO801")));
        assertEquals("employee", server.lastReceived("order/cardOrderList").arg("platform"));
    }

    /** A filter chosen after the second page came in lists its own first page, not more of the old list. */
    @Test
    public void aFilterAfterLoadMoreStartsAtItsFirstPage() {
        // The list starts with the three card orders and then takes the 20 pushes, giving 23 ids
        // in expected display order.
        List<String> all = new ArrayList<>(List.of("RO2", "RO1", "RO3"));
        List<JsonObject> pushes = new ArrayList<>();
        // Counting down from 29 to 10 gives ids PO729 to PO710, each with a regdate built from i.
        // Higher i sorts newer, so PO729 follows the card orders.
        for (int i = 29; i >= 10; i--) {
            JsonObject o = PAID_PUSH.deepCopy();
            o.addProperty("id", "PO7" + i);
            o.addProperty("regdate", "2025-10-" + i + " 10:00:00");
            pushes.add(o);
            all.add("PO7" + i);
        }
        pushes.forEach(server.coll("pushOrders")::add);
        try {
            // The first page holds 20 ids: the three card orders plus PO729 down to PO713.
            PushOrderManagementActivity list = myOrders(all.subList(0, 20).toArray(new String[0]));
            ((SwipeToLoadLayout) list.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
            waitUntil("the second page", () -> ids(list).equals(all));
            tap(list.findViewById(R.id.ll_push_order_heard_filter_btn));
            PushOrderChangefilterActivity filter = next(list, PushOrderChangefilterActivity.class);
            tapRow(filter, R.id.dsr_range_time, 1);
            tap(filter.findViewById(R.id.btn_ok));
            returnTo(list, filter);
            // After filtering, the list must show only the 20 pushes from its own first page. A
            // list that appended to the old rows would still hold the card orders.
            waitUntil("only the pushed orders", () -> ids(list).equals(all.subList(3, 23)));
        } finally {
            // The pushes are removed in finally, so later tests see the usual orders even if this
            // test fails.
            pushes.forEach(server.coll("pushOrders")::remove);
        }
    }

    /** The search finds orders by the member's name. */
    @Test
    public void theSearchFindsAMembersOrder() {
        PushOrderManagementActivity list = myOrders("RO2", "RO1", "RO3");
        tap(list.findViewById(R.id.ll_push_order_heard_search_btn));
        PushOrderManagementListSearchActivity search = next(list, PushOrderManagementListSearchActivity.class);
        EditText input = search.findViewById(R.id.search_et_input);
        input.setText("刘洋");
        // Calling onEditorAction with the search action runs the search as the keyboard's search
        // key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the found order", () -> ids(search).equals(List.of("RO2")));
        // The typed name reaches the server as the keywords argument.
        assertEquals("刘洋", server.lastReceived("order/cardOrderList").arg("keywords"));
    }

    /** The detail shows the stored order, its payments, and (bought this month) the change button. */
    @Test
    public void theDetailShowsTheStoredOrder() {
        PushOrderManagementActivity list = myOrders("RO2", "RO1", "RO3");
        // Position 1 is RO1, whose detail should show 年卡.
        tapRow(list, R.id.swipe_target, 1);
        PushOrderDetailMemberShipActivity detail = next(list, PushOrderDetailMemberShipActivity.class);
        waitUntil("the order", () -> "年卡".equals(text(detail, R.id.tv_push_order_detail_member_card_cardName)));
        assertEquals("V20240001", text(detail, R.id.tv_push_order_detail_buy_info_voucherId));
        assertEquals("陈晓", text(detail, R.id.tv_push_order_member_name));
        assertEquals("王敏", text(detail, R.id.tv_push_order_member_advisor));
        assertEquals("¥3600.00", text(detail, R.id.tv_push_order_detail_buy_info_received));
        View firstPayment = recycler(detail.getWindow().getDecorView(), R.id.lv_push_order_buy_info_list).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("订金", text(firstPayment, R.id.tv_push_order_buy_info_type));
        assertEquals("¥1000.00", text(firstPayment, R.id.tv_push_order_buy_info_price));
        // The change button is visible because the order was bought this month.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.fl_push_order_change_btn).getVisibility());
    }

    /** The coach and salesperson picker: choosing a coach keeps the salesperson chosen before, and both filter the courses. */
    @Test
    public void aCoachPickKeepsTheSalesperson() {
        PushOrderManagementActivity list = myOrders("RO2", "RO1", "RO3");
        ((EnhanceTabLayout) list.findViewById(R.id.enhance_tab_layout)).getTabLayout().getTabAt(1).select();
        waitUntil("my course orders", () -> ids(list).equals(List.of("RO7")));
        // The course tab has its own filter button id, ending in filter_btns.
        tap(list.findViewById(R.id.ll_push_order_heard_filter_btns));
        PushOrderChangefilterActivity filter = next(list, PushOrderChangefilterActivity.class);
        tap(filter.findViewById(R.id.item_select_active));
        PushOrderChangeSelectSalespersonActivity salespeople = next(filter, PushOrderChangeSelectSalespersonActivity.class);
        pick(salespeople, "王敏");
        returnTo(filter, salespeople);
        tap(filter.findViewById(R.id.item_select_active_coach));
        PushOrderChangeSelectSalespersonActivity coaches = next(filter, PushOrderChangeSelectSalespersonActivity.class);
        pick(coaches, "李强");
        returnTo(filter, coaches);
        // Each picker writes its choice into the right-hand text of its item bar. The salesperson
        // chosen first must survive the coach pick.
        assertEquals("王敏", ((ItemBarView) filter.findViewById(R.id.item_select_active)).getTvRight().getText().toString());
        assertEquals("李强", ((ItemBarView) filter.findViewById(R.id.item_select_active_coach)).getTvRight().getText().toString());

        tap(filter.findViewById(R.id.btn_ok));
        returnTo(list, filter);
        // The picked coach reaches the server as E1002 and the salesperson as E1001, the logged-in
        // adviser.
        waitUntil("the filtered courses", () -> "E1002".equals(server.lastReceived("order/courseOrderList").arg("coach")));
        assertEquals("E1001", server.lastReceived("order/courseOrderList").arg("saler"));
        waitUntil("the course order", () -> ids(list).equals(List.of("RO7")));
    }

    /** An adviser picking a salesperson: the adviser's own row is greyed out, and no row that its view is reused for. */
    @Test
    public void onlyTheAdvisersOwnRowIsGreyed() {
        List<JsonObject> coaches = moreCoaches();
        try {
            PushOrderManagementActivity list = myOrders("RO2", "RO1", "RO3");
            tap(list.findViewById(R.id.ll_push_order_heard_filter_btn));
            PushOrderChangefilterActivity filter = next(list, PushOrderChangefilterActivity.class);
            tap(filter.findViewById(R.id.item_select_active));
            PushOrderChangeSelectSalespersonActivity salespeople = next(filter, PushOrderChangeSelectSalespersonActivity.class);
            // Exactly one row must be greyed across every scroll step: the adviser's own. A reused
            // view that kept the grey state would add a second name.
            assertEquals(List.of("王敏"), greyWhileScrolled(salespeople));
        } finally {
            coaches.forEach(server.coll("staff")::remove);
        }
    }

    /** A coach picking an assistant coach: the coach's own row is greyed out, and no row that its view is reused for. */
    @Test
    public void onlyTheCoachsOwnRowIsGreyed() {
        List<JsonObject> coaches = moreCoaches();
        try {
            // This login is a coach account, whose own row is expected to be greyed on the coach
            // picker.
            PushOrderManagementActivity list = open(logIn("13800000002", "123456a"));
            ((EnhanceTabLayout) list.findViewById(R.id.enhance_tab_layout)).getTabLayout().getTabAt(1).select();
            // The coach's course list is not asserted, so the test only waits for network traffic
            // to settle before opening the filter.
            settleTraffic();
            tap(list.findViewById(R.id.ll_push_order_heard_filter_btns));
            PushOrderChangefilterActivity filter = next(list, PushOrderChangefilterActivity.class);
            tap(filter.findViewById(R.id.item_select_active_coach));
            PushOrderChangeSelectSalespersonActivity picker = next(filter, PushOrderChangeSelectSalespersonActivity.class);
            assertEquals(List.of("李强"), greyWhileScrolled(picker));
        } finally {
            coaches.forEach(server.coll("staff")::remove);
        }
    }

    // ---- a salesperson change ----

    /** Asking from the detail to move an order to another salesperson stores an approval for the store's approver. */
    @Test
    public void aSalespersonChangeWaitsForApproval() {
        PushOrderManagementActivity list = myOrders("RO2", "RO1", "RO3");
        tapRow(list, R.id.swipe_target, 0);
        PushOrderDetailMemberShipActivity detail = next(list, PushOrderDetailMemberShipActivity.class);
        waitUntil("the order", () -> "季卡".equals(text(detail, R.id.tv_push_order_detail_member_card_cardName)));
        tap(detail.findViewById(R.id.tv_push_order_change_salesperson));
        PushOrderChangeSalespersonActivity change = next(detail, PushOrderChangeSalespersonActivity.class);
        // This option picks the claim reason that the stored approval later shows as 协助成交.
        tap(change.findViewById(R.id.tv_push_order_change_alternative2));
        // Submit stays disabled until a new salesperson has been chosen.
        assertTrue(!change.findViewById(R.id.tv_push_order_change_submit).isEnabled());
        tap(change.findViewById(R.id.av_push_order_change_salesperson));
        PushOrderChangeSelectSalespersonActivity picker = next(change, PushOrderChangeSelectSalespersonActivity.class);
        // Found by the picker's search (the store's staff without a phone are searched too).
        tap(picker.findViewById(R.id.et_search));
        ChangeSelectListSearchActivity search = next(picker, ChangeSelectListSearchActivity.class);
        EditText input = search.findViewById(R.id.search_et_input);
        input.setText("李");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        pick(search, "李强");
        returnTo(picker, search);
        // Returning through the search screen and then the picker hands the chosen staff member
        // back to the change screen.
        returnTo(change, picker);
        assertEquals("李强", text(change, R.id.tv_push_order_change_name));

        // The approvals are counted first so that the wait detects the one new record made by this
        // submit.
        int before = server.coll("approvals").size();
        tap(change.findViewById(R.id.tv_push_order_change_submit));
        waitUntil("the approval", () -> server.coll("approvals").size() == before + 1);
        // The approval is found by voucherId RO2, the order on row 0.
        JsonObject a = server.where("approvals", x -> "RO2".equals(str(x, "voucherId"))).get(0);
        // The approval records a move from E1001 to E1002, with status 0 and E1001 as approver.
        assertEquals("2", str(a, "type"));
        assertEquals("0", str(a, "status"));
        assertEquals("E1001", str(a, "originId"));
        assertEquals("E1002", str(a, "targetId"));
        assertEquals("E1001", str(a, "approverId"));
        assertEquals("协助成交", str(a, "claimReason"));
        // The order keeps E1001 as salerId, because submitting the change only stores an approval.
        assertEquals("E1001", str(server.find("orders", "id", "RO2"), "salerId"));
    }
}
