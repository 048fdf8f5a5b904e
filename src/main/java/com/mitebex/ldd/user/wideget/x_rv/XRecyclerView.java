package com.mitebex.ldd.user.wideget.x_rv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.ldd.user.R;

/**
 * RecyclerView with pull-to-refresh and load-more. Pulling down at the top opens a header; let go
 * past its full height, it stays open and LoadingListener.onRefresh runs until refreshComplete.
 * Scrolling to the last row runs onLoadMore (footer "loading") until loadMoreComplete, unless
 * setNoMore has marked the last page (footer "no more"). getAdapter returns the caller's adapter;
 * the header and footer rows sit around it.
 */
public class XRecyclerView extends RecyclerView {
    /** A page with fewer rows than this is the last one. */
    public static final int PAGE_SIZE = 15;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private Adapter<?> userAdapter;
    private final TextView header;
    private final TextView footer;
    private final int headerHeight;
    private float lastY = -1;

    public XRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public XRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated for the frame each one sits in (see FixedRow).
        FrameLayout frame = new FrameLayout(context);
        header = (TextView) inflater.inflate(R.layout.view_x_rv_header, frame, false);
        footer = (TextView) inflater.inflate(R.layout.view_x_rv_footer, frame, false);
        headerHeight = header.getLayoutParams().height;
        setHeaderHeight(0);
        footer.setVisibility(GONE);
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    /** Closes the refresh header. */
    public void refreshComplete() {
        refreshing = false;
        setHeaderHeight(0);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        updateFooter();
    }

    /**
     * Takes the row count of the page just loaded: fewer than PAGE_SIZE means no further page, and
     * load-more stops until a full page comes in again.
     */
    public void setNoMore(int pageCount) {
        noMore = pageCount < PAGE_SIZE;
        loadingMore = false;
        updateFooter();
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        userAdapter = adapter;
        super.setAdapter(adapter == null ? null : new ConcatAdapter(
                new ConcatAdapter.Config.Builder().setIsolateViewTypes(true).build(),
                new FixedRow(header), adapter, new FixedRow(footer)));
    }

    /** The adapter the caller set, without the header and footer rows. */
    @Nullable
    @Override
    public Adapter getAdapter() {
        return userAdapter;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        lp.height = Math.max(0, height);
        header.setLayoutParams(lp);
        header.setVisibility(lp.height == 0 ? INVISIBLE : VISIBLE);
        header.setText(refreshing ? R.string.view_refreshing
                : lp.height >= headerHeight ? R.string.view_release_to_refresh : R.string.view_pull_to_refresh);
    }

    private void updateFooter() {
        boolean hasRows = userAdapter != null && userAdapter.getItemCount() > 0;
        footer.setVisibility(hasRows && (loadingMore || noMore) ? VISIBLE : GONE);
        footer.setText(loadingMore ? R.string.view_loading_more : R.string.view_no_more);
    }

    private boolean headerShown() {
        // The header's own row is the first one: the list is at its top while that row is. (The
        // scroll offset can't tell: the layout manager skips the row while it has no height.)
        return header.getParent() != null && header.getParent().getParent() == this
                && ((View) header.getParent()).getTop() >= getPaddingTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!pullRefreshEnabled || refreshing || loadingListener == null) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY < 0) {
                    lastY = e.getRawY();
                }
                float dy = (e.getRawY() - lastY) / 2;
                lastY = e.getRawY();
                int current = header.getLayoutParams().height;
                if (headerShown() && (dy > 0 || current > 0)) {
                    setHeaderHeight((int) (current + dy));
                    if (header.getLayoutParams().height > 0) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (header.getLayoutParams().height >= headerHeight && headerShown()) {
                    refreshing = true;
                    setHeaderHeight(headerHeight);
                    loadingListener.onRefresh();
                } else if (header.getLayoutParams().height > 0) {
                    setHeaderHeight(0);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) {
            checkLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    private void checkLoadMore() {
        if (loadingListener == null || loadingMore || noMore || refreshing || userAdapter == null
                || userAdapter.getItemCount() == 0 || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
        if (lm.findLastVisibleItemPosition() >= lm.getItemCount() - 2 && canScrollVertically(-1)) {
            loadingMore = true;
            updateFooter();
            loadingListener.onLoadMore();
        }
    }

    /** One-row adapter for the header or the footer. */
    private static class FixedRow extends Adapter<ViewHolder> {
        private final View view;

        FixedRow(View view) {
            this.view = view;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // A fresh box each time, so a second holder never reuses a view that still has a parent.
            FrameLayout box = new FrameLayout(parent.getContext());
            box.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            box.addView(view);
            return new ViewHolder(box) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 1;
        }
    }
}
