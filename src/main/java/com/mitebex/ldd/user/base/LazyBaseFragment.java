/*
 * Sets up a fragment whose loadData is deferred until its view is initialized and it is visible to
 * the user. Visibility arrives through setUserVisibleHint or onResume, and isCanLoadData runs
 * loadData at most once per view creation, then clears both flags. The order can be either: a
 * visibility hint can come before the view exists, and the check in onCreateView catches it up. It
 * shares the base fragment's ButterKnife binding, opt-in event bus hooks, self-dismissing progress
 * dialog and prompt helpers.
 */
package com.mitebex.ldd.user.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public abstract class LazyBaseFragment extends Fragment implements View.OnClickListener {
    private final String TAG = this.getClass().getSimpleName();

    protected View decorView;

    protected Activity mAct;

    private Unbinder unbinder;

    private NetDialog netDialog;

    private Handler mainHandler = null;

    /**
     * Set true only at the end of onCreateView and cleared once data loads, so a recreated view
     * loads again.
     */
    private boolean isInitView = false; // 是否初始化完成

    /**
     * Cleared after loading, so a later visibility change can set it without triggering a second
     * load until the view is recreated.
     */
    private boolean isVisible = false; // 是否可见

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAct = getActivity();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        decorView = inflater.inflate(getLayoutId(),container,false);
        //绑定ButterKnife
        unbinder = ButterKnife.bind(this,decorView);
        // Removes the host window's background drawable every time this view is created.
        getActivity().getWindow().setBackgroundDrawable(null);
        initView();
        if (isRegisterEventBus()){
            EventBusUtil.register(this);
        }
        // Set after initView and registration. If a visibility hint arrived before the view
        // existed, the next call loads now.
        isInitView = true;
        isCanLoadData();
        return decorView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        Log.e(TAG, "setUserVisibleHint: ------" + isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            // Example: a hint of true before onCreateView sets isVisible, but isCanLoadData
            // returns early; onCreateView later sets isInitView and loads.
            isCanLoadData();
        } else {
            isVisible = false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        Log.e(TAG, "onHiddenChanged: ---->" + hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // For a fragment never given a hint, getUserVisibleHint stays true, so the first onResume
        // after onCreateView loads. Later resumes find isInitView false and only set isVisible.
        if (!isVisible && getUserVisibleHint()) { //再次可见时，如果已经可见了，就不再执行加载数据操作
            isVisible = true;
            isCanLoadData();
        }
    }

    private void isCanLoadData(){
        Log.e(TAG, "isCanLoadData: ---------------------");
        if (!isInitView){
            return;
        }

        if (isVisible){
            // 加载数据
            loadData();
            // Clearing both flags limits loading to once per view, even if more hints or resumes
            // follow.
            isInitView = false;
            isVisible = false;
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

    /**
     * Dismissing first also removes the pending auto-dismiss timer before the view is torn down.
     */
    @Override
    public void onDestroyView() {
        //fragment销毁时 解绑
        dismissNetDialog();
        super.onDestroyView();
        if (isRegisterEventBus()){
            EventBusUtil.unregister(this);
        }
        // Unbind happens after unregistering, so no event handler reaches unbound views.
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event){
        if (null != event){
            receiveEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onStickyEventBusCome(Event event){
        // Sticky events are delivered during register, inside onCreateView, which may be before
        // loadData has run.
        if (null != event){
            receiveStickyEvent(event);
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void loadData();

    /**
     * Must return the same value at creation and destruction so register and unregister stay
     * paired.
     */
    protected boolean isRegisterEventBus(){
        return false;
    }

    protected void receiveStickyEvent(Event event) { }

    protected void receiveEvent(Event event) { }

    /**
     * Reuses one non-cancelable dialog; a repeat call removes the old timeout, so exactly one
     * 20-second dismissal remains pending.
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
        mainHandler.postDelayed(DelayDismissRunnable, 20 * 1000);
    }

    private Runnable DelayDismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismissNetDialog();
        }
    };

    /**
     * Removes the timer even when nothing is showing; the dialog is stopped and dismissed only if
     * visible.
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


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Both callbacks do nothing; it uses the activity captured in onCreate.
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
     * Confirm ends the login session; cancel only closes the dialog.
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

        // Only the exact string "100" triggers the logout prompt with resource texts; respo must
        // be non-null.
        if(respo.equals("100")){
            onExitLogin(getResources().getString(R.string.tv_update_permission_title),
                    getResources().getString(R.string.tv_update_permission_content),
                    getResources().getString(R.string.tv_update_permission_ok));
        }
    }
}
