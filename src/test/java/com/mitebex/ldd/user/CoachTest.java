/*
 * Robolectric tests drive the coach's work screens: the member list, follow-ups, bookings and
 * their detail, moving a booking, remaining class hours and coach changes. Each test logs in and
 * opens a screen, either through tile or by building it from an Intent. It then taps rows,
 * pickers, drop-downs and dialogs through the shared helpers below and polls with waitUntil until
 * the screen or a server record reaches the expected state. Expected member lists are computed
 * from the server's own data by members, so they follow the data rather than fixed names. Screens
 * opened through tile are kept in tiles and destroyed after every test by closeTiles, and tests
 * that rewrite server records restore them in finally blocks.
 */
package com.mitebex.ldd.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.StandInServer.str;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.order.lave.CheckClassDetailActivity;
import com.mitebex.ldd.user.order.lave.CheckClassTimeActivity;
import com.mitebex.ldd.user.order.lave.CheckClassTimeChangefilterActivity;
import com.mitebex.ldd.user.view.DateWheelGroup;
import com.mitebex.ldd.user.view.EnhanceTabLayout;
import com.mitebex.ldd.user.view.ItemBarView;
import com.mitebex.ldd.user.base.CheckClassTimeBean;
import com.mitebex.ldd.user.bean.PustOrderChangeSelectSalespersonBean;
import com.mitebex.ldd.user.order.seller.PushOrderChangeSelectSalespersonActivity;
import com.mitebex.ldd.user.modules.add.ui.SearchActivity;
import com.mitebex.ldd.user.modules.schedule.ui.ModifyReseverActivity;
import com.mitebex.ldd.user.modules.schedule.ui.ScheduleCourseDetailActivity;
import com.mitebex.ldd.user.modules.work.bean.AppointManagerBean;
import com.mitebex.ldd.user.modules.work.bean.CustomerBean;
import com.mitebex.ldd.user.modules.work.bean.FollowBean;
import com.mitebex.ldd.user.modules.work.ui.AppointManagerActivity;
import com.mitebex.ldd.user.modules.work.ui.AppointManagerFilterActivity;
import com.mitebex.ldd.user.modules.work.ui.CoachFollowActivity;
import com.mitebex.ldd.user.modules.work.ui.CoachManagerActivity;
import com.mitebex.ldd.user.modules.work.ui.PushOrderHeardSearchListSearchActivity;
import com.mitebex.ldd.user.modules.work.ui.SelectMemberActivity;
import com.mitebex.ldd.user.modules.work.ui.UserBaseInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * The coach's members, follow-ups, bookings, remaining class hours and coach
 * changes, each from its tile in the work tab's coach section.
 */
public class CoachTest extends AppTest {
    /**
     * Coach id that members() filters customers by, and that one test assigns course orders to so
     * there are several courses to move.
     */
    private static final String COACH = "E1002";

    /**
     * Controllers of the screens opened by tile in the running test. They are kept so closeTiles
     * can destroy them and the rotation test can recreate the last one. The list is cleared after
     * each test.
     */
    private static final List<ActivityController<?>> tiles = new ArrayList<>();
    /**
     * The customerDetailSource value read right after the latest login through tile, written back
     * by closeTiles.
     */
    private static int detailSource;

    /** Logs the coach in and taps a tile of the work tab's coach section. */
    private static <T extends Activity> T tile(Class<T> screen, String title) {
        // The account and password are the coach's, whose data the assertions below expect.
        MainActivity main = logIn("13800000002", "123456a");
        // Read after login and before any tile runs, so closeTiles puts back the value the
        // logged-in app started with.
        detailSource = ApplicationInfo.getInstance().customerDetailSource;
        tapTile(main, R.id.rv_coach, title);
        // The controller, not only the activity, is kept so the screen can later be destroyed or
        // recreated.
        ActivityController<T> controller = nextController(main, screen);
        tiles.add(controller);
        return controller.get();
    }

    /** Closes the tiles' screens, whose onDestroy clears the choices they left in ApplicationInfo. */
    @After
    public void closeTiles() {
        // Destroys the screens in the order they were opened.
        tiles.forEach(ActivityController::destroy);
        tiles.clear();
        // Restores the value saved by the last tile call.
        ApplicationInfo.getInstance().customerDetailSource = detailSource;
    }

    /**
     * Looks the list up under root and lays it out, so it can be searched for its rows.
     */
    static RecyclerView recycler(View root, int id) {
        return recycler(root.findViewById(id));
    }

