/*
 * Exercises the service-ticket screens reached from the work tab's tiles: the list split by state,
 * creating a ticket with a camera photo and a gallery photo, the detail view with its reply and
 * attachments, and the function web page's JavaScript bridge. Each test logs in and walks the
 * screens with taps. It then compares what they show with the server's stored records and with
 * counts of requests the server received. Several helpers support this: row finds a view by its
 * text, pick chooses from the type dialog, addPhoto opens the photo menu, png writes an image
 * file, and settle lets pending frames run.
 */
package com.mitebex.ldd.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.ldd.user.modules.servicecase.bean.ServiceCaseListBean;
import com.mitebex.ldd.user.modules.servicecase.detail.ServiceCaseDetailActivity;
import com.mitebex.ldd.user.modules.servicecase.create.ServiceCaseCreateActivity;
import com.mitebex.ldd.user.modules.servicecase.list.ServiceCaseListActivity;
import com.mitebex.ldd.user.modules.web.HomeFuncWebActivity;
import com.mitebex.ldd.user.utils.SharePreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * My tickets by state, submitting a ticket with photos, a ticket with its files and the
 * function web page, against the stand-in and its CRM, from the work tab's tiles.
 */
public class ServiceCaseTest extends AppTest {

    /** The ticket list as the work tab's 服务工单 tile opens it. */
    private android.app.Activity openList() {
        return tile(logIn("13800000001", "123456a"), "服务工单", ServiceCaseListActivity.class);
    }

