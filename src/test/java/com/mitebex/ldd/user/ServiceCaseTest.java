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
import com.mitebex.ldd.user.modules.web.HomeFuncWebActivity;
import com.mitebex.ldd.user.netservice.ConfigVariable;
import com.mitebex.ldd.user.utils.SharePreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Jobs T3 (a ticket with its files) and T5 (the function web page), against the stand-in and its CRM. */
public class ServiceCaseTest extends AppTest {

    /** The ticket a row of the list hands on (as FmServiceCaseList does), opened after login. */
    private ServiceCaseDetailActivity openTicket(String id) {
        logIn("13800000001", "123456a");
        ServiceCaseListBean row = new ServiceCaseListBean();
        row.setId(id);
        row.setCaseDescription(server.find("tickets", "id", id).get("caseDescription").getAsString());
        row.setCurrentState(1);
        Intent intent = ServiceCaseDetailActivity.Companion.obtain(RuntimeEnvironment.getApplication(), row, "会员管理", "问题反馈");
        return Robolectric.buildActivity(ServiceCaseDetailActivity.class, intent).setup().get();
    }

    @Test
    public void aTicketShowsItsReplyAndItsPhotosFromTheCrm() {
        // The token kept from an earlier day has expired: the CRM refuses it and a new one is fetched.
        SharePreferenceUtil.obtainSpOf3rdModuleXSY(RuntimeEnvironment.getApplication()).edit()
                .putString("sc_api_token_type", "Bearer").putString("sc_api_access_token", "expired-0001").commit();
        ServiceCaseDetailActivity detail = openTicket("T1");
        waitUntil("the ticket", () -> text(detail, R.id.ascd_service_case_tv_contact_name).equals("王敏"));
        assertEquals("当前状态: 处理中", text(detail, R.id.ascd_tv_current_state));
        assertEquals("会员管理", text(detail, R.id.ascd_service_case_tv_product_type));
        assertEquals("已定位到索引问题，预计本周修复", text(detail, R.id.ascd_tv_kf_reply));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ascd_kf_reply_container).getVisibility());

        RecyclerView photos = detail.findViewById(R.id.ascd_service_case_attachments_list);
        waitUntil("the photos", () -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ascd_tip_3).getVisibility());
        assertEquals("one new token", 1, server.received("oauth2/token").size());
        File cached = new File(detail.getCacheDir(), "serviceCase/F1.png");
        assertTrue(cached.length() > 0);
        assertTrue(SharePreferenceUtil.obtainSpOf3rdModuleXSY(detail).getString("sc_api_access_token", "").startsWith("tk-"));
    }

    @Test
    public void aTicketWithoutPhotosOrReplyHidesThoseParts() {
        int asked = server.received("data/v1/objects/document/file/info").size();
        ServiceCaseDetailActivity detail = openTicket("T3");
        waitUntil("the ticket", () -> text(detail, R.id.ascd_service_case_tv_contact_name).equals("李强"));
        assertEquals(View.GONE, detail.findViewById(R.id.ascd_tip_3).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ascd_kf_reply_container).getVisibility());
        assertEquals("no file asked for", asked, server.received("data/v1/objects/document/file/info").size());
    }

    @Test
    public void theFunctionPageComesFromTheServerAndCallsTheBridge() throws Exception {
        logIn("13800000001", "123456a");
        // As the work tab's 更多功能 tile asks for it.
        Intent intent = HomeFuncWebActivity.Companion.obtain(RuntimeEnvironment.getApplication(),
                ConfigVariable.DOMAIN_HTML + "homeFunc/index.html", "", false);
        HomeFuncWebActivity page = Robolectric.buildActivity(HomeFuncWebActivity.class, intent).setup().get();
        assertEquals(page.getString(R.string.app_name), page.titleManger().getTitleText());
        WebView web = page.webview();
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "homeFunc/index.html", url);

        String html;
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        for (String call : new String[]{"clickChuangKit", "clickInsure"}) {
            assertTrue(html.contains("window.android." + call + "()"));
            Method m = bridge.getClass().getMethod(call);
            assertTrue(call + " is open to the page", m.isAnnotationPresent(JavascriptInterface.class));
            m.invoke(bridge);
        }
    }
}
