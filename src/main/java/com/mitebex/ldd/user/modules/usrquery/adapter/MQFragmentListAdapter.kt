/*
 * Shows the member query results with one extra header row at adapter position 0, so each data row
 * at position p binds datas[p - 1]. The header uses view type 2 and shows a count line only after
 * setCount gives a positive count and setNeedShowCount enables it. Other view types are created by
 * the base adapter. Each row shows the avatar, gender, names, and the latest visit and follow-up
 * dates, and a click on the row opens the member detail screen by id.
 */
package com.mitebex.ldd.user.modules.usrquery.adapter

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mitebex.ldd.user.R
import com.mitebex.ldd.user.adapter.UnicoRecyListEmptyAdapter
import com.mitebex.ldd.user.adapter.UnicoViewsHolder
import com.mitebex.ldd.user.modules.usrquery.FmMQHomeUserListBean
import com.mitebex.ldd.user.modules.usrquery.detail.MemberQueryUserDetailActivity
import com.mitebex.ldd.user.utils.LddImgLoader
import com.mitebex.ldd.user.utils.ViewUtils

/**
 * 会员查询列表适配器
 *
 */
class MQFragmentListAdapter(c: Context, val datas: ArrayList<FmMQHomeUserListBean>) :
        UnicoRecyListEmptyAdapter<FmMQHomeUserListBean>(c, datas, R.layout.item_mq_fragment_home_list) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Holds the number of matching members for the header; setCount sets it and only the header
     * bind reads it.
     */
    private var count: Int = 0
    private var isNeedShowCount = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // View type 2 is the header, which itemViewType returns only for position 0.
            2 -> VhHeader(inflater.inflate(R.layout.header_fm_home_member_query_count, parent, false))
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VhHeader -> {
                // The header text shows only when the count is positive and the flag is enabled;
                // otherwise it is hidden.
                if (count > 0 && isNeedShowCount) {
                    holder.tvCount.visibility = View.VISIBLE
                    holder.tvCount.text = SpannableString("符合筛选条件会员 ${count}人").apply {
                        // Colours the text red from the space before the count to the end; for a
                        // count of 12 the red part is " 12人".
                        setSpan(ForegroundColorSpan(Color.parseColor("#FF3743")), indexOf(" "), length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                } else {
                    holder.tvCount.visibility = View.GONE
                }
            }
            is UnicoViewsHolder -> {
                // The index is offset by one because position 0 is the header.
                val item = datas[position - 1]

                val avatar = holder.getView(R.id.item_mq_fm_home_list_iv_avatar) as ImageView?
                val gender = holder.getView(R.id.item_mq_fm_home_list_iv_gender) as ImageView?
                val tv1 = holder.getView(R.id.item_mq_fm_home_list_tv_0) as TextView?
                val tv1_0 = holder.getView(R.id.item_mq_fm_home_list_tv_1_0) as TextView?
                val tv1_1 = holder.getView(R.id.item_mq_fm_home_list_tv_1_1) as TextView?
                val tv2 = holder.getView(R.id.item_mq_fm_home_list_tv_2) as TextView?

                LddImgLoader.instance()
                        .displayByCircle(item.pic ?: "", avatar, if (item.sex == "男")
                            R.drawable.iv_boy
                        else R.drawable.iv_girl)
                gender?.setImageDrawable(item.gender(context))
                tv1?.text = item.nickNameAndMemberTypeAndAlias(context)
                // Each date line is hidden when its date is empty, so a row with no visit or
                // follow-up date drops that text.
                tv1_0?.visibility = if (TextUtils.isEmpty(item.instoreDate))
                    View.GONE else View.VISIBLE
                tv1_0?.text = SpannableString("最近到店:${item.instoreDate}")
                tv1_1?.visibility = if (TextUtils.isEmpty(item.followUpDate))
                    View.GONE else View.VISIBLE
                tv1_1?.text = SpannableString("最近跟进:${item.followUpDate}")
                tv2?.text = item.membershipAndCoachInfo(context)

                // Opens the detail screen with the member id, or with an empty string when the id
                // is null.
                holder.itemView.setOnClickListener {
                    context.startActivity(MemberQueryUserDetailActivity
                            .obtain(context, item.id ?: ""))
                }

            }
        }
    }

    /**
     * Rows are bound in onBindViewHolder, which does not call this method.
     */
    override fun convert(holder: UnicoViewsHolder?, item: FmMQHomeUserListBean?, position: Int, payloads: List<Any>?) {

    }

    override fun emptyView(context: Context?): FrameLayout {
        return ViewUtils.addListEmptyView(context, R.drawable.icon_place_holder_sport_overview_empty, "暂无数据")
    }

    /**
     * Rows after the header take their type from the flagEmpty of list[position - 1].
     */
    override fun itemViewType(position: Int): Int {
        return if (position == 0) 2
        else list[position - 1].flagEmpty
    }

    /**
     * Does not notify the adapter, so the new count appears only the next time the header is
     * bound.
     */
    fun setCount(count: Int) {
        this.count = count
    }

    /**
     * Like setCount, this does not trigger a redraw by itself.
     */
    fun setNeedShowCount(enable: Boolean) {
        isNeedShowCount = enable
    }

    /**
     * Returns one more than the data size to make room for the header, so an empty list still
     * returns 1.
     */
    override fun getItemCount(): Int {
        return datas.size + 1
    }

    inner class VhHeader(v: View) : RecyclerView.ViewHolder(v) {

        /**
         * Holds the header's count TextView, which is looked up once when the holder is created.
         */
        val tvCount: TextView = v.findViewById<View>(R.id.fm_home_member_query_filter_result_tv_count) as TextView

    }


}
