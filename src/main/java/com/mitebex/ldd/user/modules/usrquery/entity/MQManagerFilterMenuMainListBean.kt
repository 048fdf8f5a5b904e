/*
 * Mutable data class of four nullable strings, all defaulting to an empty string.
 */
package com.mitebex.ldd.user.modules.usrquery.entity

data class MQManagerFilterMenuMainListBean(
        var sex: String? = "",
        var name: String? = "",
        var id: String? = "",
        var workId: String? = ""
)
