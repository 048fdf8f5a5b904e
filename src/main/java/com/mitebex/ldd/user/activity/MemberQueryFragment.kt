package com.mitebex.ldd.user.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mitebex.ldd.user.MainActivity
import com.mitebex.ldd.user.R
import com.mitebex.ldd.user.base.BaseFragment
import com.mitebex.ldd.user.eventbus.Event
import com.mitebex.ldd.user.modules.usrquery.FmMQHomeUserListBean
import com.mitebex.ldd.user.modules.usrquery.IMQFragmentView
import com.mitebex.ldd.user.modules.usrquery.MemberQueryUserDetailPresenter
import com.mitebex.ldd.user.modules.usrquery.adapter.MQFragmentFilterMenuAdapter
import com.mitebex.ldd.user.modules.usrquery.adapter.MQFragmentListAdapter
import com.mitebex.ldd.user.modules.usrquery.entity.MQHomeFilterMenuBean
import com.mitebex.ldd.user.modules.usrquery.entity.filter.MQFilterMenuConfBean
import com.mitebex.ldd.user.modules.usrquery.filter.FmMQHomeFilterMenu
import com.mitebex.ldd.user.modules.usrquery.filter.MQHomeFilterMenuSelectCallback
import com.mitebex.ldd.user.modules.usrquery.search.FmMQSearchUser
import com.mitebex.ldd.user.modules.work.ui.AllMsgActivity
import com.mitebex.ldd.user.utils.JumpUtils
import com.mitebex.ldd.user.utils.ToastUtil
import com.mitebex.ldd.user.utils.UserPermissionsUtil
import com.mitebex.ldd.user.utils.dialog.MemberQueryFilterMenuTipDialog
import com.mitebex.ldd.user.wideget.GzRefreshLayout
import com.mitebex.ldd.user.wideget.x_rv.XRecyclerView

