package com.nortato.utils;

import android.content.Context;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.entities.LoginAccountEntity;

import de.greenrobot.event.EventBus;

/**
 * The gate of a menu's watch records: a signed-in member is authorized at once; otherwise the request
 * waits (onRequested) until the member signs in, then onAuthorized. A newer request replaces a waiting one.
 */
public class AuthManager {

    private static AuthManager instance;
    private AuthCallback pending;

    public interface AuthCallback {
        void onRequested();

        void onAuthorized();
    }

    public static synchronized AuthManager getInstance() {
        if (instance == null) {
            instance = new AuthManager();
        }
        return instance;
    }

    /** Returns true while the request waits for the member to sign in. */
    public boolean checkAuth(Context context, int menuId, String pageSource, AuthCallback callback) {
        if (AccountUtils.isLogin(context)) {
            return false;
        }
        pending = callback;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        callback.onRequested();
        return true;
    }

    public void onEventMainThread(LoginAccountEntity entity) {
        AuthCallback callback = pending;
        pending = null;
        EventBus.getDefault().unregister(this);
        if (callback != null && entity.isSuccess) {
            callback.onAuthorized();
        }
    }
}
