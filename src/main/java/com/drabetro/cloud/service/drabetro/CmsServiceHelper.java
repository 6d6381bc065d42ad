/*
 * Static helpers that pick between the push library and PushManager and register this device for
 * push. initPush caches PushManager's enabled flag in pushEnabled; when it is set the push library
 * is stopped, otherwise the library is initialised and resumed. refreshPushAlias reads the same
 * flag, so it must run after initPush or it always takes the push-library branch.
 */
package com.drabetro.cloud.service.drabetro;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.utils.DebugLog;
import com.drabetro.ctmediacloud.util.DeviceUtils;
import com.nortato.push.PushManager;
import com.nortato.utils.AppContext;

public class CmsServiceHelper {

    public static void openNotificationSettings() {
        JPushInterface.goToAppNotificationSettings(AppContext.getContext());
    }

    private static boolean pushEnabled;

    public static void initPush() {
        pushEnabled = false;
        pushEnabled = PushManager.getInstance().isPushEnabled();
        if (!pushEnabled) {
            DebugLog.error("初始化极光配置");
            JPushInterface.init(AppContext.getContext());
            JPushInterface.resumePush(AppContext.getContext());
        } else {
            JPushInterface.stopPush(AppContext.getContext());
        }
    }

    public static boolean isNotificationEnabled() {
        // The library reports 1 for enabled; any other value counts as disabled.
        return JPushInterface.isNotificationEnabled(AppContext.getContext()) == 1;
    }

    /** A member signed in: the push alias becomes the member id. */
    public static void onLogin() {
        refreshPushAlias();
    }

    public static void refreshPushAlias() {
        if (pushEnabled) {
            JPushInterface.stopPush(AppContext.getContext());
            PushManager.getInstance().uploadTokenIfEnabled();
        } else {
            // The alias is the member id, or the device id with colons stripped when there is no
            // member id, so "AA:BB" becomes "AABB".
            String alias = AccountUtils.getMemberId(AppContext.getContext());
            if (TextUtils.isEmpty(alias)) {
                alias = DeviceUtils.getDeviceId(AppContext.getContext()).replace(":", "");
            }
            // 极光自己的推送
            DebugLog.error("Jpush  alias = " + alias);
            PushTagManager.TagAliasBean tagAliasBean = new PushTagManager.TagAliasBean();
            tagAliasBean.alias = alias;
            tagAliasBean.isAliasAction = true;
            tagAliasBean.action = 2;
            PushTagManager.getInstance().handleAction(AppContext.getContext(), 1, tagAliasBean);
        }
    }
}
