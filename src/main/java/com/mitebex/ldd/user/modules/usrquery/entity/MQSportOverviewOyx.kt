/*
 * Holds a dated sport summary whose distance, speed, duration and pace stay strings.
 */
package com.mitebex.ldd.user.modules.usrquery.entity

data class MQSportOverviewOyx(var statDate: String? = "", var distance: String? = "0.0", var fastspeed: String? = "0.0", var duration: String? = "", var fastpace: String? = "")
