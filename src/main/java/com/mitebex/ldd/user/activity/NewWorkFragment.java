/*
 * Builds the work tab as three grids of shortcut tiles (membership, coach and other), each filled
 * from a UserPermissionsUtil list and opened through a per-section switch on the tile's numeric
 * type. initView clears and refills the three lists, hides the membership and coach sections when
 * their lists are empty, and gives each grid its own three-column layout and WorkItemAdapter. The
 * other section grows at runtime: a web-page tile is appended at once, and two service-case tiles
 * are appended only after a server flag comes back as 1. setupUnreadMsg fetches two counts and
 * writes them as badges onto the coach tile of type 4 and the other tile of type 2. Membership and
 * coach clicks also set fields on the ApplicationInfo singleton before navigating, and onResume
 * clears jumpDetailType.
 */
package com.mitebex.ldd.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.netservice.ConfigVariable;
import com.mitebex.ldd.user.modules.web.HomeFuncWebActivity;
import com.mitebex.ldd.user.modules.servicecase.im.ServiceCaseChatActivity;
import com.mitebex.ldd.user.modules.servicecase.list.ServiceCaseListActivity;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.base.BaseLazyFragment;
import com.mitebex.ldd.user.modules.add.entry.AddItemBean;
import com.mitebex.ldd.user.modules.add.ui.ContractRecordActivity;
import com.mitebex.ldd.user.modules.work.adapter.WorkItemAdapter;
import com.mitebex.ldd.user.modules.work.bean.ApprovalBean;
import com.mitebex.ldd.user.modules.work.ui.AppointManagerActivity;
import com.mitebex.ldd.user.modules.work.ui.ApprovalManageActivity;
import com.mitebex.ldd.user.modules.work.ui.CoachFollowActivity;
import com.mitebex.ldd.user.modules.work.ui.CoachManagerActivity;
import com.mitebex.ldd.user.modules.work.ui.IntoStoredActivity;
import com.mitebex.ldd.user.modules.work.ui.MemberExecuteActivity;
import com.mitebex.ldd.user.modules.work.ui.MemberStateActivity;
import com.mitebex.ldd.user.modules.work.ui.MembershipFollowActivity;
import com.mitebex.ldd.user.modules.work.ui.OfferManagementActivity;
import com.mitebex.ldd.user.modules.work.ui.PublicRepositoryActivity;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.dataservice.ScheduleService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.order.lave.CheckClassTimeActivity;
import com.mitebex.ldd.user.order.management.PushOrderManagementActivity;
import com.mitebex.ldd.user.order.push.PushRecordActivity;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.ToastUtil;
import com.mitebex.ldd.user.utils.UserPermissionsUtil;
import com.mitebex.ldd.user.view.decoration.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作页面
 */

public class NewWorkFragment extends BaseLazyFragment {

    private static final String TAG = "NewWorkFragment";
    @BindView(R.id.rv_membership)
    RecyclerView rvMembership;
    private WorkItemAdapter mMembershipAdapter;//会籍
    @BindView(R.id.rv_coach)
    RecyclerView rvCoach;
    private WorkItemAdapter mCoachAdapter;//教练
    @BindView(R.id.tv_coach_title)
    TextView tvCoachTitle;
    @BindView(R.id.tv_member_title)
    TextView tvMemberTitle;
    @BindView(R.id.ll_no_permission)
    LinearLayout llNoPemission;
    @BindView(R.id.slv)
    NestedScrollView slv;
    @BindView(R.id.tv_other_title)
    TextView tvOtherTitle;
    @BindView(R.id.rv_other)
    RecyclerView rvOther;
    private WorkItemAdapter mOtherAdapter; //其他
    /**
     * These lists are never reassigned; initView clears and refills them, and later code edits
     * their items in place before calling notifyDataSetChanged on the matching adapter.
     */
    private List<AddItemBean> mMemberData = new ArrayList<>();
    private List<AddItemBean> mCoachData = new ArrayList<>();
    private List<AddItemBean> mOtherData = new ArrayList<>();

