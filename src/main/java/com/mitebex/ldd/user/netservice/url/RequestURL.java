/*
 * Holds the server endpoint paths the app requests, as string constants grouped by feature. The
 * groups cover login and password recovery, coach and membership statistics, resource allocation,
 * push orders and approvals, schedules and bookings, member queries, the message center and a
 * third-party case module. Almost every value is a path with no scheme or host, and most have no
 * leading slash. The one method, getCustomerPushOrderOpsCouponsUsed, returns full absolute
 * addresses picked by an integer code, so its results differ in shape from the constants.
 */
package com.mitebex.ldd.user.netservice.url;

/**
 * Has only static members and no instance state, so callers read the constants straight from the
 * class.
 */
public class RequestURL {
    /**
     * The three forgetPassword paths share the prefix account/forgetPassword/ and differ only in
     * their last segment.
     */
    public static final String ACCOUNT_LOGIN = "account/login";
    public static final String ACCOUNT_CODE_CHECK = "account/forgetPassword/validateVcode";
    public static final String ACCOUNT_FORGET_PWD_VCODE = "account/forgetPassword/validateMobileAndSendVcode";
    public static final String ACCOUNT_NEW_PWD = "account/forgetPassword/save";

    /**
     * The V120 suffix is part of the path string itself, so changing it changes which endpoint is
     * requested.
     */
    public static final String ACCOUNT_MEMBER_DETAIL = "customer/memberDetailV120";
    public static final String ACCOUNT_FEEDBACK = "account/saveFeedback";

    /**
     * Some paths carry a v1/ prefix and others do not; the prefix lives inside each constant, so
     * no caller adds it.
     */
    public static final String ACCUNT_COURSE_UNCONFIRM_LESSON_COUNT = "v1/coach/getOrderCount";// 未处理的课程预约数
    public static final String ACCOUNT_MSG_UNREAD = "message/unreadCount";
    public static final String ACCOUNUT_MSG_LIST = "message/messageList";

    /**
     * The getMembersBy... paths differ only in their prefix and final key (ByCoach, ByAdviser,
     * ByUserid), so each is a separate endpoint even where the constant names look unrelated.
     */
    public static final String ACCOUNT_SEARCH_BYCOACH = "coach/getMembersByCoach";
    public static final String ACCOUNT_SELECT_MEMBER = "schedule/getMembersByAdviser";
    public static final String ADD_CONTRACT_MEMBER = "schedule/getMembersByUserid";
    public static final String ACCOUNT_COACH_MANNAGER_LIST = "coach/memberList";
    public static final String ACCOUNT_COACH_SALES_PER = "coach/salesPerformanceList";
    public static final String ACCOUNT_COACH_PAIDLESS = "coach/paidLessonsList";
    /**
     * Has the same value as Customer_PushOrder_coach_surplus_class_detail_coach_list, so both
     * names reach one endpoint, but editing one constant leaves the other as it is.
     */
    public static final String COACH_PRICE_LIST = "coach/storeCoachList";
    /**
     * The coachData summary, detail and ranking trio mirrors the memberShipData trio further down,
     * with the same final segments apart from the Coach/MemberShip word.
     */
    public static final String COACH_SUMMARY_DATA = "coachData/findCoachStatSummary";
    public static final String COACH_STATICS = "coachData/findCoachStatDetail";
    public static final String COACH_STORE_STATICS = "coachData/findCoachStatRanking";

    //教练资源
    public static final String Coach_Resource_GetConfig = "coach_resource/getConfig";
    public static final String Coach_resource_UpdateConfig = "coach_resource/updateConfig";
    public static final String Coach_Resource_Types = "coach_resource/resource_types";
    public static final String Coach_Resource_Batch_Recycle = "coach_resource/batch_recycle";
    public static final String Coach_Resource_CoachList = "coach_resource/coachList";
    public static final String Coach_Resource_Pool = "coach_resource/resource_pool";
    public static final String Coach_Resource_Batch_Allocate = "coach_resource/batch_allocate";

