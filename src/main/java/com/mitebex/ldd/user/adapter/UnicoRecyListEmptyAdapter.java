package com.mitebex.ldd.user.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * UnicoRecyAdapter whose rows of view type -1 show emptyView instead of the row layout: callers
 * add a placeholder item that reports -1 from itemViewType when a list comes back empty. Data rows
 * are bound with the payloads of a partial rebind (null for a full bind).
 */
public abstract class UnicoRecyListEmptyAdapter<T> extends UnicoRecyAdapter<T> {
    public static final int TYPE_EMPTY = -1;

    public UnicoRecyListEmptyAdapter(Context context, List<T> list, @LayoutRes int layoutId) {
        super(context, list, layoutId);
    }

    public abstract void convert(UnicoViewsHolder holder, T item, int position, List<Object> payloads);

    @Override
    public final void convert(UnicoViewsHolder holder, T item, int position) {
        convert(holder, item, position, null);
    }

    /**
     * The view shown for the -1 row; an empty frame unless overridden.
     */
    public FrameLayout emptyView(Context context) {
        return new FrameLayout(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            FrameLayout empty = emptyView(parent.getContext());
            if (empty.getLayoutParams() == null) {
                empty.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new EmptyHolder(empty);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    void bind(UnicoViewsHolder holder, int position, List<Object> payloads) {
        listen(holder, position);
        convert(holder, list.get(position), position, payloads);
    }

    /** Holds the empty view; it is never bound. */
    static class EmptyHolder extends RecyclerView.ViewHolder {
        EmptyHolder(FrameLayout view) {
            super(view);
        }
    }
}
