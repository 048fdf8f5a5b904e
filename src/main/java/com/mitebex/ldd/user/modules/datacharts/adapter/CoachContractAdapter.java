/*
 * Binds each CoachStatBean to a contract row built around an ItemUserInfoView: customer name and
 * status, time, contract text, a head image and a marker shown by contractResult. Tapping the
 * row's call icon passes the item's mobile to setIvCallPhone, which opens the dialer for a
 * non-empty number and otherwise shows a toast. getData and setData work on the public data field,
 * not on the list given to the constructor.
 */
package com.mitebex.ldd.user.modules.datacharts.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.datacharts.bean.CoachStatBean;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.ToastUtil;
import com.mitebex.ldd.user.view.ItemUserInfoView;

import java.util.List;

public class CoachContractAdapter extends BaseQuickAdapter<CoachStatBean, BaseViewHolder> {

    public List<CoachStatBean> data;
    private Context context;

    public CoachContractAdapter(List<CoachStatBean> data, Context context) {
        super(R.layout.item_contract_laout, data);
        this.context = context.getApplicationContext();
    }

    @Override
    public List<CoachStatBean> getData() {
        return data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CoachStatBean item) {
        ItemUserInfoView itemView = helper.getView(R.id.item_user_info);
        // A new listener is set on every bind, so a recycled row dials the mobile of the item it
        // now shows, which the listener reads through the final parameter.
        itemView.getIvCall().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIvCallPhone(item.mobile);
            }
        });

        itemView.setTvLeftTop(item.customerName);
        itemView.setTvLeftBottom(item.customerStatus);
        helper.setText(R.id.tv_time, item.time);
        helper.setText(R.id.tv_description, item.contractContent);

        // The placeholder is the boy drawable only when sex is non-empty and equals "男"; an empty
        // or any other value gives the girl drawable.
        itemView.loadHeaderImg(UserConfig.getInstance().getUserinfo().getSaas(), item.headPic, !TextUtils.isEmpty(item.sex) && item.sex.equals("男")
                ? R.drawable.iv_boy
                : R.drawable.iv_girl);
        helper.setVisible(R.id.iv_is_effective, item.contractResult.equals("0") ? true :false);
    }

    public void setData(List<CoachStatBean> data) {
        this.data = data;
    }

    private void setIvCallPhone(String mobile) {
        if (!StringUtil.isEmpty(mobile)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + mobile));
            // The constructor keeps only the application context, and starting an activity from it
            // needs this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            ToastUtil.setToast("暂无联系方式");
        }
    }
}
