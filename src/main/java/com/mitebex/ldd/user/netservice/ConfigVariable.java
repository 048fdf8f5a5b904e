/*
 * Holds app-wide constants: server base addresses, the query parameter and header names the
 * request interceptor adds, date patterns, load-state codes and day lengths in milliseconds. Two
 * parts are mutable: NETWORK_TYPE and APP_VERSION live on the single eager instance returned by
 * instance(), and logsList is one static list shared by every caller.
 */
package com.mitebex.ldd.user.netservice;

import com.mitebex.ldd.user.bean.LdodoLogcatListBean;

import java.util.LinkedList;

public class ConfigVariable {
    public static final String DOMAING = "http://api.example";
    public static final String OPS_BASEURL = "http://ops.example/";
    public static final String DOMAIN_HTML = "http://h5.example/";

    public static final int REFRESH_DATA_LIST_COUNT = 15;
    // ================================================
    public String NETWORK_TYPE = "unknown";
    public String APP_VERSION = "unknown";
    // BroadcastReceiver
    public static final String ACTION_NETSTATE_INTENT_$_BROADCAST = "android.net.conn.CONNECTIVITY_CHANGE";
    // =================================================
    public static final int STATE_LOADING_$_FM_LOAD = -1;
    public static final int STATE_FAILED_$_FM_LOAD = -2;
    public static final int STATE_NOTNET_$_FM_LOAD = -3;
    public static final int STATE_WAIT_$_FM_LOAD = -4;
    // ================================================
    public static final long DATE_PICKER_$_DAY_UNIT = 86400 * 1000L;

    /**
     * Same value as DATE_PICKER_$_DAY_UNIT: 86400 seconds × 1000 = 86,400,000 ms, one day, which
     * fits in an int literal, so no L suffix is needed.
     */
    public static final long UNIT_MILLI_SECOND = 86400000;

    public static final String DEBUG_URL = "http://192.168.3.18:8083/";
    public static final String LOCAL_URL = "http://192.168.11.224:8088/";

    public static final String DEBUG_RELEASE_URL = "http://staff.example/";
    public static final String RELEASE_URL = "http://staff.example/";
    public static final String QI_NIU_HOST = "http://img.example/";
    public static final String OOS_HOST = "http://storage.example/";


    public static final String CONF_MQ_HOME_FILTER_MENU = "/conf/mq_filter_conf.json";

    /**
     * These five names are the query parameters HttpManager appends to every request; REQ_NO and
     * REQ_TIME are also the only keys fed into the signature.
     */
    public static final String SIGN = "sign";
    public static final String REQ_NO = "req_no";
    public static final String REQ_TIME = "req_time";
    public static final String SAAS = "saas";
    public static final String SIGN_TYPE = "sign_type";

    public final static String DATE_PICKER_$_PATTERN = "yyyy-MM-dd HH:mm";
    public final static String DATE_PICKER_$_PATTERN_C = "yyyy年MM月dd日 HH:mm";
    public final static String DATE_PICKER_$_PATTERN_D = "yyyy-MM-dd";
    public final static String DATE_PICKER_$_PATTERN_S = "yyyy-MM-dd HH:mm:ss";


    public final static String FROM_TYPE = "from_type";

    /**
     * HEADER and VALUE form the header pair added to every request, "tag_sign: 1".
     */
    public final static String HEADER = "tag_sign";

    public final static String INFO = "info";
    public final static String VALUE = "1";
    public final static String TOKEN="token";
    public final static String REQ_TOKEN="req_token";





    /**
     * stracker siteid
     */
    public final static int STRACKER_SITEID = 3;
    public final static String STRACKER_URL = "https://stats.example/";
    /**
     * One static list shared by every class that reaches it.
     */
    public static LinkedList<LdodoLogcatListBean> logsList = new LinkedList<>();
    /**
     * Created when the class loads, so instance() returns this same object on every call.
     */
    private static final ConfigVariable config = new ConfigVariable();

    public static ConfigVariable instance() {
        return config;
    }

    /**
     * Both parts are constants, so the full page address is fixed at compile time.
     */
    public static final String MQ_BODY_MEASURE_PAGE = DOMAIN_HTML+"testDetails/inbodyDetails.html";
}
