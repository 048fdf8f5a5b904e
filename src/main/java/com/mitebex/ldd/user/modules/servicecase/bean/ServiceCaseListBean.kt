/*
 * Parcelable record of one case's fields, with applyDate turning createdAt into a display string.
 */
package com.mitebex.ldd.user.modules.servicecase.bean

import android.os.Parcelable
import android.text.TextUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlinx.android.parcel.Parcelize

@Parcelize
class ServiceCaseListBean(var flagEmpty: Int=0,var currentState: Int=0,var lddKFReply__c: String?="",
                               var createdAt:String?="",var caseStatus: Int=0,
                               var lddWorkType__c: Int=0, var name: String?="",
                               var caseDescription: String?="",var id: String?="",var caseNo: String?="",
                               var lddEmpId__c: String?="",var lddProductType__c: Int=0):Parcelable{


    // createdAt holds epoch milliseconds; formatted in Asia/Shanghai time, "" when missing or unparsable
    fun applyDate():String
    {
        // isEmpty is true for both null and "", so the !! below only sees a non-empty value.
        if (TextUtils.isEmpty(createdAt))
        {
            return ""
        }

        return try {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        // Fixed UTC+8 offset: for example, createdAt "0" formats as 1970-01-01 08:00.
        format.timeZone =  TimeZone.getTimeZone("Asia/Shanghai")
        format.format(Date(createdAt!!.toLong()))} catch (e: Exception) {
            ""
        }
    }

}
