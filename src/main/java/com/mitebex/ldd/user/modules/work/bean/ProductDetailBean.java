/*
 * Serializable detail model shared by course products and membership cards. Most getters replace
 * empty fields with defaults ("--", "0" or a placeholder sentence), so the display builders never
 * see empty text. getCardType turns the stored card identifier into a short code (cash, part,
 * full, partTime, fullTime, or "-1"), and that code decides which rows, labels and price layouts
 * appear. The isCommon flag, read through isTD, picks every card-style colour, icon and
 * background. The spannable builders fill a SpannableBean with the application context from
 * BaseApp and pass it to StringUtil for styling.
 */
package com.mitebex.ldd.user.modules.work.bean;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitebex.ldd.user.BaseApp;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.bean.SpannableBean;
import com.mitebex.ldd.user.modules.add.entry.StoreBean;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.ViewUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */

public class ProductDetailBean implements Serializable {

    private String id;
    private String name;
    private String type;
    /**
     * Number of days, shown with the "天" suffix in both the course and membership row lists.
     */
    private int validity;
    private int vacation;
    private String price;
    private int autoStart;
    private String startDate;
    private String endDate;
    private String status; //状态
    private boolean onShop;
    private int storeNum; //可用门店数量
    private String description;
    private List<StoreBean> storeLimits;
    /**
     * Card-opening period in days; getMembershipList shows zero or a negative value as immediate
     * opening.
     */
    private int opened;
    /**
     * Bonus vacation days shown in the membership rows; the separate vacation field is not read by
     * those rows.
     */
    private int leave;
    private String cardType;
    private String coachName; //教练姓名
    private int maximum; //最多上课人数
    private String priceName;
    /**
     * Face value and admission fee are kept as numeric strings; getCardLeftValue parses them as
     * doubles through getFormatPrice.
     */
    private String par;
    private String admission;
    private String times;
    private int duration; // 课程时长 单位分钟
    private  boolean isCommon;//是否通店卡 true是通店卡
    private List<UsedLimitedBean> useLimits;
    public double minPrice;
    private String courseAvatar;

    //卡类型（partTime：非高峰次卡，fullTime：全日制次卡，part：非高峰卡 ，full：全日制卡，cash：现金卡）
    public List<NewDataInfo> getCourseList (){
        // Rows come out in a fixed order; the last row's flag is true only when there is more than
        // one store limit.
        List<NewDataInfo> list=new ArrayList<>();
        list.add(new NewDataInfo("课程名称",getName()));
        list.add(new NewDataInfo("上课教练",getCoachName()));
        // The price is shown as the raw string from getPrice, without two-decimal formatting, so a
        // missing price reads "¥0".
        list.add(new NewDataInfo("课程单价","¥"+getPrice()));
        list.add(new NewDataInfo("课程时长",duration+"分钟"));
        list.add(new NewDataInfo("单节有效期",validity+"天"));
        list.add(new NewDataInfo("最多上课人数",maximum+"人"));
        list.add(new NewDataInfo("可用门店",getAvalidStore(),storeLimits!=null&&storeLimits.size()>1));
        return list;
    }
    /**
     * Membership rows: fixed header rows, then rows that depend on the card code, then validity,
     * opening, vacation, stores and, for off-peak cards only, the entry-time limit.
     */
    public List<NewDataInfo> getMembershipList(){
        List<NewDataInfo> list=new ArrayList<>();
        list.add(new NewDataInfo("会籍卡名称",getName()));
        list.add(new NewDataInfo("会籍卡类型",getCardSType()));
        list.add(new NewDataInfo("会籍卡单价","¥"+getPrice()));
        // A switch on a String throws on null, but getCardType returns "-1" instead of null, so an
        // unknown or missing type just adds no extra rows.
        switch (getCardType()) {
            case "cash":
                list.add(new NewDataInfo("面值", getPar()+"元"));
                list.add(new NewDataInfo("入场费", getAdmission()+"元"));
                break;
            case "partTime":
            case "fullTime":
                list.add(new NewDataInfo("次数",getTimes()+"次"));
                break;
            default:
        }
        list.add(new NewDataInfo("有效期",validity+"天"));
        // For example opened = 0 gives "立即开卡" and opened = 30 gives "30天".
        list.add(new NewDataInfo("开卡期限",opened<=0?"立即开卡": opened+"天"));
        list.add(new NewDataInfo("附赠假期",leave+"天"));
        list.add(new NewDataInfo("可用门店",getAvalidStore(),storeLimits!=null&&storeLimits.size()>1));
        // Only part and partTime cards get the entry-time row; its flag is true when at least one
        // use limit exists.
        if(getCardType().equals("partTime")||getCardType().equals("part")){
            list.add(new NewDataInfo("进离店时间限制",getUsedLimited(),useLimits!=null&&useLimits.size()>0));
        }
        return list;
    }

