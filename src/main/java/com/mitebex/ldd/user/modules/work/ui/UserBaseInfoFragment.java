/*
 * Shows one member's or customer's detail page. It loads the detail from CustomerService into a
 * header card, three title rows, contract and invitation lists, and flattened field lists for a
 * full-info screen. It also handles calling the phone number, replacing the header photo, handing
 * a resource to an adviser and abandoning a resource. initView reads the arguments and
 * ApplicationInfo before anything else. onStart and refresh events reload through getData. getData
 * runs setData, which fills fields in a fixed order before building the views and lists. Several
 * results are passed back through ApplicationInfo, broadcasts, EventBus events and activity result
 * codes.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.base.BaseTakePhotoFragment;
import com.mitebex.ldd.user.eventbus.Event;
import com.mitebex.ldd.user.eventbus.EventBusUtil;
import com.mitebex.ldd.user.modules.usrquery.detail.MemberQueryUserDetailActivity;
import com.mitebex.ldd.user.modules.work.adapter.ContractAdapter;
import com.mitebex.ldd.user.modules.work.adapter.InvitationAdapter;
import com.mitebex.ldd.user.modules.work.bean.ContractRecordBean;
import com.mitebex.ldd.user.modules.work.bean.InviteBean;
import com.mitebex.ldd.user.modules.work.bean.MemberDetail;
import com.mitebex.ldd.user.modules.work.bean.MemberInfoBean;
import com.mitebex.ldd.user.modules.work.bean.NewDataInfo;
import com.mitebex.ldd.user.modules.work.lisenter.OnRefreshRepository;
import com.mitebex.ldd.user.modules.work.lisenter.ViewOnClick;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.statistics.StatisticsUtils;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.CommonDialogUtils;
import com.mitebex.ldd.user.utils.CustomHelper;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.LddImgLoader;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.ToastUtil;
import com.mitebex.ldd.user.utils.UserPermissionsUtil;
import com.mitebex.ldd.user.view.BottomPopupWindow;
import com.mitebex.ldd.user.view.ItemBarView;
import com.mitebex.ldd.user.view.ItemUserCardView;
import com.mitebex.ldd.user.view.ItemUserInfoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.model.TResult;

//新 会员详情
@SuppressLint("ValidFragment")
public class UserBaseInfoFragment extends BaseTakePhotoFragment implements OnRefreshRepository, ViewOnClick, BottomPopupWindow.ItemCallBack {

    /**
     * Used only as the log tag when the ids read from the arguments are logged.
     */
    private static final String TAG = UserBaseInfoFragment.class.getSimpleName();
    @BindView(R.id.item_detail_title1)
    ItemBarView itemDetailTitle1;
    @BindView(R.id.item_detail_title2)
    ItemBarView itemDetailTitle2;
    @BindView(R.id.item_detail_title3)
    ItemBarView itemDetailTitle3;
    @BindView(R.id.item_detail_adviser)
    ItemBarView itemDetailAdviser;
    @BindView(R.id.item_user_info)
    ItemUserInfoView itemUserInfoView;
    @BindView(R.id.item_invite_record)
    ItemUserCardView itemInviteRecord;
    @BindView(R.id.item_contract_record)
    ItemUserCardView itemContractRecord;
    @BindView(R.id.btn_del)
    Button btnDel;
    @BindView(R.id.btn_true)
    Button btnTrue;
    @BindView(R.id.ll_source_btn_layout)
    LinearLayout sourceBtnLayout;
    @BindView(R.id.ll_promotion)
    LinearLayout llPromotion;
    @BindView(R.id.tv_active)
    TextView tvActive;


    /**
     * Taken from the "id" argument; used for the detail request, the full-info and invitation
     * screens, and as the abandoned or assigned id when the item is not a coach resource.
     */
    private String customerId;
    private String customerType;
    private String userName, userPhone;
    private String sex;

    /**
     * One-shot flag read by setItem: packageNewData sets it to true and the first setItem call
     * clears it, so only the first main-list item carries the sex.
     */
    private boolean isSex;
    private String type;
    String headerUrl;
    private ApplicationInfo app = ApplicationInfo.getInstance();
    /**
     * The adapter and the list below share one list object, which setData clears and refills on
     * every load.
     */
    private ContractAdapter contractAdapter;
    private List<ContractRecordBean> contactRecords = new ArrayList<>();
    private InvitationAdapter invitationAdapter;
    private List<InviteBean> inviteRecords = new ArrayList<>();
    /**
     * Supplied by the host through setItemRefreshLisener; told the member status after each load
     * and the refresh flag after a refresh event.
     */
    private CallBackItemRefresh callBackItemRefresh;
    /**
     * Current adviser of the resource (coach or membership adviser), passed to the adviser picker
     * so it knows who is being replaced.
     */
    private String oldAdviserId;
    private boolean isCoachResource;
    /**
     * The initial text is replaced by ApplicationInfo.jumpDetailType in getUserId before initView
     * reads it.
     */
    private String fromType = "fromType";
    /**
     * Replaced by the "membershipType" argument in getUserId; the value "sort" turns on
     * header-photo editing and statistics events.
     */
    private String membershipType = "membershipType";
    private String storeId;
    private String resourceId;
    String updateUrl;
    /**
     * Compressed image path stored by takeSuccess and read by upLoadHeaderImg when it builds the
     * upload request.
     */
    private String path = "";
    /**
     * The main, top and middle field lists are rebuilt on each load by packageNewData and
     * published through ApplicationInfo when the full-info link is tapped.
     */
    private List<NewDataInfo> mListData = new ArrayList<>();
    private List<NewDataInfo> mTopListData = new ArrayList<>();
    private List<NewDataInfo> mMidListData = new ArrayList<>();
    private String member;
    private String memberId;
    /**
     * Set to 1 after an abandon request fails with error code 1 or 10001. That makes the next "刷新"
     * (refresh) confirm close the page instead of retrying; confirming resets it to 2.
     */
    private int hasDoneCode = 2;
    private boolean isItemRefresh = false;//条目是否刷新过
    private String userType;


    /**
     * Reloads the detail every time the fragment starts while it is the visible page, so edits
     * made on screens opened from here show on return.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getUserVisibleHint()) {
            getData();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Lets the host ask whether a refresh event has been received, so it can decide whether to
     * refresh its own list.
     */
    public boolean getItemRefresh() {
        return isItemRefresh;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_baseinfo;
    }


    @Override
    protected void loadData() {

    }

    /**
     * getUserId must run first because the button and visibility rules below read fromType and
     * isCoachResource, which it sets.
     */
    @Override
    protected void initView() {
        getUserId();
        itemInviteRecord.setViewOnClick(this);
        itemContractRecord.setViewOnClick(this);
        itemUserInfoView.setViewOnClick(this);
        isCoachResource = !TextUtils.isEmpty(fromType) && fromType.equals("coach_resource");
        // The assign and abandon buttons appear only when the page was opened from a resource list
        // ("repository" or "coach_resource"). Each button is further shown only if the user holds
        // the permission chosen by isCoachResource.
        if (!StringUtil.isEmpty(fromType) && (fromType.equals("repository") || fromType.equals("coach_resource"))) {
            sourceBtnLayout.setVisibility(View.VISIBLE);
            btnTrue.setText(getResources().getString(isCoachResource ? R.string.customer_detail_btn_coach_ok : R.string.customer_detail_btn_member_ok));
            btnDel.setText(getResources().getString(R.string.customer_detail_btn_give));
            btnTrue.setVisibility(UserPermissionsUtil.isSamePermission(isCoachResource ? "1da65a1d605911e6ba1bf832e46e757b9000" : "8e3287f9ca2511e5b156001d7d447cf79835") ? View.VISIBLE : View.GONE);
            btnDel.setVisibility(UserPermissionsUtil.isSamePermission(!isCoachResource ? "9d607388ca2511e5b156001d7d447cf79860" : "1da65a1d605911e6ba1bf832e46e757b9000") ? View.VISIBLE : View.GONE);
        } else {
            sourceBtnLayout.setVisibility(View.GONE);
        }
        contractAdapter = new ContractAdapter(contactRecords, getActivity());
        itemContractRecord.getRecyclerView().setAdapter(contractAdapter);
        invitationAdapter = new InvitationAdapter(inviteRecords, getActivity());
        itemInviteRecord.getRecyclerView().setAdapter(invitationAdapter);
        // Tapping an invitation row opens its detail using that row's id. The position indexes
        // inviteRecords, the list the adapter shows.
        invitationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String id = inviteRecords.get(position).id;
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                JumpUtils.JumpTo(getActivity(), InvitationDetailActivity.class, bundle);
            }
        });
        // Source 1 shows the invitation card and source 2 hides it. Each uses its own permission
        // for the contract card; any other value leaves both cards as the layout defines them.
        switch (ApplicationInfo.getInstance().customerDetailSource) {
            case 1:
                itemInviteRecord.setVisibility(View.VISIBLE);
                itemContractRecord.setVisibility(UserPermissionsUtil.isSamePermission("0730713433E611E6A11A6C92BF2C0BB1") ? View.VISIBLE : View.GONE);
                break;
            case 2:
                itemInviteRecord.setVisibility(View.GONE);
                itemContractRecord.setVisibility(UserPermissionsUtil.isSamePermission("faa742ff-d3bd-11e6-aeb9-390c91b1c7cf") ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * Reads ids from the fragment arguments and the shared ApplicationInfo. memberId falls back to
     * customerId, so a missing "member" argument still leaves a usable id for uploads and member
     * queries.
     */
    private void getUserId() {
        customerId = getArguments().getString("id");
        memberId = getArguments().getString("member");

        if (TextUtils.isEmpty(memberId)) {
            memberId = customerId;
        }
        membershipType = getArguments().getString("membershipType");
        Log.e(TAG, "getUserId:---memberId--> " + memberId + ",customerId--->" + customerId + ",membershipType:" + membershipType);
        fromType = app.jumpDetailType;
        isCoachResource = !TextUtils.isEmpty(fromType) && fromType.equals("coach_resource");
        storeId = app.mStoreId;//所属门店Id
        customerType = app.jumpCustomer;
        // Without a resource bean, resourceId and oldAdviserId stay null; they are only needed for
        // the resource buttons.
        if (app.reSourceBean != null) {
            resourceId = app.reSourceBean.id;
            oldAdviserId = isCoachResource ? app.reSourceBean.coach : app.reSourceBean.advisorId;//旧顾问Id
        }
    }

    /**
     * Fills the header card. It depends on type, sex and userName, which setData assigns before
     * calling it. updateUrl keeps the raw headPhoto path used for viewing and for the header click
     * rules.
     */
    private void setTopData(MemberDetail detail) {
        updateUrl = detail.getMemberInfo().headPhoto;
        // A new customer ("新客户") gets sex, birthday and intended membership type labels; every
        // other status gets phone, birthday and membership validity.
        switch (type) {
            case "新客户":
                setItemTitleLeft("性别", "生日", "意向会籍类型");
                break;
            default:
                setItemTitleLeft("电话", "生日", "会籍有效期");
                break;
        }
        // Only the exact value "男" picks the boy placeholder; a null, empty or other sex gets the
        // girl placeholder.
        boolean isBoy = !TextUtils.isEmpty(sex) && sex.equals("男");
        // Editing is possible when a photo exists and the edit permission is held, or when the
        // second permission is held regardless of the photo. Example: no photo and only the first
        // permission gives false.
        boolean canChangeHeader = (!TextUtils.isEmpty(updateUrl) && UserPermissionsUtil.isSamePermission("7bd571b6e3bf11e786a560ba846779279721")) || UserPermissionsUtil.isSamePermission("e1b8fbb4e3be11e786a560ba846779279462");
        // Only with membershipType "sort" do the three member statuses get placeholders that
        // invite an upload. All other cases use the plain boy or girl image, matching the header
        // click rules in onMoreClick.
        if (!StringUtil.isEmpty(membershipType) && membershipType.equals("sort")) {
            switch (type) {
                case "新客户":
                case "待办理":
                case "预约客户":
                    itemUserInfoView.loadHeaderImg(UserConfig.getInstance().getUserinfo().getSaas(), updateUrl, isBoy ? R.drawable.iv_boy : R.drawable.iv_girl);
                    break;
                case "未激活会员":
                case "正式会员":
                case "历史会员":
                    itemUserInfoView.loadHeaderImg(UserConfig.getInstance().getUserinfo().getSaas(), updateUrl, isBoy ? (canChangeHeader ? R.drawable.iv_up_boy : R.drawable.iv_boy) : (canChangeHeader ? R.drawable.iv_up_gril : R.drawable.iv_girl));
                    break;
                default:
                    itemUserInfoView.loadHeaderImg(UserConfig.getInstance().getUserinfo().getSaas(), updateUrl, isBoy ? R.drawable.iv_boy : R.drawable.iv_girl);
                    break;
            }
        } else {
            itemUserInfoView.loadHeaderImg(UserConfig.getInstance().getUserinfo().getSaas(), updateUrl, isBoy ? R.drawable.iv_boy : R.drawable.iv_girl);
        }
        itemUserInfoView.setTvLeftTop(userName);
        itemUserInfoView.setTvLeftBottom(type);
    }

    private void setItemTitleLeft(String str1, String str2, String str3) {
        itemDetailTitle1.setLeftTitle(str1);
        itemDetailTitle2.setLeftTitle(str2);
        itemDetailTitle3.setLeftTitle(str3);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Loads the detail behind a progress dialog; an error shows its message and leaves the page
     * unchanged. On success the detail is shown, the member info is shared through
     * ApplicationInfo, and the status is reported to the host.
     */
    private void getData() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        CustomerService.getMemberDetail(RequestParams.getMemberDetail(customerId)).subscribe(new DefaultHttpSubscriber<MemberDetail>() {
            @Override
            public void onComplete(MemberDetail detail, ApiException e) {
                super.onComplete(detail, e);
                dismissNetDialog();
                if (e != null) {
                    ToastUtil.setToast(e.getMessage());
                    return;
                }
                if (detail != null) {
                    setData(detail);
                    app.memberInfoBean = detail.getMemberInfo();

                    // getUserId normally fills memberId already; this takes it from the response
                    // only if both arguments were empty.
                    if (TextUtils.isEmpty(memberId)) {
                        memberId = detail.getMemberInfo().memberId;
                    }

                    if (callBackItemRefresh != null) {
                        // The host receives "-1" when the response has no member info or an empty
                        // status.
                        callBackItemRefresh.callMemberStatus(detail.getMemberInfo() != null && !TextUtils.isEmpty(detail.getMemberInfo().status) ? detail.getMemberInfo().status : "-1");
                    }

                }
            }
        });
    }

    /**
     * Sets type first because the broadcast, setTopData and packageNewData all branch on it.
     * userName, sex and headerUrl are likewise assigned before the methods that read them.
     */
    private void setData(MemberDetail detail) {
        type = detail.getMemberInfo().getStatus() != null ? detail.getMemberInfo().getStatus() : "";
        if (!StringUtil.isEmpty(type)) {
            // Broadcasts the status so the hosting activity can set its top-right button; the
            // extra key is spelled "staus".
            Intent intent = new Intent("update.right.title.action");
            intent.putExtra("staus", type);
            getActivity().sendBroadcast(intent);//设置右上角按钮
        }
        userName = detail.getMemberInfo().getName();
        userPhone = detail.getMemberInfo().getMobile();
        sex = detail.getMemberInfo().sex;
        member = detail.getMemberInfo().id;
        if (!StringUtil.isEmpty(detail.getMemberInfo().promotion)) {
            llPromotion.setVisibility(View.VISIBLE);
            tvActive.setText(String.format(getResources().getString(R.string.tv_active_detail), detail.getMemberInfo().promotion));
        } else {
            llPromotion.setVisibility(View.GONE);
        }
        // headerUrl is the full address (saas prefix plus photo path) used as the photo item's
        // value in the full-info lists.
        headerUrl = UserConfig.getInstance().getUserinfo().getSaas() + detail.getMemberInfo().headPhoto;
        setTopData(detail);
        if (type.equals("新客户")) {
            //新客户详情
            setItemTitleRight(detail.getMemberInfo().getSex(), detail.getMemberInfo().getBirthday(), detail.getMemberInfo().getMembershiptype());
        } else {
            // Validity is shown as a count followed by "天" (days); for example 30 becomes "30天".
            setItemTitleRight(detail.getMemberInfo().getMobile(), detail.getMemberInfo().getBirthday(), detail.getMemberInfo().getValidity() + "天");
        }
        if (!StringUtil.isEmpty(customerType) && customerType.equals("customer")) {
            itemDetailAdviser.setVisibility(View.VISIBLE);
            itemDetailAdviser.getTvRight().setText(detail.memberInfo.advisor);
        }
        packageNewData(detail);

        // The record lists are cleared before refilling so a reload does not append duplicates.
        // setNoData receives true exactly when the response holds at least one record.
        if (contactRecords != null)
            contactRecords.clear();
        if (inviteRecords != null)
            inviteRecords.clear();
        itemContractRecord.setNoData(detail.getContactRecord() != null && detail.getContactRecord().size() > 0);
        if (detail.getContactRecord() != null && detail.getContactRecord().size() > 0) {
            contactRecords.addAll(detail.getContactRecord());
            contractAdapter.setNewData(contactRecords);
        }
        itemInviteRecord.setNoData(detail.inviteRecord != null && detail.inviteRecord.size() > 0);
        if (detail.inviteRecord != null && detail.inviteRecord.size() > 0) {
            inviteRecords.addAll(detail.inviteRecord);
            invitationAdapter.setNewData(inviteRecords);
        }
    }

    private void setItemTitleRight(String str1, String str2, String str3) {
        itemDetailTitle1.setRightTitle(str1);
        itemDetailTitle2.setRightTitle(str2);
        itemDetailTitle3.setRightTitle(str3);
    }


    /**
     * Builds the field lists for the full-info screen. A formal member ("正式会员") has personal
     * fields in the main list, card and membership fields in the top list, and source and
     * classification fields in the middle list. Every other status puts all fields in the main
     * list in one order.
     */
    private void packageNewData(MemberDetail detail) {
        if (mListData != null)
            mListData.clear();
        if (mTopListData != null)
            mTopListData.clear();
        if (mMidListData != null)
            mMidListData.clear();
        MemberInfoBean memberInfo = detail.getMemberInfo();
        if (type.equals("正式会员")) {
            isSex = true;
            setItem("照片", headerUrl);
            setItem("姓名", memberInfo.getName());
            setItem("性别", memberInfo.getSex());
            setItem("生日", memberInfo.birthday);
            setItem("电话", memberInfo.getMobile());
            setItem("微信", memberInfo.getWeixin());
            setItem("状态", memberInfo.membershipstatus);
            setTopItem("会员卡号", memberInfo.cardid);
            setTopItem("所属门店", memberInfo.storeName);
            setTopItem("会籍顾问", memberInfo.advisor);
            setTopItem("会籍有效期", memberInfo.getValidity() + "天");
            setTopItem("入会时间", memberInfo.joinTime);
            setTopItem("会员状态", memberInfo.getStatus());
            setMidItem("信息来源", memberInfo.getInfosource());
            // isTellIn is a nullable Boolean; null and false both give "否" (no).
            if (memberInfo.isTellIn != null && memberInfo.isTellIn) {
                setMidItem("电话来访", "是");
            } else {
                setMidItem("电话来访", "否");
            }
            setMidItem("客户分类", memberInfo.getCustomerType());
            setMidItem("会员类型", memberInfo.getMemberType());
        } else {
            isSex = true;
            setItem("照片", headerUrl);
            setItem("姓名", memberInfo.getName());
            setItem("性别", memberInfo.getSex());
            setItem("生日", memberInfo.birthday);
            setItem("电话", memberInfo.getMobile());
            setItem("微信", memberInfo.getWeixin());
            // A new customer shows the intended membership type in place of the validity days.
            if (type.equals("新客户")) {
                setItem("意向会籍类型", memberInfo.getMembershiptype());
            } else {
                setItem("会籍有效期", memberInfo.getValidity() + "天");
            }
            setItem("信息来源", memberInfo.getInfosource());
            if (memberInfo.isTellIn != null && memberInfo.isTellIn) {
                setItem("电话来访", "是");
            } else {
                setItem("电话来访", "否");
            }
            setItem("客户分类", memberInfo.getCustomerType());
            setItem("会员类型", memberInfo.getMemberType());
            setItem("会员状态", memberInfo.getStatus());
        }
        // Publishes the member id and remark through ApplicationInfo for other screens to read.
        app.setId(memberInfo.getId());
        app.setRemark(memberInfo.getRemark());
    }

    /**
     * Appends a label and value to the main list. While isSex is set, the entry's headerUrl field
     * carries the sex instead of a URL, which happens only for the first entry. Example: after
     * packageNewData, the first entry is "照片" with headerUrl holding the sex.
     */
    private void setItem(String left, String right) {
        NewDataInfo newDataInfo = new NewDataInfo();
        if (isSex) {
            newDataInfo.headerUrl = sex;
            isSex = !isSex;
        }
        newDataInfo.right = right;
        newDataInfo.left = left;
        mListData.add(newDataInfo);
    }

    /**
     * Same as setItem but for the top list, with no sex marker.
     */
    private void setTopItem(String left, String right) {
        NewDataInfo newDataInfo = new NewDataInfo();
        newDataInfo.right = right;
        newDataInfo.left = left;
        mTopListData.add(newDataInfo);
    }

    /**
     * Same as setTopItem but for the middle list.
     */
    private void setMidItem(String left, String right) {
        NewDataInfo newDataInfo = new NewDataInfo();
        newDataInfo.right = right;
        newDataInfo.left = left;
        mMidListData.add(newDataInfo);
    }

    @OnClick({R.id.btn_del, R.id.btn_true, R.id.tv_look_detail})
    @Override
    public void onClick(View v) {
        // The full-info link publishes the three lists through ApplicationInfo before opening the
        // screen, which gets only the id in its bundle. The abandon button first asks for
        // confirmation, and the confirm button opens the adviser picker.
        switch (v.getId()) {
            case R.id.tv_look_detail:
                //查看全部信息
                ApplicationInfo.getInstance().setmListData(mListData);
                ApplicationInfo.getInstance().mTopListData = mTopListData;
                ApplicationInfo.getInstance().mMidListData = mMidListData;
                Bundle bundle = new Bundle();
                bundle.putString("id", customerId);
                JumpUtils.JumpTo(getActivity(), UserDetailMsgActivity.class, bundle);
                break;
            case R.id.btn_del:
                okDispatchAdviser("放弃资源", getResources().getString(isCoachResource ? R.string.resource_abandon_coach_dialog_title : R.string.resource_abandon_membership_dialog_title), "关闭", "确定");
                break;
            case R.id.btn_true:
                showAdivserList();
                break;
        }
    }

    /**
     * Several card views report clicks here. Each branch matches both the clicked child's id and
     * the container's id, so the same child id in two cards cannot be confused; the cast assumes
     * the sender type for that branch.
     */
    @Override
    public void onMoreClick(Object view, int resourceId) {
        // 合同查看更多
        if (itemContractRecord.getTvTitleMore().getId() == resourceId && ((ItemUserCardView) view).getId() == itemContractRecord.getId()) {
            Bundle bundle = new Bundle();
            bundle.putString("member", member);
            JumpUtils.JumpTo(getActivity(), MembershipContractListActivity.class, bundle);
        }
        // 邀约查看更多
        else if (itemInviteRecord.getTvTitleMore().getId() == resourceId && ((ItemUserCardView) view).getId() == itemInviteRecord.getId()) {
            Bundle bundle = new Bundle();
            bundle.putString("id", customerId);
            bundle.putString("userDetail", "detail");
            JumpUtils.JumpTo(getActivity(), OfferManagementActivity.class, bundle);
        }
        //拨打电话
        else if (itemUserInfoView.getIvCall().getId() == resourceId && ((ItemUserInfoView) view).getId() == itemUserInfoView.getId()) {
            if (!StringUtil.isEmpty(membershipType) && membershipType.equals("sort")) {
                StatisticsUtils.setComEnvent("拨打客户电话");
            }
            setIvCallPhone();
        }
        //点击会籍查询
        else if (itemUserInfoView.getBtnMemberQueryDetail().getId() == resourceId && ((ItemUserInfoView) view).getId() == itemUserInfoView.getId()) {
            if (!StringUtil.isEmpty(membershipType) && membershipType.equals("sort")) {
                StatisticsUtils.setComEnvent("拨打客户电话");
            }
            // getContext is null once the fragment is detached, so no query screen is started
            // then.
            if (getContext() != null) {
                startActivity(MemberQueryUserDetailActivity.Companion.obtain(getContext(), memberId));
            }
        }
        //点击头像
        else if (itemUserInfoView.getIvHeader().getId() == resourceId && ((ItemUserInfoView) view).getId() == itemUserInfoView.getId()) {
            // For "sort" pages, member statuses open the photo menu when the user may edit.
            // Editing an existing photo needs the first permission, and adding a missing one needs
            // the second; otherwise, and for every other status, the full-size photo is shown.
            if (!StringUtil.isEmpty(membershipType) && membershipType.equals("sort")) {
                switch (type) {
                    case "新客户":
                    case "待办理":
                    case "预约客户":
                        lookBigImage();
                        break;
                    case "未激活会员":
                    case "正式会员":
                    case "历史会员":
                        if (!TextUtils.isEmpty(updateUrl)) {
                            if (UserPermissionsUtil.isSamePermission("7bd571b6e3bf11e786a560ba846779279721")) {
                                //有编辑入口
                                showComBottomDialog();
                            } else {
                                lookBigImage();
                            }
                        } else {
                            if (UserPermissionsUtil.isSamePermission("e1b8fbb4e3be11e786a560ba846779279462")) {
                                showComBottomDialog();
                            } else {
                                lookBigImage();
                            }
                        }
                        break;
                    default:
                        lookBigImage();
                        break;
                }
            } else
                lookBigImage();
        }
    }

    /**
     * Shows the photo menu; the chosen item text comes back through dataCallBack because this
     * fragment is the menu's item callback.
     */
    private void showComBottomDialog() {
        BottomPopupWindow bottomPopupWindow = new BottomPopupWindow(getActivity(), getMenuItemData());
        bottomPopupWindow.show(getActivity());
        bottomPopupWindow.setItemLisener(this);
    }

    /**
     * These texts are matched exactly by the cases in dataCallBack, so a change here must be
     * mirrored there.
     */
    private List<String> getMenuItemData() {
        List<String> menuItemData = new ArrayList<>();
        menuItemData.add("拍照");
        menuItemData.add("从手机相册中选择");
        menuItemData.add("查看照片");
        return menuItemData;
    }

    /**
     * The capture and gallery results arrive through takeSuccess, which starts the upload. The
     * gallery runs only after the user confirms a notice asking for a clear, unobstructed face
     * photo, and it is limited to one image.
     */
    @Override
    public void dataCallBack(String menuText) {
        switch (menuText) {
            case "拍照":
                CustomHelper.of().capture(this);
                break;
            case "从手机相册中选择":
                CommonDialogUtils.getInstance().simpleDialog(getContext(), new CommonDialogUtils.DialogListener() {
                    @Override
                    public void confirm() {
                        CustomHelper.of().gallery(getTakePhoto(), 1);
                    }

                    @Override
                    public void cancel() {
                    }
                }, "提示", "为保证人脸上传成功，请选择无遮挡、无ps，无闭眼、正脸清晰的照片。", "知道了");
                break;
            case "查看照片":
                lookBigImage();
                break;
        }
    }

    /**
     * The picker gets the store, the resource id for coach resources or the customer id otherwise,
     * the current adviser, and the role "coach" or "sort". This fragment is registered so that a
     * completed assignment reaches onRefreshData.
     */
    private void showAdivserList() {
        BottomMenuFragment fragment;
        fragment = new BottomMenuFragment(storeId, null, isCoachResource ? resourceId : customerId, 1, oldAdviserId, isCoachResource ? "coach" : "sort");
        fragment.setOnRefreshRepository(this);
        fragment.show(getActivity().getFragmentManager(), "BottomMenuFragment");
    }

    /**
     * Shared by the abandon prompt and the failure prompt. Example: a failure with code 10001 sets
     * hasDoneCode to 1 and reopens this dialog with "刷新", so confirming sets result 1011 and
     * closes the page. The first prompt's "确定" always calls batchRecycleResource.
     */
    public void okDispatchAdviser(String title, String content, String leftBtn, String rightBtn) {
        CommonDialogUtils.getInstance().complexDialog(getActivity(), new CommonDialogUtils.DialogListener() {
            @Override
            public void confirm() {
                if (rightBtn.equals("刷新") && hasDoneCode == 1) {
                    getActivity().setResult(1011);
                    getActivity().finish();
                    hasDoneCode = 2;
                } else {
                    batchRecycleResource();
                }
            }

            @Override
            public void cancel() {
            }
        }, title, content, leftBtn, rightBtn);
    }

    /**
     * 资源放弃
     */
    public void batchRecycleResource() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        CustomerService.recycleResource(new ArrayList<String>() {
            {
                add(isCoachResource ? resourceId : customerId);
            }
        }, isCoachResource).subscribe(new DefaultHttpSubscriber<Boolean>() {
            @Override
            public void onComplete(Boolean aBoolean, ApiException e) {
                super.onComplete(aBoolean, e);
                dismissNetDialog();
                if (e != null) {
                    // Codes 1 and 10001 lead to the refresh prompt; any other error shows only its
                    // message.
                    switch (e.getErrorCode()) {
                        case 1:
                        case 10001:
                            hasDoneCode = 1;
                            okDispatchAdviser("资源放弃失败", getActivity().getResources().getString(isCoachResource ? R.string.resource_assign_coach_single_fail_dialog_title : R.string.resource_assign_membership_single_fail_dialog_title), "关闭", "刷新");
                            break;
                        default:
                            ToastUtil.setToast(e.getMessage());
                            break;
                    }
                } else {
                    if (aBoolean) {
                        getActivity().setResult(1010);
                        getActivity().finish();
                    }
                }
            }
        });
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
     * user; nothing happens when no phone number was loaded.
     */
    private void setIvCallPhone() {
        if (!StringUtil.isEmpty(userPhone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + userPhone);
            intent.setData(data);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Event code 6710886 carries a Boolean. Only true is acted on: it is recorded, passed to the
     * host listener, and the detail is reloaded.
     */
    @Override
    protected void receiveEvent(Event msgEvent) {
        switch (msgEvent.getCode()) {
            case 6710886:
                boolean isRefresh = (boolean) msgEvent.getData();
                if (isRefresh) {
                    isItemRefresh = (boolean) msgEvent.getData();
                    callBackItemRefresh.itemRefresh(isItemRefresh);
                    getData();
                }
                break;
        }
    }

    /**
     * Called by the adviser picker after an assignment. It closes the page with result 1012 when
     * the flag is true and 1011 otherwise, letting the caller choose how to refresh.
     */
    @Override
    public void onRefreshData(boolean isClearOrAdd) {
        getActivity().setResult(isClearOrAdd ? 1012 : 1011);
        getActivity().finish();
    }

    /**
     * Opens the full-size viewer with the raw photo path turned into a loadable address by
     * LddImgLoader. The sex is passed along, presumably for a placeholder when the path is empty.
     */
    public void lookBigImage() {
        Intent intent = new Intent(getActivity(), ImageViewActivity.class);
        intent.putExtra("img_url", LddImgLoader.instance().createImgChannel(updateUrl));
        intent.putExtra("sex", sex);
        startActivity(intent);
    }

    /**
     * Uploads the file at path for memberId. A network error gets the standard network dialog and
     * other errors a one-button failure dialog. A non-null result triggers the success path: a
     * toast, a reload and an update event.
     */
    private void upLoadHeaderImg() {
        showNetDialog(getResources().getString(R.string.tv_upload_image));
        CustomerService.uploadHeader(RequestParams.getHeader(new File(path), memberId)).subscribe(new DefaultHttpSubscriber<Boolean>() {
            @Override
            public void onComplete(Boolean aBoolean, ApiException e) {
                super.onComplete(aBoolean, e);
                dismissNetDialog();
                if (e != null) {
                    if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                        onFailOrError(getResources().getString(R.string.tv_net_error), getResources().getString(R.string.tv_net_check), getResources().getString(R.string.btn_net_ok));
                    } else {
                        onFailOrErrorr("照片上传失败", e.getMessage(), "好的");
                    }
                    return;
                }
                if (aBoolean != null) {
                    ToastUtil.setToast("上传成功");
                    getData();
                    sendUserMsgHasUpdate();
                }
            }
        });
    }

    /**
     * Posts event code 2236962 with true over EventBus so other subscribers learn the member's
     * data changed.
     */
    private void sendUserMsgHasUpdate() {
        EventBusUtil.sendEvent(new Event<>(2236962, Boolean.valueOf(true)));
    }

    /**
     * One-button information dialog; both callbacks do nothing, so it only closes.
     */
    private void onFailOrErrorr(String title, String content, String leftbtn) {
        CommonDialogUtils.getInstance().simpleDialog(mAct, new CommonDialogUtils.DialogListener() {
            @Override
            public void confirm() {
            }

            @Override
            public void cancel() {
            }
        }, title, content, leftbtn);
    }

    /**
     * Implemented by the host: itemRefresh receives the refresh event's flag and callMemberStatus
     * the loaded status, or "-1".
     */
    public interface CallBackItemRefresh {
        void itemRefresh(boolean isItemRefresh);

        void callMemberStatus(String status);
    }

    public void setItemRefreshLisener(CallBackItemRefresh callBackItemRefresh) {
        this.callBackItemRefresh = callBackItemRefresh;
    }


    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /**
     * Uses the compressed image and uploads only when both memberId and path are non-empty. The
     * upload is posted to the main looper because it shows a dialog and later updates views.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        path = result.getImage().getCompressPath();
        if (!StringUtil.isEmpty(memberId) && !StringUtil.isEmpty(path)) {
            new Handler(Looper.getMainLooper()).post(() -> upLoadHeaderImg());
        }
    }

    /**
     * Passes the activity result to CustomHelper so a camera capture can be turned into the
     * take-photo result that reaches takeSuccess.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CustomHelper.of().convertCaptureResult(this, requestCode, resultCode, data);
    }
}
