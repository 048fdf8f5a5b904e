/*
 * Shows resource library entries (RepositoryBean) in item_repository_layout rows, in one of two
 * modes. When isUnEditor is true, tapping a row toggles its selection, which is kept in checkArray
 * (keyed by the hash of item.id) and in mIds, up to maxCheckNum. Otherwise a tap hands the item to
 * CheckLisener.JumpNextPage. The fromType given at construction picks a coach or adviser name and
 * which date line a row shows. Mark and delete buttons appear according to permission checks and
 * report through onDistributeResource, so a CheckLisener must be set before rows are tapped.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.modules.work.bean.RepositoryBean;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.DateUtil;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.UserPermissionsUtil;
import com.mitebex.ldd.user.view.ItemUserInfoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源库adapter
 */
public class RepositoryAdapter extends BaseQuickAdapter<RepositoryBean, BaseViewHolder> {
    /**
     * True puts the list in selection mode: the checkbox shows and row taps toggle the selection
     * instead of opening the item.
     */
    public boolean isUnEditor;
    public String orderName;
    /**
     * Selected rows keyed by item.id.hashCode(); a key that was never put reads as false.
     */
    SparseBooleanArray checkArray = new SparseBooleanArray();
    String keyword;
    private CheckLisener checkLisener;
    /**
     * The cap on selections, 10 unless setMaxCheckNum changes it.
     */
    public int maxCheckNum = 10;//默认最大选择数量
    public List<RepositoryBean> mDatasList;
    /**
     * Becomes true once the selection count reaches maxCheckNum; unselected rows are then
     * disabled, so the user can only deselect.
     */
    public boolean isMax;
    /**
     * Selected ids in the order they were picked; this same list instance is passed to
     * onCheckChange.
     */
    private List<String> mIds = new ArrayList<>();

    /**
     * With the one- or two-argument constructors it stays "", so names come from advisorName and
     * no date line is set.
     */
    private String fromType = "";
    private boolean isCoach;

    public SparseBooleanArray getCheckArray() {
        return checkArray;
    }

    public RepositoryAdapter(List<RepositoryBean> repositoryBeens) {
        super(R.layout.item_repository_layout, repositoryBeens);

    }

    public RepositoryAdapter(List<RepositoryBean> repositoryBeens, Context context) {
        super(R.layout.item_repository_layout, repositoryBeens);

    }

    public RepositoryAdapter(List<RepositoryBean> repositoryBeens, String fromType) {
        super(R.layout.item_repository_layout, repositoryBeens);
        this.fromType = fromType;
        // fromType must be non-null here because equals is called on it.
        isCoach = fromType.equals("coach");
    }


    public void setCheckLisener(CheckLisener checkLisener) {
        this.checkLisener = checkLisener;
    }

    /**
     * Resets all selection state without redrawing, so the caller must refresh the list
     * afterwards.
     */
    public void clearSelectStatus() {
        checkArray.clear();
        mIds.clear();
        isMax = false;
    }

