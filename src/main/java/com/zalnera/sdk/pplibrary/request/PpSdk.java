/*
 * Entry points for the SDK's account and purchase calls: fetching a goods list, checking whether
 * the current user has bought a good, querying VIP status, and logging in. Each public method
 * first checks PpSdkConfig.getProhibit() and, when it is set, reports a fixed failure message
 * without sending a request. Otherwise it sends a request through
 * SenderManager.getTvSportsSender() and passes the HttpSenderCallback result on to one of the
 * listener interfaces declared here. Credentials come from UserInfoManager, except during login,
 * where the UserInfo just returned supplies them to a private VIP lookup that runs before the
 * login result is reported.
 */
package com.zalnera.sdk.pplibrary.request;

import com.zalnera.sdk.pplibrary.account.UserInfoManager;
import com.zalnera.sdk.pplibrary.bean.GoodsListResponse;
import com.zalnera.sdk.pplibrary.bean.IsPlay;
import com.zalnera.sdk.pplibrary.bean.UserInfo;
import com.zalnera.sdk.pplibrary.bean.VipInfoBean;
import com.zalnera.sdk.pplibrary.common.PpSdkConfig;
import com.zalnera.sdk.pplibrary.sender.ErrorResponseModel;
import com.zalnera.sdk.pplibrary.sender.HttpSenderCallback;
import com.zalnera.sdk.pplibrary.sender.SenderManager;
import com.zalnera.sdk.pplibrary.sender.UrlValue;
import com.zalnera.sdk.pplibrary.utils.Utils;
import com.mivaro.oneplayer.utils.encryptutils.MD5;

public class PpSdk {

    /**
     * Receives getValid's result: true only when the good is bought and not expired.
     */
    public interface GetValidInterface {
        void onSuccess(boolean isValid);

        void onFail(String errorMsg);
    }

    /**
     * Login listener; success is reported only after the follow-up VIP lookup succeeds.
     */
    public interface GetLoginInterface {
        void onSuccess(boolean loginSuccss);

        void onFail(String errorMsg);
    }

    /**
     * VIP status listener, used both by the public getVipInfo and by the private lookup inside
     * login.
     */
    public interface GetVipInterface {
        void onSuccess(boolean isValid);

        void onFail(String errorMsg);
    }

    /**
     * Receives the parsed goods list, or the error message text.
     */
    public interface GetGoodListInterface {
        void onSuccess(GoodsListResponse goodsListResponse);

        void onFail(String errorMsg);
    }

    public static void getGoodList(final GetGoodListInterface getGoodListInterface) {
        // With a null listener nobody could receive the result, so nothing is sent.
        if (getGoodListInterface == null) {
            return;
        }
        if (PpSdkConfig.getProhibit()) {
            getGoodListInterface.onFail("渠道被禁用!");
            return;
        }
        // Requests the goods list for a fixed product code and UrlValue.CHNNNEL; the response is
        // handed on unchanged and the base class's return value is kept.
        SenderManager.getTvSportsSender().getGoodsList("SVIP_JJC_VST", UrlValue.CHNNNEL, new HttpSenderCallback<GoodsListResponse>() {
            @Override
            public boolean onSuccess(GoodsListResponse response) {
                getGoodListInterface.onSuccess(response);
                return super.onSuccess(response);
            }

            @Override
            public void onFail(ErrorResponseModel error) {
                super.onFail(error);
                // Only the message text of the error reaches the listener.
                getGoodListInterface.onFail(error.getMessage());
            }
        });

    }


    public static void getValid(final GetValidInterface getValidInterface, String goodId) {
        if (PpSdkConfig.getProhibit()) {
            getValidInterface.onFail("渠道被禁用!");
            return;
        }
        // User name and token are read once, at call time, so the request uses whatever session
        // UserInfoManager holds at that moment.
        String userName = UserInfoManager.getInstance().getUserName();
        String token = UserInfoManager.getInstance().getToken();
        SenderManager.getTvSportsSender().sendGetValid(new HttpSenderCallback<IsPlay>() {
            @Override
            public boolean onSuccess(IsPlay isPlay) {
                if (isPlay != null) {
                    // Bought and not expired gives true; any other combination gives false; a null
                    // body is reported as a failure with a null message.
                    if (!isPlay.isBuyedExpired() && isPlay.isUserBuyed()) {
                        if (getValidInterface != null)
                            getValidInterface.onSuccess(true);
                    } else {
                        getValidInterface.onSuccess(false);
                    }
                } else {
                    getValidInterface.onFail(null);
                }
                return false;
            }

            @Override
            public void onFail(ErrorResponseModel error) {
                if (getValidInterface != null) {
                    // A null error becomes a failure with a null message.
                    if (error != null)
                        getValidInterface.onFail(error.getMessage());
                    else
                        getValidInterface.onFail(null);
                }
            }
        }, goodId, userName, token, "1.0");
    }


