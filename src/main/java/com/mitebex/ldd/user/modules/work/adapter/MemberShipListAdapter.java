/*
 * Renders membership cards in a list. Each row shows the card name and the expiry date, and card
 * statuses 0 to 3 also get a remaining-balance text. A status label with its own colour goes in
 * the bottom-right corner. The row background is picked from its place in the list, so the first
 * and last rows get rounded or shadowed edges.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.work.bean.MemberCardBean;
import com.mitebex.ldd.user.view.ItemUserListView;

import java.text.DecimalFormat;
import java.util.List;

public class MemberShipListAdapter extends BaseQuickAdapter<MemberCardBean, BaseViewHolder> {
    private Context mContext;

    public MemberShipListAdapter(List<MemberCardBean> data, Context context) {
        super(R.layout.item_user_info_list, data);
        // Keeps the application context, which is used only for colour lookups.
        mContext = context.getApplicationContext();
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberCardBean item) {
        ItemUserListView iulv_card = helper.getView(R.id.item_parent);
        int status = item.getStatus();

        iulv_card.setTopLeft(item.getMembershipName());
        // Status 7 shows "--" for the expiry date; every other status appends getExpiryDate().
        iulv_card.setLeftBottom(status == 7 ? "到期时间:--" : new StringBuffer("到期时间:").append(item.getExpiryDate()).toString());
        // The top-right text is shown only for statuses 0 to 3.
        iulv_card.setTopRightVisible(status == 0 || status == 1 || status == 2 || status == 3);
        // Gated on the visibility just set, so the balance text is written only when that view is
        // showing.
        if (iulv_card.getTvRightTop().getVisibility() == View.VISIBLE) {
            switch (item.getCardType()) {
                case 0:
                case 2:
                    // Card types 0 and 2 count days. Status 7 uses the validity value, and the
                    // others use getDays().
                    iulv_card.setTopRight("剩余" + (status == 7 ? item.getValidity() : item.getDays()) + "天");
                    break;
                case 4:
                    // The pattern keeps two decimals: 12 gives "12.00" and 3.5 gives "3.50".
                    iulv_card.setTopRight("剩余" + new DecimalFormat("#0.00").format(item.getSurplusAmount()) + "元");
                    break;
                case 1:
                case 3:
                    // Card types 1 and 3 count remaining uses.
                    iulv_card.setTopRight("剩余" + item.getTimes() + "次");
                    break;
                default:
                    break;
            }
        }
        // Bottom-right label by status. 0 is refunded (red). 1 is transferred and 2 is
        // card-transferred (grey). 3 is expired (grey). 4 is "N days until expiry" (red). 5 is on
        // leave and 6 is suspended (yellow). 7 is not activated (blue). 8 is blank (grey). Other
        // statuses set nothing here.
        switch (status) {
            case 0:
                iulv_card.setRightBottom("已退费");
                iulv_card.setBottomRightColor(mContext.getResources().getColor(R.color.c_red));
                break;
            case 2:
                iulv_card.setRightBottom("已转卡");
                iulv_card.setBottomRightColor(mContext.getResources().getColor(R.color.c_et_gray));
                break;
            case 1:
                iulv_card.setRightBottom("已转让");
                iulv_card.setBottomRightColor(mContext.getResources().getColor(R.color.c_et_gray));
                break;
            case 3:
                iulv_card.setRightBottom("已到期");
                iulv_card.setBottomRightColor(mContext.getResources().getColor(R.color.c_et_gray));
                break;
            case 5:
                iulv_card.setRightBottom( "请假");
                iulv_card.setBottomRightColor(mContext.getResources().getColor(R.color.c_yellow));
                break;
            case 6:
                iulv_card.setRightBottom("挂起");
                iulv_card.setBottomRightColor(mContext.getResources().getColor(R.color.c_yellow));
                break;
            case 4:
                iulv_card.setRightBottom(item.getDays()+"天后到期");
                iulv_card.setBottomRightColor(mContext.getResources().getColor(R.color.c_red));
                break;
            case 8:
                iulv_card.setRightBottom("");
                iulv_card.setBottomRightColor(mContext.getResources().getColor(R.color.c_et_gray));
                break;
            case 7:
                iulv_card.setRightBottom("未开卡");
                iulv_card.setBottomRightColor(mContext.getResources().getColor(R.color.c_blue));
                break;
            default:
                break;
        }

        int position = helper.getAdapterPosition();
        // True for the first row and for the last row.
        if (position == 0 || (getData() != null && getData().size() > 0 && getData().size() - 1 == position)) {
            // A first row in a list of size 1 gets bottom_shadow. A first row in a list of 5 gets
            // bottom_radius. The last row (index 4 of 5) gets bottom_shadow, because position !=
            // 0.
            iulv_card.setBackgroundResource(position != 0 || getData() == null || getData().size() <= 1 ? R.drawable.shape_bg_white_bottom_shadow : R.drawable.shape_bg_white_bottom_radius);
        } else {
            // Every row between the first and the last uses the square-cornered background.
            iulv_card.setBackgroundResource(R.drawable.shape_bg_white_no_radius);
        }

    }
}
