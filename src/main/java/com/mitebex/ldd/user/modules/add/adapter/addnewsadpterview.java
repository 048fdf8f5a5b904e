/*
 * Binds AdvisorBean rows in item_adviser: a checkbox shown and checked only for selected items, a
 * marker on the adviser whose id equals originid, then name, work-number label and head photo.
 * Each bind also logs the selection state and both ids. Unlike the checkbox, the marker is updated
 * only when originid is non-empty.
 */
package com.mitebex.ldd.user.modules.add.adapter;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.add.entry.AdvisorBean;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.FrescoUtils;
import com.mitebex.ldd.user.utils.StringUtil;

import java.util.List;

public class addnewsadpterview extends BaseQuickAdapter<AdvisorBean, BaseViewHolder> {



    public List<AdvisorBean> data;

    @Override
    public  List<AdvisorBean> getData() {
        return data;
    }

    public void setData(List<AdvisorBean> data) {
        this.data = data;
    }

    public addnewsadpterview(List<AdvisorBean> data) {
        super(R.layout.item_adviser, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdvisorBean item) {

        ImageView imgold = helper.getView(R.id.ormembership);
        CheckBox cb_item_select = helper.getView(R.id.cb_item_select);
        // Both branches set visibility and checked state, so a recycled row carries nothing over
        // from its previous item.
        if (item.isSelect) {
            Log.i(TAG, "contractEntry状态" + item.isSelect);

            cb_item_select.setVisibility(View.VISIBLE);
            cb_item_select.setChecked(true);
        } else {
            Log.i(TAG, "contractEntry状态内容" + item.isSelect);
            cb_item_select.setVisibility(View.GONE);
            cb_item_select.setChecked(false);
        }

//        原会籍顾问显示
        Log.i(TAG, "原会籍顾问:" + originid + "先会籍顾问:" + item.id);
        // With originid null or empty the marker's visibility is left as the layout or the
        // recycled row set it.
        if (!StringUtil.isEmpty(originid)) {
            if (originid.equals(item.id)) {
                imgold.setVisibility(View.VISIBLE);
            } else {
                // GONE removes the marker's space from the layout, unlike INVISIBLE.
                imgold.setVisibility(View.GONE);
            }
        }
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_work_num, "工号:" + item.workId);
        String url=item.headUrl;

        // Constant-first comparison: a null sex selects the girl fallback without throwing.
        if ("男".equals(item.sex)){
            FrescoUtils.loadImageSetFailImg(UserConfig.getInstance().getUserinfo().getSaas(),url,(SimpleDraweeView) helper.getView(R.id.iv_user_header), R.drawable.iv_boy,true);
        }else{
            FrescoUtils.loadImageSetFailImg(UserConfig.getInstance().getUserinfo().getSaas(),url,(SimpleDraweeView) helper.getView(R.id.iv_user_header), R.drawable.iv_girl,true);
        }   }
    private void setTitleTopIcon(TextView tv, int resId) {
    }

    /**
     * Id of the adviser to mark; compared with item.id on every bind.
     */
    public String originid;

    public String getOriginid() {
        return originid;
    }

    public void setOriginid(String originid) {
        this.originid = originid;
    }
}
