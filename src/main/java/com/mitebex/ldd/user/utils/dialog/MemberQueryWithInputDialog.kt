/*
 * Shows a modal text-input dialog configured through chained calls before show. The preset methods
 * ofAlias, ofRemark and ofTags fill the title, hint, length limit, input height and background
 * fields. listen, clear and disableEmoji add a result callback, clearing on dismiss and emoji
 * rejection. The fields are read only in onViewCreated, so they must be set before the dialog is
 * shown. On submit the trimmed text is checked and then handed to the listener. On dismiss the
 * field may be emptied and the soft keyboard is hidden.
 */
package com.mitebex.ldd.user.utils.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.mitebex.ldd.user.BaseApp
import com.mitebex.ldd.user.R
import com.mitebex.ldd.user.utils.ToastUtil
import com.mitebex.ldd.user.utils.ViewUtils
import com.vdurmont.emoji.EmojiManager

class MemberQueryWithInputDialog : DialogFragment() {
    private var title: CharSequence? = null
    private var etHint: String = ""
    private var etContent: String? = ""

    private var btnRightTxt: String = ""
    /**
     * With the default of 0, the LengthFilter admits no characters, so one of the of* presets must
     * be applied for the field to accept text.
     */
    private var maxInputLength = 0
    private var isNeedClear = false

    /**
     * 0 keeps the layout's own height; only positive pixel values override it.
     */
    private var inputRegionHeight = 0
    private var bgDraw: Drawable? = null

    private var listener: IDialogWithInputListener? = null

    private var isDisabledEmoji: Boolean = false
    private var toastDisabledEmoji: String = ""

    companion object {
        fun with(): MemberQueryWithInputDialog = MemberQueryWithInputDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogNor)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_member_query_with_input, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.dialog_mqwi_tv_title).text = title
        if (inputRegionHeight > 0) {
            requireView().findViewById<EditText>(R.id.dialog_mqwi_input).run {
                val lp = layoutParams
                lp.height = inputRegionHeight
                layoutParams = lp
            }
        }
        if (bgDraw != null) requireView().findViewById<EditText>(R.id.dialog_mqwi_input).background = bgDraw

        requireView().findViewById<EditText>(R.id.dialog_mqwi_input).filters = arrayOf(InputFilter.LengthFilter(maxInputLength))
        requireView().findViewById<EditText>(R.id.dialog_mqwi_input).hint = etHint
        // A null or empty value leaves the field blank, so the hint shows.
        if (!TextUtils.isEmpty(etContent)) requireView().findViewById<EditText>(R.id.dialog_mqwi_input).setText(etContent)

        requireView().findViewById<TextView>(R.id.dialog_mqwi_btn_close).setOnClickListener { dismiss() }

        // Presets that never set btnRightTxt, such as ofRemark and ofTags, get this built-in
        // label.
        if (TextUtils.isEmpty(btnRightTxt))
            requireView().findViewById<TextView>(R.id.dialog_mqwi_btn_submit).text = "新增"
        else
            requireView().findViewById<TextView>(R.id.dialog_mqwi_btn_submit).text = btnRightTxt
        requireView().findViewById<TextView>(R.id.dialog_mqwi_btn_submit).setOnClickListener {
            val etInput = requireView().findViewById<EditText>(R.id.dialog_mqwi_input)
            // Trimming means "  ab " is passed on as "ab", and input of only spaces becomes empty.
            val content = etInput.text.trim().toString()
            if (TextUtils.isEmpty(content)) return@setOnClickListener ToastUtil.setToast("请补充内容")
            // The emoji check runs only after disableEmoji was called, and it tests the trimmed
            // text.
            if (isDisabledEmoji && EmojiManager.containsEmoji(content)) return@setOnClickListener ToastUtil.setToast(toastDisabledEmoji)
            // The listener receives the clicked button view and the trimmed text; without a
            // listener the dialog just dismisses.
            listener?.onDialogInput(it, content)
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The field is reset only after clear() was called; otherwise it keeps its text.
        if (isNeedClear) requireView().findViewById<EditText>(R.id.dialog_mqwi_input).setText("")
        val etInput: EditText? = requireView().findViewById(R.id.dialog_mqwi_input)
        val imm: InputMethodManager? = etInput?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // The keyboard is hidden through the input's window token, and only while the input method
        // manager reports itself active.
        if (imm != null && imm.isActive) imm.hideSoftInputFromWindow(etInput?.windowToken, 0)
        super.onDismiss(dialog)
    }

    /**
     * existsAlias pre-fills the field, and the length limit is 5 characters.
     */
    fun ofAlias(existsAlias: String?): MemberQueryWithInputDialog {
        title = "设置会员备注"
        etHint = "备注最大限制5个字符~"
        btnRightTxt = "确认"
        maxInputLength = 5
        etContent = existsAlias
        inputRegionHeight = ViewUtils.dp2px(BaseApp.getmContext(), 100f)
        bgDraw = ColorDrawable(Color.parseColor("#F8F9F9"))
        return this
    }

    /**
     * btnRightTxt is left untouched, so the submit button keeps its default label unless it was
     * set earlier.
     */
    fun ofRemark(): MemberQueryWithInputDialog {
        title = "新增其他备注"
        etHint = "备注最大限制100个字符~"
        maxInputLength = 100
        inputRegionHeight = ViewUtils.dp2px(BaseApp.getmContext(), 100f)
        bgDraw = ColorDrawable(Color.parseColor("#F8F9F9"))
        return this
    }

    fun ofTags(): MemberQueryWithInputDialog {
        val ssb = SpannableString("自定义标签\n自定义标签最大10个字符~")
        val absoluteSizeSpan = AbsoluteSizeSpan(ViewUtils.sp2px(BaseApp.getmContext(), 12f))
        // Both spans run from the newline to the end, so only the second title line is drawn at
        // 12sp in the lighter colour.
        ssb.setSpan(absoluteSizeSpan, ssb.indexOf("\n", 0), ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(ForegroundColorSpan(Color.parseColor("#CBCBCB")), ssb.indexOf("\n", 0), ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        title = ssb
        etHint = "输入你的标签"
        maxInputLength = 10
        // No bgDraw is set here, so the input keeps its layout background.
        inputRegionHeight = ViewUtils.dp2px(BaseApp.getmContext(), 50f)
        return this
    }

    fun listen(listener: IDialogWithInputListener): MemberQueryWithInputDialog {
        this.listener = listener
        return this
    }

    fun clear(): MemberQueryWithInputDialog {
        this.isNeedClear = true
        return this
    }

    /**
     * An empty toastTxt falls back to a built-in message.
     */
    fun disableEmoji(toastTxt: String = ""): MemberQueryWithInputDialog {
        this.isDisabledEmoji = true
        this.toastDisabledEmoji = if (TextUtils.isEmpty(toastTxt)) "暂不支持输入Emoji" else toastTxt
        return this
    }

    fun show(fm: FragmentManager) {
        // The class's simple name is used as the fragment tag.
        super.show(fm, this::class.java.simpleName)
    }
}
