/*
 * Fragment that supplies the health record layout and declares a RecyclerView bound from
 * swipe_target, while its view setup, data loading and click handling stay empty.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseFragment;

public class HealthRecordFragment extends BaseFragment {

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_health_record;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View view) {
    }
}
