/*
 * Collects the app's shared constants and lookup tables in one class with no methods or state of
 * its own. It holds action and key strings, server addresses, response codes in both string and
 * int form, and permission and record identifiers. It also holds date patterns and the label, icon
 * and ID arrays that screens read by position. Primitive and String constants are compile-time
 * constants, so Java inlines them into the classes that use them, and changing one needs those
 * callers rebuilt. Several arrays share length and order with a partner, so an edit to one needs
 * the same edit to the others.
 */
package com.mitebex.ldd.user.bean;

import com.mitebex.ldd.user.R;

public class Constants {

    public static final String ACTION_EXIT = "com.cn.action.exit";
    public static final String ID = "id";

    /**
     * Course identifiers come in two formats, hyphenated upper-case UUIDs and a 36-character
     * lower-case hex string, so any exact string comparison depends on keeping each value exactly
     * as written.
     */
    public static final String COURSE_BUY_ID = "C131F662-7906-4740-82B3-9E40010CD82E";
    public static final String COURSE_GIVE_ID = "71FF29CE-D2A5-4944-AC02-9E40010CF1DF";
    public static final String COURSE_FREE_ID = "efa53028c5ca11e6b964f832e46e757b8617";

    public static final String LIMIT_MEMBER_QUERY_MQ = "c622f9d50a7f28f5fabd0a9e81d9e0a1";//会籍续课漏签统计
    public static final String LIMIT_MEMBER_QUERY_CQ = "ff5283ac199a0224c97356f0be099b0c";
    public static final String LIMIT_MEMBER_QUERY_MM = "fe7ee4a73f3961187034dbe6adb1db87";//明细查询
    public static final String LIMIT_MEMBER_QUERY_CM = "a1802812a443b9e11526e4f6dc324be0";


    public static final String LIMIT_PERMISSION_STANDARD = "7C160838-9341-45BD-9A8E-9E380113216C";
    public static final String LIMIT_PERMISSION_HISTORY = "BCDAAF74-B97A-4EBA-8F9B-9EB001037DC0";
    /**
     * The MQTT entry is a bare host name with no scheme, while the two entries after it are full
     * https URLs, so it cannot be used in place of them where a URL is parsed.
     */
    public static final String XSY_MQTT_SERVER = "emqttd.ingageapp.com";
    public static final String XSY_CHANNEL_SERVER = "https://channel.xiaoshouyi.com";
    /**
     * Unlike XSY_CHANNEL_SERVER, this URL ends in a slash, so a path joined onto it must not start
     * with another slash, and a path joined onto the channel server needs one.
     */
    public static final String XSY_OPEN_API_SERVER = "https://api.xiaoshouyi.com/";
    /** The support chat's tenant key on XSY_CHANNEL_SERVER. */
    public static final String XSY_CHAT_APP_KEY = "ldd-staff";
    /**
     * Each value in this group is distinct from the others, so any two of them can sit in the same
     * key-value container without one replacing the other.
     */
    public static final String STORE_ID = "store";
    public static final String CUSTOMER_DATA_ID = "customer_data";
    public static final String COACH_DATA_ID = "coach_data";
    public static final String COURSE_DATA_ID = "course_data";
    public static final String MEMEBR = "member";
    public static final String COACH_ID = "coach";

    /**
     * Every value here starts with "push_order" and each is distinct; PUSH_ORDER_ID alone is that
     * bare prefix, so a new key must add its own suffix rather than reuse it.
     */
    public static final String PUSH_ORDER_P_TYPE = "push_order_type";
    public static final String PUSH_ORDER_ID = "push_order";
    public static final String PUSH_ORDER_P_ID = "push_order_id";
    public static final String PUSH_ORDER_MEMBERSHIP = "push_order_member";
    public static final String PUSH_ORDER_MY_CUSTOMER = "push_order_my_customer";

