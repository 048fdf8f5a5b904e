/*
 * Drives the member-query screens in Robolectric as a logged-in user and checks both what appears
 * on screen and what the shared `server` recorded or stored. The helpers walk the view tree for
 * visible text, wait until it appears, scroll list rows into view, and fire clickable spans
 * directly, because tags, the alias and the birthday are links inside text. Most tests start from
 * the query tab or a member's detail and follow taps into further activities, using `next` to pick
 * up each started screen. The expected counts, ids and values come from the server's fixture data,
 * and several tests write to its collections, so later assertions read those records back. One
 * test adds a measure and removes it again in a `finally` block so other tests still see the
 * original three.
 */
package com.mitebex.ldd.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitebex.ldd.user.activity.MemberQueryFragment;
import com.mitebex.ldd.user.modules.usrquery.bm.UserBodyMeasureHistoryActivity;
import com.mitebex.ldd.user.modules.usrquery.detail.MemberQueryUserDetailActivity;
import com.mitebex.ldd.user.modules.usrquery.overview.MQSportOverviewActivity;
import com.mitebex.ldd.user.modules.usrquery.overview.MQSportOverviewDetailActivity;
import com.mitebex.ldd.user.modules.usrquery.overview.MQSportViewType;
import com.mitebex.ldd.user.modules.usrquery.remark.MQUserRemarkActivity;
import com.mitebex.ldd.user.modules.usrquery.tags.MQUserTagsActivity;
import com.mitebex.ldd.user.modules.web.GlobalWebActivity;
import com.mitebex.ldd.user.modules.work.ui.AllMsgActivity;
import com.mitebex.ldd.user.wideget.GzRefreshLayout;
import com.mitebex.ldd.user.wideget.chart.GzUserBodyMeasureLineChart;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import standin.Req;
import standin.StandInServer;

/** The member-query tab, a member's detail and what opens from it. */
public class MemberQueryTest extends AppTest {
    /**
     * The status value the first member search must carry; it is compared as an opaque string and
     * used only in the paging test.
     */
    private static final String VALID = "7C160838-9341-45BD-9A8E-9E380113216C";

    // ---- helpers ----

    /** Logs in and opens the 查询 tab. */
    private static MainActivity queryTab(String phone) {
        // The phone number chooses the role: the paging and filter tests expect one number to
        // search every adviser's members, while another gets the no-permission view.
        MainActivity main = logIn(phone, "123456a");
        // The query tab is the third child of the tab bar, so this depends on the tabs' order.
        tap(((LinearLayout) main.findViewById(R.id.ll_main_tabs)).getChildAt(2));
        return main;
    }

