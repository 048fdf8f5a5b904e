/*
 * Wraps the schedule and coach-booking endpoints as static methods: day reminders, schedule lists
 * and details, and marking schedules done. They also submit bookings, create a customer while
 * booking, and view, change, confirm or cancel bookings. Each method fetches the private Retrofit
 * interface from the HttpKit singleton and calls one endpoint with the caller's form map, plus a
 * path for the two detail calls taking a url. It returns that Observable after toSubscribe from
 * BaseService. Nothing is cached or shared between calls.
 */
package com.mitebex.ldd.user.netservice.dataservice;

import com.mitebex.ldd.user.modules.add.entry.CustomerSaveBean;
import com.mitebex.ldd.user.modules.add.entry.ResourceSortsBean;
import com.mitebex.ldd.user.modules.login.entry.SuccessBean;
import com.mitebex.ldd.user.modules.schedule.entry.CourseOrderDetail;
import com.mitebex.ldd.user.modules.schedule.entry.ModifyReservedDetailBean;
import com.mitebex.ldd.user.modules.schedule.entry.ScheduleBean;
import com.mitebex.ldd.user.modules.schedule.entry.ScheduleDetail;
import com.mitebex.ldd.user.modules.schedule.entry.ScheduleNotifyBean;
import com.mitebex.ldd.user.netservice.HttpKit;
import com.mitebex.ldd.user.netservice.service.BaseResponse;
import com.mitebex.ldd.user.netservice.service.BaseService;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public class ScheduleService extends BaseService {

    private static final String TAG = "ScheduleService";

    private interface AuthApi {

        /**
         * 获取日程提醒
         *
         * @return
         */
        @FormUrlEncoded
        @POST("schedule/days")
        Observable<BaseResponse<List<ScheduleNotifyBean>>> getScheduleTip(@FieldMap Map<String, Object> map);

        /**
         * 获取日程列表
         *
         * @param map
         * @return
         */
        @FormUrlEncoded
        @POST("schedule/scheduleListV120")
        Observable<BaseResponse<List<ScheduleBean>>> getScheduleList(@FieldMap Map<String, Object> map);

        /**
         * 获取日程详情
         *
         * @return
         */
        @FormUrlEncoded
        @POST
        Observable<BaseResponse<ScheduleDetail>> getScheduleDetail(@Url String url, @FieldMap Map<String, Object> map);

        /**
         * 标记出日程状态
         *
         * @return
         */
        @FormUrlEncoded
        @POST("schedule/completeWorkSchedule")
        Observable<SuccessBean> markScheduleStatus(@FieldMap Map<String, Object> map);

        /**
         * 获取课程预约信息
         *
         * @return
         */
        @FormUrlEncoded
        @POST
        Observable<CourseOrderDetail> getScheduleCourseDetail(@Url String url, @FieldMap Map<String, Object> map);

        /**
         * 提交课程预约信息
         *
         * @param map
         * @return
         */
        @FormUrlEncoded
        @POST("schedule/saveSchedule")
        Observable<CourseOrderDetail> submitSchedule(@FieldMap
                                                             Map<String, Object> map);

        /**
         * 预约时创建新客户
         *
         * @param map
         * @return
         */
        @FormUrlEncoded
        @POST("customer/save")
        Observable<CustomerSaveBean> addNewUser(@FieldMap
                                                        Map<String, Object> map);

        /**
         * 获取信息来源和会员类型
         *
         * @return
         */
        @POST("customer/infosourceAndCustomerTypeList")
        Observable<ResourceSortsBean> getInfoResources();

        /**
         * 获取预约详情
         *
         * @return
         */
        @FormUrlEncoded
        @POST("coach/coachDetail")
        Observable<ModifyReservedDetailBean> getModifyReservedDetail(@FieldMap
                                                                             Map<String, Object> map);


        /**
         * 修改预约信息
         *
         * @param map
         * @return
         */
        @FormUrlEncoded
        @POST("coach/updateCoach")
        Observable<SuccessBean> updateReserved(@FieldMap
                                                       Map<String, Object> map);

        /**
         * 取消预约
         *
         * @param map
         * @return
         */
        @FormUrlEncoded
        @POST("coach/cancelCaoch")
        Observable<SuccessBean> cancelReservation(@FieldMap Map<String, Object> map);

        /**
         * 获取未确认的上课的数量
         */

        @FormUrlEncoded
        @POST("v1/coach/getOrderCount")
        Observable<BaseResponse<Integer>> obtainUnconfirmLessonCount(@FieldMap Map<String, Object> map);

        /**
         * 确认上课的信息
         */

        @FormUrlEncoded
        @POST("v1/coach/confirmOrder")
        Observable<SuccessBean> confirmLessonReserve(@FieldMap Map<String, Object> map);

        /**
         * 取消上课的信息
         */

        @FormUrlEncoded
        @POST("v1/coach/cancelOrder")
        Observable<SuccessBean> cancelReserve(@FieldMap Map<String, Object> map);

    }

    /**
     * 获取日程提醒
     *
     * @return
     */
    public static Observable getScheduleTip(Map<String, Object> map) {
        // Posts to schedule/days; each element of the reply parses as ScheduleNotifyBean.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class)
                .getScheduleTip(map));
    }

    /**
     * 获取日程列表
     *
     * @return
     */
    public static Observable getScheduleList(Map<String, Object> map) {
        // Posts to schedule/scheduleListV120, yielding a wrapped list of ScheduleBean.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class)
                .getScheduleList(map));
    }

    /**
     * 获取课程预约信息
     *
     * @return
     */
    public static Observable getScheduleCourseDetail(String url, Map<String, Object> map) {
        // The caller picks the endpoint through url; whatever it returns must parse as
        // CourseOrderDetail, declared without a BaseResponse wrapper.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class)
                .getScheduleCourseDetail(url, map));
    }


    /**
     * 获取日程详情
     *
     * @return
     */
    public static Observable getScheduleDetail(String url, Map<String, Object> map) {
        // Also path-driven, but here the detail is wrapped in BaseResponse as ScheduleDetail,
        // unlike getScheduleCourseDetail.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class)
                .getScheduleDetail(url, map));
    }

    /**
     * 标记出日程状态
     *
     * @return
     */
    public static Observable markScheduleStatus(Map<String, Object> map) {
        // Posts to schedule/completeWorkSchedule and expects a SuccessBean.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class)
                .markScheduleStatus(map));
    }

    /**
     * 提交课程预约信息
     *
     * @param map
     * @return
     */
    public static Observable submitSchedule(Map<String, Object> map) {
        // Saving a booking to schedule/saveSchedule is declared to answer with a
        // CourseOrderDetail, the same type getScheduleCourseDetail reads, rather than a
        // SuccessBean.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class)
                .submitSchedule(map));
    }

    /**
     * 预约时创建新客户
     *
     * @param map
     * @return
     */
    public static Observable addNewUser(Map<String, Object> map) {
        // Creates a customer through customer/save during booking; the reply parses as
        // CustomerSaveBean.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class)
                .addNewUser(map));
    }

    /**
     * 获取信息来源和会员类型
     *
     * @return
     */
    public static Observable getInfoResource() {
        // No parameters: an empty POST to customer/infosourceAndCustomerTypeList, read into a
        // single ResourceSortsBean.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class)
                .getInfoResources());
    }

    /**
     * 获取预约详情
     *
     * @return
     */
    public static Observable getModifyReservedDetail(Map<String, Object> map) {
        // Reads a booking for editing from coach/coachDetail as ModifyReservedDetailBean.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class)
                .getModifyReservedDetail(map));
    }

    /**
     * 修改预约信息
     *
     * @param map
     * @return
     */
    public static Observable updateReserved(Map<String, Object> map) {
        // Sends the edited booking to coach/updateCoach.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class)
                .updateReserved(map));
    }


    /**
     * 取消预约
     *
     * @return
     */
    public static Observable cancelReservation(Map<String, Object> map) {
        // Cancels through a coach/ path, while cancelReserve below posts to v1/coach/cancelOrder,
        // so the two reach different endpoints and are not interchangeable.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class)
                .cancelReservation(map));
    }

    /**
     * 确认上课的信息
     */
    public static Observable confirmReserve(Map<String, Object> map) {
        // Public name confirmReserve maps to confirmLessonReserve, posting to
        // v1/coach/confirmOrder.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class)
                .confirmLessonReserve(map));
    }

    /**
     * 取消上课的信息
     */
    public static Observable cancelReserve(Map<String, Object> map) {
        // Posts to v1/coach/cancelOrder, one of the three v1/coach lesson calls at the end of this
        // class.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class)
                .cancelReserve(map));
    }

    /**
     * 获取未确认的上课的数量
     */
    public static Observable obtainUnConfrimLessonCount(Map<String, Object> map) {
        // Calls obtainUnconfirmLessonCount on v1/coach/getOrderCount; the count arrives as a
        // BaseResponse around an Integer.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class)
                .obtainUnconfirmLessonCount(map));
    }
}