    static RecyclerView recycler(RecyclerView rv) {
        // A RecyclerView binds view holders only after measure and layout. Without this,
        // findViewHolderForAdapterPosition returns null. The 20000 px height lets many rows be
        // bound, but a row lying below that height still gets no holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    /** The items the list at id shows (read one by one: some adapters answer getData() with null). */
    @SuppressWarnings("unchecked")
    static <T> List<T> rows(Activity a, int id) {
        // Assumes the list's adapter is a BaseQuickAdapter; any other adapter makes this cast
        // throw ClassCastException.
        BaseQuickAdapter<T, ?> adapter = (BaseQuickAdapter<T, ?>) ((RecyclerView) a.findViewById(id)).getAdapter();
        List<T> out = new ArrayList<>();
        // Stops at the first null item, so this relies on getItem answering null past the last
        // index. A null item inside the data would also end the list there.
        for (int i = 0; adapter.getItem(i) != null; i++) out.add(adapter.getItem(i));
        return out;
    }

    /** The first view under root showing exactly this text. */
    static View withText(View root, String text) {
        // Depth-first, root before its children: the root itself is returned if it is a TextView
        // whose whole text equals text.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View hit = withText(((ViewGroup) root).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        // Null when no view in the tree matches.
        return null;
    }

    /** Taps the entry with this text in the drop-down that is showing. */
    static void choose(String text) {
        // Reads the most recently shown popup window, so the drop-down must have been opened just
        // before this call.
        View root = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Lays out a list-shaped drop-down, since its rows do not exist until then.
        if (root instanceof RecyclerView) recycler((RecyclerView) root);
        View entry = withText(root, text);
        // Fails with the entry's text, which is more useful than a NullPointerException on the
        // next line.
        assertTrue("no entry " + text, entry != null);
        // Climbs from the matching text to the nearest ancestor with a click listener, but stops
        // at a list row's root (a direct child of the RecyclerView), so a row handled by its
        // adapter is tapped as a whole.
        while (!entry.hasOnClickListeners() && entry.getParent() instanceof View && !(entry.getParent() instanceof RecyclerView)) {
            entry = (View) entry.getParent();
        }
        tap(entry);
    }

    static void tapRow(Activity a, int id, int position) {
        // Throws NullPointerException when position is out of range or its row falls outside the
        // laid-out height.
        tap(recycler(a.getWindow().getDecorView(), id).findViewHolderForAdapterPosition(position).itemView);
    }

    /** Hands the opened screen's result back to its opener, as the system does when it finishes. */
    static void returnTo(Activity opener, Activity opened) {
        // The opened screen must already have set its result and finished.
        assertTrue(opened.isFinishing());
        // receiveResult looks up the request code under which opener started this intent and
        // delivers result code and data to opener's onActivityResult.
        shadowOf(opener).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        waitUntil("the answer", () -> true);
    }

    private static List<String> names(Activity a) {
        // The members' names, in the order the member list shows them.
        return CoachTest.<CustomerBean>rows(a, R.id.swipe_target).stream().map(CustomerBean::getName).toList();
    }

    /** The names of the coach's members that pass the test, in the stored order of key. */
    private static List<String> members(Predicate<JsonObject> test, String key, boolean desc) {
        // Compares the key's text, so date strings such as "2024-05-10 09:00" sort
        // chronologically. A missing key compares as "null".
        Comparator<JsonObject> order = Comparator.comparing(c -> String.valueOf(str(c, key)));
        // Only descending order reverses the key. Ties always go by id ascending, so two members
        // with the same followUpTime, CU501 and CU502, come in that order even when desc is true.
        return server.where("customers", c -> COACH.equals(str(c, "coachId")) && test.test(c)).stream()
                .sorted((desc ? order.reversed() : order).thenComparing(c -> str(c, "id"))).map(c -> str(c, "name")).toList();
    }

    // ---- the coach's members ----

    @Test
    public void theCoachSortsFiltersAndSearchesMembers() {
        // The tile's title as shown in the coach section.
        CoachManagerActivity list = tile(CoachManagerActivity.class, "教练会员管理");
        // Expected default order: latest follow-up first.
        List<String> byFollowUp = members(c -> true, "followUpTime", true);
        waitUntil("the coach's members", () -> names(list).equals(byFollowUp));
        // Ensures the test data holds members both inside and outside this coach's list, so the
        // coach filter is actually exercised.
        assertTrue(byFollowUp.contains("袁梦") && !byFollowUp.contains("邹凯"));

        // Switches to last contact, oldest first.
        tap(list.findViewById(R.id.tv_sort_time));
        waitUntil("sorted by last contact", () -> names(list).equals(members(c -> true, "contactDate", false)));

        // Opens the filter screen, picks the sex in row 1 and returns the result by hand, since
        // Robolectric does not deliver it.
        tap(list.findViewById(R.id.tv_select));
        SelectMemberActivity filter = next(list, SelectMemberActivity.class);
        tapRow(filter, R.id.sex_list, 1);
        tap(filter.findViewById(R.id.btn_ok));
        returnTo(list, filter);
        waitUntil("the women only", () -> names(list).equals(members(c -> "女".equals(str(c, "sex")), "contactDate", false)));
        // The last request of the list must carry the chosen sex, not only show the filtered
        // result.
        assertEquals("女", server.lastReceived("coach/memberList").info().get("sex").getAsString());

        tap(list.findViewById(R.id.et_search));
        SearchActivity search = next(list, SearchActivity.class);
        EditText input = search.findViewById(R.id.search_et_input);
        // Searches by phone number; onEditorAction with the search action runs the search as the
        // keyboard's search key would.
        input.setText("13930000502");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the found member", () -> names(search).equals(List.of("曹立伟")));
        tapRow(search, R.id.swipe_target, 0);
        // The started screen is read from the intent rather than opened, and must be the member's
        // detail with the found member's id.
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(UserBaseInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("CU502", detail.getStringExtra("id"));
    }

    // ---- follow-ups ----

    private static List<String> followed(Activity a) {
        // The followed members' names, in list order.
        return CoachTest.<FollowBean>rows(a, R.id.swipe_target).stream().map(FollowBean::getName).toList();
    }

    @Test
    public void theCoachFollowsUpMembersByState() {
        // The tile's title for follow-ups.
        CoachFollowActivity list = tile(CoachFollowActivity.class, "跟进管理");
        // The coach's follow-ups of the coach's store, fewest days left first.
        waitUntil("the follow-ups", () -> followed(list).equals(List.of("曹立伟", "蒋雨欣")));
        // The header counts the followed members shown.
        assertEquals("2人", text(list, R.id.tv_person_no));
        // The checkbox's label names the current order, ascending at first.
        CheckBox order = list.findViewById(R.id.cb_sort);
        assertEquals("跟进时长正序", order.getText().toString());

        // Checking it flips the order and the label.
        tap(order);
        waitUntil("most days left first", () -> followed(list).equals(List.of("蒋雨欣", "曹立伟")));
        assertEquals("跟进时长倒序", order.getText().toString());

        // The title opens the state drop-down, from which the failed follow-ups are chosen.
        tap(list.findViewById(R.id.title_click_view));
        choose("跟进失败");
        waitUntil("the failed follow-ups", () -> followed(list).equals(List.of("曹立伟")));
        // The chosen state becomes the screen's title.
        assertEquals("跟进失败", text(list, R.id.title_text));
        // The failed state is read from the tv_user_phone view of the row at adapter position 1.
        assertEquals("跟进失败", text(recycler(list.getWindow().getDecorView(), R.id.swipe_target)
                .findViewHolderForAdapterPosition(1).itemView, R.id.tv_user_phone));
    }

    // ---- bookings ----

    private static List<String> bookings(Activity a) {
        // The bookings' ids, in list order.
        return CoachTest.<AppointManagerBean>rows(a, R.id.swipe_target).stream().map(b -> b.id).toList();
    }

    /**
     * Opens the booking list and waits for its default rows, so BK501 sits at position 0 for the
     * tests below.
     */
    private static AppointManagerActivity bookingList() {
        AppointManagerActivity list = tile(AppointManagerActivity.class, "预约管理");
        // Bookings to confirm or to check off (the default filter), earliest first.
        waitUntil("the bookings", () -> bookings(list).equals(List.of("BK501", "BK503")));
        return list;
    }

    @Test
    public void theCoachFiltersBookingsByState() {
        AppointManagerActivity list = bookingList();
        // The first row is BK501, still waiting for confirmation.
        View first = recycler(list.getWindow().getDecorView(), R.id.swipe_target).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("待确认", text(first, R.id.tv_course_status));
        assertEquals("私教课", text(first, R.id.tv_course_type));
        assertEquals("东城店 1/1人", text(first, R.id.tv_store_name));

        // Rows 1 and 5 of the filter menu are chosen, and the result is returned by hand.
        tap(list.findViewById(R.id.title_right_text));
        AppointManagerFilterActivity filter = next(list, AppointManagerFilterActivity.class);
        tapRow(filter, R.id.apmf_menu_list, 1);
        tapRow(filter, R.id.apmf_menu_list, 5);
        tap(filter.findViewById(R.id.apmf_bottom_btn_confirm));
        returnTo(list, filter);
        // Booked and cancelled come back with BK504 before BK502.
        waitUntil("the booked and the cancelled", () -> bookings(list).equals(List.of("BK504", "BK502")));
        // The states go to the server as a comma-terminated list of codes.
        assertEquals("0,4,", server.lastReceived("v1/coach/getOrderList").info().get("status").getAsString());
    }

    // ---- a booking's detail ----

    private static JsonObject booking(String id) {
        // The booking's record as the server currently stores it.
        return server.find("bookings", "id", id);
    }

    /** Confirms the question that shows. */
    private static void confirm(String content) {
        // The latest dialog must be showing and ask exactly content before ll_confirm is tapped.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(content, text(dialog.getWindow().getDecorView(), R.id.tv_content));
        tap(dialog.findViewById(R.id.ll_confirm));
    }

    /** Turns the wheels of the date dialog that shows to this moment and confirms it. */
    private static void pick(Calendar at) {
        // Only the first child of the wheel group is set; the moment's seconds are not shown in
        // the result, which is read back from the screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup wheels = dialog.findViewById(R.id.view_date_wheels);
        ((DateWheelGroup) wheels.getChildAt(0)).setValue(at);
        // view_date_ok applies the wheels' value to the field that opened the dialog.
        tap(dialog.findViewById(R.id.view_date_ok));
    }

    /** "yyyy-MM-dd HH:mm" one hour on, as stored ("yyyy-MM-dd HH:mm:ss"). */
    private static String hourLater(String minute) {
        // "2024-05-10 09:00" becomes "2024-05-10T09:00", one hour on "2024-05-10T10:00" (toString
        // leaves zero seconds out), then "2024-05-10 10:00:00"; "2024-05-10 23:30" crosses
        // midnight to "2024-05-11 00:30:00".
        return LocalDateTime.parse(minute.replace(' ', 'T')).plusHours(1).toString().replace('T', ' ') + ":00";
    }

    private static String right(Activity a, int item) {
        // The right-hand text of an ItemBarView, which the detail screens use for state, time and
        // price.
        return ((ItemBarView) a.findViewById(item)).getTvRight().getText().toString();
    }

    @Test
    public void aBookingIsConfirmedAtAMovedTimeAndThenCancelled() {
        AppointManagerActivity list = bookingList();
        // Row 0 is BK501, waiting for confirmation.
        tapRow(list, R.id.swipe_target, 0);
        ScheduleCourseDetailActivity detail = next(list, ScheduleCourseDetailActivity.class);
        // Waits for the loaded state before reading the other fields.
        waitUntil("the booking", () -> "待确认".equals(right(detail, R.id.item_course_state)));
        assertEquals("私教减脂", text(detail, R.id.tv_course_name));
        assertEquals("东城店/1节", text(detail, R.id.tv_course_store));
        assertEquals("2024-05-10 09:00", right(detail, R.id.item_course_time));
        // The first attendee row shows the booked member.
        assertEquals("蒋雨欣", text(recycler(detail.getWindow().getDecorView(), R.id.rv_course_detail)
                .findViewHolderForAdapterPosition(0).itemView, R.id.tv_user_name));

        // Before confirming, the coach moves the start; the lesson keeps its hour.
        tap(detail.findViewById(R.id.item_course_time).findViewById(R.id.tv_right_title));
        // Two days from now at 15:30, a time the picker accepts.
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DAY_OF_MONTH, 2);
        later.set(Calendar.HOUR_OF_DAY, 15);
        later.set(Calendar.MINUTE, 30);
        pick(later);
        // Read from the screen so the expected texts follow the screen's own format.
        String moved = right(detail, R.id.item_course_time);
        tap(detail.findViewById(R.id.ascd_bottom_btn_confirm));
        // The question names the moved start and the course.
        confirm("您确定预约\n" + moved + "\n的私教减脂吗");
        waitUntil("confirmed", () -> "待上课".equals(right(detail, R.id.item_course_state)));
        assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
        // Stored start is the shown minute plus ":00"; the end must be one hour later.
        assertEquals(moved + ":00", str(booking("BK501"), "startTime"));
        assertEquals(hourLater(moved), str(booking("BK501"), "endTime"));
        // Once confirmed, the confirm bar is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.ascd_bottom_layout).getVisibility());

        // The menu behind the right image offers cancelling, which the screen asks about before it
        // closes.
        tap(detail.findViewById(R.id.right_image));
        choose("取消预约");
        confirm("继续操作，这次预约将被取消，并发消息通知会员是否继续？");
        waitUntil("cancelled", detail::isFinishing);
        assertEquals(detail.getString(R.string.tv_success_cancel), ShadowToast.getTextOfLatestToast());
        // The record's status becomes "4" once cancelled.
        assertEquals("4", str(booking("BK501"), "status"));
    }

    @Test
    public void aBookingFromAMessageShowsItsTimeSpanAndPaidGroupClass() {
        // Logs in without a tile, so the screen built here is not in tiles and closeTiles does not
        // destroy it.
        MainActivity main = logIn("13800000002", "123456a");
        // A message of targetType 8 opens its booking as this (AllMsgActivity).
        Intent message = new Intent(main, ScheduleCourseDetailActivity.class).putExtra("targetType", 8)
                .putExtra("type", "msg").putExtra("id", "BK503");
        // Built directly with the message's extras instead of being opened from a list.
        ScheduleCourseDetailActivity detail = Robolectric.buildActivity(ScheduleCourseDetailActivity.class, message).setup().resume().get();
        // Waits for the loaded state before reading the other fields.
        waitUntil("the booking", () -> "待消课".equals(right(detail, R.id.item_course_state)));
        assertEquals("收费团操课", text(detail, R.id.tv_course_type));
        assertEquals("2024-05-10 19:00", right(detail, R.id.item_course_time));
        // The price field reads "免费".
        assertEquals("免费", right(detail, R.id.item_course_price));
        // Three attendee rows for this group class.
        assertEquals(3, rows(detail, R.id.rv_course_detail).size());
        // No confirm bar for a booking waiting to be checked off.
        assertEquals(View.GONE, detail.findViewById(R.id.ascd_bottom_layout).getVisibility());
    }

    // ---- moving a booked class ----

    @Test
    public void aBookedClassMovesToAnotherTime() {
        // Logs in without a tile; the screen is built from a list row's extras.
        MainActivity main = logIn("13800000002", "123456a");
        // A row of the booking list opens the booking as this.
        Intent row = new Intent(main, ScheduleCourseDetailActivity.class).putExtra("id", "BK502")
                .putExtra("courseType", 0).putExtra("type", "appoint");
        // Not added to tiles, so closeTiles does not destroy it.
        ScheduleCourseDetailActivity detail = Robolectric.buildActivity(ScheduleCourseDetailActivity.class, row).setup().resume().get();
        // Booked already, so the menu offers moving it.
        waitUntil("the booking", () -> "待上课".equals(right(detail, R.id.item_course_state)));
        tap(detail.findViewById(R.id.right_image));
        choose("修改预约时间");
        ModifyReseverActivity modify = next(detail, ModifyReseverActivity.class);
        // Waits for the booking to load into the move screen.
        waitUntil("the booking to move", () -> "曹立伟".equals(text(modify, R.id.tv_name)));
        assertEquals("私教减脂", text(modify, R.id.tv_course_name));
        assertEquals("使用赠送课预约", text(modify, R.id.tv_use_coursetype));
        assertEquals("2024-05-11 18:00", right(modify, R.id.item_course_time));

        // Saving before a time is picked only shows a toast.
        tap(modify.findViewById(R.id.btn_ok));
        assertEquals("请选择上课时间", ShadowToast.getTextOfLatestToast());

        // Forty days ahead lies beyond the 30-day window the screen allows, so picking it only
        // shows a toast.
        Calendar far = Calendar.getInstance();
        far.add(Calendar.DAY_OF_MONTH, 40);
        tap(modify.findViewById(R.id.item_course_time));
        pick(far);
        assertEquals("当前日期只能选择前后30天", ShadowToast.getTextOfLatestToast());

        // Three days ahead at 10:00 is inside the window.
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.DAY_OF_MONTH, 3);
        soon.set(Calendar.HOUR_OF_DAY, 10);
        soon.set(Calendar.MINUTE, 0);
        tap(modify.findViewById(R.id.item_course_time));
        pick(soon);
        // Read from the screen so the stored values can be derived from it.
        String chosen = right(modify, R.id.item_course_time);
        tap(modify.findViewById(R.id.btn_ok));
        // The move screen finishes once the server accepts the new time.
        waitUntil("moved", modify::isFinishing);
        // Stored start and end follow the chosen minute, one hour apart.
        assertEquals(chosen + ":00", str(booking("BK502"), "startTime"));
        assertEquals(hourLater(chosen), str(booking("BK502"), "endTime"));
    }

