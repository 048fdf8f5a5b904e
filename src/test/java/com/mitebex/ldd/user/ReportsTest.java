/*
 * Robolectric tests that open each report from the reports tab as one of three accounts. They wait
 * for the server's answers, then check totals, rankings, charts and the screens a row or call icon
 * opens. A second group covers permissions, store choice, custom periods, refunds and paging.
 * Tests that add staff, stores, orders or lessons remove them in a finally block, so the following
 * tests see the seed unchanged. The helpers at the end find rows by position or text, scrolling
 * the RecyclerView until each row's view exists, and poll until a view shows the expected value.
 */
package com.mitebex.ldd.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitebex.ldd.user.modules.datacharts.adapter.MemberShipContractAdapter;
import com.mitebex.ldd.user.modules.datacharts.ui.CoachExecutiveStatisticsActivity;
import com.mitebex.ldd.user.modules.datacharts.ui.CoachStoreExecutiveStatisticsActivity;
import com.mitebex.ldd.user.modules.datacharts.ui.CourseTradingWaterActivity;
import com.mitebex.ldd.user.modules.datacharts.ui.MemberSalePerformanceActivity;
import com.mitebex.ldd.user.modules.datacharts.ui.MemberShopSalesActivity;
import com.mitebex.ldd.user.modules.datacharts.ui.MembershipExecutiveStatisticsActivity;
import com.mitebex.ldd.user.modules.datacharts.ui.MembershipStoreExecutiveStatisticsActivity;
import com.mitebex.ldd.user.modules.datacharts.ui.StoreSalesRankingActivity;
import com.mitebex.ldd.user.modules.datacharts.ui.SubstituteEarningsActivity;
import com.mitebex.ldd.user.modules.datacharts.ui.TakeClassActivity;
import com.mitebex.ldd.user.modules.datacharts.ui.TakeClassSarePerformanceActivity;
import com.mitebex.ldd.user.modules.datacharts.ui.TransactionFlowingActivity;
import com.mitebex.ldd.user.view.SegmentedView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import standin.Req;

/**
 * The reports tab and its report screens, over the stand-in's stored orders, classes,
 * customers, invitations and contacts (seed-reports.json; its times are relative to today).
 */
public class ReportsTest extends AppTest {
    /**
     * Three accounts share one password. FEW is the account that has no report functions at all.
     */
    private static final String ADVISER = "13800000001", COACH = "13800000002", FEW = "13800000003", PWD = "123456a";

    // ---- each report, from where the user starts it ----

    @Test
    public void reportsTabListsTheReportsTheUserMayOpen() {
        MainActivity main = logIn(COACH, PWD);
        // The list is compared in full and in order, so the coach sees exactly these six reports
        // and no membership ones.
        assertEquals(List.of("门店课程销售业绩", "门店课程消课收益", "课程销售业绩", "课程消课收益", "门店教练执行统计", "教练执行统计"),
                texts(reportList(main), R.id.tv_data_chart_name));
        // The no-permission placeholder is a sibling of the list and is found through the list's
        // parent.
        assertEquals(View.GONE, ((View) reportList(main).getParent()).findViewById(R.id.ll_no_permission).getVisibility());
    }

    @Test
    public void storeMembershipSalesTotalAndRanking() {
        MemberShopSalesActivity storeMembershipSales = openReport(ADVISER, "门店会籍销售业绩", MemberShopSalesActivity.class);
        RecyclerView ranking = rows(storeMembershipSales);
        assertEquals("会籍销售业绩-东城店", title(storeMembershipSales));
        // Totals are shown with thousands separators and two decimals.
        assertShows(storeMembershipSales, R.id.tv_count_sum, "4,800.00");
        assertEquals(List.of("王敏"), texts(ranking, R.id.tv_name));
        assertEquals("￥4,800.00", text(rowAt(ranking, 0), R.id.tv_money));

        // This month: one point a day from the 1st to today.
        selectPeriod(storeMembershipSales, "本月");
        // Switching the period reloads the chart, which becomes visible only after the answer
        // arrives.
        waitUntil("the month's curve", () -> storeMembershipSales.findViewById(R.id.chart1).getVisibility() == View.VISIBLE);
        LocalDate today = LocalDate.now();
        // One entry per day of the current month so far; on the 17th, for example, the chart holds
        // 17 points.
        assertEquals(today.getDayOfMonth(), chart(storeMembershipSales).getData().getEntryCount());
        // The range label joins the first of the month and today, each in yyyy.MM.dd, with "-".
        assertEquals(day(today.withDayOfMonth(1)) + "-" + day(today), text(storeMembershipSales, R.id.tv_data));
    }

