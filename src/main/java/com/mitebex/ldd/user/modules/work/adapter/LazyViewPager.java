/*
 * Extends ViewPager so that pages the adapter marks as lazy are added only once a drag has
 * uncovered enough of them. The threshold is read from XML or set in code, and it is limited to
 * the range (0, 1]. The lazy behaviour applies only when the adapter is a LazyPagerAdapter.
 * onPageScrolled asks that adapter whether the page coming into view is lazy and, if so, adds it
 * inside a startUpdate/finishUpdate pair.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mitebex.ldd.user.R;

public class LazyViewPager extends ViewPager {

    private LazyPagerAdapter mLazyPagerAdapter;
    /**
     * Fraction of the incoming page that must be showing before it is added; the default is half.
     */
    private float mInitLazyItemOffset = 0.5F;

    private static final float DEFAULT_OFFSET = 0.5F;

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LazyViewPager);
        // Reads the first attribute of the LazyViewPager styleable, falling back to 0.5, and
        // passes it through the same range check as the public setter.
        setInitLazyItemOffset(a.getFloat(0, DEFAULT_OFFSET));
        a.recycle();
    }

    public void setInitLazyItemOffset(float initLazyItemOffset) {
        // Values outside (0, 1] are ignored and the previous value is kept. For example, 0 or 1.5
        // leave the offset at 0.5. NaN also fails the comparison and is ignored.
        if (!(initLazyItemOffset > 0 && initLazyItemOffset <= 1F)) {
            return;
        }
        mInitLazyItemOffset = initLazyItemOffset;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Any other adapter type, or null, clears the field, which turns the lazy loading off.
        mLazyPagerAdapter = adapter != null && adapter instanceof LazyPagerAdapter ?
                (LazyPagerAdapter) adapter : null;
    }

    @Override
    protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mLazyPagerAdapter != null) {
            // Dragging forward toward page position+1: at offset 0.6 with the default 0.5, page
            // position+1 is added.
            if (getCurrentItem() == position) {
                if (positionOffset >= mInitLazyItemOffset &&
                        mLazyPagerAdapter.isLazyItem(position + 1)) {
                    mLazyPagerAdapter.startUpdate(this);
                    mLazyPagerAdapter.addLazyItem(this, position + 1);
                    mLazyPagerAdapter.finishUpdate(this);
                }
            } else if (getCurrentItem() > position) {
                if (1F - positionOffset >= mInitLazyItemOffset &&
                        mLazyPagerAdapter.isLazyItem(position)) {
                    mLazyPagerAdapter.startUpdate(this);
                    mLazyPagerAdapter.addLazyItem(this, position);
                    mLazyPagerAdapter.finishUpdate(this);
                }
            }
        }

        // Runs after any lazy add, so the base class handles this scroll with the item already in
        // the adapter.
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

}