    //客户Push Order
    public static final String Customer_PushOrder_Course_ProductDetail = "course/detail";
    public static final String Customer_PushOrder_ProductList = "push_order/productList";
    public static final String Customer_PushOrder_ProductDetail = "push_order/productDetail";
    public static final String Customer_PushOrder_CardSubmit = "push_order/card_submit";
    public static final String Customer_PushOrder_ExperienceSubmit = "push_order/experience_submit";
    public static final String Customer_PushOrder_PersonalSubmit = "push_order/personal_submit";
    public static final String Customer_PushOrder_CoachList = "push_order/coachList";
    public static final String Customer_PushOrder_record_list = "push_order/order_list";
    public static final String Customer_PushOrder_record_detail = "push_order/order_detail";

    //审批管理
    public static final String Customer_PushOrder_ApprovalList = "approval/getApprovalList";
    public static final String Customer_PushOrder_ApprovalDetail = "approval/getApprovalInfo";
    public static final String Customer_PushOrder_Approval_BalanceDetail = "approval/balanceDetail";
    public static final String Customer_PushOrder_ApprovalSales = "approval/approval_changeSales";
    public static final String Customer_PushOrder_ApprovalOk = "approval/approval";
    public static final String Customer_PushOrder_Approval_StoreList = "push_order/allStore_list";

    //推单管理
    public static final String Customer_PushOrder_cardList = "order/cardOrderList";
    public static final String Customer_PushOrder_courseList = "order/courseOrderList";
    public static final String Customer_PushOrder_cardList_detail = "order/cardOrderDetail";
    public static final String Customer_PushOrder_classList_detail = "order/courseOrderDetail";
    public static final String Customer_PushOrder_change_salesperson = "order/salerchange";

    //会员卡推单
    public static final String Customer_PushOrder_MembershipType = "v1/pushorder/membershiptypelist";
    public static final String Customer_PushOrder_MembershipType1 = "v1/pushorder/membershiptypelist";
    public static final String Customer_PushOrder_Membership_Store = "v1/pushorder/memberstore";
    public static final String Customer_PushOrder_MembershipType_Detail = "v1/pushorder/membershiptypedetail";
    public static final String Customer_PushOrder_MembershipType_Save = "v1/pushorder/membershiptypeorder";

    //私教推单
    public static final String Customer_PushOrder_Coach_Course_Price_List = "v1/pushorder/coachcoursepricelist";
    public static final String Customer_PushOrder_Coach_Course_List = "v1/pushorder/coachcourselist";
    public static final String Customer_PushOrder_Coach_Course_Save = "v1/pushorder/coachcourseorder";
    public static final String Customer_PushOrder_Coach_List = "v1/pushorder/coachlist";
    /**
     * Lives under staff/, not under the pushorder prefixes of the paths around it.
     */
    public static final String Customer_PushOrder_select_seller_coach_list = "staff/selectionList";

    //优惠券
    public static final String Customer_PushOrder_OpsCoupons = "coupons/getIsAvailableCoupons";
    /**
     * Starts with a slash, unlike almost every other constant, and equals the last segment of the
     * two absolute addresses getCustomerPushOrderOpsCouponsUsed returns for codes 1 and 2.
     */
    public static final String Customer_PushOrder_OpsCouponsUsed = "/placeOrderNew";

    // 1: 会员卡下单，2: 私教课下单，其他返回根地址
    public static String getCustomerPushOrderOpsCouponsUsed(int buyId) {
        switch (buyId) {
            case 1:
                return "http://api.example/buyList/placeOrderNew";
            case 2:
                return "http://api.example/coach/placeOrderNew";
            // There is no error for an unknown code; the caller gets the root address and cannot
            // tell it apart from a valid choice without checking.
            default:
                return "http://api.example/";
        }
    }

