/*
 * Binds each FlowInfoBean to a trastionadpter_layout row showing time, cashier name, a label
 * chosen by recType and the amount. Rows are recycled, so convert first restores the text colors
 * captured from the first view it ever binds. It then recolors only refund rows (recType "3") in
 * red_reback. The captured colors sit in two adapter fields shared by every row.
 */
package com.mitebex.ldd.user.modules.datacharts.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.datacharts.bean.FlowInfoBean;

import java.util.List;

public class NewResultsAdpter extends BaseQuickAdapter<FlowInfoBean, BaseViewHolder> {
    /**
     * Read by getData and written only by setData. The rows drawn come from the list the
     * constructor hands to the base class.
     */
    public List<FlowInfoBean> data;
    Context context;
    /**
     * Label and amount colors taken from the first bound row, before any recolor, and reused to
     * reset every later row.
     */
    private ColorStateList reimburseColors;
    private ColorStateList reimburseCountColors;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public NewResultsAdpter(List<FlowInfoBean> data) {
        super(R.layout.trastionadpter_layout, data);
    }

    @Override
    public List<FlowInfoBean> getData() {
        return data;
    }

    public void setData(List<FlowInfoBean> data) {
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, FlowInfoBean item) {
        TextView tv_reimburse_count = helper.getView(R.id.tv_reimburse_count);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_reimburse = helper.getView(R.id.tv_reimburse);
        if (reimburseColors == null) {
            reimburseColors = tv_reimburse.getTextColors();
            reimburseCountColors = tv_reimburse_count.getTextColors();
        }
        // Resetting both colors before the branch stops a view recycled from a refund row from
        // keeping red text on a payment row.
        tv_reimburse.setTextColor(reimburseColors);
        tv_reimburse_count.setTextColor(reimburseCountColors);
        // Only recType "3" is red and shows the amount without a "+". The values "0", "1", "2" and
        // "4" each get their own label and a "+" prefix, so "50.00" shows "+50.00". Any other
        // value sets neither label nor amount.
        if (item.recType.equals("3")) {

            tv_reimburse.setText("退款");
            tv_reimburse.setTextColor(context.getResources().getColor(R.color.red_reback));
            tv_reimburse_count.setTextColor(context.getResources().getColor(R.color.red_reback));
            tv_reimburse_count.setText(item.amount);
        } else if (item.recType.equals("0")) {
            tv_reimburse.setText("全款");
            tv_reimburse_count.setText("+" + item.amount);

        } else if (item.recType.equals("1")) {
            tv_reimburse.setText("订金");
            tv_reimburse_count.setText("+" + item.amount);
        } else if (item.recType.equals("2")) {
            tv_reimburse.setText("补余");
            tv_reimburse_count.setText("+" + item.amount);
        } else if (item.recType.equals("4")) {
            tv_reimburse.setText("尾款");
            tv_reimburse_count.setText("+" + item.amount);
        }


        tv_time.setText(item.time);
        tv_name.setText(item.cashiername);
    }
}
