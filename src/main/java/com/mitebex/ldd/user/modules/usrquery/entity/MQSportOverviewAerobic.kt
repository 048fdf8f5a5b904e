/*
 * Pairs a nullable Double distance with a nullable Int, both defaulting to zero.
 */
package com.mitebex.ldd.user.modules.usrquery.entity

data class MQSportOverviewAerobic(
        var distance: Double? = 0.0,
        var Fitness: Int? = 0
)
