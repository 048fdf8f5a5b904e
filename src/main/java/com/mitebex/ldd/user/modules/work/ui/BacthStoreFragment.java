/*
 * Shows a dialog listing the stores it was constructed with in a single-column list and reports
 * the tapped store to itemDataCallback. Nothing is fetched: loadData is empty and the list comes
 * only from the constructor, so the caller supplies the data and sets the callback before the
 * dialog is shown.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseDialogFragment;
import com.mitebex.ldd.user.modules.datacharts.bean.StoreSelectBean;
import com.mitebex.ldd.user.modules.work.adapter.ChangeStoreAdapter;
import com.mitebex.ldd.user.modules.work.lisenter.ItemDataCallback;
import com.mitebex.ldd.user.utils.DensityUtils;

import java.util.List;

@SuppressLint("ValidFragment")
public class BacthStoreFragment extends BaseDialogFragment {
    private static final String TAG = "BacthStoreFragment";
    @BindView(R.id.rv_adviser)
    RecyclerView rvAdviser;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private ChangeStoreAdapter changeStoreAdapter;
    /**
     * Passed straight to the adapter; this class never copies or changes it.
     */
    List<StoreSelectBean> mDatasList;
    private ItemDataCallback itemDataCallback;

    public BacthStoreFragment() {
    }

    @SuppressLint("ValidFragment")
    public BacthStoreFragment(List<StoreSelectBean> mDatasList) {
        this.mDatasList = mDatasList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_menu;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvAdviser.setLayoutManager(linearLayoutManager);
        changeStoreAdapter = new ChangeStoreAdapter(mDatasList);
        rvAdviser.setAdapter(changeStoreAdapter);
        // Same 60% of screen height as the adviser dialog, e.g. 1920 px gives 1152 px.
        rvAdviser.getLayoutParams().height = (int) (DensityUtils.getScreenHeight(getActivity()) * 0.6f);
        changeStoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // itemDataCallback is read without a null check, so setItemDataCallback must have
                // run before any tap; the position indexes the same list the adapter shows.
                itemDataCallback.getItemDataBean(mDatasList.get(position));
            }
        });
        tvTitle.setText("选择您要转的门店");
    }

    @Override
    protected void loadData() {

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
     * Returns the raw-typed field under the StoreSelectBean type that the setter accepts.
     */
    public ItemDataCallback<StoreSelectBean> getItemCallback() {
        return itemDataCallback;
    }

    public void setItemDataCallback(ItemDataCallback<StoreSelectBean> itemDataCallback) {
        this.itemDataCallback = itemDataCallback;
    }
}
