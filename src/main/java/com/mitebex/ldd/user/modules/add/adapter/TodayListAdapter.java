/*
 * Plain ListView adapter that fills member_due rows from a list of MemberStateBean, showing each
 * member's name, mobile number and head photo. getView reuses recycled rows through a holder kept
 * in the row's tag, so each row's child views are looked up only once. setTodaylist only replaces
 * the list reference; it does not itself refresh the view.
 */
package com.mitebex.ldd.user.modules.add.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.add.entry.MemberStateBean;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.FrescoUtils;

import java.util.ArrayList;

public class TodayListAdapter extends BaseAdapter {
    Context context;
    ArrayList<MemberStateBean> todaylist;
    /**
     * Overwritten on each getView call with the current row's photo URL, so it carries nothing
     * between rows.
     */
    String headerUrl;
    public TodayListAdapter(Context context, ArrayList<MemberStateBean> todaylist) {
        this.context=context;
        this.todaylist=todaylist;
    }

    public ArrayList<MemberStateBean> getTodaylist() {
        return todaylist;
    }

    public void setTodaylist(ArrayList<MemberStateBean> todaylist) {
        this.todaylist = todaylist;
    }

    @Override
    public int getCount() {
        // The row count comes straight from the list, so the list must not be null while the
        // adapter is attached.
        return todaylist.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyTodayViewHander hander;
        // A new row is inflated, its three child views are found and kept in a holder on the tag;
        // a recycled row reads that holder back instead.
        if (convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout
                    .member_due, null);
            hander=new MyTodayViewHander();
            hander.member_due_list_name=(TextView) convertView.findViewById(R.id.member_due_list_name);
            hander.member_due_list_time=(TextView) convertView.findViewById(R.id.member_due_list_time);
            hander.iv_user_header = (SimpleDraweeView) convertView.findViewById(R.id.iv_user_header);
            convertView.setTag(hander);
        }else{
            hander=(MyTodayViewHander) convertView.getTag();
        }
        // When the list is empty the row is returned without being filled.
        if (todaylist.size() != 0) {
            hander.member_due_list_name.setText(todaylist.get(position).getName());
            // The view named for time is given the member's mobile number.
            hander.member_due_list_time.setText(todaylist.get(position).getMobile());
            headerUrl = todaylist.get(position).getHeadPhoto();
            // Only the exact string "男" picks the boy fallback image; any other value, including
            // null, picks the girl image.
            if ("男".equals(todaylist.get(position).getSex())) {
                FrescoUtils.loadImageSetFailImg(UserConfig.getInstance().getUserinfo().getSaas(),headerUrl, hander.iv_user_header, R.drawable.iv_boy, true);
            } else {
                FrescoUtils.loadImageSetFailImg(UserConfig.getInstance().getUserinfo().getSaas(),headerUrl, hander.iv_user_header, R.drawable.iv_girl, true);
            }
        }
        return convertView;
    }

    /**
     * Holds one row's child views and is stored in that row's tag.
     */
    class MyTodayViewHander{
       TextView member_due_list_name;
       TextView member_due_list_time;
        SimpleDraweeView iv_user_header;
    }
}
