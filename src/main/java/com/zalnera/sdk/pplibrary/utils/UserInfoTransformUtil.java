/*
 * Turns a server timestamp into a localized validity-date string. It takes the date before the
 * first space and passes its year, month and day to a string-resource format; any other shape
 * yields null.
 */
package com.zalnera.sdk.pplibrary.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zalnera.sdk.pplibrary.R;

/**
 * 服务端有效期转换为客户端展示
 * 服务端格式为2019-01-17 13:15:33
 */
public class UserInfoTransformUtil {
    /**
     * @param studyDay 格式为2019-01-17 13:15:33
     */
    public static String getValidDateResult(Context mContext, String studyDay) {
        // A value without a space, such as a bare date, is rejected.
        if (TextUtils.isEmpty(studyDay) || !studyDay.contains(" ")) {
            return null;
        }
        // "2019-01-17 13:15:33" gives "2019-01-17", which splits into "2019", "01" and "17".
        String date = studyDay.split(" ")[0];
        String[] dateResult = date.split("-");
        if (dateResult.length == 3) {
            return String.format(mContext.getString(R.string.usercenter_account_validdate), dateResult[0], dateResult[1], dateResult[2]);
        }
        return null;
    }

    /**
     * 赠送课 到期时间展示
     * @param studyDay 格式为2019-01-17 13:15:33
     */
    public static String getGiveVipValidDateResult(Context mContext, String studyDay) {
        // Parses the same way as getValidDateResult and differs only in the resource template.
        if (TextUtils.isEmpty(studyDay) || !studyDay.contains(" ")) {
            return null;
        }
        String[] dates = studyDay.split(" ");
        String date = dates == null ? "" : dates[0];
        String[] dateResult = date.split("-");
        if (dateResult != null && dateResult.length == 3) {
            return String.format(mContext.getString(R.string.usercenter_account_validdate_give_vip), dateResult[0], dateResult[1], dateResult[2]);
        }
        return null;
    }
}