    @Test
    public void storeCourseSalesRowOpensThePersonsCourseSales() {
        StoreSalesRankingActivity storeCourseSales = openReport(ADVISER, "门店课程销售业绩", StoreSalesRankingActivity.class);
        RecyclerView ranking = rows(storeCourseSales);
        assertShows(storeCourseSales, R.id.tv_count_sum, "7,299.00");
        assertEquals(List.of("李强", "王敏"), texts(ranking, R.id.tv_name));

        // Tapping the first ranked person opens that person's own course sales, with the name and
        // total carried over.
        tap(rowAt(ranking, 0));
        TakeClassSarePerformanceActivity courseSales = next(storeCourseSales, TakeClassSarePerformanceActivity.class);
        waitUntil("the sales list", () -> rows(courseSales).getAdapter().getItemCount() == 2);
        assertShows(courseSales, R.id.tv_shape_name, "李强");
        assertShows(courseSales, R.id.tv_count_sum, "4,899.00");
    }

    @Test
    public void storeLessonEarningsRowOpensTheCoachsEarningsForTheChosenStore() {
        TakeClassActivity storeLessonEarnings = openReport(ADVISER, "门店课程消课收益", TakeClassActivity.class);
        RecyclerView ranking = rows(storeLessonEarnings);
        assertShows(storeLessonEarnings, R.id.tv_count_sum, "720.00");
        assertShows(storeLessonEarnings, R.id.tv_count_class, "4节");
        assertEquals(List.of("李强"), texts(ranking, R.id.tv_name));

        // Another store: its classes, and the coach's screen keeps that store's name.
        pickStore(storeLessonEarnings, "西城店");
        // The switch reloads asynchronously, so the test waits for the other store's total rather
        // than reading the old one.
        waitUntil("the other store's ranking", () -> "300.00".equals(text(storeLessonEarnings, R.id.tv_count_sum)));
        tap(rowAt(rows(storeLessonEarnings), 0));
        SubstituteEarningsActivity lessonEarnings = next(storeLessonEarnings, SubstituteEarningsActivity.class);
        // The opened screen's title names the store chosen in the picker, not the default one.
        assertEquals("课程消课收益-西城店", title(lessonEarnings));
        waitUntil("the coach's classes", () -> rows(lessonEarnings).getAdapter().getItemCount() == 1);
        assertShows(lessonEarnings, R.id.tv_shape_name, "李强");
        assertShows(lessonEarnings, R.id.tv_count_sum, "300.00");
    }

    @Test
    public void ownMembershipSalesRowOpensItsPayments() {
        MemberSalePerformanceActivity membershipSales = openReport(ADVISER, "会籍销售业绩", MemberSalePerformanceActivity.class);
        RecyclerView sales = rows(membershipSales);
        // The list for today has two sales. The checks below rely on their order, the 季卡 sale
        // first.
        waitUntil("today's sales", () -> sales.getAdapter().getItemCount() == 2);
        assertShows(membershipSales, R.id.tv_shape_name, "王敏");
        assertShows(membershipSales, R.id.tv_count_sum, "4,800.00");
        assertEquals("季卡", text(rowAt(sales, 0), R.id.tv_youyong));
        View sale = rowAt(sales, 1);
        assertEquals("年卡", text(sale, R.id.tv_youyong));
        assertEquals("陈晓", text(sale, R.id.tv_huiyuan_name));
        // The row labels the sale as new business (新增业绩) in tv_huiyuantuika.
        assertEquals("新增业绩", text(sale, R.id.tv_huiyuantuika));

        tap(sale);
        TransactionFlowingActivity transactions = next(membershipSales, TransactionFlowingActivity.class);
        RecyclerView payments = transactions.findViewById(R.id.mRecyclerView);
        // The payments list fills after its own request, so its rows are counted before they are
        // read.
        waitUntil("the payments", () -> payments.getAdapter().getItemCount() == 2);
        assertEquals("凭证号:V20240001", text(transactions, R.id.tv_voucher_number));
        assertEquals("年卡", text(transactions, R.id.tv_member_name));
        // Payment rows are checked with contains because each row shows several texts.
        assertTrue(visibleText(rowAt(payments, 0)).contains("1,000.00"));
        assertTrue(visibleText(rowAt(payments, 1)).contains("2,600.00"));
    }

