/*
 * Drives the approvals screens under Robolectric against a local HTTP server and checks both what
 * the screens show and what the server stores afterwards. Most tests reach the list through
 * openLoaded or toApprove, and these tell when the list has loaded by counting the badge requests
 * on approval/getApprovalList. The helper detail then taps one row and waits for its detail screen
 * to fill in. Filtering runs through the select, store and search screens, and the request
 * parameters are read back from the server. Each approve or refuse test then reads the linked
 * record in the server's "pushOrders" collection.
 */
package com.mitebex.ldd.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.StandInServer.str;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.mitebex.ldd.user.modules.work.adapter.MainAdapter;
import com.mitebex.ldd.user.modules.work.bean.ApprovalBean;
import com.mitebex.ldd.user.modules.datacharts.bean.StoreSelectBean;
import com.mitebex.ldd.user.modules.work.adapter.WorkItemAdapter;
import com.mitebex.ldd.user.modules.work.ui.ApprovalCourseDetailOkActivity;
import com.mitebex.ldd.user.modules.work.ui.ApprovalFilterStoreActivity;
import com.mitebex.ldd.user.modules.work.ui.ApprovalListSearchActivity;
import com.mitebex.ldd.user.modules.work.ui.ApprovalManageActivity;
import com.mitebex.ldd.user.modules.work.ui.ApprovalMembershipCardDetailOkActivity;
import com.mitebex.ldd.user.modules.work.ui.ApprovalRefusedActivity;
import com.mitebex.ldd.user.modules.work.ui.ApprovalSalesmanDetailOkActivity;
import com.mitebex.ldd.user.modules.work.ui.ApprovalSelectActivity;
import com.mitebex.ldd.user.view.EnhanceTabLayout;
import com.mitebex.ldd.user.view.ItemBarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Approvals (list by state, filter, search, badge), approving a salesperson change and approving
 * or refusing a card or course push, from the approvals screen as the work tab's tile 审批管理
 * opens it, logged in as the store's approver (13800000001).
 */
public class ApprovalsTest extends AppTest {

    /** Taps the tile 审批管理 (NewWorkFragment.jumpOtherPage, type 2). */
    static ApprovalManageActivity open(MainActivity main) {
        return tile(main, "审批管理", ApprovalManageActivity.class);
    }

    /**
     * The approvals screen, once both loads of its first tab 我发起的 (the tab's and the screen's own) are
     * back: each is followed by the badge's request for the pending approvals.
     */
    private static ApprovalManageActivity openLoaded() {
        // The count is taken before logging in, so the wait below passes only on a badge request
        // sent after this point, not on one already received.
        long tab = badges();
        MainActivity main = logIn("13800000001", "123456a");
        waitUntil("the work tab's badge request", () -> badges() > tab);
        // This new baseline separates the work tab's own request from the two that opening the
        // approvals screen brings.
        long asked = badges();
        ApprovalManageActivity list = open(main);
        // The check is >= rather than ==, so an extra badge request arriving meanwhile cannot make
        // the wait hang.
        waitUntil("my own requests", () -> badges() >= asked + 2);
        return list;
    }

    private static long badges() {
        // Only requests that carry approverId with status "0" count as badge requests; creatorId
        // list loads and filtered loads are left out. The count only grows, so it can serve as a
        // baseline.
        return server.received("approval/getApprovalList").stream().filter(r -> r.arg("approverId") != null && "0".equals(r.arg("status"))).count();
    }

    /** The approvals screen on its tab 我审批的, once its rows are those stored for the approver. */
    private static ApprovalManageActivity toApprove() {
        ApprovalManageActivity list = openLoaded();
        // Index 1 is the second tab. The wait compares whole ordered lists, so the screen's rows
        // must match the server's rows and also their newest-first order.
        tab(list).getTabAt(1).select();
        waitUntil("the approvals to decide", () -> ids(list).equals(stored(a -> true)));
        return list;
    }

    private static TabLayout tab(Activity list) {
        // The id points at the app's EnhanceTabLayout wrapper, and tabs are read and selected on
        // the TabLayout it holds.
        return ((EnhanceTabLayout) list.findViewById(R.id.enhance_tab_layout)).getTabLayout();
    }

    private static List<String> ids(Activity a) {
        // The rows keep the recycler's adapter order, so equals against stored(...) checks the
        // order as well as the members.
        return CoachTest.<ApprovalBean>rows(a, R.id.swipe_target).stream().map(b -> b.id).toList();
    }

    /** The ids of the approver's stored approvals that pass the test, newest first. */
    private static List<String> stored(Predicate<JsonObject> test) {
        // Only approvals whose approverId is E1001 are kept. regdate is compared as text, so the
        // newest-first order is chronological only when every value has the same fixed-width
        // format.
        return server.where("approvals", a -> "E1001".equals(str(a, "approverId")) && test.test(a)).stream()
                .sorted(Comparator.comparing((JsonObject a) -> str(a, "regdate")).reversed()).map(a -> str(a, "id")).toList();
    }

