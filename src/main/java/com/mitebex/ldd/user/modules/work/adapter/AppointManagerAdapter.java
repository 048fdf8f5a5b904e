/*
 * Binds appointment rows from one AppointManagerBean each: a start-end time range, course name,
 * store with current and maximum attendee counts, a course type label and a coloured status label.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.work.bean.AppointManagerBean;
import com.mitebex.ldd.user.utils.DateUtil;
import com.mitebex.ldd.user.utils.LOG;

import java.util.List;

public class AppointManagerAdapter extends BaseQuickAdapter<AppointManagerBean, BaseViewHolder> {

    private Context mContext;

    public AppointManagerAdapter(List<AppointManagerBean> data,Context mContext) {
        super(R.layout.item_appoint_manager, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointManagerBean item) {
        // Logs the whole bean on every bind, which happens each time a row scrolls into view.
        LOG.INFO(TAG,item.toString());
        // Both times are parsed with the pattern yyyy-MM-dd HH:mm:ss and joined with a hyphen. The
        // store line adds a space and classNum/maxClassNum 人, so store S with 3 of 10 places reads
        // S 3/10人.
        helper.setText(R.id.tv_time, DateUtil.getHourMin(item.startTime,"yyyy-MM-dd HH:mm:ss")+"-"+DateUtil.getHourMin(item.endTime,"yyyy-MM-dd HH:mm:ss"))
         .setText(R.id.tv_course_name,item.courseName)
         .setText(R.id.tv_store_name,item.classStore+" "+item.classNum+"/"+item.maxClassNum+"人");
        TextView tv_course_type = (TextView) helper.getView(R.id.tv_course_type);
        TextView tv_course_status = (TextView) helper.getView(R.id.tv_course_status);
        // Types 0, 1 and 2 map to the private, free group and paid group class labels; other
        // values leave the reused view's previous text.
        switch (item.courseType) {
            case 2:
                tv_course_type.setText("收费团操课");
                break;
            case 1:
                tv_course_type.setText("免费团操课");
                break;
            case 0:
                tv_course_type.setText("私教课");
                break;
        }

        // Statuses 5 (awaiting confirmation) and 1 (awaiting class deduction) use red #f11f1f,
        // while 0, 2, 3 and 4 use grey #ababab. Values outside 0 to 5 leave the text and colour
        // unchanged.
        switch (item.status){
            case 5:
                tv_course_status.setText("待确认");
                tv_course_status.setTextColor(Color.parseColor("#f11f1f"));
                break;
            case 4:
                tv_course_status.setText("已取消");
                tv_course_status.setTextColor(Color.parseColor("#ababab"));
                break;
            case 3:
                tv_course_status.setText("已评价");
                tv_course_status.setTextColor(Color.parseColor("#ababab"));
                break;
            case 2:
                tv_course_status.setText("待评价");
                tv_course_status.setTextColor(Color.parseColor("#ababab"));
                break;
            case 1:
                tv_course_status.setText("待消课");
                tv_course_status.setTextColor(Color.parseColor("#f11f1f"));
                break;
            case 0:
                tv_course_status.setText("待上课");
                tv_course_status.setTextColor(Color.parseColor("#ababab"));
                break;
        }

    }
}
