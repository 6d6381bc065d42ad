package com.drabetro.ctmediacloud.base;

import android.content.Context;

/**
 * 后台请求的回调：不先检查网络，失败时只回调 onFailure
 */
public abstract class CmsBackgroundSubscriber<T> extends CmsSubscriber<T> {

    public CmsBackgroundSubscriber(Context context) {
        super(context);
    }

    @Override
    protected boolean checkNetwork() {
        return false;
    }
}
