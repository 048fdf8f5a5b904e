/*
 * Shows a user's other notes as a paged list and lets the viewer add a note through an input
 * dialog. init reads the target user id from the intent, attaches the presenter, styles the title
 * bar's add button, builds the list adapter and then loads page 1. Refresh and load-more ask the
 * presenter for a page, and results come back through onLoaded, onAddRemark or onFailed. These
 * callbacks share the page counter and the addingRemark flag: load-more steps the page forward
 * before asking, a failed list load steps it back, and a successful add reloads page 1 and
 * broadcasts a refresh action.
 */
package com.mitebex.ldd.user.modules.usrquery.remark

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.mitebex.ldd.user.R
import com.mitebex.ldd.user.adapter.UnicoRecyListEmptyAdapter
import com.mitebex.ldd.user.adapter.UnicoViewsHolder
import com.mitebex.ldd.user.base.BaseKtWithPresenterActivity
import com.mitebex.ldd.user.base.IBasePresenter
import com.mitebex.ldd.user.modules.usrquery.MemberQueryUserDetailPresenter
import com.mitebex.ldd.user.modules.usrquery.entity.MQUserRemarkListBean
import com.mitebex.ldd.user.utils.StatusBarTool
import com.mitebex.ldd.user.utils.ToastUtil
import com.mitebex.ldd.user.utils.ViewUtils
import com.mitebex.ldd.user.utils.dialog.IDialogWithInputListener
import com.mitebex.ldd.user.utils.dialog.MemberQueryWithInputDialog
import com.mitebex.ldd.user.view.TitleManager
import com.mitebex.ldd.user.wideget.x_rv.XRecyclerView
import kotlinx.android.synthetic.main.activity_mq_user_tags.*

/**
 * 其他备注 界面
 */
