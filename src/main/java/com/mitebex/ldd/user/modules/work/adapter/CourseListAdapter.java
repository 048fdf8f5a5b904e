/*
 * Binds course orders into the shared user-info row view, one card per CourseOrderBean. convert
 * fills the course name, the coach line, a course-type badge whose background depends on the type,
 * the remaining-session count, and a status text with its colour. It then picks a card background
 * from the row's place in the list, so the first and last rows differ from the inner ones.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.modules.work.bean.CourseOrderBean;
import com.mitebex.ldd.user.view.ItemUserListView;

import java.util.List;

/**
 * 课程列表
 */
public class CourseListAdapter extends BaseQuickAdapter<CourseOrderBean,BaseViewHolder> {

    /**
     * The context argument is not used; only the layout and the list reach the superclass.
     */
    public CourseListAdapter(List<CourseOrderBean> courseOrderBeans, Context context) {
        super(R.layout.item_user_info_list,courseOrderBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseOrderBean item) {
        ItemUserListView itemParent = helper.getView(R.id.item_parent);
        itemParent.setTopLeft(item.courseName);
        itemParent.setLeftBottom(String.valueOf(new StringBuffer("教练:").append(item.coachName)));

        // Only the "团操课" type gets the "收费" prefix, so it shows as "收费团操课"; other types, null
        // included, pass through unchanged.
        String midText = item.courseType;
        if(!TextUtils.isEmpty(item.courseType) && item.courseType.equals("团操课")){
            midText = "收费"+item.courseType;
        }
        itemParent.setMid(midText);
        itemParent.setMidVisible(true);
        // A null type is mapped to "" because switching on a null String throws
        // NullPointerException; an unlisted type leaves the badge background as it was.
        switch (item.courseType == null ? "" : item.courseType) {
            case "私教课":
                itemParent.setMidBg(R.drawable.shape_bg_pri_green);
                break;
            case "团体课":
                itemParent.setMidBg(R.drawable.shape_team_group);
                break;
            case "团操课":
                itemParent.setMidBg(R.drawable.shape_bg_team_purple);
                break;
        }

        // Status 4 blanks the count; otherwise, for example, courseNum 5 shows "还剩5节".
        itemParent.setTopRight(item.status==4?"":"还剩"+item.courseNum+"节");
        // Only statuses 0 to 4 set the bottom-right text and colour. Status 0 shows the days to
        // expiry in red, so expiryday 7 gives "7天后到期".
        switch (item.getStatus()){
            case 0:
                itemParent.setRightBottom(item.expiryday+"天后到期");
                itemParent.setBottomRightColor(ApplicationInfo.getmContext().getResources().getColor(R.color.c_red));
                break;
            case 1:
                itemParent.setRightBottom("");
                itemParent.setBottomRightColor(ApplicationInfo.getmContext().getResources().getColor(R.color.c_et_gray));
                break;
            case 2:
                itemParent.setRightBottom("未开始");
                itemParent.setBottomRightColor(ApplicationInfo.getmContext().getResources().getColor(R.color.c_blue));
                break;
            case 3:
                itemParent.setRightBottom("已过期");
                itemParent.setBottomRightColor(ApplicationInfo.getmContext().getResources().getColor(R.color.c_red));
                break;
            case 4:
                itemParent.setRightBottom("已完成");
                itemParent.setBottomRightColor(ApplicationInfo.getmContext().getResources().getColor(R.color.c_et_gray));
                break;
        }

        int position = helper.getAdapterPosition();
        // For three rows, position 0 gets shape_bg_white_bottom_radius, position 1 gets
        // shape_bg_white_no_radius and position 2 gets shape_bg_white_bottom_shadow. A single row
        // at position 0 keeps the shadow shape, because the size is not above 1.
        if (position == 0 || (getData() != null && getData().size() > 0 && getData().size() - 1 == position)) {
            int drawable = R.drawable.shape_bg_white_bottom_shadow;
            if(position == 0){
                if(getData() != null && getData().size() > 1){
                    drawable =  R.drawable.shape_bg_white_bottom_radius;
                }
            }
            itemParent.setBackgroundResource(drawable);
        } else {
            itemParent.setBackgroundResource(R.drawable.shape_bg_white_no_radius);
        }
    }
}
