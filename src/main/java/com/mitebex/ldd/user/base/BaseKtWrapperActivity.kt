package com.mitebex.ldd.user.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.mitebex.ldd.user.R
import com.mitebex.ldd.user.view.NetDialog

/**
 * Base of the Kotlin screens: sets the layout of [layoutResId], then runs [init]; holds the
 * loading dialog.
 */
abstract class BaseKtWrapperActivity : AppCompatActivity() {
    private var netDialog: NetDialog? = null

    abstract fun layoutResId(): Int

    abstract fun init()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutResId())
        init()
    }

    fun showNetDialog() {
        val dialog = netDialog ?: NetDialog(this).also { netDialog = it }
        dialog.setCancelable(false)
        dialog.setTip(getString(R.string.tv_loading))
        dialog.show()
    }

    fun dismissNetDialog() {
        netDialog?.takeIf { it.isShowing }?.dismiss()
    }
}
