package com.mivaro.oneplayer.commonutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.mivaro.oneplayer.utils.PreferencesUtils;
import com.mivaro.oneplayer.utils.log.LogUtils;

public class PPIUtils {

    static void saveUserInfo(Context context, String userId, String userType) {
        try {
            SharedPreferences.Editor ed = PreferencesUtils.getEditor(context);
            ed.putString("", userId);
            if (!TextUtils.isEmpty(userType)) {
                ed.putString("usertype", userType);
            }
            ed.commit();
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
            PreferencesUtils.remove(context, "");
            PreferencesUtils.remove(context, "usertype");
        }

    }
}
