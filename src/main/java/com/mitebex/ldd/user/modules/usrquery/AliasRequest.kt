/*
 * Sends either an add-alias or a set-alias request for a target user, together with the current
 * user's id, and returns the raw response.
 */
package com.mitebex.ldd.user.modules.usrquery

import com.mitebex.ldd.user.netservice.HttpKit
import com.mitebex.ldd.user.netservice.dataservice.MemberQueryService
import com.mitebex.ldd.user.netservice.service.BaseResponse
import com.mitebex.ldd.user.usermanager.UserConfig

/**
 * 添加或修改联系人的备注信息
 */
internal suspend fun aliasRequest(isAddNewAlias: Boolean, targetUsrId: String?, targetAlias: String?): BaseResponse<*> {
    val memberQueryService = HttpKit.getInstance().getService(MemberQueryService::class.java)
    
    val usrId = UserConfig.getInstance().userID
    
    // When isAddNewAlias is true, memberAddAlias is called; otherwise memberSetAlias is called. A
    // null target id or alias is sent as an empty string.
    return if (isAddNewAlias) memberQueryService.memberAddAlias(targetUsrId ?: "", targetAlias ?: "", usrId) else memberQueryService.memberSetAlias(targetUsrId ?: "", targetAlias ?: "", usrId)
}
