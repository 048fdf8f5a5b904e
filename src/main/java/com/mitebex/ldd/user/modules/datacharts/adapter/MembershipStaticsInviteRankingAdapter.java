/*
 * Draws an invitation ranking. Each StoreSumRankBean row shows the adviser's name, a
 * visits/invitations count, and a bar whose width grows with the visit-to-invitation ratio
 * measured against maxValue. List position decides the rank: medal images mark the first three
 * rows and a number marks the rest. The caller must set context before rows bind, and sets
 * maxValue as the ratio that fills maxWidth. A maxValue of 0 keeps every bar at half width. The
 * helper methods switch paired views both ways, so recycled rows keep no stale visibility.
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

import java.util.List;

public class MembershipStaticsInviteRankingAdapter extends BaseQuickAdapter<StoreSumRankBean, BaseViewHolder> {

    Context context;
    List<StoreSumRankBean> mDataList;

    public int selectTag;
    /**
     * Bar width limit, computed once when the adapter is built: three quarters of the screen width
     * less 20 px, so a 1080 px screen gives (1080 - 20) * 0.75 = 795.
     */
    public int maxWidth = (int) ((float) (DensityUtils.getScreenWidth(ApplicationInfo.getmContext()) - 20) * 0.75f);
    public double maxValue;

    public MembershipStaticsInviteRankingAdapter(List<StoreSumRankBean> data) {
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

        // The adapter position is the rank, so the rank shown follows the list's order.
        int p = helper.getAdapterPosition();
        String name = "";
        String EndText = "";
        double progress=0.0d;
        name = item.adviserName;
        // With 3 visits out of 5 invitations, the label is "3/5" and the ratio is 0.6. The cast
        // applies to visitNum before dividing, so the fraction is kept. A zero invitationNum
        // yields Infinity or NaN rather than an exception.
        EndText = item.visitNum + "/" + item.invitationNum;
        progress =(double) item.visitNum/item.invitationNum;

        tv_name.setText(name);
        // Both labels get the same text; tvMoneyHintShow later decides which of them is visible.
        tv_money.setText(EndText +"次");
        tv_money_two.setText(EndText +"次");
        // Half of maxWidth is the floor width. It is kept as is when maxValue is 0, which also
        // avoids dividing by zero.
        int seekWidth = maxWidth / 2;
        if (maxValue != 0){
            // Half of maxWidth is added as a base. Example: maxWidth 795, maxValue 0.8, progress
            // 0.4 gives (int)(0.5 * 397) + 397 = 595. A ratio equal to maxValue reaches 397 + 397.
            seekWidth = (int) ((float) progress / maxValue * (maxWidth / 2)) + maxWidth / 2;
        }
        /**
         * 是否是登陆的这个用户
         */
        if (name.equals(UserConfig.getInstance().getUserinfo().getUsername())) {
            rl_top.setBackground(context.getResources().getDrawable(R.drawable.perform_ranking_shape_two));
        } else {
            rl_top.setBackground(context.getResources().getDrawable(R.drawable.perform_ranking_shape));
        }

        // With no maxValue to scale against, every row gets the floor width and shows
        // tv_money_two, but still gets its rank marker.
        if (maxValue == 0) {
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
                // Ranks past the medals are printed as position plus one, so p 3 shows "4".
                tv_rank.setText((p + 1) + "");
            }

            tvMoneyHintShow(tv_money, tv_money_two, false);
            rl_top.setLayoutParams(new RelativeLayout.LayoutParams(maxWidth / 2, RelativeLayout.LayoutParams.WRAP_CONTENT));
            return;
        }
        // These rank markers match the branch above; here the bar width comes from seekWidth
        // through setProgressWidth.
        if (p == 0) {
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
        // A bar no wider than the floor is pinned to maxWidth / 2 and shows tv_money_two; a wider
        // bar takes seekWidth and shows tv_money. With maxWidth 795, a seekWidth of 397 stays at
        // 397, while 595 is applied as is.
        if (seekWidth <= maxWidth / 2) {
            tvMoneyHintShow(tv_money, tv_money_two, false);
            rl_top.setLayoutParams(new RelativeLayout.LayoutParams(maxWidth / 2, RelativeLayout.LayoutParams.WRAP_CONTENT));
        } else {
            rl_top.setLayoutParams(new RelativeLayout.LayoutParams(seekWidth, RelativeLayout.LayoutParams.WRAP_CONTENT));
            tvMoneyHintShow(tv_money, tv_money_two, true);
        }
    }

    private void tvMoneyHintShow(TextView tv_money, TextView tv_money_two, boolean isMoneyHint) {
        // Exactly one of the two count labels is visible after each call, so a recycled row never
        // shows both.
        if (isMoneyHint) {
            tv_money_two.setVisibility(View.GONE);
            tv_money.setVisibility(View.VISIBLE);
        } else {
            tv_money_two.setVisibility(View.VISIBLE);
            tv_money.setVisibility(View.GONE);
        }
    }

    private void isShowRankIcon(ImageView rank, TextView tv_rank, boolean isIcon) {
        // Shows either the medal image or the rank number and hides the other, since recycled rows
        // may hold either state.
        if (isIcon) {
            rank.setVisibility(View.VISIBLE);
            tv_rank.setVisibility(View.GONE);
        } else {
            rank.setVisibility(View.GONE);
            tv_rank.setVisibility(View.VISIBLE);
        }
    }
}
