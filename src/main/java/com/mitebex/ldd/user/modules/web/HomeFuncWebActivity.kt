/*
 * Extends the web container. The parent init has already configured the WebView and started
 * loading. After that, this init either sets a white status bar or goes full screen with a
 * transparent title bar, based on the isFullScreen extra. It then registers a JSBridgeHomeFunc as
 * the script object named android.
 */
package com.mitebex.ldd.user.modules.web

import android.content.Context
import android.content.Intent
import android.graphics.Color
import com.mitebex.ldd.user.modules.web.bridge.JSBridgeHomeFunc
import com.mitebex.ldd.user.utils.StatusBarTool

/**
 * 应用内置web容器
 */
class HomeFuncWebActivity : GlobalWebActivity() {

    override fun init() {
        // Must come first so titleManager and the WebView exist before they are restyled.
        super.init()
        //决定状态栏的颜色跟随布局背景颜色
        if (!intent.getBooleanExtra("isFullScreen", false)) {
            StatusBarTool.setColor(this@HomeFuncWebActivity, Color.WHITE, 255, true)
        } else {
            StatusBarTool.fullScreen(this@HomeFuncWebActivity)
            titleManger()?.llTitleBar?.setBackgroundColor(Color.TRANSPARENT)
        }
        webview()?.addJavascriptInterface(JSBridgeHomeFunc(this@HomeFuncWebActivity), "android")
    }

    companion object {
        /**
         * isFullScreen defaults to false, which selects the white status bar branch in init.
         */
        fun obtain(c: Context, targetUrl: String, targetPageTitle: String = "", isFullScreen: Boolean = false): Intent {
            return Intent(c, HomeFuncWebActivity::class.java)
                    .putExtra("page_url", targetUrl)
                    .putExtra("page_title", targetPageTitle)
                    .putExtra("isFullScreen", isFullScreen)
        }
    }
}
