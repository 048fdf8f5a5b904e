/*
 * Binds each AddItemBean to a summary tile: a title with its icon on the left, and a value styled
 * by StringUtil.handleStyle with a unit chosen by the title text. A title not in the switch falls
 * back to "人". The context from setContext is used for the font asset and the styling, so it must
 * be set before binding. The icon is loaded through the application context. getData and setData
 * work on the separate public data field.
 */
package com.mitebex.ldd.user.modules.datacharts.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.modules.add.entry.AddItemBean;
import com.mitebex.ldd.user.utils.StringUtil;

import java.util.List;

public class ItemMemberGradeAdapter extends BaseQuickAdapter<AddItemBean, BaseViewHolder> {
    Context context;
    public List<AddItemBean> data;

    @Override
    public List<AddItemBean> getData() {
        return data;
    }

    public void setData(List<AddItemBean> data) {
        this.data = data;
    }


    public void setContext(Context context) {
        this.context = context;
    }

    public ItemMemberGradeAdapter(List<AddItemBean> data) {
        super(R.layout.item_member_work_result, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, AddItemBean item) {
        TextView ttlte_top = helper.getView(R.id.tv_title);
        setTitleTopIcon(ttlte_top, item.mBgResourse);
        TextView tv_value = helper.getView(R.id.tv_value);
        // The typeface is created from the asset on every bind.
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/textAK.ttf");
        //使用字体
        tv_value.setTypeface(typeFace);
        switch (item.title) {
            case "成单量":
                // Every case passes the same sizes 35 and 12 and the same two colours, so the unit
                // string is the only difference.
                tv_value.setText(StringUtil.handleStyle(context, item.valueNum, "单", 35, 12, R.color.c_btn_green_n, R.color.c_et_gray));
                break;
            case "到访/邀约量":
                tv_value.setText(StringUtil.handleStyle(context, item.valueNum, "次", 35, 12, R.color.c_btn_green_n, R.color.c_et_gray));

                break;
            case "消课量":
                tv_value.setText(StringUtil.handleStyle(context, item.valueNum, "节", 35, 12, R.color.c_btn_green_n, R.color.c_et_gray));
                break;
            default:
                tv_value.setText(StringUtil.handleStyle(context, item.valueNum, "人", 35, 12, R.color.c_btn_green_n, R.color.c_et_gray));
                break;

        }
        ttlte_top.setText(item.title);
    }

    private void setTitleTopIcon(TextView ttlte_top, int mbgresourse) {
        Drawable drawable = ApplicationInfo.getmContext().getResources().getDrawable(mbgresourse);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // setCompoundDrawables draws with the bounds just set, and the null arguments leave only
        // the left icon, 10 pixels from the text.
        ttlte_top.setCompoundDrawables(drawable, null, null, null);
        ttlte_top.setCompoundDrawablePadding(10);
    }

}
