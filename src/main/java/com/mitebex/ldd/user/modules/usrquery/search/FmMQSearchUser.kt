/*
 * Searches members by a typed key and lists the matches, with the key shown in bold in each name
 * and mobile number. Typing or pressing the keyboard's search action resets page to 1 and calls
 * search, which stores the key and passes it with the page to the presenter. Replies arrive in
 * onSearched or onFailed: page 1 replaces destDatas, later pages append to it, and the adapter is
 * refreshed. Load-more raises page before searching again, and a null or failed reply lowers it
 * again. Cancel or tapping a result clears the list, resets paging and hides the fragment.
 */
package com.mitebex.ldd.user.modules.usrquery.search

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.mitebex.ldd.user.R
import com.mitebex.ldd.user.adapter.UnicoRecyListEmptyAdapter
import com.mitebex.ldd.user.adapter.UnicoViewsHolder
import com.mitebex.ldd.user.base.BaseKtLazyFmWithPresenter
import com.mitebex.ldd.user.base.IBasePresenter
import com.mitebex.ldd.user.modules.usrquery.MemberQueryUserDetailPresenter
import com.mitebex.ldd.user.modules.usrquery.detail.MemberQueryUserDetailActivity
import com.mitebex.ldd.user.modules.usrquery.entity.MQSearchUsrBean
import com.mitebex.ldd.user.utils.SysUtils
import com.mitebex.ldd.user.utils.ToastUtil
import com.mitebex.ldd.user.utils.ViewUtils
import com.mitebex.ldd.user.wideget.GzRefreshLayout
import com.mitebex.ldd.user.wideget.x_rv.XRecyclerView
import kotlinx.android.synthetic.main.fm_mq_search_user.*