    public static void getVipInfo(final GetVipInterface getVipInterface) {

        if (PpSdkConfig.getProhibit()) {
            getVipInterface.onFail("渠道被禁用!");
            return;
        }
        String userName = UserInfoManager.getInstance().getUserName();
        String token = UserInfoManager.getInstance().getToken();
        // The signature input joins user name, app name, token and key string in this order; its
        // MD5 digest is sent as signKey along with the same app name, so both literals must change
        // together.
        String userInfo = userName + "YOUR_APP_NAME" + token + "YOUR_SECRET_KEY";
        String signKey = MD5.md5(userInfo);
        SenderManager.getTvSportsSender().getVipInfo(new HttpSenderCallback<VipInfoBean>() {
            @Override
            public boolean onSuccess(VipInfoBean vipInfoBean) {
                if (vipInfoBean != null) {
                    // Reading the VIP record is left to the pplibrary utils' getVipInfo, whose
                    // boolean goes straight to the listener.
                    boolean vipInfo = Utils.getVipInfo(vipInfoBean);
                    if (getVipInterface != null)
                        getVipInterface.onSuccess(vipInfo);
                } else {
                    if (getVipInterface != null)
                        getVipInterface.onFail(null);
                }
                return false;
            }

            @Override
            public void onFail(ErrorResponseModel error) {
                if (getVipInterface != null)
                    getVipInterface.onFail(error.getMessage());
            }
        }, userName, token, "YOUR_APP_NAME", signKey);
    }


    public static void login(final GetLoginInterface getLoginInterface, String username, String password) {
        if (PpSdkConfig.getProhibit()) {
            getLoginInterface.onFail("渠道被禁用!");
            return;
        }
        SenderManager.getTvSportsSender().userLogin(new HttpSenderCallback<UserInfo>() {
            @Override
            public boolean onSuccess(final UserInfo userInfo) {
                // The VIP lookup runs only when a response arrives with a nonzero error code and a
                // data section; every other case reports a login failure with a null message.
                if (userInfo != null && userInfo.getErrCode() != 0) {
                    if (userInfo.getData() != null) {
                        // Login is not reported yet: the private getVipInfo overload signs with
                        // this response's credentials, and the login listener hears success only
                        // if that lookup succeeds.
                        getVipInfo(new PpSdk.GetVipInterface() {
                            @Override
                            public void onSuccess(boolean isValid) {
                                if (getLoginInterface != null) {
                                    getLoginInterface.onSuccess(true);
                                }
                            }

                            @Override
                            public void onFail(String errorMsg) {
                                // On the VIP failure path, the returned user is stored in
                                // UserInfoManager before the login failure is reported.
                                UserInfoManager.getInstance().setUserInfo(userInfo);
                                if (getLoginInterface != null) {
                                    getLoginInterface.onFail("get vip flied!");
                                }
                            }
                        }, userInfo);
                    } else {
                        if (getLoginInterface != null)
                            getLoginInterface.onFail(null);
                    }

                } else {
                    if (getLoginInterface != null)
                        getLoginInterface.onFail(null);

                }
                return false;
            }

            @Override
            public void onFail(ErrorResponseModel error) {
                if (getLoginInterface != null)
                    getLoginInterface.onFail(error.getMessage());


            }
        }, username, password);
    }


    /**
     * Variant that takes user name and token from the given UserInfo instead of UserInfoManager,
     * so it can run before the login result is stored. The caller must pass a UserInfo whose
     * getData() is non-null. The result is evaluated with getVipInfoNoCheck against that same
     * UserInfo.
     */
    private static void getVipInfo(final PpSdk.GetVipInterface getVipInterface, final UserInfo userInfo) {
        if (PpSdkConfig.getProhibit()) {
            getVipInterface.onFail("渠道被禁用!");
            return;
        }
        String userName = userInfo.getData().getUserName();
        String token = userInfo.getData().getToken();
        String s = userName + "YOUR_APP_NAME" + token + "YOUR_SECRET_KEY";
        String signKey = MD5.md5(s);
        SenderManager.getTvSportsSender().getVipInfo(new HttpSenderCallback<VipInfoBean>() {
            @Override
            public boolean onSuccess(VipInfoBean vipInfoBean) {
                if (vipInfoBean != null) {
                    boolean vipInfo = Utils.getVipInfoNoCheck(vipInfoBean, userInfo);
                    if (getVipInterface != null)
                        getVipInterface.onSuccess(vipInfo);
                } else {
                    if (getVipInterface != null)
                        getVipInterface.onFail(null);
                }
                return false;
            }

            @Override
            public void onFail(ErrorResponseModel error) {
                if (getVipInterface != null)
                    getVipInterface.onFail(error.getMessage());

            }
        }, userName, token, "YOUR_APP_NAME", signKey);
    }

}