    /**
     * The surplus-class paths all sit under coach/ and cover list, detail, single and batch coach
     * changes, and two coach lookups.
     */
    public static final String Customer_PushOrder_coach_surplus_class_list = "coach/getSurplusClassList";
    public static final String Customer_PushOrder_coach_surplus_class_detail = "coach/getSurplusClassInfo";
    public static final String Customer_PushOrder_coach_surplus_class_detail_coach = "coach/courseChangeCoach";
    /**
     * The batch variant of the single-course coach change above; its path segment is
     * beatchChangeCoach exactly as written.
     */
    public static final String Customer_PushOrder_coach_surplus_class_detail_List_coach = "coach/beatchChangeCoach";
    public static final String Customer_PushOrder_coach_surplus_class_detail_coach_list = "coach/storeCoachList";
    public static final String Customer_PushOrder_coach_surplus_class_detail_coach_lists = "coach/searchEmpList";
    /**
     * The path string is coach/cancelCaoch as it stands, and requests must use it unchanged.
     */
    public static final String CancelReservation = "coach/cancelCaoch";//取消教练的预约
    public static final String ModifyReseverDetails = "coach/coachDetail";//教练详细
    public static final String ModifyUpdateCoach = "coach/updateCoach";//更改教练
    /**
     * A separate endpoint from ModifyUpdateCoach although both change a coach; which one applies
     * depends on the screen that uses it.
     */
    public static final String CHANGE_COACH = "coach/changeCoach";

    // 会籍数据
    public static final String FINDMEMBERSHIP_STORE_CHART = "memberShipData/findMemberShipStoreChart";
    public static final String MEMBER_SHIP_DATA = "memberShipData/getMembershipList";
    public static final String MEMBERSHIP_SUMMARY_DATA = "memberShipData/findMemberShipStatSummary";
    public static final String MEMBERSHIP_STATICS = "memberShipData/findMemberShipStatDetail";
    public static final String MEMBERSHIP_STORE_STATICS = "memberShipData/findMemberShipStatRanking";
    public static final String CHANGE_TEL = "account/updateMobile/validatePassword"; //修改手机第一步：验证密码
    public static final String CHANGE_NEW_TEL_CODE = "account/updateMobile/validateMobileAndSendVcode";// 修改手机第二步：验证新手机号并发送验证码
    public static final String CHANGE_UPDATA_MOBILE = "account/updateMobile/save";// 修改手机第三步：保存新手机号
    public static final String CHANGE_PASS = "account/updatePassword";  //修改密码
    /**
     * The recovery path sits directly under account/, outside the updateMobile and forgetPassword
     * sub-paths.
     */
    public static final String RETRIEVE_RECOVERY = "account/recovery"; //找回账号