    /** The shown TextViews under root whose text contains s. */
    private static List<TextView> withText(View root, String s) {
        List<TextView> out = new ArrayList<>();
        // A view that is not VISIBLE prunes its whole subtree, so text inside a hidden container
        // never matches, even if the child itself is VISIBLE.
        if (root.getVisibility() != View.VISIBLE) return out;
        // This is a substring match, so a search for a label also finds longer texts such as a
        // label followed by a value.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(s)) out.add((TextView) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(withText(((ViewGroup) root).getChildAt(i), s));
        }
        // Matches come back in depth-first tree order, which is why callers take `get(0)` as the
        // first one on screen.
        return out;
    }

    private static TextView shown(View root, String s) {
        // The tree is walked again after the wait because the matching view may only exist once
        // data has loaded.
        waitUntil("「" + s + "」 on screen", () -> !withText(root, s).isEmpty());
        return withText(root, s).get(0);
    }

    private static TextView shown(Activity a, String s) {
        // Searching the decor view covers the whole window, including the title bar and any views
        // outside the content frame.
        return shown(a.getWindow().getDecorView(), s);
    }

    /** Taps the list row that holds v. */
    private static void tapRow(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // By now `v` is the row's item view, the direct child of the RecyclerView, so the tap
        // reaches the row's click listener and not just the inner text.
        tap(v);
    }

    /** Taps the link (clickable span) of the text at part. */
    private static void tapLink(TextView tv, String part) {
        Spanned text = (Spanned) tv.getText();
        // `part` must occur in the text; the spans are looked up over the range of its first
        // occurrence.
        int at = text.toString().indexOf(part);
        ClickableSpan[] spans = text.getSpans(at, at + part.length(), ClickableSpan.class);
        // Where several spans overlap that range, the last one returned is clicked, and an empty
        // result throws.
        spans[spans.length - 1].onClick(tv);
        // Clicks often post work such as showing a dialog, so the main looper is drained before
        // the test goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The row at position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // RecyclerView only binds holders for positions on screen, so without the scroll
        // `findViewHolderForAdapterPosition` stays null for rows further down.
        list.scrollToPosition(position);
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row of the list that shows s, scrolled into view. */
    private static View rowWith(RecyclerView list, String s) {
        // Each position is scrolled into view in turn; on a match `row` is called again so the
        // returned view is the one bound at that moment.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (!withText(row(list, i), s).isEmpty()) return row(list, i);
        }
        throw new AssertionError("no row shows " + s);
    }

    /** The input dialog (alias, note, own tag) as shown. */
    private static View inputDialog(FragmentManager fm) {
        // The alias, note and own-tag dialogs all share this fragment tag, so the caller must pass
        // the fragment manager that shows the dialog.
        waitUntil("the input dialog", () -> fm.findFragmentByTag("MemberQueryWithInputDialog") != null);
        Dialog d = ((DialogFragment) fm.findFragmentByTag("MemberQueryWithInputDialog")).getDialog();
        // The decor view is returned so that callers can find the dialog's input field and submit
        // button by id.
        return d.getWindow().getDecorView();
    }

    /**
     * Only fills the field and taps submit; refusing empty or duplicate input is left to the app,
     * and the tests check it through toasts.
     */
    private static void submit(View dialog, String input) {
        ((EditText) dialog.findViewById(R.id.dialog_mqwi_input)).setText(input);
        tap(dialog.findViewById(R.id.dialog_mqwi_btn_submit));
    }

    private static MemberQueryFragment queryFragment(MainActivity main) {
        // The first `MemberQueryFragment` among the activity's fragments is taken; its child
        // fragment manager holds the search view.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MemberQueryFragment) return (MemberQueryFragment) f;
        }
        throw new AssertionError("no member-query tab");
    }

    /** The adviser opens 陈晨 from the member list. */
    private static MemberQueryUserDetailActivity chenChen() {
        MainActivity main = queryTab("13800000001");
        // Tapping the member's name opens that member's detail screen.
        tapRow(shown(main.findViewById(R.id.fm_home_member_query_filter_result_list), "陈晨"));
        MemberQueryUserDetailActivity detail = next(main, MemberQueryUserDetailActivity.class);
        // A note's text is waited for so that the returned screen has already loaded its detail
        // rows.
        shown(detail, "想增加私教课");
        return detail;
    }

    /** The row of the detail list: 0 tags, 1 notes, 2 cards/courses, 3 sport, 4 body measures. */
    private static View detailRow(MemberQueryUserDetailActivity detail, int type) {
        // `type` is used directly as the adapter position, so this relies on the rows' fixed
        // order.
        return row(detail.findViewById(R.id.amqud_type_data_list), type);
    }

    private static List<JsonObject> stored(String coll, String key, String value) {
        // The comparison starts from `value`, so records without the key are simply skipped and
        // never throw.
        return server.where(coll, o -> value.equals(StandInServer.str(o, key)));
    }

    private static String daysAgo(int n) {
        // `LocalDate.toString` gives `yyyy-MM-dd`; fixture dates are relative to today, so
        // assertions build them the same way.
        return LocalDate.now().minusDays(n).toString();
    }

    // ---- the member list ----

    @Test
    public void memberListPagesToTheEnd() {
        // Requests are counted from here so the final check covers only this test's own page
        // requests.
        int before = server.received("member/search_list").size();
        MainActivity main = queryTab("13800000001");
        GzRefreshLayout list = main.findViewById(R.id.fm_home_member_query_filter_result_list);
        shown(list, "陈晨");
        shown(list, "最近到店:" + daysAgo(1));
        Req first = server.lastReceived("member/search_list");
        assertEquals(VALID, first.arg("status"));
        // With no `empId` in the request, the search is not limited to one adviser.
        assertNull("a manager sees every adviser's members", first.arg("empId"));
        assertEquals("1", first.arg("page"));
        // The adapter holds one item besides the 15 rows of page 1; page 2 raises it to 19, which
        // means 3 more rows.
        assertEquals(1 + 15, list.getAdapter().getItemCount());

        // A scroll far past the end reaches the bottom, which makes the list ask for the next
        // page.
        list.scrollBy(0, 100_000);
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 1 + 18);
        assertEquals("2", server.lastReceived("member/search_list").arg("page"));
        list.scrollBy(0, 100_000);
        shown(list, "没有更多了");
        // Exactly two requests, for pages 1 and 2: the third scroll only shows the end text and
        // sends nothing.
        assertEquals(before + 2, server.received("member/search_list").size());
    }

    @Test
    public void aFailedPageComesOnTheNextTry() {
        MainActivity main = queryTab("13800000001");
        GzRefreshLayout list = main.findViewById(R.id.fm_home_member_query_filter_result_list);
        shown(list, "陈晨");
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 1 + 15);
        // The returned supplier becomes true once a failure has been served, and the next wait
        // polls it.
        java.util.function.BooleanSupplier failed = failOnce("member/search_list");
        list.scrollBy(0, 100_000);
        waitUntil("the failed page", failed);
        // Back to the end until the list asks again, which it does once the failure has landed.
        waitUntil("the second page", () -> {
            list.scrollBy(0, -300);
            list.scrollBy(0, 100_000);
            return list.getAdapter().getItemCount() == 1 + 18;
        });
        // The retry still asks for page 2, so the failed load did not advance the page number.
        assertEquals("2", server.lastReceived("member/search_list").arg("page"));
    }

    @Test
    public void withoutTheRightTheTabSaysSoAndAsksNothing() {
        int before = server.received("member/search_list").size();
        MainActivity main = queryTab("13800000003");
        shown(main.findViewById(R.id.fm_home_member_query_no_permission_container), "您暂无筛选权限");
        // An unchanged count shows that the tab sent no search at all for this user.
        assertEquals(before, server.received("member/search_list").size());
    }

    @Test
    public void theBellOpensTheMessages() {
        MainActivity main = queryTab("13800000001");
        tap(main.findViewById(R.id.fl_msg));
        // The started intent is read from the activity's shadow without actually launching the
        // messages screen.
        assertEquals(AllMsgActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- the filter menu ----

    @Test
    public void filterByStoreAndStaff() {
        MainActivity main = queryTab("13800000001");
        shown(main.findViewById(R.id.fm_home_member_query_filter_result_list), "陈晨");
        // Opens the store/staff section of the filter menu.
        tapRow(shown(main.findViewById(R.id.fm_home_member_query_filter_menu), "门店/员工"));
        View menu = main.findViewById(R.id.fm_home_member_query_filter_menu_dialog_container);
        tapRow(shown(menu, "西城店"));
        tapRow(shown(menu, "赵磊"));
        // Choosing a store loads that store's staff list, so the staff request carries the chosen
        // store's id.
        assertEquals("S02", server.lastReceived("member/member_emplist").arg("store"));
        tap(menu.findViewById(R.id.fm_mqhfm_btn_submit));

        GzRefreshLayout list = main.findViewById(R.id.fm_home_member_query_filter_result_list);
        // After submit, the result header shows the filtered count, and the search uses both the
        // store and the staff id.
        shown(list, "符合筛选条件会员 6人");
        Req r = server.lastReceived("member/search_list");
        assertEquals("S02", r.arg("storeId"));
        assertEquals("E1003", r.arg("empId"));
        shown(list, "赵静");
        // Members outside the filter are no longer in the list.
        assertTrue(withText(list, "陈晨").isEmpty());
        // Submitting the filter also hides the menu.
        assertEquals(View.GONE, main.findViewById(R.id.fm_home_member_query_filter_menu_dialog_root).getVisibility());
    }

    @Test
    public void sleepingMembersByDaysAway() {
        MainActivity main = queryTab("13800000001");
        shown(main.findViewById(R.id.fm_home_member_query_filter_result_list), "陈晨");
        tapRow(shown(main.findViewById(R.id.fm_home_member_query_filter_menu), "会员"));
        View menu = main.findViewById(R.id.fm_home_member_query_filter_menu_dialog_container);
        tapRow(shown(menu, "沉睡会员"));
        // The leave-days option is a row inside the menu's main list, so it is scrolled into view
        // before the tap.
        tap(rowWith(menu.findViewById(R.id.fm_mqhfm_main), "连续30-60天未到店"));
        tap(menu.findViewById(R.id.fm_mqhfm_btn_submit));

        GzRefreshLayout list = main.findViewById(R.id.fm_home_member_query_filter_result_list);
        shown(list, "符合筛选条件会员 1人");
        shown(list, "张伟");
        Req r = server.lastReceived("member/search_list");
        // The dormant-member choice is sent as member type 3, and the chosen option as a 30 to 60
        // day range.
        assertEquals("3", r.arg("memberType"));
        assertEquals("30", r.arg("minLeaveDay"));
        assertEquals("60", r.arg("maxLeaveDay"));
    }

    // ---- search ----

    @Test
    public void searchByPhoneOpensTheMember() {
        MainActivity main = queryTab("13800000001");
        tap(main.findViewById(R.id.fm_home_mq_search_button));
        // The search view belongs to a child fragment of the query tab, found by its tag;
        // `requireView` throws if it has no view yet.
        View search = queryFragment(main).getChildFragmentManager().findFragmentByTag("FmMQSearchUser").requireView();
        ((EditText) search.findViewById(R.id.fm_home_mq_search_button)).setText("0105");
        // Typing alone sends the search, with no submit tap, and the matching phone then appears
        // as a row.
        tapRow(shown(search, "13900000105"));
        assertEquals("0105", server.lastReceived("member/search_memberlist").arg("keyword"));

        MemberQueryUserDetailActivity detail = next(main, MemberQueryUserDetailActivity.class);
        // The detail screen gets the member's id as the `targetUsrId` extra.
        assertEquals("M105", detail.getIntent().getStringExtra("targetUsrId"));
        shown(detail, "李娜");
    }

    @Test
    public void theKeyboardSearchKeySearchesAndNothingFoundSaysSo() {
        MainActivity main = queryTab("13800000001");
        tap(main.findViewById(R.id.fm_home_mq_search_button));
        View search = queryFragment(main).getChildFragmentManager().findFragmentByTag("FmMQSearchUser").requireView();
        EditText input = search.findViewById(R.id.fm_home_mq_search_button);
        input.setText("无此人");
        // Typing text that matches no one shows the empty-result message.
        shown(search, "未查询到会员信息");
        int before = server.received("member/search_memberlist").size();
        // The keyboard's search action sends exactly one more search request.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the search key's request", () -> server.received("member/search_memberlist").size() == before + 1);
    }

    // ---- the member's detail ----

    @Test
    public void detailShowsTheMember() {
        MemberQueryUserDetailActivity detail = chenChen();
        // The detail screen asks for the details and the points of the same member id.
        assertEquals("M101", server.lastReceived("member/queryMemberDetails").arg("id"));
        assertEquals("M101", server.lastReceived("member/memberPoints").arg("id"));
        // Only the leading value of these header texts is checked.
        assertTrue(text(detail, R.id.amqud_header_tv_corn).startsWith("88.5"));
        assertTrue(text(detail, R.id.amqud_header_tv_active_val).startsWith("120/30"));
        shown(detailRow(detail, 0), "减脂");
        shown(detailRow(detail, 0), "爱跑步");
        shown(detailRow(detail, 1), "私人教练-李强");
        // Value and label share one TextView, separated by a newline.
        shown(detailRow(detail, 2), "120\n会籍剩余(天)");
        shown(detailRow(detail, 2), "8\n私教剩余(节)");
        shown(detailRow(detail, 3), "3\n本周锻炼(天)");
        shown(detailRow(detail, 4), "65\n体重(kg)");
    }

    @Test
    public void theDetailNamesTheFatFreeMass() {
        shown(detailRow(chenChen(), 4), "48.9\n去脂体重(kg)");
    }

    // ---- alias ----

    @Test
    public void setThenChangeTheAlias() {
        MemberQueryUserDetailActivity detail = chenChen();
        TextView info = detail.findViewById(R.id.amqud_header_tv_basic_info);
        // With no alias set yet, the link shows the placeholder text; tapping it opens the shared
        // input dialog.
        tapLink(info, "备注: 请输入备注");
        submit(inputDialog(detail.getSupportFragmentManager()), "晨晨");
        shown(info, "备注: 晨晨");
        // The first alias goes through `remarksInstall` with the member and the logged-in staff
        // id.
        Req added = server.lastReceived("member/remarksInstall");
        assertEquals("M101", added.arg("memberId"));
        assertEquals("E1001", added.arg("staffId"));

        // Changing an existing alias goes through `member/remarks` instead, and the stored record
        // is updated in place.
        tapLink(info, "备注: 晨晨");
        submit(inputDialog(detail.getSupportFragmentManager()), "小陈");
        shown(info, "备注: 小陈");
        assertEquals("小陈", server.lastReceived("member/remarks").arg("remarks"));
        assertEquals("小陈", StandInServer.str(stored("mqAliases", "memberId", "M101").get(0), "remarks"));
    }

    @Test
    public void anEmptyAliasIsRefused() {
        MemberQueryUserDetailActivity detail = chenChen();
        // Both alias endpoints are summed, so the final check shows that neither one was called.
        int before = server.received("member/remarksInstall").size() + server.received("member/remarks").size();
        tapLink(detail.findViewById(R.id.amqud_header_tv_basic_info), "备注");
        View dialog = inputDialog(detail.getSupportFragmentManager());
        // Input of only spaces counts as empty: a toast appears, the dialog stays open and nothing
        // is sent.
        submit(dialog, "   ");
        assertEquals("请补充内容", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShown());
        assertEquals(before, server.received("member/remarksInstall").size() + server.received("member/remarks").size());
    }

    // ---- birthday ----

    @Test
    public void changeTheBirthday() {
        MemberQueryUserDetailActivity detail = chenChen();
        TextView info = detail.findViewById(R.id.amqud_header_tv_basic_info);
        tapLink(info, "生日");
        // The date picker is shown as a plain dialog, so the latest dialog is taken.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(shown(picker, "1995年"));
        tap(picker.findViewById(R.id.view_date_ok));
        // Only the year is changed in the picker, so month and day come from the member's current
        // birthday.
        shown(info, "生日: 1995-03-14");
        assertEquals("1995-03-14", server.lastReceived("member/modifyBirthday").arg("birthday"));
        assertEquals("1995-03-14", StandInServer.str(stored("mqMembers", "id", "M101").get(0), "birthday"));
    }

    // ---- notes ----

    @Test
    public void addANoteAndReadThemAll() {
        MemberQueryUserDetailActivity detail = chenChen();
        // The notes row's end button opens the input dialog for a new note.
        tap(detailRow(detail, 1).findViewById(R.id.item_amqud_list_btn_end_function));
        submit(inputDialog(detail.getSupportFragmentManager()), "约了周六体测");
        shown(detailRow(detail, 1), "约了周六体测");
        JsonObject note = stored("mqNotes", "memo", "约了周六体测").get(0);
        assertEquals("M101", StandInServer.str(note, "memberId"));
        // The note is stored with the member id and the name of the logged-in adviser.
        assertEquals("王敏", StandInServer.str(note, "CHNName"));

        // The "more" link opens the full note list, which shows the new note next to the older
        // fixture note.
        tap(detailRow(detail, 1).findViewById(R.id.item_amqud_list_tv_more));
        MQUserRemarkActivity notes = next(detail, MQUserRemarkActivity.class);
        shown(notes, "约了周六体测");
        shown(notes, "会籍顾问-王敏");
        shown(notes, "想增加私教课");
    }

    @Test
    public void anEmptyNoteIsRefusedAndNoNotesSaySo() {
        // `obtain` builds the intent for a member with no notes, and the screen is opened
        // directly.
        MQUserRemarkActivity notes = open(MQUserRemarkActivity.class, MQUserRemarkActivity.Companion.obtain(RuntimeEnvironment.getApplication(), "M102"));
        shown(notes, "暂无备注");
        int before = server.received("member/addNote").size();
        tap(notes.findViewById(R.id.title_right_text));
        // An empty note is refused with a toast, and no add request is sent.
        submit(inputDialog(notes.getSupportFragmentManager()), "");
        assertEquals("请补充内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.received("member/addNote").size());
    }

    // ---- tag history ----

    @Test
    public void tagHistory() {
        MemberQueryUserDetailActivity detail = chenChen();
        tap(detailRow(detail, 0).findViewById(R.id.item_amqud_list_tv_more));
        MQUserTagsActivity tags = next(detail, MQUserTagsActivity.class);
        // Each history entry heads its tags with the role, the name and the date it was set.
        shown(tags, "会籍顾问-王敏 " + daysAgo(10));
        shown(tags, "减脂");
        shown(tags, "爱跑步");
        assertEquals("M101", server.lastReceived("member/memberTagList").arg("memberId"));
    }

    // ---- tag a member ----

    private static MQUserTagsActivity tagPicker() {
        // Opens the tag screen directly, waits for the member's existing tags, then opens the
        // picker through the title button.
        MQUserTagsActivity tags = open(MQUserTagsActivity.class, MQUserTagsActivity.Companion.obtain(RuntimeEnvironment.getApplication(), "M101"));
        shown(tags, "减脂");
        tap(tags.findViewById(R.id.title_right_text));
        shown(tags.findViewById(R.id.amut_fm_container), "瑜伽");
        return tags;
    }

    private static View picker(MQUserTagsActivity tags) {
        // The picker is a fragment found by its tag; `requireView` throws if it is not created
        // yet.
        return tags.getSupportFragmentManager().findFragmentByTag("AcMQUserTagsChildFm").requireView();
    }

    @Test
    public void tagTheMember() {
        MQUserTagsActivity tags = tagPicker();
        View picker = picker(tags);
        // Each tag is a clickable span in a TextView, so tapping it means firing the span for the
        // tag's text.
        tapLink(shown(picker, "瑜伽"), "瑜伽");
        tapLink(shown(picker, "增肌"), "增肌");
        // Two picked out of a limit of ten leaves 2 picked and 8 still allowed.
        shown(picker, "已选择2个标签，还可选择8个");
        tap(picker.findViewById(R.id.title_right_text));

        // The history list alone is searched, waiting for exactly one view that shows the new tag.
        waitUntil("the new tags in the history", () -> withText(tags.findViewById(R.id.amut_refresh_list), "瑜伽").size() == 1);
        // The picked ids are sent joined, each one followed by a comma, in the order picked.
        assertEquals("T04,T05,", server.lastReceived("member/addMemberTags").arg("tagIds"));
        assertEquals(2, stored("mqMemberTags", "memberId", "M101").size());
        assertFalse(picker.isShown());
    }

    @Test
    public void atMostTenTagsAndOwnTagsComeAndGo() {
        MQUserTagsActivity tags = tagPicker();
        View picker = picker(tags);
        for (String t : new String[]{"爱跑步", "力量训练", "减脂", "增肌", "瑜伽", "夜间锻炼", "周末锻炼", "游泳", "团课达人", "康复训练"}) {
            tapLink(shown(picker, t), t);
        }
        // An eleventh pick is refused with a toast, and the counter stays at 10 picked and 0 left.
        tapLink(shown(picker, "老会员"), "老会员");
        assertEquals("已添加10个标签，不能继续添加", ShadowToast.getTextOfLatestToast());
        shown(picker, "已选择10个标签，还可选择0个");

        // An own tag: adding it twice is refused, and it can be deleted.
        Fragment fm = tags.getSupportFragmentManager().findFragmentByTag("AcMQUserTagsChildFm");
        // The own-tag dialog lives in the picker fragment's child fragment manager, not the
        // activity's.
        tapLink(shown(picker, "自定义标签"), "自定义标签");
        // A name that already exists as a tag is refused as a duplicate.
        submit(inputDialog(fm.getChildFragmentManager()), "老会员");
        assertEquals("请勿添加重复标签", ShadowToast.getTextOfLatestToast());
        tapLink(shown(picker, "自定义标签"), "自定义标签");
        submit(inputDialog(fm.getChildFragmentManager()), "核心训练");
        shown(picker, "核心训练");
        // A new own tag is stored with the logged-in adviser's staff id.
        assertEquals("E1001", StandInServer.str(stored("mqTags", "tagName", "核心训练").get(0), "empId"));

        TextView own = shown(picker, "老会员");
        Spanned text = (Spanned) own.getText();
        // The delete control is the span on the last character of the own tag's text.
        text.getSpans(text.length() - 1, text.length(), ClickableSpan.class)[0].onClick(own);
        waitUntil("the own tag gone", () -> withText(picker, "老会员").isEmpty());
        // The own tag is removed by its id, both in the request and from the stored tags.
        assertEquals("T11", server.lastReceived("member/removeMemberTags").arg("tagId"));
        assertTrue(stored("mqTags", "id", "T11").isEmpty());
    }

    // ---- sport overview, sport details ----

    @Test
    public void sportOverview() {
        MemberQueryUserDetailActivity detail = chenChen();
        tap(detailRow(detail, 3).findViewById(R.id.item_amqud_list_tv_more));
        MQSportOverviewActivity overview = next(detail, MQSportOverviewActivity.class);
        shown(overview, "3\n本周锻炼(天)");
        shown(overview, "6\n本月锻炼(天)");
        shown(overview, "3\n私教(节)/近30天");
        shown(overview, "2\n团操(节)/近30天");
        RecyclerView cards = overview.findViewById(R.id.amqso_data_list);
        // Cards 2 and 3 lie below the first screen of the list, so `row` scrolls them into view.
        shown(row(cards, 2), "6\n里程(公里)/近30天");
        shown(row(cards, 3), "1.85\n力量(吨)/近30天");
    }

    @Test
    public void sportDetailsPerKind() {
        MQSportOverviewActivity overview = open(MQSportOverviewActivity.class, MQSportOverviewActivity.Companion.obtain(RuntimeEnvironment.getApplication(), "M101"));
        tapRow(shown(overview, "私教课"));
        MQSportOverviewDetailActivity coach = next(overview, MQSportOverviewDetailActivity.class);
        // The session date is shown with slashes instead of dashes, followed by the time range.
        shown(coach, "上课时间: " + daysAgo(2).replace("-", "/") + " 10:00-11:00");
        shown(coach, "私教体能课");
        shown(coach, "教练: 李强");
        // The detail screen loads page 1 first.
        assertEquals("1", server.lastReceived("member/privateDetails").arg("page"));

        // The same overview instance opens a second detail screen for a different kind of sport.
        tapRow(shown(overview, "有氧运动"));
        MQSportOverviewDetailActivity run = next(overview, MQSportOverviewDetailActivity.class);
        shown(run, "跑步机: " + daysAgo(1));
        shown(run, "总里程(公里): 3.2");
    }

    @Test
    public void noSportRecordsSaySo() {
        // Opened for a member with no group-class records, so the empty message shows.
        MQSportOverviewDetailActivity none = open(MQSportOverviewDetailActivity.class, MQSportOverviewDetailActivity.Companion.obtain(RuntimeEnvironment.getApplication(), MQSportViewType.TUAN, "M102"));
        shown(none, "还没有运动记录哦，快去锻炼吧~");
    }

    // ---- body measures and the report page ----

    @Test
    public void bodyMeasuresAndTheReport() {
        MemberQueryUserDetailActivity detail = chenChen();
        tap(detailRow(detail, 4).findViewById(R.id.item_amqud_list_tv_more));
        UserBodyMeasureHistoryActivity history = next(detail, UserBodyMeasureHistoryActivity.class);
        GzRefreshLayout list = history.findViewById(R.id.aubmh_recycle_list);
        shown(list, daysAgo(3));
        shown(list, "65\n体重(kg)");
        assertEquals("M101", server.lastReceived("physicaltest/testHistroyList").arg("userId"));
        // The chart draws three entries from the fixture measures.
        assertEquals(3, ((GzUserBodyMeasureLineChart) history.findViewById(R.id.aubmh_line_chart)).getData().getEntryCount());

        tapRow(shown(list, daysAgo(3)));
        GlobalWebActivity web = next(history, GlobalWebActivity.class);
        // The report URL is the server's base URL plus the member id, the test id and the test
        // type of the tapped row.
        assertEquals(server.baseUrl() + "testDetails/inbodyDetails.html?memberId=M101&testId=BM3&type=0",
                shadowOf((WebView) web.findViewById(R.id.agw_web_view)).getLastLoadedUrl());
    }

    @Test
    public void pullingTheMeasuresDownRefreshesAndStops() {
        UserBodyMeasureHistoryActivity history = open(UserBodyMeasureHistoryActivity.class, UserBodyMeasureHistoryActivity.Companion.obtain(RuntimeEnvironment.getApplication(), "M101"));
        GzRefreshLayout list = history.findViewById(R.id.aubmh_recycle_list);
        shown(list, "65\n体重(kg)");
        int asked = server.received("physicaltest/testHistroyList").size();
        // One timestamp is used as both down time and event time for every event of the drag.
        long t = SystemClock.uptimeMillis();
        // A drag of several moves: the list takes the touch over from the row under it at the first.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, 200},
                {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            // The events keep x fixed and drag y from 10 to 400 pixels, far enough to trigger the
            // refresh.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0));
        }
        // Exactly one more history request shows that the drag led to a single refresh.
        waitUntil("the refresh", () -> server.received("physicaltest/testHistroyList").size() == asked + 1);
        // The refreshing header text must go away, so the refresh also ends.
        waitUntil("the refresh header closes", () -> withText(list, "正在刷新").isEmpty());
        shown(list, "65\n体重(kg)");
    }

    @Test
    public void aRefreshDrawsANewMeasureInTheChart() {
        UserBodyMeasureHistoryActivity history = open(UserBodyMeasureHistoryActivity.class, UserBodyMeasureHistoryActivity.Companion.obtain(RuntimeEnvironment.getApplication(), "M101"));
        GzRefreshLayout list = history.findViewById(R.id.aubmh_recycle_list);
        GzUserBodyMeasureLineChart chart = history.findViewById(R.id.aubmh_line_chart);
        shown(list, "65\n体重(kg)");
        assertEquals(3, chart.getData().getEntryCount());
        // Adds a measure dated today for the same member, so the next load returns four.
        JsonObject measure = server.add("bodyMeasures", JsonParser.parseString("{\"memberId\": \"M101\", \"testid\": \"BM9\", \"type\": \"0\", \"date\": \""
                + daysAgo(0) + "\", \"weight\": 64.0, \"ffm\": 49.0, \"gslm\": 27.0, \"bmi\": 22.8, \"pbf\": 24.0, \"fslm\": 15.4}").getAsJsonObject());
        try {
            history.onRefresh(); // what the list's pull-down calls
            shown(list, "64\n体重(kg)");
            // The refresh redraws the chart, raising its entries from 3 to 4.
            assertEquals(4, chart.getData().getEntryCount());
        } finally {
            // Removing the added measure keeps the fixture at three for the other tests.
            server.coll("bodyMeasures").remove(measure);
        }
    }

    /** Logs the adviser in, then opens the screen that intent names, as its caller would. */
    private static <T extends Activity> T open(Class<T> screen, android.content.Intent intent) {
        // Logs in first so that the screen opens with a user session, as it would after the login
        // flow.
        logIn("13800000001", "123456a");
        // `setup()` takes the activity through create, start and resume, so its views exist and
        // its first load has started.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
