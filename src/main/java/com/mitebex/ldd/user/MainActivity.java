package com.mitebex.ldd.user;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mitebex.ldd.user.activity.MemberQueryFragment;
import com.mitebex.ldd.user.activity.DataChartsFragment;
import com.mitebex.ldd.user.activity.MyFragment;
import com.mitebex.ldd.user.activity.NewWorkFragment;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.base.BaseFragment;
import com.mitebex.ldd.user.base.BaseFragmentPagerAdapter;
import com.mitebex.ldd.user.bean.Constants;
import com.mitebex.ldd.user.eventbus.Event;
import com.mitebex.ldd.user.modules.add.adapter.MainAddItemAdapter;
import com.mitebex.ldd.user.modules.add.entry.AddItemBean;
import com.mitebex.ldd.user.modules.add.ui.AddNewUserActivity;
import com.mitebex.ldd.user.modules.add.ui.AddScheduleActivity;
import com.mitebex.ldd.user.modules.add.ui.AppointMembershipSelectNewActivity;
import com.mitebex.ldd.user.modules.add.ui.ContractRecordActivity;
import com.mitebex.ldd.user.eventbus.EventBusUtil;
import com.mitebex.ldd.user.netservice.dataservice.MessageService;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description:主页：四个标签页（Constants.mMainTitle），未读消息数，返回键先交给当前页
 */
public class MainActivity extends BaseActivity {
    /** Unread message count, posted to the tabs with the badge. */
    public static final int EVENT_UNREAD_COUNT = 1118481;
    /** Posted when messages were read: the count is asked again. */
    public static final int EVENT_MESSAGES_READ = 4473924;
    /** The work tab, which both forms of the go_home extra open. */
    private static final int TAB_WORK = 1;

    private ViewPager vpMain;
    private LinearLayout llTabs;
    private final List<Fragment> fragments = new ArrayList<>();
    private final NewWorkFragment work = new NewWorkFragment();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        vpMain = findViewById(R.id.vp_main);
        llTabs = findViewById(R.id.ll_main_tabs);
        findViewById(R.id.iv_main_add).setOnClickListener(v -> showAddMenu());
        // In the order of Constants.mMainTitle: 日程, 工作, 查询, 我的.
        fragments.add(new DataChartsFragment());
        fragments.add(work);
        fragments.add(MemberQueryFragment.Companion.instance());
        fragments.add(new MyFragment());
        vpMain.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments,
                Arrays.asList(Constants.mMainTitle)));
        // Every tab keeps its view, so the fragments stay registered for their events.
        vpMain.setOffscreenPageLimit(Constants.mMainTitle.length - 1);
        for (int i = 0; i < Constants.mMainTitle.length; i++) {
            TextView tab = new TextView(this);
            tab.setText(Constants.mMainTitle[i]);
            tab.setGravity(Gravity.CENTER);
            final int index = i;
            tab.setOnClickListener(v -> vpMain.setCurrentItem(index, false));
            llTabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }

    /** The add menu: one entry per Constants.mTitle, item types 1 to 5. */
    private void showAddMenu() {
        List<AddItemBean> items = new ArrayList<>();
        for (int i = 0; i < Constants.mTitle.length; i++) {
            AddItemBean item = new AddItemBean();
            item.title = Constants.mTitle[i];
            item.type = i + 1;
            items.add(item);
        }
        AppCompatDialog menu = new AppCompatDialog(this);
        RecyclerView rv = new RecyclerView(this);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        MainAddItemAdapter adapter = new MainAddItemAdapter(items);
        adapter.setOnItemClickListener((a, view, position) -> {
            menu.dismiss();
            startActivity(addMenuIntent(items.get(position).type));
        });
        rv.setAdapter(adapter);
        menu.setContentView(rv);
        menu.show();
    }

    /** 联系记录 picks a member for a contact record, 预约私教课 / 帮私教约课 book for a member / for a coach. */
    private Intent addMenuIntent(int type) {
        switch (type) {
            case 1:
                return new Intent(this, ContractRecordActivity.class).putExtra("type", "member_userid");
            case 3:
                return new Intent(this, AddScheduleActivity.class);
            case 4:
                return new Intent(this, AddNewUserActivity.class);
            default:
                ApplicationInfo.getInstance().orderType = type == 2 ? "0" : "1";
                return new Intent(this, AppointMembershipSelectNewActivity.class)
                        .putExtra("type", type == 2 ? "personal" : "proxy");
        }
    }

    @Override
    protected void initData() {
        selectTab(TAB_WORK);
        goHome(getIntent());
    }

    @Override
    protected void initListener() {
        vpMain.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    @Override
    protected void otherViewClick(View v) {
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        goHome(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadUnreadCount();
        // The work tab's badges (unconfirmed lessons, pending approvals), once its view is there.
        vpMain.post(() -> {
            if (work.getView() != null) work.setupUnreadMsg();
        });
    }

    @Override
    protected void receiveEvent(Event event) {
        if (event.getCode() == EVENT_MESSAGES_READ) {
            loadUnreadCount();
        }
    }

    /** go_home comes as the String "true" or as an int model; both open the work tab. */
    private void goHome(Intent intent) {
        if (intent != null && intent.getExtras() != null && intent.getExtras().get("go_home") != null) {
            vpMain.setCurrentItem(TAB_WORK, false);
        }
    }

    private void selectTab(int position) {
        if (vpMain.getCurrentItem() != position) {
            vpMain.setCurrentItem(position, false);
        }
        for (int i = 0; i < llTabs.getChildCount(); i++) {
            TextView tab = (TextView) llTabs.getChildAt(i);
            boolean selected = i == position;
            Drawable icon = ContextCompat.getDrawable(this, selected ? Constants.mSelectIcons[i] : Constants.mNormalIcon[i]);
            tab.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            tab.setTextColor(ContextCompat.getColor(this, selected ? R.color.c_title : R.color.c_9));
            tab.setSelected(selected);
        }
    }

    private void loadUnreadCount() {
        MessageService.getUnReadMessage(RequestParams.getUnReadMsg())
                .subscribe(new DefaultHttpSubscriber<Integer>() {
                    @Override
                    public void onComplete(Integer count, ApiException e) {
                        if (count != null) {
                            EventBusUtil.sendEvent(new Event<>(EVENT_UNREAD_COUNT, count));
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The current tab handles back first.
        Fragment current = fragments.get(vpMain.getCurrentItem());
        if (keyCode == KeyEvent.KEYCODE_BACK && current instanceof BaseFragment
                && ((BaseFragment) current).onBackPressed()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
