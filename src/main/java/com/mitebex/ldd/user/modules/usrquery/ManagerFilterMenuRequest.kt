/*
 * Fetches the main filter menu data for a store.
 */
package com.mitebex.ldd.user.modules.usrquery

import com.mitebex.ldd.user.netservice.HttpKit
import com.mitebex.ldd.user.netservice.dataservice.MemberQueryService

/**
 * A null store id becomes an empty string, matching allStaffRequest.
 */
suspend fun managerFilterMenuRequest(targetStoreId: String?) = HttpKit.getInstance()
    .getService(MemberQueryService::class.java)
    .managerFilterMenuMainData(targetStoreId ?: "")
