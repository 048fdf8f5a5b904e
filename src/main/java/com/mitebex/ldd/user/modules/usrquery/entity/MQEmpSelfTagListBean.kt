/*
 * Mutable data class holding three nullable strings, each defaulting to an empty string.
 */
package com.mitebex.ldd.user.modules.usrquery.entity

data class MQEmpSelfTagListBean(
        var tagName: String? = "",
        var type: String? = "",
        var id: String? = ""
)
