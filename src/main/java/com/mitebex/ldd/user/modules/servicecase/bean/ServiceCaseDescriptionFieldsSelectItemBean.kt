/*
 * Parcelable option holding a label, an integer value and an active flag.
 */
package com.mitebex.ldd.user.modules.servicecase.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ServiceCaseDescriptionFieldsSelectItemBean(var label: String?="", var value: Int=0, var isActive: Boolean=false):Parcelable
