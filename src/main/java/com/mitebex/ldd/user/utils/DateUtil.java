/*
 * Parses and formats dates with a new SimpleDateFormat in the default locale and time zone on each
 * call, so the static helpers share no formatter. Server strings go through ConverToDate(String),
 * which tries SERVER_PATTERNS in order; reformat chains that parse with format and hands back the
 * input unchanged when parsing fails. Relative labels come from friendly, which compares
 * local-zone day numbers from dayIndex.
 */
package com.mitebex.ldd.user.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期解析与格式化。未给出原格式时，按 yyyy-MM-dd HH:mm:ss、yyyy-MM-dd HH:mm、yyyy-MM-dd 依次尝试。
 */
public class DateUtil {

    /** 周一 .. 周日，下标 0..6 */
    public static final String[] WEEK_LIST = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private static final String DAY = "yyyy-MM-dd";
    private static final String MINUTE = "yyyy-MM-dd HH:mm";
    /**
     * Tried from the longest pattern down. SimpleDateFormat.parse(String) ignores trailing text,
     * so trying the day-only pattern first would accept a value with a time and drop the time.
     */
    private static final String[] SERVER_PATTERNS = {"yyyy-MM-dd HH:mm:ss", MINUTE, DAY};
    private static final long DAY_MS = 24L * 3600 * 1000;

    // ---- 解析 ----

