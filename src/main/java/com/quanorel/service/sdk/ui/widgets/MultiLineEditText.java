/*
 * A text input that wraps instead of scrolling sideways: multi-line input type, no horizontal
 * scrolling, and a height capped at four lines, after which the text scrolls inside it.
 */
package com.quanorel.service.sdk.ui.widgets;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The message input: wraps onto up to four lines.
 */
public class MultiLineEditText extends AppCompatEditText {
    public MultiLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        setHorizontallyScrolling(false);
        setMaxLines(4);
    }
}
