/*
 * When invoked, sends the case title and the form fields to ServiceCaseService.submitCase. It
 * picks one of two submitCase variants, depending on whether any picture text has been collected.
 */
package com.mitebex.ldd.user.modules.servicecase

import com.mitebex.ldd.user.netservice.HttpKit
import com.mitebex.ldd.user.netservice.dataservice.ServiceCaseService
import com.mitebex.ldd.user.netservice.service.BaseResponse

/**
 * Submits the case form given as form. sbPic is only read here, never modified.
 */
class SubmitCaseRequest(
        private val form: ServiceCaseSubmit,
        private val sbPic: StringBuffer,
        private val caseTitle: String) {
    suspend operator fun invoke(): BaseResponse<Any?> {
        val service =  HttpKit.getInstance().getService(ServiceCaseService::class.java)
        // An empty buffer selects the variant without a picture argument, so no empty picture
        // value is sent. Otherwise the buffer's whole text goes as one string.
        return if (sbPic.isEmpty()){
            // The arguments are positional, so their order must follow submitCase's parameter
            // order.
            service.submitCase(
                    caseTitle,
                    form.content,
                    form.productType,
                    form.workType,
                    form.contactName,
                    form.contactPhone)
        } else {
            service.submitCase(
                    caseTitle,
                    form.content,
                    form.productType,
                    form.workType,
                    form.contactName,
                    form.contactPhone,
                    sbPic.toString()
                    )
        }
    }
}
