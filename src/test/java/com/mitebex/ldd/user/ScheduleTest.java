/*
 * Drives the add-schedule flow under Robolectric: it logs in, opens the add screen from the main
 * menu, fills either the work-schedule tab or the contact-plan tab, and follows the saved entry
 * into its detail screen. The first test marks a work schedule done from the detail button, then
 * checks the server's stored status and a fresh detail screen. The second test picks a customer
 * through the picker screen and completes the plan by saving a contact record from the detail
 * screen. The helpers read item-bar values, the picker's customer names and the newest stored
 * schedule.
 */
package com.mitebex.ldd.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.mitebex.ldd.user.modules.add.ui.AddScheduleActivity;
import com.mitebex.ldd.user.modules.add.ui.ContractPlanFragment;
import com.mitebex.ldd.user.modules.add.ui.ContractRecordActivity;
import com.mitebex.ldd.user.modules.add.ui.WorkScheduleFragment;
import com.mitebex.ldd.user.modules.schedule.ui.AddContractRecordActivity;
import com.mitebex.ldd.user.modules.schedule.ui.SchedulesDetailActivity;
import com.mitebex.ldd.user.modules.work.bean.CustomerBean;
import com.mitebex.ldd.user.view.ItemBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** A work schedule or a contact plan, and the saved schedule's detail: seen, and marked done. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest extends AppTest {

    /**
     * Reads the right-hand text of an ItemBarView; the cast fails if the id names any other kind
     * of view.
     */
    private static String right(SchedulesDetailActivity d, int id) {
        return ((ItemBarView) d.findViewById(id)).getTvRight().getText().toString();
    }

    /**
     * Customer names in list order, so an indexOf on this list gives the row index that tapRow
     * expects.
     */
    private static List<String> names(ContractRecordActivity picker) {
        return CoachTest.<CustomerBean>rows(picker, R.id.swipe_target).stream().map(CustomerBean::getName).toList();
    }

    /**
     * Takes the newest schedule to be the last one in the server's "schedules" collection; on an
     * empty collection get(-1) throws.
     */
    private static JsonObject saved() {
        return server.coll("schedules").get(server.coll("schedules").size() - 1).getAsJsonObject();
    }

    @Test
    public void savedWorkScheduleIsShownAndMarkedDone() {
        MainActivity main = logIn("13800000001", "123456a");
        // Menu entry 2 is the one that opens AddScheduleActivity, as the next line expects.
        AddMenuTest.pick(main, 2);
        AddScheduleActivity a = next(main, AddScheduleActivity.class);
        // getView is non-null only after the tab's fragment has been created.
        View form = AddMenuTest.tab(a, WorkScheduleFragment.class).getView();
        ((TextView) form.findViewById(R.id.et_title)).setText("整理合同");
        ((TextView) form.findViewById(R.id.et_note)).setText("带上签字笔");
        tap(form.findViewById(R.id.btn_submit));
        // Submitting finishes the add screen and opens the detail screen, which the next line
        // takes.
        waitUntil("saved", a::isFinishing);
        SchedulesDetailActivity d = next(a, SchedulesDetailActivity.class);
        // The detail data arrives asynchronously, so the test waits on the theme before asserting
        // the other fields.
        waitUntil("detail", () -> right(d, R.id.item_theme).equals("整理合同"));
        assertEquals("未开始", right(d, R.id.item_schedule_status));
        // The form never set a reminder, so this value is the form's default.
        assertEquals("提前10分钟", right(d, R.id.item_remind_time));
        assertEquals("带上签字笔", text(d, R.id.et_note));
        assertEquals("标记为完成", text(d, R.id.btn_process_detail));

        tap(d.findViewById(R.id.btn_process_detail));
        waitUntil("marked done", d::isFinishing);
        // Marking the entry done stores status 2 on the server's record.
        assertEquals(2, saved().get("status").getAsInt());
        // A new activity is built from the same intent because d is finishing; the new one shows
        // what a fresh load reads.
        SchedulesDetailActivity again = Robolectric.buildActivity(SchedulesDetailActivity.class, d.getIntent()).setup().get();
        waitUntil("done shown", () -> right(again, R.id.item_schedule_status).equals("已完成"));
        // Once the entry is done, the button is hidden rather than relabelled.
        assertEquals(View.GONE, again.findViewById(R.id.btn_process_detail).getVisibility());
    }

    @Test
    public void contactPlanShowsItsCustomerAndIsDoneByAContactRecord() {
        MainActivity main = logIn("13800000001", "123456a");
        AddMenuTest.pick(main, 2);
        AddScheduleActivity a = next(main, AddScheduleActivity.class);
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // Idling the looper lets the pager create the second tab's fragment, so tab() can find it.
        ShadowLooper.idleMainLooper();
        View form = AddMenuTest.tab(a, ContractPlanFragment.class).getView();
        // The customer picker lists the user's customers; the tapped one is left for the resumed screen.
        tap(form.findViewById(R.id.item_customer));
        ContractRecordActivity picker = next(a, ContractRecordActivity.class);
        waitUntil("the customers", () -> names(picker).contains("钱晓燕"));
        // The row index comes from the name's position, which is correct only if names() and the
        // list's rows share one order.
        CoachTest.tapRow(picker, R.id.swipe_target, names(picker).indexOf("钱晓燕"));
        waitUntil("picked", picker::isFinishing);
        // Robolectric does not resume the form when the picker finishes, so onResume is called by
        // hand.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        ((TextView) form.findViewById(R.id.et_theme)).setText("续卡");
        tap(form.findViewById(R.id.btn_submit));
        waitUntil("saved", a::isFinishing);
        SchedulesDetailActivity d = next(a, SchedulesDetailActivity.class);
        waitUntil("detail", () -> text(d, R.id.tv_name).equals("钱晓燕"));
        assertEquals("续卡", right(d, R.id.item_theme));
        // The phone number was never typed; it comes from the picked customer's record.
        assertEquals("13910000101", right(d, R.id.item_phone));
        assertEquals("未开始", right(d, R.id.item_schedule_status));

        tap(d.findViewById(R.id.btn_process_detail));
        // For a contact plan, the same button opens a contact-record form instead of marking the
        // entry done directly.
        AddContractRecordActivity record = next(d, AddContractRecordActivity.class);
        ((TextView) record.findViewById(R.id.et_record)).setText("已约周六来店");
        tap(record.findViewById(R.id.rb_contract_val));
        tap(record.findViewById(R.id.btn_process_detail));
        waitUntil("record saved", record::isFinishing);
        // The detail screen is resumed by hand, so it reloads and picks up the status changed by
        // the saved record.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(d);
        waitUntil("done shown", () -> right(d, R.id.item_schedule_status).equals("已完成"));
        assertEquals(View.GONE, d.findViewById(R.id.btn_process_detail).getVisibility());
    }
}
