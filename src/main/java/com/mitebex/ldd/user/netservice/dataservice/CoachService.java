/*
 * Wraps the coach-side HTTP endpoints in static methods: member course bookings, store lists,
 * follow-up and in-store data, resource pools and allocation, and push-order course booking. A
 * private Retrofit interface declares each endpoint. Each public method fetches that interface's
 * implementation from the HttpKit singleton and calls the matching method with the caller's form
 * map, URL or request body. It then returns the result of passing that Observable to toSubscribe,
 * inherited from BaseService. No state is kept between calls, so the methods can run in any order;
 * callers build the fields or body themselves, except recycleResource, which builds both path and
 * body.
 */
package com.mitebex.ldd.user.netservice.dataservice;

import com.mitebex.ldd.user.modules.add.entry.AdvisorBean;
import com.mitebex.ldd.user.modules.add.entry.AppointCourseBean;
import com.mitebex.ldd.user.modules.add.entry.StoreBean;
import com.mitebex.ldd.user.modules.datacharts.bean.FindVisibleStore;
import com.mitebex.ldd.user.modules.login.entry.SuccessBean;
import com.mitebex.ldd.user.modules.schedule.entry.MemberBean;
import com.mitebex.ldd.user.modules.work.bean.AppointManagerBean;
import com.mitebex.ldd.user.modules.work.bean.FollowupList;
import com.mitebex.ldd.user.modules.work.bean.IntoStoreList;
import com.mitebex.ldd.user.modules.work.bean.PrivateCourseBean;
import com.mitebex.ldd.user.modules.work.bean.PrivateCoursePriceBean;
import com.mitebex.ldd.user.modules.work.bean.RepositoryBean;
import com.mitebex.ldd.user.modules.work.bean.ResourceTypesBean;
import com.mitebex.ldd.user.netservice.HttpKit;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.service.BaseResponse;
import com.mitebex.ldd.user.netservice.service.BaseService;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public class CoachService extends BaseService {

    private static final String TAG = "CoachService";

    private interface AuthApi {

        /**
         * 获取会员预约的课程列表
         *
         * @return
         */
        @FormUrlEncoded
        @POST("coach/getMemberBuyCourseList")
        Observable<BaseResponse<List<AppointCourseBean>>> getAppointCourse(@FieldMap
                                                                                   Map<String, Object> map);


        /**
         * 获取可预约教练的会员列表
         *
         * @return
         */
        @FormUrlEncoded
        @POST("coach/getOrderCoachMemberList")
        Observable<BaseResponse<List<MemberBean>>> getAppointMember(@FieldMap
                                                                                    Map<String, Object> map);

        /**
         * 提交专属教练课程预约信息
         *
         * @param map
         * @return
         */
        @FormUrlEncoded
        @POST("coach/saveOrderCourse")
        Observable<SuccessBean> submitCourseMsg(@FieldMap
                                                        Map<String, Object> map);


        /**
         * 获取会员上课的门店列表
         *
         * @param map
         * @return
         */
        @FormUrlEncoded
        @POST("coach/getMemberClassStores")
        Observable<BaseResponse<List<StoreBean>>> getMemberClassStores(@FieldMap
                                                                               Map<String, Object> map);


        /**
         * 获取跟进数据
         */
        @FormUrlEncoded
        @POST
        Observable<FollowupList> getFollowData(@Url String url, @FieldMap
                Map<String, Object> map);

        /**
         * 获取今日进店数据
         */
        @FormUrlEncoded
        @POST("coach/memberTodayInStore")
        Observable<IntoStoreList> getIntoStoreData(@FieldMap Map<String, Object> map);

        /**
         * 获取可见门店列表
         *
         * @param map
         * @return
         */
        @FormUrlEncoded
        @POST
        Observable<FindVisibleStore> getStoreList(@Url String url, @FieldMap Map<String, Object> map);

        /**
         * 获取公共资源
         *
         * @param body
         * @return
         */
        @POST
        Observable<BaseResponse<List<RepositoryBean>>> getPublicResource(@Url String url, @Body RequestBody body);

        /**
         * 获取教练资源类型
         *
         * @return
         */
        @POST("coach_resource/resource_types")
        Observable<BaseResponse<List<ResourceTypesBean>>> getCoachResourceTypes();

        /**
         * 回收公共资源或者教练私有资源
         *
         * @param body
         * @return
         */
        @POST
        Observable<SuccessBean> recycleResource(@Url String url, @Body RequestBody body);

        /**
         * 获取可分配教练/顾问列表
         *
         * @return
         */
        @FormUrlEncoded
        @POST
        Observable<BaseResponse<List<AdvisorBean>>> getAdviserList(@Url String url, @FieldMap Map<String, Object> map);

        /**
         * 批量分配
         *
         * @param body
         * @return
         */
        @POST
        Observable<SuccessBean> batchAlloc(@Url String url, @Body RequestBody body);

        /**
         * 获取教练课程预约的信息
         */
        @FormUrlEncoded
        @POST("coach/getOrderCourseList")
        Observable<BaseResponse<List<AppointManagerBean>>> getAppointData(@FieldMap Map<String, Object> map);

        /**
         * 获取教练课程预约的信息（带筛选）
         */
        @FormUrlEncoded
        @POST("v1/coach/getOrderList")
        Observable<BaseResponse<List<AppointManagerBean>>> getAppointDataWithFilter(@FieldMap Map<String, Object> map);

        /**
         * 获取门店的教练列表
         */
        @FormUrlEncoded
        @POST("coach/storeCoachList")
        Observable<BaseResponse<List<AdvisorBean>>> getCoachPriceList(@FieldMap Map<String, Object> map);

        /**
         * 获取教练的课程类型
         */
        @FormUrlEncoded
        @POST("v1/pushorder/coachcourselist")
        Observable<BaseResponse<List<PrivateCourseBean>>> getCoachCourseList(@FieldMap Map<String, Object> map);

        /**
         * 获取课程的筛选后的 课程和价格列表
         */
        @FormUrlEncoded
        @POST("v1/pushorder/coachcoursepricelist")
        Observable<BaseResponse<List<PrivateCoursePriceBean>>> getCoachCoursePrice(@FieldMap Map<String, Object> map);

        /**
         * 推单预约课程
         */
        @FormUrlEncoded
        @POST("v1/pushorder/coachcourseorder")
        Observable<SuccessBean> coachPushOrderCourseSave(@FieldMap Map<String, Object> map);


    }

    /**
     * 获取会员预约的课程列表
     *
     * @param map
     * @return
     */
    public static Observable getAppointCourse(Map<String, Object> map) {
        // Form fields go to coach/getMemberBuyCourseList; the reply is typed as a BaseResponse
        // around a list of AppointCourseBean, and what reaches subscribers depends on toSubscribe.
        return toSubscribe(HttpKit.getInstance()
                .getService(AuthApi.class)
                .getAppointCourse(map));
    }

    /**
     * 获取可预约教练的会员列表
     *
     * @param map
     * @return
     */
    public static Observable getAppointMember(Map<String, Object> map) {
        // Posts to coach/getOrderCoachMemberList, whose reply is declared as a list of MemberBean
        // wrapped in BaseResponse.
        return toSubscribe(HttpKit.getInstance()
                .getService(AuthApi.class)
                .getAppointMember(map));
    }

    /**
     * 提交专属教练课程预约信息
     *
     * @param map
     * @return
     */
    public static Observable submitCourseMsg(Map<String, Object> map) {
        // Unlike the list calls, coach/saveOrderCourse is declared to answer with a bare
        // SuccessBean rather than a BaseResponse wrapper.
        return toSubscribe(HttpKit.getInstance()
                .getService(AuthApi.class)
                .submitCourseMsg(map));
    }

    /**
     * 获取会员上课的门店列表
     *
     * @param map
     * @return
     */
    public static Observable getMemberClassStores(Map<String, Object> map) {
        // Posts the map to coach/getMemberClassStores; the declared result is a wrapped list of
        // StoreBean.
        return toSubscribe(HttpKit.getInstance()
                .getService(AuthApi.class)
                .getMemberClassStores(map));
    }

    /**
     * 获取跟进数据
     */
    public static Observable getFollowData(String url, Map<String, Object> map) {
        // The caller supplies the endpoint path, so one method serves several follow-up queries; a
        // relative url resolves against the base URL, an absolute one replaces it, and the reply
        // must still parse as FollowupList.
        return toSubscribe(HttpKit.getInstance()
                .getService(AuthApi.class)
                .getFollowData(url, map));
    }

    /**
     * 获取今日进店数据
     */
    public static Observable getIntoStoreData(Map<String, Object> map) {
        // Fixed path coach/memberTodayInStore; the reply is declared as IntoStoreList directly,
        // without BaseResponse.
        return toSubscribe(HttpKit.getInstance()
                .getService(AuthApi.class)
                .getIntoStoreData(map));
    }

    /**
     * 获取可见门店列表
     *
     * @param map
     * @return
     */
    public static Observable getStoreList(String url, Map<String, Object> map) {
        // Same caller-chosen path pattern as getFollowData, but the reply is parsed as
        // FindVisibleStore.
        return toSubscribe(HttpKit.getInstance()
                .getService(AuthApi.class)
                .getStoreList(url, map));
    }

    /**
     * 获取公共资源
     *
     * @param body
     * @return
     */
    public static Observable getPublicResource(String url, RequestBody body) {
        // Sends a prebuilt RequestBody rather than form fields, so the caller decides the encoding
        // and content type; the url again selects the endpoint.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class)
                .getPublicResource(url, body));
    }

    /**
     * 获取教练资源类型
     *
     * @return
     */
    public static Observable getCoachResourceTypes() {
        // Takes no input: the request is an empty POST to coach_resource/resource_types.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class)
                .getCoachResourceTypes());
    }

    /**
     * 回收公共资源或者教练资源
     *
     * @param isCoach
     * @param pkgCodes
     * @return
     */
    public static Observable recycleResource(boolean isCoach, List<String> pkgCodes) {
        // The flag picks the pool: true recycles through coach_resource/batch_recycle, false
        // through public_resource/batch_recycle.
        String url = isCoach ? "coach_resource/batch_recycle" : "public_resource/batch_recycle";
        // The same isCoach value is handed to RequestParams.getBatchRecycle, so the body built
        // from pkgCodes is made for the same pool as the chosen path.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class)
                .recycleResource(url, RequestParams.getBatchRecycle(pkgCodes, isCoach)));
    }

    /**
     * 获取可分配顾问/教练列表
     *
     * @return
     */
    public static Observable getAdviserList(String url, Map<String, Object> map) {
        // The path comes from the caller, so the same call can list either coaches or advisers to
        // allocate to; each item is typed as AdvisorBean.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class)
                .getAdviserList(url, map));
    }

    /**
     * 批量分配
     *
     * @param body
     * @return
     */
    public static Observable batchAlloc(String url, RequestBody body) {
        // Body-based like recycleResource, but here the caller must build both the path and a body
        // that the endpoint at that path accepts.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class)
                .batchAlloc(url, body));
    }

    /**
     * 获取教练课程预约数据
     *
     * @return
     */
    public static Observable getAppointData(Map<String, Object> map) {
        // Unfiltered booking list from coach/getOrderCourseList; getAppointDataWithFilter yields
        // the same AppointManagerBean list type from another path, so callers can switch between
        // them without changing parsing.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class)
                .getAppointData(map));
    }

    /**
     * 获取教练课程预约数据（带筛选）
     *
     * @return
     */
    public static Observable getAppointDataWithFilter(Map<String, Object> map) {
        // Posts to v1/coach/getOrderList; the filter criteria can only travel as ordinary entries
        // in the form map, since nothing else is sent.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class)
                .getAppointDataWithFilter(map));
    }

    /**
     * 获取门店的教练列表
     *
     * @param map
     * @return
     */
    public static Observable getCoachPriceList(Map<String, Object> map) {
        // Posts to coach/storeCoachList; items parse as AdvisorBean, the same type getAdviserList
        // yields.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class)
                .getCoachPriceList(map));
    }

    /**
     * 获取教练的课程类型
     *
     * @param map
     * @return
     */
    public static Observable getCoachCourseList(Map<String, Object> map) {
        // First of three v1/pushorder endpoints in this class; it lists the coach's courses as
        // PrivateCourseBean.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class)
                .getCoachCourseList(map));

    }

    /**
     * 获取课程的筛选后的 课程和价格列表
     *
     * @param map
     * @return
     */
    public static Observable getCoachCoursePirce(Map<String, Object> map) {
        // Calls the interface's getCoachCoursePrice; the filtered course and price rows come back
        // as PrivateCoursePriceBean.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class)
                .getCoachCoursePrice(map));
    }

    /**
     * 推单预约课程
     *
     * @param map
     * @return
     */
    public static Observable coachPushOrderCourseSave(Map<String, Object> map) {
        // Saves the push-order booking through v1/pushorder/coachcourseorder and, like the other
        // writes here, expects a bare SuccessBean.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class)
                .coachPushOrderCourseSave(map));
    }


}
