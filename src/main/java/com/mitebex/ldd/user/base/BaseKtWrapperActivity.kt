package com.mitebex.ldd.user.base

import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.mitebex.ldd.user.R
import com.mitebex.ldd.user.view.NetDialog

/**
 * Base of the Kotlin screens: sets layoutResId as the content, then runs init; resource shortcuts and
 * the loading dialog.
 */
abstract class BaseKtWrapperActivity : AppCompatActivity() {
    private var netDialog: NetDialog? = null

    abstract fun layoutResId(): Int

    /** Runs once the content view is set. */
    abstract fun init()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutResId())
        init()
    }

    fun rstr(@StringRes id: Int): String = resources.getString(id)

    fun rcolor(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

    fun showNetDialog(tip: String = rstr(R.string.tv_loading)) {
        val dialog = netDialog ?: NetDialog(this).also { netDialog = it }
        dialog.setTip(tip)
        if (!dialog.isShowing) dialog.show()
    }

    fun dismissNetDialog() {
        netDialog?.takeIf { it.isShowing }?.dismiss()
    }

    override fun onDestroy() {
        dismissNetDialog()
        super.onDestroy()
    }
}
