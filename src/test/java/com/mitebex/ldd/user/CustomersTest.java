/*
 * Tests the membership-customer screens end to end with Robolectric, against the StandInServer
 * held in server. Each test logs in and opens a work tile, then taps views and waits for the
 * server's answers. It then checks both the screen's adapter data and the server's stored JSON or
 * the last request it received. Expected lists come from the server's own customers collection,
 * sorted as the screen should sort them, so the checks follow whatever customers the server holds.
 * Helpers find views by their shown text and lay out RecyclerViews so view holders exist. They
 * also hand a finished screen's result back to the screen that opened it.
 */
package com.mitebex.ldd.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.mitebex.ldd.user.modules.add.ui.AddNewUserActivity;
import com.mitebex.ldd.user.modules.add.ui.ContractRecordActivity;
import com.mitebex.ldd.user.modules.add.ui.SearchActivity;
import com.mitebex.ldd.user.modules.work.bean.CustomerBean;
import com.mitebex.ldd.user.modules.work.ui.AdviserListActivity;
import com.mitebex.ldd.user.modules.work.ui.BacthAdviserFragment;
import com.mitebex.ldd.user.modules.work.ui.PotentialCustomerActivity;
import com.mitebex.ldd.user.modules.work.ui.SelectMemberActivity;
import com.mitebex.ldd.user.modules.work.ui.StoreSelectListActivity;
import com.mitebex.ldd.user.modules.work.ui.UserBaseInfoActivity;
import com.mitebex.ldd.user.view.ItemBarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import standin.StandInServer;

/**
 * Membership customers (list, sort, filter, search), moving customers to another adviser or store
 * and adding a customer (with the transfer offered for a known phone), from the work tab.
 */
public class CustomersTest extends AppTest {

    /** The work tile 会籍客户管理. */
    private static ContractRecordActivity openCustomers() {
        // Logs in as the adviser whose list the tests check; every expected list for this login
        // filters on advisorId E1001.
        MainActivity main = logIn("13800000001", "123456a");
        ContractRecordActivity list = tile(main, "会籍客户管理", ContractRecordActivity.class);
        // The first page alone is not enough: the wait also needs the cross-store setting request
        // to have reached the server, which the batch-move tests depend on.
        waitUntil("the first page", () -> !rows(list).isEmpty() && server.lastReceived("public_resource/enable_cross_store") != null);
        // Waits until the title shows 我的客户; the wait is labelled as the store list, which the
        // title drop-down in later tests needs.
        waitUntil("the stores", () -> "我的客户".equals(text(list, R.id.title_text)));
        return list;
    }

    /**
     * Looks up the RecyclerView by id under root and lays it out, so
     * findViewHolderForAdapterPosition can return holders for its rows.
     */
    private static RecyclerView recycler(View root, int id) {
        return layout(root.findViewById(id));
    }

    private static RecyclerView layout(RecyclerView rv) {
        // Measures and lays out with exact specs on a 1080 by 20000 pixel viewport; without a
        // layout pass, rows that were never drawn have no view holder and
        // findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(Activity a) {
        // Reads the adapter's backing data rather than its views, so rows that are not laid out
        // still count; T is chosen by the caller, and a wrong T fails only when an element is
        // used.
        return ((BaseQuickAdapter<T, ?>) ((RecyclerView) a.findViewById(R.id.swipe_target)).getAdapter()).getData();
    }

    private static List<String> names(Activity a) {
        // Names in adapter order; the cast means it only suits screens whose swipe_target rows are
        // CustomerBean objects.
        return rows(a).stream().map(c -> ((CustomerBean) c).getName()).toList();
    }

    /** Taps the row at an adapter position, laid out as on screen. */
    private static void tapRow(View root, int listId, int position) {
        // If position has no holder after layout, for example a position past the data, itemView
        // is read from null and the test fails there.
        tap(recycler(root, listId).findViewHolderForAdapterPosition(position).itemView);
    }

