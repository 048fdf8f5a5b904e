/*
 * Wraps the account endpoints as static methods: login, forgotten-password reset, password change,
 * phone-number change and feedback. Each method fetches the private Retrofit interface from the
 * HttpKit singleton, calls it with the caller's form map and passes the Observable through
 * toSubscribe from BaseService. Only login adds work of its own: it stores the returned user and
 * updates statistics once a value is emitted. The reset and phone-change flows are split across
 * separate endpoints, but these methods keep no state between calls, so anything a later step
 * needs must be in the map passed to it.
 */
package com.mitebex.ldd.user.netservice.dataservice;

import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.modules.login.entry.SuccessBean;
import com.mitebex.ldd.user.modules.login.entry.UserData;
import com.mitebex.ldd.user.netservice.HttpKit;
import com.mitebex.ldd.user.netservice.modal.UserDataInfo;
import com.mitebex.ldd.user.netservice.service.BaseResponse;
import com.mitebex.ldd.user.netservice.service.BaseService;
import com.mitebex.ldd.user.statistics.StatisticsUtils;
import com.mitebex.ldd.user.usermanager.UserConfig;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.functions.Action1;

public class LoginService extends BaseService {

    private static final String TAG = "LoginService";

    /**
     * Every endpoint here is form-encoded with a fixed path under account/, and Retrofit rejects a
     * null map, key or value. Replies are a bare SuccessBean, a BaseResponse around a String for
     * the code-sending calls, or UserDataInfo for login.
     */
    private interface AuthApi {

        /**
         * 登录
         *
         * @param map
         * @return
         */
        @FormUrlEncoded
        @POST("account/login")
        Observable<UserDataInfo> login(@FieldMap Map<String, Object> map);


        /**
         * 获取忘记密码验证码
         *
         * @param map
         * @return
         */
        @FormUrlEncoded
        @POST("account/forgetPassword/validateMobileAndSendVcode")
        Observable<BaseResponse<String>> getForgetPwdVCode(@FieldMap Map<String, Object> map);

        /**
         * 校验验证码
         *
         * @param map
         * @return
         */
        @FormUrlEncoded
        @POST("account/forgetPassword/validateVcode")
        Observable<SuccessBean> checkVcode(@FieldMap Map<String, Object> map);

        /**
         * 忘记密码的修改密码
         *
         * @param map
         * @return
         */
        @FormUrlEncoded
        @POST("account/forgetPassword/save")
        Observable<SuccessBean> updatePwd(@FieldMap Map<String, Object> map);

        /**
         * 修改密码
         *
         * @param map
         * @return
         */
        @FormUrlEncoded
        @POST("account/updatePassword")
        Observable<SuccessBean> changePassword(@FieldMap Map<String, Object> map);

        /**
         * 修改手机-验证密码
         *
         * @param map
         * @return
         */
        @FormUrlEncoded
        @POST("account/updateMobile/validatePassword")
        Observable<SuccessBean> updatePhoneValidate(@FieldMap Map<String, Object> map);

        /**
         * 修改手机-获得新手机的验证码
         *
         * @param map
         * @return
         */
        @FormUrlEncoded
        @POST("account/updateMobile/validateMobileAndSendVcode")
        Observable<BaseResponse<String>> getVCodeByNewPhone(@FieldMap Map<String, Object> map);

        /**
         * 修改手机-设置新手机号
         *
         * @param map
         * @return
         */
        @FormUrlEncoded
        @POST("account/updateMobile/save")
        Observable<SuccessBean> updatePhone(@FieldMap Map<String, Object> map);

        /**
         * 保存意见反馈
         *
         * @param map
         * @return
         */
        @FormUrlEncoded
        @POST("account/saveFeedback")
        Observable<SuccessBean> saveFeedback(@FieldMap Map<String, Object> map);

    }

    /**
     * 登录
     *
     * @param map
     * @return
     */
    public static Observable login(Map<String, Object> map) {
        // Attaches side effects with doOnNext, which runs the action for each emitted item before
        // later subscribers receive it; when the request fails, no item is emitted, so nothing is
        // saved.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class)
                .login(map))
                .doOnNext(new Action1<UserData>() {
                    @Override
                    public void call(UserData user) {
                        // The user record is stamped with the base URL currently held by
                        // ApplicationInfo before the save, so the stored record carries it.
                        user.baseUrl = ApplicationInfo.getInstance().baseUrl;
                        UserConfig.getInstance().saveUserInfo(user);
                        StatisticsUtils.setUserId();
                    }
                });
    }


    /**
     * 获取忘记密码验证码
     *
     * @param map
     * @return
     */
    public static Observable getForgetPwdVCode(Map<String, Object> map) {
        // First step of the forgotten-password flow; its reply is a BaseResponse around a String
        // rather than a SuccessBean.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class)
                .getForgetPwdVCode(map));
    }

    /**
     * 校验验证码
     *
     * @param map
     * @return
     */
    public static Observable checkVCode(Map<String, Object> map) {
        // Middle step of the forgotten-password flow, posting to
        // account/forgetPassword/validateVcode; it returns a bare SuccessBean.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class)
                .checkVcode(map));
    }

    /**
     * 忘记密码的修改密码
     *
     * @param map
     * @return
     */
    public static Observable updatePwd(Map<String, Object> map) {
        // Final forgotten-password step at account/forgetPassword/save, distinct from changePwd,
        // which posts to account/updatePassword.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class)
                .updatePwd(map));
    }

    /**
     * 修改密码
     *
     * @param map
     * @return
     */
    public static Observable changePwd(Map<String, Object> map) {
        // Public name changePwd maps to the interface's changePassword.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class)
                .changePassword(map));
    }

    /**
     * 修改手机-验证密码
     *
     * @param map
     * @return
     */
    public static Observable updatePhoneValidate(Map<String, Object> map) {
        // First phone-change step: account/updateMobile/validatePassword.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class)
                .updatePhoneValidate(map));
    }

    /**
     * 修改手机-获得新手机的验证码
     *
     * @param map
     * @return
     */
    public static Observable getVCodeByNewPhone(Map<String, Object> map) {
        // Second phone-change step; like getForgetPwdVCode, its reply wraps a String.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class)
                .getVCodeByNewPhone(map));
    }

    /**
     * 修改手机-设置新手机号
     *
     * @param map
     * @return
     */
    public static Observable updatePhone(Map<String, Object> map) {
        // Last phone-change step, saving through account/updateMobile/save.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class)
                .updatePhone(map));
    }

    /**
     * 保存意见反馈
     *
     * @param map
     * @return
     */
    public static Observable saveFeedback(Map<String, Object> map) {
        // Inside this class, LoginService.AuthApi is the same type the other methods reach as
        // plain AuthApi.
        return toSubscribe(HttpKit.getInstance().getService(LoginService.AuthApi.class)
                .saveFeedback(map));
    }
}