    public static final String PUSH_ORDER_COACH = "push_order_coach";
    /**
     * Each HIS_SEARCH_* value is HIS_SEARCH's value plus an underscore and a suffix, so all eleven
     * strings differ, and any new entry needs a suffix not already taken.
     */
    public static final String HIS_SEARCH = "history_search";
    public static final String HIS_SEARCH_MEMBER = "history_search_member";
    public static final String HIS_SEARCH_COACH = "history_search_coach";
    public static final String HIS_SEARCH_COURSE = "history_search_course";
    public static final String HIS_SEARCH_CARD = "history_search_card";
    public static final String HIS_SEARCH_ACTIVE = "history_search_active";
    public static final String HIS_SEARCH_REPOSITORY = "history_search_repository";
    public static final String HIS_SEARCH_ADVISER = "history_search_adviser";
    public static final String HIS_SEARCH_COACH_RESOURCE = "history_search_coach_resource";
    public static final String HIS_SEARCH_NEW_MEMBER = "history_search_new_member";

    public static final String buglyId = "YOUR_BUGLY_APP_ID";
    public static final String ACTION_PUSH = "ACTION_RECEIVE_PUSH_MESSAGE";
    public static final String KEY_PUSH_MESSAGE = "message";
    public static final String KEY_PUSH_EXTRAS = "extras";

    public static final int JPushCode = 10002;


    /**
     * String forms of the CodeInt values, for codes held as text: CodeStr5.equals("5") is true,
     * while comparing CodeStr5 with CodeInt5 using == does not compile, so pick the form whose
     * type matches the value being checked.
     */
    public static final String CodeStr0 = "0";
    public static final String CodeStr1 = "1";
    public static final String CodeStr2 = "2";
    public static final String CodeStr3 = "3";
    public static final String CodeStr4 = "4";
    public static final String CodeStr5 = "5";
    public static final String CodeStr6 = "6";
    public static final String CodeStr7 = "7";
    public static final String CodeStr8 = "8";
    public static final String CodeStr9 = "9";
    public static final String CodeStr10 = "10";
    public static final String CodeStr11 = "11";
    public static final String CodeStr12 = "12";
    public static final String CodeStr13 = "13";

    /**
     * Each name carries its own number (CodeInt13 is 13, CodeInt0 is 0), so a changed value must
     * come with a matching rename or the name will state the wrong number.
     */
    public static final int CodeInt13 = 13;
    public static final int CodeInt12 = 12;
    public static final int CodeInt11 = 11;
    public static final int CodeInt10 = 10;
    public static final int CodeInt9 = 9;
    public static final int CodeInt8 = 8;
    public static final int CodeInt7 = 7;
    public static final int CodeInt6 = 6;
    public static final int CodeInt5 = 5;
    public static final int CodeInt4 = 4;
    public static final int CodeInt3 = 3;
    public static final int CodeInt2 = 2;
    public static final int CodeInt1 = 1;
    public static final int CodeInt0 = 0;

    public static final int CodeInt20 = 20;
    public static final int CodeInt100 = 100;
    public static final int CodeInt200 = 200;

    /**
     * The larger codes sit in separate blocks: 700001 to 700008 with 800001, 1159 and 1160, and
     * 1000 to 1010, with no value repeated among them.
     */
    public static final int CodeInt800001 = 800001;
    public static final int CodeInt700008 = 700008;
    public static final int CodeInt1159 = 1159;
    public static final int CodeInt1160 = 1160;
    public static final int CodeInt700007 = 700007;
    public static final int CodeInt700006 = 700006;

    public static final int CodeInt700005 = 700005;//用户在别的设备登录
    public static final int CodeInt10001 = 10001;//TOken被抬T
    public static final int CodeInt700004 = 700004;
    public static final int CodeInt700003 = 700003;
    public static final int CodeInt700002 = 700002;
    public static final int CodeInt700001 = 700001;

    public static final int CodeInt1010 = 1010;
    public static final int CodeInt1009 = 1009;
    public static final int CodeInt1008 = 1008;
    public static final int CodeInt1007 = 1007;
    public static final int CodeInt1006 = 1006;
    public static final int CodeInt1005 = 1005;
    public static final int CodeInt1004 = 1004;
    public static final int CodeInt1003 = 1003;
    public static final int CodeInt1002 = 1002;
    public static final int CodeInt1001 = 1001;
    public static final int CodeInt1000 = 1000;

