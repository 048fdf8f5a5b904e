// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout): hosts the content view (id swipe_target) with an
// optional header (swipe_refresh_header), shown while refreshing, and footer (swipe_load_more_footer), shown while
// loading more. setRefreshing(true) / setLoadingMore(true) start the work through the listeners. No pull gesture.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.mitebex.ldd.user.R;

public class SwipeToLoadLayout extends ViewGroup {
    private View header, target, footer;
    private boolean refreshEnabled = true, loadMoreEnabled = true, refreshing, loadingMore;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children other than these three ids are simply ignored here, whereas SwipeToLoadLayout
        // throws an IllegalStateException when it holds more than three children.
        header = findViewById(R.id.swipe_refresh_header);
        target = findViewById(R.id.swipe_target);
        footer = findViewById(R.id.swipe_load_more_footer);
        showIndicators();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enable) {
        refreshEnabled = enable;
    }

    public void setLoadMoreEnabled(boolean enable) {
        loadMoreEnabled = enable;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /** true starts a refresh (onRefresh runs from the message queue); false ends it. */
    public void setRefreshing(boolean refresh) {
        if (refresh == refreshing || refresh && !refreshEnabled) return;
        refreshing = refresh;
        showIndicators();
        if (refresh) post(() -> {
            if (refreshing && onRefreshListener != null) onRefreshListener.onRefresh();
        });
    }

    /** true starts loading more (onLoadMore runs from the message queue); false ends it. */
    public void setLoadingMore(boolean loadMore) {
        if (loadMore == loadingMore || loadMore && !loadMoreEnabled) return;
        loadingMore = loadMore;
        showIndicators();
        if (loadMore) post(() -> {
            if (loadingMore && onLoadMoreListener != null) onLoadMoreListener.onLoadMore();
        });
    }

    private void showIndicators() {
        if (header != null) header.setVisibility(refreshing ? VISIBLE : GONE);
        if (footer != null) footer.setVisibility(loadingMore ? VISIBLE : GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (View child : new View[]{header, footer}) {
            if (child != null && child.getVisibility() != GONE)
                measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        }
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    /** The header sits above the content and the footer below it, pushing it down / up while shown. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop(), right = r - l - getPaddingRight(), bottom = b - t - getPaddingBottom();
        int down = header != null && header.getVisibility() != GONE ? header.getMeasuredHeight() : 0;
        int up = footer != null && footer.getVisibility() != GONE ? footer.getMeasuredHeight() : 0;
        if (down > 0) header.layout(left, top, right, top + down);
        if (target != null) target.layout(left, top + down - up, right, bottom + down - up);
        if (up > 0) footer.layout(left, bottom - up, right, bottom);
    }
}
