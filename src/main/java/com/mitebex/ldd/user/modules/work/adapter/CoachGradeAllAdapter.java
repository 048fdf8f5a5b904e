/*
 * Binds payment records (WorkPerList.DatasBean) into item_coach_paid_grade rows. For each row,
 * convert fills in the time, the member name, a formatted course label and the amount with two
 * decimals. It then picks the detail label and the colours of the amount and detail from
 * paymentType. The public isShowType flag, read on every bind, chooses between labelling each
 * known payment type and marking only refunds. getData and setData work on a separate field, not
 * on the list handed to the constructor.
 */
package com.mitebex.ldd.user.modules.work.adapter;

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

public class CoachGradeAllAdapter  extends BaseQuickAdapter<WorkPerList.DatasBean,BaseViewHolder> {

    private List<WorkPerList.DatasBean> data;
    /**
     * Read from resources once per adapter instance. It is used as a String.format pattern that
     * gets buyCourseType and then courseName as its arguments.
     */
    private String formatCourseName = ApplicationInfo.getmContext().getResources().getString(R.string.tv_course_type);
    private String formatBuyType  = ApplicationInfo.getmContext().getResources().getString(R.string.tv_course_type_buy);
    /**
     * Read inside convert, so a change only affects rows bound afterwards. Rows already on screen
     * keep their labels until they are rebound.
     */
    public boolean isShowType;

    @Override
    public List<WorkPerList.DatasBean> getData() {
        return data;
    }

    public void setData(List<WorkPerList.DatasBean> data) {
        this.data = data;
    }

    public CoachGradeAllAdapter(List<WorkPerList.DatasBean> list) {
        super(R.layout.item_coach_paid_grade, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkPerList.DatasBean item) {
        LOG.INFO(TAG,item.toString());
        // getTime is handed to DateUtil.getHourMin with the pattern yyyy-MM-dd HH:mm:ss.
        // DecimalFormat #0.00 always gives at least one integer digit and exactly two decimals, so
        // an amount of 5 shows as 5.00 and 0.5 as 0.50.
        helper.setText(R.id.tv_time,DateUtil.getHourMin(item.getTime(),"yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_name,item.memberName)
                .setText(R.id.tv_card_type,String.format(formatCourseName,item.buyCourseType,item.courseName))
                .setText(R.id.tv_extra_money,new DecimalFormat("#0.00").format(item.amount));

        // The detail view is made visible on every bind, before its text is chosen below.
        helper.setVisible(R.id.tv_detail,true);
        if(isShowType){
            int payType = item.paymentType;
            // Codes 0, 1, 2 and 4 give a grey label and the title colour on the amount. Code 3
            // turns both the label and the amount red. Any other code sets nothing, so the row
            // keeps the text and colours its recycled view last had.
            switch (payType){
                case 0:
                    helper.setTextColor(R.id.tv_extra_money, BaseApp.getmContext().getResources().getColor(R.color.c_title));
                    helper.setText(R.id.tv_detail,"全款");
                    helper.setTextColor(R.id.tv_detail, BaseApp.getmContext().getResources().getColor(R.color.c_et_gray));
                    break;
                case 1:
                    helper.setTextColor(R.id.tv_extra_money, BaseApp.getmContext().getResources().getColor(R.color.c_title));
                    helper.setText(R.id.tv_detail,"订金");
                    helper.setTextColor(R.id.tv_detail, BaseApp.getmContext().getResources().getColor(R.color.c_et_gray));
                    break;
                case 2:
                    helper.setTextColor(R.id.tv_extra_money, BaseApp.getmContext().getResources().getColor(R.color.c_title));
                    helper.setText(R.id.tv_detail,"补余");
                    helper.setTextColor(R.id.tv_detail, BaseApp.getmContext().getResources().getColor(R.color.c_et_gray));
                    break;
                case 3:
                    helper.setText(R.id.tv_detail,"退款");
                    helper.setTextColor(R.id.tv_detail, BaseApp.getmContext().getResources().getColor(R.color.c_red));
                    helper.setTextColor(R.id.tv_extra_money, BaseApp.getmContext().getResources().getColor(R.color.c_red));
                    break;
                case 4:
                    helper.setTextColor(R.id.tv_extra_money, BaseApp.getmContext().getResources().getColor(R.color.c_title));
                    helper.setText(R.id.tv_detail,"尾款");
                    helper.setTextColor(R.id.tv_detail, BaseApp.getmContext().getResources().getColor(R.color.c_et_gray));
                    break;
            }
        }else {
            // With isShowType off, only code 3 gets a label. Every other code clears the label and
            // resets the amount to the title colour, which undoes red left on a recycled row.
            if(item.paymentType==3){
                helper.setText(R.id.tv_detail,"退款");
                helper.setTextColor(R.id.tv_detail, BaseApp.getmContext().getResources().getColor(R.color.c_red));
                helper.setTextColor(R.id.tv_extra_money, BaseApp.getmContext().getResources().getColor(R.color.c_red));
            }else {
                helper.setTextColor(R.id.tv_extra_money, BaseApp.getmContext().getResources().getColor(R.color.c_title));
                helper.setText(R.id.tv_detail,"");
            }

        }



    }
}
