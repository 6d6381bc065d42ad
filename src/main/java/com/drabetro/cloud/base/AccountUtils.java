package com.drabetro.cloud.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.ctmediacloud.util.FastJsonTools;

/** The signed-in member, kept as JSON in the app's preferences. */
public class AccountUtils {

    private static final String KEY = "account";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("cms_account", Context.MODE_PRIVATE);
    }

    /** The signed-in member, or null. */
    public static AccountEntity getAccountEntity(Context context) {
        String json = prefs(context).getString(KEY, null);
        return json == null ? null : FastJsonTools.createJsonBean(json, AccountEntity.class);
    }

    public static void setAccountEntity(Context context, AccountEntity entity) {
        prefs(context).edit().putString(KEY, FastJsonTools.createJsonString(entity)).apply();
    }

    public static void clearAccount(Context context) {
        prefs(context).edit().remove(KEY).apply();
    }

    /** The member id, or "" when nobody is signed in. */
    public static String getMemberId(Context context) {
        AccountEntity entity = getAccountEntity(context);
        return entity == null || entity.getMemberid() == null ? "" : entity.getMemberid();
    }

    public static boolean isLogin(Context context) {
        return !getMemberId(context).isEmpty();
    }
}