    @Test
    public void ownCourseSalesRowOpensTheSaleWithItsMemberToCall() {
        TakeClassSarePerformanceActivity courseSales = openReport(COACH, "课程销售业绩", TakeClassSarePerformanceActivity.class);
        RecyclerView sales = rows(courseSales);
        waitUntil("today's sales", () -> sales.getAdapter().getItemCount() == 2);
        assertShows(courseSales, R.id.tv_count_sum, "4,899.00");
        View course = rowAt(sales, 1);
        assertTrue(visibleText(course).contains("私教课"));

        tap(course);
        CourseTradingWaterActivity courseSale = next(courseSales, CourseTradingWaterActivity.class);
        waitUntil("the sale", () -> !text(courseSale, R.id.tv_name).isEmpty());
        assertEquals("陈晓", text(courseSale, R.id.tv_name));
        assertEquals("￥4,800.00", text(courseSale, R.id.tv_new_add_two));
        assertEquals("凭证号:V20240006", text(courseSale, R.id.tv_voucher_number));
        // Each salesperson line shows the name and that person's share with one decimal place.
        assertEquals("销售员1:李强(60.0%)", text(courseSale, R.id.number_name_one));
        assertEquals("销售员2:王敏(40.0%)", text(courseSale, R.id.number_name_two));
        assertEquals(2, ((RecyclerView) courseSale.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());

        // The call icon starts an ACTION_DIAL intent for the member's number. Robolectric records
        // the intent and does not run it.
        tap(courseSale.findViewById(R.id.iv_call_phone));
        Intent dial = shadowOf(courseSale).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000901", dial.getDataString());
    }

    @Test
    public void ownLessonEarningsListTheClassesTaught() {
        SubstituteEarningsActivity lessonEarnings = openReport(COACH, "课程消课收益", SubstituteEarningsActivity.class);
        RecyclerView classes = rows(lessonEarnings);
        // Three rows but 4节 in the header, so the lesson count is not the row count.
        waitUntil("today's classes", () -> classes.getAdapter().getItemCount() == 3);
        assertShows(lessonEarnings, R.id.tv_count_sum, "720.00");
        assertShows(lessonEarnings, R.id.tv_count_class, "4节");
        assertTrue(visibleText(rowAt(classes, 0)).contains("刘洋"));
        assertTrue(visibleText(rowAt(classes, 2)).contains("陈晓"));
    }

    @Test
    public void storeMembershipExecutionRowOpensTheAdvisersRecords() {
        MembershipStoreExecutiveStatisticsActivity storeMembershipExecution = openReport(ADVISER, "门店会籍执行统计",
                MembershipStoreExecutiveStatisticsActivity.class);
        RecyclerView ranking = rows(storeMembershipExecution);
        // The header cells already exist before the answer arrives, so the first value is also
        // checked. This skips a header that still shows 0人.
        waitUntil("the header", () -> header(storeMembershipExecution).size() == 4 && !header(storeMembershipExecution).get(0).equals("0人"));
        assertEquals(List.of("2人", "2人", "1/3次", "2单"), header(storeMembershipExecution));
        assertEquals("王敏", texts(ranking, R.id.tv_name).get(0));

        // Ranked by orders, then the adviser's orders.
        segment(storeMembershipExecution, 3);
        waitUntil("the order ranking", () -> "2".equals(lastInfo("memberShipData/findMemberShipStatRanking").get("lable").getAsString())
                && ranking.getAdapter().getItemCount() >= 1);
        tap(rowAt(ranking, 0));
        MembershipExecutiveStatisticsActivity membershipExecution = next(storeMembershipExecution, MembershipExecutiveStatisticsActivity.class);
        RecyclerView records = rows(membershipExecution);
        waitUntil("the adviser's orders", () -> records.getAdapter().getItemCount() == 2);
        // The drill-down title names the adviser from the tapped row.
        assertEquals("会籍执行统计-王敏", text(membershipExecution, R.id.tv_summary_title));
        assertTrue(visibleText(rowAt(records, 0)).contains("季卡"));
    }

    @Test
    public void ownMembershipExecutionShowsContactsToCall() {
        MembershipExecutiveStatisticsActivity membershipExecution = openReport(ADVISER, "会籍执行统计", MembershipExecutiveStatisticsActivity.class);
        waitUntil("the header", () -> header(membershipExecution).size() == 4 && !header(membershipExecution).get(0).equals("0人"));
        assertEquals(List.of("2人", "2人", "1/3次", "2单"), header(membershipExecution));
        RecyclerView records = rows(membershipExecution);
        waitUntil("new customers", () -> records.getAdapter().getItemCount() == 2);
        assertEquals("黄蕾", text(rowAt(records, 0), R.id.tv_name));

        segment(membershipExecution, 1);
        // Segment 1 replaces the adapter. The old one also holds two rows, so the wait checks the
        // adapter's type before its count.
        waitUntil("the contacts", () -> records.getAdapter() instanceof MemberShipContractAdapter
                && records.getAdapter().getItemCount() == 2);
        assertEquals("微信沟通，待回复", text(rowAt(records, 0), R.id.tv_description));
        tap(rowAt(records, 0).findViewById(R.id.iv_call));
        // The dial intent is read from the application's shadow rather than the activity's.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:13900000904", dial.getDataString());
    }

    @Test
    public void storeCoachExecutionRowOpensTheCoachsRecords() {
        CoachStoreExecutiveStatisticsActivity storeCoachExecution = openReport(COACH, "门店教练执行统计", CoachStoreExecutiveStatisticsActivity.class);
        RecyclerView ranking = rows(storeCoachExecution);
        // The coach headers have three cells, and the wait skips one still showing 0节.
        waitUntil("the header", () -> header(storeCoachExecution).size() == 3 && !header(storeCoachExecution).get(0).equals("0节"));
        assertEquals(List.of("4节", "2单", "1人"), header(storeCoachExecution));
        waitUntil("the ranking", () -> ranking.getAdapter().getItemCount() >= 1);

        segment(storeCoachExecution, 1);
        // Here segment 1 is sent as lable "1". The wait again checks the request body and a filled
        // ranking.
        waitUntil("the order ranking", () -> "1".equals(lastInfo("coachData/findCoachStatRanking").get("lable").getAsString())
                && ranking.getAdapter().getItemCount() >= 1);
        assertEquals("李强", texts(ranking, R.id.tv_name).get(0));
        tap(rowAt(ranking, 0));
        CoachExecutiveStatisticsActivity coachExecution = next(storeCoachExecution, CoachExecutiveStatisticsActivity.class);
        RecyclerView records = rows(coachExecution);
        waitUntil("the coach's orders", () -> records.getAdapter().getItemCount() == 2);
        assertEquals("体验课", text(rowAt(records, 0), R.id.tv_card_name));
    }

    @Test
    public void ownCoachExecutionListsTheClassesTaught() {
        CoachExecutiveStatisticsActivity coachExecution = openReport(COACH, "教练执行统计", CoachExecutiveStatisticsActivity.class);
        waitUntil("the header", () -> header(coachExecution).size() == 3 && !header(coachExecution).get(0).equals("0节"));
        assertEquals(List.of("4节", "2单", "1人"), header(coachExecution));
        RecyclerView records = rows(coachExecution);
        waitUntil("the classes", () -> records.getAdapter().getItemCount() == 3);
        assertEquals("刘洋", text(rowAt(records, 0), R.id.tv_member_name));
        assertEquals("陈晓", text(rowAt(records, 2), R.id.tv_member_name));
    }

    // ---- rules and error paths ----

    @Test
    public void aUserWithoutReportFunctionsSeesNoPermission() {
        MainActivity main = logIn(FEW, PWD);
        // Without report functions, the placeholder shows and the report list is hidden.
        assertEquals(View.VISIBLE, ((View) reportList(main).getParent()).findViewById(R.id.ll_no_permission).getVisibility());
        assertEquals(View.GONE, reportList(main).getVisibility());
    }

    @Test
    public void aUserWithNoVisibleStoreIsToldSoAndTheReportCloses() {
        // A new club's manager, with the report but no store yet.
        JsonObject manager = server.add("staff", JsonParser.parseString("{\"userid\":\"E1099\",\"phone\":\"13800000099\","
                + "\"password\":\"123456a\",\"username\":\"钱进\",\"employeeType\":0,\"role\":\"0\",\"store\":\"\","
                + "\"clubId\":\"C09\",\"saas\":\"club09\",\"functions\":[\"57384f08a97211e6ae84f832e46e757b8322\"]}").getAsJsonObject());
        // The added staff member is removed even if the test fails, so later logins see only the
        // seed.
        try {
            MemberShopSalesActivity storeMembershipSales = openReport("13800000099", "门店会籍销售业绩", MemberShopSalesActivity.class);
            // The dialog is found as the latest one shown whose decor view contains the message.
            waitUntil("the dialog", () -> ShadowDialog.getLatestDialog() != null && visibleText(
                    ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您没有可查看的门店"));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // Confirming the dialog finishes the report screen.
            tap(dialog.findViewById(R.id.layout_ok));
            assertTrue(storeMembershipSales.isFinishing());
        } finally {
            server.coll("staff").remove(manager);
        }
    }

    @Test
    public void aStoreWithoutANameIsIgnoredAndAnotherReloadsTheReport() {
        JsonObject unnamed = JsonParser.parseString("{\"id\":\"S09\",\"name\":\"\",\"clubId\":\"C01\"}").getAsJsonObject();
        server.coll("stores").add(unnamed);
        // The finally block takes the added store out again whatever the test's outcome.
        try {
            MemberShopSalesActivity storeMembershipSales = openReport(ADVISER, "门店会籍销售业绩", MemberShopSalesActivity.class);
            rows(storeMembershipSales);
            assertShows(storeMembershipSales, R.id.tv_count_sum, "4,800.00");
            // The chart request count is taken before the picker opens, so the test can show that
            // no reload follows the ignored tap.
            int charts = server.received("memberShipData/findMemberShipStoreChart").size();
            PopupWindow stores = openStorePicker(storeMembershipSales);
            RecyclerView list = stores.getContentView().findViewById(R.id.rv_follow_list);
            // The third row is the one the test takes to be the added store. Tapping it must leave
            // the picker open, keep the title, and send no chart request.
            tap(rowAt(list, 2));
            assertTrue(stores.isShowing());
            assertEquals("会籍销售业绩-东城店", title(storeMembershipSales));
            assertEquals(charts, server.received("memberShipData/findMemberShipStoreChart").size());

            tap(row(list, "西城店"));
            // The named store reloads the report, and its total replaces the first store's.
            waitUntil("the other store", () -> "2,000.00".equals(text(storeMembershipSales, R.id.tv_count_sum)));
            assertEquals("会籍销售业绩-西城店", title(storeMembershipSales));
            // The ranking request is sent later than the total, so the test waits until it carries
            // the picked store's id S02.
            waitUntil("the other store's ranking", () -> "S02".equals(server.lastReceived("memberShipData/performanceRanking").info().get("storeid").getAsString()));
        } finally {
            server.coll("stores").remove(unnamed);
        }
    }

    @Test
    public void aCancelledCustomRangeKeepsThePeriodAndAChosenOneIsShown() {
        MemberShopSalesActivity storeMembershipSales = openReport(ADVISER, "门店会籍销售业绩", MemberShopSalesActivity.class);
        rows(storeMembershipSales);
        // Today's chart first, so that its answer does not come after yesterday's.
        waitUntil("today's chart", () -> !text(storeMembershipSales, R.id.tv_data).isEmpty());
        // Yesterday's total is negative, because the refund is subtracted from it.
        selectPeriod(storeMembershipSales, "昨日");
        assertShows(storeMembershipSales, R.id.tv_count_sum, "-300.00");
        // The count taken here lets the wait below detect the request sent after the cancel.
        int charts = server.received("memberShipData/findMemberShipStoreChart").size();
        selectPeriod(storeMembershipSales, "自定义");
        // The custom period opens a date picker in a PopupWindow, found as the application's
        // latest popup.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(picker.getContentView().findViewById(R.id.view_date_cancel));
        // Cancelling the picker sends another chart request for the period chosen before.
        waitUntil("yesterday again", () -> server.received("memberShipData/findMemberShipStoreChart").size() > charts);
        // The reload carries type "1", and tab 1 is selected again: the period shown before the
        // custom choice is kept.
        assertEquals("1", lastInfo("memberShipData/findMemberShipStoreChart").get("type").getAsString());
        assertEquals(1, tabs(storeMembershipSales).getSelectedTabPosition());

        selectPeriod(storeMembershipSales, "自定义");
        // The same PopupWindow reference is reused, so the second 自定义 tap is expected to show that
        // picker again.
        tap(picker.getContentView().findViewById(R.id.view_date_ok));
        // Confirming the range sends type "3".
        waitUntil("the range", () -> "3".equals(lastInfo("memberShipData/findMemberShipStoreChart").get("type").getAsString()));
        // Outstanding answers are let in before the chart is read, so an earlier answer cannot
        // overwrite it afterwards.
        settleTraffic();
        assertEquals(View.VISIBLE, storeMembershipSales.findViewById(R.id.chart1).getVisibility());
        JsonObject sent = lastInfo("memberShipData/findMemberShipStoreChart");
        assertEquals("3", sent.get("type").getAsString());
        // The unchanged picker defaults to today, which gives a start date of today and a single
        // chart entry.
        assertEquals(LocalDate.now().toString(), sent.get("startdate").getAsString());
        assertEquals(1, chart(storeMembershipSales).getData().getEntryCount());
        // The custom tab stays selected after the confirmed range.
        assertEquals(3, tabs(storeMembershipSales).getSelectedTabPosition());
    }

    @Test
    public void aRefundTakesFromTheTotalAndIsShownAsOne() {
        MemberShopSalesActivity storeMembershipSales = openReport(ADVISER, "门店会籍销售业绩", MemberShopSalesActivity.class);
        rows(storeMembershipSales);
        // Today's chart first, so that its answer does not come after yesterday's.
        waitUntil("today's chart", () -> !text(storeMembershipSales, R.id.tv_data).isEmpty());
        selectPeriod(storeMembershipSales, "昨日");
        waitUntil("yesterday", () -> "-300.00".equals(text(storeMembershipSales, R.id.tv_count_sum)));
        RecyclerView ranking = rows(storeMembershipSales);
        // The adviser's row is found by name, because its position in yesterday's ranking is not
        // fixed. The refund shows in tv_money_two with the currency sign.
        waitUntil("yesterday's ranking", () -> texts(ranking, R.id.tv_name).contains("王敏")
                && "￥-300.00".equals(text(rowAt(ranking, texts(ranking, R.id.tv_name).indexOf("王敏")), R.id.tv_money_two)));
        int own = texts(ranking, R.id.tv_name).indexOf("王敏");
        tap(rowAt(ranking, own));
        MemberSalePerformanceActivity membershipSales = next(storeMembershipSales, MemberSalePerformanceActivity.class);
        // The adviser's list opens on yesterday too. It holds two sales, the refund first.
        waitUntil("yesterday's sales", () -> rows(membershipSales).getAdapter().getItemCount() == 2);
        View refund = rowAt(rows(membershipSales), 0);
        assertEquals("会员退款", text(refund, R.id.tv_huiyuantuika));
        assertEquals("-800.00", text(refund, R.id.tv_drawback));
        // The list request carries type "1", so the period chosen in the store report is passed on
        // to the drill-down.
        assertEquals("1", lastInfo("memberShipData/getMembershipList").get("type").getAsString());
    }

    @Test
    public void aPushedOrderCountsInTheStoreAndTheAdvisersReports() {
        // As the push-order stand-in stores a card order pushed to a member.
        JsonObject sale = server.add("pushOrders", JsonParser.parseString("{\"type\":\"card\",\"productName\":\"全日制年卡\","
                + "\"amount\":\"3000\",\"memberId\":\"MB905\",\"memberName\":\"郑可\",\"storeId\":\"S01\",\"salerId\":\"E1001\","
                + "\"status\":1,\"regdate\":\"" + LocalDate.now() + " 17:00:00\"}").getAsJsonObject());
        // The pushed order is removed in finally so the seeded totals hold for the other tests.
        try {
            MemberShopSalesActivity storeMembershipSales = openReport(ADVISER, "门店会籍销售业绩", MemberShopSalesActivity.class);
            RecyclerView ranking = rows(storeMembershipSales);
            // The store total grows from 4,800.00 to 4,800.00 + 3,000.00 = 7,800.00, so a pushed
            // order counts as a sale.
            waitUntil("the new total", () -> "7,800.00".equals(text(storeMembershipSales, R.id.tv_count_sum)));
            assertEquals("￥7,800.00", text(rowAt(ranking, 0), R.id.tv_money));
            tap(rowAt(ranking, 0));
            MemberSalePerformanceActivity membershipSales = next(storeMembershipSales, MemberSalePerformanceActivity.class);
            // The adviser's two sales become three, and the pushed order's member is shown in the
            // first row.
            waitUntil("the adviser's sales", () -> rows(membershipSales).getAdapter().getItemCount() == 3);
            assertShows(membershipSales, R.id.tv_count_sum, "7,800.00");
            assertEquals("郑可", text(rowAt(rows(membershipSales), 0), R.id.tv_huiyuan_name));
        } finally {
            server.coll("pushOrders").remove(sale);
        }
    }

    @Test
    public void aCallIconDialsItsOwnRowAfterAnotherRowWasTapped() {
        MembershipExecutiveStatisticsActivity membershipExecution = openReport(ADVISER, "会籍执行统计", MembershipExecutiveStatisticsActivity.class);
        RecyclerView records = rows(membershipExecution);
        waitUntil("new customers", () -> records.getAdapter().getItemCount() == 2);
        // Rows 0 and 1 are tapped before the call icon of row 0. The number dialed must belong to
        // that row, not to the row tapped last.
        tap(rowAt(records, 0));
        tap(rowAt(records, 1));
        tap(rowAt(records, 0).findViewById(R.id.iv_call_phone));
        Intent dial = shadowOf(membershipExecution).getNextStartedActivity();
        // A missing dial intent fails the assertion here rather than throwing a
        // NullPointerException.
        assertEquals("tel:13900000903", dial == null ? null : dial.getDataString());
    }

    @Test
    public void aDaysAmountIsPlottedToTheCent() {
        JsonObject sale = server.add("pushOrders", JsonParser.parseString("{\"type\":\"card\",\"productName\":\"月卡\","
                + "\"amount\":\"1234.56\",\"memberId\":\"MB905\",\"memberName\":\"郑可\",\"storeId\":\"S01\",\"salerId\":\"E1001\","
                + "\"status\":1,\"regdate\":\"" + LocalDate.now() + " 17:00:00\"}").getAsJsonObject());
        try {
            MemberShopSalesActivity storeMembershipSales = openReport(ADVISER, "门店会籍销售业绩", MemberShopSalesActivity.class);
            rows(storeMembershipSales);
            waitUntil("today's chart", () -> !text(storeMembershipSales, R.id.tv_data).isEmpty());
            selectPeriod(storeMembershipSales, "本月");
            // Today's point is the last one, at index days - 1.
            int days = LocalDate.now().getDayOfMonth();
            waitUntil("the month's curve", () -> chart(storeMembershipSales).getData().getEntryCount() == days);
            ILineDataSet curve = chart(storeMembershipSales).getData().getDataSetByIndex(0);
            // Today's 4,800.00 plus the added 1,234.56 gives 6,034.56. The tolerance of 0.001 only
            // passes if the cents are kept, so a value rounded to whole units would fail.
            assertEquals(6034.56f, curve.getEntryForIndex(days - 1).getY(), 0.001f);
        } finally {
            server.coll("pushOrders").remove(sale);
        }
    }

    @Test
    public void aFullPageOfClassesLeavesMoreToLoad() {
        List<JsonObject> added = new ArrayList<>();
        // Adds 40 one-lesson classes for the coach, all dated yesterday at 07:00, so they appear
        // only under 昨日.
        for (int i = 0; i < 40; i++) {
            added.add(server.add("lessons", JsonParser.parseString("{\"storeId\":\"S01\",\"coachId\":\"E1002\",\"memberId\":\"RC1\","
                    + "\"courseName\":\"私教课\",\"orderType\":\"0\",\"classNum\":1,\"price\":\"100.00\",\"time\":\""
                    + LocalDate.now().minusDays(1) + " 07:00:00\"}").getAsJsonObject()));
        }
        try {
            CoachExecutiveStatisticsActivity coachExecution = openReport(COACH, "教练执行统计", CoachExecutiveStatisticsActivity.class);
            rows(coachExecution);
            selectPeriod(coachExecution, "昨日");
            // All 40 are listed once yesterday is selected.
            waitUntil("yesterday's classes", () -> rows(coachExecution).getAdapter().getItemCount() == 40);
            // With all 40 in view, the no-more footer stays GONE, so a full page is not treated as
            // the last.
            assertEquals(View.GONE, coachExecution.findViewById(R.id.ll_nomore_data).getVisibility());
        } finally {
            // Each added lesson is removed by reference, because server.add returned the stored
            // objects.
            added.forEach(server.coll("lessons")::remove);
        }
    }

    // ---- helpers ----

    private static RecyclerView reportList(MainActivity main) {
        return main.findViewById(R.id.rv_data_charts);
    }

    /** Logs in and taps the report's row on the reports tab. */
    private static <T extends Activity> T openReport(String phone, String title, Class<T> screen) {
        // Waits for the reports list to fill before tapping, because row() searches only the rows
        // the adapter already holds.
        MainActivity main = logIn(phone, PWD);
        RecyclerView list = reportList(main);
        waitUntil("the report list", () -> list.getAdapter().getItemCount() > 0);
        tap(row(list, title));
        return next(main, screen);
    }

    /** The screen's list, once its first answer has arrived. */
    private static RecyclerView rows(Activity a) {
        // Returns once the first answer has arrived, whether it filled the list or showed the
        // no-data view. A screen without rl_no_statics_data would make this wait throw a
        // NullPointerException.
        RecyclerView list = a.findViewById(R.id.rv_membership_card);
        waitUntil("the first answer", () -> a.findViewById(R.id.rl_no_statics_data).getVisibility() == View.VISIBLE
                || list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** The text a view of the screen shows once the answers it waits for are in. */
    private static void assertShows(Activity a, int id, String expected) {
        // Re-reads the view until it shows the expected text or 5 000 ms pass. The final
        // assertEquals then reports the last text seen.
        long deadline = System.currentTimeMillis() + 5_000;
        while (!expected.equals(text(a, id)) && System.currentTimeMillis() < deadline) waitUntil("", () -> true);
        assertEquals(expected, text(a, id));
    }

    private static TabLayout tabs(Activity a) {
        return a.findViewById(R.id.layout_header);
    }

    private static void selectPeriod(Activity a, String text) {
        TabLayout tabs = tabs(a);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Tabs are matched by their full text with contentEquals, because getText returns a
            // CharSequence.
            if (text.contentEquals(tabs.getTabAt(i).getText())) {
                tap(tabs.getTabAt(i).view);
                return;
            }
        }
        // A missing tab fails loudly rather than leaving the period unchanged.
        throw new AssertionError("no tab " + text);
    }

    private static void segment(Activity a, int index) {
        // The segment is chosen by the SegmentedView child's index. The request value it sends can
        // differ, as the execution tests show.
        tap(((SegmentedView) a.findViewById(R.id.sv_tag)).getChildAt(index));
    }

    private static PopupWindow openStorePicker(Activity a) {
        // Tapping the title opens the store picker, which is the application's latest PopupWindow.
        tap(a.findViewById(R.id.title_click_view));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        RecyclerView list = popup.getContentView().findViewById(R.id.rv_follow_list);
        // Waits until the stores have loaded, so callers can pick a row at once.
        waitUntil("the stores", () -> list.getAdapter().getItemCount() > 0);
        return popup;
    }

    private static void pickStore(Activity a, String name) {
        PopupWindow popup = openStorePicker(a);
        tap(row(popup.getContentView().findViewById(R.id.rv_follow_list), name));
        // A named store closes the picker, unlike a store that has no name.
        assertFalse(popup.isShowing());
    }

    private static com.github.mikephil.charting.charts.LineChart chart(Activity a) {
        return a.findViewById(R.id.chart1);
    }

    private static String title(Activity a) {
        return text(a, R.id.title_text);
    }

    private static String day(LocalDate d) {
        // Matches the yyyy.MM.dd form the date-range label uses.
        return d.format(DateTimeFormatter.ofPattern("yyyy.MM.dd"));
    }

    private static JsonObject lastInfo(String path) {
        Req r = server.lastReceived(path);
        // Returns an empty JsonObject instead of null when no request on that path has arrived
        // yet.
        return r == null ? new JsonObject() : r.info();
    }

    /** The values of the header cells (execution screens). */
    private static List<String> header(Activity a) {
        return texts(a.findViewById(R.id.rv_header), R.id.tv_value);
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // Reads every row through rowAt, so rows that are off screen are scrolled into view first.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(text(rowAt(list, i), id));
        return out;
    }

    /** The row at an adapter position, scrolled into view as the user would. */
    private static View rowAt(RecyclerView list, int position) {
        // Only rows that have been laid out have a holder, so the test scrolls first and then
        // waits for the holder to exist.
        list.scrollToPosition(position);
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row of a list that shows {@code text}. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Returns the first row holding a TextView whose text equals the given text exactly; a
            // row that only contains it as part of a longer text does not match.
            if (findText(rowAt(list, i), text) != null) return rowAt(list, i);
        }
        throw new AssertionError("no row shows " + text);
    }

    private static View findText(View v, String text) {
        // Depth-first search that returns the first TextView whose whole text equals the target.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = findText(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** All texts the view shows, joined. */
    private static String visibleText(View v) {
        // Invisible or gone views add nothing, and neither do their children.
        if (v.getVisibility() != View.VISIBLE) return "";
        // Each text is followed by a space, so adjacent values do not run together: "年卡" and
        // "1,000.00" give "年卡 1,000.00 ".
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder out = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(visibleText(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }
}
