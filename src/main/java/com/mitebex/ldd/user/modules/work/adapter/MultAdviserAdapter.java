/*
 * Binds each AdvisorBean to an item_adviser row with a selection checkbox, an origin badge, the
 * name, the work number and an avatar whose fallback image depends on sex. The caller sets
 * originId to mark one adviser, and convert compares it with each bean's id to decide where the
 * badge shows. The isCoach flag, fixed at construction, only switches which badge image is drawn.
 * The data field mirrors the list handed to the base adapter and is what getData returns.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.add.entry.AdvisorBean;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.FrescoUtils;
import com.mitebex.ldd.user.utils.StringUtil;

import java.util.List;

/**
 * 多选顾问/教练适配器
 */
public class MultAdviserAdapter extends BaseQuickAdapter<AdvisorBean, BaseViewHolder> {


    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    /**
     * Id of the adviser whose row shows the origin badge; null or empty hides the badge on every
     * row.
     */
    public String originId;

    private boolean isCoach;
    public List<AdvisorBean> data;

    @Override
    public List<AdvisorBean> getData() {
        return data;
    }

    public void setData(List<AdvisorBean> data) {
        // Only swaps the reference returned by getData; nothing here asks the list to redraw.
        this.data = data;
    }


    public MultAdviserAdapter(List<AdvisorBean> data) {
        super(R.layout.item_adviser, data);
        this.data = data;
    }

    public MultAdviserAdapter(List<AdvisorBean> data, boolean isCoach) {
        super(R.layout.item_adviser, data);
        this.data = data;
        this.isCoach = isCoach;
    }

    @Override
    protected void convert(BaseViewHolder holder, AdvisorBean advisorBean) {


        CheckBox cbItemSelect = holder.getView(R.id.cb_item_select);
        // The checkbox is shown only for selected beans, so an unselected row has no visible
        // checkbox rather than an unchecked one.
        cbItemSelect.setVisibility(advisorBean.isSelect ? View.VISIBLE : View.GONE);


        cbItemSelect.setChecked(advisorBean.isSelect);


        ImageView originBadge = holder.getView(R.id.ormembership);
        // INVISIBLE rather than GONE keeps the badge's space, so rows line up whether or not they
        // carry it.
        originBadge.setVisibility((StringUtil.isEmpty(originId)
                || !originId.equals(advisorBean.id)) ? View.INVISIBLE : View.VISIBLE);

        originBadge.setImageResource(isCoach ? R.drawable.ic_orgin_coach : R.drawable.ormembership);

        holder.setText(R.id.tv_name, advisorBean.name);
        holder.setText(R.id.tv_work_num, "工号:" + advisorBean.workId);
        // Only the exact string "男" counts as male; null, empty or any other value picks the girl
        // placeholder.
        boolean male = !StringUtil.isEmpty(advisorBean.sex) && advisorBean.sex.equals("男");
        FrescoUtils.loadImageSetFailImg(UserConfig.getInstance().getUserinfo().getSaas(),
                advisorBean.headUrl,
                holder.getView(R.id.iv_user_header),
                male ? R.drawable.iv_boy : R.drawable.iv_girl, true);
    }
}