    /**
     * role holds the raw comma-separated role string from the user info; sourceStrArray holds its
     * split pieces and stays null until a non-empty role has been read.
     */
    private String role;
    private String[] sourceStrArray;

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work_new;
    }

    //非懒加载操作
    @Override
    protected void initView() {
        // Reads the role string before the tile lists are built; its split result is read only by
        // isCoach and isMemberShip.
        getRoleType();
        // Clearing first means a repeated initView call refills the lists instead of appending a
        // second copy of every tile.
        if (mMemberData != null) {
            mMemberData.clear();
        }
        if (mCoachData != null) {
            mCoachData.clear();
        }
        if (mOtherData != null) {
            mOtherData.clear();
        }

        // An empty membership or coach list hides that section's title and grid; the other section
        // has no such check here.
        mMemberData.addAll(UserPermissionsUtil.getMembershipItemData());
        mCoachData.addAll(UserPermissionsUtil.getCoachItemData());
        mOtherData.addAll(UserPermissionsUtil.getOtherData());
        // 显示隐藏会籍模块
        tvMemberTitle.setVisibility(mMemberData.size() == 0 ? View.GONE : View.VISIBLE);
        rvMembership.setVisibility(mMemberData.size() == 0 ? View.GONE : View.VISIBLE);
        // 显示隐藏教练模块
        rvCoach.setVisibility(mCoachData.size() == 0 ? View.GONE : View.VISIBLE);
        tvCoachTitle.setVisibility(mCoachData.size() == 0 ? View.GONE : View.VISIBLE);

        //会籍item
        int color = getActivity().getResources().getColor(R.color.c_f4);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        rvMembership.setLayoutManager(manager);
        rvMembership.addItemDecoration(new GridItemDecoration(2, color));
        mMembershipAdapter = new WorkItemAdapter(mMemberData);
        rvMembership.setAdapter(mMembershipAdapter);

        // The tapped tile's type is looked up by adapter position. customerDetailSource becomes 1
        // and jumpDetailType becomes "member" before the jump, and onResume clears jumpDetailType
        // when the tab is shown again.
        mMembershipAdapter.setOnItemClickListener((adapter, view, position) -> {
            ApplicationInfo.getInstance().customerDetailSource = 1;
            ApplicationInfo.getInstance().jumpDetailType = "member";
            jumpToMemberShipPage(mMemberData.get(position).type);
        });

        //教练item
        GridLayoutManager manager1 = new GridLayoutManager(getActivity(), 3);
        rvCoach.setLayoutManager(manager1);
        rvCoach.addItemDecoration(new GridItemDecoration(2, color));
        mCoachAdapter = new WorkItemAdapter(mCoachData);
        rvCoach.setAdapter(mCoachAdapter);

        // Coach taps set customerDetailSource to 2 and leave jumpDetailType untouched.
        mCoachAdapter.setOnItemClickListener((adapter, view, position) -> {
            ApplicationInfo.getInstance().customerDetailSource = 2;
            jumpToCoachPage(mCoachData.get(position).type);
        });

        //其他item
        GridLayoutManager manager2 = new GridLayoutManager(getActivity(), 3);
        rvOther.setLayoutManager(manager2);
        rvOther.addItemDecoration(new GridItemDecoration(2, color));
        mOtherAdapter = new WorkItemAdapter(mOtherData);
        rvOther.setAdapter(mOtherAdapter);

        // Taps in the other grid only route by type and set no shared state.
        mOtherAdapter.setOnItemClickListener((adapter, view, position) ->
                jumpOtherPage(mOtherData.get(position).type));
        // This must run after mOtherAdapter is assigned, because addOtherItem calls
        // notifyDataSetChanged on it.
        setupServiceItems();
    }

    /**
     * “其他”区的服务入口：更多功能（网页）；服务工单模块启用时（sell/config 为 1）再加服务工单与在线客服
     */
    private void setupServiceItems() {
        // The web tile is appended right away, so it always comes before the two service tiles,
        // which can only be added when the request completes.
        addOtherItem("更多功能", 6, R.drawable.ic_other_home_func);
        CustomerService.isServiceCaseEnabled().subscribe(new DefaultHttpSubscriber<Integer>() {
            @Override
            public void onComplete(Integer enabled, ApiException e) {
                super.onComplete(enabled, e);
                // Only an exact value of 1 adds the service tiles. An error, a null result or any
                // other value such as 0 leaves the web tile as the last extra tile.
                if (e == null && enabled != null && enabled == 1) {
                    addOtherItem("服务工单", 4, R.drawable.ic_other_service_case);
                    addOtherItem("在线客服", 5, R.drawable.ic_other_service_chat);
                }
            }
        });
    }

    private void addOtherItem(String title, int type, int icon) {
        // The type given here must match a case in jumpOtherPage (4, 5 or 6 for these tiles), or
        // tapping the tile does nothing. The whole grid is refreshed after each single add.
        AddItemBean item = new AddItemBean();
        item.title = title;
        item.type = type;
        item.mBgResourse = icon;
        mOtherData.add(item);
        mOtherAdapter.notifyDataSetChanged();
    }


    /**
     * Maps membership tile types 1 to 7 to screens, and any other type falls through with no
     * action. IntoStoredActivity gets role "0" here and "1" from the coach grid, and
     * PublicRepositoryActivity gets type "sort" here and "coach" from the coach grid.
     */
    private void jumpToMemberShipPage(int itemId) {
        switch (itemId) {
            case 1:
                Intent intent = new Intent(new Intent(getActivity(), ContractRecordActivity.class));
                intent.putExtra("type", "sort");
                startActivity(intent);
                break;
            case 2:
                JumpUtils.JumpTo(getActivity(), MembershipFollowActivity.class);
                break;
            case 3:
                Bundle mtBundle = new Bundle();
                mtBundle.putString("role", "0");
                JumpUtils.JumpTo(getActivity(), IntoStoredActivity.class, mtBundle);
                break;
            case 4:
                JumpUtils.JumpTo(getActivity(), MemberStateActivity.class);
                break;
            case 5:
                JumpUtils.JumpTo(getActivity(), OfferManagementActivity.class);
                break;
            case 6:
                Bundle membsort = new Bundle();
                membsort.putString("type", "sort");
                JumpUtils.JumpTo(getActivity(), PublicRepositoryActivity.class,membsort);
                break;
            case 7:
                JumpUtils.JumpTo(getActivity(), MemberExecuteActivity.class);
                break;
        }
    }

    /**
     * Maps coach tile types 1 to 6. Type 4 opens the appointment screen, and that tile is the one
     * setupUnreadMsg badges. Type 1 also sets jumpReplaceCoach on the singleton before opening
     * CoachManagerActivity.
     */
    private void jumpToCoachPage(int itemId) {

        switch (itemId) {
            case 1:
                ApplicationInfo.getInstance().jumpReplaceCoach = "replace_coach";
                Intent intent = new Intent(new Intent(getActivity(), CoachManagerActivity.class));
                intent.putExtra("type", "coach");

                startActivity(intent);
                break;
            case 2:
                Bundle bundle = new Bundle();
                bundle.putString("jpshtype", "7");
                JumpUtils.JumpTo(getActivity(), CoachFollowActivity.class, bundle);
                break;
            case 3:
                Bundle cBundle = new Bundle();
                cBundle.putString("role", "1");
                JumpUtils.JumpTo(getActivity(), IntoStoredActivity.class, cBundle);
                break;
            case 4:
                JumpUtils.JumpTo(getActivity(), AppointManagerActivity.class);
                break;
            case 5:
                Bundle coachsort = new Bundle();
                coachsort.putString("type", "coach");
                JumpUtils.JumpTo(getActivity(), PublicRepositoryActivity.class,coachsort);
                break;
            case 6:
                JumpUtils.JumpTo(getActivity(), CheckClassTimeActivity.class);
                break;
        }
    }

    /**
     * Maps other tile types 1 to 6. Types 4 and 5 exist only when the service-case flag was 1, and
     * type 2 is the tile that receives the approval-count badge.
     */
    private void jumpOtherPage(int itemId) {
        switch (itemId) {
            case 1:
                JumpUtils.JumpTo(getActivity(), PushRecordActivity.class);
                break;
            case 2:
                JumpUtils.JumpTo(getActivity(), ApprovalManageActivity.class);
                break;
            case 3:
                JumpUtils.JumpTo(getActivity(), PushOrderManagementActivity.class);
                break;
            case 4:
                JumpUtils.JumpTo(getActivity(), ServiceCaseListActivity.class);
                break;
            case 5:
                JumpUtils.JumpTo(getActivity(), ServiceCaseChatActivity.class);
                break;
            case 6:
                // The page URL is ConfigVariable.DOMAIN_HTML with the fixed path
                // "homeFunc/index.html" appended.
                startActivity(HomeFuncWebActivity.Companion.obtain(getActivity(), ConfigVariable.DOMAIN_HTML + "homeFunc/index.html", "", false));
                break;
        }
    }

    /**
     * Splits the comma-separated role string and logs each piece; for example, "0,1" becomes ["0",
     * "1"]. A null or empty role leaves sourceStrArray as it was.
     */
    private void getRoleType() {
        role = UserConfig.getInstance().getUserinfo().role;

        if (!StringUtil.isEmpty(role)) {
            sourceStrArray = role.split(",");
            for (int i = 0; i < sourceStrArray.length; i++) {
                LOG.INFO(TAG, "sourceStrArray=" + sourceStrArray[i]);
            }
        }
    }


    private boolean isCoach() {
        return checkRoleType(sourceStrArray, "1");
    }

    private boolean isMemberShip() {
        return checkRoleType(sourceStrArray, "0");
    }

    /**
     * Compares each element by exact string equality without trimming. For example, "0, 1" splits
     * into ["0", " 1"], so the coach code "1" is not found.
     */
    private boolean checkRoleType(String[] array, String roleCode) {

        for (String s : array) {
            if (s.equals(roleCode)) {
                return true;
            }
        }
        return false;
    }


    //懒加载操作
    @Override
    protected void data() {
    }

    /**
     * The lazy-load hooks (data, loadData and onInvisible) do nothing; all setup happens in
     * initView.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only membership taps set jumpDetailType, so this resets it to null whenever the tab
        // resumes.
        if (!StringUtil.isEmpty(ApplicationInfo.getInstance().jumpDetailType)) {
            ApplicationInfo.getInstance().jumpDetailType = null;
        }
    }

    /**
     * 获取推送的数量
     */
    public void setupUnreadMsg() {
        // 获取未确认课程数量
        ScheduleService.obtainUnConfrimLessonCount(RequestParams.paramsUnconfirmLessonCount())
                .subscribe(new DefaultHttpSubscriber<Integer>() {

                    @Override
                    public void onComplete(Integer model, ApiException e) {
                        super.onComplete(model, e);

                        // The two requests in this method run independently and may finish in
                        // either order. On an error or a null count this one only logs or returns,
                        // and the previous badge value stays.
                        if (e != null) {
                            LOG.WARN(TAG, "get unconfirm lesson count has been except, msg: " + e.getMessage());
                            return;
                        }
                        if (model == null) {
                            return;
                        }

                        // Every coach tile of type 4 gets the count. If no such tile exists the
                        // count is dropped, though the adapter is still refreshed.
                        for (AddItemBean it : mCoachData) {
                            if (it.type == 4) {
                                it.badgeNum = model;
                            }
                        }
                        mCoachAdapter.notifyDataSetChanged();
                    }
                });


        // The approval badge is the size of the returned list rather than a count field; for
        // example, three returned approvals give badgeNum 3 on the type 2 tile.
        CustomerService.getCustomerPushApprovalList(RequestParams.getPushOrderApprovalList(2, "", "0", "", 1, ""))
                .subscribe(new DefaultHttpSubscriber<List<ApprovalBean>>() {
                    @Override
                    public void onComplete(List<ApprovalBean> result, ApiException e) {


                        super.onComplete(result, e);

                        Log.e(TAG, "getCustomerPushApprovalList result: " + e);
                        Log.e(TAG, "getCustomerPushApprovalList size: " + (result != null ? result.size() : 0));
                        if (e != null) {
                            // Network errors are dropped silently, and other API errors show their
                            // message as a toast; both leave the badge unchanged.
                            if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                                return;
                            }
                            ToastUtil.setToast(e.getMessage());
                            return;
                        }

                        // A null result with no error also leaves the badge as it was.
                        if (result != null) {
                            for (AddItemBean it : mOtherData) {
                                if (it.type == 2) {
                                    it.badgeNum = result.size();
                                }
                            }

                            mOtherAdapter.notifyDataSetChanged();

                        }
                    }
                });
    }

}
