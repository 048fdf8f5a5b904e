/*
 * Fills a filter menu with fixed category entries and draws each one as coloured label text
 * followed by an unfold icon. The init block appends the entries to the caller's list, adding the
 * store/staff entry only for managers, and computes one shared item width. A click toggles a
 * single selected position, which convert reads to colour that label green. reset clears the
 * selection.
 */
package com.mitebex.ldd.user.modules.usrquery.adapter

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.mitebex.ldd.user.R
import com.mitebex.ldd.user.adapter.UnicoRecyAdapter
import com.mitebex.ldd.user.adapter.UnicoViewsHolder
import com.mitebex.ldd.user.utils.GzImgVerticalCenterSpan
import com.mitebex.ldd.user.utils.UserPermissionsUtil
import com.mitebex.ldd.user.utils.ViewUtils

open class MQFragmentFilterMenuAdapter(c: Context, val d: ArrayList<Pair<Int, String>>) :
        UnicoRecyAdapter<Pair<Int, String>>(c, d, R.layout.layout_simple_item_1) {

    /**
     * A value of -1 means no entry is selected; only clicks and reset change it.
     */
    var selectedPosition = -1
        private set

    private var btnWidth: Double

    init {
        if (UserPermissionsUtil.isManagerOnMemberQuery()) {
            d.add(Pair(0, ("门店/员工")))
        }
        d.add(Pair(1, ("会员")))
        d.add(Pair(2, ("会籍/私教")))
        d.add(Pair(3, ("活跃度/运动")))

        // Width is 89% of the screen split into three; for example, a 1080 px screen gives (1080 -
        // 118.8) / 3 = 320.4 px per item.
        btnWidth = (context.resources.displayMetrics.widthPixels
                - (context.resources.displayMetrics.widthPixels * 0.11)) / 3f
    }

    override fun convert(holder: UnicoViewsHolder?, item: Pair<Int, String>?, position: Int) {
        // Reads the item from d by position and ignores the nullable item parameter.
        val item = d[position]

        val itemTv = holder?.getView(R.id.layout_simple_item_text_1) as TextView?

        itemTv?.layoutParams = (itemTv?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // The entry keyed 1 is 20 dp narrower than the others.
            width = if (item.first == 1)
                btnWidth.toInt() - ViewUtils.dp2px(context, 20f)
            else btnWidth.toInt()
            height = ViewGroup.LayoutParams.MATCH_PARENT
            // Only the last entry gets a 20 dp right margin.
            rightMargin = if (position == d.size - 1) ViewUtils.dp2px(context, 20f) else 0
        }
        itemTv?.setPadding(ViewUtils.dp2px(context, 12f), 0, 0, 0)
        itemTv?.gravity = Gravity.CENTER_VERTICAL
        itemTv?.setTextSize(13f)

        val ongoingSpdStrBuilder = SpannableStringBuilder()

        val prefixTextSpd = SpannableString(d[position].second)
        prefixTextSpd.setSpan(ForegroundColorSpan(
                if (selectedPosition == position)
                    ContextCompat.getColor(context, R.color.color_green_1cae74)
                else Color.BLACK
        ), 0, prefixTextSpd.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ongoingSpdStrBuilder.append(prefixTextSpd)
        ongoingSpdStrBuilder.append(" ")

        // The two spaces only give the image span a range to draw over.
        val suffixTextSpd = SpannableString("  ")

        suffixTextSpd.setSpan(GzImgVerticalCenterSpan(
                context, R.mipmap.icon_mq_home_filter_menu_unfold),
                0, suffixTextSpd.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ongoingSpdStrBuilder.append(suffixTextSpd)

        itemTv?.text = ongoingSpdStrBuilder

    }

    override fun itemClickObtain(view: View?, item: Pair<Int, String>?, position: Int) {
        // Clicking the selected entry deselects it, and clicking another entry selects that one.
        // The whole list is redrawn so the old selection loses its green colour.
        selectedPosition = if (selectedPosition == position) -1
        else position
        notifyDataSetChanged()
    }

    open fun reset() {
        // Skips the redraw when nothing is selected.
        if (selectedPosition != -1) {
            selectedPosition = -1
            notifyDataSetChanged()
        }
    }

}
