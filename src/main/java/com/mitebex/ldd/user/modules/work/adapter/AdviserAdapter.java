/*
 * Lists advisors like ActiveAdapter, but each label can also carry the advisor's work ID, and the
 * search keyword is matched against that combined label.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.add.entry.AdvisorBean;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.ViewUtils;

import java.util.List;

/**
 * Same data rules as ActiveAdapter: getData returns this field, which starts as the list shown.
 */
public class AdviserAdapter extends BaseQuickAdapter<AdvisorBean, BaseViewHolder> {

    private List<AdvisorBean> data;
    private String keyword;
    @Override
    public List<AdvisorBean> getData() {
        return data;
    }

    /**
     * Stored only; it takes effect when rows are rebound.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setData(List<AdvisorBean> data) {
        this.data = data;
    }

    public AdviserAdapter(List<AdvisorBean> data, Context mContext) {
        super(R.layout.item_active_layout, data);
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, AdvisorBean item) {
        TextView tv_active_name = (TextView) helper.getView(R.id.tv_active_name);
        // The label is the name alone when workId is empty and name(workId) otherwise. For
        // example, name A with workId 12 gives A(12), so the keyword can also match digits of the
        // work ID.
        String ss = TextUtils.isEmpty(item.workId) ? item.name : new StringBuffer(item.name).append("(").append(item.workId).append(")").toString();
        tv_active_name.setText(StringUtil.matcherSearchTitle(ss, keyword, !TextUtils.isEmpty(keyword) ? Color.GREEN : mContext.getResources().getColor(R.color.c_title)));
        // The else branch calls setDrawables with -1 and 0 so a reused row does not keep the check
        // icon from a selected advisor.
        if (item.isSelect) {
            ViewUtils.setDrawables(tv_active_name, 2, R.drawable.ic_isselect_ok);
        } else {
            ViewUtils.setDrawables(tv_active_name, -1, 0);

        }

    }
}