    //标准权限
    public static final String LimitMemSellRankID = "57384f08a97211e6ae84f832e46e757b8322";//个人销售业绩权限
    /**
     * Permission IDs mix 36-character hex, 32-character hex, hyphenated lower-case UUIDs and
     * upper-case hex, so copy each one verbatim: a change of letter case or a dropped hyphen gives
     * a different string.
     */
    public static final String LimitCoachCourseQID = "ffe5c914b84f11e5b84ff03a4fdd6a7a8943";//教练课程销售权限
    public static final String LimitCoachQID = "d28175ddbf9711e5b84ff03a4fdd6a7a9449";//这是教练销售漏斗权限
    public static final String LimitOtherXiaoshouCoach = "07922d6fb84f11e5b84ff03a4fdd6a7a8001";//这是教练销售权限
    public static final String LimitOtherXiaoshouCard = "b03347ce4da111e69cd7ac853dbdfb4d6001";//这是会籍课程销售权限
    public static final String LimitOtherOrderCQID = "dbbf4cbeb84f11e5b84ff03a4fdd6a7a8883";//教练推课权限
    public static final String LimitOtherOrderCQCID = "ff8d5e28275a918f2591c0da96021883";//教练状态修改
    public static final String LimitOtherOrderCQMID = "232889c695b5b12e500918af593de6e3";//课程库存修改
    public static final String LimitOtherOrderMQID = "b03347ce4da111e69cd7ac853dbdfb4d6752";//会籍推课权限
    public static final String LimitChangeCoachID = "2EB5F4E9B5AE11E5B84FF03A4FDD6A7A9541";//会籍客户->批量替换教练
    public static final String LimitChangeMembershiCponsultantsBatchID = "b9bac1b7bdcf11e5b84ff03a4fdd6a7a3557";//会籍资源库->批量转移
    public static final String LimitCoachRepositoryReassignmentID = "1da65a1d605911e6ba1bf832e46e757b9000";//教练资源库 分配
    public static final String LimitMembershipRepositoryDelID = "9d607388ca2511e5b156001d7d447cf79860";//会籍资源库->批量删除
    public static final String LimitMembershipRepositoryReassignmentID = "8e3287f9ca2511e5b156001d7d447cf79835";//会籍资源库->重新分配
    public static final String LimitMembershipRepositorySettingID = "96c473c6ca2511e5b156001d7d447cf79849";//会籍资源库->设置跟进
    public static final String LimitMembershipRepositorySearchID = "93536861ca2511e5b156001d7d447cf79844";//会籍资源库->搜索
    public static final String LimitmembershipManageCustomerTransferID = "7c25ed51ca2511e5b156001d7d447cf33305";//会籍管理->客户转移
    public static final String LimitMembershiCustomerManagementCustomerID = "2E7424A8B5AE11E5B84FF03A4FDD6A7A9541";//会籍客户管理->客户转移
    public static final String LimitMembershiCustomerManagementCustomerTransferID = "7c25ed51ca2511e5b156001d7d447cf44405";//会籍客户管理->客户转移
    public static final String LimitCustomerManagementSearchID = "7c25ed51ca2511e5b156001d7d447cf79805";//会籍客户管理->客户搜索

