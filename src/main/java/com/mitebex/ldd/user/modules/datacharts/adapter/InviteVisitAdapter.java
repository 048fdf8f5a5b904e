/*
 * Binds each MembershipStatBean to an invitation row with customer name, a status label, time and
 * a remark line. status and delstatus choose the row's look. Invited with delstatus "1" greys all
 * four texts and shows the stop icon. Status "2" shows the visited label in green and swaps the
 * oval image. Invited with delstatus "0" puts back the layout's own colours and oval. convert
 * reads the default colours and oval before changing anything, because rows are recycled and the
 * last case needs those defaults. The context starts as the application context, and setContext
 * can replace it.
 */
package com.mitebex.ldd.user.modules.datacharts.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.modules.datacharts.ui.MembershipStatBean;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.ViewUtils;

import java.util.List;

/**
 * 会员统计中的邀约转化
 */

public class InviteVisitAdapter extends BaseQuickAdapter<MembershipStatBean, BaseViewHolder> {


    /**
     * getmDatasList and setData work on mDatasList, which convert never reads; rows come from the
     * base adapter's list.
     */
    public List<MembershipStatBean> getmDatasList() {
        return mDatasList;
    }

    public void setData(List<MembershipStatBean> mDatasList) {
        this.mDatasList = mDatasList;
    }

    List<MembershipStatBean> mDatasList;

    Context context = ApplicationInfo.getmContext();

    public InviteVisitAdapter(List<MembershipStatBean> data) {
        super(R.layout.item_invite_visit, data);
    }


    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MembershipStatBean item) {
        //客户姓名
        TextView tv_offer_name = helper.getView(R.id.tv_offer_name);
        //邀约状态
        TextView tv_yaoyue = helper.getView(R.id.tv_yaoyue);
        //时间
        TextView tv_time = helper.getView(R.id.tv_time);
        //备注信息
        TextView tv_beizhu = helper.getView(R.id.tv_beizhu);

        ImageView iv_stop = helper.getView(R.id.iv_stop);
        ImageView iv_oval = helper.getView(R.id.iv_oval);

        ColorStateList nameColors = ViewUtils.defaultColors(tv_offer_name);
        ColorStateList yaoyueColors = ViewUtils.defaultColors(tv_yaoyue);
        ColorStateList timeColors = ViewUtils.defaultColors(tv_time);
        ColorStateList beizhuColors = ViewUtils.defaultColors(tv_beizhu);
        // The oval's first drawable is stored once as a tag keyed by R.id.iv_oval, so a row whose
        // image was later swapped can still restore it.
        if (iv_oval.getTag(R.id.iv_oval) == null) {
            iv_oval.setTag(R.id.iv_oval, new Drawable[]{iv_oval.getDrawable()});
        }
        Drawable ovalDefault = ((Drawable[]) iv_oval.getTag(R.id.iv_oval))[0];

        //设置item
        tv_offer_name.setText(item.customerName);
        String status = item.status;
        String delstatus = item.delstatus;
        // Status "2" is checked without delstatus, so a visited row takes the green label whatever
        // its delstatus.
        if (status.equals("1") && delstatus.equals("1")) {//已邀约
            tv_yaoyue.setText("已邀约");
            iv_stop.setVisibility(View.VISIBLE);
            tv_offer_name.setTextColor(context.getResources().getColor(R.color.color_stop_name));
            tv_yaoyue.setTextColor(context.getResources().getColor(R.color.color_stop_name));
            tv_time.setTextColor(context.getResources().getColor(R.color.color_stop_name));
            tv_beizhu.setTextColor(context.getResources().getColor(R.color.color_stop_name));
        }
        if (status.equals("2")) {//已到访
            tv_yaoyue.setText("已到访");
            iv_stop.setVisibility(View.GONE);
            iv_oval.setImageDrawable(context.getResources().getDrawable(R.drawable.invatoval));
            tv_yaoyue.setTextColor(context.getResources().getColor(R.color.c_btn_green_n));
        }

        // Status "1" with delstatus "0" sets the text and restores the layout's colours and icons.
        if (status.equals("1") && delstatus.equals("0")) {
            tv_yaoyue.setText("已邀约");
            iv_stop.setVisibility(View.GONE);
            iv_oval.setImageDrawable(ovalDefault);
            tv_offer_name.setTextColor(nameColors);
            tv_yaoyue.setTextColor(yaoyueColors);
            tv_time.setTextColor(timeColors);
            tv_beizhu.setTextColor(beizhuColors);
        }

        tv_beizhu.setText(item.remark);
        // An empty remark shows the fixed placeholder, and a remark "x" shows "备注: x".
        if (StringUtil.isEmpty(item.remark)) {
            tv_beizhu.setText("无备注信息");
        } else {
            tv_beizhu.setText("备注: " + item.remark);
        }
        tv_time.setText(item.time);


    }
}
