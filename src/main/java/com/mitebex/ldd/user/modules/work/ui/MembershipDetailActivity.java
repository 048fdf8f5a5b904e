/*
 * Shows one purchased membership's details as label/value lists. It fetches the record by the user
 * and purchase ids from the intent, then setData runs processData, which fills rtop and rmid from
 * the card type and status. addItem then pairs those arrays with the label arrays into mTop and
 * mMid. When the record carries a time limit, getWeekData parses it into per-day rows in mBot,
 * sorted by day number. initView must run before the reply arrives, because setData feeds the
 * adapters it creates.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.view.MotionEvent;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.modules.work.adapter.MembershipAdapter;
import com.mitebex.ldd.user.modules.work.bean.MemberShipDetail;
import com.mitebex.ldd.user.modules.work.bean.NewDataInfo;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.view.ScorollEditText;
import com.mitebex.ldd.user.view.TitleManager;
import com.mitebex.ldd.user.view.decoration.DividerItemDecoration;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MembershipDetailActivity extends BaseActivity implements View.OnTouchListener{
    private static final String TAG = MembershipDetailActivity.class.getName();
    @BindView(R.id.rv_top_list)
    RecyclerView rvTopList;
    @BindView(R.id.cv_bottom)
    CardView cvBottom;
    @BindView(R.id.rv_bottom)
    RecyclerView rvBottom;
    @BindView(R.id.et_store_name)
    ScorollEditText etStoreName;
    @BindView(R.id.et_note)
    ScorollEditText etNote;
    @BindView(R.id.rv_mid_list)
    RecyclerView rvMidList;
    private TitleManager titleManaget;
    private String userId;
    private MembershipAdapter mTopAdapter;
    private MembershipAdapter mNextAdapter;
    private MembershipAdapter mBottomAdapter;
    /**
     * These row lists are shared with the adapters, which are built over these same list objects
     * in initView. They are only appended to and never cleared.
     */
    private List<NewDataInfo> mTop = new ArrayList<>();
    private List<NewDataInfo> mMid = new ArrayList<>();
    private List<NewDataInfo> mBot = new ArrayList<>();
    /**
     * status and type come from the fetched record and choose the rows: types 0 and 2 give four
     * top rows, 1 and 3 five with a count, 4 five with an amount plus seven middle rows.
     */
    private int status;
    private String buyId;

    private int type;
    /**
     * Time-limit spec: comma-separated groups, each a ';' list of day numbers 1 to 7, then '#' and
     * a time range. setData replaces it with the server's timeLimit before parsing.
     */
    private String weekStr = "2;3;4#00:00:00-23:59:00,1;6;7#19:00:00-23:17:00";
    /**
     * Holds the result of the last ';' split in getWeekData and is overwritten on each inner step.
     */
    String[] weekDays;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_membership_detail;
    }

    /**
     * Splits every group on '#' and passes each part, split on ';', to packedgeData with the
     * group's last part as the time. For "2;3;4#00:00:00-23:59:00" the day part adds rows 2, 3 and
     * 4 with that range. The time part splits to one string that matches no day case, so it adds
     * nothing.
     */
    private void getWeekData() {
        String[] s = weekStr.split(",");
        for (int i = 0, length = s.length; i < length; i++) {
            System.out.println(s[i].toString());
            String[] s2 = s[i].split("#");
            for (int j = 0; j < s2.length; j++) {
                System.out.println(s2[j].toString());
                weekDays = s2[j].split(";");

                packedgeData(weekDays, s2[s2.length - 1]);
            }

        }
    }

    /**
     * Appends one row per recognised day number, with the day label, the time range and the
     * numeric week used for sorting. Any other string falls through the switch and adds nothing.
     */
    private void packedgeData(String[] week, String time) {
        for (int i = 0; i < week.length; i++) {
            NewDataInfo newDataInfo = new NewDataInfo();
            switch (week[i]) {
                case "1":
                    newDataInfo.setLeft("周一");
                    newDataInfo.setRight(time);
                    newDataInfo.week = 1;
                    mBot.add(newDataInfo);
                    break;
                case "2":
                    newDataInfo.setLeft("周二");
                    newDataInfo.setRight(time);
                    newDataInfo.week = 2;
                    mBot.add(newDataInfo);
                    break;
                case "3":
                    newDataInfo.setLeft("周三");
                    newDataInfo.setRight(time);
                    newDataInfo.week = 3;
                    mBot.add(newDataInfo);
                    break;
                case "4":
                    newDataInfo.setLeft("周四");
                    newDataInfo.setRight(time);
                    newDataInfo.week = 4;
                    mBot.add(newDataInfo);
                    break;
                case "5":
                    newDataInfo.setLeft("周五");
                    newDataInfo.setRight(time);
                    newDataInfo.week = 5;
                    mBot.add(newDataInfo);
                    break;
                case "6":
                    newDataInfo.setLeft("周六");
                    newDataInfo.setRight(time);
                    newDataInfo.week = 6;
                    mBot.add(newDataInfo);
                    break;
                case "7":
                    newDataInfo.setLeft("周日");
                    newDataInfo.setRight(time);
                    newDataInfo.week = 7;
                    mBot.add(newDataInfo);
                    break;

            }

        }
        // Sorts all of mBot after each call, so rows from different groups interleave by day.
        // Collections.sort is stable, so repeated days keep their insertion order.
        Collections.sort(mBot, new Order());
        LOG.INFO(TAG, "mBot=" + mBot.toString());
    }

    @Override
    protected void initListener() {
        // Only the note field gets the touch handler, and onTouch checks for its id.
        etNote.setOnTouchListener(this);
    }

    @Override
    protected void initView() {
        // Requires the intent extras "buyid" and "id"; both are sent with the detail request.
        buyId = getIntent().getExtras().getString("buyid");
        LOG.INFO(TAG, "buyId=" + buyId);
        userId = getIntent().getExtras().getString("id");
        titleManaget = new TitleManager(MembershipDetailActivity.this, getResources().getString(R.string.tv_adviser_detail), this);
        rvTopList.setItemViewCacheSize(10);
        // With vertical scrolling disabled here and nested scrolling turned off below, each list
        // lays out all its rows and leaves scrolling to its parent.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTopList.setLayoutManager(linearLayoutManager);
        rvTopList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        //second
        mTopAdapter = new MembershipAdapter(mTop);
        // The adapter wraps mTop itself, so rows appended in addItem appear after setNewData.
        rvTopList.setAdapter(mTopAdapter);

        // Fixed size tells each RecyclerView that adapter changes do not alter its own size, so it
        // skips measuring itself again.
        rvBottom.setHasFixedSize(true);
        rvMidList.setHasFixedSize(true);
        rvTopList.setHasFixedSize(true);
        rvBottom.setNestedScrollingEnabled(false);
        rvMidList.setNestedScrollingEnabled(false);
        rvTopList.setNestedScrollingEnabled(false);
        //first
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvMidList.setItemViewCacheSize(10);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMidList.setLayoutManager(linearLayoutManager2);
        rvMidList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mNextAdapter = new MembershipAdapter(mMid);
        rvMidList.setAdapter(mNextAdapter);

        //bottom
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvBottom.setItemViewCacheSize(10);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBottom.setLayoutManager(linearLayoutManager3);
        rvBottom.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The bottom adapter is built over mBot even though the card is only shown once setData
        // finds a time limit.
        mBottomAdapter = new MembershipAdapter(mBot);
        rvBottom.setAdapter(mBottomAdapter);

    }

    @Override
    protected void initData() {
        // Only starts the fetch; views are filled when the reply arrives.
        getUserDetailInfo();
    }

    @Override
    @OnClick({R.id.title_left_text})
    public void onClick(View v) {
        // The title bar's left button closes the screen.
        if (v.getId() == R.id.title_left_text) {
            finish();
        }
    }


    /**
     * 网络加载
     */
    private void getUserDetailInfo() {
        // The loading dialog is dismissed in onComplete on both outcomes. An error is toasted and
        // leaves the lists empty, and a null record with no error leaves the screen unfilled.
        showNetDialog(getResources().getString(R.string.tv_loading));
        CustomerService.getMembershipDetail(RequestParams.getMemberShipDetail(userId, buyId))
                .subscribe(new DefaultHttpSubscriber<MemberShipDetail>() {
                    @Override
                    public void onComplete(MemberShipDetail memberShipDetail, ApiException e) {
                        super.onComplete(memberShipDetail, e);
                        MembershipDetailActivity.this.dismissNetDialog();
                        if (e != null) {
                            MembershipDetailActivity.this.toast(e.getMessage());
                            return;
                        }
                        if (memberShipDetail != null) {
                            MembershipDetailActivity.this.setData(memberShipDetail);
                        }

                    }
                });
    }

    /**
     * Order matters: status and type must be set before processData and setState read them, and
     * rtop and rmid must be filled before addItem reads them by index.
     */
    private void setData(MemberShipDetail memberShipDetail) {
        status = memberShipDetail.getStatus();
        type = memberShipDetail.getCardType();
        //数据处理
        processData(memberShipDetail);

        //列表中添加item
        addItem();
        mTopAdapter.setNewData(mTop);
        mNextAdapter.setNewData(mMid);
        etNote.setText(memberShipDetail.remark);
        etStoreName.setText(memberShipDetail.visibleStore);
        // Without a time limit, the bottom card keeps its layout visibility and mBot stays empty.
        if (!StringUtil.isEmpty(memberShipDetail.timeLimit)) {
            cvBottom.setVisibility(View.VISIBLE);
            rvBottom.setVisibility(View.VISIBLE);
            weekStr = memberShipDetail.timeLimit;
            getWeekData();
            mBottomAdapter.setNewData(mBot);
        }
    }

    /**
     * Value arrays built in processData; index i holds the value for label i of the label array
     * addItem picks.
     */
    String[] rtop;
    String[] rmid;

    /**
     * 对数据展示处理
     */
    private void processData(MemberShipDetail memberShipDetail) {
        //第二部分
        if (type == 0 || type == 2)
            rtop = new String[4];
        else
            rtop = new String[5];

        // rtop has 4 slots for types 0 and 2 (name, period, days left, status) and 5 otherwise. In
        // the 5-slot form, slot 3 holds the count or amount and slot 4 the status.
        rtop[0] = memberShipDetail.getMembershipName();
        rtop[1] = memberShipDetail.getStartDate() + "~" + memberShipDetail.getEndDate();
        // Days left: status 7 shows the validity length, statuses 4, 5, 6 and 8 show the remaining
        // days, and every other status shows 0.
        if (status == 7)//未开卡
            rtop[2] = memberShipDetail.getValidity() + "天";
        else if (status == 4 || status == 5 || status == 6 || status == 8)
            rtop[2] = memberShipDetail.getDays() + "天";
        else
            rtop[2] = "0天";
        //剩余金额、剩余次数
        switch (type) {
            // Types 0 and 2 have no count or amount, so setState writes the status at index 3. A
            // type outside 0 to 4 matches no case, and the status slot stays empty.
            case 0:
                setState();
                break;
            case 1:
            case 3:
                rtop[3] = memberShipDetail.getTimes() + "次";
                setState();
                break;
            case 2:
                setState();
                break;
            case 4:
                // Two-decimal format with at least one integer digit: 12.5 becomes "12.50" and 0.3
                // becomes "0.30".
                rtop[3] = new DecimalFormat("#0.00").format(memberShipDetail.getSurplusAmount()) + "元";
                setState();
                break;
        }

        // Type 4 adds face value and entry fee before the salesperson, giving 7 middle values.
        // Other types give 5, with the salesperson at index 4.
        if (type == 4)
            rmid = new String[7];
        else
            rmid = new String[5];
        //第一部分
        rmid[0] = memberShipDetail.buyTime;
        rmid[1] = memberShipDetail.storeName;
        rmid[2] = memberShipDetail.voucherName;
        rmid[3] = "￥ " + new DecimalFormat("#0.00").format(memberShipDetail.received);
        if (type == 4) {
            rmid[4] = "￥ " + new DecimalFormat("#0.00").format(memberShipDetail.par);
            rmid[5] = "￥ " + new DecimalFormat("#0.00").format(memberShipDetail.expense);
            rmid[6] = memberShipDetail.salesperson;
        } else
            rmid[4] = memberShipDetail.salesperson;
    }

    /**
     * Writes the status label into the last rtop slot: index 3 for types 0 and 2, index 4
     * otherwise. It must run after rtop is sized, and a status not listed leaves that slot null.
     */
    private void setState() {
        switch (status) {
            case 7://未开卡
                if (type == 0 || type == 2)
                    rtop[3] = "未开卡";
                else
                    rtop[4] = "未开卡";
                break;
            case 8://正常
                if (type == 0 || type == 2)
                    rtop[3] = "正常";
                else
                    rtop[4] = "正常";
                break;
            case 4://即将到期
                if (type == 0 || type == 2)
                    rtop[3] = "即将到期";
                else
                    rtop[4] = "即将到期";
                break;
            case 0://已退费
                if (type == 0 || type == 2)
                    rtop[3] = "已退费";
                else
                    rtop[4] = "已退费";
                break;
            case 1://已转让
                if (type == 0 || type == 2)
                    rtop[3] = "已转让";
                else
                    rtop[4] = "已转让";
                break;
            case 3: //已到期
                if (type == 0 || type == 2)
                    rtop[3] = "已到期";
                else
                    rtop[4] = "已到期";
                break;
            case 2: //已转卡
                if (type == 0 || type == 2)
                    rtop[3] = "已转卡";
                else
                    rtop[4] = "已转卡";
                break;
            case 5://请假
                if (type == 0 || type == 2)
                    rtop[3] = "请假";
                else
                    rtop[4] = "请假";
                break;
            case 6:
                if (type == 0 || type == 2)
                    rtop[3] = "挂起";
                else
                    rtop[4] = "挂起";
                break;
        }
    }

    /**
     * Label arrays line up index for index with rtop and rmid, and their lengths set how many rows
     * addItem adds.
     */
    String[] top02 = {"会籍名称", "有效期", "剩余有效期", "会籍状态"};
    String[] top13 = {"会籍名称", "有效期", "剩余有效期", "剩余次数", "会籍状态"};
    String[] top4 = {"会籍名称", "有效期", "剩余有效期", "剩余金额", "会籍状态"};
    String[] mid0123 = {"购买时间", "购买门店", "凭证类型", "实付金额", "销售员"};
    String[] mid4 = {"购买时间", "购买门店", "凭证类型", "实付金额", "面值", "入场费", "销售员"};

    /**
     * Types 0 and 2 share one top label set, 1 and 3 another, and 4 its own. Only type 4 gets the
     * seven-row middle set. Each call appends a full set, since the lists are not cleared.
     */
    private void addItem() {

        switch (type) {
            case 0:
            case 2:
                for (int i = 0; i < top02.length; i++) {
                    NewDataInfo newDataInfo = new NewDataInfo();
                    newDataInfo.setLeft(top02[i]);
                    newDataInfo.setRight(rtop[i]);
                    mTop.add(newDataInfo);
                }
                break;
            case 1:
            case 3:
                for (int i = 0; i < top13.length; i++) {
                    NewDataInfo newDataInfo = new NewDataInfo();
                    newDataInfo.setLeft(top13[i]);
                    newDataInfo.setRight(rtop[i]);
                    mTop.add(newDataInfo);
                }
                break;
            case 4:
                for (int i = 0; i < top4.length; i++) {
                    NewDataInfo newDataInfo = new NewDataInfo();
                    newDataInfo.setLeft(top4[i]);
                    newDataInfo.setRight(rtop[i]);
                    mTop.add(newDataInfo);
                }
                break;
        }
        if (type == 4)
            for (int i = 0; i < mid4.length; i++) {
                NewDataInfo newDataInfo = new NewDataInfo();
                newDataInfo.setLeft(mid4[i]);
                newDataInfo.setRight(rmid[i]);
                mMid.add(newDataInfo);
            }
        else
            for (int i = 0; i < mid0123.length; i++) {
                NewDataInfo newDataInfo = new NewDataInfo();
                newDataInfo.setLeft(mid0123[i]);
                newDataInfo.setRight(rmid[i]);
                mMid.add(newDataInfo);
            }
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While the note is pressed, the parent may not take over the gesture, so drags scroll the
        // note's text. On release, interception is handed back to the parent.
        if (v.getId() == R.id.et_note) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            // Masking strips the pointer-index bits so the comparison sees only the action.
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // Returning false leaves the event to the EditText's own handling.
        return false;
    }


    /**
     * Orders rows by ascending day number. Subtraction cannot overflow because week is only ever
     * set to 1 through 7.
     */
    public class Order implements Comparator<NewDataInfo> {

        @Override
        public int compare(NewDataInfo o1, NewDataInfo o2) {
            return o1.week - o2.week;
        }

    }

}
