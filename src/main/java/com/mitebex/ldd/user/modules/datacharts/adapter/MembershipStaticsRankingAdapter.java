/*
 * Draws a ranking of bars like the invitation ranking, except that selectTag picks the metric:
 * order count for 4, new customers for 1 and contacts for 2. Each bar's width grows with that
 * value measured against the integer maxValue. Rank markers follow list position, and the
 * logged-in user's row is highlighted. The caller must set context, selectTag and maxValue before
 * rows bind. A maxValue of 0 keeps every bar at half of maxWidth.
 */
package com.mitebex.ldd.user.modules.datacharts.adapter;

import android.content.Context;
import android.view.View;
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
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.utils.StringUtil;

import java.util.List;

public class MembershipStaticsRankingAdapter extends BaseQuickAdapter<StoreSumRankBean, BaseViewHolder> {

    Context context;
    List<StoreSumRankBean> mDataList;

    public int selectTag;
    /**
     * Same width limit as the invitation ranking, (screen width - 20) * 0.75, so a 1080 px screen
     * gives 795.
     */
    public int maxWidth = (int) ((float) (DensityUtils.getScreenWidth(ApplicationInfo.getmContext()) - 20) * 0.75f);
    public int maxValue;

    public MembershipStaticsRankingAdapter(List<StoreSumRankBean> data) {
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
    protected void convert(BaseViewHolder helper, final StoreSumRankBean item) {
        RelativeLayout rl_top = helper.getView(R.id.rl_top);
        ImageView rank = helper.getView(R.id.rank);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_money = helper.getView(R.id.tv_money);
        TextView tv_rank = helper.getView(R.id.tv_rank);
        TextView tv_money_two = helper.getView(R.id.tv_money_two);

        int p = helper.getAdapterPosition();
        String name = "";
        String EndText = null;
        int value = 0;
        name = item.adviserName;
        LOG.INFO(TAG, "maxValue=" + maxValue);
        // Tag 3, and any tag not listed, leaves value at 0 and EndText null. With a non-zero
        // maxValue, such a bar then works out to exactly maxWidth / 2.
        switch (selectTag){
            case 4:
                value =item.orderNum;
                // Order counts are suffixed "单" and people counts "人", so 7 orders read "7单".
                EndText = value+"单";

                break;
            case 1:
                value = item.newCustomerNum;
                EndText = value+"人";

                break;
            case 2:
                value = item.contactNum;
                EndText = value+"人";

                break;
            case 3:
                break;
        }

        tv_name.setText(name);
        tv_money.setText(EndText);
        tv_money_two.setText(EndText);
        int seekWidth = maxWidth / 2;
        if (maxValue != 0){
            // The float cast avoids integer division. Example: maxWidth 795, maxValue 20, value 10
            // gives (int)(0.5 * 397) + 397 = 595. The top value reaches 397 + 397.
            seekWidth = (int) ((float) value / maxValue * (maxWidth / 2)) + maxWidth / 2;
        }
        /**
         * 是否是登陆的这个用户
         */
        if (!StringUtil.isEmpty(name) && name.equals(UserConfig.getInstance().getUserinfo().getUsername())) {
            rl_top.setBackground(context.getResources().getDrawable(R.drawable.perform_ranking_shape_two));
        } else {
            rl_top.setBackground(context.getResources().getDrawable(R.drawable.perform_ranking_shape));
        }
        // Without a maxValue, the floor width is applied before the rank marker is set, and
        // tv_money_two is shown.
        if (maxValue == 0) {
            rl_top.setLayoutParams(new RelativeLayout.LayoutParams(maxWidth / 2, RelativeLayout.LayoutParams.WRAP_CONTENT));
            if (p == 0) {
                isShowRankIcon(rank, tv_rank, true);
                rank.setImageDrawable(context.getResources().getDrawable(R.drawable.paimingone));
            } else if (p == 1) {
                isShowRankIcon(rank, tv_rank, true);
                rank.setImageDrawable(context.getResources().getDrawable(R.drawable.paimingtwo));
            } else if (p == 2) {
                isShowRankIcon(rank, tv_rank, true);
                rank.setImageDrawable(context.getResources().getDrawable(R.drawable.paimingthree));
            } else if (p >= 3) {
                isShowRankIcon(rank, tv_rank, false);
                // Positions from 3 on show position plus one, so p 3 reads "4".
                tv_rank.setText((p + 1) + "");
            }
            tvMoneyHintShow(tv_money, tv_money_two, false);

        } else if (p == 0) {
            // With a non-zero maxValue, the rank markers are the same, and setProgressWidth sizes
            // the bar from seekWidth.
            isShowRankIcon(rank, tv_rank, true);
            rank.setImageDrawable(context.getResources().getDrawable(R.drawable.paimingone));
            setProgressWidth(seekWidth, tv_money, tv_money_two, rl_top, maxWidth);

        } else if (p == 1) {
            isShowRankIcon(rank, tv_rank, true);
            rank.setImageDrawable(context.getResources().getDrawable(R.drawable.paimingtwo));
            setProgressWidth(seekWidth, tv_money, tv_money_two, rl_top, maxWidth);
        } else if (p == 2) {
            isShowRankIcon(rank, tv_rank, true);
            rank.setImageDrawable(context.getResources().getDrawable(R.drawable.paimingthree));
            setProgressWidth(seekWidth, tv_money, tv_money_two, rl_top, maxWidth);
        } else if (p >= 3) {
            isShowRankIcon(rank, tv_rank, false);
            tv_rank.setText((p + 1) + "");
            setProgressWidth(seekWidth, tv_money, tv_money_two, rl_top, maxWidth);
        }
    }

    private void setProgressWidth(int seekWidth, TextView tv_money, TextView tv_money_two, RelativeLayout rl_top, int maxWidth) {
        // Widths at or below maxWidth / 2 are pinned to it and show tv_money_two; wider ones use
        // seekWidth and show tv_money. A value of 0 gives exactly 397 on a 795 limit, so its bar
        // stays pinned.
        if (seekWidth <= maxWidth / 2) {
            tvMoneyHintShow(tv_money, tv_money_two, false);
            rl_top.setLayoutParams(new RelativeLayout.LayoutParams(maxWidth / 2, RelativeLayout.LayoutParams.WRAP_CONTENT));
        } else {
            rl_top.setLayoutParams(new RelativeLayout.LayoutParams(seekWidth, RelativeLayout.LayoutParams.WRAP_CONTENT));
            tvMoneyHintShow(tv_money, tv_money_two, true);
        }
    }

    private void tvMoneyHintShow(TextView tv_money, TextView tv_money_two, boolean isMoneyHint) {
        // Keeps exactly one count label visible, so recycled rows hold no stale state.
        if (isMoneyHint) {
            tv_money_two.setVisibility(View.GONE);
            tv_money.setVisibility(View.VISIBLE);
        } else {
            tv_money_two.setVisibility(View.VISIBLE);
            tv_money.setVisibility(View.GONE);
        }
    }

    private void isShowRankIcon(ImageView rank, TextView tv_rank, boolean isIcon) {
        // Shows the medal image or the rank number, never both.
        if (isIcon) {
            rank.setVisibility(View.VISIBLE);
            tv_rank.setVisibility(View.GONE);
        } else {
            rank.setVisibility(View.GONE);
            tv_rank.setVisibility(View.VISIBLE);
        }
    }
}
