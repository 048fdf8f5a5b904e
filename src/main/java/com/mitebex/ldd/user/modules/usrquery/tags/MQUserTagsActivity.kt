/*
 * Shows a paged list of one member's tag records and lets the user open an overlay fragment to add
 * tags. init reads the target id from the launching Intent, styles the title bar, attaches a list
 * adapter and starts the first load through onRefresh. The presenter answers through onLoaded or
 * onFailed, which merge each page into datas and redraw the list. The page counter is shared by
 * the refresh, load-more and result callbacks. The add-tag fragment reports back through
 * onClickEvent, which hides it and, for type 1, reloads from page one and sends a broadcast.
 */
package com.mitebex.ldd.user.modules.usrquery.tags

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mitebex.ldd.user.R
import com.mitebex.ldd.user.adapter.UnicoRecyAdapter
import com.mitebex.ldd.user.adapter.UnicoRecyListEmptyAdapter
import com.mitebex.ldd.user.adapter.UnicoViewsHolder
import com.mitebex.ldd.user.base.BaseKtWithPresenterActivity
import com.mitebex.ldd.user.base.IBasePresenter
import com.mitebex.ldd.user.modules.usrquery.MemberQueryUserDetailPresenter
import com.mitebex.ldd.user.modules.usrquery.entity.MQMemberTagListBean
import com.mitebex.ldd.user.utils.StatusBarTool
import com.mitebex.ldd.user.utils.ToastUtil
import com.mitebex.ldd.user.utils.ViewUtils
import com.mitebex.ldd.user.view.TitleManager
import com.mitebex.ldd.user.wideget.GzRefreshLayout
import com.mitebex.ldd.user.wideget.tags.Alignment
import com.mitebex.ldd.user.wideget.tags.FlowLayoutManager
import com.mitebex.ldd.user.wideget.x_rv.XRecyclerView

