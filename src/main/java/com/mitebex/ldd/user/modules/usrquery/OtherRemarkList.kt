/*
 * Requests one page of another member's remarks, 15 per page, and returns the apiData result to
 * the caller instead of notifying the view.
 */
package com.mitebex.ldd.user.modules.usrquery

import com.mitebex.ldd.user.netservice.HttpKit
import com.mitebex.ldd.user.netservice.dataservice.MemberQueryService

suspend fun MemberQueryUserDetailPresenter.otherRemarkList(targetUsrId: String, page: Int) = apiData {
    HttpKit.getInstance().getService(MemberQueryService::class.java)
            .memberOtherRemark(targetUsrId, page, 15)
}
