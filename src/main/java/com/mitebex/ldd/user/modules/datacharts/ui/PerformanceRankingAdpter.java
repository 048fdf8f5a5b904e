/*
 * Draws each row of a sales-performance ranking list and stretches the row's background bar in
 * proportion to that row's figure over the figure of row 0. convert reads the screen width and
 * drawables through the context given to setContext, so that must be called before any row binds.
 * The position-0 branch stores row 0's figure in performance_big, and every later row divides by
 * it. Rows 0 to 2 show a medal image, and later rows show a rank number. The computed bar width
 * decides which of the two money text views carries the amount.
 */
package com.mitebex.ldd.user.modules.datacharts.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.datacharts.bean.SaleRankBean;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.utils.StringUtil;

import java.util.List;

/**
 *  功能:业绩排行榜的adpter
 */


public class PerformanceRankingAdpter extends BaseQuickAdapter<SaleRankBean, BaseViewHolder> {




    private static final String TAG = "PerformanceRankingAdpte";
    /**
     * Used only by getmDataList and setmDataList. convert draws each row from the item it is
     * passed, and the constructor hands its list to the base adapter rather than to this field.
     */
    List<SaleRankBean> mDataList;
    /**
     * Must be set through setContext before any row binds. convert uses it for the window service
     * and every drawable lookup, and it never checks it for null.
     */
    Context context;
    /**
     * Row 0's numeric figure, shared by all later convert calls as the denominator of their ratio.
     * It is written only when row 0 is positive and not blank, so otherwise it keeps its earlier
     * value, which starts at 0.0.
     */
    double performance_big;//第一名的值

