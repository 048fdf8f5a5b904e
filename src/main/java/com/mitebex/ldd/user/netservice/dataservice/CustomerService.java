/*
 * Wraps the app's customer, invitation, coach, contract, push-order and approval HTTP endpoints as
 * static calls that return RxJava 1 Observables. Each public static method gets an AuthApi proxy
 * from HttpKit.getInstance().getService, calls the matching Retrofit-annotated method, and passes
 * the resulting Observable through toSubscribe from BaseService before returning it untyped. Most
 * requests are form-encoded POSTs built from a caller-supplied map. A few pick the endpoint path
 * at run time through an @Url argument, and some unpack a params object into separate form fields.
 * The class holds no fields besides a tag constant, so the wrappers do not depend on one another
 * or on call order.
 */
package com.mitebex.ldd.user.netservice.dataservice;

import com.mitebex.ldd.user.base.CheckClassTimeBean;
import com.mitebex.ldd.user.bean.CheckClassDetailBean;
import com.mitebex.ldd.user.bean.PushRecordBean;
import com.mitebex.ldd.user.bean.PushRecordDetailBean;
import com.mitebex.ldd.user.bean.PustOrderChangeSelectSalespersonBean;
import com.mitebex.ldd.user.modules.add.entry.AdvisorBean;
import com.mitebex.ldd.user.modules.add.entry.MemberStateList;
import com.mitebex.ldd.user.modules.datacharts.bean.StoreSelectBean;
import com.mitebex.ldd.user.modules.login.entry.SuccessBean;
import com.mitebex.ldd.user.modules.schedule.entry.MemberBean;
import com.mitebex.ldd.user.modules.work.bean.ApprovalBean;
import com.mitebex.ldd.user.modules.work.bean.ApprovalDetail;
import com.mitebex.ldd.user.modules.work.bean.BaseStoreBean;
import com.mitebex.ldd.user.modules.work.bean.CoachListBean;
import com.mitebex.ldd.user.modules.work.bean.ConfigBean;
import com.mitebex.ldd.user.modules.work.bean.ContractRecordBean;
import com.mitebex.ldd.user.modules.work.bean.CourseContent;
import com.mitebex.ldd.user.modules.work.bean.CourseDetail;
import com.mitebex.ldd.user.modules.work.bean.CourseOrderBean;
import com.mitebex.ldd.user.modules.work.bean.CustomerBean;
import com.mitebex.ldd.user.modules.work.bean.CustomerCardBean;
import com.mitebex.ldd.user.modules.work.bean.CustomerStatusBean;
import com.mitebex.ldd.user.modules.work.bean.EnableCrossStore;
import com.mitebex.ldd.user.modules.work.bean.ExecuteBean;
import com.mitebex.ldd.user.modules.work.bean.ExperienceCardDetail;
import com.mitebex.ldd.user.modules.work.bean.IntoStoreBean;
import com.mitebex.ldd.user.modules.work.bean.InviteBean;
import com.mitebex.ldd.user.modules.work.bean.InviteDetailBean;
import com.mitebex.ldd.user.modules.work.bean.MemberCardBean;
import com.mitebex.ldd.user.modules.work.bean.MemberDetail;
import com.mitebex.ldd.user.modules.work.bean.MemberShipDetail;
import com.mitebex.ldd.user.modules.work.bean.MembershipCardBean;
import com.mitebex.ldd.user.modules.work.bean.MembershipCourse;
import com.mitebex.ldd.user.modules.work.bean.OpsCouponsBaseBean;
import com.mitebex.ldd.user.modules.work.bean.OpsCouponsBean;
import com.mitebex.ldd.user.modules.work.bean.ProductDetailBean;
import com.mitebex.ldd.user.modules.work.bean.PushOrderCardParams;
import com.mitebex.ldd.user.modules.work.bean.PushOrderManagementBean;
import com.mitebex.ldd.user.modules.work.bean.PushOrderPersonalParams;
import com.mitebex.ldd.user.modules.work.bean.SignContractBean;
import com.mitebex.ldd.user.modules.work.ui.OrderPayDetail;
import com.mitebex.ldd.user.netservice.HttpKit;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.service.BaseResponse;
import com.mitebex.ldd.user.netservice.service.BaseService;
import com.mitebex.ldd.user.netservice.service.OpsResponse;
import com.mitebex.ldd.user.netservice.url.RequestURL;
import com.mitebex.ldd.user.utils.StringUtil;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Static facade over AuthApi. Extending BaseService is what lets every wrapper below call
 * toSubscribe unqualified. Callers get a raw Observable and must cast emitted items to the
 * response type declared on the matching AuthApi method.
 */
public class CustomerService extends BaseService {

    private static final String TAG = "CustomerService";

    private interface AuthApi {

        @FormUrlEncoded
        @POST
        Observable<BaseResponse<List<AdvisorBean>>> getAdvisorList(@Url String url, @FieldMap Map<String, Object> params);

