package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.LoginAccountEntity;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.nortato.utils.StringUtils2;
import com.nortato.utils.ToastUtils2;
import com.nortato.utils.UserInfoManager2;
import com.nortato.utils.analytics.ClickTracker;

import de.greenrobot.event.EventBus;
import xunwu.jxtvcn.nortato.R;

/** The app's own sign-in: account and password sent to the CMS; the member is kept and the screen that asked hears it. */
public class LoginCloudActivity extends BaseActivity {

    private LoginType loginType;
    private EditText accountEdit;
    private EditText passwordEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_cloud;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loginType = (LoginType) getIntent().getSerializableExtra("LoginType");
    }

    @Override
    protected void initView() {
        accountEdit = findView(R.id.login_account);
        passwordEdit = findView(R.id.login_password);
        findView(R.id.login_button).setOnClickListener(this);
    }

    @Override
    protected void afterViewInit() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.login_button) {
            login();
        }
    }

    private void login() {
        String account = accountEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        if (StringUtils2.isEmpty(account) || StringUtils2.isEmpty(password)) {
            ToastUtils2.showRes(R.string.login_input_empty);
            return;
        }
        CTMediaCloudRequest.getInstance().memberLogin(account, password, AccountEntity.class, new CmsSubscriber<AccountEntity>(this) {
            @Override
            public void onSuccess(AccountEntity entity) {
                ToastUtils2.showRes(R.string.login_success);
                ClickTracker.getInstance().onLogin();
                AccountUtils.setAccountEntity(LoginCloudActivity.this, entity);
                ActivityUtils.getIntegarl(LoginCloudActivity.this, "SYS_LOGIN");
                EventBus.getDefault().post(new LoginAccountEntity(loginType, true));
                UserInfoManager2.getInstance().onLogin();
                finish();
            }

            @Override
            public void onFailure(String message) {
                ToastUtils2.showText(message);
            }
        });
    }
}
