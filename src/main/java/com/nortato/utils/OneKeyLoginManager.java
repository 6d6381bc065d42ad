/*
 * Drives one-key phone-number login through PhoneNumberAuthHelper and falls back to
 * LoginCloudActivity when it cannot be used. login is the entry point: on first use it shows a
 * spinner and runs preLoginAndInit, which decrypts the configured secret, checks the environment
 * and prefetches the number, then re-enters login once prefetch succeeds. With prefetch done,
 * login configures the auth page and requests a token; the token listener passes a successful
 * token to loginByAlicom, which exchanges it with the server, saves the account and posts a
 * LoginAccountEntity event. The singleton's flags, token, loginType and dialog are shared across
 * these asynchronous callbacks.
 */
package com.nortato.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.drabetro.cloud.activities.LoginCloudActivity;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppData;
import com.drabetro.cloud.base.CmsCloudApplication;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.LoginAccountEntity;
import com.drabetro.cloud.ganyun.util.AesCrypto;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.service.drabetro.CmsServiceHelper;
import com.drabetro.cloud.utils.DebugLog;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.nortato.utils.analytics.ClickTracker;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import de.greenrobot.event.EventBus;

import xunwu.jxtvcn.nortato.R;

public class OneKeyLoginManager {

    /**
     * Set true only by the prefetch success callback; once preLoginStarted is true, login uses it
     * to choose between the auth page and the fallback activity.
     */
    private boolean preLoginSuccess = false;
    /**
     * Holds the dialog from the most recent showProgress; dismissProgress closes only this one.
     */
    private ProgressDialog progressDialog;

    /**
     * Tells login how initialisation ended: onReady after prefetch success, onFallback when the
     * environment check or prefetch fails.
     */
    private interface PreLoginCallback {
        void onFallback();
        void onReady();
    }

    /**
     * Created on the first getInstance call and reused afterwards, so the fields below outlive
     * each login attempt.
     */
    private static OneKeyLoginManager instance;
    private PhoneNumberAuthHelper authHelper;
    private TokenResultListener tokenListener;
    private boolean envAvailable;

    /**
     * Set only at the end of preLoginAndInit after prefetch is requested, so an environment-check
     * failure leaves it false and the next login runs initialisation again.
     */
    private boolean preLoginStarted = false;
    /**
     * Token from the latest successful getLoginToken result, read by loginByAlicom.
     */
    private String token;
    /**
     * Set by login and carried either as an intent extra or in the login event; each of those
     * paths clears it afterwards so it does not carry into a later attempt.
     */
    private LoginType loginType;

    public static OneKeyLoginManager getInstance() {
        if (instance == null) {
            instance = new OneKeyLoginManager();
        }

        return instance;
    }

    public void quitLoginPage() {
        // Does nothing until preLoginAndInit has created the helper.
        if (authHelper != null) {
            authHelper.quitLoginPage();
        }
    }

    public void preLoginAndInit(final PreLoginCallback callback) {
        // The secret comes from the app's start configuration; login checks the same value first,
        // so an empty one sends the user to the fallback activity before this method runs.
        String secret = AppData.getInstance().getStartEntity(AppContext.getContext()).getStart().getThirdapp().getAlioksecret();
        DebugLog.errorWithTag("login", "获取secret = " + (StringUtils2.isEmpty(secret) ? "" : "***"));
        if (StringUtils2.isEmpty(secret)) {
            preLoginSuccess = false;
            return;
        }
        // The configured value is decrypted with AesCrypto before being handed to setAuthSDKInfo.
        String authSdkInfo = AesCrypto.getInstance().decrypt(secret);
        // One listener is passed both to getInstance and to setAuthListener; it receives the
        // result of getLoginToken.
        tokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {

                // The SDK loading state is hidden on every successful callback before the result
                // is parsed; an unparsable result then returns with nothing else done.
                authHelper.hideLoginLoading();
                TokenRet tokenRet = JSON.parseObject(ret, TokenRet.class);
                if (tokenRet == null) {
                    return;
                }
                // Only 600000 stores the token and logs in; the other listed codes show a toast or
                // only close the dialog, and any unlisted code does nothing, leaving the auth page
                // open.
                switch (tokenRet.getCode()) {
                    case "600000":
                        token = tokenRet.getToken();
                        loginByAlicom();
                        break;
                    case "600002":
                        ToastUtils2.showRes(R.string.authorization_failure_please_try_another_login);
                        break;
                    case "600001":
                        dismissProgress();
                        break;
                    case "600007":
                        ToastUtils2.showRes(R.string.no_sim);
                        break;
                    case "600008":
                        ToastUtils2.showRes(R.string.network_error_please_check_network);
                }

            }

            @Override
            public void onTokenFailed(String ret) {
                // Failure closes the dialog, the SDK loading state and the auth page together,
                // without a toast.
                dismissProgress();
                authHelper.hideLoginLoading();
                authHelper.quitLoginPage();
            }
        };

