package com.drabetro.cloud.service.drabetro;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/** Sets or deletes this device's push alias (CmsServiceHelper.refreshPushAlias). */
public class PushTagManager {
    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;

    private static PushTagManager instance;

    public static synchronized PushTagManager getInstance() {
        if (instance == null) instance = new PushTagManager();
        return instance;
    }

    public void handleAction(Context context, int sequence, TagAliasBean bean) {
        if (bean == null || !bean.isAliasAction) {
            return;
        }
        if (bean.action == ACTION_SET) {
            JPushInterface.setAlias(context, sequence, bean.alias);
        } else if (bean.action == ACTION_DELETE) {
            JPushInterface.deleteAlias(context, sequence);
        }
    }

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }
}
