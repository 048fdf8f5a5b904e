/*
 * Holds the four non-null visitor strings that the update request nests under its data field.
 */
package com.mitebex.ldd.user.modules.servicecase.bean

data class ServiceCaseReqUpdateVisitorInfoInnerBean(
        val lddEmpName__c: String,
        val lddClubName__c: String,
        val lddStoreName__c: String,
        val lddEmpAccount__c: String
)
