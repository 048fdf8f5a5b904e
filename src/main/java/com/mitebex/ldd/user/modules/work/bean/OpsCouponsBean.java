/*
 * Coupon item with display helpers: a validity range label, a styled price and a type label. Start
 * and end times are reformatted through DateUtil on every read, the price text falls back to "0",
 * and the type label comes from the int category, not the couponCategory string.
 */
package com.mitebex.ldd.user.modules.work.bean;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.mitebex.ldd.user.BaseApp;
import com.mitebex.ldd.user.bean.SpannableBean;
import com.mitebex.ldd.user.utils.DateUtil;
import com.mitebex.ldd.user.utils.StringUtil;

public class OpsCouponsBean {

    private String grantId;
    private String couponCategory;
    private String productDetail;
    private String endtime;
    private int category;
    private String couponsId;
    private String starttime;
    private String couponName;

    public String getAvalidTime() {
        // An empty or null start or end becomes "", so a coupon with neither date shows "期限:-".
        return "期限:" + getStarttime() + "-" + getEndtime();
    }

    public SpannableStringBuilder getCouponsPrice() {
        SpannableBean bean = new SpannableBean();
        bean.context = BaseApp.getmContext();
        bean.secondT = getProductDetail();
        bean.firstT = "¥";
        // Both parts share one color, parsed from the hex string on each call.
        bean.firstColor = bean.secondColor = Color.parseColor("#FF6042");
        // The "¥" sign is drawn at size 10 and the amount at 32, both with typeface 0; an empty
        // productDetail shows as "¥" followed by "0".
        bean.firstSize = 10;
        bean.secondSize = 32;
        bean.fTypeFace = 0;
        bean.sTypeFace = 0;
        return StringUtil.getSPDoubleStyle(bean);
    }

    public String getCouponsType() {
        // Only categories 0 to 3 have a label; any other value leaves the empty string, and an
        // unset category, 0 by default, reads as "现金红包".
        String type = "";
        switch (category) {
            case 0:
                type = "现金红包";
                break;
            case 1:
                type = "直减券";
                break;
            case 2:
                type = "抵用券";
                break;
            case 3:
                type = "满减券";
                break;
        }
        return type;
    }

    public String getCouponName() {
        if (TextUtils.isEmpty(couponName)) {
            return couponName;
        }
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getGrantId() {
        return grantId;
    }

    public void setGrantId(String grantId) {
        this.grantId = grantId;
    }

    public String getCouponCategory() {
        return couponCategory;
    }

    public void setCouponCategory(String couponCategory) {
        this.couponCategory = couponCategory;
    }

    public String getProductDetail() {
        return !TextUtils.isEmpty(productDetail) ? productDetail : "0";
    }

    public void setProductDetail(String productDetail) {
        this.productDetail = productDetail;
    }

    public String getEndtime() {
        // Null or empty endtime gives ""; otherwise the raw value is passed with the patterns
        // "yyyy.MM.dd" and "yyyy-MM-dd" to DateUtil.formatNormalDateWithPattern.
        return !TextUtils.isEmpty(endtime) ? DateUtil.formatNormalDateWithPattern("yyyy.MM.dd", "yyyy-MM-dd", endtime) : "";
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getCouponsId() {
        return couponsId;
    }

    public void setCouponsId(String couponsId) {
        this.couponsId = couponsId;
    }

    public String getStarttime() {
        return !TextUtils.isEmpty(starttime) ? DateUtil.formatNormalDateWithPattern("yyyy.MM.dd", "yyyy-MM-dd", starttime) : "";
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }
}
