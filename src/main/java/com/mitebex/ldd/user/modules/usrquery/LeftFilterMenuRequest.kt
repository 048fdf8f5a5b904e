/*
 * Loads the left filter menu data from the member query service, sending no parameters.
 */
package com.mitebex.ldd.user.modules.usrquery

import com.mitebex.ldd.user.netservice.HttpKit
import com.mitebex.ldd.user.netservice.dataservice.MemberQueryService

suspend fun leftFilterMenuRequest() = HttpKit.getInstance()
    .getService(MemberQueryService::class.java)
    .managerFilterMenuLeftData()
