/*
 * Shows the label and value pairs of a course detail screen in ItemBarView rows. The row labelled
 * "可用门店" gets green value text unless isSingle is set; every other row uses the default colour.
 * isSingle is read on each bind, so it must be set before rows are bound.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.BaseApp;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.work.bean.NewDataInfo;
import com.mitebex.ldd.user.view.ItemBarView;

import java.util.List;

public class CoachCourseDetailAdapter extends BaseQuickAdapter<NewDataInfo, BaseViewHolder> {
    /**
     * Read only inside convert, so after setSingle the visible rows change colour only once they
     * are bound again, for example after notifyDataSetChanged.
     */
    private boolean isSingle;

    public CoachCourseDetailAdapter(List<NewDataInfo> list){
        super(R.layout.item_push_course_membership_list,list);
    }


    @Override
    protected void convert(BaseViewHolder helper, NewDataInfo item) {
        ItemBarView barView = helper.getView(R.id.item_bar);
        //特殊处理"可用门店"这一项
        boolean isMoreStore = (!TextUtils.isEmpty(item.getLeft()) && item.getLeft().equals("可用门店"));
        if (isSingle || !isMoreStore)
            //只有一个门店或不是可用门店项时,使用默认文字颜色
            barView.setTvRightColor(BaseApp.getmContext().getResources().getColor(R.color.c_3));
        else
            barView.setTvRightColor(BaseApp.getmContext().getResources().getColor(R.color.c_btn_green_n));
        // isMore is passed to setRightInto unchanged for every row.
        barView.setRightInto(item.isMore);
        barView.setLeftTitle(item.getLeft());
        barView.setRightTitle(item.getRight());
    }

    public boolean isSingle() {
        return isSingle;
    }

    public void setSingle(boolean single) {
        isSingle = single;
    }
}