class FmMQSearchUser :
        BaseKtLazyFmWithPresenter(), IFmMQSearchUsrView,
        XRecyclerView.LoadingListener {

    override fun onRefresh() {
    }

    private val presenter = MemberQueryUserDetailPresenter()

    // The key from the last request sent; convert reads it to place the bold span in each row.
    private var targetKey: String? = null
    // Backing list handed to the adapter by reference, so it is changed in place and then
    // notifyDataSetChanged is called. An empty result is stored as a single placeholder with
    // flagEmpty -1.
    private val destDatas = arrayListOf<MQSearchUsrBean>()
    // Page number, starting at 1, sent with each request; when it is 1, onSearched replaces the
    // list instead of appending to it.
    private var page = 1

    override fun presenter(): IBasePresenter = presenter

    override fun data() {

    }

    override fun initView() {
        presenter.attach(this)

        fm_home_mq_search_btn_cancel.setOnClickListener { hide() }

        initInput()

        // Only load-more reaches this fragment through onLoadMore, because pull-to-refresh is
        // turned off.
        fm_home_mq_search_result_list.setPullRefreshEnabled(false)
        fm_home_mq_search_result_list.setLoadingListener(this)

        with(fm_home_mq_search_result_list) {
            layoutManager = LinearLayoutManager(this@FmMQSearchUser.context)

            adapter = object : UnicoRecyListEmptyAdapter<MQSearchUsrBean>(this@FmMQSearchUser.context, destDatas,
                    R.layout.item_mq_search_usr_list) {

                // The row type is the item's flagEmpty, so the -1 placeholder added in onSearched
                // gets a different type from real rows.
                override fun itemViewType(position: Int): Int = list[position].flagEmpty

                override fun emptyView(context: Context?): FrameLayout = ViewUtils.addListEmptyView(context,
                        R.drawable.icon_place_holder_sport_overview_empty, "未查询到会员信息")

                override fun itemClickObtain(view: View?, item: MQSearchUsrBean?, position: Int) {
                    startActivity(
                            MemberQueryUserDetailActivity.obtain(context,item?.id ?: ""))

                    hide()
                }

                override fun convert(holder: UnicoViewsHolder?,
                                     item: MQSearchUsrBean?,
                                     position: Int,
                                     payloads: MutableList<Any>?) {
                    val contentView = holder?.getView<TextView>(R.id.item_mq_search_usr_tv_content)

                    val builder = SpannableStringBuilder()

                    // name
                    with(SpannableString(item?.name ?: "")) {
                        setSpan(AbsoluteSizeSpan(ViewUtils.sp2px(context, 15f)),
                                0, this.length,
                                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)

                        setSpan(ForegroundColorSpan(Color.BLACK),
                                0, this.length,
                                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)

                        // Only the first match is bolded. For example, with the name "Zhang Wei"
                        // and the key "Wei", index is 6 and the bold span covers 6 to 9.
                        val index = indexOf(targetKey ?: "")

                        if (index > -1) {
                            setSpan(StyleSpan(Typeface.BOLD),
                                    index, index.plus(targetKey?.length ?: 0),
                                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }

                        builder.append(this)
                    }

                    // mobile
                    with(SpannableString((item?.mobile ?: "").run { "\n".plus(this) })) {
                        val index = indexOf(targetKey ?: "")

                        if (index > -1) {
                            setSpan(ForegroundColorSpan(Color.BLACK),
                                    0, this.length,
                                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)

                            setSpan(StyleSpan(Typeface.BOLD),
                                    index, index.plus(targetKey?.length ?: 0),
                                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }

                        builder.append(this)
                    }

                    contentView?.text = builder
                }
            }
        }
    }

    private fun initInput() {
        fm_home_mq_search_button.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                fm_home_mq_search_btn_clear.visibility = if (text?.isNotEmpty() == true) View.VISIBLE else View.GONE

                // Each non-empty edit starts a new page-1 search. Deleting the text down to empty
                // leaves the current results in place.
                if (text?.isNotEmpty() == true) {
                    page = 1

                    search(text.toString())
                }
            }
        })
        // Posted so that the keyboard request runs after the view is attached and laid out.
        fm_home_mq_search_button.post { SysUtils.showKeyboard(context) }

        // Clearing also empties the results and hides this button, even when the field is already
        // empty.
        fm_home_mq_search_btn_clear.setOnClickListener {
            if (fm_home_mq_search_button.text.isNotEmpty()) {
                fm_home_mq_search_button.setText("")
            }

            fm_home_mq_search_btn_clear.visibility = View.GONE

            if (destDatas.isNotEmpty()) destDatas.clear()

            fm_home_mq_search_result_list.adapter?.notifyDataSetChanged()
        }

        fm_home_mq_search_button.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The search action returns true only when a non-blank, trimmed key is actually
                // sent.
                val input = fm_home_mq_search_button.text.trim()

                if (input.isNotEmpty()) {
                    page = 1

                    search(input.toString())

                    return@setOnEditorActionListener true
                }

                return@setOnEditorActionListener false

            } else {
                return@setOnEditorActionListener false
            }
        }
    }

    private fun search(targetKey: String?) {
        // Null or blank keys are dropped here, so targetKey is non-null at the !! below. The key
        // is stored untrimmed.
        if ((targetKey?.trim()?.toString() ?: "").isEmpty()) return

        this.targetKey = targetKey

        presenter.search(targetKey!!, page)
    }

    override fun onSearched(result: List<MQSearchUsrBean>?) {

        // Called first, so the list's loading state ends whether or not the reply holds data.
        actionRefreshCompleted(page, fm_home_mq_search_result_list)

        if (result == null) {
            // Rolls back the increment made by onLoadMore, so the next load-more asks for the same
            // page again.
            if (page > 1) page--
            return
        }

        if (page == 1) {
            if (destDatas.isNotEmpty()) destDatas.clear()
        }

        destDatas.addAll(result)

        // The placeholder is added only when the list is still empty after appending, so an empty
        // later page leaves the earlier rows as they are.
        if (destDatas.isEmpty()) {
            destDatas.add(MQSearchUsrBean(flagEmpty = -1))
        }

        fm_home_mq_search_result_list.adapter?.notifyDataSetChanged()
    }

    override fun onFailed(e: Throwable, code: Int) {
        actionRefreshCompleted(page, fm_home_mq_search_result_list)

        // As in onSearched, this undoes the load-more increment; page 1 stays at 1.
        if (page > 1) page--

        ToastUtil.setToast(e.message)
    }

    override fun layoutResId(): Int = R.layout.fm_mq_search_user

    override fun onLoadMore() {
        val input = fm_home_mq_search_button.text.trim()

        if (input.isNotEmpty()) {
            // apply runs page++ before search is called, so a load-more from page 1 requests page
            // 2.
            search(input.toString().apply { page ++ })
        }
    }

    private fun hide() {
        if (SysUtils.isKeyboardShowing(context)) {
            SysUtils.hideKeyboard(context, fm_home_mq_search_button)
        }

        page = 1

        if (page == 1) {
            if (destDatas.isNotEmpty()) destDatas.clear()
        }

        fm_home_mq_search_result_list.adapter?.notifyDataSetChanged()

        // Hides rather than removes this fragment, so its fields survive. Nothing happens when
        // there is no parent fragment.
        parentFragment?.childFragmentManager?.beginTransaction()?.hide(this)?.commit()
    }

    companion object {
        /**
         * Factory that creates the fragment with an empty arguments bundle.
         */
        fun instance() = FmMQSearchUser().apply {
            arguments = Bundle()
        }
    }
}
