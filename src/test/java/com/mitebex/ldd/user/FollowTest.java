/*
 * Tests the follow-up, store-visitor, member-dynamics, invitation, resource-pool and
 * execution-management screens with Robolectric, against the StandInServer in server. Many tests
 * first add their own customers, visits, cards or invitations to the server, so the screens'
 * answers can be predicted from that data. They then wait for rows to appear and compare the
 * adapter data with the server's records or with the arguments of the last request it received.
 * Helpers find rows by shown text after laying out RecyclerViews. Results from filter screens are
 * handed back by hand with receiveResult, keyed by the intent that started each filter.
 */
package com.mitebex.ldd.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mitebex.ldd.user.modules.add.entry.AddItemBean;
import com.mitebex.ldd.user.modules.work.bean.FollowBean;
import com.mitebex.ldd.user.modules.work.bean.RepositoryBean;
import com.mitebex.ldd.user.modules.work.bean.StoreMemberBean;
import com.mitebex.ldd.user.modules.work.ui.IntoStoredActivity;
import com.mitebex.ldd.user.modules.work.ui.MemberStateActivity;
import com.mitebex.ldd.user.modules.work.ui.MembershipFollowActivity;
import com.mitebex.ldd.user.modules.work.ui.PublicRepositoryActivity;
import com.mitebex.ldd.user.modules.work.ui.RepositorySearchActivity;
import com.mitebex.ldd.user.modules.work.ui.SelectMemberActivity;
import com.mitebex.ldd.user.modules.work.ui.UserBaseInfoActivity;
import com.mitebex.ldd.user.modules.work.bean.ExecuteMemberBean;
import com.mitebex.ldd.user.modules.work.bean.InviteBean;
import com.mitebex.ldd.user.modules.work.ui.ExecuteSelectActivity;
import com.mitebex.ldd.user.modules.work.ui.HistoryOfferActivity;
import com.mitebex.ldd.user.modules.work.ui.InvitationDetailActivity;
import com.mitebex.ldd.user.modules.work.ui.InviteMemberListActivity;
import com.mitebex.ldd.user.modules.work.ui.MemberExecuteActivity;
import com.mitebex.ldd.user.modules.work.ui.NewInvitationActivity;
import com.mitebex.ldd.user.modules.work.ui.OfferManagementActivity;
import com.mitebex.ldd.user.modules.work.ui.ResourceSettingActivity;
import com.mitebex.ldd.user.utils.UserPermissionsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

import standin.StandInServer;

/**
 * Follow-ups, store visitors, member dynamics, invitations (list,
 * create, edit, stop), the public and coach resource pools (browse, give up, assign, settings) and
 * execution management, each from its tile on the work tab.
 */
public class FollowTest extends AppTest {
    /**
     * The adviser login used by most tests; the data these tests add for it uses advisorId E1001
     * and store S01.
     */
    private static final String ADVISER = "13800000001";

    // ---- helpers ----

