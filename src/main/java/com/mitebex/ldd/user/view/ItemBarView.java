/*
 * Builds a settings row by inflating item_auto_view into this RelativeLayout, then styling its
 * left title, right text, right input field and divider from the ItemBarView XML attributes.
 * Attributes are read once, in the constructor. After that, callers change the row through the
 * setters or reach the children directly through the getters. The right input field keeps the
 * visibility the layout gives it unless an attribute asks for it. setRightInto can be called again
 * at any time to switch the trailing arrow on the right text.
 */
package com.mitebex.ldd.user.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Dimension;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.utils.DensityUtils;
import com.mitebex.ldd.user.utils.ViewUtils;

/**
 * Settings row with a left title, a right text or input field, and an optional divider. Only the
 * two-argument constructor inflates the layout and looks up the children; the one-argument
 * constructor delegates to it.
 */
public class ItemBarView extends RelativeLayout {
    private static final String TAG = "ItemBarView";
    private View vDiv;
    private TextView tvLeft, tvRight;
    private EditText etRight;
    /**
     * Sizes are in SP; 16 stays whenever the matching attribute is unset or not positive.
     */
    private float leftTitleSize = 16.0f;
    private float rightTitleSize = 16.0f;

    public ItemBarView(Context context) {
        this(context, null);
    }

    public ItemBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the inflated children to this row, so the returned view is this
        // layout itself and the lookups below search it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_auto_view, this, true);
        tvLeft = (TextView) view.findViewById(R.id.tv_left_title);
        tvRight = (TextView) view.findViewById(R.id.tv_right_title);
        etRight = (EditText) view.findViewById(R.id.et_right_title);
        vDiv = view.findViewById(R.id.v_div);

        // The lookups below use indices into the ItemBarView styleable array, each with its own
        // fallback.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemBarView);
        if (a != null) {
            // Index 0 gives the background drawable; without it the default white shape is used.
            setBackgroundResource(a.getResourceId(0, R.drawable.shape_bg_default_wihte));

            String title = a.getString(7);
            if (!TextUtils.isEmpty(title))
                tvLeft.setText(title);
            int leftTitleClor = a.getColor(4, getResources().getColor(R.color.c_et_black));
            tvLeft.setTextColor(leftTitleClor);
            // getDimension returns pixels, so the value goes through DensityUtils.px2dp before
            // being applied as SP; an unset attribute reads 0 and leaves the 16 default in place.
            if (a.getDimension(5, 0) > 0) {
                leftTitleSize = DensityUtils.px2dp(context, a.getDimension(5, 0));
            }
            tvLeft.setTextSize(Dimension.SP, leftTitleSize);

            // When the boolean at index 3 is true, ic_back goes at position 0 of the left title;
            // otherwise -1 is passed in place of a drawable id.
            boolean conEditAble = a.getBoolean(3, false);
            if (conEditAble) {
                ViewUtils.setDrawables(tvLeft, 0, R.mipmap.ic_back);
            } else {
                ViewUtils.setDrawables(tvLeft, 0, -1);
            }

            if (!TextUtils.isEmpty(title))
                tvLeft.setText(title);
            int rightTitleColor = a.getColor(10, getResources().getColor(R.color.c_et_gray));
            tvRight.setTextColor(rightTitleColor);
            if (a.getDimension(12, 0) > 0) {
                rightTitleSize = DensityUtils.px2dp(context, a.getDimension(12, 0));
            }
            // Start-aligned, vertically centered text is forced here regardless of the layout XML,
            // and the text view and input field get the same size.
            tvRight.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            tvRight.setTextSize(Dimension.SP, rightTitleSize);
            etRight.setTextSize(Dimension.SP, rightTitleSize);
            // Routed through setRightInto so attribute setup and later code switch the arrow the
            // same way.
            boolean rightInto = a.getBoolean(8, false);
            setRightInto(rightInto);

            String rightTitle = a.getString(15);
            if (!TextUtils.isEmpty(rightTitle))
                tvRight.setText(rightTitle);

            // Only ever makes the input visible; false leaves whatever visibility the layout gave
            // it.
            boolean inputEdit = a.getBoolean(9, false);
            if (inputEdit)
                etRight.setVisibility(VISIBLE);

            String hint = a.getString(11);
            if (!TextUtils.isEmpty(hint))
                etRight.setHint(hint);

            String inputType = a.getString(13);
            // Only the exact value "phone" changes anything: it sets the phone keyboard and caps
            // input at 11 characters, so a twelfth digit typed is rejected; any other value keeps
            // the layout's input type.
            if (!TextUtils.isEmpty(inputType)) {
                if (inputType.equals("phone")) {
                    etRight.setInputType(InputType.TYPE_CLASS_PHONE);
                    etRight.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});//最大输入长度
                }

            }
            // The divider defaults to hidden, and GONE means it takes no space.
            boolean shos = a.getBoolean(1, false);
            vDiv.setVisibility(shos ? VISIBLE : GONE);

            // Recycling returns the TypedArray to the system pool, so it must not be read after
            // this.
            a.recycle();
        }
    }

    public TextView getTvLeft() {
        return tvLeft;
    }

    public EditText getEtRight() {
        return etRight;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public void setLeftTitle(String title) {
        tvLeft.setText(title);
    }

    public void setRightTitle(String title) {
        tvRight.setText(title);
    }

    public void setRightTitle(SpannableStringBuilder title) {
        tvRight.setText(title);
    }

    public void setTvRightColor(int color) {
        tvRight.setTextColor(color);
    }

    public void setTvStartColor(int color) {
        tvLeft.setTextColor(color);
    }

    /**
     * Position 2 of ViewUtils.setDrawables gets ic_into when true, while false passes -1 instead
     * of a drawable id; it can be called again later to switch the arrow.
     */
    public void setRightInto(boolean rightInto) {
        if (rightInto) {
            ViewUtils.setDrawables(tvRight, 2, R.drawable.ic_into);
        } else {
            ViewUtils.setDrawables(tvRight, 2, -1);
        }
    }

}
