/*
 * Draws a coach ranking list as horizontal bars, one row per StoreSumRankBean. The caller sets
 * selectTag to choose the count and unit, maxValue to scale the bars, and the context used for
 * drawables. convert reads all three on every bind, so they must be set before the list is drawn.
 * A row's width comes from its count relative to maxValue. The first three positions show a medal
 * icon and later positions show a number. A name equal to the logged-in username gets the
 * highlighted background. Two text views hold the same label, and the bar width decides which one
 * is visible.
 */
package com.mitebex.ldd.user.modules.datacharts.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.modules.datacharts.bean.StoreSumRankBean;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.DensityUtils;
import com.mitebex.ldd.user.utils.StringUtil;

import java.util.List;

/**
 * 教练统计排名
 */

public class CoachStaticsRankingAdapter extends BaseQuickAdapter<StoreSumRankBean, BaseViewHolder> {


    /**
     * Kept only for callers through getmDataList and setmDataList; convert draws rows from the
     * base adapter's list.
     */
    List<StoreSumRankBean> mDataList;

    /**
     * Every drawable lookup in convert uses this context, which is null until setContext is
     * called.
     */
    Context context;
    //最大进度条的宽度
    public int maxWidth = (int) (((DensityUtils.getScreenWidth(ApplicationInfo.getmContext()) - 20) * 0.75f));
    //最大进度值
    public int maxValue;

    /**
     * 1 shows expendCourseNum with "节", 2 shows orderNum with "单", 3 shows contactNum with "人";
     * any other value leaves the count at 0 and the label null.
     */
    public int selectTag;


    public CoachStaticsRankingAdapter(List<StoreSumRankBean> data) {
        super(R.layout.item_ranking_layout, data);
    }

    public List<StoreSumRankBean> getmDataList() {
        return mDataList;
    }