    private static <T extends Activity> T open(Class<T> screen, Activity from, Bundle extras) {
        // Starts the screen directly instead of through its tile, copying any extras onto the
        // intent; setup() runs the activity up to resumed.
        Intent tile = new Intent(from, screen);
        if (extras != null) tile.putExtras(extras);
        return Robolectric.buildActivity(screen, tile).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(View root) {
        // Takes a root view rather than an activity, so it also reads lists inside tabs, fragments
        // and dialogs, as long as the list's id is swipe_target.
        return ((BaseQuickAdapter<T, ?>) ((RecyclerView) root.findViewById(R.id.swipe_target)).getAdapter()).getData();
    }

    private static <T> List<String> names(View root, Function<T, String> name) {
        // Maps each row through name; T must match the adapter's element type, or the mapping
        // fails at run time.
        return FollowTest.<T>rows(root).stream().map(name).toList();
    }

    /** The list row (or entry) under root that shows this text. */
    private static View rowOf(View root, String text) {
        View hit = withText(root, text);
        assertTrue("no row " + text, hit != null);
        while (!(hit.getParent() instanceof RecyclerView)) hit = (View) hit.getParent();
        return hit;
    }

    /** Taps the row or entry under root that shows this text, laid out as on screen. */
    private static void tapRow(View root, String text) {
        View hit = withText(root, text);
        assertTrue("no row " + text, hit != null);
        while (!hit.hasOnClickListeners() && !(hit.getParent() instanceof RecyclerView)) hit = (View) hit.getParent();
        tap(hit);
    }

    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof RecyclerView) {
            // Lays a RecyclerView out at 1080 by 20000 pixels before searching it, so rows far
            // down the list are bound and can be found.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 20000);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View hit = withText(((ViewGroup) root).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** The dialog showing now, once it shows this content. */
    private static Dialog dialog(String content) {
        // Matches the content anywhere in the latest dialog's views, so it works for dialogs of
        // any layout, unlike a lookup by a fixed id.
        waitUntil(content, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), content) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A customer of the adviser's store, added for one test. */
    private static JsonObject customer(String name, String advisorId, String memberStatus) {
        JsonObject c = new JsonObject();
        c.addProperty("name", name);
        // Derives the mobile from the collection's current size, so each added customer gets a
        // different number while nothing is removed; for example, with 40 customers stored the
        // mobile is 13910000040.
        c.addProperty("mobile", "139" + (10000000 + server.coll("customers").size()));
        c.addProperty("sex", "女");
        c.addProperty("memberStatus", memberStatus);
        c.addProperty("storeId", "S01");
        c.addProperty("advisorId", advisorId);
        c.addProperty("registerDate", "2099-01-01 09:00");
        // The customer is added to the server's customers collection, and the result of add is
        // what the tests read ids from.
        return server.add("customers", c);
    }

    /**
     * Adds a row to coll that ties customer to store S01 with one more field, such as a visit time
     * or a card's end date.
     */
    private static void record(String coll, String customer, String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("customer", customer);
        o.addProperty("storeId", "S01");
        o.addProperty(key, value);
        server.add(coll, o);
    }

    private static String id(JsonObject o) {
        return StandInServer.str(o, "id");
    }

    /** The customer detail the row asked for. */
    private static Intent detailAskedBy(Activity list) {
        // getNextStartedActivity takes the next started intent off Robolectric's queue; the check
        // makes sure it targets the customer detail.
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(UserBaseInfoActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    // ---- follow-ups, today's visitors, member dynamics ----

    /** The tile 跟进管理 lists the adviser's due follow-ups by days left; the header flips the order. */
    @Test
    public void followUpsAreListedByDaysLeftInEitherOrder() {
        MainActivity main = logIn(ADVISER, "123456a");
        JsonObject soon = customer("新会员甲", "E1001", "正式会员");
        JsonObject f = new JsonObject();
        f.addProperty("customerId", id(soon));
        f.addProperty("advisorId", "E1001");
        f.addProperty("status", 0);
        // Due three days from today, which the row shows as 还剩3天.
        f.addProperty("dueDate", LocalDate.now().plusDays(3).toString());
        server.add("followUps", f);
        MembershipFollowActivity follow = tile(main, R.id.rv_membership, "跟进管理", MembershipFollowActivity.class);
        View screen = follow.getWindow().getDecorView();
        waitUntil("the follow-ups", () -> !rows(screen).isEmpty());
        assertEquals("新会员甲", names(screen, FollowBean::getName).get(0));
        assertEquals("还剩3天", text(rowOf(screen, "新会员甲"), R.id.tv_user_type));
        // The header count is every follow-up of E1001 on the server, followed by 人.
        assertEquals(server.where("followUps", x -> "E1001".equals(StandInServer.str(x, "advisorId"))).size() + "人",
                text(screen, R.id.tv_person_no));

        // cb_sort turns the order round and sends orderType desc; the customer due soonest then
        // moves from first place to last.
        tap(follow.findViewById(R.id.cb_sort));
        waitUntil("the reverse order", () -> !names(screen, FollowBean::getName).get(0).equals("新会员甲"));
        assertEquals("desc", server.lastReceived("work/followUp").info().get("orderType").getAsString());
        assertEquals("新会员甲", names(screen, FollowBean::getName).get(rows(screen).size() - 1));
        tapRow(screen, "新会员甲");
        assertEquals(id(soon), detailAskedBy(follow).getStringExtra("id"));
    }

    /** The tiles 进店管理 list today's visitors: the adviser's customers (role 0), the coach's (role 1). */
    @Test
    public void todaysVisitorsAreTheAdvisersOrTheCoachsCustomers() {
        MainActivity main = logIn(ADVISER, "123456a");
        JsonObject mine = customer("进店甲", "E1001", "正式会员");
        JsonObject coached = customer("进店乙", "E1004", "正式会员");
        // Only this customer has a coach, E1002, so the coach's list should hold it alone.
        coached.addProperty("coachId", "E1002");
        record("visits", id(mine), "time", LocalDate.now() + " 09:30:00");
        record("visits", id(coached), "time", LocalDate.now() + " 10:15:00");
        record("visits", id(mine), "time", LocalDate.now().minusDays(1) + " 08:00:00");
        IntoStoredActivity adviser = tile(main, R.id.rv_membership, "进店管理", IntoStoredActivity.class);
        View screen = adviser.getWindow().getDecorView();
        waitUntil("today's visitors", () -> names(screen, StoreMemberBean::getName).contains("进店甲"));
        assertFalse(names(screen, StoreMemberBean::getName).contains("进店乙"));
        // The row's phone line shows the time of today's visit, cut to hours and minutes.
        assertEquals("进店时间:09:30", text(rowOf(screen, "进店甲"), R.id.tv_user_phone));
        tapRow(screen, "进店甲");
        assertEquals(id(mine), detailAskedBy(adviser).getStringExtra("id"));

        // Drops the adviser's login before the coach logs in.
        forgetUser();
        MainActivity coach = logIn("13800000002", "123456a");
        // The coach's 进店管理 tile sits in the rv_coach grid rather than rv_membership.
        IntoStoredActivity coaching = tile(coach, R.id.rv_coach, "进店管理", IntoStoredActivity.class);
        waitUntil("the coach's visitors", () -> !rows(coaching.getWindow().getDecorView()).isEmpty());
        assertEquals(List.of("进店乙"), names(coaching.getWindow().getDecorView(), StoreMemberBean::getName));
    }

    private static View lazyTab(MemberStateActivity a, int position) {
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(position).select();
        // Selecting the tab and then idling the main looper lets the pager create that page's
        // fragment; before that, the lookup finds nothing.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The fragment is found by its lazy: tag, built from the pager id and the position.
        return a.getSupportFragmentManager().findFragmentByTag("lazy:" + R.id.viewPager + ":" + position).getView();
    }

    /** The tile 会员动态: today's birthdays, members not seen lately, memberships about to expire. */
    @Test
    public void memberDynamicsShowBirthdaysAbsenceAndExpiry() {
        MainActivity main = logIn(ADVISER, "123456a");
        JsonObject birthday = customer("寿星", "E1001", "正式会员");
        // Born on this day thirty years ago, so today is the birthday.
        birthday.addProperty("birthday", LocalDate.now().minusYears(30).toString());
        JsonObject away = customer("久未到店", "E1001", "正式会员");
        // The last visit was twenty days ago, which the absent tab shows as 20天前.
        record("visits", id(away), "time", LocalDate.now().minusDays(20) + " 19:00:00");
        JsonObject expiring = customer("卡将到期", "E1001", "正式会员");
        // The card ends in ten days, shown as 10天后.
        record("memberCards", id(expiring), "endDate", LocalDate.now().plusDays(10).toString());
        MemberStateActivity dynamics = tile(main, "会员动态", MemberStateActivity.class);

        View birthdays = lazyTab(dynamics, 0);
        waitUntil("today's birthdays", () -> withText(birthdays, "寿星") != null);
        View absent = lazyTab(dynamics, 1);
        waitUntil("members not seen lately", () -> withText(absent, "久未到店") != null);
        assertEquals("20天前", text(rowOf(absent, "久未到店"), R.id.member_due_list_sky));
        View expiry = lazyTab(dynamics, 2);
        waitUntil("memberships about to expire", () -> withText(expiry, "卡将到期") != null);
        assertEquals("10天后", text(rowOf(expiry, "卡将到期"), R.id.member_due_list_sky));
        // The expiry tab must not list the birthday customer, who has no card.
        assertNull(withText(expiry, "寿星"));
    }

    /** Today's birthdays and the expiring memberships are asked for page 1 only, not page 2 as well. */
    @Test
    public void memberDynamicsAskForTheFirstPageOnly() {
        customer("生日丙", "E1001", "正式会员").addProperty("birthday", LocalDate.now().minusYears(20).toString());
        record("memberCards", id(customer("到期丙", "E1001", "正式会员")), "endDate", LocalDate.now().plusDays(5).toString());
        // Counts the requests made so far, so only the ones this screen makes are compared.
        int birthdays = server.received("work/todayBirthday").size(), expiring = server.received("work/memberAboutExpire").size();
        MemberStateActivity dynamics = tile(logIn(ADVISER, "123456a"), "会员动态", MemberStateActivity.class);
        View first = lazyTab(dynamics, 0);
        waitUntil("today's birthdays", () -> withText(first, "生日丙") != null);
        View last = lazyTab(dynamics, 2);
        waitUntil("memberships about to expire", () -> withText(last, "到期丙") != null);
        // This screen's requests must be exactly one, asking for page 1, for each of the two
        // lists.
        assertEquals(List.of("1"), server.received("work/todayBirthday").stream().skip(birthdays).map(r -> r.arg("page")).toList());
        assertEquals(List.of("1"), server.received("work/memberAboutExpire").stream().skip(expiring).map(r -> r.arg("page")).toList());
    }

    /** One tap on the title's back closes the member dynamics. */
    @Test
    public void memberDynamicsCloseWithOneTapOnBack() {
        MemberStateActivity dynamics = tile(logIn(ADVISER, "123456a"), "会员动态", MemberStateActivity.class);
        tap(dynamics.findViewById(R.id.title_left_text));
        assertTrue(dynamics.isFinishing());
    }

    // ---- the resource pools ----

    private static PublicRepositoryActivity openPool(String type) {
        // The coach type logs in as the coach and uses the rv_coach tile; any other type, such as
        // sort, logs in as the adviser and uses rv_membership.
        MainActivity main = logIn(type.equals("coach") ? "13800000002" : ADVISER, "123456a");
        PublicRepositoryActivity pool = tile(main, type.equals("coach") ? R.id.rv_coach : R.id.rv_membership, "公共资源库", PublicRepositoryActivity.class);
        waitUntil("the pool", () -> !rows(pool.getWindow().getDecorView()).isEmpty());
        return pool;
    }

    private static List<String> poolDates(View screen, Function<RepositoryBean, String> date) {
        return FollowTest.<RepositoryBean>rows(screen).stream().map(date).toList();
    }

    private static boolean sorted(List<String> values, boolean ascending) {
        // Compares values with their own sorted copy, with nulls first ascending and nulls last
        // after reversing; for example, [b, a, null] counts as sorted descending.
        Comparator<String> order = Comparator.nullsFirst(Comparator.<String>naturalOrder());
        List<String> expected = values.stream().sorted(ascending ? order : order.reversed()).toList();
        return expected.equals(values);
    }

    /** The tile 公共资源库 lists the store's customers newest first; sort, search and switch the store. */
    @Test
    public void thePublicPoolIsSortedSearchedAndSwitchedByStore() {
        PublicRepositoryActivity pool = openPool("sort");
        View screen = pool.getWindow().getDecorView();
        // The pool first comes sorted by registration date, newest first.
        assertTrue(sorted(poolDates(screen, RepositoryBean::getRegdate), false));
        tap(pool.findViewById(R.id.tv_sort_time));
        // Waits for the request with order ContactDateTime before checking rows, so the old rows
        // are not judged against the new order.
        waitUntil("by contact time", () -> "ContactDateTime".equals(server.lastReceived("public_resource/list").f("order")));
        waitUntil("the new order", () -> sorted(poolDates(screen, RepositoryBean::getContactDateTime), true));

        tap(pool.findViewById(R.id.et_search));
        RepositorySearchActivity search = next(pool, RepositorySearchActivity.class);
        EditText input = search.findViewById(R.id.search_et_input);
        input.setText("李娜");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the search", () -> !rows(search.getWindow().getDecorView()).isEmpty());
        assertEquals(List.of("CU302"), names(search.getWindow().getDecorView(), RepositoryBean::getId));
        // The tap goes to item_main inside the row, the view whose tap opens the detail.
        tap(rowOf(search.findViewById(R.id.swipe_target), "李娜").findViewById(R.id.item_main));
        assertEquals("CU302", detailAskedBy(search).getStringExtra("id"));

        // Waits until click_image is visible, the sign the store list has loaded, before opening
        // the title drop-down.
        waitUntil("the store list", () -> pool.findViewById(R.id.click_image).getVisibility() == View.VISIBLE);
        tap(pool.findViewById(R.id.title_click_view));
        tapRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "西城店");
        // Switching the store is checked in the request's store argument and then in the rows: a
        // S02 customer shows and the S01 one is gone.
        waitUntil("the other store", () -> "S02".equals(server.lastReceived("public_resource/list").f("store")));
        waitUntil("its customers", () -> names(screen, RepositoryBean::getId).contains("CU305"));
        assertFalse(names(screen, RepositoryBean::getId).contains("CU302"));
    }

    /** The public pool's filter: SelectMemberActivity's sex and status narrow the pool. */
    @Test
    public void thePoolIsFilteredBySexAndStatus() {
        PublicRepositoryActivity pool = openPool("sort");
        tap(pool.findViewById(R.id.tv_select));
        // peekNextStartedActivity leaves the intent queued for next(), and the same intent later
        // keys the result delivered back to the pool.
        Intent request = shadowOf(pool).peekNextStartedActivity();
        assertEquals("membership", request.getStringExtra("type"));
        SelectMemberActivity select = next(pool, SelectMemberActivity.class);
        waitUntil("the statuses", () -> withText(select.findViewById(R.id.dsr_range_time), "新客户") != null);
        tapRow(select.findViewById(R.id.dsr_range_time), "新客户");
        tapRow(select.findViewById(R.id.sex_list), "女");
        tap(select.findViewById(R.id.btn_ok));
        shadowOf(pool).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        waitUntil("the filtered pool", () -> "女".equals(server.lastReceived("public_resource/list").f("sex")));
        // Expected ids: customers of S01 who are 女 and 新客户, sorted on both sides so the pool's own
        // order does not matter.
        List<String> expected = server.where("customers", c -> "S01".equals(StandInServer.str(c, "storeId"))
                && "女".equals(StandInServer.str(c, "sex")) && "新客户".equals(StandInServer.str(c, "memberStatus")))
                .stream().map(c -> StandInServer.str(c, "id")).sorted().toList();
        // Keeps the test from passing with an empty expected list, which would also match an empty
        // pool.
        assertFalse(expected.isEmpty());
        waitUntil("its rows", () -> names(pool.getWindow().getDecorView(), RepositoryBean::getId).stream().sorted().toList().equals(expected));
    }

    /** The coach's tile 公共资源库 lists the first resource type's entries with their coach. */
    @Test
    public void theCoachPoolListsTheResourcesOfAType() {
        PublicRepositoryActivity pool = openPool("coach");
        View screen = pool.getWindow().getDecorView();
        assertEquals("体验课客户", text(pool, R.id.tv_default_sort));
        // By default the pool asks for resource type RT1, whose name 体验课客户 shows in the sort
        // header; R303 must not be among the rows.
        assertEquals("RT1", server.lastReceived("coach_resource/resource_pool").f("resourceType"));
        assertTrue(names(screen, RepositoryBean::getId).containsAll(List.of("R301", "R302")));
        assertFalse(names(screen, RepositoryBean::getId).contains("R303"));
        // The lower right line of a row shows the resource's coach.
        assertEquals("李强", text(rowOf(screen, "刘洋"), R.id.tv_end_bottom));
    }

    /** With no resource types set up, the coach's pool still opens and lists its resources. */
    @Test
    public void theCoachPoolOpensWithoutResourceTypes() {
        JsonArray types = server.coll("coachResourceTypes").deepCopy();
        // Empties the resource types for this test only; finally puts the deep copy back, so later
        // tests still see the types even if the assertion fails.
        server.coll("coachResourceTypes").asList().clear();
        try {
            assertFalse(openPool("coach").isFinishing());
        } finally {
            server.coll("coachResourceTypes").addAll(types);
        }
    }

    /** The menu's 批量放弃资源 gives checked customers back to the pool; a row's 分配 assigns one. */
    @Test
    public void poolCustomersAreGivenUpAndAssigned() {
        JsonObject mine = customer("放弃甲", "E1001", "新客户");
        // An empty advisorId puts this customer in the pool with no adviser.
        JsonObject free = customer("分配乙", "", "新客户");
        PublicRepositoryActivity pool = openPool("sort");
        View screen = pool.getWindow().getDecorView();
        waitUntil("the added customers", () -> withText(screen, "放弃甲") != null);

        tap(pool.findViewById(R.id.right_image));
        tapRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "批量放弃资源");
        tap(rowOf(screen, "放弃甲").findViewById(R.id.item_main));
        // One row checked, with a limit of 10.
        assertEquals("1/10", text(pool, R.id.btn_reset));
        tap(pool.findViewById(R.id.btn_ok));
        tap(dialog(pool.getString(R.string.resource_abandon_membership_dialog_title)).findViewById(R.id.ll_confirm));
        // Giving a customer up clears its advisorId to the empty string.
        waitUntil("given up", () -> "".equals(StandInServer.str(mine, "advisorId")));

        tap(rowOf(screen, "分配乙").findViewById(R.id.btn_mark));
        // Runs the pending fragment transaction, so the BottomMenuFragment's view can be found by
        // its tag.
        pool.getFragmentManager().executePendingTransactions();
        View advisers = pool.getFragmentManager().findFragmentByTag("BottomMenuFragment").getView();
        waitUntil("the store's advisers", () -> withText(advisers, "孙丽") != null);
        tapRow(advisers, "孙丽");
        tap(dialog("是否要将资源分配给孙丽").findViewById(R.id.ll_confirm));
        // After the confirmation, the customer that had no adviser is assigned E1004.
        waitUntil("assigned", () -> "E1004".equals(StandInServer.str(free, "advisorId")));
    }

    /** Rule: giving up a customer who is already in the pool is refused; the app offers 刷新. */
    @Test
    public void givingUpAPoolCustomerAgainIsRefused() {
        JsonObject free = customer("已在池中", "", "新客户");
        PublicRepositoryActivity pool = openPool("sort");
        View screen = pool.getWindow().getDecorView();
        waitUntil("the customer", () -> withText(screen, "已在池中") != null);
        // btn_del gives up this single row; the customer has no adviser, so the request is refused
        // and the failure dialog follows.
        tap(rowOf(screen, "已在池中").findViewById(R.id.btn_del));
        tap(dialog(pool.getString(R.string.resource_abandon_membership_dialog_title)).findViewById(R.id.ll_confirm));
        Dialog refused = dialog(pool.getString(R.string.resource_assign_membership_single_fail_dialog_title));
        // The refusal's confirm button reads 刷新, and the customer still has no adviser.
        assertEquals("刷新", text(refused.getWindow().getDecorView(), R.id.tv_confirm));
        assertEquals("", StandInServer.str(free, "advisorId"));
    }

    // ---- invitations ----

    /** The tile 邀约管理 lists the user's open invitations; the footer leads to the closed ones. */
    @Test
    public void invitationsListTheOpenOnesAndTheHistory() {
        MainActivity main = logIn(ADVISER, "123456a");
        OfferManagementActivity offers = tile(main, "邀约管理", OfferManagementActivity.class);
        waitUntil("the open invitations", () -> !rows(offers.getWindow().getDecorView()).isEmpty());
        List<String> open = names(offers.getWindow().getDecorView(), InviteBean::getId);
        // Only I301 is open; I302 and I303 are expected in the history list instead.
        assertTrue(open.contains("I301") && !open.contains("I302") && !open.contains("I303"));
        View row = withText(offers.getWindow().getDecorView(), "备注: 下午试课");
        // The row that holds the note text also shows the status 已邀约.
        assertEquals("已邀约", text((View) row.getParent(), R.id.tv_yaoyue));

        tap(offers.findViewById(R.id.tv_no_membership));
        HistoryOfferActivity history = next(offers, HistoryOfferActivity.class);
        waitUntil("the history", () -> !rows(history.getWindow().getDecorView()).isEmpty());
        assertTrue(names(history.getWindow().getDecorView(), InviteBean::getId).containsAll(List.of("I303", "I302")));
        // The history is requested with querytype 1.
        assertEquals("1", server.lastReceived("invitation/getInvitationList").info().get("querytype").getAsString());
    }

    /** 新增 → pick the customer → pick the time → 新建邀约 stores an open invitation. */
    @Test
    public void anInvitationIsCreatedForAPickedCustomerAndTime() {
        MainActivity main = logIn(ADVISER, "123456a");
        OfferManagementActivity offers = tile(main, "邀约管理", OfferManagementActivity.class);
        tap(offers.findViewById(R.id.title_right_text));
        InviteMemberListActivity pick = next(offers, InviteMemberListActivity.class);
        waitUntil("the user's customers", () -> withText(pick.getWindow().getDecorView(), "钱晓燕") != null);
        tapRow(pick.getWindow().getDecorView(), "钱晓燕");
        NewInvitationActivity form = next(pick, NewInvitationActivity.class);
        assertEquals("钱晓燕", ((TextView) form.findViewById(R.id.item_select_customer).findViewById(R.id.tv_right_title)).getText().toString());
        assertEquals("东城店", ((TextView) form.findViewById(R.id.item_invite_store).findViewById(R.id.tv_right_title)).getText().toString());

        tap(form.findViewById(R.id.item_invite_time));
        // Confirms the date picker without changing it; the check below expects today's date as
        // the start of inviteDate.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.view_date_ok));
        ((EditText) form.findViewById(R.id.et_note)).setText("周末来店");
        tap(form.findViewById(R.id.btn_ok));
        waitUntil("saved", form::isFinishing);
        assertEquals("新建成功", toast());
        JsonObject saved = server.where("invitations", i -> "CU101".equals(StandInServer.str(i, "customer"))
                && "周末来店".equals(StandInServer.str(i, "memo"))).get(0);
        assertEquals("S01", StandInServer.str(saved, "inviteStore"));
        assertTrue(StandInServer.str(saved, "inviteDate").startsWith(LocalDate.now().toString()));
        // A newly created invitation is stored with status 1.
        assertEquals("1", StandInServer.str(saved, "status"));
    }

    /** The detail of an open invitation offers 编辑; there 停用邀约 asks first, then stops it. */
    @Test
    public void anOpenInvitationIsViewedEditedAndStopped() {
        // Copies I301 under a new id with its own memo, so stopping the copy leaves I301 as it was
        // for other tests.
        JsonObject invitation = server.find("invitations", "id", "I301").deepCopy();
        invitation.addProperty("id", server.newId());
        invitation.addProperty("memo", "晚上试课");
        server.add("invitations", invitation);
        OfferManagementActivity offers = tile(logIn(ADVISER, "123456a"), "邀约管理", OfferManagementActivity.class);
        waitUntil("the open invitations", () -> withText(offers.getWindow().getDecorView(), "备注: 晚上试课") != null);
        tapRow(offers.getWindow().getDecorView(), "备注: 晚上试课");
        InvitationDetailActivity detail = next(offers, InvitationDetailActivity.class);
        waitUntil("the invitation", () -> text(detail, R.id.tv_name).equals("李娜"));
        assertEquals("东城店", text(detail, R.id.tv_club_name));
        assertEquals("晚上试课", text(detail, R.id.tv_news));
        tap(detail.findViewById(R.id.iv_call_phone));
        // The phone icon starts a tel: intent with the customer's mobile.
        assertEquals("tel:13900000302", shadowOf(detail).getNextStartedActivity().getDataString());

        tap(detail.findViewById(R.id.title_right_text));
        NewInvitationActivity edit = next(detail, NewInvitationActivity.class);
        waitUntil("the invitation to edit", () -> ((EditText) edit.findViewById(R.id.et_note)).getText().toString().equals("晚上试课"));
        // On the edit screen btn_ok asks to stop the invitation; delstatus stays 0 until the
        // question is confirmed, then becomes 1.
        tap(edit.findViewById(R.id.btn_ok));
        Dialog ask = dialog("确认要停用此邀约么？");
        assertEquals("0", StandInServer.str(invitation, "delstatus"));
        tap(ask.findViewById(R.id.ll_confirm));
        waitUntil("stopped", edit::isFinishing);
        assertEquals("1", StandInServer.str(invitation, "delstatus"));
    }

    /** Rule: 新建邀约 without a time is refused on the phone with 请选择时间; nothing is sent. */
    @Test
    public void anInvitationWithoutATimeIsRefused() {
        MainActivity main = logIn(ADVISER, "123456a");
        Bundle extras = new Bundle();
        extras.putInt("type", 1);
        extras.putString("customerId", "CU302");
        extras.putString("name", "李娜");
        extras.putString("storeId", "S01");
        extras.putString("storeName", "东城店");
        // Opened directly with the extras the customer picker passes, and with no time chosen.
        NewInvitationActivity form = open(NewInvitationActivity.class, main, extras);
        int sent = server.received("invitation/saveInvitation").size();
        tap(form.findViewById(R.id.btn_ok));
        assertEquals("请选择时间", toast());
        assertFalse(form.isFinishing());
        assertEquals(sent, server.received("invitation/saveInvitation").size());
    }

    // ---- pool settings ----

    /** The pool's menu 设置. */
    private static ResourceSettingActivity openSettings(String type) {
        PublicRepositoryActivity pool = openPool(type);
        tap(pool.findViewById(R.id.right_image));
        tapRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "设置");
        ResourceSettingActivity settings = next(pool, ResourceSettingActivity.class);
        // Returns only once et_days has been filled from the store's setting.
        waitUntil("the store's setting", () -> !text(settings, R.id.et_days).isEmpty());
        return settings;
    }

