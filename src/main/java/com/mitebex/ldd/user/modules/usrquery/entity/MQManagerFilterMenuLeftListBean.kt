/*
 * Mutable data class pairing two nullable strings, both defaulting to an empty string.
 */
package com.mitebex.ldd.user.modules.usrquery.entity

data class MQManagerFilterMenuLeftListBean(
        var storeName: String? = "",
        var id: String? = ""
)
