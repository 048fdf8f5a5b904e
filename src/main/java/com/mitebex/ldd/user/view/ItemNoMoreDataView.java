/*
 * Footer for lists with no further items: a vertical LinearLayout holding the title and an
 * underlined second text from item_no_more_data. Creating it in code through the one-argument
 * constructor also sets full-width params, horizontal centering and the c_f4 background; the XML
 * constructor sets none of these. After construction, the title changes with setNoMoreTitle, and
 * the second text with setOtherTv and setNoMoreMemberVisible.
 */
package com.mitebex.ldd.user.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitebex.ldd.user.R;

//无数据默认界面
public class ItemNoMoreDataView extends LinearLayout {
    private static final String TAG = "ItemNoMoreDataView";
    private TextView tvTitle, tvMembership;
    private float tvTitleSize = 16.0f;
    private int tvTitleColor;
    private String title;
    private int tvTitleDrawble;
    private Context mContent;

    public ItemNoMoreDataView(Context context) {
        super(context);
        mContent = context.getApplicationContext();
        // Wrap-content height keeps the footer as tall as its text, and match-parent width lets
        // CENTER_HORIZONTAL center the children across the whole row.
        setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundColor(getResources().getColor(R.color.c_f4));
        // Inflation uses the application context, so the children take styling from it rather than
        // from the hosting activity's theme.
        View view = LayoutInflater.from(mContent).inflate(R.layout.item_no_more_data, this, true);
        tvTitle = view.findViewById(R.id.tv_no_more_data);
        tvMembership = view.findViewById(R.id.tv_no_membership);
        // setFlags leaves only the underline flag set, so antialiasing is turned back on right
        // after.
        tvMembership.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvMembership.getPaint().setAntiAlias(true);//抗锯齿
    }

    /**
     * This constructor inflates the same layout as the single-argument constructor; other
     * attributes come from the XML declaration.
     */
    public ItemNoMoreDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContent = context.getApplicationContext();
        View view = LayoutInflater.from(mContent).inflate(R.layout.item_no_more_data, this, true);
        tvTitle = view.findViewById(R.id.tv_no_more_data);
        tvMembership = view.findViewById(R.id.tv_no_membership);
        tvMembership.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvMembership.getPaint().setAntiAlias(true);//抗锯齿
    }

    public void setNoMoreMemberVisible(boolean show) {
        // GONE removes the second text from layout, so the footer shrinks to the title.
        tvMembership.setVisibility(show ? VISIBLE : GONE);
    }

    //setOtherTv
    public void setOtherTv(int color, String txt) {
        tvMembership.setTextColor(color);
        tvMembership.setText(txt);
    }


    public TextView getTvMembership() {
        return tvMembership;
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

    /**
     * The underline is only ever added. Passing false later does not remove an underline already
     * set.
     */
    public void setNoMoreTitle(String title, int color, boolean underline) {
        this.tvTitle.setText(title);
        this.tvTitle.setTextColor(color);
        // OR-ing into the current flags keeps the existing ones, unlike the setFlags call used for
        // the second text.
        if (underline)
            this.tvTitle.setPaintFlags(this.tvTitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

}