    /** The soft keyboard opens (the root grows past the visible frame by its height) or closes. */
    private static void keyboard(Activity a, boolean open) {
        View decor = a.getWindow().getDecorView();
        Rect frame = new Rect();
        decor.getWindowVisibleDisplayFrame(frame);
        // The keyboard height is 300dp scaled by screen density, for example 600 pixels at density
        // 2.0.
        int height = (int) (300 * a.getResources().getDisplayMetrics().density);
        // Makes the decor taller than the visible frame by that height when opening, and exactly
        // the frame's height when closing.
        decor.layout(0, 0, decor.getWidth(), frame.height() + (open ? height : 0));
        // Dispatches onGlobalLayout by hand, so the listeners on activity_main_layout see the new
        // bounds at once.
        a.findViewById(R.id.activity_main_layout).getViewTreeObserver().dispatchOnGlobalLayout();
    }

    /** The pool's menu 设置 shows the store's recycle days; a change is saved with 保存. */
    @Test
    public void thePoolsRecycleDaysAreShownAndSaved() {
        ResourceSettingActivity settings = openSettings("sort");
        assertEquals("30", text(settings, R.id.et_days));
        assertEquals("当前门店：东城店", text(settings, R.id.tv_store_name));
        ((EditText) settings.findViewById(R.id.et_days)).setText("45");
        tap(settings.findViewById(R.id.title_right_text));
        waitUntil("saved", () -> "保存成功".equals(toast()));
        // The saved value is stored as the integer 45 in the public config row of S01.
        assertEquals(45, server.where("poolConfigs", c -> "public".equals(StandInServer.str(c, "kind"))
                && "S01".equals(StandInServer.str(c, "storeId"))).get(0).get("day").getAsInt());
    }

