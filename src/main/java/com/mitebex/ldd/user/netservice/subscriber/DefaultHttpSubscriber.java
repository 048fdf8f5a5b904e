package com.mitebex.ldd.user.netservice.subscriber;

import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mitebex.ldd.user.BaseApp;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.utils.NetworkUtil;
import com.mitebex.ldd.user.utils.ToastUtil;

import java.net.ConnectException;

/**
 * Description:默认网络请求订阅者类，网络不可用时吐司提示
 */

public abstract class DefaultHttpSubscriber<T> extends HttpSubscriber<T> {

    private static final String TAG = "DefaultHttpSubscriber";

    public DefaultHttpSubscriber() {
        super();
    }

    @Override
    public void onStart() {
        // When offline, show a toast and complete at once with a ConnectException-based error; the
        // request is then not made, so it cannot complete a second time.
        if (!NetworkUtil.isNetworkAvailable(BaseApp.getmContext())) {
            ToastUtil.setToast("网络异常,请稍后重试");
            onComplete(null, ApiException.exception(new ConnectException()));
            onCompleted();
            unsubscribe();
        }
    }

    @Override
    protected void onSuccess(T data) {
        // Success always completes with a null error, so a null error alone does not mean data
        // exists.
        onComplete(data, null);
    }

    @Override
    protected void onApiError(ApiException e) {
        Log.e(TAG, "onApiError: ", e);

        // Code 100 also sends the local exit broadcast; the error is handed on either way.
        if (e.getErrorCode() == 100) {
            Log.e(TAG, "onApiError: ---->" + e.getErrorCode());
            Intent intent = new Intent();
            intent.setAction("com.cn.action.exit");
            LocalBroadcastManager.getInstance(BaseApp.getmContext()).sendBroadcast(intent);
            onComplete(null, e);
        } else {
            onComplete(null, e);
        }

    }

    /**
     * 请求完成回调
     *
     * @param data
     * @param e
     */
    public void onComplete(T data, ApiException e) {

    }
}
