/*
 * Shows each MembershipCardBean's name and type in item_purperse rows. Both texts go through
 * StringUtil.matcherSearchTitle together with the keyword the caller sets.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.BaseApp;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.work.bean.MembershipCardBean;
import com.mitebex.ldd.user.utils.StringUtil;

import java.util.List;

/**
 * 结算界面适配器
 */
public class PurperseAdapter extends BaseQuickAdapter<MembershipCardBean, BaseViewHolder> {
    /**
     * Read on every bind, so after changing it the caller must refresh the list for rows already
     * on screen.
     */
    String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
    private List<MembershipCardBean> data;
    public PurperseAdapter(List<MembershipCardBean> data) {
        super(R.layout.item_purperse, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MembershipCardBean item) {
        // The colour argument is the title colour when keyword is null or empty, and Color.GREEN
        // otherwise.
        helper.setText(R.id.tv_type_name,
                StringUtil.matcherSearchTitle(item.getName(),
                        keyword,
                        TextUtils.isEmpty(keyword)?BaseApp.getmContext().getResources().getColor(
                                R.color.c_title) : Color.GREEN));
        // Same choice for the card type, with c_et_gray as the colour when there is no keyword.
        helper.setText(R.id.tv_card_name,
                StringUtil.matcherSearchTitle(item.getType(),
                        keyword,
                        TextUtils.isEmpty(keyword)?BaseApp.getmContext().getResources().getColor(
                                R.color.c_et_gray) : Color.GREEN));
    }
}
