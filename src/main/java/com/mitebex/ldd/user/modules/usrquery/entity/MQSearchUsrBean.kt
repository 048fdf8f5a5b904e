/*
 * Mutable data class in which only name is non-null, and flagEmpty defaults to zero.
 */
package com.mitebex.ldd.user.modules.usrquery.entity

data class MQSearchUsrBean(
        var flagEmpty: Int = 0,
        var id: String? = "",
        var name: String = "",
        var mobile: String? = ""
)