    /**
     * This and the other hyphenated IDs in the block are 36 characters including four hyphens, the
     * same length as the plain 36-character hex IDs, so length alone does not tell the two formats
     * apart.
     */
    public static final String LimitMembershipExecuteManagerID = "5f656f4a-b846-11e9-8a56-00163e16128f";//会籍执行管理
    public static final String LimitInfoChangeID = "83868711ca2511e5b156001d7d447cf79817";//会籍执行管理->信息修改
    public static final String LimitSignID = "a17c8cfcca2411e5b156001d7d447cf79438";//会籍执行管理->签到
    public static final String LimitAddID = "96446485ca2411e5b156001d7d447cf79419";//会籍执行管理->会员录入
    public static final String LimitMemSearchID = "80cdc609ca2511e5b156001d7d447cf79812";//会籍执行管理->搜索
    public static final String LimitInvateSearchID = "f9703901-aae0-11e6-8c51-6e30a7b2878d";//会籍执行管理->邀约录入权限
    public static final String LimitInvateStopID = "32d9e970-abcc-11e6-8c51-6e30a7b2878d";//会籍执行管理->邀约录入权限
    public static final String LimitInvateSaveID = "207e84f0-abcc-11e6-8c51-6e30a7b2878d";//会籍执行管理->邀约录入权限
    public static final String LimitAddInvateID = "738ee4e8-aae8-11e6-8c51-6e30a7b2878d";//会籍执行管理->录入邀约权限
    public static final String LimitConnectCoachID = "faa742ff-d3bd-11e6-aeb9-390c91b1c7cf";//会籍执行管理->预约还课
    public static final String LimitClassSellPersonID = "A132E27C9DD511E783773D2C2537A28A2651";//教练课程销售统计->个人课程销售查询
    public static final String LimitClassSellRankID = "cd4f067ea4d311e6bb68f832e46e757b4037";//教练课程销售统计->门店课程排行榜
    public static final String LimitOrderClassID = "dbe15e84-d3bd-11e6-aeb9-390c91b1c7cf";//教练执行管理->预约上课
    public static final String LimitModifyReservationID = "395d0601-d3be-11e6-aeb9-390c91b1c7cf";//教练执行管理->修改预约
    public static final String LimitCancelReservationID = "579d95e4-d3be-11e6-aeb9-390c91b1c7cf";//教练执行管理->取消预约
    public static final String LimitConnectID = "0730713433E611E6A11A6C92BF2C0BB1";//教练执行管理->预约还课
    public static final String LimitHelpOrderClassID = "ac5de101-ec70-11e8-af3b-1ed7dbc54818";//教练执行管理->代约课
    public static final String LimitPriSearchID = "bf895260-d3bd-11e6-aeb9-390c91b1c7cf";//教练执行管理->搜索
    public static final String LimitPriPushOrderID = "5F7ACCEC256C11EA8EA4B8599F37F0405797";//教练执行管理->会员推单搜索权限
    public static final String LimitPriManagerPushOrderID = "27581C3C256C11EA8EA4B8599F37F0405703";//教练执行管理->管理员推单搜索权限
    public static final String LimitMemPushOrderID = "17A95028256C11EA8EA4B8599F37F0405677";//会籍执行管理->会员推单搜索权限
    public static final String LimitMemManagerPushOrderID = "F4BC0ACB256B11EA8EA4B8599F37F0405618";//会籍执行管理->管理员推单搜索权限

    /**
     * 销售漏斗权限
     **/
    public static final String LimitMemReportID = "DFAB6F859DD411E783773D2C2537A28A2326";
    /**
     * Each Javadoc in this stretch sits above a Mem field, and the Pri field declared right after
     * it falls under the same heading with a different ID of its own.
     */
    public static final String LimitPriReportID = "A145D2579DD511E783773D2C2537A28A2651";
    /**
     * 领导销售排行榜
     **/
    public static final String LimitMemReportRankID = "DFB95B989DD411E783773D2C2537A28A2327";
    public static final String LimitPriReportRankID = "A15509849DD511E783773D2C2537A28A2651";
    /**
     * 最新动态
     **/
    public static final String LimitMemNewsID = "59B47CD79DD211E783773D2C2537A28A1243";
    public static final String LimitPriUpdatePhotoPID = "7bd571b6e3bf11e786a560ba846779279721";
    /**
     * 会籍管理日程权限
     **/
    public static final String LimitMemFollowUpID = "7B6E60319DD211E783773D2C2537A28A1299";//会籍跟进管理查看所有人跟进的权限
    public static final String LimitMemInStoreID = "7B833B739DD211E783773D2C2537A28A1299";//会籍到店管理查看所有人
    /**
     * 私教管理日程权限
     **/
    public static final String LimitPriFollowUpID = "460E56A49DD611E783773D2C2537A28A2928";
    public static final String LimitPriInStoreID = "461F11DC9DD611E783773D2C2537A28A2928";

    public static final String LimitPriTakePhotoPID = "e1b8fbb4e3be11e786a560ba846779279462";


    /**
     * 出单管理权限
     **/
    public static final String LimitMemSellID = "DF9687C59DD411E783773D2C2537A28A2326";

