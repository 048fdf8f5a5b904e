/*
 * A label paired with an integer code, offered as one case type option.
 */
package com.mitebex.ldd.user.modules.servicecase.bean

data class SCCreateChildType(
    var label: String? = "",
    var value: Int = 0
)
