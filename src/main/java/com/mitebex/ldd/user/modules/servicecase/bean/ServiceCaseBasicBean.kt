/*
 * Generic holder pairing integer codes and messages with an optional payload.
 */
package com.mitebex.ldd.user.modules.servicecase.bean

data class ServiceCaseBasicBean<T>(val code: Int=0, val msg: String?="", val error_code: Int?=0, val message:  String?="", val result: T?=null)