    /**
     * These are date-time patterns in the usual Java style, where MM is the month, mm the minute
     * and HH the 24-hour hour, so case matters: writing "mm-dd" in place of MM_DD would print
     * minutes instead of months.
     */
    public static final String MM_DD = "MM-dd";
    public static final String YYYY_MM = "yyyy-MM";
    public static final String HH_MM = "HH:mm";
    public static final String YYYY_MM_DD = "yyyy-MM-dd";
    public static final String YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";
    /**
     * 打到主界面的广播
     **/
    public static final String UPDATE_RIGHT_TITLE = "update.right.title.action";
    /**
     * 会员卡状态 F休学  Q请假 C销课  FQC冻结
     **/
    public static final String Push_Card_TypeF = "F9242CBF-80A1-4477-9A0F-9EAF00AC5658";
    public static final String Push_Card_TypeQ = "F67FF901-8C0D-443B-A530-9EAF00AB8A25";
    public static final String Push_Card_TypeQC = "99326A5F-8FF6-4C88-BD20-9EAF00ABFC91";
    public static final String Push_Card_TypeFC = "2CB10501-B3D1-4E9B-A618-9EAF00ACA2D4";
    public static final String Push_Card_TypeXJ = "9755AC61-6A18-4613-9858-9ECD01148DD2";

    /**
     * 解绑教练 替换的教练信息
     **/
    public static final String ReplaceCoach = "replace_coach";
    /**
     * 上一页数据回调
     **/
    public static final int RES_CODE = 1000;
    /**
     * 选门店回调
     **/
    public static final int RES_SELECT_STORE_CODE = 1001;
    /**
     * reqGetCode is the string "0", the same text as CodeStr0, so equals() between them is true,
     * though they are separate names that can drift apart if one is edited.
     */
    public static final String reqGetCode = "0";
    /**
     * Holds "200" as a String, the text form of CodeInt200; a code held as an int must be checked
     * against CodeInt200, since an int cannot be compared with this value using ==.
     */
    public static final String reqSucess = "200";
    /**
     * Same digits as CodeInt10001 but as text, so a string code and an int code both match this
     * case at 10001 as long as the two stay in step.
     */
    public static final String errorCode = "10001";
    /**
     * 获取验证码的手机号码
     **/
    public static final String phone = "account_phone";

    public static final String codeMsg = "account_code";

    public static final String defaultTime = "默认时间";

    /**
     * Five labels that line up by index with the five entries of mStepTitleId below; adding,
     * removing or reordering one array without the other pairs labels with the wrong IDs.
     */
    public static final String[] mStepTitle = {"全部状态", "跟进中", "跟进结束", "跟进失败", "失败后购课"};

    public static final String[] mStepTitleId = {"", "680ab909-c8b7-11e6-a386-9d92045dc8d0",
            "711b2264-c8b7-11e6-a386-9d92045dc8d0",
            "79f558de-c8b7-11e6-a386-9d92045dc8d0",
            "529056e2-dc01-11e6-a7b8-11a2fa011565"
    };
    /**
     * 联系时间
     **/
    public static final String contractTime = "联系时间";
    /**
     * 下次联系时间
     **/
    public static final String nextContractTime = "下次联系时间";

    /**
     * 日程
     **/
    public static final String[] mTitle = {"联系记录", "预约私教课", "计划日程", "新客户", "帮私教约课"};
    /**
     * E发现权限设置
     **/
    public static final String[] mItemTitle = {"门店会籍销售业绩", "门店课程销售业绩", "门店课程消课收益",
            "会籍销售业绩", "课程销售业绩", "课程消课收益",
            "门店会籍执行统计", "会籍执行统计", "门店教练执行统计", "教练执行统计"
    };
    /**
     * Four entries, matching mSelectIcons and mNormalIcon in count, so index i of all three refers
     * to the same section; all three must change together.
     */
    public static final String[] mMainTitle = {"日程", "工作", "查询", "我的"};
    /**
     * The selected and unselected icon arrays keep the same resource stem at each index, for
     * example ic_day_select here and ic_day_unselect in mNormalIcon at index 0.
     */
    public static final int[] mSelectIcons = {R.drawable.ic_day_select, R.drawable.ic_work_select,
            R.drawable.ic_data_charts_select, R.drawable.ic_my_select
    };


    public static final int[] mNormalIcon = {R.drawable.ic_day_unselect, R.drawable.ic_work_unselect,
            R.drawable.ic_data_charts_unselect, R.drawable.ic_my_unselect
    };

    /**
     * 会籍活动字符串集合
     **/
    public static final String[] mMemberShipTitle = {"会籍客户管理", "跟进管理", "进店管理", "会员动态", "邀约管理", "公共资源库", "执行管理"};


