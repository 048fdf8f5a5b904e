/*
 * Base for list adapters built on BaseQuickAdapter. Each bound row goes through convert into the
 * subclass's itemConvert, and helpers attach a no-more-data footer, an empty-state view or a
 * header, all built from mContext.
 */
package com.mitebex.ldd.user.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.view.ItemNoDataView;
import com.mitebex.ldd.user.view.ItemNoMoreDataView;

import java.util.List;

public abstract class BaseAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    /**
     * Sets mContext immediately, so the footer, empty and header helpers can build views without
     * waiting for the base class to supply a context.
     */
    public BaseAdapter(int layoutResId, @Nullable List<T> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    public BaseAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull K helper, T item) {
        itemConvert(helper, item);
    }

    public abstract void itemConvert(K helper, T item);

    //没有更多数据时候adapter加入底部
    public void noMoreData(int listsize) {
        // Old footers are always removed first, so repeated calls never stack. A footer is added
        // only for fewer than 20 items: 12 gives a footer, 20 gives none.
        if (null != getFooterLayout()) {
            removeAllFooterView();
        }
        if (20 > listsize) {
            ItemNoMoreDataView itemNoMoreDataView = new ItemNoMoreDataView(mContext);
            itemNoMoreDataView.setBackgroundColor(mContext.getResources().getColor(R.color.c_f4));
            addFooterView(itemNoMoreDataView);
        }
    }

    //没有更多数据时候adapter加入底部,自定义颜色
    public void noMoreData(int listsize, int color) {
        // Same rule as noMoreData(int), with color taken as a colour resource id rather than an
        // ARGB value.
        if (null != getFooterLayout()) {
            removeAllFooterView();
        }
        if (20 > listsize) {
            ItemNoMoreDataView itemNoMoreDataView = new ItemNoMoreDataView(mContext);
            itemNoMoreDataView.setBackgroundColor(mContext.getResources().getColor(color));
            addFooterView(itemNoMoreDataView);
        }
    }

    public void setEmptyView(int icon, String title) {
        ItemNoDataView itemNoDataView = new ItemNoDataView(mContext);
        itemNoDataView.setEmptyView(icon, title, 1, true);
        this.setEmptyView(itemNoDataView);
        // Refreshes the list so the new empty view shows at once.
        this.notifyDataSetChanged();
    }


    //设置header
    public void setHeaderView(int layoutResId) {
        // The RecyclerView is passed only so the header gets proper layout params; index 0 places
        // it before any existing headers.
        View view = LayoutInflater.from(mContext).inflate(layoutResId, getRecyclerView(), false);
        this.addHeaderView(view, 0);
    }

}
