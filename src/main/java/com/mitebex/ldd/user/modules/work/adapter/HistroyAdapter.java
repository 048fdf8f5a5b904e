/*
 * Renders invitation history rows: the name, an invite status label, a friendly date and time, and
 * a memo line. The status and delstatus strings pick the label, the stop icon, and whether the
 * four texts use the stop colour or the colours from ViewUtils.defaultColors. setContext must be
 * called before rows bind, since convert reads colours and drawables through that context. The
 * list kept by setData and getmDatasList is separate from the adapter's own data.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.work.bean.InviteBean;
import com.mitebex.ldd.user.utils.DateUtil;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistroyAdapter extends BaseQuickAdapter<InviteBean,BaseViewHolder> {
    /**
     * Set through setContext; convert dereferences it, so it must be non-null before the first
     * bind.
     */
    Context context;



    /**
     * Read only through getmDatasList; rows are bound from the list passed to the constructor.
     */
    ArrayList<InviteBean> mDatasList;

    public ArrayList<InviteBean> getmDatasList() {
        return mDatasList;
    }

    public void setData(ArrayList<InviteBean> mDatasList) {
        this.mDatasList = mDatasList;
    }

    public HistroyAdapter(List<InviteBean> data) {
        super(R.layout.histroy_list,data);
    }


    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteBean bean) {
        /*************************获取控件**************************************/
       TextView tv_offer_name = (TextView) helper.getView(R.id.tv_offer_name);
        TextView tv_yaoyue = (TextView) helper.getView(R.id.tv_yaoyue);
        TextView tv_time = (TextView) helper.getView(R.id.tv_time);
      TextView  tv_beizhu  = (TextView) helper.getView(R.id.tv_beizhu);
        ImageView iv_stop = (ImageView) helper.getView(R.id.iv_stop);
        ImageView iv_oval = (ImageView) helper.getView(R.id.iv_oval);
        ViewUtils.defaultColors(tv_offer_name);
        ViewUtils.defaultColors(tv_yaoyue);
        ViewUtils.defaultColors(tv_time);
        ViewUtils.defaultColors(tv_beizhu);


        /**********************************设置数据****************************/
        tv_offer_name.setText(bean.getName());
        // Both strings must be non-null, since equals is called on them directly.
        String status = bean.getStatus();
        String delstatus = bean.getDelstatus();
        // Only this branch greys the four texts and shows iv_stop. Status "2" hides iv_stop, and
        // status "1" with delstatus "0" hides it and restores the layout colours.
        if (status.equals("1")&&delstatus.equals("1")){//delstatus 1 被停用

            tv_yaoyue.setText("已邀约");
            iv_stop.setVisibility(View.VISIBLE);
            tv_offer_name.setTextColor(context.getResources().getColor(R.color.color_stop_name));
            tv_yaoyue.setTextColor(context.getResources().getColor(R.color.color_stop_name));
            tv_time.setTextColor(context.getResources().getColor(R.color.color_stop_name));
            tv_beizhu.setTextColor(context.getResources().getColor(R.color.color_stop_name));
        }
        // Status "2" sets the label whatever delstatus is: a green "已到访", the invatoval oval, and
        // a hidden stop icon.
        if (status.equals("2")){
            tv_yaoyue.setText("已到访");
            iv_stop.setVisibility(View.GONE);
            iv_oval.setImageDrawable(context.getResources().getDrawable(R.drawable.invatoval));
            tv_yaoyue.setTextColor(context.getResources().getColor(R.color.c_btn_green_n));
        }else if (status.equals("1")&&delstatus.equals("0")){
            tv_yaoyue.setText("已邀约");
        }
        // Repeats the label from the else-if above and also restores each text's colour from
        // ViewUtils.defaultColors, replacing any stop colour left on a recycled row.
        if (status.equals("1")&&delstatus.equals("0")){
            tv_yaoyue.setText("已邀约");
            iv_stop.setVisibility(View.GONE);
            tv_offer_name.setTextColor(ViewUtils.defaultColors(tv_offer_name));
            tv_yaoyue.setTextColor(ViewUtils.defaultColors(tv_yaoyue));
            tv_time.setTextColor(ViewUtils.defaultColors(tv_time));
            tv_beizhu.setTextColor(ViewUtils.defaultColors(tv_beizhu));
        }
        tv_beizhu.setText(bean.getMemo());
        // An empty memo shows "无备注信息". Otherwise a memo such as "late" shows "备注: late", which
        // replaces the raw memo set just above.
        if (StringUtil.isEmpty(bean.getMemo())) {
            tv_beizhu.setText("无备注信息");
        } else {
            tv_beizhu.setText("备注: " + bean.getMemo());
        }
        String invitedate = bean.invitedate;
        // An empty invitedate leaves tv_time as it was. Otherwise the text is the friendly date,
        // two spaces, then the hour and minute.
        if (!StringUtil.isEmpty(invitedate)) {
            Date date = DateUtil.ConverToDate(invitedate);
            tv_time.setText(DateUtil.getFriendDate(date) + "  " + DateUtil.getHourAndMin(date));
        }

    }


}