    /** 按给定格式解析，空串或失败为 null */
    public static Date ConverToDate(String date, String pattern) {
        if (TextUtils.isEmpty(date)) return null;
        try {
            // Parsing is lenient by default, so an out-of-range field such as month 13 rolls into
            // the next year instead of failing. Only ParseException is caught; an invalid pattern
            // throws IllegalArgumentException.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /** 按服务端常用格式解析，空串或失败为 null */
    public static Date ConverToDate(String date) {
        // Returns the first successful parse; null or empty input fails all three tries and yields
        // null.
        for (String p : SERVER_PATTERNS) {
            Date d = ConverToDate(date, p);
            if (d != null) return d;
        }
        return null;
    }

    public static Date transToDate(String date) {
        return ConverToDate(date);
    }

    // ---- Date 格式化 ----

    /** null 为 "" */
    public static String format(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String ConverToString(Date date, String pattern) {
        return format(date, pattern);
    }

    /** yyyy-MM-dd HH:mm */
    public static String ConverToString(Date date) {
        return format(date, MINUTE);
    }

    /** yyyy.MM.dd */
    public static String ConverToStringDateStringTwo(Date date) {
        return format(date, "yyyy.MM.dd");
    }

    /** MM.dd */
    public static String ConverToStringDateString(Date date) {
        return format(date, "MM.dd");
    }

    /** HH:mm */
    public static String getHourAndMin(Date date) {
        return format(date, "HH:mm");
    }

    /** 两个日期按 pattern 格式化后是否相同，如 "yyyy" 为同一年 */
    public static boolean isSameDate(Date a, Date b, String pattern) {
        // Compares the formatted text, so the pattern sets the granularity: "yyyy-MM" means same
        // month of the same year. Either date null gives false, even when both are.
        return a != null && b != null && format(a, pattern).equals(format(b, pattern));
    }

    public static Date addDay(Date date, int days) {
        // Calendar.add carries into the month and year: adding 1 day to the last day of a month
        // gives the 1st of the next. A null date throws, since Calendar.setTime reads
        // date.getTime().
        return add(date, Calendar.DAY_OF_MONTH, days);
    }

    public static Date reduceMin(Date date, int minutes) {
        return add(date, Calendar.MINUTE, -minutes);
    }

    private static Date add(Date date, int field, int amount) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(field, amount);
        return c.getTime();
    }

    /** 今天 / 昨天 / 明天，其它日子按 pattern */
    public static String getFriendDate(Date date, String pattern) {
        return friendly(date, 1, pattern);
    }

    public static String getFriendDate(Date date) {
        return friendly(date, 1, DAY);
    }

    /** 前天 .. 后天，其它日子为 yyyy-MM-dd */
    public static String getFriendDateTwo(Date date) {
        return friendly(date, 2, DAY);
    }

    /**
     * Indexed by day offset plus 2: offset -2 maps to 0, 0 (today) to 2, 2 to 4.
     */
    private static final String[] NEAR_DAYS = {"前天", "昨天", "今天", "明天", "后天"};

    private static String friendly(Date date, int range, String pattern) {
        if (date == null) return "";
        long offset = dayIndex(date) - dayIndex(new Date());
        // range is 1 or 2, so only offsets within it index NEAR_DAYS; a date yesterday gives
        // offset -1 and index 1, while with range 1 a date three days ahead gives offset 3 and
        // falls to format.
        return Math.abs(offset) <= range ? NEAR_DAYS[(int) offset + 2] : format(date, pattern);
    }

    /** 本地时区下的天序号 */
    private static long dayIndex(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Shifts UTC milliseconds by the zone and daylight offsets in effect at date, then
        // floor-divides by DAY_MS so days break at local midnight; floorDiv keeps instants before
        // the epoch on the earlier day. At UTC+8, local 23:30 and the 00:30 after it get
        // consecutive numbers.
        return Math.floorDiv(date.getTime() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET), DAY_MS);
    }

    // ---- 字符串转字符串 ----

    /** 按 inPattern 解析（为 null 时按服务端格式），再按 outPattern 输出；空串为 ""，无法解析时原样返回 */
    private static String reformat(String date, String inPattern, String outPattern) {
        if (TextUtils.isEmpty(date)) return "";
        // A null inPattern selects the three-pattern fallback; a given inPattern is tried alone.
        Date d = inPattern == null ? ConverToDate(date) : ConverToDate(date, inPattern);
        // Unparseable text is returned as-is, so callers may get back a string that is not in
        // outPattern.
        return d == null ? date : format(d, outPattern);
    }

    public static String getStrDate(String date, String pattern) {
        return reformat(date, null, pattern);
    }

    public static String getStrDate(String date, String pattern, String originPattern) {
        return reformat(date, originPattern, pattern);
    }

    /**
     * Same as getStrDate(date, pattern, originPattern) with the arguments reordered: output
     * pattern first, date last.
     */
    public static String formatNormalDateWithPattern(String pattern, String originPattern, String date) {
        return reformat(date, originPattern, pattern);
    }

    public static String formatDateStr(String date, String pattern) {
        return reformat(date, null, pattern);
    }

    /** yyyy-MM-dd HH:mm */
    public static String formatDate(String date) {
        return reformat(date, null, MINUTE);
    }

    /** 只留日期：yyyy-MM-dd */
    public static String formatDatesPro(String date) {
        return reformat(date, null, DAY);
    }

    /** yyyy.MM.dd HH:mm */
    public static String YearMon(String date) {
        return reformat(date, null, "yyyy.MM.dd HH:mm");
    }

    /** 精确到分：yyyy-MM-dd HH:mm */
    public static String Hourmin(String date) {
        return reformat(date, null, MINUTE);
    }

    /** HH:mm */
    public static String getHM(String date) {
        return reformat(date, null, "HH:mm");
    }

    /** 按 originPattern 解析，输出 HH:mm */
    public static String getHourMin(String date, String originPattern) {
        return reformat(date, originPattern, "HH:mm");
    }

    /** 按 originPattern 解析，输出 yyyy-MM-dd */
    public static String getYearMonthDay(String date, String originPattern) {
        return reformat(date, originPattern, DAY);
    }

    // ---- 当前时间 ----

    public static String getNowFormat(String pattern) {
        return format(new Date(), pattern);
    }

    /** yyyy-MM-dd */
    public static String getNowDate() {
        return getNowFormat(DAY);
    }

    /** yyyy-MM-dd HH:mm */
    public static String getNow() {
        return getNowFormat(MINUTE);
    }

    /** 当前月份，如 "07" */
    public static String getDateMonthString() {
        return getNowFormat("MM");
    }

    /** 毫秒时间戳按 pattern */
    public static String getShowDatetime(long millis, String pattern) {
        return format(new Date(millis), pattern);
    }

    /** 毫秒时间戳：yyyy.MM.dd HH:mm */
    public static String stampToDate(long millis) {
        return format(new Date(millis), "yyyy.MM.dd HH:mm");
    }

    /** months 个月后的 年(field 1) / 月(2，1..12) / 日(3) */
    public static int getSomeMonthLater(int field, int months) {
        Calendar c = Calendar.getInstance();
        // Calendar.add clamps the day, so one month after the 31st in a 30-day month lands on the
        // 30th.
        c.add(Calendar.MONTH, months);
        switch (field) {
            case 1:
                return c.get(Calendar.YEAR);
            case 2:
                // Calendar.MONTH is 0-based, hence +1 to give 1..12; any field other than 1 or 2
                // falls to the day of month.
                return c.get(Calendar.MONTH) + 1;
            default:
                return c.get(Calendar.DAY_OF_MONTH);
        }
    }

    // ---- 比较与间隔 ----

    /** 按天比较：second 不早于 first */
    public static boolean isDate2Bigger(String first, String second) {
        // Compares zero-padded yyyy-MM-dd strings, whose text order matches date order; equal days
        // give true. Text that cannot be parsed is compared raw, and an empty string sorts before
        // any date.
        return getStrDate(second, DAY).compareTo(getStrDate(first, DAY)) >= 0;
    }

    /** 按天比较：date 是否在 [start, end] 之外 */
    public static boolean isDateOneBigger(String start, String date, String end) {
        String d = getStrDate(date, DAY);
        // Both ends are inclusive: a date equal to start or end counts as inside and gives false.
        return d.compareTo(getStrDate(start, DAY)) < 0 || d.compareTo(getStrDate(end, DAY)) > 0;
    }

    /** 两个时间相差的分钟数，无法解析时为 0 */
    public static int obtainBothDateMinuteOffset(String start, String end) {
        Date s = ConverToDate(start), e = ConverToDate(end);
        // Long division truncates toward zero, so 90 seconds gives 1 and -90 seconds gives -1; the
        // result is negative when end is earlier.
        return s == null || e == null ? 0 : (int) ((e.getTime() - s.getTime()) / 60000);
    }

    /** 相差的 天(unit 1) / 小时(2) / 分钟(3)，带单位；无法解析时为 "" */
    public static String dateDiff(String start, String end, String pattern, int unit) {
        // Only pattern is tried, with no fallback to the server patterns; results are whole units
        // truncated, so 47 hours with unit 1 gives "1天".
        Date s = ConverToDate(start, pattern), e = ConverToDate(end, pattern);
        if (s == null || e == null) return "";
        long diff = e.getTime() - s.getTime();
        switch (unit) {
            case 1:
                return diff / DAY_MS + "天";
            case 2:
                return diff / 3600000 + "小时";
            default:
                return diff / 60000 + "分钟";
        }
    }
}
