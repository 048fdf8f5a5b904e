/*
 * Shows a dialog that lists a store's membership advisors in a two-column grid, or its coaches
 * when fromType is "coach", and assigns one or many customers to the chosen person. loadData
 * fetches the list. Tapping an item makes it the only selection, stores its id in adviserId and
 * opens a confirmation dialog. Confirming calls getBatchAllocData, which posts customerIds and
 * adviserId, plus storeId for coaches. Success dismisses the fragment and calls
 * onRefreshRepository with true. Error codes 1 and 10001 set hasDoneCode to 1 and open a failure
 * dialog whose "刷新" button refreshes with false and dismisses, instead of retrying.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.mitebex.ldd.user.netservice.dataservice.CoachService;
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

import okhttp3.RequestBody;

public class BottomMenuFragment extends BaseDialogFragment {

    private static final String TAG = BottomMenuFragment.class.getSimpleName();
    /**
     * The same list instance is given to the adapter and refilled in place by setData. The adapter
     * and the click handler therefore index the same items.
     */
    List<AdvisorBean> mDatasList = new ArrayList<>();

    @BindView(R.id.rv_adviser)
    RecyclerView rvAdviser;
    private String storeId;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private MultAdviserAdapter multAdviserAdapter;
    private String adviserId; //选的顾问ID
    private String oldAdviserId; //原先关联的顾问ID
    private List<String> customerIds;
    private int bacthType; // 1单个分配  2批量分配
    private String customerId;
    private OnRefreshRepository onRefreshRepository;
    private View adapterView;
    private TextView tvNoData;
    private ImageView ivBgData;
    private RelativeLayout rlNoData;
    private boolean isCoach; //是否是私教模块
    private String fromType;  //来自私教coach,会员顾问advistor
    private int hasDoneCode = 2; //已分配（1）返回1,其他2

    public BottomMenuFragment() {

    }

    /**
     * Carries the assignment context. The no-argument constructor leaves all of these fields
     * unset.
     */
    @SuppressLint("ValidFragment")
    public BottomMenuFragment(String storeId, List<String> customerIds, String customerId, int bacthType, String oldAdviserId, String fromType) {
        this.storeId = storeId;
        this.customerIds = customerIds;
        this.customerId = customerId;
        this.bacthType = bacthType;
        this.oldAdviserId = oldAdviserId;
        this.fromType = fromType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_menu;
    }

    @Override
    protected void initView() {
        // isCoach is derived here. getData and getBatchAllocData choose their endpoints and
        // request bodies from it, so both depend on initView having run first.
        isCoach = !TextUtils.isEmpty(fromType) && fromType.equals("coach");
        tvTitle.setText(getResources().getString(isCoach ? R.string.customer_select_coach :
                R.string.customer_select_membership));
        int lineColor = getActivity().getResources().getColor(R.color.c_f4);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        rvAdviser.setLayoutManager(manager);
        rvAdviser.addItemDecoration(new GridItemDecoration(2, lineColor, 1));
        multAdviserAdapter = new MultAdviserAdapter(mDatasList, isCoach);
        rvAdviser.setAdapter(multAdviserAdapter);


        // The grid is fixed at 60% of the screen height. On a 2000-pixel-tall screen that is
        // (int)(2000 × 0.6) = 1200 pixels.
        rvAdviser.getLayoutParams().height = (int) (DensityUtils.getScreenHeight(getActivity()) * 0.6f);

        multAdviserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks only the tapped item as selected and clears all the others, so one advisor
                // is chosen at a time.
                for (int i = 0; i < mDatasList.size(); i++) {
                    if (position == i) {
                        mDatasList.get(position).isSelect = true;
                    } else {
                        mDatasList.get(i).isSelect = false;
                    }
                }
                adviserId = mDatasList.get(position).id;
                multAdviserAdapter.setData(mDatasList);
                multAdviserAdapter.notifyDataSetChanged();
                //单个分配
                if (bacthType == 1) {
                    okDispatchAdviser("分配资源", "是否要将资源分配给" + mDatasList.get(position).name, "关闭", "确定");
                    //批量分配
                } else if (bacthType == 2) {
                    okDispatchAdviser("批量分配资源", "是否要将这些资源分配给" + mDatasList.get(position).name, "关闭", "确定");
                }
            }
        });

        // The empty view is built and attached before any data arrives. The no-data and
        // network-error states then reuse this one inflated view.
        getEmptyView();
        multAdviserAdapter.setEmptyView(adapterView);
    }

    @Override
    protected void loadData() {
        getData();
    }

    private void getData() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        // One subscriber handles both list endpoints. Only the path and the parameters change with
        // isCoach.
        CoachService.getAdviserList(isCoach ? "coach_resource/coachList" : "public_resource/advisor_list"
                , isCoach ? RequestParams.getCoachList("", storeId) : RequestParams.getAdviser("", storeId))
                .subscribe(new DefaultHttpSubscriber<List<AdvisorBean>>() {

                    @Override
                    public void onComplete(List<AdvisorBean> list, ApiException e) {
                        super.onComplete(list, e);
                        dismissNetDialog();
                        if (e != null) {
                            // A network error is handled by setNetError and skips the general
                            // message toast. Any other error only shows its message.
                            if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                                setNetError();
                                return;
                            }
                            ToastUtil.setToast(e.getMessage());
                            return;
                        }
                        // A null list leaves the current items untouched.
                        if (list != null) {
                            setData(list);
                        }
                    }
                });
    }

    private void setNetError() {
        // When items are already shown, a toast keeps them visible. When there are none, the empty
        // view switches to the no-network text and image.
        if (mDatasList != null && mDatasList.size() > 0) {
            ToastUtil.setToast("网络异常");
        } else {
            setEmptyView(R.string.tv_net_error, R.drawable.ic_no_net);
        }
    }

    private void setData(List<AdvisorBean> list) {
        if (mDatasList != null) {
            mDatasList.clear();
        }
        mDatasList.addAll(list);
        if (mDatasList != null && mDatasList.size() > 0) {
            //设置选中一项
            for (int i = 0; i < mDatasList.size(); i++) {
                // An earlier selection is restored only if its id is still in the new list.
                // Otherwise every item is left unselected.
                if (!StringUtil.isEmpty(adviserId) && adviserId.equals(mDatasList.get(i).id)) {
                    mDatasList.get(i).isSelect = true;
                } else {
                    mDatasList.get(i).isSelect = false;
                }
            }
        } else {
            setEmptyView(R.string.tv_no_coach, R.drawable.ic_no_customer);
        }
        multAdviserAdapter.setData(mDatasList);
        // oldAdviserId is passed so that the adapter can mark the advisor the customer is
        // currently linked to.
        multAdviserAdapter.setOriginId(oldAdviserId);
        multAdviserAdapter.notifyDataSetChanged();
    }

    private void setEmptyView(int text, int imgId) {
        // initView has already attached the empty view, so usually only the else branch runs. Both
        // branches update the text and image in place.
        if (multAdviserAdapter.getEmptyView() == null) {
            multAdviserAdapter.setEmptyView(adapterView);
            rlNoData.setEnabled(false);
            tvNoData.setText(getResources().getString(text));
            ivBgData.setBackgroundResource(imgId);
        } else {
            tvNoData.setText(getResources().getString(text));
            ivBgData.setBackgroundResource(imgId);
        }
        multAdviserAdapter.notifyDataSetChanged();
    }

    private void getEmptyView() {
        adapterView = LayoutInflater.from(getActivity())
                .inflate(R.layout.no_data_layout, rvAdviser, false);
        rlNoData = adapterView.findViewById(R.id.rlNoTask);
        ivBgData = adapterView.findViewById(R.id.iv_bg_data);
        tvNoData = adapterView.findViewById(R.id.tv_no_data);
        rlNoData.setVisibility(View.VISIBLE);
        // Tapping the empty panel reloads the list, which gives the user a retry after a network
        // error.
        rlNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
    }

    public void getBatchAllocData() {
        // Single assignment replaces customerIds with a one-item list holding customerId. The
        // request body then has the same shape for both types.
        if (bacthType == 1) {
            customerIds = new ArrayList<String>() {
                {
                    add(customerId);
                }
            };
        }

        showNetDialog(getResources().getString(R.string.tv_loading));
        RequestBody requestBody =
                isCoach ? RequestParams.getBatchAlloc(customerIds, adviserId, storeId) : RequestParams.getBatchAlloc(customerIds, adviserId);
        CoachService.batchAlloc(isCoach ? "coach_resource/batch_allocate" : "public_resource/batch_alloc", requestBody)
                .subscribe(new DefaultHttpSubscriber<Boolean>() {
                    @Override
                    public void onComplete(Boolean data, ApiException e) {
                        super.onComplete(data, e);
                        dismissNetDialog();
                        if (e != null) {
                            int errorCode = e.getErrorCode();
                            // Codes 1 and 10001 open a failure dialog with a "刷新" button, choosing
                            // the single or batch wording from bacthType. Any other error only
                            // shows its message as a toast.
                            if (errorCode == 1 || errorCode == 10001) {
                                hasDoneCode = 1;
                                if (bacthType == 1)
                                    okDispatchAdviser("分配失败", getResources().getString(
                                            isCoach ? R.string.resource_assign_coach_single_fail_dialog_title :
                                                    R.string.resource_assign_membership_single_fail_dialog_title),
                                            "关闭", "刷新");
                                else if (bacthType == 2)
                                    okDispatchAdviser("批量分配失败", getResources().getString(
                                            isCoach ? R.string.resource_assign_coach_all_fail_dialog_title :
                                                    R.string.resource_assign_membership_all_fail_dialog_title),
                                            "关闭", "刷新");

                            } else {
                                ToastUtil.setToast(e.getMessage());
                            }
                            return;
                        }
                        // A false result keeps the dialog open and shows no message.
                        if (data) {
                            dismiss();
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
     * Confirm depends on both the button label and hasDoneCode. Only a "刷新" dialog opened after a
     * code 1 or 10001 error refreshes with false, dismisses, and resets hasDoneCode to 2. Any
     * other confirm, including "确定", calls getBatchAllocData with the current adviserId. Cancel
     * does nothing.
     */
    public void okDispatchAdviser(String title, String msg, String btnCancel, final String btnOk) {
        CommonDialogUtils.getInstance().complexDialog(getActivity(), new CommonDialogUtils.DialogListener() {
            @Override
            public void confirm() {
                if (btnOk.equals("刷新") && hasDoneCode == 1) {
                    onRefreshRepository.onRefreshData(false);
                    dismiss();
                    hasDoneCode = 2; // 重置状态
                } else {
                    getBatchAllocData();
                }

            }

            @Override
            public void cancel() {

            }
        }, title, msg, btnCancel, btnOk);
    }

    public OnRefreshRepository getOnRefreshRepository() {
        return onRefreshRepository;
    }

    /**
     * Must be set before an assignment succeeds or a refresh is confirmed, because both of those
     * paths call onRefreshData on it.
     */
    public void setOnRefreshRepository(OnRefreshRepository onRefreshRepository) {
        this.onRefreshRepository = onRefreshRepository;
    }
}