class MQUserTagsActivity : BaseKtWithPresenterActivity(), XRecyclerView.LoadingListener,
        IMQUserTagsListView, IUserAddTagsClickListener {

    companion object {
        /**
         * Separator that each item's tagName is split on to get the single tags shown in the inner
         * flow list.
         */
        var FLAG_SPLIT = Character.toString('\u221A')
        /**
         * init reads "targetUserId" back and falls back to an empty string when it is absent.
         */
        fun obtain(c: Context, targetUserId: String): Intent {
            return Intent(c, MQUserTagsActivity::class.java).putExtra("targetUserId", targetUserId)
        }
    }

    private val presenter = MemberQueryUserDetailPresenter()

    /**
     * Backing list shared with the adapter; when a load leaves it empty it holds one
     * MQMemberTagListBean(-1) placeholder.
     */
    private val datas = ArrayList<MQMemberTagListBean>()
    /**
     * Page last requested, starting at 1: reset by onRefresh, raised by onLoadMore and lowered
     * again by onFailed when above 1.
     */
    private var page: Int = 1
    /**
     * The add-tag fragment is stored under this tag, so fmAddTag and onKeyDown find the same
     * instance.
     */
    private val FM_TAG = "AcMQUserTagsChildFm"
    private var targetUserId: String? = ""
    override fun presenter(): IBasePresenter {
        return presenter
    }

    override fun layoutResId(): Int = R.layout.activity_mq_user_tags


    override fun init() {
        targetUserId = intent?.getStringExtra("targetUserId") ?: ""
        StatusBarTool.setColor(this, rcolor(R.color.white), 0xff, true)
        presenter.attach(this)
        // The right title button is restyled as a green "add tag" chip that opens the overlay.
        TitleManager(this, "会员标签", null).apply {
            title_left_image.setOnClickListener { finish() }
            title_right_image.apply {
                (layoutParams as ViewGroup.MarginLayoutParams).rightMargin = ViewUtils.dp2px(this@MQUserTagsActivity.resources, 12f)
                // The same params object is set again so that the changed right margin takes
                // effect.
                setLayoutParams(layoutParams)
                setPadding(ViewUtils.dp2px(this@MQUserTagsActivity.resources, 5f), ViewUtils.dp2px(this@MQUserTagsActivity.resources, 4f), ViewUtils.dp2px(this@MQUserTagsActivity.resources, 5f), ViewUtils.dp2px(this@MQUserTagsActivity.resources, 4f))
                text = "添加标签"
                textSize = 10f
                setTextColor(Color.WHITE)

                //icon
                compoundDrawablePadding = ViewUtils.dp2px(this@MQUserTagsActivity.resources, 2f)
                val icon = ContextCompat.getDrawable(this@MQUserTagsActivity, R.drawable.icon_mq_usr_tags_add)
                // setCompoundDrawables draws using the drawable's bounds, so they are set to its
                // intrinsic size first; a null icon leaves the button without one.
                icon?.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
                setCompoundDrawables(icon, null, null, null)

                setBackgroundResource(R.drawable.shape_corner16_solid_1cae74)
                setOnClickListener {
                    //show addTag view
                    fmAddTag(true)
                }
            }
        }
        findViewById<GzRefreshLayout>(R.id.amut_refresh_list).apply {
            layoutManager = LinearLayoutManager(this@MQUserTagsActivity)
        }
        findViewById<GzRefreshLayout>(R.id.amut_refresh_list).setLoadingListener(this)
        findViewById<GzRefreshLayout>(R.id.amut_refresh_list).apply {
            adapter = object : UnicoRecyListEmptyAdapter<MQMemberTagListBean>(this@MQUserTagsActivity, datas, R.layout.item_mq_user_tags_list) {

                // Each row's flagEmpty is handed to the empty-list adapter as its view type.
                override fun itemViewType(position: Int): Int {
                    return list[position].flagEmpty
                }

                override fun convert(holder: UnicoViewsHolder?, item: MQMemberTagListBean?, position: Int, payloads: MutableList<Any>?) {
                    holder?.itemView?.apply {
                        setLayoutParams((layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                            // Only the first row gets a 12dp top gap; other rows are reset to 0
                            // because holders are reused.
                            topMargin = if (position == 0) {
                                ViewUtils.dp2px(this@MQUserTagsActivity.resources, 12f)
                            } else 0
                        })
                    }

                    val tv_title: TextView? = holder?.getView(R.id.item_mq_usr_tags_tv_title)
                    val child_list: RecyclerView? = holder?.getView(R.id.item_mq_usr_tags_child_list)
                    tv_title?.text = SpannableStringBuilder().apply {
                        // Null parts become empty, so emptype "A" with a null empName gives "A-".
                        append(SpannableString("${item?.emptype ?: ""}-${item?.empName ?: ""}"))

                        append(SpannableString(" ${item?.regdate ?: ""}").apply {
                            // The spans run from 0 to lastIndex + 1, covering the whole appended
                            // text including its leading space: " x" has lastIndex 1, so the span
                            // is 0 to 2.
                            setSpan(AbsoluteSizeSpan(ViewUtils.sp2px(this@MQUserTagsActivity.resources, 12f)), 0, lastIndex.inc(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            setSpan(ForegroundColorSpan(rcolor(R.color.color_grey_8d8b93)), 0, lastIndex.inc(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        })
                    }

                    val _tagList = ArrayList<String>()
                    // A tagName without the separator gives one tag, an empty one gives a single
                    // empty tag, and a null one gives none.
                    item?.tagName?.split(FLAG_SPLIT)?.forEach { _tagList.add(it) }
                    // Tags are laid out left-aligned and wrap onto new lines; auto-measure lets
                    // the nested list take the height of its content.
                    child_list?.layoutManager = FlowLayoutManager().setAlignment(Alignment.LEFT).apply {
                        isAutoMeasureEnabled = true
                    }
                    child_list?.adapter = object : UnicoRecyAdapter<String>(context, _tagList, R.layout.layout_item_query_member_detail_child_list_type0) {
                        override fun convert(h: UnicoViewsHolder?, b: String?, p: Int) {
                            h?.setTvTxt(R.id.item_query_member_detail_child_list_tv_0, b ?: "")
                        }
                    }
                }

                override fun emptyView(context: Context?): FrameLayout {
                    return ViewUtils.addListEmptyView(context, R.drawable.icon_place_holder_sport_overview_empty, "暂无数据")
                }
            }
        }
        // Starts the first load as soon as the screen is set up.
        onRefresh()
    }

    override fun onLoadMore() {
        // The page is raised before the request, and onFailed undoes it if the request fails.
        page++
        presenter.memberTagedList(targetUserId ?: "", page)
    }

    override fun onRefresh() {
        page = 1
        presenter.memberTagedList(targetUserId ?: "", page)
    }

    /**
     * The refresh or load-more state is ended first, whether or not the result has rows.
     */
    override fun onLoaded(r: MutableList<MQMemberTagListBean>?) {
        completeRefreshListAction(page, findViewById<GzRefreshLayout>(R.id.amut_refresh_list))
        // A null result leaves both the list and the adapter untouched.
        r?.apply {
            // Page 1 replaces the rows shown before; later pages are appended.
            if (page == 1 && datas.isNotEmpty()) {
                datas.clear()
            }
            datas.addAll(this)

            if (datas.isEmpty()) {
                datas.add(MQMemberTagListBean(-1))
            } else {
                // setNoMore is given the size of this page alone, not of the whole list.
                findViewById<GzRefreshLayout>(R.id.amut_refresh_list).setNoMore(this@apply.size)
            }

            findViewById<GzRefreshLayout>(R.id.amut_refresh_list).adapter?.notifyDataSetChanged()
        }

    }

    override fun onFailed(e: Throwable, code: Int) {
        completeRefreshListAction(page, findViewById<GzRefreshLayout>(R.id.amut_refresh_list))
        // A failed later page is requested again on the next load more.
        if (page > 1) page--
        ToastUtil.setToast(e.message)
    }

    /**
     * Shows or hides the fragment if it already exists; it is created only on a request to show,
     * and hiding when none exists commits an empty transaction.
     */
    private fun fmAddTag(isNeedToShow: Boolean = false) {
        supportFragmentManager.apply {
            var fm = findFragmentByTag(FM_TAG)
            val ta = beginTransaction()
            if (fm != null) {
                if (isNeedToShow)
                    ta.show(fm)
                else ta.hide(fm)
            } else {
                if (isNeedToShow) {
                    fm = FmMQUserAddTags.instance(targetUserId ?: "")
                    fm.setClickEventListener(this@MQUserTagsActivity)
                    // The activity is registered as the listener before adding, so onClickEvent
                    // receives the fragment's events.
                    ta.add(R.id.amut_fm_container, fm, FM_TAG)
                    ta.show(fm)
                }
            }
            ta.commit()
        }

    }

    /**
     * Back first hides a visible add-tag overlay and consumes the key; otherwise the default
     * handling runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val fm = supportFragmentManager.findFragmentByTag(FM_TAG)
            fm?.let {
                if (it.isVisible) {
                    fmAddTag(false)
                    return true
                }
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * Type -1 only hides the overlay; type 1 reloads page 1, hides it and broadcasts
     * "action.refresh_user_detail"; other types are ignored.
     */
    override fun onClickEvent(type: Int, extra: Bundle?) {
        when (type) {
            -1 -> fmAddTag(false)
            1 -> {
                //refresh user tags
                onRefresh()
                fmAddTag(false)
                sendBroadcast(Intent("action.refresh_user_detail"))
            }
        }
    }
}
