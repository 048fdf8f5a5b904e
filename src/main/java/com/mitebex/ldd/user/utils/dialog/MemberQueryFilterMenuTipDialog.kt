/*
 * Lists member category names with their descriptions in a dialog, using seven fixed pairs built
 * by tips(). Each row shows the name followed by ": " in green and the description in grey, both
 * at 12sp. There is a 12dp gap between rows and none below the last row. A tap on the dialog's
 * root view dismisses it.
 */
package com.mitebex.ldd.user.utils.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mitebex.ldd.user.R
import com.mitebex.ldd.user.adapter.UnicoRecyAdapter
import com.mitebex.ldd.user.adapter.UnicoViewsHolder
import com.mitebex.ldd.user.utils.ViewUtils

/**
 * 会员类型说明
 */
class MemberQueryFilterMenuTipDialog : DialogFragment() {

    companion object {
        fun attach(): MemberQueryFilterMenuTipDialog {
            return MemberQueryFilterMenuTipDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogNor)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_mq_home_filter_menu_tip, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.dialog_mq_home_filter_menu_tip_list).also {
            it.layoutManager = LinearLayoutManager(context)
        }
        requireView().findViewById<RecyclerView>(R.id.dialog_mq_home_filter_menu_tip_list).also {
            // tips() runs once, when the adapter is built, so the rows come from a fixed list.
            it.adapter = object : UnicoRecyAdapter<Pair<String, String>>(context, tips(), R.layout.item_dialog_mq_home_filter_menux_tip_list) {
                override fun convert(holder: UnicoViewsHolder?, item: Pair<String, String>?, position: Int) {
                    holder?.itemView?.also {
                        // The margin is set again on every bind because recycled item views keep
                        // the margin from their previous position.
                        val lmp = holder.itemView?.layoutParams as? ViewGroup.MarginLayoutParams
                        // With seven tips, rows 0 to 5 get 12dp converted to pixels and row 6 gets
                        // 0, so nothing is left below the last entry.
                        lmp?.bottomMargin = if (position == list.size - 1)0 else ViewUtils.dp2px(this.context, 12F)
                        it.layoutParams = lmp
                    }
                    val tvKey = holder?.getView(R.id.item_dialog_mq_home_filter_menux_tip_tv0) as? TextView
                    val tvVal = holder?.getView(R.id.item_dialog_mq_home_filter_menux_tip_tv1) as? TextView
                    // Colors and text size are set in code on every bind rather than taken from
                    // the item layout.
                    tvKey?.setTextColor(ContextCompat.getColor(context, R.color.color_green_1cae74))
                    tvKey?.textSize = 12F
                    tvVal?.setTextColor(ContextCompat.getColor(context, R.color.color_grey_711))
                    tvVal?.textSize = 12F
                    // A pair such as ("新会员", …) is shown as "新会员: " next to its description, and a
                    // missing item shows empty text.
                    tvKey?.text = "${item?.first ?: ""}: "
                    tvVal?.text = item?.second ?: ""
                }
            }
        }
        // Dismiss
        view.setOnClickListener {
            dismiss()
        }
    }

    fun show(fm: FragmentManager) {
        show(fm, "MemberQueryFilterMenuTipDialog")
    }

    /**
     * A new list is built on every call, in the display order of the rows.
     */
    private fun tips(): ArrayList<Pair<String, String>> {
        val list = ArrayList<Pair<String, String>>()
        list.add(Pair<String, String>("未成交会员", "在APP或SaaS中注册，且没有购买会籍卡的会员"))
        list.add(Pair<String, String>("新会员", "会员首次开卡时间小于等于90天的有效会员"))
        list.add(Pair<String, String>("沉睡会员", "连续30天以上未到店锻炼的会员"))
        list.add(Pair<String, String>("小白会员", "月出勤1-3次（包含3次）"))
        list.add(Pair<String, String>("资深会员", "月出勤4-7次（包含7次）"))
        list.add(Pair<String, String>("重度会员", "月出勤8-11次（包含11次）"))
        list.add(Pair<String, String>("超重度会员", "月出勤12次以上的会员"))
        return list
    }
}
