/*
 * Drives the push-order screens under Robolectric against a test server whose collections the
 * tests read and change directly. Some tests walk from the main screen through the customer list,
 * search and detail to the push screen; others open an order form directly with the extras its
 * list row sends. Helpers type into fields and steppers, then advance the main looper so the form
 * recomputes, tap submit and its confirmation, and wait on server requests, dialogs and toasts.
 * Assertions check the shown price texts, then the order, coupon and approval the server stored.
 * The two tests that add products or take one off sale undo that in a finally block.
 */
package com.mitebex.ldd.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import com.google.gson.JsonObject;
import com.mitebex.ldd.user.modules.schedule.entry.MemberBean;
import com.mitebex.ldd.user.modules.add.ui.ContractRecordActivity;
import com.mitebex.ldd.user.modules.add.ui.SearchActivity;
import com.mitebex.ldd.user.modules.work.ui.UserBaseInfoActivity;
import com.mitebex.ldd.user.modules.work.ui.CoachCourseDetailActivityV2;
import com.mitebex.ldd.user.modules.work.ui.CoachCourseTypeActivityV2;
import com.mitebex.ldd.user.modules.work.ui.CustomerPushOrderActivityV2;
import com.mitebex.ldd.user.modules.work.ui.CustomerPushOrderCouponsActivity;
import com.mitebex.ldd.user.modules.work.bean.CustomerCardBean;
import com.mitebex.ldd.user.modules.work.ui.MembershipDetailActivityV2;
import com.mitebex.ldd.user.modules.work.ui.PushOrderCardOkActivity;
import com.mitebex.ldd.user.modules.work.ui.PushOrderCardOkActivityV2;
import com.mitebex.ldd.user.modules.work.ui.PushOrderCourseOkActivityV2;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import standin.StandInServer;

/**
 * Pushing a membership card and pushing a course from the push screen, opened with the intent
 * that customer detail's "推单" button sends (UserBaseInfoActivity.jumpPushOrderPage), and the price,
 * coupon and refusal rules of the two order forms.
 */
public class PushOrderTest extends AppTest {

    /**
     * Runs before every test, so each test starts logged in with the inherited logIn helper.
     */
    @Before
    public void logInAdviser() {
        logIn("13800000001", "123456a");
    }

