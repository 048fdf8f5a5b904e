/*
 * ListView adapter that shows content records, filling each row with name, mobile, status and an
 * avatar loaded through FrescoUtils. Rows are recycled with a view holder: a layout is inflated
 * only when convertView is null, and its views are cached in the tag. setmDatasList only swaps the
 * reference, so the list redraws only after notifyDataSetChanged.
 */
package com.mitebex.ldd.user.modules.work.bean;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.FrescoUtils;

import java.util.ArrayList;

/*
 * 内容录入adpter
 * */
public class CententRecordAdapter extends BaseAdapter {
    Context                              context;
    ArrayList<ContentRecordEntry.ContentRecord> mDatasList;

    public CententRecordAdapter(Context ctx, ArrayList<ContentRecordEntry.ContentRecord> datasList) {
        this.context = ctx;
        mDatasList = datasList;
    }

    public ArrayList<ContentRecordEntry.ContentRecord> getmDatasList() {
        return mDatasList;
    }

    public void setmDatasList(ArrayList<ContentRecordEntry.ContentRecord> mDatasList) {
        this.mDatasList = mDatasList;
    }

    @Override
    public int getCount() {
        Log.d("CententRecordAdapter", mDatasList.size() + "");
        return mDatasList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatasList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHander hander = null;
        // A recycled row already holds its views in the tag, so findViewById runs only for new
        // rows.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.content_record_adpter, null);
            hander = new MyViewHander();
            hander.tv_name = ((TextView) convertView.findViewById(R.id.tv_name));
            hander.tv_user_phone = ((TextView) convertView.findViewById(R.id.tv_user_phone));
            hander.tv_user_type = ((TextView) convertView.findViewById(R.id.tv_user_type));
            hander.iv_user_header = ((SimpleDraweeView) convertView.findViewById(R.id.iv_user_header));
            convertView.setTag(hander);
        } else {
            hander = (MyViewHander) convertView.getTag();
        }
        hander.tv_name.setText(mDatasList.get(position).getName());
        // Appending "" turns whatever getMobile returns into a String, so setText never treats a
        // number as a resource id.
        hander.tv_user_phone.setText(mDatasList.get(position).getMobile() + "");
        hander.tv_user_type.setText(mDatasList.get(position).getStatus());
        String pohotoUrl = mDatasList.get(position).getHeadPhoto();

        // Only the exact value "男" picks the boy placeholder; null or any other value uses the
        // girl one. The constant-first equals keeps a null sex from throwing.
        if ("男".equals(mDatasList.get(position).getSex())) {
            FrescoUtils.loadImageSetFailImg(UserConfig.getInstance().getUserinfo().getSaas(), pohotoUrl, hander.iv_user_header, R.drawable.iv_boy, true);
        } else {
            FrescoUtils.loadImageSetFailImg(UserConfig.getInstance().getUserinfo().getSaas(), pohotoUrl, hander.iv_user_header, R.drawable.iv_girl, true);
        }
        return convertView;
    }

    /**
     * Caches the four row views that getView fills for each position.
     */
    class MyViewHander {
        TextView           tv_user_type;
        TextView           tv_user_phone;
        TextView           tv_name;
        SimpleDraweeView iv_user_header;
    }

}