        /**
         * Fixed-path form POST whose reply is read straight into SuccessBean rather than a
         * BaseResponse envelope.
         */
        @FormUrlEncoded
        @POST("customer/change_store")
        Observable<SuccessBean> changeStore(@FieldMap Map<String, Object> params);

        /**
         * Path comes from the url argument, and the reply parses into MemberStateList directly,
         * with no BaseResponse wrapper.
         */
        @FormUrlEncoded
        @POST
        Observable<MemberStateList> getMemberStateList(@Url String url, @FieldMap Map<String, Object> params);

        /**
         * The request's form fields are exactly the caller's map keys. Items parse as InviteBean
         * inside the BaseResponse envelope.
         */
        @FormUrlEncoded
        @POST("invitation/getInvitationList")
        Observable<BaseResponse<List<InviteBean>>> getInviteList(@FieldMap Map<String, Object> params);

        /**
         * Creates an invitation from the form fields in params, and shares the SuccessBean result
         * type with stopInvitation.
         */
        @FormUrlEncoded
        @POST("invitation/saveInvitation")
        Observable<SuccessBean> newBuildInvitation(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("invitation/stopInvitation")
        Observable<SuccessBean> stopInvitation(@FieldMap Map<String, Object> params);

        /**
         * Returns a single InviteDetailBean, not a list, inside the BaseResponse envelope.
         */
        @FormUrlEncoded
        @POST("invitation/invitationDetail")
        Observable<BaseResponse<InviteDetailBean>> getInvitationDetail(@FieldMap Map<String, Object> params);

        /**
         * Path is supplied at run time, and the returned entries parse as MemberBean.
         */
        @FormUrlEncoded
        @POST
        Observable<BaseResponse<List<MemberBean>>> getInviteVisitList(@Url String url, @FieldMap Map<String, Object> params);

        /**
         * Serves both reading and updating a resource config. The outer getConfig picks a
         * getConfig or updateConfig path and passes it as url, and both replies parse into
         * ConfigBean.
         */
        @FormUrlEncoded
        @POST
        Observable<ConfigBean> getConfig(@Url String url, @FieldMap Map<String, Object> params);

        /**
         * Same path, verb and response type as getCoachPriceLists below. The two differ only in
         * name, and each has its own wrapper.
         */
        @FormUrlEncoded
        @POST("coach/storeCoachList")
        Observable<BaseResponse<List<AdvisorBean>>> getCoachPriceList(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("coach/storeCoachList")
        Observable<BaseResponse<List<AdvisorBean>>> getCoachPriceLists(@FieldMap Map<String, Object> params);

        /**
         * Although the path shares the coach/ prefix, this posts to searchEmpList and parses the
         * same salesperson-selection bean type that getOrderSelectSalesPersonList returns.
         */
        @FormUrlEncoded
        @POST("coach/searchEmpList")
        Observable<BaseResponse<List<PustOrderChangeSelectSalespersonBean>>> getCoachsPriceLists(@FieldMap Map<String, Object> params);

        /**
         * Form POST that returns a list of CheckClassTimeBean; the outer getSurplusClassList is
         * its wrapper.
         */
        @FormUrlEncoded
        @POST("coach/getSurplusClassList")
        Observable<BaseResponse<List<CheckClassTimeBean>>> getSurplusClassList(@FieldMap Map<String, Object> params);

        /**
         * buyId is the only form field. A null buyId is left out of the body rather than sent as
         * text.
         */
        @FormUrlEncoded
        @POST("coach/getSurplusClassInfo")
        Observable<BaseResponse<CheckClassDetailBean>> getCheckClassOrderDetail(@Field("buyId") String buyId);

        /**
         * This path, coach/changeCoach below and coach/beatchChangeCoach are three distinct
         * endpoints. They map one-to-one to getChangeCoachs, getChangeCoach and
         * getChangeListCoachs, so keep names and paths paired when editing.
         */
        @FormUrlEncoded
        @POST("coach/courseChangeCoach")
        Observable<SuccessBean> getChangeCoachs(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("coach/changeCoach")
        Observable<SuccessBean> getChangeCoach(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("coach/beatchChangeCoach")
        Observable<SuccessBean> getChangeListCoachs(@FieldMap Map<String, Object> params);

        /**
         * Coach-side course detail, parsed as CourseContent. The customer-side getUserCourseDetail
         * uses customer/courseDetail and CourseDetail instead.
         */
        @FormUrlEncoded
        @POST("coach/myCourseDetail")
        Observable<BaseResponse<CourseContent>> getCourseDetail(@FieldMap Map<String, Object> params);

        /**
         * The caller chooses the search path; results parse as a list of CustomerBean.
         */
        @FormUrlEncoded
        @POST
        Observable<BaseResponse<List<CustomerBean>>> getMemberResearch(@Url String url, @FieldMap Map<String, Object> params);

        @POST("public_resource/enable_cross_store")
        Observable<EnableCrossStore> getEnableCrossStore();

        /**
         * Entries parse as MembershipCardBean from the BaseResponse envelope.
         */
        @FormUrlEncoded
        @POST("customer/getMemberShipTypeByStore")
        Observable<BaseResponse<List<MembershipCardBean>>> getMemberShipTypeByStore(
                @FieldMap Map<String, Object> params);

        /**
         * Path is passed in as url, so one declaration can reach different endpoints. The reply is
         * a SuccessBean.
         */
        @FormUrlEncoded
        @POST
        Observable<SuccessBean> addNewContractRecord(@Url String url, @FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("customer/inStoreRecordList")
        Observable<BaseResponse<List<IntoStoreBean>>> inStoreRecordList(@FieldMap Map<String, Object> params);

        /**
         * ExecuteBean is the whole response here, and the caller chooses the path.
         */
        @FormUrlEncoded
        @POST
        Observable<ExecuteBean> getExecuteList(@Url String url, @FieldMap Map<String, Object> params);

        /**
         * The unBindContract wrapper name maps to the customer/surrender path.
         */
        @FormUrlEncoded
        @POST("customer/surrender")
        Observable<SuccessBean> unBindContract(@FieldMap Map<String, Object> params);

        /**
         * customer/toSign returns a SignContractBean, while the separate submitSigning posts to
         * customer/signing.
         */
        @FormUrlEncoded
        @POST("customer/toSign")
        Observable<SignContractBean> getSigningDetail(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("customer/signing")
        Observable<SuccessBean> submitSigning(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("customer/courseDetail")
        Observable<BaseResponse<CourseDetail>> getUserCourseDetail(@FieldMap Map<String, Object> params);

        /**
         * Same endpoint as getExperienceDetail below, but the body is deserialized into
         * MemberShipDetail. The caller picks the bean type by picking the method.
         */
        @FormUrlEncoded
        @POST("customer/buyMembershipDetail")
        Observable<BaseResponse<MemberShipDetail>> getMembershipDetail(@FieldMap Map<String, Object> params);

        /**
         * Same path as getMembershipDetail, parsed as ExperienceCardDetail instead.
         */
        @FormUrlEncoded
        @POST("customer/buyMembershipDetail")
        Observable<BaseResponse<ExperienceCardDetail>> getExperienceDetail(@FieldMap Map<String, Object> params);

        /**
         * Path is LatentPromotionList with a capital L, and items parse as AdvisorBean.
         */
        @FormUrlEncoded
        @POST("customer/LatentPromotionList")
        Observable<BaseResponse<List<AdvisorBean>>> getPromotionList(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("customer/buyCourseList")
        Observable<BaseResponse<List<CourseOrderBean>>> getBuyCourseList(@FieldMap Map<String, Object> params);

        @POST("customer/uploadAvatar")
        Observable<SuccessBean> uploadHeader(@Body RequestBody body);

        @FormUrlEncoded
        @POST("customer/contactRecordList")
        Observable<BaseResponse<List<ContractRecordBean>>> getContactRecordList(@FieldMap Map<String, Object> params);

        /**
         * List items parse as MemberCardBean.
         */
        @FormUrlEncoded
        @POST("customer/buyMembershipList")
        Observable<BaseResponse<List<MemberCardBean>>> getBuyMembershipList(@FieldMap Map<String, Object> params);

        /**
         * Posts to the memberDetailV120 path and reads the reply into MemberDetail without a
         * BaseResponse envelope.
         */
        @FormUrlEncoded
        @POST("customer/memberDetailV120")
        Observable<MemberDetail> getMemberDetail(@FieldMap Map<String, Object> params);

        /**
         * Both path and body come from the caller. The outer recycleResource supplies a coach or
         * public path and a body from RequestParams.getBatchRecycle.
         */
        @POST
        Observable<SuccessBean> recycleResource(@Url String url, @Body RequestBody body);

        /**
         * MembershipCourse is parsed directly, without the envelope.
         */
        @FormUrlEncoded
        @POST("customer/memberShipCourse")
        Observable<MembershipCourse> getMemberShipCourse(@FieldMap Map<String, Object> params);

        // 获取客户状态 下拉框满意度
        @POST("customer/memberStatus")
        Observable<BaseResponse<List<CustomerStatusBean>>> getCustomersStatus();

        // 获取店铺数据
        @FormUrlEncoded
        @POST("coach/businessStore")
        Observable<BaseResponse<List<StoreSelectBean>>> getSelectStore(@FieldMap Map<String, Object> params);

        // 获取所有门店
        @GET("push_order/allStore_list")
        Observable<BaseResponse<List<StoreSelectBean>>> getApprovalStoreList();

        // 获取可推单店铺数据
        @GET("push_order/store_list")
        Observable<BaseResponse<List<StoreSelectBean>>> getPushSelectStore(@QueryMap Map<String, Object> options);

        // 批量更换顾问
        @POST("public_resource/batch_change_advisor")
        Observable<SuccessBean> changeAdvisor(@Body RequestBody body);

        // 获取推单会员卡列表
        @FormUrlEncoded
        @POST("v1/pushorder/membershiptypelist")
        Observable<BaseResponse<List<CustomerCardBean>>> getMemebershipTypeList(@FieldMap Map<String, Object> params);

        // 获取教练列表
        @FormUrlEncoded
        @POST("v1/pushorder/coachlist")
        Observable<BaseResponse<List<CoachListBean>>> getCustomerCoachList(@FieldMap Map<String, Object> params);

        // 获取卡券信息
        @FormUrlEncoded
        @POST("http://api.example/coupons/getIsAvailableCoupons")
        Observable<OpsResponse<List<OpsCouponsBean>>> getOpsCouponsList(@Field("userId") String userId,
                                                                        @Field("productId") String productId,
                                                                        @Field("isAvailable") int isAvailable,
                                                                        @Field("type") String type,
                                                                        @Field("num") int num,
                                                                        @Field("page") int page);

        // 获取卡券信息
        @GET
        Observable<OpsCouponsBaseBean> getOpsCouponsBase(@Url String url,
                                                         @Query("userId") String userId,
                                                         @Query("productId") String productId);

        // 获取会员可用门店
        @FormUrlEncoded
        @POST("v1/pushorder/memberstore")
        Observable<BaseResponse<List<BaseStoreBean>>> getCustomerStoreList(@FieldMap Map<String, Object> params);

        // 获取会员已用门店
        @FormUrlEncoded
        @POST("v1/pushorder/membershiptypedetail")
        Observable<BaseResponse<List<BaseStoreBean>>> getCustomerUsedStore(@FieldMap Map<String, Object> params);

        // 推送订单会员卡
        @FormUrlEncoded
        @POST("v1/pushorder/membershiptypeorder")
        Observable<SuccessBean> saveCustomerMembershipTypeSave(@FieldMap Map<String, Object> params);

        // 推单课程
        @GET("push_order/productList")
        Observable<BaseResponse<List<ProductDetailBean>>> getCustomerPushOrderProductList(@QueryMap Map<String, Object> params);

        // 推单课程详情
        @GET("push_order/productDetail")
        Observable<BaseResponse<ProductDetailBean>> getCustomerPushOrderProductDetail(@QueryMap Map<String, Object> params);

        // 推单课程详情
        @GET("course/detail")
        Observable<BaseResponse<ProductDetailBean>> getCustomerPushOrderCourseProductDetail(@QueryMap Map<String, Object> params);

        // 推单课程 教练
        @GET("push_order/coachList")
        Observable<BaseResponse<List<CoachListBean>>> getCustomerPushOrderCoachList(@QueryMap Map<String, Object> params);

        // 次卡推单
        @FormUrlEncoded
        @POST("push_order/card_submit")

        Observable<SuccessBean> pushOrderCardSubmit(@Field("productId") String productId,
                                                    @Field("memberId") String memberId,
                                                    @Field("storeId") String storeId,
                                                    @Field("price") String price,
                                                    @Field("validity") int valedity,
                                                    @Field("times") String times,
                                                    @Field("par") String par,
                                                    @Field("amount") String amount,
                                                    @Field("confirm") boolean confirm,
                                                    @Field("canUseGiftMoney") boolean canUseGiftMoney,
                                                    @Field("canUseCoupon") boolean canUseCoupon,
                                                    @Field("claimReason") String claimReason,
                                                    @Field("type") String type /*category*/
        );

        // 私教体验推单
        @FormUrlEncoded
        @POST
        Observable
                <SuccessBean> pushOrderPersonalSubmit(@Url String url,
                                                      @Field("productId") String productId,
                                                      @Field("memberId") String memberId,
                                                      @Field("storeId") String storeId,
                                                      @Field("price") String price,
                                                      @Field("amount") String amount,
                                                      @Field("confirm") boolean confirm,
                                                      @Field("canUseGiftMoney") boolean canUseGiftMoney,
                                                      @Field("canUseCoupon") boolean canUseCoupon,
                                                      @Field("claimReason") String claimReason,
                                                      @Field("type") String type /*category*/,
                                                      @Field("quantity") int quantity,
                                                      @Field("awardQuantity") int awardQuantity
        );

        // 推单记录
        @GET("push_order/order_list")
        Observable<BaseResponse<List<PushRecordBean>>> getPushRecordList(@QueryMap Map<String, Object> params);

        // 推单记录详情
        @GET("push_order/order_detail")
        Observable<BaseResponse<PushRecordDetailBean>> getPushRecordDetail(@Query("orderId") String orderId);

        // 推单管理
        @GET("order/courseOrderList")
        Observable<BaseResponse<List<PushOrderManagementBean>>> getPushOrderMagList(@QueryMap Map<String, Object> params);

        // 推单管理 - 卡列表
        @GET("order/cardOrderList")
        Observable<BaseResponse<List<PushOrderManagementBean>>> getPushOrderCardList(@QueryMap Map<String, Object> params);

        // 推单管理 - 卡列表详情
        @GET("order/cardOrderDetail")
        Observable<BaseResponse<PushOrderManagementBean>> getPushOrderCardDetail(@Query("id") String id);

        /**
         * Looks up a course order by the id query parameter. Card orders use order/cardOrderDetail
         * instead, and both parse PushOrderManagementBean.
         */
        @GET("order/courseOrderDetail")
        Observable<BaseResponse<PushOrderManagementBean>> getPushOrderClassDetail(@Query("id") String id);

        /**
         * GET request in which every map entry is appended as a query parameter.
         */
        @GET("staff/selectionList")
        Observable<BaseResponse<List<PustOrderChangeSelectSalespersonBean>>> getOrderSelectSalesPersonList(@QueryMap Map<String, Object> params);

        /**
         * The capitalised method name matches the outer wrapper of the same name; it posts to
         * order/salerchange.
         */
        @FormUrlEncoded
        @POST("order/salerchange")
        Observable<SuccessBean> ChangeSalesperson(@FieldMap Map<String, Object> params);


        // 获取审批管理列表
        @FormUrlEncoded
        @POST("approval/getApprovalList")
        Observable<BaseResponse<List<ApprovalBean>>> getCustomerPushApprovalList(@FieldMap Map<String, Object> params);

        // 更换销售审批
        @FormUrlEncoded
        @POST("approval/approval_changeSales")
        Observable<SuccessBean> getApprovalSales(@Field("approvalId") String approvalId,
                                                 @Field("status") String status,
                                                 @Field("reason") String reason);

        // 次卡课程审批
        @FormUrlEncoded
        @POST("approval/approval")
        Observable<SuccessBean> getApprovalCardOrCourse(@Field("approvalId") String approvalId,
                                                        @Field("status") String status,
                                                        @Field("reason") String reason);

        // 审批详情
        @FormUrlEncoded
        @POST("approval/getApprovalInfo")
        Observable<BaseResponse<ApprovalDetail>> getApprovalDetail(@Field("id") String id,
                                                                   @Field("type") String type);

        // 审批移动支付详情
        @FormUrlEncoded
        @POST("approval/balanceDetail")
        Observable<BaseResponse<List<OrderPayDetail>>> getApprovalPayDetail(@Field("voucherId") String id);

        // 服务案例是否启用
        @GET("sell/config")
        Observable<BaseResponse<Integer>> isServiceCaseEnabled();

    }
    /*****************************************/
    /******           接口请求           ******/
    /*****************************************/

    public static Observable getAdvisorList(String url, Map<String, Object> map) {
        // The service proxy is fetched from HttpKit on every call, and url and map pass straight
        // through.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getAdvisorList(url, map));
    }

    public static Observable changeStore(Map<String, Object> params) {
        // Form POST to customer/change_store with the caller's map as the fields.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).changeStore(params));
    }

    public static Observable getMemberStateList(String url, Map<String, Object> map) {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getMemberStateList(url, map));
    }

    public static Observable getInviteList(Map<String, Object> map) {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getInviteList(map));
    }

    public static Observable newBuildInvitation(Map<String, Object> params) {
        // Returns the SuccessBean Observable after toSubscribe has handled it.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).newBuildInvitation(params));
    }

    public static Observable stopInvitation(Map<String, Object> params) {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).stopInvitation(params));
    }

    public static Observable getInvitationDetail(Map<String, Object> params) {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getInvitationDetail(params));
    }

    public static Observable getInviteVisitList(String url, Map<String, Object> params) {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getInviteVisitList(url, params));
    }

    /**
     * 获取/变更资源配置
     *
     * @param isCoach 是否是教练
     * @param type    1获取 2更新
     */
    public static Observable getConfig(boolean isCoach, String key, int type, String value) {
        // url stays null unless type is 1 (read) or 2 (update), so callers are expected to pass
        // one of those.
        String url = null;
        // Example: type 1 with isCoach true posts to coach_resource/getConfig, and type 2 with
        // isCoach false posts to public_resource/updateConfig.
        if (type == 1) {
            url = isCoach ? "coach_resource/getConfig" : "public_resource/getConfig";
        } else if (type == 2) {
            url = isCoach ? "coach_resource/updateConfig" : "public_resource/updateConfig";
        }
        // value is turned into an int before RequestParams.setConfig builds the form map. An empty
        // value or "0" becomes 0, so Integer.parseInt is never reached for them, while "15"
        // becomes 15. A non-numeric value such as "abc" throws NumberFormatException before any
        // request exists. Reads and updates send the same map, so a read still carries the
        // converted value.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getConfig(url, RequestParams.setConfig(key, StringUtil.isEmpty(value) ||
                value.equals("0") ? 0 : Integer.parseInt(value))));
    }

    public static Observable getCoachPriceList(Map<String, Object> params) {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getCoachPriceList(params));
    }

    public static Observable getCoachPriceLists(Map<String, Object> params) {
        // Same endpoint and bean type as getCoachPriceList.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getCoachPriceLists(params));
    }

    public static Observable getCoachsPriceLists(Map<String, Object> params) {
        // Returns salesperson-selection beans from coach/searchEmpList.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getCoachsPriceLists(params));
    }

    public static Observable getChangeCoachs(Map<String, Object> params) {
        // Maps to coach/courseChangeCoach.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getChangeCoachs(params));
    }

    public static Observable getChangeListCoachs(Map<String, Object> params) {
        // Maps to coach/beatchChangeCoach.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getChangeListCoachs(params));
    }

    public static Observable getChangeCoach(Map<String, Object> params) {
        // Maps to coach/changeCoach. The three change-coach wrappers differ only in path.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getChangeCoach(params));
    }

    public static Observable getCourseDetail(Map<String, Object> params) {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getCourseDetail(params));
    }

    public static Observable getMemberResearch(String url, Map<String, Object> params) {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getMemberResearch(url, params));
    }

    public static Observable getEnableCrossStore() {
        // Takes no parameters, and the request has an empty POST body.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getEnableCrossStore());
    }

    public static Observable getMemberShipTypeByStore(Map<String, Object> pamrams) {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getMemberShipTypeByStore(pamrams));
    }

    public static Observable addNewContractRecord(String url, Map<String, Object> params) {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).addNewContractRecord(url, params));
    }

    public static Observable inStoreRecordList(Map<String, Object> pamrams) {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).inStoreRecordList(pamrams));
    }

    public static Observable getExecuteList(String url, Map<String, Object> params) {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getExecuteList(url, params));
    }

    public static Observable unBindContract(Map<String, Object> params) {
        // Sends params as form fields to customer/surrender.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).unBindContract(params));
    }

    public static Observable getSigningDetail(Map<String, Object> params) {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getSigningDetail(params));
    }

    public static Observable submitSigning(Map<String, Object> params) {
        // Posts the signing form to customer/signing; getSigningDetail reads from customer/toSign.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).submitSigning(params));
    }

    public static Observable getUserCourseDetail(Map<String, Object> params) {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getUserCourseDetail(params));
    }

    public static Observable getMembershipDetail(Map<String, Object> params) {
        // Same request as getExperienceDetail; only the parsed response type differs.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getMembershipDetail(params));
    }

    public static Observable getExperienceDetail(Map<String, Object> params) {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getExperienceDetail(params));
    }

    public static Observable getPromotionList(Map<String, Object> params) {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getPromotionList(params));
    }

    public static Observable getBuyCourseList(Map<String, Object> params) {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getBuyCourseList(params));
    }

    public static Observable uploadHeader(RequestBody body) {
        // The body goes out exactly as the caller built it, and no form fields are added here.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).uploadHeader(body));
    }

    public static Observable getContactRecordList(Map<String, Object> params) {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getContactRecordList(params));
    }

    public static Observable getBuyMembershipList(Map<String, Object> params) {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getBuyMembershipList(params));
    }

    public static Observable getMemberDetail(Map<String, Object> params) {
        // The reply is MemberDetail itself, not wrapped in BaseResponse.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getMemberDetail(params));
    }

    public static Observable recycleResource(List<String> ids, boolean isCoach) {
        // isCoach picks the path and is also passed to getBatchRecycle. Example: true gives
        // coach_resource/batch_recycle, and false gives public_resource/batch_recycle.
        String url = isCoach ? "coach_resource/batch_recycle" : "public_resource/batch_recycle";
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).recycleResource(url, RequestParams.getBatchRecycle(ids, isCoach)));
    }

    public static Observable getMemberShipCourse(Map<String, Object> params) {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getMemberShipCourse(params));
    }

    /**
     * 获取客户状态 下拉框满意度
     */
    public static Observable getCustomersStatus() {
        // No arguments reach the server; the POST carries an empty body.
        return toSubscribe(HttpKit.getInstance()
                .getService(AuthApi.class)
                .getCustomersStatus());
    }

    /**
     * 获取店铺数据
     */
    public static Observable getSelectStore(Map<String, Object> params) {
        // Form POST to coach/businessStore with the caller's map.
        return toSubscribe(HttpKit.getInstance()
                .getService(AuthApi.class)
                .getSelectStore(params));
    }

    /**
     * 获取可推单店铺数据
     */
    public static Observable getPushSelectStore(Map<String, Object> params) {
        // GET request, so map entries become query parameters rather than form fields.
        return toSubscribe(HttpKit.getInstance()
                .getService(AuthApi.class)
                .getPushSelectStore(params));
    }

    public static Observable changeAdvisor(List<String> ids, String advisorCode) {
        // Unlike recycleResource, there is no coach variant: the body from
        // RequestParams.getBatchAlloc always goes to public_resource/batch_change_advisor.
        return toSubscribe(HttpKit.getInstance()
                .getService(AuthApi.class)
                .changeAdvisor(RequestParams.getBatchAlloc(ids, advisorCode)));
    }

    /** = = = = = = = = = = 以 下 是 推 单 接 口 = = = = = = = = = = = = = */

    public static Observable getMemebershipTypeList(Map<String, Object> params) {
        // Form POST to v1/pushorder/membershiptypelist; items parse as CustomerCardBean.
        return toSubscribe(HttpKit.getInstance()
                .getService(AuthApi.class)
                .getMemebershipTypeList(params));
    }

    public static Observable getCustomerCoachList(Map<String, Object> params) {
        // Form POST to v1/pushorder/coachlist. The GET push_order/coachList used by
        // getCustomerPushOrderCoachList is a different endpoint.
        return toSubscribe(HttpKit.getInstance()
                .getService(AuthApi.class)
                .getCustomerCoachList(params));
    }

    /**
     * 获取会员可用门店
     */
    public static Observable getCustomerStoreList(Map<String, Object> params) {
        // Form POST to v1/pushorder/memberstore, returning BaseStoreBean items.
        return toSubscribe(HttpKit.getInstance()
                .getService(AuthApi.class)
                .getCustomerStoreList(params));
    }

    /**
     * 获取会员已用门店
     */
    public static Observable getCustomerUsedStore(Map<String, Object> params) {
        // Posts to v1/pushorder/membershiptypedetail but parses a BaseStoreBean list, the same
        // type as getCustomerStoreList.
        return toSubscribe(HttpKit.getInstance()
                .getService(AuthApi.class)
                .getCustomerUsedStore(params));
    }

    //带课卡和次卡 推单
    public static Observable customerMembershipTypeSave(Map<String, Object> params) {
        // The wrapper name drops the save prefix of AuthApi.saveCustomerMembershipTypeSave; it
        // posts to v1/pushorder/membershiptypeorder.
        return toSubscribe(HttpKit.getInstance()
                .getService(AuthApi.class)
                .saveCustomerMembershipTypeSave(params));
    }

    // 推单课程
    public static Observable getCustomerPushOrderProductList(Map<String, Object> params) {
        // GET push_order/productList, with map entries sent as query parameters.
        return toSubscribe(HttpKit.getInstance()
                .getService(AuthApi.class)
                .getCustomerPushOrderProductList(params));
    }

    // 推单课程详情
    public static Observable getCustomerPushOrderProductDetail(boolean isProduct, Map<String, Object> params) {
        // Example: isProduct true queries push_order/productDetail, and false queries
        // course/detail. Both replies parse as ProductDetailBean, so subscribers handle one type
        // either way.
        if (isProduct) {
            return toSubscribe(HttpKit.getInstance()
                    .getService(AuthApi.class)
                    .getCustomerPushOrderProductDetail(params));
        } else {
            return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getCustomerPushOrderCourseProductDetail(params));
        }
    }

    // 推单课程 教练
    public static Observable getCustomerPushOrderCoachList(Map<String, Object> params) {
        // GET push_order/coachList with the map as query parameters.
        return toSubscribe(HttpKit.getInstance()
                .getService(AuthApi.class)
                .getCustomerPushOrderCoachList(params));
    }

    // 获取卡券信息
    public static Observable getOpsCouponsList(String productId, String type, String userId, int page) {
        // Arguments are reordered for AuthApi, which takes userId first; isAvailable is fixed at 0
        // and num at 20. The annotation holds a full URL, so Retrofit uses it instead of the base
        // URL, and the reply parses into OpsResponse rather than BaseResponse.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getOpsCouponsList(userId, productId, 0, type, 20, page));
    }

    // 获取卡券信息
    public static Observable getOpsCouponsBase(String productId, String userId, int type) {
        // The GET path comes from RequestURL.getCustomerPushOrderOpsCouponsUsed(type), with userId
        // and productId appended as query parameters. This method takes productId before userId,
        // while AuthApi takes userId first. The @Url argument must stay ahead of the @Query ones,
        // as Retrofit requires.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getOpsCouponsBase(RequestURL.getCustomerPushOrderOpsCouponsUsed(type),
                userId, productId));
    }

    // 次卡推单
    public static Observable pushOrderCardSubmit(PushOrderCardParams cardParams) {
        // Unpacks PushOrderCardParams into the thirteen form fields of push_order/card_submit, in
        // the order AuthApi declares them. The validity int and the three booleans are written as
        // text; for example, confirm true becomes the field value true. A null String field such
        // as claimReason is left out of the form, and a null cardParams throws
        // NullPointerException before any request is built.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).pushOrderCardSubmit(
                cardParams.getProductId(),
                cardParams.getMemberId(),
                cardParams.getStoreId(),
                cardParams.getPrice(),
                cardParams.getValidity(),
                cardParams.getTimes(),
                cardParams.getPar(),
                cardParams.getAmount(),
                cardParams.isConfirm(),
                cardParams.isCanUseGiftMoney(),
                cardParams.isCanUseCoupon(),
                cardParams.getClaimReason(),
                cardParams.getType()));
    }

    // 私教课体验课推单
    public static Observable pushOrderCourseSubmit(PushOrderPersonalParams personalParams) {
        // Example: type "personal" posts to push_order/personal_submit, and any other type posts
        // to push_order/experience_submit. A null type throws NullPointerException here.
        String url = personalParams.getType().equals("personal") ? "push_order/personal_submit" :
                "push_order/experience_submit";
        // The same type string is also sent as the type form field, along with quantity and
        // awardQuantity, which the card submission does not have.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).pushOrderPersonalSubmit(
                url,
                personalParams.getProductId(),
                personalParams.getMemberId(),
                personalParams.getStoreId(),
                personalParams.getPrice(),
                personalParams.getAmount(),
                personalParams.isConfirm(),
                personalParams.isCanUseGiftMoney(),
                personalParams.isCanUseCoupon(),
                personalParams.getClaimReason(),
                personalParams.getType(),
                personalParams.getQuantity(),
                personalParams.getAwardQuantity()));
    }

    // 推单记录
    public static Observable getPushRecordList(Map<String, Object> params) {
        // GET push_order/order_list with the map as query parameters.
        return toSubscribe(
                HttpKit.getInstance()
                        .getService(AuthApi.class)
                        .getPushRecordList(params));
    }

    // 获取签课订单详情
    public static Observable getCheckClassOrderDetail(String buyId) {
        // Detail lookup for one entry, keyed only by buyId and posted to
        // coach/getSurplusClassInfo.
        return toSubscribe(
                HttpKit.getInstance()
                        .getService(AuthApi.class)
                        .getCheckClassOrderDetail(buyId));
    }

    // 推单记录详情
    public static Observable getPushRecordDetail(String orderId) {
        // orderId goes into the query string of push_order/order_detail.
        return toSubscribe(HttpKit.getInstance()
                .getService(AuthApi.class)
                .getPushRecordDetail(orderId));
    }

    // 推单管理
    public static Observable getPushOrderMagList(Map<String, Object> params) {
        // GET order/courseOrderList, which lists course orders; card orders come from
        // getPushOrderCardList.
        return toSubscribe(HttpKit.getInstance()
                .getService(AuthApi.class)
                .getPushOrderMagList(params));
    }

    // 推单管理 - 卡列表
    public static Observable getPushOrderCardList(Map<String, Object> params) {
        return toSubscribe(HttpKit.getInstance()
                .getService(AuthApi.class)
                .getPushOrderCardList(params));
    }

    // 推单管理 - 卡列表详情
    public static Observable getPushOrderCardDetail(String id) {
        // Sends the id query parameter; the reply is a single PushOrderManagementBean.
        return toSubscribe(HttpKit.getInstance()
                .getService(AuthApi.class)
                .getPushOrderCardDetail(id));
    }

    public static Observable getPushOrderClassDetail(String id) {
        // Course-order counterpart of getPushOrderCardDetail, with the same id query and bean
        // type.
        return toSubscribe(HttpKit.getInstance()
                .getService(AuthApi.class)
                .getPushOrderClassDetail(id));
    }

    public static Observable getOrderSelectSalesPersonList(Map<String, Object> params) {
        // GET staff/selectionList. It returns the same bean type as getCoachsPriceLists, which
        // uses a form POST instead.
        return toSubscribe(
                HttpKit.getInstance()
                        .getService(AuthApi.class)
                        .getOrderSelectSalesPersonList(params));

    }

    public static Observable ChangeSalesperson(Map<String, Object> params) {
        // Form POST to order/salerchange with the caller's map.
        return toSubscribe(HttpKit.getInstance()
                .getService(AuthApi.class)
                .ChangeSalesperson(params));
    }

    public static Observable getSurplusClassList(Map<String, Object> params) {
        // Form POST to coach/getSurplusClassList; items parse as CheckClassTimeBean.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class)
                .getSurplusClassList(params));
    }

    //获取推单审批列表
    public static Observable getCustomerPushApprovalList(Map<String, Object> params) {
        // Form POST to approval/getApprovalList; items parse as ApprovalBean.
        return toSubscribe(HttpKit.getInstance()
                .getService(AuthApi.class)
                .getCustomerPushApprovalList(params));
    }

    //更换销售审批（可用于批量）
    public static Observable getApprovalSales(String approvalId, String status, String reason) {
        // Sends three plain fields to approval/approval_changeSales. A null reason is omitted from
        // the form.
        return toSubscribe(HttpKit.getInstance()
                .getService(AuthApi.class)
                .getApprovalSales(approvalId, status, reason));
    }

    //次卡课程审批（可用于批量）
    public static Observable getApprovalCardOrCourse(String approvalId, String status, String reason) {
        // Same three fields as getApprovalSales, but posted to approval/approval.
        return toSubscribe(HttpKit.getInstance()
                .getService(AuthApi.class)
                .getApprovalCardOrCourse(approvalId, status, reason));
    }

    public static Observable getApprovalDetail(String id, String type) {
        // id and type are sent as form fields to approval/getApprovalInfo.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getApprovalDetail(id, type));
    }

    public static Observable getApprovalPayDetail(String id) {
        // id is sent under the form key voucherId, and the reply is a list of OrderPayDetail.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getApprovalPayDetail(id));
    }
    
    public static Observable getApprovalStoreList() {
        // GET push_order/allStore_list with no parameters, unlike getPushSelectStore, which takes
        // query options.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getApprovalStoreList());
    }

    public static Observable isServiceCaseEnabled() {
        // GET sell/config, whose payload is a bare Integer inside BaseResponse.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).isServiceCaseEnabled());
    }
}
