/*
 * Turns a stream of responses into a stream of their payloads, subscribing on the io scheduler and
 * delivering results on the Android main thread.
 */
package com.mitebex.ldd.user.netservice.service;

import com.mitebex.ldd.user.netservice.exception.ApiException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description:网络服务基类，把响应拆成数据或 ApiException
 */
public class BaseService {

    protected static <T> Observable<T> toSubscribe(Observable<? extends AbstractResponse<T>> observable) {
        // A failed response's ApiException also passes through ApiException.exception in
        // onErrorResumeNext, so every upstream error reaches subscribers through that one call.
        return observable
                .subscribeOn(Schedulers.io())
                .flatMap(response -> response.isSuccess()
                        ? Observable.just(response.getData())
                        : Observable.<T>error(new ApiException(response)))
                .onErrorResumeNext(e -> Observable.error(ApiException.exception(e)))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
