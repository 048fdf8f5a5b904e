package com.mitebex.ldd.user.modules.work.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager adapter whose pages are made when the pager asks for them but shown only once they are
 * needed: when a page becomes the current one, or when LazyViewPager drags enough of it into view.
 * Until then the page is "lazy": its item exists and is kept here, but it is not in the pager.
 */
public abstract class LazyPagerAdapter<T> extends PagerAdapter {

    /** Pages made but not shown yet, by position. */
    protected final SparseArray<T> mLazyItems = new SparseArray<>();

    /** Shows the lazy page at position in container; returns its item (null if it was not lazy). */
    public abstract T addLazyItem(ViewGroup container, int position);

    public boolean isLazyItem(int position) {
        return mLazyItems.get(position) != null;
    }

    /** The current page is needed now. */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        addLazyItem(container, position);
    }
}
