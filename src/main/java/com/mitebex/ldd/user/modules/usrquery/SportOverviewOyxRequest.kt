/*
 * Sends the memberSportOverviewOyx call for a target user, with no paging argument.
 */
package com.mitebex.ldd.user.modules.usrquery

import com.mitebex.ldd.user.netservice.HttpKit
import com.mitebex.ldd.user.netservice.dataservice.MemberQueryService

internal class SportOverviewOyxRequest(
        private val targetUsrId: String
) {
    /**
     * The service is looked up from HttpKit on each call.
     */
    suspend operator fun invoke() = HttpKit.getInstance().getService(MemberQueryService::class.java)
            .memberSportOverviewOyx(targetUsrId)
}
