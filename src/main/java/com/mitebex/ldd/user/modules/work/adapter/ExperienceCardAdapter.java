/*
 * Shows experience cards in the user-info row: the name, the formatted end date, an optional
 * remaining-times count, and an expiry text whose colour turns deep red when expiry is near or
 * past.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.work.bean.ExperienceCardDetail;
import com.mitebex.ldd.user.utils.DateUtil;
import com.mitebex.ldd.user.view.ItemUserListView;

import java.util.List;

public class ExperienceCardAdapter extends BaseQuickAdapter<ExperienceCardDetail, BaseViewHolder> {
    private Context mContext;
    public ExperienceCardAdapter(List<ExperienceCardDetail> datas, Context context) {
        super(R.layout.item_user_info_list, datas);
        // Keeps the application context, so the adapter holds no reference to the calling screen.
        this.mContext = context.getApplicationContext();
    }

    @Override
    protected void convert(BaseViewHolder helper, ExperienceCardDetail item) {
        ItemUserListView viewById = helper.getView(R.id.item_parent);
        viewById.setTopLeft(item.name);
        String leftBottom = "到期时间：" + DateUtil.getStrDate(item.endDate, "yyyy-MM-dd");
        viewById.setLeftBottom(String.valueOf(new StringBuffer(leftBottom)));
        String topRight = "";
        // The count shows only for type 2 cards whose times value is not -1.
        if(item.type == 2 && item.times != -1){
            topRight = String.format(mContext.getResources().getString(R.string.tv_ex_card_times), String.valueOf(item.times));
        }
        viewById.setTopRight(topRight);
        // A days value of -1 reads as not started before status is checked. Otherwise status 2
        // reads as expired, and any other status shows text such as "5天后过期".
        String tvDays = item.days==-1?"活动未开始":item.status==2?"已过期":item.days + "天后过期";
        viewById.setRightBottom(tvDays);
        // The text is grey unless the card is expired or days is 0 to 3. For example, days 2 is
        // deep red, days 10 is grey and days -1 is grey.
        viewById.setBottomRightColor(mContext.getResources().getColor(item.status!=2&&(item.days<0||item.days>3)?R.color.c_et_gray:R.color.c_deep_red));
    }
}
