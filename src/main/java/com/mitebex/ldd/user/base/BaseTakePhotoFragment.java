/*
 * Builds a photo-taking fragment's screen and ties it to the event bus and its dialogs. Each time
 * the view is created, it inflates the subclass layout, binds ButterKnife, and then calls initView
 * and loadData in that order. Registration with the event bus is opt-in, and non-null events go to
 * overridable hooks. A blocking progress dialog can be shown and dismisses itself after a timeout,
 * and there are helpers for error and logout prompts. onCreate must run before any dialog call,
 * because it creates the handler.
 */
package com.mitebex.ldd.user.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.eventbus.Event;
import com.mitebex.ldd.user.eventbus.EventBusUtil;
import com.mitebex.ldd.user.utils.CommonDialogUtils;
import com.mitebex.ldd.user.view.NetDialog;
import com.mitebex.ldd.user.view.ToastDialogFragment;

import org.devio.takephoto.app.TakePhotoFragment;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseTakePhotoFragment extends TakePhotoFragment implements View.OnClickListener {

    private final String TAG = this.getClass().getSimpleName();

    protected View decorView;

    protected Activity mAct;

    private Unbinder unbinder;

    private NetDialog netDialog;

    /**
     * Created in onCreate, so showNetDialog and dismissNetDialog require onCreate to have run
     * first.
     */
    private Handler mainHandler = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAct = getActivity();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        decorView = inflater.inflate(getLayoutId(),container,false);
        //绑定ButterKnife
        unbinder = ButterKnife.bind(this,decorView);
        initView();
        // Registered with each view, as onDestroyView unregisters.
        if (isRegisterEventBus()){
            EventBusUtil.register(this);
        }
        // loadData runs on every view creation, after the views are bound and initialized, and
        // after any sticky event has already been delivered.
        loadData();
        return decorView;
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

    /**
     * Dismissing first also removes the pending 20-second auto-dismiss, so it cannot fire after
     * the view is gone.
     */
    @Override
    public void onDestroyView() {
        //fragment销毁时 解绑
        dismissNetDialog();
        super.onDestroyView();
        if (isRegisterEventBus()){
            EventBusUtil.unregister(this);
        }
        // Unbinding comes last, after unregistering, so no event handler reaches views that are
        // already unbound.
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event){
        if (null != event){
            receiveEvent(event);
        }
    }

    /**
     * A sticky subscriber receives the last posted sticky Event as soon as register runs, which
     * happens inside onCreateView after initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onStickyEventBusCome(Event event){
        if (null != event){
            receiveStickyEvent(event);
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void loadData();

    /**
     * Subclasses return true to opt in, and they must return the same value at creation and
     * destruction, or registration and unregistration will not match.
     */
    protected boolean isRegisterEventBus(){
        return false;
    }

    protected void receiveStickyEvent(Event event) { }

    protected void receiveEvent(Event event) { }

    /**
     * Reuses one dialog. If it is already showing, dismissNetDialog first removes the old timeout,
     * so only one timeout is pending: showing at 0 s and again at 5 s dismisses at 25 s.
     */
    public void showNetDialog(final String str) {
        if (null == netDialog){
            netDialog = new NetDialog(getActivity());
        }
        if (netDialog.isShowing()){
            dismissNetDialog();
        }
        netDialog.setCancelable(false);
        netDialog.setTip(str);
        netDialog.show();
        // Delay in milliseconds: 20 × 1000 = 20 seconds.
        mainHandler.postDelayed(DelayDismissRunnable, 20 * 1000);
    }

    private Runnable DelayDismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismissNetDialog();
        }
    };

    /**
     * Can be called with no dialog ever shown; it then only removes the timer.
     */
    public void dismissNetDialog() {
        mainHandler.removeCallbacks(DelayDismissRunnable);
        if (netDialog != null && netDialog.isShowing()) {
            netDialog.stopLoading();
            netDialog.dismiss();
        }
    }

    public void showSucessful(Activity activity, String sucessful) {
        ToastDialogFragment.success(activity,sucessful);
    }

    public boolean onBackPressed(){
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Both callbacks are empty, so the dialog only informs the user. It uses the activity captured
     * in onCreate.
     */
    public void onFailOrError(String title, String mBasicContent, String mBasicConfirm) {
        CommonDialogUtils.getInstance().simpleDialog(mAct, new CommonDialogUtils.DialogListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void confirm() {

            }
        }, title,mBasicContent,mBasicConfirm);
    }

    /**
     * Only confirm has an effect: it ends the login session; cancel just closes.
     */
    public void onExitLogin(String title, String mBasicContent, String mBasicConfirm) {
        CommonDialogUtils.getInstance().simpleDialog(getActivity(), new CommonDialogUtils.DialogListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void confirm() {
                ApplicationInfo.getInstance().exitLogin();
            }
        }, title,mBasicContent,mBasicConfirm);
    }

    public void isHasUpdatePermission(String respo) {

        // Only the exact string "100" shows the logout prompt; respo must be non-null.
        if(respo.equals("100")){
            onExitLogin(getResources().getString(R.string.tv_update_permission_title),
                    getResources().getString(R.string.tv_update_permission_content),
                    getResources().getString(R.string.tv_update_permission_ok));
        }
    }
}
