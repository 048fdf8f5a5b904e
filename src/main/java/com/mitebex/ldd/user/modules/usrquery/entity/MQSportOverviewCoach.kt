package com.mitebex.ldd.user.modules.usrquery.entity

/**
 * 历史私教
 */
data class MQSportOverviewCoach(
        var StartTime: String? = "",
        var CourseName: String? = "",
        var EndTime: String? = "",
        var DepartmentName: String? = "",
        var CHNName: String? = "")