    // ---- remaining class hours ----

    private static List<String> orders(Activity a) {
        // The course orders' ids, in list order.
        return CoachTest.<CheckClassTimeBean>rows(a, R.id.swipe_target).stream().map(CheckClassTimeBean::getId).toList();
    }

    private static CheckClassTimeActivity remainingHours() {
        // The tile's title for remaining class hours.
        CheckClassTimeActivity list = tile(CheckClassTimeActivity.class, "剩余课时查询");
        // CO506 marks that the first page of the coach's courses has arrived.
        waitUntil("the coach's courses with lessons left", () -> orders(list).contains("CO506"));
        // The title changes once the store list has answered.
        waitUntil("the stores (the title loses its store)", () -> "我的课程".equals(text(list, R.id.title_text)));
        settleTraffic(); // the stores' answer reloads the list: a late answer of it would follow the next choice
        return list;
    }

    /** Taps the entry with this text in the dialog fragment shown under tag, once its list has rows. */
    private static void chooseIn(Activity host, String tag, String text) {
        // Polls because the picker is a dialog fragment whose rows load after it is committed.
        waitUntil(tag, () -> {
            // Runs committed transactions so a fragment that was just shown can be found by its
            // tag.
            host.getFragmentManager().executePendingTransactions();
            android.app.Fragment f = host.getFragmentManager().findFragmentByTag(tag);
            // Lays out rv_adviser on each pass, since its rows exist only after layout.
            return f != null && f.getView() != null && withText(recycler(f.getView(), R.id.rv_adviser), text) != null;
        });
        // The fragment is looked up again because the lambda's lookup is not kept.
        View entry = withText(host.getFragmentManager().findFragmentByTag(tag).getView(), text);
        while (!(entry.getParent() instanceof RecyclerView)) entry = (View) entry.getParent();
        tap(entry);
    }

