/*
 * Sends the signed-in user's nickname, club name, store name and phone to a remote visitor record
 * through the shared HTTP client, and returns the parsed reply. Most failures return null. A 401
 * is different: its error body is parsed into the same bean type, so the caller can read its token
 * error codes.
 */
package com.mitebex.ldd.user.modules.servicecase

import com.google.gson.Gson
import com.mitebex.ldd.user.modules.servicecase.bean.ServiceCaseBasicBean
import com.mitebex.ldd.user.modules.servicecase.bean.ServiceCaseReqUpdateVisitorInfoBean
import com.mitebex.ldd.user.modules.servicecase.bean.ServiceCaseReqUpdateVisitorInfoInnerBean
import com.mitebex.ldd.user.netservice.HttpKit
import com.mitebex.ldd.user.netservice.dataservice.ServiceCaseService
import com.mitebex.ldd.user.usermanager.UserConfig
import retrofit2.HttpException

/**
 * Returns the service's bean on success. On a 401 it returns the decoded error body. On any other
 * failure, or a 401 body that cannot be parsed, it returns null.
 */
suspend fun fetchVisitorInfo(visitorId: String, token: String): ServiceCaseBasicBean<*>? {
    return try {
        // A null user field is sent as an empty string, so the request body is always built.
        HttpKit.getInstance().getService(ServiceCaseService::class.java)
                .updateVisitorInfo("https://api.xiaoshouyi.com/rest/data/v2.0/xobjects/serviceVisitor/${visitorId}",
                        token,
                        ServiceCaseReqUpdateVisitorInfoBean(
                                ServiceCaseReqUpdateVisitorInfoInnerBean(
                                        UserConfig.getInstance().nickName ?: "",
                                        UserConfig.getInstance().userinfo.clubName ?: "",
                                        UserConfig.getInstance().userinfo.storename ?: "",
                                        UserConfig.getInstance().userinfo.phone ?: ""
                                )
                        )
                )
    } catch (e: HttpException) {
        // An expired token answers 401 with an error body describing the cause
        if (e.code() == 401) {
            val errorGson = Gson()
            val errorBean = try {
                // A missing response or body becomes an empty string, which Gson parses to null
                // rather than throwing.
                val errorBody = e.response()?.errorBody()?.string() ?: ""
                errorGson.fromJson(errorBody, ServiceCaseBasicBean::class.java)
            } catch (parseError: Exception) {
                parseError.printStackTrace()
                null
            }
            // Returns from the function at once, skipping the null below.
            return errorBean
        }
        // HTTP errors other than 401 give null.
        null
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

}
