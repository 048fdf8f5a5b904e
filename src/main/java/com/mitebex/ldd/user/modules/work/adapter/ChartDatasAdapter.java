/*
 * Renders chart entries as rows with a title text, a category icon chosen from the entry's numeric
 * type, and a trailing arrow icon. Types 1 to 3, 4 to 6, 7 and 8, and 9 and 10 each share one
 * icon, set through ViewUtils before the title text is written.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.add.entry.AddItemBean;
import com.mitebex.ldd.user.utils.ViewUtils;

import java.util.List;

public class ChartDatasAdapter extends BaseQuickAdapter<AddItemBean, BaseViewHolder> {


    public ChartDatasAdapter(List<AddItemBean> data) {
        super(R.layout.item_data_charts, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddItemBean item) {
        TextView tv = helper.getView(R.id.tv_data_chart_name);
        // A type outside 1 to 10 skips setTitleTopIcon, so a recycled TextView keeps the drawables
        // of its previous item.
        switch (item.type) {
            case 1:
            case 2:
            case 3:
                setTitleTopIcon(tv, R.drawable.ic_membership_store_grade);

                break;
            case 4:
            case 5:
            case 6:
                setTitleTopIcon(tv, R.drawable.ic_membership_grade);
                break;
            case 7:
            case 8:
                setTitleTopIcon(tv, R.drawable.ic_coach_store);
                break;
            case 9:
            case 10:
                setTitleTopIcon(tv, R.drawable.ic_membership);
                break;
        }
        helper.setText(R.id.tv_data_chart_name, item.title);
    }

    private void setTitleTopIcon(TextView tv, int left) {
        // Every row gets R.drawable.ic_into as the second drawable; only the icon passed in
        // changes with the type, and the other arguments are fixed.
        ViewUtils.setDrawables(tv, 0, -1, 2, -1, left, -1, R.drawable.ic_into, -1);
    }
}
