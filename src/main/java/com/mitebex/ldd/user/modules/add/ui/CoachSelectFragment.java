/*
 * Shows a dialog in which the user picks a coach for a given store and price from a two-column
 * grid that is loaded over the network. storeId and priceId come from the constructor or from the
 * saved state, and getData sends them in the request. setData refills mDatasList and marks as
 * selected the entry whose id matches the last chosen adviserId. Tapping an item makes it the only
 * selected entry, remembers its id, hands the bean to the ItemDataCallback given through
 * setItemDataCallback, and closes the dialog. A network failure or an empty result is shown
 * through one shared empty view, unless items are already listed, in which case a network failure
 * shows a toast instead.
 */
package com.mitebex.ldd.user.modules.add.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseDialogFragment;
import com.mitebex.ldd.user.modules.add.adapter.adapter.CoachPriceAdapter;
import com.mitebex.ldd.user.modules.add.entry.AdvisorBean;
import com.mitebex.ldd.user.modules.work.lisenter.ItemDataCallback;
import com.mitebex.ldd.user.netservice.dataservice.CoachService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.utils.DensityUtils;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.ToastUtil;
import com.mitebex.ldd.user.view.decoration.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择上课教练
 */


public class CoachSelectFragment extends BaseDialogFragment {

    private static final String TAG = "CoachSelectFragment";
    @BindView(R.id.rv_adviser)
    RecyclerView rvAdviser;
    /**
     * Holds the coaches now shown; setData clears and refills this same list, and each entry's
     * isSelect flag marks the chosen coach.
     */
    List<AdvisorBean> mDatasList = new ArrayList<>();
    private CoachPriceAdapter coachPriceAdapter;
    private String storeId;
    private String priceId;
    /**
     * Built once by getEmptyView and reused for both the no-network and the no-data states, with
     * only its text and image changed.
     */
    private View adapterView;
    private RelativeLayout rlNoData;
    private TextView tvNoData;
    private ImageView ivBgData;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Id of the last tapped coach, null until the first tap; setData uses it to mark the selection
     * again after a reload.
     */
    private String adviserId;
    private String mTitle;
    private AdvisorBean datasBean;
    /**
     * May stay null, and then a tap only closes the dialog without reporting the choice.
     */
    private ItemDataCallback itemDataCallback;

    public CoachSelectFragment() {
    }

