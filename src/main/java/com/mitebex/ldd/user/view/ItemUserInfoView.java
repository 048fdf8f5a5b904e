/*
 * Compound list row that inflates item_user_base_info and exposes its header image, left and right
 * text lines, call label, effect icon and detail button. The two-argument constructor reads
 * boolean styleable attributes to choose which children are shown and whether the header takes
 * clicks. The text setters write plain text or pass text, key and colour to
 * StringUtil.matcherSearchTitle. Clicks on the call label, the detail button and, when enabled,
 * the header all go to onClick, which forwards this view and the clicked child's id to the
 * ViewOnClick set through setViewOnClick.
 */
package com.mitebex.ldd.user.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.work.lisenter.ViewOnClick;
import com.mitebex.ldd.user.utils.FrescoUtils;
import com.mitebex.ldd.user.utils.StringUtil;

public class ItemUserInfoView extends RelativeLayout implements View.OnClickListener{
    private static final String TAG = "ItemUserInfoView";
    private SimpleDraweeView ivHeader;
    private TextView tvLeftTop;
    private TextView tvLeftBottom;
    private TextView tvLeftBottomNext;
    private TextView tvRightTop;
    private TextView tvRightBottom;
    private TextView ivCall;
    private ImageView ivEffect;
    private TextView btnMemberQueryDetail;
    private RelativeLayout rlRightLayout;
    /**
     * Receives every forwarded click; stays null until setViewOnClick is called, and clicks before
     * then are dropped.
     */
    private ViewOnClick viewOnClick;

    public ItemUserInfoView(Context context) {
        super(context);
    }
    public ItemUserInfoView(Context context, AttributeSet attrs){
        super(context, attrs);
        TypedArray ta=context.obtainStyledAttributes(attrs, R.styleable.ItemUserInfoView);
        // With attachToRoot true the inflated children become children of this layout, so the
        // lookups below find them.
        View view=LayoutInflater.from(context).inflate(R.layout.item_user_base_info, this,true);
        ivHeader = view.findViewById(R.id.iv_user_header);
        tvLeftTop = view.findViewById(R.id.tv_start_top);
        tvLeftBottom = view.findViewById(R.id.tv_start_bottom);
        tvLeftBottomNext = view.findViewById(R.id.tv_start_bottom_next);
        // The second left-bottom line starts hidden whatever the layout says; only
        // setTvStartBottomNextVisible shows it again.
        tvLeftBottomNext.setVisibility(View.GONE);
        tvRightTop = view.findViewById(R.id.tv_end_top);
        tvRightBottom = view.findViewById(R.id.tv_end_bottom);
        ivCall = view.findViewById(R.id.iv_call);
        btnMemberQueryDetail = view.findViewById(R.id.btn_member_query_detail);
        ivEffect = view.findViewById(R.id.iv_is_effective);
        rlRightLayout = view.findViewById(R.id.rl_right_layout);
        // The call label and detail button always report clicks, even while hidden by the
        // attributes below.
        ivCall.setOnClickListener(this);
        btnMemberQueryDetail.setOnClickListener(this);
        //默认
        if (ta!=null) {
            // The header registers this view as its click listener only when this attribute is
            // true, so by default header taps never reach viewOnClick.
            boolean topLayoutVisible = ta.getBoolean(7, false);
            if (topLayoutVisible) {
                ivHeader.setOnClickListener(this);
            }
            boolean rightTopVisible = ta.getBoolean(5, false);
            tvRightTop.setVisibility(rightTopVisible?VISIBLE:GONE);
            boolean rightBottomVisible = ta.getBoolean(4, false);
            tvRightBottom.setVisibility(rightBottomVisible?VISIBLE:GONE);
            //默认显示
            boolean showRightView=ta.getBoolean(6,true);
            rlRightLayout.setVisibility(showRightView?VISIBLE:GONE);
            boolean isCallVisible=ta.getBoolean(2,false);
            ivCall.setVisibility(isCallVisible?VISIBLE:GONE);
            boolean isEffect=ta.getBoolean(3,false);
            ivEffect.setVisibility(isEffect?VISIBLE:GONE);
            boolean isHasInfo=ta.getBoolean(1,false);
            // When true the call label is restyled below with a fixed colour, fixed text and a
            // leading icon, replacing whatever the layout gave it.
            boolean isCallPhone=ta.getBoolean(8,false);
            btnMemberQueryDetail.setVisibility(isHasInfo?VISIBLE:GONE);
            if (isCallPhone){
                ivCall.setTextColor(Color.parseColor("#637BFF"));
                ivCall.setText("电话联系");
                Drawable drawable=ContextCompat.getDrawable(context,R.drawable.icon_user_base_info_header_contact);
                if (drawable!=null){
                    // setCompoundDrawables draws a drawable at its current bounds, so bounds are
                    // set to the intrinsic size first or the icon would not appear.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    ivCall.setCompoundDrawables(drawable,null,null,null);
                }
            }
            // Returns the attribute array to the system pool; values must all be read before this
            // call.
            ta.recycle();
        }
    }

