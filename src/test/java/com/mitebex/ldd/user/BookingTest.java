/*
 * Books private classes under Robolectric, starting from the add menu and ending with the booking
 * stored on the server. members opens the add menu's list for a given item and waits for an exact
 * list of member names. pickFirstCourse then taps a member, picks the first course from the popup
 * and waits on the check screen until its loading dialog is gone. Each test fills in store, time
 * and sometimes coach, and submit waits for one new record in the server's "bookings" collection.
 * assertListed then opens the coach's booking list to check that the new booking appears there.
 */
package com.mitebex.ldd.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.mitebex.ldd.user.modules.add.ui.AppointMembershipSelectNewActivity;
import com.mitebex.ldd.user.modules.add.ui.CheckInfoActivity;
import com.mitebex.ldd.user.modules.schedule.entry.MemberBean;
import com.mitebex.ldd.user.modules.work.bean.AppointManagerBean;
import com.mitebex.ldd.user.modules.work.ui.AppointManagerActivity;
import com.mitebex.ldd.user.view.DateWheelGroup;
import com.mitebex.ldd.user.view.ItemBarView;
import com.mitebex.ldd.user.view.NetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import standin.StandInServer;

/** A private class booked for a member, or on behalf of a coach, from the add menu. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest extends AppTest {

    /** The add menu's item (1 预约私教课, 4 帮私教约课): its member list, once loaded. */
    private static AppointMembershipSelectNewActivity members(MainActivity main, int item, List<String> names) {
        // Item numbers are the ones named in the javadoc: 1 books for a member, 4 books on behalf
        // of a coach.
        AddMenuTest.pick(main, item);
        AppointMembershipSelectNewActivity list = next(main, AppointMembershipSelectNewActivity.class);
        // The names must match exactly and in order, so a member list that is still loading or
        // only partly loaded does not pass.
        waitUntil("the members", () -> CoachTest.<MemberBean>rows(list, R.id.swipe_target).stream().map(m -> m.name).toList().equals(names));
        return list;
    }

    /** Taps the member at position, then the first course the popup offers: the check screen, loaded. */
    private static CheckInfoActivity pickFirstCourse(AppointMembershipSelectNewActivity list, int position, String course) {
        // Tapping a member shows the courses in a PopupWindow, not in a new activity.
        CoachTest.tapRow(list, R.id.swipe_target, position);
        waitUntil("the courses", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's first course cell is read, and its label must match before it is tapped.
        View first = CoachTest.recycler(popup, R.id.rv_course_list).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(course, text(first, R.id.tv_course_info));
        tap(first);
        CheckInfoActivity check = next(list, CheckInfoActivity.class);
        // The check screen shows a NetDialog while its store request runs, and it counts as loaded
        // once no such dialog is showing.
        waitUntil("the stores", () -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof NetDialog && d.isShowing()));
        return check;
    }

    private static String right(CheckInfoActivity check, int row) {
        return ((ItemBarView) check.findViewById(row)).getTvRight().getText().toString();
    }

    /** Turns the time wheels to this many days from now (the coach's classes must not meet) and confirms. */
    private static void pickTime(CheckInfoActivity check, int days) {
        tap(check.findViewById(R.id.item_course_time));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The date is today plus days, and the hour and minute stay as now, so days 0 picks the
        // current moment.
        Calendar time = Calendar.getInstance();
        time.add(Calendar.DAY_OF_MONTH, days);
        ((DateWheelGroup) ((ViewGroup) picker.findViewById(R.id.view_date_wheels)).getChildAt(0)).setValue(time);
        tap(picker.findViewById(R.id.view_date_ok));
    }

    /** Submits and waits for the new booking. */
    private static JsonObject submit(CheckInfoActivity check) {
        // The new booking is read from index before, so it has to be the one appended after the
        // current records.
        int before = server.coll("bookings").size();
        tap(check.findViewById(R.id.btn_ok));
        // The wait needs exactly one new record, so a duplicate submit would make it hang.
        waitUntil("the booking", () -> server.coll("bookings").size() == before + 1);
        return server.coll("bookings").get(before).getAsJsonObject();
    }

    /** The coach's booking list, as the coach tile opens it: holds the booking. */
    private static void assertListed(JsonObject booking) {
        // The list screen is built directly and runs as whoever is logged in at the time. setup
        // takes it through create, start and resume.
        ActivityController<AppointManagerActivity> c = Robolectric.buildActivity(AppointManagerActivity.class).setup();
        waitUntil("the coach's bookings", () -> CoachTest.<AppointManagerBean>rows(c.get(), R.id.swipe_target).stream()
                .anyMatch(b -> b.id.equals(StandInServer.str(booking, "id"))));
        // Destroying the controller stops the list screen from staying alive past this check.
        c.destroy();
    }

    @Test
    public void aCoachBooksAClassOfTheirMemberAtAStore() {
        // This login is the coach, E1002 by the assertions below.
        MainActivity main = logIn("13800000002", "123456a");
        CheckInfoActivity check = pickFirstCourse(members(main, 1, List.of("蒋雨欣", "袁梦")), 0, "私教增肌");
        assertEquals("使用购买课预约", text(check, R.id.tv_use_coursetype));
        tap(check.findViewById(R.id.item_course_store));
        // The store dialog is confirmed with its preselected store.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn));
        assertEquals("东城店", right(check, R.id.item_course_store));
        pickTime(check, 0);
        JsonObject booking = submit(check);
        assertEquals("E1002", booking.get("coachId").getAsString());
        // The members field is compared as the JSON text of a one-element array.
        assertEquals("[\"CU501\"]", booking.get("members").toString());
        assertEquals("S01", booking.get("storeId").getAsString());
        // The screen shows the time without seconds, and the server stores it with ":00" appended.
        assertEquals(right(check, R.id.item_course_time) + ":00", booking.get("startTime").getAsString());
        // orderType "0" is a booking for the coach's own member, and "1" is a booking made on
        // behalf of a coach.
        assertEquals("0", booking.get("orderType").getAsString());
        assertEquals(5, booking.get("status").getAsInt());
        assertListed(booking);
    }

    @Test
    public void anAdviserBooksForACoachPickedLast() {
        MainActivity main = logIn("13800000001", "123456a");
        // Position 1 of this member list is the member stored as CU504.
        CheckInfoActivity check = pickFirstCourse(members(main, 4, List.of("蒋雨欣", "邹凯", "林可欣")), 1, "私教增肌");
        // Only the adviser's own store: chosen by itself.
        assertEquals("东城店", right(check, R.id.item_course_store));
        // One day ahead, so that it does not meet the coach's class booked for today.
        pickTime(check, 1);
        assertFalse("no coach yet", check.findViewById(R.id.btn_ok).isEnabled());
        tap(check.findViewById(R.id.item_coach));
        // The coach chooser is a platform DialogFragment, found by its tag in the activity's
        // fragment manager.
        DialogFragment coaches = (DialogFragment) check.getFragmentManager().findFragmentByTag("CoachSelectFragment");
        // The wait looks only inside the chooser's recycler, so the name must have arrived in a
        // row.
        waitUntil("the coaches", () -> CoachTest.withText(CoachTest.recycler(coaches.getDialog().getWindow().getDecorView(), R.id.rv_adviser), "李强") != null);
        View coach = CoachTest.withText(coaches.getDialog().getWindow().getDecorView(), "李强");
        while (!coach.hasOnClickListeners()) coach = (View) coach.getParent();
        tap(coach);
        assertEquals("李强", right(check, R.id.item_coach));
        assertTrue("submit once the coach is picked", check.findViewById(R.id.btn_ok).isEnabled());
        JsonObject booking = submit(check);
        assertEquals("E1002", booking.get("coachId").getAsString());
        assertEquals("[\"CU504\"]", booking.get("members").toString());
        assertEquals("1", booking.get("orderType").getAsString());
        // The test logs in again as the coach so that assertListed reads the coach's own list.
        forgetUser();
        logIn("13800000002", "123456a");
        assertListed(booking);
    }

    @Test
    public void aBookingWithoutStoreOrTimeIsRefused() {
        MainActivity main = logIn("13800000002", "123456a");
        CheckInfoActivity check = pickFirstCourse(members(main, 1, List.of("蒋雨欣", "袁梦")), 0, "私教增肌");
        // The save requests are counted now, and the same count at the end shows that neither
        // refused tap reached the server.
        int sent = server.received("coach/saveOrderCourse").size();
        tap(check.findViewById(R.id.btn_ok));
        assertEquals("请选择门店", ShadowToast.getTextOfLatestToast());
        tap(check.findViewById(R.id.item_course_store));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn));
        // With a store but no time the button is disabled, and tapping it still brings the time
        // toast.
        assertFalse("no time yet", check.findViewById(R.id.btn_ok).isEnabled());
        tap(check.findViewById(R.id.btn_ok));
        assertEquals("请选择上课时间", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.received("coach/saveOrderCourse").size());
    }
}
