/*
 * Binds CoachPaidList.DatasBean records into item_coach_grade rows. convert first resets the
 * amount colour to the title colour. It then fills in the time, member name, a formatted course
 * label, the amount with two decimals and expendCourseType in tv_detail. Finally it writes
 * expendNum with the 节 suffix into tv_course_type. getData prefers a list stored by setData and
 * otherwise falls back to the adapter's own list.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.BaseApp;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.modules.work.bean.CoachPaidList;
import com.mitebex.ldd.user.utils.DateUtil;
import com.mitebex.ldd.user.utils.LOG;

import java.text.DecimalFormat;
import java.util.List;

public class CoachPaidAdapter extends BaseQuickAdapter<CoachPaidList.DatasBean, BaseViewHolder> {

    /**
     * getData() returns this field once setData is called; until then it returns the adapter's own list.
     */
    private List<CoachPaidList.DatasBean> data;
    private String formatCourseName = ApplicationInfo.getmContext().getResources().getString(R.string.tv_course_type);
    private String formatBuyType  = ApplicationInfo.getmContext().getResources().getString(R.string.tv_course_type_buy);
    public boolean isShowType;

    @Override
    public List<CoachPaidList.DatasBean> getData() {
        return data != null ? data : super.getData();
    }

    public void setData(List<CoachPaidList.DatasBean> data) {
        this.data = data;
    }

    public CoachPaidAdapter(List<CoachPaidList.DatasBean> list) {
        super(R.layout.item_coach_grade, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoachPaidList.DatasBean item) {
        LOG.INFO(TAG,item.toString());
        // Set on every bind, before the text, so the amount always uses the title colour whatever
        // the recycled view held.
        helper.setTextColor(R.id.tv_extra_money, BaseApp.getmContext().getResources().getColor(R.color.c_title));
        // The time is parsed with the pattern yyyy-MM-dd HH:mm:ss, and DecimalFormat #0.00 renders
        // an amount of 12.5 as 12.50.
        helper.setText(R.id.tv_time,DateUtil.getHourMin(item.getTime(),"yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_name,item.memberName)
                .setText(R.id.tv_card_type,String.format(formatCourseName,item.buyCourseType,item.courseName))
                .setText(R.id.tv_extra_money,new DecimalFormat("#0.00").format(item.amount))
                .setText(R.id.tv_detail,item.expendCourseType);
        helper.setVisible(R.id.tv_detail,true);
        TextView textView= helper.getView(R.id.tv_course_type);

        // String concatenation produces, for example, 3节 when expendNum is 3.
        textView.setText(item.expendNum+"节");

    }
}
