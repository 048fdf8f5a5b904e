/*
 * Lets the user pick up to ten tags for the user in `targetUserId` and submit them, and add or
 * delete custom tags. The shared `datas` list feeds a flow-layout RecyclerView. The presenter
 * loads, adds, removes and submits tags, and it reports back through the `IFmMQUserAddTagView`
 * callbacks, which change `datas`, rebind the list and call `countTip`. Taps on tag labels toggle
 * selection in memory. The input dialog sends new custom tags to the presenter after a duplicate
 * check. The host is told about back (-1) and a finished submit (1) through
 * `IUserAddTagsClickListener`.
 */
package com.mitebex.ldd.user.modules.usrquery.tags

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mitebex.ldd.user.R
import com.mitebex.ldd.user.base.BaseKtLazyFmWithPresenter
import com.mitebex.ldd.user.base.IBasePresenter
import com.mitebex.ldd.user.modules.usrquery.MemberQueryUserDetailPresenter
import com.mitebex.ldd.user.modules.usrquery.entity.MQEmpSelfTagListBean
import com.mitebex.ldd.user.utils.FastClickManager
import com.mitebex.ldd.user.utils.GzClickableSpan
import com.mitebex.ldd.user.utils.GzImgVerticalCenterSpan
import com.mitebex.ldd.user.utils.ToastUtil
import com.mitebex.ldd.user.utils.ViewUtils
import com.mitebex.ldd.user.utils.dialog.IDialogWithInputListener
import com.mitebex.ldd.user.utils.dialog.MemberQueryWithInputDialog
import com.mitebex.ldd.user.view.TitleManager
import com.mitebex.ldd.user.wideget.tags.Alignment
import com.mitebex.ldd.user.wideget.tags.FlowLayoutManager
import com.mitebex.ldd.user.adapter.UnicoRecyAdapter
import com.mitebex.ldd.user.adapter.UnicoViewsHolder
import java.util.LinkedList
import java.util.Locale

class FmMQUserAddTags : BaseKtLazyFmWithPresenter(), IDialogWithInputListener,IFmMQUserAddTagView {
    companion object{
        /**
         * Puts `targetUserId` in the arguments under the same key that `initView` reads back; a
         * missing value becomes an empty string there.
         */
        fun instance(targetUserId:String) :FmMQUserAddTags{
            val tags = FmMQUserAddTags()
            val bundle = Bundle()
            bundle.putString("targetUserId",targetUserId)
            tags.arguments = bundle
            return tags
        }
    }

    /**
     * Built in `initView` before the adapter exists, so the custom item's click handler can use
     * it.
     */
    private lateinit var dialogAddTag: MemberQueryWithInputDialog
    private var listener: IUserAddTagsClickListener? = null
    /**
     * Shared by the adapter, every presenter callback and `countTip`. It is a `LinkedList` so
     * `onAddCustom` can `addFirst` while the custom-tag item stays last.
     */
    private val datas: LinkedList<MQUserTagsBean> = LinkedList()
    val presenter =  MemberQueryUserDetailPresenter()
    private var targetUserId:String = ""

    override fun layoutResId(): Int {
        return R.layout.layout_fm_mq_user_add_tags
    }

    override fun presenter(): IBasePresenter = presenter

