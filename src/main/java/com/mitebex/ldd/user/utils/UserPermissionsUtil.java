/*
 * Decides which menu items and push notifications the logged-in user may see by matching fixed
 * permission IDs against the function list held in UserConfig's user info. isSamePermission is the
 * check used by the item builders, the push logic and the member-query methods. It scans the
 * server list for an entry whose id equals the given ID. getItemData, getMembershipItemData,
 * getCoachItemData and getOtherData each clear a shared static list, walk a fixed index range, and
 * append an AddItemBean when the permission test for that index passes. Each AddItemBean takes its
 * title, type and icon from Constants arrays at that same index. isShowPushOrderType turns a push
 * message's type, store and member status into a display code.
 */
package com.mitebex.ldd.user.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitebex.ldd.user.bean.Constants;
import com.mitebex.ldd.user.modules.add.entry.AddItemBean;
import com.mitebex.ldd.user.modules.login.entry.FunctionsBean;
import com.mitebex.ldd.user.usermanager.UserConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Des：获取权限数据集
 */

public class UserPermissionsUtil {


    private static final String TAG = UserPermissionsUtil.class.getSimpleName();
    private static List<FunctionsBean> serverP = UserConfig.getInstance().getUserinfo().getFunctions();

    /**
     * 当前权限是否和服务器一致
     *
     * @param currentP 当前写死的权限值ID
     */
    public static boolean isSamePermission(String currentP) {
        // A null server list means nothing matches, so the method falls through to false.
        // getServerPermission is read twice, once for the null test and once to iterate.
        if (getServerPermission() != null) {
            for (FunctionsBean functionsBean : getServerPermission()) {
                // Entries with an empty id are skipped. currentP must be non-null once a non-empty
                // id is reached, because equals is called on it. The match is exact and
                // case-sensitive, so an ID that differs only in letter case is not granted.
                if (!StringUtil.isEmpty(functionsBean.id) && currentP.equals(functionsBean.id)) {
                    Log.d("isSamePermission", "isSamePermission: ");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 本地权限列表
     *
     * @return 本地UserConfig， 权限列表
     */
    public static List<FunctionsBean> getPermission() {
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds a List of
        // FunctionsBean rather than a list of untyped maps.
        Type type = new TypeToken<List<FunctionsBean>>() {
        }.getType();
        JSONArray functionArr = null;
        try {
            // If the file text is not valid JSON or has no "functions" array, JSONException is
            // caught and an empty list is returned instead of null.
            JSONObject object = new JSONObject(FileUtils.getJson("UserConfig.json"));
            functionArr = object.getJSONArray("functions");
        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
        // The org.json array is serialised back to text so that Gson can bind each object in it to
        // a FunctionsBean.
        return new Gson().fromJson(functionArr.toString(), type);
    }


    /**
     * 服务器权限列表
     *
     * @return 服务器返回权限列表
     */
    public static List<FunctionsBean> getServerPermission() {
        // Nothing is cached here, so every permission check sees whatever user info UserConfig
        // holds at the moment of the call.
        return UserConfig.getInstance().getUserinfo().getFunctions();
    }

    private static String[] mItemTitle = Constants.mItemTitle;
    /**
     * Each result list is a single static instance. Every call to its builder clears and refills
     * that same object and returns it, so a list handed out earlier changes on the next call.
     */
    private static List<AddItemBean> mChartDatas = new ArrayList<>();
    private static String[] mMemberShipTitle = Constants.mMemberShipTitle;
    private static String[] mCoachTitle = Constants.mCoachTitle;
    private static String[] mOtherTitle = Constants.mOtherTitle;
    private static int[] icMemberRes = Constants.icMemberRes;
    private static int[] icCoachRes = Constants.icCoachRes;
    private static int[] icOtherRes = Constants.icOtherRes;
    private static List<AddItemBean> mMemberData = new ArrayList<>();
    private static List<AddItemBean> mCoachData = new ArrayList<>();
    private static List<AddItemBean> mOtherData = new ArrayList<>();
    /**
     * The type codes that drive the membership, coach and other builders. An item's type is copied
     * from here, and its title and icon come from the entry at the same index.
     */
    private static int[] mType = {1, 2, 3, 4, 5, 6, 7};
    /**
     * Scratch item used only by addType. It is replaced on each call and set to null after the
     * switch.
     */
    private static AddItemBean data;

    public static List<AddItemBean> getItemData() {
        if (mChartDatas != null) {
            mChartDatas.clear();
        }
        //展示有权限的item
        for (int i = 0; i < mItemTitle.length; i++) {
            // Items keep the order of mItemTitle. Any index above 9 reaches the default branch of
            // addType and adds nothing.
            addType(i);
        }
        return mChartDatas;
    }


    /**
     * Appends the item for index i when its permission is held, with type set to i + 1. For
     * example, i = 3 with that permission gives title mItemTitle[3] and type 4.
     */
    private static void addType(int i) {
        data = new AddItemBean();
        switch (i) {
            case 0://添加会员
                if (isSamePermission("57384f08a97211e6ae84f832e46e757b8322")) {//添加会员
                    data.title = mItemTitle[i];
                    data.type = i + 1;
                    mChartDatas.add(data);
                }

                break;
            // Indices 1 and 2 fall through to one shared permission check, so both items appear or
            // neither does. Indices 4 and 5 below work the same way.
            case 1://开启表单
            case 2://交易
                if (isSamePermission("cd4f067ea4d311e6bb68f832e46e757b4037")) {//新增/编辑表单
                    data.title = mItemTitle[i];
                    data.type = i + 1;
                    mChartDatas.add(data);
                }
                break;
            case 3://课程剩余
                if (isSamePermission("DF9687C59DD411E783773D2C2537A28A2326")) {//课程剩余
                    data.title = mItemTitle[i];
                    data.type = i + 1;
                    mChartDatas.add(data);
                }
                break;
            case 4://课程冻结
            case 5://解冻
                if (isSamePermission("A132E27C9DD511E783773D2C2537A28A2651")) {//课程冻结/解冻
                    data.title = mItemTitle[i];
                    data.type = i + 1;
                    mChartDatas.add(data);
                }
                break;
            case 6://交易
                if (isSamePermission("DFB95B989DD411E783773D2C2537A28A2327")) {//交易
                    data.title = mItemTitle[i];
                    data.type = i + 1;
                    mChartDatas.add(data);
                }
                break;
            case 7://入场签到
                if (isSamePermission("DFAB6F859DD411E783773D2C2537A28A2326")) {
                    data.title = mItemTitle[i];
                    data.type = i + 1;
                    mChartDatas.add(data);
                }
                break;
            case 8://补偿课程
                if (isSamePermission("A15509849DD511E783773D2C2537A28A2651")) {//补偿课程
                    data.title = mItemTitle[i];
                    data.type = i + 1;
                    mChartDatas.add(data);
                }
                break;
            case 9://转课
                if (isSamePermission("A145D2579DD511E783773D2C2537A28A2651")) {
                    data.title = mItemTitle[i];
                    data.type = i + 1;
                    mChartDatas.add(data);
                }
                break;
            default:
                break;
        }
        // Only the field reference is dropped. An item already appended stays in mChartDatas.
        data = null;

    }


    public static List<AddItemBean> getMembershipItemData() {
        if (mMemberData != null) {
            mMemberData.clear();
        }
        // mType holds 1..7 in order, so mType[i] is always i + 1. Titles and icons are read at
        // index i, for example type 3 reads index 2, so the title and icon arrays need 7 entries.
        for (int i = 0; i < mType.length; i++) {
            AddItemBean data = new AddItemBean();
            switch (mType[i]) {
                case 1://查询会员
                    // Holding any one of these six IDs is enough. The || chain stops at the first
                    // match, so the later IDs are not scanned once one is found.
                    if (isSamePermission("80cdc609ca2511e5b156001d7d447cf79812")//会员查询
                            || isSamePermission("96446485ca2411e5b156001d7d447cf79419")//会籍正式
                            || isSamePermission("a17c8cfcca2411e5b156001d7d447cf79438")//体验结束回访
                            || isSamePermission("0730713433E611E6A11A6C92BF2C0BB1")//留存记录
                            || isSamePermission("83868711ca2511e5b156001d7d447cf79817")//会员搜索
                            || isSamePermission("738ee4e8-aae8-11e6-8c51-6e30a7b2878d")//客户
                            ) {
                        data.title = mMemberShipTitle[i];
                        data.type = mType[i];
                        data.mBgResourse = icMemberRes[i];
                        mMemberData.add(data);
                        LOG.INFO(TAG, "会籍添加=" + i);
                    }
                    break;
                case 2://预约历史
                    if (isSamePermission("7B6E60319DD211E783773D2C2537A28A1299")) {//预约历史
                        data.title = mMemberShipTitle[i];
                        data.type = mType[i];
                        data.mBgResourse = icMemberRes[i];
                        mMemberData.add(data);
                        LOG.INFO(TAG, "会籍添加=" + i);
                    }
                    break;
                case 3://课程预约
                    if (isSamePermission("7B833B739DD211E783773D2C2537A28A1299")) {//课程预约
                        data.title = mMemberShipTitle[i];
                        data.type = mType[i];
                        data.mBgResourse = icMemberRes[i];
                        mMemberData.add(data);
                        LOG.INFO(TAG, "会籍添加=" + i);
                    }
                    break;
                case 4://我的会员
                    if (isSamePermission("59B47CD79DD211E783773D2C2537A28A1243")) {//全部会员档案列表,我的客户
                        data.title = mMemberShipTitle[i];
                        data.type = mType[i];
                        data.mBgResourse = icMemberRes[i];
                        mMemberData.add(data);
                        LOG.INFO(TAG, "会籍添加=" + i);
                    }
                    break;
                case 5://待分配放入客户池
                    if (isSamePermission("f9703901-aae0-11e6-8c51-6e30a7b2878d")//系统自动分发
                            || isSamePermission("207e84f0-abcc-11e6-8c51-6e30a7b2878d")//查询所有会员
                            || isSamePermission("32d9e970-abcc-11e6-8c51-6e30a7b2878d")//分发失败列表
                            ) {
                        data.title = mMemberShipTitle[i];
                        data.type = mType[i];
                        data.mBgResourse = icMemberRes[i];
                        mMemberData.add(data);
                        LOG.INFO(TAG, "会籍添加=" + i);
                    }
                    break;
                case 6://我的问答
                    if (isSamePermission("93536861ca2511e5b156001d7d447cf79844")) {//我的问答
                        data.title = mMemberShipTitle[i];
                        data.type = mType[i];
                        data.mBgResourse = icMemberRes[i];
                        mMemberData.add(data);
                        LOG.INFO(TAG, "会籍添加=" + i);
                    }
                    break;
                case 7://执行管理
                    // This ID comes from Constants rather than a literal. The item is added the
                    // same way as the other cases but without a log line.
                    if (isSamePermission(Constants.LimitMembershipExecuteManagerID)) {
                        data.title = mMemberShipTitle[i];
                        data.type = mType[i];
                        data.mBgResourse = icMemberRes[i];
                        mMemberData.add(data);
                    }
                    break;
                default:
                    break;
            }

        }
        return mMemberData;
    }


    /**
     * The switch covers types 1 to 6 only. The seventh mType entry, type 7, matches no case and is
     * never added, so only indices 0 to 5 of mCoachTitle and icCoachRes are ever read.
     */
    public static List<AddItemBean> getCoachItemData() {
        if (mCoachData != null) {
            mCoachData.clear();
        }
        for (int i = 0; i < mType.length; i++) {
            AddItemBean data = new AddItemBean();
            switch (mType[i]) {
                case 1:// 约课 = 全部
                    // Either of the two IDs grants this item.
                    if (isSamePermission("bf895260-d3bd-11e6-aeb9-390c91b1c7cf")//教练力查看权限
                            || isSamePermission("faa742ff-d3bd-11e6-aeb9-390c91b1c7cf")//教练力管理权限
                            ) {
                        data.title = mCoachTitle[i];
                        data.type = mType[i];
                        data.mBgResourse = icCoachRes[i];
                        mCoachData.add(data);
                        LOG.INFO(TAG, "教练添加=" + i);
                    }
                    break;
                case 2:// 约课 = 会员约课
                    if (isSamePermission("460E56A49DD611E783773D2C2537A28A2928")) {//教练管理
                        data.title = mCoachTitle[i];
                        data.type = mType[i];
                        data.mBgResourse = icCoachRes[i];
                        mCoachData.add(data);
                        LOG.INFO(TAG, "教练添加=" + i);
                    }
                    break;
                case 3://约课 = 我的约课
                    if (isSamePermission("461F11DC9DD611E783773D2C2537A28A2928")) {//排课
                        data.title = mCoachTitle[i];
                        data.type = mType[i];
                        data.mBgResourse = icCoachRes[i];
                        mCoachData.add(data);
                        LOG.INFO(TAG, "教练添加=" + i);
                    }
                    break;
                case 4://预约=  教练预约
                    if (isSamePermission("dbe15e84-d3bd-11e6-aeb9-390c91b1c7cf")) {//教练预约
                        data.title = mCoachTitle[i];
                        data.type = mType[i];
                        data.mBgResourse = icCoachRes[i];
                        mCoachData.add(data);
                        LOG.INFO(TAG, "教练添加=" + i);
                    }
                    break;
                case 5://私教销售
                    // This case and case 6 add their item without writing a log line.
                    if (isSamePermission("1da65a1d605911e6ba1bf832e46e757b9000")) {//销售签约
                        data.title = mCoachTitle[i];
                        data.type = mType[i];
                        data.mBgResourse = icCoachRes[i];
                        mCoachData.add(data);
                    }
                    break;
                case 6://激发,教案愿景
                    if (isSamePermission("ffe5c914b84f11e5b84ff03a4fdd6a7a8943")//激发
                            || isSamePermission("d28175ddbf9711e5b84ff03a4fdd6a7a9449")//教案愿景
                            ) {
                        data.title = mCoachTitle[i];
                        data.type = mType[i];
                        data.mBgResourse = icCoachRes[i];
                        mCoachData.add(data);
                    }
                    break;

            }

        }

        return mCoachData;
    }


    /**
     * Only types 1 to 3 are handled, reading indices 0 to 2 of mOtherTitle and icOtherRes. Types 4
     * to 7 reach the default branch.
     */
    public static List<AddItemBean> getOtherData() {
        if (mOtherData != null) {
            mOtherData.clear();
        }
        for (int i = 0; i < mType.length; i++) {
            AddItemBean data = new AddItemBean();
            switch (mType[i]) {
                case 1://待办
                    // These four IDs are the same values held by the MANGER_ON_* constants below,
                    // so this item follows the same permissions as the push-order logic.
                    if (isSamePermission("17A95028256C11EA8EA4B8599F37F0405677")//新客户首页
                            || isSamePermission("F4BC0ACB256B11EA8EA4B8599F37F0405618")//巡店管理
                            || isSamePermission("5F7ACCEC256C11EA8EA4B8599F37F0405797")//教练私教课表
                            || isSamePermission("27581C3C256C11EA8EA4B8599F37F0405703")//体验课程
                            ) {
                        data.title = mOtherTitle[i];
                        data.type = mType[i];
                        data.mBgResourse = icOtherRes[i];
                        mOtherData.add(data);
                    }
                    break;
                case 2://通知
                    // Type 2 is added with no permission check, so the returned list always
                    // contains at least this item.
                    data.title = mOtherTitle[i];
                    data.type = mType[i];
                    data.mBgResourse = icOtherRes[i];
                    mOtherData.add(data);
                    break;
                case 3:// 口碑
                    if (isSamePermission("b03347ce4da111e69cd7ac853dbdfb4d6752")//品质
                            || isSamePermission("dbbf4cbeb84f11e5b84ff03a4fdd6a7a8883")//激发
                            || isSamePermission("232889c695b5b12e500918af593de6e3")//督导
                            || isSamePermission("ff8d5e28275a918f2591c0da96021883")//摄五
                            ) {
                        data.title = mOtherTitle[i];
                        data.type = mType[i];
                        data.mBgResourse = icOtherRes[i];
                        mOtherData.add(data);
                    }
                    break;
                default:
                    break;
            }
        }
        return mOtherData;
    }


    //待办1
    private static final String MANGER_ON_MEMBERSHIP_HAS_ORDER = "17A95028256C11EA8EA4B8599F37F0405677";//会籍教练
    //新的教练会员意向
    private static final String MANGER_ON_MEMBERSHIP_NEW_COACH_ORDERS = "F4BC0ACB256B11EA8EA4B8599F37F0405618";//会籍店长
    //新增教练约课
    private static final String MANGER_ON_COAHC_DUTY = "5F7ACCEC256C11EA8EA4B8599F37F0405797";//教练
    //新增体验课程
    private static final String MANGER_ON_COAHC_NEW_ORDERS = "27581C3C256C11EA8EA4B8599F37F0405703";//教练任何新增


    /**
     * 是否展示push类型
     *
     * @return 0 不展示；1 新客户/历史会员；2 正式会员；3 教练新增约课；4 教练
     */
    public static int isShowPushOrderType(String type, String storeName, String duty, boolean isNewMemebr) {
        // These local codes match the values listed in the method's doc comment. Code 0 is also
        // the result whenever no branch assigns a value.
        int ISSHOW_PUSH_ORDER_MEMBER_ME = 0;
        int ISSHOW_PUSH_ORDER_MEMBER_STORE_ORDER_NEW = 1;
        int ISSHOW_PUSH_ORDER_MEMBER_STORE_ORDER_OLD = 2;
        int ISSHOW_PUSH_ORDER_COACH_NEW_COACH_ORDER = 3;
        int ISSHOW_PUSH_ORDER_COACH_NEW_COACH_DUTY = 4;


        int isShowChecked = 0;

        // A null type makes the string switch throw NullPointerException. Any string other than
        // the two cases returns 0.
        switch (type) {

            case "push_order_member"://会籍

                // This becomes true only when storeName is non-empty and exactly equals the store
                // in the current user info.
                boolean isMemberOwnStore = false;//是否关注了实体店
                if (!TextUtils.isEmpty(storeName)) {
                    if (storeName.equals(UserConfig.getInstance().getUserinfo().store)) {//过滤非本店推送信息
                        isMemberOwnStore = true;
                    }
                }

                // This permission is tested first. When it is held, the branch for
                // MANGER_ON_MEMBERSHIP_HAS_ORDER below is never reached, even if that permission
                // is held too.
                if (isSamePermission(MANGER_ON_MEMBERSHIP_NEW_COACH_ORDERS)) {//会籍有新增新预约权限

                    // New members are mapped whatever store they come from. Otherwise the push
                    // must come from the user's own store. For example, with isNewMemebr false and
                    // storeName naming another store, isMemberOwnStore stays false and the result
                    // is 0.
                    if (isNewMemebr) {// 按照一般逻辑通知
                        // A duty other than the three listed strings leaves the result at 0. A
                        // null duty throws in this string switch.
                        switch (duty) {
                            case "新客户"://新客户
                            case "历史会员"://历史会员
                                isShowChecked = ISSHOW_PUSH_ORDER_MEMBER_STORE_ORDER_NEW;
                                break;
                            case "正式会员"://正式会员 推送教练待办消息
                                isShowChecked = ISSHOW_PUSH_ORDER_MEMBER_STORE_ORDER_OLD;
                                break;
                        }
                    } else {// 按照过滤
                        if (isMemberOwnStore) {
                            switch (duty) {
                                case "新客户"://新客户
                                case "历史会员"://历史会员
                                    isShowChecked = ISSHOW_PUSH_ORDER_MEMBER_STORE_ORDER_NEW;
                                    break;
                                case "正式会员"://正式会员 推送教练待办消息
                                    isShowChecked = ISSHOW_PUSH_ORDER_MEMBER_STORE_ORDER_OLD;
                                    break;
                            }
                        }
                    }
                } else if (isSamePermission(MANGER_ON_MEMBERSHIP_HAS_ORDER) && isNewMemebr) {//教练有新增体验课程 教练只看新会员
                    switch (duty) {
                        case "新客户"://新客户
                        case "历史会员"   :
                            isShowChecked = ISSHOW_PUSH_ORDER_MEMBER_STORE_ORDER_NEW;
                            break;
                        case "正式会员"://正式会员 推送教练待办消息
                            isShowChecked = ISSHOW_PUSH_ORDER_MEMBER_STORE_ORDER_OLD;
                            break;
                    }
                } else {
                    // This reassigns the initial value of 0.
                    isShowChecked = ISSHOW_PUSH_ORDER_MEMBER_ME;
                }


                break;
            case "push_order_coach":
                // Coach pushes are shown only when duty is "正式会员". Every other duty gives 0, and
                // duty must be non-null because equals is called on it.
                if (duty.equals("正式会员")) {
                    // Holding MANGER_ON_COAHC_NEW_ORDERS yields 3 whether or not
                    // MANGER_ON_COAHC_DUTY is also held. MANGER_ON_COAHC_DUTY alone yields 4: a
                    // "正式会员" coach push for a user with only that permission returns 4. Holding
                    // neither yields 0.
                    if (isSamePermission(MANGER_ON_COAHC_NEW_ORDERS) && isSamePermission(MANGER_ON_COAHC_DUTY)) {
                        isShowChecked = ISSHOW_PUSH_ORDER_COACH_NEW_COACH_ORDER;
                    } else if (isSamePermission(MANGER_ON_COAHC_NEW_ORDERS)) {

                        isShowChecked = ISSHOW_PUSH_ORDER_COACH_NEW_COACH_ORDER;

                    } else if (isSamePermission(MANGER_ON_COAHC_DUTY)) {
                        isShowChecked = ISSHOW_PUSH_ORDER_COACH_NEW_COACH_DUTY;
                    }
                }
                break;
        }


        return isShowChecked;
    }

    //全部会员档案列表
    private static final String ANALYTICS_MANGER_ON_MEMBERQUERY = "fe7ee4a73f3961187034dbe6adb1db87";
    //当前登录人真卡权限
    private static final String HAS_MEMBERQUERY_REAL_RIGHT = "a1802812a443b9e11526e4f6dc324be0";
    //当前登录人假卡权限
    private static final String HAS_MEMBERQUERY_ALIAS_RIGHT = "ff5283ac199a0224c97356f0be099b0c";
    //多店铺查询权限
    private static final String MUTIL_STORE_SEARCH_RIGHT = "c622f9d50a7f28f5fabd0a9e81d9e0a1";


    /**
     * 是否为全部会员档案列表 || 是否有会员查询权限
     */
    public static boolean isManagerOnMemberQuery() {
        // The check short-circuits, so the second ID is scanned only when the first is absent.
        return isSamePermission(ANALYTICS_MANGER_ON_MEMBERQUERY) ||
                isSamePermission(HAS_MEMBERQUERY_REAL_RIGHT);//有这两个权限之一的
    }

    //当前登录人是否有会员查询权限(假卡真卡最倾向性为是否有会籍权限)
    public static boolean isHasMQPermission() {
        // This is a superset of isManagerOnMemberQuery, so it is true whenever that method is. Any
        // one of the four IDs is enough.
        return isManagerOnMemberQuery() ||
                isSamePermission(HAS_MEMBERQUERY_ALIAS_RIGHT) ||
                isSamePermission(MUTIL_STORE_SEARCH_RIGHT);//有这三个权限之一的
    }
}