    /** The first view under root showing exactly this text. */
    private static View withText(View root, String text) {
        // Searches depth first in child order and returns the earliest match; the whole text must
        // match, so a label that only contains the text is skipped.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        // RecyclerViews are laid out before their children are walked; otherwise rows not yet
        // bound would be missing from the search.
        if (root instanceof RecyclerView) layout((RecyclerView) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View hit = withText(((ViewGroup) root).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** Taps the entry (a row, a menu item) under root that shows this text. */
    private static void tapEntry(View root, String text) {
        View entry = withText(root, text);
        assertTrue("no entry " + text, entry != null);
        // Climbs from the matched text to the nearest ancestor that has a click listener. The
        // climb also stops at a row, meaning a direct child of a RecyclerView, even when the row
        // has no listener of its own.
        while (entry.getParent() instanceof View && !(((View) entry.getParent()) instanceof RecyclerView) && !entry.hasOnClickListeners()) {
            entry = (View) entry.getParent();
        }
        tap(entry);
    }

    /** Taps the entry with this text in the menu or drop-down that is showing. */
    private static void choose(String text) {
        // Popup menus and drop-downs show in their own window, so the search starts at
        // Robolectric's latest PopupWindow rather than at the activity's views.
        tapEntry(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), text);
    }

    /** Confirms the question that shows (once the server's answer brought it). */
    private static void confirmDialog(String content) {
        waitUntil(content, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Requiring tv_content means only a dialog with that question layout ends the wait.
            return d != null && d.isShowing() && d.findViewById(R.id.tv_content) != null;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checks the exact wording before confirming, so a different question fails the test
        // instead of being confirmed.
        assertEquals(content, text(dialog.getWindow().getDecorView(), R.id.tv_content));
        tap(dialog.findViewById(R.id.ll_confirm));
    }

    /** The dialog fragment shown under tag, once its list has rows. */
    private static View dialogFragment(Activity host, String tag) {
        waitUntil(tag, () -> {
            // executePendingTransactions makes a fragment shown just before visible to
            // findFragmentByTag. The wait then needs more than one item in rv_adviser, so a list
            // still holding a single item does not count as loaded.
            host.getFragmentManager().executePendingTransactions();
            android.app.Fragment f = host.getFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null
                    && ((RecyclerView) f.getView().findViewById(R.id.rv_adviser)).getAdapter().getItemCount() > 1;
        });
        return host.getFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Ends a screen opened for a result and hands the result to the screen that opened it. */
    private static void returnTo(Activity opener, Activity opened) {
        // The opened screen must already have called finish(); its result code and intent then go
        // to opener under the intent that started it.
        assertTrue(opened.isFinishing());
        shadowOf(opener).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        waitUntil("the answer", () -> true);
    }

    private static List<JsonObject> stored(Predicate<JsonObject> test, String key, boolean desc) {
        // Builds the expected on-screen order from the server's rows, comparing key as a string; a
        // missing value becomes the empty string, so it comes first ascending and last descending.
        Comparator<JsonObject> order = Comparator.comparing((JsonObject c) -> String.valueOf(first(StandInServer.str(c, key))));
        return server.where("customers", test).stream()
                .sorted((desc ? order.reversed() : order).thenComparing(c -> StandInServer.str(c, "id"))).toList();
    }

    private static String first(String v) {
        // Turns null into the empty string, so customers without the key still compare.
        return v == null ? "" : v;
    }

    private static List<String> names(List<JsonObject> customers) {
        return customers.stream().map(c -> StandInServer.str(c, "name")).toList();
    }

    private static Predicate<JsonObject> is(String key, String value) {
        // value is the receiver of equals, so a null from str just fails the match.
        return c -> value.equals(StandInServer.str(c, key));
    }

    private static JsonObject customer(String id) {
        return server.find("customers", "id", id);
    }

    // ---- membership customers: list, sort, filter, search ----

    @Test
    public void myCustomersArePagedSortedAndOpenTheirDetail() {
        ContractRecordActivity list = openCustomers();
        assertEquals("我的客户", text(list, R.id.title_text));
        // The expected list is the adviser's customers with the latest follow-up first; the
        // screen's first page holds the first 20 of them.
        List<JsonObject> mine = stored(is("advisorId", "E1001"), "followUpTime", true);
        assertEquals(names(mine.subList(0, 20)), names(list));
        // Position 0 after layout shows the name in the upper line and the mobile in the lower
        // line.
        View first = recycler(list.getWindow().getDecorView(), R.id.swipe_target).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(StandInServer.str(mine.get(0), "name"), text(first, R.id.tv_start_top));
        assertEquals(StandInServer.str(mine.get(0), "mobile"), text(first, R.id.tv_start_bottom));
        // A width above zero shows the row was measured and laid out, not only bound to data.
        assertTrue("the name is laid out", first.findViewById(R.id.tv_start_top).getWidth() > 0);

        // Scrolling to the end loads the next page, the last one.
        ((SwipeToLoadLayout) list.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        // Waits until every stored customer is listed, which shows page two was appended to page
        // one rather than replacing it.
        waitUntil("the second page", () -> rows(list).size() == mine.size());
        assertEquals(names(mine), names(list));

        // 联系时间 sorts by the last contact, earliest first; a second tap turns the order round.
        List<JsonObject> byContact = stored(is("advisorId", "E1001"), "contactDate", false);
        // The first tap sorts by contactDate ascending; the expected list uses the same key and
        // the same id tie-break.
        tap(list.findViewById(R.id.tv_sort_time));
        waitUntil("the contact order", () -> names(list).equals(names(byContact.subList(0, 20))));
        // In this sort order, the lower line of each row shows the contact time in place of the
        // mobile.
        assertTrue(text(recycler(list.getWindow().getDecorView(), R.id.swipe_target)
                .findViewHolderForAdapterPosition(0).itemView, R.id.tv_start_bottom).startsWith("最近联系时间:"));
        tap(list.findViewById(R.id.tv_sort_time));
        // After the second tap only the first name is compared, so only the top of the reversed
        // order is checked.
        String latest = names(stored(is("advisorId", "E1001"), "contactDate", true)).get(0);
        waitUntil("the latest contact first", () -> names(list).get(0).equals(latest));

        // A row opens the customer's detail.
        CustomerBean top = (CustomerBean) rows(list).get(0);
        tapRow(list.getWindow().getDecorView(), R.id.swipe_target, 0);
        UserBaseInfoActivity detail = next(list, UserBaseInfoActivity.class);
        // Waits for the mobile to appear, because the detail fills in only after its own request
        // has been answered.
        waitUntil("the detail", () -> CustomerDetailTest.shown(detail).contains(top.getMobile()));
        assertTrue(CustomerDetailTest.shown(detail).contains(top.getName()));
    }

    @Test
    public void aStoresCustomersFilteredByAdviserAndSex() {
        ContractRecordActivity list = openCustomers();
        // The title opens the store drop-down; picking a store's all-customers entry switches the
        // list to every customer of S01, latest follow-up first.
        tap(list.findViewById(R.id.title_click_view));
        choose("东城店 所有客户");
        List<JsonObject> store = stored(is("storeId", "S01"), "followUpTime", true);
        waitUntil("the store's customers", () -> names(list).equals(names(store.subList(0, 20))));
        assertEquals("东城店 所有客户", text(list, R.id.title_text));

        tap(list.findViewById(R.id.tv_select));
        // Starts the filter screen from the intent the list actually sent, so it sees the same
        // extras the list passed.
        ActivityController<SelectMemberActivity> filter = Robolectric.buildActivity(SelectMemberActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        SelectMemberActivity select = filter.get();
        // Waits for all four status rows before reading the one at position 1.
        waitUntil("the statuses", () -> ((RecyclerView) select.findViewById(R.id.dsr_range_time)).getAdapter().getItemCount() == 4);
        assertEquals("签约客户", text(recycler(select.getWindow().getDecorView(), R.id.dsr_range_time)
                .findViewHolderForAdapterPosition(1).itemView, R.id.tv_label));

        tap(select.findViewById(R.id.item_select_adviser));
        AdviserListActivity advisers = next(select, AdviserListActivity.class);
        // Expected adviser count: the S01 staff whose role string contains 0, plus one row at
        // position 0 that reads 不限制.
        int staff = server.where("staff", is("store", "S01").and(p -> StandInServer.str(p, "role").contains("0"))).size();
        waitUntil("the store's advisers", () -> rows(advisers) != null && rows(advisers).size() == 1 + staff);
        assertEquals("不限制", text(recycler(advisers.getWindow().getDecorView(), R.id.swipe_target)
                .findViewHolderForAdapterPosition(0).itemView, R.id.tv_active_name));
        tapEntry(advisers.getWindow().getDecorView(), "孙丽(A104)");
        // Passes the picked adviser back to the filter screen, whose adviser item then shows the
        // name without the bracketed code.
        returnTo(select, advisers);
        assertEquals("孙丽", ((ItemBarView) select.findViewById(R.id.item_select_adviser)).getTvRight().getText().toString());

        // Picks position 1 of the sex list; the expected list below filters on 女 for this choice.
        tapRow(select.getWindow().getDecorView(), R.id.sex_list, 1);
        tap(select.findViewById(R.id.btn_ok));
        returnTo(list, select);
        // All three conditions must hold (store S01, adviser E1004 and sex 女), and the whole
        // result is expected on one page.
        List<JsonObject> hers = stored(is("storeId", "S01").and(is("advisorId", "E1004")).and(is("sex", "女")), "followUpTime", true);
        waitUntil("the filtered list", () -> names(list).equals(names(hers)));
        // The request is checked too, which proves the store and adviser were sent to the server
        // rather than applied only on the phone.
        JsonObject asked = server.lastReceived("customer/memberList").info();
        assertEquals("S01", asked.get("store").getAsString());
        assertEquals("E1004", asked.get("advisorId").getAsString());
    }

    @Test
    public void aFailedPageComesOnTheNextTry() {
        ContractRecordActivity list = openCustomers();
        List<JsonObject> mine = stored(is("advisorId", "E1001"), "followUpTime", true);
        // Makes the next customer/memberList request fail once; the supplier reports whether that
        // failure has happened yet.
        java.util.function.BooleanSupplier failed = failOnce("customer/memberList");
        SwipeToLoadLayout more = list.findViewById(R.id.swipeToLoadLayout);
        more.setLoadingMore(true);
        // Waits both for the failure and for the footer to leave its loading state, so the second
        // setLoadingMore(true) starts a new load.
        waitUntil("the failed page", () -> failed.getAsBoolean() && !more.isLoadingMore());
        more.setLoadingMore(true);
        // The retry must bring exactly the missing rows: the list ends with as many rows as the
        // stored list, and the names compared next must match in order.
        waitUntil("the second page", () -> rows(list).size() == mine.size());
        assertEquals(names(mine), names(list));
    }

    @Test
    public void searchFindsCustomersByNameOrPhone() {
        ContractRecordActivity list = openCustomers();
        tap(list.findViewById(R.id.et_search));
        SearchActivity search = next(list, SearchActivity.class);
        EditText input = search.findViewById(R.id.search_et_input);
        input.setText("13910000105");
        // Calling onEditorAction with IME_ACTION_SEARCH acts as pressing the keyboard's search
        // key.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the answer", () -> rows(search).size() == 1);
        assertEquals(StandInServer.str(customer("CU105"), "name"), names(search).get(0));

        tapRow(search.getWindow().getDecorView(), R.id.swipe_target, 0);
        UserBaseInfoActivity detail = next(search, UserBaseInfoActivity.class);
        // The detail is started with the customer's id in the id extra.
        assertEquals("CU105", detail.getIntent().getStringExtra("id"));
        waitUntil("the detail", () -> CustomerDetailTest.shown(detail).contains("13910000105"));

        // The same search screen is used again; a name that matches nobody shows rl_no_data with
        // the tv_no_search text.
        input.setText("无此人");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("no result", () -> search.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
        assertEquals(search.getString(R.string.tv_no_search), text(search, R.id.tv_no_data));
    }

    @Test
    public void aPromotionFiltersTheList() {
        ContractRecordActivity list = openCustomers();
        tap(list.findViewById(R.id.tv_select));
        SelectMemberActivity select = next(list, SelectMemberActivity.class);
        // Its promotion row is always hidden; started as that row does.
        Intent row = new Intent(select, PotentialCustomerActivity.class).putExtra("activeId", "").putExtra("type", "membership");
        // Uses request code 1001; the promotion screen's result reaches select through returnTo.
        select.startActivityForResult(row, 1001);
        PotentialCustomerActivity promotions = next(select, PotentialCustomerActivity.class);
        // The list holds one row more than the number of stored promotions.
        waitUntil("the promotions", () -> rows(promotions).size() == 1 + server.coll("promotions").size());
        tapEntry(promotions.getWindow().getDecorView(), "春季体验周");
        returnTo(select, promotions);
        tap(select.findViewById(R.id.btn_ok));
        returnTo(list, select);
        // Promotion P1 is the one whose title was tapped; it narrows the adviser's own customers,
        // still ordered by latest follow-up.
        List<JsonObject> p1 = stored(is("advisorId", "E1001").and(is("promotionId", "P1")), "followUpTime", true);
        waitUntil("the promotion's customers", () -> names(list).equals(names(p1)));
        assertEquals("参加活动：春季体验周", text(recycler(list.getWindow().getDecorView(), R.id.swipe_target)
                .findViewHolderForAdapterPosition(0).itemView, R.id.tv_active));
    }

    @Test
    public void aBusinessStoreIsPickedForTheCoachFilter() {
        // Logs in with a second account; its business-store list holds three stores.
        MainActivity main = logIn("13800000002", "123456a");
        // CoachManagerActivity's filter asks for the business store.
        Intent coachFilter = new Intent(main, SelectMemberActivity.class).putExtra("type", "coach");
        SelectMemberActivity select = Robolectric.buildActivity(SelectMemberActivity.class, coachFilter).setup().get();
        tap(select.findViewById(R.id.item_select_store));
        StoreSelectListActivity stores = next(select, StoreSelectListActivity.class);
        waitUntil("the stores", () -> rows(stores).size() == 3);
        assertEquals("西城店", text(recycler(stores.getWindow().getDecorView(), R.id.swipe_target)
                .findViewHolderForAdapterPosition(2).itemView, R.id.rb_store_select));
        tapRow(stores.getWindow().getDecorView(), R.id.swipe_target, 2);
        returnTo(select, stores);
        assertEquals("西城店", ((ItemBarView) select.findViewById(R.id.item_select_store)).getTvRight().getText().toString());
        tap(select.findViewById(R.id.btn_ok));
        // After 确定, the coach filter finishes with result code 1001 and the id extra S02, the
        // store at position 2.
        assertEquals(1001, shadowOf(select).getResultCode());
        assertEquals("S02", shadowOf(select).getResultIntent().getStringExtra("id"));
    }

    // ---- move customers to another adviser or store ----

    @Test
    public void checkedCustomersMoveToAnAdviserOfAnotherStore() {
        ContractRecordActivity list = openCustomers();
        tap(list.findViewById(R.id.right_image));
        choose("批量更换会籍顾问");
        View screen = list.getWindow().getDecorView();
        // 确定 stays disabled until at least one row is checked.
        assertFalse(list.findViewById(R.id.btn_ok).isEnabled());
        String a = ((CustomerBean) rows(list).get(0)).getId(), b = ((CustomerBean) rows(list).get(1)).getId();
        tapRow(screen, R.id.swipe_target, 0);
        tapRow(screen, R.id.swipe_target, 1);
        // The counter reads checked over limit: two rows checked, with a limit of 100.
        assertEquals("2/100", text(list, R.id.btn_reset));
        tap(list.findViewById(R.id.btn_ok));

        // Moving across stores is on: the store comes first, then that store's advisers.
        View stores = dialogFragment(list, "BacthStoreFragment");
        tapEntry(stores, "西城店");
        View advisers = dialogFragment(list, "BacthAdviserFragment");
        tapEntry(advisers, "周杰");
        confirmDialog("是否要将客户的会籍顾问更换成周杰");
        // Waits for a moved customer to leave the list, which shows the list reloaded after the
        // change.
        waitUntil("the list again", () -> !names(list).contains(StandInServer.str(customer(a), "name")));
        for (String id : List.of(a, b)) {
            assertEquals("E1005", StandInServer.str(customer(id), "advisorId"));
            assertEquals("S02", StandInServer.str(customer(id), "storeId"));
        }
        // The reloaded first page holds the adviser's remaining customers, and the checked counter
        // is back to zero.
        assertEquals(names(stored(is("advisorId", "E1001"), "followUpTime", true).subList(0, 20)), names(list));
        assertEquals("0/100", text(list, R.id.btn_reset));
    }

    /** The adviser dialog, shown when the screen is recreated (a rotation), still moves the customer checked. */
    @Test
    public void theAdviserDialogStillMovesTheCheckedCustomerAfterARotation() {
        MainActivity main = logIn("13800000001", "123456a");
        tapTile(main, 0, "会籍客户管理");
        // Kept as a controller so the screen can be recreated in the middle of the flow.
        ActivityController<ContractRecordActivity> screen = nextController(main, ContractRecordActivity.class);
        ContractRecordActivity list = screen.get();
        waitUntil("the stores", () -> !rows(list).isEmpty() && "我的客户".equals(text(list, R.id.title_text)));
        tap(list.findViewById(R.id.right_image));
        choose("批量更换会籍顾问");
        String id = ((CustomerBean) rows(list).get(0)).getId();
        tapRow(list.getWindow().getDecorView(), R.id.swipe_target, 0);
        tap(list.findViewById(R.id.btn_ok));
        tapEntry(dialogFragment(list, "BacthStoreFragment"), "西城店");
        // Waits for the adviser fragment to load before recreating, so the fragment that gets
        // tapped is the one restored on the new activity.
        dialogFragment(list, "BacthAdviserFragment");
        // recreate() destroys and rebuilds the activity; the new instance must still know which
        // customer was checked when its restored dialog is used.
        ContractRecordActivity again = screen.recreate().get();
        tapEntry(dialogFragment(again, "BacthAdviserFragment"), "周杰");
        confirmDialog("是否要将客户的会籍顾问更换成周杰");
        // The server's record, not the screen, proves the move used the id that was checked.
        waitUntil("moved", () -> "E1005".equals(StandInServer.str(customer(id), "advisorId")));
        waitUntil("the list again", () -> !((CustomerBean) rows(again).get(0)).getId().equals(id));
    }

    /** Checks the first row and moves it to 周杰 of 西城店; returns the customer's id. */
    private static String moveFirstRow(ContractRecordActivity list) {
        // Reads the id before tapping, because position 0 holds a different customer once the list
        // reloads.
        String id = ((CustomerBean) rows(list).get(0)).getId();
        tapRow(list.getWindow().getDecorView(), R.id.swipe_target, 0);
        tap(list.findViewById(R.id.btn_ok));
        tapEntry(dialogFragment(list, "BacthStoreFragment"), "西城店");
        tapEntry(dialogFragment(list, "BacthAdviserFragment"), "周杰");
        confirmDialog("是否要将客户的会籍顾问更换成周杰");
        // Returns only after the list has reloaded without this customer at the top, so a
        // following call checks a different first row.
        waitUntil("the list again", () -> !((CustomerBean) rows(list).get(0)).getId().equals(id));
        return id;
    }

    @Test
    public void aSecondBatchChangeSendsOnlyItsOwnRows() {
        ContractRecordActivity list = openCustomers();
        tap(list.findViewById(R.id.right_image));
        choose("批量更换会籍顾问");
        moveFirstRow(list);
        String second = moveFirstRow(list);
        // The last batch request must carry only the second id, so ids checked for the first batch
        // have to be cleared after it is sent.
        assertEquals(second, server.lastReceived("public_resource/batch_change_advisor").f("customerIds[]"));
    }

    @Test
    public void rowsCheckedBeforeClosingBatchModeAreNotSent() {
        ContractRecordActivity list = openCustomers();
        tap(list.findViewById(R.id.right_image));
        choose("批量更换会籍顾问");
        tapRow(list.getWindow().getDecorView(), R.id.swipe_target, 1);
        // title_right_text leaves batch mode; the row checked at position 1 before leaving must
        // not be sent with the next batch.
        tap(list.findViewById(R.id.title_right_text));
        tap(list.findViewById(R.id.right_image));
        choose("批量更换会籍顾问");
        String moved = moveFirstRow(list);
        assertEquals(moved, server.lastReceived("public_resource/batch_change_advisor").f("customerIds[]"));
    }

    @Test
    public void theCustomersOwnAdviserIsRefused() {
        ContractRecordActivity list = openCustomers();
        // Counts the batch requests made so far, so the refused pick can be shown to send nothing.
        int changes = server.received("public_resource/batch_change_advisor").size();
        // As the customer detail opens it for one customer, with the adviser it has now.
        new BacthAdviserFragment("S01", null, "CU101", 1, "E1001", 1).show(list.getFragmentManager(), "BacthAdviserFragment");
        View advisers = dialogFragment(list, "BacthAdviserFragment");
        // Picking the customer's current adviser shows a toast and sends no request; picking
        // another adviser in the same dialog still leads to the question.
        tapEntry(advisers, "王敏");
        assertEquals("不能更换成原会籍顾问", ShadowToast.getTextOfLatestToast());
        assertEquals(changes, server.received("public_resource/batch_change_advisor").size());
        tapEntry(advisers, "孙丽");
        confirmDialog("是否要将客户的会籍顾问更换成孙丽");
        waitUntil("the change", () -> "E1004".equals(StandInServer.str(customer("CU101"), "advisorId")));
    }

    // ---- add a customer ----

    private static AddNewUserActivity fill(AddNewUserActivity add, String name, String phone) {
        // The form is filled only once the card-type item shows 身份证, which the wait ties to the
        // sources having loaded.
        waitUntil("the sources", () -> "身份证".equals(((ItemBarView) add.findViewById(R.id.item_card_type)).getTvRight().getText().toString()));
        ((ItemBarView) add.findViewById(R.id.item_input_name)).getEtRight().setText(name);
        ((ItemBarView) add.findViewById(R.id.item_input_phone)).getEtRight().setText(phone);
        tap(add.findViewById(R.id.item_select_sex));
        choose("男");
        tap(add.findViewById(R.id.item_select_resource));
        // The source picker is a dialog: the entry is tapped inside its window, then sure_btn
        // confirms the choice.
        Dialog wheel = ShadowDialog.getLatestDialog();
        tapEntry(wheel.getWindow().getDecorView(), "朋友介绍");
        tap(wheel.findViewById(R.id.sure_btn));
        return add;
    }

    private static AddNewUserActivity addFromMenu(ContractRecordActivity list) {
        tap(list.findViewById(R.id.right_image));
        choose("添加新客户");
        return next(list, AddNewUserActivity.class);
    }

    @Test
    public void aNewCustomerIsAddedAndListed() {
        ContractRecordActivity list = openCustomers();
        AddNewUserActivity add = fill(addFromMenu(list), "钱多多", "13922223333");
        assertTrue(add.findViewById(R.id.btn_submit).isEnabled());
        tap(add.findViewById(R.id.btn_submit));
        // The add screen finishes only after the save has succeeded.
        waitUntil("saved", add::isFinishing);
        JsonObject saved = server.find("customers", "mobile", "13922223333");
        assertEquals("钱多多", StandInServer.str(saved, "name"));
        assertEquals("男", StandInServer.str(saved, "sex"));
        // The source tapped in fill is stored as its id, IS2.
        assertEquals("IS2", StandInServer.str(saved, "infosource"));
        // A customer added from the adviser's list is given that adviser and that adviser's store.
        assertEquals("E1001", StandInServer.str(saved, "advisorId"));
        assertEquals("S01", StandInServer.str(saved, "storeId"));
        // The list hears of it and reloads: the newest follow-up comes first.
        waitUntil("the list again", () -> "钱多多".equals(names(list).get(0)));
    }

    @Test
    public void anEmptyNameOrAMalformedPhoneIsRefused() {
        // Counts the save requests first, so the end of the test can prove that none was sent.
        int saves = server.received("customer/save").size();
        AddNewUserActivity add = fill(addFromMenu(openCustomers()), "", "13922224444");
        View submit = add.findViewById(R.id.btn_submit);
        assertFalse("no name", submit.isEnabled());
        ((ItemBarView) add.findViewById(R.id.item_input_name)).getEtRight().setText("李四");
        assertTrue(submit.isEnabled());
        ((ItemBarView) add.findViewById(R.id.item_input_phone)).getEtRight().setText("1392222");
        // The keyboard closes: the window is laid out again, and the screen checks the number.
        add.getWindow().getDecorView().requestLayout();
        // Runs the main looper for one second, so the layout pass and the phone check it triggers
        // happen before the toast is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil("the check", () -> "您输入的手机号有误！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse("bad phone", submit.isEnabled());
        assertEquals(saves, server.received("customer/save").size());
    }

    @Test
    public void aPhoneKnownInAnotherStoreIsTransferredToAStoreAndAdviser() {
        ContractRecordActivity list = openCustomers();
        AddNewUserActivity add = fill(addFromMenu(list), "姜晨曦", "13911110001");
        tap(add.findViewById(R.id.btn_submit));
        // Exactly one stored customer already has this mobile; it is the customer the app then
        // offers to transfer.
        assertEquals(1, server.where("customers", is("mobile", "13911110001")).size());
        confirmDialog("手机号在其他门店已录入是否要为客户转店？");

        View stores = dialogFragment(add, "BacthStoreFragment");
        tapEntry(stores, "西城店");
        // Picking the customer's current store is refused with a toast, and the store list stays
        // open for another pick.
        assertEquals("不能转到客户当前所在门店", ShadowToast.getTextOfLatestToast());
        tapEntry(stores, "东城店");
        View advisers = dialogFragment(add, "BacthAdviserFragment");
        tapEntry(advisers, "孙丽");
        confirmDialog("是否要将客户转给东城店-孙丽");
        waitUntil("moved", add::isFinishing);
        assertEquals("S01", StandInServer.str(customer("CU131"), "storeId"));
        assertEquals("E1004", StandInServer.str(customer("CU131"), "advisorId"));
        // Once the transfer is done, the add screen starts the customer list.
        assertEquals(ContractRecordActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fromTheAddMenuTheTransferGoesToTheUsersStore() {
        MainActivity main = logIn("13800000001", "123456a");
        // Opened without the customer list, no store list is known: the user's own store is used.
        AddNewUserActivity add = fill(Robolectric.buildActivity(AddNewUserActivity.class,
                new Intent(main, AddNewUserActivity.class)).setup().get(), "韩天佑", "13911110003");
        tap(add.findViewById(R.id.btn_submit));
        confirmDialog("手机号在其他门店已录入是否要为客户转店？");
        tapEntry(dialogFragment(add, "BacthAdviserFragment"), "孙丽");
        confirmDialog("是否要将客户转给null-孙丽");
        waitUntil("moved", add::isFinishing);
        // The change_store request carries S01 even though no store was picked in any dialog.
        assertEquals("S01", server.lastReceived("customer/change_store").f("storeId"));
        assertEquals("E1004", StandInServer.str(customer("CU133"), "advisorId"));
    }

    @Test
    public void aPhoneOfTheUsersOwnCustomerElsewhereMovesItHere() {
        ContractRecordActivity list = openCustomers();
        AddNewUserActivity add = fill(addFromMenu(list), "魏晨曦", "13911110002");
        tap(add.findViewById(R.id.btn_submit));
        // The question differs here: this customer belongs to the logged-in adviser, so it moves
        // to S01 and E1001 with no store or adviser picked.
        confirmDialog("手机号在其他门店已录入是否把客户转到本店？");
        waitUntil("moved", add::isFinishing);
        assertEquals("S01", StandInServer.str(customer("CU132"), "storeId"));
        assertEquals("E1001", StandInServer.str(customer("CU132"), "advisorId"));
    }
}
