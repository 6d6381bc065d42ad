/*
 * Keeps the current user in memory and in UserInfoFactory, and keeps it logged in by refreshing
 * the token. init reads the stored user and, if a username is present, publishes it and sends a
 * token refresh. The refresh saves the new token on success and logs out on failure. A timer then
 * calls init again every 13 days. Two BehaviorSubjects hold the current user and the latest
 * message, and getUserInfo and getMsg turn their sentinel values into null.
 */
package com.zalnera.sdk.pplibrary.account;

import android.content.Context;
import android.text.TextUtils;

import com.zalnera.sdk.pplibrary.bean.RefreshTokenBean;
import com.zalnera.sdk.pplibrary.bean.UserInfo;
import com.zalnera.sdk.pplibrary.common.MsgCode;
import com.zalnera.sdk.pplibrary.common.PpSdkConfig;
import com.zalnera.sdk.pplibrary.request.PpSdk;
import com.zalnera.sdk.pplibrary.sender.ErrorResponseModel;
import com.zalnera.sdk.pplibrary.sender.HttpSenderCallback;
import com.zalnera.sdk.pplibrary.sender.SenderManager;
import com.zalnera.sdk.pplibrary.utils.TLog;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Timer;
import java.util.TimerTask;

public class UserInfoManager {
    private static final String TAG = "UserInfoManager";
    /**
     * Set only by getInstance(Context); getInstance() returns null until that has been called
     * once.
     */
    private static UserInfoManager instance;
    public UserInfoFactory userInfoFactory;
    Timer mRefreshTokenTimer = new Timer();
    /**
     * 1000 * 60 * 60 * 24 * 13 = 1,123,200,000 ms, which is 13 days. The product is computed in
     * int and still fits below 2,147,483,647.
     */
    private static final long REFRESH_TOKEN_PERIOD = 1000 * 60 * 60 * 24 * 13;


    /**
     * The default is a new UserInfo, not UserInfo.EMPTY. getUserInfo compares by reference, so
     * before any login or logout it returns this default object rather than null.
     */
    private final BehaviorSubject<UserInfo> mUserInfo = BehaviorSubject.createDefault(new UserInfo());

    /**
     * MsgCode.NULL is the placeholder for "no message"; getMsg turns it into null.
     */
    private final BehaviorSubject<MsgCode> msg = BehaviorSubject.createDefault(MsgCode.NULL);

    private UserInfoManager(Context context) {
        init(context.getApplicationContext());
    }

    public static UserInfoManager getInstance() {
        return instance;
    }

    public static UserInfoManager getInstance(Context context) {
        if (instance == null) {
            instance = new UserInfoManager(context);
        }
        return instance;
    }

    private void refreshTokenAndAutoLogin(String refreshToken) {
        SenderManager.getTvSportsSender().refreshToken(new HttpSenderCallback<RefreshTokenBean>() {
            @Override
            public void onFail(ErrorResponseModel errorResponseModel) {
                loginOut();
            }

            @Override
            public boolean onSuccess(RefreshTokenBean refreshTokenBean) {
                if (!TextUtils.isEmpty(refreshTokenBean.getToken())) {
                    userInfoFactory.saveToken(refreshTokenBean.getToken());
                    // Also updates the in-memory token, so getToken returns the new value without
                    // reading preferences again.
                    UserInfo current = getUserInfo();
                    if (current != null && current.getData() != null) {
                        current.getData().setToken(refreshTokenBean.getToken());
                    }
                }
                return false;
            }
        }, refreshToken);

        // The timer is restarted right after the request is sent, whatever the result of the
        // request.
        refreshTokeAtTime();
    }

    public MsgCode getMsg() {
        return msg.getValue() == MsgCode.NULL ? null : msg.getValue();
    }

    public Observable<MsgCode> getMsgCode() {
        return msg;
    }

    public String getToken() {
        return getUserInfo() == null || getUserInfo().getData() == null ? null : getUserInfo().getData().getToken();
    }

