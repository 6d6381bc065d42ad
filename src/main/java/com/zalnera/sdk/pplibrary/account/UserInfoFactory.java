/*
 * Stores the logged-in user's fields in the SharedPreferences file opened by the base class under
 * USER_INFO_KEY. saveLoginedUserInfo writes them, getLoginedUserInfo reads them back into a new
 * UserInfo, saveToken replaces only the token, and logout wipes the file.
 */
package com.zalnera.sdk.pplibrary.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalnera.sdk.pplibrary.bean.UserInfo;
import com.zalnera.sdk.pplibrary.utils.SharedPreferencesFactory;
import com.zalnera.sdk.pplibrary.utils.TLog;

public class UserInfoFactory extends SharedPreferencesFactory {
    private static final String USER_INFO_KEY = "pptv_sdk_user_info";

    public UserInfoFactory(Context context) {
        super(context, USER_INFO_KEY);
    }

    /**
     * 获取登录状态的用户信息
     */
    public UserInfo getLoginedUserInfo() {
        // Always builds a fresh UserInfo with its data set, so it never returns null; missing keys
        // read as "" or false, so a user who never logged in comes back with an empty username.
        UserInfo userInfo = new UserInfo();
        UserInfo.DataBean dataBean = new UserInfo.DataBean();
        SharedPreferences sharedPreferences = getSharedPreferences();
        dataBean.serverTime = sharedPreferences.getString("serverTime", "");
        dataBean.userName = sharedPreferences.getString("username", "");
        dataBean.dateVIP = sharedPreferences.getString("dateVIP", "");
        dataBean.isVip = sharedPreferences.getBoolean("isVip", false);
        dataBean.token = sharedPreferences.getString("token","");
        dataBean.refreshToken = sharedPreferences.getString("refreshToken","");
        userInfo.setData(dataBean);
        return userInfo;
    }

    /**
     * 登出
     */
    public void logout() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        // clear() removes every key in this file, refreshToken included, so the next
        // getLoginedUserInfo returns all-empty values.
        editor.clear();
        editor.commit();
    }

    public void saveLoginedUserInfo(UserInfo userInfo) {
        if (userInfo == null || userInfo.getData() == null) {
            return;
        }
        UserInfo.DataBean dataBean = userInfo.getData();
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString("dateVIP", dataBean.dateVIP);
        editor.putBoolean("isVip", dataBean.isVip);
        editor.putString("username", dataBean.userName);
        editor.putString("token", dataBean.token);
        editor.putString("serverTime", dataBean.serverTime);
        // The refresh token is written only when non-empty, so saving a UserInfo without one keeps
        // the refresh token stored earlier instead of erasing it.
        String refreshToken = dataBean.refreshToken;
        if (refreshToken != null && !refreshToken.equals("")) {
            editor.putString("refreshToken", dataBean.refreshToken);
            TLog.i("saveLoginedUserInfo refreshToken saved");
        }
        // commit() writes synchronously on the calling thread, so the values are on disk when this
        // method returns.
        editor.commit();
    }

    /**
     * 刷新Token过时间保存Token
     * @param token
     */
    public void saveToken(String token) {
        TLog.i("fyd", "saveToken");
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        // Only the token key changes; username, VIP fields and refreshToken keep their stored
        // values.
        editor.putString("token",token);
        editor.commit();
    }

}
