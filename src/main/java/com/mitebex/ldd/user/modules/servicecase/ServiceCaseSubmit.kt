package com.mitebex.ldd.user.modules.servicecase

/**
 * The form of a new service ticket, as SubmitCaseRequest sends it.
 */
class ServiceCaseSubmit(
    val content: String,
    val productType: Int,
    val workType: Int,
    val contactName: String,
    val contactPhone: String
)
