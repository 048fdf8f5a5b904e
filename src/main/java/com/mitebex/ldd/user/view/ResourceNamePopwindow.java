/*
 * Shows a full-width popup holding a vertical list of ResourceTypesBean entries; tapping one
 * reports its name and id through ChooseInterface and closes the popup. Each constructor stores
 * the list, calls init to inflate popwindow_step_status and wire the RecyclerView to a
 * ResourceStatusAdapter, then calls setPopupWindow to size the window and dismiss it on taps below
 * the list. The chosen entry is kept in a SparseBooleanArray keyed by the hash code of the entry
 * id, which the adapter uses to mark rows. setSelectStatus lets a caller set that selection from
 * outside.
 */
package com.mitebex.ldd.user.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.work.adapter.ResourceStatusAdapter;
import com.mitebex.ldd.user.modules.work.bean.ResourceTypesBean;
import com.mitebex.ldd.user.utils.DensityUtils;
import com.mitebex.ldd.user.utils.PackageUtils;
import com.mitebex.ldd.user.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源名称 选择  状态
 */
public class ResourceNamePopwindow extends PopupWindow implements View.OnClickListener {
    private static final String TAG = ResourceNamePopwindow.class.getSimpleName();
    private View mView;
    private Context context;

    private RecyclerView rvStatusList;
    private List<ResourceTypesBean> mDataList = new ArrayList<>();
    private ChooseInterface chooseInterface;
    private ResourceStatusAdapter resourceStatusAdapter;
    /**
     * When true, the first entry is marked as selected while the list is built.
     */
    private boolean isFirstRemark = true;
    /**
     * Selection keyed by id.hashCode(); replaced by setSelectStatus, and cleared then refilled on
     * each item tap.
     */
    private SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();

    public ResourceNamePopwindow(Context context, ChooseInterface chooseInterface, List<ResourceTypesBean> resourceTypes) {
        super(context);
        this.context = context;
        // Must be set before init, which reads the list size for the height and the first entry
        // for the initial mark.
        this.mDataList = resourceTypes;
        init(context);
        // Assigning this after init still works, because the click listener reads the field only
        // when a row is tapped.
        this.chooseInterface = chooseInterface;
        setPopupWindow();
    }

    public ResourceNamePopwindow(Context context, ChooseInterface chooseInterface, List<ResourceTypesBean> resourceTypes, boolean isFirstRemark) {
        super(context);
        this.context = context;
        this.mDataList = resourceTypes;
        // Must be set before init, which decides on the initial mark from this flag.
        this.isFirstRemark = isFirstRemark;
        init(context);
        this.chooseInterface = chooseInterface;
        setPopupWindow();
    }

    private void init(final Context context) {
        mView = LayoutInflater.from(context).inflate(R.layout.popwindow_step_status, null);

        rvStatusList = (RecyclerView) mView.findViewById(R.id.rv_follow_list);

        // Five or more entries cap the list at 40% of the screen height so it scrolls, e.g. a
        // 2000px screen gives 800px; fewer entries let it wrap its content.
        if (mDataList != null && mDataList.size() >= 5) {
            rvStatusList.getLayoutParams().height = (int) (DensityUtils.getScreenHeight(context) * .4f);
        } else {
            rvStatusList.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        rvStatusList.setItemViewCacheSize(10);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvStatusList.setLayoutManager(llm);
        rvStatusList.addItemDecoration(new FloatingItemDecoration(context, context.getResources().getColor(R.color.c_f4), Utils.getScreenWidth(context), 1));
        resourceStatusAdapter = new ResourceStatusAdapter(mDataList);
        if (isFirstRemark) {
            if (mDataList != null && mDataList.size() > 0) {
                // This local array shadows the field, so the field stays empty until a tap or
                // setSelectStatus.
                SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
                // hashCode is called on the id, so a null id here throws NullPointerException.
                sparseBooleanArray.put(mDataList.get(0).id.hashCode(), true);
                resourceStatusAdapter.setSparseBooleanArray(sparseBooleanArray);
            }
        }
        rvStatusList.setAdapter(resourceStatusAdapter);

        resourceStatusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no ChooseInterface a tap does nothing, not even dismissing the popup.
                if (chooseInterface != null) {
                    chooseInterface.getTitleData(mDataList.get(position).name, mDataList.get(position).id);
                    // Clearing first leaves exactly one entry marked.
                    sparseBooleanArray.clear();
                    sparseBooleanArray.put(mDataList.get(position).id.hashCode(), true);
                    resourceStatusAdapter.setSparseBooleanArray(sparseBooleanArray);
                    ResourceNamePopwindow.this.dismiss();
                }
            }
        });
    }

    public void setSelectStatus(SparseBooleanArray sparseBooleanArray) {
        this.sparseBooleanArray = sparseBooleanArray;
        resourceStatusAdapter.setSparseBooleanArray(sparseBooleanArray);
    }

    @SuppressLint("WrongConstant")
    private void setPopupWindow() {
        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Window height is the screen height minus Utils.px(45) and the status bar height.
        this.setHeight(DensityUtils.getScreenHeight(context) - (Utils.px(45) + PackageUtils.getStateBarHeigh()));
        this.setFocusable(true);// 设置弹出窗口可获得焦点
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // This second call replaces the mode set by the first, so SOFT_INPUT_ADJUST_RESIZE is the
        // one in effect.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));// 设置弹出窗口的背景
        // mView添加OnTouchListener监听判断获取触屏位置，如果在选择框外面则销毁弹出框
        mView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // A release below the list's bottom edge, in mView coordinates, dismisses the
                // popup; returning true consumes every touch on mView.
                int height = rvStatusList.getBottom();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > height) {
                        ResourceNamePopwindow.this.dismiss();
                    }
                }
                return true;
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {

        // From API 24 on, the height is recomputed at show time as the distance from the anchor's
        // visible bottom to the display bottom, e.g. 2000 - 300 = 1700px; older versions keep the
        // height from setPopupWindow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    // 创建一个接口
    public interface ChooseInterface {
        /**
         * Receives the tapped entry's name and id.
         */
        void getTitleData(String name, String id);
    }

}
