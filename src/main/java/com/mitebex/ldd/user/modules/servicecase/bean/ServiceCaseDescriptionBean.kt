/*
 * Wraps a nullable list of description field entries, null by default.
 */
package com.mitebex.ldd.user.modules.servicecase.bean

data class ServiceCaseDescriptionBean(var fields: List<ServiceCaseDescriptionFieldsBean>?=null)