    /**
     * A null or empty list keeps the placeholder, one store gives that store's name, and more than
     * one gives a count, e.g. three stores produce "3家门店".
     */
    private String getAvalidStore() {
        String avalidStoreStr="暂无门店";
        if(storeLimits!=null){
            if(storeLimits.size() ==1){
                avalidStoreStr=storeLimits.get(0).storeName;
            }else if(storeLimits.size() >1){
                avalidStoreStr=storeLimits.size() +"家门店";
            }
        }
        return avalidStoreStr;
    }

    /**
     * A type of 1 selects the usage-instructions heading and any other value selects the
     * course-introduction heading. The body is the description, or its placeholder text when the
     * description is empty.
     */
    public SpannableStringBuilder getUsedDetail(int type){
        SpannableBean bean=new SpannableBean();
        bean.context= BaseApp.getmContext();
        if(type==1){
            bean.firstT="使用说明\n";
        }else {
            bean.firstT="课程介绍\n";
        }
        bean.secondT=getDescription();
        bean.firstColor=Color.parseColor("#333333");
        bean.secondColor=Color.parseColor("#666666");

        bean.firstSize=16;
        bean.secondSize=13;
        return StringUtil.getSPDoubleStyle(bean);
    }

    /**
     * Maps the short code from getCardType to a display name; "-1" or any other code gives an
     * empty string.
     */
    public String getCardSType() {
        String name="";       //"cardTypeName":"cash, part, full, partTime, fullTime"

        switch (getCardType()) {

            case "cash":
                name = "现金卡";
                break;
            case "part":
                name = "非高峰卡";
                break;
            case "full":
                name = "全日制卡";
                break;
            case "partTime":
                name = "非高峰次卡";
                break;
            case "fullTime":
                name = "全日制次卡";
                break;
            default:
        }
        return name;
    }
    /**
     * Like getCardSType, but adds the face value for cash cards and the visit count for
     * count-based cards, e.g. partTime with times "10" gives "非高峰次卡 ｜ 次数: 10".
     */
    public String getListCardSType() {
        String name="";       //"cardTypeName":"cash, part, full, partTime, fullTime"
        switch (getCardType()) {
            case "cash":
                name = "现金卡 ｜ 面值: ¥ "+getPar();
                break;
            case "part":
                name = "非高峰卡";
                break;
            case "full":
                name = "全日制卡";
                break;
            case "partTime":
                name = "非高峰次卡 ｜ 次数: "+getTimes();
                break;
            case "fullTime":
                name = "全日制次卡 ｜ 次数: "+getTimes();
                break;
            default:
        }
        return name;
    }
    /**
     * Every style getter below branches on this flag.
     */
    public boolean isTD(){
        return isCommon;
    }
    /**
     * Applies text, colour, background and a drawable, all chosen by isTD, in a single call.
     */
    public void setCardTypeStyle(TextView textView){
        textView.setText(getCardTypeName());
        textView.setTextColor(getCardTypeColor());
        textView.setBackgroundResource(getCardTypeBg());
        ViewUtils.setDrawables(textView,0, getCardTypeIcon());
    }
    public void setDetailCardBg(RelativeLayout relativeLayout){
        relativeLayout.setBackgroundResource(getDetailCardBg());
    }

