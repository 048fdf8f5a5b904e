/*
 * Declares Retrofit calls for service cases against two back ends. The first group takes a full
 * xsyUrl on each call and an Authorization header built by the caller. accessToken obtains the
 * token that the other calls in that group carry in the header, so it has to run first. These
 * calls return ServiceCaseBasicBean or raw bodies. The second group uses relative paths under the
 * Retrofit base URL and BaseResponse for case types, creation, listing, detail and picture upload.
 */
package com.mitebex.ldd.user.netservice.dataservice

import com.mitebex.ldd.user.modules.servicecase.bean.SCCaseDetailBean
import com.mitebex.ldd.user.modules.servicecase.bean.SCCreateTypesBean
import com.mitebex.ldd.user.modules.servicecase.bean.ServiceCaseBasicBean
import com.mitebex.ldd.user.modules.servicecase.bean.ServiceCaseDescriptionBean
import com.mitebex.ldd.user.modules.servicecase.bean.ServiceCaseListBean
import com.mitebex.ldd.user.modules.servicecase.bean.ServiceCaseReqTokenBean
import com.mitebex.ldd.user.modules.servicecase.bean.ServiceCaseReqUpdateVisitorInfoBean
import com.mitebex.ldd.user.netservice.service.BaseResponse
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ServiceCaseService {

    /*****************************************外部服务接口*************************************************************************************************/
    @FormUrlEncoded
    @POST
    suspend fun accessToken(
        @Url xsyUrl: String,
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("username") userName: String,
        @Field("password") pwd: String
    ): ServiceCaseReqTokenBean

    /**
     * PATCH with the bean serialized by the configured converter as the request body.
     */
    @PATCH
    suspend fun updateVisitorInfo(
        @Url xsyUrl: String, @Header(
            "Authorization"
        ) auth: String, @Body data: ServiceCaseReqUpdateVisitorInfoBean
    ): ServiceCaseBasicBean<Any>

    @GET
    suspend fun caseDescription(
        @Url xsyUrl: String, @Header(
            "Authorization"
        ) auth: String
    ): ServiceCaseBasicBean<ServiceCaseDescriptionBean>

    @GET
    @Streaming
    suspend fun downloadFile(@Url xsyUrl: String, @Header("Authorization") auth: String, @Query("id") _id: String): ResponseBody



    /******************************************本系统接口***********************************************************************************************/
    @POST("sell/updateVisitor")
    suspend fun updateIMVisitorInfo()


    /**
     * The payload type is nullable, so callers must handle a response with no types. The two
     * submitCase overloads share sell/addSell and differ only in whether pics is sent; Kotlin
     * picks one by argument count.
     */
    @GET("sell/type")
    suspend fun caseTypes(): BaseResponse<SCCreateTypesBean?>

    // 有图片
    @POST("sell/addSell")
    suspend fun submitCase(
        @Query("name") title: String,
        @Query("caseDescription") content: String,
        @Query("productType") productType: Int,
        @Query("workType") workType: Int,
        @Query("contactName") contactName: String,
        @Query("contactPhoneNum") contactPhoneNum: String,
        @Query("pics") pic: String
    ): BaseResponse<Any?>

    // 无图片
    @POST("sell/addSell")
    suspend fun submitCase(
        @Query("name") title: String,
        @Query("caseDescription") content: String,
        @Query("productType") productType: Int,
        @Query("workType") workType: Int,
        @Query("contactName") contactName: String,
        @Query("contactPhoneNum") contactPhoneNum: String
    ): BaseResponse<Any?>

    /**
     * The mode argument is sent as status.
     */
    @GET("sell/list")
    suspend fun caseList(@Query("status") mode: Int, @Query("page") page: Int, @Query("num") num: Int): BaseResponse<MutableList<ServiceCaseListBean>>

    @GET("sell/info")
    suspend fun caseDetail(@Query("id") _id: String): BaseResponse<SCCaseDetailBean>

    @Multipart
    @POST("sell/uploadPic")
    suspend fun uploadFile(@PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody>): BaseResponse<String>
}
