/*
 * Draws a sales ranking in which each SaleRankBean becomes a bar whose width tracks its
 * performance amount against the top row. Binding position 0 stores that top amount in
 * performance_big, and every later position divides by it, so rows 1 onward depend on position 0
 * having been bound first. Bars start at 320 pixels and can reach the display width less 20. The
 * logged-in user's own row gets a different background. convert reads the Context for the window
 * size, drawables and resources, so setContext must be called before any row is bound.
 */
package com.mitebex.ldd.user.modules.datacharts.adapter;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.datacharts.bean.SaleRankBean;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.StringUtil;

import java.util.List;

public class StoreSalesRankingAdapter extends BaseQuickAdapter<SaleRankBean, BaseViewHolder> {
    /**
     * Top amount, parsed from the row at position 0. It stays as it was when that row shows
     * "0.00", a negative value or an empty amount.
     */
    double performance_big;
    Context context;
    /**
     * Held only through its getter and setter. The rows are bound from the list passed to super.
     */
    List<SaleRankBean> mDataList;

    public StoreSalesRankingAdapter(List<SaleRankBean> mDataList) {
        super(R.layout.performance_layout, mDataList);

    }

    public List<SaleRankBean> getmDataList() {
        return mDataList;
    }

    public void setmDataList(List<SaleRankBean> mDataList) {
        this.mDataList = mDataList;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleRankBean item) {
        RelativeLayout rl_top = helper.getView(R.id.rl_top);
        ImageView rank = helper.getView(R.id.rank);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_money = helper.getView(R.id.tv_money);
        TextView tv_rank = helper.getView(R.id.tv_rank);
        TextView tv_money_two = helper.getView(R.id.tv_money_two);
        // The adapter position picks the rank style: medal images for positions 0 to 2, and a
        // number from position 3 on.
        int position = helper.getPosition();
        // Bar widths are in pixels, from the default display's width less 20; a 1080-pixel screen
        // gives 1060, leaving 740 above the 320 base.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        width = width - 20;

        // Compares the row's sales name with the logged-in user's name to pick the highlighted
        // background for that user's own row.
        if (item.sales.equals(UserConfig.getInstance().getUserinfo().getUsername())) {
            rl_top.setBackground(context.getResources().getDrawable(R.drawable.perform_ranking_shape_two));

        } else {
            rl_top.setBackground(context.getResources().getDrawable(R.drawable.perform_ranking_shape));

        }
        // The top row spans the full width with its text in tv_money. If its amount is "0.00" or
        // contains "-", it drops to the 320 minimum and uses tv_money_two instead.
        if (position == 0) {
            tv_rank.setVisibility(View.GONE);
            rank.setVisibility(View.VISIBLE);
            tv_money_two.setVisibility(View.GONE);
            tv_money.setVisibility(View.VISIBLE);
            rank.setImageDrawable(context.getResources().getDrawable(R.drawable.paimingone));
            rl_top.setLayoutParams(new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT));
            if (item.performance.equals("0.00") || item.performance.contains("-")) {
                rl_top.setLayoutParams(new RelativeLayout.LayoutParams(320, RelativeLayout.LayoutParams.WRAP_CONTENT));
                tv_money_two.setVisibility(View.VISIBLE);
                tv_money.setVisibility(View.GONE);
            } else {
                rl_top.setLayoutParams(new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT));
                // Double.parseDouble rejects grouping commas, as in 12,345.60, so "," goes through
                // deleteCharString before parsing.
                String tb = StringUtil.deleteCharString(item.performance, ",");
                if (!StringUtil.isEmpty(tb)) {
                    performance_big = Double.parseDouble(tb);
                }
            }
            tv_name.setText(item.sales);

