/*
 * Describes one file attached to a case and derives from it a timestamp, a lowercase suffix and
 * whether it is an image.
 */
package com.mitebex.ldd.user.modules.servicecase.bean

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

data class SCCaseDetailFileBean(
    var fileName: String? = "",
    var id: String? = "",
    var fileLength: Long = 0L,
    var updatedAt: String? = ""        //  格式：yyyy-MM-dd HH:mm
)
{
    /**
     * Reads updatedAt as Asia/Shanghai time and returns epoch milliseconds; null, empty or
     * malformed text returns 0.
     */
    fun obtainDate():Long{
        var date = 0L
        try {
            //  转换格式
            var sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            sdf.timeZone = TimeZone.getTimeZone("Asia/Shanghai")
            val dt = sdf.parse(updatedAt ?: "")
            date = dt?.time ?: 0
        }catch (e: Exception){
        }
        return date
    }

    /**
     * Accepts only these four suffixes, in any case, because fileSuffix lowercases them.
     */
    fun isImage():Boolean{
        val suffix = this.fileSuffix()
        return suffix == "jpeg" || suffix == "jpg" || suffix == "png" || suffix == "gif"
    }

    /**
     * Returns the text after the last dot, so "a.b.PNG" gives "png"; a name ending in a dot gives
     * "".
     */
    fun fileSuffix():String{
        var name = this.fileName ?: ""
        if(name.contains(".")){
            var nameArr = name.split(".")
            if(nameArr.isEmpty()){
                return ""
            }

            return nameArr[nameArr.size - 1].lowercase(Locale.getDefault())
        }else
            return ""
    }
}