    //工作台、日程、课程预约等
    public static final String ACCOUNT_UPDATE = "account/update";
    public static final String ACCOUNT_UPDATEINFO = "account/updateinfo";
    /**
     * Named with the ACCOUNT_WORK prefix but requests coach/todayStat, while its neighbours use
     * work/.
     */
    public static final String ACCOUNT_WORK_TOYDAYSTAT = "coach/todayStat";
    public static final String ACCOUNT_WORK_TOYDAYBIRTHDAY = "work/todayBirthday";
    public static final String ACCOUNT_WORK_MEMBEREXPING = "work/memberAboutExpire";
    public static final String ACCOUNT_WORK_NOTRENCOENT = "work/nearNoIntoStore";
    public static final String ACCOUNT_FOLLOWUP_LIST = "work/followUp";
    public static final String ACCOUNT_PER_DETAIL = "work/advisorPerformanceList";
    public static final String ACCOUNT_INTOSTORED_LIST = "customer/inStoreRecordList";
    public static final String ACCOUNT_COACH_FOLLOWUP_LIST = "coach/followUp";
    public static final String ACCOUNT_TODAY_INTOSTORE = "coach/memberTodayInStore";
    public static final String ACCOUNT_MEMBER_COURSEINFO_LIST = "coach/getMemberBuyCourseList";
    public static final String ACCOUNT_MEMBERS_CONTRACT_LIST = "customer/contactRecordList"; //联系记录列表
    public static final String ACCOUNT_COURSEINFO_LIST = "coach/getBuyCourseTypeList";
    public static final String ACCOUNT_COURSEINFO_NEW_LIST = "coach/getPendingOrderList";
    public static final String ACCOUNT_EXCTRY_CONTACTCLIENT = "work/contactCustomer";
    /**
     * The list path carries the V120 suffix, but the related detail and days paths below do not.
     */
    public static final String ACCOUNT_SCHEDULE_LIST = "schedule/scheduleListV120";
    /**
     * Has the same value as ACCOUNT_SCHEDULE_WORK_DETAIL, so both constants request
     * schedule/workScheduleDetail.
     */
    public static final String ACCOUNT_SCHEDULE_CORSE_DETAIL = "schedule/workScheduleDetail";
    public static final String ACCOUNT_SCHEDULE_DAYS = "schedule/days";
    public static final String ACCOUNT_RESOURCE = "customer/infosourceAndCustomerTypeList";
    public static final String ACCOUNT_SCHEDULE_DETAIL = "schedule/contactPlanDetail";
    public static final String ACCOUNT_ADD_NEW_RECORD = "schedule/addContactRecord";
    public static final String ACCOUNT_SCHEDULE_WORK_DETAIL = "schedule/workScheduleDetail";
    public static final String ACCOUNT_SCHEDULE_COMPLETE = "schedule/completeWorkSchedule";
    public static final String ACCOUNT_SUBMIT_SCHEDULE = "schedule/saveSchedule";
    public static final String ACCOUNT_SUBMIT_RECORD = "schedule/submitContactRecord";
    public static final String ACCOUNT_RANK = "customer/memberList";
    public static final String ACCOUNT_COURSE_WORK_NEWADDCUSTOMER = "work/newAddCustomer";
    public static final String ACCOUNT_COURSE_CONTENT = "coach/myCourseDetail";
    public static final String ACCOUNT_SUBMIT_COURSE_MSG = "coach/saveOrderCourse";
    public static final String ACCOUNT_ORDER_COACH_MEMBERLIST = "coach/getOrderCoachMemberList";
    public static final String ACCOUNT_ORDER_COURSE_MEMBERLIST = "coach/getOrderCourseMemberList";
    public static final String ACCOUNT_ORDER_COURSE_INFO = "coach/checkOrderCourseInfo";
    /**
     * A single segment with no prefix, the shortest path here.
     */
    public static final String UPDATE_VERSION = "version";
    /**
     * The v1 cancel and confirm paths live beside the unversioned coach/cancelCaoch above; each
     * constant picks its endpoint explicitly.
     */
    public static final String ACCOUNT_SCHEDULE_CANCEL_RESERVE = "v1/coach/cancelOrder";// 取消预约
    public static final String ACCOUNT_SCHEDULE_CONFIRM_RESERVE = "v1/coach/confirmOrder";// 确认预约

    public static final String ACCOUNT_PUSH_STORE_SELET = "push_order/store_list";
    public static final String ACCOUNT_STORE_SELET = "coach/businessStore";
    public static final String ACCOUNT_COURSE_LIST = "customer/buyCourseList";
    public static final String ACCOUNT_COURSE_DETAIL = "customer/courseDetail";
    public static final String ACCOUNT_MEMBERSHIP_LIST = "customer/buyMembershipList";
    public static final String ACCOUNT_MEMBERSHIP_DETAIL = "customer/buyMembershipDetail";
    public static final String UPLoadAvatar = "customer/uploadAvatar";
    public static final String INVITATION_NEW = "invitation/saveInvitation";
    /**
     * Both paths marked as invitations sit under invitation/; one fetches customers by user id and
     * the other the invitation list.
     */
    public static final String INVITAIION_VISIST_LIST = "invitation/getCustomerByUserid";// 邀约
    public static final String OFFER_MANGER = "invitation/getInvitationList";// 邀约
    public static final String INVITATION_STOP = "invitation/stopInvitation";
    public static final String InvitationDetail = "invitation/invitationDetail";
    public static final String MEMBER_QUERY_HOME_LIST = "member/search_list";// 会员查询
    public static final String Alloc_Advisor = "public_resource/alloc_advisor"; //分配顾问


