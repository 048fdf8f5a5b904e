/*
 * Holds one approval request and turns it into display text and styles. The status code 0 to 3
 * picks a label, a text colour and a bordered background, which setTvStatus applies together;
 * other codes fall back to "--" and gray. The type code picks the content: 0 is a card push, 1 a
 * course push, and 2 to 4 a change of salesperson. getApprovalDetail and getBottomPrice each join
 * two strings into one two-style span through StringUtil, using the app context from BaseApp.
 * Empty fields show as "--" or "0.00" instead of blanks.
 */
package com.mitebex.ldd.user.modules.work.bean;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import com.mitebex.ldd.user.BaseApp;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.bean.SpannableBean;
import com.mitebex.ldd.user.utils.DateUtil;
import com.mitebex.ldd.user.utils.StringUtil;

public class ApprovalBean {

  private String creatorName;
  private String creatorPic;
  private String eoPrice;
  public String id;
  private String originName;
  private String productName;
  private String productPrice;
  private String productType;
  private int quantity;
  private String regDate;
  public int status;
  private String storeName;
  private String targetName;
  public int type;
  private String typeName;

  /**
   * Null or empty becomes "", so callers always get a non-null string.
   */
  public String getCreatorPic() {
    if (!TextUtils.isEmpty(creatorPic)) {
      return creatorPic;
    } else {
      return "";
    }
  }

  /**
   * A non-empty price is formatted by StringUtil.getParseDoublePrice; a null or empty one shows as
   * "0.00".
   */
  public String getProductPrice() {
    if (!TextUtils.isEmpty(productPrice)) {
      return StringUtil.getParseDoublePrice(productPrice);
    } else {
      return "0.00";
    }
  }

  /**
   * Same rule as getProductPrice, applied to the push price that getPushPriceValue shows.
   */
  public String getEoPrice() {
    if (!TextUtils.isEmpty(eoPrice)) {
      return StringUtil.getParseDoublePrice(eoPrice);
    } else {
      return "0.00";
    }
  }

  public String getStoreName() {
    if (!TextUtils.isEmpty(storeName)) {
      return storeName;
    } else {
      return "--";
    }
  }

  /**
   * Converts regDate between the two patterns through DateUtil; what a null or unparsable date
   * gives depends on DateUtil.
   */
  public String getTimeS() {
    return DateUtil.getStrDate(regDate, "yyyy.MM.dd HH:mm", "yyyy-MM-dd HH:mm");
  }

  private String getCourseNameS() {
    return "课程: " + (!TextUtils.isEmpty(productName) ? productName : "--");
  }

  /**
   * quantity is an int, so a missing count shows as 0 ("课时: 0") rather than "--".
   */
  private String getCourseNum() {
    return "课时: " + quantity;
  }

  private String getCardNameS() {
    return "会籍卡: " + (!TextUtils.isEmpty(productName) ? productName : "--");
  }

  private String getCardTypeS() {
    return "类型: " + (!TextUtils.isEmpty(productType) ? productType : "--");
  }

  private String getSaleNameS() {
    return "原销售员: " + (!TextUtils.isEmpty(originName) ? originName : "--");
  }

  private String getSaleTypeS() {
    return "更换销售员为: " + (!TextUtils.isEmpty(targetName) ? targetName : "--");
  }

  /**
   * Labels: 0 pending, 1 approved, 2 withdrawn, 3 rejected, and any other code "--". The same
   * codes drive getStatusColor and getStatusB, so a new status needs all three switches changed.
   */
  private String getPushStatus() {
    switch (status) {
      case 0://待审批
        return "审批中";
      case 1://通过
        return "已通过";
      case 2://撤回
        return "已撤回";
      case 3://驳回
        return "已拒绝";
      default:
        return "--";
    }
  }

  /**
   * Starts from gray c_9, so unknown codes keep the same colour as withdrawn status 2.
   */
  private int getStatusColor() {
    int color = BaseApp.getmContext().getResources().getColor(R.color.c_9);
    switch (status) {
      case 0:
        color = BaseApp.getmContext().getResources().getColor(R.color.color_orange_f7b500);
        break;
      case 1:
        color = BaseApp.getmContext().getResources().getColor(R.color.color_green_1cae74);
        break;
      case 2:
        color = BaseApp.getmContext().getResources().getColor(R.color.c_9);
        break;
      case 3:
        color = BaseApp.getmContext().getResources().getColor(R.color.color_brown_ff6042);
        break;
      default:
        break;
    }
    return color;
  }

  /**
   * Starts from the gray border, which unknown codes keep; each known status replaces it with its
   * own border.
   */
  private int getStatusB() {
    int background = R.drawable.shape_bg_btn_border_gray;
    switch (status) {
      case 0:
        background = R.drawable.shape_bg_btn_border_orange;
        break;
      case 1:
        background = R.drawable.shape_bg_btn_border_green;
        break;
      case 2:
        background = R.drawable.shape_bg_btn_border_gray;
        break;
      case 3:
        background = R.drawable.shape_bg_btn_border_brown;
        break;
      default:
        break;
    }
    return background;
  }

