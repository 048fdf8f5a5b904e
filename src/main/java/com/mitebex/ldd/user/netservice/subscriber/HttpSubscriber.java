/*
 * Splits an RxJava subscription into two callbacks: each onNext item goes to onSuccess, and any
 * error is first converted by ApiException.exception and then passed to onApiError; completion
 * does nothing.
 */
package com.mitebex.ldd.user.netservice.subscriber;

import com.mitebex.ldd.user.netservice.exception.ApiException;

import rx.Subscriber;

/**
 * Description:网络请求订阅者基类，成功交给 onSuccess，失败统一为 ApiException
 */
public abstract class HttpSubscriber<T> extends Subscriber<T> {

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onApiError(ApiException.exception(e));
    }

    @Override
    public void onCompleted() {
    }

    protected abstract void onSuccess(T data);

    protected abstract void onApiError(ApiException e);
}
