package com.mitebex.ldd.user.modules.usrquery.entity

/**
 * 用户数据查询
 */

data class MQMemberTagListBean(
    var flagEmpty: Int = 0,
    var emptype: String? = "",
    var empName: String? = "",
    var regdate: String? = "",
    var id: String? = "",
    var tagName: String? = ""
)
