/*
 * Builds the request parameters for the app's network calls: one static factory per request, with
 * no state besides the log tag. Most factories fill an org.json JSONObject, turn it into text, and
 * return a HashMap whose only key is "info" holding that text. The rest return a flat HashMap of
 * separate fields, and a few build an OkHttp form or multipart RequestBody directly. Many
 * factories read the logged-in user's id, store, role or phone from the UserConfig singleton at
 * call time, so their output depends on what UserConfig holds at that moment. Many optional inputs
 * are left out when empty or when they equal a marker value such as -1, "1" or "-1".
 */
package com.mitebex.ldd.user.netservice.requstparams;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.PackageUtils;
import com.mitebex.ldd.user.utils.StringUtil;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestParams {
    /**
     * Log tag used by the factories that log through TAG. Several others log under their own
     * literal tags instead.
     */
    public static final String TAG = "RequestParams";

    /*******获取版本更新的参数******/
    public static Map<String,Object> getUpdateVerion(){
        // Unlike most factories, this one sends its fields flat rather than wrapped in "info".
        // Version and package name are read from PackageUtils when called, and system is always
        // the literal "android".
        Map<String,Object> map = new HashMap<>();
        map.put("version", PackageUtils.getVersionName());
        map.put("system", "android");
        map.put("packageName", PackageUtils.getPackageName());
        return map;
    }

    /*******获取登录的参数******/
    public static Map<String,Object> AccountLogin(String phone,String pass){
        JSONObject jsonObject = new JSONObject();
        try {
            // Android's JSONObject.put removes the key when the value is null, so a null phone or
            // password is simply absent from the JSON rather than sent as null.
            jsonObject.put("phone",phone);
            jsonObject.put("password",pass);
        } catch (JSONException e) {
            // A JSONException is only printed and swallowed, so the caller still gets a map whose
            // info holds whatever fields were put before the failure. Every JSON-based factory
            // below follows this pattern.
            e.printStackTrace();
        }
        Map<String,Object> map = new HashMap<>();
        // The whole JSON object is sent as one string value, so the receiver gets a single "info"
        // field rather than separate phone and password fields.
        map.put("info", jsonObject.toString());
        return map;
    }

    /*******获取今日课程信息的参数******/
    public static Map<String, Object> getSheduleList(String date) {
        JSONObject jsonObject = new JSONObject();
        try {
            // userid is read from the UserConfig singleton, not passed in. date is forwarded
            // exactly as the caller formats it.
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
            jsonObject.put("date", date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /*******获取获取短信验证码的参数******/
    public static Map<String, Object> getAccountVcode(String phone) {
        JSONObject jsonObject = new JSONObject();
        try {
            // phone is the only field, so info holds a one-entry JSON object.
            jsonObject.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /*******验证验证码的参数******/
    public static Map<String, Object> checkAccountVcode(String vcode, String vcodeid, String phone) {
        JSONObject jsonObject = new JSONObject();
        try {
            // All three arguments are put without checks. Only a null one drops its key, while an
            // empty string is sent as an empty value.
            jsonObject.put("phone", phone);
            jsonObject.put("vcode", vcode);
            jsonObject.put("vcodeid", vcodeid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /*******修改密码的参数******/
    public static Map<String, Object> setNewPwd(String password, String phone) {
        JSONObject jsonObject = new JSONObject();
        try {
            // No userid is added here, unlike getChangePass, which sends userid along with the old
            // and new passwords.
            jsonObject.put("phone", phone);
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /***日历未完成课程列表***/
    public static Map<String, Object> getSheduleUncomplete(String month) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Same shape as getSheduleList, but the key is month instead of date.
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
            jsonObject.put("month", month);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /*******日程安排课程详情的参数******/
    public static Map<String, Object> getSheduleDetail(String id, int targetType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
            jsonObject.put("id", id);
            // targetType 0 means not set and leaves the key out; any other value, negatives
            // included, is sent. For example, targetType 2 adds "targetType":2, while 0 sends only
            // userid and id.
            if (targetType != 0) jsonObject.put("targetType", targetType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /*******预约管理-预约学员详情的参数******/
    public static Map<String, Object> getAppointManagerDetail(String orderid, int coursetype) {
        JSONObject jsonObject = new JSONObject();
        try {
            // No userid is added. The int coursetype is always sent, under the camel-case key
            // courseType, with 0 included.
            jsonObject.put("orderid", orderid);
            jsonObject.put("courseType", coursetype);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /*******提交课程结果的参数******/
    public static Map<String, Object> submitRecord(String scheduleid, String id, String record, String recoldRsult) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
            // scheduleid is optional and dropped when StringUtil reports it empty. memberid,
            // contactRecord and contactRsult are always put, so only a null value drops out of
            // those.
            if (!StringUtil.isEmpty(scheduleid)) {
                jsonObject.put("scheduleid", scheduleid);
            }
            jsonObject.put("memberid", id);
            jsonObject.put("contactRecord", record);
            jsonObject.put("contactRsult", recoldRsult);
            // getUserinfo() is dereferenced directly to read role, so it must return an object
            // here or the call throws before the map is built.
            jsonObject.put("role", UserConfig.getInstance().getUserinfo().role);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /**
     * Unlike the four-argument form, this returns a flat map with no info wrapper and no userid.
     * HashMap keeps null values, so a null id stays as a memberid entry holding null.
     */
    public static Map<String, Object> submitRecord(String scheduleid, String id, String record, String recoldRsult, String nexttime) {
        Map<String, Object> map = new HashMap<>();
        if (!StringUtil.isEmpty(scheduleid)) {
            map.put("scheduleid", scheduleid);
        }
        map.put("memberid", id);
        map.put("contactRecord", record);
        map.put("contactRsult", recoldRsult);
        map.put("role", UserConfig.getInstance().getUserinfo().role);
        map.put("contactRsult", recoldRsult);
        // TextUtils.isEmpty treats null and "" alike, so nextTime is added only for a real value.
        if (!TextUtils.isEmpty(nexttime)) {
            map.put("nextTime", nexttime);
        }
        return map;
    }

    /*******已完成课程详情的参数******/
    public static Map<String, Object> getSheduleComplete(String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Only the record id is sent; no userid goes with it.
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /*******登记/更新用户信息的参数******/
    public static Map<String, Object> submitNewUserMsg(String userName, String phone, String weixinno, String sex, String source, int isTellin, String intentioncourse, String id, String remark, String idtype, String birthDay, String idcode) {
        JSONObject jsonObject = new JSONObject();
        try {
            // id is added only when present, so the same builder serves both a record that has no
            // id yet and one that already has one.
            if (!StringUtil.isEmpty(id)) {
                jsonObject.put("id", id);
            }
            // userid and store always come from the logged-in user, never from the arguments.
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
            jsonObject.put("store", UserConfig.getInstance().getUserinfo().getStore());
            jsonObject.put("customerName", userName);
            jsonObject.put("mobile", phone);
            // The weixinno argument is optional and goes out under the key weixin.
            if (!StringUtil.isEmpty(weixinno)) {
                jsonObject.put("weixin", weixinno);
            }
            // sex and infosource are put even when empty. The source argument maps to the key
            // infosource.
            jsonObject.put("sex", sex);
            jsonObject.put("infosource", source);
            // isTellin uses -1 as its not-set marker. For example, -1 leaves the key out, while 0
            // sends "isTellin":0.
            if (isTellin != -1) {
                jsonObject.put("isTellin", isTellin);
            }
            // The intentioncourse argument is sent under the key customerType, and only when
            // non-empty.
            if (!StringUtil.isEmpty(intentioncourse)) {
                jsonObject.put("customerType", intentioncourse);
            }
            if (!StringUtil.isEmpty(remark)) {
                jsonObject.put("remark", remark);
            }
            if (!StringUtil.isEmpty(birthDay)) {
                jsonObject.put("birthday", birthDay);
            }
            // idtype is sent only together with a non-empty idcode, so a type with no code is
            // dropped. This check uses TextUtils, while the ones above use StringUtil.
            if (!TextUtils.isEmpty(idcode)) {
                jsonObject.put("idtype", idtype);
                jsonObject.put("idcode", idcode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /**
     * The four text fields are optional, while userid, store, remindTime, eventTime and the two
     * ints are always sent. Arguments map to different keys: memo becomes theme, id becomes
     * memberid, stime becomes remindTime, period becomes eventType and earlytime becomes
     * advanceTimeType.
     */
    public static Map<String, Object> submitWorkSchedule(String title, String id, String memo, String eventTime, String stime, int earlytime, int period, String description) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (!StringUtil.isEmpty(description)) {
                jsonObject.put("description", description);
            }
            if (!StringUtil.isEmpty(title)) {
                jsonObject.put("title", title);
            }
            if (!StringUtil.isEmpty(memo)) {
                jsonObject.put("theme", memo);
            }
            if (!StringUtil.isEmpty(id)) {
                jsonObject.put("memberid", id);
            }
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
            jsonObject.put("store", UserConfig.getInstance().getUserinfo().getStore());
            jsonObject.put("remindTime", stime);
            jsonObject.put("eventTime", eventTime);
            jsonObject.put("eventType", period);
            jsonObject.put("advanceTimeType", earlytime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /*******查询会籍的参数******/
    public static Map<String, Object> selectMember(String keyWord, int page, int num, String store) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (!StringUtil.isEmpty(keyWord))
                jsonObject.put("keyword", keyWord);
            // role is read from the logged-in user's info, whereas getTodayIntoTotal takes role as
            // an argument.
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
            jsonObject.put("page", page);
            jsonObject.put("num", num);
            jsonObject.put("role", UserConfig.getInstance().getUserinfo().role);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        // store sits next to info in the outer map, not inside the JSON, and only when non-empty.
        // The request therefore has one or two top-level keys.
        if (!TextUtils.isEmpty(store)) {
            map.put("store", store);
        }
        map.put("info", jsonObject.toString());
        return map;
    }

    /****课程内容****/
    public static Map<String, Object> getCourseContent(String courseid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", courseid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /****获取上课记录的参数****/
    public static Map<String, Object> getPerDetail(String month, String name, int page, int num) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
            jsonObject.put("page", page);
            jsonObject.put("num", num);
            // The month argument is sent under the key date, and name is sent under type, only
            // when non-empty.
            jsonObject.put("date", month);
            if (!StringUtil.isEmpty(name)) {
                jsonObject.put("type", name);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /****获取业务中心-剩余课时列表****/
    public static Map<String, Object> getSurplusClassList(String storeId, String courseType, String platform, int lessonStatus, String coachId, int page, String keyword) {
        Map<String, Object> map = new HashMap<>();
        // num is fixed at 20 whatever the caller wants.
        if (!TextUtils.isEmpty(keyword))
            map.put("keyword", keyword);
        map.put("page", page);
        // lessonStatus is always sent as status, with 0 included, because no marker value is
        // checked here.
        map.put("status", lessonStatus);
        // Keys here are flat and camel-case (userId, coachId, courseType), unlike the lowercase
        // userid inside the JSON-based factories.
        map.put("userId", UserConfig.getInstance().getUserID());
        map.put("num", 20);
        if (!StringUtil.isEmpty(platform)) {
            map.put("platform", platform);
        }
        if (!StringUtil.isEmpty(storeId)) {
            map.put("store", storeId);
        }
        if (!StringUtil.isEmpty(courseType)) {
            map.put("courseType", courseType);
        }
        if (!StringUtil.isEmpty(coachId)) {
            map.put("coachId", coachId);
        }
        Log.i(TAG, "剩余课时查询课时列表: -->" + map.toString());
        return map;
    }

    /****获取业管理-教练客户列表****/
    public static Map<String, Object> getCoachManagerList(String storeId, String payStaus, String sex, String orderName, String orderType, int page, int num, String sellerId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
            jsonObject.put("page", page);
            jsonObject.put("num", num);
            // orderType is put unconditionally, so only a null value removes it.
            jsonObject.put("orderType", orderType);
            if (!StringUtil.isEmpty(payStaus)) {
                jsonObject.put("customerStatus", payStaus);
            }
            if (!StringUtil.isEmpty(sex)) {
                jsonObject.put("sex", sex);
            }
            if (!StringUtil.isEmpty(orderName)) {
                jsonObject.put("orderName", orderName);
            }
            // A storeId of "1" is handled like an empty one and omitted, and the same goes for
            // sellerId, which is sent as promotionId. For example, storeId "1" with sellerId "7"
            // sends promotionId "7" and no store.
            if (!StringUtil.isEmpty(storeId) && !storeId.equals("1")) {
                jsonObject.put("store", storeId);
            }
            if (!StringUtil.isEmpty(sellerId) && !sellerId.equals("1")) {
                jsonObject.put("promotionId", sellerId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        Log.i(TAG, "教练客户管理" + map.toString());
        return map;
    }

    /****获取今日进店****/
    public static Map<String, Object> getTodayIntoTotal(int page, int num, String role) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            jsonObject.put("num", num);
            // role comes from the caller here; selectMember and getMemberDetail read it from
            // UserConfig instead.
            jsonObject.put("role", role);
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /****按店获取进店列表****/
    public static Map<String, Object> getTodayIntoStoreList(int page, int num, String orderType, String status) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            jsonObject.put("num", num);
            // orderType and status are each optional and are checked separately.
            if (!StringUtil.isEmpty(orderType)) {
                jsonObject.put("orderType", orderType);
            }
            if (!StringUtil.isEmpty(status)) {
                jsonObject.put("status", status);
            }
            // store is always the logged-in user's store; there is no argument to pick another
            // one.
            jsonObject.put("store", UserConfig.getInstance().getUserinfo().getStore());
            jsonObject.put("userid", UserConfig.getInstance().getUserID());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /***获取门店列表****/
    public static Map<String, Object> getStoreList(int page, int num) {
        JSONObject jsonObject = new JSONObject();
        try {
            // This form has no status key at all; the three-argument form below always adds one.
            jsonObject.put("page", page);
            jsonObject.put("num", num);
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /***获取门店列表****/
    public static Map<String, Object> getStoreList(int page, int num, String status) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            jsonObject.put("num", num);
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
            // status is put unconditionally, so only a null status removes the key.
            jsonObject.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /***获取预约事项列表****/
    public static Map<String, Object> getAppointCourseList(int page, int num, String key, int courseType) {
        JSONObject jsonObject = new JSONObject();
        try {
            // key is the search text and is sent as courseName only when non-empty. courseType is
            // an int and is always sent.
            if (!StringUtil.isEmpty(key)) {
                jsonObject.put("courseName", key);
            }
            jsonObject.put("courseType", courseType);
            jsonObject.put("page", page);
            jsonObject.put("num", num);
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /***获取课程价格列表****/
    public static Map<String, Object> getAppointCoursePriceList(int page, int num, String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            // id is put together with paging and the current userid; none of them are checked.
            jsonObject.put("id", id);
            jsonObject.put("page", page);
            jsonObject.put("num", num);
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /***教练预约-选择课程****/
    public static Map<String, Object> getCheckOrderCourseInfo(String id, String priceid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            // priceid goes out under the camel-case key priceId.
            jsonObject.put("priceId", priceid);
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /***代理预约-选择课程****/
    public static Map<String, Object> submitOrderCourse(String store, String coursePrice, String type, String classTime, String members, String coachId, int classesNum, String orderType, String course) {
        Map<String, Object> map = new HashMap<>();
        // An empty store is replaced by the logged-in user's store before it is put, so the store
        // key is always set.
        if (TextUtils.isEmpty(store)) {
            store = UserConfig.getInstance().getUserinfo().getStore();
        }
        map.put("store", store);
        map.put("coursePrice", coursePrice);
        map.put("classTime", classTime);
        map.put("members", members);
        map.put("orderType", orderType);
        map.put("course", course);
        // classesNum is an int and is always sent. The String fields are put as given, and nulls
        // stay as entries in the HashMap.
        map.put("classesNum", classesNum);
        // Only the literal "proxy" adds type and coachId; any other type, empty or not, leaves
        // both out and coachId is not used. For example, type "proxy" with coachId "c1" adds both
        // keys, while type "self" adds neither.
        if (!TextUtils.isEmpty(type) && type.equals("proxy")) {
            map.put("type", "proxy");
            map.put("coachId", coachId);
        }
        return map;
    }

    /**
     * id is sent as course and classestotal as classesNum. This form wraps JSON under info, while
     * the two-argument form below builds a flat map.
     */
    public static Map<String, Object> getCourseInfoList(String id, String member, int classestotal) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member", member);
            jsonObject.put("classesNum", classestotal);
            jsonObject.put("course", id);
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /****课程搜索获取充值列表****/
    public static Map<String, Object> getCourseInfoList(String member, String type) {
        Map<String, Object> map = new HashMap<>();
        // For "proxy", storeId is taken from the logged-in user's store rather than from an
        // argument. Without "proxy", only member is sent.
        if (!TextUtils.isEmpty(type) && type.equals("proxy")) {
            map.put("type", "proxy");
            map.put("storeId", UserConfig.getInstance().getUserinfo().getStore());
        }
        map.put("member", member);
        return map;
    }

    /*****获取客户列表****/
    public static Map<String, Object> getOrderCourseMemberList(String keyword, String course, String store, String id, int classesNum, int courseType, int page, int num) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (!StringUtil.isEmpty(keyword)) {
                jsonObject.put("keyword", keyword);
            }
            // A null store leaves that key out.
            jsonObject.put("store", store);
            jsonObject.put("course", course);
            jsonObject.put("classesNum", classesNum);
            jsonObject.put("courseType", courseType);
            jsonObject.put("page", page);
            jsonObject.put("num", num);
            // orderid is optional, while course, classesNum, courseType, page and num are always
            // put.
            if (!StringUtil.isEmpty(id))
                jsonObject.put("orderid", id);
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /****用户收索充值列表****/
    public static Map<String, Object> getOrderCourseMemberList(String keyword, int page, int num, String type) {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }
        // Same proxy rule as the flat getCourseInfoList: only type "proxy" adds type plus the
        // user's store as storeId. page and num are always sent.
        if (!TextUtils.isEmpty(type) && type.equals("proxy")) {
            map.put("type", "proxy");
            map.put("storeId", UserConfig.getInstance().getUserinfo().getStore());
        }
        map.put("page", page);
        map.put("num", num);
        return map;
    }


    /*******获取用户的详细参数******/
    public static Map<String, Object> getMemberDetail(String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The member id goes under member, together with the current userid and role.
            jsonObject.put("member", id);
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
            jsonObject.put("role", UserConfig.getInstance().getUserinfo().role);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /***更换教练****/
    public static Map<String, Object> getMemberShipCourse(String customerId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // With an empty customerId the JSON object has no fields, so info holds the text "{}".
            if (!StringUtil.isEmpty(customerId)) jsonObject.put("customer", customerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        Log.e(TAG, "getMemberShipCourse: " + map.toString());
        return map;
    }

    /*******获取会藉合同的参数******/
    public static Map<String, Object> getMemberShipContractList(String id, int page, int num) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Builds the same member, page, num and userid JSON as getMemberShipList and
            // getCourseList.
            jsonObject.put("member", id);
            jsonObject.put("page", page);
            jsonObject.put("num", num);
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /*******获取会藉列表的参数******/
    public static Map<String, Object> getMemberShipList(String id, int page, int num) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member", id);
            jsonObject.put("page", page);
            jsonObject.put("num", num);
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /*******获取课程列表的参数******/
    public static Map<String, Object> getCourseList(String id, int page, int num) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member", id);
            jsonObject.put("page", page);
            jsonObject.put("num", num);
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /********会藉详情的参数*******/
    public static Map<String, Object> getMemberShipDetail(String id, String capabilityId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member", id);
            // capabilityId is sent under the key id, next to member.
            jsonObject.put("id", capabilityId);
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /**
     * *****课程详情的参数******
     */
    public static Map<String, Object> getCourseDetail(String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The course id goes out as id, alongside the current userid.
            jsonObject.put("id", id);
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        Log.i(TAG, "客户管理-课程详情:" + map.toString());
        return map;
    }

    /**
     * *****客户签约的参数******
     */
    public static Map<String, Object> getCustomerToSign(String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Only member and the current userid are sent.
            jsonObject.put("member", id);
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    public static Map<String, Object> toCustomerSigning(String orderid, String birthday, String memberShipType, String memberType, String idType, String idCode, String remark) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
            jsonObject.put("store", UserConfig.getInstance().getUserinfo().getStore());
            // birthday, idtype and idcode are always put here, unlike submitNewUserMsg, where they
            // depend on a non-empty idcode or birthday.
            jsonObject.put("birthday", birthday);
            jsonObject.put("memberShipType", memberShipType);
            jsonObject.put("memberType", memberType);
            jsonObject.put("idtype", idType);
            jsonObject.put("idcode", idCode);

            // orderid becomes id only when non-empty, and remark is optional in the same way.
            if (!StringUtil.isEmpty(orderid)) {
                jsonObject.put("id", orderid);
            }
            if (!StringUtil.isEmpty(remark)) {
                jsonObject.put("remark", remark);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    public static Map<String, Object> getCustomerRecordList(String storeId, String q, int page, int num) {
        JSONObject jsonObject = new JSONObject();
        try {
            // q is checked only for null, so an empty string is still sent as keyword, unlike the
            // StringUtil checks used elsewhere.
            if (q != null) {
                jsonObject.put("keyword", q);
            }
            jsonObject.put("page", page);
            jsonObject.put("num", num);
            // store falls back to the logged-in user's store when storeId is empty.
            jsonObject.put("store", TextUtils.isEmpty(storeId) ? UserConfig.getInstance().getUserinfo().getStore() : storeId);

            jsonObject.put("userid", UserConfig.getInstance().getUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /**
     * *****意见反馈的参数******
     */
    public static Map<String, Object> submitFaceback(String feedbackInfo, String contact) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (!StringUtil.isEmpty(contact)) {
                jsonObject.put("contact", contact);
            }
            // content is always put, while contact is added only when non-empty.
            jsonObject.put("content", feedbackInfo);
            // Device, OS version and app version are read from PackageUtils when called.
            jsonObject.put("device", PackageUtils.getPhoneModel());
            jsonObject.put("systemVerson", PackageUtils.getBuildVersion());
            jsonObject.put("appVersion", PackageUtils.getVersionName());

            // getMobileType is evaluated for each branch. Codes 0, 1 and 3 each map to a carrier
            // name, and any other code, 2 included, leaves carrierName out.
            if (PackageUtils.getMobileType() == 0) {
                jsonObject.put("carrierName", "中国移动");
            } else if (PackageUtils.getMobileType() == 1) {
                jsonObject.put("carrierName", "中国联通");
            } else if (PackageUtils.getMobileType() == 3) {
                jsonObject.put("carrierName", "中国电信");
            }

            // Network code 1 gives "WiFi" and 2 gives "4G". Any other result sends no
            // networkStatus.
            if (PackageUtils.checkNetworkConnection() == 1) {
                jsonObject.put("networkStatus", "WiFi");
            } else if (PackageUtils.checkNetworkConnection() == 2) {
                jsonObject.put("networkStatus", "4G");
            }

            // clubId, phone and name describe the logged-in user and are read from UserConfig, not
            // passed in.
            jsonObject.put("clubId", UserConfig.getInstance().getUserinfo().getStore());
            jsonObject.put("phone", UserConfig.getInstance().getUserinfo().getPhone());
            jsonObject.put("name", UserConfig.getInstance().getUserinfo().getUsername());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /**
     * *****获取消息列表的参数******
     */
    public static Map<String, Object> getMsgList(int pageno, int pagesize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
            // pageno and pagesize are sent under the keys page and num.
            jsonObject.put("page", pageno);
            jsonObject.put("num", pagesize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /**
     * *****获取未读信息的参数******
     */
    public static Map<String, Object> getUnReadMsg() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Only the userid is sent, so info is a one-field JSON object.
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /**
     * *****获取签到列表的参数******
     */
    public static Map<String, Object> getContentRecord(String keyword, int page, int num) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
            jsonObject.put("role", UserConfig.getInstance().getUserinfo().role);
            // keyword is put unconditionally. A null keyword drops the key, while an empty one is
            // sent as "".
            jsonObject.put("keyword", keyword);
            jsonObject.put("page", page);
            jsonObject.put("num", num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /**
     * *****获取上次签到列表的参数******
     */
    public static Map<String, Object> getContactClient(String date, int currentpage, int pagesize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
            // userid is always the logged-in user.
            jsonObject.put("date", date);
            // currentpage and pagesize go out under the keys page and num.
            jsonObject.put("page", currentpage);
            jsonObject.put("num", pagesize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /**
     * *****获取补充电话列表的参数******
     */
    public static Map<String, Object> getWorkAddCustomer(String date, int currentpage, int pagesize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
            // As in getContactClient, userid is the logged-in user.
            jsonObject.put("date", date);
            // Same paging fields as getContactClient; only the request they feed differs.
            jsonObject.put("page", currentpage);
            jsonObject.put("num", pagesize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /*******获取会员消息的参数******/
    public static Map<String, Object> getMemberNews(int page, int num) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
            // Plain paging request carrying the current userid.
            jsonObject.put("page", page);
            jsonObject.put("num", num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /*******修改密码的参数******/
    public static Map<String, Object> getChangePass(String oldpassword, String newpassword) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
            // Both the old and the new password travel as plain fields of the same info JSON, and
            // no comparison between them happens here.
            jsonObject.put("oldpassword", oldpassword);
            jsonObject.put("newpassword", newpassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /*******判断密码的参数******/
    public static Map<String, Object> getChangeTel(String password) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
            // The phone sent is the one stored for the logged-in user, so the caller supplies only
            // the password.
            jsonObject.put("phone", UserConfig.getInstance().getUserinfo().getPhone());
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /*******判断新手机号码的参数******/
    public static Map<String, Object> getChangeNewTel(String newPhone) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
            // newPhone is sent under the lowercase key newphone.
            jsonObject.put("newphone", newPhone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /*******更新手机号的参数******/
    public static Map<String, Object> getUpdateMobile(String phone, String vcode, String vcodeid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
            // Same phone, vcode and vcodeid fields as checkAccountVcode, plus the current userid.
            jsonObject.put("phone", phone);
            jsonObject.put("vcode", vcode);
            jsonObject.put("vcodeid", vcodeid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /*******退出登录的参数******/
    public static Map<String, Object> getTermate(String Id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
            // The Id argument is sent under the key id, next to the current userid.
            jsonObject.put("id", Id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    //购买会籍
    public static Map<String, Object> memberClub(String member, String priceId, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("member", member);
        map.put("priceId", priceId);
        // type is added whenever TextUtils finds it non-empty.
        if (!TextUtils.isEmpty(type) && type.equals(type)) {
            map.put("type", type);
        }
        return map;
    }

    //预约列表
    public static Map<String, Object> offermanger(String type, String customerId, String status, String delStatus, int queryType, int currentpage, int pagesize, String selectMode) {
        JSONObject jsonObject = new JSONObject();
        try {
            // selectMode must be non-null because equals is called on it. Only "history" and
            // "manager" add userid; any other mode sends none.
            if (selectMode.equals("history") || selectMode.equals("manager")) {
                jsonObject.put("userid", UserConfig.getInstance().getUserID());
            }
            if (!TextUtils.isEmpty(type)) {
                jsonObject.put("type", type);
            }
            if (!TextUtils.isEmpty(customerId)) {
                // customerId maps to the lowercase key customerid, and delStatus below maps to
                // delstatus.
                jsonObject.put("customerid", customerId);
            }
            if (!TextUtils.isEmpty(status)) {
                jsonObject.put("status", status);
            }
            if (!TextUtils.isEmpty(delStatus)) {
                jsonObject.put("delstatus", delStatus);
            }
            // queryType -1 means not set; 0 and positive values are sent as querytype.
            if (queryType != -1) {
                jsonObject.put("querytype", queryType);
            }
            jsonObject.put("page", currentpage);
            jsonObject.put("num", pagesize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    //新建邀约
    public static Map<String,Object> newInvitation(String invitationId, String memberId, String type, String eventTime, String record, String storeId){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
            // storeId goes out as inviteStore and is put unconditionally.
            jsonObject.put("inviteStore", storeId);
            // A non-empty invitationId becomes id. memberId, type, eventTime and record map to
            // customer, inviteType, inviteDate and memo.
            if(!StringUtil.isEmpty(invitationId)){
                jsonObject.put("id", invitationId);
            }
            jsonObject.put("customer",memberId);
            jsonObject.put("inviteType", type);
            jsonObject.put("inviteDate", eventTime);
            jsonObject.put("memo", record);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    //取消邀约
    public static Map<String,Object> stopInvitation(String invitationId){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
            // The invitation id and the current userid are the only fields.
            jsonObject.put("id",invitationId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    //选择会籍列表
    public static Map<String, Object> getInviteMemberParam(String keyWord, int page, int num, String customerid){
        JSONObject jsonObject = new JSONObject();
        try {
            // keyword and customerid are each optional and independent of each other.
            if(!StringUtil.isEmpty(keyWord)) jsonObject.put("keyword",keyWord);
            if(!StringUtil.isEmpty(customerid)) jsonObject.put("customerid",customerid);
            jsonObject.put("userid",UserConfig.getInstance().getUserID());
            jsonObject.put("page",page);
            jsonObject.put("num",num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String,Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    // 邀约详情
    public static Map<String,Object> invitationDetail(String reserveId){
        JSONObject jsonObject = new JSONObject();
        try {
            // Only the reservation id is sent, with no userid.
            jsonObject.put("id",reserveId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String,Object> map = new HashMap<>();
        map.put("info",jsonObject.toString());
        return map;
    }

    //获取会籍业绩列表
    public static Map<String, Object> getMembershipList(String userId, String storeId, String orderType, String startDay, String endDay, int page, int num) {
        JSONObject jsonObject = new JSONObject();
        try {
            // userid comes from the caller here, not from UserConfig, and orderType is sent as
            // type. The two date bounds are optional and independent, so a start date without an
            // end date is allowed.
            jsonObject.put("userid", userId);
            jsonObject.put("storeid", storeId);
            jsonObject.put("type", orderType);
            if (!StringUtil.isEmpty(startDay)) jsonObject.put("startdate", startDay);
            if (!StringUtil.isEmpty(endDay)) jsonObject.put("enddate", endDay);
            jsonObject.put("page", page);
            jsonObject.put("num", num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    // 会籍业绩图
    public static Map<String, Object> findMemberShipStoreChart(String userId, String storeId, String type, String startDay, String endDay, String rangeType) {
        JSONObject jsonObject = new JSONObject();
        try {
            // rangeType must be non-null since equals is called on it. Only "1" adds userid, so
            // for example rangeType "2" produces a request with just type, storeid and any dates.
            if (rangeType.equals("1")) jsonObject.put("userid", userId);
            jsonObject.put("type", type);
            jsonObject.put("storeid", storeId);
            if (!StringUtil.isEmpty(startDay)) jsonObject.put("startdate", startDay);
            if (!StringUtil.isEmpty(endDay)) jsonObject.put("enddate", endDay);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    // 业绩看板可见范围
    public static Map<String, Object> findVisibleStore(String employeeId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // userid always comes from UserConfig, and employeeid is added only when non-empty.
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
            if (!StringUtil.isEmpty(employeeId))
                jsonObject.put("employeeid", employeeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    public static Map<String, Object> getTransactionFlowList(String saleId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Builds the same id-only JSON as findTransactionFlowList.
            jsonObject.put("id", saleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    //业绩统计 会籍店员排行榜
    public static Map<String, Object> performanceRanking(String storeId, String type, String startDay, String endDay, int page, int num) {
        JSONObject jsonObject = new JSONObject();
        try {
            // No userid is sent: the ranking is keyed only by storeid, type, the optional dates
            // and paging.
            jsonObject.put("storeid", storeId);
            jsonObject.put("type", type);
            if (!StringUtil.isEmpty(startDay)) jsonObject.put("startdate", startDay);
            if (!StringUtil.isEmpty(endDay)) jsonObject.put("enddate", endDay);
            jsonObject.put("page", page);
            jsonObject.put("num", num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    //  业绩统计 课程业绩店铺排行榜
    public static Map<String, Object> findStoreCourseSaleRanking(String storeId, String type, String startDay, String endDay, int page, int num) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Same fields as performanceRanking and findStoreCourseProfitRanking.
            jsonObject.put("storeid", storeId);
            jsonObject.put("type", type);
            if (!StringUtil.isEmpty(startDay)) jsonObject.put("startdate", startDay);
            if (!StringUtil.isEmpty(endDay)) jsonObject.put("enddate", endDay);
            jsonObject.put("page", page);
            jsonObject.put("num", num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /**
     * *****获取客户列表的参数******
     */
    public static Map<String, Object> getMembershipManagerList(String payStaus, String sex, String orderName, String orderType, int page, int num,String advisorId,String promotionId,String storeId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The filters mirror getCoachManagerList, but advisorId is also accepted, and store is
            // sent whenever non-empty, without the "1" exclusion.
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
            jsonObject.put("page", page);
            jsonObject.put("num", num);
            // store is sent only when storeId is non-empty.
            jsonObject.put("orderType", orderType);
            if(!TextUtils.isEmpty(storeId)){
                jsonObject.put("store",storeId);
            }
            if (!StringUtil.isEmpty(payStaus)) {
                jsonObject.put("customerStatus", payStaus);
            }
            if (!StringUtil.isEmpty(sex)) {
                jsonObject.put("sex", sex);
            }
            if (!StringUtil.isEmpty(orderName)) {
                jsonObject.put("orderName", orderName);
            }

            // In both, "1" counts as empty.
            if (!StringUtil.isEmpty(promotionId) && !promotionId.equals("1")){
                jsonObject.put("promotionId", promotionId);
            }
            if (!StringUtil.isEmpty(advisorId) && !advisorId.equals("1")){
                jsonObject.put("advisorId", advisorId);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        Log.e("客户管理-客户列表", "客户管理-客户列表: -->" + map.toString());
        return map;
    }

    // 会籍看板会籍类型业绩累计类型柱图
    public static Map<String, Object> findStoreCourseSaleChart(String userId, String storeId, String type, String startDay, String endDay, String rangeType) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Same rangeType rule as findMemberShipStoreChart: rangeType must be non-null, and
            // only "1" adds userid.
            if (rangeType.equals("1")) jsonObject.put("userid", userId);
            jsonObject.put("type", type);
            jsonObject.put("storeid", storeId);
            if (!StringUtil.isEmpty(startDay)) jsonObject.put("startdate", startDay);
            if (!StringUtil.isEmpty(endDay)) jsonObject.put("enddate", endDay);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /*******获取会籍统计的参数******/
    public static Map<String, Object> getMemberShipStatics(String userId, String type, String label, String storeId, String startDate, String endDate, int page, int num) {
        JSONObject jsonObject = new JSONObject();
        try {
            // userid falls back to the logged-in user when userId is empty.
            if (!StringUtil.isEmpty(userId)) {
                // For example, userId "" together with a logged-in user sends that user's id, so
                // userid is always present.
                jsonObject.put("userid", userId);
            } else {
                jsonObject.put("userid", UserConfig.getInstance().getUserID());
            }
            jsonObject.put("storeid", storeId);
            jsonObject.put("type", type);
            // label is sent under the key "lable", as in getStaticsRanking.
            jsonObject.put("lable", label);
            if (!StringUtil.isEmpty(startDate)) {
                jsonObject.put("startdate", startDate);
            }
            if (!StringUtil.isEmpty(endDate)) {
                jsonObject.put("enddate", endDate);
            }
            jsonObject.put("page", page);
            jsonObject.put("num", num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /**
     * 业绩排行榜、客户数据统计排行榜、升舱统计排行榜
     */
    public static Map<String, Object> getStaticsRanking(String type, String label, String storeId, String startDate, String endDate, int page, int num) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Same fields as getMemberShipStatics minus userid, so a ranking covers the store
            // rather than one user.
            jsonObject.put("storeid", storeId);
            jsonObject.put("type", type);
            jsonObject.put("lable", label);
            if (!StringUtil.isEmpty(startDate)) {
                jsonObject.put("startdate", startDate);
            }
            if (!StringUtil.isEmpty(endDate)) {
                jsonObject.put("enddate", endDate);
            }
            jsonObject.put("page", page);
            jsonObject.put("num", num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /**
     * 顾问-顾问费、介绍费、超目标奖励、奖励列表
     */
    public static Map<String, Object> getSummaryDatas(String userId, String type, String storeId, String startDay, String endDay, int profit) {
        JSONObject jsonObject = new JSONObject();
        try {
            // userid has three outcomes: a non-empty userId is sent as is; otherwise profit 2
            // sends the logged-in user's id; any other profit sends no userid. For example, userId
            // "" with profit 1 omits userid.
            if (!StringUtil.isEmpty(userId)) {
                jsonObject.put("userid", userId);
            } else if (profit == 2) {
                jsonObject.put("userid", UserConfig.getInstance().getUserID());
            }
            jsonObject.put("storeid", storeId);
            jsonObject.put("type", type);
            if (!StringUtil.isEmpty(startDay)) {
                jsonObject.put("startdate", startDay);
            }
            if (!StringUtil.isEmpty(endDay)) {
                jsonObject.put("enddate", endDay);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    // 课程看板课程类型业绩累计类型柱图
    public static Map<String, Object> findStoreCourseProfitChart(String userId, String storeId, String type, String startDay, String endDay, String rangeType) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Same rangeType rule as the other chart builders: rangeType must be non-null, and
            // only "1" adds userid.
            if (rangeType.equals("1")) jsonObject.put("userid", userId);
            jsonObject.put("type", type);
            jsonObject.put("storeid", storeId);
            if (!StringUtil.isEmpty(startDay)) jsonObject.put("startdate", startDay);
            if (!StringUtil.isEmpty(endDay)) jsonObject.put("enddate", endDay);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    // 业绩统计 课程业绩课程排行榜
    public static Map<String, Object> findStoreCourseProfitRanking(String storeId, String type, String startDay, String endDay, int page, int num) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Same store, type, date and paging fields as findStoreCourseSaleRanking.
            jsonObject.put("storeid", storeId);
            jsonObject.put("type", type);
            if (!StringUtil.isEmpty(startDay)) jsonObject.put("startdate", startDay);
            if (!StringUtil.isEmpty(endDay)) jsonObject.put("enddate", endDay);
            jsonObject.put("page", page);
            jsonObject.put("num", num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    // 会籍看板会籍类型业绩 列表
    public static Map<String, Object> findCourseSaleList(String userId, String storeId, String type, String startDay, String endDay, int page, int num) {
        JSONObject jsonObject = new JSONObject();
        try {
            // userid is put unconditionally from the argument, unlike the chart builders, which
            // gate it on rangeType.
            jsonObject.put("userid", userId);
            jsonObject.put("storeid", storeId);
            jsonObject.put("type", type);
            if (!StringUtil.isEmpty(startDay)) jsonObject.put("startdate", startDay);
            if (!StringUtil.isEmpty(endDay)) jsonObject.put("enddate", endDay);
            jsonObject.put("page", page);
            jsonObject.put("num", num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    // 业绩变动流水 列表
    public static Map<String, Object> findTransactionFlowList(String saleId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Builds the same id-only JSON as getTransactionFlowList.
            jsonObject.put("id", saleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    // 课程看板课程业绩 列表
    public static Map<String, Object> findCourseProfitList(String userId, String storeId, String type, String startDay, String endDay, int page, int num) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Same fields as findCourseSaleList; only the request they feed differs.
            jsonObject.put("userid", userId);
            jsonObject.put("storeid", storeId);
            jsonObject.put("type", type);
            if (!StringUtil.isEmpty(startDay)) jsonObject.put("startdate", startDay);
            if (!StringUtil.isEmpty(endDay)) jsonObject.put("enddate", endDay);
            jsonObject.put("page", page);
            jsonObject.put("num", num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /****上传头像的参数****/
    public static Map<String, Object> getuploadAvatar(String id, String path) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member", id);
            jsonObject.put("avatar", new File(path));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    public static Map<String, Object> getPromotion(@Nullable String keywords) {
        Map<String, Object> params = new HashMap<>();
        // keywords is optional, so an empty or null argument yields an empty map.
        if (!StringUtil.isEmpty(keywords)) {
            params.put("keywords", keywords);
        }
        return params;
    }

    public static Map<String, Object> getExCardDetail(String cardId) {
        Map<String, Object> params = new HashMap<>();
        // cardId is put as given, and a null value stays as an entry.
        params.put("cardId", cardId);
        return params;
    }

    public static Map<String, Object> CancelReservation(String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("coachId", orderId);
        return params;
    }

    /**
     * yuyueid is sent as orderid and endTime as endtime. No userid is added, unlike CancelReserve.
     */
    public static Map<String, Object> confirmReserve(String yuyueid, String appointment, String endTime) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderid", yuyueid);
            jsonObject.put("appointment", appointment);
            jsonObject.put("endtime", endTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    public static Map<String, Object> CancelReserve(String orderid) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The order id goes with the current userid.
            jsonObject.put("orderid", orderid);
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }


    public static Map<String, Object> ModifyReseverDetails(String appointId) {
        Map<String, Object> params = new HashMap<>();
        // The appointment id is sent under the key expendingId.
        params.put("expendingId", appointId);
        return params;
    }

    /**
     * Same expendingId key as ModifyReseverDetails, plus updateTime as given.
     */
    public static Map<String, Object> SumbmitCourceAppoint(String appointId, String updateTime) {
        Map<String, Object> params = new HashMap<>();
        params.put("expendingId", appointId);
        params.put("updateTime", updateTime);
        return params;
    }

    /**
     * 获取公海资源
     */
    public static RequestBody getPublicResource(String keywords,
                                                String store,
                                                String advisorId,
                                                String sex,
                                                ArrayList<String> status,
                                                String promotionId,
                                                String order,
                                                String desc,
                                                int pageNum,
                                                int pageSize
    ) {
        // Returns a URL-encoded OkHttp form body instead of a map, so every value is added as a
        // String.
        FormBody.Builder requestBody = new FormBody.Builder();
        if (!StringUtil.isEmpty(keywords)) {
            requestBody.add("keywords", keywords);
        }
        // The id "1" is treated like an empty value, so it is never sent.
        if (!StringUtil.isEmpty(promotionId) && !promotionId.equals("1")) {
            requestBody.add("promotionId",promotionId);
        }
        if (!StringUtil.isEmpty(sex)) {
            requestBody.add("sex", sex);
        }
        // advisorId follows the same "1" rule and goes out under the shorter key advisor.
        if (!StringUtil.isEmpty(advisorId) && !advisorId.equals("1")) {
            requestBody.add("advisor",advisorId);
        }
        if (!StringUtil.isEmpty(store)) {
            requestBody.add("store", store);
        }
        if (!StringUtil.isEmpty(order)) {
            requestBody.add("order", order);
        }
        if (!StringUtil.isEmpty(desc)) {
            requestBody.add("desc", desc);
        }
        // pageNum and pageSize use 0 as not set. Each one is turned into text with String.valueOf
        // when sent, so for example 2 becomes "2".
        if (pageNum != 0) {
            requestBody.add("pageNum", String.valueOf(pageNum));
        }
        if (pageSize != 0) {
            requestBody.add("pageSize", String.valueOf(pageSize));
        }
        // Each status entry becomes its own repeated status[] field, in list order, and a null or
        // empty list adds none. For example, ["a","b"] adds status[]=a and then status[]=b.
        if (status != null && status.size() > 0) {
            for (int i = 0; i < status.size(); i++) {
                requestBody.add("status[]", status.get(i));
            }
        }
        Log.e("getPublicResource", "getPublicResource: -->" + requestBody.toString());
        return requestBody.build();
    }


    /**
     * 获取顾问
     */
    public static Map<String, Object> getAdviser(String keyword, String storeId) {
        Map<String, Object> params = new HashMap<>();
        if (!StringUtil.isEmpty(keyword)) {
            // keyword is sent under the plural key keywords. store is put even when storeId is
            // null, because HashMap keeps null values.
            params.put("keywords", keyword);
        }
        params.put("store", storeId);
        Log.e("getAdviser", "getAdviser: -->" + params.toString());
        return params;
    }

    /**
     * 分配会籍顾问
     */
    public static Map<String, Object> getAllocAdvisor(String customerid, String advisorid) {
        Map<String, Object> params = new HashMap<>();
        // Both ids are put as given under camel-case keys, with no empty checks.
        params.put("customerId", customerid);
        params.put("advisorId", advisorid);
        Log.e("分配会籍顾问", "分配会籍顾问: -->" + params.toString());
        return params;
    }

    /**
     * 批量分配课程公海资源
     */
    public static RequestBody getBatchAlloc(@NonNull List<String > resourceIds,@NonNull String advisorId) {
        // advisorId comes first, then one customerIds[] field per resource id, in list order. An
        // empty list yields a body with only advisorId. resourceIds must be non-null because
        // size() is called on it.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("advisorId",advisorId);
        for (int i = 0 ;i < resourceIds.size() ; i++){
            builder.add("customerIds[]",resourceIds.get(i));
        }
        return builder.build();
    }

    /**
     * 课程公海回收资源
     * @param isResource 是否是资源回收 还是 搜索客户回收
     */
    public static RequestBody getBatchRecycle(List<String > resourceIds,boolean isResource){
        // isResource only picks the field name: true repeats resourceIds[] and false repeats
        // customerIds[]. The ids themselves are the same either way, and an empty list builds an
        // empty form body.
        FormBody.Builder builder = new FormBody.Builder();
        for(int i = 0 ; i < resourceIds.size() ; i++){
            builder.add(isResource ? "resourceIds[]" : "customerIds[]",resourceIds.get(i));
        }

        return builder.build();
    }

    /**
     * 客户转店
     */
    public static Map<String, Object> getChangeStore(String customerId,String advisorId,String storeId){
        Map<String, Object> params = new HashMap<>();
        // All three ids are put as given, and nulls stay as entries.
        params.put("customerId", customerId);
        params.put("advisorId",advisorId);
        params.put("storeId",storeId);
        Log.e("客户转店", "客户转店: -->" + params.toString());
        return params;
    }

    /**
     * 设置保护时间
     */
    public static Map<String,Object> setConfig(String storeId,int days){
        Map<String, Object> params = new HashMap<>();
        params.put("storeId",storeId);
        // days is sent only when positive, so 0 or a negative value leaves just storeId. For
        // example, days 7 adds "days":7.
        if (days  > 0){
            params.put("days",days);
        }
        Log.e(TAG, "setConfig: -->" + params.toString());
        return params;
    }

    /*******上传头像的参数******/
    public static RequestBody getHeader(File file, String memberId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The member id travels as JSON text in the info part, the same shape the map-based
            // factories use.
            jsonObject.put("member", memberId);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        String fileName = file.getName();
        try {
            // Encoding in UTF-8 makes the name safe for a form field; for example "my photo.jpg"
            // becomes "my+photo.jpg".
            fileName = URLEncoder.encode(file.getName(), "utf-8");
        } catch (Exception e) {
            // keep the unencoded file name
        }

        // Builds a multipart/form-data body with two parts, info and avatar. The avatar part is
        // labelled image/jpg, and its content is read from the file when the body is written.
        return
                new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("info", jsonObject.toString())
                        .addFormDataPart("avatar", fileName,
                                RequestBody.create(MediaType.parse("image/jpg"), file))
                        .build();
    }

    /**
     * 上课教练选择
     */
    public static Map<String, Object> getPriceCoachs(String storeId){
        Map<String,Object> params = new HashMap<>();
        // When storeId is empty, this falls back to the user's store field, read directly as
        // .store. getPriceCoachSalect below sends nothing in that case and returns an empty map.
        if (!TextUtils.isEmpty(storeId)){
            params.put("storeId",storeId);
        } else {
            params.put("storeId",UserConfig.getInstance().getUserinfo().store);
        }
        Log.e(TAG, "上課教练选择: -->" + params.toString());
        return params;
    }

    /**
     * 上课教练选择
     */
    public static Map<String, Object> getPriceCoachSalect(String storeId){
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(storeId)){
            params.put("storeId",storeId);
        }
        Log.e(TAG, "上課教练选择: -->" + params.toString());
        return params;
    }

    /**
     * 更换课程教练s
     */
    public static Map<String, Object> getChangCoachs(String oneToOneSellFlowId,String coachId){
        Map<String, Object> params = new HashMap<>();
        // One purchase id is sent as coachBuyId with the new coachId; getChangCoach produces the
        // same map.
        params.put("coachBuyId",oneToOneSellFlowId);
        params.put("coachId",coachId);
        Log.e(TAG, "更换课程教练s: -->" + params.toString());
        return params;
    }


    /**
     * 批量更换课程教练s
     */
    public static Map<String, Object> getChangListCoachs(@NonNull List<String> oneToOneSellFlowIds, @NonNull String coachId){
        Map<String, Object> params = new HashMap<>();
        params.put("coachId",coachId);
        // All ids go into one coachBuyIds value, each followed by a comma. The StringBuilder
        // object itself is stored as the map value, not a String.
        StringBuilder coachBuyIds = new StringBuilder();
        for (int i = 0; i < oneToOneSellFlowIds.size();i++){
            coachBuyIds.append(oneToOneSellFlowIds.get(i));
            coachBuyIds.append(",");
        }
        params.put("coachBuyIds",coachBuyIds);
        Log.e(TAG, "批量更换课程教练s: -->" + params.toString());
        return params;
    }


    /**
     * 私教约课教练选择
     */
    public static Map<String, Object> getPriceCoach(String storeId,String priceId){
        Map<String, Object> params = new HashMap<>();
        // Both ids are put as given, with no empty checks.
        params.put("storeId",storeId);
        params.put("priceId",priceId);
        Log.e(TAG, "约课教练选择: -->" + params.toString());
        return params;
    }

    /**
     * 更换课程教练
     */
    public static Map<String, Object> getChangCoach(String oneToOneSellFlowId,String coachId){
        Map<String, Object> params = new HashMap<>();
        params.put("coachBuyId",oneToOneSellFlowId);
        params.put("coachId",coachId);
        Log.e(TAG, "更换课程教练: -->" + params.toString());
        return params;
    }

    /**
     * 获取不同状态下的教练管理
     */
    public static RequestBody getPublicResource(String keyword,String storeId,String coachId,String sex,String order,String resourceType,int pageNum,int pageSize){
        // pageNum and pageSize are each sent only when non-zero. A coachId of "1" is treated like
        // empty and not sent.
        FormBody.Builder requestBody = new FormBody.Builder();
        // This form sends keyword in the singular, whereas the form above uses keywords.
        if (!TextUtils.isEmpty(keyword)){
            requestBody.add("keyword",keyword);
        }
        if (!TextUtils.isEmpty(sex)){
            requestBody.add("sex" ,sex);
        }
        if (!TextUtils.isEmpty(coachId) && !coachId.equals("1")){
            requestBody.add("coachId",coachId);
        }
        if (!TextUtils.isEmpty(resourceType)){
            requestBody.add("resourceType",resourceType);
        }
        // storeId is the only field added without any check.
        requestBody.add("storeId",storeId);
        if (!TextUtils.isEmpty(order)){
            requestBody.add("order",order);

        }
        if (pageNum != 0){
            requestBody.add("pageNum",String.valueOf(pageNum));
        }
        if(pageSize != 0){
            requestBody.add("pageSize",String.valueOf(pageSize));
        }

        Log.e("getPublicResource", "getPublicResource: -->" + requestBody.toString());
        return requestBody.build();
    }

    /**
     * 获取私教教练列表
     */
    public static Map<String,Object> getCoachList(String keyword ,String storeId){
        Map<String, Object> params = new HashMap<>();
        // keyword is optional; storeId is always put, even when null.
        if (!TextUtils.isEmpty(keyword)){
            params.put("keyword" ,keyword);
        }
        params.put("storeId",storeId);
        Log.e("getCoachList", "getCoachList: -->" + params.toString());
        return params;
    }

    /**
     * 私教批量分配
     */
    public static RequestBody getBatchAlloc(@NonNull List<String > resourceIds, @NonNull String coachId, @NonNull String storeId){
        // Coach form: coachId and storeId are added first, then one resourceIds[] field per id.
        // The other form of getBatchAlloc uses advisorId and customerIds[].
        FormBody.Builder requestBody = new FormBody.Builder()
                .add("coachId",coachId)
                .add("storeId",storeId);
        for (int i = 0;i < resourceIds.size(); i++){
            requestBody.add("resourceIds[]",resourceIds.get(i));
        }
        return requestBody.build();
    }

    public static Map<String, Object> getExcuteParams(String orderName, String storeId, String orderType, int page, int num, String advisorId, String startDate, String endDate, int minDays, int maxDays) {
        Map<String, Object> params = new HashMap<>();
        // storeId, orderName, orderType, num and page are always put, and null values stay as
        // entries.
        params.put("storeId", storeId);
        params.put("orderName", orderName);
        params.put("orderType", orderType);
        params.put("num", num);
        params.put("page", page);
        // An advisorId of "1" is treated like empty and not sent.
        if (!TextUtils.isEmpty(advisorId) && !advisorId.equals("1")){
            params.put("advisorId", advisorId);
        }

        if (!TextUtils.isEmpty(startDate)){
            params.put("startDate",startDate);
        }
        if (!TextUtils.isEmpty(endDate)){
            params.put("endDate",endDate);
        }
        // Any negative minDays or maxDays means not set, while 0 is sent.
        if (minDays >= 0){
            params.put("minDays",minDays);
        }
        if (maxDays >= 0){
            params.put("maxDays",maxDays);
        }

        Log.e("getExcuteParams", "getExcuteParams: -->" + params.toString());
        return params;
    }


    /*******未确认课时列表接口******/
    public static Map<String, Object> paramsUnconfirmLessonCount() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Only the current userid is sent.
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /*******获取升舱用户的详细参数******/
    public static Map<String, Object> paramsMembershipTypeAndCoachList(String member, String storeId, int page, int limit) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
            jsonObject.put("member", member);
            // num comes from limit.
            jsonObject.put("store", storeId);
            jsonObject.put("page", page);
            jsonObject.put("num", limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /*******更多升舱优惠******/
    public static Map<String, Object> paramsMembershipTypeMoreStore(String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Only the id is sent, with no userid.
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /*******升舱类型提交店铺信息******/
    public static Map<String, Object> paramsMembershipTypeStore(String memberId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
            // The member id goes with the current userid.
            jsonObject.put("member", memberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /*******获取课程价格参数******/
    public static Map<String, Object> paramsCoachCoursePrice(String courssId, String coachsId, String storeId, int page, int limit) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("course", courssId);
            // coach defaults to the logged-in user when coachsId is empty. num comes from limit.
            jsonObject.put("coach", TextUtils.isEmpty(coachsId) ? UserConfig.getInstance().getUserID() : coachsId);
            jsonObject.put("store", storeId);
            jsonObject.put("page", page);
            jsonObject.put("num", limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /*******获取课程列表参数******/
    public static Map<String, Object> paramsCoachCourseList(String coachsId, String storeId, int page, int limit) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Same coach fallback as paramsCoachCoursePrice: an empty coachsId means the logged-in
            // user's id is sent.
            jsonObject.put("coach", TextUtils.isEmpty(coachsId) ? UserConfig.getInstance().getUserID() : coachsId);
            jsonObject.put("store", storeId);
            jsonObject.put("page", page);
            jsonObject.put("num", limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    public static Map<String, Object> paramsMembershipTypeOrderSave(String memberId, String storeId, String membershipType, double disCount, double pickTotal, double total ) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
            jsonObject.put("member", memberId);
            jsonObject.put("store", storeId);
            jsonObject.put("membershiptype", membershipType);
            if (disCount != -1.0){// -1.0 表示不传该字段
                jsonObject.put("discount", disCount);
            }
            // pickTotal goes out as fixprice and total as finalprice, under the same -1.0 marker.
            // The test is exact, so 0.0 is sent. For example, disCount 0.8, pickTotal -1.0 and
            // total 300.0 send discount and finalprice only.
            if (pickTotal != -1.0){
                jsonObject.put("fixprice", pickTotal);
            }
            if (total != -1.0){
                jsonObject.put("finalprice", total);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "paramsMembershipTypeOrderSave: " + jsonObject.toString());
        Map<String, Object> map = new HashMap<>();
        map.put("info", jsonObject.toString());
        return map;
    }

    /*******课程约单******/
    public static Map<String, Object> paramsCoachCourseSave(String coachId, String store, String member, String courceType, String coursePrice, int ciShu, double disCount, double pickTotal, double total ) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
            jsonObject.put("coach", coachId);
            jsonObject.put("store", store);
            jsonObject.put("member", member);
            jsonObject.put("course", courceType);
            jsonObject.put("courseprice", coursePrice);
            // ciShu is sent as quantity and courceType as course. The three price fields below
            // follow the -1.0 rule of paramsMembershipTypeOrderSave.
            jsonObject.put("quantity", ciShu);
            // org.json rejects NaN and infinite doubles with a JSONException, which the catch
            // prints, so any price put after that point is left out.
            if (disCount != -1.0){
                jsonObject.put("discount", disCount);
            }
            if (pickTotal != -1.0){
                jsonObject.put("fixprice", pickTotal);
            }
            if (total != -1.0){
                jsonObject.put("finalprice", total);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        Log.e(TAG, "paramsCoachCourseSave: " + jsonObject.toString());
        map.put("info", jsonObject.toString());
        return map;
    }

    public static Map<String, Object> getProductList(String type, String storeId, String coachId, String searchKey, int pageNum) {
        Map<String,Object> params = new HashMap<>();
        // search and coachId are optional. pageSize is fixed at 20 and pageNum is forwarded with
        // no zero check, unlike the form-body builders.
        if (!TextUtils.isEmpty(searchKey)){
            params.put("search",searchKey);
        }
        if (!TextUtils.isEmpty(coachId)){
            params.put("coachId",coachId);
        }
        params.put("type", type);
        params.put("storeId", storeId);
        params.put("pageNum",pageNum);
        params.put("pageSize",20);
        Log.e("getProductList", "getProductList: -->" + params.toString());
        return params;
    }

    public static Map<String, Object> getProductDetail(String type, String productId, String coachId) {
        Map<String, Object> params = new HashMap<>();
        // coachId and type exclude each other: a non-empty coachId is sent without type, and
        // otherwise type is sent without coachId. For example, coachId "" with type "course" sends
        // only type and productId.
        if (!TextUtils.isEmpty(coachId)){
            params.put("coachId",coachId);
        } else {
            params.put("type",type);
        }
        params.put("productId",productId);
        Log.e(TAG, "商品详情: -->" + params.toString());
        return params;
    }

    public static Map<String, Object> getPushOrderCoachList(String storeId, String name, int pageNum) {
        Map<String, Object> params = new HashMap<>();
        // name is sent as searchKey only when non-empty; pageSize is fixed at 20.
        if (!TextUtils.isEmpty(name)){
            params.put("searchKey",name);
        }
        params.put("storeId",storeId);
        params.put("pageNum",pageNum);
        params.put("pageSize",20);
        Log.e("getPushOrderCoachList", "getPushOrderCoachList: -->" + params.toString());
        return params;
    }

    public static Map<String, Object> getPushOrderCouponsList(String productId, String type, String userId, int pageNum) {
        Map<String, Object> params = new HashMap<>();
        // isAvailable is always the string "0", and num is fixed at 20.
        params.put("type",type);
        params.put("isAvailable","0");
        params.put("productId",productId);
        params.put("page",pageNum);
        params.put("userId",userId);
        params.put("num",20);
        Log.e("getPushOrderCouponsList", "getPushOrderCouponsList: -->" + params.toString());
        return params;
    }

    public static Map<String, Object> getPushOrderCouponsUsed(String productId, String userId) {
        Map<String, Object> params = new HashMap<>();
        // productId and userId are put as given.
        params.put("productId",productId);
        params.put("userId",userId);
        Log.e("getPushOrderCouponsUsed", "getPushOrderCouponsUsed: -->" + params.toString());
        return params;
    }

    public static Map<String, Object> getOrderSalerChange(String orderId, String storeId, String type, String targetSalerId, String claimReason) {
        Map<String,Object> params = new HashMap<>();
        // orderId goes out as voucherId and targetSalerId as target.
        params.put("voucherId",orderId);
        params.put("type",type);
        // store falls back to the logged-in user's store when storeId is empty.
        if (!TextUtils.isEmpty(storeId)){
            params.put("store",storeId);
        } else {
            params.put("store",UserConfig.getInstance().getUserinfo().getStore());
        }
        params.put("target",targetSalerId);
        params.put("claimReason",claimReason);//理由
        params.put("creator",UserConfig.getInstance().getUserID());//创建人
        Log.i(TAG, "更换销售员" + params.toString());
        return params;
    }

    public static Map<String, Object> getPushOrderChangeSelectSalespersonList(int page, String type, String status, String search, String storeId, String old_salerId) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(search)){
            params.put("keywords",search);
        }
        params.put("page",page);
        // page is forwarded while num is fixed at 20.
        params.put("num",20);
        if (!TextUtils.isEmpty(type)){
            params.put("type",type);
        }
        if (!StringUtil.isEmpty(status)){
            params.put("status",status);
        }
        // store falls back to the user's store field when storeId is empty, so a store is always
        // keyed. old_salerId becomes currentStaff only when non-empty.
        if(!StringUtil.isEmpty(storeId)){
            params.put("store",storeId);
        } else {
            params.put("store", UserConfig.getInstance().getUserinfo().store);
        }
        if(!StringUtil.isEmpty(old_salerId)){
            params.put("currentStaff",old_salerId);
        }
        Log.i(TAG, "选择销售员 -教练列表" + params.toString());
        return params;
    }

    public static Map<String, Object> getPushRecordList(String selectStore, String search, String type, String status, int pageNum, String keywords) {
        Map<String,Object> params = new HashMap<>();
        params.put("pageNum",pageNum);
        params.put("pageSize",20);
        // creator is always the logged-in user.
        params.put("creator",UserConfig.getInstance().getUserID());
        if (!StringUtil.isEmpty(type)){
            params.put("type", type);
        }
        // selectStore is sent as storeId only when non-empty, with no fallback to the user's
        // store, unlike getOrderSalerChange.
        if (!StringUtil.isEmpty(selectStore)){
            params.put("storeId", selectStore);//店铺
        }
        if (!StringUtil.isEmpty(status)){
            params.put("status", status);
        }
        if (!TextUtils.isEmpty(keywords)){
            params.put("keywords",keywords);
        }
        Log.i(TAG, "推单管理-推单列表" + params.toString());
        return params;
    }

    public static Map<String, Object> getPushOrderManagerList(String seclect_store, String platform, String payPlatform, String saler, int page, String selectedCoach, String keywords) {
        Map<String,Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(keywords)){
            params.put("keywords",keywords);
        }
        params.put("page",page);
        params.put("num",20);
        if (!StringUtil.isEmpty(platform)){
            params.put("platform", platform);
        }
        if (!StringUtil.isEmpty(payPlatform)){
            params.put("payPlatform", payPlatform);
        }
        if (!StringUtil.isEmpty(saler)){
            params.put("saler", saler);
        }
        // store and employee exclude each other: a chosen store sends store, and otherwise the
        // logged-in user's id is sent as employee. For example, seclect_store "" sends employee
        // with the current user id.
        if(!StringUtil.isEmpty(seclect_store)){
            params.put("store",seclect_store);
        } else {
            params.put("employee",UserConfig.getInstance().getUserID());
        }
        if (!StringUtil.isEmpty(selectedCoach)){
            params.put("coach",selectedCoach);
        }
        Log.i(TAG, "推单管理-推单列表" + params.toString());
        return params;
    }

    public static Map<String, Object> getPushOrderApprovalList(int approvalType, String type, String status, String keyword, int page, String storeId) {
        Map<String, Object> params = new HashMap<>();
        if(!TextUtils.isEmpty(keyword)){
            params.put("keyword", keyword);
        }
        // approvalType picks the key for the current user's id: 1 gives creatorId and any other
        // value gives approverId, so exactly one of the two is present.
        params.put(approvalType == 1 ? "creatorId" : "approverId",UserConfig.getInstance().getUserID());
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        if (!TextUtils.isEmpty(status)) {
            params.put("status", status);
        }
        // A storeId of "-1" is treated like empty, so no store filter is sent.
        if (!TextUtils.isEmpty(storeId) && !storeId.equals("-1")){
            params.put("store", storeId);//店铺
        }
        params.put("page", page);
        params.put("num", 20);
        Log.e(TAG, "getPushOrderApprovalList: -->" + params.toString());

        return params;
    }
}
