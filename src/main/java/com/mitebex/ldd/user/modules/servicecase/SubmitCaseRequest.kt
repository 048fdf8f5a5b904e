package com.mitebex.ldd.user.modules.servicecase

import com.mitebex.ldd.user.netservice.HttpKit
import com.mitebex.ldd.user.netservice.dataservice.ServiceCaseService
import com.mitebex.ldd.user.netservice.service.BaseResponse

/**
 * Submits the case form held by outer. sbPic is only read here, never modified.
 */
class SubmitCaseRequest(
        private val outer: ServiceCaseSubmit,
        private val sbPic: StringBuffer,
        private val caseTitle: String) {
    suspend operator fun invoke(): BaseResponse<Any?> {
        val service =  HttpKit.getInstance().getService(ServiceCaseService::class.java)
        // An empty sbPic selects the overload without the picture argument instead of passing an
        // empty string.
        return if (sbPic.isEmpty()){
            service.submitCase(
                    caseTitle,
                    outer.content,
                    outer.productType,
                    outer.workType,
                    outer.contactName,
                    outer.contactPhone)
        } else {
            service.submitCase(
                    caseTitle,
                    outer.content,
                    outer.productType,
                    outer.workType,
                    outer.contactName,
                    outer.contactPhone,
                    sbPic.toString()
                    )
        }
    }
}
