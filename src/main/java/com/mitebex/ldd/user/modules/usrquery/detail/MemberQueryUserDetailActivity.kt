/*
 * Shows one member's detail screen: a header with the name, remark, birthday, avatar, coin and
 * activity figures, and a list of five sections below it. The target id comes from the launching
 * intent. Requests go to the attached presenter, whose callbacks store results in one shared
 * basicInfoBean and then redraw the header and the sections. Remark, birthday and tag edits go
 * back through the presenter, and a broadcast or a tag-fragment event triggers a full reload.
 * Section positions in typeList are fixed indices that the adapter click types, setupDataOverview
 * and checkChildListEmpty all rely on.
 */
package com.mitebex.ldd.user.modules.usrquery.detail

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mitebex.ldd.user.R
import com.mitebex.ldd.user.base.BaseKtWithPresenterActivity
import com.mitebex.ldd.user.base.IBasePresenter
import com.mitebex.ldd.user.bean.SimpleThreePBean
import com.mitebex.ldd.user.modules.usrquery.MemberQueryUserDetailPresenter
import com.mitebex.ldd.user.modules.usrquery.entity.MQUserDetailBaseBean
import com.mitebex.ldd.user.modules.usrquery.entity.MQUserRemarkListBean
import com.mitebex.ldd.user.modules.usrquery.entity.MemberQueryUserDetailListWapperBean
import com.mitebex.ldd.user.modules.usrquery.remark.IMQUserRemarkView
import com.mitebex.ldd.user.modules.usrquery.tags.FmMQUserAddTags
import com.mitebex.ldd.user.modules.usrquery.tags.IUserAddTagsClickListener
import com.mitebex.ldd.user.modules.work.ui.ImageViewActivity
import com.mitebex.ldd.user.utils.DateUtil
import com.mitebex.ldd.user.utils.GzCharTool
import com.mitebex.ldd.user.utils.GzClickableSpan
import com.mitebex.ldd.user.utils.GzImgVerticalCenterSpan
import com.mitebex.ldd.user.utils.LddImgLoader
import com.mitebex.ldd.user.utils.StatusBarTool
import com.mitebex.ldd.user.utils.ToastUtil
import com.mitebex.ldd.user.utils.ViewUtils
import com.mitebex.ldd.user.utils.dialog.IDialogWithInputListener
import com.mitebex.ldd.user.utils.dialog.MemberQueryWithInputDialog
import com.mitebex.ldd.user.view.TitleManager
import com.mitebex.ldd.user.view.datepicker.CustomDatePicker

