/*
 * Mutable holder for basic member profile fields, with empty-string and zero defaults; as a data
 * class, equality and copy cover all seven fields.
 */
package com.mitebex.ldd.user.modules.usrquery.detail

data class MemberQueryDetailBasicInfoBean(var nickName : String? = "",var aliasName : String? = "",
                                          var birthDay : String? = "" ,var contactPhone : String? = "",
                                          var coinVal : Int  = 0,var activeVal : Int = 0,
                                          var activeStandard : Int = 0) {

    fun attach() {

    }
}