    public void setCardName(TextView textView){
        // Reads the raw field directly but applies the same "--" fallback as getName.
        textView.setText(!TextUtils.isEmpty(name) ? name : "--");
    }
    public void setCardLeftValue(TextView textView){
        textView.setText(getCardLeftValue());
    }
    public void setCardRightValue(TextView textView){
        textView.setText(getCardRightValue());
    }
    /**
     * Only cash cards show the price here; every other code, including "-1", leaves the view with
     * empty text.
     */
    public void setCardDetailRightValue(TextView textView){
        CharSequence charSequence="";
        if(!TextUtils.isEmpty(getCardType())&&getCardType().equals("cash")){
            charSequence=getCardDetailRightValue();
        }
        textView.setText(charSequence);
    }

    /**
     * Chooses the left-hand price layout by card code. Cash cards get two 14-size lines for face
     * value and admission fee. partTime and fullTime get a 28-size price followed by "元/N次". Any
     * other code, including "-1", gets the price followed by "元".
     */
    public SpannableStringBuilder getCardLeftValue(){
        SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder();
        SpannableBean bean=new SpannableBean();

        switch (getCardType()) {

            case "cash":
                bean.context= BaseApp.getmContext();
                bean.firstT="现金卡面值:"+getFormatPrice("%s元",getPar())+"\n";
                bean.secondT=getFormatPrice("入场费:%s元",getAdmission());
                bean.firstColor=bean.secondColor=getCardUsualColor();
                bean.secondSize=14;
                bean.firstSize=14;
                spannableStringBuilder= StringUtil.getSPDoubleStyle(bean);
                break;
            //有次数
            case "partTime":
            case "fullTime":
                bean.context= BaseApp.getmContext();
                // For example price "199" and times "10" give "199.00" followed by "元/10次". A
                // non-numeric price makes getParseDoublePrice throw NumberFormatException.
                bean.firstT=getParseDoublePrice(getPrice());
                bean.secondT=getFormatText("元/%s次",getTimes());
                bean.firstColor=bean.secondColor=getCardUsualColor();
                bean.firstSize=28;
                bean.secondSize=12;
                bean.fTypeFace=Typeface.NORMAL;
                bean.sTypeFace=Typeface.NORMAL;
                spannableStringBuilder= StringUtil.getSPDoubleStyle(bean);
                break;
            default:
                bean.context= BaseApp.getmContext();
                bean.firstT=getParseDoublePrice(getPrice());
                bean.secondT="元";
                bean.firstColor=bean.secondColor=getCardUsualColor();
                bean.firstSize=28;
                bean.secondSize=12;
                bean.fTypeFace=Typeface.NORMAL;
                bean.sTypeFace=Typeface.NORMAL;
                spannableStringBuilder= StringUtil.getSPDoubleStyle(bean);
        }
        return spannableStringBuilder;
    }