    /**
     * Member-query paths use the member/ prefix, while the member status path next to them uses
     * customer/.
     */
    public static final String MEMBER_QUERY_DETAIL_BASIC_INFO = "member/queryMemberDetails";// 会员查询 会员详情=>基本信息
    public static final String ACCOUNT_MEMBERSTATUS = "customer/memberStatus"; //会员状态
    public static final String ADVISER_LIST = "public_resource/advisor_list";
    public static final String ACCOUNT_CUSTOMER_TOSIGN = "customer/toSign";
    public static final String ACCOUNT_CUSTOMER_SIGNING = "customer/signing";
    public static final String ACCOUNT_CUSTOMER_RECORD = "customer/getMemberShipTypeByStore";
    public static final String TERMINATE = "customer/surrender";
    public static final String ACCOUNT_MEMBERSHIP_COURSE = "customer/memberShipCourse";
    public static final String experienceDetail = "customer/experienceDetail";//体验课详情
    public static final String ACCOUNT_COURSE_ORDER_DETAIL = "schedule/courseOrderDetail";
    public static final String ACCOUNT_APPOINT_COURSE_LIST = "coach/orderCourseList";
    public static final String ACCOUNT_APPOINT_COURSE_PRICE_LIST = "coach/coursePriceList";
    /**
     * The old and v1 pairs for the booking list and booking detail are both kept, so a caller
     * picks the endpoint version by which constant it uses.
     */
    public static final String ACCOUNT_COURSE_APPOINT_MANAGER = "coach/getOrderCourseList"; // 课程预约管理列表
    public static final String ACCOUNT_COURSE_APPOINT_MANAGER_WITH_FILTER = "v1/coach/getOrderList";// 新版课程预约管理列表
    public static final String ACCOUNT_COURSE_ORDER_MANAGER_DETAIL = "coach/courseOrderDetail"; // 课程预约管理详情页
    public static final String ACCOUNT_COURSE_ORDER_MANAGER_DETAIL_V1 = "v1/coach/getOrderDetail"; // 新版课程预约管理详情页
    /**
     * A third detail path, separate from both booking-detail paths above and reached from the
     * message center.
     */
    public static final String ACCOUNT_COURSE_MSG_DETAIL = "coach/courseOrderDetailForMessage"; // 课程详情页，消息中心跳转

    public static final String ACCOUNT_ADD_USER = "customer/save";

    /**
     * Shares the sell/ prefix and MODULE_3RD_XSY name prefix with the third-party group below,
     * though it is declared before it.
     */
    public static final String MODULE_3RD_XSY_UPLOAD_PIC = "sell/uploadPic"; // 上传图片
    public static final String MEMBER_CLUB_LIST = "coach/getMemberClassStores";

