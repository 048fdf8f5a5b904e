/*
 * Empty-state view: inflates item_no_data with match-parent size and shows a title with an
 * optional image, plus a second underlined text row. The two-argument constructor styles the title
 * from ItemNoDataView XML attributes, while the one-argument constructor only underlines the
 * second row. After construction, the title changes through setEmptyView or getTvTitle, and the
 * second row through setOtherTv and setNoMoreMemberVisible.
 */
package com.mitebex.ldd.user.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Dimension;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.utils.DensityUtils;
import com.mitebex.ldd.user.utils.ViewUtils;

//无数据默认界面
public class ItemNoDataView extends RelativeLayout {
    private static final String TAG = "ItemNoDataView";
    private TextView tvTitle, tvMembership;
    private float tvTitleSize = 16.0f;
    private int tvTitleColor;
    private String title;
    private int tvTitleDrawble;
    /**
     * Application context, set and used for inflation only by the one-argument constructor; it
     * stays null on the XML path.
     */
    private Context mContent;

    public ItemNoDataView(Context context) {
        super(context);
        mContent = context.getApplicationContext();
        // Match-parent params are set up front so the view fills its container even when added in
        // code without params of its own.
        setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        View view = LayoutInflater.from(mContent).inflate(R.layout.item_no_data, this, true);
        tvTitle = view.findViewById(R.id.tv_no_data);
        tvMembership = view.findViewById(R.id.tv_no_membership);
        // setFlags replaces every paint flag with the underline flag alone, which is why
        // antialiasing is switched back on right after.
        tvMembership.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvMembership.getPaint().setAntiAlias(true);//抗锯齿
    }

    public TextView getTvMembership() {
        return tvMembership;
    }

    /**
     * Only replaces the field; the passed view is not put into the layout, yet setOtherTv and
     * setNoMoreMemberVisible act on it afterwards.
     */
    public void setTvMembership(TextView tvMembership) {
        this.tvMembership = tvMembership;
    }

    public ItemNoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        View view = LayoutInflater.from(context).inflate(R.layout.item_no_data, this, true);
        tvTitle = (TextView) view.findViewById(R.id.tv_no_data);
        tvMembership = view.findViewById(R.id.tv_no_membership);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemNoDataView);
        if (a != null) {
            // Index 0 is the background color, falling back to c_f4.
            setBackgroundColor(a.getColor(0, getResources().getColor(R.color.c_f4)));
            String title = a.getString(4);
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }
            int leftTitleClor = a.getColor(5, getResources().getColor(R.color.c_et_gray));
            tvTitle.setTextColor(leftTitleClor);

            // The pixel size from XML goes through px2dp and is applied as SP; an unset value
            // reads 0 and keeps the 16 default.
            if (a.getDimension(6, 0) > 0) {
                tvTitleSize = DensityUtils.px2dp(context, a.getDimension(6, 0));
            }
            tvTitle.setTextSize(Dimension.SP, tvTitleSize);
            // With the flag set, ic_no_data goes at position 1 of the title; otherwise -1 is
            // passed in place of a drawable id.
            boolean isNoData = a.getBoolean(2, false);
            if (isNoData)
                ViewUtils.setDrawables(tvTitle, 1, R.drawable.ic_no_data);
            else
                ViewUtils.setDrawables(tvTitle, 1, -1);
            a.recycle();
        }
    }

    public void setNoMoreMemberVisible(boolean show) {
        // Hiding uses GONE, so the row takes no layout space.
        tvMembership.setVisibility(show?VISIBLE:GONE);
    }

    //setOtherTv
    public void setOtherTv(int color, String txt) {
        tvMembership.setTextColor(color);
        tvMembership.setText(txt);
    }

    /**
     * 设置空视图
     *
     * @param tvTitleDrawble 图
     * @param title          标题
     * @param drawablePosition 图片位置
     * @param enabled        是否点击
     */
    public void setEmptyView(int tvTitleDrawble, String title, int drawablePosition, boolean enabled) {
        // drawablePosition is passed as the position argument of setDrawables.
        // enabled sets the enabled state of the title.
        tvTitle.setText(title);
        ViewUtils.setDrawables(tvTitle, drawablePosition, tvTitleDrawble);
        tvTitle.setEnabled(enabled);
    }


    public void setTvTitleSize(float tvTitleSize) {
        this.tvTitleSize = tvTitleSize;
    }

    public void setTvTitleColor(int tvTitleColor) {
        this.tvTitleColor = tvTitleColor;
    }

    public void setTvTitleDrawble(int tvTitleDrawble) {
        this.tvTitleDrawble = tvTitleDrawble;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public TextView getTvTitle() {
        return tvTitle;
    }

}
