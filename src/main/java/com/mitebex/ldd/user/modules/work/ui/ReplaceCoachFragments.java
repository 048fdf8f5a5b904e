/*
 * Shows a dialog listing the coaches fetched for a store, lets the user pick one other than the
 * current coach, and submits the change for the purchase given by buyId. initView builds the grid
 * and its empty-state view, and loadData fills mDatasList through getChangeCoachList. A tap
 * records the chosen id and name and opens a confirm dialog whose confirm button calls
 * getChangeCoach. onSaveInstanceState and onCreate carry storeId, buyId and oldCoachId across
 * re-creation, and onAttach supplies a refresh listener when none was set. On success the dialog
 * closes and that listener is told to refresh.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class ReplaceCoachFragments extends BaseDialogFragment {

    private static final String TAG = "ReplaceCoachFragments";

    @BindView(R.id.rv_adviser)
    RecyclerView rvAdviser;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Shared with the adapter as one object; setData empties and refills it in place rather than
     * assigning a new list.
     */
    List<AdvisorBean> mDatasList = new ArrayList<>();
    private View adapterView;
    private RelativeLayout rlNoData;
    private ImageView ivBgData;
    private TextView tvNoData;
    private MultAdviserAdapter multAdviserAdapter;
    private String storeId;
    String buyId;
    /**
     * Id of the entry last tapped. It is not saved in state, so a re-created dialog starts with
     * nothing selected and getChangeCoach sends null until the next tap.
     */
    private String adviserId;
    private OnRefreshRepository onRefreshRepository;
    String name;
    /**
     * Id of the current coach; a tap on it is refused, and it is passed to the adapter through
     * setOriginId.
     */
    private String oldCoachId;



    public ReplaceCoachFragments() {
    }

    /**
     * oldCoachId may be null or empty; in that case every entry can be chosen. The values are kept
     * in the saved state, so a copy that the system re-creates through the empty constructor still
     * has them.
     */
    @SuppressLint("ValidFragment")
    public ReplaceCoachFragments(String storeId, String oldCoachId, String buyId) {

        this.storeId = storeId;
        this.buyId = buyId;
        this.oldCoachId = oldCoachId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_menu;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Runs only on re-creation; on first creation the constructor values stay. The keys must
        // match those written in onSaveInstanceState, and a value saved as null comes back as
        // null.
        if (savedInstanceState != null) {
            storeId = savedInstanceState.getString("storeId");
            buyId = savedInstanceState.getString("buyId");
            oldCoachId = savedInstanceState.getString("oldCoachId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("storeId", storeId);
        outState.putString("buyId", buyId);
        outState.putString("oldCoachId", oldCoachId);
    }

    @Override
    protected void initView() {
        int color = getActivity().getResources().getColor(R.color.c_f4);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        rvAdviser.setLayoutManager(mLayoutManager);
        rvAdviser.addItemDecoration(new GridItemDecoration(2, color, 1));

        multAdviserAdapter = new MultAdviserAdapter(mDatasList, true);
        rvAdviser.setAdapter(multAdviserAdapter);

        // The list height becomes 60% of the screen, cut to an int: 2340 px gives (int) (2340 *
        // 0.6f) = 1404 px.
        ViewGroup.LayoutParams layoutParams = rvAdviser.getLayoutParams();
        int screenHeight = DensityUtils.getScreenHeight(getActivity());
        layoutParams.height = (int) (screenHeight * 0.6f);
        tvTitle.setText(getResources().getString(R.string.change_coach));

        multAdviserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Refuses the current coach with a toast and returns before changing any
                // selection; when oldCoachId is empty this check never blocks a tap.
                if(!TextUtils.isEmpty(oldCoachId)&&oldCoachId.equals(mDatasList.get(position).id)){

                    ToastUtil.setToast("不能选择当前的教练");
                    return;
                }
                // Clears every other entry so only the tapped one is selected: position 0 of 3
                // leaves entries 1 and 2 false.
                for (int i = 0; i < mDatasList.size(); i++) {
                    if (position == i) {
                        mDatasList.get(position).isSelect = true;
                    } else {
                        mDatasList.get(i).isSelect = false;
                    }
                }

                // Kept for later: name fills the confirmation text, and adviserId is read by
                // getChangeCoach when the user confirms.
                adviserId = mDatasList.get(position).id;
                name = mDatasList.get(position).name;
                Log.i(TAG, "coachId:" + adviserId + "  buyid:" + buyId);
                multAdviserAdapter.setData(mDatasList);
                multAdviserAdapter.notifyDataSetChanged();
                // A cancelled confirmation changes nothing more, so the highlight and adviserId
                // from this tap remain.
                okDispatchAdviser("更换教练","是否要将此课程教练更换为"+name,"关闭","确定");
            }
        });
        // Built after the adapter exists and attached at once, so the empty-state views are ready
        // before any load result arrives.
        getEmptyView();
        multAdviserAdapter.setEmptyView(adapterView);
    }

    @Override
    protected void loadData() {
        getChangeCoachList();
    }


    /**
     * 数据获取
     */
    public void getChangeCoachList() {
        // Asks for the coaches of storeId only. A network error is passed to setNetError, another
        // error is shown as a toast, and a null result leaves the list unchanged.
        showNetDialog(getResources().getString(R.string.tv_loading));
        CustomerService.getCoachPriceLists(RequestParams.getPriceCoachs(storeId)).subscribe(new DefaultHttpSubscriber<List<AdvisorBean>>() {
            @Override
            public void onComplete(List<AdvisorBean> bean, ApiException e) {
                super.onComplete(bean, e);
                dismissNetDialog();
                if (e != null) {
                    if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                        setNetError();
                    } else {
                        ToastUtil.setToast(e.getMessage());
                    }
                    return;
                }
                if (bean != null) {
                    setData(bean);
                }
            }
        });

    }

    /**
     * A list already on screen is kept, with a toast; with no entries the empty view shows the
     * network-error text and image.
     */
    private void setNetError() {
        if (mDatasList != null && mDatasList.size() > 0) {
            ToastUtil.setToast("网络异常");
        } else {
            setEmptyView(R.string.tv_net_error, R.drawable.ic_no_net);
        }
    }

    /**
     * 适配器数据
     *
     * @param bean
     */
    private void setData(List<AdvisorBean> bean) {
        // Refills the list from the result and then re-marks the entry whose id matches adviserId,
        // so a reload keeps the highlight if that coach is still returned. For example, adviserId
        // c with results a, c gives only c selected. No results switches the empty view to the
        // no-coach message.
        if (mDatasList != null) {
            mDatasList.clear();
        }
        mDatasList.addAll(bean);
        if (mDatasList != null && mDatasList.size() > 0) {
            for (int i = 0; i < mDatasList.size(); i++) {
                if (!StringUtil.isEmpty(adviserId) && adviserId.equals(mDatasList.get(i).id)) {
                    mDatasList.get(i).isSelect = true;
                } else {
                    mDatasList.get(i).isSelect = false;
                }
            }
        } else {
            setEmptyView(R.string.tv_price_no_coach, R.drawable.ic_no_customer);
        }
        multAdviserAdapter.setData(mDatasList);
        multAdviserAdapter.setOriginId(oldCoachId);
        multAdviserAdapter.notifyDataSetChanged();
    }

    /**
     * 空布局跟新
     *
     * @param strId
     * @param drawableId
     */
    private void setEmptyView(int strId, int drawableId) {
        // Normally the empty view is already attached by initView and only its text and image
        // change. If it is missing, it is attached and rlNoData is disabled, which stops its
        // reload listener.
        if (multAdviserAdapter.getEmptyView() == null) {
            multAdviserAdapter.setEmptyView(adapterView);
            rlNoData.setEnabled(false);
            tvNoData.setText(getResources().getString(strId));
            ivBgData.setBackgroundResource(drawableId);
        } else {
            tvNoData.setText(getResources().getString(strId));
            ivBgData.setBackgroundResource(drawableId);
        }
        multAdviserAdapter.notifyDataSetChanged();
    }

    private void getEmptyView() {
        // Passing rvAdviser as parent with attachToRoot false gives correct layout params without
        // adding the view; the adapter shows it when the list is empty.
        adapterView = LayoutInflater.from(getActivity()).inflate(R.layout.no_data_layout, rvAdviser, false);
        rlNoData = adapterView.findViewById(R.id.rlNoTask);
        ivBgData = adapterView.findViewById(R.id.iv_bg_data);
        tvNoData = adapterView.findViewById(R.id.tv_no_data);
        rlNoData.setVisibility(View.VISIBLE);
        // Tapping the empty view reloads the list, giving a retry after an error.
        rlNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getChangeCoachList();
            }
        });
    }

    public void getChangeCoach() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        // Submits buyId with the currently selected adviserId. An error is shown as a toast and
        // the dialog stays open. A true result closes the dialog and calls onRefreshData(true); a
        // false result changes nothing.
        CustomerService.getChangeCoachs(RequestParams.getChangCoachs(buyId, adviserId)).subscribe(new DefaultHttpSubscriber<Boolean>() {
            @Override
            public void onComplete(Boolean bean, ApiException e) {
                super.onComplete(bean, e);
                dismissNetDialog();
                if (e != null) {
                    ToastUtil.setToast(e.getMessage());
                    return;
                }

                if (bean) {
                    dismiss();
                    onRefreshRepository.onRefreshData(true);

                }
            }
        });

    }

    /**
     * Apart from onAttach, these lifecycle overrides only log and defer to the superclass.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG, "onDestroyView: ");
    }

    @Override
    public void onAttach(Context context ) {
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
     * 更换教练确认对话框，确认后提交更换
     *
     * @param title
     * @param content
     * @param cancle
     * @param confirm
     */
    public void okDispatchAdviser(String title, String content, String cancle, String confirm) {

        // The listener's confirm calls getChangeCoach, which reads adviserId at the moment of
        // confirmation; cancel does nothing.
        CommonDialogUtils.getInstance().complexDialog(getActivity(), new CommonDialogUtils.DialogListener() {
            @Override
            public void confirm() {
                getChangeCoach();
            }

            @Override
            public void cancel() {

            }
        }, title, content, cancle, confirm);

    }

    public OnRefreshRepository getOnRefreshRepository() {
        return onRefreshRepository;
    }

    /**
     * A listener set here wins over the one onAttach would take, since onAttach only fills the
     * field when it is null.
     */
    public void setOnRefreshRepository(OnRefreshRepository onRefreshRepository) {
        this.onRefreshRepository = onRefreshRepository;
    }
}
