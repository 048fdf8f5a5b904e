/*
 * Static entry points that fetch statistics data for charts and rankings: store and course sales,
 * course profit, membership and coach summaries, rankings and details, and transaction flows. Each
 * public method gets a Retrofit proxy of the private AuthApi interface from the HttpKit singleton,
 * calls the endpoint of the same name with the caller's map sent as form-encoded POST fields, and
 * passes the resulting Observable through toSubscribe from BaseService. The class keeps no state
 * beyond its TAG constant, so calls are independent and need no set order.
 */
package com.mitebex.ldd.user.netservice.dataservice;

import com.mitebex.ldd.user.modules.datacharts.bean.CoachStaticsBean;
import com.mitebex.ldd.user.modules.datacharts.bean.CourseChartBean;
import com.mitebex.ldd.user.modules.datacharts.bean.CourseEarnBean;
import com.mitebex.ldd.user.modules.datacharts.bean.CourseExpenseBean;
import com.mitebex.ldd.user.modules.datacharts.bean.CourseSaleDetail;
import com.mitebex.ldd.user.modules.datacharts.bean.MemberShipRankBean;
import com.mitebex.ldd.user.modules.datacharts.bean.MemberShipStaticsBean;
import com.mitebex.ldd.user.modules.datacharts.bean.MembershipChartBean;
import com.mitebex.ldd.user.modules.datacharts.bean.SaleRankBean;
import com.mitebex.ldd.user.modules.datacharts.bean.StaticsStoreBean;
import com.mitebex.ldd.user.modules.datacharts.bean.SummaryDataBean;
import com.mitebex.ldd.user.modules.datacharts.bean.TradingFlowBean;
import com.mitebex.ldd.user.modules.datacharts.bean.TransactionFlowBean;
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

public class StatisticsService extends BaseService {
	private static final String TAG = "StatisticsService";
	

