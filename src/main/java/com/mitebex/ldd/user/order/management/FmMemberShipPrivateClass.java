/*
 * Shows push-order management items in a vertical RecyclerView inside a swipe-to-load layout, and
 * opens other screens from a list tap or a header button. instance stores the list type in the
 * fragment arguments. initFm binds the views, reads that type back, and hands the adapter the
 * pushOrderManagementBeans list. reload resets the loaded flag and then calls data again.
 */
package com.mitebex.ldd.user.order.management;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.fragment.BaseLazyFragment;
import com.mitebex.ldd.user.modules.work.bean.PushOrderManagementBean;
import com.mitebex.ldd.user.order.detail.PushOrderDetailMemberShipActivity;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.wideget.x_rv.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FmMemberShipPrivateClass extends BaseLazyFragment implements XRecyclerView.LoadingListener {

    /**
     * Starts empty, so the list shows no rows until items are added and the adapter is told.
     */
    private List<PushOrderManagementBean> pushOrderManagementBeans = new ArrayList<>();
    private PushOrderManagementAdapter pushOrderManagementAdapter;
    private int page = 1;
    /**
     * Stays 0 when no arguments were set, because initFm reads it only when getArguments returns
     * non-null.
     */
    private int fmLessonListType;
    /**
     * Cleared by reload before data runs again.
     */
    private boolean loaded = false;

    @BindView(R.id.ll_push_order_heard_search_btn)
    LinearLayout llPushOrderHeardSearchBtn;
    @BindView(R.id.ll_push_order_heard_filter_btn)
    LinearLayout llPushOrderHeardFilterBtn;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;


    /**
     * Use this instead of the constructor: the type goes into the arguments Bundle, which the
     * framework restores with the fragment, and initFm reads it back under the same key.
     */
    public static FmMemberShipPrivateClass instance(int type) {
        FmMemberShipPrivateClass fragment = new FmMemberShipPrivateClass();
        Bundle bundle = new Bundle();
        bundle.putInt("fm_lesson_list_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int layoutResId() {
        return R.layout.layout_fm_membership_ptivate_class;
    }

    @Override
    protected void initFm(View rootView) {
        // Binding must come first, because swipeTarget and the other view fields are null until it
        // runs.
        ButterKnife.bind(this, rootView);
        Bundle arguments = getArguments();
        if(arguments != null){
            fmLessonListType = arguments.getInt("fm_lesson_list_type");
        }
        // Keeps up to ten off-screen rows bound, so scrolling back to them skips rebinding.
        swipeTarget.setItemViewCacheSize(10);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        swipeTarget.setLayoutManager(linearLayoutManager);
        // Tells the RecyclerView that content changes do not resize it, so item updates skip a
        // full relayout of the list.
        swipeTarget.setHasFixedSize(true);
        pushOrderManagementAdapter = new PushOrderManagementAdapter(pushOrderManagementBeans, context);
        swipeTarget.setAdapter(pushOrderManagementAdapter);
        pushOrderManagementAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only the first row reacts; taps at any other position do nothing.
            if(position == 0){ //查看会员卡信息
                JumpUtils.JumpTo(context, PushOrderDetailMemberShipActivity.class);
            }
        });
    }

    @Override
    protected void data() {
        if (loaded){

        }
    }

    public void reload() {
        // Resetting the flag before calling data lets a reload take the same path as the first
        // load.
        loaded = false;
        data();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void onInvisible() {

    }

    @OnClick({R.id.ll_push_order_heard_search_btn, R.id.ll_push_order_heard_filter_btn})
    public void onViewClicked(View view) {
        // Only the filter button navigates; the search button is bound to this method too but has
        // no branch here, so its taps do nothing.
        if(view.getId() == R.id.ll_push_order_heard_filter_btn){
            JumpUtils.JumpTo(getActivity(), PushOrderManagementActivity.class);
        }
    }
}
