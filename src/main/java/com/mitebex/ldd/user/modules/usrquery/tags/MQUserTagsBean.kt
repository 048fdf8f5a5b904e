/*
 * Parcelable tag entry with an id, content text and two flags, isSelected and isDiyTag.
 */
package com.mitebex.ldd.user.modules.usrquery.tags

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class MQUserTagsBean(
        var tagId: String = "",
        var content: String = "",
        var isSelected: Boolean = false,
        var isDiyTag: Boolean = false) : Parcelable