    public void setMaxCheckNum(int maxCheckNum) {
        this.maxCheckNum = maxCheckNum;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @SuppressLint("StringFormatMatches")
    @Override
    protected void convert(BaseViewHolder helper, final RepositoryBean item) {


        // Captured at bind time and used by the click handlers for notifyItemChanged and
        // onDistributeResource.
        final int position = helper.getAdapterPosition();
        final RelativeLayout itemMain = helper.getView(R.id.item_main);
        final CheckBox cbRepository = helper.getView(R.id.cb_item_select);
        final ItemUserInfoView itemInfo = helper.getView(R.id.item_user_info);
        helper.setGone(R.id.cb_item_select, isUnEditor);

        final int hashKey = item.id.hashCode();
        final String hashKeyValue = item.id;

        // Below the cap every row stays enabled; at the cap only rows already checked stay
        // enabled, so they can be unchecked.
        itemMain.setEnabled(!isMax || checkArray.get(hashKey));
        cbRepository.setEnabled(!isMax || checkArray.get(hashKey));
        cbRepository.setChecked(checkArray.get(hashKey));
        itemMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isUnEditor) {

                    checkLisener.JumpNextPage(item);
                    return;

                }

                // The toggle is decided by the checkbox's current state. The checkbox itself is
                // not flipped here; the refresh below rebinds it from checkArray.
                if (!cbRepository.isChecked()) {
                    checkArray.put(hashKey, true);
                    mIds.add(hashKeyValue);
                } else {
                    checkArray.delete(hashKey);
                    mIds.remove(hashKeyValue);
                }
                isMax = checkArray.size() >= maxCheckNum;
                // One-row refresh is enough unless the count is at the cap or one below it. With
                // maxCheckNum 10, going from 9 to 10 sets isMax, and going from 10 to 9 must
                // re-enable the other rows, so both redraw every row.
                if (!isMax && checkArray.size() != maxCheckNum - 1) {
                    notifyItemChanged(position);
                } else {
                    notifyDataSetChanged();
                }

                checkLisener.onCheckChange(checkArray.size(), mIds);

            }
        });


        itemInfo.setTvEndTop(item.memberStatus);

        // Coach lists show coachname and all others advisorName, with "(无)" when the name is
        // empty.
        String name = fromType.equals("coach") ?
                (!TextUtils.isEmpty(item.coachname) ? item.coachname : "(无)") :
                (!TextUtils.isEmpty(item.advisorName) ? item.advisorName : "(无)");

        itemInfo.setTvEndBottom(name);

        // "sort" picks the date line by orderName: "ContactDateTime" gives the last contact date,
        // and anything else gives the registration date. "coach" shows the storage date text. Any
        // other fromType sets no bottom-left text.
        switch (fromType) {
            case "sort":                             //直属服排序
                if (!StringUtil.isEmpty(orderName) && orderName.equals("ContactDateTime")) {

                    itemInfo.setTvLeftBottom(
                            !TextUtils.isEmpty(item.ContactDateTime) ?
                                    new StringBuffer("最近联系 ")
                                            .append(DateUtil.getStrDate(item.ContactDateTime, "yyyy-MM-dd"))
                                            .toString()
                                    : "无联系记录");
                } else if (!StringUtil.isEmpty(orderName) && orderName.equals("Regdate")) {

                    itemInfo.setTvLeftBottom(
                            !TextUtils.isEmpty(item.Regdate) ?
                                    new StringBuffer("注册于 ")
                                            .append(DateUtil.getStrDate(item.Regdate, "yyyy-MM-dd"))
                                            .toString()
                                    : "(无)");
                } else {                                           //默认 ,注册时间
                    itemInfo.setTvLeftBottom(
                            !TextUtils.isEmpty(item.Regdate) ?
                                    new StringBuffer("注册于 ")
                                            .append(DateUtil.getStrDate(item.Regdate, "yyyy-MM-dd"))
                                            .toString()
                                    : "(无)");

                }
                break;

            case "coach":                            //教练排序
                itemInfo.setTvLeftBottom(
                        !TextUtils.isEmpty(item.indateStr) ?
                                new StringBuffer("入库日期")
                                        .append(item.indateStr).toString()
                                : "(无)");


                break;
        }


        // The Chinese name is passed with the current keyword and Color.GREEN.
        itemInfo.setTvLeftTop(item.CHNName, keyword, Color.GREEN);


        itemInfo.loadHeaderImg(
                UserConfig.getInstance().getUserinfo().getSaas(),
                item.headPhoto, !StringUtil.isEmpty(item.getSex()) && item.getSex().equals("男") ?
                        R.drawable.iv_boy :
                        R.drawable.iv_girl);

        LinearLayout llPromotion = helper.getView(R.id.ll_promotion);       //促销


        //添加展示活动
        if (!StringUtil.isEmpty(item.promotion)) {
            llPromotion.setVisibility(View.VISIBLE);
            helper.setText(
                    R.id.tv_active,
                    String.format(ApplicationInfo
                            .getmContext()
                            .getResources()
                            .getString(R.string.tv_active_detail), item.promotion));
        } else {
            llPromotion.setVisibility(View.GONE);
        }


        Button mark = helper.getView(R.id.btn_mark);
        Button delete = helper.getView(R.id.btn_del);

        // Each button is shown only when the user holds a permission code. Coach lists check one
        // code for both buttons, so there mark and delete appear or vanish together.
        mark.setVisibility(UserPermissionsUtil.isSamePermission(
                isCoach ? "1da65a1d605911e6ba1bf832e46e757b9000" :
                        "8e3287f9ca2511e5b156001d7d447cf79835") ?
                View.VISIBLE : View.GONE);

        delete.setVisibility(UserPermissionsUtil.isSamePermission(
                isCoach ? "1da65a1d605911e6ba1bf832e46e757b9000" :
                        "9d607388ca2511e5b156001d7d447cf79860") ?
                View.VISIBLE : View.GONE);

        mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e(TAG, "onClick: ---fromType--->" + fromType);
                // Type 1 is mark and type 2 is delete, each sent with the item id and the
                // bind-time position.
                checkLisener.onDistributeResource(1, hashKeyValue, position);

            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                checkLisener.onDistributeResource(2, hashKeyValue, position);
            }
        });

    }


    /**
     * Callbacks from the adapter to its screen for selection changes, row opening and mark or
     * delete taps.
     */
    public interface CheckLisener {
        /**
         * Called after each toggle with the new count and the live mIds list, which later toggles
         * keep changing.
         */
        void onCheckChange(int number, List<String> ids);

        void JumpNextPage(RepositoryBean item);

        //资源库点击标记和抛弃

        void onDistributeResource(int type, String resourceId, int pos);


    }
}
