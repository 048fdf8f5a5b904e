/*
 * Shows an experience card's details as two fixed label/value lists. The top list holds card
 * facts; the lower one shows when, where and through which promotion the card was claimed.
 * initView reads the card id and sets up both lists, and initData requests the detail from
 * CustomerService behind a loading dialog. On success, processData turns the response into value
 * strings, addItem pairs them with the label arrays, and both adapters receive the filled lists.
 * Cards of type 2 get an extra remaining-times row.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.modules.work.adapter.FeelCardAdapter;
import com.mitebex.ldd.user.modules.work.bean.ExperienceCardDetail;
import com.mitebex.ldd.user.modules.work.bean.NewDataInfo;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.utils.DateUtil;
import com.mitebex.ldd.user.view.TitleManager;
import com.mitebex.ldd.user.view.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 体验卡详情界面
 */

public class FeelingDetailActivity extends BaseActivity {

    private static final java.lang.String TAG = FeelingDetailActivity.class.getName();

    private TitleManager titleManaget;
    private String cardId;
    private FeelCardAdapter mTopAdapter, mNextAdapter;
    private List<NewDataInfo> mTop = new ArrayList<>();
    private List<NewDataInfo> mMid = new ArrayList<>();
    /**
     * Copied from the response in setData before processData reads type to size the rows.
     */
    private int status, type;
    /**
     * Values for the rows, filled by processData in the same order as the label arrays.
     */
    String[] rmid, rtop;
    /**
     * Labels for type 2 cards, which include remaining times. Other types use ltop1, which has one
     * row fewer.
     */
    String[] ltop2 = {"体验卡名称", "有效期", "剩余有效期", "剩余次数", "体验卡状态"};
    String[] ltop1 = {"体验卡名称", "有效期", "剩余有效期", "体验卡状态"};
    @BindView(R.id.rv_top_list)
    RecyclerView rvTopList;
    @BindView(R.id.rv_mid_list)
    RecyclerView rvMidList;
    String[] lmid = {"领取时间", "领取门店", "领取活动"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feelcard_detail;
    }

    @Override
    protected void initData() {
        getUserDetailInfo();
    }
    
    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

        // The caller must put "cardId" in the intent extras. Without extras, getExtras returns
        // null and this line throws.
        cardId = getIntent().getExtras().getString("cardId");
        titleManaget = new TitleManager(this, getResources().getString(R.string.tv_experience_card_detail), this);

        rvTopList .setItemViewCacheSize(10);
        // Vertical scrolling is turned off, so the list does not scroll on its own. Nested
        // scrolling is disabled below for the same reason.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTopList .setLayoutManager(layoutManager);
        rvTopList .addItemDecoration(new DividerItemDecoration(this, LinearLayout.VERTICAL));

        mTopAdapter = new FeelCardAdapter(mTop);
        rvTopList .setAdapter(mTopAdapter);

        rvMidList.setHasFixedSize(true);
        rvTopList .setHasFixedSize(true);

        rvMidList.setNestedScrollingEnabled(false);
        rvTopList .setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvMidList.setItemViewCacheSize(10);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMidList.setLayoutManager(layoutManager1);
        rvMidList.addItemDecoration(new DividerItemDecoration(this, LinearLayout.VERTICAL));

        mNextAdapter = new FeelCardAdapter(mMid);
        rvMidList.setAdapter(mNextAdapter);
    }

    @Override
    @OnClick(R.id.title_left_text)
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_text) {
            finish();
        }
    }

    private void getUserDetailInfo() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        CustomerService.getExperienceDetail(RequestParams.getExCardDetail(cardId)).subscribe(new DefaultHttpSubscriber<ExperienceCardDetail>() {
            @Override
            public void onComplete(ExperienceCardDetail data, ApiException e) {
                super.onComplete(data, e);
                dismissNetDialog();
                // On error the message is toasted and nothing is shown. A null body with no error
                // also leaves the lists empty.
                if (e != null) {
                    toast(e.getMessage());
                    return;
                }
                if (null != data) {
                    setData(data);
                }
            }
        });
    }

    /**
     * type must be set before processData, which uses the field to pick the row count.
     */
    private void setData(ExperienceCardDetail data) {
        status = data.status;
        type = data.type;

        processData(data);
        addItem();
        mTopAdapter.setNewData(mTop);
        mNextAdapter.setNewData(mMid);
    }

    private void processData(ExperienceCardDetail data) {
        // The row count matches the label array: 5 for type 2 and 4 otherwise, so addItem never
        // reads past the end of rtop.
        if (type == 2) {
            rtop = new String[5];
        } else {
            rtop = new String[4];
        }
        rtop[0] = data.name;
        rtop[1] = DateUtil.getStrDate(data.startDate, "yyyy-MM-dd") + "~" + DateUtil.getStrDate(data.endDate, "yyyy-MM-dd");

        // A type 2 card with times -1 shows "0天" remaining. Otherwise, days -1 means the day count
        // is computed from the start and end dates, and any other value is shown directly, so days
        // 7 becomes "7天".
        if (data.times == -1 && data.type == 2) {
            rtop[2] = ("0天");
        } else {
            if (data.days == -1) {
                //计算天数差值
                rtop[2] = (DateUtil.dateDiff(data.startDate, data.endDate, "yyyy-MM-dd hh:mm:ss", 1));
            } else {
                rtop[2] = (new StringBuffer(String.valueOf(data.days)).append("天").toString());
            }
        }

        // For type 2, row 3 holds remaining times (times 3 becomes "3次", -1 becomes "0次") and
        // status moves to row 4; otherwise status is row 3. A status other than 1 or 2 leaves that
        // row null.
        if (type == 2) {
            if (data.times == -1) {
                rtop[3] = "0次";
            } else {
                rtop[3] = (String.valueOf(data.times + "次"));
            }
            if (data.status == 1) {
                rtop[4] = ("正常");
            } else if (data.status == 2) {
                rtop[4] = ("已失效");
            }
        } else {
            if (data.status == 1) {
                rtop[3] = ("正常");
            } else if (data.status == 2) {
                rtop[3] = ("已失效");
            }
        }
        rmid = new String[3];
        // The claim time keeps hours and minutes, unlike the day-only validity dates above.
        rmid[0] = DateUtil.getStrDate(data.regdate, "yyyy-MM-dd HH:mm");
        rmid[1] = data.storeName;
        rmid[2] = data.promotion;
    }

    /**
     * Appends to mTop and mMid without clearing them first. Each label is paired with the value at
     * the same index.
     */
    private void addItem() {
        if (type == 2) {
            for (int i = 0; i < ltop2.length; i++) {
                NewDataInfo newDataInfo = new NewDataInfo();
                newDataInfo.left = ltop2[i];
                newDataInfo.right = rtop[i];
                mTop.add(newDataInfo);
            }
        } else {
            for (int i = 0; i < ltop1.length; i++) {
                NewDataInfo newDataInfo = new NewDataInfo();
                newDataInfo.left = ltop1[i];
                newDataInfo.right = rtop[i];
                mTop.add(newDataInfo);
            }
        }
        for (int i = 0; i < lmid.length; i++) {
            NewDataInfo newDataInfo = new NewDataInfo();
            newDataInfo.left = lmid[i];
            newDataInfo.right = rmid[i];
            mMid.add(newDataInfo);
        }
    }

    @Override
    protected void otherViewClick(View view) {

    }





}
