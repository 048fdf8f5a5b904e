/*
 * Binds course price options, each with a select radio, a two-decimal price per lesson and a
 * sales-stores text. After the content view is laid out, a one-shot layout listener checks whether
 * that text overflowed into an ellipsis. If it did, the text is cut to end with "...", and the
 * "more" view is shown. The radio state only mirrors item.isSelect; changing it is up to the
 * caller.
 */
package com.mitebex.ldd.user.modules.add.adapter;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.add.entry.CoursePriceList;
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.utils.PackageUtils;

import java.text.DecimalFormat;
import java.util.List;

public class CoursePriceListAdapter extends BaseQuickAdapter<CoursePriceList.DatasBean, BaseViewHolder> {

    private List<CoursePriceList.DatasBean> data;

    @Override
    public List<CoursePriceList.DatasBean> getData() {
        return data;
    }

    public void setData(List<CoursePriceList.DatasBean> data) {
        this.data = data;
    }

    public CoursePriceListAdapter(List<CoursePriceList.DatasBean> data) {
        super(R.layout.item_course_price_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CoursePriceList.DatasBean item) {
        LOG.INFO(TAG, item.toString());
        // "#0.00" always gives two decimals and a leading zero, for example 12.5 becomes "12.50"
        // and 0.5 becomes "0.50".
        DecimalFormat df = new DecimalFormat("#0.00");
        String price = df.format(item.price);

        helper.setChecked(R.id.rb_course_price_select, item.isSelect)
                .setText(R.id.tv_course_price, price + "元/节")
                .setText(R.id.tv_course_content, item.salesStores);

        TextView tvMmore = helper.getView(R.id.tv_more);
        final TextView  contentView = helper.getView(R.id.tv_course_content);
        // Line count and ellipsis data exist only after layout, so the check waits for the next
        // global layout pass.
        ViewTreeObserver vto = contentView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the check runs once per bind; the setText calls below would
                // otherwise trigger it again.
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Paint paint = new Paint();
                paint.setTextSize(14);
                int w_all = (int) paint.measureText("全部>>");
                if (contentView.getLayout() != null) {
                    int w1 = w_all / 4;
                    float w_percent_with_line = contentView.getMeasuredWidth() - w_all;
                    int w_in_one_line = (int) w_percent_with_line / w1;
                    int lines = contentView.getLayout().getLineCount();
                    int lastIndex = contentView.getLayout().getLineEnd(lines - 1);
                    int firstIndex = contentView.getLayout().getLineStart(lines - 1);
                    String realText = contentView.getText().toString();

                    // The number of characters the layout hid with an ellipsis on the last visible
                    // line; 0 means that line fits.
                    int eclipse = contentView.getLayout().getEllipsisCount(lines - 1);
                    //判断是否需要显示更多，显示时，处理文字的长度，多余的文字显示 ...
                    if (lines == 1) {
                        contentView.setText(realText);
                        tvMmore.setVisibility(View.GONE);
                    } else if (lines > 0 && eclipse > 0) {
                        LOG.INFO(TAG, "lines=" + lines + ",lastIndex=" + lastIndex + ",firstIndex=" + firstIndex + ",realText=" + realText + ",eclipse=" + eclipse);
                        LOG.INFO(TAG, "PackageUtils.getSystemVersionNo()=" + PackageUtils.getSystemVersionNo());
                        // getEllipsisStart is relative to the line, so the line start is added.
                        // For example, a line start of 40 and an ellipsis start of 10 give 50,
                        // keeping characters 0 to 46 plus "...". Math.max stops a negative end
                        // when fewer than three characters are visible.
                        int visibleEnd = firstIndex + contentView.getLayout().getEllipsisStart(lines - 1);
                        String newString= realText.substring(0, Math.max(0, visibleEnd - 3)) + "...";
                        contentView.setText(newString);
                        tvMmore.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }
}
