package com.nortato.utils;

import com.tencent.imsdk.TIMManager;
import com.drabetro.cloud.base.AccountUtils;

/** The signed-in member's chat identity: the member id signs in to the chat service. */
public class UserInfoManager2 {

    private static UserInfoManager2 instance;
    private String imUserId;

    public static UserInfoManager2 getInstance() {
        if (instance == null) {
            instance = new UserInfoManager2();
        }
        return instance;
    }

    public void onLogin() {
        loginIM();
    }

    public void loginIM() {
        imUserId = AccountUtils.getMemberId(AppContext.getContext());
        TIMManager.getInstance().login(imUserId);
    }

    /** The chat service refused the member's signature: sign in again. */
    public void requestUserSig() {
        loginIM();
    }

    public String getImUserId() {
        return imUserId;
    }
}
