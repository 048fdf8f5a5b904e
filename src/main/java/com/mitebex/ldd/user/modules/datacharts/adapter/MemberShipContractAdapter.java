/*
 * Binds MembershipStatBean rows to a contact-record item built around ItemUserInfoView, which
 * shows the customer name and status, the time, the contact text or a placeholder, an avatar and a
 * validity icon. Tapping a row's call icon passes that bean's mobile number to setIvCallPhone.
 * setIvCallPhone either opens the phone dialer or shows a toast when there is no number. The
 * avatar is loaded with the logged-in user's saas value and falls back to a boy or girl drawable
 * chosen by sex.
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
import com.mitebex.ldd.user.modules.datacharts.ui.MembershipStatBean;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.ToastUtil;
import com.mitebex.ldd.user.view.ItemUserInfoView;

import java.util.List;

public class MemberShipContractAdapter extends BaseQuickAdapter<MembershipStatBean, BaseViewHolder> {
    public List<MembershipStatBean> data;
    private Context context;

    public MemberShipContractAdapter(List<MembershipStatBean> data, Context context) {
        super(R.layout.item_contract_laout, data);
        // Only the application context is kept. Because it is not an Activity, the dial intent in
        // setIvCallPhone must carry FLAG_ACTIVITY_NEW_TASK.
        this.context = context.getApplicationContext();
    }

    @Override
    public List<MembershipStatBean> getData() {
        return data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MembershipStatBean datasBean) {
        ItemUserInfoView itemUserInfoView = helper.getView(R.id.item_user_info);
        // A new listener is attached on every bind and captures this row's bean, so a recycled
        // view dials the number of the row it currently shows.
        itemUserInfoView.getIvCall().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIvCallPhone(datasBean.mobile);
            }
        });
        itemUserInfoView.setTvLeftTop(datasBean.customerName);
        itemUserInfoView.setTvLeftBottom(datasBean.customerStatus);
        helper.setText(R.id.tv_time, datasBean.time);
        String contractContent = datasBean.contractContent;
        // An empty contact text is replaced by the "无联系记录" placeholder, so the description never
        // shows blank.
        helper.setText(R.id.tv_description, StringUtil.isEmpty(contractContent) ? "无联系记录" : contractContent);
        String saas = UserConfig.getInstance().getUserinfo().getSaas();
        String headerPic = datasBean.headPic;
        int defaultImgResId;
        // Only an exact "男" picks the boy drawable; a null, empty or any other sex value falls
        // back to the girl drawable.
        if (!TextUtils.isEmpty(datasBean.sex) && datasBean.sex.equals("男")) {
            defaultImgResId = R.drawable.iv_boy;
        } else {
            defaultImgResId = R.drawable.iv_girl;
        }
        itemUserInfoView.loadHeaderImg(saas, headerPic, defaultImgResId);
        //判断是否邀约有效
        helper.setVisible(R.id.iv_is_effective, datasBean.contractResult.equals("0"));
    }

    public void setData(List<MembershipStatBean> data) {
        this.data = data;
    }

    /**
     * 拨打电话
     */
    private void setIvCallPhone(String phone) {
        // When StringUtil reports the number empty, no intent is built and the "暂无联系方式" toast is
        // shown instead.
        if (!StringUtil.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // ACTION_DIAL with a tel: URI opens the dialer with the number filled in and leaves
            // placing the call to the user.
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            context.startActivity(intent);
        } else {
            ToastUtil.setToast("暂无联系方式");
        }
    }
}
