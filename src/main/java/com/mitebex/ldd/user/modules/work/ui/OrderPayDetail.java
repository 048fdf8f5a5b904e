/*
 * Holds one payment line, an amount received and a payment method name, and turns it into a
 * two-part styled text for a list row.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.mitebex.ldd.user.BaseApp;
import com.mitebex.ldd.user.bean.SpannableBean;
import com.mitebex.ldd.user.utils.StringUtil;

public class OrderPayDetail {
    private double received;
    private String paymentName;

    @Override
    public String toString() {
        return "OrderPayDetail{" +
                "received=" + received +
                ", paymentName='" + paymentName + '\'' +
                '}';
    }

    public OrderPayDetail(double received, String paymentName) {
        this.received = received;
        this.paymentName = paymentName;
    }

    /**
     * The double is turned into its string form and then formatted by StringUtil as a price.
     */
    public String getReceived() {
        return StringUtil.getParseDoublePrice(received + "");
    }

    public String getPaymentName() {
        // A null or empty name is shown as "--".
        return TextUtils.isEmpty(paymentName) ? "--" : paymentName;
    }

    /**
     * Name plus two spaces in dark grey, then "¥" and the amount in orange-red, both at size 16.
     */
    public SpannableStringBuilder itemData() {
        SpannableBean sp = new SpannableBean();
        sp.context = BaseApp.getmContext();
        sp.firstT = getPaymentName() + "  ";
        sp.secondT = "¥" + getReceived();
        sp.firstColor = Color.parseColor("#333333");
        sp.secondColor = Color.parseColor("#FF6042");
        sp.firstSize = 16;
        sp.secondSize = 16;
        return StringUtil.getSPDoubleStyle(sp);
    }
}