class MemberQueryUserDetailActivity : BaseKtWithPresenterActivity(), IMemberQueryUserDetailView,
    IMQUserRemarkView, IUserAddTagsClickListener {

    companion object {

        /**
         * Builds the launch intent; the "targetUsrId" extra key must match the one init reads
         * back.
         */
        fun obtain(c: Context, targetUsrId: String): Intent {
            return Intent(c, MemberQueryUserDetailActivity::class.java)
                .putExtra("targetUsrId", targetUsrId)
        }
    }

    /**
     * Becomes "" in init when the extra is missing, so the isEmpty guards before presenter edit
     * calls stop any request without a target.
     */
    private var targetUsrId: String? = null

    /**
     * Holds the five sections in a fixed order. Index 0 is tags, 1 is remarks, 2 is
     * membership/courses, 3 is the exercise summary and 4 is body data.
     */
    private val typeList = ArrayList<MemberQueryUserDetailListWapperBean>(5)
    private val presenter = MemberQueryUserDetailPresenter()
    /**
     * Single mutable instance that every render reads. onUserInfo copies server data into it with
     * attach, so views never hold their own copy.
     */
    private val basicInfoBean = MQUserDetailBaseBean()
    /**
     * Fragment tag shared by fmAddTag and onKeyDown to find the same tag-adding fragment.
     */
    private val FM_TAG = "MemberQueryUserDetailActivity"
    /**
     * Reloads the member whenever the refresh action is broadcast. It is registered at the end of
     * init and unregistered in destroy.
     */
    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "action.refresh_user_detail") {
                presenter.basicInfo(targetUsrId)
            }
        }
    }

    override fun layoutResId(): Int = R.layout.acitvity_member_query_user_detail

    override fun presenter(): IBasePresenter = presenter

    override fun init() {
        StatusBarTool.setColor(this, rcolor(R.color.color_green_1cae74), 255, false)
        targetUsrId = intent.getStringExtra("targetUsrId") ?: ""
        // Attaches before any presenter call below, so callbacks have a view to reach.
        presenter.attach(this)
        val tm =
            TitleManager(this, "会员详情", null as View.OnClickListener?)
        tm.title_text.setTextColor(Color.WHITE)
        tm.parent_layouts.setBackgroundColor(rcolor(R.color.color_green_1cae74))
        tm.splitBorder.visibility = View.GONE
        // Bounds must be set explicitly because setCompoundDrawables, unlike its
        // WithIntrinsicBounds variant, draws nothing for a drawable without bounds.
        tm.title_left_image.setCompoundDrawables(
            ContextCompat.getDrawable(this, R.drawable.ic_wihte_back).also { drawable ->
                drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            }, null, null, null
        )
        tm.title_left_image.setOnClickListener {
            finish()
        }

        // First render uses the still-empty bean. Coin and activity show 0, and the gender check
        // falls to the female icons until data arrives.
        basicInfo()

        findViewById<RecyclerView>(R.id.amqud_type_data_list).layoutManager =
            LinearLayoutManager(this)
        // The numeric third argument repeats each section's index, and it is the item type that
        // clickFunction receives below.
        with(typeList) {
            add(MemberQueryUserDetailListWapperBean(
                false, "会员标签",
                0, true, "查看更多", ArrayList()
            ))
            add(MemberQueryUserDetailListWapperBean(
                false, "其他备注",
                1, true, "查看更多", ArrayList()
            ))
            add(MemberQueryUserDetailListWapperBean(
                false, "会籍/课程",
                2, false, null, ArrayList()
            ))
            add(MemberQueryUserDetailListWapperBean(
                false, "运动概况",
                3, true, "全部概况", ArrayList()
            ))
            add(MemberQueryUserDetailListWapperBean(
                false, "体测数据",
                4, true, "更多数据", ArrayList()
            ))
        }
        //会籍/课程
        typeList[2].args!!.apply {
            // Three entries whose first value setupDataOverview later overwrites with get(0..2),
            // so exactly these three must exist.
            add(SimpleThreePBean("0", "会籍剩余(天)", ""))
            add(SimpleThreePBean("0", "私教剩余(节)", ""))
            add(SimpleThreePBean("0", "团操剩余(节)", ""))
        }
        //运动概况
        typeList[3].args!!.apply {
            add(SimpleThreePBean("0", "本周锻炼(天)", ""))
            add(SimpleThreePBean("0", "本周私教(节)", ""))
            add(SimpleThreePBean("0", "本周团操(节)", ""))
        }
        findViewById<RecyclerView>(R.id.amqud_type_data_list).adapter =
            object : MemberQueryUserDetailListAdapter(this, typeList, targetUsrId) {
                // Only type 0 opens the tag fragment and type 1 opens the remark dialog. Other
                // types do nothing here.
                override fun clickFunction(v: View, itemType: Int) {
                    when (itemType) {
                        0 -> {
                            fmAddTag(true)
                        }
                        1 -> {
                            showRemarkDialog()
                        }
                    }
                }
            }
        // Loads data after the adapter is set, so the onUserInfo notifies have an adapter to
        // reach.
        presenter.basicInfo(targetUsrId)

        registerReceiver(
            refreshReceiver,
            IntentFilter("action.refresh_user_detail")
        )
    }

    private fun basicInfo() {
        setNameAndBirthAndAlias()

        // Any sex value other than "男", including null, selects the girl default image and the
        // female icon.
        LddImgLoader.instance().displayByCircle(
            basicInfoBean.member?.Pic ?: "",
            findViewById(R.id.amqud_header_iv_cover),
            if (basicInfoBean.member?.sex == "男") R.drawable.iv_boy else R.drawable.iv_girl
        )
        findViewById<ImageView>(R.id.amqud_header_iv_gender).setImageResource(
            if (basicInfoBean.member?.sex == "男")
                R.mipmap.icon_gender_male_member_query else R.mipmap.icon_gender_female_member_query
        )
        // The listener reads the bean at click time, so it always opens the latest picture even
        // though it is set on each render.
        findViewById<ImageView>(R.id.amqud_header_iv_cover).setOnClickListener {
            startActivity(
                Intent(
                    this,
                    ImageViewActivity::class.java
                ).putExtra(
                    "img_url",
                    LddImgLoader.instance().createImgChannel(basicInfoBean.member?.Pic ?: "")
                )
                    .putExtra(
                        "sex",
                        basicInfoBean.member?.sex ?: ""
                    )
            )
        }
        // Only the number before the newline is coloured white and sized 18sp; the label on the
        // second line keeps the view's style. A missing coin is formatted as 0.0.
        findViewById<TextView>(R.id.amqud_header_tv_corn).text = SpannableString(
            "${GzCharTool.formatNum4SportRecord(basicInfoBean.coin ?: 0.0)}\n圈币"
        ).also { ss ->
            ss.setSpan(
                ForegroundColorSpan(Color.WHITE),
                0,
                ss.indexOf("\n"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ss.setSpan(
                AbsoluteSizeSpan(ViewUtils.sp2px(resources, 18F)),
                0,
                ss.indexOf("\n"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Text is "value/average" on the first line, each part defaulting to 0.0. The same
        // newline-bounded spans apply.
        findViewById<TextView>(R.id.amqud_header_tv_active_val).text = SpannableString(
            "${GzCharTool.formatNum4SportRecord(basicInfoBean.activePointVal ?: 0.0)}/${GzCharTool.formatNum4SportRecord(
                basicInfoBean.activePointAvg ?: 0.0)}\n活力值"
        ).also { ss ->
            ss.setSpan(
                ForegroundColorSpan(Color.WHITE),
                0,
                ss.indexOf("\n"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ss.setSpan(
                AbsoluteSizeSpan(ViewUtils.sp2px(resources, 18F)),
                0,
                ss.indexOf("\n"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        findViewById<TextView>(R.id.amqud_header_btn_call).setOnClickListener {
            // An absent mobile is passed as an empty string. Unlike the SMS button, there is no
            // toast here.
            ViewUtils.goCallPhone(this@MemberQueryUserDetailActivity, basicInfoBean.member?.Mobile ?: "")
        }
        findViewById<TextView>(R.id.amqud_header_btn_sms).setOnClickListener {
            // Empty or null mobile shows a toast instead of opening an SMS intent with an empty
            // "smsto:" address.
            if (TextUtils.isEmpty(basicInfoBean.member?.Mobile)) {
                ToastUtil.setToast("暂无联系方式")
            } else {
                startActivity(Intent(Intent.ACTION_SENDTO,
                    Uri.parse("smsto:${basicInfoBean.member?.Mobile ?: ""}")))
            }
        }
    }

    private fun setNameAndBirthAndAlias() {
        with(findViewById<TextView>(R.id.amqud_header_tv_basic_info)) {
            // LinkMovementMethod is what lets the GzClickableSpan parts below receive taps. A
            // transparent highlight hides the tap selection colour.
            highlightColor = Color.TRANSPARENT
            movementMethod = LinkMovementMethod.getInstance()
            val ssb = SpannableStringBuilder()
            /*首行只设置字体颜色和大小，不修改内容文字*/
            SpannableString(
                "${if (TextUtils.isEmpty(basicInfoBean.member?.CHNName))
                    "示例会员" else basicInfoBean.member?.CHNName}\n"
            ).also { ss ->
                ss.setSpan(
                    ForegroundColorSpan(Color.WHITE),
                    0,
                    ss.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The span covers the whole first segment including its newline, so the name line
                // is 20sp. An empty or null CHNName falls back to a fixed name.
                ss.setSpan(
                    AbsoluteSizeSpan(ViewUtils.sp2px(this@MemberQueryUserDetailActivity.resources, 20F)),
                    0,
                    ss.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ssb.append(ss)
            }
            //备注部分，设置大小和颜色，并且匹配编辑备注按钮
            SpannableString(
                "备注: ${if (TextUtils.isEmpty(basicInfoBean.member?.Remarks)) "请输入备注" else basicInfoBean.member?.Remarks}    "
            ).also { ss ->
                //设置点击效果，以及居中结尾设置的icon
                ss.setSpan(GzImgVerticalCenterSpan(
                        this@MemberQueryUserDetailActivity, R.drawable.icon_query_member_detail_header_edit_btn), ss.length - 3, ss.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The clickable span covers the whole remark segment, so tapping the text or the
                // icon opens the alias dialog.
                ss.setSpan(object : GzClickableSpan(Color.parseColor("#BEF0DC")) {
                    override fun onClick(view: View) {
                        showAliasDialog()
                    }
                }, 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ssb.append(ss)
            }
            //生日部分，与备注部分一致
            SpannableString(
                "  生日: ${basicInfoBean.member?.birthday ?: ""}    "
            ).also { ss ->
                //设置点击效果，以及居中结尾设置的icon
                ss.setSpan(GzImgVerticalCenterSpan(
                        this@MemberQueryUserDetailActivity, R.drawable.icon_query_member_detail_header_edit_btn),
                    ss.length - 3,
                    ss.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Birthday segment follows the remark layout. A null birthday leaves the value
                // empty but keeps the tappable icon.
                ss.setSpan(object : GzClickableSpan(Color.parseColor("#BEF0DC")) {
                    override fun onClick(view: View) {
                        showDatePicker()
                    }
                }, 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ssb.append(ss)
            }

            text = ssb
        }
    }

    override fun onLoaded(result: List<MQUserRemarkListBean>?) {}


    /**
     * Copies the response into the shared bean, then redraws both the header and the section list
     * from it.
     */
    override fun onUserInfo(b: MQUserDetailBaseBean?) {
        basicInfoBean.attach(b)
        basicInfo()
        setupDataOverview()
    }

    override fun onChangedBirthday(targetDate: String) {
        // Updates the local copy without refetching. If member is null the value is dropped, and
        // the redraw shows the old text.
        basicInfoBean.member?.birthday = targetDate
        setNameAndBirthAndAlias()
    }

    override fun onChangedAlias(targetAlias: String) {
        basicInfoBean.member?.Remarks = targetAlias
        setNameAndBirthAndAlias()
    }

    /**
     * Refetches everything so the new remark appears in section 1.
     */
    override fun onAddRemark() {
        presenter.basicInfo(targetUsrId)
    }

    override fun onFailed(e: Throwable, code: Int) {
        ToastUtil.setToast(e.message)
    }


    //修改生日
    fun showDatePicker() {
        // Selectable range runs from 1900-01-01 to now. The picker opens on the stored birthday,
        // or today when none is stored, with " 00:00" appended to match the picker's date-time
        // format.
        CustomDatePicker(this@MemberQueryUserDetailActivity,
            object : CustomDatePicker.Callback {
                override fun onTimeSelected(timestamp: Long) {
                    // The chosen timestamp is formatted as yyyy-MM-dd before it is sent. Nothing
                    // is sent without a target id.
                    if (TextUtils.isEmpty(targetUsrId)) return
                    presenter.birthday(
                        DateUtil.getShowDatetime(timestamp, "yyyy-MM-dd"),
                        targetUsrId!!
                    )
                }

            }, "1900-01-01 00:00", DateUtil.getNow())
            .apply {
                setScrollLoop(false)
                setCanShowPreciseTime(false)
            }.show(
                if (TextUtils.isEmpty(basicInfoBean.member?.birthday))
                    "${DateUtil.getNowFormat("yyyy-MM-dd")} 00:00" else "${basicInfoBean.member?.birthday} 00:00"
            )
    }

    //修改备注别名
    fun showAliasDialog() {
        // Prefills the dialog with the current remark text.
        MemberQueryWithInputDialog
            .with()
            .ofAlias(basicInfoBean.member?.Remarks)
            .disableEmoji()
            .listen(object : IDialogWithInputListener {
                override fun onDialogInput(view: View, s: String) {
                    if (TextUtils.isEmpty(targetUsrId)) return
                    // The third argument is true when no remark is stored yet, so the presenter
                    // gets a flag telling a first remark from a change.
                    presenter.alias(s, targetUsrId!!, TextUtils.isEmpty(basicInfoBean.member?.Remarks))
                }

            })
            .show(supportFragmentManager)
    }

    //会员备注
    private fun showRemarkDialog() {
        MemberQueryWithInputDialog
            .with()
            .ofRemark()
            .disableEmoji()
            .listen(object : IDialogWithInputListener {
                override fun onDialogInput(view: View, s: String) {
                    if (TextUtils.isEmpty(targetUsrId)) return
                    // Sends the text as an added entry for the remarks section; this dialog is not
                    // prefilled.
                    presenter.otherRemarkAdd(targetUsrId!!, s)
                }

            })
            .show(supportFragmentManager)
    }

    /**
     * Shows or hides the tag fragment, creating it on the first show and reusing it after that.
     * The status bar turns white with the light flag while the fragment is shown and back to green
     * when it is hidden.
     */
    fun fmAddTag(isNeedToShow: Boolean = false) {
        val fm = supportFragmentManager.findFragmentByTag(FM_TAG)
        val transaction = supportFragmentManager.beginTransaction()
        if (fm != null) {
            if (isNeedToShow) {
                StatusBarTool.setColor(this, Color.WHITE, 255, true)
                transaction.show(fm)
            } else {
                StatusBarTool.setColor(this, rcolor(R.color.color_green_1cae74), 255, false)
                transaction.hide(fm)
            }
        } else {
            if (isNeedToShow) {
                StatusBarTool.setColor(this, Color.WHITE, 255, true)
                val tags = FmMQUserAddTags.instance(targetUsrId ?: "").apply {
                    setClickEventListener(this@MemberQueryUserDetailActivity)
                }
                // Added over android.R.id.content so it covers the whole screen. The tag lets
                // later calls find it instead of adding a duplicate.
                transaction.add(android.R.id.content, tags, FM_TAG)
                transaction.show(tags)
            }
        }
        // When no fragment exists and isNeedToShow is false, this commits an empty transaction.
        transaction.commit()
    }

    private fun setupDataOverview() {
        //会员标签数据
        if (null != basicInfoBean.label) {
            // checkChildListEmpty has already removed a hint entry, and this clear drops any old
            // tags, so the section is rebuilt from scratch. A null label leaves section 0 as it
            // was.
            checkChildListEmpty(0)!!.also { list ->
                if (list.isNotEmpty()) list.clear()
                // Each piece between "√" separators becomes one entry, so "a√b" gives two tags. A
                // null tagName adds nothing and leaves the list empty.
                basicInfoBean.label?.tagName?.split("√")?.forEach { s ->
                    typeList[0].args!!.add(
                        SimpleThreePBean(
                            s,
                            "",
                            ""
                        )
                    )
                }
            }
            // The non-null payload requests a partial rebind of that one row rather than a full
            // rebind of the list.
            findViewById<RecyclerView>(R.id.amqud_type_data_list)?.adapter?.notifyItemChanged(
                0,
                Object()
            )
        }

        //会员备注数据
        if (!basicInfoBean.remarks.isNullOrEmpty()) {
            checkChildListEmpty(1)!!.also { list ->
                if (list.isNotEmpty()) list.clear()
                // Each remark maps to the title "EmpType-CHNName", the date and the memo. Null
                // parts become empty strings, so two null names give "-".
                basicInfoBean.remarks!!.forEach { mqUserRemarkListBean ->
                    typeList[1].args!!.add(
                        SimpleThreePBean(
                            "${mqUserRemarkListBean.EmpType ?: ""}-${mqUserRemarkListBean.CHNName
                                ?: ""}", mqUserRemarkListBean.regdate ?: "", mqUserRemarkListBean.memo
                                ?: ""
                        )
                    )
                }
            }
            findViewById<RecyclerView>(R.id.amqud_type_data_list)?.adapter?.notifyItemChanged(
                1,
                Object()
            )
        }

        // Null counts display as "0"; for example a membership of 30 turns the first entry into
        // "30".
        typeList[2].args!!.apply {
            get(0).first = "${basicInfoBean.membership ?: 0}"
            get(1).first = "${basicInfoBean.privateLessons ?: 0}"
            get(2).first = "${basicInfoBean.groupExercises ?: 0}"
            findViewById<RecyclerView>(R.id.amqud_type_data_list)?.adapter?.notifyItemChanged(
                2,
                Object()
            )
        }
        typeList[3].args!!.apply {
            get(0).first = "${basicInfoBean.workoutWeek ?: 0}"
            get(1).first = "${basicInfoBean.educationWeek ?: 0}"
            get(2).first = "${basicInfoBean.exerciseWeek ?: 0}"
            findViewById<RecyclerView>(R.id.amqud_type_data_list)?.adapter?.notifyItemChanged(
                3,
                Object()
            )
        }
        // Body data is rebuilt only when a record id exists, as three entries: weight, body-fat
        // percentage with "%" appended, and fat-free weight. Otherwise section 4 keeps what it
        // had.
        if (!TextUtils.isEmpty(basicInfoBean.physicalData?.id)) {//存在体测数据
            checkChildListEmpty(4)!!.also { list ->
                if (list.isNotEmpty()) list.clear()
                list.add(
                    SimpleThreePBean(
                        GzCharTool.formatNum4SportRecord(basicInfoBean.physicalData?.weight
                            ?: 0.0), "体重(kg)", ""
                    )
                )
                list.add(
                    SimpleThreePBean(
                        "${GzCharTool.formatNum4SportRecord(basicInfoBean.physicalData?.pbf
                            ?: 0.0)}%", "体脂率", ""
                    )
                )
                list.add(
                    SimpleThreePBean(
                        GzCharTool.formatNum4SportRecord(basicInfoBean.physicalData?.ffm
                            ?: 0.0), "去脂体重(kg)", ""
                    )
                )
                findViewById<RecyclerView>(R.id.amqud_type_data_list)?.adapter?.notifyItemChanged(
                    4,
                    Object()
                )
            }
        }
    }


    /**
     * Index 0 and 1 pick their own empty-hint string, and any other index falls to the body-data
     * one. Any entry whose first value equals that string clears the whole list. It returns null
     * only when the section's args is null, which the callers' !! would reject.
     */
    private fun checkChildListEmpty(index: Int): MutableList<SimpleThreePBean<String, String, String>>? {
        val tipRes = when (index) {
            //标签数据项
            0 -> R.string.member_query_detail_empty_type_0
            //其他备注项
            1 -> R.string.member_query_detail_empty_type_1
            //体测项
            else -> R.string.member_query_detail_empty_type_4
        }
        return typeList[index].args?.also { list ->
            if (list.any { it.first == rstr(tipRes) }) {
                list.clear()
            }
        }
    }

    /**
     * Type 1 triggers a reload. Every event, whatever its type, then hides the tag fragment and
     * restores the green status bar.
     */
    override fun onClickEvent(type: Int, extra: Bundle?) {
        if (type == 1)
            presenter.basicInfo(targetUsrId)
        fmAddTag(false)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back first closes a visible tag fragment and consumes the key. Only when none is visible
        // does it fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val fm =
                supportFragmentManager.findFragmentByTag(FM_TAG)
            if (fm != null && fm.isVisible) {
                fmAddTag(false)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun destroy() {
        super.destroy()
        // Pairs with registerReceiver in init; skipping this would leak the receiver past the
        // activity.
        unregisterReceiver(refreshReceiver)
    }
}