class MQUserRemarkActivity : BaseKtWithPresenterActivity(), IMQUserRemarkView,
    XRecyclerView.LoadingListener {

    private val presenter = MemberQueryUserDetailPresenter()

    private var targetUserId: String? = ""

    private val datas = ArrayList<MQUserRemarkListBean>()
    private var page = 1
    // Set while a note is being added, so a failed add does not step the page back.
    private var addingRemark = false

    companion object {
        /**
         * Stores the id under the same "targetUserId" key that init reads back.
         */
        fun obtain(c: Context, targetUserId: String) = Intent(c, MQUserRemarkActivity::class.java)
            .putExtra("targetUserId", targetUserId)
    }

    override fun layoutResId(): Int = R.layout.activity_mq_user_tags
    override fun presenter(): IBasePresenter = presenter

    override fun init() {
        // Becomes null if the extra is missing; list requests then send an empty id, and the add
        // dialog does nothing.
        targetUserId = intent?.getStringExtra("targetUserId")

        StatusBarTool.setColor(this, rcolor(R.color.white), 255, true)
        // Must run before the onRefresh at the end of init, which already sends a request.
        presenter.attach(this)

        TitleManager(this, "其他备注", null).also {
            it.title_left_image.setOnClickListener {
                finish()
            }
            it.title_right_image.also {
                // The cast throws ClassCastException if the title view's parent does not supply
                // margin layout params.
                it.layoutParams = (it.layoutParams as ViewGroup.MarginLayoutParams).also {
                    it.rightMargin = ViewUtils.dp2px(resources, 12f)
                }
                it.setPadding(
                    ViewUtils.dp2px(resources, 5f), ViewUtils.dp2px(resources, 4f),
                    ViewUtils.dp2px(resources, 5f), ViewUtils.dp2px(resources, 4f)
                )

                it.text = "添加备注"
                it.textSize = 10f
                it.setTextColor(Color.WHITE)
                it.compoundDrawablePadding = ViewUtils.dp2px(resources, 2f)
                // setCompoundDrawables draws with the bounds it is given, so they are set to the
                // intrinsic size first; a null drawable leaves the button without an icon.
                ContextCompat.getDrawable(this, R.drawable.icon_mq_usr_tags_add)?.apply {
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                }.also { drawableLeft ->
                    it.setCompoundDrawables(drawableLeft, null, null, null)
                }

                it.setBackgroundResource(R.drawable.shape_corner16_solid_1cae74)
                it.setOnClickListener { showAddRemarkDialog() }
            }
        }

        // 列表初始化
        amut_refresh_list.layoutManager = LinearLayoutManager(this)
        amut_refresh_list.setLoadingListener(this@MQUserRemarkActivity)
        amut_refresh_list.adapter = object :
            UnicoRecyListEmptyAdapter<MQUserRemarkListBean>(this, datas, R.layout.item_mq_user_remark_list) {
            override fun convert(
                holder: UnicoViewsHolder?,
                item: MQUserRemarkListBean?,
                position: Int,
                payloads: MutableList<Any>?
            ) {

                (holder?.itemView?.layoutParams as? ViewGroup.MarginLayoutParams)?.also {
                    // Only the first row gets the 12dp gap below the title bar; recycled rows are
                    // reset to 0.
                    it.topMargin =
                        if (position == 0) ViewUtils.dp2px(this@MQUserRemarkActivity.resources, 12f) else 0
                }.also {
                    // Setting the params again makes the view lay out with the changed margin.
                    holder?.itemView?.layoutParams = it
                }

                // 用户身份
                val itemTitleFrame = holder?.getView<TextView>(R.id.item_mq_usr_remark_tv_title)
                val itemRemarkFrame =
                    holder?.getView<TextView>(R.id.item_mq_usr_remark_tv_content)
                val frame = SpannableStringBuilder()
                // Missing fields become empty strings, so a row with neither field shows just "-".
                frame.append(SpannableString("${item?.EmpType ?: ""}-${item?.CHNName ?: ""}"))

                // The leading space separates the date from the name, and the spans below cover
                // only this date segment, leaving the name in the TextView's own style.
                val appendSignEndTag =
                    SpannableString(" ${item?.regdate ?: ""}")
                val sp = ViewUtils.sp2px(this@MQUserRemarkActivity.resources, 12f)
                appendSignEndTag.setSpan(
                    AbsoluteSizeSpan(sp),
                    0, appendSignEndTag.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val GISignColor = rcolor(R.color.color_grey_8d8b93)
                appendSignEndTag.setSpan(
                    ForegroundColorSpan(GISignColor),
                    0, appendSignEndTag.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                frame.append(appendSignEndTag)
                itemTitleFrame?.text = frame

                itemRemarkFrame?.text = "${item?.memo ?: "暂无"}"
            }

            // The placeholder row added in onLoaded reports -1 here; real rows report their own
            // flagEmpty.
            override fun itemViewType(position: Int): Int = list[position].flagEmpty
            override fun emptyView(context: Context?): FrameLayout {
                return ViewUtils.addListEmptyView(
                    context, R.drawable.icon_place_holder_sport_overview_empty, "暂无备注"
                )
            }
        }

        // The first load, requesting page 1.
        onRefresh()
    }

    override fun onLoaded(result: List<MQUserRemarkListBean>?) {
        // Runs before the null check so that the refresh or load-more indicator is ended even when
        // result is null.
        completeRefreshListAction(page, amut_refresh_list)

        result?.also {
            // Only a page-1 result replaces the list; later pages are appended to it.
            if (page == 1 && datas.isNotEmpty()) datas.clear()
            datas.addAll(result)

            if (datas.isEmpty()) {
                // When page 1 is empty, a single marker row is added so the adapter has an item to
                // draw as the empty state.
                datas.add(MQUserRemarkListBean(flagEmpty = -1))
            } else {
                amut_refresh_list.setNoMore(result.size)
            }

            amut_refresh_list.adapter?.notifyDataSetChanged()
        }
    }

    override fun onAddRemark() {
        // Cleared here because a successful add never reaches the page rollback in onFailed.
        addingRemark = false
        onRefresh()
        // Notifies any receiver registered for this action that the user's details changed.
        sendBroadcast(Intent("action.refresh_user_detail"))
    }

    override fun onFailed(e: Throwable, code: Int) {
        completeRefreshListAction(page, amut_refresh_list)
        // The failed page was never shown, so the next load-more asks for it again.
        if (addingRemark) addingRemark = false else if (page > 1) page--
        ToastUtil.setToast(e.message)
    }

    override fun onLoadMore() {
        // Page 2 becomes 3 before the request; if that request fails, onFailed moves it back to 2.
        page++
        presenter.otherRemarkList(targetUserId ?: "", page)
    }

    override fun onRefresh() {
        // Resetting to 1 makes onLoaded clear the old rows when the result arrives.
        page = 1
        presenter.otherRemarkList(targetUserId ?: "", page)
    }

    // 添加备注弹窗
    private fun showAddRemarkDialog() {
        MemberQueryWithInputDialog.with().ofRemark().disableEmoji()
            .listen(object : IDialogWithInputListener {
                override fun onDialogInput(v: View, content: String) {
                    // An empty or null target id drops the typed note without sending a request.
                    if (TextUtils.isEmpty(targetUserId)) return

                    // Set before the request, so that if the add fails, onFailed skips the page
                    // rollback and leaves the counter unchanged.
                    addingRemark = true
                    presenter.otherRemarkAdd(targetUserId!!, content)
                }
            }).show(supportFragmentManager)
    }
}