    /**
     * Every row inflates R.layout.performance_layout, and the given list becomes the base
     * adapter's data.
     */
    public PerformanceRankingAdpter(List<SaleRankBean> data) {
        super(R.layout.performance_layout, data);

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

    /**
     * Sets the background by whether the row belongs to the logged-in user, the rank marker by
     * position, and the bar width from this row's figure over performance_big. Widths of later
     * rows only mean something once position 0 has been converted.
     */
    @Override
    protected void convert(BaseViewHolder helper, SaleRankBean item) {
        RelativeLayout rl_top = helper.getView(R.id.rl_top);
        ImageView rank = helper.getView(R.id.rank);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_money = helper.getView(R.id.tv_money);
        TextView tv_rank = helper.getView(R.id.tv_rank);
        TextView tv_money_two = helper.getView(R.id.tv_money_two);


        int position = helper.getAdapterPosition();
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // The full bar width is the screen width less 20 pixels. On a 1080-pixel screen it is
        // 1060, which leaves 740 pixels (wismgin - 320) for the proportional part of any bar.
        int wismgin = width - 20;
        LOG.INFO(TAG, UserConfig.getInstance().getUserinfo().getUsername() + "UserConfig");
        LOG.INFO(TAG, item.sales + "Sales");
        //如果是我自己写一个背景色
        if (item.sales.equals(UserConfig.getInstance().getUserinfo().getUsername())) {
            rl_top.setBackground(context.getResources().getDrawable(R.drawable.perform_ranking_shape_two));
        } else {
            rl_top.setBackground(context.getResources().getDrawable(R.drawable.perform_ranking_shape));

        }
        if (position == 0) {
            tv_rank.setVisibility(View.GONE);
            rank.setVisibility(View.VISIBLE);


            tv_money_two.setVisibility(View.GONE);
            tv_money.setVisibility(View.VISIBLE);
            rank.setImageDrawable(context.getResources().getDrawable(R.drawable.paimingone));
            // Only the exact text 0.00, or any text containing a minus sign, takes the fixed
            // 320-pixel bar with the amount in tv_money_two. A zero written another way, such as
            // 0, takes the full-width branch and sets performance_big to 0.
            if (item.performance.equals("0.00")||item.performance.contains("-")) {//是0.00 就设置宽度为320
                rl_top.setLayoutParams(new RelativeLayout.LayoutParams(320, ViewGroup.LayoutParams.WRAP_CONTENT));
                tv_money.setVisibility(View.GONE);
                tv_money_two.setVisibility(View.VISIBLE);
            } else {
                rl_top.setLayoutParams(new RelativeLayout.LayoutParams(wismgin, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Commas go through StringUtil.deleteCharString first, because Double.parseDouble
                // rejects grouped text such as 1,234.50.
                String price = StringUtil.deleteCharString(item.performance, ",");
                // If the text is blank, performance_big keeps its previous value.
                if (!StringUtil.isEmpty(price)) {
                    performance_big = Double.parseDouble(price);//第一名的业绩
                }
            }
            LOG.INFO(TAG, "performance_big=" + performance_big);

            // Both money views get the same text, and the visibility set above decides which one
            // shows.
            tv_name.setText(item.sales);
            tv_money.setText("￥" + item.performance);
            tv_money_two.setText("￥" + item.performance);
        } else if (position == 1) {
            tv_rank.setVisibility(View.GONE);
            rank.setVisibility(View.VISIBLE);
            rank.setImageDrawable(context.getResources().getDrawable(R.drawable.paimingtwo));
            // Each bar is 320 pixels plus its share of the remaining width. With wismgin 1060 and
            // performance_big 5000, a figure of 2500 gives ratio 0.5, newwhith 370 and a 690-pixel
            // bar. A figure of 4000 gives 592 and a 912-pixel bar.
            String price = StringUtil.deleteCharString(item.performance, ",");
            // When the stripped text is blank, this branch sets no width, name or amount.
            if (!StringUtil.isEmpty(price)) {
                double performance = Double.parseDouble(price);//每一名的业绩
                double ratio = performance / performance_big;//比值

                // The cast truncates toward zero. A negative figure yields a negative newwhith,
                // which always falls into the 400-or-less branch.
                int newwhith = (int) ((wismgin - 320) * ratio);//第二名自己的宽度
                LOG.INFO(TAG, "第二名newwhith=" + newwhith);
                // At 400 or less the amount goes to tv_money_two, and above 400 it goes to
                // tv_money. The split depends on the computed width, not on the figure itself.
                if (newwhith <= 400) {
                    // A minus sign pins the bar at the 320-pixel base, so a loss never shrinks the
                    // bar below it.
                    if (item.performance.contains("-")){//是亏钱了

                        rl_top.setLayoutParams(new RelativeLayout.LayoutParams(320, ViewGroup.LayoutParams.WRAP_CONTENT));//第一名的 宽度就是320 那么那么亏钱的第一名 宽度也为320
                        tv_money_two.setVisibility(View.VISIBLE);
                        tv_money.setVisibility(View.GONE);
                        tv_name.setText(item.sales);
                        tv_money_two.setText("￥" + item.performance);
                    }else {
                        LOG.INFO(TAG, "第二名1=" + newwhith);
                        rl_top.setLayoutParams(new RelativeLayout.LayoutParams(newwhith + 320, ViewGroup.LayoutParams.WRAP_CONTENT));
                        tv_money_two.setVisibility(View.VISIBLE);
                        tv_money.setVisibility(View.GONE);
                        tv_name.setText(item.sales);
                        tv_money_two.setText("￥" + item.performance);
                    }

                } else {
                    LOG.INFO(TAG, "第二名2=" + newwhith);
                    tv_money_two.setVisibility(View.GONE);
                    tv_money.setVisibility(View.VISIBLE);
                    rl_top.setLayoutParams(new RelativeLayout.LayoutParams(newwhith + 320, ViewGroup.LayoutParams.WRAP_CONTENT));

                    tv_name.setText(item.sales);
                    tv_money.setText("￥" + item.performance);
                }

            }
        } else if (position == 2) {
            tv_rank.setVisibility(View.GONE);
            rank.setVisibility(View.VISIBLE);
            rank.setImageDrawable(context.getResources().getDrawable(R.drawable.paimingthree));
            // Same width rule as position 1, with the third medal image.
            String price = StringUtil.deleteCharString(item.performance, ",");
            if (!StringUtil.isEmpty(price)) {
                double performance = Double.parseDouble(price);
                double ratio = performance / performance_big;//比值
                int newwhith = (int) ((wismgin - 320) * ratio);//第三名自己的宽度
                LOG.INFO(TAG, "newwhithg=" + newwhith);
                if (newwhith <= 400) {
                    if (item.performance.contains("-")){
                        rl_top.setLayoutParams(new RelativeLayout.LayoutParams(320, ViewGroup.LayoutParams.WRAP_CONTENT));
                        tv_money_two.setVisibility(View.VISIBLE);
                        tv_money.setVisibility(View.GONE);
                        tv_name.setText(item.sales);
                        tv_money_two.setText("￥" + item.performance);
                    }else {
                        rl_top.setLayoutParams(new RelativeLayout.LayoutParams(newwhith + 320, ViewGroup.LayoutParams.WRAP_CONTENT));
                        tv_money_two.setVisibility(View.VISIBLE);
                        tv_money.setVisibility(View.GONE);
                        tv_name.setText(item.sales);
                        tv_money_two.setText("￥" + item.performance);
                    }
                } else {
                    tv_money_two.setVisibility(View.GONE);
                    tv_money.setVisibility(View.VISIBLE);
                    rl_top.setLayoutParams(new RelativeLayout.LayoutParams(newwhith + 320, ViewGroup.LayoutParams.WRAP_CONTENT));

                    tv_name.setText(item.sales);
                    tv_money.setText("￥" + item.performance);
                }

            }


        } else if (position >= 3) {
            rank.setVisibility(View.GONE);
            // From the fourth row on, the rank is shown as a number: position 3 shows 4, and
            // position 9 shows 10.
            tv_rank.setText("" + (position + 1));
            tv_rank.setVisibility(View.VISIBLE);
            String price = StringUtil.deleteCharString(item.performance, ",");
            if (!StringUtil.isEmpty(price)) {
                double performance = Double.parseDouble(price);
                double ratio = performance / performance_big;//比值
                // A figure of 1000 against performance_big 5000 on a 1060 width gives newwhith
                // 148, a 468-pixel bar, with the amount in tv_money_two.
                int newwhith = (int) ((wismgin - 320) * ratio);//剩余的宽度乘以比值
                LOG.INFO(TAG, "newwhith+=" + newwhith);
                if (newwhith <= 400) {
                    LOG.INFO(TAG, "小于400" + newwhith + "价钱" + item.performance + "姓名" + item.sales);
                    if (item.performance.contains("-")){//是亏钱了

                        rl_top.setLayoutParams(new RelativeLayout.LayoutParams(320, ViewGroup.LayoutParams.WRAP_CONTENT));//第一名的 宽度就是320 那么那么亏钱的第一名 宽度也为320
                        tv_money_two.setVisibility(View.VISIBLE);
                        tv_money.setVisibility(View.GONE);
                        tv_name.setText(item.sales);
                        tv_money_two.setText("￥" + item.performance);
                    }else {
                        rl_top.setLayoutParams(new RelativeLayout.LayoutParams(newwhith + 320, ViewGroup.LayoutParams.WRAP_CONTENT));
                        tv_money_two.setVisibility(View.VISIBLE);
                        tv_money.setVisibility(View.GONE);
                        tv_name.setText(item.sales);
                        tv_money_two.setText("￥" + item.performance);
                    }
                } else {
                    // 3000 out of 5000 gives newwhith 444, which is over the threshold, so the bar
                    // is 764 pixels and tv_money carries the amount.
                    LOG.INFO(TAG, "大于400" + newwhith + "价钱" + item.performance + "姓名" + item.sales);
                    tv_money_two.setVisibility(View.GONE);
                    tv_money.setVisibility(View.VISIBLE);
                    rl_top.setLayoutParams(new RelativeLayout.LayoutParams(newwhith + 320, ViewGroup.LayoutParams.WRAP_CONTENT));

                    tv_name.setText(item.sales);
                    tv_money.setText("￥" + item.performance);
                }

            }

        }

    }
}
