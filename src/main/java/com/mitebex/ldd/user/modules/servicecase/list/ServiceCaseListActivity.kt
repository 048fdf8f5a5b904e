/*
 * Shows service cases split across three tabs, one FmServiceCaseList page per tab, with a title
 * bar whose right button opens ServiceCaseCreateActivity. The init method attaches the activity to
 * the presenter, sets up the title bar, shows a loading dialog and asks the presenter for the case
 * description options. The onLoaded and onFailed callbacks both dismiss the dialog and build the
 * tabs. On failure the tabs are built with null option lists, so the pager stays empty only until
 * one callback arrives.
 */
package com.mitebex.ldd.user.modules.servicecase.list

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.mitebex.ldd.user.R
import com.mitebex.ldd.user.base.BaseKtWithPresenterActivity
import com.mitebex.ldd.user.base.IBasePresenter
import com.mitebex.ldd.user.modules.servicecase.ServiceCasePresenter
import com.mitebex.ldd.user.modules.servicecase.bean.ServiceCaseDescriptionFieldsSelectItemBean
import com.mitebex.ldd.user.modules.servicecase.create.ServiceCaseCreateActivity
import com.mitebex.ldd.user.utils.StatusBarTool
import com.mitebex.ldd.user.utils.ViewUtils
import com.mitebex.ldd.user.view.TitleManager
import kotlinx.android.synthetic.main.activity_service_case_list.*

class ServiceCaseListActivity : BaseKtWithPresenterActivity(),
    IServiceCaseActivityView {

    companion object {
        /**
         * Returns the Intent only; the caller has to start it.
         */
        fun obtain(c: Context) = Intent(c, ServiceCaseListActivity::class.java)
    }

    private val presenter = ServiceCasePresenter()

    override fun presenter(): IBasePresenter = presenter

    override fun layoutResId(): Int = R.layout.activity_service_case_list

    override fun init() {
        // Has to run before caseDescription below, so the presenter has a view to report back to.
        presenter.attach(this)
        // White status bar; the third argument keeps its default
        StatusBarTool.setColor(this, Color.WHITE, darkFont = true)
        val title = TitleManager(this, "工单列表", null)
        title.apply {
            title_left_image.setOnClickListener {
                finish()
            }
            title_right_image.apply {
                // The cast requires the title view's parent to give it margin-capable layout
                // params.
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                // Inside this apply block the receiver is the view, so the activity is named
                // explicitly when reading resources.
                params.rightMargin = ViewUtils.dp2px(this@ServiceCaseListActivity.resources, 15f)
                layoutParams = params
                text = "提交工单"
                gravity = Gravity.CENTER
                textSize = 12f
            }
            splitBorder.visibility = View.GONE
            title_right_image.setTextColor(Color.parseColor("#2995E6"))
            title_right_image.setPadding(
                ViewUtils.dp2px(resources, 6f),
                ViewUtils.dp2px(resources, 1f),
                ViewUtils.dp2px(resources, 6f),
                ViewUtils.dp2px(resources, 1f))
            title_right_image.setBackgroundResource(R.drawable.shape_corner2_stroke1_2995e6)
            title_right_image.setOnClickListener {
                startActivity(ServiceCaseCreateActivity.obtain(this@ServiceCaseListActivity))
            }
        }
        // The dialog stays up until onLoaded or onFailed dismisses it.
        showNetDialog()
        presenter.caseDescription()
    }

    // Builds one fragment per tab label, in label order, and passes every page the same three
    // option lists; the index i is the tab position, so the third label gets 2.
    private fun setupTabs(workTypes: ArrayList<ServiceCaseDescriptionFieldsSelectItemBean>?,
                          productTypes: ArrayList<ServiceCaseDescriptionFieldsSelectItemBean>?,
                          caseStatus: ArrayList<ServiceCaseDescriptionFieldsSelectItemBean>?) {
        val list = ArrayList<Fragment>()
        val tabList = ArrayList<String>().apply {
            add("待处理")
            add("处理中")
            add("已完成")
        }.apply {
            for (i in 0 until size) {
                list.add(FmServiceCaseList.instance(i, workTypes, productTypes, caseStatus))
                ascl_tab_layout.addTab(ascl_tab_layout.newTab().setText(get(i)))
            }
        }
        // With the limit equal to the tab count (3), the pager keeps every page alive while
        // swiping instead of destroying and recreating them.
        ascl_view_pager.offscreenPageLimit = tabList.size
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the older setUserVisibleHint visibility calls for
        // the pages.
        ascl_view_pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            override fun getItem(position: Int): Fragment = list[position]
            override fun getCount(): Int = list.size
            override fun getPageTitle(position: Int): CharSequence? = tabList[position]
        }
        ascl_tab_layout.setTabIndicatorFullWidth(false)
        ascl_tab_layout.setSelectedTabIndicatorColor(Color.parseColor("#21D38F"))
        ascl_tab_layout.setSelectedTabIndicatorHeight(ViewUtils.dp2px(resources, 3f))
        ascl_tab_layout.setTabTextColors(Color.parseColor("#666666"), Color.parseColor("#21D38F"))
        // Runs last, after the adapter is set: tab selection and page swipes then follow each
        // other, and tab titles come from getPageTitle.
        ascl_tab_layout.setupWithViewPager(ascl_view_pager)
    }

    override fun onLoaded(workTypes: ArrayList<ServiceCaseDescriptionFieldsSelectItemBean>?,
                          productTypes: ArrayList<ServiceCaseDescriptionFieldsSelectItemBean>?,
                          caseStatus: ArrayList<ServiceCaseDescriptionFieldsSelectItemBean>?) {
        dismissNetDialog()
        setupTabs(workTypes, productTypes, caseStatus)
    }

    // The error and code are not used; the pages are still built, with null option lists.
    override fun onFailed(e: Throwable, code: Int) {
        dismissNetDialog()
        setupTabs(null, null, null)
    }
}
