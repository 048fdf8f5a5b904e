/*
 * Calls memberSportOverviewCoach on MemberQueryService with the user ID and page read from its
 * SportOverviewCoachCoroutine, and always passes 15 as the third argument.
 */
package com.mitebex.ldd.user.modules.usrquery

import com.mitebex.ldd.user.netservice.HttpKit
import com.mitebex.ldd.user.netservice.dataservice.MemberQueryService

internal class SportOverviewCoachRequest(
    private val parent: SportOverviewCoachCoroutine
) {
    suspend operator fun invoke() = HttpKit.getInstance().getService(MemberQueryService::class.java).let {
        it.memberSportOverviewCoach(
            parent.targetUsrId,
            parent.page,
            15
        )
    }
}
