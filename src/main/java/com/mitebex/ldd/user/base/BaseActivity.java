/*
 * Base screen for the app's activities. onCreate sets up a translucent window, inflates the
 * subclass layout from getLayoutId and binds views with ButterKnife. It then calls initView,
 * initData and initListener in that order, registers with EventBus if the subclass opts in, and
 * registers a local receiver for the exit action. onDestroy undoes those registrations and the
 * view binding. A shared main-thread handler gives the loading dialog a 20-second auto-dismiss,
 * helpers raise confirm dialogs for errors, lost login and missing permission, and the touch
 * dispatcher hides the soft keyboard when the user taps outside the focused EditText.
 */
package com.mitebex.ldd.user.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.eventbus.Event;
import com.mitebex.ldd.user.eventbus.EventBusUtil;
import com.mitebex.ldd.user.utils.CommonDialogUtils;
import com.mitebex.ldd.user.utils.FastClickManager;
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.utils.LogUtils;
import com.mitebex.ldd.user.utils.NetworkUtil;
import com.mitebex.ldd.user.utils.ToastUtil;
import com.mitebex.ldd.user.view.NetDialog;
import com.mitebex.ldd.user.view.ToastDialogFragment;
import com.mitebex.ldd.user.view.widget.BackDialog;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Method;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "BaseActivity";
    /**
     * Copy of the bundle passed to onCreate, so subclass init methods can read it; null on a fresh
     * start.
     */
    public Bundle savedInstanceState;
    private Unbinder unbinder;
    /**
     * Replaced on each showBackDialog call and set back to null by dismissBackDialog.
     */
    public BackDialog backDialog;
    private View decorView;

    /**
     * Bound to the main looper in onCreate; showNetDialog and dismissNetDialog dereference it, so
     * they must not run before onCreate.
     */
    private Handler mainHandler = null;
    /**
     * One shared instance, so removeCallbacks in dismissNetDialog can cancel the auto-dismiss that
     * showNetDialog posted.
     */
    private Runnable DelayDismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismissNetDialog();
        }
    };
    /**
     * Root of the inflated layout, set by getView during onCreate.
     */
    protected View view;
    protected NetDialog netDialog;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        mainHandler = new Handler(getMainLooper());

        //透明导航栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Window flags and the no-title feature must be set before setContentView, because
        // requesting a feature after content is added makes the framework throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(null);
        //透明状态栏
        setStatusColor();
        // getView also stores the inflated root in view, so subclasses can use it from initView
        // onward.
        setContentView(getView());
        decorView = getWindow().getDecorView();
        // Binding needs the content view in place, so it must follow setContentView; the init
        // hooks after it can then use the bound fields.
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
        initListener();
        // Registration comes after the init hooks, so a sticky Event delivered at registration
        // finds the views already set up.
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }

        //注册退出广播
        registerBroadCastExit();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    //检查设备是否存在虚拟键
    public boolean checkDeviceHasNavigationBar() {
        // Starts from the framework's config_showNavigationBar boolean; when that resource is
        // absent the id is 0 and the result stays false.
        boolean hasNavigationBar = false;
        Resources rs = getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            // The hidden SystemProperties class is reached by reflection. A value of "1" forces
            // false, "0" forces true, and any other value keeps the resource result. If the lookup
            // throws, the exception is swallowed and the resource result is returned.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;

    }


    /**
     * onDestroy assumes onCreate completed, since unbinder is only set there. The local receiver
     * is unregistered only if it was registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }

        if (null != localBroadcastManager) {
            localBroadcastManager.unregisterReceiver(broadcastReceiver);
        }


        unbinder.unbind();
    }


    /**
     * Subclasses return true to receive Events through receiveEvent and receiveStickyEvent; the
     * value is read in both onCreate and onDestroy, so it must stay the same over the activity's
     * life.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    protected void receiveEvent(Event event) {

    }

    protected void receiveStickyEvent(Event event) {

    }

    /**
     * Delivered on the main thread; null events are dropped before reaching the subclass hook.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    /**
     * Besides regular posts, EventBus hands this method the most recent sticky Event at the moment
     * of registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(Event event) {
        if (event != null) {
            receiveStickyEvent(event);
        }
    }

    /**
     * Only on API 19 and above: makes the status bar translucent and paints a tint behind it with
     * the c_black_per20 colour; older versions keep the default bar.
     */
    private void setStatusColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            SystemBarTintManager mTintManager = new SystemBarTintManager(this);
            mTintManager.setStatusBarTintEnabled(true);
            mTintManager.setStatusBarTintResource(R.color.c_black_per20);// 通知栏所需颜色
        }
    }


    public View getView() {
        view = View.inflate(this, getLayoutId(), null);
        return view;
    }

    //获取布局id
    protected abstract int getLayoutId();

    //初始化Views
    protected abstract void initView();

    //初始化网络请求数据等操作
    protected abstract void initData();

    //设置监听等操作
    protected abstract void initListener();


    /**
     * Every click on a view that uses this activity as its listener is forwarded to
     * otherViewClick.
     */
    @Override
    public void onClick(View v) {

        int i = v.getId();
        otherViewClick(v);
    }

    protected abstract void otherViewClick(View v);


    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void toast(int msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void LogE(String msg) {
        LogUtils.e(getClass(), msg);
    }

    /**
     * The dialog is created once and reused. A dialog already showing is dismissed first, which
     * also cancels its pending timeout, and after show a new 20000 ms (20 s) timeout is posted.
     */
    public void showNetDialog(String tip) {
        if (netDialog == null) {
            netDialog = new NetDialog(this);
        }

        if (netDialog.isShowing()) {
            dismissNetDialog();
        }
        netDialog.setCancelable(false);
        netDialog.setTip(tip);
        netDialog.show();

        //20秒后关闭动画
        mainHandler.postDelayed(DelayDismissRunnable, 20000);
    }

    /**
     * Removing the callback first means a manual dismiss also cancels the timeout; returns without
     * effect when no dialog was ever created.
     */
    public void dismissNetDialog() {
        mainHandler.removeCallbacks(DelayDismissRunnable);
        if (netDialog == null) {
            return;
        }
        if (netDialog.isShowing()) {
            netDialog.dismiss();
        }
    }

    public void showSucessful(Activity context, String text) {
        ToastDialogFragment.success(context, text);
    }


    /**
     * Builds a new non-cancelable dialog on each call with cancel and confirm labels. Confirm
     * finishes the activity; cancel dismisses the dialog and clears backDialog.
     */
    public void showBackDialog(String message) {
        backDialog = new BackDialog(this, message, "", "取消", "确认");
        backDialog.setCancelable(false);
        backDialog.setDialogListener(new BackDialog.DialogListener() {
            @Override
            public void onClick(boolean isConfrim) {
                if (isConfrim) {
                    finish();
                } else {
                    dismissBackDialog();
                }
            }
        });
        backDialog.show();
    }

    /**
     * Does nothing harmful when called twice or with no dialog, and always drops the reference so
     * the next showBackDialog starts fresh.
     */
    public void dismissBackDialog() {
        if (backDialog != null && backDialog.isShowing()) {
            backDialog.dismiss();
        }
        backDialog = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the foreground closes the loading dialog and cancels its timeout, so it is not
        // still showing when the user returns.
        dismissNetDialog();
    }

    //点击EditText意外区域隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked for keyboard hiding and then goes through the normal
        // dispatch. Other actions go straight to the window's views and fall back to onTouchEvent
        // when none consumes them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (imm != null) {

                    // v is non-null here because isShouldHideInput only returns true for a focused
                    // EditText.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    //判断当前焦点是否在EditText级别，如果是隐藏键盘
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Compares the touch point with the EditText's rectangle in window coordinates, with
        // exclusive bounds. Example: a field at (100, 200) that is 300 by 50 spans x 100 to 400
        // and y 200 to 250. A touch at (150, 220) returns false, one at (150, 300) returns true,
        // and one exactly at x = 100 also returns true. A null or non-EditText focus returns
        // false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                //点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly; every key returns false and the superclass handler
        // is not called.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;

            default:
                break;
        }
        return false;
    }

    public boolean checkConnect() {
        return NetworkUtil.isNetworkAvailable(this);
    }


    /**
     * Both listener methods are empty, so the dialog only shows the message.
     */
    public void onFailOrError(String title, String details, String confirm) {
        CommonDialogUtils.getInstance().simpleDialog(this, new CommonDialogUtils.DialogListener() {
            @Override
            public void confirm() {

            }

            @Override
            public void cancel() {


            }
        }, title, details, confirm);
    }

    /**
     * 登录成功在其他地方登录，当前用户的身份无效
     */
    public void onExitLogin(String title, String details, String confirm) {
        // Confirm closes this activity before asking ApplicationInfo to log out; cancel does
        // nothing.
        CommonDialogUtils.getInstance().simpleDialog(this, new CommonDialogUtils.DialogListener() {
            @Override
            public void confirm() {
                finish();
                ApplicationInfo.getInstance().exitLogin();

            }

            @Override
            public void cancel() {

            }
        }, title, details, confirm);
    }

    /**
     * Confirm only finishes this activity, without logging out.
     */
    public void onNotPermission(String title, String details, String confirm) {
        CommonDialogUtils.getInstance().simpleDialog(this, new CommonDialogUtils.DialogListener() {
            @Override
            public void confirm() {
                finish();
            }

            @Override
            public void cancel() {

            }
        }, title, details, confirm);
    }


    /**
     * Only the code "100" leads to the logout dialog; code must be non-null because equals is
     * called on it.
     */
    public void isHasUpdatePermission(String code) {
        if (code.equals("100")) {
            onExitLogin(getResources().getString(R.string.tv_update_permission_title), getResources().getString(R.string.tv_update_permission_content), getResources().getString(R.string.tv_update_permission_ok));
        }
    }

    /**
     * Any lookup failure, such as an unknown id, is logged and turned into an empty string instead
     * of an exception.
     */
    public String resString(int resId) {
        try {
            return getResources().getString(resId);
        } catch (Exception e) {
            LOG.ERROR(TAG, "resString: 取资源异常\n" + e.getMessage());
            return "";
        }
    }

    /**
     * On failure returns 0, which as an ARGB colour is fully transparent.
     */
    public int resColor(int resId) {
        try {
            return getResources().getColor(resId);
        } catch (Exception e) {
            LOG.ERROR(TAG, "resString: 取资源异常\n" + e.getMessage());
            return 0;
        }
    }

    /**
     * Same texts as the coded version but routed to onNotPermission, so confirming closes the page
     * without logging out.
     */
    public void isHasUpdatePermission() {
        onNotPermission(getResources().getString(R.string.tv_update_permission_title), getResources().getString(R.string.tv_update_permission_content), getResources().getString(R.string.tv_update_permission_ok));
    }


    /**
     * 注册退出广播
     */
    private void registerBroadCastExit() {

        // Called once per instance from onCreate and undone in onDestroy, so every BaseActivity
        // still alive receives the exit action and shows its own dialog.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cn.action.exit");
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter);

    }

    /**
     * Stays null until registerBroadCastExit runs, which onDestroy checks before unregistering.
     */
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Created with the instance, so it already exists when onCreate registers it.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e(TAG, "intercept: code--->" + intent.getAction());
            // A null or empty action is ignored; only the exit action shows a logout toast
            // followed by the exit-login dialog.
            if (!TextUtils.isEmpty(intent.getAction())) {
                if (intent.getAction().equals("com.cn.action.exit")) {
                    ToastUtil.setToast("退出登录");
                    onExitLogin(getResources().getString(R.string.tv_update_permission_title), getResources().getString(R.string.tv_update_permission_content), getResources().getString(R.string.tv_update_permission_ok));

                }
            }
        }
    };


    /**
     * The Handler uses the calling thread's looper, so this must be called from a thread that has
     * one, normally the main thread; finish runs 1000 ms (1 s) later.
     */
    public void onFinishPageDelayed() {
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            public void run() {
                finish();
            }
        };
        handler.postDelayed(runnable, 1000);
    }

    /**
     * 是否快速点击
     */
    public boolean isFastClick() {
        return FastClickManager.isFastDoubleClick();
    }

}