@SuppressLint("Registered")
class MemberQueryFragment : BaseFragment(), IMQFragmentView,
    XRecyclerView.LoadingListener, MQHomeFilterMenuSelectCallback {

    override fun onClick(v: View?) {
    }

    /**
     * Registration is needed so that receiveEvent gets the message count events.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }


    override fun getLayoutId(): Int {
        return R.layout.fm_home_member_query
    }

    override fun initView() {
    }

    override fun loadData() {
    }

    private var filter: MQHomeFilterMenuBean? = null

    companion object {
        fun instance(): MemberQueryFragment {
            val fragment = MemberQueryFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun createdView() {
        // The presenter is attached before onRefresh, because results come back through this
        // view's callbacks.
        presenter.attach(this)

        view!!.findViewById<TextView>(R.id.fm_home_mq_search_button).setOnClickListener {
            // The filter menu is closed before the search page is added on top.
            visibleMenuDialog(false)
            //吊起搜索页面
            val result = FmMQSearchUser.instance()
            childFragmentManager.beginTransaction()
                    .add(R.id.fm_home_member_query_root, result, "FmMQSearchUser")
                    .show(result)
                    .commit()
        }

        view!!.findViewById<FrameLayout>(R.id.fl_msg).setOnClickListener {  //工作提醒
            JumpUtils.JumpTo(activity, AllMsgActivity::class.java)
        }

        view!!.findViewById<FrameLayout>(R.id.fm_home_member_query_filter_btn_tip).setOnClickListener {
            MemberQueryFilterMenuTipDialog.attach().show(childFragmentManager)
        }

        //点击收起 筛选侧边栏
        view!!.findViewById<FrameLayout>(R.id.fm_home_member_query_filter_menu_dialog_root).setOnClickListener {
            visibleMenuDialog(false)
        }

        //显示结果
        //用户列表
        view!!.findViewById<GzRefreshLayout>(R.id.fm_home_member_query_filter_result_list).layoutManager = LinearLayoutManager(context)
        // Rows change by editing datas in place and then notifying the adapter.
        view!!.findViewById<GzRefreshLayout>(R.id.fm_home_member_query_filter_result_list).adapter = MQFragmentListAdapter(context!!, datas)
        view!!.findViewById<GzRefreshLayout>(R.id.fm_home_member_query_filter_result_list).setLoadingListener(this)

        setUpMenuDialog()

        // filter is kept across view recreation, but init() runs on every createdView.
        if (null == filter) {
            filter = MQHomeFilterMenuBean()
        }
        filter!!.init()
        // The first list load happens only with permission. Without permission, the notice is
        // shown and nothing is requested.
        if (UserPermissionsUtil.isHasMQPermission()) {
            if (view!!.findViewById<FrameLayout>(R.id.fm_home_member_query_no_permission_container).visibility != View.GONE) {
                view!!.findViewById<FrameLayout>(R.id.fm_home_member_query_no_permission_container).visibility = View.GONE
            }
            onRefresh() //首次默认-没有权限不初始化
        } else {
            view!!.findViewById<FrameLayout>(R.id.fm_home_member_query_no_permission_container).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.fm_home_member_query_no_permission_content).text =
                    SpannableString("""您暂无筛选权限，如需查看会员数据
请联系俱乐部负责人开通此模块权限""")
        }
    }

    override fun receiveEvent(event: Event<*>?) {
        when (event?.code) {
            MainActivity.EVENT_UNREAD_COUNT -> {
                // The event data must be an Int, or the cast throws.
                val count = event?.data as Int
                // A count of zero or less shows the plain icon and hides the badge text.
                view!!.findViewById<ImageView>(R.id.iv_msg)
                        .setImageResource(if (count > 0)
                            R.drawable.ic_notify_msg else R.drawable.ic_notify_nomal)
                view!!.findViewById<TextView>(R.id.tv_msg_no)
                        .visibility = if (count > 0) View.VISIBLE else View.GONE
                view!!.findViewById<TextView>(R.id.tv_msg_no)
                        .text = if (count > 0) count.toString() else ""
            }
        }
    }

    /**
     * 会员列表->分页请求
     */
    private var page = 1
    private var fmFilterMenu: FmMQHomeFilterMenu? = null

    override fun onLoaded(result: MutableList<FmMQHomeUserListBean>?, totalCount: Int) {
        if (page == 1) {
            view!!.findViewById<GzRefreshLayout>(R.id.fm_home_member_query_filter_result_list).refreshComplete()
        } else {
            view!!.findViewById<GzRefreshLayout>(R.id.fm_home_member_query_filter_result_list).loadMoreComplete()
        }
        if (null != result) {
            // The adapter's count is set from the server total, not from the number of loaded
            // rows.
            if (view!!.findViewById<GzRefreshLayout>(R.id.fm_home_member_query_filter_result_list).adapter is MQFragmentListAdapter) {
                (view!!.findViewById<GzRefreshLayout>(R.id.fm_home_member_query_filter_result_list).adapter as MQFragmentListAdapter).setCount(totalCount)
            }
            // A first-page result replaces the old rows. Later pages append, so page must be 1
            // here only for a refresh.
            if (page == 1 && datas.isNotEmpty()) {
                datas.clear()
            }
            datas.addAll(result)
            // When no rows remain, one item built with -1 is added so the list always holds at
            // least one entry.
            if (datas.isEmpty()) {
                datas.add(FmMQHomeUserListBean(-1))
            } else {
                // setNoMore is only called when real rows exist.
                view!!.findViewById<GzRefreshLayout>(R.id.fm_home_member_query_filter_result_list).setNoMore(result.size)
            }
            view!!.findViewById<GzRefreshLayout>(R.id.fm_home_member_query_filter_result_list).adapter?.notifyDataSetChanged()
        } else if (page > 1) {
            // A failed request reaches this with no list (the presenter never calls onFailed for it).
            page--
        }
    }

    override fun onFailed(e: Throwable, code: Int) {
        // The failure path also dismisses the loading dialog. It ends whichever load was running,
        // based on page.
        dismissNetDialog()
        if (page == 1) {
            view!!.findViewById<GzRefreshLayout>(R.id.fm_home_member_query_filter_result_list).refreshComplete()
        } else {
            view!!.findViewById<GzRefreshLayout>(R.id.fm_home_member_query_filter_result_list).loadMoreComplete()
            page--
        }
        ToastUtil.setToast(e.message)
    }

    private val datas = ArrayList<FmMQHomeUserListBean>()
    private val presenter = MemberQueryUserDetailPresenter()
    override fun onDestroy() {
        // The presenter is destroyed before the base class teardown.
        presenter.destory()
        super.onDestroy()
    }

    //初始化菜单
    @SuppressLint("CheckResult")
    private fun setUpMenuDialog() {
        view!!.findViewById<RecyclerView>(R.id.fm_home_member_query_filter_menu).layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        view!!.findViewById<RecyclerView>(R.id.fm_home_member_query_filter_menu).adapter =
                object : MQFragmentFilterMenuAdapter(context!!,
                        ArrayList<Pair<Int, String>>()) {
                    override fun itemClickObtain(view: View?, mdl: Pair<Int, String>?, position: Int) {
                        super.itemClickObtain(view, mdl, position)
                        //已关闭
                        if (this@MemberQueryFragment.view!!.findViewById<FrameLayout>(R.id.fm_home_member_query_filter_menu_dialog_root).visibility == View.GONE) {
                            // With the menu closed, type 0 reuses cached manager data when there
                            // is some. Every other type reloads its configuration. The reply
                            // arrives in onLoadedFilterConf with the same type.
                            when (mdl?.first) {
                                0 -> {
                                    //已有管理人数据时直接展示
                                    if (null != fmFilterMenu && !fmFilterMenu!!.isManageDataEmpty) {
                                        fmFilterMenu?.ofManager()
                                        visibleMenuDialog(true)
                                        return
                                    }
                                    showNetDialog(resources.getString(R.string.tv_loading))
                                    presenter.localFilterMenuJson(0)
                                }
                                else -> {
                                    //查询
                                    showNetDialog(resources.getString(R.string.tv_loading))
                                    presenter.localFilterMenuJson(mdl?.first ?: 0)
                                }
                            }
                        } else { //已打开
                            // If the base click handling leaves no tab selected, the open menu is
                            // closed instead of switching sections.
                            if (selectedPosition < 0) {
                                visibleMenuDialog(false)
                                return
                            }
                            when (mdl?.first) {
                                0 -> {
                                    // With the menu open, manager data is reloaded only when it is
                                    // empty. Otherwise the cached data is shown.
                                    if (null != fmFilterMenu && fmFilterMenu!!.isManageDataEmpty) {
                                        showNetDialog(resources.getString(R.string.tv_loading))
                                        presenter.localFilterMenuJson(0)
                                    } else {
                                        fmFilterMenu?.ofManager()
                                    }
                                }
                                1 -> {
                                    fmFilterMenu?.ofMember()
                                }
                                2 -> {
                                    fmFilterMenu?.ofMemberShipOrCoach()
                                }
                                3 -> {
                                    fmFilterMenu?.ofActive()
                                }
                            }
                            visibleMenuDialog(true)
                        }
                    }
                }

    }

    override fun onLoadedFilterConf(result: MutableList<MQFilterMenuConfBean>?, selectedType: Int) {
        dismissNetDialog()
        if (null != result) {
            if (result is ArrayList) {
                // The first configuration creates the menu fragment with its callback. Later
                // replies replace data only for type 0; the other types just switch sections.
                if (null == fmFilterMenu) {
                    fmFilterMenu = FmMQHomeFilterMenu.instance(result, selectedType)
                    fmFilterMenu?.setFilterMenuSelectCallback(this)
                } else {
                    when (selectedType) {
                        0 -> {
                            fmFilterMenu?.reattachData(result)
                            fmFilterMenu!!.ofManager()
                        }
                        1 -> fmFilterMenu?.ofMember()
                        2 -> fmFilterMenu?.ofMemberShipOrCoach()
                        3 -> fmFilterMenu?.ofActive()
                    }
                }
            }
            // The menu opens whenever a configuration arrives, so the loading dialog from the tab
            // click is dismissed first.
            visibleMenuDialog(true)
        }
    }

    private val FLAG_SHOW_DIALOG_MENU = "MemberQueryFragment"
    private fun visibleMenuDialog(isShow: Boolean = false) {
        // Hiding always clears the tab selection, even when the menu is already closed.
        if (!isShow) { //重置
            if (view!!.findViewById<RecyclerView>(R.id.fm_home_member_query_filter_menu).adapter is MQFragmentFilterMenuAdapter) {
                (view!!.findViewById<RecyclerView>(R.id.fm_home_member_query_filter_menu).adapter as MQFragmentFilterMenuAdapter).reset()
            }
        }
        // These early returns skip a fragment transaction when the visibility already matches.
        if (!isShow && view!!.findViewById<FrameLayout>(R.id.fm_home_member_query_filter_menu_dialog_root).visibility == View.GONE) return
        if (isShow && view!!.findViewById<FrameLayout>(R.id.fm_home_member_query_filter_menu_dialog_root).visibility == View.VISIBLE) return
        view!!.findViewById<FrameLayout>(R.id.fm_home_member_query_filter_menu_dialog_root).visibility = if (isShow) View.VISIBLE else View.GONE
        // The menu fragment is added once under this tag and is only shown or hidden after that.
        // The first show needs fmFilterMenu to be set already.
        val preFragment = childFragmentManager.findFragmentByTag(FLAG_SHOW_DIALOG_MENU)
        val tran = childFragmentManager.beginTransaction()
        if (null != preFragment) {
            if (isShow) {
                tran.show(preFragment)
            } else {
                tran.hide(preFragment)
            }
        } else {
            if (isShow) {
                tran.add(R.id.fm_home_member_query_filter_menu_dialog_container, fmFilterMenu!!, FLAG_SHOW_DIALOG_MENU)
                tran.show(fmFilterMenu!!)
            }
        }
        tran.commit()
    }

    /**
     * 加载更多
     */
    override fun onLoadMore() {
        // page is advanced before the request, so onLoaded and onFailed see a page above 1 and end
        // load-more rather than refresh.
        presenter.homeUsrList(++page, filter)
    }

    /**
     * 刷新
     */
    override fun onRefresh() {
        // Resetting to 1 makes onLoaded clear the old rows and call refreshComplete.
        page = 1
        presenter.homeUsrList(page, filter)
    }

    /**
     * 筛选的菜单提交
     */
    override fun onMenuSubmit(b: MQHomeFilterMenuBean, isDiffFromOri: Boolean) {
        // A submitted filter replaces the current one, reloads from page 1 and closes the menu.
        filter = b
        // needShowCount follows whether the submitted filter differs from the original.
        if (view!!.findViewById<GzRefreshLayout>(R.id.fm_home_member_query_filter_result_list).adapter is MQFragmentListAdapter) {
            (view!!.findViewById<GzRefreshLayout>(R.id.fm_home_member_query_filter_result_list).adapter as MQFragmentListAdapter).setNeedShowCount(isDiffFromOri)
        }
        onRefresh()
        visibleMenuDialog(false)
    }

}
