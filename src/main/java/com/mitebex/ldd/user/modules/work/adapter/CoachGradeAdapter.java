/*
 * Binds coach performance records into rows with the time, member name, course description,
 * amount, a course quantity line and a payment-type tag. The two format strings are loaded once in
 * the constructor and filled for each row with String.format. isShowType switches between
 * labelling every payment type and marking only refunds. getData is overridden to return a
 * separate field that is set only through setData.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.BaseApp;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.modules.work.bean.WorkPerList;
import com.mitebex.ldd.user.utils.DateUtil;
import com.mitebex.ldd.user.utils.LOG;

import java.text.DecimalFormat;
import java.util.List;

public class CoachGradeAdapter extends BaseQuickAdapter<WorkPerList.DatasBean, BaseViewHolder> {

    /**
     * Not assigned by the constructor, so it stays null until setData is called, and getData
     * returns it instead of the list held by the superclass.
     */
    private List<WorkPerList.DatasBean> data;
    /**
     * Filled with buyCourseType and then courseName, so the placeholders in
     * R.string.tv_course_type must accept them in that order.
     */
    private String formatCourseName;
    /**
     * Filled with courseNum and a purchased or gifted label, in that order.
     */
    private String formatBuyType;
    /**
     * Read on each bind. When true, all five payment types 0 to 4 get a label; when false, only
     * refunds (type 3) are labelled and shown in red.
     */
    public boolean isShowType;

    @Override
    public List<WorkPerList.DatasBean> getData() {
        return data;
    }

    public void setData(List<WorkPerList.DatasBean> data) {
        this.data = data;
    }

    public CoachGradeAdapter(List<WorkPerList.DatasBean> data) {
        super(R.layout.item_coach_grade, data);
        // Resolved once here, so every later bind reuses these two strings.
        formatCourseName = ApplicationInfo.getmContext().getResources().getString(R.string.tv_course_type);
        formatBuyType = ApplicationInfo.getmContext().getResources().getString(R.string.tv_course_type_buy);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkPerList.DatasBean item) {
        // Logs the item's toString on every bind, including each time a recycled row is rebound
        // while scrolling.
        LOG.INFO(TAG,item.toString());
        // The raw time is passed to DateUtil.getHourMin with the "yyyy-MM-dd HH:mm:ss" pattern.
        // The amount always shows two decimals: 100 becomes "100.00" and -5 becomes "-5.00".
        helper.setText(R.id.tv_time,DateUtil.getHourMin(item.getTime(),"yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_name, item.memberName)
                .setText(R.id.tv_card_type, String.format(formatCourseName,item.buyCourseType,item.courseName) )
                .setText(R.id.tv_extra_money, new DecimalFormat("#0.00").format(item.amount));
        // tv_detail is made visible on every row; its text is set below and is empty for
        // non-refunds when isShowType is false.
        helper.setVisible(R.id.tv_detail, true);
        TextView tvCourseType  = helper.getView(R.id.tv_course_type);
        // An expendCourseType other than 0 or 1 leaves tv_course_type untouched, so a recycled row
        // keeps its earlier text.
        if (item.expendCourseType == 0) {
            tvCourseType.setText(String.format(formatBuyType,item.courseNum,"购买课"));
        }
        if (item.expendCourseType == 1) {
            tvCourseType.setText(String.format(formatBuyType,item.courseNum,"赠送课"));
        }

        if (isShowType) {
            // Each case sets the detail label and both colours; a refund (3) turns both texts red.
            // A paymentType outside 0 to 4 leaves the previous label and colours in place.
            switch (item.paymentType) {
                case 0://全款
                    helper.setTextColor(R.id.tv_extra_money, BaseApp.getmContext().getResources().getColor(R.color.c_title));
                    helper.setText(R.id.tv_detail, "全款");
                    helper.setTextColor(R.id.tv_detail, BaseApp.getmContext().getResources().getColor(R.color.c_et_gray));
                    break;

                case 1://订金
                    helper.setTextColor(R.id.tv_extra_money, BaseApp.getmContext().getResources().getColor(R.color.c_title));
                    helper.setText(R.id.tv_detail, "订金");
                    helper.setTextColor(R.id.tv_detail, BaseApp.getmContext().getResources().getColor(R.color.c_et_gray));
                    break;

                case 2://补余
                    helper.setTextColor(R.id.tv_extra_money, BaseApp.getmContext().getResources().getColor(R.color.c_title));
                    helper.setText(R.id.tv_detail, "补余");
                    helper.setTextColor(R.id.tv_detail, BaseApp.getmContext().getResources().getColor(R.color.c_et_gray));
                    break;

                case 3://退款
                    helper.setText(R.id.tv_detail, "退款");
                    helper.setTextColor(R.id.tv_detail, BaseApp.getmContext().getResources().getColor(R.color.c_red));
                    helper.setTextColor(R.id.tv_extra_money, BaseApp.getmContext().getResources().getColor(R.color.c_red));
                    break;

                case 4://尾款
                    helper.setTextColor(R.id.tv_extra_money, BaseApp.getmContext().getResources().getColor(R.color.c_title));
                    helper.setText(R.id.tv_detail, "尾款");
                    helper.setTextColor(R.id.tv_detail, BaseApp.getmContext().getResources().getColor(R.color.c_et_gray));
                    break;
            }

        } else {
            // Without isShowType, a refund is shown as in the branch above; every other type gets
            // the title colour and an empty label.
            if(item.paymentType == 3){
                helper.setText(R.id.tv_detail, "退款");
                helper.setTextColor(R.id.tv_detail, BaseApp.getmContext().getResources().getColor(R.color.c_red));
                helper.setTextColor(R.id.tv_extra_money, BaseApp.getmContext().getResources().getColor(R.color.c_red));
            }else {
                helper.setTextColor(R.id.tv_extra_money, BaseApp.getmContext().getResources().getColor(R.color.c_title));
                helper.setText(R.id.tv_detail, "");
            }
        }


    }

}
