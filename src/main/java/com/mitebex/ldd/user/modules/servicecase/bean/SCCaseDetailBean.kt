/*
 * Holds one service case's detail, including its creation time, contact, status, work and product
 * type codes, description, support reply, token and attached files.
 */
package com.mitebex.ldd.user.modules.servicecase.bean

import java.util.ArrayList

data class SCCaseDetailBean(
    var createAt: Long? = 0L,
    var contactName: String? = "",
    var contactPhoneNum: String? = "",
    var caseStatus: Int = 0,
    var workType: Int = 0,
    var productType: Int = 0,
    var name: String? = "",
    var caseDescription: String? = "",         //  描述
    var kfReplay: String? = "",         //  客服回复
    var token: String? = "",

    var pics: ArrayList<SCCaseDetailFileBean>? = null            //  多文件
)
