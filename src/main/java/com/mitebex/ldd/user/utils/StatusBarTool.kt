/*
 * Styles an activity's status bar by changing window flags and decorView system UI flags. Each
 * method clears FLAG_TRANSLUCENT_STATUS and adds FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, the
 * combination under which statusBarColor is drawn.
 */
package com.mitebex.ldd.user.utils

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

/**
 * 状态栏：着色（alpha 为不透明度 0..255）、浅色背景用深色字、沉浸全屏
 */
object StatusBarTool {

    fun setColor(activity: Activity, color: Int, alpha: Int = 255, darkFont: Boolean = false) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The alpha of color is discarded and replaced by alpha, so 0x80FF0000 with the default
        // alpha shows opaque red.
        window.statusBarColor = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
        val decor = window.decorView
        // Only the light-status-bar bit is set or cleared, keeping flags already present such as
        // those fullScreen adds.
        decor.systemUiVisibility = if (darkFont) decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    /** 同上，供以 isDark 命名字体参数的调用 */
    fun setColor(activity: Activity, color: Int, isDark: Boolean) = setColor(activity, color, 255, isDark)

    /** 内容延伸到透明状态栏之下 */
    fun fullScreen(activity: Activity) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }
}
