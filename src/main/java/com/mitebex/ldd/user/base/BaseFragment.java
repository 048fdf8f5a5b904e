/*
 * Base for the app's fragments. onCreate keeps the host activity and a main-looper handler.
 * onCreateView inflates getLayoutId, binds ButterKnife, runs initView, registers with EventBus
 * when the subclass opts in, then calls loadData before returning the view; onViewCreated then
 * fires the createdView hook. onDestroyView reverses this by closing the loading dialog,
 * unregistering and unbinding. The loading dialog uses the same 20-second auto-dismiss as the
 * activity, and dialog helpers report errors or a lost login.
 */
package com.mitebex.ldd.user.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.eventbus.Event;
import com.mitebex.ldd.user.eventbus.EventBusUtil;
import com.mitebex.ldd.user.utils.CommonDialogUtils;
import com.mitebex.ldd.user.view.NetDialog;
import com.mitebex.ldd.user.view.ToastDialogFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 所有fragment的基类
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Taken from the runtime class, so each subclass logs under its own simple name.
     */
    private final String TAG = this.getClass().getSimpleName();
    protected View decorView;
    private Unbinder unbinder;
    protected Activity mAct;
    private NetDialog netDialog;
    /**
     * Created in onCreate, so showNetDialog and dismissNetDialog must run after it.
     */
    private Handler mainHandler = null;
    private Runnable DelayDismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismissNetDialog();
        }
    };

    /**
     * Runs while attached, so mAct is the host activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAct = getActivity();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // container is used only for layout params; the framework attaches the returned view
        // itself.
        decorView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, decorView);
        // Clears the host window's background each time a view is created.
        getActivity().getWindow().setBackgroundDrawable(null);
        initView();
        // Registration with each view pairs with the unregister in onDestroyView.
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
        // loadData runs before onViewCreated, so createdView sees whatever loadData started.
        loadData();
        return decorView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        createdView();
    }

    protected void createdView() {

    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void loadData();

    /**
     * 如果处理过返回事件，就返回true。否则请返回false
     */
    public boolean onBackPressed() {
        return false;
    }


    protected boolean isRegisterEventBus() {
        return false;
    }

    protected void receiveEvent(Event event) {

    }

    protected void receiveStickyEvent(Event event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(Event event) {
        if (event != null) {
            receiveStickyEvent(event);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The dialog is closed while the view still exists. unbinder is set in onCreateView, which
        // must have run.
        dismissNetDialog();
        super.onDestroyView();
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        unbinder.unbind();
    }

    /**
     * Built once with the host activity of the first call, so the fragment must be attached. Posts
     * a 20000 ms timeout like the activity version.
     */
    public void showNetDialog(String tip) {
        if (netDialog == null) {
            netDialog = new NetDialog(getActivity());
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

    public void dismissNetDialog() {

        // Cancelling the timeout first lets a manual dismiss stop it; stopLoading runs only when
        // the dialog is showing.
        mainHandler.removeCallbacks(DelayDismissRunnable);

        if (netDialog != null && netDialog.isShowing()) {
            netDialog.stopLoading();
            netDialog.dismiss();
        }
    }

    /**
     * The parameter hides the mAct field, so the toast goes to whichever activity is passed.
     */
    public void showSucessful(Activity mAct, String text) {
        ToastDialogFragment.success(mAct, text);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    public void onFailOrError(String title, String details, String confirm) {
        // Uses the mAct captured in onCreate; both listener methods are empty.
        CommonDialogUtils.getInstance().simpleDialog(mAct, new CommonDialogUtils.DialogListener() {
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
        // Unlike the activity version, confirm only logs out and leaves the host activity open.
        CommonDialogUtils.getInstance().simpleDialog(getActivity(), new CommonDialogUtils.DialogListener() {
            @Override
            public void confirm() {

                ApplicationInfo.getInstance().exitLogin();
            }

            @Override
            public void cancel() {

            }
        }, title, details, confirm);
    }


    public void isHasUpdatePermission(String code) {
        // Only the code "100" shows the logout dialog; a null code throws.
        if (code.equals("100")) {
            onExitLogin(getResources().getString(R.string.tv_update_permission_title), getResources().getString(R.string.tv_update_permission_content), getResources().getString(R.string.tv_update_permission_ok));
        }
    }

}
