/*
 * Carries a token reply: error code, message, token type and access token, each nullable with a
 * default.
 */
package com.mitebex.ldd.user.modules.servicecase.bean

data class ServiceCaseReqTokenBean(
        val error_code: Int? = 0,
        val message: String? = "",
        val token_type: String? = "",
        val access_token: String? = ""
)
