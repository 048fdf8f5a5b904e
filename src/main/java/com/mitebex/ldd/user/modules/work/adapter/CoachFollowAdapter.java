/*
 * Binds follow-up customer records into contact rows. Each row gets the name, a marker icon when
 * status is 0, a follow-up step label coloured by followUpStatus, a remaining-days or customer
 * tag, and an avatar with a fallback chosen by gender. The step label comes from
 * Constants.mStepTitle one slot past followUpStatus. followUpStatus is checked first, and status
 * decides the tag only when followUpStatus is not 1 or 2. getData is overridden to return a
 * separate field that is set only through setData.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.bean.Constants;
import com.mitebex.ldd.user.modules.work.bean.FollowBean;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.FrescoUtils;

import java.util.List;

public class CoachFollowAdapter extends BaseQuickAdapter<FollowBean, BaseViewHolder> {

    /**
     * Separate from the list given to the superclass: the constructor never assigns it, so it is
     * null until setData is called, and getData returns it instead of the superclass list.
     */
    private List<FollowBean> data;


    @Override
    public List<FollowBean> getData() {
        return data;
    }

    public void setData(List<FollowBean> data) {
        this.data = data;
    }

    public CoachFollowAdapter(List<FollowBean> data) {
        super(R.layout.contract_record_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowBean item) {
        helper.setText(R.id.tv_name, item.getName());

        // Only status 0 shows iv_new_member; every other status hides it explicitly, so a recycled
        // row does not keep the marker.
        if (item.status == 0) {
            helper.setVisible(R.id.iv_new_member, true);
        } else {
            helper.setVisible(R.id.iv_new_member, false);
        }
        // The index is followUpStatus + 1, so 2 reads mStepTitle[3]. Only 2 is coloured red.
        // Values outside 0 to 3 set nothing and leave the previous row's label and colour.
        switch (item.followUpStatus) {
            case 0:
                setTvStyle(helper, R.color.c_et_gray, Constants.mStepTitle[item.followUpStatus + 1]);
                break;
            case 1:
                setTvStyle(helper, R.color.c_et_gray, Constants.mStepTitle[item.followUpStatus + 1]);
                break;
            case 2:
                setTvStyle(helper, R.color.c_red, Constants.mStepTitle[item.followUpStatus + 1]);
                break;
            case 3:
                setTvStyle(helper, R.color.c_et_gray, Constants.mStepTitle[item.followUpStatus + 1]);
                break;
        }

        // Follow-up states 1 and 2 clear the tag whatever the status is; all other values,
        // including codes out of range, fall through to the status switch.
        if (item.followUpStatus == 1) {
            helper.setText(R.id.tv_user_type,"");
        } else if (item.followUpStatus == 2) {
            helper.setText(R.id.tv_user_type,"");
        } else {
            switch (item.status) {
                case 0:
                    // Status 0 shows the countdown only within a week: 5 days gives "还剩5天" and 8
                    // days gives an empty tag. Status 2 shows it for any number of days. A status
                    // outside 0 to 3 leaves the previous tag text.
                    if(item.days <=7)
                        helper.setText(R.id.tv_user_type,"还剩"+item.days+"天");
                    else
                        helper.setText(R.id.tv_user_type,"");
                    break;
                case 1:
                    helper.setText(R.id.tv_user_type,"新客户");
                    break;
                case 2:
                    helper.setText(R.id.tv_user_type,"还剩" + item.days + "天");
                    break;
                case 3:
                    helper.setText(R.id.tv_user_type,"");
                    break;
            }
        }
        String headerUrl = item.headPhoto;
        // Any sex value other than exactly "男", null included, takes the female fallback image;
        // the Saas value from the user info is passed along with the photo URL.
        if ("男".equals(item.getSex())) {//男
            FrescoUtils.loadImageSetFailImg(UserConfig.getInstance().getUserinfo().getSaas(), headerUrl, helper.getView(R.id.iv_user_header), R.drawable.iv_boy, true);
        } else {//女
            FrescoUtils.loadImageSetFailImg(UserConfig.getInstance().getUserinfo().getSaas(), headerUrl, helper.getView(R.id.iv_user_header), R.drawable.iv_girl, true);
        }

    }


    /**
     * Writes the step text and its colour into tv_user_phone. The colour is resolved through
     * ApplicationInfo's context on each call.
     */
    private void setTvStyle(BaseViewHolder helper, int tvColor, String status) {
        helper.setText(R.id.tv_user_phone,status)
                .setTextColor(R.id.tv_user_phone, ApplicationInfo.getmContext().getResources().getColor(tvColor));
    }
}
