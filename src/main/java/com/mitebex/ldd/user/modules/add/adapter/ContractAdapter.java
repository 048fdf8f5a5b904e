/*
 * Binds customer rows for a RecyclerView list with an optional multi-select mode. Selection lives
 * in an external SparseBooleanArray, keyed by each customer id's hashCode, that the caller passes
 * in. The isMax, isUnEditor, orderName and keyword fields are read on every bind, so callers
 * change them and then refresh the adapter. Each row shows the member status and, in "sort" form
 * type, the advisor name. Its second line shows either a contact time or the mobile number, chosen
 * by orderName. The name and mobile are highlighted in green when a keyword is set.
 */
package com.mitebex.ldd.user.modules.add.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.BaseApp;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.modules.work.bean.CustomerBean;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.view.ItemUserInfoView;

import java.util.List;

public class ContractAdapter extends BaseQuickAdapter<CustomerBean, BaseViewHolder> {
    public List<CustomerBean> data;
    public String orderName;
    /**
     * Selection map keyed by item.id.hashCode(); it must be set through setCheckArray before
     * convert runs while isMax is true, and before clearSelectStatus is called.
     */
    private SparseBooleanArray checkArray;
    /**
     * When true, only rows that are already checked stay enabled, so the user can deselect but not
     * add more.
     */
    public boolean isMax;
    public boolean isUnEditor;//是否为编辑状态
    public boolean isOnlyMemebrShip;
    String keyword;
    /**
     * Replaced by the constructor argument; only the value "sort" changes what is shown.
     */
    String formType = "-1";

    public ContractAdapter(List<CustomerBean> data, String formType) {
        super(R.layout.contract_record_item_hint, data);
        this.formType = formType;

    }

    public void setCheckArray(SparseBooleanArray checkArray) {
        this.checkArray = checkArray;
    }

    public void clearSelectStatus() {
        // Clears the caller's shared array in place; the rows change only after the adapter is
        // refreshed.
        checkArray.clear();
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


    @SuppressLint("StringFormatMatches")
    @Override
    protected void convert(BaseViewHolder helper, CustomerBean item) {
        // Short-circuit: when isMax is false the array is not read; when it is true, an unchecked
        // row (get returns false) is disabled.
        helper.itemView.setEnabled(!isMax || checkArray.get(item.id.hashCode()));

        CheckBox checkBox = helper.getView(R.id.cb_item_select);
        checkBox.setVisibility(isUnEditor ? View.VISIBLE : View.GONE);
        checkBox.setEnabled(!isMax || checkArray.get(item.id.hashCode()));
        // An unset or empty selection map renders every box unchecked instead of reading a null
        // array.
        checkBox.setChecked(checkArray != null && checkArray.size() != 0 && checkArray.get(item.id.hashCode()));

        ItemUserInfoView viewById = helper.getView(R.id.item_user_info);
        viewById.setTvEndTop(item.memberStatus);
        // The bottom-right text appears only in "sort" form type; otherwise it is hidden, but it
        // is still given "(无)".
        viewById.setTvEndBottomVisible(formType.equals("sort"));
        viewById.setTvEndBottom(formType.equals("sort") && !StringUtil.isEmpty(item.advisorname) ? item.advisorname : "(无)");

        // orderName "contactTime" shows the last contact time and "nextContactTime" the next one;
        // any other value, or no value, falls back to the mobile number with keyword highlighting.
        if (!TextUtils.isEmpty(orderName)) {
            if (orderName.equals("contactTime")) {
                viewById.setTvLeftBottom(item.getLastContractTime());
            } else if (orderName.equals("nextContactTime")) {
                viewById.setTvLeftBottom(item.getNextContractTime());
            } else {
                viewById.setTvLeftBottom(item.getMobile(), keyword, !TextUtils.isEmpty(keyword) ? Color.GREEN : BaseApp.getmContext().getResources().getColor(R.color.c_title));
            }
        } else {
            viewById.setTvLeftBottom(item.getMobile(), keyword, !TextUtils.isEmpty(keyword) ? Color.GREEN : BaseApp.getmContext().getResources().getColor(R.color.c_title));
        }
        viewById.setTvLeftTop(item.getName(), keyword, TextUtils.isEmpty(keyword) ? BaseApp.getmContext().getResources().getColor(R.color.c_title) : Color.GREEN);
        // A missing sex, or any value other than "男", gets the girl placeholder avatar.
        viewById.loadHeaderImg(UserConfig.getInstance().getUserinfo().getSaas(), item.headPhoto, (StringUtil.isEmpty(item.getSex()) || !item.getSex().equals("男")) ? R.drawable.iv_girl : R.drawable.iv_boy);
        LinearLayout ll_promotion = helper.getView(R.id.ll_promotion);
        // The promotion row is shown only for a non-empty promotion, which is inserted into the
        // tv_active_detail format string.
        if (!StringUtil.isEmpty(item.promotion)) {
            ll_promotion.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_active, String.format(ApplicationInfo.getmContext().getResources().getString(R.string.tv_active_detail), item.promotion));
        } else
            ll_promotion.setVisibility(View.GONE);
    }
}
