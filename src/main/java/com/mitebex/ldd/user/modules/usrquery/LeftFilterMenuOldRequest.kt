/*
 * Loads the left filter menu data; it makes the same service call as leftFilterMenuRequest.
 */
package com.mitebex.ldd.user.modules.usrquery

import com.mitebex.ldd.user.netservice.HttpKit
import com.mitebex.ldd.user.netservice.dataservice.MemberQueryService

suspend fun leftFilterMenuOldRequest() = HttpKit.getInstance()
    .getService(MemberQueryService::class.java)
    .managerFilterMenuLeftData()