    /***
     * 加载网络图片设置失败时使用本地图片
     */
    public void loadHeaderImg(String url, String defaultUrl,int resId) {
        FrescoUtils.loadImageSetFailImg(url, defaultUrl,ivHeader,resId, true);
    }

    /***
     * 设置左上方文字
     * @param text
     */
    public void setTvLeftTop(String text){
        tvLeftTop.setText(text);
    }
    /***
     * @param text
     * @param key
     * @param color
     */
    public void setTvLeftTop(String text, String key, int color) {
        // Passes text, key and colour to StringUtil.matcherSearchTitle and shows whatever that
        // returns in the top-left line.
        tvLeftTop.setText(StringUtil.matcherSearchTitle(text,key,color));
    }

    /***
     * 设置左下方文字
     * @param text
     */
    public void setTvLeftBottom(String text){
        tvLeftBottom.setText(text);
    }

    /***
     * 设置左下下方文字
     * @param text
     */
    public void setTvLeftBottomNext(String text) {
        tvLeftBottomNext.setText(text);
    }
    /***
     * @param text
     * @param key
     * @param color
     */
    public void setTvLeftBottom(String text,String key,int color){
        // Same as the top-left variant, but for the bottom-left line.
        tvLeftBottom.setText(StringUtil.matcherSearchTitle(text,key,color));
    }

    /***
     * 设置右上方文字
     * @param text
     */
    public void setTvEndTop(String text){
        tvRightTop.setText(text);
    }

    /***
     * 设置右下方文字
     * @param text
     */
    public void setTvEndBottom(String text){
        tvRightBottom.setText(text);
    }

    /***
     * 设置右下方是否显示
     * @param visible
     */
    public void setTvEndBottomVisible(boolean visible) {
        tvRightBottom.setVisibility(visible?VISIBLE:GONE);
    }
    /***
     * 设置右上部分是否可见
     * @param visible
     */
    public void setTvEndTopVisible(boolean visible) {
        tvRightTop.setVisibility(visible?VISIBLE:GONE);
    }
    /***
     * 设置左下方下面是否可见
     * @param visible
     */
    public void setTvStartBottomNextVisible(boolean visible) {
        tvLeftBottomNext.setVisibility(visible?VISIBLE:GONE);
    }
    public TextView getBtnMemberQueryDetail() {
        return btnMemberQueryDetail;
    }

    public SimpleDraweeView getIvHeader() {
        return ivHeader;
    }


    /**
     * Declared as View even though the field is a TextView, so callers must cast to change its
     * text.
     */
    public View getIvCall() {
        return ivCall;
    }

    public ImageView getIvEffect() {
        return ivEffect;
    }

    public TextView getTvLeftTop() {
        return tvLeftTop;
    }

    public TextView getTvLeftBottom() {
        return tvLeftBottom;
    }

    public TextView getTvRightTop() {
        return tvRightTop;
    }

    public TextView getTvRightBottom() {
        return tvRightBottom;
    }

    public RelativeLayout getRlRightLayout() {
        return rlRightLayout;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
        // The id tells the listener which child was tapped: iv_call, btn_member_query_detail or
        // iv_user_header.
        if (viewOnClick != null) {
            viewOnClick.onMoreClick(this, view.getId());
        }
    }

    /***
     * 设置监听
     * @param viewOnClick
     */
    public void setViewOnClick(ViewOnClick viewOnClick) {
        this.viewOnClick = viewOnClick;
    }

}
