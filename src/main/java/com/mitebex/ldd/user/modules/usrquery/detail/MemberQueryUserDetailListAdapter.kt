/*
 * Binds a list of member-detail sections, each showing a title, an optional action button, a
 * "more" link and a nested RecyclerView whose layout manager, child layout and text styling are
 * all chosen by the section's itemType. convert copies the section's args triples and hands them
 * to a fresh inner adapter on every bind; a section with no data gets one placeholder triple
 * carrying a type-specific message. Inner child TextViews are restyled through
 * changeChildTvStateViaEmpty for placeholders or resetChildTvState for real data. A full bind (no
 * payloads) also sets title, button texts and click listeners, while a partial bind only rebuilds
 * the inner list and visibilities.
 */
package com.mitebex.ldd.user.modules.usrquery.detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mitebex.ldd.user.R
import com.mitebex.ldd.user.adapter.UnicoRecyAdapter
import com.mitebex.ldd.user.adapter.UnicoRecyListEmptyAdapter
import com.mitebex.ldd.user.adapter.UnicoViewsHolder
import com.mitebex.ldd.user.bean.SimpleThreePBean
import com.mitebex.ldd.user.modules.usrquery.bm.UserBodyMeasureHistoryActivity
import com.mitebex.ldd.user.modules.usrquery.entity.MemberQueryUserDetailListWapperBean
import com.mitebex.ldd.user.modules.usrquery.overview.MQSportOverviewActivity
import com.mitebex.ldd.user.modules.usrquery.remark.MQUserRemarkActivity
import com.mitebex.ldd.user.modules.usrquery.tags.MQUserTagsActivity
import com.mitebex.ldd.user.modules.work.ui.CourseListActivity
import com.mitebex.ldd.user.modules.work.ui.MembershipListActivity
import com.mitebex.ldd.user.utils.ViewUtils
import com.mitebex.ldd.user.wideget.GzDashLine
import com.mitebex.ldd.user.wideget.tags.Alignment
import com.mitebex.ldd.user.wideget.tags.FlowLayoutManager

/**
 * des：会员查询 - 查询详情  里面的内容使用类似清单形式，合并五个模块
 */
