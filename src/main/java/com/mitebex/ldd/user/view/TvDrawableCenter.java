/*
 * TextView that centers its text together with one compound drawable by recomputing equal left and
 * right padding before every draw. The attribute constructor reads a direction index from the
 * TvDrawableCenter styleable. onDraw uses that index into getCompoundDrawables, ordered left, top,
 * right, bottom, to pick the drawable whose width is counted.
 */
package com.mitebex.ldd.user.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.utils.ViewUtils;

/**
 * TvDrawableCenter 居中
 */
@SuppressLint("AppCompatCustomView")
public class TvDrawableCenter extends TextView {
    private int mDirection;
    private static final String TAG = "TvDrawableCenter";

    public TvDrawableCenter(Context context) {
        super(context);
    }

    public TvDrawableCenter(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TvDrawableCenter);
        if (typedArray != null) {
            //获取属性值
            mDirection = typedArray.getInt(0, 0);
            Log.e(TAG, "RbDrawableCenter: ----mDirection--->" + mDirection);
            typedArray.recycle();
        }
    }

    public TvDrawableCenter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressLint("NewApi")
    public TvDrawableCenter(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    /**
     * 设置图片
     */
    public void setDrawable(int leftDrawableId, int rightDrawableId) {
        // Delegates to ViewUtils, which sets the left and right drawables by resource id.
        ViewUtils.setDrawables(this, leftDrawableId, rightDrawableId);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable[] = getCompoundDrawables();
        if (drawable != null) {
            Drawable centerDrawable = drawable[mDirection];
            if (centerDrawable != null) {
                float msgWidth = getPaint().measureText(getText().toString());            //获取设置字符串的宽度
                int drawablePadding = getCompoundDrawablePadding();                       //获取文字与图片之间的间隔
                int drawableWidth = centerDrawable.getIntrinsicWidth();                   //图片的实际宽度
                float bodyWidth = msgWidth + drawableWidth + drawablePadding;
                // Example: view width 300, text 100, drawable 24 and padding 8 give a body of 132,
                // so each side gets (300 - 132) / 2 = 84. Top and bottom padding are reset to 0.
                // Text wider than the view makes both sides negative.
                setPadding((int) (getWidth() - bodyWidth) / 2, 0, (int) (getWidth() - bodyWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }
}
