/*
 * Binds CourseOrderBean course rows into item_user_info_list through ItemUserListView. convert
 * writes the course name, the coach and the remaining class count. It then chooses the middle
 * badge from courseType (and isGroupFree for group classes) and the bottom-right status text and
 * colour from getStatus. Status 4 blanks the remaining count top right and shows 已完成 bottom right.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.modules.work.bean.CourseOrderBean;
import com.mitebex.ldd.user.view.ItemUserListView;

import java.util.List;

public class CourseAdapter extends BaseQuickAdapter<CourseOrderBean, BaseViewHolder> {
    public CourseAdapter(List<CourseOrderBean> data, Context context) {
        super(R.layout.item_user_info_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseOrderBean item) {
        ItemUserListView view = helper.getView(R.id.item_parent);
        view.setTopLeft(item.courseName);
        // Concatenating the StringBuffer with "" turns it into a String. A null coachName is
        // appended as the text null.
        view.setLeftBottom(new StringBuffer("教练:").append(item.coachName) + "");
        // Example: a courseNum of 5 gives 还剩5节, while status 4 leaves the slot empty.
        view.setTopRight(item.status==4?"":new StringBuffer("还剩").append(item.courseNum).append("节") + "");
        // Made visible on every bind so that the default branch below can hide it. Without this, a
        // recycled row hidden once would stay hidden.
        view.setMidVisible(true);
        // A null courseType or a type other than these two hides the badge.
        switch (item.courseType == null ? "" : item.courseType) {
            case "私教课":
                view.setMid(item.courseType);
                view.setMidBg(R.drawable.shape_bg_pri_green);
                break;
            case "团操课":
                // isGroupFree chooses between the 免费 prefix on shape_team_group and the 收费 prefix
                // on the purple shape, both followed by the course type.
                if (item.isGroupFree) {
                    view.setMid(new StringBuffer("免费").append(item.courseType) + "");
                    view.setMidBg(R.drawable.shape_team_group);
                } else {
                    view.setMid(new StringBuffer("收费").append(item.courseType) + "");
                    view.setMidBg(R.drawable.shape_bg_team_purple);
                }
                break;
            default:
                view.setMidVisible(false);
                break;
        }

        // Codes 0 to 4 each set both text and colour, and any other code sets neither, leaving the
        // recycled view's bottom-right slot as it was. Example: with status 0 and an expiryday of
        // 3, the slot shows 3天后到期 in red.
        switch (item.getStatus()) {
            case 0://即将到期
                //“XX天后到期”，字体为红色
                view.setRightBottom(item.expiryday + "天后到期");
                view.setBottomRightColor(ApplicationInfo.getmContext().getResources().getColor(R.color.c_red));
                break;
            case 1://进行中
                //不显示文字，字体为灰色
                view.setRightBottom("");
                view.setBottomRightColor(ApplicationInfo.getmContext().getResources().getColor(R.color.c_et_gray));
                break;
            case 2://未开始
                //“未开始”，字体为蓝色
                view.setRightBottom("未开始");
                view.setBottomRightColor(ApplicationInfo.getmContext().getResources().getColor(R.color.c_blue));
                break;
            case 3://已过期
                //“已过期”，字体为红色
                view.setRightBottom("已过期");
                view.setBottomRightColor(ApplicationInfo.getmContext().getResources().getColor(R.color.c_red));
                break;
            case 4://结束本期
                //“已完成”，字体为灰色
                view.setRightBottom("已完成");
                view.setBottomRightColor(ApplicationInfo.getmContext().getResources().getColor(R.color.c_et_gray));
                break;

        }

    }
}