    /** Taps the row of this approval and returns the detail screen it opens, once loaded. */
    private static <T extends Activity> T detail(Activity list, String id, Class<T> screen) {
        // The frame runs first so that freshly loaded rows are laid out before one is tapped by
        // its position.
        frame();
        // The position comes from ids(list), so it is the approval's index in the list's current
        // order.
        CoachTest.tapRow(list, R.id.swipe_target, ids(list).indexOf(id));
        T detail = next(list, screen);
        // The detail screens load asynchronously, and the name field holding the expected
        // approver-side name is what marks them as filled.
        waitUntil("the approval", () -> "李强".equals(text(detail, R.id.tv_approval_name)));
        return detail;
    }

    /** Lets the next frame lay out rows that just arrived. */
    private static void frame() {
        // idleFor moves the main looper's clock forward 100 ms and runs every task that comes due
        // in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void confirm() {
        // This acts on the latest dialog, so it must follow directly after the tap that shows the
        // confirmation.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_confirm));
    }

    private static JsonObject stored(String coll, String id) {
        // Looks the record up by its "id" field in the named collection.
        return server.find(coll, "id", id);
    }

    private static void pick(ApprovalSelectActivity filter, int grid, int position) {
        // findViewHolderForAdapterPosition returns null when no cell is bound at that position, so
        // the grid must already be laid out.
        tap(((RecyclerView) filter.findViewById(grid)).findViewHolderForAdapterPosition(position).itemView);
    }

    // ---- approvals: list by state, filter, search, badge ----

    @Test
    public void theWorkTabsApprovalTileCountsThePending() {
        MainActivity main = logIn("13800000001", "123456a");
        // Pending means the approver's stored approvals with status "0".
        int pending = stored(a -> "0".equals(str(a, "status"))).size();
        RecyclerView other = main.findViewById(R.id.rv_other);
        // Tiles of type 2 are the approvals tiles, and the wait needs that tile's badge to equal
        // the stored pending count.
        waitUntil("the badge", () -> ((WorkItemAdapter) other.getAdapter()).getData().stream()
                .anyMatch(t -> t.type == 2 && t.badgeNum == pending));
        // Checked after the wait, so the test cannot pass on a badge of zero.
        assertTrue(pending > 0);
    }

    @Test
    public void listsByStateFiltersAndSearches() {
        ApprovalManageActivity list = openLoaded();
        // The first tab loads the approvals this user created, asked for by creatorId.
        assertTrue(server.received("approval/getApprovalList").stream().anyMatch(r -> "E1001".equals(r.arg("creatorId"))));
        assertTrue(ids(list).isEmpty());
        tab(list).getTabAt(1).select();
        waitUntil("the approvals to decide", () -> ids(list).equals(stored(a -> true)));
        // The badge sits in the tab's custom view and is shown while there are pending approvals.
        View badge = tab(list).getTabAt(1).getCustomView().findViewById(R.id.view_enhance_tab_badge);
        assertEquals(View.VISIBLE, badge.getVisibility());

        // 已撤回 (status "2") is the last cell of the status grid and is shown there when the filter reopens.
        tap(list.findViewById(R.id.tv_select));
        ApprovalSelectActivity filter = next(list, ApprovalSelectActivity.class);
        // Grid positions count from zero.
        pick(filter, R.id.dsr_range_time, 4);
        tap(filter.findViewById(R.id.btn_ok));
        CoachTest.returnTo(list, filter);
        // The wait needs both things: a list request with status "2" was sent, and the reloaded
        // list is empty.
        waitUntil("no withdrawn approvals", () -> server.received("approval/getApprovalList").stream().anyMatch(r -> "2".equals(r.arg("status"))) && ids(list).isEmpty());
        tap(list.findViewById(R.id.tv_select));
        ApprovalSelectActivity again = next(list, ApprovalSelectActivity.class);
        MainAdapter states = (MainAdapter) ((RecyclerView) again.findViewById(R.id.dsr_range_time)).getAdapter();
        // The grid keeps the earlier choice.
        assertTrue(states.isIndexSelected(4));
        // The cells picked next must mean status "1" and types 2 and above, as the wait after OK
        // expects.
        pick(again, R.id.dsr_range_time, 2);
        pick(again, R.id.rv_approval_type, 2);
        tap(again.findViewById(R.id.item_approval_store));
        ApprovalFilterStoreActivity stores = next(again, ApprovalFilterStoreActivity.class);
        // The size must be above 1, because the first row is always the all-stores entry and the
        // real stores follow it.
        waitUntil("the stores", () -> CoachTest.<StoreSelectBean>rows(stores, R.id.swipe_target).size() > 1);
        List<String> names = CoachTest.<StoreSelectBean>rows(stores, R.id.swipe_target).stream().map(b -> b.storeName).toList();
        assertEquals("全部门店", names.get(0));
        frame();
        // The store row is picked by its name's index, so the order of stores from the server does
        // not matter.
        CoachTest.tapRow(stores, R.id.swipe_target, names.indexOf("东城店"));
        CoachTest.returnTo(again, stores);
        assertEquals("东城店", ((ItemBarView) again.findViewById(R.id.item_approval_store)).getTvRight().getText().toString());
        tap(again.findViewById(R.id.btn_ok));
        CoachTest.returnTo(list, again);
        // The list must equal the passed approvals of type 2 and above, in newest-first order.
        waitUntil("the passed salesperson changes", () -> ids(list).equals(stored(a -> "1".equals(str(a, "status")) && a.get("type").getAsInt() >= 2)));
        assertFalse(ids(list).isEmpty());
        // The chosen store is sent to the server as its id in the "store" parameter.
        assertEquals("S01", server.lastReceived("approval/getApprovalList").arg("store"));

        tap(list.findViewById(R.id.tv_sort_time));
        ApprovalListSearchActivity search = next(list, ApprovalListSearchActivity.class);
        TextView input = search.findViewById(R.id.search_et_input);
        input.setText("增肌");
        // onEditorAction with IME_ACTION_SEARCH stands for the keyboard's search key, since the
        // screen has no search button to tap.
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // The search results must be exactly the single approval AP904.
        waitUntil("the found approval", () -> ids(search).equals(List.of("AP904")));
    }