        // The helper is built from the application context with the shared token listener.
        authHelper = PhoneNumberAuthHelper.getInstance(AppContext.getContext(), tokenListener);
        authHelper.setAuthSDKInfo(authSdkInfo);

        //设置是否打印日志
        authHelper.setDebugMode(CmsCloudApplication.DEBUG_LOG);

        //检测当前环境是否支持一键登录
        envAvailable = authHelper.checkEnvAvailable();
        // When the environment check fails, the fallback is signalled at once and the UI listener
        // and prefetch are skipped.
        if (!envAvailable) {
            preLoginSuccess = false;
            callback.onFallback();
            return;
        }

        authHelper.setAuthListener(tokenListener);
        // Only UI code 700000 is handled, by closing the auth page; all other click codes are
        // ignored.
        authHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String json) {
                switch (code) {
                    case "700000":
                        authHelper.quitLoginPage();
                        break;
                    default:
                        break;
                }
            }
        });

        // 预取号超时
        int timeout = 5000;
        // Prefetch gets the 5000 ms timeout; its two outcomes set preLoginSuccess and choose the
        // callback.
        authHelper.accelerateLoginPage(timeout, new PreLoginResultListener() {
            @Override
            public void onTokenFailed(String vendor, String ret) {
                DebugLog.errorWithTag("login", "预取号失败：" + vendor + ret);
                preLoginSuccess = false;
                dismissProgress();
                if (callback != null) callback.onFallback();
            }

            @Override
            public void onTokenSuccess(String vendor) {
                DebugLog.errorWithTag("login", "预取号成功：");
                preLoginSuccess = true;
                if (callback != null) callback.onReady();
            }
        });

        // Set right after the prefetch request regardless of its outcome, so a login call made
        // before the success callback finds preLoginSuccess still false and opens the fallback
        // activity.
        preLoginStarted = true;
    }

    public void login(Activity activity, LoginType loginType) {

        // Stored first so both paths can use it: startLoginActivity puts it in the intent and
        // saveLoginAccount posts it in the event.
        this.loginType = loginType;

        String secret = AppData.getInstance().getStartEntity(AppContext.getContext()).getStart().getThirdapp().getAlioksecret();
        // Without a secret the fallback activity opens directly on every call, and no
        // initialisation is attempted.
        if (StringUtils2.isEmpty(secret)) {
            preLoginSuccess = false;

            startLoginActivity(activity);
            return;
        }

        // On the first call a spinner covers initialisation; onReady re-enters login, which now
        // takes the else branch, for example first tap, preLoginAndInit, onReady, login,
        // configureAuthUI, getLoginToken.
        if (!preLoginStarted) {
            showProgress("请稍后...", activity);
            preLoginAndInit(new PreLoginCallback() {
                @Override
                public void onReady() {
                    dismissProgress();
                    login(activity, loginType);
                }

                @Override
                public void onFallback() {
                    dismissProgress();
                    startLoginActivity(activity);
                }
            });
        } else {
            // getLoginToken gets a 5000 ms timeout; its result arrives in tokenListener, not here.
            if (preLoginSuccess) {
                configureAuthUI();
                authHelper.getLoginToken(activity, 5000);
            } else {
                startLoginActivity(activity);
            }
        }
    }

    private void configureAuthUI() {
        // Earlier registrations are removed first so repeated logins do not stack another custom
        // view onto the auth page.
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();

        // The custom tap handler receives a Context and passes it to startLoginActivity, opening
        // the regular login screen instead.
        authHelper.addAuthRegistViewConfig("other_login",
                new AuthRegisterViewConfig.Builder()
                        .setView(createOtherLoginView())
                        .setRootViewId(0)
                        .setCustomInterface(OneKeyLoginManager.this::startLoginActivity)
                        .build());

        // Vertical offsets stack logo 40, slogan 110, number field 160 and login button 220, while
        // the custom other-login view uses its own 300dp top margin, so moving these may need that
        // margin moved too.
        AuthUIConfig.Builder builder = (new AuthUIConfig.Builder())
                .setCheckboxHidden(false)
                .setNavHidden(false)
                .setNavReturnImgWidth(20)
                .setNavColor(0xffffffff)
                .setNavTextColor(0xff000000)
                .setNavReturnImgPath("icon_back_black")
                .setNavReturnScaleType(ImageView.ScaleType.CENTER_INSIDE)

                .setLogoOffsetY(40)
                .setLogoImgPath("ic_launcher")
                .setLogoWidth(50)
                .setLogoHeight(50)

                .setNumFieldOffsetY(160)

                .setSloganOffsetY(110)
                .setSloganHidden(false)
                .setSloganTextSize(15)

                .setLogBtnOffsetY(220)
                .setLogBtnWidth(320)
                .setSwitchAccHidden(true)

                .setPrivacyState(true)
                .setStatusBarColor(Color.TRANSPARENT)
                .setLightColor(true)
                .setStatusBarHidden(false)

                .setLogBtnMarginLeftAndRight(AppContext.getContext().getResources().getDimensionPixelOffset(R.dimen.DIMEN_10DP))

                .setAppPrivacyOne("《用户协议》", "http://www.tvportal.example/about/app/#/userprotocal/siteid/10027")
                .setAppPrivacyTwo("《隐私协议》", "http://www.tvportal.example/about/app/#/privacy/siteid/10027")
                .setAppPrivacyColor(Color.GRAY, Color.BLACK)
                .setPrivacyMargin(30)
                .setAuthPageActIn("slide_right_in", "slide_left_out")
                .setAuthPageActOut("slide_left_in", "slide_right_out")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPageBackgroundPath("page_background_color");

        // Applied before getLoginToken is called in login, so the auth page opens with this
        // configuration.
        authHelper.setAuthUIConfig(builder.create());
    }

    private void showProgress(String title, Context activity) {

        // A new dialog is made per call and can be cancelled with back; cancelling it does not
        // stop the pending initialisation.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(title);
        progressDialog.setCancelable(true);

        progressDialog.show();
    }

    private void dismissProgress() {
        // The null check covers callbacks that run before any dialog was shown.
        if (progressDialog != null) progressDialog.dismiss();

    }


    private void loginByAlicom() {
        // Runs only from the 600000 branch, sending the stored token to the server and expecting
        // an AccountEntity.
        CTMediaCloudRequest.getInstance().AlicomMenmberLogin(token, AccountEntity.class, new CmsSubscriber<AccountEntity>(AppContext.getContext()) {

            @Override
            public void onSuccess(AccountEntity model) {
                // quitLoginPage comes last inside the try, so it is skipped if saving throws; the
                // exception is only printed.
                try {
                    dismissProgress();
                    ToastUtils2.showRes(R.string.login_success);
                    saveLoginAccount(model);
                    authHelper.quitLoginPage();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String message) {
                // Shows the server message, then closes the dialog and the auth page.
                ToastUtils2.showText("登录失败：" + message);
                dismissProgress();
                authHelper.quitLoginPage();
            }
        });
    }

    private TextView createOtherLoginView() {
        TextView otherLoginTV = new TextView(AppContext.getContext());
        // 50dp tall, centred horizontally and placed 300dp from the top of the root it is
        // registered on in configureAuthUI.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(50));
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.setMargins(0, DensityUtils.dp2px(300), 0, 0);
        otherLoginTV.setText(R.string.other_method_login);
        otherLoginTV.setTextColor(0xFF999999);
        otherLoginTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        otherLoginTV.setLayoutParams(layoutParams);
        return otherLoginTV;
    }

    private void saveLoginAccount(AccountEntity entity) {
        // The account is stored before the event is posted, so subscribers to LoginAccountEntity
        // run after it is saved; loginType is cleared only after the event has carried it.
        ClickTracker.getInstance().onLogin();

        AccountUtils.setAccountEntity(AppContext.getContext(), entity);

        ActivityUtils.getIntegarl(AppContext.getContext(), "SYS_LOGIN");
        CmsServiceHelper.onLogin();

        EventBus.getDefault().post(new LoginAccountEntity(loginType, true));
        loginType = null;

        UserInfoManager2.getInstance().onLogin();
    }

    private void startLoginActivity(Context activity) {
        // With a null context nothing opens and loginType is left as it was.
        if (activity == null) return;
        Intent intent = new Intent(activity, LoginCloudActivity.class);
        if (loginType != null) intent.putExtra("LoginType", loginType);
        AnimationUtil.setActivityAnimation(activity, 0);
        activity.startActivity(intent);
        // Cleared after the intent has copied it, so it does not carry over into a later attempt.
        loginType = null;
    }

}
