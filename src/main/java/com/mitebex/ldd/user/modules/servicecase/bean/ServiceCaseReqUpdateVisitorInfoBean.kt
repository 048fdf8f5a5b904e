/*
 * Wraps the visitor details in a single data field for an update request.
 */
package com.mitebex.ldd.user.modules.servicecase.bean

data class ServiceCaseReqUpdateVisitorInfoBean(
        val data: ServiceCaseReqUpdateVisitorInfoInnerBean
)
