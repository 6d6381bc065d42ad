/*
 * Sets up the StatisticsFacade analytics library at application start and keeps its account fields
 * in step with the signed-in user. onCreate runs the builder, sets device and session fields, and
 * then subscribes to the user info stream. Each emission goes through updateUserInfo, which either
 * pushes the account name and VIP type or clears them.
 */
package com.zalnera.sdk.pplibrary.cnsa;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import app.statistics.StatisticsFacade;

import com.zalnera.sdk.pplibrary.account.UserInfoManager;
import com.zalnera.sdk.pplibrary.bean.UserInfo;
import com.zalnera.sdk.pplibrary.sender.UrlValue;
import com.zalnera.sdk.pplibrary.utils.DeviceUtils;
import com.zalnera.sdk.pplibrary.utils.TLog;

import java.util.HashMap;

/**
 * @brief 苏宁SDK工具类
 */
public class SAAppHelper {
    private final static String TAG = "SAAppHelper";

    /**
     * 苏宁分配的token
     */
    private static final String APP_NAME = "YOUR_SA_APP_NAME";

    /**
     * 初始化苏宁
     */
    private static void initSaStatistics(Application application) {
        Log.d(TAG, "开始初始化苏宁SDK");
        StatisticsFacade.StatisticsBuilder builder = StatisticsFacade.getBuilder();
        builder.setDebug(true);
        builder.setAppKey(APP_NAME);
        builder.setEnvironment(1);
        // The builder is started with the application before the static setters below run.
        builder.start(application);
        StatisticsFacade.setTerminalType("androidphone");
        StatisticsFacade.setChannel(UrlValue.CHNNNEL);

        StatisticsFacade.setMacAddress(DeviceUtils.getMacAddress());
        StatisticsFacade.setStartType("0");
        StatisticsFacade.setCpuArch(Build.CPU_ABI);
        StatisticsFacade.setSessionTimeout(30L);

        // Subscribing after the setup above means account updates are pushed to an already
        // configured instance.
        setUser(application);
    }

    /**
     * 苏宁初始化操作
     */
    public static void onCreate(Application application) {
        initSaStatistics(application);
    }

    /**
     * Each call adds its own subscription. observeOn moves each emission to the main thread before
     * updateUserInfo runs, and an error is only logged, which ends that subscription.
     */
    public static void setUser(Application application) {
        // observe user info changes on the main thread
        UserInfoManager.getInstance(application)
                .getUserInfoObservable()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        userInfo -> {
                            TLog.i(TAG, "user info updated");
                            TLog.i(TAG, "user info is empty: " + Boolean.toString(userInfo == UserInfo.EMPTY));
                            updateUserInfo(userInfo);
                        },
                        t -> TLog.i(TAG, "update user info error: " + t.getMessage())
                );
    }

    /**
     * Expects getData() to be non-null, which updateUserInfo checks first. A VIP user gets vip
     * type "1" and user property vipType "8"; any other user gets "0" for both.
     */
    private static void setUserType(UserInfo userInfo) {
        if (userInfo.getData().isVip()) {
            StatisticsFacade.setVipType("1");
        } else {
            StatisticsFacade.setVipType("0");
        }
        int pptvVIPLevel = 0;
        HashMap<String, String> params = new HashMap<>();
        if (userInfo.getData().isVip()) {
            pptvVIPLevel = 8;
        }
        Log.d(TAG, "VIP等级：" + pptvVIPLevel);
        params.put("vipType", String.valueOf(pptvVIPLevel));
        StatisticsFacade.setUserProperties(params);
    }

    /**
     * 更新苏宁用户信息
     */
    private static void updateUserInfo(UserInfo userInfo) {
        // Short-circuiting null-checks userInfo before getData() is called on it. The logged-in
        // test asks UserInfoManager rather than the emitted object.
        if (userInfo != null && userInfo.getData() != null && UserInfoManager.getInstance().isLogined()) {
            Log.d(TAG, "用户已登录：username:" + userInfo.getData().userName);
            StatisticsFacade.setAccount(userInfo.getData().userName);
            setUserType(userInfo);
        } else {
            Log.d(TAG, "用户未登录或已退出");
            // Clears the account and resets vip type to "0", but leaves the vipType user property
            // as it was last set.
            StatisticsFacade.setAccount("");
            StatisticsFacade.setVipType(String.valueOf(0));
        }
    }
}
