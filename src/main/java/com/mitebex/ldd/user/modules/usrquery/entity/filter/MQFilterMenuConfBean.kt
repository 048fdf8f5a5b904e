/*
 * Parcelable menu configuration bundling left entries, a type string and main entries; @Parcelize
 * generates the Parcel writing and reading.
 */
package com.mitebex.ldd.user.modules.usrquery.entity.filter

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MQFilterMenuConfBean(var left: List<MQFilterMenuConfLeftBean>? = null,
                                var type: String? = "",
                                var main: List<MQFilterMenuConfMainBean>? = null) : Parcelable