    @Test
    public void remainingHoursAreFilteredAndMovedToAnotherCoach() {
        CheckClassTimeActivity list = remainingHours();
        // Captured once, before any filter changes the list.
        List<String> valid = orders(list);
        // The coach's own courses with lessons left, newest first; not the used up, expired or others'.
        assertTrue(valid.indexOf("CO504") < valid.indexOf("CO506"));
        assertFalse(valid.contains("CO502") || valid.contains("CO503") || valid.contains("CO505"));
        View row = recycler(list.getWindow().getDecorView(), R.id.swipe_target).findViewHolderForAdapterPosition(valid.indexOf("CO504")).itemView;
        // The row shows the course's remaining value.
        assertEquals("剩余价值 ¥475.00", text(row, R.id.tv_push_class_time_list_value));

        tap(list.findViewById(R.id.ll_push_order_heard_filter_btn));
        CheckClassTimeChangefilterActivity filter = next(list, CheckClassTimeChangefilterActivity.class);
        // Row 2 of the type filter keeps only group courses.
        tapRow(filter, R.id.rv_approval_type, 2);
        tap(filter.findViewById(R.id.btn_ok));
        returnTo(list, filter);
        waitUntil("the group courses", () -> orders(list).equals(List.of("CO504")));
        // The filter label turns green while a filter is applied.
        assertEquals(list.getResources().getColor(R.color.color_green_1cae74),
                ((TextView) list.findViewById(R.id.tv_search_filter_img)).getCurrentTextColor());

        // The first btn_ok tap comes before a row is picked, the second opens the coach picker.
        tap(list.findViewById(R.id.btn_ok));
        tapRow(list, R.id.swipe_target, 0);
        // After one row is picked, btn_reset reads "1/100".
        assertEquals("1/100", text(list, R.id.btn_reset));
        tap(list.findViewById(R.id.btn_ok));
        chooseIn(list, "BottomMenuFragment", "马骁");
        confirm("是否要将所选课程教练更换为马骁");
        // The server must reassign CO504 to coach E1702.
        waitUntil("the course moved", () -> "E1702".equals(str(server.find("courseOrders", "id", "CO504"), "coachId")));
        // A moved course leaves the coach's list, so only its own row was shown.
        waitUntil("the list without it", () -> orders(list).isEmpty());
    }

