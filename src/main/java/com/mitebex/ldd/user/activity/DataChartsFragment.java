/*
 * Shows a vertical list of the report entries the current user may open and starts the matching
 * statistics screen when one is tapped. `initView` fills `mChartDatas` from
 * `UserPermissionsUtil.getItemData()` and shows either the list or the no-permission panel. It
 * then sets up the layout manager, decoration and adapter. The adapter's click listener looks up
 * the tapped entry by position and hands it to `jumpNextPagerByType`. That method maps the entry's
 * type to an analytics event and a target activity. `loadData` and `onClick` do nothing, and no
 * EventBus registration is requested, so the list is only built in `initView`.
 */
package com.mitebex.ldd.user.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseFragment;
import com.mitebex.ldd.user.modules.add.entry.AddItemBean;
import com.mitebex.ldd.user.modules.datacharts.ui.CoachExecutiveStatisticsActivity;
import com.mitebex.ldd.user.modules.datacharts.ui.CoachStoreExecutiveStatisticsActivity;
import com.mitebex.ldd.user.modules.datacharts.ui.MemberSalePerformanceActivity;
import com.mitebex.ldd.user.modules.datacharts.ui.MemberShopSalesActivity;
import com.mitebex.ldd.user.modules.datacharts.ui.MembershipExecutiveStatisticsActivity;
import com.mitebex.ldd.user.modules.datacharts.ui.MembershipStoreExecutiveStatisticsActivity;
import com.mitebex.ldd.user.modules.datacharts.ui.StoreSalesRankingActivity;
import com.mitebex.ldd.user.modules.datacharts.ui.SubstituteEarningsActivity;
import com.mitebex.ldd.user.modules.datacharts.ui.TakeClassActivity;
import com.mitebex.ldd.user.modules.datacharts.ui.TakeClassSarePerformanceActivity;
import com.mitebex.ldd.user.modules.work.adapter.ChartDatasAdapter;
import com.mitebex.ldd.user.statistics.StatisticsUtils;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.UserPermissionsUtil;
import com.mitebex.ldd.user.utils.Utils;
import com.mitebex.ldd.user.view.FloatingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 报表元素选项
 */
public class DataChartsFragment extends BaseFragment {

    @BindView(R.id.rv_data_charts)
    RecyclerView mRecyclerView;//列表
    @BindView(R.id.ll_no_permission)
    LinearLayout llNoPemission;
    /**
     * Backing list for the adapter and for the click handler. The adapter is built with this list
     * and the click handler indexes it by position, so both must see the same entries in the same
     * order.
     */
    private List<AddItemBean> mChartDatas = new ArrayList<>();
    private static final String TAG = DataChartsFragment.class.getSimpleName();
    private ChartDatasAdapter chartDatasAdapter;//适配器
    private FloatingItemDecoration floatingItemDecoration;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data_charts;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        // Clearing before `addAll` keeps a repeated `initView` on the same instance from appending
        // the permitted entries a second time.
        if (mChartDatas != null) {
            mChartDatas.clear();
        }
        mChartDatas.addAll(UserPermissionsUtil.getItemData());
        // An empty result shows the no-permission panel and hides the list. With 0 entries the
        // panel is `VISIBLE` and the list `GONE`; with 3 entries it is the other way round.
        llNoPemission.setVisibility(mChartDatas.size() == 0 ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(mChartDatas.size() == 0 ? View.GONE : View.VISIBLE);
        // Keeps up to 10 off-screen item views ready before `RecyclerView` falls back to recycling
        // them.
        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The decoration gets the `c_f4` colour and the full screen width; the last argument is
        // passed through as given.
        floatingItemDecoration = new FloatingItemDecoration(getActivity(), getResources().getColor(R.color.c_f4), Utils.getScreenWidth(getActivity()), 6.0F);
        floatingItemDecoration.setShowFloatingHeaderOnScrolling(false);//滑动时不显示悬浮标题
        mRecyclerView.addItemDecoration(floatingItemDecoration);
        chartDatasAdapter = new ChartDatasAdapter(mChartDatas);
        mRecyclerView.setAdapter(chartDatasAdapter);
        chartDatasAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // `position` comes from the adapter showing `mChartDatas`, so it is a valid index
                // into this list.
                AddItemBean bean = mChartDatas.get(position);
                jumpNextPagerByType(bean);
            }
        });
    }

    /**
     * Nothing to fetch here; all content comes from the permission list read in `initView`.
     */
    @Override
    protected void loadData() {

    }


    /**
     * List taps are handled by the adapter's item click listener, not by this method.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Each known type first records an analytics event through `StatisticsUtils` and then opens
     * its screen. For example, type 7 logs its event and starts
     * `MembershipStoreExecutiveStatisticsActivity`. A type outside 1 to 10 matches no case, so
     * nothing is logged and nothing opens.
     */
    private void jumpNextPagerByType(AddItemBean bean) {
        switch (bean.type) {
            case 1:
                StatisticsUtils.setComEnvent("进入门店会籍销售业绩");
                JumpUtils.JumpTo(getActivity(), MemberShopSalesActivity.class);
                break;
            case 2:
                StatisticsUtils.setComEnvent("进入门店课程销售业绩");
                JumpUtils.JumpTo(getActivity(), StoreSalesRankingActivity.class);
                break;
            case 3:
                StatisticsUtils.setComEnvent("进入门店课程带课收益");
                JumpUtils.JumpTo(getActivity(), TakeClassActivity.class);
                break;
            case 4:
                StatisticsUtils.setComEnvent("进入会籍销售业绩");
                JumpUtils.JumpTo(getActivity(), MemberSalePerformanceActivity.class);
                break;
            case 5:
                StatisticsUtils.setComEnvent("进入课程销售业绩");
                JumpUtils.JumpTo(getActivity(), TakeClassSarePerformanceActivity.class);
                break;
            case 6:
                StatisticsUtils.setComEnvent("进入课程带课收益");
                JumpUtils.JumpTo(getActivity(), SubstituteEarningsActivity.class);
                break;
            case 7:
                StatisticsUtils.setComEnvent("进入门店会籍执行统计");
                JumpUtils.JumpTo(getActivity(), MembershipStoreExecutiveStatisticsActivity.class);
                break;
            case 8:
                StatisticsUtils.setComEnvent("进入会籍执行统计");
                JumpUtils.JumpTo(getActivity(), MembershipExecutiveStatisticsActivity.class);
                break;
            case 9:
                StatisticsUtils.setComEnvent("进入门店教练执行统计");
                JumpUtils.JumpTo(getActivity(), CoachStoreExecutiveStatisticsActivity.class);
                break;
            case 10:
                StatisticsUtils.setComEnvent("进入教练执行统计");
                JumpUtils.JumpTo(getActivity(), CoachExecutiveStatisticsActivity.class);
                break;
        }
    }

    /**
     * Only delegates to `BaseFragment`; this fragment holds nothing extra to release.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
