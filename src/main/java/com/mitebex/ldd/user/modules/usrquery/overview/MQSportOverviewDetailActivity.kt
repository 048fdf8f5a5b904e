/*
 * Shows one member's sport records for a single category (coach classes, group classes, treadmill
 * or strength equipment), selected by the `MQSportViewType` passed in the launch intent. `init`
 * reads the intent extras, attaches the presenter, builds an outer list bound to `datas`, then
 * starts the first load through `onRefresh`. `onRefresh` and `onLoadMore` choose the presenter
 * request from `curType` and track `page`. Results come back through `onCoach`, `onGroup`,
 * `onOyx`, `onNoOyx` or `onFailed`. Each result callback rebuilds or extends `datas` and notifies
 * the adapter. Each outer row draws a header plus an inner RecyclerView of pre-styled text lines.
 */
package com.mitebex.ldd.user.modules.usrquery.overview

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mitebex.ldd.user.R
import com.mitebex.ldd.user.adapter.UnicoRecyAdapter
import com.mitebex.ldd.user.adapter.UnicoRecyListEmptyAdapter
import com.mitebex.ldd.user.adapter.UnicoViewsHolder
import com.mitebex.ldd.user.base.BaseKtWithPresenterActivity
import com.mitebex.ldd.user.base.IBasePresenter
import com.mitebex.ldd.user.modules.usrquery.MemberQueryUserDetailPresenter
import com.mitebex.ldd.user.modules.usrquery.entity.MQSportOverviewCoach
import com.mitebex.ldd.user.modules.usrquery.entity.MQSportOverviewGroup
import com.mitebex.ldd.user.modules.usrquery.entity.MQSportOverviewNoOyx
import com.mitebex.ldd.user.modules.usrquery.entity.MQSportOverviewOyx
import com.mitebex.ldd.user.utils.GzCharTool
import com.mitebex.ldd.user.utils.StatusBarTool
import com.mitebex.ldd.user.utils.ToastUtil
import com.mitebex.ldd.user.utils.ViewUtils
import com.mitebex.ldd.user.view.TitleManager
import com.mitebex.ldd.user.wideget.x_rv.XRecyclerView

import kotlinx.android.synthetic.main.activity_mq_user_tags.*

