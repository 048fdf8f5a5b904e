/*
 * List row with a top-left title, top-right text, a middle badge, bottom-left and bottom-right
 * text and an extra line under the bottom-left text. The constructors inflate item_user_msg_list
 * and read styleable attributes for the row background, each slot's text, colour and size, and the
 * badge's visibility and background. A size attribute only overrides the float field default when
 * positive; its pixel value is passed through DensityUtils.px2dp and the result is applied in SP.
 * Afterwards the public setters change text, colour, background and visibility, and the getters
 * hand out the child views for direct styling.
 */
package com.mitebex.ldd.user.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.utils.DensityUtils;

/***
 * 列表样式，2行3列
 */
public class ItemUserListView extends RelativeLayout{
    private static final String TAG = "ItemUserListView";
    //上左
    private TextView tvLeftTop;
    //上右
    private TextView tvRightTop;
    //中间
    private TextView tvMid;
    //下左
    private TextView tvLeftBottom;
    //下左下方
    private TextView tvLeftBottomNext;
    //下右
    private TextView tvRightBottom;
    /**
     * Default text sizes in SP, used when the matching size attribute is missing or not positive;
     * each is overwritten by a positive attribute before being applied.
     */
    private float leftTopSize=16;
    private float rightTopSize=14;
    private float leftBottomSize=14;
    private float rightBottomSize=12;
    private float midSize=12;


    /**
     * Inflates the layout with no XML attributes, so every attribute takes its default.
     */
    public ItemUserListView(Context context) {
        this(context, null);
    }

