/*
 * Shows one member's body measurement history as a line chart above a list, with four tabs that
 * choose which value is plotted. init reads the member id, styles the title bar, attaches the
 * presenter, and builds the tabs, list and chart before calling onRefresh, which asks the
 * presenter for page 1. Results come back through onLoaded or onFailed. onLoaded fills datas,
 * which is also handed to the list adapter. lineChart and flateDataWithoutPageOne plot a reversed
 * copy of datas, and the x-axis formatter maps each x index back to a date. mode, set from the
 * selected tab position, picks the plotted field, colour, unit text and fill drawable.
 */
package com.mitebex.ldd.user.modules.usrquery.bm

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.mitebex.ldd.user.R
import com.mitebex.ldd.user.base.BaseKtWithPresenterActivity
import com.mitebex.ldd.user.base.IBasePresenter
import com.mitebex.ldd.user.modules.usrquery.MemberQueryUserDetailPresenter
import com.mitebex.ldd.user.modules.usrquery.entity.BodyHistoryDataListBean
import com.mitebex.ldd.user.adapter.UnicoRecyAdapter
import com.mitebex.ldd.user.adapter.UnicoViewsHolder
import com.mitebex.ldd.user.modules.web.GlobalWebActivity
import com.mitebex.ldd.user.utils.GzCharTool
import com.mitebex.ldd.user.utils.GzSpanTypeface
import com.mitebex.ldd.user.utils.StatusBarTool
import com.mitebex.ldd.user.utils.ViewUtils
import com.mitebex.ldd.user.view.TitleManager
import com.mitebex.ldd.user.wideget.GzRefreshLayout
import com.mitebex.ldd.user.wideget.chart.GzUserBodyMeasureLineChart
import com.mitebex.ldd.user.wideget.chart.UserBodyMeasureHistoryLineChartAxisRenderer
import com.mitebex.ldd.user.wideget.chart.UserBodyMeasureLineChartRenderer
import com.mitebex.ldd.user.wideget.x_rv.XRecyclerView

import im.unicolas.trollbadgeview.tablayout.TabLayout

