/*
 * Fills each findcourseprofitlist_layout row from a CourseEarnBean: the course name, the time
 * shown as hour and minute through DateUtil, the performance value, the member name, an order-type
 * label and the class count.
 */
package com.mitebex.ldd.user.modules.datacharts.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.datacharts.bean.CourseEarnBean;
import com.mitebex.ldd.user.utils.DateUtil;

import java.util.List;

public class SubstituteEarningsAdpter extends BaseQuickAdapter<CourseEarnBean, BaseViewHolder> {

    /**
     * Only read and written through getmDataList and setmDataList. The rows shown come from the
     * list passed to super.
     */
    List<CourseEarnBean> mDataList;

    public SubstituteEarningsAdpter(List<CourseEarnBean> mDataList) {
        super(R.layout.findcourseprofitlist_layout, mDataList);

    }

    public List<CourseEarnBean> getmDataList() {
        return mDataList;
    }

    public void setmDataList(List<CourseEarnBean> mDataList) {
        this.mDataList = mDataList;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseEarnBean item) {
        TextView tv_youyong = helper.getView(R.id.tv_youyong);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_drawback = helper.getView(R.id.tv_drawback);
        TextView buyNum = helper.getView(R.id.buyNum_two);
        TextView givingNum = helper.getView(R.id.givingNum_two);
        TextView courseType = helper.getView(R.id.courseType_two);

        tv_youyong.setText(item.courseName);
        tv_time.setText(DateUtil.getHourAndMin(DateUtil.ConverToDate(item.time)));
        tv_drawback.setText(item.performance);
        buyNum.setText(item.memberName);
        // orderType "0" picks the purchased-lesson label and "1" the gifted-lesson label. Any
        // other value leaves givingNum as the recycled view last had it.
        if (item.orderType.equals("0")) {
            givingNum.setText("使用购买课");
        } else if (item.orderType.equals("1")) {
            givingNum.setText("使用赠送课");
        }
        // Appending "" makes classNum a String, so the CharSequence form of setText is used and a
        // number is never read as a resource id.
        courseType.setText(item.classNum + "");
    }

}
