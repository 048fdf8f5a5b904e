/*
 * Holds one remark row: name, type, date, memo and an integer flagEmpty.
 */
package com.mitebex.ldd.user.modules.usrquery.entity

data class MQUserRemarkListBean(var flagEmpty: Int = 0, var CHNName: String? = "", var EmpType: String? = "", var regdate: String? = "", var memo: String? = "")
