/*
 * Describes one field by key, label and type texts, plus optional selectable items.
 */
package com.mitebex.ldd.user.modules.servicecase.bean

data class ServiceCaseDescriptionFieldsBean(var apiKey: String?="", var label: String?="",var  type: String?="", var itemType:String?="",var  selectitem: ArrayList<ServiceCaseDescriptionFieldsSelectItemBean>?=null)
