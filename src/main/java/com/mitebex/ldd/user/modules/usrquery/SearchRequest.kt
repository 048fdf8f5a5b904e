/*
 * Issues the memberSearch call on MemberQueryService, taking its key and page from the owning
 * SearchCoroutine.
 */
package com.mitebex.ldd.user.modules.usrquery

import com.mitebex.ldd.user.netservice.HttpKit
import com.mitebex.ldd.user.netservice.dataservice.MemberQueryService

internal class SearchRequest(private val parent: SearchCoroutine) {
    /**
     * The third argument is fixed at 15 on every call.
     */
    suspend operator fun invoke() = HttpKit.getInstance().getService(MemberQueryService::class.java).let {
        it.memberSearch(
            parent.targetKey,
            parent.page,
            15
        )
    }
}