    /** A second batch move sends only the courses picked for it, not those of the first. */
    @Test
    public void aSecondBatchMoveSendsOnlyItsOwnCourses() {
        List<String> ids = List.of("CO501", "CO504", "CO506");
        // Coaches saved before the change, to be put back in finally even if an assertion fails.
        List<String> coaches = ids.stream().map(id -> str(server.find("courseOrders", "id", id), "coachId")).toList();
        // Gives the coach three courses to move, so a second move has something left.
        ids.forEach(id -> server.find("courseOrders", "id", id).addProperty("coachId", COACH));
        try {
            CheckClassTimeActivity list = remainingHours();
            for (int i = 0; i < 2; i++) {
                // The list's first course at the start of this round, the only one picked in it.
                String first = orders(list).get(0);
                tap(list.findViewById(R.id.btn_ok));
                tapRow(list, R.id.swipe_target, 0);
                tap(list.findViewById(R.id.btn_ok));
                chooseIn(list, "BottomMenuFragment", "马骁");
                confirm("是否要将所选课程教练更换为马骁");
                waitUntil("the list without it", () -> !orders(list).contains(first));
                // split drops trailing empty strings, so "CO501," gives [CO501]. Any id left over
                // from the first round would make the lists differ.
                assertEquals(List.of(first), List.of(server.lastReceived("coach/beatchChangeCoach").arg("coachBuyIds").split(",")));
            }
        } finally {
            // Restores each course's coach by index, matching ids to coaches.
            for (int i = 0; i < ids.size(); i++) server.find("courseOrders", "id", ids.get(i)).addProperty("coachId", coaches.get(i));
        }
    }

