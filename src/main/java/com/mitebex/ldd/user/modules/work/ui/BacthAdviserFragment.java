/*
 * Shows a dialog listing the membership advisers of one store in a two-column grid and acts on the
 * one the user taps. loadData calls getData, which fetches the list for storeId and hands it to
 * setData. A tap records adviserId and datasBean, then okDispatchAdviser asks for confirmation. On
 * confirm, bacthType 3 passes the chosen adviser to itemDataCallback, while other modes call
 * getBatchAllocData, which on success dismisses the dialog and calls
 * onRefreshRepository.onRefreshData(true). setData and setEmptyView rely on the adapter and
 * empty-view fields that initView creates.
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
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseDialogFragment;
import com.mitebex.ldd.user.modules.add.entry.AdvisorBean;
import com.mitebex.ldd.user.modules.work.adapter.MultAdviserAdapter;
import com.mitebex.ldd.user.modules.work.lisenter.OnRefreshRepository;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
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

public class BacthAdviserFragment extends BaseDialogFragment {
    private static final String TAG = "BacthAdviserFragment";
    /**
     * Empty-state layout inflated by getEmptyView; rlNoData, ivBgData and tvNoData are its
     * children, which setEmptyView rewrites to show either the network-error or the no-data
     * message.
     */
    private View adapterView;
    private RelativeLayout rlNoData;
    private ImageView ivBgData;
    private TextView tvNoData;
    @BindView(R.id.rv_adviser)
    RecyclerView rvAdviser;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private MultAdviserAdapter multAdviserAdapter;
    /**
     * Backing list handed to the adapter once in initView; setData clears and refills this same
     * instance, so the adapter keeps seeing it.
     */
    List<AdvisorBean> mDatasList = new ArrayList<>();
    private String adviserId;//更换的会籍顾问id
    private OnRefreshRepository onRefreshRepository;//更新数据
    private int hasDoneCode = 2;//checkCode值判断
    private String storeId;//门店id
    private List<String> customerIds;//批量ids
    private String customerId;//客户id
    private String mTitle;
    /**
     * Mode: 1 changes the adviser of the single customerId, 2 of every id in customerIds, and 3 is
     * a store transfer that returns the chosen adviser through itemDataCallback instead of calling
     * the service.
     */
    private int bacthType;
    private String oldAdviserId;//原会籍顾问
    /**
     * Only the value 2 is checked; it shows the back button in initView.
     */
    private int multStoreType;
    /**
     * Last tapped adviser, read by the confirm handler in mode 3.
     */
    private AdvisorBean datasBean;
    private ItemDataBeanCallback itemDataCallback;
    private BacthStoreFragment fragment;
    private boolean isEnable;

    public BacthAdviserFragment() {
    }

    /**
     * 调用者的构造方法
     */
    @SuppressLint("ValidFragment")
    public BacthAdviserFragment(String storeId, List<String> customerIds, String customerId, int bacthType, String oldAdviserId, int multStoreType) {
        // These values arrive through this constructor, not through arguments. They are kept in
        // the saved state, so a copy rebuilt through the no-arg constructor still holds them.
        this.storeId = storeId;
        this.customerIds = customerIds;
        this.customerId = customerId;
        this.bacthType = bacthType;
        this.oldAdviserId = oldAdviserId;
        this.multStoreType = multStoreType;
    }

    /**
     * Sets the text placed before the adviser name in the mode 3 confirm message, so title A and
     * adviser B read as "A-B"; it is saved and restored with the other state.
     */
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
        // The bundle is null on first creation, so the constructor values stay; on re-creation
        // they are read back under the same keys onSaveInstanceState writes.
        if (savedInstanceState != null) {
            storeId = savedInstanceState.getString("storeId");
            customerIds = savedInstanceState.getStringArrayList("customerIds");
            customerId = savedInstanceState.getString("customerId");
            bacthType = savedInstanceState.getInt("bacthType");
            oldAdviserId = savedInstanceState.getString("oldAdviserId");
            multStoreType = savedInstanceState.getInt("multStoreType");
            mTitle = savedInstanceState.getString("mTitle");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("storeId", storeId);
        // putStringArrayList needs an ArrayList, so whatever List was passed is copied into one; a
        // null list is stored as null.
        outState.putStringArrayList("customerIds", customerIds == null ? null : new ArrayList<>(customerIds));
        outState.putString("customerId", customerId);
        outState.putInt("bacthType", bacthType);
        outState.putString("oldAdviserId", oldAdviserId);
        outState.putInt("multStoreType", multStoreType);
        outState.putString("mTitle", mTitle);
    }

    @Override
    protected void initView() {
        ivBack.setVisibility(multStoreType == 2 ? View.VISIBLE : View.GONE);
        int lineColor = getActivity().getResources().getColor(R.color.c_f4);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rvAdviser.setLayoutManager(gridLayoutManager);
        rvAdviser.addItemDecoration(new GridItemDecoration(2, lineColor, 1));
        multAdviserAdapter = new MultAdviserAdapter(mDatasList);
        rvAdviser.setAdapter(multAdviserAdapter);
        // Fixes the grid at 60% of the screen height, truncated to int; a 1920 px screen gives
        // 1152 px.
        rvAdviser.getLayoutParams().height = (int) (DensityUtils.getScreenHeight(getActivity()) * 0.6f);
        tvTitle.setText(getResources().getString(R.string.change_member));
        multAdviserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: the tapped item is flagged and every other one cleared, so at
                // most one adviser shows as selected.
                for (int i = 0; i < mDatasList.size(); i++) {
                    if (position == i) {
                        mDatasList.get(position).isSelect = true;
                    } else {
                        mDatasList.get(i).isSelect = false;
                    }
                }
                // Kept for the change request and for setData, which re-selects this id after a
                // reload.
                adviserId = mDatasList.get(position).id;
                multAdviserAdapter.setData(mDatasList);
                multAdviserAdapter.notifyDataSetChanged();
                datasBean = mDatasList.get(position);
                /*
                 *  更换会籍顾问
                 *  更换为原会籍顾问，给予提示，不可更换
                 */
                if ((!StringUtil.isEmpty(adviserId)) && (adviserId.equals(oldAdviserId))) {
                    ToastUtil.setToast("不能更换成原会籍顾问");
                } else if (bacthType == 1) {
                    okDispatchAdviser("更换会籍顾问", "是否要将客户的会籍顾问更换成" + mDatasList.get(position).name, "关闭", "确定");
                } else if (bacthType == 2) {
                    okDispatchAdviser("更换会籍顾问", "是否要将" + "客户" + "的会籍顾问更换成" + mDatasList.get(position).name, "关闭", "确定");
                } else if (bacthType == 3) {
                    okDispatchAdviser("转店", "是否要将客户转给" + mTitle + "-" + mDatasList.get(position).name, "关闭", "转店");
                }
            }
        });
        // The empty view must exist before it is attached here, and setEmptyView later writes to
        // its child views.
        getEmptyView();
        //设置自定义的空布局
        multAdviserAdapter.setEmptyView(adapterView);
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            dismiss();
        }
    }

    @Override
    protected void loadData() {
        getData();
    }

    /**
     * 获取会籍顾问
     */
    private void getData() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        // The first request argument is passed empty and only storeId filters. The loading dialog
        // is hidden on both outcomes; a null list with no error leaves the grid unchanged.
        CustomerService.getAdvisorList("public_resource/advisor_list", RequestParams.getAdviser("", storeId))
                .subscribe(new DefaultHttpSubscriber<List<AdvisorBean>>() {
            @Override
            public void onComplete(List<AdvisorBean> beans, ApiException e) {
                super.onComplete(beans, e);
                dismissNetDialog();
                if (e != null) {
                    setNetError();
                } else {
                    if (beans != null) {
                        setData(beans);
                    }
                }
            }
        });
    }

    private void setNetError() {
        // A failed reload keeps advisers already on screen and only shows a toast; with nothing
        // shown, the empty view switches to the network-error text and image.
        if (mDatasList != null && mDatasList.size() > 0) {
            ToastUtil.setToast("网络异常");
        } else {
            setEmptyView(R.string.tv_net_error, R.drawable.ic_no_net);
        }
    }

    private void setData(List<AdvisorBean> beans) {
        if (mDatasList != null) {
            mDatasList.clear();
        }
        // beans is non-null here, since getData calls setData only after checking it.
        mDatasList.addAll(beans);
        if (mDatasList != null && mDatasList.size() > 0) {
            // Restores the highlight from adviserId, so after a reload the adviser chosen earlier
            // stays selected; with no adviserId every item is cleared.
            for (int i = 0; i < mDatasList.size(); i++) {
                if ((!StringUtil.isEmpty(adviserId)) && adviserId.equals(mDatasList.get(i).id)) {
                    mDatasList.get(i).isSelect = true;
                } else {
                    mDatasList.get(i).isSelect = false;
                }
            }
        } else {
            // An empty result shows the no-adviser text and image in the empty view.
            setEmptyView(R.string.tv_no_membership, R.drawable.ic_no_customer);
        }
        multAdviserAdapter.setData(mDatasList);
        // The original adviser id goes to the adapter along with the list.
        multAdviserAdapter.setOriginId(oldAdviserId);
        multAdviserAdapter.notifyDataSetChanged();
    }

    private void setEmptyView(int textId, int imgId) {
        // Attaches adapterView only when the adapter has no empty view, and only that branch
        // disables rlNoData; both branches set the same text and image.
        if (multAdviserAdapter.getEmptyView() == null) {
            multAdviserAdapter.setEmptyView(adapterView);
            rlNoData.setEnabled(false);
            tvNoData.setText(getResources().getString(textId));
            ivBgData.setBackgroundResource(imgId);
        } else {
            tvNoData.setText(getResources().getString(textId));
            ivBgData.setBackgroundResource(imgId);
        }
        multAdviserAdapter.notifyDataSetChanged();
    }

    private void getEmptyView() {
        // Inflated against rvAdviser for its layout params but not attached; the adapter attaches
        // it as its empty view.
        adapterView = LayoutInflater.from(getActivity()).inflate(R.layout.no_data_layout, rvAdviser, false);
        rlNoData = (RelativeLayout) adapterView.findViewById(R.id.rlNoTask);
        ivBgData = (ImageView) adapterView.findViewById(R.id.iv_bg_data);
        tvNoData = (TextView) adapterView.findViewById(R.id.tv_no_data);
        rlNoData.setVisibility(View.VISIBLE);
        // Tapping the empty view retries the fetch.
        rlNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
    }

    /**
     * 分配会籍顾问接口调用
     */
    public void getBatchAllocData() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        // Mode 1 replaces customerIds with a one-element list holding customerId, so one service
        // call serves both modes 1 and 2.
        if (bacthType == 1) {
            customerIds = new ArrayList<String>() {{
                add(customerId);
            }};
        }
        CustomerService.changeAdvisor(customerIds, adviserId).subscribe(new DefaultHttpSubscriber<Boolean>() {
            @Override
            public void onComplete(Boolean b, ApiException e) {
                super.onComplete(b, e);
                dismissNetDialog();
                if (e != null) {
                    ToastUtil.setToast(e.getMessage());
                } else {
                    // On true the dialog is dismissed before onRefreshRepository is told to
                    // reload; a false result only hides the loading dialog and leaves this dialog
                    // open.
                    if (b) {
                        //刷新数据
                        dismiss();
                        onRefreshRepository.onRefreshData(true);
                    }
                }
            }
        });
    }

    //CheckCode校验
    public void hasDone(String checkCode) {
        // Acts only on the code "1": records it in hasDoneCode and, in mode 1 or 2, opens a
        // failure dialog. That dialog goes through okDispatchAdviser, so its positive button runs
        // getBatchAllocData again with the current adviserId.
        if (!StringUtil.isEmpty(checkCode)) {
            if (checkCode.equals("1")) {
                hasDoneCode = 1;//自定义值
                //检查是否已被分配
                if (bacthType == 1) {
                    okDispatchAdviser("分配失败", "资源已不在公共资源库，请刷新界面", "关闭", "刷新");
                } else if (bacthType == 2) {
                    okDispatchAdviser("批量分配失败", "资源已不在公共资源库，请刷新界面", "关闭", "刷新");
                }
            }
        }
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
        if (itemDataCallback == null && context instanceof ItemDataBeanCallback) {
            itemDataCallback = (ItemDataBeanCallback) context;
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
     * 弹窗提示
     */
    public void okDispatchAdviser(String title, String content, String nagetive, String positive) {
        // Confirm in mode 3 with an adviser chosen hands datasBean to itemDataCallback without a
        // network call; every other confirm sends the change request. Cancel does nothing here.
        CommonDialogUtils.getInstance().complexDialog(getActivity(), new CommonDialogUtils.DialogListener() {
            @Override
            public void confirm() {
                if (bacthType == 3 && datasBean != null) {
                    //直接跳转
                    itemDataCallback.callBackData(datasBean);
                } else {
                    //更换会籍顾问
                    getBatchAllocData();
                }
            }

            @Override
            public void cancel() {

            }
        }, title, content, nagetive, positive);
    }

    public OnRefreshRepository getOnRefreshRepository() {
        return onRefreshRepository;
    }

    /**
     * Called after a successful change request.
     */
    public void setOnRefreshRepository(OnRefreshRepository onRefreshRepository) {
        this.onRefreshRepository = onRefreshRepository;
    }

    /**
     * Needed for mode 3: the confirm handler calls it without a null check, so it must be set, or
     * the host must implement the interface, before that confirm.
     */
    public void setItemDataCallback(ItemDataBeanCallback itemDataCallback) {
        this.itemDataCallback = itemDataCallback;
    }

    /**
     * Receives the adviser picked in store-transfer mode.
     */
    public interface ItemDataBeanCallback {
        void callBackData(AdvisorBean advisorBean);
    }
}
