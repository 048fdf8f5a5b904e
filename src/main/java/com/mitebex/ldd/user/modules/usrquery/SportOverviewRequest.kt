/*
 * Requests one user's sport overview from MemberQueryService, reading targetUsrId from the
 * SportOverviewCoroutine that created it, and returns the call's result.
 */
package com.mitebex.ldd.user.modules.usrquery

import com.mitebex.ldd.user.netservice.HttpKit
import com.mitebex.ldd.user.netservice.dataservice.MemberQueryService

internal class SportOverviewRequest(private val parent: SportOverviewCoroutine) {
    suspend operator fun invoke() = HttpKit.getInstance().getService(MemberQueryService::class.java).let {
        it.memberSportOverview(
            parent.targetUsrId
        )
    }
}
