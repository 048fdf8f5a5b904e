/*
 * Parcelable data for one filter menu section: title, apply text, child list and a selected child
 * index.
 */
package com.mitebex.ldd.user.modules.usrquery.entity.filter

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MQFilterMenuConfMainBean(
    var selectedChildIndex: Int = -1,
    var title: String? = "",
    var apply: String? = "",
    var list: MutableList<MQFilterMenuConfChildListBean>? = null
) : Parcelable