    /** The coach picker of a batch move, shown when the screen is recreated (a rotation), still moves the courses picked. */
    @Test
    public void theBatchCoachPickerStillMovesTheCoursesAfterARotation() {
        // Saved so CO506 gets its coach back in finally.
        String coach = str(server.find("courseOrders", "id", "CO506"), "coachId");
        try {
            CheckClassTimeActivity list = remainingHours();
            // The list's controller is the last one tile added.
            ActivityController<?> screen = tiles.get(tiles.size() - 1);
            tap(list.findViewById(R.id.btn_ok));
            // Picks CO506 by its position, which depends on the list's order.
            tapRow(list, R.id.swipe_target, orders(list).indexOf("CO506"));
            tap(list.findViewById(R.id.btn_ok));
            // Lets pending requests finish before the screen is recreated.
            settleTraffic();
            // recreate builds a new instance; the cast is needed because the controller's type is
            // a wildcard.
            CheckClassTimeActivity again = (CheckClassTimeActivity) screen.recreate().get();
            // The picker must come back in the new instance and still act on the courses picked
            // before.
            chooseIn(again, "BottomMenuFragment", "马骁");
            confirm("是否要将所选课程教练更换为马骁");
            waitUntil("the course moved", () -> "E1702".equals(str(server.find("courseOrders", "id", "CO506"), "coachId")));
            // Exactly CO506 with its trailing comma.
            assertEquals("CO506,", server.lastReceived("coach/beatchChangeCoach").arg("coachBuyIds"));
            // The new instance's list drops the moved course.
            waitUntil("the list without it", () -> !orders(again).contains("CO506"));
        } finally {
            server.find("courseOrders", "id", "CO506").addProperty("coachId", coach);
        }
    }

