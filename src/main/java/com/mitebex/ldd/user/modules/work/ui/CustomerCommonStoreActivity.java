/*
 * Lets the user pick one of their usual stores from a list passed in through the intent, and
 * returns the choice to the caller. initView copies the "list" extra into mDatasList, which backs
 * the adapter. Tapping a row sends that store back as the result and closes the screen. The back
 * text in the title closes the screen without setting a result.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.bean.Constants;
import com.mitebex.ldd.user.modules.work.adapter.CommonStoreAdapter;
import com.mitebex.ldd.user.modules.work.bean.BaseStoreBean;
import com.mitebex.ldd.user.view.FloatingItemDecoration;
import com.mitebex.ldd.user.view.TitleManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 常去门店
 */

public class CustomerCommonStoreActivity extends BaseActivity {


    private static final String TAG = CustomerCommonStoreActivity.class.getSimpleName();
    private TitleManager titleManaget;

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    private CommonStoreAdapter commonStoreAdapter;
    private List<BaseStoreBean> mDatasList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_common_store;
    }

    @Override
    protected void initView() {
        titleManaget = new TitleManager(this, getResources().getString(R.string.tv_customer_common_store), this);


        // The "list" extra must be a serializable ArrayList of BaseStoreBean; if it is missing,
        // the cast yields null and addAll throws.
        mDatasList.addAll((ArrayList<BaseStoreBean>) getIntent().getSerializableExtra("list"));
        Log.e(TAG, "initView: " + mDatasList);

        FloatingItemDecoration floatingItemDecoration = new FloatingItemDecoration(this, getResources().getColor(R.color.c_f4), 1, 15);
        mRecyclerView.addItemDecoration(floatingItemDecoration);

        LinearLayoutManager manager = new LinearLayoutManager(this);

        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHasFixedSize(true);

        // mDatasList is filled before the adapter is built, so the first layout already shows
        // every store.
        commonStoreAdapter = new CommonStoreAdapter(mDatasList);
        mRecyclerView.setAdapter(commonStoreAdapter);

        commonStoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The tapped store goes back under the key "store", with result code
                // Constants.RES_SELECT_STORE_CODE rather than RESULT_OK.
                intent.putExtra("store", mDatasList.get(position));
                setResult(Constants.RES_SELECT_STORE_CODE, intent);
                finish();
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.title_left_text})
    public void onClick(View v) {
        int i = v.getId();
        // Only the title's left text is bound to this handler, and it closes the screen.
        if (i == R.id.title_left_text) {
            this.finish();
        }
    }
}
