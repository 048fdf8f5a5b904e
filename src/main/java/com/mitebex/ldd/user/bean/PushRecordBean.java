/*
 * Holds one push record row as string fields plus an integer status, and turns that status into a
 * label, text color and border background for a TextView. setTvStatus is the only public entry to
 * the mapping, and it calls three private mappers that each switch on the same status. A new
 * status value has to be added to all three mappers to keep text, color and border consistent.
 */
package com.mitebex.ldd.user.bean;

import android.widget.TextView;

import com.mitebex.ldd.user.BaseApp;
import com.mitebex.ldd.user.R;

public class PushRecordBean {

    private String amount;
    private String id;
    private String memberMobile;
    private String type;
    private String regdate;
    private String storeName;
    private String productName;

   /**
    * Codes 0, 1 and 2 have their own label, color and border. Every other value, including
    * negatives, falls to the cancelled label with the c_9 color and gray border.
    */
   private int status;
    private String salerName;
    private String salerAvatar;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSalerName() {
        return salerName;
    }

    public void setSalerName(String salerName) {
        this.salerName = salerName;
    }

    public String getSalerAvatar() {
        return salerAvatar;
    }

    public void setSalerAvatar(String salerAvatar) {
        this.salerAvatar = salerAvatar;
    }

    public String getRegdate() {
        return regdate;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Starts from the c_9 color and overrides it only for codes 0, 1 and 2. Colors are looked up
     * in the resources of the context returned by BaseApp.getmContext().
     */
    private int getStatusColor() {

        int color = BaseApp.getmContext().getResources().getColor(R.color.c_9);
        switch (status) {
            case 0:
                color = BaseApp.getmContext().getResources().getColor(R.color.color_orange_f7b500);
                break;
            case 1:
                color = BaseApp.getmContext().getResources().getColor(R.color.color_brown_ff6042);
                break;
            case 2:
                color = BaseApp.getmContext().getResources().getColor(R.color.color_green_1cae74);
                break;
        }
        return color;
    }


    /**
     * Returns a drawable resource id, not a drawable. For example, status 1 yields
     * shape_bg_btn_border_brown and status 5 the gray border.
     */
    private int getStatusB() {
        int back = R.drawable.shape_bg_btn_border_gray;
        switch (status) {
            case 0:
                back = R.drawable.shape_bg_btn_border_orange;
                break;
            case 1:
                back = R.drawable.shape_bg_btn_border_brown;
                break;
            case 2:
                back = R.drawable.shape_bg_btn_border_green;
                break;
        }
        return back;
    }


    /**
     * Labels: 0 applying, 1 awaiting payment, 2 paid, and anything else cancelled.
     */
    private String getPushStatus() {
        String itemStatus = "已取消";
        switch (status) {
            case 0:
                itemStatus = "申请中";
                break;
            case 1:
                itemStatus = "待支付";
                break;
            case 2:
                itemStatus = "已支付";
                break;
        }
        return itemStatus;
    }


    /**
     * Sets text, text color and background together from the current status, so call it again
     * after setStatus to refresh the view.
     */
    public void setTvStatus(TextView mTvStatus) {
        mTvStatus.setText(getPushStatus());
        mTvStatus.setTextColor(getStatusColor());
        mTvStatus.setBackgroundResource(getStatusB());
    }
}
