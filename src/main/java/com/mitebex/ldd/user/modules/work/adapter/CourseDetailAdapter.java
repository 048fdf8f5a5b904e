/*
 * Binds NewDataInfo label/value pairs into item_default_list rows for a course detail list. It
 * colours each value by its exact text and gives the third row an arrow drawable depending on
 * courseType. The public courseType field is read during each bind, so it has to be set before
 * rows are bound to affect them.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.BaseApp;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.work.bean.NewDataInfo;
import com.mitebex.ldd.user.utils.ViewUtils;
import com.mitebex.ldd.user.view.ItemBarView;

import java.util.List;

public class CourseDetailAdapter extends BaseQuickAdapter<NewDataInfo, BaseViewHolder> {


    public String courseType;
    public CourseDetailAdapter(List<NewDataInfo> data) {
        super(R.layout.item_default_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewDataInfo item) {
        ItemBarView defaultView = helper.getView(R.id.item_default_list);
        String text = item.getRight();
        // A colour is chosen only for non-empty text. An empty value keeps whatever right-title
        // colour the recycled view had.
        if (!TextUtils.isEmpty(text)) {
            // Only exact strings match. 0 to 6 days left or 已过期 give red, 未开始 gives blue, and
            // anything else gives grey, so 3天后到期 is red while 7天后到期 is grey.
            boolean isOutTime =text.equals("6天后到期") ||
                    text.equals("5天后到期")||text.equals("4天后到期")||
                    text.equals("3天后到期")||text.equals("2天后到期")
                    ||text.equals("1天后到期")||text.equals("0天后到期")||text.equals("已过期");//即将到期或已过期
            // 未开始 matches none of the red strings, so the !isOutTime test only keeps red taking
            // precedence over blue.
            boolean isUnStart = !isOutTime&&text.equals("未开始");
            defaultView.setTvRightColor(BaseApp.getmContext().getResources()
                    .getColor(isOutTime ? R.color.c_red : isUnStart? R.color.c_blue:R.color.c_et_gray));
        }

        defaultView.setLeftTitle(item.getLeft());
        defaultView.setRightTitle(item.getRight());
        // Only the row at layout position 2 gets a right drawable, and it is ic_into only when
        // courseType is "0". Other rows have their right drawable cleared.
        if (helper.getLayoutPosition() == 2) {
            ViewUtils.setDrawables(defaultView.getTvRight(), 2,
                    !TextUtils.isEmpty(courseType)&&courseType.equals("0")?R.drawable.ic_into : -1);
        } else {
            ViewUtils.setDrawables(defaultView.getTvRight(), 2, -1);
        }


    }
}
