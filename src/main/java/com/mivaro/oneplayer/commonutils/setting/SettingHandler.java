/*
 * Drives the settings polling loop. Message 1 calls SettingConfig.getAllDefaultConfig, which posts
 * the next message 1, so the loop runs until that chain is broken. The context is held weakly, so
 * the handler does not keep it alive.
 */
package com.mivaro.oneplayer.commonutils.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.oneplayer.utils.log.LogUtils;

import java.lang.ref.WeakReference;

@SuppressLint("HandlerLeak")
public class SettingHandler extends Handler {
    private WeakReference<Context> contextRef;

    public SettingHandler(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 轮询请求配置
            case 1:
                // Once the context has been collected, no new fetch is made and no next message is
                // posted, so polling stops here.
                if (contextRef != null && contextRef.get() != null) {
                    SettingConfig.getAllDefaultConfig(contextRef.get());
                } else {
                    LogUtils.error("zqw SettingHandler mContext == null");
                }
                break;
            default:
                break;
        }
    }
}
