/*
 * Lists stores as selectable rows whose highlight comes from a SparseBooleanArray keyed by each
 * store id's hashCode. Callers read or replace that array to change the selection:
 * setSparseBooleanArray repaints at once, while setFirstSparseBooleanArray only swaps the array
 * in. getData and setData work on their own list field, apart from the list handed to the
 * superclass.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.modules.datacharts.bean.StoreSelectBean;

import java.util.List;

public class FollowStatusAdapter extends BaseQuickAdapter<StoreSelectBean, BaseViewHolder> {
    private List<StoreSelectBean> data;
    private SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
    public FollowStatusAdapter(List<StoreSelectBean> data) {
        super(R.layout.item_follow_status,data);
    }

    @Override
    public List<StoreSelectBean> getData() {
        return data;
    }

    public void setData(List<StoreSelectBean> data) {
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, StoreSelectBean item) {

        holder.setText(R.id.tv_step_status,item.storeName);
        ImageView iv_select_tag = (ImageView) holder.getView(R.id.iv_select_tag);

        // A key that was never put reads as false. Ids with equal hashCode share one selection
        // flag, and a null id throws here.
        boolean  isSelected = sparseBooleanArray.get(item.id.hashCode());

        holder.getView(R.id.ll_select).setBackgroundResource(isSelected?R.color.c_tab_text_gray:R.color.c_white);
        holder.setTextColor(R.id.tv_step_status,ApplicationInfo.getmContext().getResources().getColor(isSelected?R.color.c_btn_green_n:R.color.c_6));
        iv_select_tag.setVisibility(isSelected?View.VISIBLE:View.GONE);
    }

    /**
     * Returns the live array, so changes made through it show on the next bind or refresh.
     */
    public SparseBooleanArray getSparseBooleanArray() {
        return sparseBooleanArray;
    }

    public void setSparseBooleanArray(SparseBooleanArray sparseBooleanArray) {
        this.sparseBooleanArray = sparseBooleanArray;
        notifyDataSetChanged();
    }

    /**
     * Replaces the array without notifyDataSetChanged, so rows change only when they are next
     * bound.
     */
    public void setFirstSparseBooleanArray(SparseBooleanArray sparseBooleanArray) {
        this.sparseBooleanArray = sparseBooleanArray;
    }
}