    // 第三方模块
    public static final String MODULE_3RD_XSY_ACCESS_TOKEN = "oauth2/token"; // 获取token
    /**
     * The group mixes sell/ paths with oauth2/, data/v1/ and rest/data/ paths whose version
     * segments differ (v1, v2.0, v2).
     */
    public static final String MODULE_3RD_XSY_DOWNLOAD_FILE = "data/v1/objects/document/file/info"; // 查询文件信息，下载
    public static final String MODULE_3RD_XSY_UPDATE_IM_INFO = "sell/updateVisitor"; // 更新游客信息
    public static final String MODULE_3RD_XSY_TYPES = "sell/type"; // 获取类型
    /**
     * The only constant that ends with a slash, so any text appended directly to it starts a new
     * path segment.
     */
    public static final String MODULE_3RD_XSY_UPDATE_VISITOR_INFO = "rest/data/v2.0/xobjects/serviceVisitor/";
    public static final String MODULE_3RD_XSY_SC_DESCRIPTION = "rest/data/v2/objects/serviceCase/description";
    public static final String MODULE_3RD_XSY_SUBMIT_CASE = "sell/addSell";
    public static final String MODULE_3RD_XSY_CASE_LIST = "sell/list";
    public static final String MODULE_3RD_XSY_CASE_DETAIL = "sell/info";
    public static final String MODULE_3RD_XSY_IS_ENABLE = "sell/config";

    // 会员查询
    public static final String MEMBER_QUERY_DETAIL_COIN_ACTIVE_VAL = "member/memberPoints";// 会员查询 会员详情=>积分/活跃值
    /**
     * Uses the physicaltest/ prefix and the segment testHistroyList exactly as spelled.
     */
    public static final String MEMBER_QUERY_DETAIL_BODY_MEASURE = "physicaltest/testHistroyList";// 会员查询 会员详情=>身体测试记录
    public static final String MEMBER_QUERY_DETAIL_CHANGE_OPS_USR_BIRTHDAY = "member/update";// 会员查询 会员详情=>生日修改

    // 消息中心
    public static final String MQ_HOME_SEARCH_USR = "member/search_memberlist";// 消息中心 联系人搜索成员列表
    /**
     * Left and right filter menus come from different prefixes: staff/ for the store list, member/
     * for the employee list.
     */
    public static final String MQ_HOME_MANAGER_FILTER_MENU_LEFT = "staff/findVisibleStore";// 筛选：部门/分店列表（左）
    public static final String MQ_HOME_MANAGER_FILTER_MENU_MAIN = "member/member_emplist";// 筛选：成员列表（右）
    /**
     * Tag handling spans several paths: addMemberTags submits picked tags, while addTag,
     * removeMemberTags, memberTagList and empTags add, remove and list tags.
     */
    public static final String MQ_DETAIL_SUBMIT_SELECTED_USER_TAG = "member/addMemberTags";// 消息中心 选择标签提交
    public static final String MQ_DETAIL_CHANGE_BIRTHDAY = "member/modifyBirthday"; // 修改生日
    /**
     * The remarks and remarksInstall paths separate changing an alias from adding one.
     */
    public static final String MQ_DETAIL_SET_ALIAS = "member/remarks"; // 修改别名，备注
    public static final String MQ_DETAIL_ADD_ALIAS = "member/remarksInstall"; // 添加别名，备注
    public static final String MQ_DETAIL_USR_OTHER_REMARK_ADD = "member/addNote"; // 其他备注，添加
    public static final String MQ_DETAIL_USR_OTHER_REMARK_LIST = "member/otherNotesList"; // 其他备注，列表
    public static final String MQ_DETAIL_USR_TAGED_LIST = "member/memberTagList"; // 已选标签，列表
    public static final String MQ_DETAIL_USR_TAG_LIST = "member/empTags"; // 标签，列表/可选择的标签
    public static final String MQ_DETAIL_USR_TAGS_ADD = "member/addTag"; // 标签添加
    public static final String MQ_DETAIL_USR_TAGS_REMOVE = "member/removeMemberTags"; // 标签移除
    /**
     * The segment is sportsSunnary as written; the four detail paths below share the member/
     * prefix.
     */
    public static final String MQ_DETAIL_USR_SPORT_OVERVIEW = "member/sportsSunnary"; // 运动概要
    public static final String MQ_DETAIL_USR_SPORT_OVERVIEW_NOOYX = "member/anaerobicDetails"; // 运动概要，无氧详情
    public static final String MQ_DETAIL_USR_SPORT_OVERVIEW_OYX = "member/aerobicDetails"; // 运动概要，有氧详情
    public static final String MQ_DETAIL_USR_SPORT_OVERVIEW_TK = "member/groupDetails"; // 运动概要，团课详情
    public static final String MQ_DETAIL_USR_SPORT_OVERVIEW_COACH = "member/privateDetails"; // 运动概要，私教


