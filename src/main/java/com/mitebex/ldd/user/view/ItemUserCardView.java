/*
 * Card with a title, a clickable "more" text, and a list that alternates with a no-data message.
 * The two-argument constructor must run initView before initAttrs, because the attribute pass
 * writes to the children that initView looks up. setNoData switches between the list and the
 * message, and callers fill the list through getRecyclerView. Taps on the "more" text go to a
 * ViewOnClick registered with setViewOnClick. The one-argument constructor only stores the context
 * and inflates nothing.
 */
package com.mitebex.ldd.user.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Dimension;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.work.lisenter.ViewOnClick;
import com.mitebex.ldd.user.utils.DensityUtils;
import com.mitebex.ldd.user.view.decoration.DividerItemDecoration;

public class ItemUserCardView extends CardView implements View.OnClickListener {

    private static final String TAG = "ItemUserCardView";
    /**
     * Application context, used both to inflate the layout and to read attributes.
     */
    private Context mContent;
    private TextView tvTitle, tvTitleMore, tvTitleNoData;
    private RecyclerView recyclerView;
    private View view;
    private float tvTitleSize = 16.0f;
    private ViewOnClick viewOnClick;

    public ItemUserCardView(Context context) {
        super(context);
        mContent = context.getApplicationContext();

    }

    public ItemUserCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContent = context.getApplicationContext();
        initView();
        initAttrs(attrs);

    }

    private void initView() {
        // Attached to this card, so the returned view is the card itself.
        view = LayoutInflater.from(mContent).inflate(R.layout.item_user_card_layout, this, true);
        tvTitle = view.findViewById(R.id.tv_title);
        tvTitleNoData = view.findViewById(R.id.tv_no_data);
        tvTitleMore = view.findViewById(R.id.tv_title_more);
        recyclerView = view.findViewById(R.id.rv_card_list);
        // Keeps up to ten detached item views ready for reuse without rebinding.
        recyclerView.setItemViewCacheSize(10);
        // Vertical scrolling is refused, so the list never scrolls by itself; with nested
        // scrolling also off, scrolling is left to an enclosing container.
        LinearLayoutManager linearLayout = new LinearLayoutManager(mContent) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayout.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayout);
        recyclerView.addItemDecoration(new DividerItemDecoration(mContent, RecyclerView.VERTICAL));
        // A fixed size tells RecyclerView that adapter changes won't change its own size, so it
        // can skip a full relayout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Only the "more" text gets this listener, so onClick always receives that view.
        tvTitleMore.setOnClickListener(this);

    }

    private void initAttrs(AttributeSet attrs) {

        // Each lookup below is an index into the ItemUserCardView styleable array with a resource
        // fallback.
        TypedArray a = mContent.obtainStyledAttributes(attrs, R.styleable.ItemUserCardView);
        if (a != null) {
            setCardBackgroundColor(a.getColor(0, getResources().getColor(R.color.c_white)));

            String title = a.getString(8);
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }
            int color = a.getColor(9, getResources().getColor(R.color.c_title));
            tvTitle.setTextColor(color);
            // Pixel sizes from XML go through px2dp; an unset size reads 0 and keeps 16 for the
            // title, and 14 for the no-data and "more" texts.
            if (a.getDimension(11, 0) > 0) {
                tvTitleSize = DensityUtils.px2dp(mContent, a.getDimension(11, 0));
            }
            tvTitle.setTextSize(Dimension.SP, tvTitleSize);

            String noData = a.getString(1);
            if (!TextUtils.isEmpty(noData)) {
                tvTitleNoData.setText(noData);
            }
            int noDataColor = a.getColor(2, getResources().getColor(R.color.c_et_gray));
            tvTitleNoData.setTextColor(noDataColor);
            float noDataSize = 14.0f;
            if (a.getDimension(3, 0) > 0) {
                noDataSize = DensityUtils.px2dp(mContent, a.getDimension(3, 0));
            }
            tvTitleNoData.setTextSize(Dimension.SP, noDataSize);
            String moreTxt = a.getString(4);
            if (!TextUtils.isEmpty(moreTxt)) {
                tvTitleMore.setText(moreTxt);
            }
            int moreColor = a.getColor(10, getResources().getColor(R.color.c_et_gray));
            tvTitleMore.setTextColor(moreColor);
            float moreSize = 14.0f;
            if (a.getDimension(5, 0) > 0) {
                moreSize = DensityUtils.px2dp(mContent, a.getDimension(5, 0));
            }
            tvTitleMore.setTextSize(Dimension.SP, moreSize);
            // Defaults to false, so a card without this attribute shows the no-data text and hides
            // the list.
            boolean hasData = a.getBoolean(7, false);//有数据
            setNoData(hasData);
            // Unlike the other flags, this one defaults to true, so the "more" text shows unless
            // turned off.
            boolean showMore = a.getBoolean(6, true);//显示更多
            tvTitleMore.setVisibility(showMore ? VISIBLE : GONE);
            a.recycle();
        }

    }

    /**
     * true shows the list and hides the message, false does the reverse; GONE frees the hidden
     * one's space.
     */
    public void setNoData(boolean hasData) {
        tvTitleNoData.setVisibility(hasData ? GONE : VISIBLE);
        recyclerView.setVisibility(hasData ? VISIBLE : GONE);
    }

    /**
     * Argument order is title, no-data message, then the "more" text.
     */
    public void setAllTitle(String title, String noData, String more) {
        tvTitle.setText(title);
        tvTitleMore.setText(more);
        tvTitleNoData.setText(noData);
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvTitleNoData() {
        return tvTitleNoData;
    }

    public TextView getTvTitleMore() {
        return tvTitleMore;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until a listener is registered; the card itself is passed with the
        // tapped view's id, so one listener can tell several cards apart.
        if (viewOnClick != null)
            viewOnClick.onMoreClick(this, v.getId());
    }

    public void setViewOnClick(ViewOnClick clickListener) {
        this.viewOnClick = clickListener;
    }
}