    /** Rule: the days must be 1-999: four digits cannot be typed, and 0 is refused when the keyboard closes. */
    @Test
    public void recycleDaysOutOfRangeAreRefused() {
        ResourceSettingActivity settings = openSettings("coach");
        EditText days = settings.findViewById(R.id.et_days);
        // The field keeps at most three characters, so typing 1000 leaves 100.
        days.setText("1000");
        assertEquals("100", days.getText().toString());

        keyboard(settings, true);
        days.setText("0");
        // Entering 0 while the keyboard is open and then closing it runs the range check: the
        // dialog shows and the field returns to 100.
        keyboard(settings, false);
        dialog("请输入1-999的数字");
        assertEquals("100", days.getText().toString());
        days.setText("0");
        tap(settings.findViewById(R.id.title_right_text));
        // Saving with 0 in the field sends no updateConfig request.
        assertNull(server.lastReceived("coach_resource/updateConfig"));
    }

    // ---- execution management ----

    /** The work tab's membership tiles, as UserPermissionsUtil makes them for the user logged in. */
    private static List<String> membershipTiles() {
        // The tile titles are built from the permissions of whoever is logged in when this is
        // called.
        return UserPermissionsUtil.getMembershipItemData().stream().map(t -> t.title).toList();
    }

    /** Rule: the tile 执行管理 (type 7) is made for staff holding its permission, and only for them. */
    @Test
    public void theExecutionTileNeedsItsPermission() {
        logIn(ADVISER, "123456a");
        // Looks up type 7 by its number; if it is missing, tile is null and the title check fails
        // at once.
        AddItemBean tile = UserPermissionsUtil.getMembershipItemData().stream().filter(t -> t.type == 7).findFirst().orElse(null);
        assertEquals("执行管理", tile.title);
        assertEquals(R.drawable.ic_member_excute, tile.mBgResourse);
        forgetUser();
        logIn("13800000003", "123456a");
        // This second login lacks the permission, so the title must not appear among its
        // membership tiles.
        assertFalse(membershipTiles().contains("执行管理"));
    }