    // 顾问管理
    public static final String Advisor_Manager_FollowUP = "advisor_manager/followUp"; // 待回访
    /**
     * All four advisor_manager paths share one prefix and differ only in the list they return.
     */
    public static final String Advisor_Manager_WillExpired = "advisor_manager/willExpired"; // 即将到期
    public static final String Advisor_Manager_Birthday = "advisor_manager/birthdayList"; // 生日列表
    public static final String Advisor_Manager_ComeBefore = "advisor_manager/comeBefore"; // 进店后未跟进

    public static final String LatentPromotionList = "customer/LatentPromotionList";//具备升单条件的会员
    public static final String TransactionFlowList = "memberShipData/getTransactionFlowList";//成交流水
    public static final String PerformanceRanking = "memberShipData/performanceRanking";//业绩排名
    public static final String Change_Store = "customer/change_store";//切换门店

    //公共资源
    public static final String PUBLIC_RESOURCE_LIST = "public_resource/list";//可分配客户列表
    public static final String PUBLIC_RESOURCE_CONFIG = "public_resource/getConfig";//获取顾问分配设置
    public static final String PUBLIC_RESOURCE_UPDATECONFIG = "public_resource/updateConfig";//修改顾问分配设置
    public static final String PUBLIC_RESOURCE_RECYCLE = "public_resource/recycle";//回收
    /**
     * Single and batch forms are separate endpoints: recycle and batch_recycle, change_advisor and
     * batch_change_advisor.
     */
    public static final String Batch_Alloc = "public_resource/batch_alloc";//分配
    public static final String Batch_change_advisor = "public_resource/batch_change_advisor"; //修改所属顾问
    public static final String PUBLIC_RESOURCE_BATCH_RECYCLE = "public_resource/batch_recycle";//批量回收
    public static final String Change_Advisor = "public_resource/change_advisor"; // 修改顾问

    /**
     * Cross-store allocation has its own path under public_resource/.
     */
    public static final String Enable_Cross_Store = "public_resource/enable_cross_store";//跨店分配


    // 客户转换统计分析
    public static final String FIND_VISIBLE_STORE = "memberShipData/findVisibleStore";
    /**
     * Has the same final segment as NewFindVisibleStoreByEmployee but a memberShipData/ prefix
     * instead of coachData/, so the two reach different endpoints.
     */
    public static final String FIND_VISIBLE_STORE_BYEMPLOYEE = "memberShipData/findVisibleStoreByEmployee";
    public static final String NewFindVisibleStoreByEmployee = "coachData/findVisibleStoreByEmployee";

    /**
     * The coachData sales paths come as ranking, list, transaction flow and chart.
     */
    public static final String FindStoreCourseSaleRanking = "coachData/findStoreCourseSaleRanking"; // 门店课程销售排名
    public static final String FindCourseSaleList = "coachData/findCourseSaleList"; // 课程销售情况
    public static final String FindTransactionFlowList = "coachData/findTransactionFlowList"; // 交易流水列表
    public static final String FindStoreCourseSaleChart = "coachData/findStoreCourseSaleChart"; // 门店课程销售图表

    /**
     * The profit paths repeat the sales set's chart, ranking and list shape, with Profit in place
     * of Sale.
     */
    public static final String FindStoreCourseProfitChart = "coachData/findStoreCourseProfitChart"; // 门店课程收益图表
    public static final String FindStoreCourseProfitRanking = "coachData/findStoreCourseProfitRanking"; // 门店课程收益排名
    public static final String FindCourseProfitList = "coachData/findCourseProfitList"; // 课程收益列表

}