    public void setmDataList(List<StoreSumRankBean> mDataList) {
        this.mDataList = mDataList;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreSumRankBean item) {

        RelativeLayout rl_top = helper.getView(R.id.rl_top);
        ImageView rank = helper.getView(R.id.rank);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_money = helper.getView(R.id.tv_money);
        TextView tv_rank = helper.getView(R.id.tv_rank);
        TextView tv_money_two = helper.getView(R.id.tv_money_two);

        // The rank shown comes from the adapter position, so the list must already be in rank
        // order.
        int current_position = helper.getAdapterPosition();

        String name = item.coachName;
        int current_count = 0;
        String hint_text = null;
        switch (selectTag) {
            case 1:
                current_count = item.expendCourseNum;
                hint_text = item.expendCourseNum + "节";
                break;
            case 2:
                current_count = item.orderNum;
                hint_text = item.orderNum + "单";
                break;
            case 3:
                current_count = item.contactNum;
                hint_text = item.contactNum + "人";
                break;

        }

        tv_name.setText(name);//教练的姓名
        tv_money.setText(hint_text);// 数量+单位
        tv_money_two.setText(hint_text);// 数量+单位


        // Bars start at half of maxWidth and grow by the share of maxValue over the other half. With
        // maxWidth 800 and maxValue 10, a count of 5 gives 5 / 10 * 400 + 400 = 600, and a count of 0 stays at 400.
        // maxWidth is (screen width - 20) * 0.75, e.g. 1080 gives 795.
        int myWidth = maxWidth / 2;
        // When maxValue is 0 the division is skipped and every bar keeps half of maxWidth.
        if (maxValue != 0) {// 转换宽度
            myWidth = (int) ((float) current_count / (float) maxValue * (maxWidth / 2)) + maxWidth / 2;
        }
        // 与登录用户名相同时高亮显示
        if (!StringUtil.isEmpty(name) && name.equals(UserConfig.getInstance().getUserinfo().getUsername())) {
            rl_top.setBackground(context.getResources().getDrawable(R.drawable.perform_ranking_shape_two));
        } else {
            rl_top.setBackground(context.getResources().getDrawable(R.drawable.perform_ranking_shape));
        }

        // 前三的排名显示
        if (maxValue == 0) {
            // With no maxValue there is nothing to scale by, so every row is fixed at half of
            // maxWidth with its label in tv_money_two, and only the rank display changes with
            // position.
            if (current_position == 0) {
                //第一名
                isShowRankIcon(rank, tv_rank, true);
                rank.setImageDrawable(context.getResources().getDrawable(R.drawable.paimingone));
            } else if (current_position == 1) {
                //第二名
                isShowRankIcon(rank, tv_rank, true);
                rank.setImageDrawable(context.getResources().getDrawable(R.drawable.paimingtwo));
            } else if (current_position == 2) {
                //第三名
                isShowRankIcon(rank, tv_rank, true);
                rank.setImageDrawable(context.getResources().getDrawable(R.drawable.paimingthree));

            } else if (current_position >= 3) {
                isShowRankIcon(rank, tv_rank, false);
                // The addition runs before the string concatenation, so position 3 shows "4".
                tv_rank.setText(current_position + 1 + "");
            }
            tvMoneyHintShow(tv_money, tv_money_two, false);
            rl_top.setLayoutParams(new RelativeLayout.LayoutParams(maxWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT));

        } else {
            // 前三的排名显示
            if (current_position == 0) {
                //第一名
                isShowRankIcon(rank, tv_rank, true);
                rank.setImageDrawable(context.getResources().getDrawable(R.drawable.paimingone));
                // Each position branch in this block makes the same setProgressWidth call, and
                // only the rank display differs between them.
                setProgressWidth(myWidth, tv_money, tv_money_two, rl_top, maxWidth);

            } else if (current_position == 1) {
                //第二名
                isShowRankIcon(rank, tv_rank, true);
                rank.setImageDrawable(context.getResources().getDrawable(R.drawable.paimingtwo));
                setProgressWidth(myWidth, tv_money, tv_money_two, rl_top, maxWidth);

            } else if (current_position == 2) {
                //第三名
                isShowRankIcon(rank, tv_rank, true);
                rank.setImageDrawable(context.getResources().getDrawable(R.drawable.paimingthree));
                setProgressWidth(myWidth, tv_money, tv_money_two, rl_top, maxWidth);

            } else if (current_position >= 3) {
                isShowRankIcon(rank, tv_rank, false);
                tv_rank.setText(current_position + 1 + "");
                setProgressWidth(myWidth, tv_money, tv_money_two, rl_top, maxWidth);

            }
        }
    }

    /**
     * A bar at or below the half-width minimum gets exactly maxWidth / 2 with its label in
     * tv_money_two, and a wider bar gets myWidth with its label in tv_money. For maxWidth 800, a
     * myWidth of 400 takes the first branch and 600 takes the second.
     */
    private void setProgressWidth(int myWidth, TextView tv_money, TextView tv_money_two, RelativeLayout rl_top, int maxWidth) {
        if (myWidth <= maxWidth / 2) {
            tvMoneyHintShow(tv_money, tv_money_two, false);
            rl_top.setLayoutParams(new RelativeLayout.LayoutParams(maxWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            rl_top.setLayoutParams(new RelativeLayout.LayoutParams(myWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            tvMoneyHintShow(tv_money, tv_money_two, true);

        }
    }


    /**
     * Exactly one of the two label views is visible after this call: true shows tv_money and false
     * shows tv_money_two.
     */
    private void tvMoneyHintShow(TextView tv_money, TextView tv_money_two, boolean isShow) {
        if (isShow) {
            tv_money_two.setVisibility(View.GONE);
            tv_money.setVisibility(View.VISIBLE);
        } else {
            tv_money_two.setVisibility(View.VISIBLE);
            tv_money.setVisibility(View.GONE);

        }

    }

    //显示排名图标或排名数字
    private void isShowRankIcon(ImageView rank, TextView tv_rank, boolean isShow) {
        if (isShow) {
            rank.setVisibility(View.VISIBLE);
            tv_rank.setVisibility(View.GONE);
        } else {
            rank.setVisibility(View.GONE);
            tv_rank.setVisibility(View.VISIBLE);
        }
    }


}