    private static View tab(FragmentActivity a, int position) {
        // Finds the pager's page by the android:switcher: tag that FragmentPagerAdapter gives each
        // page, built from the pager id and position.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
        return f.getView();
    }

    /** The tabs list the store's customers; the title switches the store. */
    @Test
    public void executionManagementListsTheStoresCustomersPerTabAndStore() {
        MainActivity main = logIn(ADVISER, "123456a");
        MemberExecuteActivity execute = tile(main, "执行管理", MemberExecuteActivity.class);
        View potential = tab(execute, 0);
        waitUntil("the potential customers", () -> names(potential, ExecuteMemberBean::getName).contains("李娜"));
        assertFalse("members are not potential customers", names(potential, ExecuteMemberBean::getName).contains("王芳"));
        // The first request is for the user's own store, S01.
        assertEquals("S01", server.lastReceived("advisor_manager/followUp").f("storeId"));

        waitUntil("the store list", () -> execute.findViewById(R.id.click_image).getVisibility() == View.VISIBLE);
        tap(execute.findViewById(R.id.title_click_view));
        View stores = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tapRow(stores, "西城店");
        // The same potential tab, found before the switch, reloads with the other store's
        // customers.
        waitUntil("the other store's customers", () -> names(potential, ExecuteMemberBean::getName).contains("陈晨"));
        assertFalse(names(potential, ExecuteMemberBean::getName).contains("李娜"));
        assertEquals("西城店", text(execute, R.id.title_text));
    }

