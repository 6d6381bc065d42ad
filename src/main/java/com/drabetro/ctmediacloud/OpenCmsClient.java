package com.drabetro.ctmediacloud;

import rx.Subscription;

/**
 * 一次请求的句柄：cancelRequests 取消请求，之后订阅者不再收到结果
 */
public class OpenCmsClient {

    private Subscription subscription;

    public OpenCmsClient(Subscription subscription) {
        this.subscription = subscription;
    }

    public void cancelRequests() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
