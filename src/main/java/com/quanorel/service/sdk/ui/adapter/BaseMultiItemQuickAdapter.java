/*
 * Maps item types to row layouts: subclasses call addItemType for each type, getDefItemViewType
 * asks the item for its getItemType, and getLayoutId looks that type up.
 */
package com.quanorel.service.sdk.ui.adapter;

import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * An SDK list adapter whose rows take the layout of their item's type.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        // SparseIntArray.get returns 0 for an unregistered type, so every type an item can report
        // must be added first; JsonDialogMsg, for example, reports 1, 2 or 3.
        return layouts.get(viewType);
    }
}
