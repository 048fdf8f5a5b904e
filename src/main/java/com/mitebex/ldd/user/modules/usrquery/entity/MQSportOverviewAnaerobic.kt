/*
 * Pairs a nullable Double strength with a nullable Int times, both defaulting to zero.
 */
package com.mitebex.ldd.user.modules.usrquery.entity

data class MQSportOverviewAnaerobic(
        var strength: Double? = 0.0,
        var times: Int? = 0)
