package com.drabetro.ctmediacloud.base;

import android.content.Context;

/**
 * 文件上传的回调
 */
public abstract class UploadSubscriber<T> extends CmsSubscriber<T> {

    public UploadSubscriber(Context context) {
        super(context);
    }
}