    /**
     * 教练活动字符串集合
     **/
    public static final String[] mCoachTitle = {"教练会员管理", "跟进管理", "进店管理", "预约管理", "公共资源库", "剩余课时查询"};


    /**
     * 其他字符串集合
     **/
    public static final String[] mOtherTitle = {"推单记录", "审批管理", "订单管理"};


    /**
     * Seven icons, one per entry of mMemberShipTitle at the same index; both arrays have seven
     * entries and must keep that match.
     */
    public static final int[] icMemberRes = {R.drawable.ic_membership_manager, R.drawable.ic_membership_step_manager,
            R.drawable.ic_membership_intostore, R.drawable.ic_member_new, R.drawable.ic_invite_manager,
            R.drawable.ic_membership_repository, R.drawable.ic_member_excute
    };

    /**
     * The full-size and small card arrays use the same colour order (green, blue, orange, purple),
     * so one index selects the same colour in either size.
     */
    public static final int[] mMembershipTypeResId = {R.mipmap.ic_card_green, R.mipmap.ic_card_blue,
            R.mipmap.ic_card_orange, R.mipmap.ic_card_purple
    };


    public static final int[] mMembershipTypeSmallResId = {R.mipmap.ic_card_green_small, R.mipmap.ic_card_blue_small,
            R.mipmap.ic_card_orange_small, R.mipmap.ic_card_purple_small
    };


    /**
     * Six icons matching the six entries of mCoachTitle; the last is a mipmap while the rest are
     * drawables, which mixes without trouble because both are plain int resource IDs.
     */
    public static final int[] icCoachRes = {R.drawable.ic_coach_manager, R.drawable.ic_coach_step_manager,
            R.drawable.ic_intostore_coach, R.drawable.ic_appoint_manager, R.drawable.ic_coach_resouce,
            R.mipmap.ic_coach_course
    };

    /**
     * Three icons, one per entry of mOtherTitle at the same index.
     */
    public static final int[] icOtherRes = {R.mipmap.ic_other_push_record, R.mipmap.ic_other_approval,
            R.mipmap.ic_other_order};


    public static final String[] scheduleTitle = {"工作日程", "联系计划"};
    public static final String[] customerDetail = {"基本信息", "会籍/课程"};
    public static final String[] excuteManagerTitle = {"潜客跟进", "今日生日", "近期未到店", "即将过期"};
    /**
     * Four sort choices, two time fields each with latest-first then earliest-first, so index 0
     * and 1 cover the last contact time and index 2 and 3 cover the next contact time.
     */
    public static final String[] timeSortTitle = {"最近联系时间（越晚越优先）", "最近联系时间（越早越优先）", "下次联系时间（越晚越优先）", "下次联系时间（越早越优先）"};

    public static final String[] pushOrderTitle = {"会籍卡", "课程"};

    public static final String[] pushClassTimeTitle = {"有效课时", "已过期", "已完结"};

    /**
     * Repeats pushOrderTitle's two entries in the same order and adds a third filter entry, so
     * indexes 0 and 1 mean the same in both arrays.
     */
    public static final String[] orderManagerMembershipTitle = {"会籍卡", "课程", "筛选"};

    public static final String[] pushApprovalTitle = {"我发起的", "我审批的"};


    /**
     * In this and the other filter label arrays below, index 0 is 全部 ("all") and the specific
     * choices start at index 1, so an index taken from them is one more than the position of that
     * choice among the specific values alone.
     */
    public static final String[] pushApprovalStatus = {"全部", "审批中", "审批完成", "审批拒绝", "已撤回"};

    public static final String[] pushApprovalType = {"全部", "推单申请", "销售员变更"};

    public static final String[] BuyStatus = {"全部", "App支付", "SAAS端支付"};
    public static final String[] ClassTypeStatus = {"全部", "私教课", "团操课"};

    public static final String[] OrderSource = {"全部", "员工推单", "App下单", "SAAS下单"};


    public static final String[] pushOrderStatus = {"全部", "申请中", "待支付", "已支付", "已取消"};
    public static final String[] pushOrderType = {"全部", "私教课", "会籍卡", "体验课"};

    /**
     * Three fixed labels, with 全部门店 ("all stores") at index 0 in line with the filter arrays
     * above.
     */
    public static final String[] pushOrderStore = {"全部门店", "门店1", "门店2"};


}
