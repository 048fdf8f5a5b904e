/*
 * Shows the privacy policy page in an embedded WebView with a title bar whose back text closes the
 * screen. initView sets the title and installs a WebViewClient that keeps navigation inside the
 * view and refuses pages with certificate errors. It then configures the WebView settings and
 * finally loads the fixed page address after passing it through ApplicationInfo.toServer.
 */
package com.mitebex.ldd.user.modules.my;

import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.HttpUrl;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.view.TitleManager;

/**
 * des:隐私政策
 */
public class PrivacyPolicyActivity extends BaseActivity {
    private static final String TAG = "PrivacyPolicyActivity";
    @BindView(R.id.wv_load_page)
    WebView wvLoadPage;
    private TitleManager titleManaget;
    /**
     * Base page address; HttpUrl.get throws IllegalArgumentException if this is not a valid http
     * or https URL.
     */
    private String url = "http://h5.example/service/service_personnel.html";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_policy;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titleManaget = new TitleManager(this, getResources().getString(R.string.tv_private_policy), this);
        wvLoadPage.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Do not load pages whose certificate failed validation
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load clicked links itself instead of handing
                // them to another app.
                return false;
            }
        });

        WebSettings settings = wvLoadPage.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);
        // A cached copy is served only while its cache headers allow; otherwise the page is
        // fetched from the network.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportZoom(true);
        // The wide viewport lets the page's viewport meta tag set the layout width, and
        // SINGLE_COLUMN then fits content into the screen width.
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(true);
        // Applies only where the page sets no font size of its own.
        settings.setDefaultFontSize(12);
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            settings.setSafeBrowsingEnabled(false);
        }
        // Loaded last so the client and every setting above are in place for the first request.
        wvLoadPage.loadUrl(ApplicationInfo.toServer(HttpUrl.get(url)).toString());
    }

    @OnClick({R.id.title_left_text})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_text:
                finish();
                break;
        }
    }

    @Override
    protected void otherViewClick(View view) {

    }

}
