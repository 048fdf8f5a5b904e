/*
 * Shows a non-cancelable dialog asking the user to accept an updated privacy agreement, with a
 * link in the text that opens PrivacyPolicyActivity. Each button stores the choice as the
 * "privacy_update" boolean in the privacy shared preferences, dismisses the dialog and then calls
 * the listener set through listen. The listener is read only when a button is tapped. A refusal
 * passes null for both the dialog and the view, while acceptance passes the dialog and the tapped
 * button, so the caller can tell the two outcomes apart.
 */
package com.mitebex.ldd.user.utils

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

import com.mitebex.ldd.user.R
import com.mitebex.ldd.user.modules.my.PrivacyPolicyActivity

/**
 * 服务协议变更dialog
 */
open class GzPrivacyAgreementUpdateDialog : DialogFragment() {
    companion object {
        fun instance(): GzPrivacyAgreementUpdateDialog {
            return GzPrivacyAgreementUpdateDialog()
        }
    }

    private var listener: GzDialogClickListener? = null
    fun listen(listener: GzDialogClickListener?): GzPrivacyAgreementUpdateDialog {
        this.listener = listener
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(context!!, R.style.DialogNor)
        val view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_privacy_agreement_update_201912, null, false)
        val tvCont = view.findViewById<TextView>(R.id.layout_dialog_privacy_agreement_update_tv_cont_preview)
        val tvCont2 = view.findViewById<TextView>(R.id.layout_dialog_privacy_agreement_update_tv_touser)
        val btnDisagree = view.findViewById<TextView>(R.id.layout_dialog_privacy_agreement_update_btn_disagree)
        val btnAgree = view.findViewById<TextView>(R.id.layout_dialog_privacy_agreement_update_btn_agree)

        // Without LinkMovementMethod, the ClickableSpan set below would not receive taps.
        tvCont.movementMethod = LinkMovementMethod.getInstance()
        tvCont2.movementMethod = LinkMovementMethod.getInstance()

        //隐私协议
        val txt = context?.resources?.getString(R.string.tip_privacy_agreement_update_touser)
        val builder = SpannableString(txt)
        val ssBuilder = object: GzClickableSpan(Color.parseColor("#81B6FF")) {
            override fun onClick(widget: View) {
                context?.startActivity(Intent(context, PrivacyPolicyActivity::class.java))
            }
        }
        // The span covers the bracketed title, and 14 is its length including both brackets, so
        // only that title is clickable.
        builder.setSpan(ssBuilder, builder.indexOf("《练多多用户协议与隐私政策》"), builder.indexOf("《练多多用户协议与隐私政策》") + 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvCont2.text = builder

        btnDisagree.setOnClickListener {
            // Rapid repeated taps are ignored, so the flag and the listener fire once per
            // deliberate tap.
            if (SysUtils.isFastDoubleClick())return@setOnClickListener
            putFlag(false)
            dialog.dismiss()
            // Null arguments are how the listener recognises a refusal.
            listener?.onClick(null, null)
        }

        btnAgree.setOnClickListener {
            if (SysUtils.isFastDoubleClick())return@setOnClickListener
            putFlag(true)
            dialog.dismiss()
            listener?.onClick(dialog, it)
        }

        dialog.setContentView(view)
        // Neither the back key nor an outside tap closes the dialog, so the user has to pick one
        // of the two buttons.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * apply writes the preference asynchronously, and the boolean is true for agree and false for
     * disagree.
     */
    private fun putFlag(isShow: Boolean) {
        val spReader = SharePreferenceUtil.obtainSpOfPrivacy(context)
        spReader.edit().putBoolean("privacy_update", isShow).apply()
    }

    fun go(context: AppCompatActivity) {
        show(context.supportFragmentManager, "GzPrivacyAgreementUpdateDialog")
    }
}