    /**
     * Reads the customer record whose member field matches and turns it into a MemberBean with the
     * server's Gson, the object the forms expect under customer_data.
     */
    private static MemberBean customer(String member) {
        return StandInServer.GSON.fromJson(server.find("customers", "member", member), MemberBean.class);
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist and its
     * first requests have been sent when this returns.
     */
    private static <T extends Activity> T open(Class<T> screen, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** An order form with the extras its list row sends, once its product and the coupons host have answered. */
    private static <T extends Activity> T form(Class<T> screen, String member, String store, String type, String product) {
        // These four extras are the ones the V2 card and course forms read; type is card, personal
        // or experience.
        Bundle b = new Bundle();
        b.putSerializable("customer_data", customer(member));
        b.putString("store", store);
        b.putString("push_order_type", type);
        b.putString("push_order_id", product);
        // The count is taken before the form opens, so only a coupons request sent by this form
        // satisfies the wait below.
        int asked = server.received("coupons/getIsAvailableCoupons").size();
        T a = open(screen, b);
        waitUntil("the product", () -> loaded(a));
        // Experience forms are not waited on for a coupons request; the other types are.
        if (!"experience".equals(type)) settle(() -> server.received("coupons/getIsAvailableCoupons").size() > asked);
        return a;
    }

    /** Once the last request of a screen has reached the server, lets its answer arrive. */
    private static void settle(java.util.function.BooleanSupplier asked) {
        // Reaching the server is not the same as the screen having the answer, so a fixed half
        // second of wall-clock time follows.
        waitUntil("the last request", asked);
        // The deadline is fixed once, so the second wait ends 500 ms after the request was seen,
        // however often it polls.
        long until = System.currentTimeMillis() + 500;
        waitUntil("its answer", () -> System.currentTimeMillis() > until);
    }

    private static boolean loaded(Activity a) {
        // The V2 card form shows the product name in its detail header, while the course forms use
        // the coupons-name view; the other activity classes land on that second id too.
        TextView name = a.findViewById(a instanceof PushOrderCardOkActivityV2 ? R.id.tv_member_ship_card_detail_head_name : R.id.tv_coupons_name);
        // A name counts as loaded only when it is neither empty nor the placeholder "--", which
        // the view can hold before the product arrives.
        return name.getText().length() > 0 && !"--".contentEquals(name.getText());
    }

    private static List<?> rows(RecyclerView list) {
        // The adapter's data list can fill before any row is laid out, which is why waitForRows
        // also checks the child count.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static void waitForRows(RecyclerView list) {
        waitUntil("the rows", () -> !rows(list).isEmpty() && list.getChildCount() > 0);
    }

    private static View row(RecyclerView list, int i) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers
        // only ask for positions they have waited for.
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static void type(View parent, int id, String value) {
        ((TextView) parent.findViewById(id)).setText(value);
        // setText runs text watchers at once, but anything they post with a delay only runs when
        // the looper advances; 600 ms covers such delayed reactions before the test reads the
        // result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static void type(Activity a, int id, String value) {
        // Searches the whole window, so the id must be unique on the screen; steppers go through
        // the View overload instead.
        type(a.getWindow().getDecorView(), id, value);
    }

    /** Types the percentage into a stepper's field. */
    private static void step(Activity a, int stepper, int value) {
        // Each stepper holds its own view_stepper_value field, so the search starts at the stepper
        // to reach the right one. The value is whatever the form's scale is: a percentage on the
        // V2 forms, a tenth-based discount on the first card form.
        type(a.findViewById(stepper), R.id.view_stepper_value, String.valueOf(value));
    }

    private static void check(Activity a, int id) {
        ((CompoundButton) a.findViewById(id)).setChecked(true);
        // idle() runs only tasks already due, enough for the listeners that setChecked fires.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean checked(Activity a, int id) {
        return ((CompoundButton) a.findViewById(id)).isChecked();
    }

    /** Taps the form's submit and answers the confirmation dialog. */
    private static void submitAndConfirm(Activity a) {
        tap(a.findViewById(R.id.btn_push_order_commit));
        assertEquals("确认后，会将订单发送至会员", dialogTitle());
        // The submit shows a confirmation dialog first; the order is only sent after ll_confirm is
        // tapped.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_confirm));
    }

    private static JsonObject lastOrder() {
        List<JsonObject> all = server.where("pushOrders", o -> true);
        // Returns the most recent stored order, or null when the collection is empty.
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    private static int orders() {
        return server.coll("pushOrders").size();
    }

    /** Waits for the submit's answer, then for the success notice and the return to the work tab. */
    private static void waitForSuccess(Activity a, String notice) {
        // The notice dialog may not be the latest one yet while the submit is in flight, hence the
        // null checks on both the dialog and its tip view.
        waitUntil("the success notice", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_mid_tip) != null);
        assertEquals(notice, text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_mid_tip));
        // The form finishes and starts the main screen after the notice has shown, so a second of
        // looper time passes before those two checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.isFinishing());
        // getNextStartedActivity takes the recorded intent off the queue, so a second call would
        // not see it.
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** The title of the dialog showing last, or null when it has none. */
    private static String dialogTitle() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A latest dialog without a tv_title view counts as having no title, like no dialog at
        // all.
        TextView title = d == null ? null : d.findViewById(R.id.tv_title);
        return title == null ? null : title.getText().toString();
    }

    private static void waitForDialog(String title) {
        // Polls until the latest dialog carries this title; title is never null here because
        // equals is called on it.
        waitUntil("dialog " + title, () -> title.equals(dialogTitle()));
    }

    private static void waitForToast(String toast) {
        // Compares against the latest toast only, so an older toast with the same text does not
        // count.
        waitUntil("toast " + toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The customer found by phone from the list 会籍客户管理, its detail, and there the 推单 button. */
    private static CustomerPushOrderActivityV2 fromDetail(String phone) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ContractRecordActivity list = tile(main, "会籍客户管理", ContractRecordActivity.class);
        // The search is handed the store that the list takes from the stores' answer.
        waitUntil("the stores", () -> "我的客户".equals(text(list, R.id.title_text)));
        tap(list.findViewById(R.id.et_search));
        SearchActivity search = next(list, SearchActivity.class);
        EditText input = search.findViewById(R.id.search_et_input);
        input.setText(phone);
        // Sending IME_ACTION_SEARCH acts like the keyboard's search key, which is what starts the
        // search, not the typing itself.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.swipe_target);
        // Exactly one result, and laid out, so getChildAt(0) below is that customer's row.
        waitUntil("the customer", () -> found.getAdapter().getItemCount() == 1 && found.getChildCount() == 1);
        tap(found.getChildAt(0));
        UserBaseInfoActivity detail = next(search, UserBaseInfoActivity.class);
        // The button is only shown once the detail has loaded, so tapping earlier would do
        // nothing.
        waitUntil("the 推单 button", () -> detail.findViewById(R.id.btn_push_order).isShown());
        tap(detail.findViewById(R.id.btn_push_order));
        return next(detail, CustomerPushOrderActivityV2.class);
    }

    @Test
    public void pushesAMembershipCardWithACouponAndGiftMoney() {
        CustomerPushOrderActivityV2 push = fromDetail("13900000201");
        // Page 0 of the pager holds the card list, and getChildAt(0) is that page's view.
        RecyclerView cards = ((ViewPager) push.findViewById(R.id.viewPager)).getChildAt(0).findViewById(R.id.swipe_target);
        waitForRows(cards);
        assertEquals("全日制年卡", text(row(cards, 0), R.id.tv_membership_name));
        assertEquals("全日制卡", text(row(cards, 0), R.id.tv_membership_par_times));
        assertEquals("通店次卡", text(row(cards, 1), R.id.tv_membership_name));
        // The card page asks the product list with type=card.
        assertEquals("card", server.lastReceived("push_order/productList").q("type"));
        tap(row(cards, 1).findViewById(R.id.tv_membership_more));
        MembershipDetailActivityV2 detail = next(push, MembershipDetailActivityV2.class);
        RecyclerView items = detail.findViewById(R.id.rv_membership_card_msg);
        waitUntil("the card's details", () -> "通店次卡".equals(text(detail, R.id.tv_member_ship_card_detail_head_name)));
        assertEquals("全日制次卡", text(row(items, 1), R.id.tv_right_title));
        // The details list is positional: row 1 is the card's kind and row 7 its store count.
        assertEquals("2家门店", text(row(items, 7), R.id.tv_right_title));

        // Tapping the row itself, not its more button, opens the order form.
        tap(row(cards, 0));
        PushOrderCardOkActivityV2 form = next(push, PushOrderCardOkActivityV2.class);
        waitUntil("the card", () -> loaded(form));
        assertEquals("张伟", text(form.findViewById(R.id.item_member_name), R.id.tv_right_title));
        assertEquals("应收金额:¥3600.00\n(已优惠0.00元)", text(form, R.id.tv_real_price));
        // The gift-money balance arrives after the product, so it is waited for separately.
        waitUntil("the balance", () -> text(form, R.id.tv_coupons_lucky).contains("88.50"));

        step(form, R.id.ss_discount, 90);
        // 90 percent of 3600 is 3240, shown with 360.00 off.
        assertEquals("应收金额:¥3240.00\n(已优惠360.00元)", text(form, R.id.tv_real_price));
        // The coupon switch needs the available-coupons answer, so the test lets it arrive before
        // checking it.
        settle(() -> server.lastReceived("coupons/getIsAvailableCoupons") != null);
        check(form, R.id.sw_coupons_normal);
        assertEquals("最多优惠¥200.00", text(form, R.id.tv_single_coupons_price));
        check(form, R.id.sw_coupons_lucky);
        submitAndConfirm(form);
        waitForSuccess(form, "推单成功");

        JsonObject order = lastOrder();
        assertEquals("PC01", order.get("productId").getAsString());
        assertEquals("3600.00", order.get("price").getAsString());
        assertEquals("3240.00", order.get("amount").getAsString());
        assertEquals("E1001", order.get("salerId").getAsString());
        assertEquals("CP01", order.get("couponId").getAsString());
        assertEquals("88.50", order.get("giftMoney").getAsString());
        // The payable amount subtracts both savings from the discounted amount: 3240.00 minus the
        // 200.00 coupon minus 88.50 gift money gives 2951.50.
        assertEquals("2951.50", order.get("payable").getAsString());
        // Status 1 marks an order that went through directly, unlike the approval case below,
        // which stores 0.
        assertEquals(1, order.get("status").getAsInt());
        // Using the coupon also marks it used on the server, which is what the used-coupon test
        // relies on.
        assertTrue(server.find("coupons", "id", "CP01").get("used").getAsBoolean());
    }

    /** the next page of a card search is asked for with the same keyword. */
    @Test
    public void aCardSearchsNextPageKeepsItsKeyword() {
        List<JsonObject> added = new java.util.ArrayList<>();
        // Twenty copies of PC01 without ids, each named with a shared prefix and its index, give
        // the search for that prefix many matches, so there is a next page to ask for.
        for (int i = 0; i < 20; i++) {
            JsonObject card = server.find("products", "id", "PC01").deepCopy();
            card.remove("id");
            card.addProperty("name", "搜索卡" + i);
            // The objects returned by add are kept, so the finally block removes exactly these.
            added.add(server.add("products", card));
        }
        try {
            View cards = ((ViewPager) fromDetail("13900000201").findViewById(R.id.viewPager)).getChildAt(0);
            waitForRows(cards.findViewById(R.id.swipe_target));
            type(cards, R.id.et_search, "搜索卡");
            // The search is sent only after typing has settled, so the wait is on the server
            // seeing the keyword.
            waitUntil("the search", () -> "搜索卡".equals(server.lastReceived("push_order/productList").q("search")));
            SwipeToLoadLayout more = cards.findViewById(R.id.swipeToLoadLayout);
            // Asked again while the search's own answer, landing, may end an earlier load-more.
            waitUntil("the next page", () -> {
                // Load-more is switched on again on each poll while it is off, because an answer
                // landing in between can switch it off before the second page is asked.
                if (!more.isLoadingMore()) more.setLoadingMore(true);
                return "2".equals(server.lastReceived("push_order/productList").q("pageNum"));
            });
            assertEquals("搜索卡", server.lastReceived("push_order/productList").q("search"));
        } finally {
            // Removing the copies keeps them out of every later card list.
            added.forEach(server.coll("products")::remove);
        }
    }

    @Test
    public void pushesPersonalTrainingFromACoach() {
        CustomerPushOrderActivityV2 push = fromDetail("13900000201");
        ViewPager pager = push.findViewById(R.id.viewPager);
        // Page 1 of the pager is the coach list.
        pager.setCurrentItem(1);
        RecyclerView coaches = pager.getChildAt(1).findViewById(R.id.swipe_target);
        waitForRows(coaches);
        assertEquals("李强", text(row(coaches, 0), R.id.tv_coach_name));
        assertEquals("¥300.00起", text(row(coaches, 0), R.id.tv_price));

        tap(row(coaches, 0).findViewById(R.id.btn_coach_select));
        CoachCourseTypeActivityV2 courses = next(push, CoachCourseTypeActivityV2.class);
        RecyclerView list = courses.findViewById(R.id.swipe_target);
        waitForRows(list);
        // The course list for the chosen coach is asked with that coach's id.
        assertEquals("E1002", server.lastReceived("push_order/productList").q("coachId"));
        assertEquals("私教减脂课", text(row(list, 0), R.id.tv_course_excise_name));
        assertEquals("私教增肌课", text(row(list, 1), R.id.tv_course_excise_name));
        tap(row(list, 1).findViewById(R.id.tv_course_excise_more));
        CoachCourseDetailActivityV2 detail = next(courses, CoachCourseDetailActivityV2.class);
        RecyclerView items = detail.findViewById(R.id.rv_course_card_msg);
        waitUntil("the course's details", () -> "私教增肌课".equals(text(detail, R.id.tv_course_excise_name)));
        assertEquals("李强", text(row(items, 1), R.id.tv_right_title));
        // In the course details, row 1 holds the coach and row 2 the price.
        assertEquals("¥350", text(row(items, 2), R.id.tv_right_title));

        tap(row(list, 0));
        PushOrderCourseOkActivityV2 form = next(courses, PushOrderCourseOkActivityV2.class);
        waitUntil("the course", () -> loaded(form));
        assertEquals("李强", text(form, R.id.tv_coupons_limited));
        step(form, R.id.ss_buy_count, 10);
        step(form, R.id.ss_buy_give_count, 2);
        step(form, R.id.ss_discount, 90);
        // Ten lessons at 300 are 3000; 90 percent of that is 2700, shown with 300.00 off.
        assertEquals("应收金额:¥2700.00\n(已优惠300.00元)", text(form, R.id.tv_real_price));
        // The per-lesson price divides 2700 by the 10 bought lessons only; the 2 given lessons do
        // not enter it.
        assertEquals("每节课时 ¥270.00", text(form, R.id.tv_single_price));
        submitAndConfirm(form);
        waitForSuccess(form, "推单成功");

        JsonObject order = lastOrder();
        assertEquals("personal", order.get("type").getAsString());
        assertEquals("PP01", order.get("productId").getAsString());
        assertEquals("10", order.get("quantity").getAsString());
        assertEquals("2", order.get("awardQuantity").getAsString());
        assertEquals("2700.00", order.get("amount").getAsString());
        assertEquals("E1002", order.get("coachId").getAsString());
        assertEquals(1, order.get("status").getAsInt());
    }

    @Test
    public void aCoachSearchStaysWhenTheListIsRefreshed() {
        CustomerPushOrderActivityV2 push = fromDetail("13900000201");
        ViewPager pager = push.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        View page = pager.getChildAt(1);
        RecyclerView coaches = page.findViewById(R.id.swipe_target);
        waitForRows(coaches);
        type(page, R.id.et_search, "马骁");
        waitUntil("the coach searched", () -> rows(coaches).size() == 1);
        // The count before the refresh makes the wait below see only the request the refresh
        // sends.
        int asked = server.received("push_order/coachList").size();
        ((com.aspsine.swipetoloadlayout.SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        settle(() -> server.received("push_order/coachList").size() > asked);
        // The refreshed request still carries the typed keyword, and the list stays at the one
        // matching coach.
        assertEquals("马骁", server.lastReceived("push_order/coachList").arg("searchKey"));
        assertEquals(1, rows(coaches).size());
    }

    @Test
    public void aFixedPriceAboveTheOriginalIsRefused() {
        PushOrderCardOkActivityV2 form = form(PushOrderCardOkActivityV2.class, "MB201", "S01", "card", "PC01");
        // The order count before the edits shows at the end that nothing was submitted.
        int before = orders();
        check(form, R.id.rb_single_price);
        // 4000 is above the original 3600, so the form shows a toast and disables submit.
        type(form, R.id.et_fixed_price, "4000");
        assertEquals("一口价不可高于原价", ShadowToast.getTextOfLatestToast());
        assertFalse(form.findViewById(R.id.btn_push_order_commit).isEnabled());
        type(form, R.id.et_fixed_price, "3500");
        assertTrue(form.findViewById(R.id.btn_push_order_commit).isEnabled());
        // 3500 is under the original, so submit comes back and 100.00 shows as saved.
        assertEquals("应收金额:¥3500.00\n(已优惠100.00元)", text(form, R.id.tv_real_price));
        assertEquals(before, orders());
    }

    /** The first card form, with the extras its card list row sends: the discount starts at 10 (the full price), and 9 asks 90% of it. */
    @Test
    public void theFirstCardFormTakesADiscount() {
        // The first card form takes a CustomerCardBean and a member id straight from the extras,
        // so no product request is waited for here.
        CustomerCardBean card = new CustomerCardBean();
        card.id = "PC01";
        card.name = "全日制年卡";
        card.price = 3600;
        card.lowprice = 3000;
        Bundle b = new Bundle();
        b.putSerializable("cardData", card);
        b.putString("member", "MB201");
        b.putString("store", "S01");
        b.putInt("position", 0);
        // open() returns right after setup, without the product wait that form() has.
        PushOrderCardOkActivity form = open(PushOrderCardOkActivity.class, b);
        check(form, R.id.rb_discount);
        assertTrue(text(form, R.id.tv_real_price).startsWith("应收金额:¥3600.00\n"));
        // This form's stepper works in tenths, so 9 means 90 percent: 3600 becomes 3240.
        step(form, R.id.ss_discount, 9);
        assertEquals("应收金额:¥3240.00\n(已优惠360.00元)", text(form, R.id.tv_real_price));
        assertTrue(form.findViewById(R.id.btn_push_order_commit).isEnabled());
    }

    /** A dot typed twice by mistake is not taken, and the price stays usable. */
    @Test
    public void aSecondDotInTheFixedPriceIsNotTaken() {
        PushOrderCardOkActivityV2 form = form(PushOrderCardOkActivityV2.class, "MB201", "S01", "card", "PC01");
        check(form, R.id.rb_single_price);
        type(form, R.id.et_fixed_price, "3500.5");
        ((EditText) form.findViewById(R.id.et_fixed_price)).append(".");
        // Same looper advance as type(), so any delayed reaction to the append has run before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("3500.5", text(form, R.id.et_fixed_price));
        assertTrue(form.findViewById(R.id.btn_push_order_commit).isEnabled());
    }

    /** a fixed course price is for the whole order, so more lessons keep it (350 x 4 = 1400 allows 1000). */
    @Test
    public void aFixedCoursePriceStaysWhenLessonsAreAdded() {
        PushOrderCourseOkActivityV2 form = form(PushOrderCourseOkActivityV2.class, "MB201", "S01", "personal", "PP02");
        step(form, R.id.ss_buy_count, 3);
        check(form, R.id.rb_single_price);
        // The fixed price is typed at 3 lessons, before the count changes.
        type(form, R.id.et_fixed_price, "1000");
        step(form, R.id.ss_buy_count, 4);
        // With 4 lessons at 350 the original is 1400; the fixed 1000 stays, so 400.00 shows as
        // saved.
        assertEquals("应收金额:¥1000.00\n(已优惠400.00元)", text(form, R.id.tv_real_price));
        assertTrue(form.findViewById(R.id.btn_push_order_commit).isEnabled());
    }

    /** a fixed card price of 0 takes no gift money. */
    @Test
    public void aZeroFixedCardPriceDropsTheGiftMoney() {
        PushOrderCardOkActivityV2 form = form(PushOrderCardOkActivityV2.class, "MB201", "S01", "card", "PC01");
        // Gift money is switched on first, so the zero price below has something to drop.
        check(form, R.id.sw_coupons_lucky);
        assertTrue(checked(form, R.id.sw_coupons_lucky));
        check(form, R.id.rb_single_price);
        type(form, R.id.et_fixed_price, "0");
        // A zero amount cannot be combined with other savings: the form shows a toast and turns
        // gift money off.
        assertEquals("0元单不可使用其他优惠", ShadowToast.getTextOfLatestToast());
        assertFalse(checked(form, R.id.sw_coupons_lucky));
    }

    @Test
    public void aPriceBelowTheMinimumAsksForAReasonAndGoesToApproval() {
        PushOrderCardOkActivityV2 form = form(PushOrderCardOkActivityV2.class, "MB201", "S01", "card", "PC01");
        check(form, R.id.rb_single_price);
        // 2800 is below this product's push minimum, so submitting asks for a reason instead of
        // the plain confirmation.
        type(form, R.id.et_fixed_price, "2800");
        // No reason typed: the server refuses it.
        tap(form.findViewById(R.id.btn_push_order_commit));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("应收金额已低于推单最低价，需申请审批通过后生效，请输入申请原因。", text(ask.getWindow().getDecorView(), R.id.tv_content));
        tap(ask.findViewById(R.id.btn_ok));
        // An empty reason is sent and refused; the refusal comes back as a toast and the form
        // stays open.
        waitForToast("审批原因未填写");

        tap(form.findViewById(R.id.btn_push_order_commit));
        ask = ShadowDialog.getLatestDialog();
        ((TextView) ask.findViewById(R.id.et_add_content)).setText("老会员续卡");
        // With a reason, the same submit goes through as an approval request.
        tap(ask.findViewById(R.id.btn_ok));
        waitForSuccess(form, "审批申请提交成功");
        JsonObject order = lastOrder();
        assertEquals("2800.00", order.get("amount").getAsString());
        // The order is stored with status 0 and waits for the approval.
        assertEquals(0, order.get("status").getAsInt());
        // The approval is linked to the order by voucherId, carrying the typed reason.
        JsonObject approval = server.find("approvals", "voucherId", order.get("id").getAsString());
        assertEquals("老会员续卡", approval.get("claimReason").getAsString());
        assertEquals("E1001", approval.get("approverId").getAsString());
        assertEquals(0, approval.get("type").getAsInt());
    }

    @Test
    public void couponRulesAndZeroAmounts() {
        // The card does not take coupons (isUsedType 0).
        PushOrderCardOkActivityV2 td = form(PushOrderCardOkActivityV2.class, "MB201", "S01", "card", "PC02");
        check(td, R.id.sw_coupons_normal);
        assertEquals("该会籍卡不支持使用该优惠", ShadowToast.getTextOfLatestToast());
        assertFalse(checked(td, R.id.sw_coupons_normal));
        check(td, R.id.sw_coupons_lucky);
        // Gift money cannot be switched on for this card either.
        assertFalse(checked(td, R.id.sw_coupons_lucky));

        // The member's store takes no coupons (isUsed 1).
        PushOrderCardOkActivityV2 other = form(PushOrderCardOkActivityV2.class, "MB202", "S01", "card", "PC01");
        check(other, R.id.sw_coupons_normal);
        assertEquals("该门店不支持使用该优惠", ShadowToast.getTextOfLatestToast());
        assertFalse(checked(other, R.id.sw_coupons_normal));

        // A zero amount takes no other saving.
        check(other, R.id.sw_coupons_lucky);
        assertTrue(checked(other, R.id.sw_coupons_lucky));
        // A discount of 0 makes the amount 0.00, all 3600.00 off, so gift money is dropped as with
        // a fixed price of 0.
        step(other, R.id.ss_discount, 0);
        assertEquals("0元单不可使用其他优惠", ShadowToast.getTextOfLatestToast());
        assertFalse(checked(other, R.id.sw_coupons_lucky));
        assertEquals("应收金额:¥0.00\n(已优惠3600.00元)", text(other, R.id.tv_real_price));
    }

    @Test
    public void aUsedCouponIsNotOfferedOrUsedAgain() {
        PushOrderCourseOkActivityV2 form = form(PushOrderCourseOkActivityV2.class, "MB201", "S01", "personal", "PP02");
        // The coupons screen lists only coupons still usable for this course.
        tap(form.findViewById(R.id.tv_coupons_more));
        CustomerPushOrderCouponsActivity coupons = next(form, CustomerPushOrderCouponsActivity.class);
        RecyclerView list = coupons.findViewById(R.id.swipe_target);
        waitForRows(list);
        assertEquals(1, rows(list).size());
        assertEquals("私教满1000减100", text(row(list, 0), R.id.tv_coupons_name));
        assertEquals("满减券", text(row(list, 0), R.id.tv_coupons_type));

        step(form, R.id.ss_buy_count, 4);
        // 4 lessons at 350 make 1400, enough for the 1000-minimum coupon to offer 100 off.
        check(form, R.id.sw_coupons_normal);
        assertEquals("最多优惠¥100.00", text(form, R.id.tv_single_coupons_price));
        submitAndConfirm(form);
        waitForSuccess(form, "推单成功");
        assertEquals("CP02", lastOrder().get("couponId").getAsString());
        // 1400 minus the 100 coupon gives 1300.00.
        assertEquals("1300.00", lastOrder().get("payable").getAsString());

        // A second form for the same member and course sees CP02 as used.
        PushOrderCourseOkActivityV2 again = form(PushOrderCourseOkActivityV2.class, "MB201", "S01", "personal", "PP02");
        tap(again.findViewById(R.id.tv_coupons_more));
        CustomerPushOrderCouponsActivity none = next(again, CustomerPushOrderCouponsActivity.class);
        // The no-data view exists only once the empty answer is shown.
        waitUntil("the empty list", () -> none.findViewById(R.id.tv_no_data) != null);
        assertEquals("暂无可用优惠券", text(none, R.id.tv_no_data));
        step(again, R.id.ss_buy_count, 4);
        check(again, R.id.sw_coupons_normal);
        submitAndConfirm(again);
        waitForSuccess(again, "推单成功");
        // The order is still marked as able to take a coupon, but none is attached, so the full
        // 1400.00 is payable.
        assertTrue(lastOrder().get("canUseCoupon").getAsBoolean());
        assertFalse(lastOrder().has("couponId"));
        assertEquals("1400.00", lastOrder().get("payable").getAsString());
    }

    @Test
    public void refusalsShowTheirDialogs() {
        // 800001: below the minimum at a store with no approver.
        PushOrderCardOkActivityV2 form = form(PushOrderCardOkActivityV2.class, "MB202", "S02", "card", "PC02");
        check(form, R.id.rb_single_price);
        type(form, R.id.et_fixed_price, "900");
        tap(form.findViewById(R.id.btn_push_order_commit));
        Dialog ask = ShadowDialog.getLatestDialog();
        ((TextView) ask.findViewById(R.id.et_add_content)).setText("活动价");
        tap(ask.findViewById(R.id.btn_ok));
        // The reason is given, yet the submit is refused with this dialog and no success notice.
        waitForDialog("未设置审批人，该订单无法进行推单");

        // 700001: the card went off sale while the form was open; confirming closes it for the list to reload.
        PushOrderCardOkActivityV2 gone = form(PushOrderCardOkActivityV2.class, "MB202", "S02", "card", "PC03");
        // The product goes off sale only after its form has loaded, so the refusal comes on
        // submit.
        server.find("products", "id", "PC03").addProperty("onShop", false);
        try {
            submitAndConfirm(gone);
            waitForDialog("该商品已下架，请重新选择");
            // Confirming the refusal finishes the form with result code 1000.
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_ok));
            assertTrue(gone.isFinishing());
            assertEquals(1000, shadowOf(gone).getResultCode());
        } finally {
            // The product goes back on sale whatever the assertions did, so later tests can still
            // use it.
            server.find("products", "id", "PC03").addProperty("onShop", true);
        }

        // 700002: a member takes a trial class once.
        for (int i = 0; i < 2; i++) {
            // The same trial is pushed twice for one member: the first push succeeds at 99.00 and
            // the second is refused with a dialog.
            PushOrderCourseOkActivityV2 trial = form(PushOrderCourseOkActivityV2.class, "MB202", "S01", "experience", "PE01");
            submitAndConfirm(trial);
            if (i == 0) {
                waitForSuccess(trial, "推单成功");
                assertEquals("99.00", lastOrder().get("amount").getAsString());
            } else {
                // The second try ends on this refusal dialog instead of the success notice.
                waitForDialog("该用户不符合推单要求，请确认后重试");
            }
        }
    }
}
