/*
 * Builds an input field whose left and right compound drawables each show either a text label (a
 * TextDrawable) or an image, all set from the PasswordEditText styleable attributes. The
 * three-argument constructor reads those attributes by index into fields, then calls setDrawable,
 * which turns the fields into drawables and passes them to ViewUtils.setEtDrawables. The view is
 * its own TextWatcher, so afterTextChanged keeps keyWord equal to the trimmed text. onKeyDown
 * hands that keyWord to the RightLisener when Enter is pressed. setEtRightTextIcon can later
 * replace just the right-hand drawable.
 */
package com.mitebex.ldd.user.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Layout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.utils.CountDownTimerUtils;
import com.mitebex.ldd.user.utils.DensityUtils;
import com.mitebex.ldd.user.utils.ViewUtils;

/**
 * 自定义更多样式的  EditText
 * 左Drawable   右列Drawable
 */
@SuppressLint("AppCompatCustomView")
public class PasswordEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {
    private static final String TAG = PasswordEditText.class.getSimpleName();
    private Context mContext;
    /**
     * Text sizes start at these defaults and are replaced only when the matching attribute gives a
     * positive dimension, converted back from pixels with DensityUtils.px2dp; leftSize and
     * rightSize size the TextDrawable labels, titleSize the typed text.
     */
    private float leftSize = 16f;
    private float hintSize = 14f;
    private float titleSize = 14f;
    private float rightSize = 14f;
    private int leftTitleColor ;
    private int rightTitleColor ;
    private boolean hasFoucs;
    private int leftResId;
    private int rightResId;
    private String titleRight;
    private String titleLeft;
    private boolean isRightVisible;
    private boolean isEyeOpen = true;//是否显示明文
    private Drawable mClearDrawable;//删除按钮
    /**
     * Trimmed copy of the text, refreshed by afterTextChanged and sent to rightLisener on Enter;
     * it stays null until the text changes after the watcher is registered.
     */
    private String keyWord;
    /**
     * Set through setSearchLisener; onKeyDown checks it for null before use.
     */
    private RightLisener rightLisener;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        // Passing the platform editTextStyle keeps normal EditText styling when no custom style is
        // given.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    @SuppressLint("ResourceAsColor")
    public PasswordEditText(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // 32dp of space between the text and any compound drawable, converted to pixels.
        setCompoundDrawablePadding(DensityUtils.dp2px(context, 32));
        // Every read below uses a numeric index into this styleable, so each index must match the
        // attribute's position in R.styleable.PasswordEditText.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PasswordEditText);
        if (ta != null) {
            // Falls back to shape_bg_white when the layout sets no background attribute.
            int backgroundId = ta.getResourceId(0, R.drawable.shape_bg_white);
            String hintText = ta.getString(1);
            setBackgroundResource(backgroundId);
            setHint(hintText);

            //设置初始文字
            String content = ta.getString(17);
            // This runs before addTextChangedListener, so the initial content does not update
            // keyWord.
            setText(content);

            //设定左右title的文字
            titleLeft = ta.getString(9);
            titleRight = ta.getString(11);

            setHintTextColor(ta.getColor(2,getResources().getColor(R.color.c_login_input_hint)));
            leftTitleColor = ta.getColor(14,getResources().getColor(R.color.c_item_bar_title));
            rightTitleColor = ta.getColor(16,getResources().getColor(R.color.c_com_title));
            setTextColor(ta.getColor(18,getResources().getColor(R.color.c_com_title)));

            // Each size is read twice; 0 or a missing attribute keeps the default, e.g. no hint
            // size leaves hintSize at 14.
            if (ta.getDimension(12, 0) > 0) {
                hintSize = DensityUtils.px2dp(context, ta.getDimension(12, 0));
            }
            if (ta.getDimension(13, 0) > 0) {
                leftSize = DensityUtils.px2dp(context, ta.getDimension(13, 0));
            }
            if (ta.getDimension(15, 0) > 0) {
                rightSize = DensityUtils.px2dp(context, ta.getDimension(15, 0));
            }
            if (ta.getDimension(19, 0) > 0) {
                titleSize = DensityUtils.px2dp(context, ta.getDimension(19, 0));
            }
            //设置文字大小
            setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
            //左右图片资源
            leftResId = ta.getResourceId(8, 0);
            rightResId = ta.getResourceId(10, 0);
            // The right side counts as visible unless the attribute is explicitly false.
            isRightVisible = ta.getBoolean(7, true);


            String inputType = ta.getString(3);
            // A non-empty string limits typing to its characters through DigitsKeyListener, e.g.
            // "0123456789" allows digits only.
            if (!TextUtils.isEmpty(inputType)) {
                setKeyListener(DigitsKeyListener.getInstance(inputType));
            }
            int inputMaxLength = ta.getInt(4, 0);
            // 0 or less leaves the length unlimited; a positive value installs one LengthFilter,
            // replacing any filters already set.
            if (inputMaxLength > 0) {
                setFilters(new InputFilter[]{new InputFilter.LengthFilter(ta.getInt(4, 0))});
            }
            ta.getBoolean(5, false);
            // From here on, every edit refreshes keyWord through afterTextChanged.
            addTextChangedListener(this);
            //判断是 密码型    还是文字型
            int inputKind = ta.getInt(6, 0);
            switch (inputKind) {
                case 1:
                    break;
                case 2:
                    setTransformationMethod(PasswordTransformationMethod.getInstance());
                    break;
            }

            // Must run after all the title, color, size and resource fields above are filled,
            // because setDrawable reads only those fields.
            setDrawable();
            ta.recycle();
        }
    }

