package com.quanorel.service.sdk.ui.utils;

import android.content.Context;
import android.text.SpannableString;

/**
 * The emoji of the chat's emotion panel (Unicode, drawn by the system font).
 */
public class EmojiUtil {
    public static final String[] EMOJIS = {"😀", "😂", "😊", "😍", "😉", "😎", "😢", "😡", "👍", "👏", "🙏", "🌹"};

    /** The text as shown in a chat row. */
    public static SpannableString getExpressionString(Context context, String content) {
        return new SpannableString(content == null ? "" : content);
    }
}
