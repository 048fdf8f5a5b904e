package com.mitebex.ldd.user.modules.usrquery

import com.mitebex.ldd.user.netservice.HttpKit
import com.mitebex.ldd.user.netservice.dataservice.MemberQueryService

/**
 * des: 查询员工列表
 */
suspend fun allStaffRequest() = HttpKit.getInstance()
    .getService(MemberQueryService::class.java)
    .managerFilterMenuMainData("")
