/*
 * Wraps the library adapter so click listeners receive this SDK adapter type. Each setter turns
 * the SDK listener into a library lambda that forwards the view and position with this adapter as
 * the first argument. Passing null clears the library listener instead of wrapping.
 */
package com.quanorel.service.sdk.ui.adapter;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * The SDK's list adapter base, on the BRVAH stand-in. Its listeners are told of this adapter.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends com.chad.library.adapter.base.BaseQuickAdapter<T, K> {

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // The library's own adapter argument a is dropped, and this is passed in its place.
        super.setOnItemClickListener(listener == null ? null : (a, v, p) -> listener.onItemClick(this, v, p));
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        super.setOnItemChildClickListener(listener == null ? null : (a, v, p) -> listener.onItemChildClick(this, v, p));
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        // The boolean from onItemChildLongClick is returned unchanged, so it still tells the
        // library whether the long press was consumed.
        super.setOnItemChildLongClickListener(listener == null ? null : (a, v, p) -> listener.onItemChildLongClick(this, v, p));
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
    }
}
