/*
 * Fetches the home member list, passing the caller's query parameters to the service unchanged.
 */
package com.mitebex.ldd.user.modules.usrquery

import com.mitebex.ldd.user.netservice.HttpKit
import com.mitebex.ldd.user.netservice.dataservice.MemberQueryService

suspend fun homeUsrListRequest(params: HashMap<String, String>) = HttpKit.getInstance()
    .getService(MemberQueryService::class.java)
    .homeUsrList(params)
