/*
 * Binds NewDataInfo rows to a store statistics item with four SeekBars, each paired with a count
 * label, and an avatar loaded through Fresco. convert gives every bar item.week against a fixed
 * max of 100. intSeekbarData sets each bar, then waits for the first layout pass to write the
 * label and shift it along the bar in proportion to the value. The avatar uses the logged-in
 * user's saas value and falls back to a boy or girl drawable chosen by item.left.
 */
package com.mitebex.ldd.user.modules.datacharts.adapter;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.work.bean.NewDataInfo;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.FrescoUtils;
import com.mitebex.ldd.user.utils.LOG;

import java.util.List;

public class MembershipStoreAdapter extends BaseQuickAdapter<NewDataInfo, BaseViewHolder> {

    private List<NewDataInfo> data;

    @Override
    public List<NewDataInfo> getData() {
        return data;
    }

    public void setData(List<NewDataInfo> data) {
        this.data = data;
    }

    public MembershipStoreAdapter(List<NewDataInfo> data) {
        super(R.layout.item_membership_store_statics, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewDataInfo item) {
        LOG.INFO(TAG,item.toString());
        LOG.INFO(TAG,"position="+helper.getLayoutPosition());
        SeekBar sb_quota_new = helper.getView(R.id.sb_quota_new);
        SeekBar sb_quota_sign = helper.getView(R.id.sb_quota_sign);
        SeekBar sb_quota_order = helper.getView(R.id.sb_quota_order);
        SeekBar sb_quota_contract = helper.getView(R.id.sb_quota_contract);
        TextView tv_quota_sign = helper.getView(R.id.tv_quota_sign);
        TextView tv_quota_contract = helper.getView(R.id.tv_quota_contract);
        TextView tv_quota_new = helper.getView(R.id.tv_quota_new);
        TextView tv_quota_order = helper.getView(R.id.tv_quota_order);

        intSeekbarData(sb_quota_new,tv_quota_new, item.week,100 );
        intSeekbarData(sb_quota_sign,tv_quota_sign, item.week,100 );
        intSeekbarData(sb_quota_contract,tv_quota_contract, item.week,100 );
        intSeekbarData(sb_quota_order,tv_quota_order,item.week,100 );
        String headerUrl = item.headerUrl;
        // item.left must be non-null; only "男" selects the boy fallback drawable, and any other
        // value selects the girl one.
        if (item.left.equals("男")) {
            FrescoUtils.loadImageSetFailImg(UserConfig.getInstance().getUserinfo().getSaas(), headerUrl, (SimpleDraweeView) helper.getView(R.id.iv_user_header), R.drawable.iv_boy,true);
        } else {
            FrescoUtils.loadImageSetFailImg(UserConfig.getInstance().getUserinfo().getSaas(), headerUrl, (SimpleDraweeView) helper.getView(R.id.iv_user_header), R.drawable.iv_girl,true);
        }




    }

    private void intSeekbarData(final SeekBar sbQuota, final TextView tvQuota, final int quota, int max) {
        //设置基本特性
        sbQuota.setMax(max);
        // setMax runs before setProgress so the progress is applied against 100 rather than the
        // bar's previous max.
        sbQuota.setProgress(quota);
        // The bar's width is only known after layout, so the label work waits for a global layout
        // pass. The listener removes itself on its first call, so each bind places the label once.
        sbQuota.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                sbQuota.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //设置文本
                tvQuota.setText(quota + "人");
                //重新测量
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                // Measuring with UNSPECIFIED specs gives the label's natural width for the text
                // just set, before its own layout runs.
                tvQuota.measure(w, h);
                //测量宽度
                int textWidth = tvQuota.getMeasuredWidth();

                // The label is measured again the same way; the bar's width is read from its
                // measured width after the last layout pass.
                int w2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                tvQuota.measure(w2, h2);
                //测量宽度
                int width1 = sbQuota.getMeasuredWidth();

                //修改位置
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvQuota.getLayoutParams();
                // The offset moves the label's left edge from 10 at quota 0 to width1 - textWidth
                // + 10 at the max, which keeps the label within the bar. For example, width1 600,
                // textWidth 60 and quota 50 of 100 give 300 - 30 + 10 = 280. The cast above
                // requires the label's parent to be a LinearLayout.
                int v = (int) ((quota / (double) sbQuota.getMax()) * width1 - ((double) textWidth * quota / (double) sbQuota.getMax()) + 10);
                params.leftMargin = v;
                tvQuota.setLayoutParams(params);

            }
        });
    }
}