            // Both text views get the amount, so whichever one is visible shows it.
            tv_money.setText("￥" + item.performance);
            tv_money_two.setText("￥" + item.performance);

        } else if (position == 1) {
            tv_rank.setVisibility(View.GONE);
            rank.setVisibility(View.VISIBLE);
            rank.setImageDrawable(context.getResources().getDrawable(R.drawable.paimingtwo));
            // If the amount is empty once commas are removed, this row's bar size, visibility and
            // texts keep whatever the view held before.
            String tb = StringUtil.deleteCharString(item.performance, ",");

            if (!StringUtil.isEmpty(tb)) {


                // The bar grows beyond its 320-pixel minimum in proportion to the top amount. For
                // example, 5000 against 10000 on a 1060 width gives extraWidth = 0.5 × 740 = 370, so the
                // bar is 690 wide.
                double curr = Double.parseDouble(tb);
                double widthCurr = curr / performance_big;
                int extraWidth = (int) (widthCurr * (width - 320));
                // Up to 400 extra pixels, the amount goes in tv_money_two; wider bars use
                // tv_money. A negative amount makes extraWidth negative, so it always lands here and gets
                // the bare 320 bar.
                if (extraWidth <= 400) {

                    if (item.performance.contains("-")) {
                        rl_top.setLayoutParams(new RelativeLayout.LayoutParams(320, RelativeLayout.LayoutParams.WRAP_CONTENT));
                        tv_money_two.setVisibility(View.VISIBLE);
                        tv_money.setVisibility(View.GONE);
                        tv_name.setText(item.sales);
                        tv_money_two.setText("￥" + item.performance);
                    } else {
                        rl_top.setLayoutParams(new RelativeLayout.LayoutParams(320 + extraWidth, RelativeLayout.LayoutParams.WRAP_CONTENT));
                        tv_money_two.setVisibility(View.VISIBLE);
                        tv_money.setVisibility(View.GONE);
                        tv_name.setText(item.sales);
                        tv_money_two.setText("￥" + item.performance);

                    }
                } else {
                    // With 1060 available, extraWidth passes 400 once the amount exceeds about 54%
                    // of the top (400 / 740). For example, 6000 against 10000 gives 444 extra and
                    // a 764-pixel bar with the text in tv_money.
                    tv_money_two.setVisibility(View.GONE);
                    tv_money.setVisibility(View.VISIBLE);
                    rl_top.setLayoutParams(new RelativeLayout.LayoutParams(320 + extraWidth, RelativeLayout.LayoutParams.WRAP_CONTENT));

                    tv_name.setText(item.sales);
                    tv_money.setText("￥" + item.performance);
                }
            }
        } else if (position == 2) {
            // Sizing and text follow row 1: the same 320-pixel base, extraWidth scaled by
            // performance_big, and the 400-pixel switch between tv_money_two and tv_money.
            tv_rank.setVisibility(View.GONE);
            rank.setVisibility(View.VISIBLE);
            rank.setImageDrawable(context.getResources().getDrawable(R.drawable.paimingthree));
            String tb = StringUtil.deleteCharString(item.performance, ",");


            if (!StringUtil.isEmpty(tb)) {
                double curr = Double.parseDouble(tb);
                double widthCurr = curr / performance_big;
                int extraWidth = (int) (widthCurr * (width - 320));
                if (extraWidth <= 400) {
                    if (item.performance.contains("-")) {
                        rl_top.setLayoutParams(new RelativeLayout.LayoutParams(320, RelativeLayout.LayoutParams.WRAP_CONTENT));
                        tv_money_two.setVisibility(View.VISIBLE);
                        tv_money.setVisibility(View.GONE);
                        tv_name.setText(item.sales);
                        tv_money_two.setText("￥" + item.performance);
                    } else {
                        tv_money_two.setVisibility(View.VISIBLE);
                        tv_money.setVisibility(View.GONE);
                        rl_top.setLayoutParams(new RelativeLayout.LayoutParams(320 + extraWidth, RelativeLayout.LayoutParams.WRAP_CONTENT));
                        tv_name.setText(item.sales);
                        tv_money_two.setText("￥" + item.performance);
                    }
                } else {
                    tv_money_two.setVisibility(View.GONE);
                    tv_money.setVisibility(View.VISIBLE);
                    rl_top.setLayoutParams(new RelativeLayout.LayoutParams(320 + extraWidth, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    tv_name.setText(item.sales);
                    tv_money.setText("￥" + item.performance);
                }
            }
        } else if (position >= 3) {
            // From the fourth row on, the medal image is hidden and tv_rank shows the 1-based
            // rank, so position 3 shows "4". Appending "" makes the int a String, since setText
            // with a bare int would look up a string resource.
            rank.setVisibility(View.GONE);
            tv_rank.setText((position + 1) + "");
            tv_rank.setVisibility(View.VISIBLE);
            String tb = StringUtil.deleteCharString(item.performance, ",");
            // Uses the same proportional sizing as rows 1 and 2. An amount that is empty after
            // comma removal leaves the view as it was.
            if (!StringUtil.isEmpty(tb)) {
                double curr = Double.parseDouble(tb);
                double widthCurr = curr / performance_big;
                int extraWidth = (int) (widthCurr * (width - 320));
                if (extraWidth <= 400) {
                    if (item.performance.contains("-")) {
                        rl_top.setLayoutParams(new RelativeLayout.LayoutParams(320, RelativeLayout.LayoutParams.WRAP_CONTENT));
                        tv_money_two.setVisibility(View.VISIBLE);
                        tv_money.setVisibility(View.GONE);
                        tv_name.setText(item.sales);
                        tv_money_two.setText("￥" + item.performance);
                    } else {
                        tv_money_two.setVisibility(View.VISIBLE);
                        tv_money.setVisibility(View.GONE);
                        rl_top.setLayoutParams(new RelativeLayout.LayoutParams(320 + extraWidth, RelativeLayout.LayoutParams.WRAP_CONTENT));
                        tv_name.setText(item.sales);
                        tv_money_two.setText("￥" + item.performance);
                    }
                } else {
                    tv_money_two.setVisibility(View.GONE);
                    tv_money.setVisibility(View.VISIBLE);
                    rl_top.setLayoutParams(new RelativeLayout.LayoutParams(320 + extraWidth, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    tv_name.setText(item.sales);
                    tv_money.setText("￥" + item.performance);
                }
            }
        }
    }
}
