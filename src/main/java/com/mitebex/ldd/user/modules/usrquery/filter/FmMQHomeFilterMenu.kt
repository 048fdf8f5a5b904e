/*
 * Filter panel for the member query. It reads the four-item configuration from its arguments and
 * keeps per-section state: the chosen left row in leftIndex, the chosen option in each group's
 * selectedChildIndex, and one rate row in rateIndex. render() rebuilds both lists from this state
 * after every change. A choice writes into filter through put(), or straight into storeId and
 * empId for section 0. The submit button hands the filter to the callback. Staff for a store are
 * fetched by the presenter the first time that store is opened, and onCompleted() redraws when
 * they arrive.
 */
package com.mitebex.ldd.user.modules.usrquery.filter

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mitebex.ldd.user.R
import com.mitebex.ldd.user.adapter.UnicoRecyAdapter
import com.mitebex.ldd.user.adapter.UnicoViewsHolder
import com.mitebex.ldd.user.base.BaseKtLazyFmWithPresenter
import com.mitebex.ldd.user.base.IBasePresenter
import com.mitebex.ldd.user.modules.usrquery.MemberQueryUserDetailPresenter
import com.mitebex.ldd.user.modules.usrquery.entity.MQHomeFilterMenuBean
import com.mitebex.ldd.user.modules.usrquery.entity.filter.MQFilterMenuConfBean
import com.mitebex.ldd.user.modules.usrquery.entity.filter.MQFilterMenuConfChildListBean
import com.mitebex.ldd.user.modules.usrquery.entity.filter.MQFilterMenuConfMainBean
import com.mitebex.ldd.user.utils.ToastUtil

/**
 * 会员查询筛选面板：四个分区（0 门店/员工，1 会员，2 会籍/私教，3 活跃度/运动）对应配置的四项。
 * 左列是配置的 left（门店或筛选项），右列是同一位置 main 的选项；会员类型的选项下另有出勤频次。
 * 选择即记入筛选条件，"确定"提交，"重置"恢复当前分区。
 */
class FmMQHomeFilterMenu : BaseKtLazyFmWithPresenter(), IFmMQHomeFilterMenuView {

    companion object {
        /**
         * The configuration is copied into an ArrayList for the Bundle; selectedType becomes the
         * first section shown.
         */
        fun instance(conf: MutableList<MQFilterMenuConfBean>, selectedType: Int) = FmMQHomeFilterMenu().apply {
            arguments = Bundle().apply {
                putParcelableArrayList("conf", ArrayList(conf))
                putInt("selectedType", selectedType)
            }
        }

        /** 出勤频次选项所对应的会员类型：沉睡会员按未到店天数，其余按月出勤次数 */
        private const val RATE_SLEEP = "沉睡会员"
    }

    /**
     * A presenter owned by this fragment; initView() attaches it before any request can be made.
     */
    private val presenter = MemberQueryUserDetailPresenter()
    /**
     * Stays null until setFilterMenuSelectCallback runs; submitting before that does nothing.
     */
    private var callback: MQHomeFilterMenuSelectCallback? = null
    /**
     * Set in onCreate; missing arguments give an empty list, so entry() and group() then return
     * null.
     */
    private lateinit var conf: ArrayList<MQFilterMenuConfBean>
    private var section = 0
    /**
     * One selected left row per section, each starting at 0 and kept when switching sections.
     */
    private val leftIndex = IntArray(4)
    /**
     * Index among the rate rows that follow a member-type group's options; -1 means none chosen.
     * One value serves all sections.
     */
    private var rateIndex = -1
    private val filter = MQHomeFilterMenuBean().apply { init() }
    /**
     * Both lists back the adapters and are refilled in place by render().
     */
    private val leftItems = ArrayList<String>()
    private val mainItems = ArrayList<MQFilterMenuConfChildListBean>()