    /**
     * 获取当前用户信息 注意：这里返回的可能是null
     */
    public UserInfo getUserInfo() {
        // A reference check against the EMPTY sentinel, which loginOut and loginFailed publish.
        return mUserInfo.getValue() == UserInfo.EMPTY ? null : mUserInfo.getValue();
    }

    public Observable<UserInfo> getUserInfoObservable() {
        return mUserInfo;
    }

    /**
     * 获取用户名
     */
    public String getUserName() {
        return getUserInfo() == null || getUserInfo().getData() == null ? null : getUserInfo().getData().getUserName();
    }

    public void init(Context context) {
        TLog.i(TAG, "init");
        if (context == null) {
            TLog.i(TAG, "失败！");
            return;
        }
        // A new factory is made on every call, including each call from the refresh timer.
        userInfoFactory = new UserInfoFactory(context.getApplicationContext());
        UserInfo userInfo = userInfoFactory.getLoginedUserInfo();
        // getLoginedUserInfo always sets data, so getData() is non-null here. An empty stored
        // username means nobody is logged in, and no refresh is sent.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getData().getUserName())) {
            //已登录！userInfo有所有信息，包括token,用户信息等
            //需要对refreshToken进行处理，操作:刷新获取最新的token存储进userInfo。
            setUserInfo(userInfo);
            refreshTokenAndAutoLogin(userInfo.getData().getRefreshToken());
        }
    }

    /**
     * 判断是否已经登录
     */
    public boolean isLogined() {
        // Logged in only when both the username and the token are non-empty.
        return !TextUtils.isEmpty(getUserName()) && !TextUtils.isEmpty(getToken());
    }

    public void login(final PpSdk.GetLoginInterface getLoginInterface, String username, String password) {
        // A prohibited channel fails at once and sends no login request.
        if (PpSdkConfig.getProhibit()) {
            getLoginInterface.onFail("渠道被禁用!");
        } else {
            PpSdk.login(new PpSdk.GetLoginInterface() {
                @Override
                public void onFail(String res) {
                    if (getLoginInterface != null) {
                        getLoginInterface.onFail(res);
                    }//处理login状态
                    // A failed login also clears the stored user, through loginOut.
                    loginOut();
                }

                @Override
                public void onSuccess(boolean hasLogin) {
                    if (getLoginInterface != null) {
                        getLoginInterface.onSuccess(hasLogin);
                    }
                    //开启刷新token定时器
                    refreshTokeAtTime();
                }
            }, username, password);
        }
    }

    public void loginFailed() {
        // Unlike loginOut, this resets only the in-memory user; the stored preferences stay as
        // they are.
        mUserInfo.onNext(UserInfo.EMPTY);
        TLog.i(TAG, "login failed");
    }

    public void loginOut() {
        TLog.d(TAG, "loginOut");
        mUserInfo.onNext(UserInfo.EMPTY);
        userInfoFactory.logout();
    }


    /**
     * 刷新token定时
     */
    public void refreshTokeAtTime() {
        TLog.i("refreshTokeAtTime");
        // A cancelled Timer cannot be scheduled again, so the old one is cancelled and replaced.
        // This keeps only one refresh schedule running.
        mRefreshTokenTimer.cancel();
        mRefreshTokenTimer = new Timer();
        mRefreshTokenTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread. init reloads the stored user and sends a refresh,
                // which calls this method again and replaces the timer that is running this task.
                init(PpSdkConfig.application);
            }
        }, REFRESH_TOKEN_PERIOD, REFRESH_TOKEN_PERIOD);
        TLog.i("refreshTokeAtTime");
    }

    public void setMsg(MsgCode msgIn) {
        msg.onNext(msgIn);
    }

    public void setUserInfo(UserInfo userInfo) {
        // Subscribers get the new user before it is written to preferences.
        mUserInfo.onNext(userInfo);
        userInfoFactory.saveLoginedUserInfo(userInfo);
    }
}