    /**
     * The three "¥ + price" builders differ only in font sizes and colour: card white at 12/24,
     * course orange at 12/19, card detail white at 16/28.
     */
    public SpannableStringBuilder getCardRightValue(){
        SpannableBean bean=new SpannableBean();
        bean.context=BaseApp.getmContext();
        bean.secondT=getParseDoublePrice(getPrice());
        bean.firstT="¥";
        bean.firstColor=bean.secondColor=getCardUsualColor();
        bean.firstSize=12;
        bean.secondSize=24;
        bean.fTypeFace=Typeface.NORMAL;
        bean.sTypeFace=Typeface.NORMAL;
        return StringUtil.getSPDoubleStyle(bean);
    }
    public SpannableStringBuilder getCourseCardRightValue(){
        SpannableBean bean=new SpannableBean();
        bean.context=BaseApp.getmContext();
        bean.secondT=getParseDoublePrice(getPrice());
        bean.firstT="¥";
        bean.firstColor=bean.secondColor= Color.parseColor("#FF6042");
        bean.firstSize=12;
        bean.secondSize=19;
        bean.fTypeFace=Typeface.NORMAL;
        bean.sTypeFace=Typeface.NORMAL;
        return StringUtil.getSPDoubleStyle(bean);
    }
    public SpannableStringBuilder getCardDetailRightValue(){
        SpannableBean bean=new SpannableBean();
        bean.context=BaseApp.getmContext();
        bean.secondT=getParseDoublePrice(getPrice());
        bean.firstT="¥";
        bean.firstColor=bean.secondColor=getCardUsualColor();
        bean.firstSize=16;
        bean.secondSize=28;
        bean.fTypeFace=Typeface.NORMAL;
        bean.sTypeFace=Typeface.NORMAL;
        return StringUtil.getSPDoubleStyle(bean);
    }
    /**
     * Three segments in one style, e.g. price "150" and duration 60 give "¥", "150.00" and "
     * 60分钟/节".
     */
    public SpannableStringBuilder getCourseLeftValue(){
        SpannableBean bean=new SpannableBean();
        bean.context= BaseApp.getmContext();
        bean.secondT=getParseDoublePrice(getPrice());
        bean.firstT="¥";
        bean.thirdT=" "+duration+"分钟/节";
        bean.firstColor=bean.secondColor=bean.thirdColor=getCardUsualColor();
        bean.firstSize=12;
        bean.secondSize=19;
        bean.thirdSize=12;
        bean.fTypeFace=Typeface.NORMAL;
        bean.sTypeFace=Typeface.NORMAL;
        bean.tTypeFace=Typeface.NORMAL;
        return StringUtil.getSP_3_Style(bean);
    }
    public String getCustomDuration(){
        return duration+"分钟/节";
    }
    /**
     * Empty input becomes "0.00" without parsing; otherwise the value is parsed and reformatted,
     * e.g. "%s元" with "100" gives "100.00元". The getters that feed it already replace empty values
     * with "0".
     */
    private String getFormatPrice(String format,String ori){
        String pp="0.00";
        if(!TextUtils.isEmpty(ori)){
            pp=getParseDoublePrice(ori);
        }
        return String.format(format,pp);
    }
    /**
     * Inserts the text as it is, without numeric parsing; empty input becomes "0".
     */
    private String getFormatText(String format,String ori){
        String pp="0";
        if(!TextUtils.isEmpty(ori)) pp=ori;
        return String.format(format,pp);
    }
    /**
     * The pattern always gives two decimals and at least one integer digit with no grouping, e.g.
     * "5" gives "5.00" and "0.5" gives "0.50". Non-numeric input throws NumberFormatException, so
     * callers pass getPrice or a non-empty value.
     */
    private String getParseDoublePrice(String ori){
        double d = Double.parseDouble(ori);
        DecimalFormat df = new DecimalFormat("######0.00");
        return df.format(d).toString();
    }


    /*
    * 特定样式
    * */
    public String getCardTypeName(){
        // Style getters: isCommon true selects the all-store variant of each text, colour, icon
        // and background, and false selects the regular one.
        return isTD()?"通店卡":"常规卡";
    }
    public int getCardUsualColor(){
        return Color.parseColor("#FFFFFF");
    }
    public int getCardTypeColor(){
        return Color.parseColor(isTD()?"#A78241":"#DD9878");
    }
    public int getCardTypeIcon(){
        return isTD()?R.mipmap.icon_tongdian_marks:R.mipmap.icon_tongdian_mark;
    }
    public int getCardTypeBg(){
        return isTD()?R.drawable.shape_corner14_solid_fff0c5:R.drawable.shape_corner14_solid_ffffdab6;
    }
    public int getCardBg(){
        return isTD()?R.mipmap.bg_member_ship_card_deatil_tongdian:R.mipmap.bg_member_ship_card_deatil;
    }
    public int getDetailCardBg(){
        return isTD()?R.mipmap.ic_push_card_header_td:R.mipmap.ic_push_card_header_single;
    }

