/*
 * An EditText that shows a clear icon in its right compound-drawable slot only while it has focus
 * and holds text, and empties itself when a touch ends over that slot. It watches its own text:
 * each change re-evaluates the icon and, if a search listener is set, restarts a 500 ms timer
 * whose task reports the text as it is when the timer fires.
 */
package com.mitebex.ldd.user.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.mitebex.ldd.user.R;

/**
 * Description:带清除按钮的输入框，输入停顿后自动回调搜索
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher {
    private static final long SEARCH_DELAY = 500L;

    public interface SearchLisener {
        void onAutoSearch(String text);
    }

    private final Drawable clearDrawable;
    private SearchLisener searchLisener;
    /**
     * Reads the text when it runs, not when it was posted, so only the latest text is reported;
     * null text becomes "".
     */
    private final Runnable searchTask = () -> {
        if (searchLisener != null) {
            searchLisener.onAutoSearch(getText() == null ? "" : getText().toString());
        }
    };

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearDrawable = ContextCompat.getDrawable(context, R.drawable.ic_edit_clear);
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // A focus listener set from outside replaces this one, and the icon then no longer follows
        // focus.
        setOnFocusChangeListener((v, hasFocus) -> showClear(hasFocus && length() > 0));
        addTextChangedListener(this);
    }

    public void setSearchLisener(SearchLisener searchLisener) {
        this.searchLisener = searchLisener;
    }

    private void showClear(boolean show) {
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], show ? clearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getTotalPaddingRight includes the drawable and the padding, so an UP event to the right
        // of that edge counts as a tap on the icon.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        showClear(hasFocus() && s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (searchLisener != null) {
            removeCallbacks(searchTask);
            // Removing the pending task first restarts the wait: changes at 0, 300 and 600 ms give
            // one search at 1100 ms.
            postDelayed(searchTask, SEARCH_DELAY);
        }
    }
}
