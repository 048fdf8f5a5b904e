/*
 * Parcelable title and element id pair, both nullable and defaulting to empty strings.
 */
package com.mitebex.ldd.user.modules.usrquery.entity.filter

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MQFilterMenuConfLeftBean(

        var title: String? = "",

        var eleId: String? = ""

) : Parcelable