    /**
     * Falls back to an empty string, unlike name and coachName, which fall back to "--".
     */
    public String getPriceName() {
        if(!TextUtils.isEmpty(priceName)) return priceName;
        return "";
    }
    /**
     * Only the first use limit is shown, even when several exist.
     */
    public String getUsedLimited(){
        if(useLimits==null||useLimits.size()==0){
            return "暂无进店时间";
        }else{
            return useLimits.get(0).getUsedLimited();
        }
    }
    public int getUsedStoresSize(){
        if(storeLimits!=null){
            return storeLimits.size();
        }
        return 0;
    }
    /**
     * Joins store names with ";" and no trailing separator, e.g. A, B, C gives "A;B;C"; a null or
     * empty list gives "".
     */
    public String getUsedStores(){
        StringBuilder builder=new StringBuilder();
        if(storeLimits!=null&&storeLimits.size()!=0){
            for (int i=0;i<storeLimits.size();i++){
                if(i<storeLimits.size()-1){
                    builder.append(storeLimits.get(i).storeName).append(";");
                }else{
                    builder.append(storeLimits.get(i).storeName);
                }
            }
        }
        return builder.toString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        if(!TextUtils.isEmpty(name)) return name;
        return "--";
    }
    public String getCoachName() {
        if(!TextUtils.isEmpty(coachName)) return coachName;
        return "--";
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getValidity() {
        return validity;
    }

    public void setValidity(int validity) {
        this.validity = validity;
    }

    public int getVacation() {
        return vacation;
    }

    public void setVacation(int vacation) {
        this.vacation = vacation;
    }

    /**
     * The "0" fallback means the price formatters parse a valid number instead of failing on an
     * empty string.
     */
    public String getPrice() {
        if(!TextUtils.isEmpty(price)) return price;
        return "0";
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAvalidDays(){
        return "有效期天数:  "+validity+"天";
    }
    /**
     * Callers switch on or call equals on this result, so it must never return null; empty or
     * unmatched identifiers give "-1".
     */
    public String getCardType() {
        if(TextUtils.isEmpty(cardType)) return "-1";
        String name="-1";       //"cardTypeName":"cash, part, full, partTime, fullTime"
        switch (cardType) {   //卡类型（partTime：非高峰次卡，fullTime：全日制次卡，part：非高峰卡 ，full：全日制卡，cash：现金卡）
            // Each fixed identifier string maps to exactly one of the five short codes used
            // throughout this class.
            case "2CB10501-B3D1-4E9B-A618-9EAF00ACA2D4":
                name = "partTime";
                break;
            case "9755AC61-6A18-4613-9858-9ECD01148DD2":
                name = "cash";
                break;
            case "F67FF901-8C0D-443B-A530-9EAF00AB8A25":
                name = "full";
                break;
            case "99326A5F-8FF6-4C88-BD20-9EAF00ABFC91":
                name = "fullTime";
                break;
            case "F9242CBF-80A1-4477-9A0F-9EAF00AC5658":
                name = "part";
                break;
            default:
        }
        return name;

    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public int getAutoStart() {
        return autoStart;
    }

    public void setAutoStart(int autoStart) {
        this.autoStart = autoStart;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isOnShop() {
        return onShop;
    }

    public void setOnShop(boolean onShop) {
        this.onShop = onShop;
    }

    public int getStoreNum() {
        return storeNum;
    }

    public void setStoreNum(int storeNum) {
        this.storeNum = storeNum;
    }

    /**
     * The placeholder becomes the body text in getUsedDetail when there is no description.
     */
    public String getDescription() {
        if(!TextUtils.isEmpty(description)) return description;
        return "暂无使用说明";
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<StoreBean> getStoreLimits() {
        return storeLimits;
    }

    public void setStoreLimits(List<StoreBean> storeLimits) {
        this.storeLimits = storeLimits;
    }

    /**
     * Face value, admission fee and times all default to "0", so the formatted rows and labels
     * show zero rather than blank text.
     */
    public String getPar() {
        if(!TextUtils.isEmpty(par)) return par;
        return "0";
    }

    public void setPar(String par) {
        this.par = par;
    }

    public String getAdmission() {
        if(!TextUtils.isEmpty(admission)) return admission;
        return "0";
    }

    public void setAdmission(String admission) {
        this.admission = admission;
    }

    public String getTimes() {
        if(!TextUtils.isEmpty(times)) return times;
        return "0";
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getCourseAvatar() {
        return "";
    }

}
