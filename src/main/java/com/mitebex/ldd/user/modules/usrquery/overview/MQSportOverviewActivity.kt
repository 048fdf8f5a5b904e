/*
 * Shows one member's exercise summary. It has two header counts (days trained this week and this
 * month) and a two-column grid of four cards: private coaching, group classes, aerobic and
 * anaerobic exercise. init reads the target user id from the launching intent, styles the status
 * bar and title, attaches itself to the presenter, draws everything with zero defaults, and then
 * requests the summary. When the presenter calls onDetail, the stored bean is replaced and
 * basicInfo rebuilds the headers and a new adapter from it. onFailed only shows the error message.
 * Tapping a card opens the detail screen for that card's type and the same user.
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
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.mitebex.ldd.user.R
import com.mitebex.ldd.user.adapter.UnicoRecyAdapter
import com.mitebex.ldd.user.adapter.UnicoViewsHolder
import com.mitebex.ldd.user.base.BaseKtWithPresenterActivity
import com.mitebex.ldd.user.base.IBasePresenter
import com.mitebex.ldd.user.modules.usrquery.MemberQueryUserDetailPresenter
import com.mitebex.ldd.user.modules.usrquery.entity.MQSportOverviewBean
import com.mitebex.ldd.user.modules.usrquery.entity.MQSportOverviewHomeBean
import com.mitebex.ldd.user.utils.GzCharTool
import com.mitebex.ldd.user.utils.StatusBarTool
import com.mitebex.ldd.user.utils.ToastUtil
import com.mitebex.ldd.user.utils.ViewUtils
import com.mitebex.ldd.user.view.TitleManager
import kotlinx.android.synthetic.main.activity_mq_sport_overview.*

/**
 * 运动概况
 */
class MQSportOverviewActivity : BaseKtWithPresenterActivity(), IMQSportOverviewView {

    private val presenter = MemberQueryUserDetailPresenter()
    // Null until onDetail delivers data; basicInfo reads it with ?: 0 fallbacks, so the first
    // render shows zeros.
    private var overviewBean: MQSportOverviewBean? = null
    // Stays empty when the intent carries no extra, and the empty id is still passed to the
    // presenter and to the detail screen.
    private var targetUserId: String = ""

    companion object {
        /**
         * The extra key must match the one read in init, or init falls back to an empty id.
         */
        fun obtain(c: Context, targetUsrId: String): Intent {
            return Intent(c, MQSportOverviewActivity::class.java)
                .putExtra("targetUserId", targetUsrId)
        }
    }

    override fun layoutResId(): Int = R.layout.activity_mq_sport_overview

    override fun presenter(): IBasePresenter = presenter

    override fun init() {
        targetUserId = intent?.getStringExtra("targetUserId") ?: ""
        StatusBarTool.setColor(this@MQSportOverviewActivity, rcolor(R.color.color_green_1cae74), 255)
        // Attached before sportOverview is called below so the presenter has a view to report its
        // result to.
        presenter.attach(this@MQSportOverviewActivity)

        //自定义头布局
        TitleManager(this@MQSportOverviewActivity, "运动概况", null).run {
            title_text.setTextColor(Color.WHITE)
            parent_layouts.setBackgroundColor(rcolor(R.color.color_green_1cae74))
            splitBorder.visibility = View.GONE
            title_left_image.let {
                val drawable = ContextCompat.getDrawable(this@MQSportOverviewActivity, R.drawable.ic_wihte_back)
                drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                it.setCompoundDrawables(drawable, null, null, null)
                it.setOnClickListener {
                    finish()
                }
            }
        }

        // First render with the null bean, so zeros show before the request returns.
        basicInfo()

        //查询运动概况
        presenter.sportOverview(targetUserId)
    }

