/*
 * Reads the "vip" entry from a VIP response and writes its flag and formatted expiry date into the
 * user info held by UserInfoManager. getVipInfo changes the cached user only when the flag
 * differs, while getVipInfoNoCheck overwrites the user info it is given and stores it.
 */
package com.zalnera.sdk.pplibrary.utils;

import com.zalnera.sdk.pplibrary.account.UserInfoManager;
import com.zalnera.sdk.pplibrary.bean.UserInfo;
import com.zalnera.sdk.pplibrary.bean.VipInfoBean;
import com.zalnera.sdk.pplibrary.common.PpSdkConfig;

import java.util.List;

public class Utils {

    /**
     * 获取vip信息
     *
     * @return True为是VIP
     */
    public static boolean getVipInfo(VipInfoBean response) {
        boolean isVip = false;
        if (response == null || response.getVipInfo() == null) {
            return isVip;
        }
        List<VipInfoBean.VipsBean> vipInfoList = response.getVipInfo().getVipinfoList();
        if (vipInfoList == null) {
            return isVip;
        }

        // Only the first item with type "vip" counts, and the break skips any later items; if no
        // such item exists the result is false.
        for (VipInfoBean.VipsBean vip_item : vipInfoList) {
            String vip_type = vip_item.getType();
            int vip_isValid = vip_item.getIsvalid();
            String vip_validTime = vip_item.getValiddate();
            if ("vip".equals(vip_type)) {
                // An isvalid of exactly 1 means VIP; any other number means not VIP.
                isVip = vip_isValid == 1 ? true : false;
                if (UserInfoManager.getInstance().getUserInfo() != null) {
                    // The date and stored copy are refreshed only when the flag differs, so a
                    // changed expiry with an unchanged flag is not written.
                    if (UserInfoManager.getInstance().getUserInfo().getData().isVip != isVip) {
                        UserInfoManager.getInstance().getUserInfo().getData().isVip = isVip;
                        UserInfoManager.getInstance().getUserInfo().getData().dateVIP = UserInfoTransformUtil.getValidDateResult(PpSdkConfig.application, vip_validTime);
                        UserInfoManager.getInstance().setUserInfo(UserInfoManager.getInstance().getUserInfo());
                    }
                }
                break;
            }
        }
        return isVip;
    }

    /**
     * 获取vip信息，并直接写入传入的用户信息
     */
    public static boolean getVipInfoNoCheck(VipInfoBean response, UserInfo userInfo) {
        boolean isVip = false;
        if (response == null) {
            return false;
        }
        List<VipInfoBean.VipsBean> vipInfoList = response.getVipInfo().getVipinfoList();
        // A null or empty list stores the passed user info unchanged and returns false.
        if (vipInfoList == null || vipInfoList.size() <= 0) {
            UserInfoManager.getInstance().setUserInfo(userInfo);
            return false;
        }

        for (VipInfoBean.VipsBean vip_item : vipInfoList) {
            String vip_type = vip_item.getType();
            int vip_isValid = vip_item.getIsvalid();
            String vip_validTime = vip_item.getValiddate();
            if ("vip".equals(vip_type)) {
                isVip = vip_isValid == 1 ? true : false;
                userInfo.getData().isVip = isVip;
                userInfo.getData().dateVIP = UserInfoTransformUtil.getValidDateResult(PpSdkConfig.application, vip_validTime);
                // The user info is stored only here or on an empty list; a non-empty list with no
                // "vip" item leaves it unstored.
                UserInfoManager.getInstance().setUserInfo(userInfo);
                break;
            }
        }
        return isVip;
    }
}
