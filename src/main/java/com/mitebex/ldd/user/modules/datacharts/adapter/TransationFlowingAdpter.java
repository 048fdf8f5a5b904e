/*
 * Binds each TradingFlowBean to a trastionadpter_layout row with the time, cashier name, a recType
 * label and the amount, drawing refunds (recType "3") in red_reback. The default text colors are
 * stored as tags on the views themselves. Each recycled view therefore carries its own original
 * colors into every later bind.
 */
package com.mitebex.ldd.user.modules.datacharts.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.datacharts.bean.TradingFlowBean;

import java.util.List;

public class TransationFlowingAdpter extends BaseQuickAdapter<TradingFlowBean, BaseViewHolder> {
    /**
     * Read by getData and written only by setData. The list passed to the constructor goes to the
     * base class instead.
     */
    public List<TradingFlowBean> data;
    Context context;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public TransationFlowingAdpter(List<TradingFlowBean> data) {
        super(R.layout.trastionadpter_layout, data);

    }

    @Override
    public List<TradingFlowBean> getData() {
        return data;
    }

    public void setData(List<TradingFlowBean> data) {
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, TradingFlowBean item) {
        TextView tv_reimburse_count = helper.getView(R.id.tv_reimburse_count);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_reimburse = helper.getView(R.id.tv_reimburse);
        // The tag, keyed by the view's own id, is empty only on a view's first bind, so it
        // captures the layout's colors before any recolor. Both tags are set together, so checking
        // one is enough.
        if (tv_reimburse.getTag(R.id.tv_reimburse) == null) {
            tv_reimburse.setTag(R.id.tv_reimburse, tv_reimburse.getTextColors());
            tv_reimburse_count.setTag(R.id.tv_reimburse_count, tv_reimburse_count.getTextColors());
        }
        // Restoring from the tags before the branch keeps a view that last showed a refund from
        // staying red.
        tv_reimburse.setTextColor((ColorStateList) tv_reimburse.getTag(R.id.tv_reimburse));
        tv_reimburse_count.setTextColor((ColorStateList) tv_reimburse_count.getTag(R.id.tv_reimburse_count));
        // Refunds show the raw amount. recTypes "0", "1", "2" and "4" prefix "+", so "50.00"
        // becomes "+50.00". Unlisted values set neither label nor amount.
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
