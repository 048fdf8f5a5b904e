/*
 * Holds one dated sport summary with a count and strength kept as text.
 */
package com.mitebex.ldd.user.modules.usrquery.entity

data class MQSportOverviewNoOyx(var statDate: String? = "", var times: Int? = 0, var strength: String? = "0.0")
