package com.mitebex.ldd.user.modules.usrquery

import com.mitebex.ldd.user.netservice.HttpKit
import com.mitebex.ldd.user.netservice.dataservice.MemberQueryService

internal class OtherRemarkListRequest(private val parent: OtherRemarkListCoroutine) {
    /**
     * The page size is always 15. The member id and page number come from the parent coroutine.
     */
    suspend operator fun invoke() = HttpKit.getInstance().getService(MemberQueryService::class.java).let {
        it.memberOtherRemark(
            parent.targetUsrId,
            parent.page,
            15
        )
    }
}
