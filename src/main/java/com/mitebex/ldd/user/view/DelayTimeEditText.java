/*
 * A price input field that debounces typing. Each text change cancels any pending check and
 * schedules a new one 500 ms later, so only the last edit in a burst is processed. The check runs
 * on the handler. It toggles a ¥ prefix drawable and the hint, normalises leading or trailing
 * dots, and reports the parsed value to the EditTextLisener, using -1 for empty. The keyboard's
 * Done action hides the soft keyboard. getInputValue and isEtEmpty read the current text directly
 * and apply the same empty-means-minus-one rule.
 */
package com.mitebex.ldd.user.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseHandler;
import com.mitebex.ldd.user.view.snappingstepper.SnappingStepper;

@SuppressLint("AppCompatCustomView")
public class DelayTimeEditText extends EditText {
    private Context context;
    private TextDrawable textDrawable;

    private static final String TAG = "DelayTimeEditText";
    /**
     * Receives COMPLETE_OK from mRunnable once typing has paused, and does the check on the
     * handler's thread.
     */
    private Handler mHandler = new BaseHandler<>(SnappingStepper.class, new BaseHandler.BaseHandlerCallBack() {
        @Override
        public void callBack(Message msg) {
            if (COMPLETE_OK == msg.what) {
                Log.d(TAG, "handleMessage() returned:输入完成 " + Float.parseFloat("1."));
                String result = getText().toString().trim();
                // The ¥ drawable and hint are updated from the trimmed text before it is replaced
                // with "-1", so empty input brings the hint back and removes the prefix.
                setTextStartDrawable(!TextUtils.isEmpty(result));
                result = TextUtils.isEmpty(result) ? "-1" : result;
                // A leading dot such as ".5" is replaced by "1.0", and the listener is skipped
                // here. The setText starts a new debounce cycle, which then reports 1.0.
                if (result.startsWith(".")) {
                    setText("1.0");
                    return;
                }
                double d = Double.parseDouble(result);
                // A trailing dot is normalised. For example, "12." parses to 12.0 and becomes
                // "12.0", which schedules another check for the rewritten text. The current value
                // is still reported below.
                if (result.endsWith(".")) {
                    setText(String.valueOf(d));
                }
                if (null != lisener)
                    lisener.onLisenerValue(d);
            }
        }
    });
    private static final int COMPLETE_OK = 1000;
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(COMPLETE_OK);
        }
    };

    private EditTextLisener lisener;

    public DelayTimeEditText(Context context) {
        super(context);
    }

    /**
     * The ¥ drawable, Done handling, digit filter, debounce watcher and sized hint are configured
     * only in this constructor. The one- and three-argument constructors leave them unset.
     */
    public DelayTimeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        textDrawable = new TextDrawable(context);
        textDrawable.setTextColor(getResources().getColor(R.color.c_title));
        textDrawable.setTextSize(15);
        textDrawable.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        textDrawable.setText("¥");
        // The top of the bounds starts 2 px down, which shifts the ¥ sign slightly downward
        // relative to the text.
        textDrawable.setBounds(0, 2, textDrawable.getMinimumWidth(), textDrawable.getMinimumHeight());
        setImeOptions(EditorInfo.IME_ACTION_DONE);
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Log.e(TAG, "afterTextChanged: ----------------->" + DelayTimeEditText.this.getText().toString().trim());
                    ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Returning true consumes every editor action, not just Done.
                return true;
            }
        });
        // Only digits and a single dot can be typed, so no minus sign is entered and -1 only
        // stands for empty.
        setKeyListener(DigitsKeyListener.getInstance(false, true));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d(TAG, "onTextChanged() returned: ");
                // Clearing all pending callbacks and messages restarts the 500 ms wait on every
                // keystroke, so the check fires only after typing stops.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(mRunnable, 500);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        setEditTextHintSize(this, getResources().getString(R.string.et_fixed_price_hint), 15);
    }

    public DelayTimeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The hint is wrapped in a span sized in dp, because the last AbsoluteSizeSpan argument is
     * true. It is therefore 15 dp in the calls here, independent of the text size.
     */
    public static void setEditTextHintSize(EditText editText, String str, int textSize) {
        SpannableString ss = new SpannableString(str);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(textSize, true);
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (editText.getHint() != null) {
            editText.setHint(null);
        }
        editText.setHint(new SpannedString(ss));
    }

    public void setLisener(EditTextLisener lisener) {
        this.lisener = lisener;
    }

    /**
     * Returns -1 for empty or blank text, the same sentinel the debounced check passes to the
     * listener. Otherwise it returns the parsed number.
     */
    public double getInputValue(){
        return !TextUtils.isEmpty(getText().toString().trim())?
                Double.parseDouble(getText().toString().trim()):-1;
    }

    public interface EditTextLisener {
        void onLisenerValue(double m);
    }

    private void setTextStartDrawable(boolean isHasContent) {
        Log.e(TAG, "setTextStartDrawable: -------" + isHasContent);
        // With content, the hint is cleared and the ¥ drawable is shown at the start. Without
        // content, the hint returns and the drawable is removed.
        setEditTextHintSize(this, isHasContent ? "" : getResources().getString(R.string.et_fixed_price_hint), 15);
        setCompoundDrawables(isHasContent ? textDrawable : null, null, null, null);
    }

    public boolean isEtEmpty(){
        return TextUtils.isEmpty(getText().toString().trim());
    }

}
