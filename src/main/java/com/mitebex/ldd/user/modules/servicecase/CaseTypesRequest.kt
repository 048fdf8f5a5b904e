/*
 * When invoked, fetches the case types from ServiceCaseService and returns the result untyped as
 * Any?.
 */
package com.mitebex.ldd.user.modules.servicecase

import com.mitebex.ldd.user.netservice.HttpKit
import com.mitebex.ldd.user.netservice.dataservice.ServiceCaseService

class CaseTypesRequest{
    suspend operator fun invoke(): Any? {
        val service = HttpKit.getInstance().getService(ServiceCaseService::class.java)
        return service.caseTypes()
    }
}
