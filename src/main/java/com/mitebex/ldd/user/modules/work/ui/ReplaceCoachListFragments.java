/*
 * Loads a store's coaches, shows them in a two-column grid and moves a list of customers to the
 * coach the user picks. The flow runs from initView, which builds the adapter and the empty view,
 * through getChangeCoachList and setData, which fill mDatasList. A tap then sets adviserId and
 * opens a confirmation, and on confirm getChangeCoach sends the change and reports success to
 * onRefreshRepository. The adapter reads mDatasList directly, so every change to it is followed by
 * a notify. setEmptyView writes into the views that getEmptyView inflates, so initView must run
 * before any load result arrives.
 */
package com.mitebex.ldd.user.modules.work.ui;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseDialogFragment;
import com.mitebex.ldd.user.modules.add.entry.AdvisorBean;
import com.mitebex.ldd.user.modules.work.adapter.MultAdviserAdapter;
import com.mitebex.ldd.user.modules.work.lisenter.OnRefreshRepository;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.utils.CommonDialogUtils;
import com.mitebex.ldd.user.utils.DensityUtils;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.ToastUtil;
import com.mitebex.ldd.user.view.decoration.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog listing a store's coaches in a two-column grid. Picking one asks for confirmation and
 * then moves the given customers to that coach. Its arguments arrive through the constructor, so
 * the no-argument-constructor lint check is suppressed; they are kept in the saved state, so a copy
 * that the system re-creates through the no-argument constructor still has them.
 */
@SuppressLint("ValidFragment")
public class ReplaceCoachListFragments extends BaseDialogFragment {

    @BindView(R.id.rv_adviser)
    RecyclerView rvAdviser;
    /**
     * The adapter is built on this same list instance, which is cleared and refilled but never
     * replaced, so the fragment and the adapter always see the same entries.
     */
    List<AdvisorBean> mDatasList = new ArrayList<>();
    /**
     * Id of the coach tapped last, null until the first tap; getChangeCoach sends it as the new
     * coach and setData uses it to mark the same coach again after a reload.
     */
    private String adviserId;
    private String storeId;
    private MultAdviserAdapter multAdviserAdapter;
    private static final String TAG = ReplaceCoachListFragments.class.getSimpleName();
    /**
     * Only kept in saved state and written to the log here.
     */
    String buyId;
    /**
     * Empty-state view that getEmptyView inflates; rlNoData, ivBgData and tvNoData are its
     * children, and setEmptyView rewrites them.
     */
    private View adapterView;
    private RelativeLayout rlNoData;
    private ImageView ivBgData;
    private TextView tvNoData;
    String name;
    private OnRefreshRepository onRefreshRepository;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Passed to the adapter through setOriginId on each setData.
     */
    private String oldCoachId;
    /**
     * The customers to move, sent with adviserId in getChangeCoach.
     */
    private List<String> customerIds;

    /**
     * Used when the system re-creates the dialog; onCreate then restores the fields from the saved
     * state.
     */
    public ReplaceCoachListFragments() {
    }