    // Each call rewrites the header texts and installs a fresh layout manager and adapter built
    // from the current overviewBean, which is how onDetail refreshes the screen.
    private fun basicInfo() {
        amqso_header_active_weekly.text = SpannableString("${overviewBean?.workoutWeek
            ?: 0}\n本周锻炼(天)").apply {
            // Spans cover only the number before the newline; for "3\n本周锻炼(天)" just "3" becomes
            // white, 28sp and bold, while the label keeps the TextView's own style.
            setSpan(ForegroundColorSpan(Color.WHITE), 0, indexOf("\n"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(AbsoluteSizeSpan(ViewUtils.sp2px(resources, 28f)), 0, indexOf("\n"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(Typeface.BOLD), 0, indexOf("\n"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        amqso_header_active_monthly.text = SpannableString("${overviewBean?.workoutMonth
            ?: 0}\n本月锻炼(天)").apply {
            setSpan(ForegroundColorSpan(Color.WHITE), 0, indexOf("\n"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(AbsoluteSizeSpan(ViewUtils.sp2px(resources, 28f)), 0, indexOf("\n"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(Typeface.BOLD), 0, indexOf("\n"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        amqso_data_list.run {
            // Positions 0 and 1 take one span each and share the first row. Every later position
            // takes both spans, so the aerobic and anaerobic cards each fill a whole row.
            layoutManager = GridLayoutManager(this@MQSportOverviewActivity, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (position > 1) {
                            2
                        } else 1
                    }
                }
            }
            // The order of this list fixes what each position means in convert: 0 coaching, 1
            // group classes, 2 aerobic, 3 anaerobic.
            adapter = object : UnicoRecyAdapter<MQSportOverviewHomeBean>(this@MQSportOverviewActivity, ArrayList<MQSportOverviewHomeBean>().apply {
                add(MQSportOverviewHomeBean(MQSportViewType.COACH, "${overviewBean?.education
                    ?: 0}"))
                add(MQSportOverviewHomeBean(MQSportViewType.TUAN, "${overviewBean?.exercise
                    ?: 0}"))
                // The aerobic and anaerobic cards carry two values each. Distance or strength is
                // formatted with 2 passed as the second argument, and missing values fall back to
                // 0.0 or 0.
                add(MQSportOverviewHomeBean(MQSportViewType.OYX, GzCharTool.formatNum4SportRecord(overviewBean?.aerobic?.distance
                    ?: 0.0, 2), "${overviewBean?.aerobic?.Fitness
                    ?: 0}"))
                add(MQSportOverviewHomeBean(MQSportViewType.NO_OYX, GzCharTool.formatNum4SportRecord(overviewBean?.anaerobic?.strength
                    ?: 0.0, 2), "${overviewBean?.anaerobic?.times
                    ?: 0}"))
            }, R.layout.item_mq_sport_overview_home_data) {
                override fun convert(holder: UnicoViewsHolder?, item: MQSportOverviewHomeBean?, position: Int) {
                    //外层布局
                    holder?.itemView?.run {
                        layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                            // Puts a 6dp gap between the two half-width cards: card 0 gets a right
                            // margin and card 1 a left margin. Full-width rows get neither, and
                            // every card gets a 12dp bottom margin.
                            rightMargin = if (position == 0) ViewUtils.dp2px(this@MQSportOverviewActivity.resources, 6f) else 0
                            leftMargin = if (position == 1) ViewUtils.dp2px(this@MQSportOverviewActivity.resources, 6f) else 0
                            bottomMargin = ViewUtils.dp2px(this@MQSportOverviewActivity.resources, 12f)
                        }
                    }

                    //数据布局
                    holder?.getView<LinearLayout>(R.id.item_mq_sport_overview_home_root)?.run {
                        layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                            // Half-width cards at positions 0 and 1 are 170dp tall; full-width
                            // cards are 140dp.
                            height = ViewUtils.dp2px(this@MQSportOverviewActivity.resources, if (position == 0 || position == 1) {
                                170f
                            } else 140f)
                        }
                    }

                    val tvTitle = holder?.getView<TextView>(R.id.item_mq_sport_overview_home_tv_title)
                    val tvVal0 = holder?.getView<TextView>(R.id.item_mq_sport_overview_home_tv_val0)
                    val tvVal1 = holder?.getView<TextView>(R.id.item_mq_sport_overview_home_tv_val1)

                    tvTitle?.text = item?.itemType?.typeName
                    // The number above the newline is styled green, 32sp and bold. The unit below
                    // it is the first element of the pair returned by convertValUnitForItemType.
                    tvVal0?.text = SpannableString("${item?.val0}\n${item?.convertValUnitForItemType()?.first}").apply {
                        setSpan(ForegroundColorSpan(rcolor(R.color.color_green_1cae74)), 0, indexOf("\n"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        setSpan(AbsoluteSizeSpan(ViewUtils.sp2px(resources, 32f)), 0, indexOf("\n"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        setSpan(StyleSpan(Typeface.BOLD), 0, indexOf("\n"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }

                    // Only the two-value cards at positions 2 and 3 show the second value.
                    // Positions 0 and 1 hide it and clear its text so that a reused holder does
                    // not show stale content.
                    when (position) {
                        0, 1 -> {
                            tvVal1?.visibility = View.GONE
                            tvVal1?.text = ""
                        }
                        else -> {
                            tvVal1?.visibility = View.VISIBLE
                            // A null val1 prints as an empty number, and the unit line comes from
                            // the second element of the pair.
                            tvVal1?.text = SpannableString("${item?.val1
                                ?: ""}\n${item?.convertValUnitForItemType()?.second}").apply {
                                setSpan(ForegroundColorSpan(rcolor(R.color.color_green_1cae74)), 0, indexOf("\n"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                setSpan(AbsoluteSizeSpan(ViewUtils.sp2px(resources, 32f)), 0, indexOf("\n"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                setSpan(StyleSpan(Typeface.BOLD), 0, indexOf("\n"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        }
                    }
                }

                override fun itemClickObtain(view: View?, item: MQSportOverviewHomeBean?, position: Int) {
                    // Opens the detail screen with the tapped card's type and the same target user
                    // id this screen was opened with.
                    context.startActivity(MQSportOverviewDetailActivity.obtain(context, item?.itemType!!, targetUserId))
                }
            }
        }
    }

    // Presenter callback with the fetched summary; a null bean redraws everything as zeros.
    override fun onDetail(b: MQSportOverviewBean?) {
        this@MQSportOverviewActivity.overviewBean = b

        basicInfo()
    }

    // Only the message is shown; the code is ignored and the values already on screen stay as they
    // are.
    override fun onFailed(e: Throwable, code: Int) {
        ToastUtil.setToast(e.message)
    }
}
