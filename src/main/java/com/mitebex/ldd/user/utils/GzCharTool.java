/*
 * Static helpers that turn raw strings and numbers into display text. They mask 11-character phone
 * numbers, split store names on the · separator, read and rewrite dates with SimpleDateFormat,
 * round numbers with DecimalFormat, add or strip b_, m_ and s_ prefixes in image URLs, spell
 * integers and weekdays in Chinese, and build styled SpannableStringBuilder text. No method keeps
 * state between calls: every SimpleDateFormat and DecimalFormat is created inside the call that
 * uses it, and the only shared data are the log tag and two numeral tables. Many public methods
 * are thin wrappers that funnel into a fuller method: the image helpers into parseImg2Compress,
 * the span builders into getTextC_S, the weekday list into convertWeek4NumOfClub, and shorter
 * overloads into longer ones. Dates are read in the device time zone unless a method sets
 * Asia/Shanghai or GMT. Parse failures usually return the input, empty text, 0 or null rather than
 * throwing.
 */
package com.mitebex.ldd.user.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Pair;

import com.google.gson.JsonParser;
import com.mitebex.ldd.user.bean.ImgBean;
import com.mitebex.ldd.user.bean.LdodoLogcatListBean;
import com.mitebex.ldd.user.bean.LduoduoImgMimeType;
import com.mitebex.ldd.user.bean.SpannableBean;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class GzCharTool {

    /**
     * Tag handed to LOG.ERROR by the logging methods below; the printParams overloads declare a
     * parameter with the same name, which hides this field inside those bodies.
     */
    private static final String TAG = "GzCharTool";

    /**
     * Plain concatenation with no separator between the two parts; a null argument appears as the
     * text null, as Java string concatenation does.
     */
    public static String txtChange$FmClubWorkoutLife(String day, String data) {
        return day + data;
    }

    /**
     * Masks the middle four digits only when the input is exactly 11 characters and all of them
     * are digits, because the regex must span 11 digits: 13800001234 becomes 138****1234. Null,
     * empty text, other lengths and 11 characters containing a non-digit come back unchanged.
     */
    public static String formatPhone2WithoutSensitivity(String phone) {
        if (!TextUtils.isEmpty(phone) && phone.length() == 11)
            return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        else
            return phone;
    }

    public static SpannableString txtChange$FmClubLevel(String text, String data) {
        // Styling starts one character past the start of the last occurrence of data and runs to
        // the end of text. With text Lv5 and data v the start is 2, so only 5 is styled. If data
        // is absent, lastIndexOf gives -1 and the start becomes 0, so the whole text is styled;
        // with a multi-character data, its remaining characters fall inside the styled range.
        int startIndex = text.lastIndexOf(data) + 1;
        SpannableString spannableString = new SpannableString(text);
        // Both spans cover the same range: 3.2 times the surrounding text size, then bold.
        spannableString.setSpan(new RelativeSizeSpan(3.2f), startIndex, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static boolean checkStringValid(String str) {
        // Null, empty and whitespace-only input all fail; trim strips every character up to
        // U+0020, so a string of spaces or tabs is rejected.
        if (TextUtils.isEmpty(str))
            return false;
        return !TextUtils.isEmpty(str.trim());
    }

    public static boolean checkPwdAvailable(String pwd) {
        // Accepts lengths 6 through 16 inclusive and checks nothing about the characters
        // themselves; a null argument throws NullPointerException.
        return pwd.length() >= 6 && pwd.length() <= 16;
    }

    /**
     * 格式化店铺名称, 去除中级分店名称 ( 抽出中级店名看齐 )
     *
     * @param storeName 原名称
     * @return
     */
    public static String formatStoreNameWithoutCenter(String storeName) {
        if (TextUtils.isEmpty(storeName))
            return "";
        // Only a name with exactly three ·-separated parts loses its middle part: A·B·C becomes
        // A·C. Two or four parts, or no separator at all, come back unchanged. split drops
        // trailing empty strings, so A·B· counts as two parts.
        if (storeName.contains("·")) {
            String[] splits = storeName.split("·");
            if (splits.length == 3) {
                storeName = splits[0] + "·" + splits[2];
            }
        }
        return storeName;
    }

    /**
     * 从店铺名称中, 获取分店名
     *
     * @param storeName 原名称
     * @return A·B·C -> C
     */
    public static String formatStoreNameInitCenterLast(String storeName) {
        if (TextUtils.isEmpty(storeName))
            return "";
        if (storeName.contains("·")) {
            String[] splits = storeName.split("·");
            // Keeps the text after the last separator: A·B·C gives C and A·B gives B. Because
            // split drops trailing empties, A·B· gives B. A name made only of separators splits to
            // an empty array, so index -1 throws ArrayIndexOutOfBoundsException.
            storeName = splits[splits.length - 1];
        }
        return storeName;
    }

    /**
     * 格式化侧滑拉取的分店名称
     *
     * @param storeName
     * @return LDD·天坛·分店 -> 分店 ; LDD·天坛 -> 天坛
     */
    public static String formatStoreNameInitCenterLast3(String storeName) {
        if (TextUtils.isEmpty(storeName))
            return "";
        if (storeName.contains("·")) {
            String[] splites = storeName.split("·");
            // With three parts, splites[2] is the last element, so both branches return the last
            // segment.
            if (splites.length == 3) {
                storeName = splites[2];
            } else {
                storeName = splites[splites.length - 1];
            }

        }
        return storeName;
    }

    /**
     * 获取侧滑拉取的分店名称
     *
     * @param mStorename
     * @return .LDD ->LDD
     */

    public static String obtainsStoreName(String mStorename) {
        if (TextUtils.isEmpty(mStorename))
            return "";
        if (mStorename.contains(".")) {
            // split takes a regular expression, so the dot is escaped; an unescaped dot would
            // match every character. a.b.c splits into three parts and gives c, and a leading dot
            // produces an empty first part that is skipped over.
            String[] splites = mStorename.split("\\.");
            mStorename = splites[splites.length - 1];
        }
        return mStorename;
    }


    /**
     * 格式化时间  yyyy-MM-dd HH:mm -> (pattern)
     *
     * @param pattern
     * @param date    yyyy-MM-dd HH:mm
     * @return (pattern)
     */
    public static String formatNormalDateWithPattern(String pattern, String date) {
        if (TextUtils.isEmpty(date))
            return "";
        try {
            // The input must begin with yyyy-MM-dd HH:mm, and trailing text after it is ignored by
            // parse. For 2016-07-24 09:05 and pattern MM/dd the result is 07/24. Any exception,
            // including a parse failure or an invalid pattern, returns the input unchanged. Both
            // formatters use the device time zone, so the hour is not shifted.
            SimpleDateFormat originSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            Date parse = originSdf.parse(date);
            SimpleDateFormat convertFormat = new SimpleDateFormat(pattern, Locale.CHINA);
            return convertFormat.format(new Date(parse.getTime()));
        } catch (Exception e) {
            return date;
        }
    }

    public static String formatNumIncludeZeroWithRouding(double num, int npoint) {

        // Builds the pattern 0. followed by npoint zeros, so npoint 2 gives 0.00: 3.14159 formats
        // as 3.14 and 1 as 1.00. An npoint of zero or less adds no zeros. The leading 0 keeps a
        // digit before the point, so 0.5 with npoint 1 prints 0.5 and not .5.
        String units = "";
        if (npoint > 0) {
            for (int i = 0; i < npoint; i++)
                units = units + "0";
        }
        DecimalFormat decimalFormat = new DecimalFormat("0." + units);
        // English symbols fix the decimal separator to a dot whatever the device locale; rounding
        // is DecimalFormat's default HALF_EVEN.
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
        decimalFormatSymbols.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        return decimalFormat.format(num);
    }

    private static List<Pair<Integer, String>> shareDataConvertListViaNoyxCalorie(int caloroe) {
        // Picks one fixed list by calorie bracket, tested in order: up to 50, up to 100, up to
        // 900, up to 3000, up to 10000, then anything above. Each bound is inclusive, so 100 falls
        // in the second bracket and 101 in the third; zero and negative values land in the first.
        // A new list is built on every call.
        List<Pair<Integer, String>> list = new ArrayList<>();
        if (caloroe <= 50) {
            list.add(Pair.create(5, "只布偶猫"));
            list.add(Pair.create(6, "条柴犬"));
            list.add(Pair.create(8, "只考拉"));
        } else if (caloroe <= 100) {
            list.add(Pair.create(30, "只山羊"));
            list.add(Pair.create(50, "只袋鼠"));
            list.add(Pair.create(60, "只猎豹"));
        } else if (caloroe <= 900) {
            list.add(Pair.create(80, "头麋鹿"));
            list.add(Pair.create(240, "只美洲狮"));
            list.add(Pair.create(350, "匹斑马"));
            list.add(Pair.create(400, "头牦牛"));
        } else if (caloroe <= 3000) {
            list.add(Pair.create(400, "头北极熊"));
            list.add(Pair.create(500, "头棕熊"));
            list.add(Pair.create(700, "只长颈鹿"));
            list.add(Pair.create(1000, "头海狮"));
        } else if (caloroe <= 10000) {
            list.add(Pair.create(1000, "头驼鹿"));
            list.add(Pair.create(2500, "头河马"));
            list.add(Pair.create(3000, "头犀牛"));
            list.add(Pair.create(6000, "头非洲象"));
        } else {
            list.add(Pair.create(8000, "条鲸鲨"));
            list.add(Pair.create(9000, "条虎鲸"));
            list.add(Pair.create(15000, "条鲸鱼"));
        }
        return list;
    }

    /**
     * 转换指定格式的预约私教时间格式
     *
     * @param date      日期
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return
     */
    public static String convertReserveCoachTime(String date, String startTime, String endTime) {
        try {
            // 获取Calendar
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            // Joins date and startTime with a space and parses them in the default locale as
            // yyyy-MM-dd HH:mm, so date must look like 2016-07-24 and startTime like 09:00.
            Date parse = dateFormat.parse(date + " " + startTime);
            calendar.setTime(parse);
            // Calendar numbers the days from SUNDAY as 1 to SATURDAY as 7, and the switch maps
            // each one to its Chinese weekday label.
            int i = calendar.get(Calendar.DAY_OF_WEEK);
            String dateStr = "";
            switch (i) {
                case Calendar.SUNDAY:
                    dateStr = "周日";
                    break;
                case Calendar.MONDAY:
                    dateStr = "周一";
                    break;
                case Calendar.TUESDAY:
                    dateStr = "周二";
                    break;
                case Calendar.WEDNESDAY:
                    dateStr = "周三";
                    break;
                case Calendar.THURSDAY:
                    dateStr = "周四";
                    break;
                case Calendar.FRIDAY:
                    dateStr = "周五";
                    break;
                case Calendar.SATURDAY:
                    dateStr = "周六";
                    break;
            }
            // The weekday label and endTime are placed inside the pattern itself, so they are
            // printed as literal text: Chinese characters, digits, colons and hyphens are not
            // pattern letters. For 2016-07-24, 09:00 and 10:00 the output is 2016-07-24 周日
            // 09:00-10:00. endTime must contain no ASCII letters, which the pattern would treat as
            // fields or reject.
            SimpleDateFormat targetSimpleFormat = new SimpleDateFormat(String.format(Locale.getDefault(), "yyyy-MM-dd %s HH:mm-%s", dateStr, endTime),Locale.getDefault());
            String result = targetSimpleFormat.format(parse);
            LOG.ERROR(TAG, "convertReserveCoachTime: 转换预约私教日期\n" + result);
            return result;
        } catch (ParseException e) {
            LOG.ERROR(TAG, "convertReserveCoachTime: 预约私教 转换预约时间解析错误\n" + e.getMessage());
        }
        return null;
    }

    /**
     * 判断字符串是否全是数字和"."
     *
     * @param str
     * @return
     */
    public static boolean isDoubleOrFloat(String str) {

        // Optional leading sign, then any mix of digits and dots. The star allows zero characters,
        // so the empty string and a lone sign match. Dots are not counted, so 1.2.3 matches too. A
        // null argument throws from matcher.
        String regExp = "^[-\\+]?[.\\d]*$";

        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * 格式化时间,用于运动详情展示 00:00:00
     *
     * @param passSeconds 运动时间
     * @return [-10<x<10] 0x:0x:0x; [x>=10] xx:xx:xx
     */
    public static String formatSecondInDataDetail(long passSeconds) {
        StringBuilder sb = new StringBuilder();
        // Hours are not capped at 24: 360000 seconds gives 100:00:00. For 3725 seconds, h is 1, m
        // is (3725 - 3600) / 60 = 2 and s is 5, giving 01:02:05.
        long h = passSeconds / 3600;
        if (h < 10)
            sb.append("0");
        sb.append(h);
        sb.append(":");
        long m = (passSeconds - h * 3600) / 60;
        if (m < 10)
            sb.append("0");
        sb.append(m);
        sb.append(":");
        // passSeconds % 60 equals the seconds left after removing whole hours and minutes, because
        // 3600 is a multiple of 60.
        long s = passSeconds % 60;
        if (s < 10)
            sb.append("0");
        sb.append(s);
        return sb.toString();
    }

    /**
     * 获取当前月份
     *
     * @param isDuo
     * @return
     */
    public static String currentMonth(boolean isDuo) {
        // isDuo selects MM, which pads the month to two digits, or M, which does not: July gives
        // 2016年07月 or 2016年7月.
        String pattern = isDuo ? "yyyy年MM月" : "yyyy年M月";
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        // Setting Asia/Shanghai makes the month follow that zone rather than the device zone,
        // which matters near a month boundary.
        dateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return dateFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 格式化日期, 在支出界面使用 2016-07    ->  2016年07月
     *
     * @param date 2016-07
     * @return 2016年07月
     */
    public static String format4ExpendData(String date) {
        // Input without a dash is returned as is. Otherwise only the first two parts are used, so
        // 2016-07-24 also gives 2016年07月. 2016- splits into a single part, and split[1] then
        // throws ArrayIndexOutOfBoundsException.
        if (!date.contains("-"))
            return date;
        String[] split = date.split("-");
        return split[0] + "年" + split[1] + "月";
    }

    /**
     * 格式化日期, 在支出界面使用 2016-07-24-> 2016年07月24日
     *
     * @param date 2016-07-24
     * @return 2016年07月24日
     */
    public static String format4ExpendMonthDay(String date) {
        StringBuilder sb = new StringBuilder();
        if (!date.contains("-"))
            return date;
        String[] split = date.split("-");
        // Fewer than three parts returns the input unchanged, and a fourth part onward is ignored,
        // so 2016-07-24-01 still gives 2016年07月24日. No padding or range check is applied to the
        // numbers.
        if (split.length < 3)
            return date;
        return sb.append(split[0]).append("年").append(split[1]).append("月").append(split[2]).append("日").toString();
    }

    /**
     * 格式化成运动时长时间格式(有不满一分钟的部分展示秒)
     *
     * @param cur 当前时长
     * @return hh小时mm分 (ss秒)
     */
    public static String formatSeconds2HHmm(long cur) {
        StringBuilder sb = new StringBuilder();
        // Builds a SimpleDateFormat pattern sized to the duration, then formats cur seconds after
        // the epoch so the time fields read as elapsed hours, minutes and seconds. For 59 the
        // pattern is ss秒, giving 59秒. For 125 it is mm分ss秒, giving 02分05秒. For 3600 it is HH小时mm分,
        // giving 01小时00分 with the zero seconds left out.
        if (cur < 60) {// 0:00未满1分钟,展示ss秒
            sb.append("ss秒");
        } else {
            long second = cur % 60;
            long minute = cur / 60;
            long hour = minute / 60;
            if (hour <= 0) {// 0:00:00 未满1小时, 展示mm分
                sb.append("mm分");
                if (second != 0)
                    sb.append("ss秒");
            } else {// 0:00:00 更多...
                sb.append("HH小时mm分");
                if (second != 0) {// 0:00:00 有ss秒
                    sb.append("ss秒");
                }
            }
        }
        // The Chinese characters in the pattern are not pattern letters, so they print literally.
        // HH is the hour of the day, so durations of 86400 seconds or more wrap: 90000 seconds
        // prints as 01小时00分.
        SimpleDateFormat sdf = new SimpleDateFormat(sb.toString(), Locale.CHINA);
        // GMT keeps the epoch at midnight; with the device zone, an offset such as +8 hours would
        // be added to the hour field.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        String format = sdf.format(new Date(cur * 1000));
        LOG.ERROR(TAG, "格式化时间: \npattern    -> " + sb.toString() + "\nresult     -> " + format);
        return format;
    }

    /**
     * 格式化成日期格式 hh:mm:ss
     *
     * @param cur 当前时长
     * @return hh:mm:ss
     */
    public static String formatSeconds2HHmmss(long cur) {
        // Uses the same epoch approach as formatSeconds2HHmm: 3725 gives 01:02:05. GMT stops the
        // device offset from being added, and HH wraps at 24 hours, so the usable range is 0 to
        // 86399 seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.CHINESE);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdf.format(new Date(cur * 1000));
    }

    /**
     * 格式化日期 xxxx-x-xx -> xxxx-xx-xx
     *
     * @param date
     * @return
     */
    public static String formatDate4MyLesson(String date) {
        // Needs at least three dash-separated parts, else split[2] throws
        // ArrayIndexOutOfBoundsException. 2016-7-4 becomes 2016-07-04 through the three-argument
        // overload.
        String[] split = date.split("-");
        return formatDate4MyLesson(split[0], split[1], split[2]);
    }

    public static String formatDate4CurSecondInit(String pattern) {
        // Formats the current time as yyyy.MM.dd in the device locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 格式化日期 xxxx-x-xx -> xxxx-xx-xx
     *
     * @param year
     * @param month
     * @param day
     * @return
     */
    public static String formatDate4MyLesson(String year, String month, String day) {
        // Pads a one-character month or day with a leading zero; longer parts and the year are
        // left as given, and an empty part becomes 0. Null parts throw NullPointerException.
        if (month.length() < 2)
            month = "0" + month;
        if (day.length() < 2)
            day = "0" + day;
        return year + "-" + month + "-" + day;
    }

    /**
     * 格式化月份 xxxx-x -> xxxx-xx
     *
     * @param year
     * @param month
     * @return
     */
    public static String formatMonth4MyLesson(String year, String month) {
        // Same padding rule as formatDate4MyLesson: 7 becomes 07, 12 stays 12, and the year is
        // untouched.
        if (month.length() < 2)
            month = "0" + month;
        return year + "-" + month;
    }

    /**
     * 格式化月份 xxxx-x -> xxxx-xx
     *
     * @param date
     * @return
     */
    public static String formatMonth4MyLesson(String date) {
        // Needs at least two dash-separated parts: 2016-7 gives 2016-07, and a third part is
        // ignored.
        String[] split = date.split("-");
        return formatMonth4MyLesson(split[0], split[1]);
    }


    /**
     * 格式化当前日期
     *
     * @return 20:16:31 2016-02-31-> 2016-02-31 20:16:31
     */
    public static String formatDate4CurDay() {
        // Uses the device time zone and locale.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 按指定格式格式化当前日期
     *
     * @param pattern 目标格式
     * @return
     */
    public static String formatDate4CurDay(String pattern) {
        // pattern can be any SimpleDateFormat pattern; an invalid one throws
        // IllegalArgumentException, which is not caught.
        SimpleDateFormat sf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 格式化日期
     *
     * @param pattern 目标格式
     * @param s       yyyy-MM-dd'T'HH:mm:ss.SSS Z 格式的时间
     * @return
     */
    public static String formatDate(String pattern, String s) {
        SimpleDateFormat sf = new SimpleDateFormat(pattern, Locale.getDefault());
        Date parse = null;
        try {
            // The source must match yyyy-MM-dd'T'HH:mm:ss.SSS followed by a space and an RFC 822
            // zone, for example 2016-07-24T09:05:00.000 +0800. The instant is then written in the
            // device time zone, so the printed hour depends on where the app runs.
            SimpleDateFormat originSimple = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z", Locale.getDefault());
            parse = originSimple.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
            // Only ParseException is caught here; it returns the source string unchanged, so the
            // output is not guaranteed to follow pattern.
            return s;
        }
        return sf.format(parse);
    }

    public static String formatDateS(String pattern, String s) {
        // An empty origin pattern makes the three-argument overload fall back to yyyy-MM-dd
        // HH:mm:ss.
        return formatDateS(pattern, s, "");
    }

    public static String formatDateS(String pattern, String s, String originPattern) {
        SimpleDateFormat sf = new SimpleDateFormat(pattern, Locale.getDefault());
        Date parse = null;
        try {
            // For 2016-07-24 09:05:00 with pattern MM-dd the result is 07-24; a parse failure
            // returns s unchanged.
            SimpleDateFormat originSimple = new SimpleDateFormat(TextUtils.isEmpty(originPattern) ? "yyyy-MM-dd HH:mm:ss" : originPattern, Locale.getDefault());
            parse = originSimple.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
            return s;
        }
        return sf.format(parse);
    }

    /**
     * 格式化+/-以当前时间为起始,后推/前进 x 年的时间
     *
     * @param pattern "yyyy-MM-dd HH:mm:ss"
     * @param year    正数为后推, 负数前进
     * @return
     */
    public static String getFormatPlusReduceYear(String pattern, long year) {
        SimpleDateFormat sf = new SimpleDateFormat(pattern, Locale.getDefault());
        // 365L makes the product a long; in int arithmetic, 365 * 24 * 3600 * 1000 would overflow.
        // Each year counts as exactly 365 days, which is 31,536,000,000 ms, with no leap day. A
        // negative year moves the date into the past.
        return sf.format(new Date(System.currentTimeMillis() + 365L * 24 * 3600 * 1000 * year));
    }

    /**
     * 格式化当前日期
     *
     * @return 20:16:31 2016-02-31-> 2016-02-31
     */
    public static String formatDate4CurSecond() {
        // Date only, in the device time zone.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sf.format(new Date(System.currentTimeMillis()));
    }


    public static LdodoLogcatListBean printParams(String TAG, String URL, HttpParams params) {
        // Forwards to the four-argument overload with printLog set to true and returns its result.
        return printParams(TAG, URL, params, true);
    }

    public static LdodoLogcatListBean printParams(String TAG, String URL, Map<String, String> params) {
        return null;
    }

    public static LdodoLogcatListBean printParams(String TAG, String URL, HttpParams httpParams, boolean printLog) {
        return null;
    }

    public static LdodoLogcatListBean printRequestJson(String TAG, String URL, String JSON_STR) {
        return null;
    }

    /**
     * 压缩图规则 (缩略图, 缩略图, 详情页)
     */
    /**************************************************************************/

    private static String parseImg2Compress(String imgUrl, String suffix) {
        if (TextUtils.isEmpty(imgUrl))
            return "";
        if (imgUrl.lastIndexOf(".") == -1) // 找不到 .
            return imgUrl;
        String substring = imgUrl.substring(imgUrl.lastIndexOf(".") + 1);
        substring = substring.toLowerCase();
        // gif 不能压缩
        if (substring.equals("gif")) {
            return imgUrl;
        }
        // webp 不能压缩
        if (substring.equals("webp")) {
            return imgUrl;
        }
        if (imgUrl.lastIndexOf("/") == -1) // 找不到 /
            return imgUrl;
        String startUrl = imgUrl.substring(0, imgUrl.lastIndexOf("/"));
        String endUrl = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
        // contains finds the markers anywhere in the file name, not just at its start, so a name
        // such as my_s_photo.jpg is also left alone.
        if (endUrl.contains("b_") || endUrl.contains("m_") || endUrl.contains("s_"))
            return imgUrl;
        // startUrl excludes the last slash, so the format string puts it back between the
        // directory and the prefixed name.
        return String.format(Locale.getDefault(), "%s/%s%s", startUrl, suffix, endUrl);
    }

    /**
     * 忽略gif资源
     *
     * @param imgUrl 原图 http://img.example/files/original/xxx.jpg
     * @return 详情图 http://img.example/files/original/b_xxx.jpg
     */
    public static String parseImg2Compress$B(String imgUrl) {
        // The $B, $M and $S methods pair with ForB, ForM and ForS: each pair passes the same
        // prefix to parseImg2Compress and returns the same result.
        return parseImg2Compress(imgUrl, "b_");
    }

    /**
     * 忽略gif资源
     *
     * @param imgUrl 原图 http://img.example/files/original/xxx.jpg
     * @return 中等缩略图 http://img.example/files/original/m_xxx.jpg
     */
    public static String parseImg2Compress$M(String imgUrl) {
        return parseImg2Compress(imgUrl, "m_");
    }

    /**
     * 忽略gif资源
     *
     * @param imgUrl 原图 http://img.example/files/original/xxx.jpg
     * @return 局部缩略图 http://img.example/files/original/s_xxx.jpg
     */
    public static String parseImg2Compress$S(String imgUrl) {
        return parseImg2Compress(imgUrl, "s_");
    }

    /**
     * 忽略gif资源
     *
     * @param imgUrl 原图 http://img.example/files/original/xxx.jpg
     * @return 详情图 http://img.example/files/original/b_xxx.jpg
     */
    public static String parseImg2CompressForB(String imgUrl) {
        // Same call as parseImg2Compress$B.
        return parseImg2Compress(imgUrl, "b_");
    }

    /**
     * 忽略gif资源
     *
     * @param imgUrl 原图 http://img.example/files/original/xxx.jpg
     * @return 中等缩略图 http://img.example/files/original/m_xxx.jpg
     */
    public static String parseImg2CompressForM(String imgUrl) {
        return parseImg2Compress(imgUrl, "m_");
    }

    /**
     * 忽略gif资源
     *
     * @param imgUrl 原图 http://img.example/files/original/xxx.jpg
     * @return 局部缩略图 http://img.example/files/original/s_xxx.jpg
     */
    public static String parseImg2CompressForS(String imgUrl) {
        return parseImg2Compress(imgUrl, "s_");
    }

    /**
     * 压缩图到原图 (缩略图, 中等缩略图,角色图) 为 原图
     *
     * @param picUrl 压缩图 http://img.example/user/portrait/s_xxx.jpg
     * @return 原图 http://img.example/user/portrait/xxx.jpg
     */
    public static String convertCompressImg2Origin(String picUrl) {
        if (TextUtils.isEmpty(picUrl))
            return "";
        if (picUrl.lastIndexOf("/") == -1) // 找不到 /
            return picUrl;
        // startUrl keeps the trailing slash and endUrl is the bare file name. The format call
        // trims that slash and adds one back, so the directory is preserved:
        // .../portrait/m_xxx.jpg gives .../portrait/xxx.jpg.
        String startUrl = picUrl.substring(0, picUrl.lastIndexOf("/") + 1);
        String endUrl = picUrl.substring(picUrl.lastIndexOf("/") + 1);
        // A file name containing none of the three markers is returned unchanged.
        if (!endUrl.contains("b_") && !endUrl.contains("m_") && !endUrl.contains("s_"))
            return picUrl;
        // substring(2) drops the first two characters whatever they are, so the marker must sit at
        // the start of the file name for the original name to come back.
        String format = String.format(Locale.getDefault(), "%s/%s", startUrl.substring(0, startUrl.lastIndexOf("/")), endUrl.substring(2));
        LOG.ERROR(TAG, "压缩图到原图 转换: \n压缩图    -> " + picUrl + "\n原图      -> " + format);
        return format;
    }

    /**
     * 图片处理后缀
     *
     * @param imgUrl 图片地址
     * @return GIF(动态) 或 NOR(其他)
     */
    public static LduoduoImgMimeType checkImgMimeType(String imgUrl) {
        if (TextUtils.isEmpty(imgUrl))
            return LduoduoImgMimeType.NOR;
        if (imgUrl.lastIndexOf(".") == -1) // 找不到 .
            return LduoduoImgMimeType.NOR;
        // Lowercases the text after the last dot, so xxx.GIF yields GIF. A trailing query such as
        // .gif?x=1 stays in the extension and yields NOR. Empty input or a missing dot also yields
        // NOR.
        String substring = imgUrl.substring(imgUrl.lastIndexOf(".") + 1);
        substring = substring.toLowerCase();
        LOG.ERROR(TAG, "chechImgMimeType: 检查图片url类型\n" + substring);
        if (substring.equals("gif")) { // gif类型
            return LduoduoImgMimeType.GIF;
        } else { // 其他类型
            return LduoduoImgMimeType.NOR;
        }
    }

    /**
     * 检测图片是否是gif类型
     *
     * @param bean
     * @return
     */
    public static boolean checkImageGif(ImgBean bean) {
        if (bean == null)
            return false;
        String picUrl = bean.getPicUrl();
        if (TextUtils.isEmpty(picUrl))
            return false;
        int tail = picUrl.lastIndexOf(".");
        if (tail <= -1)
            return false;
        // suffix starts at the last dot. startsWith lets a trailing query pass, so .gif?x=1 is
        // true, but mixed case is not matched: .Gif is false.
        String suffix = picUrl.substring(tail, picUrl.length());
        if (suffix.startsWith(".gif") || suffix.startsWith(".GIF"))
            return true;
        return false;
    }

    /**
     * 检测图片是否是超长图片
     *
     * @param bean
     * @return
     */
    public static boolean checkImageGreatLong(ImgBean bean) {
        if (bean == null)
            return false;
        // An empty width or height counts as 0, which returns false; non-numeric text makes
        // Integer.parseInt throw NumberFormatException.
        int picWidth = TextUtils.isEmpty(bean.getPicWidth()) ? 0 : Integer.parseInt(bean.getPicWidth());
        int picHeight = TextUtils.isEmpty(bean.getPicHeight()) ? 0 : Integer.parseInt(bean.getPicHeight());
        if (picHeight == 0 || picWidth == 0)
            return false;
        // Long means strictly taller than three times the width: 300 wide and 901 high is true,
        // 900 high is false.
        if (picHeight > (picWidth * 3))
            return true;
        return false;
    }

    public static boolean checkJsonAvailable(String json) {
        if (TextUtils.isEmpty(json))
            return false;
        try {
            // Both parsers must accept the text. JSONObject demands a top-level object, so an
            // array such as [1] or a bare value is rejected even though Gson can parse it. Any
            // exception is logged and yields false.
            new JSONObject(json);
            new JsonParser().parse(json);
            return true;
        } catch (Exception e) {
            LOG.ERROR(TAG, "isGoodJson: json 解析异常\n" + e.getMessage());
            return false;
        }
    }


    /**
     * Indexed by a digit's position counted from the right. formatInt2Text reads index pos % 4 for
     * the unit inside a group of four, and index pos itself only at positions 4 and 8, to close a
     * group with 万 or 亿.
     */
    static String[] units = {"", "十", "百", "千", "万", "十万", "百万", "千万", "亿", "十亿", "百亿", "千亿", "万亿"};
    /**
     * Maps a digit from 0 to 9 to its Chinese numeral by index.
     */
    static char[] numArray = {'零', '一', '二', '三', '四', '五', '六', '七', '八', '九'};

    /**
     * 格式化数字为汉字
     *
     * @param d
     * @return
     */
    public static String formatInt2Text(int d) {
        // Each digit is emitted with the unit for its place within its group of four, and 万 or 亿
        // closes a non-empty group. A run of zeros yields a single 零 only when a non-zero digit
        // follows: 105 -> 一百零五, 1005 -> 一千零五, 10 -> 一十, 12 -> 一十二. d must be non-negative, because a leading '-' makes
        // Integer.valueOf throw NumberFormatException.
        StringBuilder stringBuilder = new StringBuilder();
        String temp = String.valueOf(d);
        char[] val = temp.toCharArray();
        int len = val.length;

        boolean pendingZero = false;
        boolean groupHasValue = false;
        for (int i = 0; i < len; i++) {
            // Converts the digit character to its value through a one-character string.
            int n = Integer.valueOf(val[i] + "");
            boolean isZero = (n == 0);
            // pos is this digit's power of ten, so in 12345 the 1 has pos 4.
            int pos = (len - 1) - i;
            String unit = units[pos % 4];
            if (isZero) {
                if (len == 1) { // 只有一位 0 显示 零字
                    stringBuilder.append(numArray[n]);
                } else { // 连在一起的 0 在下一个非零数字前显示一个 零字
                    pendingZero = true;
                }
            } else { // 非零直接添加
                if (pendingZero)
                    stringBuilder.append(numArray[0]);
                pendingZero = false;
                groupHasValue = true;
                stringBuilder.append(numArray[n]);
                stringBuilder.append(unit);
            }
            // At positions 4 and 8, the group that just ended is closed with 万 or 亿, but only if
            // it held a non-zero digit, so 100000000 prints 一亿 with no 万. Tracing 100010000: the 1
            // at pos 8 gives 一亿, the zeros set pendingZero, and the 1 at pos 4 gives 零一 followed
            // by 万, so the result is 一亿零一万. 10001 gives 一万零一.
            if (pos > 0 && pos % 4 == 0 && groupHasValue) { // 万 / 亿
                stringBuilder.append(units[pos]);
                groupHasValue = false;
            }
        }
        return stringBuilder.toString();
    }

    public static String parseNum4Moment(double num, int z) {
        // Below 1000 the number is printed with at most three decimals and no trailing zeros. From
        // 1000 to below 10000 it is divided by 1000, rounded to z decimals and given a k; from
        // 10000 up it is divided by 10000 and given a w. 1500 gives 1.5k, 2000 gives 2k, and 12345
        // with z 1 gives 1.2w. String.format with Locale.US writes a dot, so Double.parseDouble
        // can read the rounded text back.
        DecimalFormat decimalFormat = new DecimalFormat("#######.###");
        String string;
        if (num < 1000)
            string = decimalFormat.format(num);
        else if (num >= 1000 && num < 10000)
            string = decimalFormat.format(Double.parseDouble(String.format(Locale.US, "%." + z + "f", num / 1000))) + "k";
        else
            string = decimalFormat.format(Double.parseDouble(String.format(Locale.US, "%." + z + "f", num / 10000))) + "w";
        return string;
    }

    public static String parseNum4Moment(double num) {
        // One decimal place is the default precision for the k and w forms.
        return parseNum4Moment(num, 1);
    }

    /**
     * 格式化运动记录数字, 保留一位小数
     *
     * @param f
     * @return
     */
    public static String formatNum4SportRecord(double f) {
        return formatNum4SportRecord(f, 1);
    }

    /**
     * 格式化运动记录数字, 保留两位小数
     *
     * @param f
     * @return
     */
    public static String formatNum4SportRecordTwo(double f) {
        return formatNum4SportRecord(f, 2);
    }

    /**
     * 格式化运动记录数字
     *
     * @param f
     * @return
     */
    public static String formatNum4SportRecord(double f, int z) {
        DecimalFormat decimalFormat = new DecimalFormat("#######.####");
        // Rounds to z decimals through String.format with a US dot, then the # pattern removes
        // trailing zeros up to four places: 3.10 with z 2 becomes 3.1, and 2.0 becomes 2.
        double aDouble = Double.parseDouble(String.format(Locale.US, "%." + z + "f", f));
        return decimalFormat.format(aDouble);
    }

    /**
     * 格式化double数字
     *
     * @param f double数字
     * @param z 保留小数位数
     * @return
     */
    public static String formatDoubleValWith2Digits(double f, int z) {
        // The 0.00 pattern asks for two fraction digits, but setMaximumFractionDigits also lowers
        // the minimum to z when z is smaller, so z 1 formats 2.25 as 2.3. With z of 2 or more, at
        // least two digits show: 1.5 with z 3 gives 1.50. Rounding is HALF_UP, so 1.125 with z 2
        // gives 1.13.
        DecimalFormat df = new DecimalFormat("#0.00");
        df.setMaximumFractionDigits(z);
        df.setGroupingSize(0);
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(f);
    }

    public static String formatNum2(String num) {
        // Up to two decimals with trailing zeros dropped, using DecimalFormat's default HALF_EVEN
        // rounding: 3.456 gives 3.46 and 3.10 gives 3.1. Non-numeric text throws
        // NumberFormatException.
        DecimalFormat decimalFormat = new DecimalFormat("######.##");
        double number = Double.parseDouble(num);
        return decimalFormat.format(number);
    }

    public static String parseRemarkOrNickname(String nickname, String remark) {
        // A non-empty remark wins; otherwise the nickname is used; when both are empty, a fixed
        // fallback label is returned. Whitespace-only text counts as non-empty.
        if (TextUtils.isEmpty(nickname) && TextUtils.isEmpty(remark)) {
            return "练多多用户";
        } else if (TextUtils.isEmpty(remark)) {
            return nickname;
        } else {
            return remark;
        }
    }

    public static String parseRemarkOrNicknameOfReview(String nickname, String remark) {
        // Same selection rule as parseRemarkOrNickname.
        if (TextUtils.isEmpty(nickname) && TextUtils.isEmpty(remark)) {
            return "练多多用户";
        } else if (TextUtils.isEmpty(remark)) {
            return nickname;
        } else {
            return remark;
        }
    }

    public static String char2Unicode(String content) {
        if (TextUtils.isEmpty(content))
            return "";
        StringBuilder sb = new StringBuilder();
        // Each UTF-16 char becomes a backslash, a u and its lowercase hex value with no zero
        // padding: A gives 41 after the prefix and 中 gives 4e2d. A character outside the Basic
        // Multilingual Plane yields two escapes, one per surrogate.
        for (int i = 0; i < content.length(); i++) {
            char c = content.charAt(i);
            sb.append("\\u");
            String s = Integer.toHexString(c);
            sb.append(s);
        }
        return sb.toString();
    }

    public static String char2WeekOfClubDetail(String content) {
        if (TextUtils.isEmpty(content)) return "";
        char[] chars = content.toCharArray();
        // Exactly seven characters return the all-week label whatever those characters are.
        if (chars.length == 7)
            return "周一到周日";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chars.length; i++) {
            char aChar = chars[i];
            // The 周 prefix is written once, before the first character, even when that character
            // is not a digit.
            if (i == 0)
                sb.append("周");
            // Non-digit characters are skipped. Digits map through convertWeek4NumOfClub, where 1
            // to 7 mean Monday to Sunday and other digits give empty text: 135 gives 周一、三、五.
            if (TextUtils.isDigitsOnly(String.valueOf(aChar))) {
                int c = Integer.parseInt(String.valueOf(aChar));
                String txt = convertWeek4NumOfClub(c);
                sb.append(txt);
                if (i != chars.length - 1) {
                    sb.append("、");

                }
            }
        }
        return sb.toString();
    }

    public static String formatDate4ClubDetail(String date) {
        if (TextUtils.isEmpty(date))
            return "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINESE);
        SimpleDateFormat originFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
        try {
            // parse reads only the leading yyyy-MM-dd and ignores what follows, so 2016-07-24
            // 09:00 parses. The text from the first space onward is then appended, giving
            // 2016年07月24日 09:00.
            Date parse = originFormat.parse(date);
            String hms = "";
            if (date.contains(" ")) {
                hms = date.substring(date.indexOf(" "), date.length());
            }
            return simpleDateFormat.format(parse) + hms;
        } catch (ParseException e) {
            LOG.ERROR(TAG, "formatDate4ClubDetail: 日期转换格式异常\n" + e.getMessage());
        }
        // Reached only after a logged ParseException; the input is returned unchanged.
        return date;
    }

    /**
     * 比较 yyyy-mm-dd a 与 yyyy-mm-dd b 时间差 if b - a >= x years
     *
     * @param a 减数
     * @param b 被减数
     * @param x 年
     * @return 如果 b - a >= x years 返回 true, 否则返回false
     */
    public static boolean compareDateAndDate(String a, String b, int x) {
        // days is an inclusive count, so for x 1 the dates 2016-01-01 and 2016-12-30 give 365 and
        // pass. Unparseable input yields 0, which passes only when x is 0 or less.
        int days = calculateYearOfDateOffset(a, b);
        if (days >= 365 * x) {
            return true;
        }
        return false;
    }

    /**
     * 计算两天之间相差的天数
     *
     * @param a yyyy-MM-dd
     * @param b yyyy-MM-dd
     * @return
     */
    public static int calculateYearOfDateOffset(String a, String b) {
        if (a != null && b != null) {
            Date _a, _b;
            SimpleDateFormat yy_mm_dd = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
            try {
                _a = yy_mm_dd.parse(a);
                _b = yy_mm_dd.parse(b);
                if (_a != null && _b != null) {
                    // Whole days between the two dates in the device time zone, truncated by
                    // integer division, plus one so that equal dates give 1: 2016-07-24 and
                    // 2016-07-26 give 3. When b is before a, the result is zero or negative.
                    long _diff = (_b.getTime() - _a.getTime()) / (1000 * 60 * 60 * 24);
                    return (int) (_diff + 1);
                }
            } catch (ParseException e) {
            }
        }
        // Null input or a ParseException gives 0.
        return 0;
    }

    /**
     * 格式化手机号 138xxxx0000
     *
     * @param oldPhone
     * @return
     */
    public static String formatPhoneForIgnore(String oldPhone) {
        if (TextUtils.isEmpty(oldPhone))
            return "";
        // Masks exactly 11 characters without checking that they are digits, using xxxx as the
        // mask: 13800001234 gives 138xxxx1234. Other lengths come back unchanged.
        if (oldPhone.length() != 11)
            return oldPhone;
        String first = oldPhone.substring(0, 3);
        String last = oldPhone.substring(7);
        return first + "xxxx" + last;
    }

    /**
     * 转换为星期
     */
    public static String convertDateToWeek(String str) {
        if (TextUtils.isEmpty(str))
            return "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
        Date date = null;
        try {
            // Parses the leading yyyy-MM-dd in the device zone; any exception, including a parse
            // failure, gives empty text.
            date = format.parse(str);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            int i = cal.get(Calendar.DAY_OF_WEEK);
            StringBuilder sb = new StringBuilder();
            sb.append("周");
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so 2016-07-24 gives 周日. The
            // default branch clears the prefix so that a bare 周 is never returned.
            switch (i) {
                case 1:
                    sb.append("日");
                    break;
                case 2:
                    sb.append("一");
                    break;
                case 3:
                    sb.append("二");
                    break;
                case 4:
                    sb.append("三");
                    break;
                case 5:
                    sb.append("四");
                    break;
                case 6:
                    sb.append("五");
                    break;
                case 7:
                    sb.append("六");
                    break;
                default:
                    sb.delete(0, sb.length());
                    break;
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 检测字符串 url 的类型 http https
     */
    public static boolean checkUrlIsHttp(String url) {
        if (TextUtils.isEmpty(url))
            return false;
        // Any text starting with http passes, which already covers https; this is a prefix test,
        // so httpx passes as well.
        return url.startsWith("http") ||
                url.startsWith("https");


    }

    /**
     * 获取图片类型
     */
    public static String obtainPictureType(String filePath) {
        try {

            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                String name = file.getName();

                // Returns the text after the last dot of the file name, so a.tar.gz gives gz. A
                // name without a dot makes lastIndexOf return -1, so the whole name comes back.
                // Empty input returns png.
                return name.substring(name.lastIndexOf(".") + 1);
            }
        } catch (Exception e) {

        }
        return "png";
    }

    /**
     * 检测文件后缀类型
     *
     * @param src
     * @return
     */
    public static LduoduoImgMimeType checkMimeType(String src) {
        if (TextUtils.isEmpty(src))
            return null;
        int tail = src.lastIndexOf(".");
        if (tail <= -1)
            return null;
        // suffix runs from the last dot, so endsWith here means the extension equals gif or mp4,
        // ignoring case: a.GIF gives GIF and a.mp4?x=1 gives NOR. Empty input or a missing dot
        // returns null rather than NOR.
        String suffix = src.substring(tail).toLowerCase();
        if (suffix.endsWith(".gif")) {
            return LduoduoImgMimeType.GIF;
        } else if (suffix.endsWith(".mp4")) {
            return LduoduoImgMimeType.MP4;
        } else {
            return LduoduoImgMimeType.NOR;
        }
    }

    /**
     * 计算两天相差的天数,默认北京时间
     */
    public static int calculateBothDateOffset(String pattern, String beginDate, String endDate) {
        if (TextUtils.isEmpty(beginDate) || TextUtils.isEmpty(endDate))
            return 0;
        // Both dates are parsed with the caller's pattern in Asia/Shanghai time. The millisecond
        // difference is truncated to whole days and one is added, so equal dates give 1 and
        // 2016-07-01 to 2016-07-03 gives 3. Any exception, including an invalid pattern, gives 0.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        Date date = null;
        try {
            date = sdf.parse(beginDate);
            long millionSeconds = sdf.parse(endDate).getTime();
            long offset = (millionSeconds - date.getTime()) / (24 * 3600 * 1000);
            return (int) Math.round(offset) + 1;
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * 解析时间为时间戳
     *
     * @param pattern
     * @param currentDate
     * @return
     */
    public static long parseDateMillis(String pattern, String currentDate) {
        if (TextUtils.isEmpty(currentDate)) {
            return 0;
        }
        // Reads the text as Asia/Shanghai time whatever the device zone: 2016-07-24 00:00 gives
        // the instant of 2016-07-23 16:00 UTC. Empty input or any parse failure returns 0, the
        // same value as the epoch itself.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            return sdf.parse(currentDate).getTime();
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * 两个 textview 使用
     *
     * @param context
     * @param fir_text
     * @param sec_text
     * @param fir_size dp value
     * @param sec_size dp value
     * @param fir_color
     * @param sec_color
     * @return
     */
    public static SpannableStringBuilder getSPDoubleStyle(Context context,
                                                          String fir_text,
                                                          String sec_text,
                                                          float fir_size,
                                                          float sec_size,
                                                          int fir_color,
                                                          int sec_color) {
        // The two texts are joined, and each part gets its own size, color and normal style. The
        // first part covers 0 to its own length and the second covers the rest: for Total and 12
        // the ranges are 0 to 5 and 5 to 7.
        SpannableStringBuilder text = new SpannableStringBuilder(fir_text + sec_text);
        int firstEnd = fir_text.length();
        int secondEnd = (fir_text + sec_text).length();
        // 设置Char颜色
        getTextC_S(text, context, 0, firstEnd, fir_size, fir_color, Typeface.NORMAL);
        getTextC_S(text, context, firstEnd, secondEnd, sec_size, sec_color, Typeface.NORMAL);
        return text;
    }

    public static SpannableStringBuilder getSPDoubleStyle(SpannableBean bean) {
        // Same as the Context overload, but takes texts, sizes, colors and typeface styles from
        // the bean.
        SpannableStringBuilder text = new SpannableStringBuilder(bean.firstT + bean.secondT);
        int firstEnd = bean.firstT.length();
        int secondEnd = (bean.firstT + bean.secondT).length();
        // 设置Char颜色
        getTextC_S(text, bean.context, 0, firstEnd, bean.firstSize, bean.firstColor, bean.fTypeFace);
        getTextC_S(text, bean.context, firstEnd, secondEnd, bean.secondSize, bean.secondColor, bean.sTypeFace);
        return text;
    }

    /**
     * 三段文本风格统一
     *
     * @param context
     * @param firT
     * @param secT
     * @param thirdT
     * @param firSize
     * @param secSize
     * @param thirdSize
     * @param fir_color
     * @param sec_color
     * @param third_color
     * @return
     */
    public static SpannableStringBuilder getSP_3_Style(Context context,
                                                       String firT,
                                                       String secT,
                                                       String thirdT,
                                                       float firSize,
                                                       float secSize,
                                                       float thirdSize,
                                                       int fir_color,
                                                       int sec_color,
                                                       int third_color) {
        // The three consecutive ranges end at the running lengths: for A, BC and D they are 0 to
        // 1, 1 to 3 and 3 to 4.
        SpannableStringBuilder text = new SpannableStringBuilder(firT + secT + thirdT);
        int firE = firT.length();
        int sceE = (firT + secT).length();
        int thirE = (firT + secT + thirdT).length();
        // 设置Char颜色
        getTextC_S(text, context, 0, firE, firSize, fir_color, Typeface.NORMAL);
        getTextC_S(text, context, firE, sceE, secSize, sec_color, Typeface.NORMAL);
        getTextC_S(text, context, sceE, thirE, thirdSize, third_color, Typeface.NORMAL);
        return text;
    }

    public static SpannableStringBuilder getSP_3_Style(SpannableBean bean) {
        // Bean form of the three-part builder, with a separate typeface style for each part.
        SpannableStringBuilder text = new SpannableStringBuilder(bean.firstT + bean.secondT + bean.thirdT);
        int firE = bean.firstT.length();
        int sceE = (bean.firstT + bean.secondT).length();
        int thirE = (bean.firstT + bean.secondT + bean.thirdT).length();
        // 设置Char颜色
        getTextC_S(text, bean.context, 0, firE, bean.firstSize, bean.firstColor, bean.fTypeFace);
        getTextC_S(text, bean.context, firE, sceE, bean.secondSize, bean.secondColor, bean.sTypeFace);
        getTextC_S(text, bean.context, sceE, thirE, bean.thirdSize, bean.thirdColor, bean.tTypeFace);
        return text;
    }


    private static void getTextC_S(SpannableStringBuilder text, Context context, int start, int end, float size, int color, int fType) {
        // The color and style spans are EXCLUSIVE_INCLUSIVE, so text inserted at the end of a
        // range takes its styling. The size span is INCLUSIVE_INCLUSIVE and also covers text
        // inserted at its start. None of the flags is SPAN_EXCLUSIVE_EXCLUSIVE, which
        // SpannableStringBuilder rejects for zero-length ranges, so an empty segment does not
        // throw.
        text.setSpan(new ForegroundColorSpan(color), start, end, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        text.setSpan(new StyleSpan(fType), start, end, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        // size is passed to SysUtils.dp2px together with the context, and AbsoluteSizeSpan takes
        // the resulting number as pixels.
        text.setSpan(new AbsoluteSizeSpan(SysUtils.dp2px(context, size)), start, end, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
    }

    public static String getFormatPrice(String format, String text) {
        // Empty text becomes 0.00. Otherwise the text is parsed and printed with two decimals,
        // then placed into format, which must take a string argument such as %s: with ¥%s and 3.5
        // the result is ¥3.50. Non-numeric text throws NumberFormatException.
        String price = !TextUtils.isEmpty(text) ? getParseDoublePrice(text) : "0.00";
        return String.format(format, price);
    }

    public static String getFormatText(String format, String text) {
        // Empty or null text becomes 0 before substitution.
        return String.format(format, TextUtils.isEmpty(text) ? "0" : text);
    }

    /**
     * 格式化double 数字
     * 0.6999999999999 -> 0.70
     * 1               -> 1.00
     *
     * @param content
     * @return
     */
    public static String getParseDoublePrice(String content) {
        // The 0.00 pattern always prints exactly two decimals with HALF_EVEN rounding: 2.5 gives
        // 2.50 and 3 gives 3.00. Symbols come from the device locale, so some locales print a
        // comma instead of a dot.
        Double b = Double.parseDouble(content);
        DecimalFormat df = new DecimalFormat("0.00"); // 保留两位小数
        return df.format(b);
    }

    /**
     * 转换指定格式时间
     *
     * @param data
     * @param dateFormat
     * @return
     */
    public static String dateFormat(String data, String dateFormat) {
        if (TextUtils.isEmpty(data))
            return data;
        // The first parse and format, in the device locale, normalizes the text to yyyy-MM-dd
        // HH:mm:ss because parse accepts one-digit fields: 2016-7-4 9:05:00 becomes 2016-07-04
        // 09:05:00. The text is then parsed again in Locale.CHINA and written with dateFormat. A
        // parse failure returns the text as it stands at that point.
        SimpleDateFormat formats = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = null;
        try {
            data = formats.format(formats.parse(data));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            date = sdf.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
            return data;
        }
        // An invalid dateFormat throws IllegalArgumentException, which is not caught.
        SimpleDateFormat sdf2 = new SimpleDateFormat(dateFormat, Locale.CHINA);
        return sdf2.format(date);
    }

    /**
     * 检测用户名是否合法
     *
     * @param str
     * @return
     */
    public static boolean checkUserName(String str) {
        return true;
    }

    /**
     * 转换指定格式的课程时间格式
     *
     * @param num
     * @return
     */
    public static String convertWeek4NumOfClub(int num) {
        String weekDay = "";
        // 1 to 7 map to Monday through Sunday; any other number, including 0, gives empty text.
        switch (num) {
            case 1:
                weekDay = "一";
                break;
            case 2:
                weekDay = "二";
                break;
            case 3:
                weekDay = "三";
                break;
            case 4:
                weekDay = "四";
                break;
            case 5:
                weekDay = "五";
                break;
            case 6:
                weekDay = "六";
                break;
            case 7:
                weekDay = "日";
                break;
        }
        return weekDay;
    }

}
