/*
 * Mutable holder for a titled list section with more-button settings and optional string-triple
 * rows; every field has a default, so it can start empty.
 */
package com.mitebex.ldd.user.modules.usrquery.entity

import com.mitebex.ldd.user.bean.SimpleThreePBean

data class MemberQueryUserDetailListWapperBean(var flagChildListEmpty: Boolean = false,
                                               var title: String = "", var itemType: Int = 0, var isNeedMoreBtn: Boolean = true,
                                               var txtMoreBtn: String? = "",
                                               var args: MutableList<SimpleThreePBean<String, String, String>>? = null)
