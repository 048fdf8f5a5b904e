/*
 * Holds one tag row with name, creation time, optional string args and flagEmpty.
 */
package com.mitebex.ldd.user.modules.usrquery.entity

data class MQUserTagsListBean(var flagEmpty: Int = 0, var name: String? = "", var createTime: String? = "", var args: List<String>? = null)