	public static Observable getStoreSalesData(String url, Map<String, Object> params) {
		return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getStoreSalesData(url, params));
	}

	public static Observable getSaleRankData(String url, Map<String, Object> params ) {
		return toSubscribe(HttpKit.getInstance().getService(
				AuthApi.class).getSaleRankData(url, params));
	}

	/**
	 * Unlike the two methods above, the endpoint path is fixed in AuthApi, so only the form fields
	 * vary between calls.
	 */
	public static Observable getMembershipSales(Map<String, Object> params) {
		return toSubscribe(HttpKit.getInstance().getService(
				AuthApi.class).getMembershipSales(params));
	}

	public static Observable getCourseExpenseData(Map<String, Object> params) {
		return toSubscribe(HttpKit.getInstance().getService(
				AuthApi.class).getCourseExpenseData(params));
	}

	public static Observable getCourseProfitList(Map<String, Object> params) {
		return toSubscribe(HttpKit.getInstance().getService(
				AuthApi.class).getCourseProfitList(params));
	}

	public static Observable getStoreCourseProfitRanking(Map<String, Object> params) {
		return toSubscribe(HttpKit.getInstance().getService(
				AuthApi.class).getStoreCourseProfitRanking(params));
	}

	public static Observable getStoreCourseSaleChart(Map<String, Object> params) {
		return toSubscribe(HttpKit.getInstance().getService(
				AuthApi.class).getStoreCourseSaleChart(params));
	}

	public static Observable getCourseSaleList(Map<String, Object> params) {
		return toSubscribe(HttpKit.getInstance().getService(
				AuthApi.class).getCourseSaleList(params));
	}

	public static Observable getMemberShipStatSummary(Map<String, Object> params) {
		return toSubscribe(HttpKit.getInstance().getService(
				AuthApi.class).getMemberShipStatSummary(params));
	}

	public static Observable getCoachStatSummary(Map<String, Object> params) {
		return toSubscribe(HttpKit.getInstance().getService(
				AuthApi.class).getCoachStatSummary(params));
	}

	public static Observable getMemberShipStatRanking(Map<String, Object> params) {
		return toSubscribe(HttpKit.getInstance().getService(
				AuthApi.class).getMemberShipStatRanking(params));
	}

	public static Observable getCoachStatRanking(Map<String, Object> params) {
		return toSubscribe(HttpKit.getInstance().getService(
				AuthApi.class).getCoachStatRanking(params));
	}


	public static Observable getMemberShipStatDetail(Map<String, Object> params) {
		return toSubscribe(HttpKit.getInstance().getService(
				AuthApi.class).getMemberShipStatDetail(params));
	}

	public static Observable getCoachStatDetail(Map<String, Object> params) {
		return toSubscribe(HttpKit.getInstance().getService(
				AuthApi.class).getCoachStatDetail(params));
	}


	public static Observable getCourseTransactionFlowList(Map<String, Object> params) {
		return toSubscribe(HttpKit.getInstance().getService(
				AuthApi.class).getCourseTransactionFlowList(params));
	}

	public static Observable getTransactionFlowList(Map<String, Object> params) {
		return toSubscribe(HttpKit.getInstance().getService(
				AuthApi.class).getTransactionFlowList(params));
	}



	private interface AuthApi {

		@POST
		@FormUrlEncoded
		Observable<MembershipChartBean> getStoreSalesData(
				@Url String url,
				@FieldMap Map<String, Object> params);


		@POST
		@FormUrlEncoded
		Observable<BaseResponse<List<SaleRankBean>>> getSaleRankData(
				@Url String url,
				@FieldMap Map<String, Object> params);


		@POST("memberShipData/getMembershipList")
		@FormUrlEncoded
		Observable<BaseResponse<List<MemberShipRankBean>>> getMembershipSales(@FieldMap Map<String, Object> params);

		/**
		 * Reads the findStoreCourseProfitChart endpoint, and the reply is parsed directly into
		 * CourseChartBean with no BaseResponse wrapper.
		 */
		@POST("coachData/findStoreCourseProfitChart")
		@FormUrlEncoded
		Observable<CourseChartBean> getCourseExpenseData(@FieldMap Map<String, Object> params);


		@POST("coachData/findCourseProfitList")
		@FormUrlEncoded
		Observable<BaseResponse<List<CourseEarnBean>>> getCourseProfitList(@FieldMap Map<String, Object> params);


		@POST("coachData/findStoreCourseProfitRanking")
		@FormUrlEncoded
		Observable<BaseResponse<List<CourseExpenseBean>>> getStoreCourseProfitRanking(@FieldMap Map<String, Object> params);


		/**
		 * Reuses MembershipChartBean, the same reply type as getStoreSalesData, so both charts are
		 * read with one model.
		 */
		@POST("coachData/findStoreCourseSaleChart")
		@FormUrlEncoded
		Observable<MembershipChartBean> getStoreCourseSaleChart(@FieldMap Map<String, Object> params);


		@POST("coachData/findCourseSaleList")
		@FormUrlEncoded
		Observable<BaseResponse<List<CourseSaleDetail>>> getCourseSaleList(@FieldMap Map<String, Object> params);


		/**
		 * The membership and coach summaries share SummaryDataBean, and only the path prefix
		 * differs.
		 */
		@POST("memberShipData/findMemberShipStatSummary")
		@FormUrlEncoded
		Observable<SummaryDataBean> getMemberShipStatSummary(@FieldMap Map<String, Object> params);


		@POST("coachData/findCoachStatSummary")
		@FormUrlEncoded
		Observable<SummaryDataBean> getCoachStatSummary(@FieldMap Map<String, Object> params);


		/**
		 * Both ranking endpoints parse into StaticsStoreBean, while their detail endpoints below
		 * use separate beans.
		 */
		@POST("memberShipData/findMemberShipStatRanking")
		@FormUrlEncoded
		Observable<StaticsStoreBean> getMemberShipStatRanking(@FieldMap Map<String, Object> params);


		@POST("coachData/findCoachStatRanking")
		@FormUrlEncoded
		Observable<StaticsStoreBean> getCoachStatRanking(@FieldMap Map<String, Object> params);


		@POST("memberShipData/findMemberShipStatDetail")
		@FormUrlEncoded
		Observable<MemberShipStaticsBean> getMemberShipStatDetail(@FieldMap Map<String, Object> params);


		@POST("coachData/findCoachStatDetail")
		@FormUrlEncoded
		Observable<CoachStaticsBean> getCoachStatDetail(@FieldMap Map<String, Object> params);


		/**
		 * Course flows come from the coachData path as one TransactionFlowBean, while the
		 * memberShipData flow below returns a wrapped list of TradingFlowBean.
		 */
		@POST("coachData/findTransactionFlowList")
		@FormUrlEncoded
		Observable<TransactionFlowBean> getCourseTransactionFlowList(@FieldMap Map<String, Object> params);


		@POST("memberShipData/getTransactionFlowList")
		@FormUrlEncoded
		Observable<BaseResponse<List<TradingFlowBean>>> getTransactionFlowList(@FieldMap Map<String, Object> params);

	}
}