    @Test
    public void aTabChangeAsksOnceWithTheChosenFilters() {
        // Opens the list and applies the group-course filter before the tab changes.
        CheckClassTimeActivity list = remainingHours();
        tap(list.findViewById(R.id.ll_push_order_heard_filter_btn));
        CheckClassTimeChangefilterActivity filter = next(list, CheckClassTimeChangefilterActivity.class);
        tapRow(filter, R.id.rv_approval_type, 2);
        tap(filter.findViewById(R.id.btn_ok));
        returnTo(list, filter);
        // CO506 is not a group course, so its absence shows the filter applied.
        waitUntil("the group courses", () -> !orders(list).contains("CO506"));

        // Counts earlier list requests, so only those sent by the tab change are checked.
        int asked = server.received("coach/getSurplusClassList").size();
        ((EnhanceTabLayout) list.findViewById(R.id.enhance_tab_layout)).getTabLayout().getTabAt(1).select();
        // CO503 is the one expired group course.
        waitUntil("the expired group courses", () -> orders(list).equals(List.of("CO503")));
        List<standin.Req> since = server.received("coach/getSurplusClassList");
        since = since.subList(asked, since.size());
        // One request, carrying both the group filter and the tab's status.
        assertEquals(1, since.size());
        assertEquals("group", since.get(0).arg("courseType"));
        assertEquals("1", since.get(0).arg("status"));
    }

    /** The filter's coach picker lists the coaches of the store the list shows. */
    @Test
    public void theFiltersCoachPickerListsTheChosenStoresCoaches() {
        // Opens the list, then switches to the store's view of all courses.
        CheckClassTimeActivity list = remainingHours();
        tap(list.findViewById(R.id.title_click_view));
        // Entry of the store drop-down that shows all its courses.
        choose("东城店 所有课程");
        // CO505, another coach's course, appears only in the store view.
        waitUntil("the store's courses", () -> orders(list).contains("CO505"));
        tap(list.findViewById(R.id.ll_push_order_heard_filter_btn));
        CheckClassTimeChangefilterActivity filter = next(list, CheckClassTimeChangefilterActivity.class);
        // The coach field of the filter opens the coach picker.
        tap(filter.findViewById(R.id.item_select_active_coach));
        PushOrderChangeSelectSalespersonActivity coaches = next(filter, PushOrderChangeSelectSalespersonActivity.class);
        waitUntil("the coaches", () -> !rows(coaches, R.id.swipe_target).isEmpty());
        // The picker asks for the coaches of store S01, the store the list shows.
        assertEquals("S01", server.lastReceived("coach/searchEmpList").arg("storeId"));
        // Sorted, so the check does not depend on the server's order.
        assertEquals(List.of("李强", "马骁"), CoachTest.<PustOrderChangeSelectSalespersonBean>rows(coaches, R.id.swipe_target).stream()
                .map(PustOrderChangeSelectSalespersonBean::getName).sorted().toList());
    }