    public void setRight(String str) {
    }

    /**
     * For each side a non-empty title wins over an image: a title builds a centred TextDrawable in
     * that side's color and size, otherwise a nonzero resource id is loaded. Index 0 goes with the
     * left drawable, 2 with the right, and -1 with each null argument. When neither side has
     * content, no call is made and the current drawables stay.
     */
    public void setDrawable() {
        //左部带文字的drawable
        TextDrawable lText = null;
        //左部带图片的drawable
        Drawable lB = null;

        //设置左边的图片或者文字
        boolean visibleTitleLeft = !TextUtils.isEmpty(titleLeft);
        if (visibleTitleLeft) {
            lText = new TextDrawable(mContext);
            lText.setTextColor(leftTitleColor);
            lText.setTextSize(leftSize);
            lText.setTextAlign(Layout.Alignment.ALIGN_CENTER);
            lText.setText(titleLeft);
        } else if (leftResId != 0) {
            lB = getResources().getDrawable(leftResId);
        }

        //右部带文字的drawable
        TextDrawable rText = null;
        //右部带图片的drawable
        Drawable rB = null;
        //设置右边的图片或者文字
        boolean visibleTitleRight = !TextUtils.isEmpty(titleRight);
        if (visibleTitleRight) {
            rText = new TextDrawable(mContext);
            rText.setTextColor(rightTitleColor);
            rText.setTextSize(rightSize);
            rText.setTextAlign(Layout.Alignment.ALIGN_CENTER);
            rText.setText(titleRight);
        } else if (rightResId != 0) {
            rB = getResources().getDrawable(rightResId);
        }
        // The ternaries pick the TextDrawable when that side has a title and the loaded image
        // otherwise.
        if ((lText != null || lB != null) && (rText != null || rB != null)) {
            ViewUtils.setEtDrawables(this, 0, -1, 2, -1,
                    visibleTitleLeft ? lText : lB, null,
                    visibleTitleRight ? rText : rB, null);
        } else if (lText != null || lB != null) {
            ViewUtils.setEtDrawables(this, 0, -1, -1, -1,
                    visibleTitleLeft ? lText : lB, null,
                    null, null);
        } else if (rText != null || rB != null) {
            ViewUtils.setEtDrawables(this, -1, -1, 2, -1,
                    null, null,
                    visibleTitleRight ? rText : rB, null);
        }
    }

    /**
     * Rebuilds only the right drawable from the given title or resource id, using the same
     * title-over-image rule and the right-side color and size. An empty title with resId 0 changes
     * nothing.
     */
    public void setEtRightTextIcon(String title, int resId){
        //右部带文字的drawable
        TextDrawable rText = null;
        //右部带图片的drawable
        Drawable rB = null;
        //设置右边的图片或者文字
        boolean visibleTitleRight = !TextUtils.isEmpty(title);
        if (visibleTitleRight) {
            rText = new TextDrawable(mContext);
            rText.setTextColor(rightTitleColor);
            rText.setTextSize(rightSize);
            rText.setTextAlign(Layout.Alignment.ALIGN_CENTER);
            rText.setText(title);
        } else if (resId != 0) {
            rB = getResources().getDrawable(resId);
        }

        if (rText != null || rB != null) {
            ViewUtils.setEtDrawables(this, -1, -1, 2, -1,
                    null, null,
                    visibleTitleRight ? rText : rB, null);
        }
    }

    /**
     * 设置editText输入最大长度
     *
     * @param maxLength
     */
    public void setEtFilterLenth(int maxLength) {
        // Replaces the whole filter array, including any LengthFilter set from the attributes,
        // with this single one.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reads the view's own text rather than the argument; trim drops outer spaces, so "  abc "
        // becomes "abc".
        keyWord = getText().toString().trim();
        Log.e(TAG, "afterTextChanged");
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    /**
     * onCallBackEtContent receives keyWord when Enter is pressed.
     */
    public interface RightLisener {
        void onCallVCode();
        void onCallBackEtContent(String content);
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     *
     * @param visible
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        // Reuses the left, top and bottom drawables and only swaps the right slot between
        // mClearDrawable and null.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    public void setSearchLisener(RightLisener rightLisener) {
        this.rightLisener = rightLisener;
    }

    private CountDownTimerUtils countDownTimerUtils;

    public void setResetCountTime() {
    }

    public void cancelTimeCount() {
        // Does nothing when no timer has been created.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Enter passes keyWord, possibly null, to the listener and returns false without calling
        // EditText's own Enter handling; every other key goes to super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                if (rightLisener != null) {
                    rightLisener.onCallBackEtContent(keyWord);
                }
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    private boolean isSending;
}
