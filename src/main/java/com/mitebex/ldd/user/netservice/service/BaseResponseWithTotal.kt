/*
 * Extends BaseResponse with a total count read from the JSON "total" field, defaulting to 0 when
 * absent.
 */
package com.mitebex.ldd.user.netservice.service

import com.google.gson.annotations.SerializedName

class BaseResponseWithTotal<T>(
    @SerializedName("total")
    val total: Int = 0
) : BaseResponse<T>()
