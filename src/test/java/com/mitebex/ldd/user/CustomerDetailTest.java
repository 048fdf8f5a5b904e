package com.mitebex.ldd.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.StandInServer.str;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mitebex.ldd.user.modules.schedule.ui.AddContractRecordActivity;
import com.mitebex.ldd.user.modules.work.ui.CourseDetailActivity;
import com.mitebex.ldd.user.modules.work.ui.CourseListActivity;
import com.mitebex.ldd.user.modules.work.ui.CourseProduceActivity;
import com.mitebex.ldd.user.modules.work.ui.FeelingDetailActivity;
import com.mitebex.ldd.user.modules.work.ui.IntoStoredListActivity;
import com.mitebex.ldd.user.modules.work.ui.MembershipContractListActivity;
import com.mitebex.ldd.user.modules.work.ui.MembershipDetailActivity;
import com.mitebex.ldd.user.modules.work.ui.MembershipListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs U1–U11: a customer's detail, profile, signing, photo, contact records, cards, visits,
 * courses, call and face photo (JOBS.md), against the stand-in server.
 */
public class CustomerDetailTest extends AppTest {

    /** Every text the user sees under {@code v}, joined. */
    static String shown(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    static String shown(Activity a) {
        return shown(a.getWindow().getDecorView());
    }

    /** Starts {@code type} with the extras a caller puts in (key, value pairs), as that caller does. */
    static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void waitShown(Activity a, String text) {
        waitUntil("\"" + text + "\" on " + a.getClass().getSimpleName(), () -> shown(a).contains(text));
    }

    // ---- U6 contact records ----

    @Test
    public void contactRecordsAreListedAndOneIsAdded() {
        logIn("13800000001", "123456a");
        // The detail's contact card "more" sends the customer's id as "member".
        MembershipContractListActivity list = open(MembershipContractListActivity.class, "member", "CU701");
        waitShown(list, "约了周末体测");
        tap(list.findViewById(R.id.title_right_text));
        AddContractRecordActivity add = next(list, AddContractRecordActivity.class);
        ((TextView) add.findViewById(R.id.et_record)).setText("聊了私教课，下周再约");
        tap(add.findViewById(R.id.rb_contract_val));
        tap(add.findViewById(R.id.btn_process_detail));
        waitUntil("the record saved", add::isFinishing);
        JsonObject saved = server.where("contactRecords", k -> "聊了私教课，下周再约".equals(str(k, "contactContent"))).get(0);
        assertEquals("1", str(saved, "result"));
        assertEquals("E1001", str(saved, "userid"));

        MembershipContractListActivity again = open(MembershipContractListActivity.class, "member", "CU701");
        waitShown(again, "聊了私教课，下周再约");
    }

    @Test
    public void aContactRecordNeedsTextAndAResult() {
        logIn("13800000001", "123456a");
        int sent = server.received("schedule/addContactRecord").size();
        AddContractRecordActivity add = open(AddContractRecordActivity.class, "memberid", "CU702", "flag", "jump");
        tap(add.findViewById(R.id.btn_process_detail));
        assertEquals("请填写联系记录", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.et_record)).setText("到店参观");
        tap(add.findViewById(R.id.btn_process_detail));
        assertEquals("请选择联系是否有效", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(sent, server.received("schedule/addContactRecord").size());
    }

    // ---- U7 cards ----

    @Test
    public void membershipCardsAndACardsDetail() {
        logIn("13800000001", "123456a");
        // As the member query's detail sends it (id only).
        MembershipListActivity list = open(MembershipListActivity.class, "id", "MB701");
        waitShown(list, "三十次卡");
        assertTrue(shown(list).contains("已到期"));
        View row = ((ViewGroup) list.findViewById(R.id.swipe_target)).getChildAt(0);
        tap(row);
        MembershipDetailActivity detail = next(list, MembershipDetailActivity.class);
        waitShown(detail, "年卡");
        assertTrue(shown(detail).contains("续卡优惠"));
        assertEquals("BC701", server.lastReceived("customer/buyMembershipDetail").info().get("id").getAsString());
    }

    @Test
    public void anExperienceCardsDetail() {
        logIn("13800000001", "123456a");
        FeelingDetailActivity detail = open(FeelingDetailActivity.class, "cardId", "EX701");
        waitShown(detail, "七天体验卡");
        assertEquals("EX701", server.lastReceived("customer/buyMembershipDetail").f("cardId"));
    }

    // ---- U8 visits ----

    @Test
    public void storeVisitsAreListedNewestFirst() {
        logIn("13800000001", "123456a");
        IntoStoredListActivity list = open(IntoStoredListActivity.class, "id", "MB701");
        waitShown(list, "西城店");
        String seen = shown(list);
        assertTrue(seen.indexOf("2024-05-03") < seen.indexOf("2024-05-01"));
    }

    // ---- U9 courses ----

    @Test
    public void coursesACourseAndItsProduct() {
        logIn("13800000001", "123456a");
        CourseListActivity list = open(CourseListActivity.class, "id", "MB701");
        waitShown(list, "私教减脂");
        assertTrue(shown(list).contains("还剩17节"));
        tap(((ViewGroup) list.findViewById(R.id.swipe_target)).getChildAt(0));
        CourseDetailActivity detail = next(list, CourseDetailActivity.class);
        waitShown(detail, "李强");
        tap(detail.findViewById(R.id.item_course_product));
        CourseProduceActivity product = next(detail, CourseProduceActivity.class);
        waitShown(product, "以有氧和力量结合");
    }
}
