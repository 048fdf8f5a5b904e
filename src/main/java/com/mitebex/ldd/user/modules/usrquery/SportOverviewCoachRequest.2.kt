/*
 * Sends the coach overview call to MemberQueryService for one target user and page.
 */
package com.mitebex.ldd.user.modules.usrquery

import com.mitebex.ldd.user.netservice.HttpKit
import com.mitebex.ldd.user.netservice.dataservice.MemberQueryService

internal class SportOverviewCoachRequest(
        private val targetUsrId: String,
        private val page: Int
) {
    /**
     * The service is looked up from HttpKit on each call, and 15 is always passed after the page.
     */
    suspend operator fun invoke() = HttpKit.getInstance().getService(MemberQueryService::class.java)
            .memberSportOverviewCoach(
            targetUsrId,
            page, 15
    )
}