  /**
   * Sets the label, colour and background from the same status, so the three always match.
   */
  public void setTvStatus(TextView tvStatus) {
    tvStatus.setText(getPushStatus());
    tvStatus.setTextColor(getStatusColor());
    tvStatus.setBackgroundResource(getStatusB());
  }

  /**
   * The first span is the applicant plus the request kind; the second, in smaller and lighter
   * text, holds the details. For example, type 1 with productName "Yoga" and quantity 10 gives
   * that title line, then "课程: Yoga\n课时: 10".
   */
  public SpannableStringBuilder getApprovalDetail() {
    SpannableBean spannableBean = new SpannableBean();
    spannableBean.context = BaseApp.getmContext();
    spannableBean.firstT = getOperaterName();
    spannableBean.secondT = getOperateNext();
    spannableBean.firstColor = Color.parseColor("#333333");
    spannableBean.secondColor = Color.parseColor("#666666");
    spannableBean.firstSize = 16;
    spannableBean.secondSize = 14;
    return StringUtil.getSPDoubleStyle(spannableBean);
  }

  /**
   * The trailing newline puts the second span on its own line. An unknown type still yields
   * "--\n", and an empty creatorName shows as "--".
   */
  private String getOperaterName() {
    String v = "--";
    switch (type) {
      case 0://推卡
        v = (!TextUtils.isEmpty(creatorName) ? creatorName : "--") + "提交的推卡申请";
        break;
      case 1://推课
        v = (!TextUtils.isEmpty(creatorName) ? creatorName : "--") + "提交的推课申请";
        break;
      case 2:
      case 3:
      case 4:
        v = (!TextUtils.isEmpty(creatorName) ? creatorName : "--") + "提交的更换销售员申请";
        break;
      default:
        break;
    }
    v += "\n";
    return v;
  }

  /**
   * Gives two lines per type: card name and card type, course name and lesson count, or original
   * and new salesperson. Unknown types give "--".
   */
  private String getOperateNext() {
    String v = "--";
    switch (type) {
      case 0://推卡
        v = getCardNameS() + "\n" + getCardTypeS();
        break;
      case 1://推课
        v = getCourseNameS() + "\n" + getCourseNum();
        break;
      case 2:
      case 3:
      case 4:
        v = getSaleNameS() + "\n" + getSaleTypeS();
        break;
      default:
        break;
    }
    return v;
  }

  /**
   * Builds the same span as getApprovalDetail, from the same two strings and the same styles.
   */
  public SpannableStringBuilder getApprovalPrice() {
    SpannableBean spannableBean = new SpannableBean();
    spannableBean.context = BaseApp.getmContext();
    spannableBean.firstT = getOperaterName();
    spannableBean.secondT = getOperateNext();
    spannableBean.firstColor = Color.parseColor("#333333");
    spannableBean.secondColor = Color.parseColor("#666666");
    spannableBean.firstSize = 16;
    spannableBean.secondSize = 14;
    return StringUtil.getSPDoubleStyle(spannableBean);
  }

  /**
   * Footer with small dark label text, then the push price in larger text with its own colour. For
   * example, type 0 with an empty productPrice gives "原价¥0.00  推单价¥ " followed by the eoPrice.
   */
  public SpannableStringBuilder getBottomPrice() {
    SpannableBean spannableBean = new SpannableBean();
    spannableBean.context = BaseApp.getmContext();
    spannableBean.firstT = getBottomValue();
    spannableBean.secondT = getPushPriceValue();
    spannableBean.firstColor = Color.parseColor("#333333");
    spannableBean.secondColor = Color.parseColor("#FF6042");
    spannableBean.firstSize = 12;
    spannableBean.secondSize = 16;
    return StringUtil.getSPDoubleStyle(spannableBean);
  }

  /**
   * Types 0 and 1 return early with the original price and the push-price label. Types 2 to 4 get
   * only the order-amount label, and other types give an empty string.
   */
  private String getBottomValue() {
    StringBuilder v = new StringBuilder();
    switch (type) {
      case 0://推卡
      case 1://推课
        v.append("原价¥");
        v.append(getProductPrice());
        v.append("  ");
        v.append("推单价¥ ");
        return v.toString();
      case 2:
      case 3:
      case 4:
        v.append("订单金额¥ ");
        break;
      default:
        break;
    }

    return v.toString();
  }

  /**
   * Every type from 0 to 4 returns getEoPrice, so all show the same figure; unknown types show
   * "0.00".
   */
  private String getPushPriceValue() {
    switch (type) {
      case 0://推卡
      case 1://推课
        return getEoPrice();

      case 2:
      case 3:
      case 4:
        return getEoPrice();
      default:
        break;
    }
    return "0.00";
  }
}
