/*
 * Declares the Retrofit calls that read and edit member data: profile, birthday, tags, staff notes
 * and aliases, points, sport summaries and body-measurement history. Every method is a suspend
 * function, so it must be called from a coroutine. Most paths are relative, resolve against the
 * base URL of the Retrofit instance, and unwrap to BaseResponse. The two methods that take an @Url
 * string go to whatever full address the caller passes and unwrap to OpsResponse instead. List
 * calls page with a page index and a num page size.
 */
package com.mitebex.ldd.user.netservice.dataservice

import com.mitebex.ldd.user.modules.usrquery.FmMQHomeUserListBean
import com.mitebex.ldd.user.modules.usrquery.entity.BodyHistoryDataListBean
import com.mitebex.ldd.user.modules.usrquery.entity.MQEmpSelfTagListBean
import com.mitebex.ldd.user.modules.usrquery.entity.MQManagerFilterMenuLeftListBean
import com.mitebex.ldd.user.modules.usrquery.entity.MQManagerFilterMenuMainListBean
import com.mitebex.ldd.user.modules.usrquery.entity.MQMemberTagListBean
import com.mitebex.ldd.user.modules.usrquery.entity.MQSearchUsrBean
import com.mitebex.ldd.user.modules.usrquery.entity.MQSportOverviewBean
import com.mitebex.ldd.user.modules.usrquery.entity.MQSportOverviewCoach
import com.mitebex.ldd.user.modules.usrquery.entity.MQSportOverviewGroup
import com.mitebex.ldd.user.modules.usrquery.entity.MQSportOverviewNoOyx
import com.mitebex.ldd.user.modules.usrquery.entity.MQSportOverviewOyx
import com.mitebex.ldd.user.modules.usrquery.entity.MQUserCoinAndActivePoint
import com.mitebex.ldd.user.modules.usrquery.entity.MQUserDetailBaseBean
import com.mitebex.ldd.user.modules.usrquery.entity.MQUserRemarkListBean
import com.mitebex.ldd.user.netservice.service.BaseResponse
import com.mitebex.ldd.user.netservice.service.BaseResponseWithTotal
import com.mitebex.ldd.user.netservice.service.OpsResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface MemberQueryService {

    @POST
    suspend fun opsMemberChangeBirthday(@Url opsBM: String, @Query("userId") targetUserId: String, @Query("birthday") birthday: String): OpsResponse<Any>

    /**
     * Paged body-measurement history read from the caller-supplied opsBM address, with page and
     * num appended as query values.
     */
    @GET
    suspend fun bodyMeasureChartList(@Url opsBM: String, @Query("userId") targetUserId: String, @Query("page") page: Int, @Query("num") num: Int): OpsResponse<MutableList<BodyHistoryDataListBean>>

    /**
     * An empty keyword is still sent as keyword= because Retrofit omits only null query values.
     */
    @GET("member/search_memberlist")
    suspend fun memberSearch(@Query("keyword") targetKey: String, @Query("page") page : Int, @Query("num") num: Int) : BaseResponse<MutableList<MQSearchUsrBean>>

    /**
     * Each map entry becomes its own query parameter, so the caller builds the whole filter set;
     * Retrofit rejects a null key or value. This is the only call here that unwraps to
     * BaseResponseWithTotal.
     */
    @POST("member/search_list")
    suspend fun homeUsrList(@QueryMap params : Map<String, String>) : BaseResponseWithTotal<MutableList<FmMQHomeUserListBean>>

    /**
     * The note text in memo is URL-encoded into the query string rather than sent as a body.
     */
    @POST("member/addNote")
    suspend fun memberOtherRemarkAdd(@Query("empId") empId: String, @Query("memberId") targetUserId: String, @Query("memo") content: String) : BaseResponse<Any>

    /**
     * Keys the member as id here, while the add call above uses memberId.
     */
    @POST("member/otherNotesList")
    suspend fun memberOtherRemark(@Query("id") targetUserId: String, @Query("page") page : Int, @Query("num") num: Int) : BaseResponse<MutableList<MQUserRemarkListBean>>

    @POST("member/memberPoints")
    suspend fun memberCoinAndActiveVal(@Query("id") targetUserId: String) : BaseResponse<MQUserCoinAndActivePoint>

    /**
     * The aerobic and anaerobic detail lists are unpaged, whereas the private and group lists
     * below take page and num.
     */
    @POST("member/aerobicDetails")
    suspend fun memberSportOverviewOyx(@Query("id") targetUserId: String) : BaseResponse<MutableList<MQSportOverviewOyx>>

    @POST("member/anaerobicDetails")
    suspend fun memberSportOverviewNoOyx(@Query("id") targetUserId: String) : BaseResponse<MutableList<MQSportOverviewNoOyx>>

    @POST("member/privateDetails")
    suspend fun memberSportOverviewCoach(@Query("id") targetUserId: String, @Query("page") page : Int, @Query("num") num: Int) : BaseResponse<MutableList<MQSportOverviewCoach>>

    @POST("member/groupDetails")
    suspend fun memberSportOverviewGroup(@Query("id") targetUserId: String, @Query("page") page : Int, @Query("num") num: Int) : BaseResponse<MutableList<MQSportOverviewGroup>>

    /**
     * Summary counterpart to the four detail calls above, returning a single bean rather than a
     * list.
     */
    @POST("member/sportsSunnary")
    suspend fun memberSportOverview(@Query("id") targetUserId: String) : BaseResponse<MQSportOverviewBean>

    /**
     * Tags already attached to the member, paged.
     */
    @GET("member/memberTagList")
    suspend fun memberTagedList(@Query("memberId") targetUserId: String, @Query("page") page: Int, @Query("num") num: Int): BaseResponse<MutableList<MQMemberTagListBean>>

    @GET("member/empTags")
    suspend fun empTagsWithCustomTagList(@Query("memberId") targetUserId: String) : BaseResponse<MutableList<MQEmpSelfTagListBean>>

    /**
     * This method and memberAddAlias take identical arguments and differ only in path, so calling
     * the wrong one writes to the other remark list.
     */
    @POST("member/remarks")
    suspend fun memberSetAlias(@Query("memberId") targetUserId: String, @Query("remarks") alias: String, @Query("staffId") empId: String) : BaseResponse<Any>         // 我对用户设置的备注

    @POST("member/remarksInstall")
    suspend fun memberAddAlias(@Query("memberId") targetUserId: String, @Query("remarks") alias: String, @Query("staffId") empId: String) : BaseResponse<Any>    // 其他人对用户设置的备注

    @POST("member/queryMemberDetails")
    suspend fun memberBasicInfo(@Query("id") targetUserId: String) : BaseResponse<MQUserDetailBaseBean>

    /**
     * The birthday string is passed through unchanged, so its format must already match what the
     * server expects.
     */
    @POST("member/modifyBirthday")
    suspend fun memberChangeBirthday(@Query("memberId") targetUserId: String, @Query("birthday") birthday: String) : BaseResponse<Any>

    /**
     * Takes no parameters; the client applies no filter to the store list.
     */
    @GET("staff/findVisibleStore")
    suspend fun managerFilterMenuLeftData() : BaseResponse<MutableList<MQManagerFilterMenuLeftListBean>>

    /**
     * Takes a store id, such as one chosen from the managerFilterMenuLeftData result, and lists
     * the employees for it.
     */
    @GET("member/member_emplist")
    suspend fun managerFilterMenuMainData(@Query("store") targetStoreId: String) : BaseResponse<MutableList<MQManagerFilterMenuMainListBean>>

    /**
     * Returns the new tag as MQEmpSelfTagListBean, the same type that empTagsWithCustomTagList
     * returns.
     */
    @POST("member/addTag")
    suspend fun empTagAdd(@Query("tagName") targetTag: String): BaseResponse<MQEmpSelfTagListBean>

    /**
     * Removes by tag id, not by name.
     */
    @POST("member/removeMemberTags")
    suspend fun empTagRemove(@Query("tagId") targetTagId: String): BaseResponse<Any>

    /**
     * All selected ids travel as one String, so the caller must combine them before calling.
     */
    @POST("member/addMemberTags")
    suspend fun empSubmitSelectedMemberTag(@Query("memberId") targetUserId: String, @Query("tagIds") tagIds: String): BaseResponse<Any>
}