    @SuppressLint("ValidFragment")
    public ReplaceCoachListFragments(String storeId, String oldCoachId, String coursesBuyId, List<String> customerIds) {
        this.storeId = storeId;
        this.buyId = coursesBuyId;
        this.oldCoachId = oldCoachId;
        // The list reference is kept as given; a copy is only made when the state is saved.
        this.customerIds = customerIds;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_menu;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the bundle is null and the constructor values stay.
        if (savedInstanceState != null) {
            storeId = savedInstanceState.getString("storeId");
            buyId = savedInstanceState.getString("buyId");
            oldCoachId = savedInstanceState.getString("oldCoachId");
            customerIds = savedInstanceState.getStringArrayList("customerIds");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("storeId", storeId);
        outState.putString("buyId", buyId);
        outState.putString("oldCoachId", oldCoachId);
        // putStringArrayList takes an ArrayList, so any other List is copied into one; a null list
        // is stored as null and restored as null.
        outState.putStringArrayList("customerIds", customerIds == null ? null : new ArrayList<>(customerIds));
    }

    @Override
    protected void initView() {
        int color = getActivity().getResources().getColor(R.color.c_f4);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rvAdviser.setLayoutManager(gridLayoutManager);
        // The column count given to the divider matches the two columns of the layout manager.
        rvAdviser.addItemDecoration(new GridItemDecoration(2, color, 1));
        multAdviserAdapter = new MultAdviserAdapter(mDatasList, true);
        rvAdviser.setAdapter(multAdviserAdapter);

        // Caps the grid at 60% of the screen, e.g. a 2000 px tall screen gives 1200 px.
        rvAdviser.getLayoutParams().height = (int) (DensityUtils.getScreenHeight(getActivity()) * 0.6f);
        tvTitle.setText("选择上课教练");
        multAdviserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps a single selection: with three coaches, tapping position 1 leaves the
                // flags false, true, false.
                for (int i = 0; i < mDatasList.size(); i++) {
                    if (position == i) {
                        mDatasList.get(position).isSelect = true;
                    } else {
                        mDatasList.get(i).isSelect = false;
                    }
                }
                adviserId = mDatasList.get(position).id;
                // The name only feeds the confirmation text.
                name = mDatasList.get(position).name;
                Log.i(TAG, "coachId:" + adviserId + "  buyid:" + buyId);
                multAdviserAdapter.setData(mDatasList);
                multAdviserAdapter.notifyDataSetChanged();
                // Nothing is sent here; the change request starts only when the user confirms.
                okDispatchAdviser("更换教练", "是否要将所选课程教练更换为" + name, "关闭", "确定");
            }
        });
        // The empty view must exist before it is handed to the adapter and before setEmptyView
        // writes into its children.
        getEmptyView();
        multAdviserAdapter.setEmptyView(adapterView);
    }

    @Override
    protected void loadData() {
        getChangeCoachList();
    }

    /**
     * Also called by a click on the empty view. A network error goes to setNetError, any other
     * error only shows a toast, and a null list leaves the grid as it is.
     */
    public void getChangeCoachList() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        CustomerService.getCoachPriceLists(RequestParams.getPriceCoachs(storeId))
                .subscribe(new DefaultHttpSubscriber<List<AdvisorBean>>() {
                    @Override
                    public void onComplete(List<AdvisorBean> list, ApiException e) {
                        super.onComplete(list, e);
                        // The loading dialog is closed before the result is checked, so every
                        // outcome closes it.
                        dismissNetDialog();
                        if (e != null) {
                            if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                                setNetError();
                                return;
                            }
                            ToastUtil.setToast(e.getMessage());
                            return;
                        }
                        if (list != null) {
                            setData(list);
                        }
                    }
                });
    }

    /**
     * Entries that are already shown are kept and only a toast appears; with nothing shown, the
     * empty view shows the network error instead.
     */
    private void setNetError() {
        if (mDatasList != null && mDatasList.size() > 0) {
            ToastUtil.setToast("网络异常");
        } else {
            setEmptyView(R.string.tv_net_error, R.drawable.ic_no_net);
        }
    }

    /**
     * Replaces the shown coaches and marks the selection again from adviserId; e.g. adviserId "7"
     * with ids "5","7" gives false, true, and with no adviserId every flag is false. An empty list
     * shows the no-coach empty state.
     */
    private void setData(List<AdvisorBean> list) {
        if (mDatasList != null) {
            mDatasList.clear();
        }
        mDatasList.addAll(list);
        if (mDatasList != null && mDatasList.size() > 0) {
            for (int i = 0; i < mDatasList.size(); i++) {
                if (!StringUtil.isEmpty(adviserId)) {
                    if (adviserId.equals(mDatasList.get(i).id)) {
                        mDatasList.get(i).isSelect = true;
                    } else {
                        mDatasList.get(i).isSelect = false;
                    }
                } else {
                    mDatasList.get(i).isSelect = false;
                }

            }
        } else {
            setEmptyView(R.string.tv_price_no_coach, R.drawable.ic_no_customer);
        }
        // The old coach id goes to the adapter on each load, together with the new data.
        multAdviserAdapter.setData(mDatasList);
        multAdviserAdapter.setOriginId(oldCoachId);
        multAdviserAdapter.notifyDataSetChanged();
    }

    /**
     * Registers adapterView only if the adapter has no empty view yet; in both cases it writes the
     * message and the image, then redraws.
     */
    private void setEmptyView(int error, int drawable) {
        if (multAdviserAdapter.getEmptyView() == null) {
            multAdviserAdapter.setEmptyView(adapterView);
            rlNoData.setEnabled(false);
            tvNoData.setText(getResources().getString(error));
            ivBgData.setBackgroundResource(drawable);
        } else {
            tvNoData.setText(getResources().getString(error));
            ivBgData.setBackgroundResource(drawable);
        }
        multAdviserAdapter.notifyDataSetChanged();
    }

    private void getEmptyView() {
        // Inflated against the grid so it gets RecyclerView layout params, but not attached,
        // because the adapter shows it.
        adapterView = LayoutInflater.from(getActivity()).inflate(R.layout.no_data_layout,
                rvAdviser, false);
        rlNoData = adapterView.findViewById(R.id.rlNoTask);
        //设置背景
        ivBgData = adapterView.findViewById(R.id.iv_bg_data);
        //设置提示信息
        tvNoData = adapterView.findViewById(R.id.tv_no_data);
        rlNoData.setVisibility(View.VISIBLE);
        // A click on the empty state retries the coach load.
        rlNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getChangeCoachList();
            }
        });
    }

    /**
     * On an error the toast appears and this dialog stays open. A true result closes it and tells
     * the listener to refresh, while a false result only closes the loading dialog.
     */
    public void getChangeCoach() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        CustomerService.getChangeListCoachs(RequestParams.getChangListCoachs(customerIds, adviserId))
                .subscribe(new DefaultHttpSubscriber<Boolean>() {

                    @Override
                    public void onComplete(Boolean aBoolean, ApiException e) {
                        super.onComplete(aBoolean, e);
                        dismissNetDialog();
                        if (e != null) {
                            ToastUtil.setToast(e.getMessage());
                            return;
                        }
                        if (aBoolean) {
                            dismiss();
                            // The listener must be set by then, either through the setter or from
                            // the host in onAttach.
                            onRefreshRepository.onRefreshData(true);
                        }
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
        // A copy that the system re-creates has no listener set; its host screen, which the opener
        // sets as the listener, is taken.
        if (onRefreshRepository == null && context instanceof OnRefreshRepository) {
            onRefreshRepository = (OnRefreshRepository) context;
        }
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
     * 是否需要更换
     */
    public void okDispatchAdviser(String title, String msg, String cancle, String confirm) {
        // Cancelling does nothing, so the tapped coach stays marked but no request is sent.
        CommonDialogUtils.getInstance().complexDialog(getActivity(), new CommonDialogUtils.DialogListener() {
            @Override
            public void confirm() {
                getChangeCoach();
            }

            @Override
            public void cancel() {

            }
        }, title, msg, cancle, confirm);
    }

    public OnRefreshRepository getOnRefreshRepository() {
        return onRefreshRepository;
    }

    /**
     * onAttach only fills the listener while it is null, so a value set here before attach takes
     * precedence over the host.
     */
    public void setOnRefreshRepository(OnRefreshRepository onRefreshRepository) {
        this.onRefreshRepository = onRefreshRepository;
    }
}
