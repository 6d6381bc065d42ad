package com.mivaro.oneplayer.commonutils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.oneplayer.utils.basemode.BaseLocalModel;
import com.mivaro.oneplayer.utils.encryptutils.CommonEncryptionUtil;
import com.mivaro.oneplayer.utils.http.HttpUtils;
import com.mivaro.oneplayer.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class PPIUtilsClosure implements Runnable {
        String appPlatform;
        String appId;
        String appVersion;
        String deviceId;
        String userId;
        Context context;
        @Override
        public void run() {
            Bundle params = new Bundle();
            params.putString("appplt", appPlatform);
            params.putString("appid", appId);
            params.putString("appver", appVersion);
            params.putString("deviceid", deviceId);

            if (!TextUtils.isEmpty(userId)) {
                params.putString("", userId);
            }
            String query = HttpUtils.generateQuery(params) ;
            String url;
            if (!CommonEncryptionUtil.isEncrypt) {
               url = "" + query;
            } else {
                url = CommonEncryptionUtil.generateEncryptedUrl("", query, "", true);
            }
            BaseLocalModel result = HttpUtils.httpGet(url,null);
            if (result.getErrorCode() >= 200 && result.getErrorCode() < 300) {
                String tempData = result.getData();
                if (!TextUtils.isEmpty(tempData)) {
                    try {
                        JSONObject userJson = new JSONObject(tempData);
                        String userId = userJson.optString("");
                        String userType = userJson.optString("usertype");
                        if (!TextUtils.isEmpty(userId)) {
                            PPIUtils.saveUserInfo(context, userId, userType);
                        }

                    } catch (JSONException e) {
                        LogUtils.error("PPIUtils: parse Json error: " + e.getMessage());
                    }
                }
            }
        }
    }