    @Test
    public void aSearchFindsCoursesOfTheChosenStoreAndOpensOneWithItsStore() {
        // Opens the list, then switches to the store's view of all courses.
        CheckClassTimeActivity list = remainingHours();
        tap(list.findViewById(R.id.title_click_view));
        choose("东城店 所有课程");
        waitUntil("the store's courses", () -> orders(list).contains("CO505"));

        tap(list.findViewById(R.id.ll_push_order_heard_search_btn));
        PushOrderHeardSearchListSearchActivity search = next(list, PushOrderHeardSearchListSearchActivity.class);
        EditText input = search.findViewById(R.id.search_et_input);
        // Searches by a member's name within the store's courses.
        input.setText("邹凯");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the found course", () -> orders(search).equals(List.of("CO505")));
        tapRow(search, R.id.swipe_target, 0);
        Intent detail = shadowOf(search).getNextStartedActivity();
        // The started screen gets both the course and its store, read from the intent without
        // opening it.
        assertEquals("CO505", detail.getStringExtra("orderBuyId"));
        assertEquals("S01", detail.getStringExtra("orderStoreId"));
    }

    // ---- coach changes ----

    @Test
    public void aCourseMovesToAnotherCoachButNotToItsOwn() {
        CheckClassTimeActivity list = remainingHours();
        // Opens CO501 by its position in the list.
        tapRow(list, R.id.swipe_target, orders(list).indexOf("CO501"));
        CheckClassDetailActivity detail = next(list, CheckClassDetailActivity.class);
        // Waits for the loaded course before reading the other fields.
        waitUntil("the course", () -> "私教增肌".equals(text(detail, R.id.tv_class_detail_className)));
        assertEquals("正常", text(detail, R.id.tv_check_class_detail_status));
        // Bought and given lessons left are shown apart.
        assertEquals("7节", text(detail, R.id.tv_check_class_detail_surplusBuyNum));
        assertEquals("2节", text(detail, R.id.tv_check_class_detail_surplusGivingNum));
        assertEquals("¥1820.00", text(detail, R.id.tv_check_class_detail_value));
        assertEquals("李强", text(detail, R.id.tv_check_class_detail_classCoach));

        tap(detail.findViewById(R.id.tv_push_order_change_salesperson));
        // Choosing the course's current coach only shows a toast. The picker stays, so a second
        // choice can be made.
        chooseIn(detail, "BottomMenuFragment", "李强");
        assertEquals("不能选择当前的教练", ShadowToast.getTextOfLatestToast());
        chooseIn(detail, "BottomMenuFragment", "马骁");
        confirm("是否要将此课程教练更换为马骁");
        waitUntil("the new coach shown", () -> "马骁".equals(text(detail, R.id.tv_check_class_detail_classCoach)));
        // The server record now names the new coach.
        assertEquals("E1702", str(server.find("courseOrders", "id", "CO501"), "coachId"));
    }

    /** The coach picker of a course, shown when the screen is recreated (a rotation), still moves that course. */
    @Test
    public void theCoachPickerStillMovesTheCourseAfterARotation() {
        // Saved so CO504 gets its coach back in finally.
        String coach = str(server.find("courseOrders", "id", "CO504"), "coachId");
        try {
            CheckClassTimeActivity list = remainingHours();
            tapRow(list, R.id.swipe_target, orders(list).indexOf("CO504"));
            // The detail screen's controller is taken, unlike with next, so the screen can be
            // recreated; it is not added to tiles.
            ActivityController<CheckClassDetailActivity> screen = nextController(list, CheckClassDetailActivity.class);
            // Waits for the course to load with its current coach.
            waitUntil("the course", () -> "李强".equals(text(screen.get(), R.id.tv_check_class_detail_classCoach)));
            tap(screen.get().findViewById(R.id.tv_push_order_change_salesperson));
            // Lets pending requests finish before the screen is recreated.
            settleTraffic();
            // The picker shown before the rotation must return in the new instance and still act
            // on this course.
            CheckClassDetailActivity again = screen.recreate().get();
            chooseIn(again, "BottomMenuFragment", "马骁");
            confirm("是否要将此课程教练更换为马骁");
            // The new coach appears in the recreated screen.
            waitUntil("the new coach shown", () -> "马骁".equals(text(again, R.id.tv_check_class_detail_classCoach)));
            assertEquals("E1702", str(server.find("courseOrders", "id", "CO504"), "coachId"));
        } finally {
            server.find("courseOrders", "id", "CO504").addProperty("coachId", coach);
        }
    }
}