    /**
     * storeId and priceId are kept in the saved state, so a fragment that the system recreates
     * through the empty constructor still sends them in the request.
     */
    @SuppressLint("ValidFragment")
    public CoachSelectFragment(String storeId, String priceId) {
        this.storeId = storeId;
        this.priceId = priceId;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_menu;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Non-null only when the fragment is recreated; the keys match those written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            storeId = savedInstanceState.getString("storeId");
            priceId = savedInstanceState.getString("priceId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("storeId", storeId);
        outState.putString("priceId", priceId);
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        ivBack.setVisibility(View.GONE);
        tvTitle.setText("选择上课教练");
        int color = getActivity().getResources().getColor(R.color.c_f4);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        rvAdviser.setLayoutManager(manager);
        GridItemDecoration gridItemDecoration = new GridItemDecoration(2, color, 1);
        rvAdviser.addItemDecoration(gridItemDecoration);
        coachPriceAdapter = new CoachPriceAdapter(mDatasList);
        rvAdviser.setAdapter(coachPriceAdapter);
        // Fixes the list height at 60% of the screen height, so a 1920 px screen gives a 1152 px
        // list whose items scroll inside it.
        rvAdviser.getLayoutParams().height = (int) (DensityUtils.getScreenHeight(getActivity()) * 0.6f);
        coachPriceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Leaves the tapped entry as the only one with isSelect true, so tapping position
                // 1 of three items gives the flags false, true, false.
                for (int i = 0; i < mDatasList.size(); i++) {
                    if (position == i) {
                        mDatasList.get(position).isSelect = true;
                    } else {
                        mDatasList.get(i).isSelect = false;
                    }
                }
                adviserId = mDatasList.get(position).id;
                coachPriceAdapter.setData(mDatasList);
                coachPriceAdapter.notifyDataSetChanged();
                datasBean = mDatasList.get(position);
                if (datasBean != null) {
                    if (itemDataCallback != null)
                        itemDataCallback.getItemDataBean(datasBean);
                }
                // Runs after the callback, so the listener receives the bean before the dialog
                // closes.
                dismiss();
            }
        });
        // Must run before setEmptyView is ever called, because that method writes to rlNoData,
        // tvNoData and ivBgData, which are created here.
        getEmptyView();
        coachPriceAdapter.setEmptyView(adapterView);
    }


    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                dismiss();
                break;
        }
    }

    @Override
    protected void loadData() {
        getData();
    }

    private void getData() {
        // The loading dialog is dismissed at the start of onComplete, on both the success and the
        // error path.
        showNetDialog(getResources().getString(R.string.tv_loading));
        CoachService.getCoachPriceList(RequestParams.getPriceCoach(storeId, priceId))
                .subscribe(new DefaultHttpSubscriber<List<AdvisorBean>>() {
                    @Override
                    public void onComplete(List<AdvisorBean> result, ApiException error) {
                        super.onComplete(result, error);
                        dismissNetDialog();
                        // A network error goes to setNetError and returns without touching the
                        // list; any other error shows its message and still applies result if one
                        // came back.
                        if (error != null) {
                            if (error.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                                setNetError();
                                return;
                            } else {
                                ToastUtil.setToast(error.getMessage());
                            }
                        }
                        if (result != null)
                            setData(result);
                    }
                });

    }

    private void setNetError() {
        // With items already on screen they stay visible and only a toast appears; with an empty
        // list the empty view switches to the no-network text and icon.
        if (mDatasList != null && mDatasList.size() > 0) {
            ToastUtil.setToast("网络异常");
        } else {
            setEmptyView(R.string.tv_net_error, R.drawable.ic_no_net);
        }
    }

    /**
     * Replaces the shown list with result, restores the selection by id, and switches to the
     * no-data message when result is empty.
     */
    private void setData(List<AdvisorBean> result) {
        if (mDatasList != null) {
            mDatasList.clear();
        }
        mDatasList.addAll(result);
        if (mDatasList != null && mDatasList.size() > 0) {
            for (int i = 0; i < mDatasList.size(); i++) {
                // When adviserId is empty or matches no id, every flag ends false and nothing is
                // shown as selected.
                if (!StringUtil.isEmpty(adviserId) && adviserId.equals(mDatasList.get(i).id)) {
                    mDatasList.get(i).isSelect = true;
                } else {
                    mDatasList.get(i).isSelect = false;
                }
            }
        } else {
            // The adapter is still refreshed below with the now empty list, so stale items do not
            // remain.
            setEmptyView(R.string.tv_no_membership, R.drawable.ic_no_customer);
        }
        coachPriceAdapter.setData(mDatasList);
        coachPriceAdapter.notifyDataSetChanged();
    }

    /**
     * string and drawable are resource ids. If the adapter has no empty view yet, it installs
     * adapterView first; either way the text and image are updated and the adapter is refreshed.
     */
    private void setEmptyView(int string, int drawable) {
        if (coachPriceAdapter.getEmptyView() == null) {
            coachPriceAdapter.setEmptyView(adapterView);
            rlNoData.setEnabled(false);
            tvNoData.setText(getResources().getString(string));
            ivBgData.setBackgroundResource(drawable);
        } else {
            tvNoData.setText(getResources().getString(string));
            ivBgData.setBackgroundResource(drawable);
        }
        coachPriceAdapter.notifyDataSetChanged();
    }

    private void getEmptyView() {
        // Inflated against rvAdviser with attachToRoot false, so it gets the RecyclerView's layout
        // params but is attached only when the adapter shows it.
        adapterView = LayoutInflater.from(getActivity())
                .inflate(R.layout.no_data_layout, rvAdviser, false);
        rlNoData = (RelativeLayout) adapterView.findViewById(R.id.rlNoTask);
        ivBgData = (ImageView) adapterView.findViewById(R.id.iv_bg_data);
        tvNoData = (TextView) adapterView.findViewById(R.id.tv_no_data);
        rlNoData.setVisibility(View.VISIBLE);
        // Tapping rlNoData runs the whole request again, including the loading dialog, while the
        // view is enabled.
        rlNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG, "onDestroyView: ");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.i(TAG, "onAttach: ");
    }


    @Override
    public void onDetach() {
        super.onDetach();
        Log.i(TAG, "onDetach: ");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Must be set before the user taps an item, or that choice is not reported.
     */
    public void setItemDataCallback(ItemDataCallback itemDataCallback) {
        this.itemDataCallback = itemDataCallback;
    }
}
