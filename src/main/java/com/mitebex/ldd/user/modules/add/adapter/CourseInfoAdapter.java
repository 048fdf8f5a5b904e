/*
 * Binds purchased course records for a RecyclerView list and greys out those that cannot be
 * chosen. Each row shows the name, the buy date formatted as yyyy.MM.dd, a label from buyType, the
 * remaining count and a rounded per-lesson price. Status drives both the colours and the state
 * badge. Status 1 or 2 marks a course unavailable, showing a badge and a disabled check icon;
 * status 0 shows the item's isSelected flag instead. The adapter only reads isSelected; the caller
 * toggles it and refreshes.
 */
package com.mitebex.ldd.user.modules.add.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.modules.add.entry.AppointCourseBean;
import com.mitebex.ldd.user.utils.DateUtil;
import com.mitebex.ldd.user.utils.StringUtil;

import java.util.List;

public class CourseInfoAdapter extends BaseQuickAdapter<AppointCourseBean, BaseViewHolder> {

    public List<AppointCourseBean> data;
    public String orderName;

    /**
     * Returns the list stored by setData, not the one passed to the constructor; it is null until
     * setData is called.
     */
    @Override
    public List<AppointCourseBean> getData() {
        return data;
    }

    public void setData(List<AppointCourseBean> data) {
        this.data = data;
    }

    public CourseInfoAdapter(List<AppointCourseBean> data) {
        super(R.layout.item_courseinfo_list, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, AppointCourseBean item) {
        helper.setText(R.id.tv_course_info, item.courseName);
        // Only the surplus format string is used below; the real-price string is loaded but not
        // applied.
        String tv_course_real_price = ApplicationInfo.getmContext().getResources().getString(R.string.tv_course_real_price);
        String tv_course_splus = ApplicationInfo.getmContext().getResources().getString(R.string.tv_course_splus);

        helper.setText(R.id.tv_course_buy_time, String.format(ApplicationInfo.getmContext().getResources().getString(R.string.tv_course_buy_date), DateUtil.formatDateStr(item.buyDate, "yyyy.MM.dd")));
        // 0 clears the label, 1 shows a gifted lesson and 2 a free lesson; any other value leaves
        // the view's current text.
        switch (item.buyType) {
            case 0:
                helper.setText(R.id.tv_real_price, "");
                break;
            case 1:
                helper.setText(R.id.tv_real_price,"赠送课");
                break;
            case 2:
                helper.setText(R.id.tv_real_price, "免费课");
                break;
        }
        helper.setText(R.id.tv_course_plus, String.format(tv_course_splus, item.surplusNum + ""));

        TextView tv_price = helper.getView(R.id.tv_course_price);
        ImageView stateBadge = helper.getView(R.id.iv_course_state);
        // The price is turned into a string and passed to roundIntHalfUp with scale 0, then framed
        // as "¥ … /节" with sizes 10, 20 and 10 for the three parts.
        tv_price.setText(StringUtil.setThreeTextSize(ApplicationInfo.getmContext(), "¥", "" + StringUtil.roundIntHalfUp(item.price + "", 0), "/节", 10, 20, 10));
        // Status 1 and 2 are the only unavailable states; every other status uses the normal
        // colours below.
        boolean unavailable = item.status == 1 || item.status == 2;

        helper.setTextColor(R.id.tv_course_info, Color.parseColor(unavailable ? "#dedede" : "#585858"));
        helper.setTextColor(R.id.tv_course_buy_time, Color.parseColor(unavailable ? "#dedede" : "#8d8b93"));
        helper.setTextColor(R.id.tv_course_price, Color.parseColor(unavailable ? "#dedede" : "#1CAE74"));
        helper.setTextColor(R.id.tv_real_price, Color.parseColor(unavailable ? "#dedede" : "#1CAE74"));
        helper.setTextColor(R.id.tv_course_plus, Color.parseColor(unavailable ? "#dedede" : "#8d8b93"));

        // Sets a default badge so a view is never left without a background; the switch may
        // override it or hide the view.
        stateBadge.setBackgroundResource(R.drawable.ic_outdate);


        switch (item.status) {
            case 1:
            case 2:
                stateBadge.setVisibility(View.VISIBLE);
                // Status 1 uses the outdated icon and status 2 the not-started icon, and both get
                // the disabled check mark.
                stateBadge.setBackgroundResource(item.status == 1 ? R.drawable.ic_outdate : R.drawable.ic_no_start);

                helper.setBackgroundRes(R.id.iv_course_isselect, R.drawable.ic_cb_not_ok);
                break;
            case 0:
                // Available courses hide the badge and show checked or unchecked from isSelected.
                stateBadge.setVisibility(View.GONE);
                if (item.isSelected)
                    helper.setBackgroundRes(R.id.iv_course_isselect, R.drawable.ic_cb_ok);
                else
                    helper.setBackgroundRes(R.id.iv_course_isselect, R.drawable.ic_unselect);
                break;
        }

    }
}
