/*
 * Fetches the service case description through the ServiceCaseService that HttpKit provides,
 * sending the token held in the shared Ref. The token is read from the Ref each time load runs.
 * Any HTTP error other than 401, and any other exception, gives a null result. A 401 instead
 * yields a bean that Gson parses from the error body.
 */
package com.mitebex.ldd.user.modules.servicecase

import com.google.gson.Gson
import com.mitebex.ldd.user.modules.servicecase.bean.ServiceCaseBasicBean
import com.mitebex.ldd.user.netservice.HttpKit
import com.mitebex.ldd.user.netservice.dataservice.ServiceCaseService
import kotlin.jvm.internal.Ref
import retrofit2.HttpException

internal class CaseDescriptionFetch(val token: Ref.ObjectRef<String>) {
    suspend fun load(): ServiceCaseBasicBean<*>? {
        return try {
            val service = HttpKit.getInstance().getService(ServiceCaseService::class.java)
            // token.element is read at request time, so a value set on the Ref after construction
            // is the one sent.
            service.caseDescription("https://api.xiaoshouyi.com/rest/data/v2/objects/serviceCase/description",token.element)
        } catch (e: HttpException) {
            // On 401 the error body still carries a bean describing the failure
            if (e.code() == 401){
                val gson = Gson()
                gson.fromJson(e.response()?.errorBody()?.string() ?: "",ServiceCaseBasicBean::class.java)
            } else {
                null
            }
        } catch (e: Exception){
            // Non-HTTP failures are printed and then swallowed, so the caller cannot tell them
            // apart from a non-401 HTTP error.
            e.printStackTrace()
            null
        }
    }
}
