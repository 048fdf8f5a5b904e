package com.mitebex.ldd.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.modules.add.ui.AddScheduleActivity;
import com.mitebex.ldd.user.modules.add.ui.ContractPlanFragment;
import com.mitebex.ldd.user.modules.add.ui.WorkScheduleFragment;
import com.mitebex.ldd.user.utils.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The add menu of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AddMenuTest extends AppTest {

    /** Opens the add menu and taps its item at position. */
    static void pick(MainActivity main, int position) {
        tap(main.findViewById(R.id.iv_main_add));
        Dialog menu = ShadowDialog.getLatestDialog();
        RecyclerView rv = findRv(menu.getWindow().getDecorView());
        // The dialog's list has not been laid out, so no view holders are bound yet; measuring and
        // laying it out in a 1000 by 1000 box binds the rows. A position beyond the rows that fit
        // leaves the holder null, and the tap throws.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        // Runs the work the layout posted before a holder is looked up.
        ShadowLooper.idleMainLooper();
        tap(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Searches depth first and returns the first RecyclerView found, or null if the tree has none,
     * which makes pick throw.
     */
    private static RecyclerView findRv(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView rv = findRv(((android.view.ViewGroup) v).getChildAt(i));
                if (rv != null) return rv;
            }
        }
        return null;
    }

    /**
     * Only fragments the manager already holds are searched. A ViewPager page not yet created
     * fails with an AssertionError naming the type, so a test moves the pager first.
     */
    static <T extends Fragment> T tab(AddScheduleActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * The saved schedule is taken to be the last entry of the collection; an empty collection
     * makes the index -1 and throws.
     */
    private static JsonObject last() {
        return server.coll("schedules").get(server.coll("schedules").size() - 1).getAsJsonObject();
    }

    @Test
    public void bookingItemsStartTheBookingForAMemberOrACoach() {
        MainActivity main = logIn("13800000001", "123456a");
        pick(main, 1);
        Intent it = shadowOf(main).getNextStartedActivity();
        assertEquals("com.mitebex.ldd.user.modules.add.ui.AppointMembershipSelectNewActivity", it.getComponent().getClassName());
        assertEquals("personal", it.getStringExtra("type"));
        // The same menu gives the proxy booking, and that pick leaves orderType "1" in the global
        // ApplicationInfo.
        pick(main, 4);
        assertEquals("proxy", shadowOf(main).getNextStartedActivity().getStringExtra("type"));
        assertEquals("1", ApplicationInfo.getInstance().orderType);
    }

    @Test
    public void workScheduleIsSavedWithItsReminderTenMinutesEarly() {
        MainActivity main = logIn("13800000001", "123456a");
        pick(main, 2);
        AddScheduleActivity a = next(main, AddScheduleActivity.class);
        View form = tab(a, WorkScheduleFragment.class).getView();
        ((TextView) form.findViewById(R.id.et_title)).setText("回访");
        tap(form.findViewById(R.id.btn_submit));
        waitUntil("saved", a::isFinishing);
        JsonObject saved = last();
        assertEquals("回访", saved.get("title").getAsString());
        assertEquals(0, saved.get("eventType").getAsInt());
        // The expected value is built with the same DateUtil round trip, so it is in the app's own
        // format: an eventTime of 14:30 expects a remindTime of 14:20.
        assertEquals(DateUtil.ConverToString(DateUtil.reduceMin(DateUtil.ConverToDate(saved.get("eventTime").getAsString()), 10)),
                saved.get("remindTime").getAsString());
    }

    @Test
    public void aCancelledReminderChoiceKeepsTheOneShown() {
        MainActivity main = logIn("13800000001", "123456a");
        pick(main, 2);
        AddScheduleActivity a = next(main, AddScheduleActivity.class);
        View form = tab(a, WorkScheduleFragment.class).getView();
        ((TextView) form.findViewById(R.id.et_title)).setText("回访");
        tap(form.findViewById(R.id.item_remind));
        View picker = ShadowDialog.getLatestDialog().findViewById(R.id.wheel_view_wv);
        java.util.ArrayList<View> hour = new java.util.ArrayList<>();
        // Finds the one-hour option by its text inside the wheel, then closes the picker through
        // its close button rather than confirming.
        picker.findViewsWithText(hour, "提前一小时", View.FIND_VIEWS_WITH_TEXT);
        tap(hour.get(0));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.date_choose_close_btn));
        tap(form.findViewById(R.id.btn_submit));
        waitUntil("saved", a::isFinishing);
        JsonObject saved = last();
        // advanceTimeType comes back as 2, yet remindTime must still be ten minutes before the
        // event.
        assertEquals(2, saved.get("advanceTimeType").getAsInt());
        assertEquals(DateUtil.ConverToString(DateUtil.reduceMin(DateUtil.ConverToDate(saved.get("eventTime").getAsString()), 10)),
                saved.get("remindTime").getAsString());
    }

    @Test
    public void contactPlanIsSavedForThePickedCustomer() {
        MainActivity main = logIn("13800000001", "123456a");
        pick(main, 2);
        AddScheduleActivity a = next(main, AddScheduleActivity.class);
        ((androidx.viewpager.widget.ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        ContractPlanFragment plan = tab(a, ContractPlanFragment.class);
        View form = plan.getView();
        tap(form.findViewById(R.id.btn_submit));
        // Submitting with no customer chosen must leave the screen open.
        assertTrue("refused without a customer", !a.isFinishing());
        // What the customer picker leaves behind for the resumed screen.
        ApplicationInfo.getInstance().setId("CU101");
        ApplicationInfo.getInstance().setName("钱晓燕");
        // Resuming the activity lets the form read the id and name set above, as a return from the
        // customer picker would.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        assertEquals("钱晓燕", ((com.mitebex.ldd.user.view.ItemBarView) form.findViewById(R.id.item_customer)).getTvRight().getText().toString());
        ((TextView) form.findViewById(R.id.et_theme)).setText("续卡");
        tap(form.findViewById(R.id.btn_submit));
        waitUntil("saved", a::isFinishing);
        JsonObject saved = last();
        // The member id comes from the id set in ApplicationInfo, and this tab saves eventType 1
        // where the work tab saves 0.
        assertEquals("CU101", saved.get("memberid").getAsString());
        assertEquals("续卡", saved.get("theme").getAsString());
        assertEquals(1, saved.get("eventType").getAsInt());
    }
}
