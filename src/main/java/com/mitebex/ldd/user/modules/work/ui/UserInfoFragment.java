/*
 * Shows one customer's membership cards, course orders, experience cards and store-visit records
 * as four card sections, each a RecyclerView inside an ItemUserCardView. initView reads the ids
 * from the fragment arguments, then wires one adapter to each of four lists. Becoming visible, or
 * receiving the matching event, calls getUserDetailInfo, which fetches a MembershipCourse and
 * hands it to setData to refill those lists in place. Taps on rows in three sections and on the
 * more link of three sections open detail or list screens, passing the ids read at start.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.base.BaseFragment;
import com.mitebex.ldd.user.eventbus.Event;
import com.mitebex.ldd.user.modules.work.adapter.BusinessAdapter;
import com.mitebex.ldd.user.modules.work.adapter.CourseAdapter;
import com.mitebex.ldd.user.modules.work.adapter.ExperienceCardAdapter;
import com.mitebex.ldd.user.modules.work.adapter.InStoreAdapter;
import com.mitebex.ldd.user.modules.work.bean.CourseOrderBean;
import com.mitebex.ldd.user.modules.work.bean.ExperienceCardDetail;
import com.mitebex.ldd.user.modules.work.bean.IntoStoreBean;
import com.mitebex.ldd.user.modules.work.bean.MemberCardBean;
import com.mitebex.ldd.user.modules.work.bean.MembershipCourse;
import com.mitebex.ldd.user.modules.work.lisenter.ViewOnClick;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.ToastUtil;
import com.mitebex.ldd.user.view.ItemUserCardView;

import java.util.ArrayList;
import java.util.List;

public class UserInfoFragment extends BaseFragment implements ViewOnClick {
    private static final String TAG = UserInfoFragment.class.getSimpleName();
    @BindView(R.id.item_membership_record)
    ItemUserCardView itemMembershipRecord;
    @BindView(R.id.item_course_record)
    ItemUserCardView itemCourseRecord;
    @BindView(R.id.item_feel_card_record)
    ItemUserCardView itemFeelCardRecord;
    @BindView(R.id.item_stored_record)
    ItemUserCardView itemStoredRecord;
    /**
     * Read from the "id" argument; it is the only id sent with the detail request.
     */
    private String customerId;
    private RecyclerView rvCourseList;
    private RecyclerView rvFeelCard;
    private RecyclerView rvIntoStoredList;
    private RecyclerView rvMembershipCard;

    private InStoreAdapter instoreAdapter;
    private ExperienceCardAdapter feelAdater;
    private BusinessAdapter businessAdapter;
    private CourseAdapter courseAdapter;

    /**
     * Read from the "member" argument, or equal to customerId when that is empty or null; the
     * membership screens and every list screen receive it as "id".
     */
    private String memberId;
    private String sex;
    private String type;
    private String userName;
    private String userPhone;
    private String userType;

    /**
     * The adapters in initList are built on these same lists, and setData clears and refills them
     * in place, so a click position indexes the row the adapter shows.
     */
    private List<MemberCardBean> membership = new ArrayList<>();
    private List<CourseOrderBean> courseBeanList = new ArrayList<>();
    private List<IntoStoreBean> inStoreRecordBeanList = new ArrayList<>();
    private List<ExperienceCardDetail> experienceBeanList = new ArrayList<>();
    ApplicationInfo entry = ApplicationInfo.getInstance();

    /**
     * Only the switch to visible triggers a fetch, so the data reloads each time the page comes
     * into view; the fetch reads customerId and the result is written through the adapters that
     * initView sets up.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getUserDetailInfo();
        }
    }

    @Override
    protected void initView() {
        // getUserId must run before initList and before any fetch, because the request and the
        // click handlers read the ids it sets.
        getUserId();
        initList();
    }



    private void initList() {
        rvCourseList = itemCourseRecord.getRecyclerView();
        rvFeelCard = itemFeelCardRecord.getRecyclerView();
        rvIntoStoredList = itemStoredRecord.getRecyclerView();
        rvMembershipCard = itemMembershipRecord.getRecyclerView();
        // The stored, course and membership cards report their more link through onMoreClick; the
        // experience card is not registered, so it has no more action.
        itemStoredRecord.setViewOnClick(this);
        itemCourseRecord.setViewOnClick(this);
        itemMembershipRecord.setViewOnClick(this);

        businessAdapter = new BusinessAdapter(membership, getActivity());
        rvMembershipCard.setAdapter(businessAdapter);
        businessAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The purchase id goes as "buyid" and the member id as "id".
                MemberCardBean bean = membership.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("buyid", bean.getId());
                bundle.putString("id", memberId);
                JumpUtils.JumpTo(getActivity(), MembershipDetailActivity.class, bundle);
            }
        });

        feelAdater = new ExperienceCardAdapter(experienceBeanList, getActivity());
        rvFeelCard.setAdapter(feelAdater);
        feelAdater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the card id is passed, under "cardId".
                ExperienceCardDetail detail = experienceBeanList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("cardId", detail.id);
                JumpUtils.JumpTo(getActivity(), FeelingDetailActivity.class, bundle);
            }
        });

        courseAdapter = new CourseAdapter(courseBeanList, getActivity());
        rvCourseList.setAdapter(courseAdapter);
        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseOrderBean bean = courseBeanList.get(position);
                Bundle bundle = new Bundle();
                // Course detail gets only the purchase id; no member id is sent.
                bundle.putString("buyid", bean.getId());
                JumpUtils.JumpTo(getActivity(), CourseDetailActivity.class, bundle);
            }
        });

        // Store-visit rows get no click listener, so tapping them does nothing.
        instoreAdapter = new InStoreAdapter(inStoreRecordBeanList, getActivity());
        rvIntoStoredList.setAdapter(instoreAdapter);

    }

    private void getUserId() {
        // getArguments() is dereferenced directly, so the fragment must be created with a Bundle.
        customerId = getArguments().getString("id");
        memberId = getArguments().getString("member");
        // Example: arguments with id "12" and no "member" give customerId "12" and memberId "12";
        // with member "34", memberId becomes "34".
        if (TextUtils.isEmpty(memberId)) {
            memberId = customerId;
        }
        Log.e(TAG, "getUserId: memberId==>" + memberId + ",customerId---->" + customerId);
    }

    private void getUserDetailInfo() {
        // onComplete dismisses this dialog before checking for an error, so both success and
        // failure close it.
        showNetDialog(getResources().getString(R.string.tv_loading));
        CustomerService.getMemberShipCourse(RequestParams.getMemberShipCourse(customerId))
                .subscribe(new DefaultHttpSubscriber<MembershipCourse>() {
                    @Override
                    public void onComplete(MembershipCourse response, ApiException error) {
                        super.onComplete(response, error);
                        dismissNetDialog();
                        // On error the message is toasted and the lists keep their previous
                        // contents.
                        if (error != null) {
                            ToastUtil.setToast(error.getMessage());
                            return;
                        }
                        // A null response with no error leaves the screen unchanged.
                        if (response != null) {
                            setData(response);
                        }
                    }
                });
    }

    /**
     * Each of the four sections follows the same steps: clear the backing list, call setNoData
     * with true when the section has at least one item, then copy the items in and hand the same
     * list to the adapter. For a null or empty section the list is only cleared and setNewData is
     * skipped.
     */
    private void setData(MembershipCourse course) {
        membership.clear();
        itemMembershipRecord.setNoData(course.getMembership() != null && course.getMembership().size() > 0);
        if (course.getMembership() != null && course.getMembership().size() > 0) {
            membership.addAll(course.getMembership());
            businessAdapter.setNewData(membership);
        }

        experienceBeanList.clear();
        itemFeelCardRecord.setNoData((course.Experience != null && course.Experience.size() > 0));
        // Only the experience section is hidden entirely when it has no items; the other three
        // stay visible.
        itemFeelCardRecord.setVisibility(course.Experience != null && course.Experience.size() > 0 ? View.VISIBLE : View.GONE);
        if (course.Experience != null && course.Experience.size() > 0) {
            experienceBeanList.addAll(course.Experience);
            feelAdater.setNewData(experienceBeanList);
        }

        courseBeanList.clear();
        itemCourseRecord.setNoData((course.getCourse() != null && course.getCourse().size() > 0));
        if (course.getCourse() != null && course.getCourse().size() > 0) {
            courseBeanList.addAll(course.getCourse());
            courseAdapter.setNewData(courseBeanList);
        }

        inStoreRecordBeanList.clear();
        itemStoredRecord.setNoData((course.getInStoreRecord() != null && course.getInStoreRecord().size() > 0));
        if (course.getInStoreRecord() != null && course.getInStoreRecord().size() > 0) {
            inStoreRecordBeanList.addAll(course.getInStoreRecord());
            instoreAdapter.setNewData(inStoreRecordBeanList);
        }
    }

    @Override
    @OnClick({})
    public void onClick(View v) {
        int id = v.getId();

    }

    @Override
    public void onMoreClick(Object v, int id) {
        // Both checks must hold: id must equal this card's more-view id and v must be this card,
        // so the card itself decides which list opens. v is cast to ItemUserCardView, so any other
        // type passed in throws ClassCastException.
        if (itemMembershipRecord.getTvTitleMore().getId() == id && ((ItemUserCardView) v).getId() == itemMembershipRecord.getId()) {
            Bundle bundle = new Bundle();
            bundle.putString("id", memberId);
            JumpUtils.JumpTo(getActivity(), MembershipListActivity.class, bundle);
        } else if (itemCourseRecord.getTvTitleMore().getId() == id && ((ItemUserCardView) v).getId() == itemCourseRecord.getId()) {
            Bundle bundle = new Bundle();
            bundle.putString("id", memberId);
            JumpUtils.JumpTo(getActivity(), CourseListActivity.class, bundle);
        } else if (itemStoredRecord.getTvTitleMore().getId() == id && ((ItemUserCardView) v).getId() == itemStoredRecord.getId()) {
            Bundle bundle = new Bundle();
            bundle.putString("id", memberId);
            JumpUtils.JumpTo(getActivity(), IntoStoredListActivity.class, bundle);
        }
    }

    @Override
    protected void receiveEvent(Event event) {
        // Any other event code is ignored.
        switch (event.getCode()) {
            // push message event: reload the member's details
            case 7829367:
                Log.e(TAG, "receiveEvent: " + "----->推送消息");
                getUserDetailInfo();
                break;
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_info;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true opts this fragment into event delivery, which receiveEvent depends on.
        return true;
    }
}
