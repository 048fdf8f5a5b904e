package com.mitebex.ldd.user.modules.usrquery.entity

/**
 * 历史团操
 */
data class MQSportOverviewGroup(
        var StartTime: String? = "",
        var CourseName: String? = "",
        var EndTime: String? = "",
        var DepartmentName: String? = "",
        var CHNName: String? = "")
