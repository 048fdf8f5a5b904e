/*
 * Hosts a WebView screen. init sets a white status bar and builds the title bar from the
 * page_title extra, falling back to the app name. It wires the left title image to finish, then
 * calls settings to configure the WebView and load the page_url extra through
 * ApplicationInfo.toServer. Once the page reports its own title, the chrome client can replace a
 * fallback title. obtain builds the launching Intent, and subclasses extend init and reach the
 * view and title bar through webview and titleManger.
 */
package com.mitebex.ldd.user.modules.web

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.mitebex.ldd.user.R
import com.mitebex.ldd.user.application.ApplicationInfo
import com.mitebex.ldd.user.base.BaseKtWrapperActivity
import com.mitebex.ldd.user.utils.StatusBarTool
import com.mitebex.ldd.user.view.TitleManager

/**
 * 应用内置web容器
 */
open class GlobalWebActivity : BaseKtWrapperActivity() {

    /**
     * Assigned only in init; reading it earlier, including through titleManger or the chrome
     * client, throws UninitializedPropertyAccessException.
     */
    private lateinit var titleManager: TitleManager

    override fun layoutResId(): Int {
        return R.layout.activity_global_web
    }

    override fun init() {
        StatusBarTool.setColor(this@GlobalWebActivity, Color.WHITE, 255, true)
        // A missing or empty extra falls back to the app name; for example, obtain(c, url) stores
        // "" so the title starts as the app name.
        titleManager = TitleManager(this@GlobalWebActivity,
                if (!TextUtils.isEmpty(intent.getStringExtra("page_title"))) intent.getStringExtra("page_title") else rstr(R.string.app_mitebex_name), null)
        titleManager.title_left_image.setOnClickListener { v -> finish() }
        // Runs last because it attaches chromeClient, whose callback reads titleManager, and
        // starts the page load.
        settings()

    }

    private val chromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // A page title replaces only an empty or app-name title, so a title passed by the
            // caller is kept.
            if (titleManager.titleText == "" || titleManager.titleText == rstr(R.string.app_mitebex_name)) {
                if (!TextUtils.isEmpty(title)) titleManager.setTitleText(title)
            }
        }
    }

    private val webViewClient = object : WebViewClient() {
    }

    private fun settings() {
        webview()!!.settings.setSupportZoom(true)
        webview()!!.settings.loadWithOverviewMode = true
        webview()!!.settings.useWideViewPort = true
        webview()!!.settings.defaultTextEncodingName = "utf-8"
        webview()!!.settings.loadsImagesAutomatically = true
        webview()!!.settings.javaScriptEnabled = true
        // 开启 DOM storage API 功能
        webview()!!.settings.domStorageEnabled = true

        // The application cache is gone from the platform (API 33); cacheMode below still applies.
        // A cached copy is served only while its cache headers allow; otherwise the page is
        // fetched from the network.
        webview()!!.settings.cacheMode = WebSettings.LOAD_DEFAULT

        // 优先混合模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview()!!.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        webview()!!.webChromeClient = chromeClient
        webview()!!.webViewClient = webViewClient

        // A missing page_url extra becomes "" before being passed to toServer.
        webview()!!.loadUrl(ApplicationInfo.toServer(intent.getStringExtra("page_url") ?: ""))
    }

    /**
     * Looks the view up on every call and returns null if the layout lacks agw_web_view; settings
     * dereferences it with !!, which would then throw.
     */
    fun webview(): WebView? = findViewById(R.id.agw_web_view)

    fun titleManger(): TitleManager? = titleManager

    companion object {
        /**
         * Leaving targetPageTitle as "" shows the app name until the page's own title arrives.
         */
        fun obtain(c: Context, targetUrl: String, targetPageTitle: String = ""): Intent {
            return Intent(c, GlobalWebActivity::class.java)
                    .putExtra("page_url", targetUrl)
                    .putExtra("page_title", targetPageTitle)
        }
    }
}
