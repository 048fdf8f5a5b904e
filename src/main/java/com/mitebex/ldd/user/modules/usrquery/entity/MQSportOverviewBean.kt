package com.mitebex.ldd.user.modules.usrquery.entity

/**
 * 我的运动服务数据综合统计
 */
data class MQSportOverviewBean(
        // 本周课程
        var workoutWeek: Int? = 0,
        // 本月课程
        var workoutMonth: Int? = 0,
        // 学习课时
        var education: Int? = 0,
        // 打卡训练
        var exercise: Int? = 0,
        // 有氧运动
        var aerobic: MQSportOverviewAerobic? = null,
        // 无氧运动
        var anaerobic: MQSportOverviewAnaerobic? = null)
