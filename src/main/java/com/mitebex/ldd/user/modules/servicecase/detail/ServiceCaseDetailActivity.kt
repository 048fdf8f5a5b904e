/*
 * Shows one service case in detail. init reads the list item placed in the intent by obtain, then
 * fills the category labels, the status steps and the description from it. It then shows a loading
 * dialog and asks the presenter for the full detail by id. The presenter answers through onLoaded,
 * which fills the contact and reply fields and, when the detail lists pics, requests the
 * attachments. onLoadedMedia then shows those files in a three-column grid. targetServiceCase is
 * the state these methods share, so init must set it before basicInfo or
 * toggleServiceCaseStateLine read it.
 */
package com.mitebex.ldd.user.modules.servicecase.detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mitebex.ldd.user.R
import com.mitebex.ldd.user.base.BaseKtWithPresenterActivity
import com.mitebex.ldd.user.base.IBasePresenter
import com.mitebex.ldd.user.bean.GzPair
import com.mitebex.ldd.user.modules.servicecase.ServiceCasePresenter
import com.mitebex.ldd.user.modules.servicecase.bean.SCCaseDetailBean
import com.mitebex.ldd.user.modules.servicecase.bean.ServiceCaseListBean
import com.mitebex.ldd.user.modules.servicecase.create.ServiceCaseCreateMediaListAdapter
import com.mitebex.ldd.user.utils.ScrollTextViewHelper
import com.mitebex.ldd.user.utils.StatusBarTool
import com.mitebex.ldd.user.view.TitleManager
import java.io.File
import java.util.Locale

/**
 * 功能描述:工单详情
 */
class ServiceCaseDetailActivity : BaseKtWithPresenterActivity(), IServiceCaseDetailView {

    override fun presenter(): IBasePresenter = presenter

    private val presenter = ServiceCasePresenter()

    private var targetServiceCase: ServiceCaseListBean? = null

    companion object {
        /**
         * Both labels are only displayed by init, so callers pass the finished text; the list item
         * must be Parcelable to travel as an extra.
         */
        fun obtain(c: Context, b: ServiceCaseListBean, labelTypeProduct: String, labelTypeWork: String) = Intent(c, ServiceCaseDetailActivity::class.java)
            .putExtra("targetServiceCase", b).putExtra("labelTypeProduct", labelTypeProduct).putExtra("labelTypeWork", labelTypeWork)
    }

    override fun init() {
        presenter.attach(this)

        // If the extra is absent this stays null: the state falls back to 0, the description is
        // blank and the detail request below is sent with an empty id.
        targetServiceCase = intent.getParcelableExtra("targetServiceCase")

        StatusBarTool.setColor(this, Color.WHITE, 255, true)
        TitleManager(this, "工单详情", null).title_left_image.setOnClickListener {
            finish()
        }
        // 产品分类
        findViewById<TextView>(R.id.ascd_service_case_tv_product_type).text = intent.getStringExtra("labelTypeProduct") ?: ""
        // 服务分类
        findViewById<TextView>(R.id.ascd_service_case_tv_service_type).text = intent.getStringExtra("labelTypeWork") ?: ""
        // 工单状态
        toggleServiceCaseStateLine()

        // 客服回复
        findViewById<TextView>(R.id.ascd_tv_kf_reply).movementMethod = ScrollingMovementMethod.getInstance()
        findViewById<TextView>(R.id.ascd_tv_kf_reply).setOnTouchListener(ScrollTextViewHelper())

        // 工单描述
        findViewById<TextView>(R.id.ascd_service_case_tv_case_title).movementMethod = ScrollingMovementMethod.getInstance()
        findViewById<TextView>(R.id.ascd_service_case_tv_case_title).setOnTouchListener(ScrollTextViewHelper())
        // Runs with no detail so the description shows and the contact fields are cleared before
        // the network answer arrives.
        basicInfo()

        showNetDialog("加载中...")
        presenter.case_(targetServiceCase?.id ?: "")


    }


    override fun layoutResId(): Int = R.layout.activity_service_case_detail

    override fun onLoaded(b: SCCaseDetailBean?) {
        dismissNetDialog()
        basicInfo(b)
        // Attachments are requested only for a non-empty pics list; otherwise onLoadedMedia is
        // never called and the section stays as basicInfo left it.
        if (b?.pics != null && b.pics!!.isNotEmpty()) {
            presenter.caseAttachments(b.pics)
        }
    }

