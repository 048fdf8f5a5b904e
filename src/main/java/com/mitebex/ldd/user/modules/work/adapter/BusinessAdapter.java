/*
 * Binds each membership card record into a list row showing the card name, an expiry line, an
 * optional top-right balance and a coloured bottom-right status label. The status code drives two
 * separate choices in convert. Codes 0 to 3 decide whether the top-right slot is shown, and each
 * code picks the bottom-right label and colour. When the top-right slot is shown, the card type
 * picks remaining days, remaining times or a money amount. The application context taken in the
 * constructor supplies every colour resource.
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

public class BusinessAdapter extends BaseQuickAdapter<MemberCardBean, BaseViewHolder> {

    /**
     * Holds the application context rather than the context passed in, so the adapter does not
     * keep a reference to the caller's own context; it is used only to resolve colours.
     */
    private Context mContext;

    public BusinessAdapter(List<MemberCardBean> data, Context context) {
        super(R.layout.item_user_info_list, data);
        mContext = context.getApplicationContext();
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberCardBean item) {
        ItemUserListView itemView = helper.getView(R.id.item_parent);
        itemView.setTopLeft(item.getMembershipName());

        // Status 7 shows "--" in place of a date; every other status shows getExpiryDate() exactly
        // as returned.
        itemView.setLeftBottom(item.getStatus() == 7 ? "到期时间:--" : "到期时间:" + item.getExpiryDate());
        //0-已退费、1-已转让、2-已转卡、3-已到期、4-剩余天数、5-请假、6-挂起、7-未开卡、8-正常
        // 状态0-3时显示右上角,根据会籍卡类型判断显示剩余天数/剩余次数/剩余金额
        int status = item.getStatus();
        itemView.setTopRightVisible(status ==0 ||status ==1 || status ==2 || status ==3);
        // Visibility is read back from the view instead of repeating the status test, so this
        // block relies on setTopRightVisible toggling the visibility of getTvRightTop().
        if(itemView.getTvRightTop().getVisibility() == View.VISIBLE){
            // A card type outside 0 to 4 matches no case, so the top-right text keeps whatever a
            // recycled row showed before.
            switch (item.getCardType()){
                case 0: //计时
                case 2:
                    if( status == 7){
                        itemView.setTopRight("剩余"+item.getValidity()+"天"); //有效期
                    } else {
                        itemView.setTopRight("剩余"+item.getDays()+"天");
                    }
                    break;
                case 1:
                case 3: //计次
                    itemView.setTopRight("剩余"+item.getTimes()+"次");
                    break;
                case 4: //储值
                    // The pattern always gives two decimals and at least one integer digit: 12.5
                    // becomes "12.50" and 0 becomes "0.00".
                    itemView.setTopRight("剩余"+new DecimalFormat("#0.00").format(item.getSurplusAmount())+"元");
                    break;
            }
        }
        // Every status from 0 to 8 sets both the label and the colour, which overwrites a recycled
        // row; any other code leaves the previous label and colour. For example, status 4 with 3
        // days gives "3天后到期" in red.
        switch (status){
            case 0:
                itemView.setRightBottom("已退费");
                itemView.setBottomRightColor(mContext.getResources().getColor(R.color.c_red));
                break;
            case 1:
                itemView.setRightBottom("已转让");
                itemView.setBottomRightColor(mContext.getResources().getColor(R.color.c_et_gray));
                break;
            case 2:
                itemView.setRightBottom("已转卡");
                itemView.setBottomRightColor(mContext.getResources().getColor(R.color.c_et_gray));
                break;
            case 3:
                itemView.setRightBottom("已到期");
                itemView.setBottomRightColor(mContext.getResources().getColor(R.color.c_et_gray));
                break;
            case 4:
                itemView.setRightBottom(item.getDays()+"天后到期");
                itemView.setBottomRightColor(mContext.getResources().getColor(R.color.c_red));
                break;
            case 5:
                itemView.setRightBottom("请假");
                itemView.setBottomRightColor(mContext.getResources().getColor(R.color.c_yellow));
                break;
            case 6:
                itemView.setRightBottom("挂起");
                itemView.setBottomRightColor(mContext.getResources().getColor(R.color.c_yellow));
                break;
            case 7:
                itemView.setRightBottom("未开卡");
                itemView.setBottomRightColor(mContext.getResources().getColor(R.color.c_blue));
                break;
            case 8:
                // A normal card gets an empty label instead of no call, so a recycled row does not
                // keep an old status label.
                itemView.setRightBottom("");
                itemView.setBottomRightColor(mContext.getResources().getColor(R.color.c_et_gray));
                break;
        }

    }
}
