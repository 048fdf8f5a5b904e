/*
 * Parcelable name, value and apply strings for one child option, each nullable and defaulting to
 * empty.
 */
package com.mitebex.ldd.user.modules.usrquery.entity.filter

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MQFilterMenuConfChildListBean(

        var name: String? = "",

        var value: String? = "",

        var apply: String? = ""

) : Parcelable
