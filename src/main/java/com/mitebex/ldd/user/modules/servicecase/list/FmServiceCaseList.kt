/*
 * Shows one tab of service cases as a paged, pull-to-refresh list. initView reads caseMode and the
 * work and product type lists from the arguments that instance() writes, then wires the refresh
 * layout and an adapter over datas. The first data() call triggers onRefresh. onRefresh and
 * onLoadMore ask the presenter for a page, and the presenter answers through onLoaded, which
 * merges the page into datas, or onFailed, which rolls back the page counter. Type labels are
 * resolved per row by matching each case's codes against the argument lists.
 */
package com.mitebex.ldd.user.modules.servicecase.list

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.mitebex.ldd.user.R
import com.mitebex.ldd.user.adapter.UnicoRecyListEmptyAdapter
import com.mitebex.ldd.user.adapter.UnicoViewsHolder
import com.mitebex.ldd.user.base.BaseKtLazyFmWithPresenter
import com.mitebex.ldd.user.base.IBasePresenter
import com.mitebex.ldd.user.modules.servicecase.ServiceCasePresenter
import com.mitebex.ldd.user.modules.servicecase.bean.ServiceCaseDescriptionFieldsSelectItemBean
import com.mitebex.ldd.user.modules.servicecase.bean.ServiceCaseListBean
import com.mitebex.ldd.user.modules.servicecase.detail.ServiceCaseDetailActivity
import com.mitebex.ldd.user.utils.ViewUtils
import com.mitebex.ldd.user.wideget.GzRefreshLayout
import com.mitebex.ldd.user.wideget.x_rv.XRecyclerView

class FmServiceCaseList : BaseKtLazyFmWithPresenter(), IServiceCaseListView, XRecyclerView.LoadingListener {

    private val presenter = ServiceCasePresenter()
    /**
     * The adapter is built over this list; onLoaded changes it and then calls
     * notifyDataSetChanged.
     */
    internal val datas = ArrayList<ServiceCaseListBean>()
    override fun presenter(): IBasePresenter = presenter

    /**
     * Refresh sets this to 1 and load-more increments it; a failed load-more steps it back, so
     * the next load-more requests the same page again.
     */
    private var page = 0
    /**
     * Set only after a non-null page arrives, so later data() calls trigger onRefresh again until
     * one does.
     */
    private var isLoaded = false

    /**
     * Index of this tab from the arguments; requests send caseMode + 1, so 0 sends 1 and 2 sends
     * 3, and every loaded item gets caseMode as its currentState.
     */
    private var caseMode: Int = 0
    override fun initView() {
        presenter.attach(this)
        caseMode = arguments?.getInt("caseMode", 0) ?: 0
        view!!.findViewById<GzRefreshLayout>(R.id.layout_fm_service_case_rv).layoutManager =
            LinearLayoutManager(context)
        view!!.findViewById<GzRefreshLayout>(R.id.layout_fm_service_case_rv)
            .setLoadingListener(this)

        val workTypes: ArrayList<ServiceCaseDescriptionFieldsSelectItemBean>? =
            arguments?.getParcelableArrayList("workTypes")
        val productTypes = arguments?.getParcelableArrayList<ServiceCaseDescriptionFieldsSelectItemBean>("productTypes")
        view!!.findViewById<GzRefreshLayout>(R.id.layout_fm_service_case_rv).adapter =
            object : UnicoRecyListEmptyAdapter<ServiceCaseListBean>(
                context,
                datas,
                R.layout.item_fm_service_case_list
            ) {
                override fun convert(
                    holder: UnicoViewsHolder?,
                    item: ServiceCaseListBean?,
                    position: Int,
                    payloads: MutableList<Any>?
                ) {
                    val tvCreateDate =
                        holder?.getView<TextView>(R.id.item_fm_service_case_list_tv_create_date)
                    val tvProductType =
                        holder?.getView<TextView>(R.id.item_fm_service_case_list_tv_product_type)
                    val tvKFReply =
                        holder?.getView<TextView>(R.id.item_fm_service_case_list_tv_kf_reply)
                    val tvServiceType =
                        holder?.getView<TextView>(R.id.item_fm_service_case_list_tv_service_type)
                    val tvTitle = holder?.getView<TextView>(R.id.item_fm_service_case_list_tv_title)
                    val kfReplyContainer =
                        holder?.getView<FrameLayout>(R.id.item_fm_service_case_list_kf_reply_container)
                    tvCreateDate?.text = item?.applyDate()
                    // The label comes from the first select item whose value equals the case's
                    // lddProductType__c; with no match or no list the text is blank. Work types
                    // below follow the same rule.
                    tvProductType?.text = productTypes?.firstOrNull {
                        item?.lddProductType__c == it.value
                    }?.label?.run { this } ?: ""
                    tvServiceType?.text = workTypes?.firstOrNull {
                        item?.lddWorkType__c == it.value
                    }?.label?.run { this } ?: ""
                    // An empty description shows "无".
                    tvTitle?.text =
                        if (TextUtils.isEmpty(item?.caseDescription)) "无" else item?.caseDescription
                            ?: ""
                    // The reply box is hidden when lddKFReply__c has no text.
                    kfReplyContainer?.visibility =
                        if (TextUtils.isEmpty(item?.lddKFReply__c)) View.GONE else View.VISIBLE
                    tvKFReply?.text = item?.lddKFReply__c ?: ""
                }

                override fun itemViewType(position: Int): Int = datas[position].flagEmpty

                override fun emptyView(context: Context?): FrameLayout {
                    return ViewUtils.addListEmptyView(
                        context,
                        R.drawable.icon_place_holder_sport_overview_empty,
                        "暂无工单"
                    )
                }

                override fun itemClickObtain(
                    view: View?,
                    item: ServiceCaseListBean?,
                    position: Int
                ) {
                    // Names are resolved the same way as in convert and passed to the detail
                    // screen along with the whole case; a null item opens nothing.
                    item?.run {
                        val productTypeName =
                            productTypes?.firstOrNull { this.lddProductType__c == it.value }?.label
                                ?.run { this } ?: ""
                        val serviceTypeName =
                            workTypes?.firstOrNull { this.lddWorkType__c == it.value }?.label
                                ?.run { this } ?: ""
                        startActivity(
                            ServiceCaseDetailActivity.obtain(
                                context,
                                item,
                                productTypeName,
                                serviceTypeName
                            )
                        )
                    }
                }
            }
    }

