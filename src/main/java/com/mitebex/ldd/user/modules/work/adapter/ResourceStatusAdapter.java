/*
 * Lists ResourceTypesBean names in item_resource_status rows. A name is coloured c_btn_green_n
 * when its id's hash is true in sparseBooleanArray, and c_time_t otherwise. The caller owns the
 * selection state, reading the array through its getter or replacing it through its setter, which
 * redraws every row.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import android.util.SparseBooleanArray;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.modules.work.bean.ResourceTypesBean;

import java.util.List;

/**
 * 资源 状态 类型
 */
public class ResourceStatusAdapter extends BaseQuickAdapter<ResourceTypesBean, BaseViewHolder> {
    private List<ResourceTypesBean> data;
    /**
     * Keyed by item.id.hashCode(); keys never put read as false, which means unselected.
     */
    private SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();

    public ResourceStatusAdapter(List<ResourceTypesBean> data) {
        super(R.layout.item_resource_status, data);
        this.data = data;
    }

    @Override
    public List<ResourceTypesBean> getData() {
        return data;
    }

    public void setData(List<ResourceTypesBean> data) {
        // Only swaps the reference returned by getData; nothing here asks the list to redraw.
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResourceTypesBean item) {

        helper.setText(R.id.tv_resource_status,item.name);
        boolean checked = sparseBooleanArray.get((item.id).hashCode());


        helper.setTextColor(R.id.tv_resource_status,
                ApplicationInfo.getmContext().getResources().getColor(checked?R.color.c_btn_green_n:R.color.c_time_t));

    }

    /**
     * Returns the live array, so changes made to it in place show only after the caller refreshes
     * the list.
     */
    public SparseBooleanArray getSparseBooleanArray() {
        return sparseBooleanArray;
    }

    public void setSparseBooleanArray(SparseBooleanArray sparseBooleanArray) {
        // Replacing the array redraws every row, so the new colours apply at once.
        this.sparseBooleanArray = sparseBooleanArray;
        notifyDataSetChanged();
    }
}