class MQSportOverviewDetailActivity : BaseKtWithPresenterActivity(), IMQSportOverviewDetailView,
    XRecyclerView.LoadingListener{

    companion object {
        /**
         * Writes the two extras that `init` reads back, under the same keys `sportOVType` and
         * `targetUserId`. The type is read with `getSerializableExtra`, so it must travel as a
         * Serializable.
         */
        fun obtain(c: Context, type: MQSportViewType, targetUsrId: String): Intent {
            return Intent(c, MQSportOverviewDetailActivity::class.java).putExtra("sportOVType", type).putExtra("targetUserId", targetUsrId)
        }
    }

    // This is null when the extra is missing or has the wrong type. In that case `onRefresh` sends
    // no request and inner lists fall back to a single column.
    var curType: MQSportViewType? = null // 当前视图类型
    private val presenter = MemberQueryUserDetailPresenter()
    // Each entry is one outer row. `first` is the item view type (0 for a record, -1 for the
    // placeholder added when nothing was received), `second` is the header text, and `third` holds
    // the styled lines for the inner list. All four result callbacks and the adapter share this
    // list.
    private val datas = arrayListOf<Triple<Int, String, ArrayList<CharSequence>>>()
    private var targetUsrId = ""
    // The page number starts at 1. `onRefresh` resets it to 1, `onLoadMore` advances it, and
    // `onFailed` moves it back one after a failed later page.
    private var page = 1

    override fun init() {
        // Falls back to an empty id when the extra is absent, so requests still go out with "".
        targetUsrId = intent?.getStringExtra("targetUserId") ?: ""
        StatusBarTool.setColor(this, rcolor(R.color.white), 255, true)
        presenter.attach(this)
        // The safe cast gives null instead of throwing when the extra is not a `MQSportViewType`.
        curType = intent.getSerializableExtra("sportOVType") as? MQSportViewType
        // The title is the type's `typeName` followed by "详情", or only "详情" when `curType` is
        // null.
        TitleManager(this, "${curType?.typeName ?: ""}详情", null).apply {
            title_left_image.setOnClickListener {
                finish()
            }
        }
        amut_refresh_list.layoutManager = LinearLayoutManager(this)
        amut_refresh_list.setLoadingListener(this)
        amut_refresh_list.adapter = object : UnicoRecyListEmptyAdapter<Triple<Int, String, ArrayList<CharSequence>>>(this, datas, R.layout.item_mq_sport_overview_detail_list){
            // The view type comes straight from the Triple's first value, so the -1 placeholder
            // entry is told apart from record rows (0).
            override fun itemViewType(position: Int): Int {
                return list[position].first
            }
            override fun convert(holder: UnicoViewsHolder?, item: Triple<Int, String, ArrayList<CharSequence>>?, position: Int, payloads: MutableList<Any>?) {
                holder?.itemView?.let {
                    // Only the first row gets a 12dp top gap. Every other row is set back to 0
                    // explicitly, because recycled holders may still carry the first row's margin.
                    it.layoutParams = (it.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        topMargin = if (position == 0) ViewUtils.dp2px(this@MQSportOverviewDetailActivity.resources, 12f) else 0
                    }
                }
                val tvTitle = holder?.getView(R.id.item_mq_sport_ov_tv_title) as TextView?
                val rvContent = holder?.getView(R.id.item_mq_sport_ov_content) as RecyclerView?
                tvTitle?.setTextColor(Color.parseColor("#CBCBCB"))
                tvTitle?.textSize = 12f
                tvTitle?.text = SpannableString(item?.second ?: "")
                // Coach and group-class rows list their three lines in one column. Treadmill and
                // equipment stats go into a two-column grid, so the four or two stat lines sit in
                // pairs.
                rvContent?.layoutManager = when(curType){
                    MQSportViewType.COACH, MQSportViewType.TUAN ->{
                        LinearLayoutManager(context)
                    }
                    MQSportViewType.OYX, MQSportViewType.NO_OYX ->{
                        GridLayoutManager(context, 2)
                    }
                    else ->{
                        LinearLayoutManager(context)
                    }
                }
                val contentList = item?.third ?: arrayListOf()
                // A new inner adapter is created on every bind, wrapping that row's own list of
                // lines.
                rvContent?.adapter = object : UnicoRecyAdapter<CharSequence>(context, contentList, R.layout.layout_simple_item_1){
                    override fun convert(holder: UnicoViewsHolder?, item: CharSequence?, position: Int) {
                        val tvText = holder?.getView(R.id.layout_simple_item_text_1) as TextView?
                        tvText?.gravity = Gravity.START
                        tvText?.let {
                            it.layoutParams = (it.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                                if (curType == MQSportViewType.COACH || curType == MQSportViewType.TUAN) {
                                    // 只有 教练 和团课 的 模块需要修改 item距离顶部的距离
                                    topMargin = ViewUtils.dp2px(this@MQSportOverviewDetailActivity.resources, 7f)
                                }
                                // Every inner line gets a 7dp bottom margin. Only coach and group
                                // rows also get the 7dp top margin above.
                                bottomMargin = ViewUtils.dp2px(this@MQSportOverviewDetailActivity.resources, 7f)
                            }
                        }
                        tvText?.text = item
                    }
                }
            }
            override fun emptyView(context: Context?): FrameLayout {
                return ViewUtils.addListEmptyView(context, R.drawable.icon_place_holder_sport_overview_empty, "还没有运动记录哦，快去锻炼吧~")
            }
        }
        // Triggers the first load once the list and adapter are in place.
        onRefresh()
    }

    override fun onCoach(items: MutableList<MQSportOverviewCoach>?) {
        // Ends the list's refresh or loading indicator before the new rows are applied.
        completeRefreshListAction(page, amut_refresh_list)
        // A page-1 result replaces everything, including a previous placeholder row. A later page
        // appends to the rows already shown.
        if (page == 1 && datas.isNotEmpty()) {
            datas.clear()
        }
        items?.forEach {
            val single = it
            // Null entries in the server list are skipped and add no row.
            if (checkNull(single)) return@forEach
            val rvData = arrayListOf<CharSequence>()
            // Course name at 16sp in the dark colour, then coach and store lines at 13sp in grey,
            // each styled across its whole length.
            rvData.add(SpannableString(single.CourseName ?: "").apply {
                setSpan(ForegroundColorSpan(Color.parseColor("#0A160B")), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(ViewUtils.sp2px(resources, 16f)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            })
            rvData.add(SpannableString("教练: ${single.CHNName ?: ""}").apply {
                setSpan(ForegroundColorSpan(Color.parseColor("#515151")), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(ViewUtils.sp2px(resources, 13f)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            })
            rvData.add(SpannableString("门店: ${single.DepartmentName ?: ""}").apply {
                setSpan(ForegroundColorSpan(Color.parseColor("#515151")), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(ViewUtils.sp2px(resources, 13f)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            })
            // The header joins the start and end times through `convertStartAndEndTime`. It shows
            // an empty time when either value is null.
            datas.add(Triple(0, "上课时间: ${convertStartAndEndTime(single.StartTime, single.EndTime)}", rvData))
        }
        // When rows exist, the size of the batch just received goes to `setNoMore`. Otherwise a
        // single -1 placeholder row with empty text and no lines is added.
        if (datas.isNotEmpty()){
            amut_refresh_list.setNoMore(items?.size ?: 0)
        }else{
            datas.add(Triple(-1, "", arrayListOf()))
        }
        amut_refresh_list.adapter?.notifyDataSetChanged()
    }

    // Builds the same three lines and time header as `onCoach`, but for group-class (TUAN)
    // results.
    override fun onGroup(items: MutableList<MQSportOverviewGroup>?) {
        completeRefreshListAction(page, amut_refresh_list)
        if (page == 1 && datas.isNotEmpty()) {
            datas.clear()
        }
        items?.forEach {
            val single = it
            if (checkNull(single)) return@forEach
            val rvData = arrayListOf<CharSequence>()
            rvData.add(SpannableString(single.CourseName ?: "").apply {
                setSpan(ForegroundColorSpan(Color.parseColor("#0A160B")), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(ViewUtils.sp2px(resources, 16f)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            })
            rvData.add(SpannableString("教练: ${single.CHNName ?: ""}").apply {
                setSpan(ForegroundColorSpan(Color.parseColor("#515151")), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(ViewUtils.sp2px(resources, 13f)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            })
            rvData.add(SpannableString("门店: ${single.DepartmentName ?: ""}").apply {
                setSpan(ForegroundColorSpan(Color.parseColor("#515151")), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(ViewUtils.sp2px(resources, 13f)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            })
            datas.add(Triple(0, "上课时间: ${convertStartAndEndTime(single.StartTime, single.EndTime)}", rvData))
        }
        if (datas.isNotEmpty()){
            amut_refresh_list.setNoMore(items?.size ?: 0)
        }else{
            datas.add(Triple(-1, "", arrayListOf()))
        }
        amut_refresh_list.adapter?.notifyDataSetChanged()
    }

    // Treadmill stats are not paged. Each record becomes four lines, with the date in the header.
    override fun onOyx(items: MutableList<MQSportOverviewOyx>?) {
        completeRefreshListAction(page, amut_refresh_list)
        if (page == 1 && datas.isNotEmpty()) {
            datas.clear()
        }
        items?.forEach { it ->
            val single = it
            if (checkNull(single)) return@forEach
            val rvData = arrayListOf<CharSequence>()
            // A null distance is shown as 0.0. `formatNum4SportRecord` is given 2 as its second
            // argument.
            rvData.add(SpannableString("总里程(公里): ${GzCharTool.formatNum4SportRecord(single.distance?.toDouble() ?: 0.0, 2)}").apply {
                // For each line, the label before ": " is set at 12sp, and everything from the
                // space onward is set bold at 16sp. For example, in "次数: 5" indexOf gives 2, so
                // the label span is [0,2) and the value span is [3,len).
                setSpan(ForegroundColorSpan(Color.parseColor("#515151")), 0, indexOf(": "), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(ViewUtils.sp2px(resources, 12f)), 0, indexOf(": "), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(Color.parseColor("#515151")), indexOf(": ") + 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(ViewUtils.sp2px(resources, 16f)), indexOf(": ") + 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), indexOf(": ") + 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            })
            // A null `fastpace` is shown as the literal "0" and is not passed through the number
            // formatter.
            rvData.add(SpannableString("最快配速(分钟/公里): ${single.fastpace ?: "0"}").apply {
                setSpan(ForegroundColorSpan(Color.parseColor("#515151")), 0, indexOf(": "), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(ViewUtils.sp2px(resources, 12f)), 0, indexOf(": "), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(Color.parseColor("#515151")), indexOf(": ") + 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(ViewUtils.sp2px(resources, 16f)), indexOf(": ") + 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), indexOf(": ") + 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            })
            // The duration is turned into a Long (0 when null) and formatted by
            // `formatSecondInDataDetail`.
            rvData.add(SpannableString("运动时长: ${GzCharTool.formatSecondInDataDetail(single.duration?.toLong() ?: 0L)}").apply {
                setSpan(ForegroundColorSpan(Color.parseColor("#515151")), 0, indexOf(": "), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(ViewUtils.sp2px(resources, 12f)), 0, indexOf(": "), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(Color.parseColor("#515151")), indexOf(": ") + 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(ViewUtils.sp2px(resources, 16f)), indexOf(": ") + 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), indexOf(": ") + 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            })
            rvData.add(SpannableString("最快速度(公里/小时): ${GzCharTool.formatNum4SportRecord(single.fastspeed?.toDouble() ?: 0.0, 2)}").apply {
                setSpan(ForegroundColorSpan(Color.parseColor("#515151")), 0, indexOf(": "), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(ViewUtils.sp2px(resources, 12f)), 0, indexOf(": "), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(Color.parseColor("#515151")), indexOf(": ") + 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(ViewUtils.sp2px(resources, 16f)), indexOf(": ") + 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), indexOf(": ") + 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            })
            // The header is "跑步机: " followed by `statDate`, or the label alone when the date is
            // null.
            datas.add(Triple(0, "跑步机: ${single.statDate ?: ""}", rvData))
        }
        if (datas.isNotEmpty()){
            amut_refresh_list.setNoMore(items?.size ?: 0)
        }else{
            datas.add(Triple(-1, "", arrayListOf()))
        }
        amut_refresh_list.adapter?.notifyDataSetChanged()
    }

    // Strength-equipment stats become two lines, total weight and count, styled the same way as
    // the treadmill lines.
    override fun onNoOyx(items: MutableList<MQSportOverviewNoOyx>?) {
        completeRefreshListAction(page, amut_refresh_list)
        if (page == 1 && datas.isNotEmpty()) {
            datas.clear()
        }
        items?.forEach { it ->
            val single = it
            if (checkNull(single)) return@forEach
            val rvData = arrayListOf<CharSequence>()
            rvData.add(SpannableString("累计重量(吨): ${GzCharTool.formatNum4SportRecord(single.strength?.toDouble() ?: 0.0, 2)}").apply {
                setSpan(ForegroundColorSpan(Color.parseColor("#515151")), 0, indexOf(": "), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(ViewUtils.sp2px(resources, 12f)), 0, indexOf(": "), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(Color.parseColor("#515151")), indexOf(": ") + 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(ViewUtils.sp2px(resources, 16f)), indexOf(": ") + 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), indexOf(": ") + 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            })
            // A null count is shown as 0.
            rvData.add(SpannableString("次数: ${single.times ?: 0}").apply {
                setSpan(ForegroundColorSpan(Color.parseColor("#515151")), 0, indexOf(": "), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(ViewUtils.sp2px(resources, 12f)), 0, indexOf(": "), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(Color.parseColor("#515151")), indexOf(": ") + 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(ViewUtils.sp2px(resources, 16f)), indexOf(": ") + 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), indexOf(": ") + 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            })
            datas.add(Triple(0, "力量器械: ${single.statDate ?: ""}", rvData))
        }
        if (datas.isNotEmpty()){
            amut_refresh_list.setNoMore(items?.size ?: 0)
        }else{
            datas.add(Triple(-1, "", arrayListOf()))
        }
        amut_refresh_list.adapter?.notifyDataSetChanged()
    }

    // Resets the indicator and shows the error message as a toast. Moving a later page back by one
    // makes the next load-more ask for that same page again. Page 1 is never lowered.
    override fun onFailed(e: Throwable, code: Int) {
        completeRefreshListAction(page, amut_refresh_list)
        if (page > 1) page -= 1
        ToastUtil.setToast(e.message)
    }

    override fun layoutResId(): Int = R.layout.activity_mq_user_tags

    override fun presenter(): IBasePresenter = presenter

    override fun onLoadMore() {
        // page only reaches the COACH and TUAN requests. The OYX and NO_OYX data is not paged, so
        // load-more there only ends the loading state.
        page += 1
        // `page` is still incremented for OYX and NO_OYX even though those requests ignore it. The
        // next `onRefresh` sets it back to 1.
        when(curType){
            MQSportViewType.COACH ->{
                presenter.sportOverviewCoach(targetUsrId, page)
            }
            MQSportViewType.TUAN ->{
                presenter.sportOverviewGroup(targetUsrId, page)
            }
            MQSportViewType.OYX ->{
                completeRefreshListAction(page, amut_refresh_list)
            }
            MQSportViewType.NO_OYX ->{
                completeRefreshListAction(page, amut_refresh_list)
            }
            else -> {}
        }
    }

    override fun onRefresh() {
        // Setting page 1 before the request makes the result callback clear the old rows instead
        // of appending.
        page = 1
        when(curType){
            MQSportViewType.COACH ->{
                presenter.sportOverviewCoach(targetUsrId, page)
            }
            MQSportViewType.TUAN ->{
                presenter.sportOverviewGroup(targetUsrId, page)
            }
            MQSportViewType.OYX ->{
                presenter.sportOverviewOyx(targetUsrId)
            }
            MQSportViewType.NO_OYX ->{
                presenter.sportOverviewNoOyx(targetUsrId)
            }
            else -> {}
        }
    }

    // Builds the header time range from two "date time" strings. For example, start "yyyy-MM-dd
    // HH:mm" becomes "yyyy/MM/dd HH:mm". The end contributes only its text after the last space,
    // "HH:mm", giving "yyyy/MM/dd HH:mm-HH:mm".
    private fun convertStartAndEndTime(start: String?, end: String?): String {
        // Returns an empty range when either time is missing.
        if (start == null || end == null) return ""
        // If the end value has no space, lastIndexOf gives -1, so the whole end string is
        // appended.
        return StringBuffer().append(start.replace("-", "/")).append("-").append(end.substring(end.lastIndexOf(" ")+1, end.length)).toString()
    }

    // Returns true only for null. The callbacks use it to skip null records.
    private fun checkNull(obj: Any?): Boolean{
        return obj == null
    }
}
