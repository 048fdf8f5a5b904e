/*
 * Binds push-order rows into a RecyclerView via BaseQuickAdapter, one
 * item_push_order_management_membership_list layout per PushOrderManagementBean. convert renders
 * isType 1 as a membership-card order and any other value as a course order with a coloured course
 * tag. The owning screen calls noMoreData after a page load to set the end-of-list footer, and
 * calls setEmptyView to install the empty-list placeholder.
 */
package com.mitebex.ldd.user.order.management;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.work.bean.PushOrderManagementBean;
import com.mitebex.ldd.user.utils.DateUtil;
import com.mitebex.ldd.user.utils.LddImgLoader;
import com.mitebex.ldd.user.view.ItemNoDataView;
import com.mitebex.ldd.user.view.ItemNoMoreDataView;
import com.mitebex.ldd.user.wideget.CornerImageView;

import java.util.List;

public class PushOrderManagementAdapter extends BaseQuickAdapter<PushOrderManagementBean, BaseViewHolder> {
    private int pushOrderType;
    /**
     * Every bound row reads colours or drawables from it. It is also handed to the image loader
     * and to the footer and empty views.
     */
    private Context context;

    public PushOrderManagementAdapter(List<PushOrderManagementBean> list, Context context) {
        super(R.layout.item_push_order_management_membership_list, list);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PushOrderManagementBean item) {
        TextView textView = helper.getView(R.id.tv_push_order_mag_text_classType);
        if (item.getIsType() == 1) {
            textView.setVisibility(View.GONE);

            helper.setText(R.id.tv_order_management_storeName, item.getStoreName())
                    .setText(R.id.tv_push_order_management_date, DateUtil.YearMon(item.getRegdate()))
                    .setText(R.id.tv_push_order_management_cardName, item.getCardName())
                    .setText(R.id.tv_push_order_management_memberName, "会员：" + item.getMemberName())
                    .setText(R.id.tv_push_order_management_receivable, "¥" + item.getReceivable())
                    .setText(R.id.tv_push_order_management_salerName, "销售员：" + item.getSalerName())
                    .setText(R.id.tv_push_order_management_quantity, "×" + item.getQuantity());

            // Worked example: received 88.5 gives "实收额¥88.5" with the ¥ at index 3. The 12dp size
            // span then covers indexes 0 to 3 (label and ¥), and the orange span covers 4 to the
            // end, colouring just the amount.
            String string = "实收额¥" + item.getReceived();
            SpannableString spannableString = new SpannableString(string);

            int pos = string.lastIndexOf("¥");
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_orange_ff6042));
            spannableString.setSpan(sizeSpan, 0, pos + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(colorSpan, pos + 1, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_push_order_management_received, spannableString);

            CornerImageView view = helper.getView(R.id.item_base_my_order_list_iv_cover);
            // A null cardType throws here. "1" picks one default cover, and every other value
            // picks the generic one.
            if (item.getCardType().equals("1")) {
                LddImgLoader.instance().displayImgAsBitmap(context, item.getPicurl(),
                        view, R.mipmap.icon_class_detail_def_tongdian_bg);
            } else {
                LddImgLoader.instance().displayImgAsBitmap(context, item.getPicurl(),
                        view, R.mipmap.icon_class_detail_def_bg);
            }

        } else {
            textView.setVisibility(View.VISIBLE);
            // courseType must be non-null. Order matters: a 私教课 type with isExp 1 is labelled 体验课
            // before the plain 体验课 check is reached. When no branch matches, the tag is hidden.
            if (item.getCourseType().contains("团操课")) {
                textView.setBackground(context.getResources().getDrawable(R.drawable.shape_corner50_without_bf_ecaca6));
                textView.setText(item.getCourseType());
            } else if (item.getCourseType().contains("私教课")) {
                if (item.getIsExp() == 1) {
                    textView.setBackground(context.getResources().getDrawable(R.drawable.shape_corner50_without_bf_d4b989));
                    textView.setText("体验课");
                } else {
                    textView.setBackground(context.getResources().getDrawable(R.drawable.shape_corner50_without_bf_89d486));
                    textView.setText(item.getCourseType());
                }
            } else if (item.getCourseType().contains("体验课")) {
                textView.setBackground(context.getResources().getDrawable(R.drawable.shape_corner50_without_bf_d4b989));
                textView.setText(item.getCourseType());
            } else if (item.getIsExp() == 1) {
                textView.setBackground(context.getResources().getDrawable(R.drawable.shape_corner50_without_bf_d4b989));
                textView.setText(item.getCourseType());
            } else {
                textView.setVisibility(View.GONE);
            }

            // Course rows reuse the card row's view ids: course name goes in the card-name slot,
            // coach in the member slot, and price replaces receivable.
            helper.setText(R.id.tv_order_management_storeName, item.getStoreName())
                    .setText(R.id.tv_push_order_management_date, DateUtil.YearMon(item.getRegdate()))
                    .setText(R.id.tv_push_order_management_cardName, item.getCourseName())
                    .setText(R.id.tv_push_order_management_memberName, "教练：" + item.getCoachName())
                    .setText(R.id.tv_push_order_management_receivable, "¥" + item.getPrice())
                    .setText(R.id.tv_push_order_management_salerName, "销售员：" + item.getSalerName())
                    .setText(R.id.tv_push_order_management_quantity, "×" + item.getQuantity());

            // Same received-amount styling as the card branch, with the ¥ again at index 3.
            String string = "实收额¥" + item.getReceived();
            SpannableString spannableString = new SpannableString(string);

            int pos = string.lastIndexOf("¥");
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_orange_ff6042));
            spannableString.setSpan(sizeSpan, 0, pos + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(colorSpan, pos + 1, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_push_order_management_received, spannableString);

            CornerImageView view = helper.getView(R.id.item_base_my_order_list_iv_cover);
            // Course orders always use the same placeholder, whatever their course type.
            LddImgLoader.instance().displayImgAsBitmap(context, item.getPicurl(),
                    view, R.mipmap.icon_place_class_def_bg);
        }
    }

    /**
     * Removes any footer first so repeated calls never stack them, then treats a page shorter than
     * 20 as the last one. Example: pageSize 12 adds the no-more-data footer, and pageSize 20
     * leaves none.
     */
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

    /**
     * Builds an ItemNoDataView from the image and text and passes it to the library's
     * setEmptyView(View). That is a different overload, not a recursive call. The refresh
     * afterwards makes a list that is already empty show it.
     */
    public void setEmptyView(int resImg, String content) {
        ItemNoDataView view = new ItemNoDataView(context);
        view.setEmptyView(resImg, content, 1, true);
        setEmptyView(view);
        notifyDataSetChanged();
    }
}
