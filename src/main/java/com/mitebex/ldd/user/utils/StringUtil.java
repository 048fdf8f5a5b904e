/*
 * Collects string checks, decimal rounding and styled text. Validators match whole strings against
 * precompiled patterns and return false for null; rounding goes through BigDecimal with HALF_UP;
 * the multi-part styled-text methods either delegate to GzCharTool or append segments to a
 * SpannableStringBuilder, each segment with its own size span.
 */
package com.mitebex.ldd.user.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.mitebex.ldd.user.bean.SpannableBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

/**
 * 字符串判断、数字取舍与分段样式
 */
public class StringUtil {

    /**
     * 11 digits starting with 1; only the shape is checked.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    /**
     * 15 digits, or 17 digits followed by a digit or X in either case; no checksum is computed.
     */
    private static final Pattern ID_NO = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");
    private static final Pattern PASSPORT = Pattern.compile("^[A-Za-z0-9]{5,21}$");
    /**
     * 12, 15 or 18 characters; the last of 18 may be X or x.
     */
    private static final Pattern DRIVE_CARD = Pattern.compile("^(\\d{12}|\\d{15}|\\d{17}[\\dXx])$");

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isMobile(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }

    public static boolean isIdNo(String s) {
        return s != null && ID_NO.matcher(s).matches();
    }

    public static boolean isIdPassNo(String s) {
        return s != null && PASSPORT.matcher(s).matches();
    }

    public static boolean isDriveCardNo(String s) {
        return s != null && DRIVE_CARD.matcher(s).matches();
    }

    /** 四舍五入保留 scale 位小数，如 ("1.005", 2) -> "1.01" */
    public static String roundDoubleHalfUp(String value, int scale) {
        // new BigDecimal parses the text exactly, so no binary error enters before rounding; trim
        // allows surrounding spaces, and null or non-numeric text throws.
        return new BigDecimal(value.trim()).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static double roundDoubleHalfUp(double value, int scale) {
        // BigDecimal.valueOf goes through Double.toString, so 1.005 rounds to 1.01 here rather
        // than the 1.00 that new BigDecimal(1.005) would give; doubleValue drops trailing zeros.
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** 四舍五入后去掉多余的 0，整数不带小数点，如 ("20.0", 0) -> "20" */
    public static String roundIntHalfUp(String value, int scale) {
        BigDecimal d = new BigDecimal(value.trim()).setScale(scale, RoundingMode.HALF_UP).stripTrailingZeros();
        // stripTrailingZeros turns 20 into 2E+1 with scale -1; resetting to scale 0 keeps the
        // output a plain integer. ("12.50", 2) gives "12.5".
        return (d.scale() < 0 ? d.setScale(0) : d).toPlainString();
    }

    /** a 是否大于 b */
    public static boolean comapreDouble(double a, double b) {
        // Double.compare orders NaN above every number and 0.0 above -0.0, so (NaN, 1) and (0.0,
        // -0.0) both give true.
        return Double.compare(a, b) > 0;
    }

    /** 去掉 s 中所有的 del，如 ("1,234.00", ",") -> "1234.00" */
    public static String deleteCharString(String s, String del) {
        // replace matches del literally, not as a regex, so "." removes only dots.
        return s == null ? null : s.replace(del, "");
    }

    /** text 中出现的 keyword 全部以 color 显示 */
    public static CharSequence matcherSearchTitle(String text, String keyword, int color) {
        SpannableString sp = new SpannableString(text == null ? "" : text);
        // The empty-keyword guard keeps the loop finite: indexOf("") matches at every index with
        // length 0, so i would never advance.
        if (TextUtils.isEmpty(keyword) || text == null) return sp;
        // Matching is case-sensitive and resumes after each hit, so "aa" in "aaa" colors only the
        // first two characters.
        for (int i = text.indexOf(keyword); i >= 0; i = text.indexOf(keyword, i + keyword.length())) {
            sp.setSpan(new ForegroundColorSpan(color), i, i + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }

    public static SpannableStringBuilder getSPDoubleStyle(SpannableBean bean) {
        return GzCharTool.getSPDoubleStyle(bean);
    }

    public static SpannableStringBuilder getSP_3_Style(SpannableBean bean) {
        return GzCharTool.getSP_3_Style(bean);
    }

    public static String getParseDoublePrice(String content) {
        return GzCharTool.getParseDoublePrice(content);
    }

    /** 两段文字，字号为 dp，颜色为色值 */
    public static SpannableStringBuilder getDoubleStyle(Context context, String first, String second,
                                                        float firstSize, float secondSize, int firstColor, int secondColor) {
        return GzCharTool.getSPDoubleStyle(context, first, second, firstSize, secondSize, firstColor, secondColor);
    }

    /** 两段文字，字号为 dp，颜色为颜色资源 */
    public static SpannableStringBuilder handleStyle(Context context, String first, String second,
                                                     int firstSize, int secondSize, int firstColorRes, int secondColorRes) {
        // Color resource ids are resolved with Resources.getColor here, then the call matches
        // getDoubleStyle.
        return GzCharTool.getSPDoubleStyle(context, first, second, firstSize, secondSize,
                context.getResources().getColor(firstColorRes), context.getResources().getColor(secondColorRes));
    }

    /** 三段文字，字号为 dp，颜色为颜色资源 */
    public static SpannableStringBuilder setThreeText(Context context, String first, String second, String third,
                                                      int firstSize, int secondSize, int thirdSize,
                                                      int firstColorRes, int secondColorRes, int thirdColorRes) {
        return GzCharTool.getSP_3_Style(context, first, second, third, firstSize, secondSize, thirdSize,
                context.getResources().getColor(firstColorRes), context.getResources().getColor(secondColorRes),
                context.getResources().getColor(thirdColorRes));
    }

    /** 三段文字，只设字号（dp） */
    public static SpannableStringBuilder setThreeTextSize(Context context, String first, String second, String third,
                                                          int firstSize, int secondSize, int thirdSize) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        appendSized(sb, context, first, firstSize);
        appendSized(sb, context, second, secondSize);
        appendSized(sb, context, third, thirdSize);
        return sb;
    }

    private static void appendSized(SpannableStringBuilder sb, Context context, String s, int sizeDp) {
        // start is taken before appending, so the span covers only this segment;
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps later segments from inheriting this size, which is
        // converted from dp to px.
        int start = sb.length();
        sb.append(s);
        sb.setSpan(new AbsoluteSizeSpan(SysUtils.dp2px(context, sizeDp)), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