open class MemberQueryUserDetailListAdapter(
        val c: Context,
        val datas: MutableList<MemberQueryUserDetailListWapperBean>,
        private val targetUserId: String?)
    : UnicoRecyListEmptyAdapter<MemberQueryUserDetailListWapperBean>(
        c,
        datas,
        R.layout.layout_item_query_member_detail_list) {

    /**
     * Row binding; the bottom border on the next line is shown for every row except the last one
     * in datas.
     */
    override fun convert(holder: UnicoViewsHolder?, item: MemberQueryUserDetailListWapperBean?, position: Int, payloads: MutableList<Any>?) {
        holder?.getView<View>(R.id.item_amqud_list_border)?.visibility = if (position == datas.size - 1) View.GONE else View.VISIBLE

        val content = holder?.getView(R.id.item_amqud_list_content) as RecyclerView?
        val container = holder?.getView(R.id.item_amqud_list_container) as FrameLayout?
        val tv_more = holder?.getView(R.id.item_amqud_list_tv_more) as TextView?

        val args = (item?.args ?: mutableListOf()).toMutableList()//k v
        // A null item falls back to type 0, so it is styled and routed like a tag section.
        val type = item?.itemType ?: 0//内容得类型
        // Captured before any placeholder is appended to args, so every later isEmpty check,
        // including the one inside the inner adapter, refers to the real data.
        val isEmpty = args.isEmpty()
        // Only a full bind sets title, button text and listeners; with non-empty payloads the
        // values from the earlier full bind stay in place.
        if (payloads == null || payloads.isEmpty()) {
            tv_more?.text = item?.txtMoreBtn ?: ""
            holder?.setTvTxt(R.id.item_amqud_list_tv_title, item?.title ?: "")

            // The end button is only shown for type 0 (add tag) and type 1 (add remark); all other
            // types hide it.
            val btnEndFunction = holder?.getView(R.id.item_amqud_list_btn_end_function) as TextView?
            btnEndFunction?.visibility = if (item?.itemType == 0 || item?.itemType == 1)
                View.VISIBLE
            else
                View.GONE
            if (btnEndFunction != null && btnEndFunction.visibility == View.VISIBLE) {
                btnEndFunction.text = when (item?.itemType) {
                    0 -> "添加标签"
                    1 -> "添加备注"
                    else -> ""
                }
                // Forwards the view and itemType to clickFunction, which does nothing here, so the
                // button has no effect unless a subclass overrides it.
                btnEndFunction.setOnClickListener {
                    //0 标签 1备注 3运动总览 4体测
                    clickFunction(btnEndFunction, item?.itemType ?: 0)
                }
            }

            //更多按钮
            tv_more?.setOnClickListener {
                // Types 0, 1, 3 and 4 each open their own screen for the target user, with a null
                // id passed as an empty string; any other type makes the link do nothing.
                when (type) {
                    0 -> c.startActivity(MQUserTagsActivity.obtain(c, targetUserId ?: ""))
                    1 -> c.startActivity(MQUserRemarkActivity.obtain(c, targetUserId ?: ""))
                    3 -> c.startActivity(MQSportOverviewActivity.obtain(c, targetUserId ?: ""))
                    4 -> c.startActivity(UserBodyMeasureHistoryActivity.obtain(c, targetUserId ?: ""))
                }
            }
        }

        var showDatas_3 = false//运动总览是否有大于0的数据
        if (type == 3) {
            args.forEach {
                if (!it.first.isNullOrEmpty()) {
                    if (it.first.toDouble() > 0) {
                        showDatas_3 = true
                    }
                }
            }
        }


        // A new layout manager is created on every bind, so the span lookup below never carries
        // over from an earlier bind.
        val contentLayoutManager = choiceManager(item?.itemType ?: 0)
        // For type 4 in the three-column grid, the single placeholder spans all 3 columns, while
        // real entries take one column each.
        if (type == 4 && contentLayoutManager is androidx.recyclerview.widget.GridLayoutManager) {
            contentLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (isEmpty) 3 else 1
                }
            }
        }
        //选择布局
        content?.layoutManager = contentLayoutManager;
        //根据子布局选择是否显示更多按钮
        tv_more?.visibility = when (type) {
            // Tags show "more" only when the section allows it and has data.
            0 -> if (item?.isNeedMoreBtn == true && !isEmpty)
                View.VISIBLE
            else
                View.GONE
            // Type 3 tests for a value above zero instead of emptiness, so a section whose values
            // are all zero hides the link.
            3 -> if (item?.isNeedMoreBtn == true && showDatas_3)
                View.VISIBLE
            else
                View.GONE
            else -> if (item?.isNeedMoreBtn == true && !isEmpty)
                View.VISIBLE
            else
                View.GONE
        }
        //容器背景
        container?.setBackgroundColor(
                if (type == 0 && !isEmpty) Color.TRANSPARENT else Color.parseColor("#F8F9F9"))
        //假数据处理
        if (isEmpty) {
            // Types 2 and 3 get an empty message because they receive no placeholder below.
            val desStr = when (type) {
                0 -> c.resources.getString(R.string.member_query_detail_empty_type_0)//标签
                1 -> c.resources.getString(R.string.member_query_detail_empty_type_1)//备注
                4 -> c.resources.getString(R.string.member_query_detail_empty_type_4)//体测
                else -> ""
            }
            // Only types 0, 1 and 4 get a placeholder; an empty type 2 or 3 section shows no child
            // rows at all.
            if (type == 0 || type == 1 || type == 4) {
                args.add(SimpleThreePBean(desStr, "", ""))
            }
        }
        //数据适配
        content?.adapter = object : UnicoRecyAdapter<SimpleThreePBean<String, String, String>>(c, args,
                when (type) {
                //标签展示
                    0 -> R.layout.layout_item_query_member_detail_child_list_type0
                //备注展示
                    1 -> R.layout.layout_item_query_member_detail_child_list_type1
                //体测
                    else -> R.layout.layout_item_query_member_detail_child_list_type2
                }) {
            // Child binding; type, isEmpty and the outer context are captured from the enclosing
            // row bind.
            override fun convert(holder: UnicoViewsHolder?, item: SimpleThreePBean<String, String, String>?, position: Int) {
                // Remarks are cut at 3 lines; every other type is unlimited.
                val tv = holder?.getView(R.id.item_query_member_detail_child_list_tv_0) as TextView?
                //设置最大行数
                tv?.maxLines = if (type == 1) 3 else Int.MAX_VALUE

                //分割线---------------------------------------
                if (type == 1) {
                    // The dash line is only looked up for the remark layout, and it is hidden
                    // under the last child.
                    val dash = holder?.getView(R.id.item_query_member_detail_child_list_dash) as GzDashLine?
                    dash?.setDashColor(Color.parseColor("#DBDBDB"));
                    dash?.setLineHeight(ViewUtils.dp2px(c, 1.toFloat()));
                    //最后一个不显示 分割线
                    dash?.visibility = if (position == this.list.size - 1) View.GONE else View.VISIBLE
                }
                //---------------------------------------------
                if (isEmpty) {//如果是空
                    // Placeholder path returns early so resetChildTvState and the span building
                    // never run for it.
                    if (type == 0 || type == 1 || type == 4) {
                        changeChildTvStateViaEmpty(tv)
                        tv?.text = item?.first ?: "暂无数据"
                        return
                    }
                }
                // Applies per-type size, margins and colours; types outside 0, 1 and 4 leave the
                // layout's own attributes unchanged.
                resetChildTvState(tv, type)
                //根据类型显示数据
                var sps = SpannableStringBuilder()
                when (type) {
                    // Tags show only the first value.
                    0 -> sps.append(item?.first ?: "")//标签显示
                    1 -> {//备注显示
                        // A remark reads as first (14sp, #515151), a space and second at 12sp
                        // ending in a newline, then third; e.g. "A", "B", "C" renders "A B" on one
                        // line and "C" on the next.
                        var s1 = SpannableString(item?.first ?: "")
                        s1.setSpan(AbsoluteSizeSpan(ViewUtils.sp2px(c, 14.toFloat())), 0, s1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        s1.setSpan(ForegroundColorSpan(Color.parseColor("#515151")), 0, s1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        sps.append(s1)
                        var s2 = SpannableString(" ${item?.second}\n")
                        s2.setSpan(AbsoluteSizeSpan(ViewUtils.sp2px(c, 12.toFloat())), 0, s2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        sps.append(s2)
                        sps.append(item?.third ?: "")
                    }
                    else -> {//体测显示
                        // Used by types 2, 3 and 4: first value large (24sp, green) on its own
                        // line, then second below it.
                        var s1 = SpannableString("${item?.first}\n")
                        s1.setSpan(AbsoluteSizeSpan(ViewUtils.sp2px(c, 24.toFloat())), 0, s1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        s1.setSpan(ForegroundColorSpan(Color.parseColor("#1CAE74")), 0, s1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        sps.append(s1)
                        sps.append(item?.second ?: "")
                    }
                }
                tv?.text = sps

            }

            // Child clicks only act for type 2: position 0 opens the membership list, positions 1
            // and 2 the course list, each with the target user under the "id" extra.
            override fun itemClickObtain(view: View?, item: SimpleThreePBean<String, String, String>?, position: Int) {
                //如果是会员管理
                if (type == 2) {
                    when (position) {
                        0 -> c.startActivity(Intent(c, MembershipListActivity::class.java).putExtras(Bundle().apply {
                            putString("id", targetUserId)
                        }))
                        1, 2 -> c.startActivity(Intent(c, CourseListActivity::class.java).putExtras(Bundle().apply {
                            putString("id", targetUserId)
                        }))
                        else -> {

                        }
                    }
                }

            }
        }
    }

    /**
     * Returns a bare FrameLayout built from the adapter's own context; the passed context is not
     * used.
     */
    override fun emptyView(c: Context?): FrameLayout {
        return FrameLayout(this.c)
    }

    /**
     * Placeholder styling: 80dp tall, as wide as the screen minus 24dp, no margins, grey 13sp text
     * centred on a transparent background.
     */
    fun changeChildTvStateViaEmpty(childTvContent: TextView?) {
        //改size
        childTvContent?.layoutParams = (childTvContent?.layoutParams as? ViewGroup.MarginLayoutParams).apply {
            this?.height = ViewUtils.dp2px(c, 80.toFloat())
            this?.width = c.resources.displayMetrics.widthPixels - ViewUtils.dp2px(c, 24.toFloat())
            this?.bottomMargin = 0
            this?.topMargin = 0
            this?.leftMargin = 0
            this?.rightMargin = 0
        }
        //改文字属性
        childTvContent?.textSize = 13.toFloat()
        //改文字颜色属性
        childTvContent?.setTextColor(ContextCompat.getColor(
                c, R.color.color_grey_8d8b93))

        childTvContent?.setBackgroundColor(Color.TRANSPARENT)


        //改文字位置

        childTvContent?.gravity = Gravity.CENTER
    }

    //根据类型重置子项样式

    fun resetChildTvState(childTvContent: TextView?, type: Int) {
        // Per-type styling for real data; it overwrites only the attributes listed in each branch.
        when (type) {
            // Tag chips are 30dp tall and wrap their text, with right and bottom spacing
            // separating them in the flow layout.
            0 -> {//标签展示
                //改size
                childTvContent?.layoutParams = (childTvContent?.layoutParams as? ViewGroup.MarginLayoutParams).apply {
                    this?.height = ViewUtils.dp2px(c, 30.toFloat())
                    this?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    this?.rightMargin = ViewUtils.dp2px(c, 12.toFloat())
                    this?.bottomMargin = ViewUtils.dp2px(c, 12.toFloat())
                }
                //改文字属性
                childTvContent?.textSize = 11.toFloat()
                //改文字颜色属性
                childTvContent?.setTextColor(Color.BLACK)

                childTvContent?.setBackgroundResource(R.drawable.shape_corner15_solid_f4f4f4)


                //改文字位置

                childTvContent?.gravity = Gravity.CENTER
            }
            // Remarks fill the width with 12dp side and 15dp vertical margins, start-aligned grey
            // text.
            1 -> {//备注展示
                //改size
                childTvContent?.layoutParams = (childTvContent?.layoutParams as? ViewGroup.MarginLayoutParams).apply {
                    this?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    this?.width = ViewGroup.LayoutParams.MATCH_PARENT
                    this?.leftMargin = ViewUtils.dp2px(c, 12.toFloat())
                    this?.topMargin = ViewUtils.dp2px(c, 15.toFloat())
                    this?.rightMargin = ViewUtils.dp2px(c, 12.toFloat())
                    this?.bottomMargin = ViewUtils.dp2px(c, 15.toFloat())
                }
                //改文字属性
                childTvContent?.textSize = 13.toFloat()
                //改文字颜色属性
                childTvContent?.setTextColor(ContextCompat.getColor(
                        c, R.color.color_grey_8d8b93))
                //改文字位置
                childTvContent?.gravity = Gravity.START

            }
            // Body measure cells change only size, text size and colour; gravity, margins and
            // background stay as set elsewhere.
            4 -> {
                //改size
                childTvContent?.layoutParams = (childTvContent?.layoutParams as? ViewGroup.MarginLayoutParams).apply {
                    this?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    this?.height = ViewUtils.dp2px(c, 95.toFloat())
                }

                //改文字属性
                childTvContent?.textSize = 13.toFloat()
                //改文字颜色属性
                childTvContent?.setTextColor(ContextCompat.getColor(
                        c, R.color.color_grey_8d8b93))
            }
            else -> {

            }
        }
    }

    //根据上一级不同样式，选择布局方式
    private fun choiceManager(itemType: Int): RecyclerView.LayoutManager {
        // Type 0 gets a left-aligned auto-measuring flow layout, type 1 a vertical list, and every
        // other type a three-column grid.
        return when (itemType) {
            0 -> {//标签展示
                val flowLayoutManager = FlowLayoutManager()
                flowLayoutManager.setAlignment(Alignment.LEFT)
                flowLayoutManager.setAutoMeasureEnabled(true)
                flowLayoutManager
            }
            1 -> LinearLayoutManager(c)
            else -> androidx.recyclerview.widget.GridLayoutManager(c, 3)
        }
    }

    /**
     * Every row uses the same view type and the single item layout given to the constructor.
     */
    override fun itemViewType(position: Int): Int {
        return 0
    }

    /**
     * Hook for the end button; the shown code never overrides it.
     */
    open fun clickFunction(v: View, itemType: Int) {}
}
