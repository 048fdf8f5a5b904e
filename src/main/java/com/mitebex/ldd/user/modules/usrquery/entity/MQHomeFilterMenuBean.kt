/*
 * Holds the member-query filter selections as nullable strings, where an empty string means no
 * filter on that field. init sets the starting state: the default status, plus the employee ID,
 * which is tied to the current user for non-managers. resetByType clears one group of fields, and
 * reset clears them all. isDiff measures the current state against the init state, not the reset
 * state, to tell whether any filter is active.
 */
package com.mitebex.ldd.user.modules.usrquery.entity

import android.text.TextUtils
import com.mitebex.ldd.user.usermanager.UserConfig
import com.mitebex.ldd.user.utils.UserPermissionsUtil

/**
 * Every range is stored as a min/max pair of text values, and nothing here checks that they are
 * numeric or that min is at most max.
 */
data class MQHomeFilterMenuBean(
    var storeId: String? = "",       // 门店ID
    var empId: String? = "",         // 员工ID
    var memberType: String? = "",    // 会员类型
    var status: String? = "",        // 会员状态
    var sex: String? = "",           // 性别
    var instoreStatus: String? = "", // 到场状态
    var minInstoreTimes : String? = "",  // 到店最小次数
    var maxInstoreTimes : String? = "",  // 到店最大次数
    var minLeaveDay : String? = "",      // 流失最小天数
    var maxLeaveDay : String? = "",      // 流失最大天数
    var minCardDay : String? = "",       // 到期最小天数
    var maxCardDay : String? = "",       // 到期最大天数
    var minCourseDay : String? = "",     // 无课天数最小天数
    var maxCourseDay : String? = "",     // 无课天数最大天数
    var minCourseTimes : String? = "",   // 私教剩余次数最小次数
    var maxCourseTimes : String? = "",   // 私教剩余次数最大次数
    var minGroupTimes : String? = "",    // 团课剩余次数最小次数
    var maxGroupTimes : String? = "",    // 团课剩余次数最大次数
    var minAerobic: String? = "",        // 有氧最小次数
    var maxAerobic: String? = "",        // 有氧最大次数
    var minAnaerobic: String? = "",      // 无氧最小次数
    var maxAnaerobic: String? = ""       // 无氧最大次数
) {
    fun init() {
        status = "7C160838-9341-45BD-9A8E-9E380113216C" // 默认勾选为 有效的
        // Managers get an empty employee ID, which leaves it unfiltered, while other users are
        // limited to their own user ID. isDiff repeats this same expression as its baseline.
        empId = if (UserPermissionsUtil.isManagerOnMemberQuery()) "" else UserConfig.getInstance().userID
    }

    /**
     * Each group number maps to one group of fields. Group 2 and any unlisted number fall through
     * the when, so nothing is cleared.
     */
    fun resetByType(typeFilter: Int) {
        when(typeFilter) {
            0 -> {
                storeId = ""
                // This clears the employee ID for non-managers too, so isDiff will then report a
                // change for them.
                empId = ""
            }
            1 -> {
                memberType = ""
                // Group 1 restores the default status rather than clearing it, which keeps it in
                // line with init.
                status = "7C160838-9341-45BD-9A8E-9E380113216C" // 默认勾选为 有效的
                sex = ""
                instoreStatus = ""
                minInstoreTimes = ""
                maxInstoreTimes = ""
                minLeaveDay = ""
                maxLeaveDay = ""
            }
            3 -> {
                minCardDay = ""
                maxCardDay = ""
                minCourseDay = ""
                maxCourseDay = ""
            }
            4 -> {
                minCourseTimes = ""
                maxCourseTimes = ""
                minGroupTimes = ""
                maxGroupTimes = ""
                minAerobic = ""
                maxAerobic = ""
                minAnaerobic = ""
                maxAnaerobic = ""
            }
        }
    }

    /**
     * Status becomes empty here, which isDiff treats as unchanged. For a non-manager, though, the
     * empty empID differs from the baseline, so isDiff returns true after reset.
     */
    fun reset() {
        storeId = ""       // 门店ID
        empId = ""         // 员工ID
        memberType = ""    // 会员类型
        status = ""        // 会员状态
        sex = ""           // 性别
        instoreStatus = ""
        minInstoreTimes = ""
        maxInstoreTimes = ""
        minLeaveDay = ""
        maxLeaveDay = ""
        minCardDay = ""
        maxCardDay = ""
        minCourseDay = ""
        maxCourseDay = ""
        minCourseTimes = ""
        maxCourseTimes = ""
        minGroupTimes = ""
        maxGroupTimes = ""
        minAerobic = ""
        maxAerobic = ""
        minAnaerobic = ""
        maxAnaerobic = ""
    }

    // 有所更改，为true，无所更改：为false
    fun isDiff(): Boolean {
        // Counts the fields that differ from the init state and returns true once the count passes
        // zero. For example, a manager with only the default status set gets 0, so the result is
        // false.
        var count = 0
        // TextUtils.isEmpty treats null as empty, so a null field counts as unset. The empId and
        // status checks use != instead, so a null there does count as a change.
        if (!TextUtils.isEmpty(storeId)) count++
        if (empId != (if (UserPermissionsUtil.isManagerOnMemberQuery()) "" else UserConfig.getInstance().userID)) count++
        if (!TextUtils.isEmpty(memberType)) count++
        if (status != "" && status != "7C160838-9341-45BD-9A8E-9E380113216C") count++
        if (!TextUtils.isEmpty(sex)) count++
        if (!TextUtils.isEmpty(instoreStatus)) count++
        if (!TextUtils.isEmpty(minInstoreTimes)) count++
        if (!TextUtils.isEmpty(maxInstoreTimes)) count++
        if (!TextUtils.isEmpty(minLeaveDay)) count++
        if (!TextUtils.isEmpty(maxLeaveDay)) count++
        if (!TextUtils.isEmpty(minCardDay)) count++
        if (!TextUtils.isEmpty(maxCardDay)) count++
        if (!TextUtils.isEmpty(minCourseDay)) count++
        if (!TextUtils.isEmpty(maxCourseDay)) count++
        if (!TextUtils.isEmpty(minCourseTimes)) count++
        if (!TextUtils.isEmpty(maxCourseTimes)) count++
        if (!TextUtils.isEmpty(minGroupTimes))count++
        if (!TextUtils.isEmpty(maxGroupTimes))count++
        if (!TextUtils.isEmpty(minAerobic))count++
        if (!TextUtils.isEmpty(maxAerobic))count++
        if (!TextUtils.isEmpty(minAnaerobic))count++
        if (!TextUtils.isEmpty(maxAnaerobic))count++

        return count > 0
    }
}
