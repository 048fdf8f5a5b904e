/*
 * Object handed to page script; its @JavascriptInterface methods are callable from that script.
 */
package com.mitebex.ldd.user.modules.web.bridge

import android.app.Activity
import android.webkit.JavascriptInterface

class JSBridgeHomeFunc internal constructor(private val context: Activity) {

    @JavascriptInterface
    fun clickChuangKit() {
    }

    @JavascriptInterface
    fun clickInsure() {
    }

}
