/*
 * Sends a birthday change for the target user and returns the raw response. A null id or date is
 * sent as an empty string.
 */
package com.mitebex.ldd.user.modules.usrquery

import com.mitebex.ldd.user.netservice.HttpKit
import com.mitebex.ldd.user.netservice.dataservice.MemberQueryService
import com.mitebex.ldd.user.netservice.service.BaseResponse

/**
 * 修改联系人的生日
 */
internal suspend fun changeBirthdayRequest(targetUsrId: String?, targetDate: String?): BaseResponse<*> {
  return HttpKit.getInstance().getService(MemberQueryService::class.java).memberChangeBirthday(targetUsrId ?: "", targetDate ?: "")
}