    override fun onLoadedMedia(b: ArrayList<File>) {
        // This can hide the section that basicInfo showed, when the download yields no files even
        // though pics was non-empty.
        findViewById<RelativeLayout>(R.id.ascd_tip_3).visibility = if (b.isNotEmpty()) View.VISIBLE else View.GONE
        if (b.isNotEmpty()) {
            findViewById<RecyclerView>(R.id.ascd_service_case_attachments_list).layoutManager = GridLayoutManager(this, 3)
            // Each file becomes a pair with an empty key and its file Uri, so the adapter receives
            // local Uris rather than remote addresses.
            findViewById<RecyclerView>(R.id.ascd_service_case_attachments_list).adapter = ServiceCaseCreateMediaListAdapter(this, ArrayList(b.map {
                GzPair("", Uri.fromFile(it))
            }), 1, true, 89f)
        }
    }

    /**
     * Only the dialog is closed; the screen keeps what init filled in from the list item.
     */
    override fun onFailed(e: Throwable, code: Int) {
        dismissNetDialog()
    }

    private fun toggleServiceCaseStateLine() {
        // A missing list item is treated as state 0.
        val currentState = targetServiceCase?.currentState ?: 0
        // 当前状态 : 0待处理  1处理中 2已完成
        findViewById<TextView>(R.id.ascd_tv_current_state).text = String.format(Locale.getDefault(), "当前状态: %s", when (currentState) {
            0 -> {
                "待处理"
            }
            1 -> {
                "处理中"
            }
            2 -> {
                "已完成"
            }
            else -> {
                "未知"
            }
        })

        // The steps are cumulative. For example, state 1 selects steps 0 and 1 but not 2, while
        // any other value, such as 5, selects none and the text reads 未知.
        findViewById<TextView>(R.id.ascd_tv_state_0).isSelected = currentState == 0 || currentState == 1 || currentState == 2
        findViewById<TextView>(R.id.ascd_tv_state_1).isSelected = currentState == 1 || currentState == 2
        findViewById<TextView>(R.id.ascd_tv_state_2).isSelected = currentState == 2

        // Each connector reads the selection set just above, so these lines must follow those
        // assignments; the line before a step takes the first color only when that step is
        // selected.
        findViewById<View>(R.id.ascd_line_1).setBackgroundColor(if (findViewById<TextView>(R.id.ascd_tv_state_1).isSelected) Color.parseColor("#7AE5BC") else Color.parseColor("#E8E8E8"))
        findViewById<View>(R.id.ascd_line_2).setBackgroundColor(if (findViewById<TextView>(R.id.ascd_tv_state_2).isSelected) Color.parseColor("#7AE5BC") else Color.parseColor("#E8E8E8"))
    }

    /**
     * The description always comes from the list item, never from b. Only contact and reply data
     * come from the loaded detail.
     */
    private fun basicInfo(b: SCCaseDetailBean? = null) {
        // 工单描述
        findViewById<TextView>(R.id.ascd_service_case_tv_case_title).text = targetServiceCase?.caseDescription ?: ""
        // 工单图片
        findViewById<RelativeLayout>(R.id.ascd_tip_3).visibility = if (b?.pics != null && b.pics!!.isNotEmpty()) View.VISIBLE else View.GONE
        // A GridLayoutManager is only attached here; the adapter is set later in onLoadedMedia.
        if (findViewById<RelativeLayout>(R.id.ascd_tip_3).visibility == View.VISIBLE) {
            findViewById<RecyclerView>(R.id.ascd_service_case_attachments_list).layoutManager = GridLayoutManager(this, 3)
        }
        // 联系人姓名、电话
        findViewById<TextView>(R.id.ascd_service_case_tv_contact_name).text = b?.contactName ?: ""
        findViewById<TextView>(R.id.ascd_service_case_tv_contact_phone).text = b?.contactPhoneNum ?: ""

        // 客服回复
        if (!TextUtils.isEmpty(b?.kfReplay)) {
            findViewById<LinearLayout>(R.id.ascd_kf_reply_container).visibility = View.VISIBLE
            findViewById<TextView>(R.id.ascd_tv_kf_reply).text = b?.kfReplay ?: ""
        }
    }


}
