/*
 * Holds one home-screen statistics item, a view type plus two raw value strings; the labels for
 * each value come from the type, and val0 and val1 fall back to "0" when a value is empty.
 */
package com.mitebex.ldd.user.modules.usrquery.entity

import android.text.TextUtils
import com.mitebex.ldd.user.bean.GzPair
import com.mitebex.ldd.user.modules.usrquery.overview.MQSportViewType

/**
 * 数据分析首页item数据实体对象
 */
data class MQSportOverviewHomeBean(
        var itemType: MQSportViewType = MQSportViewType.COACH,
        var itemVal0: String = "",
        var itemVal1: String = "") {

    /**
     * COACH and TUAN get an empty second label; any other type gets two empty labels.
     */
    fun convertValUnitForItemType(): GzPair<String, String> {
        return when (itemType) {
            MQSportViewType.COACH -> GzPair("私教(节)/近30天", "")
            MQSportViewType.TUAN -> GzPair("团操(节)/近30天", "")
            MQSportViewType.OYX -> GzPair("里程(公里)/近30天", "锻炼(次)/近30天")
            MQSportViewType.NO_OYX -> GzPair("力量(吨)/近30天", "锻炼(次)/近30天")
            else -> GzPair("", "")
        }
    }

    val val0: String
        get() {
            // Example: itemVal0 "" yields "0", while "12" stays "12".
            return if (TextUtils.isEmpty(this.itemVal0)) "0"
            else this.itemVal0
        }

    val val1: String
        get() {
            return if (TextUtils.isEmpty(this.itemVal1)) "0"
            else this.itemVal1
        }
}
