package com.mitebex.ldd.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.StandInServer.str;

import android.app.Activity;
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
import com.mitebex.ldd.user.modules.add.ui.SearchActivity;
import com.mitebex.ldd.user.modules.work.bean.CustomerBean;
import com.mitebex.ldd.user.modules.work.bean.FollowBean;
import com.mitebex.ldd.user.modules.work.ui.CoachFollowActivity;
import com.mitebex.ldd.user.modules.work.ui.CoachManagerActivity;
import com.mitebex.ldd.user.modules.work.ui.SelectMemberActivity;
import com.mitebex.ldd.user.modules.work.ui.UserBaseInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Jobs C1–C7 (JOBS.md): the coach's members, follow-ups, bookings, remaining class hours and coach
 * changes. NewWorkFragment, whose coach tiles open them, compiles only once every work screen does:
 * until then each job starts with exactly the intent its tile sends (jumpToCoachPage).
 */
public class CoachTest extends AppTest {
    private static final String COACH = "E1002";

    /** Logs the coach in and starts a coach tile's screen as NewWorkFragment.jumpToCoachPage does. */
    private static <T extends Activity> T tile(Class<T> screen, String... extras) {
        MainActivity main = logIn("13800000002", "123456a");
        ApplicationInfo.getInstance().customerDetailSource = 2;
        Intent intent = new Intent(main, screen);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static RecyclerView recycler(View root, int id) {
        return recycler(root.findViewById(id));
    }

    static RecyclerView recycler(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    /** The items the list at id shows (read one by one: some adapters answer getData() with null). */
    @SuppressWarnings("unchecked")
    static <T> List<T> rows(Activity a, int id) {
        BaseQuickAdapter<T, ?> adapter = (BaseQuickAdapter<T, ?>) ((RecyclerView) a.findViewById(id)).getAdapter();
        List<T> out = new ArrayList<>();
        for (int i = 0; adapter.getItem(i) != null; i++) out.add(adapter.getItem(i));
        return out;
    }

    /** The first view under root showing exactly this text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View hit = withText(((ViewGroup) root).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** Taps the entry with this text in the drop-down that is showing. */
    static void choose(String text) {
        View root = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        if (root instanceof RecyclerView) recycler((RecyclerView) root);
        View entry = withText(root, text);
        assertTrue("no entry " + text, entry != null);
        while (!entry.hasOnClickListeners() && entry.getParent() instanceof View && !(entry.getParent() instanceof RecyclerView)) {
            entry = (View) entry.getParent();
        }
        tap(entry);
    }

    static void tapRow(Activity a, int id, int position) {
        tap(recycler(a.getWindow().getDecorView(), id).findViewHolderForAdapterPosition(position).itemView);
    }

    /** Hands the opened screen's result back to its opener, as the system does when it finishes. */
    static void returnTo(Activity opener, Activity opened) {
        assertTrue(opened.isFinishing());
        shadowOf(opener).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        waitUntil("the answer", () -> true);
    }

    private static List<String> names(Activity a) {
        return CoachTest.<CustomerBean>rows(a, R.id.swipe_target).stream().map(CustomerBean::getName).toList();
    }

    /** The names of the coach's members that pass the test, in the stored order of key. */
    private static List<String> members(Predicate<JsonObject> test, String key, boolean desc) {
        Comparator<JsonObject> order = Comparator.comparing(c -> String.valueOf(str(c, key)));
        return server.where("customers", c -> COACH.equals(str(c, "coachId")) && test.test(c)).stream()
                .sorted((desc ? order.reversed() : order).thenComparing(c -> str(c, "id"))).map(c -> str(c, "name")).toList();
    }

    // ---- C1 ----

    @Test
    public void theCoachSortsFiltersAndSearchesMembers() {
        ApplicationInfo.getInstance().jumpReplaceCoach = "replace_coach";
        CoachManagerActivity list = tile(CoachManagerActivity.class, "type", "coach");
        List<String> byFollowUp = members(c -> true, "followUpTime", true);
        waitUntil("the coach's members", () -> names(list).equals(byFollowUp));
        assertTrue(byFollowUp.contains("袁梦") && !byFollowUp.contains("邹凯"));

        tap(list.findViewById(R.id.tv_sort_time));
        waitUntil("sorted by last contact", () -> names(list).equals(members(c -> true, "contactDate", false)));

        tap(list.findViewById(R.id.tv_select));
        SelectMemberActivity filter = next(list, SelectMemberActivity.class);
        tapRow(filter, R.id.sex_list, 1);
        tap(filter.findViewById(R.id.btn_ok));
        returnTo(list, filter);
        waitUntil("the women only", () -> names(list).equals(members(c -> "女".equals(str(c, "sex")), "contactDate", false)));
        assertEquals("女", server.lastReceived("coach/memberList").info().get("sex").getAsString());

        tap(list.findViewById(R.id.et_search));
        SearchActivity search = next(list, SearchActivity.class);
        EditText input = search.findViewById(R.id.search_et_input);
        input.setText("13930000502");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the found member", () -> names(search).equals(List.of("曹立伟")));
        tapRow(search, R.id.swipe_target, 0);
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(UserBaseInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("CU502", detail.getStringExtra("id"));
    }

    // ---- C2 ----

    private static List<String> followed(Activity a) {
        return CoachTest.<FollowBean>rows(a, R.id.swipe_target).stream().map(FollowBean::getName).toList();
    }

    @Test
    public void theCoachFollowsUpMembersByState() {
        CoachFollowActivity list = tile(CoachFollowActivity.class, "jpshtype", "7");
        // The coach's follow-ups of the coach's store, fewest days left first.
        waitUntil("the follow-ups", () -> followed(list).equals(List.of("曹立伟", "蒋雨欣")));
        assertEquals("2人", text(list, R.id.tv_person_no));
        CheckBox order = list.findViewById(R.id.cb_sort);
        assertEquals("跟进时长正序", order.getText().toString());

        tap(order);
        waitUntil("most days left first", () -> followed(list).equals(List.of("蒋雨欣", "曹立伟")));
        assertEquals("跟进时长倒序", order.getText().toString());

        tap(list.findViewById(R.id.title_click_view));
        choose("跟进失败");
        waitUntil("the failed follow-ups", () -> followed(list).equals(List.of("曹立伟")));
        assertEquals("跟进失败", text(list, R.id.title_text));
        assertEquals("跟进失败", text(recycler(list.getWindow().getDecorView(), R.id.swipe_target)
                .findViewHolderForAdapterPosition(1).itemView, R.id.tv_user_phone));
    }
}