    // ---- approve a salesperson change ----

    @Test
    public void approvingSalespersonChangeMovesTheOrder() {
        ApprovalManageActivity list = toApprove();
        ApprovalSalesmanDetailOkActivity detail = detail(list, "AP901", ApprovalSalesmanDetailOkActivity.class);
        // The cancel button is hidden for the approver.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_approval_cancel).getVisibility());
        assertEquals("审批中", text(detail, R.id.tv_approval_status));

        tap(detail.findViewById(R.id.tv_approval_agree));
        confirm();
        waitUntil("the passed approval", () -> "已通过".equals(text(detail, R.id.tv_approval_status)));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_approval_btn_layout).getVisibility());
        // Approving a salesperson change rewrites the push order's salerId on the server to the
        // approver's id.
        assertEquals("E1001", str(stored("pushOrders", "PO901"), "salerId"));

        // onRefresh reloads the list, and the row must then carry status 1.
        list.onRefresh();
        waitUntil("the list shows it", () -> CoachTest.<ApprovalBean>rows(list, R.id.swipe_target).stream()
                .anyMatch(b -> b.id.equals("AP901") && b.status == 1));
    }

    @Test
    public void refusalNeedsReason() {
        // The refusal screen is built directly with type "2" instead of being reached from a
        // detail screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApprovalRefusedActivity.class).putExtra("type", "2");
        ApprovalRefusedActivity refuse = Robolectric.buildActivity(ApprovalRefusedActivity.class, intent).setup().get();
        ((TextView) refuse.findViewById(R.id.et_reason)).setText("   ");
        tap(refuse.findViewById(R.id.btn_ok));
        assertEquals("请添加理由", ShadowToast.getTextOfLatestToast());
        // The screen stays open after the toast, and nothing is submitted from it.
        assertFalse(refuse.isFinishing());
    }

    // ---- approve or refuse a card or course push ----

    @Test
    public void approvingCardPushMakesOrderPayable() {
        ApprovalManageActivity list = toApprove();
        ApprovalMembershipCardDetailOkActivity detail = detail(list, "AP903", ApprovalMembershipCardDetailOkActivity.class);
        // The requested price is shown with the ¥ sign and two decimals.
        assertEquals("¥800.00", ((ItemBarView) detail.findViewById(R.id.item_approval_card_apply_price)).getTvRight().getText().toString());

        tap(detail.findViewById(R.id.tv_approval_agree));
        confirm();
        waitUntil("the passed approval", () -> "已通过".equals(text(detail, R.id.tv_approval_status)));
        // Approving a card push sets the push order's status to 1.
        assertEquals(1, stored("pushOrders", "PO903").get("status").getAsInt());
    }

    @Test
    public void refusingCoursePushMarksItRefused() {
        ApprovalManageActivity list = toApprove();
        ApprovalCourseDetailOkActivity detail = detail(list, "AP904", ApprovalCourseDetailOkActivity.class);

        tap(detail.findViewById(R.id.tv_approval_refused));
        ApprovalRefusedActivity refuse = next(detail, ApprovalRefusedActivity.class);
        // Picks the first ready-made reason row.
        CoachTest.tapRow(refuse, R.id.rv_reason, 0);
        tap(refuse.findViewById(R.id.btn_ok));
        CoachTest.returnTo(detail, refuse);
        waitUntil("the refused approval", () -> "已拒绝".equals(text(detail, R.id.tv_approval_status)));
        // The reason sent is the text of the first reason row.
        assertEquals("推单价格过低!", server.lastReceived("approval/approval").arg("reason"));
        // Refusing a course push sets the push order's status to 4.
        assertEquals(4, stored("pushOrders", "PO904").get("status").getAsInt());
    }
}
