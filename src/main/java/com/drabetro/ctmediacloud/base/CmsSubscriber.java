package com.drabetro.ctmediacloud.base;

import android.content.Context;

import com.drabetro.ctmediacloud.util.NetworkUtil;

import rx.Subscriber;

/**
 * 请求回调，在主线程收到 onSuccess / onFailure；没有网络时不发请求，直接 onFailure
 */
public abstract class CmsSubscriber<T> extends Subscriber<T> {

    public static final String NETWORK_UNAVAILABLE = "网络不可用，请检查网络设置";
    public static final String LOAD_FAILED = "加载失败，请稍后重试";

    protected Context context;

    public CmsSubscriber(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(String msg);

    protected boolean checkNetwork() {
        return true;
    }

    @Override
    public void onStart() {
        if (checkNetwork() && context != null && !NetworkUtil.isNetworkAvailable(context)) {
            unsubscribe();
            onFailure(NETWORK_UNAVAILABLE);
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        onFailure(getMessage(e));
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    static String getMessage(Throwable e) {
        if (e instanceof CmsException && e.getMessage() != null) {
            return e.getMessage();
        }
        return LOAD_FAILED;
    }
}
