package com.drabetro.ctmediacloud.base;

import android.content.Context;

import rx.Subscriber;

/**
 * 失败时回调原始异常（服务端失败为 CmsException，带 info）的请求回调，在主线程
 */
public abstract class ErrorInfoSubscriber<T> extends Subscriber<T> {

    protected Context context;

    public ErrorInfoSubscriber(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable throwable);

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }
}