    override fun data() {
        // Loads only while no page has been received yet; later visits keep the current list.
        if (!isLoaded) onRefresh()
    }

    override fun onLoaded(data: MutableList<ServiceCaseListBean>?) {
        // Refresh completion is reported with the current page before datas changes.
        actionRefreshCompleted(page, view!!.findViewById<GzRefreshLayout>(R.id.layout_fm_service_case_rv))
        // A null page leaves datas, the adapter and isLoaded untouched.
        data?.run {
            //默认0表示1，1表示2，2表示3（顺序对应不要错乱）
            if (page == 1 && datas.isNotEmpty()) datas.clear()
            datas.addAll(this)
            if (datas.isNotEmpty()) {
                // currentState is reapplied to every item in datas, not just the new page, and
                // setNoMore receives the size of this page alone.
                datas.forEach { item -> item.currentState = caseMode }
                view!!.findViewById<GzRefreshLayout>(R.id.layout_fm_service_case_rv).setNoMore(this.size)
            } else {
                // When nothing has been loaded at all, one ServiceCaseListBean(-1) becomes the
                // only row; an empty load-more after earlier pages adds nothing because datas is
                // not empty.
                datas.add(ServiceCaseListBean(-1))
            }
            view!!.findViewById<GzRefreshLayout>(R.id.layout_fm_service_case_rv).adapter?.notifyDataSetChanged()
            isLoaded = true
        }
    }

    override fun onFailed(e: Throwable, code: Int) {
        actionRefreshCompleted(page, view!!.findViewById<GzRefreshLayout>(R.id.layout_fm_service_case_rv))
        // At page 1 nothing is undone, so a failed refresh leaves the counter at 1.
        if (page > 1) page--
    }

    override fun onLoadMore() {
        // The counter is advanced before the request, so onLoaded and onFailed see the new page
        // number.
        page++
        presenter.caseList(this.caseMode + 1, page)
    }

    override fun onRefresh() {
        page = 1
        presenter.caseList(this.caseMode + 1, page)
    }

    override fun layoutResId(): Int = R.layout.layout_fm_service_case_list

    companion object {
        fun instance(
            mode: Int,
            workTypes: ArrayList<ServiceCaseDescriptionFieldsSelectItemBean>?,
            productTypes: ArrayList<ServiceCaseDescriptionFieldsSelectItemBean>?,
            caseStatus: ArrayList<ServiceCaseDescriptionFieldsSelectItemBean>?
        ): FmServiceCaseList {
            // Argument keys must match the ones initView reads.
            val fragment = FmServiceCaseList()
            val args = Bundle()
            args.putInt("caseMode", mode)//默认0表示0，1表示1，2表示2
            args.putParcelableArrayList("workTypes", workTypes)
            args.putParcelableArrayList("productTypes", productTypes)
            args.putParcelableArrayList("caseStatus", caseStatus)
            fragment.arguments = args
            return fragment
        }
    }
}
