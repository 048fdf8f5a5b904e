/*
 * Read-side view of a customer card: the fields are public but only getters are defined, and
 * several of them turn raw values into display text with a fallback or a prefix.
 */
package com.mitebex.ldd.user.modules.work.bean;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.mitebex.ldd.user.BaseApp;
import com.mitebex.ldd.user.utils.StringUtil;

import java.io.Serializable;

/**
 * @description: 客户卡券信息
 */
public class CustomerCardBean implements Serializable {
    public String id;
    //有效天数
    public int validity;
    //会员卡名称
    public String name;
    //请假天数
    public int leave;
    //是否立即生效    0=是
    public Integer opened;
    //售价(标价)
    public double price;
    //最低售价
    public double lowprice;

    public String getId() {
        return id;
    }

    public String getName() {
        // A null or empty name is shown as "--".
        return !TextUtils.isEmpty(name) ? name : "--";
    }

    public int getLeave() {
        return leave;
    }

    public Integer getOpened() {
        return opened;
    }

    public int getValidity() {
        return validity;
    }

    public double getPrice() {
        return price;
    }

    public double getLowprice() {
        return lowprice;
    }

    public String getFormatLeaveDay() {
        return new StringBuffer("请假天数：").append(leave).toString();
    }

    public String getFormatValidity() {
        // The null check comes first because comparing a null Integer with 0 would unbox it and
        // throw; e.g. opened 0 and validity 30 give "有效期：立即生效 30天有效期", while null or 1 give
        // "有效期：30天有效期".
        boolean isImmediate = opened != null && opened == 0;
        return new StringBuffer("有效期：").append(isImmediate ? "立即生效 " : "").append(validity).append("天有效期").toString();
    }

    public String getFormatPrice() {
        // Uses Java's default double text, so 99 shows as "¥ 99.0".
        return "¥ " + price;
    }

    public SpannableStringBuilder getFormatStytlePrice(int firstSize, int secondSize, int firstColor,
                                                                 int secondColor) {
        // firstColor and secondColor are color resource ids resolved through the app context; the
        // price is passed as a string with 2 places to StringUtil.roundDoubleHalfUp before
        // styling.
        return StringUtil.getDoubleStyle(BaseApp.getmContext(), "¥ ", "" + StringUtil.roundDoubleHalfUp(price + "", 2),firstSize,secondSize,BaseApp.getmContext().getResources().getColor(firstColor),BaseApp.getmContext().getResources().getColor(secondColor));
    }
}
