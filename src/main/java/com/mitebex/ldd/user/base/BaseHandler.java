/*
 * Message handler that holds its owner through a WeakReference and forwards each message to the
 * callback only while the owner has not been collected; messages that arrive after that are
 * dropped.
 */
package com.mitebex.ldd.user.base;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;

public class BaseHandler<T> extends Handler {

    private static final String TAG = "BaseHandler";
    WeakReference<T> ownerRef;
    BaseHandlerCallBack callBack;

    public BaseHandler(T owner, BaseHandlerCallBack callBack) {
        // The no-argument constructor binds to the current thread's Looper, so the creating thread
        // must have one.
        super();
        this.ownerRef = new WeakReference<>(owner);
        Log.e(TAG, "BaseHandler0: " + owner);
        Log.e(TAG, "BaseHandler1: " + this.ownerRef);
        this.callBack = callBack;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        T t = ownerRef.get();
        Log.e(TAG, "BaseHandler: " + t);
        if (t != null) {
            callBack.callBack(msg);
        }
    }

    public interface BaseHandlerCallBack {
        void callBack(Message msg);
    }
}