    override fun initView() {
        targetUserId = arguments?.getString("targetUserId")?:""

        // Attached before `userTagList` at the end of this method, so the load result has a view
        // to report to.
        presenter.attach(this)

        dialogAddTag = MemberQueryWithInputDialog.with().ofTags().disableEmoji("自定义标签暂不支持添加表情").listen(this)
        val mTitleManager = TitleManager(view, "添加标签", null)
        mTitleManager.title_left_image.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (FastClickManager.isFastDoubleClick()) return
                // Event -1 tells the host to go back; nothing happens if no listener was set.
                listener?.onClickEvent(-1, null)
            }
        })
        val title_right_image = mTitleManager.title_right_image
        title_right_image.setText("完成")
        title_right_image.textSize = 14f
        title_right_image.setTextColor(resColor(R.color.color_green_1cae74))
        val rightImageLp = title_right_image.getLayoutParams() as ViewGroup.MarginLayoutParams
        rightImageLp.rightMargin = ViewUtils.dp2px(resources, 12f)
        title_right_image.setLayoutParams(rightImageLp)
        mTitleManager.title_right_image.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (FastClickManager.isFastDoubleClick()) return

                // Only selected entries with a non-empty `tagId` are sent. Clicking the custom
                // item opens the dialog instead of toggling it, so it never counts here.
                val ids = ArrayList<String>()
                datas.forEach {
                    if(it.isSelected && !TextUtils.isEmpty(it.tagId)){
                        ids.add(it.tagId!!)
                    }
                }
                if(ids.isEmpty()){
                    ToastUtil.setToast("未选择任何标签")
                    return
                }
                presenter.submitSelectedTag(targetUserId?:"",ids)
            }
        })
        val tagList = requireView(). findViewById<RecyclerView>(R.id.fm_muat_tag_list)
        // Wraps tag chips left-aligned across rows; auto-measure lets the list size itself to its
        // content.
        val lm = FlowLayoutManager().setAlignment(Alignment.LEFT).also {
            it.isAutoMeasureEnabled = true
        }
        tagList.setLayoutManager(lm)
        // The last entry is always the "add custom tag" item
        datas.add(MQUserTagsBean(content = "自定义标签"))
        tagList.setAdapter(object :
            UnicoRecyAdapter<MQUserTagsBean>(context, datas, R.layout.layout_item_query_member_detail_child_list_type0) {
            override fun convert(holder: UnicoViewsHolder?, item: MQUserTagsBean?, position: Int) {
                val tvTitle = holder?.getView(R.id.item_query_member_detail_child_list_tv_0) as TextView?
                tvTitle?.highlightColor = Color.TRANSPARENT
                // The custom item (last position) gets 38dp side padding instead of 20dp, which
                // leaves room for its add icon.
                tvTitle?.setPadding(ViewUtils.dp2px(context,if(position == datas.size-1) 38f else 20f),0,ViewUtils.dp2px(context,if(position == datas.size-1) 38f else 20f),0)
                tvTitle?.run {
                    val lp = layoutParams as? ViewGroup.MarginLayoutParams
                    lp?.height = ViewUtils.dp2px(this@FmMQUserAddTags.resources,45f)
                    lp?.rightMargin = ViewUtils.dp2px(this@FmMQUserAddTags.resources,18f)
                    lp?.bottomMargin = ViewUtils.dp2px(this@FmMQUserAddTags.resources,18f)
                    layoutParams = lp
                }
                // Selected chips show white text on solid green; unselected chips show green text
                // on the lighter green background.
                if(item?.isSelected == true){
                    tvTitle?.setTextColor(Color.WHITE)
                    tvTitle?.setBackgroundResource(R.drawable.shape_corner25_solid_1cae74)
                }else{
                    tvTitle?.setTextColor(resColor(R.color.color_green_1cae74))
                    tvTitle?.setBackgroundResource(R.drawable.shape_corner25_solid_1a1cae74)
                }
                val spannableStringBuffer = SpannableStringBuilder()
                val content = SpannableString(item?.content?:"")
                // The whole label is one clickable span whose colour follows the selection. It
                // only receives taps because of the `LinkMovementMethod` set below.
                content.setSpan(object:GzClickableSpan(if(item?.isSelected == true) resColor(R.color.color_grey_70) else resColor(R.color.color_green_1cae74)) {
                    override fun onClick(widget: View) {
                        // Position equal to `datas.size-1` marks the custom item, because every
                        // list rebuild appends it last.
                        if(position == datas.size-1){
                            //添加自定义
                            dialogAddTag.clear().show(childFragmentManager)
                        }else{
                            // The cap is checked only when selecting. With 10 already selected, an
                            // 11th tap shows the toast and changes nothing; deselecting is never
                            // blocked.
                            if(item?.isSelected == false){
                                var selectedCount = 0
                                datas.forEach{
                                    if(it.isSelected){
                                        selectedCount++
                                    }
                                }
                                if(selectedCount >= 10){
                                    ToastUtil.setToast("已添加10个标签，不能继续添加")
                                    return
                                }
                            }
                            item?.isSelected = item?.isSelected?.not()?:false
                            // Rebinds the whole list so colours, spans and icons are rebuilt for
                            // the new selection.
                            notifyDataSetChanged()
                            countTip()
                        }
                    }
                },0,content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                spannableStringBuffer.append(content)

                // Custom tags, marked by type "2" when loaded or added, get a delete icon with its
                // own click span. That span passes `tagId` and this adapter position to
                // `tagRemove`, and `onRemoveCustom` later removes that same index.
                if(item?.isDiyTag == true){
                    spannableStringBuffer.append("  ")
                    // The three spaces are placeholder characters that the image span draws over.
                    val remove = SpannableString("   ")
                    remove.setSpan(GzImgVerticalCenterSpan(context, if(item.isSelected) R.drawable.icon_mq_usr_tag_item_delete else R.drawable.icon_mq_usr_tag_item_delete_green), 0, remove.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    remove.setSpan(object : GzClickableSpan() {
                        override fun onClick(widget: View) {
                            presenter.tagRemove(item.tagId,position)
                        }
                    }, 0, remove.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableStringBuffer.append(remove)
                }

                // The add icon has no click span of its own, so taps on it do nothing.
                if(position == datas.size-1){
                    spannableStringBuffer.append("  ")
                    val add = SpannableString("   ")
                    add.setSpan(GzImgVerticalCenterSpan(context, R.drawable.icon_mq_usr_tag_item_add), 0, add.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableStringBuffer.append(add)

                }
                // Needed for the clickable spans to react to touches; the transparent highlight
                // colour set above hides the press highlight.
                tvTitle?.movementMethod = LinkMovementMethod.getInstance()
                tvTitle?.text = spannableStringBuffer
            }

        })
        // Runs after the adapter is set; `onBaseTags` replaces the list contents with the result.
        presenter.userTagList(targetUserId?:"")
    }

    override fun data() {
    }

    override fun onDialogInput(v: View?, result: String?) {
        // Compares by exact content against every entry, including the custom item's own label; a
        // null result is sent as an empty string.
        if(checkRepeatContentTag(result)){
            ToastUtil.setToast("请勿添加重复标签")
        }else{
            presenter.tagAdd(result?:"")
        }
    }

    override fun onFailed(e: Throwable, code: Int) {
        ToastUtil.setToast(e.message)
    }

    private fun checkRepeatContentTag(targetTagContent: String?): Boolean {
        var repeat = false
        // `firstOrNull` only stops the scan at the first match; its return value is discarded and
        // `repeat` carries the answer.
        datas.firstOrNull() {
            if (it.content == targetTagContent) {
                repeat = true
                return@firstOrNull true
            }
            return@firstOrNull false
        }
        return repeat
    }

    fun setClickEventListener(listener: IUserAddTagsClickListener) {
        this.listener = listener
    }

    override fun onBaseTags(r: MutableList<MQEmpSelfTagListBean>?) {

        // Rebuilds from the server list. Every tag starts unselected and is marked as a custom tag
        // when its type is "2". The custom item is then appended again so it stays last.
        if(datas.isNotEmpty()) datas.clear()
        r?.forEach {
            datas.add(MQUserTagsBean(it.id ?:"",it.tagName ?:"",false,it.type == "2"))
        }
        datas.add(MQUserTagsBean(content = "自定义标签"))
        requireView(). findViewById<RecyclerView>(R.id.fm_muat_tag_list).adapter?.notifyDataSetChanged()
    }

    override fun onAddCustom(r: MQEmpSelfTagListBean?) {
        r?.let {
            var count = 0
            datas.forEach {
                if(it.isSelected){
                    count++
                }
            }
            // The new tag goes to the front and starts selected only while fewer than 10 are
            // selected. For example, with 10 selected it is added unselected, so the limit still
            // holds.
            datas.addFirst(MQUserTagsBean(r?.id ?:"",r?.tagName ?:"",count < 10,r?.type == "2"))
            requireView(). findViewById<RecyclerView>(R.id.fm_muat_tag_list).adapter?.notifyDataSetChanged()
            countTip()
        }
    }

    override fun onRemoveCustom(p: Int) {
         // `p` is the adapter position the delete span passed to `tagRemove`. Custom tags sit
         // before the custom item, so it stays last after the removal.
         datas.removeAt(p)
         requireView(). findViewById<RecyclerView>(R.id.fm_muat_tag_list).adapter?.notifyDataSetChanged()
         countTip()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding the screen clears every selection, so the next showing starts with none; the tags
        // themselves are kept.
        if(hidden){
            datas.forEach {
                it.isSelected = false
            }
            requireView(). findViewById<RecyclerView>(R.id.fm_muat_tag_list).adapter?.notifyDataSetChanged()
            countTip()
        }
    }

    override fun onSubmit() {
        // After a submit, selections are cleared, event 1 goes to the host and the counter is
        // reset.
        datas.forEach {
            it.isSelected = false
        }
        listener?.onClickEvent(1,null)
        countTip()
    }

    private fun countTip(){
        var count = 0
        datas.forEach {
            if(it.isSelected == true){
                count++
            }
        }
        // With none selected, the zero-count text is shown. Otherwise the format gets the selected
        // count and the remaining room out of 10; for example, 3 selected gives 3 and 7.
        requireView(). findViewById<TextView>(R.id.fm_muat_tag_selected_tip).text = if(count<=0) resString(R.string.member_query_add_tag_count_tip_0)else String.format(Locale.getDefault(), resString(R.string.member_query_add_tag_count_tip_1),count,10-count )
    }


}
