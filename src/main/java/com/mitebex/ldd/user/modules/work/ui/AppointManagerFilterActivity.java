/*
 * Lets the user choose appointment filter labels from a three-column grid and returns them to the
 * caller as a comma-terminated string. initData builds six menu entries from a string array and
 * marks the ones found in the incoming "selected_menus" extra. A tap on an item toggles its flag.
 * Reset clears every flag. Confirm joins the label values of the selected entries, or a default,
 * and finishes with RESULT_OK.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.bean.SimpleThreePBean;
import com.mitebex.ldd.user.view.TitleManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约管理过滤器
 */
public class AppointManagerFilterActivity extends BaseActivity {

    @BindView(R.id.apmf_menu_list)
    RecyclerView apmfMenuList;
    @BindView(R.id.apmf_bottom_btn_confirm)
    TextView apmfBottomBtnConfirm;
    @BindView(R.id.apmf_bottom_btn_reset)
    TextView apmfBottomBtnReset;

    /**
     * 菜单数据
     */
    private List<SimpleThreePBean<Boolean /*是否选中*/,
            String /*菜单名称*/,
            Integer /*标签值*/>> dataMenus = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appoint_manager_filter;
    }

    /**
     * Builds the launch intent with the caller's current selection, which may be empty.
     */
    public static Intent obtain(Context context, String selectedMenus) {
        return new Intent(context,AppointManagerFilterActivity.class).putExtra("selected_menus", selectedMenus);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        TitleManager title = new TitleManager(this, getResources().getString(R.string.tv_appoint_manager), this);
        title.title_left_image.setOnClickListener(v -> finish());
        apmfMenuList.setLayoutManager(new GridLayoutManager(this, 3));
        // Reset clears the flags but does not close the screen; the grid is refreshed only if
        // initData has already attached its adapter.
        apmfBottomBtnReset.setOnClickListener(v -> {
            for (SimpleThreePBean<Boolean, String, Integer> meu : dataMenus) {
                meu.first = false;
            }
            if (apmfMenuList.getAdapter() != null) {
                apmfMenuList.getAdapter().notifyDataSetChanged();
            }
        });
        apmfBottomBtnConfirm.setOnClickListener(v -> {
            // Label values are appended in menu order, each followed by a comma. For example,
            // selecting the entries with values 0 and 2 gives "0,2,".
            StringBuilder selected = new StringBuilder();
            for (SimpleThreePBean<Boolean, String, Integer> meu : dataMenus) {
                if (meu.first) {
                    selected.append(meu.third).append(",");
                }
            }
            // With nothing selected, the same "5,1," default that the list screen uses is
            // returned.
            if (selected.length() <= 0) {
                selected.append("5,");
                selected.append("1,");
            }
            setResult(Activity.RESULT_OK, new Intent().putExtra("selected_menus", selected.toString()));
            finish();
        });
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected void initData() {
        //1.初始化数据
        if (!dataMenus.isEmpty()) {
            // The list is cleared first so that running this again does not duplicate entries.
            dataMenus.clear();
        }
        // The array needs at least six items, because indexes 0 to 5 are read directly.
        String[] apps = getResources().getStringArray(R.array.appoint_manage_filter_menus);
        dataMenus.add(SimpleThreePBean.create(false, apps[0], 5));
        dataMenus.add(SimpleThreePBean.create(false, apps[1], 0));
        dataMenus.add(SimpleThreePBean.create(false, apps[2], 1));
        dataMenus.add(SimpleThreePBean.create(false, apps[3], 2));
        dataMenus.add(SimpleThreePBean.create(false, apps[4], 3));
        dataMenus.add(SimpleThreePBean.create(false, apps[5], 4));
        //2.获取预置的筛选标签
        String selectedMenus = getIntent().getStringExtra("selected_menus");
        // A selection with no comma is ignored, so "3" marks nothing while "3," marks the entry
        // with value 3. split drops the trailing empty piece, so "5,1," becomes ["5", "1"].
        if (!TextUtils.isEmpty(selectedMenus) && selectedMenus.contains(",")) {
            String[] selectedLabels = selectedMenus.split(",");
            for (int i = 0; i < dataMenus.size(); i++) {
                SimpleThreePBean<Boolean, String, Integer> menu = dataMenus.get(i);
                for (String selectedLabel : selectedLabels) {
                    if (selectedLabel.equals(String.valueOf(menu.third))) {
                        menu.first = true;
                        break;
                    }
                }
            }
        }
        BaseQuickAdapter adapter = new BaseQuickAdapter<SimpleThreePBean<Boolean, String, Integer>, BaseViewHolder>(R.layout.item_user_select, dataMenus) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, SimpleThreePBean<Boolean, String, Integer> item) {
                TextView tvApps = helper.getView(R.id.tv_label);
                tvApps.setText(item.second);
                // Selected items are drawn with green text and a green border, and the others in
                // gray.
                tvApps.setTextColor(ContextCompat.getColor(AppointManagerFilterActivity.this,item.first ? R.color.c_btn_green_n:R.color.c_et_gray));
                tvApps.setBackgroundResource(item.first ? R.drawable.shape_btn_border_green:R.drawable.shape_btn_border_gray_select);
            }
        };
        // A tap flips the entry's flag in place and redraws the whole grid.
        adapter.setOnItemClickListener((clickedAdapter, v, p) -> {
            SimpleThreePBean<Boolean, String, Integer> bean = dataMenus.get(p);
            bean.first = !bean.first;
            clickedAdapter.notifyDataSetChanged();
        });
        apmfMenuList.setAdapter(adapter);
    }
}
