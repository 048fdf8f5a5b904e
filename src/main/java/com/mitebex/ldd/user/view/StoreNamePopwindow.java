/*
 * Builds a popup that lists the given stores through FollowStatusAdapter, spans the full screen
 * width and fills the height below the title bar. The selected row is tracked in the adapter as a
 * SparseBooleanArray keyed by the hash of the store id's text. The constructor sets the first
 * store's mark through setFirstSparseBooleanArray. Each tap replaces the mark through
 * setSparseBooleanArray, then calls ChooseInterface.getTitleData. Clicks on the inflated root view
 * itself close the popup.
 */
package com.mitebex.ldd.user.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.datacharts.bean.StoreSelectBean;
import com.mitebex.ldd.user.modules.work.adapter.FollowStatusAdapter;

import java.util.List;

/**
 * Drop-down list of stores under the title bar, the first one marked at the start. A tap marks the
 * row, reports its name and id and closes the list (an entry without a name only reports). A tap
 * on the dimmed area below closes it.
 */
public class StoreNamePopwindow extends PopupWindow {
    /**
     * This is the same list the adapter shows, so the position from an item click indexes it
     * directly.
     */
    private final List<StoreSelectBean> mDataList;
    private final ChooseInterface chooseInterface;
    private final FollowStatusAdapter adapter;

    public StoreNamePopwindow(Context context, ChooseInterface chooseInterface, List<StoreSelectBean> stores) {
        super(context);
        this.mDataList = stores;
        this.chooseInterface = chooseInterface;
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_step_status, null);
        RecyclerView list = view.findViewById(R.id.rv_follow_list);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Five or more rows cap the list at 40% of the screen height.
        list.getLayoutParams().height = stores != null && stores.size() >= 5
                ? (int) (dm.heightPixels * .4f) : ViewGroup.LayoutParams.WRAP_CONTENT;
        list.setLayoutManager(new LinearLayoutManager(context));
        list.addItemDecoration(new FloatingItemDecoration(context,
                context.getResources().getColor(R.color.view_divider), dm.widthPixels, 1));
        adapter = new FollowStatusAdapter(stores);
        // A null or empty list gets no initial mark.
        if (stores != null && !stores.isEmpty()) {
            SparseBooleanArray first = new SparseBooleanArray();
            // The key is String.valueOf(id).hashCode(), the same key that choose writes, so the
            // adapter must look rows up the same way.
            first.put(String.valueOf(stores.get(0).id).hashCode(), true);
            adapter.setFirstSparseBooleanArray(first);
        }
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View v, int position) {
                choose(position);
            }
        });
        // Only clicks that reach the root view itself close the popup here; clicks on list rows go
        // to the item click listener instead.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // From below the title bar (45dp and the status bar) to the bottom of the screen.
        setHeight(dm.heightPixels - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, dm)
                - statusBarHeight(context));
        // Focusable, so the popup takes touches and the back key while it is shown.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    private static int statusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name. If it is absent (id 0), the
        // height counts as 0 and the popup is taller by that amount.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    private void choose(int position) {
        StoreSelectBean bean = mDataList.get(position);
        // A fresh array replaces the previous mark, so exactly one store is marked after a tap.
        SparseBooleanArray selected = new SparseBooleanArray();
        selected.put(String.valueOf(bean.id).hashCode(), true);
        adapter.setSparseBooleanArray(selected);
        // The callback runs before any dismiss, and it also runs for an entry without a name.
        if (chooseInterface != null) {
            chooseInterface.getTitleData(bean.storeName, bean.id);
        }
        // An empty or null storeName keeps the popup open after reporting.
        if (!TextUtils.isEmpty(bean.storeName)) {
            dismiss();
        }
    }

    public interface ChooseInterface {
        void getTitleData(String title, String id);
    }
}