class UserBodyMeasureHistoryActivity : BaseKtWithPresenterActivity(), IUserBodyMeasureView,
    TabLayout.OnTabSelectedListener, XRecyclerView.LoadingListener {
    companion object {
        /**
         * Builds the launch intent; the extra key must match the one init reads back, or the
         * screen loads with an empty member id.
         */
        fun obtain(c: Context, targetUsrId: String): Intent =
            Intent(c, UserBodyMeasureHistoryActivity::class.java).putExtra("targetUsrId", targetUsrId)
    }

    /**
     * Equals the selected tab position, so the tab order in initTabs must match the branches in
     * lineChart and flateDataWithoutPageOne.
     */
    private var mode = 0//0:体重 1骨骼肌 2 脂肪率 3bmi
    /**
     * Stays false until the first non-null result reaches onLoaded; until then tab changes only
     * update mode.
     */
    private var loaded = false
    /**
     * Only assigned 1 by onRefresh and onLoadMore; onLoaded clears datas before appending when it
     * is 1.
     */
    private var page = 0
    private val presenter = MemberQueryUserDetailPresenter()
    /**
     * Mutated in place (cleared, appended, placeholder added) and never reassigned, in the order
     * the results arrive.
     */
    private var datas = ArrayList<BodyHistoryDataListBean>()
    private var targetUsrId = ""
    override fun presenter(): IBasePresenter = presenter
    override fun init() {
        // A missing extra leaves the id as an empty string, which is still sent to the presenter
        // and the detail URL.
        targetUsrId = intent?.getStringExtra("targetUsrId") ?: ""
        StatusBarTool.setColor(this, Color.parseColor("#404250"), 255)
        val titleManager = TitleManager(this, "体测数据", null)
        titleManager.title_text.setTextColor(Color.WHITE)
        titleManager.parent_layouts.setBackgroundColor(Color.parseColor("#404250"))
        titleManager.splitBorder.setVisibility(View.GONE)
        val backDrawable: Drawable? = ContextCompat.getDrawable(this, R.drawable.ic_wihte_back)
        backDrawable?.setBounds(0, 0, backDrawable.intrinsicWidth, backDrawable.intrinsicHeight)
        titleManager.title_left_image.setCompoundDrawables(backDrawable, null, null, null)
        titleManager.title_left_image.setOnClickListener { finish() }
        // Must come before onRefresh at the end of init, since that call goes through the
        // presenter.
        presenter.attach(this)
        initTabs()
        initBottomList()
        // The x axis is switched on with labels and given a custom axis renderer, so the date
        // formatter set below has labels to draw.
        findViewById<GzUserBodyMeasureLineChart>(R.id.aubmh_line_chart).xAxis.setEnabled(true)
        findViewById<GzUserBodyMeasureLineChart>(R.id.aubmh_line_chart).xAxis.setDrawLabels(true)
        //强制绘制x轴标签
        findViewById<GzUserBodyMeasureLineChart>(R.id.aubmh_line_chart).setXAxisRenderer(
            UserBodyMeasureHistoryLineChartAxisRenderer(
                findViewById<GzUserBodyMeasureLineChart>(R.id.aubmh_line_chart)
            )
        )
        findViewById<GzUserBodyMeasureLineChart>(R.id.aubmh_line_chart)
            .setRenderer(
                UserBodyMeasureLineChartRenderer(
                    this,
                    findViewById<GzUserBodyMeasureLineChart>(R.id.aubmh_line_chart),
                    findViewById<GzUserBodyMeasureLineChart>(R.id.aubmh_line_chart).animator,
                    findViewById<GzUserBodyMeasureLineChart>(R.id.aubmh_line_chart).viewPortHandler
                ).apply {
                    setOnlyDrawRingDot(true)
                })
        findViewById<GzUserBodyMeasureLineChart>(R.id.aubmh_line_chart).xAxis.valueFormatter =
            object : IAxisValueFormatter {
                // Chart x values are indices into a reversed copy of datas, so x = i maps back to
                // datas[size - 1 - i]. With 5 items, x = 0 gives datas[4] and x = 4 gives
                // datas[0].
                override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                    var s = ""
                    try {//取反序
                        // An x past the end gives a negative z, which is clamped to 0. With 5
                        // items, x = 6 gives z = -2 and shows datas[0].
                        val z = datas.size - 1 - value.toInt()
                        val index = if (z < 0) {
                            0
                        } else {
                            z
                        }
                        // A negative x, for example -1 with 5 items, gives index 5. The lookup
                        // then throws, the exception is swallowed and the label is empty.
                        s = GzCharTool.formatNormalDateWithPattern("MM/dd", datas[index].date)
                    } catch (e: Exception) {
                    }
                    return s
                }
            }
        // Runs last, after the chart renderers and formatter are in place, so the first result
        // draws with them.
        onRefresh()
    }

    /**
     * The four tabs are added in the same order as the mode values 0 to 3.
     */
    private fun initTabs() {
        findViewById<TabLayout>(R.id.aubmh_tab_layout).addTab(
            findViewById<TabLayout>(R.id.aubmh_tab_layout).newTab().setText("体重")
        )
        findViewById<TabLayout>(R.id.aubmh_tab_layout).addTab(
            findViewById<TabLayout>(R.id.aubmh_tab_layout).newTab().setText("骨骼肌")
        )
        findViewById<TabLayout>(R.id.aubmh_tab_layout).addTab(
            findViewById<TabLayout>(R.id.aubmh_tab_layout).newTab().setText("体脂率")
        )
        findViewById<TabLayout>(R.id.aubmh_tab_layout).addTab(
            findViewById<TabLayout>(R.id.aubmh_tab_layout).newTab().setText("BMI")
        )
        findViewById<TabLayout>(R.id.aubmh_tab_layout).setTabTextColors(
            Color.parseColor("#87899B"),
            Color.WHITE
        )
        // Clears each tab view's background, so the rounded shape set in onTabSelected is the only
        // highlight.
        for (index in 0 until (findViewById<TabLayout>(R.id.aubmh_tab_layout).tabCount)) {
            findViewById<TabLayout>(R.id.aubmh_tab_layout).getTabAt(index)?.tabView?.background =
                null
        }
        findViewById<TabLayout>(R.id.aubmh_tab_layout).addOnTabSelectedListener(this)
        // Called directly so the first tab gets its selected styling and mode 0; loaded is still
        // false here, so nothing is plotted.
        onTabSelected(findViewById<TabLayout>(R.id.aubmh_tab_layout).getTabAt(0))
    }

    private fun initBottomList() {
        findViewById<GzRefreshLayout>(R.id.aubmh_recycle_list).setLoadingListener(this)
        findViewById<GzRefreshLayout>(R.id.aubmh_recycle_list).layoutManager =
            LinearLayoutManager(this)
        findViewById<GzRefreshLayout>(R.id.aubmh_recycle_list).isNestedScrollingEnabled = false
        findViewById<GzRefreshLayout>(R.id.aubmh_recycle_list).adapter = object :
            UnicoRecyAdapter<BodyHistoryDataListBean>(
                this,
                datas,
                R.layout.item_user_body_measure_history_list
            ) {
            override fun convert(
                holder: UnicoViewsHolder?,
                item: BodyHistoryDataListBean?,
                position: Int
            ) {
                // A null holder or item leaves the views null or the values defaulted; the numbers
                // fall back to 0.0.
                val tvDate = holder?.getView(R.id.item_user_body_measure_history_tv_date) as TextView?
                val tvWeight = holder?.getView(R.id.item_user_body_measure_history_tv0) as TextView?
                val tvMuscle = holder?.getView(R.id.item_user_body_measure_history_tv1) as TextView?
                val tvFat = holder?.getView(R.id.item_user_body_measure_history_tv2) as TextView?
                val tvBmi = holder?.getView(R.id.item_user_body_measure_history_tv3) as TextView?
                tvDate?.text = item?.date ?: ""
                // Builds a two-line cell, value then label. The custom typeface span covers only
                // the value, from 0 up to the first newline.
                val makeS = { sval: String, stip: String ->
                    SpannableString("$sval\n${stip}")
                        .apply {
                            setSpan(
                                GzSpanTypeface(
                                    "",
                                    ResourcesCompat.getFont(context, R.font.font_daily_share_data),
                                    ViewUtils.sp2px(resources, 20F),
                                    Color.parseColor("#BAA678")
                                ), 0, indexOf("\n"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                }
                tvWeight?.text = GzCharTool.formatNum4SportRecord(item?.weight ?: 0.0).let {
                    makeS(it, "体重(kg)")
                }
                // A muscle value that formats to zero is shown as "--". Weight, fat and BMI
                // display their formatted zero instead.
                val m = GzCharTool.formatNum4SportRecord(item?.gslm ?: 0.0)
                    .toFloat().let {
                        if (it == 0f) {
                            "--"
                        } else {
                            GzCharTool.formatNum4SportRecord(item?.gslm ?: 0.0)
                        }
                    }
                tvMuscle?.text = m.let {
                    makeS(it, "骨骼肌(kg)")
                }
                tvFat?.text = GzCharTool.formatNum4SportRecord(item?.pbf ?: 0.0).let {
                    makeS(it, "体脂率(%)")
                }
                tvBmi?.text = GzCharTool.formatNum4SportRecord(item?.bmi ?: 0.0).let {
                    makeS(it, "BMI")
                }
            }

            override fun itemClickObtain(
                view: View?,
                item: BodyHistoryDataListBean?,
                position: Int
            ) {
                // Opens the test detail page in the web activity. Both ids are URI-encoded so they
                // stay inside their query parameters, and a null test id becomes empty.
                startActivity(
                    GlobalWebActivity.obtain(
                        this@UserBodyMeasureHistoryActivity,
                        "http://h5.app.example/testDetails/inbodyDetails.html?memberId=${Uri.encode(targetUsrId)}&testId=${Uri.encode(item?.testid.orEmpty())}&type=0"
                    )
                )
            }
        }
    }

    /**
     * Rebuilds the whole chart from datas for the current mode. The copy is reversed so the list
     * order of datas itself is left unchanged.
     */
    private fun lineChart() {
        val ds = datas.clone() as ArrayList<BodyHistoryDataListBean>
        ds.reverse()
        val entries = ArrayList<Entry>()
        // Each bean becomes an Entry at x = its reversed position and y = the field chosen by
        // mode; any other mode plots 0.
        ds.forEachIndexed { index, bean ->
            val y = when (mode) {
                0 -> {
                    bean.weight.toFloat()
                }
                1 -> {
                    bean.gslm.toFloat()
                }
                2 -> {
                    bean.pbf.toFloat()
                }
                3 -> {
                    bean.bmi.toFloat()
                }
                else -> 0f
            }
            entries.add(Entry(index.toFloat(), y))
        }
        val color: Int
        val unit: String
        val drawableResId: Int
        // Mode picks colour, unit text and gradient drawable; only weight and muscle show a kg
        // unit, and an unknown mode falls back to the weight look with no unit.
        when (mode) {
            0 -> {
                color = Color.parseColor("#FFCC00")
                unit = "单位kg"
                drawableResId = R.drawable.shape_gradient_body_measure_history_weight
            }
            1 -> {
                color = Color.parseColor("#856BFC")
                unit = "单位kg"
                drawableResId = R.drawable.shape_gradient_body_measure_history_mascle
            }
            2 -> {
                color = Color.parseColor("#FF9951")
                unit = ""
                drawableResId = R.drawable.shape_gradient_body_measure_history_fat
            }
            3 -> {
                color = Color.parseColor("#5F79FF")
                unit = ""
                drawableResId = R.drawable.shape_gradient_body_measure_history_bmi
            }
            else -> {
                color = Color.parseColor("#FFCC00")
                unit = ""
                drawableResId = R.drawable.shape_gradient_body_measure_history_weight
            }
        }
        findViewById<TextView>(R.id.aubmh_tv_unit).text = unit
        findViewById<GzUserBodyMeasureLineChart>(R.id.aubmh_line_chart).setData(
            entries,
            color,
            drawableResId,
            "",
            color,
            true
        )
        // Moves the viewport to x = size - 6. With 10 items it starts at x = 4, near the newest
        // points; with fewer than 6 items the value is negative.
        findViewById<GzUserBodyMeasureLineChart>(R.id.aubmh_line_chart)
            .moveViewToX((datas.size - 6).toFloat())
    }

    /**
     * Refills the existing first data set in place, instead of calling setData, with every bean in
     * datas for the current mode, then caps the visible range.
     */
    private fun flateDataWithoutPageOne() {
        // Returns when the chart has no data set yet, since getDataSetByIndex(0) below needs one.
        val dataSetCount = findViewById<GzUserBodyMeasureLineChart>(R.id.aubmh_line_chart)?.data?.dataSetCount ?: 0
        if (dataSetCount > 0) {
        } else {
            return
        }
        val ds = datas.clone() as ArrayList<BodyHistoryDataListBean>
        ds.reverse()
        val ee = ArrayList<Entry>()
        ds.forEachIndexed { index, bean ->
            val y = when (mode) {
                0 -> {
                    bean.weight.toFloat()
                }
                1 -> {
                    bean.gslm.toFloat()
                }
                2 -> {
                    bean.pbf.toFloat()
                }
                3 -> {
                    bean.bmi.toFloat()
                }
                else -> 0f
            }
            ee.add(Entry(index.toFloat(), y))
        }
        // Clears and re-adds entries in reversed order so x indices match the axis formatter, then
        // both the data and the chart are notified before redrawing.
        findViewById<GzUserBodyMeasureLineChart>(R.id.aubmh_line_chart).data.getDataSetByIndex(0)
            .clear()
        ee.forEach {
            findViewById<GzUserBodyMeasureLineChart>(R.id.aubmh_line_chart).data.getDataSetByIndex(
                0
            )
                .addEntry(it)
        }
        findViewById<GzUserBodyMeasureLineChart>(R.id.aubmh_line_chart).data.notifyDataChanged()
        findViewById<GzUserBodyMeasureLineChart>(R.id.aubmh_line_chart).notifyDataSetChanged()
        // At most 4 x units are visible at once after this refill.
        findViewById<GzUserBodyMeasureLineChart>(R.id.aubmh_line_chart).setVisibleXRangeMaximum(4f)
        findViewById<GzUserBodyMeasureLineChart>(R.id.aubmh_line_chart).invalidate()
    }

    /**
     * Styles the chosen tab as a padded, rounded, larger white label; onTabUnselected reverses the
     * colour, size and background.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.tabView?.textView?.setTextColor(Color.WHITE)
        tab?.tabView?.textView?.setTextSize(14f)
        tab?.tabView?.textView?.setBackgroundResource(R.drawable.shape_corner15_solid_383a48)
        tab?.tabView?.textView?.setPadding(
            ViewUtils.dp2px(resources, 9f),
            ViewUtils.dp2px(resources, 4f),
            ViewUtils.dp2px(resources, 9f),
            ViewUtils.dp2px(resources, 4f)
        )
        // A null tab falls back to mode 0.
        mode = tab?.position ?: 0
        // initTabs calls this before any data arrives. Until the first load only mode is set, and
        // the chart is left empty. The placeholder bean of an empty result is never plotted.
        if (loaded && datas.none { it.flag_empty == -1 }) {
            lineChart()
        }
    }

    /**
     * Restores the grey 13sp text and removes the highlight set in onTabSelected; the padding is
     * left as set.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.tabView?.textView?.setTextColor(Color.parseColor("#87899B"))
        tab?.tabView?.textView?.setTextSize(13f)
        tab?.tabView?.textView?.background = null
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    /**
     * Sets page back to 1 and closes the loading state; no request is made here.
     */
    override fun onLoadMore() {
        page = 1
        completeRefreshListAction(page, findViewById<GzRefreshLayout>(R.id.aubmh_recycle_list))
    }

    /**
     * Requests page 1 for the member; the presenter answers through onLoaded or onFailed.
     */
    override fun onRefresh() {
        page = 1
        presenter.bodyMeasureHistory(page, targetUsrId)
    }

    /**
     * Closes the refresh state first, whatever the result, then replaces the list on page 1 or
     * appends on later pages.
     */
    override fun onLoaded(b: List<BodyHistoryDataListBean>?) {
        completeRefreshListAction(page, findViewById<GzRefreshLayout>(R.id.aubmh_recycle_list))
        if (page == 1) {
            if (datas.isNotEmpty()) {
                datas.clear()
            }
        }
        // A null result skips this whole block, so the adapter is not notified and loaded keeps
        // its value, even when page 1 cleared datas just above.
        b?.run {
            datas.addAll(b)
            if (datas.isNotEmpty()) {
                // Page 1 rebuilds the chart. Later pages refill it below, and tab changes
                // redraw it.
                if (loaded && page > 1) {
                } else {
                    lineChart()
                }
                if (page > 1) {
                    flateDataWithoutPageOne()
                }
            } else {
                // An empty result leaves a single placeholder bean flagged -1 in the list and
                // clears the chart.
                findViewById<GzUserBodyMeasureLineChart>(R.id.aubmh_line_chart).clear()
                datas.add(BodyHistoryDataListBean().apply {
                    flag_empty = -1
                })
            }
            // Runs after both branches, so the list shows either the new rows or the single
            // placeholder.
            findViewById<GzRefreshLayout>(R.id.aubmh_recycle_list).adapter?.notifyDataSetChanged()
            loaded = true
        }
    }

    /**
     * Only closes the loading state; datas, the chart and loaded are left unchanged.
     */
    override fun onFailed(e: Throwable, code: Int) {
        completeRefreshListAction(page, findViewById<GzRefreshLayout>(R.id.aubmh_recycle_list))
    }

    override fun layoutResId(): Int = R.layout.activity_user_body_measure_history
}