    /** 门店/员工数据尚未取得（全部门店下还没有员工） */
    val isManageDataEmpty: Boolean
        get() = conf.getOrNull(0)?.main?.getOrNull(0)?.list.isNullOrEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        conf = arguments?.getParcelableArrayList("conf") ?: ArrayList()
        section = arguments?.getInt("selectedType") ?: 0
    }

    override fun layoutResId(): Int = R.layout.fm_mq_home_filter_menu

    override fun presenter(): IBasePresenter = presenter

    override fun initView() {
        presenter.attach(this)
        requireView().findViewById<RecyclerView>(R.id.fm_mqhfm_left).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = object : UnicoRecyAdapter<String>(context, leftItems, R.layout.layout_simple_item_1) {
                override fun convert(holder: UnicoViewsHolder?, item: String?, position: Int) {
                    row(holder, item, position == leftIndex[section])
                    holder?.itemView?.setBackgroundColor(if (position == leftIndex[section]) Color.WHITE else Color.TRANSPARENT)
                }

                override fun itemClickObtain(view: View?, item: String?, position: Int) = onLeft(position)
            }
        }
        requireView().findViewById<RecyclerView>(R.id.fm_mqhfm_main).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = object : UnicoRecyAdapter<MQFilterMenuConfChildListBean>(context, mainItems, R.layout.layout_simple_item_1) {
                override fun convert(holder: UnicoViewsHolder?, item: MQFilterMenuConfChildListBean?, position: Int) {
                    val group = group()
                    val size = group?.list?.size ?: 0
                    // Rows below size are the group's own options; rows from size on are rate
                    // rows. With 3 member types, position 4 is rate row 1 and is selected when
                    // rateIndex is 1.
                    val selected = if (position < size) position == group?.selectedChildIndex else position - size == rateIndex
                    // 频次选项缩进显示在所选会员类型之下
                    row(holder, if (position < size) item?.name else "    ${item?.name}", selected)
                }

                override fun itemClickObtain(view: View?, item: MQFilterMenuConfChildListBean?, position: Int) = onMain(position)
            }
        }
        requireView().findViewById<View>(R.id.fm_mqhfm_btn_reset).setOnClickListener { reset() }
        requireView().findViewById<View>(R.id.fm_mqhfm_btn_submit).setOnClickListener {
            callback?.onMenuSubmit(filter.copy(), filter.isDiff())
        }
        // render() returns early before the view exists, so this call draws the first section.
        render()
    }

    override fun data() {
    }

    fun setFilterMenuSelectCallback(callback: MQHomeFilterMenuSelectCallback) {
        this.callback = callback
    }

    /** 门店/员工重新取得后替换第一项配置，其余分区的选择保留 */
    fun reattachData(src: MutableList<MQFilterMenuConfBean>) {
        if (src.isNotEmpty()) {
            // Changes only conf and leftIndex; the lists change at the next render.
            if (conf.isEmpty()) conf.add(src[0]) else conf[0] = src[0]
            leftIndex[0] = 0
        }
    }

    fun ofManager() = show(0)

    fun ofMember() = show(1)

    fun ofMemberShipOrCoach() = show(2)

    fun ofActive() = show(3)

    private fun show(target: Int) {
        section = target
        render()
    }

    override fun onCompleted(adapterPos: Int) {
        // Redraws only if section 0 is still showing and the store that was fetched is still
        // selected; otherwise the data appears at the next render.
        if (section == 0 && leftIndex[0] == adapterPos) render()
    }

    override fun onFailed(e: Throwable, code: Int) {
        ToastUtil.setToast(e.message)
    }

    private fun entry(): MQFilterMenuConfBean? = conf.getOrNull(section)

    /**
     * The main group at the same index as the chosen left row.
     */
    private fun group(): MQFilterMenuConfMainBean? = entry()?.main?.getOrNull(leftIndex[section])

    private fun rates(): List<MQFilterMenuConfChildListBean> {
        val group = group() ?: return emptyList()
        // Only a group whose apply is "memberType" has rates, based on its chosen type; with no
        // type chosen, null is passed.
        return if (group.apply == "memberType") presenter.rateListViaMemberType(group.list?.getOrNull(group.selectedChildIndex)) else emptyList()
    }

    private fun row(holder: UnicoViewsHolder?, text: String?, selected: Boolean) {
        holder?.getView<TextView>(R.id.layout_simple_item_text_1)?.apply {
            this.text = text ?: ""
            setTextColor(if (selected) resColor(R.color.color_green_1cae74) else Color.BLACK)
        }
    }

    private fun render() {
        // Does nothing until the view exists.
        val root = view ?: return
        leftItems.clear()
        entry()?.left?.forEach { leftItems.add(it.title ?: "") }
        mainItems.clear()
        group()?.list?.let { mainItems.addAll(it) }
        // Rate rows always come after the group's own options, which is what convert() and
        // onMain() rely on.
        mainItems.addAll(rates())
        root.findViewById<RecyclerView>(R.id.fm_mqhfm_left).adapter?.notifyDataSetChanged()
        root.findViewById<RecyclerView>(R.id.fm_mqhfm_main).adapter?.notifyDataSetChanged()
    }

    private fun onLeft(position: Int) {
        // Saved before the fetch check so group() looks at the newly chosen store.
        leftIndex[section] = position
        val left = entry()?.left?.getOrNull(position)
        // 门店的员工第一次打开时才请求
        if (section == 0 && left != null && group()?.list.isNullOrEmpty()) {
            presenter.managerFilterMenu(conf, left.eleId ?: "", left.title ?: "", position)
        }
        render()
    }

    private fun onMain(position: Int) {
        val group = group() ?: return
        val size = group.list?.size ?: 0
        if (position < size) {
            // Safe to assert here: position below size means the list is non-null, since a null
            // list gives size 0.
            val child = group.list!![position]
            if (section == 0) {
                // 只能选一家门店下的一位员工
                entry()?.main?.forEach { it.selectedChildIndex = -1 }
                filter.storeId = entry()?.left?.getOrNull(leftIndex[0])?.eleId ?: ""
                filter.empId = child.value ?: ""
            } else {
                // A new member type changes the rate rows, so the old rate choice and both rate
                // ranges are cleared.
                if (group.apply == "memberType") {
                    rateIndex = -1
                    put("InstoreTimes", "")
                    put("LeaveDay", "")
                }
                put(group.apply, child.value)
            }
            group.selectedChildIndex = position
        } else {
            // With 3 types, position 5 gives rateIndex 2.
            rateIndex = position - size
            val type = group.list?.getOrNull(group.selectedChildIndex)?.name
            // The chosen type decides which range the rate value fills.
            put(if (type == RATE_SLEEP) "LeaveDay" else "InstoreTimes", mainItems[position].value)
        }
        render()
    }

    private fun reset() {
        // Clears only the current section's choices; other sections keep theirs.
        entry()?.main?.forEach { it.selectedChildIndex = -1 }
        leftIndex[section] = 0
        if (section == 1) rateIndex = -1
        // 筛选条件的分组：0 门店员工，1 会员，3 会籍/私教天数，4 次数
        filter.resetByType(if (section >= 2) section + 1 else section)
        render()
    }

    /** 把所选的值记入筛选条件：apply 为字段名，区间值 "min-max" 拆成最小、最大两项 */
    private fun put(apply: String?, value: String?) {
        // Examples: "3-5" gives min "3" and max "5"; "7" gives "7" for both; "10-" gives min "10"
        // and an empty max. An unknown apply changes nothing.
        val v = value ?: ""
        val min = v.substringBefore("-")
        val max = if (v.contains("-")) v.substringAfter("-") else v
        with(filter) {
            when (apply) {
                "memberType" -> memberType = v
                "status" -> status = v
                "sex" -> sex = v
                "instoreStatus" -> instoreStatus = v
                "InstoreTimes" -> { minInstoreTimes = min; maxInstoreTimes = max }
                "LeaveDay" -> { minLeaveDay = min; maxLeaveDay = max }
                "CardDay" -> { minCardDay = min; maxCardDay = max }
                "CourseDay" -> { minCourseDay = min; maxCourseDay = max }
                "CourseTimes" -> { minCourseTimes = min; maxCourseTimes = max }
                "GroupTimes" -> { minGroupTimes = min; maxGroupTimes = max }
                "Aerobic" -> { minAerobic = min; maxAerobic = max }
                "Anaerobic" -> { minAnaerobic = min; maxAnaerobic = max }
            }
        }
    }
}