    /**
     * Depth-first search for the first TextView whose text contains the given text. If the hit
     * lies inside a RecyclerView, it returns that RecyclerView's direct child, which is the whole
     * item, so callers can tap it or read its other fields. For example, pager → RecyclerView →
     * item layout → TextView "会员列表打开很慢" yields the item layout. With nested lists the outermost
     * RecyclerView's child wins.
     */
    private static View row(View root, String text) {
        if (root instanceof android.widget.TextView && ((android.widget.TextView) root).getText().toString().contains(text)) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View hit = row(g.getChildAt(i), text);
                if (hit != null) return g instanceof RecyclerView ? g.getChildAt(i) : hit;
            }
        }
        // Null when no shown text matches, which includes rows not yet bound.
        return null;
    }

    @Test
    public void myTicketsByStateAndOneOfThem() {
        // The count is taken before the screen opens, so the later check measures only the
        // requests this screen makes.
        int tokens = server.received("oauth2/token").size();
        android.app.Activity list = openList();
        androidx.viewpager.widget.ViewPager pager = list.findViewById(R.id.ascl_view_pager);
        // The first tab has no tickets, so it shows only the "暂无工单" placeholder.
        waitUntil("the pending tab", () -> row(pager, "暂无工单") != null);
        // Opening the list fetches exactly one CRM token, used to load the labels.
        assertEquals("a CRM token for the labels", tokens + 1, server.received("oauth2/token").size());
        com.google.android.material.tabs.TabLayout tabs = list.findViewById(R.id.ascl_tab_layout);
        assertEquals("处理中", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        waitUntil("the tickets in progress", () -> row(pager, "会员列表打开很慢") != null);
        // Because row returns the whole item, text() can read the item's other fields below.
        View ticket = row(pager, "会员列表打开很慢");
        assertEquals("会员管理", text(ticket, R.id.item_fm_service_case_list_tv_product_type));
        assertEquals("问题反馈", text(ticket, R.id.item_fm_service_case_list_tv_service_type));
        assertEquals("已定位到索引问题，预计本周修复", text(ticket, R.id.item_fm_service_case_list_tv_kf_reply));
    }

    @Test
    public void aTicketIsSubmittedWithAPhotoFromTheCameraAndOneFromTheGallery() throws Exception {
        // The permissions are granted up front, so the camera and gallery paths start activities
        // instead of stopping at a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        android.app.Activity list = openList();
        // The title button is tapped only after the pager has its adapter.
        waitUntil("the tabs", () -> ((androidx.viewpager.widget.ViewPager) list.findViewById(R.id.ascl_view_pager)).getAdapter() != null);
        tap(list.findViewById(R.id.title_right_text));
        android.app.Activity form = next(list, ServiceCaseCreateActivity.class);
        // The type choices come from the sell/type request. pick also copes with a dialog that
        // opened before they arrived.
        waitUntil("the types", () -> !server.received("sell/type").isEmpty());
        pick(form, R.id.ascc_btn_select_product_type, "排课预约");
        pick(form, R.id.ascc_btn_select_service_type, "问题反馈");
        tap(form.findViewById(R.id.ascc_btn_submit));
        // Submitting without a description only shows this toast, and the form stays open.
        assertEquals("请填写问题描述", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // The camera: the face camera screen answers with the photo file it took.
        addPhoto(form, "拍照");
        // getNextStartedActivity consumes the camera intent, so the gallery intent is the next one
        // found. The result's extras point both paths at one file.
        Intent camera = shadowOf(form).getNextStartedActivity();
        File taken = png(new File(form.getCacheDir(), "taken.png"));
        shadowOf(form).receiveResult(camera, android.app.Activity.RESULT_OK, new Intent()
                .putExtra("original_img_local_path", taken.getPath()).putExtra("compress_img_local_path", taken.getPath()));
        // The gallery: the picker answers with the picture chosen.
        addPhoto(form, "从相册选择");
        Intent gallery = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File chosen = png(new File(form.getCacheDir(), "chosen.png"));
        shadowOf(form).receiveResult(gallery, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(chosen)));
        RecyclerView photos = form.findViewById(R.id.ascc_attachment_selected_list);
        // Three items: the two photos plus the add tile that addPhoto taps as the last child.
        waitUntil("two photos", () -> photos.getAdapter().getItemCount() == 3);

        ((android.widget.TextView) form.findViewById(R.id.ascc_et_content)).setText("约课页面选不了下周的时间");
        ((android.widget.TextView) form.findViewById(R.id.ascc_et_contact_name)).setText("王敏");
        ((android.widget.TextView) form.findViewById(R.id.ascc_et_contact_phone)).setText("13800000001");
        tap(form.findViewById(R.id.ascc_btn_submit));
        waitUntil("submitted", form::isFinishing);
        // The form hands RESULT_OK back to the list when it finishes.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(form).getResultCode());
        com.google.gson.JsonObject made = server.find("tickets", "caseDescription", "约课页面选不了下周的时间");
        // The label "排课预约" is stored as product type 2. On failure, the message shows the last
        // addSell request.
        assertEquals(server.lastReceived("sell/addSell").toString(), 2, made.get("lddProductType__c").getAsInt());
        assertEquals(2, made.get("lddWorkType__c").getAsInt());
        assertEquals("E1001", made.get("lddEmpId__c").getAsString());
        // Both photos must reach the ticket. On failure, the message shows the upload requests and
        // the count of stored ticket files.
        assertEquals(server.received("sell/uploadPic").toString() + server.coll("ticketFiles").size(), 2, made.getAsJsonArray("pics").size());
        assertTrue(made.get("name").getAsString().startsWith("城市健身"));
    }

    /** Lets the screen draw its frames (lists bind their rows then). */
    private static void settle() {
        // Runs one second of main-looper time, so posted tasks and layout passes run and lists
        // bind their rows.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /**
     * Opens the type dialog from the given button and taps the row with the given label.
     * Afterwards, the button must show that label.
     */
    static void pick(android.app.Activity form, int button, String label) {
        androidx.fragment.app.FragmentManager fragments = ((androidx.fragment.app.FragmentActivity) form).getSupportFragmentManager();
        waitUntil("the choices", () -> {
            androidx.fragment.app.DialogFragment open = (androidx.fragment.app.DialogFragment)
                    fragments.findFragmentByTag("DialogServiceCaseCreateTypeSelector");
            // The dialog counts as ready only if it exists, has a view and lists the label.
            if (open != null && open.getView() != null && row(open.getView(), label) != null) return true;
            // Opened before the types came (it lists what the screen had then): closed and opened again.
            if (open != null) {
                open.dismissAllowingStateLoss();
                // The dismissal is completed at once, so the reopened dialog is not found
                // alongside the old one under the same tag.
                fragments.executePendingTransactions();
            }
            tap(form.findViewById(button));
            // Returning false keeps waitUntil calling this lambda until a reopened dialog lists
            // the label.
            return false;
        });
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                fragments.findFragmentByTag("DialogServiceCaseCreateTypeSelector");
        // Lets the dialog's list bind its rows before the tap.
        settle();
        tap(row(dialog.getView(), label));
        assertEquals(label, text(form, button));
    }

    /**
     * Taps the photo list's last cell, which is the add tile, and then the option named how in the
     * popup menu. It returns once an activity start is pending.
     */
    private static void addPhoto(android.app.Activity form, String how) {
        RecyclerView photos = form.findViewById(R.id.ascc_attachment_selected_list);
        // The list must have laid out its cells before getChildAt can reach the last one.
        settle();
        tap(photos.getChildAt(photos.getChildCount() - 1));
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(row(menu.getContentView(), how));
        // peek leaves the intent in place for the caller's getNextStartedActivity.
        waitUntil("asked the device", () -> shadowOf(form).peekNextStartedActivity() != null);
    }

    /**
     * Writes a 30×20 bitmap filled with one opaque colour to the file as PNG, where the quality
     * argument has no effect. It returns the same file so calls can be chained.
     */
    static File png(File file) throws java.io.IOException {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(30, 20, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF2E7D32);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The ticket a row of the list hands on (as FmServiceCaseList does), opened after login: one of another's. */
    private ServiceCaseDetailActivity openTicket(String id) {
        // Logging in is still needed for a user, even though the list screen is skipped.
        logIn("13800000001", "123456a");
        ServiceCaseListBean row = new ServiceCaseListBean();
        row.setId(id);
        // The description is copied from the server's record, so the row matches what the list
        // would hand on.
        row.setCaseDescription(server.find("tickets", "id", id).get("caseDescription").getAsString());
        row.setCurrentState(1);
        // The Kotlin companion's factory builds the intent from the row and the two type labels.
        Intent intent = ServiceCaseDetailActivity.Companion.obtain(RuntimeEnvironment.getApplication(), row, "会员管理", "问题反馈");
        // setup() runs create, start and resume before the activity is returned.
        return Robolectric.buildActivity(ServiceCaseDetailActivity.class, intent).setup().get();
    }

    @Test
    public void aTicketShowsItsReplyAndItsPhotosFromTheCrm() {
        // The token kept from an earlier day has expired: the CRM refuses it and a new one is fetched.
        SharePreferenceUtil.obtainSpOf3rdModuleXSY(RuntimeEnvironment.getApplication()).edit()
                .putString("sc_api_token_type", "Bearer").putString("sc_api_access_token", "expired-0001").commit();
        // The expired token stored above is in place before any CRM request is made.
        android.app.Activity list = openList();
        androidx.viewpager.widget.ViewPager pager = list.findViewById(R.id.ascl_view_pager);
        waitUntil("the tabs", () -> pager.getAdapter() != null);
        ((com.google.android.material.tabs.TabLayout) list.findViewById(R.id.ascl_tab_layout)).getTabAt(1).select();
        waitUntil("the tickets in progress", () -> row(pager, "会员列表打开很慢") != null);
        tap(row(pager, "会员列表打开很慢"));
        ServiceCaseDetailActivity detail = next(list, ServiceCaseDetailActivity.class);
        waitUntil("the ticket", () -> text(detail, R.id.ascd_service_case_tv_contact_name).equals("王敏"));
        assertEquals("当前状态: 处理中", text(detail, R.id.ascd_tv_current_state));
        assertEquals("会员管理", text(detail, R.id.ascd_service_case_tv_product_type));
        assertEquals("已定位到索引问题，预计本周修复", text(detail, R.id.ascd_tv_kf_reply));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ascd_kf_reply_container).getVisibility());

        RecyclerView photos = detail.findViewById(R.id.ascd_service_case_attachments_list);
        // The detail screen holds two attachments, and the photo tip is shown once they exist.
        waitUntil("the photos", () -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ascd_tip_3).getVisibility());
        // The refused token costs exactly one fetch; no retry loop asks again.
        assertEquals("one new token", 1, server.received("oauth2/token").size());
        File cached = new File(detail.getCacheDir(), "serviceCase/F1.png");
        // The attachment file F1 is written under the cache dir's serviceCase folder.
        assertTrue(cached.length() > 0);
        // The expired token in preferences is replaced by the fetched one.
        assertTrue(SharePreferenceUtil.obtainSpOf3rdModuleXSY(detail).getString("sc_api_access_token", "").startsWith("tk-"));
    }

    @Test
    public void aTicketWithoutPhotosOrReplyHidesThoseParts() {
        // Counted before opening, so an unchanged count proves ticket T3 asked for no file info.
        int asked = server.received("data/v1/objects/document/file/info").size();
        ServiceCaseDetailActivity detail = openTicket("T3");
        waitUntil("the ticket", () -> text(detail, R.id.ascd_service_case_tv_contact_name).equals("李强"));
        // With no photos and no reply, both the photo tip and the reply box are GONE.
        assertEquals(View.GONE, detail.findViewById(R.id.ascd_tip_3).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ascd_kf_reply_container).getVisibility());
        assertEquals("no file asked for", asked, server.received("data/v1/objects/document/file/info").size());
    }

    @Test
    public void theFunctionPageComesFromTheServerAndCallsTheBridge() throws Exception {
        HomeFuncWebActivity page = tile(logIn("13800000001", "123456a"), "更多功能", HomeFuncWebActivity.class);
        // The page's title bar shows the app name.
        assertEquals(page.getString(R.string.app_name), page.titleManger().getTitleText());
        WebView web = page.webview();
        // The page is loaded from the server's base URL, not from bundled assets.
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "homeFunc/index.html", url);

        String html;
        // The page is fetched again over HTTP from the same URL and read as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The bridge is the object registered under the name "android", which the page calls as
        // window.android.
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        for (String call : new String[]{"clickChuangKit", "clickInsure"}) {
            assertTrue(html.contains("window.android." + call + "()"));
            // getMethod finds only public methods with no parameters, and the annotation must be
            // present for the WebView to expose a method to the page. Invoking each method checks
            // that it runs without throwing.
            Method m = bridge.getClass().getMethod(call);
            assertTrue(call + " is open to the page", m.isAnnotationPresent(JavascriptInterface.class));
            m.invoke(bridge);
        }
    }
}
