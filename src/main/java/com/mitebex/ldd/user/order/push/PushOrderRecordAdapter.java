/*
 * Binds push records into item_push_record_list rows: store, date, product, saler, member phone, a
 * styled push amount and the saler's avatar. convert parses the date and amount strings from the
 * bean, so both must be numeric. The footer and empty-view helpers match the other order adapters.
 */
package com.mitebex.ldd.user.order.push;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.bean.PushRecordBean;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.DateUtil;
import com.mitebex.ldd.user.utils.FrescoUtils;
import com.mitebex.ldd.user.view.ItemNoDataView;
import com.mitebex.ldd.user.view.ItemNoMoreDataView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PushOrderRecordAdapter extends BaseQuickAdapter<PushRecordBean, BaseViewHolder> {

    private Context context;

    public PushOrderRecordAdapter(List<PushRecordBean> list, Context context) {
        super(R.layout.item_push_record_list, list);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, PushRecordBean item) {
        // regdate must be a numeric timestamp string, since Long.parseLong throws on null or
        // non-numeric text.
        helper.setText(R.id.tv_push_record_storeName, item.getStoreName())
                .setText(R.id.tv_push_record_regDate, DateUtil.stampToDate(Long.parseLong(item.getRegdate())))
                .setText(R.id.tv_push_record_orderName, item.getProductName())
                .setText(R.id.tv_push_record_xiaoshouName, "销售员：" + item.getSalerName())
                .setText(R.id.tv_push_record_memberMobile, "会员电话：" + item.getMemberMobile());

        // Worked example: amount "12.5" gives "推单金额¥12.50" with the ¥ at index 4. The 12dp size
        // span then covers indexes 0 to 4, and the colour span covers 5 to 9. %.2f uses the
        // default locale, so the decimal mark follows the device.
        String string = String.format("推单金额¥%.2f", Double.parseDouble(item.getAmount()));
        SpannableString spannableString = new SpannableString(string);
        int pos = string.lastIndexOf("¥");
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_orange_ff6042));
        spannableString.setSpan(sizeSpan, 0, pos + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan, pos + 1, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_push_record_pushPrice, spannableString);

        // Status text is not bound here; instead the row's TextView is given to the bean through
        // setTvStatus. Holders are reused, so the same TextView can later be handed to another
        // bean.
        item.setTvStatus((TextView) helper.getView(R.id.tv_push_record_status));

        SimpleDraweeView view = helper.getView(R.id.push_record_list_av);
        // The avatar URL goes through FrescoUtils with the current user's saas value and
        // ic_defualt_header as the default image.
        FrescoUtils.loadImageSetFailImg(
                UserConfig.getInstance().getUserinfo().getSaas(),
                item.getSalerAvatar(), view, R.mipmap.ic_defualt_header, true);
    }

    public void noMoreData(int pageSize) {
        if (getFooterLayout() != null) {
            removeAllFooterView();
        }
        if (20 > pageSize) {
            ItemNoMoreDataView view = new ItemNoMoreDataView(context);
            view.setBackgroundColor(context.getResources().getColor(R.color.c_f4));
            addFooterView(view);
        }
    }

    public void setEmptyView(int resImg, String content) {
        ItemNoDataView view = new ItemNoDataView(context);
        view.setEmptyView(resImg, content, 1, true);
        setEmptyView(view);
        notifyDataSetChanged();
    }
}
