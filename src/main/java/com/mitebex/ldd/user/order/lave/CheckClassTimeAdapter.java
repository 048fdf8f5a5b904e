/*
 * Fills item_push_class_time_list rows from CheckClassTimeBean records for a BaseQuickAdapter
 * list, showing store, date, course, coach, member, remaining purchased and gifted lessons, and
 * remaining value. Selection lives in a SparseBooleanArray that the caller supplies through
 * setCheckArray, keyed by the hash code of each bean's id; convert reads it to tick and enable
 * each row. The public flag isUnEditor shows the checkboxes, and isMax disables rows that are not
 * selected. noMoreData and setEmptyView replace the footer and the empty view.
 */
package com.mitebex.ldd.user.order.lave;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.CheckClassTimeBean;
import com.mitebex.ldd.user.utils.DateUtil;
import com.mitebex.ldd.user.view.ItemNoDataView;
import com.mitebex.ldd.user.view.ItemNoMoreDataView;

import java.util.List;

public class CheckClassTimeAdapter extends BaseQuickAdapter<CheckClassTimeBean, BaseViewHolder> {
    private Context context;
    /**
     * The array is held by reference, so the caller's later changes show on the next bind. Two ids
     * with equal hash codes share one entry.
     */
    private SparseBooleanArray checkArray;
    public boolean isMax;
    public boolean isUnEditor;
    public int isShow;

    public void setCheckArray(SparseBooleanArray checkArray) {
        this.checkArray = checkArray;
    }

    /**
     * Rows keep their old ticks until they are bound again.
     */
    public void clearSelectStatus() {
        checkArray.clear();
    }

    public CheckClassTimeAdapter(List<CheckClassTimeBean> list, Context context) {
        super(R.layout.item_push_class_time_list, list);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CheckClassTimeBean bean) {
        /**
         * 设置选中的Item
         */
        holder.itemView.setEnabled(!isMax || checkArray.get(bean.getId().hashCode()));
        CheckBox checkBox = holder.getView(R.id.cb_item_select);
        checkBox.setVisibility(isUnEditor ? View.VISIBLE : View.GONE);
        checkBox.setEnabled(!isMax || checkArray.get(bean.getId().hashCode()));
        // A row is checked only if the array exists, is non-empty and holds true for this id's
        // hash. A missing key reads as false.
        checkBox.setChecked(checkArray != null && checkArray.size() > 0 && checkArray.get(bean.getId().hashCode()));
        /**
         * 填充数据
         */
        holder.setText(R.id.tv_push_class_time_list_storeName, bean.getStoreName());
        holder.setText(R.id.tv_push_class_time_list_data, DateUtil.formatDate(bean.getRegdate()));
        holder.setText(R.id.tv_push_class_time_list_Name, bean.getCourseName());
        holder.setText(R.id.tv_push_class_time_list_coachName, "教练：" + bean.getCoachName());
        holder.setText(R.id.tv_push_class_time_list_memberName, "会员：" + bean.getMemberName());
        holder.setText(R.id.tv_push_class_time_list_memberPhone, "会员手机号：" + bean.getMemberMobile());
        String text = "购买剩余课程:" + bean.getSurplusBuyNum();
        SpannableString hintStr = new SpannableString(text);
        // The colour span starts after the last colon, so for a count of 5 only the "5" is green.
        int startFlag = text.lastIndexOf(":");
        hintStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_green_1cae74)), startFlag + 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.tv_push_class_time_list_surplusBuyNum, hintStr);

        String texts = "赠送剩余课程:" + bean.getSurplusGivingNum();
        SpannableString hintStrs = new SpannableString(texts);
        int startFlags = texts.lastIndexOf(":");
        hintStrs.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_green_1cae74)), startFlags + 1, texts.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.tv_push_class_time_list_surplusGivingNum, hintStrs);

        /**
         * 设置剩余价值
         */
        TextView mTextView = holder.getView(R.id.tv_push_class_time_list_value);
        // The remaining value is the purchased count, passed through Integer.valueOf, multiplied
        // by the price and formatted to two decimal places.
        String valueText = String.format("剩余价值 ¥" + String.format("%.2f", Integer.valueOf(bean.getSurplusBuyNum()) * bean.getPrice()));
        SpannableString ss = new SpannableString(valueText);
        int index = valueText.lastIndexOf("¥");
        // The text up to and including the ¥ sign is drawn at 12dp (true selects dip units). The
        // amount after the sign is orange and keeps the view's own size.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(12, true);
        ss.setSpan(span, 0, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_orange_ff6042)), index + 1, valueText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextView.setText(ss);
    }


    /**
     * 加载更多结束
     */
    public void noMoreData(int num) {
        /**
         * 移除已有的底部视图
         */
        if (getFooterLayout() != null) {
            // Old footers are removed first, so repeated calls never stack more than one footer.
            removeAllFooterView();
        }
        // A load of fewer than 20 items is treated as the last page. For example, num 12 adds the
        // "no more" footer, while num 20 leaves the footer empty.
        if (20 > num) {
            ItemNoMoreDataView view = new ItemNoMoreDataView(context);
            view.setBackgroundColor(context.getResources().getColor(R.color.c_f4));
            addFooterView(view);
        }
    }

    /**
     * 设置空布局
     */
    public void setEmptyView(int drawable, String text) {
        ItemNoDataView view = new ItemNoDataView(context);
        view.setEmptyView(drawable, text, 1, true);
        // This calls the base class's setEmptyView(View) overload. notifyDataSetChanged makes the
        // new empty view show at once.
        setEmptyView(view);
        notifyDataSetChanged();
    }


}
