/*
 * Fetches a user's tags together with the custom tag list and returns apiData's result unchanged,
 * leaving all handling to the caller.
 */
package com.mitebex.ldd.user.modules.usrquery

import com.mitebex.ldd.user.netservice.HttpKit
import com.mitebex.ldd.user.netservice.dataservice.MemberQueryService

//请求用户标签列表
suspend fun MemberQueryUserDetailPresenter.userTagListApi(targetUsrId: String) = apiData {
    HttpKit.getInstance().getService(MemberQueryService::class.java)
            .empTagsWithCustomTagList(targetUsrId)
}
