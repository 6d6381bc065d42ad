/*
 * Keeps the application context and a ConfigRule read from AuthConfigStore, behind a volatile
 * static instance slot. Because the constructor is private, instances come only from the native
 * a(Context) or other native code. The constructor stores getApplicationContext() but loads the
 * config with the context it was passed. The remaining flag methods are native and work on that
 * shared instance.
 */
package com.mobile.auth.gatewayauth.nativecore;

import android.content.Context;

import com.mobile.auth.gatewayauth.d.AuthConfigStore;
import com.mobile.auth.gatewayauth.model.ConfigRule;

public class NativeConfigManager {

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-release_alijtca_plus");
    }

    // 单例实例
    protected static volatile NativeConfigManager instance = null;

    // 当前使用的配置对象
    private ConfigRule config;

    // 应用上下文
    private Context context;

    // 单例获取
    public static native NativeConfigManager a(Context context);

    // 私有构造函数 - 初始化配置
    private NativeConfigManager(Context context) {
        // 使用应用上下文防止泄漏
        this.context = context.getApplicationContext();
        // 加载配置信息
        this.config = AuthConfigStore.c(context);
    }

    public final native void a();

    public final native boolean a(int featureFlag);

    public final native boolean b(int flagIndex);

    public final native void c(int flagIndex);
}