    public ItemUserListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_msg_list, this,true);
        tvLeftTop = view.findViewById(R.id.tv_top_left);
        tvRightTop = view.findViewById(R.id.tv_top_right);
        tvMid = view.findViewById(R.id.tv_mid);
        tvLeftBottom = view.findViewById(R.id.tv_bottom_left);
        tvRightBottom = view.findViewById(R.id.tv_bottom_right);
        tvLeftBottomNext=view.findViewById(R.id.tv_bottom_left_next);
        // Called after inflation so the child fields are already set when the attributes are
        // applied; with null attrs every read below falls back to its default.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ItemUserListView);
        if (ta != null) {
            // Without a background attribute the row gets the shape_bg_default_wihte drawable.
            setBackgroundResource(ta.getResourceId(0,R.drawable.shape_bg_default_wihte));
            String leftTopText = ta.getString(6);
            // A missing or empty string keeps the text the layout already holds.
            if (!TextUtils.isEmpty(leftTopText)) {
                tvLeftTop.setText(leftTopText);
            }
            int leftTopColor = ta.getColor(4, getResources().getColor(R.color.c_title));
            tvLeftTop.setTextColor(leftTopColor);
            // getDimension returns 0 when the attribute is absent, so for example a row with no
            // size attribute skips this branch and leftTopSize stays 16, applied below as 16 SP; a
            // zero or negative dimension also keeps the default.
            if (ta.getDimension(5,0)>0){
                leftTopSize=DensityUtils.px2dp(context,ta.getDimension(5,0));
            }
            tvLeftTop.setTextSize(TypedValue.COMPLEX_UNIT_SP, leftTopSize);
            // The middle badge is hidden unless the attribute turns it on.
            boolean isMidVisible = ta.getBoolean(10, false);
            tvMid.setVisibility(isMidVisible?VISIBLE:GONE);
            // The badge background defaults to shape_bg_pri_green when no resource is given.
            int midBg = ta.getResourceId(7, R.drawable.shape_bg_pri_green);
            tvMid.setBackgroundResource(midBg);
            if (ta.getDimension(9,0)>0){
                midSize=DensityUtils.px2dp(context,ta.getDimension(9,0));
            }
            tvMid.setTextSize(TypedValue.COMPLEX_UNIT_SP, midSize);
            String rightTopText = ta.getString(16);
            if (!TextUtils.isEmpty(rightTopText)) {
                tvRightTop.setText(rightTopText);
            }
            int rightTopColor = ta.getColor(14, getResources().getColor(R.color.c_et_gray));
            tvRightTop.setTextColor(rightTopColor);
            if (ta.getDimension(15,0)>0){
                rightTopSize=DensityUtils.px2dp(context,ta.getDimension(15,0));
            }
            tvRightTop.setTextSize(TypedValue.COMPLEX_UNIT_SP, rightTopSize);
            String leftBottomText = ta.getString(3);
            if (!TextUtils.isEmpty(leftBottomText)) {
                tvLeftBottom.setText(leftBottomText);
            }
            // The bottom-left and both right-hand slots default to the c_et_gray colour, while the
            // top-left defaults to c_title.
            int leftBottomColor = ta.getColor(1, getResources().getColor(R.color.c_et_gray));
            tvLeftBottom.setTextColor(leftBottomColor);
            if (ta.getDimension(2,0)>0){
                leftBottomSize=DensityUtils.px2dp(context,ta.getDimension(2,0));
            }
            tvLeftBottom.setTextSize(TypedValue.COMPLEX_UNIT_SP, leftBottomSize);
            String rightBottomText = ta.getString(13);
            if (!TextUtils.isEmpty(rightBottomText)) {
                tvRightBottom.setText(rightBottomText);
            }
            int rightBottomColor = ta.getColor(11, getResources().getColor(R.color.c_et_gray));
            tvRightBottom.setTextColor(rightBottomColor);
            if (ta.getDimension(12,0)>0){
                rightBottomSize=DensityUtils.px2dp(context,ta.getDimension(12,0));
            }
            tvRightBottom.setTextSize(TypedValue.COMPLEX_UNIT_SP, rightBottomSize);
            // The extra bottom-left line is never touched by the attributes; its text and
            // visibility come from the layout until setTvLeftBottomNext or setSBNextVisible are
            // called.
            ta.recycle();
        }
    }

    public TextView getTvLeftTop() {
        return tvLeftTop;
    }

    /**
     * Only swaps the stored reference: the inflated child stays in the layout, and later
     * setTopLeft calls write to the view passed here instead.
     */
    public void setTvLeftTop(TextView tvLeftTop) {
        this.tvLeftTop = tvLeftTop;
    }


    public TextView getTvRightTop() {
        return tvRightTop;
    }

    public void setTvRightTop(TextView tvRightTop) {
        this.tvRightTop = tvRightTop;
    }

    public TextView getTvLeftBottom() {
        return tvLeftBottom;
    }

    public void setTvLeftBottom(TextView tvLeftBottom) {
        this.tvLeftBottom = tvLeftBottom;
    }

    public TextView getTvRightBottom() {
        return tvRightBottom;
    }

    public void setTvRightBottom(TextView tvRightBottom) {
        this.tvRightBottom = tvRightBottom;
    }

    public TextView getTvMid() {
        return tvMid;
    }

    public void setTvMid(TextView tvMid) {
        this.tvMid = tvMid;
    }

    /***
     * 设置左上方文字
     * @param text
     */
    public void setTopLeft(String text) {
        tvLeftTop.setText(text);
    }

    /***
     * 设置右上方文字
     * @param text
     */
    public void setTopRight(String text) {
        tvRightTop.setText(text);
    }

    /***
     * 设置左下方文字
     * @param text
     */
    public void setLeftBottom(String text) {
        tvLeftBottom.setText(text);
    }

    /***
     * 设置右下方文字
     * @param text
     */
    public void setRightBottom(String text) {
        tvRightBottom.setText(text);
    }

    /***
     * 设置中间文字
     * @param text
     */
    public void setMid(String text) {
        tvMid.setText(text);
    }

    /***
     *  设置中间文本的背景
     */
    public void setMidBg(int resource) {
        tvMid.setBackgroundResource(resource);
    }

    /***
     * 设置底部右侧文字颜色
     * @param color
     */
    public void setBottomRightColor(int color) {
        tvRightBottom.setTextColor(color);
    }

    /***
     * 右上侧是否显示
     * @param invisible
     */
    public void setTopRightVisible(boolean invisible) {
        // The flag works in reverse to its wording: true makes the top-right text INVISIBLE,
        // keeping its space in the row, and false shows it.
        tvRightTop.setVisibility(invisible? INVISIBLE:VISIBLE);
    }

    /***
     *  中间状态是否显示
     * @param visible
     */
    public void setMidVisible(boolean visible) {
        tvMid.setVisibility(visible?VISIBLE:GONE);
    }

    /***
     * 设置左下下方文本显示
     * @param visible
     */
    public void setSBNextVisible(boolean visible) {
        tvLeftBottomNext.setVisibility(visible?VISIBLE:GONE);
    }
    /***
     * 设置左下下方文字
     * @param text
     */
    public void setTvLeftBottomNext(String text) {
        tvLeftBottomNext.setText(text);
    }


}
