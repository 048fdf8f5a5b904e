/*
 * Marks parts of chat text with spans. The first method scans the text three times, for e-mail
 * addresses, web URLs and phone numbers. span sets a span only where the matched range has none
 * yet, so an earlier pass wins any overlap. The second method puts a given span on the last word
 * of a notice.
 */
package com.quanorel.service.sdk.ui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Patterns;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanUtils {
    /**
     * Matches 11 digits starting with 1 and then 3 to 9, or a 0 followed by two or three more
     * digits, an optional hyphen and 7 or 8 digits. The lookarounds stop a match from starting or
     * ending inside a longer run of digits.
     */
    private static final Pattern PHONE = Pattern.compile("(?<!\\d)(1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8})(?!\\d)");

    /** Links, e-mail addresses and phone numbers of the text, tappable in color. */
    public static SpannableString getSpannableContent(Context context, SpannableString text, int color) {
        SpannableString s = new SpannableString(text);
        String raw = s.toString();
        Matcher m = Patterns.EMAIL_ADDRESS.matcher(raw);
        while (m.find()) span(s, new SpanWithEmail(m.group(), m.group(), context, color, true), m);
        m = Patterns.WEB_URL.matcher(raw);
        while (m.find()) {
            // URL matches that contain @ are skipped, so parts of e-mail addresses are not turned
            // into links.
            if (!m.group().contains("@")) span(s, new SpanWithLink(m.group(), m.group(), context, color, true), m);
        }
        m = PHONE.matcher(raw);
        while (m.find()) span(s, new SpanWithNumber(m.group(), m.group(), context, color, true), m);
        return s;
    }

    /** content with special over its words after the last space at or after from (the link of a notice). */
    public static SpannableString getSpannableContent(Context context, SpannableString base, String content, int from, SpanWithSpecial special) {
        SpannableString s = base != null ? base : new SpannableString(content == null ? "" : content);
        // Example: for "see the link", lastIndexOf gives 7, so start is 8. With no space, start is
        // 0, and the whole text is spanned only when from is 0.
        int start = s.toString().lastIndexOf(' ') + 1;
        if (start >= from && start < s.length()) {
            s.setSpan(special, start, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    private static boolean free(SpannableString s, Matcher m) {
        // Any span at all in the range counts, including spans already carried in from the text
        // passed in.
        return s.getSpans(m.start(), m.end(), Object.class).length == 0;
    }

    private static void span(SpannableString s, Object span, Matcher m) {
        if (free(s, m)) s.setSpan(span, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