    /** Execution management after the screen is recreated (a rotation): the title still switches the tabs' store. */
    @Test
    public void executionManagementSwitchesTheStoreAfterARotation() {
        MainActivity main = logIn(ADVISER, "123456a");
        tapTile(main, 0, "执行管理");
        // Kept as a controller so the activity can be recreated.
        org.robolectric.android.controller.ActivityController<MemberExecuteActivity> screen = nextController(main, MemberExecuteActivity.class);
        waitUntil("the store list", () -> screen.get().findViewById(R.id.click_image).getVisibility() == View.VISIBLE);
        // After recreating, the store list has to load again on the new instance before the title
        // is tapped.
        MemberExecuteActivity execute = screen.recreate().get();
        waitUntil("the store list again", () -> execute.findViewById(R.id.click_image).getVisibility() == View.VISIBLE);
        tap(execute.findViewById(R.id.title_click_view));
        tapRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "西城店");
        // The tab is looked up again on the recreated activity, because the earlier fragments
        // belonged to the destroyed one.
        waitUntil("the other store's customers", () -> names(tab(execute, 0), ExecuteMemberBean::getName).contains("陈晨"));
    }

    /** Execution management's filter: 近期未到店 narrows to the days range picked in ExecuteSelectActivity. */
    @Test
    public void absentMembersAreFilteredByTheDaysRangePicked() {
        MainActivity main = logIn(ADVISER, "123456a");
        JsonObject visit = new JsonObject();
        visit.addProperty("customer", "CU301");
        visit.addProperty("storeId", "S01");
        // A visit forty days ago puts CU301 in the 31-60 day range, not in the first range that
        // starts at 14 days.
        visit.addProperty("time", LocalDate.now().minusDays(40) + " 18:00:00");
        server.add("visits", visit);
        MemberExecuteActivity execute = tile(main, "执行管理", MemberExecuteActivity.class);
        // Tab 2 is the absent-members list; its first request asks for minDays 14.
        View absent = tab(execute, 2);
        waitUntil("the first range (14-30 days)", () -> server.lastReceived("advisor_manager/comeBefore") != null);
        assertEquals("14", server.lastReceived("advisor_manager/comeBefore").f("minDays"));

        tap(absent.findViewById(R.id.tv_select));
        Intent request = shadowOf(execute).peekNextStartedActivity();
        ExecuteSelectActivity select = next(execute, ExecuteSelectActivity.class);
        tapRow(select.findViewById(R.id.dsr_range_time), "31天~60天");
        tap(select.findViewById(R.id.btn_ok));
        // Hands the picked range back to the execution screen under the intent that started the
        // filter.
        shadowOf(execute).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        waitUntil("the 31-60 days range", () -> "31".equals(server.lastReceived("advisor_manager/comeBefore").f("minDays")));
        // Once the range changes, the list must hold exactly one customer.
        waitUntil("the rows", () -> names(absent, ExecuteMemberBean::getName).equals(List.of("王芳")));
    }
}
