/*
 * Renders salesperson beans into list rows showing a type, a name, a status tag, an action button
 * and an avatar, using the item_push_order_change_select_salesperson_list layout. convert fills
 * each row in a fixed order in which the default-row step overrides the earlier ones. It differs
 * from PushOrderSelectSalesPerson2Adapter only in its row layout and in never calling setEnabled
 * on the button. noMoreData and setEmptyView manage the footer and the empty state.
 */
package com.mitebex.ldd.user.order.seller;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.bean.PustOrderChangeSelectSalespersonBean;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.FrescoUtils;
import com.mitebex.ldd.user.view.ItemNoDataView;
import com.mitebex.ldd.user.view.ItemNoMoreDataView;

import java.util.List;

/*
 * 选择业务员
 */
public class PushOrderSelectSalesPersonAdapter extends BaseQuickAdapter<PustOrderChangeSelectSalespersonBean, BaseViewHolder> {
    /**
     * Source of colours and the context for new footer and empty views.
     */
    private Context context;
    private String url;

    /**
     * The given list becomes the adapter's row data, drawn with this adapter's own row layout.
     */
    public PushOrderSelectSalesPersonAdapter(List<PustOrderChangeSelectSalespersonBean> data, Context context) {
        super(R.layout.item_push_order_change_select_salesperson_list, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PustOrderChangeSelectSalespersonBean item) {
        TextView tvEmpType = (TextView) helper.getView(R.id.tv_select_salesperson_empType);
        tvEmpType.setText(item.getEmpType());////员工类型
        TextView tvName = (TextView) helper.getView(R.id.tv_select_salesperson_name);
        tvName.setText(item.getName());
        TextView tvEmpStatus = (TextView) helper.getView(R.id.tv_select_salesperson_status);
        // An empty or null status hides the tag. Status text containing 在 gets the hint colour and
        // its stroke background, and any other status gets the c_e76234 colour and the other
        // background.
        if (!TextUtils.isEmpty(item
                .getStatus())) {

            tvEmpStatus.setVisibility(View.VISIBLE);
            if (item.getStatus().contains("在")) {
                //在职
                tvEmpStatus.setText(item.getStatus());
                tvEmpStatus.setTextColor(context.getResources().getColor(R.color
                        .c_hint_circle));
                tvEmpStatus.setBackgroundResource(R.drawable
                        .shape_rectangle_stroke_1_select_zaizhi);
            } else {
                //离职
                tvEmpStatus.setText(item.getStatus());
                tvEmpStatus.setTextColor(context.getResources().getColor
                        (R.color.c_e76234));
                tvEmpStatus.setBackgroundResource(R.drawable
                        .shape_rectangle_stroke_1_select_lizhi);
            }
        } else {
            tvEmpStatus.setVisibility(View.GONE);
        }
        TextView tvBtn = (TextView) helper.getView(R.id.tv_select_salesperson_btn);
        // The current salesperson's button is greyed out and made unclickable; setEnabled is not
        // called, so it keeps its enabled state. Any other row gets the layout's green background
        // back, as a recycled row may carry the grey one.
        if (item.getIsCurrentStaff() == 1) {//当前业务员的数据
            tvBtn.setBackgroundResource(R.drawable.shape_corner16_solid_cccccc);
            tvBtn.setClickable(false);
        } else {
            tvBtn.setBackgroundResource(R.color.c_btn_green_n);
        }

        // "a" marks the default row. Because this block runs last, it hides the avatar, tag,
        // button and type that earlier steps may have shown, and it overwrites the name with a
        // fixed label. Other rows show the avatar, button and type again, while the tag keeps
        // whatever visibility the status step gave it.
        if (item.getSex().equals("a")) {//默认选项
            helper.getView(R.id.av_select_salesperson_avatar).setVisibility(View.GONE);
            tvEmpStatus.setVisibility(View.GONE);
            tvName.setText("不限制");
            tvBtn.setVisibility(View.GONE);
            tvEmpType.setVisibility(View.GONE);
        } else {
            helper.getView(R.id.av_select_salesperson_avatar).setVisibility(View.VISIBLE);
            tvBtn.setVisibility(View.VISIBLE);
            tvEmpType.setVisibility(View.VISIBLE);
        }

        // Every row requests its avatar, including the default row where it is hidden, and falls
        // back to ic_defualt_header on failure.
        SimpleDraweeView sdv = helper.getView(R.id.av_select_salesperson_avatar);
        FrescoUtils.loadImageSetFailImg(UserConfig.getInstance().getUserinfo().getSaas(),
                item.getPic(), sdv, R.mipmap.ic_defualt_header, true);
    }

    /**
     * Clears existing footers first, then adds a no-more-data footer only when size is below 20.
     * For example, 5 adds the footer and 25 leaves none, and calling it twice still yields at most
     * one footer.
     */
    public void noMoreData(int size) {
        if (getFooterLayout() != null) {
            removeAllFooterView();
        }

        if (20 > size) {
            ItemNoMoreDataView mview = new ItemNoMoreDataView(context);
            mview.setBackgroundColor(context.getResources().getColor(R.color.c_f4));
            addFooterView(mview);
        }
    }

    /**
     * Wraps icon and message in a no-data view, sets it through the base class's
     * setEmptyView(View) and redraws the list.
     */
    public void setEmptyView(int icon, String message) {
        ItemNoDataView view = new ItemNoDataView(context);
        view.setEmptyView(icon, message, 1, true);
        setEmptyView(view);
        notifyDataSetChanged();
    }
}
