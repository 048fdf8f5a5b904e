/*
 * Four exercise categories, each pairing a numeric code with the card title shown on screen.
 */
package com.mitebex.ldd.user.modules.usrquery.overview

/**
 * 会员查询中心 -> 运动概况 -> 运动类型
 */
enum class MQSportViewType(val type: Int, val typeName: String) {
    COACH(0, "私教课"),
    TUAN(1, "团操课"),
    OYX(2, "有氧运动"),
    NO_OYX(3, "无氧运动")
}
