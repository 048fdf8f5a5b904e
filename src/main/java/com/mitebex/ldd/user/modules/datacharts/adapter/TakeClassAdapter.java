/*
 * Draws a lesson-consumption ranking: each CourseExpenseBean becomes a bar sized by its
 * performance amount relative to the row at position 0. Each bar is labelled with the amount and
 * the lesson count expendNum followed by "节". Position 0 writes the top amount to performance_big
 * and positions 1 onward divide by it, so the top row must be bound first. Widths run from 320
 * pixels up to the display width less 20, and the logged-in user's own row gets a distinct
 * background. The Context must be set through setContext before binding.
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
import com.mitebex.ldd.user.modules.datacharts.bean.CourseExpenseBean;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.StringUtil;

import java.util.List;

public class TakeClassAdapter extends BaseQuickAdapter<CourseExpenseBean, BaseViewHolder> {
    /**
     * Shared across binds. It is written only when position 0 has an amount other than "0.00" or a
     * negative one that is non-empty after comma removal, and it is read by every other position.
     */
    double performance_big;
    Context context;
    /**
     * Held only through its getter and setter. The rows are bound from the list passed to super.
     */
    List<CourseExpenseBean> mDataList;

    public TakeClassAdapter(List<CourseExpenseBean> mDataList) {
        super(R.layout.performance_two_layout, mDataList);

    }

    public List<CourseExpenseBean> getmDataList() {
        return mDataList;
    }

    public void setmDataList(List<CourseExpenseBean> mDataList) {
        this.mDataList = mDataList;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseExpenseBean item) {

        RelativeLayout rl_top = helper.getView(R.id.rl_top);
        ImageView rank = helper.getView(R.id.rank);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_money = helper.getView(R.id.tv_money);
        TextView tv_rank = helper.getView(R.id.tv_rank);
        TextView tv_money_two = helper.getView(R.id.tv_money_two);

        // The background is chosen before the position branches by matching sales against the
        // logged-in username, so every recycled row is repainted.
        if (item.sales.equals(UserConfig.getInstance().getUserinfo().getUsername())) {
            rl_top.setBackground(context.getResources().getDrawable(R.drawable.perform_ranking_shape_two));
        } else {
            rl_top.setBackground(context.getResources().getDrawable(R.drawable.perform_ranking_shape));
        }

        int position = helper.getPosition();
        // A 1080-pixel display leaves 1060 here; the 740 above the 320 base is the range that
        // extraWidth scales across.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        width = width - 20;
        // The top row takes the full width with tv_money. A "0.00" or negative amount instead
        // drops it to 320 pixels with tv_money_two and leaves performance_big unchanged.
        if (position == 0) {
            tv_rank.setVisibility(View.GONE);
            rank.setVisibility(View.VISIBLE);
            tv_money_two.setVisibility(View.GONE);
            tv_money.setVisibility(View.VISIBLE);
            rank.setImageDrawable(context.getResources().getDrawable(R.drawable.paimingone));
            rl_top.setLayoutParams(new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT));
            if (item.performance.equals("0.00") || item.performance.contains("-")) {
                rl_top.setLayoutParams(new RelativeLayout.LayoutParams(320, RelativeLayout.LayoutParams.WRAP_CONTENT));
                tv_money.setVisibility(View.GONE);
                tv_money_two.setVisibility(View.VISIBLE);
                tv_money_two.setText("￥" + item.performance + " (" + item.expendNum + "节)");
            } else {
                rl_top.setLayoutParams(new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT));
                // Commas are removed through deleteCharString first, because Double.parseDouble
                // rejects text such as 12,345.60.
                String tb = StringUtil.deleteCharString(item.performance, ",");
                if (!StringUtil.isEmpty(tb)) {
                    performance_big = Double.parseDouble(tb);
                }
            }

            tv_name.setText(item.sales);
            // Both views get the same amount-and-lesson text; performance "1200.00" with expendNum
            // 8 gives "￥1200.00 (8节)".
            tv_money.setText("￥" + item.performance + " (" + item.expendNum + "节)");
            tv_money_two.setText("￥" + item.performance + " (" + item.expendNum + "节)");

        } else if (position == 1) {
            tv_rank.setVisibility(View.GONE);
            rank.setVisibility(View.VISIBLE);
            rank.setImageDrawable(context.getResources().getDrawable(R.drawable.paimingtwo));
            // An amount that is empty after comma removal skips every update, leaving this view's
            // previous bar and text.
            String tb = StringUtil.deleteCharString(item.performance, ",");


            if (!StringUtil.isEmpty(tb)) {
                double curr = Double.parseDouble(tb);
                double widthCurr = curr / performance_big;
                int extraWidth = (int) (widthCurr * (width - 320));

                // At most 400 extra pixels puts the text in tv_money_two, otherwise in tv_money.
                // Negative amounts yield a negative extraWidth, so they always reach this branch, get the
                // bare 320 bar and show without the lesson count.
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
                        // A positive row under the 400 threshold gets a bar and tv_money_two. For
                        // example, 2000 against 10000 on width 1060 gives extraWidth 148 and a
                        // 468-pixel bar.
                        tv_money_two.setText("￥" + item.performance + " (" + item.expendNum + "节)");
                    }
                } else {
                    // Above 400 extra pixels the text moves to tv_money. For example, 8000 of
                    // 10000 gives 592 extra and a 912-pixel bar.
                    tv_money_two.setVisibility(View.GONE);
                    tv_money.setVisibility(View.VISIBLE);
                    rl_top.setLayoutParams(new RelativeLayout.LayoutParams(320 + extraWidth, RelativeLayout.LayoutParams.WRAP_CONTENT));

                    tv_name.setText(item.sales);
                    tv_money.setText("￥" + item.performance + " (" + item.expendNum + "节)");
                }
            }
        } else if (position == 2) {
            tv_rank.setVisibility(View.GONE);
            rank.setVisibility(View.VISIBLE);
            rank.setImageDrawable(context.getResources().getDrawable(R.drawable.paimingthree));

            // Reads the amount and removes commas in two steps, which gives the same result as at
            // the other positions.
            String tb = item.performance;
            tb = StringUtil.deleteCharString(tb, ",");
            if (!StringUtil.isEmpty(tb)) {
                double curr = Double.parseDouble(tb);
                double widthCurr = curr / performance_big;
                int extraWidth = (int) (widthCurr * (width - 320));
                if (!StringUtil.isEmpty(item.performance)) {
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
                            tv_money_two.setText("￥" + item.performance + " (" + item.expendNum + "节)");
                        }
                    } else {
                        tv_money_two.setVisibility(View.GONE);
                        tv_money.setVisibility(View.VISIBLE);
                        rl_top.setLayoutParams(new RelativeLayout.LayoutParams(320 + extraWidth, RelativeLayout.LayoutParams.WRAP_CONTENT));
                        tv_name.setText(item.sales);
                        tv_money.setText("￥" + item.performance + " (" + item.expendNum + "节)");
                    }
                }
            }
        } else if (position >= 3) {
            // From the fourth row onward, tv_rank shows a numbered rank instead of a medal.
            // (position + 1) + "" gives text such as "4", since setText with a bare int would look
            // up a resource.
            rank.setVisibility(View.GONE);
            tv_rank.setText((position + 1) + "");
            tv_rank.setVisibility(View.VISIBLE);
            String tb = StringUtil.deleteCharString(item.performance, ",");
            if (!StringUtil.isEmpty(tb)) {
                double curr = Double.parseDouble(tb);
                double widthCurr = curr / performance_big;
                int extraWidth = (int) (widthCurr * (width - 320));
                // Uses the same 400-pixel split as rows 1 and 2. Amounts containing "-" are shown
                // without the lesson count.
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
                        tv_money_two.setText("￥" + item.performance + " (" + item.expendNum + "节)");
                    }
                } else {
                    tv_money_two.setVisibility(View.GONE);
                    tv_money.setVisibility(View.VISIBLE);
                    rl_top.setLayoutParams(new RelativeLayout.LayoutParams(320 + extraWidth, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    tv_name.setText(item.sales);
                    tv_money.setText("￥" + item.performance + " (" + item.expendNum + "节)");
                }
            }
        }
    }
}
